// Stand-in for the Baidu location SDK's BDLocation (not served by any registry): a fix's
// coordinates (Double.MIN_VALUE when there is none) and its address (null when unknown).
package com.baidu.location;

public class BDLocation {
    private final double mLatitude;
    private final double mLongitude;
    private final String mAddrStr;

    BDLocation(double latitude, double longitude, String addrStr) {
        mLatitude = latitude;
        mLongitude = longitude;
        mAddrStr = addrStr;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /**
     * The LocationClient here always gives null, whereas Baidu fills this in when an address is
     * asked for.
     */
    public String getAddrStr() {
        return mAddrStr;
    }
}
