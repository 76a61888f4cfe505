/*
 * Holds the summary values of one order as private fields, each behind a plain setter and getter
 * that store and return it unchanged. No field is checked or converted. Prices and times are kept
 * as text, so nothing here parses or totals them. Until a setter runs, numbers read as 0, strings
 * as null and the flag as false.
 */
package com.velsavex.bussiness.bean;

/**
 * 订单实体类
 */
public class Order {
    private int id;
    /**
     * The order number is text while id is an int, and nothing here links the two identifiers.
     */
    private String order_no;
    private String product_name;
    private String status;
    private String buyer_phone;
    private String created_at;
    private String small_pic;
    /**
     * Unit price is a String, so count times price cannot be worked out here and must first be
     * parsed by whoever reads it.
     */
    private String unit_price;
    private int count;
    /**
     * A new order reads as not after-sale until this flag is set.
     */
    private boolean is_after_sale;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setBuyer_phone(String buyer_phone) {
        this.buyer_phone = buyer_phone;
    }

    public String getBuyer_phone() {
        return buyer_phone;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setSmall_pic(String small_pic) {
        this.small_pic = small_pic;
    }

    public String getSmall_pic() {
        return small_pic;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setIs_after_sale(boolean is_after_sale) {
        this.is_after_sale = is_after_sale;
    }

    /**
     * This boolean reader uses the get prefix, named after the underscored field.
     */
    public boolean getIs_after_sale() {
        return is_after_sale;
    }
}
