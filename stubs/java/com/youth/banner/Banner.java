package com.youth.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the banner library (com.youth.banner 1.4, which no registry serves): a row of
 * pictures in a ViewPager, each loaded through the given ImageLoader, turning to the next page by
 * itself every delay (stopped while a finger is down and while off the window), with a row of
 * circles under it that marks the page shown. Style 1 draws the circles; titles are not drawn,
 * each becomes its page's content description. Indicator gravity 5 puts the circles at the left,
 * any other value in the centre.
 */
public class Banner extends FrameLayout {

    private static final int STYLE_CIRCLE_INDICATOR = 1;
    private static final int GRAVITY_LEFT = 5;

    private final ViewPager mViewPager;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final float mDensity;

    private int mBannerStyle = STYLE_CIRCLE_INDICATOR;
    private int mIndicatorGravity;
    private ImageLoader mImageLoader;
    private final List<Object> mImages = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private ViewPager.PageTransformer mTransformer;
    private boolean mAutoPlay = true;
    private int mDelayTime = 2000;
    private boolean mStarted;

    // 自动翻到下一页，最后一页之后回到第一页
    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            int count = mImages.size();
            if (count > 1) {
                int next = (mViewPager.getCurrentItem() + 1) % count;
                // After the last page this stub jumps back to the first page without animation,
                // unlike the library, which by default keeps sliding forward in an endless loop.
                mViewPager.setCurrentItem(next, next != 0);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    /**
     * This setter, like the others and start, returns nothing in this stub, unlike the library,
     * where each returns the Banner so the calls can be chained.
     */
    public void setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
    }

    public void setIndicatorGravity(int type) {
        mIndicatorGravity = type;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setImages(List<?> imageUrls) {
        mImages.clear();
        mImages.addAll(imageUrls);
    }

    public void setBannerAnimation(ViewPager.PageTransformer transformer) {
        mTransformer = transformer;
    }

    public void setBannerTitles(List<String> titles) {
        mTitles.clear();
        mTitles.addAll(titles);
    }

    public void isAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
    }

    public void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
    }

    /** Shows the pages set so far from the first one and starts turning them. */
    public void start() {
        mHandler.removeCallbacks(mTurnTask);
        mViewPager.setPageTransformer(false, mTransformer);
        mViewPager.setAdapter(new ImagePagerAdapter(new ArrayList<>(mImages), new ArrayList<>(mTitles)));
        mViewPager.setCurrentItem(0, false);
        mStarted = true;
        startTurning();
        invalidate();
    }

    private void startTurning() {
        mHandler.removeCallbacks(mTurnTask);
        if (mStarted && mAutoPlay && mImages.size() > 1) {
            mHandler.postDelayed(mTurnTask, mDelayTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按下时停止轮播，抬起后继续
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHandler.removeCallbacks(mTurnTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startTurning();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        if (mBannerStyle != STYLE_CIRCLE_INDICATOR || count <= 1) {
            return;
        }
        // 圆点指示器
        float radius = 3 * mDensity;
        float gap = 8 * mDensity;
        float rowWidth = count * radius * 2 + (count - 1) * gap;
        float startX = mIndicatorGravity == GRAVITY_LEFT ? 10 * mDensity : (getWidth() - rowWidth) / 2;
        float y = getHeight() - 10 * mDensity - radius;
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            mIndicatorPaint.setColor(i == current ? 0xffffffff : 0x88ffffff);
            canvas.drawCircle(startX + radius + i * (radius * 2 + gap), y, radius, mIndicatorPaint);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        private final List<Object> mPaths;
        private final List<String> mPageTitles;

        ImagePagerAdapter(List<Object> paths, List<String> titles) {
            mPaths = paths;
            mPageTitles = titles;
        }

        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 样式 1 不显示标题，标题作为图片的描述
            if (position < mPageTitles.size()) {
                imageView.setContentDescription(mPageTitles.get(position));
            }
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mPaths.get(position), imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
