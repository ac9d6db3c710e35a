/*
 * Shows a tab of community entries: notices, repair and advice forms, WeiListActivity, questions
 * and a service phone screen. Each entry opens its screen only after the login, village and
 * validation checks pass. ButterKnife binds the click handlers in onCreateView, and onDestroy
 * releases the binding. The shown code sends no presenter request; SixTabPresenter appears only
 * through getPresenterClass, and onRefreshComplete does nothing.
 */
package com.mellarex.dajiaxiaojia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.activity.CallPhoneActivity;
import com.mellarex.dajiaxiaojia.activity.MainActivity;
import com.mellarex.dajiaxiaojia.activity.NoticeListActivity;
import com.mellarex.dajiaxiaojia.activity.PerfectUserInfoActivity;
import com.mellarex.dajiaxiaojia.activity.QuestionActivity;
import com.mellarex.dajiaxiaojia.activity.RepairPublishActivity;
import com.mellarex.dajiaxiaojia.activity.WeiListActivity;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseFragment;
import com.mellarex.dajiaxiaojia.presenter.SixTabPresenter;
import com.mellarex.dajiaxiaojia.view.ISixTabView;

public class SixTabFragment extends BaseFragment<SixTabPresenter, ISixTabView> implements ISixTabView {


    /**
     * The Unbinder from onCreateView; onDestroy calls unbind on it exactly once.
     */
    private Unbinder mBinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_six_tab, null);
        // Binding needs the freshly inflated view, because the handler ids are looked up inside
        // it.
        mBinder = ButterKnife.bind(this, view);
        initActivityHead(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinder.unbind();
    }

    @Override
    protected Class<SixTabPresenter> getPresenterClass() {
        return SixTabPresenter.class;
    }

    @Override
    protected Class<ISixTabView> getViewClass() {
        return ISixTabView.class;
    }

    /**
     * Left empty, so a refresh completion reported to this view changes nothing on screen.
     */
    @Override
    public void onRefreshComplete() {

    }

    /**
     * Each gated handler checks in this fixed order. A logged-out user goes to login. A user
     * without a village opens PerfectUserInfoActivity in TYPE_PERFECT mode. A user who is not
     * validated sees the not_validate toast. Only after passing all three does the handler open
     * its own screen, here NoticeListActivity.
     */
    @OnClick(R.id.notice_layout)
    public void notice() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), NoticeListActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.repair_layout)
    public void repair() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            // Repair and advice open the same RepairPublishActivity. They differ only in key_type,
            // VALUE_REPAIR here and VALUE_ADVICE in advice; both mark their origin as
            // TYPE_FROM_HOME.
            Intent intent = new Intent(getActivity(), RepairPublishActivity.class);
            intent.putExtra("key_type", RepairPublishActivity.VALUE_REPAIR);
            intent.putExtra("key_from_type", RepairPublishActivity.TYPE_FROM_HOME);
            startActivity(intent);
        }
    }

    @OnClick(R.id.advice_layout)
    public void advice() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), RepairPublishActivity.class);
            intent.putExtra("key_type", RepairPublishActivity.VALUE_ADVICE);
            intent.putExtra("key_from_type", RepairPublishActivity.TYPE_FROM_HOME);
            startActivity(intent);
        }
    }

    @OnClick(R.id.wei_layout)
    public void wei() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), WeiListActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ask_layout)
    public void ask() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), QuestionActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.service_phone_layout)
    public void servicePhone() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            // After the same three checks, this handler opens CallPhoneActivity with no extras.
            Intent intent = new Intent(getActivity(), CallPhoneActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Not gated: it reopens MainActivity on FIRST_TAB, whatever the login or village state.
     */
    @OnClick(R.id.back_arrow_img)
    public void back() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("key_tab", MainActivity.FIRST_TAB);
        startActivity(intent);
    }
}
