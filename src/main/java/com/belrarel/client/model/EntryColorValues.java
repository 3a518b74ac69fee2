/*
 * Pairs a text label with an int color value for one item. Both are set together by the
 * two-argument constructor or separately by the setters. Neither is validated: the label may be
 * null and the color may be any int.
 */
package com.belrarel.client.model;

/**
 * 实体销轮图item的数据
 */
public class EntryColorValues {
	/** item的标注 */
	private String label;
	/** item的颜色值 */
	private int colorValue;
	
	
	public EntryColorValues() {
		super();
	}

	public EntryColorValues(String label, int colorValue) {
		super();
		this.label = label;
		this.colorValue = colorValue;
	}
	
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getColorValue() {
		return colorValue;
	}

	public void setColorValue(int colorValue) {
		this.colorValue = colorValue;
	}

}
