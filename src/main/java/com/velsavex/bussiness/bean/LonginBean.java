package com.velsavex.bussiness.bean;

/**
 * Login credentials turned into JSON by Gson: the field names are the JSON keys sent.
 */
public class LonginBean {
    private String name;
    private String password;

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
