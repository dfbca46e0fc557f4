/*
 * Adds to ResultBase a RESPONSE_INFO payload of type Course, read and set through a plain getter
 * and setter.
 */
package com.torlarel.torlarel.entity;

public class ResultCourseDetail extends ResultBase {
    private Course RESPONSE_INFO;

    public Course getRESPONSE_INFO() {
        return RESPONSE_INFO;
    }

    public void setRESPONSE_INFO(Course RESPONSE_INFO) {
        this.RESPONSE_INFO = RESPONSE_INFO;
    }
}
