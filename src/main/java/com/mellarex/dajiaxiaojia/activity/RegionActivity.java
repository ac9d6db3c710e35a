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
import com.mellarex.dajiaxiaojia.presenter.RegionPresenter;
import com.mellarex.dajiaxiaojia.view.IRegionView;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择小区：小区（key_bean 为所选区县），选中后带 key_bean_region 返回
 */
public class RegionActivity extends BaseActivity<RegionPresenter, IRegionView> implements IRegionView {

    private PullToRefreshListView mListView;
    private List<KeyValueBean> mList = new ArrayList<>();
    private RegionAdapter mAdapter;
    // 上一步所选
    private KeyValueBean mAreaBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_value_list);
        initTitleBar("选择小区");
        setBarColor(5);
        mAreaBean = (KeyValueBean) getIntent().getSerializableExtra("key_bean");
        initListView();
        mPresenter.requestRegion(0, mAreaBean.getId(), "", true);
    }

    private void initListView() {
        mListView = (PullToRefreshListView) findViewById(R.id.list_view);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestRegion(0, mAreaBean.getId(), "", false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        mAdapter = new RegionAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<RegionPresenter> getPresenterClass() {
        return RegionPresenter.class;
    }

    @Override
    protected Class<IRegionView> getViewClass() {
        return IRegionView.class;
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

    class RegionAdapter extends BaseAdapter {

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
                convertView = LayoutInflater.from(RegionActivity.this).inflate(R.layout.list_view_key_value, parent, false);
            }
            final KeyValueBean bean = mList.get(position);
            TextView nameTxt = (TextView) convertView.findViewById(R.id.name_txt);
            nameTxt.setText(bean.getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra(PerfectUserInfoActivity.KEY_BEAN_REGION, bean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            return convertView;
        }
    }
}
