package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library (MPAndroidChart 3.0, which no registry serves): a value axis
 * (the chart has one at its left and one at its right). Without a set minimum it starts at 0 or
 * at the smallest value, whichever is lower.
 */
public class YAxis extends AxisBase {

    private float mAxisMinimum;
    private boolean mCustomAxisMin;

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }
}
