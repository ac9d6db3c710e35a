package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library (MPAndroidChart 3.0, which no registry serves): the chart's
 * description line. No text can be given to it here, so the chart draws none; it only records
 * whether it is shown.
 */
public class Description {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
