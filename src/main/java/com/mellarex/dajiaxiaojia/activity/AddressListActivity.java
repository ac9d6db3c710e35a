/*
 * Shows the user's saved addresses in a pull-to-refresh list, in one of two modes read from the
 * intent. In manage mode each row offers delete behind a confirmation dialog; in select mode
 * tapping a row returns that address to the caller. The presenter fills the list through setList
 * and stops the refresh spinner through onRefreshComplete. Adding an address through
 * AddressAddActivity and deleting one both end with a quiet reload of the list. mList is the
 * single store the adapter reads, so every update goes through setList.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.AddressListBean;
import com.mellarex.dajiaxiaojia.presenter.AddressListPresenter;
import com.mellarex.dajiaxiaojia.view.IAddressListView;
import com.mellarex.dajiaxiaojia.widget.dialog.CommonDialog;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表：管理（删除）或为调用方选择一个地址
 */
public class AddressListActivity extends BaseActivity<AddressListPresenter, IAddressListView> implements IAddressListView {
    /**
     * Intent key for the mode; any value other than TYPE_SELECT, or no value at all, behaves as
     * TYPE_MANAGE.
     */
    public static final String KEY_TYPE = "key_type";
    /**
     * Result key under which a picked AddressListBean is returned in select mode.
     */
    public static final String KEY_ADDRESS_BEAN = "key_address_bean";
    // 管理地址
    public static final int TYPE_MANAGE = 0;
    // 选择地址，选中后返回 RESULT_OK
    public static final int TYPE_SELECT = 10;
    /**
     * Request code for AddressAddActivity; onActivityResult reloads only when it comes back with
     * this code and RESULT_OK.
     */
    public static final int REQUEST_CODE_ADD = 1;

    @BindView(R.id.list_view)
    PullToRefreshListView mListView;

    /**
     * Read by the adapter by position and replaced in place by setList, never reassigned.
     */
    private List<AddressListBean> mList = new ArrayList<>();
    private AddressListAdapter mAdapter;
    private int mType = TYPE_MANAGE;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        // Read once here and never reassigned, so every row bound by initItem uses the same mode
        // for the life of the activity.
        mType = getIntent().getIntExtra(KEY_TYPE, TYPE_MANAGE);
        if (mType == TYPE_SELECT) {
            initTitleBar("选择地址");
        } else {
            initTitleBar("我的地址");
        }
        initSettingTxt("添加");
        initListView();
        // true only for this first load; pull-down, add and delete reloads all pass false.
        mPresenter.requestList(true);
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_green, null);
        mListView.setEmptyView(emptyView);
        // Pull-up is not enabled, which is why onPullUpToRefresh is left empty.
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
        mAdapter = new AddressListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @OnClick(R.id.bar_set_txt)
    public void add() {
        Intent intent = new Intent(this, AddressAddActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADD && resultCode == RESULT_OK) {
            // A cancelled add leaves the list as it is.
            mPresenter.requestList(false);
        }
    }

    @Override
    protected Class<AddressListPresenter> getPresenterClass() {
        return AddressListPresenter.class;
    }

    @Override
    protected Class<IAddressListView> getViewClass() {
        return IAddressListView.class;
    }

    @Override
    public void setList(List<AddressListBean> list) {
        // Copying into mList, rather than keeping the caller's list, lets the adapter keep one
        // reference; a null list would throw from addAll.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSuccess() {
        // The deleted row is not removed locally; the whole list is reloaded from the presenter.
        mPresenter.requestList(false);
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    /**
     * Runs on every bind, including recycled rows, so listeners are set afresh and always capture
     * the bean at this position.
     */
    private void initItem(ViewHolder holder, int position) {
        final AddressListBean bean = mList.get(position);
        holder.name.setText(bean.getName());
        holder.phone.setText(bean.getPhone());
        holder.address.setText(bean.getAddress());
        if (mType == TYPE_SELECT) {
            // 选择模式：点击返回该地址
            holder.delete.setVisibility(View.GONE);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_ADDRESS_BEAN, bean);
                    // Setting the result before finish delivers the chosen bean under
                    // KEY_ADDRESS_BEAN together with RESULT_OK.
                    setResult(RESULT_OK, intent);
                    finish();
                    initFinishActivityAnimation();
                }
            });
        } else {
            // Visibility is set in both branches so that a recycled row's delete icon always
            // matches the mode.
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonDialog dialog = new CommonDialog(AddressListActivity.this);
                    dialog.setOkColor(CommonDialog.GREEN);
                    dialog.setContent("确认删除该地址？");
                    dialog.setListener(new CommonDialog.ClickListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onOk() {
                            // The delete request goes out only after the user confirms; cancel
                            // does nothing, and deleteSuccess triggers the reload.
                            mPresenter.deleteAddress(bean.getId());
                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    class AddressListAdapter extends BaseAdapter {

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
            // Returns the position as the id, so ids shift whenever the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row view is inflated only when there is none to recycle. Its ViewHolder rides
            // along as the tag, so later binds skip the findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(AddressListActivity.this).inflate(R.layout.list_view_address, null);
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
     * Caches a row's child views, which are found once per inflated row.
     */
    class ViewHolder {
        LinearLayout layout;
        TextView name;
        TextView phone;
        TextView address;
        ImageView delete;

        public ViewHolder(View view) {
            layout = (LinearLayout) view.findViewById(R.id.layout);
            name = (TextView) view.findViewById(R.id.name_txt);
            phone = (TextView) view.findViewById(R.id.phone_txt);
            address = (TextView) view.findViewById(R.id.address_txt);
            delete = (ImageView) view.findViewById(R.id.delete_img);
        }
    }
}
