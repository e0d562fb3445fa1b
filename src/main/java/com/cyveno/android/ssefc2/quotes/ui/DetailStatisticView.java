/*
 * Draws a five-column table that groups the current contract's trade ticks by price. Each onDraw
 * takes the tick list from the hosting context, which is cast to IDetailFullViewDocument. It sums
 * total, active-buy and active-sell volume per price in a map sorted from high to low. It then
 * draws one row per price, with that price's share of all volume. Nothing is cached, so every
 * redraw recomputes from the list.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.cyveno.android.ssefc2.quotes.model.FinanceHelper;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.utils.DPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * 统计：按成交价汇总当前合约的成交明细（成交量、主买、主卖、占比）
 */
public class DetailStatisticView extends View {

	private final IDetailFullViewDocument detailFullViewDocument;

	private Paint paint = new Paint();

	private static final String[] HEADS = { "价格", "成交量", "主买", "主卖", "占比" };

	public DetailStatisticView(Context context) {
		super(context);
		// The context must implement IDetailFullViewDocument.
		detailFullViewDocument = (IDetailFullViewDocument) context;
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(DPUtil.sp2px(context, 14));
	}

	@Override
	public void onDraw(Canvas canvas) {
		float colWidth = getWidth() / (float) HEADS.length;
		int rowHeight = DPUtil.Dp2Px(getContext(), 25);
		// The header baseline sits two thirds of the way down the first 25dp row, and each price
		// row then moves y down by one row height.
		int y = rowHeight * 2 / 3;
		paint.setColor(0xFFA3A3A3);
		for (int i = 0; i < HEADS.length; i++) {
			canvas.drawText(HEADS[i], colWidth * (i + 0.5f), y, paint);
		}

		// 价格 -> {成交量, 主买, 主卖}，价格从高到低
		TreeMap<Integer, long[]> prices = new TreeMap<Integer, long[]>(Collections.reverseOrder());
		long total = 0;
		int lastClosePrice = 0;
		// Each tick adds its volume to the row for its price. For example, ticks (100, 5 lots,
		// buy) and (100, 3 lots, sell) give row 100 = {8, 5, 3}.
		for (Quote q : new ArrayList<Quote>(detailFullViewDocument.getQuoteList())) {
			long[] v = prices.get(q.getNewPrice());
			if (v == null) {
				v = new long[3];
				prices.put(q.getNewPrice(), v);
			}
			v[0] += q.getCurVolume();
			// Only the low three bits of the action type are compared, so other bits don't change
			// the buy/sell split. Ticks that match neither constant count only toward 成交量.
			if ((q.getActionType() & 0x07) == DetailListAdapter.BUY_ACTION) {
				v[1] += q.getCurVolume();
			} else if ((q.getActionType() & 0x07) == DetailListAdapter.SELL_ACTION) {
				v[2] += q.getCurVolume();
			}
			total += q.getCurVolume();
			// The previous close of the last tick in the list is used for colouring. With no ticks
			// it stays 0, but then no rows are drawn.
			lastClosePrice = q.getLastClosePrice();
		}

		String contractID = detailFullViewDocument.getContract().getContractID();
		for (Map.Entry<Integer, long[]> e : prices.entrySet()) {
			y += rowHeight;
			int price = e.getKey();
			long[] v = e.getValue();
			// A price above the previous close is red, one below is green, and an equal price is
			// white.
			paint.setColor(price == lastClosePrice ? Color.WHITE : price > lastClosePrice ? Color.RED : Color.GREEN);
			canvas.drawText(FinanceHelper.formatPrice(contractID, price), colWidth * 0.5f, y, paint);
			paint.setColor(Color.WHITE);
			canvas.drawText(String.valueOf(v[0]), colWidth * 1.5f, y, paint);
			paint.setColor(Color.RED);
			canvas.drawText(String.valueOf(v[1]), colWidth * 2.5f, y, paint);
			paint.setColor(Color.GREEN);
			canvas.drawText(String.valueOf(v[2]), colWidth * 3.5f, y, paint);
			paint.setColor(Color.WHITE);
			// This is the share of all listed volume at this price, so 8 of 40 lots prints 20.00%.
			// The zero check prints 0.00% instead of NaN when every tick has zero volume.
			canvas.drawText(String.format("%.2f%%", total == 0 ? 0 : v[0] * 100.0 / total), colWidth * 4.5f, y, paint);
		}
	}
}
