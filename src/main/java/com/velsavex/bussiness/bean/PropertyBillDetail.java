/*
 * Holds one payment row as parsed from the payments reply; each field is stored exactly as given.
 */
package com.velsavex.bussiness.bean;

/**
 * 账单明细: one payment. financial_type "out" is a refund, anything else order income.
 */
public class PropertyBillDetail {
    private int id;
    private String amount;
    /**
     * created_at can be set but not read back here; rows show order_time instead through
     * getOrder_time.
     */
    private String created_at;
    /**
     * Compared as text, so "Out" or " out" does not count as a refund.
     */
    private String financial_type;
    private String order_time;

    public void setId(int id) {
        this.id = id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setFinancial_type(String financial_type) {
        this.financial_type = financial_type;
    }

    public String getFinancial_type() {
        return financial_type;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getOrder_time() {
        return order_time;
    }
}
