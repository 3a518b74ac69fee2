package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's legend, which can't be had here: only its on/off switch (the
 * stand-in chart draws no legend).
 */
public class Legend {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
