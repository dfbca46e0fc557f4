/*
 * Adds to ResultBase a RESPONSE_INFO payload of type SpecialList, read and set through a plain
 * getter and setter.
 */
package com.torlarel.torlarel.entity;

public class ResultSpecialList extends ResultBase {
    private SpecialList RESPONSE_INFO;

    public SpecialList getRESPONSE_INFO() {
        return RESPONSE_INFO;
    }

    public void setRESPONSE_INFO(SpecialList RESPONSE_INFO) {
        this.RESPONSE_INFO = RESPONSE_INFO;
    }
}
