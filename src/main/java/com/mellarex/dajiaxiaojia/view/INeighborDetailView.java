/*
 * Extends IBaseView with two no-argument success signals and a callback taking a
 * NeighborCommentBean list.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.NeighborCommentBean;

import java.util.List;

public interface INeighborDetailView extends IBaseView {
    void commentSuccess();
    void heartSuccess();
    void setList(List<NeighborCommentBean> list);
}
