/*
 * Lets the user rate the goods of one water-repair order from one to five stars and write a text
 * comment, then hands the rating to the presenter. onCreate reads the order from the KEY_BEAN
 * intent extra and shows its image and title. Each star handler overwrites mLevel and repaints the
 * five star icons and the label, so mLevel always holds the last star tapped. submit sends the
 * order id, goods id, mLevel and the typed text to the presenter. submitSuccess, from the view
 * interface, returns RESULT_OK to the caller and closes the screen.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.WaterRepairOrderListBean;
import com.mellarex.dajiaxiaojia.presenter.WaterRepairCommentPresenter;
import com.mellarex.dajiaxiaojia.utils.StringUtil;
import com.mellarex.dajiaxiaojia.view.IWaterRepairCommentView;

public class WaterRepairCommentActivity extends BaseActivity<WaterRepairCommentPresenter, IWaterRepairCommentView> implements IWaterRepairCommentView {
    @BindView(R.id.layout)
    LinearLayout mLayout;

    @BindView(R.id.goods_img)
    ImageView goodsImg;

    @BindView(R.id.goods_title_txt)
    TextView goodsTitle;

    @BindView(R.id.goods_start1)
    ImageView start1;

    @BindView(R.id.goods_start2)
    ImageView start2;

    @BindView(R.id.goods_start3)
    ImageView start3;

    @BindView(R.id.goods_start4)
    ImageView start4;

    @BindView(R.id.goods_start5)
    ImageView start5;

    @BindView(R.id.goods_desc_txt)
    TextView desc;

    @BindView(R.id.desc_edit)
    EditText descEdit;

    private WaterRepairOrderListBean mBean;
    /**
     * Starts at 5, so submitting without tapping any star sends a rating of 5; each starN handler
     * sets it to N.
     */
    private int mLevel = 5;

    /**
     * The caller must store a Serializable WaterRepairOrderListBean under this key; without it
     * mBean stays null, no goods are shown and submit never reaches the presenter.
     */
    public static final String KEY_BEAN = "key_bean";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_repair_comment);
        // Binding has to follow setContentView, because the bound ids only exist once the layout
        // is inflated; a required view that is not found makes binding fail.
        ButterKnife.bind(this);
        setBarColor(ROYALBLUE);
        initTitleBar("评论");
        // Null when the extra is missing; the null checks here and in submit rely on that.
        mBean = (WaterRepairOrderListBean) getIntent().getSerializableExtra(KEY_BEAN);
        if (mBean != null) {
            Glide.with(this).load(mBean.getGoodsImg()).into(goodsImg);
            goodsTitle.setText(mBean.getGoodsTitle());
        }
    }

    @Override
    protected Class<WaterRepairCommentPresenter> getPresenterClass() {
        return WaterRepairCommentPresenter.class;
    }

    @Override
    protected Class<IWaterRepairCommentView> getViewClass() {
        return IWaterRepairCommentView.class;
    }

    @Override
    public void submitSuccess() {
        // The result is set before finish so the launching screen receives RESULT_OK with its
        // activity result.
        setResult(RESULT_OK);
        finish();
        initFinishActivityAnimation();
    }

    @OnClick(R.id.layout)
    public void cancelKeyBoard() {
        // Uses the root layout's window token, so tapping anywhere on the background dismisses the
        // keyboard opened by descEdit.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0); //强制隐藏键盘
    }

    /**
     * Star handlers share one pattern: starN paints stars 1..N with icon_stars_red and the rest
     * with icon_stars_grey, then sets mLevel to N and the matching label; for example star2 gives
     * red, red, grey, grey, grey and mLevel 2.
     */
    @OnClick(R.id.goods_start1)
    public void star1() {
        start1.setImageResource(R.mipmap.icon_stars_red);
        start2.setImageResource(R.mipmap.icon_stars_grey);
        start3.setImageResource(R.mipmap.icon_stars_grey);
        start4.setImageResource(R.mipmap.icon_stars_grey);
        start5.setImageResource(R.mipmap.icon_stars_grey);

        mLevel = 1;
        desc.setText("非常差");
    }

    @OnClick(R.id.goods_start2)
    public void star2() {
        start1.setImageResource(R.mipmap.icon_stars_red);
        start2.setImageResource(R.mipmap.icon_stars_red);
        start3.setImageResource(R.mipmap.icon_stars_grey);
        start4.setImageResource(R.mipmap.icon_stars_grey);
        start5.setImageResource(R.mipmap.icon_stars_grey);

        mLevel = 2;
        desc.setText("不太好");
    }

    @OnClick(R.id.goods_start3)
    public void star3() {
        start1.setImageResource(R.mipmap.icon_stars_red);
        start2.setImageResource(R.mipmap.icon_stars_red);
        start3.setImageResource(R.mipmap.icon_stars_red);
        start4.setImageResource(R.mipmap.icon_stars_grey);
        start5.setImageResource(R.mipmap.icon_stars_grey);

        mLevel = 3;
        desc.setText("一般般");
    }

    @OnClick(R.id.goods_start4)
    public void star4() {
        start1.setImageResource(R.mipmap.icon_stars_red);
        start2.setImageResource(R.mipmap.icon_stars_red);
        start3.setImageResource(R.mipmap.icon_stars_red);
        start4.setImageResource(R.mipmap.icon_stars_red);
        start5.setImageResource(R.mipmap.icon_stars_grey);

        mLevel = 4;
        desc.setText("还不错");
    }

    @OnClick(R.id.goods_start5)
    public void star5() {
        start1.setImageResource(R.mipmap.icon_stars_red);
        start2.setImageResource(R.mipmap.icon_stars_red);
        start3.setImageResource(R.mipmap.icon_stars_red);
        start4.setImageResource(R.mipmap.icon_stars_red);
        start5.setImageResource(R.mipmap.icon_stars_red);

        mLevel = 5;
        desc.setText("非常好");
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Only text that StringUtil.isNull rejects is blocked, with a toast. Anything else is
        // passed to the presenter, once there is an order (the extra may be absent).
        if (StringUtil.isNull(descEdit.getText().toString())) {
            showToast("说点什么吧！");
        } else if (mBean != null) {
            // The text is read again here rather than reused from the check; with star4 tapped and
            // text "ok", the presenter gets (orderId, goodsId, 4, "ok").
            mPresenter.submit(mBean.getOrderId(), mBean.getGoodsId(), mLevel, descEdit.getText().toString());
        }
    }
}
