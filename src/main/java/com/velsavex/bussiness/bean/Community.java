/*
 * Serializable holder for a community entry: company name, a count, a group id, an account name
 * and a bound flag, all exposed through plain accessors.
 */
package com.velsavex.bussiness.bean;

import java.io.Serializable;

public class Community implements Serializable {

    private String company_name;
    private int num;
    private String groupid;
    /**
     * Defaults to false, read through getIs_bind, until setIs_bind is called.
     */
    private boolean is_bind;
    private String account_name;

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setIs_bind(boolean is_bind) {
        this.is_bind = is_bind;
    }

    public boolean getIs_bind() {
        return is_bind;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAccount_name() {
        return account_name;
    }
}
