/*
 * Callbacks for a WaterRepairOrderListBean list view, with separate setList and appendList entries
 * plus a refresh-end signal.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.WaterRepairOrderListBean;

import java.util.List;

/**
 * MVP
 */
public interface IWaterRepairOrderListView extends IBaseView {
    void setList(List<WaterRepairOrderListBean> list);

    void appendList(List<WaterRepairOrderListBean> list);

    void onRefreshComplete();
}
