/*
 * Mutable pair of an int type flag and a path string, each with a getter and setter.
 */
package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 图片：0 添加按钮，1 照片
 */
public class PictureBean {
    /**
     * Defaults to 0 when unset, which is the first kind named in the comment above.
     */
    private int type;
    private String path;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
