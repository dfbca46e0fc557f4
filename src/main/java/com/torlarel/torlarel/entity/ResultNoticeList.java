/*
 * Adds to ResultBase a RESPONSE_INFO payload of type NoticeList, read and set through a plain
 * getter and setter.
 */
package com.torlarel.torlarel.entity;

public class ResultNoticeList extends ResultBase {
    private NoticeList RESPONSE_INFO;

    public NoticeList getRESPONSE_INFO() {
        return RESPONSE_INFO;
    }

    public void setRESPONSE_INFO(NoticeList RESPONSE_INFO) {
        this.RESPONSE_INFO = RESPONSE_INFO;
    }
}
