package com.github.mikephil.charting.data;

/**
 * Stand-in for the chart library (MPAndroidChart 3.0, which no registry serves): one bar, its x
 * position and its height (y), with an object of the caller's carried along.
 */
public class BarEntry {

    private final float mX;
    private final float mY;
    private final Object mData;

    public BarEntry(float x, float y, Object data) {
        mX = x;
        mY = y;
        mData = data;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
