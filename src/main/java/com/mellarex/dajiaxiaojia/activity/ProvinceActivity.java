/*
 * Lets the user pick a province as the first step of choosing a community, then hands the chosen
 * province on to the city step.
 */
package com.mellarex.dajiaxiaojia.activity;

import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;
import com.mellarex.dajiaxiaojia.presenter.ProvincePresenter;
import com.mellarex.dajiaxiaojia.view.IProvinceView;

/**
 * 选择小区：省份
 */
public class ProvinceActivity extends KeyValuePickerActivity<ProvincePresenter, IProvinceView> implements IProvinceView {

    @Override
    protected String getPickerTitle() {
        return "选择省份";
    }

    @Override
    protected void request(boolean needLoading) {
        // Asks for the province list; needLoading comes from the picker base class and is passed
        // through unchanged.
        mPresenter.requestProvince(0, "", needLoading);
    }

    @Override
    protected void onPick(KeyValueBean bean) {
        next(CityActivity.class, bean);
    }

    @Override
    protected Class<ProvincePresenter> getPresenterClass() {
        return ProvincePresenter.class;
    }

    @Override
    protected Class<IProvinceView> getViewClass() {
        return IProvinceView.class;
    }
}
