package com.velsavex.bussiness.bean;

/**
 * 地址实体: the address a LogoutEvent can carry. Nothing sets or reads any of its contents yet.
 */
public class AddressBean {
}
