package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library (MPAndroidChart 3.0, which no registry serves): what both axes
 * have, the smallest step between two labels (granularity; 0 means none).
 */
public abstract class AxisBase {

    private float mGranularity;

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }
}
