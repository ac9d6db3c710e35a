/*
 * Callbacks for a WaterRepairListBean list view, with separate setList and appendList entries plus
 * a refresh-end signal.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.WaterRepairListBean;

import java.util.List;

/**
 * MVP
 */
public interface IWaterRepairListView extends IBaseView {
    void setList(List<WaterRepairListBean> list);

    void appendList(List<WaterRepairListBean> list);

    void onRefreshComplete();
}
