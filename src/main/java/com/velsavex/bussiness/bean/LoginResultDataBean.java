/*
 * Plain holder for the data part of a login response: expiry, group id, message, page type, status
 * and token as Strings, plus an int sub id, each with a getter and setter and no validation.
 */
package com.velsavex.bussiness.bean;

public class LoginResultDataBean {

    private String expire;
    private String groupid;
    private String message;
    private String pagetype;
    private String status;
    /**
     * The only primitive field, so it reads 0 when never set, while the String fields read null.
     */
    private int subid;
    private String token;

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getExpire() {
        return expire;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setPagetype(String pagetype) {
        this.pagetype = pagetype;
    }

    public String getPagetype() {
        return pagetype;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setSubid(int subid) {
        this.subid = subid;
    }

    public int getSubid() {
        return subid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
