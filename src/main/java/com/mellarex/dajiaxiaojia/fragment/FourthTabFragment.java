/*
 * Shows a list of community entries below an image carousel. The list supports pull-down to reload
 * and pull-up to load more. The presenter fetches the data and calls back into setList,
 * appendList, initAutoPic and onRefreshComplete. Those callbacks write into mList, which the inner
 * adapter reads for every row. onCreateView must run first because it binds mListView before
 * initHead and initListView use it. The first page is requested again on resume and whenever the
 * fragment is shown again, but only while the tab flag is set and the user is logged in with a
 * village.
 */
package com.mellarex.dajiaxiaojia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.base.BaseFragment;
import com.mellarex.dajiaxiaojia.model.bean.AutoPicBean;
import com.mellarex.dajiaxiaojia.model.bean.CommunityListBean;
import com.mellarex.dajiaxiaojia.presenter.FourthTabPresenter;
import com.mellarex.dajiaxiaojia.view.IFourthTabView;
import com.mellarex.dajiaxiaojia.web.BaseWebActivity;
import com.mellarex.dajiaxiaojia.widget.glide.GlideImageLoader;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class FourthTabFragment extends BaseFragment<FourthTabPresenter, IFourthTabView>
        implements IFourthTabView{

    /**
     * Handle returned by ButterKnife.bind in onCreateView, kept so onDestroy can release the
     * mListView binding.
     */
    private Unbinder mBinder;
    /**
     * Carousel inside the list header. initHead finds it and initAutoPic fills and starts it.
     */
    private Banner mBanner;
    private FourTabFragmentAdapter mAdapter;
    @BindView(R.id.list_view)
    PullToRefreshListView mListView;

    /**
     * Rows shared by the fragment and the adapter. The adapter holds no copy, so every change here
     * must be followed by notifyDataSetChanged, as setList and appendList do.
     */
    private List<CommunityListBean> mList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_fourth_tab, null);
        mBinder = ButterKnife.bind(this, view);
        // initHead runs before initListView so the header is added before setAdapter, which older
        // ListView versions require.
        initHead();
        initListView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three conditions must hold. resetPageNo comes before requestList so the request
        // starts from the first page. Example: a logged-in user with no village gets no request,
        // and the list keeps whatever rows it had.
        if (AppInfo.FLAG_FOURTH_TAB && AppInfo.isLogin(getActivity()) &&
                AppInfo.hasVillage(getActivity())) {
            mPresenter.resetPageNo();
            mPresenter.requestList(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing through a fragment transaction does not call onResume, so the same
        // first-page reload runs here when the fragment becomes visible.
        if (!hidden && AppInfo.FLAG_FOURTH_TAB && AppInfo.isLogin(getActivity()) &&
                AppInfo.hasVillage(getActivity())) {
            mPresenter.resetPageNo();
            mPresenter.requestList(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinder.unbind();
    }

    private void initHead(){
        // Inflated with a null parent, so the header has no layout params until the explicit
        // AbsListView params below give it full width and content height.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view_fourthtab, null);
        mBanner = (Banner) headView.findViewById(R.id.banner);
        ListView listView = mListView.getRefreshableView();
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT);
        headView.setLayoutParams(layoutParams);
        listView.addHeaderView(headView);
    }

    private void initListView() {
        // BOTH enables the pull-down and the pull-up gestures.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets paging and then requests, so it loads the first page again.
                // Both gestures pass false, unlike the reloads on resume and unhide, which pass
                // true.
                mPresenter.resetPageNo();
                mPresenter.requestList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No reset here, so the presenter continues from its current page.
                mPresenter.requestList(false);
            }
        });

        mAdapter = new FourTabFragmentAdapter();
        // The adapter goes on the refresh wrapper after the header has already been added to its
        // inner ListView.
        mListView.setAdapter(mAdapter);

    }

    /**
     * Tells BaseFragment which presenter class this fragment is paired with. mPresenter is of this
     * type.
     */
    @Override
    protected Class<FourthTabPresenter> getPresenterClass() {
        return FourthTabPresenter.class;
    }

    @Override
    protected Class<IFourthTabView> getViewClass() {
        return IFourthTabView.class;
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    @Override
    public void initAutoPic(List<AutoPicBean> list) {
        List<String> images = new ArrayList<>();
        for (AutoPicBean bean : list) {
            images.add(bean.getImgUrl());
        }
        List<String> titles = new ArrayList<>();
        for (AutoPicBean bean : list) {
            titles.add(bean.getDesc());
        }

        /**
         * 先设置样式
         * 设置显示样式
         */
        mBanner.setBannerStyle(1);
        //设置指示器位置
        mBanner.setIndicatorGravity(5);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(images);

        // Default transition between carousel pages.
        mBanner.setBannerAnimation(Transformer.Default);
        //设置标题集合（当banner样式有显示title时）

        mBanner.setBannerTitles(titles);
        //设置是否自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //再次设置指示器位置
        mBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    @Override
    public void setList(List<CommunityListBean> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendList(List<CommunityListBean> list) {
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Adapter over mList. Position 0 is the first entry below the header, because ListView wraps
     * this adapter and counts the header view itself.
     */
    class FourTabFragmentAdapter extends BaseAdapter {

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
            // The position serves as the id, so ids follow list order rather than the entries.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when there is no recycled view. Its holder is stored in the
            // tag so later binds skip the findViewById lookups.
            if(convertView == null){
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_view_fourtabfragment, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(holder, position);
            return convertView;
        }

        private void initItem(ViewHolder holder, int position){
            // final so the click listener captures this row's bean. The listener is replaced on
            // every bind, so a recycled row opens the entry it currently shows.
            final CommunityListBean bean = mList.get(position);

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the entry's URL in BaseWebActivity with a fixed page title, the
                    // entry's title and image, a white bar and statusBarWhite false.
                    Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                    intent.putExtra("title", "文明社区详情");
                    intent.putExtra("URL", bean.getUrl());
                    intent.putExtra("webTitle", bean.getTitle());
                    intent.putExtra("imgUrl", bean.getImg());
                    intent.putExtra("barColor", BaseActivity.WHITE);
                    intent.putExtra("statusBarWhite", false);
                    startActivity(intent);
                }
            });

            // Glide ties the load to the activity and replaces any earlier request on the same
            // recycled ImageView.
            Glide.with(getActivity()).load(bean.getImg()).into(holder.img);
            holder.title.setText(bean.getTitle());
            holder.content.setText(bean.getContent());
            holder.time.setText(bean.getTime());

        }
    }

    /**
     * Caches the row's subviews so each is looked up once per inflated row.
     */
    class ViewHolder{
        ImageView img;
        TextView title;
        TextView content;
        TextView time;
        RelativeLayout layout;

        public ViewHolder(View convertView) {
            layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            img = (ImageView) convertView.findViewById(R.id.img);
            title = (TextView) convertView.findViewById(R.id.name_txt);
            content = (TextView) convertView.findViewById(R.id.content_txt);
            time = (TextView) convertView.findViewById(R.id.time_txt);
        }
    }

}
