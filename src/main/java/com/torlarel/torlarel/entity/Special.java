/*
 * Holds two string fields, id and upfile_cover, each exposed through a plain getter and setter
 * that store values without any checks.
 */
package com.torlarel.torlarel.entity;

public class Special {
    private String id, upfile_cover;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpfile_cover() {
        return upfile_cover;
    }

    public void setUpfile_cover(String upfile_cover) {
        this.upfile_cover = upfile_cover;
    }
}
