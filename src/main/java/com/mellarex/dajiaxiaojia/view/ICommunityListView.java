/*
 * Extends IBaseView with two callbacks taking CommunityDetailBean lists, one taking AutoPicBean
 * items, and a no-argument refresh-complete signal.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.AutoPicBean;
import com.mellarex.dajiaxiaojia.model.bean.CommunityDetailBean;

import java.util.List;

public interface ICommunityListView extends IBaseView {
    void setList(List<CommunityDetailBean> list);
    void initAutoPic(List<AutoPicBean> list);
    void appendList(List<CommunityDetailBean> list);
    void onRefreshComplete();
}
