/*
 * A serializable holder whose four public fields are read and written directly, without accessors.
 */
package com.velsavex.bussiness.bean;

import java.io.Serializable;

public class Package implements Serializable {
    public int id;
    public String deliver_method;
    public String deliver_code;
    public String deliver_time;
}
