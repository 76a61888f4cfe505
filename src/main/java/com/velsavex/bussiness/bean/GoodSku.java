/*
 * Holds one SKU's id, price, stock, share price and category texts; some fields can only be set,
 * not read back.
 */
package com.velsavex.bussiness.bean;

import java.io.Serializable;

/**
 * One SKU of a product. categoryIds and categoryNames hold the JSON text of their objects.
 */
public class GoodSku implements Serializable {
    /**
     * skuID, stock and categoryIds have setters but no getters, so their values only leave this
     * object through serialization.
     */
    private long skuID;
    private String price;
    /**
     * stock is an int that stays 0 until set.
     */
    private int stock;
    private String share_price;
    private String categoryIds;
    private String categoryNames;

    public void setSkuID(long skuID) {
        this.skuID = skuID;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setShare_price(String share_price) {
        this.share_price = share_price;
    }

    public String getShare_price() {
        return share_price;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    /**
     * Returns the JSON text as stored; callers must parse it themselves.
     */
    public String getCategoryNames() {
        return categoryNames;
    }
}
