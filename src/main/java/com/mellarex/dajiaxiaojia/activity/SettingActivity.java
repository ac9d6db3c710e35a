/*
 * Settings screen whose only action is logout. Tapping the logout entry shows a confirmation
 * dialog, and confirming asks the presenter to log out. The presenter's logoutSuccess callback
 * then clears the stored user data, opens the main screen on its first tab and finishes this
 * screen.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.presenter.SettingPresenter;
import com.mellarex.dajiaxiaojia.view.ISettingView;
import com.mellarex.dajiaxiaojia.widget.dialog.CommonDialog;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity<SettingPresenter, ISettingView> implements ISettingView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initTitleBar("设置");
        // 退出登录
        findViewById(R.id.logout_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap. Its onCancel does nothing, so only the OK
                // button reaches the presenter.
                CommonDialog dialog = new CommonDialog(SettingActivity.this);
                dialog.setOkColor(CommonDialog.GREEN);
                dialog.setContent("确定退出登录？");
                dialog.setListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        mPresenter.logout();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    protected Class<SettingPresenter> getPresenterClass() {
        return SettingPresenter.class;
    }

    @Override
    protected Class<ISettingView> getViewClass() {
        return ISettingView.class;
    }

    // 退出成功：清除用户信息，回到首页
    @Override
    public void logoutSuccess() {
        AppInfo.clearAllUserInfo(this);
        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity reads this extra to choose which tab to show.
        intent.putExtra(MainActivity.KEY_TAB, MainActivity.FIRST_TAB);
        startActivity(intent);
        // finish() removes settings from the back stack, so Back from the main screen does not
        // return here after logout.
        finish();
    }
}
