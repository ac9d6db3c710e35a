/*
 * Lists after-sales records in a pull-to-refresh list and opens the publish and detail screens
 * from it. The presenter loads records on creation and on each pull-down. It returns them through
 * setList, which refills mList, the list the adapter reads, and through onRefreshComplete, which
 * stops the pull indicator. Each row copies its record into a TyServiceDetailBean for the detail
 * screen. When the publish or detail screen returns RESULT_OK, the list reloads.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.TyServiceDetailBean;
import com.mellarex.dajiaxiaojia.model.bean.TyServiceListBean;
import com.mellarex.dajiaxiaojia.presenter.TyServiceListPresenter;
import com.mellarex.dajiaxiaojia.view.ITyServiceListView;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class TyServiceListActivity extends BaseActivity<TyServiceListPresenter,ITyServiceListView>
        implements ITyServiceListView{
    public static final int REQUEST_CODE_PUBLISH = 1;
    /**
     * Evaluates to 8, which keeps it distinct from REQUEST_CODE_PUBLISH so onActivityResult can
     * tell which screen returned.
     */
    public static final int REQUEST_CODE_DETAIL = REQUEST_CODE_PUBLISH+7;

    public static final int TYPE_WAIT = 1;
    public static final int TYPE_SEND = 2;
    public static final int TYPE_RECEIVE = 3;
    public static final int TYPE_IN = 4;
    public static final int TYPE_CLEAR = 5;
    @BindView(R.id.list_view)
    PullToRefreshListView mListView;

    private List<TyServiceListBean> mList = new ArrayList<>();
    private TyServiceListAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ty_service_list);
        ButterKnife.bind(this);
        initActivityHead();
        setBarColor(BLUE);
        initTitleBar("天翼售后");
        initListView();
        // The first load passes true, while refreshes after a pull or a returning screen pass
        // false; what the flag changes is up to the presenter.
        mPresenter.requestList(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled publish, leaves the list as it is.
        if(requestCode == REQUEST_CODE_PUBLISH && resultCode == RESULT_OK){
            mPresenter.requestList(false);
        }else if(requestCode == REQUEST_CODE_DETAIL && resultCode == RESULT_OK){
            mPresenter.requestList(false);
        }
    }

    public void initListView(){
        // Inflated without a parent; the pull-to-refresh view shows it whenever the adapter has no
        // rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_blue,null);
        mListView.setEmptyView(emptyView);
        // Only pulling from the top is enabled, so refresh happens only on pull-down and the
        // pull-up callback is left empty.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestList(false);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        // The adapter reads mList directly, so mList must be changed in place and each change
        // followed by a notify.
        mAdapter = new TyServiceListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<TyServiceListPresenter> getPresenterClass() {
        return TyServiceListPresenter.class;
    }

    @Override
    protected Class<ITyServiceListView> getViewClass() {
        return ITyServiceListView.class;
    }

    @Override
    public void onRefreshComplete(){
        mListView.onRefreshComplete();
    }

    @Override
    public void setList(List<TyServiceListBean> list) {
        // Clearing and refilling the same list object keeps the adapter pointed at it. An empty
        // incoming list leaves the empty view showing.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.bar_publish_img)
    public void publish() {
        Intent intent = new Intent(TyServiceListActivity.this, TyServicePublishActivity.class);
        // The request code lets onActivityResult reload the list after a successful publish.
        startActivityForResult(intent, REQUEST_CODE_PUBLISH);
    }

    private void initItem(ViewHolder holder, int position){
        TyServiceListBean bean = mList.get(position);
        // A record without pictures loads no picture, so Glide shows the error image. The
        // placeholder and error image cover loading and failed loads.
        String img = bean.getPics().isEmpty() ? null : bean.getPics().get(0);
        Glide.with(this)
                .load(img)
                .placeholder(R.mipmap.user_head_default)
                .error(R.mipmap.user_head_default)
                .into(holder.mImg);
        holder.content.setText(bean.getContent());
        holder.time.setText(bean.getTime());
        holder.region.setText(bean.getRegionTitle());
        // The detail screen shows only what this bean carries, so each field it displays is copied
        // from the row's record here.
        final TyServiceDetailBean detailBean = new TyServiceDetailBean();
        detailBean.setId(bean.getId());
        detailBean.setContent(bean.getContent());
        detailBean.setPics(bean.getPics());
        detailBean.setName(bean.getName());
        detailBean.setPhone(bean.getPhone());
        detailBean.setRegionTitle(bean.getRegionTitle());
        detailBean.setTime(bean.getTime());
        // The listener is replaced on every bind, so a recycled row always opens the record it
        // currently shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TyServiceListActivity.this, TyServiceDetailActivity.class);
                intent.putExtra(TyServiceDetailActivity.KEY_BEAN, detailBean);
                startActivityForResult(intent, REQUEST_CODE_DETAIL);
            }
        });
    }

    class TyServiceListAdapter extends BaseAdapter {

        /**
         * Position of the last row handed out. It starts at -1 so that the first row animates.
         */
        private int prePosition = -1;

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
            // Positions double as ids, so an id stays tied to a row position rather than to a
            // record when the list reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new view and holder are made only when there is no view to
            // reuse, and the holder travels with the view as its tag.
            if(convertView == null){
                convertView = LayoutInflater.from(TyServiceListActivity.this).inflate(R.layout.list_view_ty_service, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }
            initItem(holder,position);
            // Only rows revealed while moving down the list animate. After position 4 is shown,
            // position 5 animates but going back to 3 does not; prePosition then becomes 3, so 4
            // animates again.
            if (position > prePosition) {
                convertView.setAnimation(AnimationUtils.loadAnimation(TyServiceListActivity.this, R.anim.common_list_view_anim));
                prePosition = position;
            } else {
                prePosition = position;
            }
            return convertView;
        }
    }

    /**
     * Caches a row's child views once per inflated row, so rebinding a recycled row skips repeated
     * findViewById calls.
     */
    class ViewHolder{
        LinearLayout layout;
        ImageView mImg;
        TextView content;
        TextView region;
        TextView time;
        public ViewHolder(View view) {
            layout = (LinearLayout) view.findViewById(R.id.layout);
            mImg = (ImageView) view.findViewById(R.id.img);
            content = (TextView) view.findViewById(R.id.content_txt);
            region = (TextView) view.findViewById(R.id.region_txt);
            time = (TextView) view.findViewById(R.id.time_txt);
        }
    }

}
