package com.xulei.pulltorefresh.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the app's pull-to-refresh library (com.xulei.pulltorefresh, which no registry
 * serves): a vertical holder of a refreshable view with a hidden header above it and a hidden
 * footer below it. When the view is at its top and the finger pulls down, or at its end and the
 * finger pulls up (as the mode allows), the holder takes the gesture from the view and shows the
 * header or footer; released after PULL_THRESHOLD_DP of pull (finger travel / FRICTION), it shows
 * the refreshing state and calls the listener.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pulls the holder takes. */
    public enum Mode {
        PULL_FROM_START,
        BOTH,
        DISABLED
    }

    /** Told of a pull down at the top and a pull up at the end. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    // 拉动距离是手指移动距离的一半
    private static final float FRICTION = 2.0f;
    // 头部/底部高度，也是松手刷新所需的拉动距离
    private static final int PULL_THRESHOLD_DP = 48;

    private static final int PULL_NONE = 0;
    private static final int PULL_START = 1;
    private static final int PULL_END = 2;

    private T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private TextView mHeaderView;
    private TextView mFooterView;
    private int mLoadingHeight;
    private int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener;

    private boolean mRefreshing;
    private boolean mBeingDragged;
    private int mPullDirection = PULL_NONE;
    private float mInitialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                PULL_THRESHOLD_DP, getResources().getDisplayMetrics());

        mHeaderView = createLoadingView(context);
        LayoutParams headerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingHeight);
        headerParams.topMargin = -mLoadingHeight;
        addView(mHeaderView, headerParams);

        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mRefreshableViewWrapper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

        mFooterView = createLoadingView(context);
        LayoutParams footerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingHeight);
        footerParams.bottomMargin = -mLoadingHeight;
        addView(mFooterView, footerParams);

        resetLoadingViews();
    }

    /** Makes the view that is refreshed (a ListView for PullToRefreshListView). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view shows its top, so that a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the view shows its end, so that a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    /** The frame holding the refreshable view, for subclasses that add an empty view beside it. */
    protected FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Shows the refreshing state (true) at the top, or ends it (false). It does not call the
     * listener: callers show the state of a request they have already started.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            showRefreshing(PULL_START);
        } else {
            onRefreshComplete();
        }
    }

    /** Ends the refreshing state and hides the header or footer. */
    public void onRefreshComplete() {
        mRefreshing = false;
        mBeingDragged = false;
        mPullDirection = PULL_NONE;
        resetLoadingViews();
        scrollTo(0, 0);
    }

    private boolean canPullStart() {
        return mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH;
    }

    private boolean canPullEnd() {
        return mMode == Mode.BOTH;
    }

    // 判断能否开始拉动，能则记下方向
    private boolean startDragIfReady(float y) {
        if (mRefreshing) {
            return false;
        }
        float dy = y - mInitialY;
        if (Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        if (dy > 0 && canPullStart() && isReadyForPullStart()) {
            mPullDirection = PULL_START;
        } else if (dy < 0 && canPullEnd() && isReadyForPullEnd()) {
            mPullDirection = PULL_END;
        } else {
            return false;
        }
        mBeingDragged = true;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mBeingDragged = false;
                mPullDirection = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    startDragIfReady(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 没有子 View 接收按下时（如空列表），由这里接收整个手势
                mInitialY = ev.getY();
                mBeingDragged = false;
                mPullDirection = PULL_NONE;
                return (canPullStart() && isReadyForPullStart()) || (canPullEnd() && isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && !startDragIfReady(ev.getY())) {
                    return false;
                }
                pullTo(ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (!mBeingDragged && !startDragIfReady(ev.getY())) {
                    return false;
                }
                mBeingDragged = false;
                if (pullTo(ev.getY()) >= mLoadingHeight) {
                    int direction = mPullDirection;
                    showRefreshing(direction);
                    if (mOnRefreshListener != null) {
                        if (direction == PULL_START) {
                            mOnRefreshListener.onPullDownToRefresh(this);
                        } else {
                            mOnRefreshListener.onPullUpToRefresh(this);
                        }
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    onRefreshComplete();
                    return true;
                }
                return false;
        }
        return false;
    }

    // 按手指位置移动头部/底部，返回拉动距离
    private int pullTo(float y) {
        int distance = (int) (Math.abs(y - mInitialY) / FRICTION);
        if (mPullDirection == PULL_START) {
            scrollTo(0, -distance);
            mHeaderView.setText(distance >= mLoadingHeight ? "释放立即刷新" : "下拉刷新");
        } else {
            scrollTo(0, distance);
            mFooterView.setText(distance >= mLoadingHeight ? "释放立即加载" : "上拉加载更多");
        }
        return distance;
    }

    private void showRefreshing(int direction) {
        mRefreshing = true;
        mPullDirection = direction;
        if (direction == PULL_START) {
            mHeaderView.setText("正在刷新...");
            scrollTo(0, -mLoadingHeight);
        } else {
            mFooterView.setText("正在加载...");
            scrollTo(0, mLoadingHeight);
        }
    }

    private void resetLoadingViews() {
        mHeaderView.setText("下拉刷新");
        mFooterView.setText("上拉加载更多");
    }

    private static TextView createLoadingView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff666666);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }
}
