/*
 * Shows the current user's profile header and a menu of personal entries. initMineInfo fills the
 * avatar, name, community, phone and points from the UserBean held by AppInfo, or resets them to a
 * logged-out state. It runs on every onResume and whenever the fragment is shown again after being
 * hidden, because a hide/show swap does not trigger onResume. Most menu taps pass the same login,
 * community and validation checks before opening their screen; settings needs only login. The
 * header background is decoded, cropped by ImageCrop using a 330dp width against the screen width,
 * and its layout is handed to PullZoomScrollView.
 */
package com.mellarex.dajiaxiaojia.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.activity.AddressListActivity;
import com.mellarex.dajiaxiaojia.activity.IntegralActivity;
import com.mellarex.dajiaxiaojia.activity.KeyListActivity;
import com.mellarex.dajiaxiaojia.activity.NoticeListActivity;
import com.mellarex.dajiaxiaojia.activity.PerfectUserInfoActivity;
import com.mellarex.dajiaxiaojia.activity.RepairListActivity;
import com.mellarex.dajiaxiaojia.activity.RepairPublishActivity;
import com.mellarex.dajiaxiaojia.activity.SettingActivity;
import com.mellarex.dajiaxiaojia.activity.WaterRepairOrderListActivity;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseFragment;
import com.mellarex.dajiaxiaojia.model.bean.UserBean;
import com.mellarex.dajiaxiaojia.presenter.FifthTabPresenter;
import com.mellarex.dajiaxiaojia.utils.StringUtil;
import com.mellarex.dajiaxiaojia.view.IFifthTabView;
import com.mellarex.dajiaxiaojia.widget.glide.GlideCircleTransform;
import com.mellarex.dajiaxiaojia.widget.pullZoom.PullZoomScrollView;

public class FifthTabFragment extends BaseFragment<FifthTabPresenter, IFifthTabView> implements IFifthTabView {
    @BindView(R.id.bg_img_layout)
    RelativeLayout mBgImgLayout;

    @BindView(R.id.scroll_view)
    PullZoomScrollView mScrollView;

    @BindView(R.id.bg_img)
    ImageView mBgImg;

    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.name_txt)
    TextView mNameTxt;
    @BindView(R.id.region_txt)
    TextView mRegionTxt;
    @BindView(R.id.integral_txt)
    TextView mIntegralTxt;
    @BindView(R.id.phone_txt)
    TextView mPhoneTxt;
    /**
     * Unbinder from onCreateView, released in onDestroy.
     */
    private Unbinder mBinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_fifth_tab, null);
        mBinder = ButterKnife.bind(this, view);
        // Runs after binding because it uses the bound mScrollView, mBgImgLayout and mBgImg.
        initPullZoomScrollView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume so that data changed while another activity was in front is
        // shown on return.
        initMineInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged also fires with true when the fragment is hidden; only the change to
        // visible reloads.
        if (!hidden) {
            initMineInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinder.unbind();
    }

    private void initMineInfo() {
        if (AppInfo.isLogin(getActivity())) {
            // The profile is read from AppInfo each time and not cached in a field of this
            // fragment.
            UserBean userBean = AppInfo.getUserBean(getActivity());

            // Glide loads the avatar and GlideCircleTransform crops it to a circle; the default
            // head shows both while loading and if the load fails.
            Glide.with(this)
                    .load(userBean.getAvatar())
                    .transform(new GlideCircleTransform(getActivity()))
                    .placeholder(R.mipmap.user_head_default)
                    .error(R.mipmap.user_head_default)
                    .into(mHeadImg);
            /**小区**/
            String regionName = userBean.getVillageName();
            // When StringUtil.isNull reports no community name, the row is hidden entirely instead
            // of showing the label with an empty value; the phone row below follows the same rule.
            if (StringUtil.isNull(regionName)) {
                mRegionTxt.setVisibility(View.GONE);
            } else {
                mRegionTxt.setVisibility(View.VISIBLE);
                mRegionTxt.setText("小区：" + regionName);
            }

            /**手机**/
            String phoneStr = userBean.getPhone();
            if (StringUtil.isNull(phoneStr)) {
                mPhoneTxt.setVisibility(View.GONE);
            } else {
                mPhoneTxt.setVisibility(View.VISIBLE);
                mPhoneTxt.setText("手机：" + phoneStr);
            }

            /**姓名**/
            String nameStr = userBean.getTrueName();
            // The name is set without an empty check, unlike the community and phone rows.
            mNameTxt.setText(nameStr);

            int integerCount = userBean.getIntegral();
            // Points are turned into a String because TextView.setText(int) would treat the number
            // as a string resource id.
            mIntegralTxt.setText(String.valueOf(integerCount));
        } else {
            // The logged-out branch resets every field so data from an earlier session does not
            // stay on screen after logout.
            mHeadImg.setImageResource(R.mipmap.user_head_default);
            mRegionTxt.setVisibility(View.GONE);
            mPhoneTxt.setVisibility(View.GONE);
            mNameTxt.setText("未登录");
            mIntegralTxt.setText("0");
        }
    }


    @Override
    protected Class<FifthTabPresenter> getPresenterClass() {
        return FifthTabPresenter.class;
    }

    @Override
    protected Class<IFifthTabView> getViewClass() {
        return IFifthTabView.class;
    }

    @OnClick(R.id.mine_integral_layout)
    public void integer() {
        if (!AppInfo.isLogin(getActivity())) {//如果没登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {//如果还未填写小区信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {//判断审核状态
            showToast(getString(R.string.not_validate));
        } else {
            // Same IntegralActivity as the points-mall tile on the other tab, behind the same
            // checks.
            Intent intent = new Intent(getActivity(), IntegralActivity.class);
            startActivity(intent);
        }
    }

    @OnClick({R.id.head_img, R.id.mine_setup_layout})
    public void setting() {
        // The avatar and settings both land here, and only login is required, with no community or
        // review check.
        if (!AppInfo.isLogin(getActivity())) {//如果没登录
            skipToLogin();
        } else {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.notice_layout)
    public void notice() {
        if (!AppInfo.isLogin(getActivity())) {//如果没登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {//如果还未填写小区信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {//判断审核状态
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), NoticeListActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.repair_layout)
    public void repair() {
        if (!AppInfo.isLogin(getActivity())) {//如果没登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {//如果还未填写小区信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {//判断审核状态
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), RepairListActivity.class);
            // Repair and advice share RepairListActivity; key_type is
            // RepairPublishActivity.VALUE_REPAIR here and VALUE_ADVICE in advice().
            intent.putExtra("key_type", RepairPublishActivity.VALUE_REPAIR);
            startActivity(intent);
        }
    }

    @OnClick(R.id.advice_layout)
    public void advice() {
        if (!AppInfo.isLogin(getActivity())) {//如果没登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {//如果还未填写小区信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {//判断审核状态
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), RepairListActivity.class);
            intent.putExtra("key_type", RepairPublishActivity.VALUE_ADVICE);
            startActivity(intent);
        }
    }

    @OnClick(R.id.key_layout)
    public void myKey() {
        if (!AppInfo.isLogin(getActivity())) {//如果没登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {//如果还未填写小区信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {//判断审核状态
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), KeyListActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.address_layout)
    public void myAddress() {
        if (!AppInfo.isLogin(getActivity())) {//如果没登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {//如果还未填写小区信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {//判断审核状态
            showToast(getString(R.string.not_validate));
        } else {
            Intent intent = new Intent(getActivity(), AddressListActivity.class);
            // AddressListActivity is opened in TYPE_MANAGE mode.
            intent.putExtra("key_type", AddressListActivity.TYPE_MANAGE);
            startActivity(intent);
        }
    }

    @OnClick(R.id.water_repair_layout)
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
            // This opens WaterRepairOrderListActivity, a different screen from the
            // WaterRepairListActivity used by the service tiles.
            Intent intent = new Intent(getActivity(), WaterRepairOrderListActivity.class);
            startActivity(intent);
        }
    }

    private void initPullZoomScrollView() {
        // PullZoomScrollView receives the background layout, not mBgImg, through its mHeadView
        // field.
        mScrollView.mHeadView = mBgImgLayout;
        // The full mine_bg resource is decoded, then cropped, and only then set on mBgImg.
        mBgImg.setImageBitmap(ImageCrop(BitmapFactory.decodeResource(getResources(), R.mipmap.mine_bg)));

    }

    /**
     * @param bitmap 原图
     * @return 裁剪后的图像，该图像的高是根据屏幕的宽度，和图片的高计算的
     */
    public Bitmap ImageCrop(Bitmap bitmap) {
        // The crop first derives radioBgFloat as dp2px(330) divided by the screen width. On a
        // 480dpi screen 330dp is 990px, and with a 1080px screen width the ratio is about 0.917.
        // The target height finalH is the source height times that ratio, and its size against h
        // picks the branch below.
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        int retX;
        int retY;
        int differentValue = 0;

        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);

        //背景图：屏幕宽幅参数
        float radioBgFloat = dp2px(330, getActivity()) / (float) metric.widthPixels;
        //改变设置的宽高
        int finalH = (int) (h * radioBgFloat);
        // Ratio below 1: keep the full width and cut the extra height equally from top and bottom.
        // A 1000x1000 source gives finalH 916 (916.6 truncated), a difference of 84, so a 1000x916
        // region is taken starting at y=42.
        if (h > finalH) {   //高大于最终高
            differentValue = h - finalH;

            retY = differentValue / 2;
            retX = 0;
        } else {            //反之
            // Ratio of 1 or more, meaning 330dp is at least as wide as the screen: keep the full
            // height and trim the width to h divided by the ratio, centred. With ratio 1.25, a
            // 1000x800 source needs width 640, a difference of 360 and retX 180, giving a 640x800
            // region from x=180.
            differentValue = w - (int) (h / radioBgFloat);

            retX = differentValue / 2;

            retY = 0;
            // 在图片内裁剪：去掉两边，高取原图的高
            w = w - 2 * retX;
            finalH = h;
        }
        // A null matrix with filtering off copies the chosen region pixel for pixel, without
        // scaling.
        return Bitmap.createBitmap(bitmap, retX, retY, w,
                finalH, null, false);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dp2px(float dpValue, Context context) {
        // densityDpi is a float here, so densityDpi / 160 keeps its fraction (2.75 at 440dpi), and
        // adding 0.5 before the int cast rounds to the nearest pixel: 330dp at 440dpi is 907.5 +
        // 0.5, which gives 908px.
        final float densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        return (int) (dpValue * (densityDpi / 160) + 0.5f);
    }
}
