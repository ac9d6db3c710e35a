/*
 * Wraps a single list of FilmingListBean items. The list is returned by reference and stays null
 * until setListBeen is called.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.util.List;

/**
 * Filming 列表
 */
public class FilmingBean {
    private List<FilmingListBean> listBeen;

    public List<FilmingListBean> getListBeen() {
        return listBeen;
    }

    public void setListBeen(List<FilmingListBean> listBeen) {
        this.listBeen = listBeen;
    }
}
