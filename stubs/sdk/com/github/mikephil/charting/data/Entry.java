package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's data point, which can't be had here: a value at an x index.
 */
public class Entry {
    private final float mVal;
    private final int mXIndex;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
