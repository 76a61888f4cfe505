/*
 * Holds one product entry as private fields: a count, a price, and text for type, sku name, sku
 * url and product name. Each field has a plain setter and getter with no checks. The class is
 * Serializable, so instances can go through Java object streams.
 */
package com.velsavex.bussiness.bean;

import java.io.Serializable;

public class Products implements Serializable {
    private int count;
    /**
     * Price is text and is named price, not unit_price as in the other beans, so values moved
     * between them need renaming.
     */
    private String price;
    private String product_type;
    private String sku_name;
    private String sku_url;
    private String product_name;

    /**
     * Count is stored as given, with no check for zero or negative values.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_url(String sku_url) {
        this.sku_url = sku_url;
    }

    public String getSku_url() {
        return sku_url;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_name() {
        return product_name;
    }
}
