/*
 * Shows the signed-in user's repair requests, or their complaints and suggestions, in a
 * pull-to-refresh list, with the type chosen by an intent extra. onCreate reads the type and the
 * user's village name, then asks the presenter for the list. The presenter answers through setList
 * and onRefreshComplete. A pull-down, or a RESULT_OK return from the publish or detail screen,
 * requests the same list again. The adapter and the item binder both read the shared mList, which
 * setList refills in place, and tapping a row opens its detail screen for a result.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.RepairListBean;
import com.mellarex.dajiaxiaojia.presenter.RepairListPresenter;
import com.mellarex.dajiaxiaojia.view.IRepairListView;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的报修 / 我的投诉建议
 */
public class RepairListActivity extends BaseActivity<RepairListPresenter, IRepairListView> implements IRepairListView {
    /**
     * Intent extra key for the list type; a missing extra falls back to the repair list.
     */
    public static final String KEY_TYPE = "key_type";
    /**
     * The request codes let onActivityResult tell the publish and detail screens apart; a
     * RESULT_OK return from either one reloads the list.
     */
    public static final int REQUEST_CODE_PUBLISH = 1;
    public static final int REQUEST_CODE_DETAIL = 2;

    @BindView(R.id.list_view)
    PullToRefreshListView mListView;

    /**
     * Backing list for the adapter. It is refilled in place rather than replaced, because the
     * adapter reads this same instance.
     */
    private List<RepairListBean> mList = new ArrayList<>();
    private RepairListAdapter mAdapter;
    // 0 报修，1 投诉建议
    private int mType = RepairPublishActivity.VALUE_REPAIR;
    private String mRegionTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_list);
        ButterKnife.bind(this);
        // Any value other than VALUE_ADVICE, including the default, gets the repair title.
        mType = getIntent().getIntExtra(KEY_TYPE, RepairPublishActivity.VALUE_REPAIR);
        if (mType == RepairPublishActivity.VALUE_ADVICE) {
            initTitleBar("我的投诉建议");
        } else {
            initTitleBar("我的报修");
        }
        // The region is read once here and reused by every later request, including refreshes.
        mRegionTitle = AppInfo.getUserBean(this).getVillageName();
        initListView();
        // The first load passes true, and every reload below passes false.
        mPresenter.requestList(mType, mRegionTitle, true);
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_green, null);
        mListView.setEmptyView(emptyView);
        // Only pull-down is enabled, which matches the empty pull-up callback; this screen never
        // requests further pages.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestList(mType, mRegionTitle, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        mAdapter = new RepairListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 发布成功或详情里状态有变，重新加载
        if ((requestCode == REQUEST_CODE_PUBLISH || requestCode == REQUEST_CODE_DETAIL) && resultCode == RESULT_OK) {
            mPresenter.requestList(mType, mRegionTitle, false);
        }
    }

    @Override
    protected Class<RepairListPresenter> getPresenterClass() {
        return RepairListPresenter.class;
    }

    @Override
    protected Class<IRepairListView> getViewClass() {
        return IRepairListView.class;
    }

    @Override
    public void setList(List<RepairListBean> list) {
        // Clearing and then adding keeps mList as the same object the adapter counts; an empty
        // result shows the empty view set above.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {
        // Stops the pull-to-refresh indicator that a pull-down started.
        mListView.onRefreshComplete();
    }

    @OnClick(R.id.bar_publish_img)
    public void publish() {
        Intent intent = new Intent(this, RepairPublishActivity.class);
        intent.putExtra(RepairPublishActivity.KEY_TYPE, mType);
        // 从“我的”进入：发布成功后返回 RESULT_OK
        intent.putExtra(RepairPublishActivity.KEY_FROM_TYPE, RepairPublishActivity.TYPE_FROM_MINE);
        startActivityForResult(intent, REQUEST_CODE_PUBLISH);
    }

    private void initItem(ViewHolder holder, int position) {
        // The bean is final so the click listener keeps the item it was bound with.
        final RepairListBean bean = mList.get(position);
        holder.title.setText(bean.getTitle());
        holder.status.setText(bean.getStatus());
        holder.content.setText(bean.getContent());
        holder.region.setText(bean.getRegionTitle());
        holder.time.setText(bean.getTime());
        // A new listener is set on every bind because a reused row must point at its current bean,
        // not the one it first showed.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RepairListActivity.this, RepairDetailActivity.class);
                // The detail screen gets the item id and the list type. It is started for a result
                // so that a change there reloads this list.
                intent.putExtra(RepairDetailActivity.KEY_ID, bean.getId());
                intent.putExtra(RepairDetailActivity.KEY_TYPE, mType);
                startActivityForResult(intent, REQUEST_CODE_DETAIL);
            }
        });
    }

    class RepairListAdapter extends BaseAdapter {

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
            // The position doubles as the id; items have no stable ids here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated only when there is no view to reuse. The holder cached in the tag
            // saves the findViewById calls on later binds.
            if (convertView == null) {
                convertView = LayoutInflater.from(RepairListActivity.this).inflate(R.layout.list_view_repair, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(holder, position);
            return convertView;
        }
    }

    /**
     * Caches the child views of one row so each bind can set them directly.
     */
    class ViewHolder {
        LinearLayout layout;
        TextView title;
        TextView status;
        TextView content;
        TextView region;
        TextView time;

        public ViewHolder(View view) {
            layout = (LinearLayout) view.findViewById(R.id.layout);
            title = (TextView) view.findViewById(R.id.title_txt);
            status = (TextView) view.findViewById(R.id.status_txt);
            content = (TextView) view.findViewById(R.id.content_txt);
            region = (TextView) view.findViewById(R.id.region_txt);
            time = (TextView) view.findViewById(R.id.time_txt);
        }
    }
}
