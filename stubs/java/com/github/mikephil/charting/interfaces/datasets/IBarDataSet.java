package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for the chart library (MPAndroidChart 3.0, which no registry serves): a set of bars as
 * the chart reads it.
 */
public interface IBarDataSet extends IDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    int getColor(int index);

    /** In dp. */
    float getValueTextSize();

    String getLabel();

    /** Size of the set's square in the legend, in dp. */
    float getFormSize();
}
