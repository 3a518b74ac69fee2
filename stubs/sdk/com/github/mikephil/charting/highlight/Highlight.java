package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's selection marker, which can't be had here: which entry of which
 * data set is selected.
 */
public class Highlight {
    private final int mXIndex;
    private final int mDataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        mXIndex = xIndex;
        mDataSetIndex = dataSetIndex;
    }
}
