/*
 * Holds one address entry with an id, a name, a phone and an address string, plus two boolean
 * flags, as a mutable bean. It implements Serializable, and every field is a primitive or a
 * String, so Java serialization can write out the whole object.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressListBean implements Serializable {
    private int id;
    private String name;
    private String phone;
    private String address;
    /**
     * Written only through setIsValidate and false until that call.
     */
    private boolean isValidate;
    private boolean now;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsValidate(boolean isValidate) {
        this.isValidate = isValidate;
    }

    public void setNow(boolean now) {
        this.now = now;
    }
}
