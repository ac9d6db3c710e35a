/*
 * Shows a pull-to-refresh, paged list of service providers for one of three service types, picked
 * by an int intent extra, and opens a detail screen when a row is tapped. onCreate reads the type,
 * sets the title and service label, builds the list, then asks the presenter for the first page;
 * later pages come from pull gestures. The presenter answers through setList, which replaces the
 * shared mList, appendList, which extends it, and onRefreshComplete, which stops the pull
 * indicator. The inner adapter reads mList directly, so each change to it is followed by
 * notifyDataSetChanged, as both setters do.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.WaterRepairListBean;
import com.mellarex.dajiaxiaojia.presenter.WaterRepairListPresenter;
import com.mellarex.dajiaxiaojia.view.IWaterRepairListView;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class WaterRepairListActivity extends BaseActivity<WaterRepairListPresenter, IWaterRepairListView>
        implements IWaterRepairListView {
    /**
     * Type codes are sent both to the presenter and, as "key_type", to the detail screen; KEY_TYPE
     * is the extra name callers use to choose one.
     */
    public static final int TYPE_SDWX = 4;
    public static final int TYPE_GDST = 5;
    public static final int TYPE_QJQX = 6;
    public static final String KEY_TYPE = "key_type";

    /**
     * ButterKnife.bind in onCreate assigns this field, so it is null before that call.
     */
    @BindView(R.id.list_view)
    PullToRefreshListView mListView;
    private WaterRepairListAdapter mAdapter;
    /**
     * Backing data for the adapter; only setList and appendList change it, in response to
     * presenter callbacks.
     */
    private List<WaterRepairListBean> mList = new ArrayList<>();
    private String mServiceTypeName;

    /**
     * Defaults to TYPE_SDWX, which is also the fallback when the intent carries no KEY_TYPE extra.
     */
    private int mType = TYPE_SDWX;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_life_list);
        setBarColor(PINK);
        // Binding must come before initListView, which dereferences mListView.
        ButterKnife.bind(this);
        initActivityHead();

        mType = getIntent().getIntExtra(KEY_TYPE, TYPE_SDWX);
        // Each known type sets both the title bar text and the label shown on every row; any other
        // value leaves both unset.
        switch (mType){
            case TYPE_SDWX:
                initTitleBar("水电维修");
                mServiceTypeName = "水电维修";
                break;
            case TYPE_GDST:
                initTitleBar("管道疏通");
                mServiceTypeName = "管道疏通";
                break;
            case TYPE_QJQX:
                initTitleBar("清洁清洗");
                mServiceTypeName = "清洁清洗";
                break;
        }

        initListView();

        // The page counter is reset before the first request so the list starts from the first
        // page; this initial call passes true, while the refresh calls below pass false.
        mPresenter.resetPageNo();
        mPresenter.requestList(mType, true);
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_pink, null);
        mListView.setEmptyView(emptyView);
        // BOTH enables pull-down, which reloads from the first page, and pull-up, which asks for
        // the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting and then requesting reloads from the first page; pull-up below skips
                // the reset, so the presenter continues from its current page.
                mPresenter.resetPageNo();
                mPresenter.requestList(mType, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestList(mType, false);
            }
        });

        mAdapter = new WaterRepairListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<WaterRepairListPresenter> getPresenterClass() {
        return WaterRepairListPresenter.class;
    }

    @Override
    protected Class<IWaterRepairListView> getViewClass() {
        return IWaterRepairListView.class;
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    @Override
    public void setList(List<WaterRepairListBean> list) {
        // Clearing and then adding keeps the same list instance the adapter reads, so the rows are
        // replaced by a fresh first page.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendList(List<WaterRepairListBean> list) {
        // Adds a further page after the existing rows without touching them.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter over the activity's mList; its count and items always mirror that list.
     */
    class WaterRepairListAdapter extends BaseAdapter {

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
            // Row ids are just positions, so they do not follow a bean across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated and their child views looked up once; recycled rows reuse the
            // ViewHolder stored in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(WaterRepairListActivity.this)
                        .inflate(R.layout.list_view_water_repair, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(holder, position);
            return convertView;
        }

        private void initItem(ViewHolder holder, int position) {
            final WaterRepairListBean bean = mList.get(position);

            // The listener is replaced on every bind, so a recycled row opens the bean now at its
            // position, not the one it showed before.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WaterRepairListActivity.this, WaterRepairDetailActivity.class);
                    // The detail screen receives the bean id and the same type code this list was
                    // opened with.
                    intent.putExtra("key_id", bean.getId());
                    intent.putExtra("key_type", mType);
                    startActivity(intent);
                }
            });

            Glide.with(WaterRepairListActivity.this)
                    .load(bean.getImg())
                    .fitCenter()
                    .into(holder.waterRepairImg);

            holder.nameTxt.setText("姓名：" + bean.getName());
            // For example, age 30 and experience "X" show as "30岁  X".
            holder.ageTxt.setText(String.valueOf(bean.getAge()) + "岁" + "  " + bean.getExperience());

            // A grade from 0 to 5 fills that many stars with icon_stars1 and the rest with
            // icon_stars2; grade 3 gives three filled and two empty. Each branch sets all five
            // images because recycled rows still carry the previous row's icons.
            if (bean.getGrade() == 1) {
                holder.start1.setImageResource(R.mipmap.icon_stars1);
                holder.start2.setImageResource(R.mipmap.icon_stars2);
                holder.start3.setImageResource(R.mipmap.icon_stars2);
                holder.start4.setImageResource(R.mipmap.icon_stars2);
                holder.start5.setImageResource(R.mipmap.icon_stars2);
            } else if (bean.getGrade() == 2) {
                holder.start1.setImageResource(R.mipmap.icon_stars1);
                holder.start2.setImageResource(R.mipmap.icon_stars1);
                holder.start3.setImageResource(R.mipmap.icon_stars2);
                holder.start4.setImageResource(R.mipmap.icon_stars2);
                holder.start5.setImageResource(R.mipmap.icon_stars2);
            } else if (bean.getGrade() == 3) {
                holder.start1.setImageResource(R.mipmap.icon_stars1);
                holder.start2.setImageResource(R.mipmap.icon_stars1);
                holder.start3.setImageResource(R.mipmap.icon_stars1);
                holder.start4.setImageResource(R.mipmap.icon_stars2);
                holder.start5.setImageResource(R.mipmap.icon_stars2);
            } else if (bean.getGrade() == 4) {
                holder.start1.setImageResource(R.mipmap.icon_stars1);
                holder.start2.setImageResource(R.mipmap.icon_stars1);
                holder.start3.setImageResource(R.mipmap.icon_stars1);
                holder.start4.setImageResource(R.mipmap.icon_stars1);
                holder.start5.setImageResource(R.mipmap.icon_stars2);
            } else if (bean.getGrade() == 5) {
                holder.start1.setImageResource(R.mipmap.icon_stars1);
                holder.start2.setImageResource(R.mipmap.icon_stars1);
                holder.start3.setImageResource(R.mipmap.icon_stars1);
                holder.start4.setImageResource(R.mipmap.icon_stars1);
                holder.start5.setImageResource(R.mipmap.icon_stars1);
            } else if (bean.getGrade() == 0) {
                holder.start1.setImageResource(R.mipmap.icon_stars2);
                holder.start2.setImageResource(R.mipmap.icon_stars2);
                holder.start3.setImageResource(R.mipmap.icon_stars2);
                holder.start4.setImageResource(R.mipmap.icon_stars2);
                holder.start5.setImageResource(R.mipmap.icon_stars2);
            }
            holder.serviceTypeTxt.setText("服务类型：" + mServiceTypeName);
            holder.addressTxt.setText("服务范围：" + bean.getRange());
        }

    }

    /**
     * Caches a row's child views so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        RelativeLayout layout;
        ImageView waterRepairImg;
        TextView nameTxt;
        TextView ageTxt;
        ImageView start1;
        ImageView start2;
        ImageView start3;
        ImageView start4;
        ImageView start5;
        TextView serviceTypeTxt;
        TextView addressTxt;

        public ViewHolder(View view) {
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            waterRepairImg = (ImageView) view.findViewById(R.id.water_repair_img);
            nameTxt = (TextView) view.findViewById(R.id.name_txt);
            ageTxt = (TextView) view.findViewById(R.id.age_txt);
            start1 = (ImageView) view.findViewById(R.id.service_start1);
            start2 = (ImageView) view.findViewById(R.id.service_start2);
            start3 = (ImageView) view.findViewById(R.id.service_start3);
            start4 = (ImageView) view.findViewById(R.id.service_start4);
            start5 = (ImageView) view.findViewById(R.id.service_start5);
            serviceTypeTxt = (TextView) view.findViewById(R.id.service_type_txt);
            addressTxt = (TextView) view.findViewById(R.id.address_txt);
        }
    }
}
