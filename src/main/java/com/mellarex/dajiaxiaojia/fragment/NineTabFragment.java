/*
 * Presents four service entries and a back arrow, with taps routed here through @OnClick by the
 * generated NineTabFragment_ViewBinding. Each entry checks login, then village, then validation,
 * and opens the category list screen only when all three pass. No data is loaded, so the presenter
 * pairing exists only to satisfy BaseFragment.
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
import com.mellarex.dajiaxiaojia.activity.HealthyLifeListActivity;
import com.mellarex.dajiaxiaojia.activity.MainActivity;
import com.mellarex.dajiaxiaojia.activity.PerfectUserInfoActivity;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseFragment;
import com.mellarex.dajiaxiaojia.presenter.NineTabPresenter;
import com.mellarex.dajiaxiaojia.view.INineTabView;

public class NineTabFragment extends BaseFragment<NineTabPresenter, INineTabView>
        implements INineTabView {

    private Unbinder mBinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_nine_tab, null);
        // The bind call wires the @OnClick methods below. The returned unbinder is kept so
        // onDestroy can detach them.
        mBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinder.unbind();
    }

    @Override
    protected Class<NineTabPresenter> getPresenterClass() {
        return NineTabPresenter.class;
    }

    @Override
    protected Class<INineTabView> getViewClass() {
        return INineTabView.class;
    }

    @Override
    public void onRefreshComplete() {

    }

    @OnClick(R.id.supermarket_layout)
    public void supermarket() {
        // Checks run in this order and stop at the first failure. Example: a logged-in user
        // without a village is sent to profile completion, and validation is never checked.
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            // A missing village leads to PerfectUserInfoActivity in TYPE_PERFECT mode. All four
            // entries use this same extra.
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            // Reached only when logged in and a village is set. The user stays on this screen and
            // sees the not_validate message.
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), HealthyLifeListActivity.class);
            // key_type selects which category HealthyLifeListActivity lists. Here it is TYPE_CS.
            intent.putExtra("key_type", HealthyLifeListActivity.TYPE_CS);
            startActivity(intent);
        }
    }

    @OnClick(R.id.food_layout)
    public void food() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), HealthyLifeListActivity.class);
            intent.putExtra("key_type", HealthyLifeListActivity.TYPE_CY);
            startActivity(intent);
        }
    }

    @OnClick(R.id.entertainment_layout)
    public void entertainment() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), HealthyLifeListActivity.class);
            intent.putExtra("key_type", HealthyLifeListActivity.TYPE_YL);
            startActivity(intent);
        }
    }

    @OnClick(R.id.renovation_layout)
    public void renovation() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), HealthyLifeListActivity.class);
            intent.putExtra("key_type", HealthyLifeListActivity.TYPE_ZX);
            startActivity(intent);
        }
    }

    @OnClick(R.id.back_arrow_img)
    public void back(){
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("key_tab", MainActivity.FIRST_TAB);
        startActivity(intent);
    }

}
