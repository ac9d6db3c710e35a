/*
 * Extends IBaseView with two callbacks taking NoticeListBean lists and a no-argument
 * refresh-complete signal.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.NoticeListBean;

import java.util.List;

public interface INoticeListView extends IBaseView {
    void setList(List<NoticeListBean> list);
    void appendList(List<NoticeListBean> list);
    void onRefreshComplete();

}
