/*
 * Shows a tab of service tiles and sends each tap to a screen. Every tile handler runs the same
 * three AppInfo checks in order: logged in, community filled in, account validated. Only when all
 * three pass does it open the target list, usually with a "key_type" extra that picks which
 * category a shared list activity shows. ButterKnife attaches the click handlers in onCreateView,
 * and the returned Unbinder is released in onDestroy. The back arrow skips the checks and starts
 * MainActivity on its first tab.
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
import com.mellarex.dajiaxiaojia.activity.CommunityListActivity;
import com.mellarex.dajiaxiaojia.activity.HealthyLifeListActivity;
import com.mellarex.dajiaxiaojia.activity.IntegralActivity;
import com.mellarex.dajiaxiaojia.activity.MainActivity;
import com.mellarex.dajiaxiaojia.activity.PerfectUserInfoActivity;
import com.mellarex.dajiaxiaojia.activity.WaterRepairListActivity;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseFragment;
import com.mellarex.dajiaxiaojia.presenter.EightTabPresenter;
import com.mellarex.dajiaxiaojia.view.IEightTabView;

public class EightTabFragment extends BaseFragment<EightTabPresenter, IEightTabView> implements IEightTabView {
    /**
     * Unbinder returned by ButterKnife.bind in onCreateView; onDestroy unbinds it, and a second
     * unbind on the same binding throws IllegalStateException.
     */
    private Unbinder mBinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated from the activity's context with no parent, and it is bound
        // before being returned so the @OnClick handlers below are attached to its views.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_eight_tab, null);
        mBinder = ButterKnife.bind(this, view);
        // The same inflated view is handed to the base class's initActivityHead before it is
        // returned.
        initActivityHead(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding removes the click listeners from every bound view; it relies on onCreateView
        // having run, since mBinder is only set there.
        mBinder.unbind();
    }

    /**
     * BaseFragment is told the presenter and view types through these two Class values.
     */
    @Override
    protected Class<EightTabPresenter> getPresenterClass() {
        return EightTabPresenter.class;
    }

    @Override
    protected Class<IEightTabView> getViewClass() {
        return IEightTabView.class;
    }

    @OnClick(R.id.community_activities_layout)
    public void communityActivities() {
        // The checks run in a fixed order and the first failing one decides the outcome. For
        // example, a logged-in user with no community on file is sent to PerfectUserInfoActivity
        // in TYPE_PERFECT mode and never reaches the validation check or its not_validate toast.
        // Every tile handler below repeats this chain and differs only in the activity and
        // key_type it opens at the end.
        if (!AppInfo.isLogin(getActivity())) {//如果没登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {//如果还未填写小区信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {//判断审核状态
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), CommunityListActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.integral_mall_layout)
    public void integralMall() {
        if (!AppInfo.isLogin(getActivity())) {//如果没登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {//如果还未填写小区信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {//判断审核状态
            showToast(getString(R.string.not_validate));
        } else {
            // Unlike most tiles, the points mall opens IntegralActivity with no key_type extra.
            Intent intent = new Intent(getActivity(), IntegralActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.healthy_life_layout)
    public void healthyLife() {
        if (!AppInfo.isLogin(getActivity())) {//如果没登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {//如果还未填写小区信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {//判断审核状态
            showToast(getString(R.string.not_validate));
        } else {
            // HealthyLifeListActivity serves several tiles; the key_type extra, TYPE_JKSH here,
            // decides which category it lists.
            Intent intent = new Intent(getActivity(), HealthyLifeListActivity.class);
            intent.putExtra("key_type", HealthyLifeListActivity.TYPE_JKSH);
            startActivity(intent);
        }
    }

    /**
     * Empty body: this fragment does nothing when a refresh completes.
     */
    public void onRefreshComplete() {

    }

    /**
     * The sdwx and jdwx tiles are both wired to this one handler, so both open
     * WaterRepairListActivity with TYPE_SDWX and land on the same list.
     */
    @OnClick({R.id.sdwx_layout, R.id.jdwx_layout})
    public void waterRepair() {
        if (!AppInfo.isLogin(getActivity())) {//如果没登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {//如果还未填写小区信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {//判断审核状态
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), WaterRepairListActivity.class);
            intent.putExtra("key_type", WaterRepairListActivity.TYPE_SDWX);
            startActivity(intent);
        }
    }

    @OnClick(R.id.bjfw_layout)
    public void movingServices() {
        if (!AppInfo.isLogin(getActivity())) {//如果没登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {//如果还未填写小区信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {//判断审核状态
            showToast(getString(R.string.not_validate));
        } else {
            // Moving services go through HealthyLifeListActivity with TYPE_BJFW, not through the
            // repair list.
            Intent intent = new Intent(getActivity(), HealthyLifeListActivity.class);
            intent.putExtra("key_type", HealthyLifeListActivity.TYPE_BJFW);
            startActivity(intent);
        }
    }

    @OnClick(R.id.xsgd_layout)
    public void rushPipe() {
        if (!AppInfo.isLogin(getActivity())) {//如果没登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {//如果还未填写小区信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {//判断审核状态
            showToast(getString(R.string.not_validate));
        } else {
            // WaterRepairListActivity also serves the xsgd tile, selected by TYPE_GDST.
            Intent intent = new Intent(getActivity(), WaterRepairListActivity.class);
            intent.putExtra("key_type", WaterRepairListActivity.TYPE_GDST);
            startActivity(intent);
        }

    }

    @OnClick(R.id.bjqx_layout)
    public void clean() {
        if (!AppInfo.isLogin(getActivity())) {//如果没登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {//如果还未填写小区信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {//判断审核状态
            showToast(getString(R.string.not_validate));
        } else {
            // The bjqx tile reuses WaterRepairListActivity with TYPE_QJQX.
            Intent intent = new Intent(getActivity(), WaterRepairListActivity.class);
            intent.putExtra("key_type", WaterRepairListActivity.TYPE_QJQX);
            startActivity(intent);
        }

    }

    @OnClick(R.id.house_deal_layout)
    public void houseDeal() {
        if (!AppInfo.isLogin(getActivity())) {//如果没登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {//如果还未填写小区信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {//判断审核状态
            showToast(getString(R.string.not_validate));
        } else {
            // House deals reuse HealthyLifeListActivity with TYPE_FCJY.
            Intent intent = new Intent(getActivity(), HealthyLifeListActivity.class);
            intent.putExtra("key_type", HealthyLifeListActivity.TYPE_FCJY);
            startActivity(intent);
        }
    }

    @OnClick(R.id.zxfw_layout)
    public void renovation() {
        if (!AppInfo.isLogin(getActivity())) {//如果没登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {//如果还未填写小区信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {//判断审核状态
            showToast(getString(R.string.not_validate));
        } else {
            // Renovation reuses HealthyLifeListActivity with TYPE_ZX.
            Intent intent = new Intent(getActivity(), HealthyLifeListActivity.class);
            intent.putExtra("key_type", HealthyLifeListActivity.TYPE_ZX);
            startActivity(intent);
        }
    }

    @OnClick(R.id.back_arrow_img)
    public void back() {
        // Back needs no login and starts MainActivity with key_tab set to FIRST_TAB instead of
        // finishing this screen; MainActivity decides how it uses that extra.
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("key_tab", MainActivity.FIRST_TAB);
        startActivity(intent);
    }
}
