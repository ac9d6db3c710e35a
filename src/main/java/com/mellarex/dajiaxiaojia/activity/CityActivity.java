/*
 * Second step of the community picker: lists the cities of the province passed in as key_bean and,
 * when one is picked, opens AreaActivity with the chosen city.
 */
package com.mellarex.dajiaxiaojia.activity;

import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;
import com.mellarex.dajiaxiaojia.presenter.CityPresenter;
import com.mellarex.dajiaxiaojia.view.ICityView;

/**
 * 选择小区：城市（key_bean 为所选省份）
 */
public class CityActivity extends KeyValuePickerActivity<CityPresenter, ICityView> implements ICityView {

    @Override
    protected String getPickerTitle() {
        return "选择城市";
    }

    @Override
    protected void request(boolean needLoading) {
        // The province's name from mParentBean selects the cities, so key_bean is required here.
        mPresenter.requestCity(0, mParentBean.getName(), "", needLoading);
    }

    @Override
    protected void onPick(KeyValueBean bean) {
        next(AreaActivity.class, bean);
    }

    @Override
    protected Class<CityPresenter> getPresenterClass() {
        return CityPresenter.class;
    }

    @Override
    protected Class<ICityView> getViewClass() {
        return ICityView.class;
    }
}
