package com.belrarel.client.view.temp;

import android.graphics.Rect;

import com.belrarel.client.utils.Util;

/**
 * One bar of PlanHistogramView. The screens fill value/values (the rate), math (the label under the
 * bar), mathInt (the label as a number, for sorting) and premium (the award rate); the chart fills
 * x, width, y (bar height above the lowest value) and rect when it lays the bars out.
 */
public class Point {

    /** 柱子左边的x坐标 */
    public float x;
    /** 柱子的高度(相对最小值) */
    public float y;
    /** 柱子的宽度 */
    public int width;
    /** 柱子所占区域, set while drawing */
    public Rect rect;

    /** 年化收益率, the number the bar height comes from */
    public double value;
    /** 年化收益率, the text drawn over the bar */
    public String values;
    /** 期限标签, drawn under the bar */
    public String math;
    /** 期限, the label as a number */
    public int mathInt;
    /** 奖励加息, drawn as "+premium" when above 0 */
    public double premium;

    /**
     * The text over the bar is the value formatted with Util.formatNumb.
     */
    public Point(double value, String math) {
        this.value = value;
        this.values = Util.formatNumb(value);
        this.math = math;
    }

    /**
     * values is a number as text, such as Util.formatNumb gives; thousands separators are ignored
     * when it is read as the value.
     */
    public Point(String values, String math) {
        this.values = values;
        this.value = Double.parseDouble(values.replace(",", ""));
        this.math = math;
    }
}
