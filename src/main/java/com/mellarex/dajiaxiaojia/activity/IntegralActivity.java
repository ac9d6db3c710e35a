/*
 * Shows the points store: a banner carousel, a link to the points rules page and a pull-to-refresh
 * list of goods that can be exchanged for points. One presenter call, requestDetail, feeds three
 * callbacks: setBanner, setIntegralRule and setList. onRefreshComplete stops the pull spinner.
 * Tapping a goods row opens IntegralPayActivity with that goods bean.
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

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.AutoPicBean;
import com.mellarex.dajiaxiaojia.model.bean.IntegralGoodsBean;
import com.mellarex.dajiaxiaojia.presenter.IntegralPresenter;
import com.mellarex.dajiaxiaojia.view.IIntegralView;
import com.mellarex.dajiaxiaojia.web.BaseWebActivity;
import com.mellarex.dajiaxiaojia.widget.glide.GlideImageLoader;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城：轮播图、积分规则和可兑换的商品，点商品进入兑换
 */
public class IntegralActivity extends BaseActivity<IntegralPresenter, IIntegralView> implements IIntegralView {

    private Banner mBanner;
    private PullToRefreshListView mListView;

    /**
     * Adapter data; setList replaces its contents in place, so the adapter always reads the same
     * list.
     */
    private List<IntegralGoodsBean> mList = new ArrayList<>();
    private IntegralAdapter mAdapter;
    // 积分规则链接
    private String mRule;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        setBarColor(PINK);
        initTitleBar("积分商城");

        mBanner = (Banner) findViewById(R.id.banner);
        mListView = (PullToRefreshListView) findViewById(R.id.list_view);
        findViewById(R.id.rule_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mRule is read at click time, so the page gets whatever setIntegralRule last
                // stored, or null if it has not been called yet.
                Intent intent = new Intent(IntegralActivity.this, BaseWebActivity.class);
                intent.putExtra("title", "积分规则");
                intent.putExtra("URL", mRule);
                // The pink bar colour is passed so that the web page matches this screen's bar.
                intent.putExtra("barColor", PINK);
                startActivity(intent);
            }
        });
        initListView();

        // true on the first request only; pull-down refreshes pass false.
        mPresenter.requestDetail(true);
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_pink, null);
        mListView.setEmptyView(emptyView);
        // Only pull-down is enabled, so the pull-up callback stays empty.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestDetail(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        mAdapter = new IntegralAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<IntegralPresenter> getPresenterClass() {
        return IntegralPresenter.class;
    }

    @Override
    protected Class<IIntegralView> getViewClass() {
        return IIntegralView.class;
    }

    @Override
    public void setList(List<IntegralGoodsBean> list) {
        // Copies the items into mList; a null list throws from addAll.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    //初始化轮播图
    @Override
    public void setBanner(List<AutoPicBean> list) {
        // Both lists are built in the same order, so title i belongs to image i; an empty input
        // leaves both lists empty.
        List<String> urls = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (AutoPicBean bean : list) {
            urls.add(bean.getImgUrl());
            titles.add(bean.getDesc());
        }

        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new GlideImageLoader());//设置图片加载器
        mBanner.setImages(urls);//设置图片资源
        mBanner.setBannerAnimation(Transformer.Default);//设置轮播动画样式
        mBanner.setBannerTitles(titles);//设置标题资源
        mBanner.isAutoPlay(true);//设置是否自动轮播
        mBanner.setDelayTime(3000);//设置轮播时间
        mBanner.setIndicatorGravity(6);//设置指示器位置
        // Each call configures the banner from scratch with the new lists and starts it.
        mBanner.start();//配置完成，banner开始轮播
    }

    @Override
    public void setIntegralRule(String rule) {
        // The link is only stored here; it takes effect the next time the rules text is tapped.
        mRule = rule;
    }

    class IntegralAdapter extends BaseAdapter {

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
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated only when no recycled view is offered; the ViewHolder tag spares
            // the lookups on reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(IntegralActivity.this).inflate(R.layout.list_view_integral, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(holder, position);
            return convertView;
        }

        /**
         * Sets a fresh click listener on every bind, so a recycled row opens the goods now at its
         * position rather than the one it showed before.
         */
        private void initItem(ViewHolder holder, int position) {
            final IntegralGoodsBean bean = mList.get(position);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(IntegralActivity.this, IntegralPayActivity.class);
                    intent.putExtra(IntegralPayActivity.KEY_BEAN, bean);
                    startActivity(intent);
                }
            });
            // fitCenter scales the image to fit inside goodsImg without cropping.
            Glide.with(IntegralActivity.this).load(bean.getUrl()).fitCenter().into(holder.goodsImg);
            holder.nameTxt.setText(bean.getGoodsTitle());
            // Shows the points cost after the label; for example, 200 points becomes "积分：200".
            holder.integralTxt.setText("积分：" + String.valueOf(bean.getIntegral()));
        }
    }

    /**
     * Holds the row views, which are found once when the row is inflated.
     */
    class ViewHolder {
        RelativeLayout layout;
        ImageView goodsImg;
        TextView nameTxt;
        TextView integralTxt;

        public ViewHolder(View view) {
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            goodsImg = (ImageView) view.findViewById(R.id.goods_img);
            nameTxt = (TextView) view.findViewById(R.id.goods_name_txt);
            integralTxt = (TextView) view.findViewById(R.id.goods_integral_txt);
        }
    }
}
