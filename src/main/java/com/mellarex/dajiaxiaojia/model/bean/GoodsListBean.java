/*
 * Mutable goods entry with an id, image, name, description, an integer price, two label strings
 * and an integer count, all written through setters.
 */
package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 商品
 */
public class GoodsListBean {
    private int goodsId;
    private String goodsImg;
    private String goodsName;
    private String goodsDesc;
    /**
     * An int, so it holds whole numbers only; a value like 9.5 cannot be stored.
     */
    private int price;
    private String label1;
    private String label2;
    /**
     * Starts at 0, and the setter accepts any int, including negatives.
     */
    private int count;

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setLabel1(String label1) {
        this.label1 = label1;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
