/*
 * Extends IBaseView with two callbacks taking FilmingListBean lists and a no-argument
 * refresh-complete signal.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.FilmingListBean;

import java.util.List;

public interface IFilmingView extends IBaseView {
    void setList(List<FilmingListBean> list);
    void appendList(List<FilmingListBean> list);
    void onRefreshComplete();

}
