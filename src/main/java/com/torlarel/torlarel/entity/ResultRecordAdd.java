/*
 * Adds to ResultBase a RESPONSE_INFO payload of type ResponsePublish, read and set through a plain
 * getter and setter.
 */
package com.torlarel.torlarel.entity;

public class ResultRecordAdd extends ResultBase {
    private ResponsePublish RESPONSE_INFO;

    public ResponsePublish getRESPONSE_INFO() {
        return RESPONSE_INFO;
    }

    public void setRESPONSE_INFO(ResponsePublish  RESPONSE_INFO) {
        this.RESPONSE_INFO = RESPONSE_INFO;
    }
}
