/*
 * Adds to ResultBase a RESPONSE_INFO payload of type OrderList, read and set through a plain
 * getter and setter.
 */
package com.torlarel.torlarel.entity;

public class ResultOrderList extends ResultBase {
    private OrderList RESPONSE_INFO;

    public OrderList getRESPONSE_INFO() {
        return RESPONSE_INFO;
    }

    public void setRESPONSE_INFO(OrderList RESPONSE_INFO) {
        this.RESPONSE_INFO = RESPONSE_INFO;
    }
}
