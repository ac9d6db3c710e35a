/*
 * Final step of choosing a community: lists the communities under the district picked in the
 * previous step and returns the chosen one to the caller as a result.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.content.Intent;

import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;
import com.mellarex.dajiaxiaojia.presenter.RegionPresenter;
import com.mellarex.dajiaxiaojia.view.IRegionView;

/**
 * 选择小区：小区（key_bean 为所选区县），选中后带 key_bean_region 返回
 */
public class RegionActivity extends KeyValuePickerActivity<RegionPresenter, IRegionView> implements IRegionView {

    @Override
    protected String getPickerTitle() {
        return "选择小区";
    }

    @Override
    protected void request(boolean needLoading) {
        // mParentBean, held by the picker base class, supplies the district id the community list
        // is requested for.
        mPresenter.requestRegion(0, mParentBean.getId(), "", needLoading);
    }

    @Override
    protected void onPick(KeyValueBean bean) {
        Intent intent = new Intent();
        // The chosen bean is returned under PerfectUserInfoActivity.KEY_BEAN_REGION together with
        // RESULT_OK, and the screen then closes.
        intent.putExtra(PerfectUserInfoActivity.KEY_BEAN_REGION, bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected Class<RegionPresenter> getPresenterClass() {
        return RegionPresenter.class;
    }

    @Override
    protected Class<IRegionView> getViewClass() {
        return IRegionView.class;
    }
}
