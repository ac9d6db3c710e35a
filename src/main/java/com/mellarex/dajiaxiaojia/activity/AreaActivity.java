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
import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;
import com.mellarex.dajiaxiaojia.presenter.AreaPresenter;
import com.mellarex.dajiaxiaojia.view.IAreaView;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择小区：区县（key_bean 为所选城市）
 */
public class AreaActivity extends BaseActivity<AreaPresenter, IAreaView> implements IAreaView {

    public static final int REQUEST_CODE_REGION = 1;

    private PullToRefreshListView mListView;
    private List<KeyValueBean> mList = new ArrayList<>();
    private AreaAdapter mAdapter;
    // 上一步所选
    private KeyValueBean mCityBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_value_list);
        initTitleBar("选择区县");
        setBarColor(5);
        mCityBean = (KeyValueBean) getIntent().getSerializableExtra("key_bean");
        initListView();
        mPresenter.requestArea(0, mCityBean.getName(), "", true);
    }

    private void initListView() {
        mListView = (PullToRefreshListView) findViewById(R.id.list_view);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestArea(0, mCityBean.getName(), "", false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        mAdapter = new AreaAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<AreaPresenter> getPresenterClass() {
        return AreaPresenter.class;
    }

    @Override
    protected Class<IAreaView> getViewClass() {
        return IAreaView.class;
    }

    @Override
    public void refreshComplete() {
        mListView.onRefreshComplete();
    }

    @Override
    public void setList(List<KeyValueBean> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    // 选好小区后把结果交回上一步
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REGION && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    class AreaAdapter extends BaseAdapter {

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
            if (convertView == null) {
                convertView = LayoutInflater.from(AreaActivity.this).inflate(R.layout.list_view_key_value, parent, false);
            }
            final KeyValueBean bean = mList.get(position);
            TextView nameTxt = (TextView) convertView.findViewById(R.id.name_txt);
            nameTxt.setText(bean.getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AreaActivity.this, RegionActivity.class);
                    intent.putExtra("key_bean", bean);
                    startActivityForResult(intent, REQUEST_CODE_REGION);
                }
            });
            return convertView;
        }
    }
}
