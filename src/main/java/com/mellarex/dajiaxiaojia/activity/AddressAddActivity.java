/*
 * Collects a consignee name, phone and address, checks them locally and hands valid input to the
 * presenter's submit. The presenter reports back through submitSuccess, which returns RESULT_OK so
 * that AddressListActivity reloads its list.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.presenter.AddressAddPresenter;
import com.mellarex.dajiaxiaojia.utils.StringUtil;
import com.mellarex.dajiaxiaojia.view.IAddressAddView;

/**
 * 新增收货地址，成功后返回 RESULT_OK
 */
public class AddressAddActivity extends BaseActivity<AddressAddPresenter, IAddressAddView> implements IAddressAddView {
    /**
     * Bound once in onCreate; submit reads all three on each click.
     */
    private EditText mNameEdit;
    private EditText mPhoneEdit;
    private EditText mAddressEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        initTitleBar("新增地址");
        mNameEdit = (EditText) findViewById(R.id.name_edit);
        mPhoneEdit = (EditText) findViewById(R.id.phone_edit);
        mAddressEdit = (EditText) findViewById(R.id.address_edit);
        findViewById(R.id.submit_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Nothing reaches the presenter unless all three checks pass. The phone must be exactly 11
     * characters, so "1380013800" (10 characters) shows the toast. The text is not trimmed here,
     * so spaces count toward that length.
     */
    private void submit() {
        String name = mNameEdit.getText().toString();
        String phone = mPhoneEdit.getText().toString();
        String address = mAddressEdit.getText().toString();
        if (StringUtil.isNull(name) || phone.length() != 11 || StringUtil.isNull(address)) {
            showToast("请填写收货人、11位联系电话和详细地址");
        } else {
            mPresenter.submit(name, phone, address);
        }
    }

    @Override
    protected Class<AddressAddPresenter> getPresenterClass() {
        return AddressAddPresenter.class;
    }

    @Override
    protected Class<IAddressAddView> getViewClass() {
        return IAddressAddView.class;
    }

    @Override
    public void submitSuccess() {
        // The result is set before finish so that the caller's onActivityResult sees RESULT_OK.
        setResult(RESULT_OK);
        finish();
        initFinishActivityAnimation();
    }
}
