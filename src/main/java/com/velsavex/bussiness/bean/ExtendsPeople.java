/*
 * Holds one extension person's id, name and phone, set and read back through plain setters and
 * getters with no checks.
 */
package com.velsavex.bussiness.bean;

import java.io.Serializable;

/**
 * 拓展人员实体类. Travels to ExtendsPeopleDetailActivity as the Serializable "extend_people" extra.
 */
public class ExtendsPeople implements Serializable {
    /**
     * id is 0 until setId is called; name and phone are null until set.
     */
    private int id;
    private String name;
    private String phone;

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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
