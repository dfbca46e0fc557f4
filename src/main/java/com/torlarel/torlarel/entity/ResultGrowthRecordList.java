/*
 * Adds to ResultBase a RESPONSE_INFO payload of type GrowthRecordList, whose list
 * GrowthRecordListFragment reads when a page arrives.
 */
package com.torlarel.torlarel.entity;

public class ResultGrowthRecordList extends ResultBase {
    private GrowthRecordList RESPONSE_INFO;

    public GrowthRecordList getRESPONSE_INFO() {
        return RESPONSE_INFO;
    }

    public void setRESPONSE_INFO(GrowthRecordList RESPONSE_INFO) {
        this.RESPONSE_INFO = RESPONSE_INFO;
    }
}
