/*
 * Event object carrying a message string, an address type flag and an AddressBean, each set and
 * read through plain accessors.
 */
package com.velsavex.bussiness.bean;

//登出事件实体
public class LogoutEvent {
     private String message;

    /**
     * An unset value reads as 0, the first of the two listed values.
     */
    private int addressType; //0:本人; 1:其他人

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    private AddressBean addressBean;

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
