/*
 * Holds one product as shown in the goods list: id, name, picture, the price ranges and a flag,
 * each set and read back unchanged.
 */
package com.velsavex.bussiness.bean;

import java.io.Serializable;

/**
 * 商品列表实体类. Travels to GoodsDetailActivity as the Serializable "good_info" extra.
 */
public class GoodInfo implements Serializable {
    private int id;
    private String name;
    /**
     * small_pic is held as text; nothing here loads or checks it.
     */
    private String small_pic;
    /**
     * All four prices are strings, so any comparison or arithmetic must parse them first; a lowest
     * above a highest is not caught here.
     */
    private String lowest_price;
    private String highest_price;
    private String lowest_share_price;
    private String highest_share_price;
    /**
     * up_price is false until setUp_price(true); its getter is isUp_price, following the is-prefix
     * used for boolean getters.
     */
    private boolean up_price;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSmall_pic(String small_pic) {
        this.small_pic = small_pic;
    }

    public String getSmall_pic() {
        return small_pic;
    }

    public void setLowest_price(String lowest_price) {
        this.lowest_price = lowest_price;
    }

    public String getLowest_price() {
        return lowest_price;
    }

    public void setHighest_price(String highest_price) {
        this.highest_price = highest_price;
    }

    public String getHighest_price() {
        return highest_price;
    }

    public void setLowest_share_price(String lowest_share_price) {
        this.lowest_share_price = lowest_share_price;
    }

    public String getLowest_share_price() {
        return lowest_share_price;
    }

    public void setHighest_share_price(String highest_share_price) {
        this.highest_share_price = highest_share_price;
    }

    public String getHighest_share_price() {
        return highest_share_price;
    }

    public void setUp_price(boolean up_price) {
        this.up_price = up_price;
    }

    public boolean isUp_price() {
        return up_price;
    }
}
