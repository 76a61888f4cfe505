/*
 * Holds one monthly bill: id, amount and month, each stored as given.
 */
package com.velsavex.bussiness.bean;

/**
 * 物业账单: one month's bill. month is "yyyy-MM".
 */
public class PropertyBill {
    private int id;
    /**
     * amount is text, so no rounding or arithmetic happens here.
     */
    private String amount;
    private String month;

    /**
     * id has a setter but no getter.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonth() {
        return month;
    }
}
