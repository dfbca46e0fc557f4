/*
 * Adds to ResultBase a RESPONSE_INFO payload of type Account, read and set through a plain getter
 * and setter.
 */
package com.torlarel.torlarel.entity;

public class ResultLogin extends ResultBase {
    private Account RESPONSE_INFO;

    public Account getRESPONSE_INFO() {
        return RESPONSE_INFO;
    }

    public void setRESPONSE_INFO(Account RESPONSE_INFO) {
        this.RESPONSE_INFO = RESPONSE_INFO;
    }
}
