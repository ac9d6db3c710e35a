/*
 * Mutable, serializable entry with an id, a name, a dateLine string and the bltMac and bltPwd
 * strings, each with a getter and setter.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.io.Serializable;

/**
 * 钥匙
 */
public class KeyListBean implements Serializable {
    private int id;
    private String name;
    /**
     * A plain string; no date parsing or comparison happens in this class.
     */
    private String dateLine;
    private String bltMac;
    private String bltPwd;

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

    public String getDateLine() {
        return dateLine;
    }

    public void setDateLine(String dateLine) {
        this.dateLine = dateLine;
    }

    public String getBltMac() {
        return bltMac;
    }

    public void setBltMac(String bltMac) {
        this.bltMac = bltMac;
    }

    public String getBltPwd() {
        return bltPwd;
    }

    public void setBltPwd(String bltPwd) {
        this.bltPwd = bltPwd;
    }
}
