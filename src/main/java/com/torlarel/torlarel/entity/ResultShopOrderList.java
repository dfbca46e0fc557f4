/*
 * Adds to ResultBase a RESPONSE_INFO payload of type ShopOrderList, read and set through a plain
 * getter and setter.
 */
package com.torlarel.torlarel.entity;

public class ResultShopOrderList extends ResultBase {
    private ShopOrderList RESPONSE_INFO;

    public ShopOrderList getRESPONSE_INFO() {
        return RESPONSE_INFO;
    }

    public void setRESPONSE_INFO(ShopOrderList RESPONSE_INFO) {
        this.RESPONSE_INFO = RESPONSE_INFO;
    }
}
