/*
 * Lists the user's parking spaces with pull-down refresh, one row per record showing plate, owner,
 * phone, community, space number, validity period and status. The presenter pushes records through
 * setList and ends the spinner through onRefreshComplete. The setting button opens
 * CarRequestActivity for a result, and only a RESULT_OK reply triggers a fresh load, so the list
 * reflects a submitted request. Every row is built from mList through a view-holder adapter.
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
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.CarListBean;
import com.mellarex.dajiaxiaojia.presenter.CarListPresenter;
import com.mellarex.dajiaxiaojia.view.ICarListView;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class CarListActivity extends BaseActivity<CarListPresenter, ICarListView> implements ICarListView {

    /**
     * Request code used to start CarRequestActivity and matched in onActivityResult.
     */
    public static final int REQUEST_CODE_REQUEST = 0x10;

    @BindView(R.id.list_view)
    PullToRefreshListView mListView;

    private CarListAdapter mAdapter;
    /**
     * Backing data the adapter reads; setList clears and refills this same instance.
     */
    private List<CarListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list);
        ButterKnife.bind(this);

        initTitleBar("我的车位");
        initSettingImg(R.mipmap.icon_neighborhood_pen);
        initListView();

        // The initial load and the reload after a request pass true, while pull-down refresh
        // passes false.
        mPresenter.requestList(true);
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        // Only pulling from the top is enabled, so the pull-up handler stays empty.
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


        mAdapter = new CarListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<CarListPresenter> getPresenterClass() {
        return CarListPresenter.class;
    }

    @Override
    protected Class<ICarListView> getViewClass() {
        return ICarListView.class;
    }

    @Override
    public void onRefreshComplete() {
        // Called by the presenter after a load to stop the refresh indicator.
        mListView.onRefreshComplete();
    }

    @Override
    public void setList(List<CarListBean> list) {
        // Clearing and refilling keeps the adapter's list reference valid before
        // notifyDataSetChanged redraws the rows.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.setting_button)
    public void request() {
        Intent intent = new Intent(this, CarRequestActivity.class);
        startActivityForResult(intent, REQUEST_CODE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass, so a cancelled request screen or an unrelated request code leaves
        // the list unchanged.
        if (requestCode == REQUEST_CODE_REQUEST && resultCode == RESULT_OK) {
            mPresenter.requestList(true);
        }
    }

    class CarListAdapter extends BaseAdapter {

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

            // A new row keeps its holder in the view tag, and recycled rows reuse it, so
            // findViewById runs once per inflated row.
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(CarListActivity.this).inflate(R.layout.list_view_car, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(holder, position);
            return convertView;
        }

        private void initItem(ViewHolder holder, int position) {
            final CarListBean bean = mList.get(position);

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Each field is written on every bind because recycled rows still show the previous
            // record's text until overwritten.
            holder.card.setText(bean.getCarNo());
            holder.name.setText("用户姓名：" + bean.getUserName());
            holder.phone.setText("电话号码：" + bean.getPhone());
            holder.region.setText("所属小区：" + bean.getRegion());
            holder.areaNo.setText("车位号码：" + bean.getCarLocation());
            // Joins start and end with " -- ", so a start of "A" and an end of "B" show as "有效期:A
            // -- B".
            holder.time.setText("有效期:" + bean.getStartTime() + " -- " + bean.getEndTime());
            // The status text comes ready-made from the bean and is shown unchanged.
            holder.status.setText(bean.getCarStatusStr());

        }

    }

    class ViewHolder {
        LinearLayout layout;
        TextView card;
        TextView name;
        TextView phone;
        TextView region;
        TextView areaNo;
        TextView time;
        TextView status;

        /**
         * Looks up the eight child views by id once, when a row layout is first inflated.
         */
        public ViewHolder(View view) {
            layout = view.findViewById(R.id.layout);
            card = view.findViewById(R.id.car_card_txt);
            name = view.findViewById(R.id.name_txt);
            phone = view.findViewById(R.id.phone_txt);
            region = view.findViewById(R.id.region_txt);
            areaNo = view.findViewById(R.id.no_txt);
            time = view.findViewById(R.id.time_txt);
            status = view.findViewById(R.id.status_txt);
        }
    }

}
