package com.velsavex.bussiness.bean;

/**
 * Error reply filled by Gson: the field names are the reply's JSON keys.
 */
public class ErrorBean {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
