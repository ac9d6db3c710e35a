/*
 * Shows a tab of service entries, each gated by the user's account state, and holds the web
 * addresses that several of them open. When the tab resumes or is unhidden, it asks
 * SevenTabPresenter for the entry list, but only if the feature flag is on, the user is logged in
 * and the user has a village. The presenter's answer arrives through setInfo, which matches each
 * entry's title to one of six URL fields. Click handlers, wired by ButterKnife in onCreateView,
 * check login, then village, then validation before opening the login screen, the profile screen,
 * a toast or the target page. The binding is released in onDestroy.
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
import com.mellarex.dajiaxiaojia.activity.KeyListActivity;
import com.mellarex.dajiaxiaojia.activity.KeyListShareActivity;
import com.mellarex.dajiaxiaojia.activity.MainActivity;
import com.mellarex.dajiaxiaojia.activity.PerfectUserInfoActivity;
import com.mellarex.dajiaxiaojia.activity.TyServiceListActivity;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.base.BaseFragment;
import com.mellarex.dajiaxiaojia.model.bean.CommunityFragmentBean;
import com.mellarex.dajiaxiaojia.model.bean.CommunityListBean;
import com.mellarex.dajiaxiaojia.presenter.SevenTabPresenter;
import com.mellarex.dajiaxiaojia.view.ISevenTabView;
import com.mellarex.dajiaxiaojia.web.BaseWebActivity;

import java.util.List;

public class SevenTabFragment extends BaseFragment<SevenTabPresenter, ISevenTabView> implements ISevenTabView {

    /**
     * Holds the Unbinder returned by ButterKnife.bind in onCreateView; onDestroy calls it to
     * detach every click listener from the views.
     */
    private Unbinder mBinder;

    /**
     * These six fields start null and are written only by setInfo. The web-page click handlers
     * read them at click time, so a handler passes whatever the latest setInfo stored.
     */
    private String urlHome;
    private String urlInternet;
    private String urlSmart;
    private String urlPay;
    private String urlMeal;
    private String urlService;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must follow inflation, because ButterKnife looks up the clickable ids inside
        // this view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_seven_tab, null);
        mBinder = ButterKnife.bind(this, view);
        initActivityHead(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // All three conditions must hold, so a logged-out user or one without a village triggers
        // no request; requestList(false) is then sent on every resume.
        if (AppInfo.FLAG_SEVEN_TAB && AppInfo.isLogin(getActivity()) && AppInfo.hasVillage(getActivity())) {
            mPresenter.requestList(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, the list is requested under the same flag, login and village checks
        // as onResume.
        if (!hidden && AppInfo.FLAG_SEVEN_TAB && AppInfo.isLogin(getActivity()) && AppInfo.hasVillage(getActivity())) {
            mPresenter.requestList(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding a second time would throw IllegalStateException from the binding class, so
        // this must run once per onCreateView.
        mBinder.unbind();
    }

    @Override
    protected Class<SevenTabPresenter> getPresenterClass() {
        return SevenTabPresenter.class;
    }

    @Override
    protected Class<ISevenTabView> getViewClass() {
        return ISevenTabView.class;
    }
    /**
     * Receives the presenter's entry list and copies each entry's URL into the field whose title
     * it matches. Two entries with the same title leave the later URL in place. A title missing
     * from this call leaves that field holding its value from an earlier call. A switch on a null
     * String throws NullPointerException, so every title must be non-null.
     */
    @Override
    public void setInfo(CommunityFragmentBean items) {
        List<CommunityListBean> urlList = items.getListBean();

        for (CommunityListBean bean : urlList) {
            switch (bean.getTitle()) {
                case "天翼看家": {
                    urlHome = bean.getUrl();
                    break;
                }
                case "天翼网络": {
                    urlInternet = bean.getUrl();
                    break;
                }
                case "天翼智能": {
                    urlSmart = bean.getUrl();
                    break;
                }
                case "天翼支付": {
                    urlPay = bean.getUrl();
                    break;
                }
                case "天翼套餐": {
                    urlMeal = bean.getUrl();
                    break;
                }
                case "天翼售后": {
                    urlService = bean.getUrl();
                    break;
                }
                // An entry with an unknown title is skipped; continue here has the same effect as
                // break, because the switch is the last statement in the loop.
                default: {
                    // 不处理
                    continue;
                }
            }
        }

    }

    /**
     * Every gated handler below follows this order. A logged-out user goes to login. A user
     * without a village opens PerfectUserInfoActivity in TYPE_PERFECT mode. A user who is not
     * validated gets the not_validate toast. Only a user who passes all three reaches the target
     * screen, here KeyListActivity.
     */
    @OnClick(R.id.ty_open_door_layout)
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

    @OnClick(R.id.tyfk_layout)
    public void visitor() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            // Same gate as door, but a validated user reaches KeyListShareActivity instead of
            // KeyListActivity.
            Intent intent = new Intent(getActivity(), KeyListShareActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tykj_layout)
    public void home() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            // BaseWebActivity receives the page title, the URL stored by setInfo for that title,
            // and a blue bar colour. The internet, smart, pay and meal handlers repeat this with
            // their own title and field.
            Intent intent = new Intent(getActivity(), BaseWebActivity.class);
            intent.putExtra("title", "天翼看家");
            intent.putExtra("URL", urlHome);
            intent.putExtra("barColor", BaseActivity.BLUE);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tykd_layout)
    public void internet() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), BaseWebActivity.class);
            intent.putExtra("title", "天翼网络");
            intent.putExtra("URL", urlInternet);
            intent.putExtra("barColor", BaseActivity.BLUE);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ty_smart_layout)
    public void smart() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), BaseWebActivity.class);
            intent.putExtra("title", "天翼智能");
            intent.putExtra("URL", urlSmart);
            intent.putExtra("barColor", BaseActivity.BLUE);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ty_pay_layout)
    public void pay() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), BaseWebActivity.class);
            intent.putExtra("title", "天翼支付");
            intent.putExtra("URL", urlPay);
            intent.putExtra("barColor", BaseActivity.BLUE);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tytc_layout)
    public void meal() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), BaseWebActivity.class);
            intent.putExtra("title", "天翼套餐");
            intent.putExtra("URL", urlMeal);
            intent.putExtra("barColor", BaseActivity.BLUE);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tysh_layout)
    public void service() {
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
        } else {
            // Unlike the other handlers in this group, this one opens TyServiceListActivity and
            // passes it no URL.
            Intent intent = new Intent(getActivity(), TyServiceListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Not gated: it reopens MainActivity with key_tab set to FIRST_TAB, so the user can return
     * regardless of login state.
     */
    @OnClick(R.id.back_arrow_img)
    public void back() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("key_tab", MainActivity.FIRST_TAB);
        startActivity(intent);
    }
}
