/*
 * Holds one plotted value as a float, its rounded int for display, and a colour slot.
 */
package com.cyveno.android.ssefc2.quotes.ui.indicator;

public class IntFloat {

	private float floatNumber;
	private int intNumber;
	private int color;

	public int getColor() {
		return color;
	}

	public float getFloatNumber() {
		return floatNumber;
	}

	public int getIntNumber() {
		return intNumber;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setFloatNumber(float floatNumber) {
		this.floatNumber = floatNumber;
	}

	public void setIntNumber(int intNumber) {
		this.intNumber = intNumber;
	}

}
