/*
 * Home tab: shows the user's area name, a picture carousel and a grid of entry points, each of
 * which opens another screen. onCreateView inflates the layout and binds the views through
 * ButterKnife. onResume and onHiddenChanged refresh the area label and, when
 * AppInfo.FLAG_FIRST_TAB is set, call requestInfo on the FirstTabPresenter. The class also
 * implements the IFirstTabView callbacks setAutoPicList and onRefreshComplete. Every click handler
 * checks login first and then village; all except region() also check validation, and only the
 * final step differs between handlers.
 */
package com.mellarex.dajiaxiaojia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.activity.CommunityListActivity;
import com.mellarex.dajiaxiaojia.activity.IntegralActivity;
import com.mellarex.dajiaxiaojia.activity.KeyListActivity;
import com.mellarex.dajiaxiaojia.activity.MainActivity;
import com.mellarex.dajiaxiaojia.activity.NoticeListActivity;
import com.mellarex.dajiaxiaojia.activity.PerfectUserInfoActivity;
import com.mellarex.dajiaxiaojia.activity.RegionListActivity;
import com.mellarex.dajiaxiaojia.activity.RepairPublishActivity;
import com.mellarex.dajiaxiaojia.activity.WeiListActivity;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseFragment;
import com.mellarex.dajiaxiaojia.model.bean.AutoPicBean;
import com.mellarex.dajiaxiaojia.presenter.FirstTabPresenter;
import com.mellarex.dajiaxiaojia.view.IFirstTabView;
import com.mellarex.dajiaxiaojia.widget.glide.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class FirstTabFragment extends BaseFragment<FirstTabPresenter, IFirstTabView> implements IFirstTabView {
    /**
     * Set in onCreateView and used in onDestroy to detach the bindings, so it is only valid once
     * onCreateView has run.
     */
    private Unbinder mBinder;
    /**
     * Bound fields are non-private because the binding class assigns them directly.
     */
    @BindView(R.id.region_txt)
    TextView mRegionTxt;
    @BindView(R.id.banner)
    Banner mBanner;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound here, so mRegionTxt and mBanner are set before onResume
        // or onHiddenChanged reads them.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_first_tab, null);
        mBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label is rebuilt on every resume because the login and area state held by AppInfo
        // can change while another screen is in front. The request is skipped unless
        // AppInfo.FLAG_FIRST_TAB is set, and passes false here but true in onHiddenChanged.
        initUI();
        if (AppInfo.FLAG_FIRST_TAB) {
            mPresenter.requestInfo(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called for both hide and show transitions: initUI runs either way, but the presenter
        // request is made only when the tab becomes visible (hidden == false).
        initUI();
        if (hidden == false && AppInfo.FLAG_FIRST_TAB) {
            mPresenter.requestInfo(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings. The binder's unbind() throws IllegalStateException on a
        // second call, so this must remain its only caller.
        mBinder.unbind();
    }

    private void initUI() {
        // When logged in, the label shows the stored user's village name; otherwise it shows a
        // fixed prompt string. It needs mRegionTxt to be bound, so it must not run before
        // onCreateView.
        if (AppInfo.isLogin(getActivity())) {
            mRegionTxt.setText(AppInfo.getUserBean(getActivity()).getVillageName());
        } else {
            mRegionTxt.setText("请入住小区");
        }
    }

    @Override
    protected Class<FirstTabPresenter> getPresenterClass() {
        return FirstTabPresenter.class;
    }

    @Override
    protected Class<IFirstTabView> getViewClass() {
        return IFirstTabView.class;
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void setAutoPicList(List<AutoPicBean> list) {
        // Builds two parallel lists in list order, so urls.get(i) and titles.get(i) come from the
        // same AutoPicBean; three beans give the banner three images and three titles. A null list
        // throws NullPointerException in the first loop, and an empty list starts the banner with
        // two empty lists.
        List<String> urls = new ArrayList<>();
        for (AutoPicBean bean : list) {
            urls.add(bean.getImgUrl());
        }
        List<String> titles = new ArrayList<>();
        for (AutoPicBean bean : list) {
            titles.add(bean.getDesc());
        }

        // The setters below only configure the banner. start() at the end is what begins the
        // carousel, so any new setting must be placed before that call.
        mBanner.setBannerStyle(1);
        mBanner.setIndicatorGravity(5);
        mBanner.setImageLoader(new GlideImageLoader());//设置图片加载器
        mBanner.setImages(urls);//设置图片资源
        mBanner.setBannerAnimation(Transformer.Default);//设置轮播动画样式
        mBanner.setBannerTitles(titles);//设置标题资源
        mBanner.isAutoPlay(true);//设置是否自动轮播
        mBanner.setDelayTime(3000);//设置轮播时间
        mBanner.setIndicatorGravity(6);//设置指示器位置
        mBanner.start();//配置完成，banner开始轮播
    }

    @OnClick({R.id.region_img, R.id.region_txt, R.id.guanjia_layout})
    public void region() {
        if (!AppInfo.isLogin(getActivity())) {
            // Not logged in: hands off to skipToLogin and stops, so no later check runs.
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            // Logged in but without a village: opens PerfectUserInfoActivity with key_type set to
            // TYPE_PERFECT. Every handler below repeats this branch unchanged.
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), RegionListActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.opendoor_layout)
    public void door() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), KeyListActivity.class);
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

    @OnClick(R.id.fresh_layout)
    public void fresh() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            showToast("功能即将上线！");
        }
    }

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

    @OnClick(R.id.activity_layout)
    public void communityActivities() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), CommunityListActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.TY_layout)
    public void smartCommunity() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("key_tab", MainActivity.SEVEN_TAB);
            startActivity(intent);
        }
    }

    @OnClick(R.id.jiazhen_layout)
    public void colorLife() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("key_tab", MainActivity.EIGHT_TAB);
            startActivity(intent);
        }
    }

    @OnClick(R.id.recomand_layout)
    public void aroundRecommend() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("key_tab", MainActivity.NINE_TAB);
            startActivity(intent);
        }
    }

    @OnClick(R.id.integral_layout)
    public void integer() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), IntegralActivity.class);
            startActivity(intent);
        }
    }

}
