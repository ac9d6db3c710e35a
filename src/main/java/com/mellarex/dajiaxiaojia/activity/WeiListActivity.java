/*
 * Lists bills in a pull-to-refresh list for one of two tabs, unpaid or paid, held in mType. Tab
 * taps restyle the tabs, set mType and ask the presenter for that tab's list. The presenter
 * answers through setList, onRefreshStart and onRefreshComplete. Tapping a row opens
 * WeiDetailActivity with the bill's id and status for a result, and RESULT_OK reloads the current
 * tab.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.WeiListBean;
import com.mellarex.dajiaxiaojia.presenter.WeiListPresenter;
import com.mellarex.dajiaxiaojia.utils.StringUtil;
import com.mellarex.dajiaxiaojia.view.IWeiListView;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class WeiListActivity extends BaseActivity<WeiListPresenter, IWeiListView> implements IWeiListView {

    /**
     * Matched in onActivityResult to tell detail-screen results apart.
     */
    public static final int REQUEST_CODE_DETAIL = 8;

    /**
     * Status codes compared against each bean's status and passed to WeiDetailActivity through
     * KEY_STATUS.
     */
    public static final int TYPE_NOT_PAY = 0;
    public static final int TYPE_HAS_PAY = 1;

    @BindView(R.id.not_take_layout)
    RelativeLayout mNotPayLayout;
    @BindView(R.id.not_take_txt)
    TextView mNotPayTxt;
    @BindView(R.id.not_take_img)
    ImageView mNotPayImg;
    @BindView(R.id.has_take_layout)
    RelativeLayout mHasPayLayout;
    @BindView(R.id.has_take_txt)
    TextView mHasPayTxt;
    @BindView(R.id.has_take_img)
    ImageView mHasPayImg;
    @BindView(R.id.list_view)
    PullToRefreshListView mListView;

    /**
     * Current tab; every requestList call passes it, so refreshes always reload the tab on screen.
     */
    private int mType = TYPE_NOT_PAY;
    private WeiListAdapter mAdapter;
    /**
     * Backing list that the adapter reads directly; setList refills this same instance rather than
     * replacing it.
     */
    private List<WeiListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarWhite(true);
        setContentView(R.layout.activity_wei_list);
        ButterKnife.bind(this);

        initActivityHead();
        initTitleBar("物业缴费");
        initListView();

        mPresenter.requestList(mType, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed payment returns RESULT_OK; backing out gives RESULT_CANCELED and keeps
        // the list as is.
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == RESULT_OK){
            mPresenter.requestList(mType, true);
        }
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_green, null);
        mListView.setEmptyView(emptyView);
        // Only pull-down refresh is enabled, and the pull-up callback is empty, so no further
        // pages load.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestList(mType, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        mAdapter = new WeiListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<WeiListPresenter> getPresenterClass() {
        return WeiListPresenter.class;
    }

    @Override
    protected Class<IWeiListView> getViewClass() {
        return IWeiListView.class;
    }

    @Override
    public void setList(List<WeiListBean> list) {
        // Clear, refill, then notify keeps the adapter and mList in step. A null list makes addAll
        // throw after mList is already emptied.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshStart() {
        mListView.setRefreshing(true);
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    @OnClick(R.id.not_take_layout)
    public void notTake(){
        // Tapping the selected tab does nothing. Otherwise the selected tab gets the
        // select-colored text, the activity background and a visible indicator, and the other tab
        // takes the inverse colors.
        if (mType != TYPE_NOT_PAY) {
            mNotPayTxt.setTextColor(ContextCompat.getColor(this, R.color.color_wei_select));
            mNotPayLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_activity_background));
            mNotPayImg.setVisibility(View.VISIBLE);
            mHasPayTxt.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            mHasPayLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_wei_select));
            mHasPayImg.setVisibility(View.GONE);
            mType = TYPE_NOT_PAY;
            mPresenter.requestList(mType, true);
        }
    }

    @OnClick(R.id.has_take_layout)
    public void hasTake(){
        // Mirror of notTake for the paid tab.
        if (mType != TYPE_HAS_PAY){
            mHasPayTxt.setTextColor(ContextCompat.getColor(this, R.color.color_wei_select));
            mHasPayLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_activity_background));
            mHasPayImg.setVisibility(View.VISIBLE);
            mNotPayTxt.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            mNotPayLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_wei_select));
            mNotPayImg.setVisibility(View.GONE);
            mType = TYPE_HAS_PAY;
            mPresenter.requestList(mType, true);
        }
    }

    /**
     * Reads mList from the enclosing activity; an item's id is just its position.
     */
    class WeiListAdapter extends BaseAdapter {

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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A view is inflated only when none is recycled, and its ViewHolder rides in the tag
            // so lookups happen once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(WeiListActivity.this).inflate(R.layout.list_view_wei, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            initItem(holder, position);

            return convertView;
        }

        private void initItem(ViewHolder holder, int position) {
            // Final so the click listener can capture it. The listener is reset on every bind
            // because a recycled row may now show a different bill.
            final WeiListBean bean = mList.get(position);

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WeiListActivity.this, WeiDetailActivity.class);
                    intent.putExtra(WeiDetailActivity.KEY_ID, bean.getId());
                    // This status decides whether the detail screen shows the pay button.
                    intent.putExtra(WeiDetailActivity.KEY_STATUS, bean.getStatus());
                    startActivityForResult(intent, REQUEST_CODE_DETAIL);
                }
            });

            // The owner name comes from the signed-in user via AppInfo, not the bean, so every row
            // shows the same name.
            holder.name.setText("业主姓名："+ AppInfo.getUserBean(WeiListActivity.this).getTrueName());
            holder.house.setText(bean.getHouseNo());
            holder.money.setText(StringUtil.formatMoney(bean.getMoney()));
            holder.time.setText("月份："+bean.getTime());
            // A status other than the two known codes leaves the text and color from the row's
            // previous use.
            if (bean.getStatus() == TYPE_NOT_PAY) {
                holder.status.setText("未缴费");
                holder.status.setTextColor(ContextCompat.getColor(WeiListActivity.this, R.color.color_random8));
            } else if (bean.getStatus() == TYPE_HAS_PAY) {
                holder.status.setText("已缴费");
                holder.status.setTextColor(ContextCompat.getColor(WeiListActivity.this, R.color.green_btn_normal));
            }
        }
    }

    /**
     * Holds one row's child views, looked up once when the row is inflated.
     */
    class ViewHolder{
        LinearLayout layout;
        TextView name;
    TextView house;
    TextView money;
    TextView time;
    TextView status;

        public ViewHolder(View view){
            layout = (LinearLayout) view.findViewById(R.id.layout);
            name = (TextView) view.findViewById(R.id.name_txt);
            house = (TextView) view.findViewById(R.id.house);
            money = (TextView) view.findViewById(R.id.money);
            time = (TextView) view.findViewById(R.id.time_txt);
            status = (TextView) view.findViewById(R.id.status_txt);
        }
    }

}
