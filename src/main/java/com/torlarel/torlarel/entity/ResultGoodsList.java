/*
 * Adds to ResultBase a RESPONSE_INFO payload of type GoodsList, read and set through a plain
 * getter and setter.
 */
package com.torlarel.torlarel.entity;

public class ResultGoodsList extends ResultBase {
    private GoodsList RESPONSE_INFO;

    public GoodsList getRESPONSE_INFO() {
        return RESPONSE_INFO;
    }

    public void setRESPONSE_INFO(GoodsList RESPONSE_INFO) {
        this.RESPONSE_INFO = RESPONSE_INFO;
    }
}
