/*
 * Shows a full-screen, swipeable gallery of the image URLs passed in the launching intent, opening
 * at the given index. onCreate reads both extras, then initViewPager builds one page view per URL
 * and hands them to mAdapter, which only attaches and detaches those prebuilt views. A counter
 * such as "3/5" follows the current page, and tapping any image closes the screen.
 */
package com.mellarex.dajiaxiaojia.widget.showPictures;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;

import java.util.ArrayList;
import java.util.List;

public class ShowPicListActivity extends AppCompatActivity {


    /**
     * Intent extra keys: the list must be a String ArrayList, and a missing index falls back to 0.
     */
    public static final String KEY_PIC_LIST = "key_pic_list";
    public static final String KEY_INDEX = "key_index";
    private List<String> mPicList;

    private int mClickPosition;
    /**
     * One page view per URL, in the same order as mPicList; the adapter reads it by position.
     */
    private List<View> mViewList = new ArrayList<>();

    @BindView(R.id.pic_list_view_pager)
    ViewPager mPager;
    @BindView(R.id.pic_list_index_txt)
    TextView mIndexTxt;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic_list);
        // On Lollipop and above the layout extends under a transparent status bar so images can
        // use the whole screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Binding must come before initViewPager and the counter text, which both use the bound
        // views.
        ButterKnife.bind(this);
        mPicList = getIntent().getStringArrayListExtra(KEY_PIC_LIST);
        mClickPosition = getIntent().getIntExtra(KEY_INDEX, 0);
        initViewPager();
        // The counter is 1-based: a clicked index of 2 in a list of five shows "3/5".
        mIndexTxt.setText((mClickPosition + 1) + "/" + mPicList.size());
    }

    /**
     * The page listener is added after setCurrentItem, so the initial jump does not reach
     * onPageSelected and onCreate sets the counter itself.
     */
    private void initViewPager() {
        for (int i = 0; i < mPicList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_pager_pic, null);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            Glide.with(this).load(mPicList.get(i)).fitCenter().into(img);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            mViewList.add(view);
        }
        mPager.setAdapter(mAdapter);
        mPager.setCurrentItem(mClickPosition, false);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mIndexTxt.setText((position + 1) + "/" + mPicList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * instantiateItem attaches a cached view and returns it as its own key, and isViewFromObject
     * compares by identity. destroyItem only detaches the view and leaves it in mViewList for
     * reuse.
     */
    private PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
    };
}
