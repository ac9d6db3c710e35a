/*
 * Mutable group entry with a type id and name, a boolean select flag, an integer index and a list
 * of GoodsListBean entries.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.util.List;

/**
 * 商品分类
 */
public class GoodsTypeBean {
    private int typeId;
    private String typeName;
    /**
     * Starts false. Setting it on one entry does not clear it on any other entry.
     */
    private boolean select;
    private int index;
    private List<GoodsListBean> goodsList;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }
}
