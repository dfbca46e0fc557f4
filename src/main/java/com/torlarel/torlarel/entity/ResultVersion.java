/*
 * Adds to ResultBase a RESPONSE_INFO payload of type Version, read and set through a plain getter
 * and setter.
 */
package com.torlarel.torlarel.entity;

public class ResultVersion extends ResultBase {
    private Version RESPONSE_INFO;

    public Version getRESPONSE_INFO() {
        return RESPONSE_INFO;
    }

    public void setRESPONSE_INFO(Version RESPONSE_INFO) {
        this.RESPONSE_INFO = RESPONSE_INFO;
    }
}
