/*
 * Renames a key. It reads a KeyListBean from the launching intent and, on save, sends the bean's
 * id and the entered name to the presenter. Blank input only shows a toast. When the presenter
 * reports success through resetSuccess, it sets AppInfo.FLAG_THIRD_TAB and closes the screen with
 * its exit animation.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.KeyListBean;
import com.mellarex.dajiaxiaojia.presenter.SetDoorNamePresenter;
import com.mellarex.dajiaxiaojia.utils.StringUtil;
import com.mellarex.dajiaxiaojia.view.ISetDoorNameView;

public class SetDoorNameActivity extends BaseActivity<SetDoorNamePresenter, ISetDoorNameView> implements ISetDoorNameView {
    public static final String KEY_BEAN = "key_bean";
    @BindView(R.id.nick_name_txt)
    EditText mNameEdit;
    private KeyListBean mBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_door_name);
        ButterKnife.bind(this);
        initTitleBar("钥匙昵称");
        setBarColor(BLUE);
        // A missing bean ends the screen at once, since save needs its id.
        mBean = (KeyListBean) getIntent().getSerializableExtra(KEY_BEAN);
        if (mBean == null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Class<SetDoorNamePresenter> getPresenterClass() {
        return SetDoorNamePresenter.class;
    }

    @Override
    protected Class<ISetDoorNameView> getViewClass() {
        return ISetDoorNameView.class;
    }

    @OnClick(R.id.save_btn)
    public void save() {
        // StringUtil.isNull decides what counts as blank; only names that pass it reach the
        // presenter.
        if (StringUtil.isNull(mNameEdit.getText().toString())) {
            showToast("请输入钥匙昵称");
        } else {
            mPresenter.setDoorName(mBean.getId(), mNameEdit.getText().toString());
        }
    }

    @Override
    public void resetSuccess() {
        // Set before finishing, so the flag is already true when this screen closes.
        AppInfo.FLAG_THIRD_TAB = true;
        finish();
        initFinishActivityAnimation();
    }
}
