/*
 * Draws a bar chart straight onto a plain View from the BarData it is given, with ranges computed
 * in notifyDataSetChanged and used in onDraw; the library's chart is a ViewGroup and also responds
 * to touch, which this one does not handle at all.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Locale;

/**
 * Stand-in for the chart library (MPAndroidChart 3.0, which no registry serves): a View that draws
 * the bars of its BarData between a left and a right value axis (labels, horizontal grid lines)
 * and an x axis labelled through its value formatter, the values over the bars when their data
 * set draws values and there are fewer bars than the visible value count, and a legend of the data
 * sets under it. animateY grows the bars from the bottom. It neither zooms nor highlights, so
 * setPinchZoom and setHighlightFullBarEnabled only record their flags.
 */
public class BarChart extends View {

    // 标签数量的目标值，用于计算标签间隔
    private static final int LABEL_COUNT = 6;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();

    private BarData mData;
    private int mMaxVisibleCount = 100;
    private boolean mPinchZoom;
    private boolean mDrawBarShadow;
    private boolean mHighlightFullBar;
    private boolean mDrawGridBackground;
    private boolean mFitBars;
    private float mPhaseY = 1f;

    // 由 notifyDataSetChanged 计算的坐标范围
    private float mXMin;
    private float mXMax;
    private final float[] mLeftRange = new float[3];
    private final float[] mRightRange = new float[3];

    private final float mDensity;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTextPaint.setColor(0xff444444);
        mTextPaint.setTextSize(10 * mDensity);
        mLinePaint.setColor(0xffcccccc);
        mLinePaint.setStrokeWidth(Math.max(1f, mDensity / 2));
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBar = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Widens the x range by half a bar at each side, so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        notifyDataSetChanged();
    }

    public BarData getData() {
        return mData;
    }

    public void setData(BarData data) {
        mData = data;
        notifyDataSetChanged();
    }

    /** Recomputes the axes' ranges from the data and redraws. */
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        float halfBar = mFitBars ? mData.getBarWidth() / 2 : 0f;
        mXMin = mData.getXMin() - halfBar;
        mXMax = mData.getXMax() + halfBar;
        computeRange(mAxisLeft, mLeftRange);
        computeRange(mAxisRight, mRightRange);
        invalidate();
    }

    /** Grows the bars from nothing to their height over the given milliseconds. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    // range[0] 最小值, range[1] 最大值, range[2] 标签间隔
    private void computeRange(YAxis axis, float[] range) {
        float min = axis.isAxisMinCustom() ? axis.getAxisMinimum() : Math.min(0f, mData.getYMin());
        float max = Math.max(mData.getYMax(), min);
        float interval = niceInterval((max - min) / LABEL_COUNT, axis);
        max = min + (float) Math.ceil((max - min) / interval) * interval;
        if (max <= min) {
            max = min + interval;
        }
        range[0] = min;
        range[1] = max;
        range[2] = interval;
    }

    private static float niceInterval(float raw, AxisBase axis) {
        float interval;
        if (raw <= 0f) {
            interval = 1f;
        } else {
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double normalized = raw / magnitude;
            double nice = normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10;
            interval = (float) (nice * magnitude);
        }
        return Math.max(interval, axis.getGranularity());
    }

    private static String formatNumber(float value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.1f", value);
    }

    private String xLabel(float value) {
        IAxisValueFormatter formatter = mXAxis.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value, mXAxis) : formatNumber(value);
    }

    private float widestLabel(float[] range) {
        float widest = 0f;
        for (float v = range[0]; v <= range[1] + range[2] / 2; v += range[2]) {
            widest = Math.max(widest, mTextPaint.measureText(formatNumber(v)));
        }
        return widest;
    }

    private float xToPixel(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float yToPixel(float y, float[] range) {
        return mContent.bottom - (y - range[0]) / (range[1] - range[0]) * mContent.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data, or data holding no entries, nothing at all is drawn here, whereas the
        // library's chart draws its no-data text in the middle of the view instead.
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        mTextPaint.setTextSize(10 * mDensity);
        float gap = 4 * mDensity;
        float textHeight = mTextPaint.getTextSize();
        float legendHeight = 0f;
        for (IBarDataSet set : mData.getDataSets()) {
            legendHeight = Math.max(legendHeight, Math.max(set.getFormSize() * mDensity, textHeight) + 2 * gap);
        }
        float xLabelHeight = textHeight + 2 * gap;
        boolean xAtBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;

        mContent.set(getPaddingLeft() + widestLabel(mLeftRange) + 2 * gap,
                getPaddingTop() + gap + (xAtBottom ? 0 : xLabelHeight),
                getWidth() - getPaddingRight() - widestLabel(mRightRange) - 2 * gap,
                getHeight() - getPaddingBottom() - legendHeight - (xAtBottom ? xLabelHeight : 0));
        if (mContent.width() <= 0 || mContent.height() <= 0 || mXMax <= mXMin) {
            return;
        }

        if (mDrawGridBackground) {
            mBarPaint.setColor(0xfff0f0f0);
            canvas.drawRect(mContent, mBarPaint);
        }

        // 左右 Y 轴：横向网格线和标签
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (float v = mLeftRange[0]; v <= mLeftRange[1] + mLeftRange[2] / 2; v += mLeftRange[2]) {
            float y = yToPixel(v, mLeftRange);
            canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
            canvas.drawText(formatNumber(v), mContent.left - gap, y + textHeight / 3, mTextPaint);
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (float v = mRightRange[0]; v <= mRightRange[1] + mRightRange[2] / 2; v += mRightRange[2]) {
            float y = yToPixel(v, mRightRange);
            canvas.drawText(formatNumber(v), mContent.right + gap, y + textHeight / 3, mTextPaint);
        }
        canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mLinePaint);
        canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mLinePaint);

        // X 轴：标签和竖向网格线
        float xStep = niceInterval((mXMax - mXMin) / LABEL_COUNT, mXAxis);
        float labelY = xAtBottom ? mContent.bottom + gap + textHeight : mContent.top - gap;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (float v = (float) Math.ceil(mXMin / xStep) * xStep; v <= mXMax; v += xStep) {
            float x = xToPixel(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
            }
            canvas.drawText(xLabel(v), x, labelY, mTextPaint);
        }
        float axisY = xAtBottom ? mContent.bottom : mContent.top;
        canvas.drawLine(mContent.left, axisY, mContent.right, axisY, mLinePaint);

        // 柱子和数值
        canvas.save();
        canvas.clipRect(mContent);
        float halfBar = mData.getBarWidth() / 2;
        float zeroY = yToPixel(Math.max(mLeftRange[0], 0f), mLeftRange);
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float left = xToPixel(entry.getX() - halfBar);
                float right = xToPixel(entry.getX() + halfBar);
                if (mDrawBarShadow) {
                    mBarPaint.setColor(0xffd7d7d7);
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, mBarPaint);
                }
                float top = yToPixel(entry.getY() * mPhaseY, mLeftRange);
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, zeroY), right, Math.max(top, zeroY), mBarPaint);
            }
        }
        canvas.restore();
        if (mData.getEntryCount() < mMaxVisibleCount) {
            for (IBarDataSet set : mData.getDataSets()) {
                if (!set.isDrawValuesEnabled()) {
                    continue;
                }
                mTextPaint.setTextSize(set.getValueTextSize() * mDensity);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry entry = set.getEntryForIndex(i);
                    float top = yToPixel(entry.getY() * mPhaseY, mLeftRange);
                    canvas.drawText(formatNumber(entry.getY()), xToPixel(entry.getX()), top - gap, mTextPaint);
                }
            }
            mTextPaint.setTextSize(10 * mDensity);
        }

        // 图例
        float legendX = mContent.left;
        float legendCenterY = getHeight() - getPaddingBottom() - legendHeight / 2;
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (IBarDataSet set : mData.getDataSets()) {
            float form = set.getFormSize() * mDensity;
            mBarPaint.setColor(set.getColor(0));
            canvas.drawRect(legendX, legendCenterY - form / 2, legendX + form, legendCenterY + form / 2, mBarPaint);
            legendX += form + gap;
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, legendX, legendCenterY + textHeight / 3, mTextPaint);
            legendX += mTextPaint.measureText(label) + 3 * gap;
        }
    }
}
