/*
 * Adds to ResultBase a RESPONSE_INFO payload of type CourseList, read and set through a plain
 * getter and setter.
 */
package com.torlarel.torlarel.entity;

public class ResultCourseList extends ResultBase {
    private CourseList RESPONSE_INFO;

    public CourseList getRESPONSE_INFO() {
        return RESPONSE_INFO;
    }

    public void setRESPONSE_INFO(CourseList RESPONSE_INFO) {
        this.RESPONSE_INFO = RESPONSE_INFO;
    }
}
