// Stand-in for the Baidu location SDK's LocationClient (not served by any registry): the fix is
// the phone's last known location (gps, else network) from Android's LocationManager; start()
// reports on the main looper at once, then every scan span of the latest option.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private int mScanSpan;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            BDLocation location = getLastKnownLocation();
            if (location == null) {
                location = new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, null);
            }
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            // Here any span above zero repeats, taken as milliseconds. Baidu's client locates only
            // once when the span is under 1000.
            if (mScanSpan > 0) {
                mHandler.postDelayed(this, mScanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context;
    }

    public void setLocOption(LocationClientOption option) {
        mScanSpan = option.scanSpan;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        mHandler.removeCallbacks(mReport);
        mHandler.post(mReport);
    }

    /** The phone's fix, or null when it has none. */
    public BDLocation getLastKnownLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix == null) {
            fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // The coordinates are Android's own and the address is null, whatever setCoorType or
        // setIsNeedAddress asked. Baidu's client converts to the chosen coordinate type.
        return fix == null ? null : new BDLocation(fix.getLatitude(), fix.getLongitude(), null);
    }
}
