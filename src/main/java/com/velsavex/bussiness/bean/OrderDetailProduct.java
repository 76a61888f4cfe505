/*
 * Holds one product line of an order's details: ids, quantity, price and picture text, pre-sale
 * data, after-service state and a local selection flag. Every field has a plain setter and getter
 * that store and return it without checks. The is_deliver flag has two readers, getIs_deliver and
 * isIs_deliver, which return the same field. Until set, ids and counts read as 0, strings as null
 * and flags as false.
 */
package com.velsavex.bussiness.bean;

/**
 * 订单详情商品实体类
 */
public class OrderDetailProduct {
    /**
     * cart_id, sku_id and product_id are separate int ids, and an unset one reads as 0.
     */
    private int cart_id;
    private String product_name;
    private int count;
    /**
     * The price stays text, as in the other beans, so no sum is made here.
     */
    private String unit_price;
    private String remark;
    private int sku_id;
    private String product_type;
    private boolean is_deliver;
    private int product_id;
    private String sku_url;
    private String small_pic;
    private boolean pre_sale;
    /**
     * The pre-sale date is free text with no format check, and nothing here ties it to the
     * pre_sale flag.
     */
    private String pre_sale_date;
    /**
     * Nothing compares this count with count, so a value above it or below zero is stored as
     * given.
     */
    private int can_after_service_count;
    /**
     * is_deleted is a String, not a boolean, so callers compare text rather than test a flag.
     */
    private String is_deleted;
    private String after_service_status;
    private String sku;
    /**
     * The only field with an initializer. False equals Java's default, so a new line starts
     * unselected, and isChecked and setChecked follow the JavaBean boolean naming rather than the
     * underscored style.
     */
    private boolean isChecked = false;

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

    public int getCart_id() {
        return cart_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public int getSku_id() {
        return sku_id;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setIs_deliver(boolean is_deliver) {
        this.is_deliver = is_deliver;
    }

    public boolean getIs_deliver() {
        return is_deliver;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setSku_url(String sku_url) {
        this.sku_url = sku_url;
    }

    public String getSku_url() {
        return sku_url;
    }

    public void setSmall_pic(String small_pic) {
        this.small_pic = small_pic;
    }

    public String getSmall_pic() {
        return small_pic;
    }

    public void setPre_sale(boolean pre_sale) {
        this.pre_sale = pre_sale;
    }

    public boolean getPre_sale() {
        return pre_sale;
    }

    public void setPre_sale_date(String pre_sale_date) {
        this.pre_sale_date = pre_sale_date;
    }

    public String getPre_sale_date() {
        return pre_sale_date;
    }

    public void setCan_after_service_count(int can_after_service_count) {
        this.can_after_service_count = can_after_service_count;
    }

    public int getCan_after_service_count() {
        return can_after_service_count;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setAfter_service_status(String after_service_status) {
        this.after_service_status = after_service_status;
    }

    public String getAfter_service_status() {
        return after_service_status;
    }

    /**
     * A second reader for is_deliver, giving the same value as getIs_deliver.
     */
    public boolean isIs_deliver() {
        return is_deliver;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Only the selection flag changes. No other field follows it.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
