package com.velsavex.bussiness.bean;

/**
 * Error reply filled by Gson: the field names are the reply's JSON keys.
 */
public class ErrorBean {
    private String status;
    private String message;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
