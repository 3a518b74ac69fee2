package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's pie data, which can't be had here: the x labels and one data set.
 */
public class PieData {
    private final String[] mXVals;
    private final PieDataSet mDataSet;

    public PieData(String[] xVals, PieDataSet dataSet) {
        mXVals = xVals;
        mDataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }
}
