/*
 * Rates one store order on two five-star scales, delivery speed and service attitude. Tapping the
 * title-bar button sends both levels, with the order number, to the presenter. Each star tap
 * stores its level and repaints that row through setStars. Both levels start at 5, so submitting
 * without tapping any star sends 5 and 5. submitSuccess closes the screen with RESULT_OK.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.presenter.CommentPresenter;
import com.mellarex.dajiaxiaojia.view.ICommentView;

/**
 * 店铺订单评价：配送速度和服务态度各1-5星，标题栏右侧提交
 */
public class CommentActivity extends BaseActivity<CommentPresenter, ICommentView> implements ICommentView {

    /**
     * Intent extras: the order number, plus the store name and the image source shown at the top.
     */
    public static final String KEY_SN = "key_sn";
    public static final String KEY_STORE_NAME = "key_store_name";
    public static final String KEY_STORE_IMG = "key_store_img";
    // 星级对应的文字
    private static final String[] LEVEL_DESC = {"非常差", "不太好", "一般般", "还不错", "非常好"};

    /**
     * Tapping this root layout hides the soft keyboard.
     */
    @BindView(R.id.layout)
    LinearLayout mLayout;
    //店铺图片
    @BindView(R.id.store_img)
    ImageView mStoreImg;
    //店铺名称
    @BindView(R.id.store_title_txt)
    TextView mStoreTitleTxt;
    //配送速度
    @BindView(R.id.speed_start1)
    ImageView mSpeedImg1;
    @BindView(R.id.speed_start2)
    ImageView mSpeedImg2;
    @BindView(R.id.speed_start3)
    ImageView mSpeedImg3;
    @BindView(R.id.speed_start4)
    ImageView mSpeedImg4;
    @BindView(R.id.speed_start5)
    ImageView mSpeedImg5;
    @BindView(R.id.speed_desc_txt)
    TextView mSpeedDescTxt;
    //服务态度
    @BindView(R.id.service_start1)
    ImageView mServiceImg1;
    @BindView(R.id.service_start2)
    ImageView mServiceImg2;
    @BindView(R.id.service_start3)
    ImageView mServiceImg3;
    @BindView(R.id.service_start4)
    ImageView mServiceImg4;
    @BindView(R.id.service_start5)
    ImageView mServiceImg5;
    @BindView(R.id.service_desc_txt)
    TextView mServiceDescTxt;
    //商品
    @BindView(R.id.goods_layout)
    LinearLayout mGoodsLayout;

    // 订单编号
    private String mSn;
    // 星级1-5，默认5星
    private int mSpeedLevel = 5;
    /**
     * Same 1-5 range and default as mSpeedLevel; only the star handlers change either field.
     */
    private int mServiceLevel = 5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        initTitleBar("评价");
        initSettingTxt("提交");

        // Read once; commit sends whatever was passed, or null if the extra is absent.
        mSn = getIntent().getStringExtra(KEY_SN);
        // Glide loads the store image named by the extra into mStoreImg asynchronously.
        Glide.with(this).load(getIntent().getStringExtra(KEY_STORE_IMG)).into(mStoreImg);
        mStoreTitleTxt.setText(getIntent().getStringExtra(KEY_STORE_NAME));
    }

    @Override
    protected Class<CommentPresenter> getPresenterClass() {
        return CommentPresenter.class;
    }

    @Override
    protected Class<ICommentView> getViewClass() {
        return ICommentView.class;
    }

    /**
     * Bound through ButterKnife.bind in onCreate, like the star handlers.
     */
    @OnClick(R.id.layout)
    public void cancelKeyBoard() {
        // The window token of mLayout identifies this screen's window to the input method service.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0); //强制隐藏键盘
    }

    // 前level颗星点亮，其余置灰，并显示对应文字
    private void setStars(ImageView[] stars, TextView desc, int level) {
        // For level 3, stars at indexes 0-2 turn red, stars 3-4 turn grey, and the text becomes
        // LEVEL_DESC[2]. The level must be 1-5, because LEVEL_DESC has five entries and is indexed
        // by level - 1.
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < level ? R.mipmap.icon_stars_red : R.mipmap.icon_stars_grey);
        }
        desc.setText(LEVEL_DESC[level - 1]);
    }

    /**
     * Each of the ten star handlers sets its level field first and then repaints. The array lists
     * the five stars in order, so index i is star i + 1.
     */
    @OnClick(R.id.speed_start1)
    public void speedStart1() {
        mSpeedLevel = 1;
        setStars(new ImageView[]{mSpeedImg1, mSpeedImg2, mSpeedImg3, mSpeedImg4, mSpeedImg5}, mSpeedDescTxt, 1);
    }

    @OnClick(R.id.speed_start2)
    public void speedStart2() {
        mSpeedLevel = 2;
        setStars(new ImageView[]{mSpeedImg1, mSpeedImg2, mSpeedImg3, mSpeedImg4, mSpeedImg5}, mSpeedDescTxt, 2);
    }

    @OnClick(R.id.speed_start3)
    public void speedStart3() {
        mSpeedLevel = 3;
        setStars(new ImageView[]{mSpeedImg1, mSpeedImg2, mSpeedImg3, mSpeedImg4, mSpeedImg5}, mSpeedDescTxt, 3);
    }

    @OnClick(R.id.speed_start4)
    public void speedStart4() {
        mSpeedLevel = 4;
        setStars(new ImageView[]{mSpeedImg1, mSpeedImg2, mSpeedImg3, mSpeedImg4, mSpeedImg5}, mSpeedDescTxt, 4);
    }

    @OnClick(R.id.speed_start5)
    public void speedStart5() {
        mSpeedLevel = 5;
        setStars(new ImageView[]{mSpeedImg1, mSpeedImg2, mSpeedImg3, mSpeedImg4, mSpeedImg5}, mSpeedDescTxt, 5);
    }

    /**
     * The service handlers mirror the speed handlers but write mServiceLevel and mServiceDescTxt.
     */
    @OnClick(R.id.service_start1)
    public void serviceStart1() {
        mServiceLevel = 1;
        setStars(new ImageView[]{mServiceImg1, mServiceImg2, mServiceImg3, mServiceImg4, mServiceImg5}, mServiceDescTxt, 1);
    }

    @OnClick(R.id.service_start2)
    public void serviceStart2() {
        mServiceLevel = 2;
        setStars(new ImageView[]{mServiceImg1, mServiceImg2, mServiceImg3, mServiceImg4, mServiceImg5}, mServiceDescTxt, 2);
    }

    @OnClick(R.id.service_start3)
    public void serviceStart3() {
        mServiceLevel = 3;
        setStars(new ImageView[]{mServiceImg1, mServiceImg2, mServiceImg3, mServiceImg4, mServiceImg5}, mServiceDescTxt, 3);
    }

    @OnClick(R.id.service_start4)
    public void serviceStart4() {
        mServiceLevel = 4;
        setStars(new ImageView[]{mServiceImg1, mServiceImg2, mServiceImg3, mServiceImg4, mServiceImg5}, mServiceDescTxt, 4);
    }

    @OnClick(R.id.service_start5)
    public void serviceStart5() {
        mServiceLevel = 5;
        setStars(new ImageView[]{mServiceImg1, mServiceImg2, mServiceImg3, mServiceImg4, mServiceImg5}, mServiceDescTxt, 5);
    }

    @OnClick(R.id.bar_set_txt)
    public void commit() {
        // No validation is needed here: only the star handlers set the levels, so they always lie
        // within 1-5.
        mPresenter.submit(mSn, mSpeedLevel, mServiceLevel);
    }

    @Override
    public void submitSuccess() {
        showToast("评价成功");
        // Set before finish so that the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
        initFinishActivityAnimation();
    }
}
