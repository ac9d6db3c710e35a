/*
 * Lists the user's communities with their area and certification status, and switches the active
 * community when the user taps one. The list loads once in onCreate and again on pull-down.
 * setList replaces the rows, and onRefreshComplete ends the pull gesture. A tap sends the
 * community id to the presenter, and changeRegionSuccess then refreshes every tab and returns to
 * the first tab of MainActivity.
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
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.RegionListBean;
import com.mellarex.dajiaxiaojia.presenter.RegionListPresenter;
import com.mellarex.dajiaxiaojia.view.IRegionListView;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的小区，点击切换小区
 */
public class RegionListActivity extends BaseActivity<RegionListPresenter, IRegionListView> implements IRegionListView {

    private PullToRefreshListView mListView;
    private List<RegionListBean> mList = new ArrayList<>();
    private RegionListAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_list);
        initTitleBar("我的小区");
        initListView();
        // The first load passes true and the pull-down passes false, so the presenter can tell the
        // two requests apart.
        mPresenter.requestRegionList(true);
    }

    private void initListView() {
        mListView = (PullToRefreshListView) findViewById(R.id.list_view);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_green, null);
        mListView.setEmptyView(emptyView);
        // PULL_FROM_START enables only pull-down, which reloads the whole list; there is no
        // paging, and the pull-up callback below is left empty.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestRegionList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        mAdapter = new RegionListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<RegionListPresenter> getPresenterClass() {
        return RegionListPresenter.class;
    }

    @Override
    protected Class<IRegionListView> getViewClass() {
        return IRegionListView.class;
    }

    @Override
    public void setList(List<RegionListBean> list) {
        mList.clear();
        // Clearing before adding makes each load a full replacement; an empty list leaves the
        // empty view showing.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    // 切换成功：用户信息已由Model保存，刷新各Tab并回到首页
    @Override
    public void changeRegionSuccess() {
        AppInfo.refreshAllTab();
        // The first tab is requested explicitly, and finish() removes this screen so back does not
        // return to the community list.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(MainActivity.KEY_TAB, MainActivity.FIRST_TAB);
        startActivity(intent);
        finish();
    }

    class RegionListAdapter extends BaseAdapter {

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
            // Rows are recycled; the ViewHolder kept in the tag avoids repeated view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(RegionListActivity.this).inflate(R.layout.list_view_region, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(holder, position);
            return convertView;
        }

        private void initItem(ViewHolder holder, int position) {
            final RegionListBean bean = mList.get(position);
            // The listener is rebound on every bind so a recycled row switches to the community it
            // now shows; the activity itself is passed as the second argument.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.changeRegion(bean.getId(), RegionListActivity.this);
                }
            });
            holder.region.setText(bean.getRegion());
            holder.area.setText(bean.getArea());
            // 认证状态
            if (bean.getIsValidate() == 1) {
                // Only the value 1 shows the certified label; 0 or any other value falls to the
                // else branch.
                holder.status.setText("已认证");
            } else {
                holder.status.setText("未认证");
            }
        }
    }

    /**
     * Holds the child views of one community row.
     */
    class ViewHolder {
        RelativeLayout layout;
        TextView region;
        TextView area;
        TextView status;

        public ViewHolder(View convertView) {
            layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            region = (TextView) convertView.findViewById(R.id.region_txt);
            area = (TextView) convertView.findViewById(R.id.area_txt);
            status = (TextView) convertView.findViewById(R.id.status_txt);
        }
    }
}
