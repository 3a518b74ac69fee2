package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's pie slices, which can't be had here: the entries with their
 * colours.
 */
public class PieDataSet {
    private final List<Entry> mYVals;
    private final String mLabel;
    private int[] mColors = {Color.rgb(140, 234, 255)};
    private boolean mDrawValues = true;

    public PieDataSet(List<Entry> yVals, String label) {
        mYVals = yVals == null ? new ArrayList<Entry>() : yVals;
        mLabel = label;
    }

    public List<Entry> getYVals() {
        return mYVals;
    }

    public void setColors(int[] colors) {
        mColors = colors;
    }

    /** The colour of the slice at index; colours repeat when there are fewer than slices. */
    public int getColor(int index) {
        return mColors[index % mColors.length];
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }
}
