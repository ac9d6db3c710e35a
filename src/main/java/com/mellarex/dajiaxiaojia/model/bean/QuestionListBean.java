/*
 * Mutable entry with an id, name, image, an integer type and a creation time string, all read and
 * written through plain accessors.
 */
package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 问卷
 */
public class QuestionListBean {
    private int id;
    private String name;
    private String img;
    /**
     * Defaults to 0. The class gives its values no meaning and accepts any int.
     */
    private int type;
    /**
     * An unparsed string, kept exactly as set.
     */
    private String createtime;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
