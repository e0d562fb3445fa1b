/*
 * Draws four dots in a row, painting the one chosen by setHighlightDot white and the rest gray.
 * Each setHighlightDot call triggers a redraw.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 页面位置提示点: one dot per page of ContractComboActivity's pager (分时, K线, 成交明细, 综合/明细/统计); the dot of
 * the page shown is drawn white.
 */
public class PagerDotView extends View {

	private static final int DOT_COUNT = 4;
	private int highlightDot = 0;
	private float radius;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PagerDotView(Context context) {
		super(context);
		// The radius is 3dp converted to pixels.
		radius = 3 * context.getResources().getDisplayMetrics().density;
	}

	public void setHighlightDot(int dot) {
		highlightDot = dot;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The view asks for 4 radii per dot across and 6 radii tall. At density 2 the radius is
		// 6px, so it asks for 96 by 36 px, which the parent may still constrain.
		setMeasuredDimension(resolveSize((int) (radius * 4 * DOT_COUNT), widthMeasureSpec),
				resolveSize((int) (radius * 6), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float gap = radius * 4;
		// Centres the row: dot centres are 4 radii apart, so the first-to-last span is 3 gaps and
		// the first centre starts half the spare width in.
		float x = (getWidth() - gap * (DOT_COUNT - 1)) / 2;
		for (int i = 0; i < DOT_COUNT; i++) {
			paint.setColor(i == highlightDot ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + i * gap, getHeight() / 2f, radius, paint);
		}
	}
}
