/*
 * Shows the details of one repair or cleaning worker and lets the user order, phone the worker, or
 * read comments. onCreate reads an id and a service type from the launching intent, sets the title
 * and service label from the type, then asks mPresenter for the details. The view callbacks
 * requestInfoSuccess and setComment fill the text, avatars and first-comment preview.
 * requestInfoSuccess also stores mBean, which phone() and comments() read, so both do nothing
 * before it arrives. Two tabs swap the content and comment panels and slide a cursor under the
 * chosen tab.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.WaterRepairCommentBean;
import com.mellarex.dajiaxiaojia.model.bean.WaterRepairDetailBean;
import com.mellarex.dajiaxiaojia.presenter.WaterRepairDetailPresenter;
import com.mellarex.dajiaxiaojia.utils.LogUtil;
import com.mellarex.dajiaxiaojia.view.IWaterRepairDetailView;
import com.mellarex.dajiaxiaojia.widget.dialog.CommonDialog;
import com.mellarex.dajiaxiaojia.widget.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity serves as its own view interface; mPresenter is not declared here and is inherited
 * from BaseActivity, which is handed the presenter and view classes through the two getter
 * overrides below.
 */
public class WaterRepairDetailActivity extends BaseActivity<WaterRepairDetailPresenter, IWaterRepairDetailView> implements IWaterRepairDetailView {

    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.name_txt)
    TextView mNameTxt;
    @BindView(R.id.price_txt)
    TextView mPriceTxt;
    @BindView(R.id.service_type_txt)
    TextView mServiceTypeTxt;
    @BindView(R.id.phone_txt)
    TextView mPhoneTxt;
    @BindView(R.id.age_txt)
    TextView mAgeTxt;
    @BindView(R.id.content_txt)
    TextView mContentTxt;
    @BindView(R.id.goods_content_txt)
    TextView mGoodsContentTxt;
    @BindView(R.id.goods_comment_txt)
    TextView mGoodsCommentTxt;
    @BindView(R.id.cursor_layout)
    LinearLayout mCursor;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.comment_layout)
    LinearLayout mCommentLayout;
    @BindView(R.id.comment_layout1)
    LinearLayout mCommentLayout1;
    @BindView(R.id.comment_status_txt)
    TextView mCommentStatusTxt;
    @BindView(R.id.user_head_img)
    ImageView mUserHeadImg;
    @BindView(R.id.nick_name_txt)
    TextView mNickNameTxt;
    @BindView(R.id.comment_txt)
    TextView mCommentTxt;
    @BindView(R.id.service_range_txt)
    TextView mServiceRangeTxt;

    public static final String KEY_ID = "key_id";
    public static final String KEY_TYPE = "key_type";//4-水电维修；5-管道疏通；6-清洁清洗
    public static final String KEY_BEAN = "key_bean";

    private int mId;
    private int mType;
    private WaterRepairDetailBean mBean;
    private String mServiceTypeName;
    /**
     * Tab 1 shows mContentLayout and tab 2 shows mCommentLayout; resetTab reads the old value as
     * the cursor's start before overwriting it.
     */
    private int mTabType = 1;//1,2

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_repair_detail);
        setBarColor(PINK);
        ButterKnife.bind(this);

        // With no id extra, -1 is used and is still sent to requestInfo.
        mId = getIntent().getIntExtra(KEY_ID, -1);
        mType = getIntent().getIntExtra(KEY_TYPE, WaterRepairListActivity.TYPE_SDWX);

        // A type outside the three cases sets no title and leaves mServiceTypeName null, which
        // string concatenation later prints as "null".
        switch (mType) {
            case WaterRepairListActivity.TYPE_SDWX:
                initTitleBar("水电维修");
                mServiceTypeName = "水电维修";
                break;
            case WaterRepairListActivity.TYPE_GDST:
                initTitleBar("管道疏通");
                mServiceTypeName = "管道疏通";
                break;
            case WaterRepairListActivity.TYPE_QJQX:
                initTitleBar("清洁清洗");
                mServiceTypeName = "清洁清洗";
                break;
        }

        // The request goes out last, after ButterKnife.bind, because the callbacks write into the
        // bound views.
        mPresenter.requestInfo(mId);
    }

    @Override
    protected Class<WaterRepairDetailPresenter> getPresenterClass() {
        return WaterRepairDetailPresenter.class;
    }

    @Override
    protected Class<IWaterRepairDetailView> getViewClass() {
        return IWaterRepairDetailView.class;
    }

    @OnClick(R.id.order_layout)
    public void order() {
        // The pay screen gets the same KEY_ID and KEY_TYPE keys, so it reads them with this
        // class's constants.
        Intent intent = new Intent(this, WaterRepairPayActivity.class);
        intent.putExtra(KEY_ID, this.mId);
        intent.putExtra(KEY_TYPE, mType);
        startActivity(intent);
    }

    /**
     * Reads mBean, so this does nothing until requestInfoSuccess has run.
     */
    @OnClick(R.id.phone_layout)
    public void phone() {
        if (mBean == null) {
            return;
        }

        // The number is dialled only from onOk, so cancelling the confirmation does nothing.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setOkColor(CommonDialog.PINK);
        dialog.setListener(new CommonDialog.ClickListener() {
            @Override
            public void onOk() {
                // The number is copied into mPhone here because call() runs either now or later
                // from onRequestPermissionsResult, and both read only this field.
                mPhone = mBean.getPhone();
                boolean hasPermission = (ContextCompat.checkSelfPermission(WaterRepairDetailActivity.this,
                        Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
                if (hasPermission) {
                    call();
                } else {
                    // The rationale check only logs; the permission is requested whether or not it
                    // returns true.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(WaterRepairDetailActivity.this,
                            Manifest.permission.CALL_PHONE)) {
                        LogUtil.logD("多次申请sdcard权限");
                    }
                    ActivityCompat.requestPermissions(WaterRepairDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_PHONE);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setContent("确认拨打" + mBean.getName());
        dialog.show();
    }

    /**
     * Request code matched in onRequestPermissionsResult to tell this request apart from any
     * other.
     */
    public static final int PERMISSION_PHONE = 0X111;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_PHONE) {
            boolean granted = false;
            // An empty result array, as when the request is interrupted, leaves granted false and
            // shows the no-permission toast.
            if (grantResults.length > 0)
                granted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            if (granted) {
                call();
            } else {
                showToast(getString(R.string.no_permission));
            }
        }
    }

    private String mPhone;

    /**
     * Does nothing when no number has been chosen yet; the permission is checked again before
     * ACTION_CALL, which needs CALL_PHONE to start.
     */
    private void call() {
        if (mPhone != null) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhone));
            if (ActivityCompat.checkSelfPermission(WaterRepairDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void requestInfoSuccess(WaterRepairDetailBean bean) {
        mBean = bean;
        // The worker's avatar goes into mUserHeadImg, cropped round, with the default head shown
        // while loading and on failure.
        Glide.with(this)
                .load(bean.getHeadUrl())
                .transform(new GlideCircleTransform(this))
                .placeholder(R.mipmap.user_head_default)
                .error(R.mipmap.user_head_default)
                .into(mUserHeadImg);
        mNameTxt.setText("姓名：" + bean.getName());
        mPriceTxt.setText("价格：￥" + String.valueOf(bean.getPrice()) + "/" + bean.getUnit());
        mServiceTypeTxt.setText("服务类型：" + mServiceTypeName);
        mServiceRangeTxt.setText("服务范围：" + bean.getServiceRange());
        mPhoneTxt.setText("联系电话：" + bean.getPhone());
        mAgeTxt.setText(String.valueOf(bean.getAge()) + "岁|" + bean.getExperience() + "|" + bean.getPlace());
        mContentTxt.setText(bean.getContent());
    }

    @Override
    public void setComment(List<WaterRepairCommentBean> list) {
        // A null list and an empty list are treated the same: the status reads as no comments and
        // the preview row is hidden.
        if (list == null || list.size() == 0) {
            mCommentStatusTxt.setText("暂无评论");
            mCommentLayout1.setVisibility(View.GONE);
        } else {
            mCommentStatusTxt.setText("评论");
            mCommentLayout1.setVisibility(View.VISIBLE);
            // Only the first comment is previewed; its author's avatar goes into mHeadImg, not the
            // mUserHeadImg used for the worker.
            Glide.with(this)
                    .load(list.get(0).getUserHeadImage())
                    .transform(new GlideCircleTransform(this))
                    .placeholder(R.mipmap.user_head_default)
                    .error(R.mipmap.user_head_default)
                    .into(mHeadImg);
            mNickNameTxt.setText(list.get(0).getNickName());
            mCommentTxt.setText(list.get(0).getComment());
        }
    }


    /**
     * Both comment areas open the full list. The list comes from mBean, so nothing opens before
     * requestInfoSuccess. It must be an ArrayList or the cast throws, and it travels as a
     * Serializable extra under "key_list".
     */
    @OnClick({R.id.comment_layout1, R.id.comment_layout2})
    public void comments() {
        if (mBean == null) {
            return;
        }
        Intent intent = new Intent(this, WaterRepairCommentsActivity.class);
        intent.putExtra("key_list", (ArrayList<WaterRepairCommentBean>) mBean.getCommentList());
        startActivity(intent);
    }

    @OnClick(R.id.goods_content_txt)
    public void goods_content() {
        // Clicking the tab that is already selected is ignored, so no animation runs and the
        // visibility does not change.
        if (mTabType != 1) {
            resetTab(1);
            mContentLayout.setVisibility(View.VISIBLE);
            mCommentLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.goods_comment_txt)
    public void goods_comment() {
        if (mTabType != 2) {
            resetTab(2);
            mCommentLayout.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both tab labels are reset to the neutral colour before the chosen one is highlighted.
     * moveCursor must run before mTabType is updated, because its start offset comes from the old
     * tab.
     */
    private void resetTab(int position) {
        mGoodsContentTxt.setTextColor(ContextCompat.getColor(this, R.color.color_txt_2));
        mGoodsCommentTxt.setTextColor(ContextCompat.getColor(this, R.color.color_txt_2));
        switch (position) {
            case 1:
                mGoodsContentTxt.setTextColor(ContextCompat.getColor(this, R.color.color_theme8));
                moveCursor(getPosition(mTabType), getPosition(1));
                mTabType = 1;
                break;
            case 2:
                mGoodsCommentTxt.setTextColor(ContextCompat.getColor(this, R.color.color_theme8));
                moveCursor(getPosition(mTabType), getPosition(2));
                mTabType = 2;
                break;
        }
    }

    private void moveCursor(int fromPosition, int toPosition) {

        // Offsets are pixel deltas from the cursor's laid-out position. setFillAfter keeps the
        // cursor at the end point, because the animation does not move the layout itself; each
        // move therefore starts from the old tab's offset.
        TranslateAnimation animation = new TranslateAnimation(fromPosition, toPosition, 0, 0);
        animation.setDuration(200);
        animation.setFillAfter(true);
        mCursor.startAnimation(animation);
    }

    //获取光标位移
    private int getPosition(final int tab) {
        // The offset is half the screen width times (tab - 1) in integer pixels. For example, with
        // a width of 1080, tab 1 gives 0 and tab 2 gives 540; an odd width of 1081 still gives
        // 540. The height call's result is discarded.
        WindowManager wManager = this.getWindowManager();
        int screenWidth = wManager.getDefaultDisplay().getWidth();
        wManager.getDefaultDisplay().getHeight();
        return screenWidth / 2 * (tab - 1);
    }
}
