/*
 * Adds to ResultBase a RESPONSE_INFO payload held as a plain String, with a getter and setter.
 */
package com.torlarel.torlarel.entity;

public class ResultUpload extends ResultBase{
    private String RESPONSE_INFO;

    public String getRESPONSE_INFO() {
        return RESPONSE_INFO;
    }

    public void setRESPONSE_INFO(String RESPONSE_INFO) {
        this.RESPONSE_INFO = RESPONSE_INFO;
    }
}
