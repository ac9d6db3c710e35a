/*
 * A ScrollView that, while scrolled to the top, turns a downward drag into growth of a header view
 * supplied by the caller, and springs the header back when released. onInterceptTouchEvent takes
 * over downward drags at the top even when they start on a child view. onTouchEvent measures the
 * drag from the point where the top was reached, scales it by DAMPING and passes it to setZoom.
 * setZoom records the header's original height the first time and sets the height to original plus
 * distance. On release or cancel, replyZoom animates back to the original height, and a new drag
 * cancels that animation.
 */
package com.mellarex.dajiaxiaojia.widget.pullZoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 *  Description  下拉放大头部的ScrollView
 */
public class PullZoomScrollView extends ScrollView {

    /** 头部视图，由使用者赋值 **/
    public View mHeadView;

    /** 下拉距离的阻尼系数 **/
    private static final float DAMPING = 0.5f;
    /** 回弹时长，毫秒 **/
    private static final long REPLY_DURATION = 200;

    /**
     * The slop is the smallest finger travel in pixels that counts as a drag.
     */
    private int mTouchSlop;
    /** 头部原始高度，第一次下拉时记录 **/
    private int mOriginHeight = -1;
    private float mDownY;
    /** 开始放大时的手指位置 **/
    private float mStartY;
    /**
     * True from the moment a drag reaches the top until the finger lifts or pushes back above the
     * start point.
     */
    private boolean mZooming = false;
    private ValueAnimator mReplyAnimator;

    public PullZoomScrollView(Context context) {
        this(context, null);
    }

    public PullZoomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public PullZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 在顶部往下拉时拦截，子视图上开始的下拉也能放大头部
                if (mHeadView != null && getScrollY() == 0 && ev.getY() - mDownY > mTouchSlop) {
                    // Returning true sends a cancel to the children and routes the rest of the
                    // gesture to onTouchEvent; for example, with a slop of 24 px, a move 30 px
                    // below the down point is taken over.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mHeadView == null) {
            // Without a header, every event goes to the plain ScrollView.
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mZooming) {
                    if (getScrollY() != 0) {
                        break;
                    }
                    // 到达顶部，从这里开始记录下拉距离
                    mZooming = true;
                    mStartY = ev.getY();
                }
                // For example, if zooming started at y 100 and the finger is now at y 300, the
                // distance is (300 − 100) × 0.5 = 100 px added to the header.
                int distance = (int) ((ev.getY() - mStartY) * DAMPING);
                if (distance < 0) {
                    // 往上推过起点，恢复原高度，交给ScrollView滚动
                    mZooming = false;
                    // Distance 0 restores the original height before the ScrollView resumes
                    // scrolling.
                    setZoom(0);
                    break;
                }
                setZoom(distance);
                // Consuming the move stops the ScrollView from scrolling while the header grows.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mZooming) {
                    mZooming = false;
                    // The header springs back only if a zoom was in progress.
                    replyZoom();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 头部高度 = 原始高度 + 下拉距离
     */
    private void setZoom(int distance) {
        if (mReplyAnimator != null) {
            // Stopping a running spring-back keeps its updates from fighting the finger.
            mReplyAnimator.cancel();
        }
        if (mOriginHeight < 0) {
            mOriginHeight = mHeadView.getHeight();
        }
        setHeadHeight(mOriginHeight + distance);
    }

    /**
     * 松手后回弹到原始高度
     */
    private void replyZoom() {
        if (mOriginHeight < 0) {
            // If the header was never zoomed, its original height is unknown and there is nothing
            // to animate.
            return;
        }
        // For example, a 500 px header stretched to 600 px animates from 600 back to 500 over 200
        // ms.
        mReplyAnimator = ValueAnimator.ofInt(mHeadView.getHeight(), mOriginHeight);
        mReplyAnimator.setDuration(REPLY_DURATION);
        mReplyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeadHeight((Integer) animation.getAnimatedValue());
            }
        });
        mReplyAnimator.start();
    }

    private void setHeadHeight(int height) {
        ViewGroup.LayoutParams params = mHeadView.getLayoutParams();
        params.height = height;
        // Setting the layout params again triggers a relayout with the new height.
        mHeadView.setLayoutParams(params);
    }
}
