/*
 * Shows a pull-to-refresh list of service listings for one category, chosen by the KEY_TYPE extra,
 * and lets the user either phone a listing or open its web page. onCreate reads the type, styles
 * the title bar and header, builds the list, then asks the presenter for the first page. The
 * presenter answers through onRefreshComplete, setList and appendList. mList is the one data store
 * shared by those callbacks and the inner adapter, which draws each row and binds its click action
 * by type. Placing a call is split across a dialog callback, the permission result and call(),
 * which pass the number along through mPhone.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.HealthyLifeListBean;
import com.mellarex.dajiaxiaojia.presenter.HealthyLifeListPresenter;
import com.mellarex.dajiaxiaojia.utils.LogUtil;
import com.mellarex.dajiaxiaojia.view.IHealthyLifeListView;
import com.mellarex.dajiaxiaojia.web.AroundWebActivity;
import com.mellarex.dajiaxiaojia.widget.dialog.CallDialog;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 健康生活列表
 */
public class HealthyLifeListActivity extends BaseActivity<HealthyLifeListPresenter, IHealthyLifeListView> implements IHealthyLifeListView{

    /**
     * Intent extra key holding one of the TYPE_ codes; a missing extra falls back to TYPE_JKSH.
     */
    public static final String KEY_TYPE = "key_type";
    /**
     * Request code passed to requestPermissions for CALL_PHONE and matched again in
     * onRequestPermissionsResult.
     */
    public static final int PERMISSION_PHONE = 0x111;

    /**
     * Type codes are not contiguous (1-3, then 7-10). Types 1-3 use bar color PINK, the header
     * layout and the pink empty view; types 7-10 use bar color ORANGE, the image header and the
     * orange empty view.
     */
    public static final int TYPE_JKSH = 1;//健康生活
    public static final int TYPE_BJFW = 2;//搬家服务
    public static final int TYPE_FCJY = 3;//房产交易
    public static final int TYPE_CS = 7;//超市
    public static final int TYPE_CY = 8;//餐饮
    public static final int TYPE_YL = 9;//娱乐
    public static final int TYPE_ZX = 10;//装修

    /**
     * These three fields are filled by ButterKnife.bind, so they are null until onCreate has
     * called it.
     */
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.zb_head_img)
    ImageView zbHeadImg;
    @BindView(R.id.list_view)
    PullToRefreshListView mListView;

    /**
     * Selected category, set once in onCreate before initListView; the adapter reads it on every
     * row bind to pick the click action and status text.
     */
    private int mType = TYPE_JKSH;

    /**
     * Backing list for the adapter; setList replaces its contents and appendList extends it, each
     * followed by notifyDataSetChanged.
     */
    private List<HealthyLifeListBean> mList = new ArrayList<>();
    private HealthyLifeListAdapter mAdapter;
    /**
     * Number of the listing last chosen in the call dialog, kept in a field so call() can still
     * reach it after the asynchronous permission result.
     */
    private String mPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_life_list);
        // Pink is applied before the type is known, so a type code that matches no case below
        // keeps the pink bar and gets no title from this method.
        setBarColor(PINK);
        // Binding must come before the switch, which sets the visibility of headLayout and
        // zbHeadImg.
        ButterKnife.bind(this);
        initActivityHead();

        mType = getIntent().getIntExtra(KEY_TYPE, TYPE_JKSH);

        switch (mType){
            case TYPE_JKSH:
                initTitleBar("健康生活");
                setBarColor(PINK);
                headLayout.setVisibility(View.VISIBLE);
                zbHeadImg.setVisibility(View.GONE);
                break;
            case TYPE_BJFW:
                initTitleBar("搬家服务");
                setBarColor(PINK);
                headLayout.setVisibility(View.VISIBLE);
                zbHeadImg.setVisibility(View.GONE);
                break;
            case TYPE_FCJY:
                initTitleBar("房产交易");
                setBarColor(PINK);
                headLayout.setVisibility(View.VISIBLE);
                zbHeadImg.setVisibility(View.GONE);
                break;
            case TYPE_CS:
                initTitleBar("超市");
                setBarColor(ORANGE);
                headLayout.setVisibility(View.GONE);
                zbHeadImg.setVisibility(View.VISIBLE);
                break;
            case TYPE_CY:
                initTitleBar("餐饮");
                setBarColor(ORANGE);
                headLayout.setVisibility(View.GONE);
                zbHeadImg.setVisibility(View.VISIBLE);
                break;
            case TYPE_YL:
                initTitleBar("娱乐");
                setBarColor(ORANGE);
                headLayout.setVisibility(View.GONE);
                zbHeadImg.setVisibility(View.VISIBLE);
                break;
            case TYPE_ZX:
                initTitleBar("装修");
                setBarColor(ORANGE);
                headLayout.setVisibility(View.GONE);
                zbHeadImg.setVisibility(View.VISIBLE);
                break;
        }

        // The list and its adapter must exist before the first request, because the presenter's
        // reply goes through setList into mAdapter.
        initListView();
        // The first load resets the presenter's page state and passes true, while both refresh
        // handlers below pass false; what the flag does is decided by the presenter.
        mPresenter.resetPageNo();
        mPresenter.requestList(mType, true);
    }

    private void initListView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.head_view_healthy_life, null);
        TextView headViewTitle = headView.findViewById(R.id.head_view_title);
        // Stays null for a type outside the listed codes, in which case setEmptyView receives
        // null.
        View emptyView = null;
        switch (mType){
            case TYPE_JKSH:
                headViewTitle.setText("健康生活");
                emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_pink, null);
                break;
            case TYPE_BJFW:
                headViewTitle.setText("搬家服务");
                emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_pink, null);
                break;
            case TYPE_FCJY:
                headViewTitle.setText("房产交易");
                emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_pink, null);
                break;
            case TYPE_CS:
                headViewTitle.setText("超市");
                emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_orange, null);
                break;
            case TYPE_CY:
                headViewTitle.setText("餐饮");
                emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_orange, null);
                break;
            case TYPE_YL:
                headViewTitle.setText("娱乐");
                emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_orange, null);
                break;
            case TYPE_ZX:
                headViewTitle.setText("装修");
                emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_orange, null);
                break;
        }

        ListView listView = mListView.getRefreshableView();
        // The header was inflated without a parent, so its layout params are set by hand here to
        // make it span the list width and wrap its height.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        headView.setLayoutParams(layoutParams);
        // Added before setAdapter; on older Android versions ListView rejects a header added after
        // the adapter is set.
        listView.addHeaderView(headView);

        mListView.setEmptyView(emptyView);
        // BOTH enables the pull-down and pull-up gestures, which map to the two callbacks below.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets the page state before requesting, so the list starts over;
                // pull-up skips the reset and continues from wherever the presenter's paging
                // stands.
                mPresenter.resetPageNo();
                mPresenter.requestList(mType, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestList(mType, false);
            }
        });


        mAdapter = new HealthyLifeListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<HealthyLifeListPresenter> getPresenterClass() {
        return HealthyLifeListPresenter.class;
    }

    @Override
    protected Class<IHealthyLifeListView> getViewClass() {
        return IHealthyLifeListView.class;
    }

    @Override
    public void onRefreshComplete() {
        // Called by the presenter after a request so the pull indicator stops.
        mListView.onRefreshComplete();
    }

    @Override
    public void setList(List<HealthyLifeListBean> list) {
        // Replaces all rows in place; the same list object is kept, so the adapter keeps reading
        // the field it already holds.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendList(List<HealthyLifeListBean> list) {
        // Adds the newly loaded rows after the existing ones without clearing.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_PHONE:
                // An empty grantResults array means the request was interrupted, so it counts as a
                // denial here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Dials the number that makeCall saved in mPhone before asking for permission.
                    call();
                } else {
                    showToast(getString(R.string.no_permission));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Places the call directly with ACTION_CALL using mPhone; a null number or a CALL_PHONE
     * permission that is not granted makes it return without doing anything.
     */
    private void call(){
        if (mPhone != null){
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhone));
            //检查所需权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }

    /**
     * Adapter over mList; the list view shifts positions past the header, so index 0 here is the
     * first data row.
     */
    class HealthyLifeListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder mHolder;
            // Rows are recycled: the layout is inflated and tagged with its holder only when no
            // old view is given, and later calls take the holder from the tag instead of repeating
            // findViewById.
            if (view == null) {
                view = LayoutInflater.from(HealthyLifeListActivity.this).inflate(R.layout.list_view_healthy_life, null);
                mHolder = new ViewHolder(view);
                view.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) view.getTag();
            }

            // Every field and listener is set again on each call, because a recycled view still
            // carries the previous row's content.
            initItem(mHolder, i);
            return view;
        }

        private void initItem(ViewHolder mHolder, int position){
            // Final so the click listeners below capture this row's bean rather than reading mList
            // when clicked.
            final HealthyLifeListBean bean = mList.get(position);
            // TYPE_ZX joins the phone-dialog group here, although it shares the orange styling of
            // types 7 to 9.
            switch (mType){
                case TYPE_JKSH:
                case TYPE_BJFW:
                case TYPE_FCJY:
                case TYPE_ZX:
                    mHolder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CallDialog dialog = new CallDialog(HealthyLifeListActivity.this);
                            dialog.setListener(new CallDialog.ClickListener() {
                                @Override
                                public void makeCall() {
                                    // The number is stored before the permission check, because
                                    // when permission is missing the call is finished later from
                                    // onRequestPermissionsResult.
                                    mPhone = bean.getPhone();
                                    boolean isAuthorized;
                                    if (ContextCompat.checkSelfPermission(HealthyLifeListActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                        isAuthorized = true;
                                    } else {
                                        isAuthorized = false;
                                    }
                                    if (isAuthorized){
                                        call();
                                    } else {
                                        // The rationale check only writes a debug log; the
                                        // permission request below runs in either case.
                                        if (ActivityCompat.shouldShowRequestPermissionRationale(HealthyLifeListActivity.this, Manifest.permission.CALL_PHONE)){
                                            LogUtil.logD("多次申请sdcard权限");
                                        }
                                        ActivityCompat.requestPermissions(HealthyLifeListActivity.this, new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_PHONE);
                                    }
                                }
                            });
                            dialog.setContent(bean);
                            dialog.show();
                        }
                    });
                    break;
                case TYPE_CS:
                case TYPE_CY:
                case TYPE_YL:
                    // Types CS, CY and YL open the listing's web page instead of a call dialog,
                    // passing its title, URL, bar color and phone number as extras.
                    mHolder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(HealthyLifeListActivity.this, AroundWebActivity.class);
                            intent.putExtra("title", bean.getTitle());
                            intent.putExtra("URL", bean.getUrl());
                            // ORANGE matches the bar color used by the types that open this page (CS,
                            // CY, YL).
                            intent.putExtra("barColor", ORANGE);
                            intent.putExtra("phoneNum", bean.getPhone());
                            startActivity(intent);
                        }
                    });
                    break;
            }

            // Glide loads the image asynchronously, and when handed the same ImageView again it
            // replaces the earlier pending load, so a recycled row does not show the previous
            // image.
            Glide.with(HealthyLifeListActivity.this).load(bean.getImg()).fitCenter().into(mHolder.healthyLifeImg);
            mHolder.titleTxt.setText(bean.getTitle());
            // A grade g from 0 to 5 shows icon_stars1 on the first g stars and icon_stars2 on the
            // rest, plus g and the score suffix as text; grade 3, for example, gives three filled
            // stars and "3分". Any other grade changes neither the stars nor the text.
            if (bean.getGrade() == 1){
                mHolder.start1.setImageResource(R.mipmap.icon_stars1);
                mHolder.start2.setImageResource(R.mipmap.icon_stars2);
                mHolder.start3.setImageResource(R.mipmap.icon_stars2);
                mHolder.start4.setImageResource(R.mipmap.icon_stars2);
                mHolder.start5.setImageResource(R.mipmap.icon_stars2);
                mHolder.serviceDesc.setText("1分");
            } else if (bean.getGrade() == 2){
                mHolder.start1.setImageResource(R.mipmap.icon_stars1);
                mHolder.start2.setImageResource(R.mipmap.icon_stars1);
                mHolder.start3.setImageResource(R.mipmap.icon_stars2);
                mHolder.start4.setImageResource(R.mipmap.icon_stars2);
                mHolder.start5.setImageResource(R.mipmap.icon_stars2);
                mHolder.serviceDesc.setText("2分");
            } else if (bean.getGrade() == 3){
                mHolder.start1.setImageResource(R.mipmap.icon_stars1);
                mHolder.start2.setImageResource(R.mipmap.icon_stars1);
                mHolder.start3.setImageResource(R.mipmap.icon_stars1);
                mHolder.start4.setImageResource(R.mipmap.icon_stars2);
                mHolder.start5.setImageResource(R.mipmap.icon_stars2);
                mHolder.serviceDesc.setText("3分");
            } else if (bean.getGrade() == 4){
                mHolder.start1.setImageResource(R.mipmap.icon_stars1);
                mHolder.start2.setImageResource(R.mipmap.icon_stars1);
                mHolder.start3.setImageResource(R.mipmap.icon_stars1);
                mHolder.start4.setImageResource(R.mipmap.icon_stars1);
                mHolder.start5.setImageResource(R.mipmap.icon_stars2);
                mHolder.serviceDesc.setText("4分");
            } else if (bean.getGrade() == 5){
                mHolder.start1.setImageResource(R.mipmap.icon_stars1);
                mHolder.start2.setImageResource(R.mipmap.icon_stars1);
                mHolder.start3.setImageResource(R.mipmap.icon_stars1);
                mHolder.start4.setImageResource(R.mipmap.icon_stars1);
                mHolder.start5.setImageResource(R.mipmap.icon_stars1);
                mHolder.serviceDesc.setText("5分");
            } else if (bean.getGrade() == 0){
                mHolder.start1.setImageResource(R.mipmap.icon_stars2);
                mHolder.start2.setImageResource(R.mipmap.icon_stars2);
                mHolder.start3.setImageResource(R.mipmap.icon_stars2);
                mHolder.start4.setImageResource(R.mipmap.icon_stars2);
                mHolder.start5.setImageResource(R.mipmap.icon_stars2);
                mHolder.serviceDesc.setText("0分");
            }
            // Types 1 to 3 and ZX show the listing's content line, while CS, CY and YL show a
            // label followed by the phone number.
            switch (mType){
                case TYPE_JKSH:
                    mHolder.statusTxt.setText(bean.getContent());
                    break;
                case TYPE_BJFW:
                    mHolder.statusTxt.setText(bean.getContent());
                    break;
                case TYPE_FCJY:
                    mHolder.statusTxt.setText(bean.getContent());
                    break;
                case TYPE_CS:
                    mHolder.statusTxt.setText("公司电话：" + bean.getPhone());
                    break;
                case TYPE_CY:
                    mHolder.statusTxt.setText("公司电话：" + bean.getPhone());
                    break;
                case TYPE_YL:
                    mHolder.statusTxt.setText("公司电话：" + bean.getPhone());
                    break;
                case TYPE_ZX:
                    mHolder.statusTxt.setText(bean.getContent());
                    break;
            }
            // The address line is filled the same way for every type.
            mHolder.addressTxt.setText("店铺地址：" + bean.getAddress());
        }
    }

    // ViewHolder
    class ViewHolder {
        /**
         * Row area that receives the click listener from initItem.
         */
        RelativeLayout layout;
        ImageView healthyLifeImg;
        TextView titleTxt;
        /**
         * Five star icons, filled from left to right by the grade branch in initItem.
         */
        ImageView start1;
        ImageView start2;
        ImageView start3;
        ImageView start4;
        ImageView start5;
        TextView serviceDesc;
        TextView statusTxt;
        TextView addressTxt;

        /**
         * Looks up each child once per inflated row; an id missing from list_view_healthy_life
         * leaves that field null.
         */
        public ViewHolder(View itemview) {
            layout = itemview.findViewById(R.id.layout);
            healthyLifeImg = itemview.findViewById(R.id.healthy_life_img);
            titleTxt = itemview.findViewById(R.id.title_txt);
            start1 = itemview.findViewById(R.id.service_start1);
            start2 = itemview.findViewById(R.id.service_start2);
            start3 = itemview.findViewById(R.id.service_start3);
            start4 = itemview.findViewById(R.id.service_start4);
            start5 = itemview.findViewById(R.id.service_start5);
            serviceDesc = itemview.findViewById(R.id.service_desc_txt);
            statusTxt = itemview.findViewById(R.id.status_txt);
            addressTxt = itemview.findViewById(R.id.address_txt);
        }
    }
}
