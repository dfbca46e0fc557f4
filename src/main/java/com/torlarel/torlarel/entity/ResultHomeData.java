/*
 * Adds to ResultBase a RESPONSE_INFO payload of type HomeData, read and set through a plain getter
 * and setter.
 */
package com.torlarel.torlarel.entity;

public class ResultHomeData extends ResultBase {
    private HomeData RESPONSE_INFO;

    public HomeData getRESPONSE_INFO() {
        return RESPONSE_INFO;
    }

    public void setRESPONSE_INFO(HomeData RESPONSE_INFO) {
        this.RESPONSE_INFO = RESPONSE_INFO;
    }
}
