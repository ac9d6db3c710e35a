/*
 * Draws a horizontal progress bar as two rounded rectangles: a full-size background track, and a
 * foreground of the same height whose width follows the progress. The corner radius is half the
 * height, so both ends are semicircles.
 */
package com.mellarex.dajiaxiaojia.widget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.mellarex.dajiaxiaojia.R;

/**
 *  Description  下载进度条
 */
public class DownloadProgressView extends View {

    private Paint mBgPaint;
    private Paint mProgressPaint;
    private RectF mRect = new RectF();
    /** 进度，0到100 **/
    private int mProgress;

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(ContextCompat.getColor(context, R.color.color_activity_background));
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setColor(ContextCompat.getColor(context, R.color.color_theme2));
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0; invalidate then
        // schedules a redraw.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = getHeight() / 2f;
        // 底条
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, r, r, mBgPaint);
        // 进度条
        if (mProgress > 0) {
            // For example, a 300 px wide view at progress 40 fills 300 × 40 / 100 = 120 px.
            mRect.set(0, 0, getWidth() * mProgress / 100f, getHeight());
            canvas.drawRoundRect(mRect, r, r, mProgressPaint);
        }
    }
}
