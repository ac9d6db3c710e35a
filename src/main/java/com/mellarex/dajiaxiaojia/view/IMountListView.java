/*
 * Extends IBaseView with a MountListBean list callback and a no-argument refresh-complete signal.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.MountListBean;

import java.util.List;

public interface IMountListView extends IBaseView {
    void setList(List<MountListBean> list);
    void onRefreshComplete();

}
