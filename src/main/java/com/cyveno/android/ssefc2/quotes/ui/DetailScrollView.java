/*
 * Draws the document's quotes as a scrolling table, rebuilt in full on each update call. Each
 * quote becomes a TableRow of four centred, equal-weight cells (time, price, volume and action
 * type), followed by a 2 px dark-grey divider. Colours are fixed Color constants: red for a rise
 * or a buy, green for a fall or a sell, white otherwise. The action-type bit masks are shared with
 * DetailListAdapter.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyveno.android.ssefc2.quotes.model.FinanceHelper;
import com.cyveno.android.ssefc2.quotes.model.Quote;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DetailScrollView extends ScrollView {
	Context context;
	private final IDetailFullViewDocument detailFullViewDocument;

	public DetailScrollView(Context context) {
		super(context);
		this.context = context;
		// The context must implement IDetailFullViewDocument, or this cast throws
		// ClassCastException.
		detailFullViewDocument = (IDetailFullViewDocument) context;
	}


	/**
	 * The time is shown as hours and minutes only, using a new format object for each row.
	 */
	private View createDetailItemRow(Context context, Quote quote) {
		TableRow tableRow = new TableRow(context);
		DateFormat timeFormat = new SimpleDateFormat("HH:mm");
		Date time = quote.getDateTime();
		int lastClosePrice = quote.getLastClosePrice();
		int newPrice = quote.getNewPrice();
		int curVolume = quote.getCurVolume();
		short actionType = quote.getActionType();
		TextView tvTime = new TextView(context);
		tvTime.setTextColor(Color.GRAY);
		tvTime.setText(timeFormat.format(time));
		tvTime.setGravity(Gravity.CENTER);
		TextView tvPrice = new TextView(context);
		tvPrice.setTextColor(getPriceColor(newPrice, lastClosePrice));
		// FinanceHelper turns the integer price into display text using the contract id.
		tvPrice.setText(FinanceHelper.formatPrice(quote.getContractID(), newPrice));
		tvPrice.setGravity(Gravity.CENTER);
		TextView tvNumber = new TextView(context);
		tvNumber.setTextColor(Color.YELLOW);
		tvNumber.setText(Integer.toString(curVolume));
		tvNumber.setGravity(Gravity.CENTER);
		TextView tvType = new TextView(context);
		tvType.setTextColor(getDingZhuanColor(actionType));
		tvType.setText(getDingZhuan(actionType));
		tvType.setGravity(Gravity.CENTER);
		// A weight of 1f on each cell splits the row width into four equal parts.
		tableRow.addView(tvTime, 0, new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f));
		tableRow.addView(tvPrice, 1, new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f));
		tableRow.addView(tvNumber, 2, new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f));
		tableRow.addView(tvType, 3, new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f));
		return tableRow;
	}

	/**
	 * The divider has no size of its own. update gives it full width and a height of 2.
	 */
	private View createDeviderView(Context context) {
		View deviderView = new View(context);
		deviderView.setBackgroundColor(Color.DKGRAY);
		return deviderView;
	}

	/**
	 * The mask TURNOVER_CONTRACT is 24 (bits 8 and 16). Only 8 gives 双开, only 16 (COVER_CONTRACT)
	 * gives 双平, both give 换手, and neither gives "-". For example, 26 & 24 = 24 gives 换手.
	 */
	private String getDingZhuan(int actionType) {
		if ((actionType & DetailListAdapter.TURNOVER_CONTRACT) == DetailListAdapter.OPEN_CONTRACT) {
			return "双开";
		} else if ((actionType & DetailListAdapter.TURNOVER_CONTRACT) == DetailListAdapter.COVER_CONTRACT) {
			return "双平";
		} else if ((actionType & DetailListAdapter.TURNOVER_CONTRACT) == DetailListAdapter.TURNOVER_CONTRACT) {
			return "换手";
		}
		return "-";
	}

	/**
	 * The low three bits are compared with BUY_ACTION (2) and SELL_ACTION (4). For example, 26 & 7
	 * = 2 gives red, and 3 & 7 = 3 gives white.
	 */
	private int getDingZhuanColor(int actionType) {
		if ((actionType & 0x07) == DetailListAdapter.BUY_ACTION) {
			return Color.RED;
		} else if ((actionType & 0x07) == DetailListAdapter.SELL_ACTION) {
			return Color.GREEN;
		}
		return Color.WHITE;
	}

	/**
	 * A new price of 0 counts as no trade and stays white. For example, 1050 against a close of
	 * 1000 gives red.
	 */
	private int getPriceColor(int newPrice, int lastClosePrice) {
		if (newPrice != 0 && newPrice != lastClosePrice) {
			if (newPrice > lastClosePrice) {
				return Color.RED;
			} else {
				return Color.GREEN;
			}
		}
		return Color.WHITE;
	}

	/**
	 * 绘制内部行情表格，同时涉及UI和行情之业务逻辑
	 */
	public void update() {
		// A fresh layout is built on each call, so the cost grows with the number of quotes.
		LinearLayout listLayout = new LinearLayout(context);
		listLayout.setOrientation(LinearLayout.VERTICAL);

		// Each quote adds two children, so quote k gets its row at 2k and its divider at 2k+1, in
		// list order.
		int viewIndex = 0;
		for (Quote quote : detailFullViewDocument.getQuoteList()) {
						// 横向加入四个TextView分别为成交时间和成交价格，成交量，成交类型
			listLayout.addView(createDetailItemRow(context, quote),
					viewIndex, new LinearLayout.LayoutParams(
							LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
						// 加入一个灰色分割线
			listLayout.addView(createDeviderView(context),
					viewIndex + 1, new LinearLayout.LayoutParams(
							LayoutParams.FILL_PARENT, 2));
			viewIndex +=2;
		}

		// A ScrollView holds one direct child, so the old layout is removed before the new one is
		// added.
		this.removeAllViews();
		this.addView(listLayout);
	}
}
