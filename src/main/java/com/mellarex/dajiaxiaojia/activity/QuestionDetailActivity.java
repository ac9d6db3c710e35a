/*
 * Shows one questionnaire as a column of single-choice questions built at runtime inside
 * mQuestionLayout. The intent's type chooses between loading open questions, which arrive in
 * initUI, and loading the user's submitted answers, which arrive in submitted. Each question adds
 * one RadioGroup to mGroups at the same index as its AskBean in mList, and submit relies on that
 * pairing to read one choice per question. After a successful submit the screen returns RESULT_OK
 * and closes, which makes the questionnaire list reload.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.AskBean;
import com.mellarex.dajiaxiaojia.presenter.QuestionDetailPresenter;
import com.mellarex.dajiaxiaojia.view.IQuestionDetailView;
import com.mellarex.dajiaxiaojia.widget.dialog.BarChartDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 问卷详情：未提交的逐题单选后提交；已提交的显示自己的选择，点题目看统计图
 */
public class QuestionDetailActivity extends BaseActivity<QuestionDetailPresenter, IQuestionDetailView> implements IQuestionDetailView {

    public static final String KEY_ID = "key_id";
    public static final String KEY_TYPE = "key_type";
    // 已提交过的问卷
    public static final int TYPE_SUBMITTED = 1;

    private LinearLayout mQuestionLayout;
    private TextView mSubmitTxt;

    private int mId;
    private List<AskBean> mList = new ArrayList<>();
    // 每题的选项组，与mList一一对应
    private List<RadioGroup> mGroups = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        initTitleBar("问卷调查");

        mQuestionLayout = (LinearLayout) findViewById(R.id.question_layout);
        mSubmitTxt = (TextView) findViewById(R.id.submit_txt);
        mSubmitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // A missing id falls back to 0. Any type other than TYPE_SUBMITTED, including a missing
        // one, loads the questions for answering.
        mId = getIntent().getIntExtra(KEY_ID, 0);
        if (getIntent().getIntExtra(KEY_TYPE, 0) == TYPE_SUBMITTED) {
            mPresenter.submitted(mId);
        } else {
            mPresenter.requestInfo(mId);
        }
    }

    @Override
    protected Class<QuestionDetailPresenter> getPresenterClass() {
        return QuestionDetailPresenter.class;
    }

    @Override
    protected Class<IQuestionDetailView> getViewClass() {
        return IQuestionDetailView.class;
    }

    // 添加一道题：题目和选项，已提交的勾上自己的选择且不能再选
    private void addQuestion(final AskBean bean, boolean submitted) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_question, mQuestionLayout, false);
        TextView titleTxt = (TextView) view.findViewById(R.id.title_txt);
        RadioGroup group = (RadioGroup) view.findViewById(R.id.option_group);
        // The number comes from mGroups.size() before this group is added, so the first question
        // reads "1、" and the third "3、"; the lists must be cleared first for numbering to restart
        // at 1.
        titleTxt.setText((mGroups.size() + 1) + "、" + bean.getTitle());
        for (String option : bean.getContent()) {
            RadioButton button = new RadioButton(this);
            // Each button gets a generated id because RadioGroup tracks the checked button by id,
            // and getCheckedRadioButtonId could not tell buttons apart without distinct ids.
            button.setId(View.generateViewId());
            button.setText(option);
            group.addView(button);
            if (submitted) {
                // An option is ticked when its text equals one of the user's recorded choices, so
                // matching is by option text, not by position.
                button.setChecked(Arrays.asList(bean.getUserchoose()).contains(option));
                button.setEnabled(false);
            }
        }
        if (submitted) {
            // 点题目查看统计图
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new BarChartDialog(QuestionDetailActivity.this, bean).show();
                }
            });
        }
        mGroups.add(group);
        mQuestionLayout.addView(view);
    }

    @Override
    public void initUI(List<AskBean> list) {
        // All three are cleared together so mList, mGroups and the views keep the same length and
        // line up index for index.
        mList.clear();
        mGroups.clear();
        mQuestionLayout.removeAllViews();
        mList.addAll(list);
        for (AskBean bean : list) {
            addQuestion(bean, false);
        }
        mSubmitTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void submitted(List<AskBean> list) {
        // Only the groups and views are rebuilt here; mList is left as it was, and the submit
        // button is hidden so no submit is offered for an answered questionnaire.
        mGroups.clear();
        mQuestionLayout.removeAllViews();
        for (AskBean bean : list) {
            addQuestion(bean, true);
        }
        mSubmitTxt.setVisibility(View.GONE);
    }

    // 每题一个选择，以[{questionId, content}]提交
    private void submit() {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < mList.size(); i++) {
                RadioGroup group = mGroups.get(i);
                // -1 means no button is checked. With three questions and the second unanswered,
                // the toast asks for question 2 and nothing is sent.
                if (group.getCheckedRadioButtonId() == -1) {
                    showToast("请回答第" + (i + 1) + "题");
                    return;
                }
                RadioButton button = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
                JSONObject object = new JSONObject();
                object.put("questionId", mList.get(i).getId());
                // The chosen option's text is sent, not its index, giving one entry per question
                // such as {"questionId": 7, "content": "<option text>"}.
                object.put("content", button.getText().toString());
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.submit(array.toString(), mId);
    }

    @Override
    public void submitSuccess() {
        showToast("提交成功");
        // RESULT_OK is what makes QuestionActivity reload its list once this screen closes.
        setResult(RESULT_OK);
        finish();
        initFinishActivityAnimation();
    }
}
