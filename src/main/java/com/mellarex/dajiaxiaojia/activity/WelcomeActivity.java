/*
 * Entry screen that branches on the stored login state. A user with no saved id gets four
 * swipeable guide pages, and the last page has a button into MainActivity. A logged-in user has
 * today's date stored as the login date and sees a splash that moves on to MainActivity after a
 * delay. The guide pages live in mViewList and reach the ViewPager through mAdapter; the splash
 * timer lives on mHandler, which onDestroy clears.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.UserBean;
import com.mellarex.dajiaxiaojia.presenter.WelcomePresenter;
import com.mellarex.dajiaxiaojia.view.IWelcomeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WelcomeActivity extends BaseActivity<WelcomePresenter,IWelcomeView> implements IWelcomeView{

    // 引导页
    private ViewPager mPager;
    /**
     * Filled only by initWelcomePage. It stays empty on the logged-in path, where no pager is
     * shown.
     */
    private List<View> mViewList = new ArrayList<>();
    private CirclePageIndicator mIndicator;

    // 点击进入
    private TextView mInTxt;

    // 欢迎页延时
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Sets every tab flag in AppInfo back to true each time this screen is created.
        AppInfo.refreshAllTab();
        bindView();
    }

    // 加载视图
    private void bindView(){
        // 判断登录
        if(!AppInfo.isLogin(this))
            initWelcomePage();
        else {
            // The pattern writes year, month and day with Chinese unit characters, using two-digit
            // month and day. BaseActivity.initActivityHead later shows the stored text as the
            // login time.
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            Date date = new Date(System.currentTimeMillis());
            UserBean userBean = AppInfo.getUserBean(this);
            userBean.setLogionDate(format.format(date));
            // Saving also rebuilds the request headers in AppInfo from the stored user.
            AppInfo.saveUserBean(this, userBean);
            initWelcome();
        }
    }

    // 引导页
    private void initWelcomePage(){
        setContentView(R.layout.activity_welcome_page);

        mPager = (ViewPager) findViewById(R.id.welcome_view_pager);

        // 页一
        View firstPage = LayoutInflater.from(this).inflate(R.layout.view_welcome_first_page,null);
        // 页二
        View secondPage = LayoutInflater.from(this).inflate(R.layout.view_welcome_second_page,null);
        // 页三
        View thirdPage =  LayoutInflater.from(this).inflate(R.layout.view_welcome_third_page,null);
        // 页四
        View fourthPage = LayoutInflater.from(this).inflate(R.layout.view_welcome_fouth_page,null);

        TextView inTxt = (TextView) fourthPage.findViewById(R.id.in_txt);
        inTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing takes the guide off the back stack, so Back from MainActivity does not
                // return to it.
                finish();
            }
        });

        mViewList.add(firstPage);
        mViewList.add(secondPage);
        mViewList.add(thirdPage);
        mViewList.add(fourthPage);

        // mAdapter is set by a field initializer, so it already exists when onCreate reaches this
        // call, even though it is declared further down.
        mPager.setAdapter(mAdapter);

        mIndicator = (CirclePageIndicator) findViewById(R.id.welcome_indicator);
        // setViewPager needs a pager that already has its adapter, hence this order.
        mIndicator.setViewPager(mPager);
    }

    // 欢迎页
    private void initWelcome(){
        setContentView(R.layout.activity_welcome);

        mInTxt = (TextView) findViewById(R.id.in_txt);
        mInTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Fires 2000 ms later on the main thread, unless the splash is destroyed first. It opens
        // MainActivity and finishes, so the splash does not stay on the back stack.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        },2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on the handler, so the delayed
        // runnable cannot start MainActivity after this activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    // 适配器
    private PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mViewList.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // The view is only detached. It stays in mViewList, and instantiateItem adds it back
            // when the user swipes back to it.
            container.removeView(mViewList.get(position));
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
    };

    @Override
    protected Class<WelcomePresenter> getPresenterClass() {
        return WelcomePresenter.class;
    }

    @Override
    protected Class<IWelcomeView> getViewClass() {
        return IWelcomeView.class;
    }
}
