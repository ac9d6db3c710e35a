/*
 * Third step of the community picker: lists the districts of the city passed in as key_bean and,
 * when one is picked, opens RegionActivity with the chosen district.
 */
package com.mellarex.dajiaxiaojia.activity;

import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;
import com.mellarex.dajiaxiaojia.presenter.AreaPresenter;
import com.mellarex.dajiaxiaojia.view.IAreaView;

/**
 * 选择小区：区县（key_bean 为所选城市）
 */
public class AreaActivity extends KeyValuePickerActivity<AreaPresenter, IAreaView> implements IAreaView {

    @Override
    protected String getPickerTitle() {
        return "选择区县";
    }

    @Override
    protected void request(boolean needLoading) {
        // Uses the city's name from mParentBean, so this step must be started with key_bean set.
        mPresenter.requestArea(0, mParentBean.getName(), "", needLoading);
    }

    @Override
    protected void onPick(KeyValueBean bean) {
        next(RegionActivity.class, bean);
    }

    @Override
    protected Class<AreaPresenter> getPresenterClass() {
        return AreaPresenter.class;
    }

    @Override
    protected Class<IAreaView> getViewClass() {
        return IAreaView.class;
    }
}
