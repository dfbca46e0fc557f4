/*
 * Adds to ResultBase a RESPONSE_INFO payload of type UnreadCount, read and set through a plain
 * getter and setter.
 */
package com.torlarel.torlarel.entity;

public class ResultUnreadCount extends ResultBase {
    private UnreadCount RESPONSE_INFO;

    public UnreadCount getRESPONSE_INFO() {
        return RESPONSE_INFO;
    }

    public void setRESPONSE_INFO(UnreadCount RESPONSE_INFO) {
        this.RESPONSE_INFO = RESPONSE_INFO;
    }
}
