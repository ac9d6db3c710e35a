/*
 * Shows one repair request or complaint and offers the actions its state allows. The id and type
 * come from the intent; the type picks the title, and both are sent with every presenter call.
 * initUI fills the text fields, shows cancel only for pending records and the rate button only for
 * finished, unrated ones, and rebuilds the picture grid. Cancelling goes through a confirmation
 * dialog and rating through an input dialog. A successful rating reloads the record, a successful
 * cancel closes the screen, and both set RESULT_OK.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.RepairDetailBean;
import com.mellarex.dajiaxiaojia.presenter.RepairDetailPresenter;
import com.mellarex.dajiaxiaojia.view.IRepairDetailView;
import com.mellarex.dajiaxiaojia.widget.dialog.CommentDialog;
import com.mellarex.dajiaxiaojia.widget.dialog.CommonDialog;
import com.mellarex.dajiaxiaojia.widget.showPictures.ShowPicListActivity;

import java.util.ArrayList;

/**
 * 报修/投诉详情：待处理可取消，已完成可评价
 */
public class RepairDetailActivity extends BaseActivity<RepairDetailPresenter, IRepairDetailView>
        implements IRepairDetailView {

    public static final String KEY_ID = "key_id";
    public static final String KEY_TYPE = "key_type";

    // 记录状态：-1 已取消，1 待处理，2~4 处理中，5 已完成
    public static final int TYPE_CANCEL = -1;
    public static final int TYPE_WAIT = 1;
    public static final int TYPE_CLEAR = 5;

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.type_txt)
    TextView mTypeTxt;
    @BindView(R.id.status_txt)
    TextView mStatusTxt;
    @BindView(R.id.user_txt)
    TextView mUserTxt;
    @BindView(R.id.time_txt)
    TextView mTimeTxt;
    @BindView(R.id.content_txt)
    TextView mContentTxt;
    @BindView(R.id.suggest_txt)
    TextView mSuggestTxt;
    @BindView(R.id.grid_layout)
    GridLayout mPicLayout;
    @BindView(R.id.recall_txt)
    TextView mRecallTxt;
    @BindView(R.id.result_txt)
    TextView mResultTxt;
    @BindView(R.id.comment_txt)
    TextView mCommentTxt;
    @BindView(R.id.cancel_txt)
    TextView mCancelTxt;
    @BindView(R.id.comment_btn_txt)
    TextView mCommentBtn;

    private int mId;
    // 0 报修，1 投诉建议
    private int mType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_detail);
        // The bind must follow setContentView, because ButterKnife looks the ids up in the layout
        // already set on the activity.
        ButterKnife.bind(this);
        mId = getIntent().getIntExtra(KEY_ID, 0);
        // A missing type falls back to a repair; only VALUE_ADVICE switches the title to the
        // complaint wording.
        mType = getIntent().getIntExtra(KEY_TYPE, RepairPublishActivity.VALUE_REPAIR);
        if (mType == RepairPublishActivity.VALUE_ADVICE) {
            initTitleBar("投诉建议详情");
        } else {
            initTitleBar("报修详情");
        }
        mPresenter.requestDetail(mId, mType);
    }

    @Override
    protected Class<RepairDetailPresenter> getPresenterClass() {
        return RepairDetailPresenter.class;
    }

    @Override
    protected Class<IRepairDetailView> getViewClass() {
        return IRepairDetailView.class;
    }

    @Override
    public void initUI(final RepairDetailBean data) {
        mTypeTxt.setText("类型：" + data.getType());
        mStatusTxt.setText(data.getStatusStr());
        mUserTxt.setText("联系人：" + data.getUserName() + "  " + data.getPhone());
        mTimeTxt.setText("时间：" + data.getTime());
        mContentTxt.setText(data.getContent());
        mSuggestTxt.setText("要求：" + data.getSuggest());
        mRecallTxt.setText("处理人：" + data.getRecall());
        mResultTxt.setText("处理结果：" + data.getResult());
        // 已评价的显示评价内容
        if (data.getCommentStatus() == 1) {
            mCommentTxt.setText("评价：" + data.getComment());
            mCommentTxt.setVisibility(View.VISIBLE);
        } else {
            mCommentTxt.setVisibility(View.GONE);
        }
        // 待处理的可以取消，已完成未评价的可以评价
        mCancelTxt.setVisibility(data.getStatus() == TYPE_WAIT ? View.VISIBLE : View.GONE);
        // Examples: status 1 shows only cancel; status 5 with commentStatus 0 shows only the rate
        // button; status 3 or -1 shows neither.
        mCommentBtn.setVisibility(data.getStatus() == TYPE_CLEAR && data.getCommentStatus() != 1 ? View.VISIBLE : View.GONE);

        // The grid is emptied first because initUI runs again after a rating, and the images would
        // otherwise be added a second time.
        mPicLayout.removeAllViews();
        // This return comes after the text and button updates, so a record without pictures still
        // shows everything else, with an empty grid.
        if (data.getPics() == null) {
            return;
        }
        for (int i = 0; i < data.getPics().size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_item_img, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.img);
            Glide.with(this)
                    .load(data.getPics().get(i))
                    .into(imageView);
            mPicLayout.addView(view);
            // The loop index is copied into a final local so the click listener can use it, and
            // each image opens the viewer at its own position.
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RepairDetailActivity.this, ShowPicListActivity.class);
                    // The viewer receives a new list holding all the picture URLs, plus the index
                    // of the tapped one.
                    intent.putStringArrayListExtra("key_pic_list", new ArrayList<>(data.getPics()));
                    intent.putExtra("key_index", finalI);
                    // From Lollipop on, the tapped view is used for a shared-element transition
                    // named "shareName"; older versions open the viewer without it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(RepairDetailActivity.this, v, "shareName").toBundle());
                    } else {
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @OnClick(R.id.cancel_txt)
    public void cancel() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setOkColor(CommonDialog.GREEN);
        dialog.setContent("确认取消？");
        dialog.setListener(new CommonDialog.ClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                // Only OK sends the change, which moves the record to TYPE_CANCEL; the dialog's
                // cancel button sends nothing.
                mPresenter.change(mId, mType, TYPE_CANCEL);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.comment_btn_txt)
    public void comment() {
        CommentDialog dialog = new CommentDialog(this);
        dialog.setTitle("评价");
        dialog.setListener(new CommentDialog.CommentListener() {
            @Override
            public void onSubmit(String comment) {
                // The text entered in the dialog is sent together with the record's id and type.
                mPresenter.comment(mId, mType, comment);
            }
        });
        dialog.show();
    }

    @Override
    public void commentSuccess() {
        // 重新加载，显示评价
        setResult(RESULT_OK);
        // RESULT_OK was set above, so the caller still gets it when the user later leaves this
        // screen.
        mPresenter.requestDetail(mId, mType);
    }

    @Override
    public void cancelSuccess() {
        // RESULT_OK is set before finish() so the calling screen receives it.
        setResult(RESULT_OK);
        finish();
        initFinishActivityAnimation();
    }
}
