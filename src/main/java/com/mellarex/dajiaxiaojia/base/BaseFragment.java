/*
 * Gives each tab fragment the shared IBaseView behaviour, answering its presenter's calls with a
 * loading dialog, centred toasts, and jumps to the main or login screen, all through the hosting
 * activity. onCreate builds the presenter through initPresenter, onDestroy calls its clear, and
 * the two abstract class getters tell the reflection which constructor to pick. initActivityHead
 * fills a header layout from the stored user.
 */
package com.mellarex.dajiaxiaojia.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.activity.LoginActivity;
import com.mellarex.dajiaxiaojia.activity.MainActivity;
import com.mellarex.dajiaxiaojia.model.bean.UserBean;

import java.lang.reflect.Constructor;

/**
 * Base for the tab fragments, as BaseActivity is for screens: presenter T is built by reflection
 * from a constructor that takes the view type K before the first onResume, and the IBaseView
 * helpers work on the hosting activity.
 */
public abstract class BaseFragment<T extends IBasePresenter, K> extends Fragment implements IBaseView {

    // 加载框
    private LoadingDialog mLoadingDialog;

    // Presenter
    protected T mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null here when reflective construction failed in onCreate, hence the
        // check.
        if (mPresenter != null) {
            mPresenter.clear();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // tokenError and skipToLogin also come through this override and so get the same
        // animation; getActivity must not be null, so the fragment has to be attached.
        super.startActivity(intent);
        // 与BaseActivity相同的打开动画
        getActivity().overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out);
    }

    @Override
    public void showLoadingDialog() {
        // Cancelling first means a second call replaces the dialog instead of leaving an untracked
        // one on screen.
        cancelLoadingDialog();
        mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        // Nulling the field makes repeated cancels harmless.
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }

    @Override
    public void showNetErrorToast() {
        showToast(getString(R.string.net_error));
    }

    @Override
    public void showToast(String desc) {
        Toast toast = Toast.makeText(getActivity(), desc, Toast.LENGTH_SHORT);
        // Centred with offsets 0,0 instead of the default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void tokenError() {
        showToast(getString(R.string.token_error));
        // 与BaseActivity相同：先启动MainActivity，再清除用户信息
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        AppInfo.clearAllUserInfo(getActivity());
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void skipToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    protected abstract Class<T> getPresenterClass();

    protected abstract Class<K> getViewClass();

    // 通过反射以当前视图创建Presenter
    protected void initPresenter() {
        try {
            // getConstructor only finds a public constructor whose single parameter type is
            // exactly getViewClass(), and newInstance(this) then needs this fragment to be an
            // instance of that type.
            Constructor<T> constructor = getPresenterClass().getConstructor(getViewClass());
            mPresenter = constructor.newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化头部（小区、物业、登录时间、模式）
    public void initActivityHead(View view) {
        // The given view must contain all five ids, or findViewById returns null and the setText
        // or setBackgroundResource calls below throw.
        TextView village = (TextView) view.findViewById(R.id.activity_head_village);
        TextView property = (TextView) view.findViewById(R.id.activity_head_property);
        TextView loginTime = (TextView) view.findViewById(R.id.activity_head_login_time);
        ImageView modeLiveImg = (ImageView) view.findViewById(R.id.mode_live_img);
        ImageView modeBusinessImg = (ImageView) view.findViewById(R.id.mode_business_img);

        UserBean userBean = AppInfo.getUserBean(getActivity());
        village.setText("所属小区：" + userBean.getVillageName());
        property.setText("物业全称：" + userBean.getWeiName());
        loginTime.setText("登录时间：" + userBean.getLogionDate());

        // Mode 1 highlights the live image and dims the business one; every other value, such as 0
        // or 2, does the reverse.
        if (userBean.getMode() == 1) {
            modeLiveImg.setBackgroundResource(R.drawable.mode_btn_click_shape);
            modeBusinessImg.setBackgroundResource(R.drawable.mode_btn_shape);
        } else {
            modeLiveImg.setBackgroundResource(R.drawable.mode_btn_shape);
            modeBusinessImg.setBackgroundResource(R.drawable.mode_btn_click_shape);
        }
    }
}
