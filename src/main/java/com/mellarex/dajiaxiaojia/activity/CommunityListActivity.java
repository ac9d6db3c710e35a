/*
 * Shows a pull-to-refresh list of community activities under an image banner header, and opens the
 * detail screen for a tapped row. onCreate binds the views, adds the header, wires up the list,
 * then resets the presenter's page number and asks for the first load. The presenter answers
 * through setList, appendList, onRefreshComplete and initAutoPic, which fill mList or the banner.
 * mList is the adapter's only data, so each change to it is followed by notifyDataSetChanged.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.AutoPicBean;
import com.mellarex.dajiaxiaojia.model.bean.CommunityDetailBean;
import com.mellarex.dajiaxiaojia.presenter.CommunityListPresenter;
import com.mellarex.dajiaxiaojia.view.ICommunityListView;
import com.mellarex.dajiaxiaojia.widget.glide.GlideImageLoader;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class CommunityListActivity extends BaseActivity<CommunityListPresenter, ICommunityListView> implements ICommunityListView {

    @BindView(R.id.list_view)
    PullToRefreshListView mListView;

    private Banner mBanner;

    private List<CommunityDetailBean> mList = new ArrayList<>();
    private CommunityListAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_list);
        setBarColor(PINK);
        // Binding must come before initHead and initListView, because both of them use mListView.
        ButterKnife.bind(this);
        initActivityHead();
        initTitleBar("社区活动");
        // The header is added before initListView sets the adapter, since older ListView versions
        // reject addHeaderView after setAdapter.
        initHead();
        initListView();
        mPresenter.resetPageNo();
        // The first load passes true, while both refresh callbacks pass false.
        mPresenter.requestList(true);
    }

    /**
     * 初始化头部图片view
     */
    private void initHead() {
        // Inflated without a parent, so the root's XML layout params are not applied; the
        // AbsListView.LayoutParams set below give the header full width and its own height.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_view_community_act, null);
        mBanner = (Banner)headView.findViewById(R.id.banner);
        // The header goes on the inner ListView, not on the pull-to-refresh wrapper.
        ListView listView = mListView.getRefreshableView();
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT);
        headView.setLayoutParams(lp);
        listView.addHeaderView(headView);
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_pink, null);
        mListView.setEmptyView(emptyView);
        // BOTH turns on both gestures: pulling down from the top and pulling up from the bottom.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets the presenter's page number before requesting, a step the
                // pull-up path skips so that it continues from the current page.
                mPresenter.resetPageNo();
                mPresenter.requestList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestList(false);
            }
        });
        mAdapter = new CommunityListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<CommunityListPresenter> getPresenterClass() {
        return CommunityListPresenter.class;
    }

    @Override
    protected Class<ICommunityListView> getViewClass() {
        return ICommunityListView.class;
    }

    @Override
    public void onRefreshComplete() {
        // Ends the refresh indicator that the wrapper shows during either pull.
        mListView.onRefreshComplete();
    }

    @Override
    public void setList(List<CommunityDetailBean> list) {
        // Replaces the rows while keeping the same list object the adapter reads. A null argument
        // throws NullPointerException in addAll, after mList has already been cleared.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendList(List<CommunityDetailBean> list) {
        // Adds a page after the current rows; for example, 10 rows plus a page of 10 gives a count
        // of 20.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    //初始化轮播图
    @Override
    public void initAutoPic(List<AutoPicBean> picList) {
        //设置图片集合
        List<String> images = new ArrayList<>();
        // Two passes over picList build images and titles in the same order, so title i belongs to
        // image i; an empty picList gives two empty lists.
        for (AutoPicBean bean : picList){
            images.add(bean.getImgUrl());
        }

        List<String> titles = new ArrayList<>();
        for (AutoPicBean bean : picList){
            titles.add(bean.getDesc());
        }

        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(5);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(images);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置标题集合（当banner样式有显示title时）
        mBanner.setBannerTitles(titles);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    /**
     * Reads rows straight from mList, so its count changes only when the activity's list changes.
     */
    class CommunityListAdapter extends BaseAdapter {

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
            // The position doubles as the row id; rows have no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and its ViewHolder stored as the tag; a recycled row reuses
            // the tag's holder and skips the findViewById calls.
            if (convertView == null){
                convertView = LayoutInflater.from(CommunityListActivity.this).inflate(R.layout.list_view_communit_act, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder)convertView.getTag();
            }
            initItem(holder, position);
            return convertView;
        }

        private void initItem(ViewHolder holder, int position) {
            // bean is final so that the click listener below captures this row's bean.
            final CommunityDetailBean bean = mList.get(position);
            // The listener is set on every bind, because a recycled row would otherwise keep the
            // previous bean's listener. It sits on the row layout rather than on the ListView's
            // item click, so the banner header's shift of list positions does not change which
            // bean opens.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CommunityListActivity.this, CommunityDetailActivity.class);
                    // Passed as a Serializable extra under the detail screen's key, where
                    // getSerializableExtra reads it back.
                    intent.putExtra(CommunityDetailActivity.KEY_BEAN, bean);
                    startActivity(intent);
                }
            });
            // Glide cancels any pending load on a recycled ImageView before it starts this one.
            Glide.with(CommunityListActivity.this).load(bean.getImgUrl()).fitCenter().into(holder.communityImg);
            holder.titleTxt.setText(bean.getTitle());
            holder.statusTxt.setText(bean.getActStatus());
            holder.villageTxt.setText(bean.getActAddress());
            holder.startTimeTxt.setText(bean.getActStartTime());
        }
    }

    /**
     * Holds one row's views, looked up once when the row is inflated.
     */
    class ViewHolder{
        RelativeLayout layout;
        ImageView communityImg;
        TextView titleTxt;
        TextView statusTxt;
        TextView villageTxt;
        TextView startTimeTxt;

        public ViewHolder(View view){
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            communityImg = (ImageView)view.findViewById(R.id.community_img);
            titleTxt = (TextView)view.findViewById(R.id.title_txt);
            statusTxt = (TextView)view.findViewById(R.id.status_txt);
            villageTxt = (TextView)view.findViewById(R.id.village_txt);
            startTimeTxt = (TextView)view.findViewById(R.id.start_time_txt);
        }
    }

}
