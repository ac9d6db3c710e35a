/*
 * Lets the user apply for a parking space with a plate number and an optional remark. The plate
 * field starts with the value stored by AppInfo. The plate is stored again after the presenter
 * reports success.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.presenter.CarRequestPresenter;
import com.mellarex.dajiaxiaojia.utils.StringUtil;
import com.mellarex.dajiaxiaojia.view.ICarRequestView;

/**
 * 申请车位：车牌号（上次填写的会带出）和备注
 */
public class CarRequestActivity extends BaseActivity<CarRequestPresenter, ICarRequestView> implements ICarRequestView {

    /**
     * Plate input; its trimmed text is validated, submitted and, on success, saved.
     */
    private EditText mCarNoEdit;
    private EditText mRemarkEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_request);
        initTitleBar("申请车位");

        mCarNoEdit = (EditText) findViewById(R.id.car_no_edit);
        mRemarkEdit = (EditText) findViewById(R.id.remark_edit);
        mCarNoEdit.setText(AppInfo.getCar(this));
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Only the plate is trimmed and checked. The remark is passed as typed and may be empty.
        if (StringUtil.isNull(mCarNoEdit.getText().toString().trim())) {
            showToast("请输入车牌号");
        } else {
            mPresenter.submit(mCarNoEdit.getText().toString().trim(), mRemarkEdit.getText().toString());
        }
    }

    @Override
    protected Class<CarRequestPresenter> getPresenterClass() {
        return CarRequestPresenter.class;
    }

    @Override
    protected Class<ICarRequestView> getViewClass() {
        return ICarRequestView.class;
    }

    /**
     * Saves the field's current trimmed text, then returns RESULT_OK to the caller and closes.
     */
    @Override
    public void submitSuccess() {
        // 记住车牌号，下次申请时带出
        AppInfo.saveCar(this, mCarNoEdit.getText().toString().trim());
        showToast("申请成功，请等待审核！");
        // RESULT_OK must be set before finish for the caller to receive it.
        setResult(RESULT_OK);
        finish();
        initFinishActivityAnimation();
    }
}
