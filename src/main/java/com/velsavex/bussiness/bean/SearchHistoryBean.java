/*
 * Holds one search record: its id and name.
 */
package com.velsavex.bussiness.bean;

/**
 * 搜索历史: one search record.
 */
public class SearchHistoryBean {
    /**
     * id can be set but has no getter.
     */
    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
