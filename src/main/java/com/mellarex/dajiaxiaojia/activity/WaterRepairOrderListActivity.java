/*
 * Lists the user's service appointments, filtered by one of four order statuses, with paging kept
 * by the presenter. A tab tap, a pull-down, or a RESULT_OK return from the detail screen resets
 * the presenter's page number and requests the first page again. A pull-up requests the next page
 * without a reset. The presenter answers with setList to replace the rows or appendList to extend
 * them. mStatus is the only filter state, and every request reads it.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.WaterRepairOrderListBean;
import com.mellarex.dajiaxiaojia.presenter.WaterRepairOrderListPresenter;
import com.mellarex.dajiaxiaojia.view.IWaterRepairOrderListView;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约：按订单状态分页列出
 */
public class WaterRepairOrderListActivity extends BaseActivity<WaterRepairOrderListPresenter, IWaterRepairOrderListView>
        implements IWaterRepairOrderListView {
    /**
     * Request code for the order detail screen; only a RESULT_OK return under this code reloads.
     */
    public static final int REQUEST_CODE_DETAIL = 1;

    // 订单状态
    public static final int STATUS_PAID = 1;
    /**
     * Status codes sent to the presenter. The on-screen tab order is paid, accept, clear, refuse,
     * but accept is 4, so a tab's position does not match its code.
     */
    public static final int STATUS_CLEAR = 2;
    public static final int STATUS_REFUSE = 3;
    public static final int STATUS_ACCEPT = 4;

    @BindView(R.id.paid_txt)
    TextView mPaidTxt;
    @BindView(R.id.accept_txt)
    TextView mAcceptTxt;
    @BindView(R.id.clear_txt)
    TextView mClearTxt;
    @BindView(R.id.refuse_txt)
    TextView mRefuseTxt;
    @BindView(R.id.list_view)
    PullToRefreshListView mListView;

    private List<WaterRepairOrderListBean> mList = new ArrayList<>();
    private WaterRepairOrderListAdapter mAdapter;
    /**
     * The current filter starts on paid and changes only in selectTab.
     */
    private int mStatus = STATUS_PAID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_repair_order_list);
        ButterKnife.bind(this);
        setBarColor(ROYALBLUE);
        initTitleBar("我的预约");
        initListView();
        // resetPageNo comes before every first-page request so the presenter starts over; without
        // it a new request would carry on from the previous page count.
        mPresenter.resetPageNo();
        mPresenter.requestList(mStatus);
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        // BOTH enables pull-down to reload and pull-up to load the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.resetPageNo();
                mPresenter.requestList(mStatus);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // There is no reset here, so the presenter's page counter carries on from the last
                // request.
                mPresenter.requestList(mStatus);
            }
        });
        mAdapter = new WaterRepairOrderListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @OnClick({R.id.paid_txt, R.id.accept_txt, R.id.clear_txt, R.id.refuse_txt})
    public void selectTab(View view) {
        // The switch has no default, and only the four bound ids reach it. For example, tapping
        // accept_txt sets mStatus to 4, colours only that tab with the theme colour, and then
        // reloads page one for status 4.
        switch (view.getId()) {
            case R.id.paid_txt:
                mStatus = STATUS_PAID;
                break;
            case R.id.accept_txt:
                mStatus = STATUS_ACCEPT;
                break;
            case R.id.clear_txt:
                mStatus = STATUS_CLEAR;
                break;
            case R.id.refuse_txt:
                mStatus = STATUS_REFUSE;
                break;
        }
        // 选中的标签用主题色
        int select = ContextCompat.getColor(this, R.color.color_theme5);
        int normal = ContextCompat.getColor(this, R.color.color_txt_2);
        // Each tab's colour is recomputed from mStatus, so the previous selection is reset without
        // being tracked.
        mPaidTxt.setTextColor(mStatus == STATUS_PAID ? select : normal);
        mAcceptTxt.setTextColor(mStatus == STATUS_ACCEPT ? select : normal);
        mClearTxt.setTextColor(mStatus == STATUS_CLEAR ? select : normal);
        mRefuseTxt.setTextColor(mStatus == STATUS_REFUSE ? select : normal);
        mPresenter.resetPageNo();
        mPresenter.requestList(mStatus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 确认完成或评价后重新加载
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == RESULT_OK) {
            mPresenter.resetPageNo();
            mPresenter.requestList(mStatus);
        }
    }

    @Override
    protected Class<WaterRepairOrderListPresenter> getPresenterClass() {
        return WaterRepairOrderListPresenter.class;
    }

    @Override
    protected Class<IWaterRepairOrderListView> getViewClass() {
        return IWaterRepairOrderListView.class;
    }

    @Override
    public void setList(List<WaterRepairOrderListBean> list) {
        // Replaces the rows with a first page. The list object stays the same because the adapter
        // reads it directly.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendList(List<WaterRepairOrderListBean> list) {
        // Adds the following page to the current rows without clearing them.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    private void initItem(ViewHolder holder, int position) {
        final WaterRepairOrderListBean bean = mList.get(position);
        // Glide shows the default head image while the goods image loads and if loading fails.
        Glide.with(this)
                .load(bean.getGoodsImg())
                .placeholder(R.mipmap.user_head_default)
                .error(R.mipmap.user_head_default)
                .into(holder.goodsImg);
        holder.title.setText(bean.getGoodsTitle());
        // The price is shown unformatted, with only the yuan sign added in front.
        holder.price.setText("￥" + String.valueOf(bean.getGoodsPrice()));
        holder.time.setText("预约时间：" + bean.getArrivalTime());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WaterRepairOrderListActivity.this, WaterRepairOrderDetailActivity.class);
                // The whole bean travels as an extra, and its status is also passed separately
                // under KEY_STATUS.
                intent.putExtra(WaterRepairOrderDetailActivity.KEY_BEAN, bean);
                intent.putExtra(WaterRepairOrderDetailActivity.KEY_STATUS, bean.getStatus());
                // The detail screen is started for a result so that onActivityResult can reload
                // the current status.
                startActivityForResult(intent, REQUEST_CODE_DETAIL);
            }
        });
    }

    class WaterRepairOrderListAdapter extends BaseAdapter {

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
            // The position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no view is offered for reuse. Otherwise its holder comes
            // back from the tag, and the row is re-bound for the new position.
            if (convertView == null) {
                convertView = LayoutInflater.from(WaterRepairOrderListActivity.this)
                        .inflate(R.layout.list_view_water_repair_order, null);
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
     * Caches one row's child views so that initItem can fill them without further lookups.
     */
    class ViewHolder {
        LinearLayout layout;
        ImageView goodsImg;
        TextView title;
        TextView price;
        TextView time;

        public ViewHolder(View view) {
            layout = (LinearLayout) view.findViewById(R.id.layout);
            goodsImg = (ImageView) view.findViewById(R.id.goods_img);
            title = (TextView) view.findViewById(R.id.goods_title_txt);
            price = (TextView) view.findViewById(R.id.price_txt);
            time = (TextView) view.findViewById(R.id.time_txt);
        }
    }
}
