/*
 * Base class for the steps of the community picker. onCreate reads the previous step's choice from
 * the key_bean extra, sets up the pull-to-refresh list and calls the subclass's request. The
 * subclass's presenter answers through setList and refreshComplete. A tapped row goes to onPick,
 * which in the shown subclasses calls next to open the following step for a result. When a step
 * returns RESULT_OK, each earlier step passes the same data up and finishes, so the whole chain
 * closes at once.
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
import android.widget.TextView;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择小区的一步（省份、城市、区县、小区）：列出名称，下拉刷新；选中一项由子类进入下一步，
 * 下一步选好小区后结果逐级交回 PerfectUserInfoActivity。
 */
public abstract class KeyValuePickerActivity<T extends IBasePresenter, K> extends BaseActivity<T, K> {

    /**
     * Each step starts the next one with this code, and onActivityResult forwards only results
     * that carry it.
     */
    public static final int REQUEST_CODE_NEXT = 1;

    private PullToRefreshListView mListView;
    private List<KeyValueBean> mList = new ArrayList<>();
    private KeyValueAdapter mAdapter;
    // 上一步所选（省份一步为空）
    protected KeyValueBean mParentBean;

    // 标题
    protected abstract String getPickerTitle();

    // 请求本步的列表
    protected abstract void request(boolean needLoading);

    // 选中一项
    protected abstract void onPick(KeyValueBean bean);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_value_list);
        initTitleBar(getPickerTitle());
        setBarColor(ROYALBLUE);
        // getSerializableExtra gives null when key_bean is absent, as on the first step;
        // subclasses that read mParentBean need it set.
        mParentBean = (KeyValueBean) getIntent().getSerializableExtra("key_bean");
        initListView();
        // Runs after initListView, so the adapter already exists when a result reaches setList.
        request(true);
    }

    private void initListView() {
        mListView = (PullToRefreshListView) findViewById(R.id.list_view);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down repeats the subclass's request with needLoading false.
                request(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        mAdapter = new KeyValueAdapter();
        mListView.setAdapter(mAdapter);
    }

    public void refreshComplete() {
        mListView.onRefreshComplete();
    }

    /**
     * Copies the new items into the list the adapter reads and redraws; a null list throws from
     * addAll.
     */
    public void setList(List<KeyValueBean> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    // 进入下一步
    protected void next(Class<? extends KeyValuePickerActivity> step, KeyValueBean bean) {
        Intent intent = new Intent(this, step);
        // The chosen bean becomes the next step's mParentBean.
        intent.putExtra("key_bean", bean);
        startActivityForResult(intent, REQUEST_CODE_NEXT);
    }

    // 选好小区后把结果交回上一步
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_NEXT && resultCode == RESULT_OK) {
            // The child's data intent is forwarded unchanged, so the final selection reaches the
            // first caller. A cancelled child leaves this step open for another pick.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    class KeyValueAdapter extends BaseAdapter {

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
            // Inflating with the parent and false gives the row the list's layout params without
            // attaching it. Recycled rows skip inflation but still look up name_txt each time.
            if (convertView == null) {
                convertView = LayoutInflater.from(KeyValuePickerActivity.this).inflate(R.layout.list_view_key_value, parent, false);
            }
            final KeyValueBean bean = mList.get(position);
            TextView nameTxt = (TextView) convertView.findViewById(R.id.name_txt);
            nameTxt.setText(bean.getName());
            // The listener is replaced on every bind, so it always picks the bean at the current
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPick(bean);
                }
            });
            return convertView;
        }
    }
}
