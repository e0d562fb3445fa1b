/*
 * A TextView that carries a status flag plus leftRound and rightRound values, both 5 by default.
 * DetailFullActivity uses it for its tab buttons, setting status 1 on the selected tab and 0 on
 * the others, then calling postInvalidate.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class DetailFullButtonView extends TextView {

	private Paint paint;
	
	private LinearGradient linearGradientShader;
	
	private RectF rectF;
	
	private int status = 0;
	
	private int leftRound = 5;
	
	private int rightRound = 5;
	
	public DetailFullButtonView(Context context) {
		super(context);
	}

	public DetailFullButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetailFullButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public int getStatus() {
		return this.status;
	}
	
	public void setLeftRound(int leftRound) {
		this.leftRound = leftRound;
	}
	
	public void setRightRound(int rightRound) {
		this.rightRound = rightRound;
	}
	
	/**
	 * Only stores the value; callers invalidate the view themselves.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
}
