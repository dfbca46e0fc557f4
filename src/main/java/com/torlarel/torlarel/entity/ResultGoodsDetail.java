/*
 * Adds to ResultBase a RESPONSE_INFO payload of type GoodsDetail, read and set through a plain
 * getter and setter.
 */
package com.torlarel.torlarel.entity;

public class ResultGoodsDetail extends ResultBase {
    private GoodsDetail RESPONSE_INFO;

    public GoodsDetail getRESPONSE_INFO() {
        return RESPONSE_INFO;
    }

    public void setRESPONSE_INFO(GoodsDetail RESPONSE_INFO) {
        this.RESPONSE_INFO = RESPONSE_INFO;
    }
}
