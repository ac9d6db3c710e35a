/*
 * One callback that delivers the GoodsTypeBean list once the request succeeds.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.GoodsTypeBean;

import java.util.List;

/**
 * @summary：抢购详情View层
 */

public interface IStoreDetailView extends IBaseView {
    void requestInfoSuccess(List<GoodsTypeBean> list);
}
