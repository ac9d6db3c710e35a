/*
 * Serializable pair of an int id and a name string, plus a third string, extra1, that is written
 * through its setter.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.io.Serializable;

/**
 * 编号和名称
 */
public class KeyValueBean implements Serializable {
    private int id;
    private String name;
    private String extra1;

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

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }
}
