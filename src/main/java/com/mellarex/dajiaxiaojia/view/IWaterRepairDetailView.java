/*
 * Callbacks for a detail view: one WaterRepairDetailBean for the main info and a
 * WaterRepairCommentBean list for comments.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.WaterRepairCommentBean;
import com.mellarex.dajiaxiaojia.model.bean.WaterRepairDetailBean;

import java.util.List;

/**
 * @summary：洗车详情MVPView层接口
 */

public interface IWaterRepairDetailView extends IBaseView {
    void requestInfoSuccess(WaterRepairDetailBean bean);
    void setComment(List<WaterRepairCommentBean> list);
}
