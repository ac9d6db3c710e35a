/*
 * Extends IBaseView with a callback taking AutoPicBean data and a no-argument refresh signal.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.AutoPicBean;

import java.util.List;

public interface IFirstTabView extends IBaseView {
    void setAutoPicList(List<AutoPicBean> data);

    void onRefreshComplete();

}
