/*
 * Extends IBaseView with two callbacks taking HealthyLifeListBean lists and a no-argument
 * refresh-complete signal.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.HealthyLifeListBean;

import java.util.List;

public interface IHealthyLifeListView extends IBaseView {
    void setList(List<HealthyLifeListBean> list);
    void appendList(List<HealthyLifeListBean> list);
    void onRefreshComplete();
}
