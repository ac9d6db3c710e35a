/*
 * Callbacks for a view that lists RegionListBean entries and reports a region change.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.RegionListBean;

import java.util.List;

public interface IRegionListView extends IBaseView {
    void setList(List<RegionListBean> list);
    void onRefreshComplete();
    /**
     * Signals that the region change succeeded, with no data.
     */
    void changeRegionSuccess();
}
