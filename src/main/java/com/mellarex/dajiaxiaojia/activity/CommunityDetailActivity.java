/*
 * Shows one community activity passed in by the starting intent and lets the user join it.
 * onCreate inflates and binds the layout, reads the bean, and then initUI copies the bean's fields
 * into the views and sets the join button's label and clickability from its status. A tap on the
 * button asks the presenter to join, and the presenter reports back through joinSuccess, which
 * shows a toast and closes the screen.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.CommunityDetailBean;
import com.mellarex.dajiaxiaojia.presenter.CommunityDetailPresenter;
import com.mellarex.dajiaxiaojia.view.ICommunityDetailView;

public class CommunityDetailActivity extends BaseActivity<CommunityDetailPresenter, ICommunityDetailView> implements ICommunityDetailView {

    /**
     * Intent extra key under which callers put the CommunityDetailBean; onCreate reads it back
     * with getSerializableExtra.
     */
    public static final String KEY_BEAN = "key_bean";

    //活动图片
    @BindView(R.id.img)
    ImageView mImg;
    //标题
    @BindView(R.id.title_edit)
    EditText mTitleEdit;
    //地址
    @BindView(R.id.address_edit)
    EditText mAddressEdit;
    //起始时间
    @BindView(R.id.start_time_edit)
    TextView mStartTimeEdit;
    //结束时间
    @BindView(R.id.end_time_edit)
    TextView mEndTimeEdit;
    //截止报名时间
    @BindView(R.id.end_edit)
    EditText mEndEdit;
    //人数
    @BindView(R.id.limit_num_edit)
    EditText mLimitNumEdit;
    //参与方式
    @BindView(R.id.mode_edit)
    EditText mModeEdit;
    //活动介绍
    @BindView(R.id.introduce_edit)
    EditText mIntroduceEdit;
    //发起人
    @BindView(R.id.initiator_txt)
    TextView mInitiatorEdit;
    //参与人数
    @BindView(R.id.current_num)
    TextView mCurrentNum;
    //参与按钮
    @BindView(R.id.submit_txt)
    TextView mSubmitTxt;

    private CommunityDetailBean mBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        ButterKnife.bind(this);
        initTitleBar("活动详情");
        setBarColor(PINK);
        // The intent must carry a bean under KEY_BEAN, as the list screen's row click does,
        // because initUI reads mBean without a null check.
        mBean = (CommunityDetailBean) getIntent().getSerializableExtra(KEY_BEAN);
        initUI();
    }

    public void initUI() {
        // The same image is used as the placeholder while loading and as the error fallback, so
        // the slot shows a picture even when the URL fails.
        Glide.with(this).load(mBean.getImgUrl()).placeholder(R.mipmap.icon_circle1_1).error(R.mipmap.icon_circle1_1).into(mImg);
        mTitleEdit.setText(mBean.getTitle());
        mAddressEdit.setText(mBean.getActAddress());
        mStartTimeEdit.setText("起始时间："+mBean.getActStartTime());
        mEndTimeEdit.setText("结束时间："+mBean.getActEndTime());
        mEndEdit.setText(mBean.getEndTime());
        mLimitNumEdit.setText(String.valueOf(mBean.getLimitNum()));
        mModeEdit.setText(mBean.getActMode());
        mIntroduceEdit.setText(mBean.getContent());
        mInitiatorEdit.setText("发起人："+mBean.getInitiator());
        mCurrentNum.setText("参与人数："+String.valueOf(mBean.getCurrentNum()));
        // Status 0 shows the already-joined label and turns clicks off; any other value offers
        // joining. This runs after ButterKnife.bind, whose setOnClickListener makes the view
        // clickable, so the setClickable(false) here is the call that sticks.
        if (mBean.getStatus() == 0){
            mSubmitTxt.setText("您已参加");
            mSubmitTxt.setClickable(false);
        }else {
            mSubmitTxt.setText("我要参加");
            mSubmitTxt.setClickable(true);
        }
    }

    @Override
    protected Class<CommunityDetailPresenter> getPresenterClass() {
        return CommunityDetailPresenter.class;
    }

    @Override
    protected Class<ICommunityDetailView> getViewClass() {
        return ICommunityDetailView.class;
    }

    //参与活动
    @OnClick(R.id.submit_txt)
    public void join() {
        // Sends the bean's id and false to the presenter; on success the result comes back through
        // joinSuccess.
        mPresenter.join(mBean.getId(),false);
    }

    @Override
    public void joinSuccess() {
        showToast("参与活动成功");
        finish();
        initFinishActivityAnimation();
    }
}
