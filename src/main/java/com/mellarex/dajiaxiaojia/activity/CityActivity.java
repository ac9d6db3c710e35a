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
import com.mellarex.dajiaxiaojia.presenter.CityPresenter;
import com.mellarex.dajiaxiaojia.view.ICityView;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择小区：城市（key_bean 为所选省份）
 */
public class CityActivity extends BaseActivity<CityPresenter, ICityView> implements ICityView {

    public static final int REQUEST_CODE_AREA = 1;

    private PullToRefreshListView mListView;
    private List<KeyValueBean> mList = new ArrayList<>();
    private CityAdapter mAdapter;
    // 上一步所选
    private KeyValueBean mProvinceBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_value_list);
        initTitleBar("选择城市");
        setBarColor(5);
        mProvinceBean = (KeyValueBean) getIntent().getSerializableExtra("key_bean");
        initListView();
        mPresenter.requestCity(0, mProvinceBean.getName(), "", true);
    }

    private void initListView() {
        mListView = (PullToRefreshListView) findViewById(R.id.list_view);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestCity(0, mProvinceBean.getName(), "", false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        mAdapter = new CityAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<CityPresenter> getPresenterClass() {
        return CityPresenter.class;
    }

    @Override
    protected Class<ICityView> getViewClass() {
        return ICityView.class;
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
        if (requestCode == REQUEST_CODE_AREA && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    class CityAdapter extends BaseAdapter {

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
                convertView = LayoutInflater.from(CityActivity.this).inflate(R.layout.list_view_key_value, parent, false);
            }
            final KeyValueBean bean = mList.get(position);
            TextView nameTxt = (TextView) convertView.findViewById(R.id.name_txt);
            nameTxt.setText(bean.getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CityActivity.this, AreaActivity.class);
                    intent.putExtra("key_bean", bean);
                    startActivityForResult(intent, REQUEST_CODE_AREA);
                }
            });
            return convertView;
        }
    }
}
