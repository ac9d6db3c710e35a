/*
 * Lists questionnaires and opens one either for answering or for viewing results. The list is
 * requested once in onCreate and again whenever QuestionDetailActivity closes with RESULT_OK,
 * which that screen sets after a successful submit. onSuccessList replaces the rows each time.
 * Each row's tap passes the questionnaire's id and type to the detail screen.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.QuestionListBean;
import com.mellarex.dajiaxiaojia.presenter.QuestionPresenter;
import com.mellarex.dajiaxiaojia.view.IQuestionView;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷调查列表，点一条进入答题或查看结果
 */
public class QuestionActivity extends BaseActivity<QuestionPresenter, IQuestionView> implements IQuestionView {

    /**
     * Request code for QuestionDetailActivity; a submitted questionnaire reloads the list.
     */
    public static final int REQUEST_CODE_DETAIL = 1;

    private PullToRefreshListView mListView;

    private List<QuestionListBean> mList = new ArrayList<>();
    private QuestionAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        initTitleBar("问卷调查");

        mListView = (PullToRefreshListView) findViewById(R.id.list_view);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_green, null);
        mListView.setEmptyView(emptyView);
        // DISABLED turns off both pull gestures, so the list reloads only through onCreate and
        // onActivityResult, and there is no paging.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new QuestionAdapter();
        mListView.setAdapter(mAdapter);

        mPresenter.requestList();
    }

    @Override
    protected Class<QuestionPresenter> getPresenterClass() {
        return QuestionPresenter.class;
    }

    @Override
    protected Class<IQuestionView> getViewClass() {
        return IQuestionView.class;
    }

    @Override
    public void onSuccessList(List<QuestionListBean> list) {
        // The list is cleared even when the result is null, so a null answer empties the screen
        // and shows the empty view instead of leaving stale rows.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: leaving the detail screen with back returns RESULT_CANCELED,
        // which does not trigger a reload.
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == RESULT_OK) {
            mPresenter.requestList();
        }
    }

    class QuestionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled; the ViewHolder kept in the tag avoids repeating the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(QuestionActivity.this).inflate(R.layout.list_view_question, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(holder, position);
            return convertView;
        }

        private void initItem(ViewHolder holder, int position) {
            final QuestionListBean bean = mList.get(position);
            // The listener is set again on every bind so a recycled row opens the questionnaire it
            // now shows.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(QuestionActivity.this, QuestionDetailActivity.class);
                    intent.putExtra(QuestionDetailActivity.KEY_ID, bean.getId());
                    // The type lets the detail screen decide between answering and showing
                    // results; QuestionDetailActivity treats 1 as already submitted.
                    intent.putExtra(QuestionDetailActivity.KEY_TYPE, bean.getType());
                    // Started for a result under REQUEST_CODE_DETAIL so onActivityResult can
                    // recognise this screen's return.
                    startActivityForResult(intent, REQUEST_CODE_DETAIL);
                }
            });
            // Binding a recycled row loads the new image into the same ImageView, replacing the
            // request made for the row's previous item.
            Glide.with(QuestionActivity.this).load(bean.getImg()).fitCenter().into(holder.questionImg);
            holder.nameTxt.setText(bean.getName());
            holder.timeTxt.setText(bean.getCreatetime());
        }
    }

    /**
     * Holds the child views of one questionnaire row.
     */
    class ViewHolder {
        RelativeLayout layout;
        ImageView questionImg;
        TextView nameTxt;
        TextView timeTxt;

        public ViewHolder(View view) {
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            questionImg = (ImageView) view.findViewById(R.id.question_img);
            nameTxt = (TextView) view.findViewById(R.id.name_txt);
            timeTxt = (TextView) view.findViewById(R.id.time_txt);
        }
    }
}
