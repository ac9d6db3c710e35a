/*
 * Shows community notices as a paged pull-to-refresh list and marks a notice as read when it is
 * opened. onCreate resets the presenter's page counter and asks for the first page. A pull-down
 * resets the counter again and reloads, while a pull-up asks for more without resetting. The
 * presenter answers through setList, which replaces the rows, or appendList, which adds to them,
 * and onRefreshComplete stops the pull spinner. Tapping a row calls openNotice, which reports the
 * read state, flips it locally, then opens either a web page or a dialog with the notice text.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.NoticeListBean;
import com.mellarex.dajiaxiaojia.presenter.NoticeListPresenter;
import com.mellarex.dajiaxiaojia.utils.StringUtil;
import com.mellarex.dajiaxiaojia.view.INoticeListView;
import com.mellarex.dajiaxiaojia.web.BaseWebActivity;
import com.mellarex.dajiaxiaojia.widget.dialog.CommonDialog;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区公告：分页列表，打开一条公告时标记为已读
 */
public class NoticeListActivity extends BaseActivity<NoticeListPresenter, INoticeListView> implements INoticeListView {

    private PullToRefreshListView mListView;

    /**
     * Backing list read by the adapter; it is only changed in place, so the adapter always reads
     * this same instance.
     */
    private List<NoticeListBean> mList = new ArrayList<>();
    private NoticeListAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        initTitleBar("社区公告");

        mListView = (PullToRefreshListView) findViewById(R.id.list_view);
        initListView();

        // The counter is reset before the first request so the initial load starts from the first
        // page. This call passes true, while both pull gestures pass false.
        mPresenter.resetPageNo();
        mPresenter.requestList(true);
    }

    private void initListView() {
        // The list shows this view whenever the adapter reports zero rows, for example when the
        // first page comes back empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_green, null);
        mListView.setEmptyView(emptyView);
        // BOTH enables pull-down to reload from the first page and pull-up to load further pages.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.resetPageNo();
                mPresenter.requestList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // There is no reset here, so the presenter continues from its current page
                // counter; reloading and paging share that one counter.
                mPresenter.requestList(false);
            }
        });
        mAdapter = new NoticeListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<NoticeListPresenter> getPresenterClass() {
        return NoticeListPresenter.class;
    }

    @Override
    protected Class<INoticeListView> getViewClass() {
        return INoticeListView.class;
    }

    @Override
    public void setList(List<NoticeListBean> list) {
        // Clearing before adding makes this a full replacement rather than an append; an empty
        // list leaves the screen on the empty view.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendList(List<NoticeListBean> list) {
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    // 打开公告：有链接的打开网页，否则显示公告内容
    private void openNotice(NoticeListBean bean) {
        // Only unread notices are reported, so opening the same notice again sends no second read
        // request. The bean is marked read at once, without waiting for the request, and the
        // refresh hides that row's unread label.
        if (!bean.isRead()) {
            mPresenter.readNotice(bean.getId());
            bean.setRead(true);
            mAdapter.notifyDataSetChanged();
        }
        // A notice with a URL opens in the web activity under its own title; a notice without one
        // shows its content in a dialog instead.
        if (!StringUtil.isNull(bean.getUrl())) {
            Intent intent = new Intent(this, BaseWebActivity.class);
            intent.putExtra("title", "公告详情");
            intent.putExtra("URL", bean.getUrl());
            intent.putExtra("webTitle", bean.getTitle());
            intent.putExtra("barColor", WHITE);
            intent.putExtra("statusBarWhite", false);
            startActivity(intent);
        } else {
            CommonDialog dialog = new CommonDialog(this);
            dialog.setOkColor(CommonDialog.GREEN);
            dialog.setListener(new CommonDialog.ClickListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onOk() {

                }
            });
            dialog.setContent(bean.getContent());
            dialog.show();
        }
    }

    class NoticeListAdapter extends BaseAdapter {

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
            // The row position doubles as the id, since the rows carry no id of their own here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then recycled; the ViewHolder stored in the tag lets
            // later binds skip the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(NoticeListActivity.this).inflate(R.layout.list_view_notice, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(holder, position);
            return convertView;
        }

        private void initItem(ViewHolder holder, int position) {
            final NoticeListBean bean = mList.get(position);
            // The listener is set again on every bind because a recycled row would otherwise still
            // open the notice it showed before.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNotice(bean);
                }
            });
            holder.titleTxt.setText(bean.getTitle());
            holder.timeTxt.setText(bean.getTime());
            // The status label stays visible only while the notice is unread.
            holder.statusTxt.setVisibility(bean.isRead() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Holds the child views of one row layout so they are looked up only when the row is first
     * inflated.
     */
    class ViewHolder {
        RelativeLayout layout;
        TextView titleTxt;
        TextView timeTxt;
        TextView statusTxt;

        public ViewHolder(View view) {
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            titleTxt = (TextView) view.findViewById(R.id.title_txt);
            timeTxt = (TextView) view.findViewById(R.id.time_txt);
            statusTxt = (TextView) view.findViewById(R.id.status_txt);
        }
    }
}
