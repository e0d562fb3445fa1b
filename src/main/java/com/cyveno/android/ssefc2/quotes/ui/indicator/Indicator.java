/*
 * Base for chart indicators: holds the drawing rectangle (X, Y, width, height), which is set by
 * the constructor or setRect. It declares the calculate, clearList, draw and showValue steps that
 * subclasses implement. It also has helpers for price and volume extremes and for money labels.
 */
package com.cyveno.android.ssefc2.quotes.ui.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.cyveno.android.ssefc2.quotes.model.KLine;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Vector;

public abstract class Indicator {

	protected int X;
	protected int Y;
	protected int width;
	protected int height;

	public Indicator() {
	}

	public Indicator(int x, int y, int width, int height) {
		this.X = x;
		this.Y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * 识别指标大小统一成以万为单位
	 */
	protected String dealMoney(float temp) {
		// Below 10000 the value prints as a whole number. From 10000 up to 1000000 it is divided
		// by 10000 and shown with two decimals plus "万" (123456 → "12.35万"). Above that it gets
		// one decimal (2500000 → "250.0万"). NaN matches no branch and returns "".
		String str = "";
		DecimalFormat df = new DecimalFormat("#####0");
		DecimalFormat df2 = new DecimalFormat("#####0.0");
		DecimalFormat df3 = new DecimalFormat("#####0.00");
		if (temp < 10000) {
			str = df.format(temp);
		} else if (temp >= 10000 && temp <= 100000) {
			str = df3.format(temp / 10000) + "万";
		} else if (temp >= 100000 && temp <= 1000000) {
			str = df3.format(temp / 10000) + "万";
		} else if (temp >= 1000000) {
			str = df2.format(temp / 10000) + "万";
		}
		return str;
	}

	/**
	 * calculate tech
	 */
	public abstract void calculate(int distance, Vector<KLine> kLineList,
			Vector<KLine> mainKLineList);

	/**
	 * clearData
	 */
	public abstract void clearList();

	/**
	 * draw k line
	 */
	public abstract void draw(int distance, Vector<KLine> kLineList,
			Vector<KLine> mainKLineList, Canvas canvas, Paint paint,
			boolean isLandscape, int currentIndex);

	protected int getMostHighPrice(Vector<KLine> kLineList) {

		// Starting at 0 means an empty list, or one with no positive high, returns 0.
		int max = 0;
		Iterator<KLine> iterator = kLineList.iterator();
		KLine kLine;
		while (iterator.hasNext()) {
			kLine = iterator.next();
			if (kLine.getHighPrice() >= max) {
				max = kLine.getHighPrice();
			}
		}

		return max;
	}

	protected long getMostHighSubsVolume(Vector<KLine> kLineList) {
		// Both volume maxima start at 0, so an empty list returns 0.
		long max = 0;
		Iterator<KLine> iterator = kLineList.iterator();
		KLine kLine;
		while (iterator.hasNext()) {
			kLine = iterator.next();
			if (kLine.getSubsVolume() >= max) {
				max = kLine.getSubsVolume();
			}
		}

		return max;
	}

	protected long getMostHighVolume(Vector<KLine> kLineList) {
		long max = 0;
		Iterator<KLine> iterator = kLineList.iterator();
		KLine kLine;
		while (iterator.hasNext()) {
			kLine = iterator.next();
			if (kLine.getCurVolume() >= max) {
				max = kLine.getCurVolume();
			}
		}

		return max;
	}

	protected int getMostLowPrice(Vector<KLine> kLineList) {
		// Seeded from the first bar, so negative lows are kept; an empty list returns 0.
		int min = 0;
		for (int i = 0; i < kLineList.size(); i++) {
			if (i == 0) {
				min = kLineList.get(i).getLowPrice();
			} else {
				if (kLineList.get(i).getLowPrice() < min) {
					min = kLineList.get(i).getLowPrice();
				}
			}
		}

		return min;
	}

	/**
	 * Moves or resizes the panel; draw and showValue read these fields on every call.
	 */
	public void setRect(int x, int y, int width, int height) {
		this.X = x;
		this.Y = y;
		this.width = width;
		this.height = height;
	}

	public abstract void showValue(int distance, int start,
			Vector<KLine> kLineList, Vector<KLine> mainKLineList,
			int paddingLength, int currentIndex, Canvas canvas, Paint paint,
			boolean isLandscape);

}
