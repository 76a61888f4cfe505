/*
 * Holds a picture's id and URL; only the URL has a getter, so picID can be written but not read
 * back through this class.
 */
package com.velsavex.bussiness.bean;

import java.io.Serializable;

/**
 * One product picture: its id and URL.
 */
public class GoodPic implements Serializable {
    private long picID;
    private String picUrl;

    public void setPicID(long picID) {
        this.picID = picID;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
