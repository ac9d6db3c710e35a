package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.StoreListBean;

import java.util.List;

/**
 * @summary：家庭抢购View层
 */

public interface IStoreListView extends IBaseView {
    /**
     * 设置数据
     * @param list
     */
    void setList(List<StoreListBean> list);

    /**
     * 结束刷新
     */
    void onRefreshComplete();
}
