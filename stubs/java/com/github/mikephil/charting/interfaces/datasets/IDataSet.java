package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for the chart library (MPAndroidChart 3.0, which no registry serves): a data set,
 * whose values may be written on the chart.
 */
public interface IDataSet {

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();
}
