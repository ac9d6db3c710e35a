/*
 * Extends IBaseView. setList and appendList take CommunityListBean lists, initAutoPic takes
 * AutoPicBean items, and the refresh signal carries no data.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.AutoPicBean;
import com.mellarex.dajiaxiaojia.model.bean.CommunityListBean;

import java.util.List;

public interface IFourthTabView extends IBaseView {
    void setList(List<CommunityListBean> list);
    void initAutoPic(List<AutoPicBean> list);
    void appendList(List<CommunityListBean> list);
    void onRefreshComplete();
}
