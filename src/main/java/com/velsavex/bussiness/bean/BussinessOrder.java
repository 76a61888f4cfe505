/*
 * Holds one merchant order: setters fill each field and getters return it unchanged, with no
 * checks, parsing or defaults beyond Java's own.
 */
package com.velsavex.bussiness.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商家订单实体类. Travels to OrderDetailActivity as the Serializable "order" extra, products included.
 */
public class BussinessOrder implements Serializable {
    /**
     * id stays 0 until setId is called; the other fields stay null until set.
     */
    private int id;
    private String order_no;
    /**
     * order_state is plain text; this class neither checks nor limits which states it may hold.
     */
    private String order_state;
    private String buyer_phone;
    private String buyer_name;
    private String buyer_address;
    /**
     * total_price is kept as text, so nothing here adds, rounds or formats amounts.
     */
    private String total_price;
    /**
     * The list is stored and returned as the same object, not copied. Because the order is written
     * as a Serializable extra, each Products entry and the list itself must be serializable too,
     * or writing fails with NotSerializableException.
     */
    private List<Products> products;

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

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setBuyer_phone(String buyer_phone) {
        this.buyer_phone = buyer_phone;
    }

    public String getBuyer_phone() {
        return buyer_phone;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public void setBuyer_address(String buyer_address) {
        this.buyer_address = buyer_address;
    }

    public String getBuyer_address() {
        return buyer_address;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setProducts(List<Products> products) {
        this.products = products;
    }

    public List<Products> getProducts() {
        return products;
    }
}
