/*
 * Callbacks for a search view covering the result list, the end of refreshing and the history
 * display.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.SearchListBean;

import java.util.List;

/**
 * Implementers must also implement whatever IBaseView declares.
 */
public interface ISearchListView extends IBaseView{
    /**
     * 数据设置
     * @param list
     */
    void setList(List<SearchListBean> list);

    /**
     * 结束刷新
     */
    void onRefreshComplete();

    /**
     * 设置历史记录
     */
    void setHistoryView();


}
