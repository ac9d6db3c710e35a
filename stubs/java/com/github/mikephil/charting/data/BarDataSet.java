package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library (MPAndroidChart 3.0, which no registry serves): a labelled list
 * of bars with their colours (bar i takes colour i modulo their number) and how their values and
 * legend entry are drawn.
 */
public class BarDataSet implements IBarDataSet {

    private List<BarEntry> mValues;
    private final String mLabel;
    private int[] mColors = {0xff8cebff};
    private boolean mDrawValues = true;
    private float mValueTextSize = 9f;
    // 图例为方块，这里只记录线宽
    private float mFormLineWidth = 1f;
    private float mFormSize = 8f;

    public BarDataSet(List<BarEntry> yVals, String label) {
        mValues = yVals == null ? new ArrayList<BarEntry>() : yVals;
        mLabel = label;
    }

    public void setValues(List<BarEntry> values) {
        mValues = values;
    }

    public void setColors(int... colors) {
        mColors = colors;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setFormLineWidth(float formLineWidth) {
        mFormLineWidth = formLineWidth;
    }

    public void setFormSize(float formSize) {
        mFormSize = formSize;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public int getColor(int index) {
        return mColors[index % mColors.length];
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public float getFormSize() {
        return mFormSize;
    }
}
