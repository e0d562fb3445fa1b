/*
 * Renders each Quote as one horizontal row, made of a fixed left part holding the contract id and
 * name and a right part of 18 value columns. Prices are formatted through FinanceHelper and
 * coloured against the last close price. When ContractInfoHelper reports period 2 for a contract,
 * the right part shows placeholders instead of market values. If noFirst is set and a row's
 * contract id was stamped in the static addQueue within refreshTime ms, its newest-price cell is
 * highlighted. A one-shot Timer then posts to a Handler that calls notifyDataSetChanged, so a
 * later redraw resets the cell's background. Each row's right part is added once to the shared
 * mArrayListMovable list.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.BrandAndLevel;
import com.cyveno.android.ssefc2.quotes.model.Contract;
import com.cyveno.android.ssefc2.quotes.model.ContractInfoHelper;
import com.cyveno.android.ssefc2.quotes.model.FinanceHelper;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.quotes.model.Region;
import com.cyveno.android.ssefc2.utils.DPUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * 详细行情页面adapter
 */
public class PriceBoardAdapter extends ArrayAdapter<Quote> {
	/**
	 * Static, so shared by every instance. Each highlight updates this value, and a pending timer
	 * that fires within refreshTime of a newer highlight does nothing. Example: highlights at t=0
	 * and t=600 schedule timers for 1000 and 1600. At 1000 the gap is 400, so that timer returns.
	 * At 1600 the gap is 1000, which is not less than 1000, so that timer posts the refresh.
	 */
	private static long preRefreshTime = 0; // 上次刷新时间
	private int refreshTime = 1000; // 刷新时间间隔
	/**
	 * Created without an explicit Looper, so it posts to the thread that constructs the adapter.
	 * Timer tasks run on their own thread, and this hop moves notifyDataSetChanged back to that
	 * thread. Only what == 1 triggers a refresh.
	 */
	private final Handler zoomControlHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				PriceBoardAdapter.this.notifyDataSetChanged();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Each call starts a new Timer thread that runs a single task after refreshTime ms and cancels
	 * itself.
	 */
	private void restartZoomControlTimer() {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Cancelling first ends this Timer's thread, even when the method returns early
				// below.
				timer.cancel();
				if (System.currentTimeMillis() - preRefreshTime < refreshTime)
					return;
				Log.d("zoomControlTimer", "timer");
				zoomControlHandler.sendEmptyMessage(1);
			}
		}, refreshTime);
	}

	List<Quote> list;
	private LayoutInflater inflater;
	public ArrayList<View> mArrayListMovable;
	private Quote quote;
	private Context context;
	private int resource;
	/**
	 * Fetched once at construction from FQApp.instance. It is used to look up contract names and
	 * end days by contract id.
	 */
	Vector<Contract> contracts = FQApp.instance.getContracts();
	private int width;
	private int i;
	private ArrayList<Region> regionList;
	private String tmp1;
	private String tmp2;
	/**
	 * Static map from contract id to a millisecond timestamp, filled outside this class. getView
	 * only reads it to decide whether to highlight.
	 */
	public static Map<String, Long> addQueue = new HashMap<String, Long>();
	/**
	 * While false, getView leaves rtv1's background untouched.
	 */
	public static boolean noFirst = false;
	public static String contractId = "";
	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	ArrayList<BrandAndLevel> brandAndLevelList;
	/**
	 * These fields are reassigned on every getView call and only hold the last bound row's views.
	 */
	TextView ltv1, ltv2, rtv1, rtv2, rtv3, rtv4, rtv5, rtv6, rtv7, rtv8, rtv9,
			rtv10, rtv11, rtv12, rtv13, rtv14, rtv15, rtv16, rtv17, rtv18;

	public PriceBoardAdapter(Context context, int resource,
			ArrayList<View> mArrayListMovable, List<Quote> list,
			int width) {
		super(context, resource, list);
		this.resource = resource;
		this.context = context;
		this.list = list;
		this.width = width;
		this.mArrayListMovable = mArrayListMovable;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Compares integer prices with the last close; for example, 1050 against 1000 gets the up
	 * colour, and equal values get the unchanged colour.
	 */
	private void setTextColor(TextView rtv, int price, int lastClosePrice) {
		// 价格低于昨收价时显示下跌颜色
		if (price < lastClosePrice) {
			rtv.setTextColor(context.getResources().getColor(
					R.color.COLOR_PRICE_DOWN));
			// 价格高于昨收价时显示上涨颜色
		} else if (price > lastClosePrice) {
			rtv.setTextColor(context.getResources().getColor(
					R.color.COLOR_PRICE_UP));
		} else {
			rtv.setTextColor(context.getResources().getColor(
					R.color.COLOR_PRICE_UNCHANGE));
		}
	}

	/**
	 * Chooses the colour only from the sign of dif, so 0.0 gets the unchanged colour.
	 */
	private void setTextColor2(TextView rtv, float dif) {
		// 差值小于零时显示下跌颜色
		if (dif < 0) {
			rtv.setTextColor(context.getResources().getColor(
					R.color.COLOR_PRICE_DOWN));
			// 差值大于零时显示上涨颜色
		} else if (dif > 0) {
			rtv.setTextColor(context.getResources().getColor(
					R.color.COLOR_PRICE_UP));
		} else {
			rtv.setTextColor(context.getResources().getColor(
					R.color.COLOR_PRICE_UNCHANGE));
		}
	}

	/**
	 * Replaces the view's layout params with the constructor width and wrap-content height, so
	 * every cell gets the same width.
	 */
	private void setwidth(TextView tv) {
		LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(pp);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Quote getItem(int position) {
		return list.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new layout is built on every call but replaced when a convertView exists. A
		// convertView must therefore be a LinearLayout from an earlier call, with the left part at
		// child 0 and the right part at child 1.
		LinearLayout layout = new LinearLayout(context.getApplicationContext());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setMinimumHeight(DPUtil.Dp2Px(context, 40));
		Log.e("adapter", "priceBoard:" + position + " " + convertView);
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View leftView = inflater.inflate(
					R.layout.priceboard_view_fixed_items, null);
			View rightView = inflater.inflate(R.layout.priceboard_view_items,
					null);
			layout.addView(leftView);
			layout.addView(rightView);
		} else {
			layout = (LinearLayout) convertView;
		}

		quote = getItem(position);
		Log.e("adapter", "quote adapter:" + quote.toString());
		// The tag holds the quote being bound; the highlight check below reads it back.
		layout.setTag(quote);
		ltv1 = (TextView) layout.findViewById(R.id.boardLeftItem1);
		setwidth(ltv1);
		ltv1.setText(quote.getContractID());
		ltv1.setTextColor(Color.BLACK);
		ltv2 = (TextView) layout.findViewById(R.id.boardLeftItem2);
		setwidth(ltv2);

		// The cast requires the context to be a PriceBoardActivity; any other context throws
		// ClassCastException.
		brandAndLevelList = ((PriceBoardActivity) context).brandAndLevelList;
		String contractID = quote.getContractID();

		// The first contract with a matching id supplies the name. With no match, ltv2 keeps
		// whatever text the recycled view had.
		for (Contract contract : contracts) {
			if (contract.getContractID().equals(contractID)) {
				ltv2.setText(contract.getContractName());
				break;
			}
		}

		ltv2.setTextColor(Color.BLACK);
		// Any period value other than 2 takes this branch, which shows live values.
		if (ContractInfoHelper.getinWhichDatePeriod(quote.getContractID()) != 2) {
			rtv1 = (TextView) layout.findViewById(R.id.boardRightItem1);
			setwidth(rtv1);
			int newPrice = quote.getNewPrice();
			int lastClosePrice = quote.getLastClosePrice();
			setTextColor(rtv1, newPrice, lastClosePrice);
			rtv1.setText(FinanceHelper.formatPrice(quote.getContractID(),
					newPrice));

			if (noFirst) {
				Quote q = (Quote) layout.getTag();
				if (addQueue.get(q.getContractID()) != null) {
					long cacheTime = addQueue.get(q.getContractID());
					// Highlights only within refreshTime of the stamp. Example: stamped at 10000
					// and drawn at 10400, the gap is 400, so the cell is highlighted and a timer
					// is set. The redraw at about 11400 sees a gap of 1400, which exceeds 1000, so
					// the background is reset.
					if (System.currentTimeMillis() - cacheTime <= refreshTime) {
						rtv1.setBackgroundColor(Color.parseColor("#00b2b5"));
						preRefreshTime = System.currentTimeMillis();
						restartZoomControlTimer();
					} else
						rtv1.setBackgroundColor(Color.parseColor("#E7E7E7"));
				} else
					rtv1.setBackgroundColor(Color.parseColor("#E7E7E7"));
			}
			rtv2 = (TextView) layout.findViewById(R.id.boardRightItem2);
			setwidth(rtv2);
			rtv2.setText(quote.getChangeString());
			setTextColor2(rtv2, quote.getChange());
			rtv3 = (TextView) layout.findViewById(R.id.boardRightItem3);
			setwidth(rtv3);
			rtv3.setText(String.valueOf(quote.getBuyVolume1()));
			rtv4 = (TextView) layout.findViewById(R.id.boardRightItem4);
			setwidth(rtv4);
			rtv4.setText(FinanceHelper.formatPrice(quote.getContractID(),
					quote.getBuyPrice1()));
			setTextColor(rtv4, quote.getBuyPrice1(), lastClosePrice);

			rtv5 = (TextView) layout.findViewById(R.id.boardRightItem5);
			rtv5.setText(String.valueOf(quote.getSellVolume1()));
			setwidth(rtv5);
			rtv6 = (TextView) layout.findViewById(R.id.boardRightItem6);
			setwidth(rtv6);
			rtv6.setText(FinanceHelper.formatPrice(quote.getContractID(),
					quote.getSellPrice1()));
			setTextColor(rtv6, quote.getSellPrice1(), lastClosePrice);
			rtv7 = (TextView) layout.findViewById(R.id.boardRightItem7);
			setwidth(rtv7);
			rtv7.setText(String.valueOf(quote.getCurVolume()));

			rtv8 = (TextView) layout.findViewById(R.id.boardRightItem8);
			setwidth(rtv8);
			rtv8.setText(String.valueOf(quote.getTotalVolume()));
			rtv9 = (TextView) layout.findViewById(R.id.boardRightItem9);
			setwidth(rtv9);
			rtv9.setText(String.valueOf(quote.getSubsVolume()));
			rtv10 = (TextView) layout.findViewById(R.id.boardRightItem10);
			setwidth(rtv10);
			rtv10.setText(FinanceHelper.formatPrice(quote.getContractID(),
					lastClosePrice));

			rtv11 = (TextView) layout.findViewById(R.id.boardRightItem11);
			setwidth(rtv11);
			for (Contract contract : contracts) {
				if (contract.getContractID().equals(contractID)) {
					// This local formatter shadows the sdf field; the end day is shown as
					// yyyyMMdd.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
					rtv11.setText(sdf.format(contract.getEndDay()));
					break;
				}
			}

			rtv12 = (TextView) layout.findViewById(R.id.boardRightItem12);
			setwidth(rtv12);
			rtv12.setText(FinanceHelper.formatPrice(quote.getContractID(),
					quote.getLowPrice()));
			setTextColor(rtv12, quote.getLowPrice(), lastClosePrice);

			rtv13 = (TextView) layout.findViewById(R.id.boardRightItem13);
			setwidth(rtv13);
			rtv13.setText(FinanceHelper.formatPrice(quote.getContractID(),
					quote.getAveragePrice()));
			setTextColor(rtv13, quote.getAveragePrice(), lastClosePrice);

			rtv14 = (TextView) layout.findViewById(R.id.boardRightItem14);
			setwidth(rtv14);
			rtv14.setText(quote.getChangePercentString() + "%");
			setTextColor2(rtv14, quote.getChangePercent());
			rtv15 = (TextView) layout.findViewById(R.id.boardRightItem15);
			setwidth(rtv15);
			rtv15.setText(quote.getAmplitudeString() + "%");
			setTextColor2(rtv15, quote.getAmplitude());
			rtv16 = (TextView) layout.findViewById(R.id.boardRightItem16);
			setwidth(rtv16);
			rtv16.setText(FinanceHelper.formatPrice(quote.getContractID(),
					quote.getHighPrice()));
			setTextColor(rtv16, quote.getHighPrice(), lastClosePrice);

			rtv17 = (TextView) layout.findViewById(R.id.boardRightItem17);
			setwidth(rtv17);
			rtv17.setText(FinanceHelper.formatPrice(quote.getContractID(),
					quote.getOpenPrice()));
			setTextColor(rtv17, quote.getOpenPrice(), lastClosePrice);

			rtv18 = (TextView) layout.findViewById(R.id.boardRightItem18);
			setwidth(rtv18);
			rtv18.setText(FinanceHelper.formatPrice(quote.getContractID(),
					quote.getTotalAmount()));
		} else {
			// The placeholder branch shows "--" for prices and "0" for volumes and changes.
			// Colours are still computed from the raw quote values.
			rtv1 = (TextView) layout.findViewById(R.id.boardRightItem1);
			setwidth(rtv1);
			int newPrice = quote.getNewPrice();
			int lastClosePrice = quote.getLastClosePrice();
			setTextColor(rtv1, newPrice, lastClosePrice);
			rtv1.setText("--");

			if (noFirst) {
				Quote q = (Quote) layout.getTag();
				if (addQueue.get(q.getContractID()) != null) {
					long cacheTime = addQueue.get(q.getContractID());
					if (System.currentTimeMillis() - cacheTime <= refreshTime) {
						rtv1.setBackgroundColor(Color.parseColor("#00b2b5"));
						preRefreshTime = System.currentTimeMillis();
						restartZoomControlTimer();
					} else
						rtv1.setBackgroundColor(Color.parseColor("#E7E7E7"));
				} else
					rtv1.setBackgroundColor(Color.parseColor("#E7E7E7"));
			}
			rtv2 = (TextView) layout.findViewById(R.id.boardRightItem2);
			setwidth(rtv2);
			rtv2.setText("0");
			setTextColor2(rtv2, quote.getChange());
			rtv3 = (TextView) layout.findViewById(R.id.boardRightItem3);
			setwidth(rtv3);
			rtv3.setText("0");
			rtv4 = (TextView) layout.findViewById(R.id.boardRightItem4);
			setwidth(rtv4);
			rtv4.setText("--");
			setTextColor(rtv4, quote.getBuyPrice1(), lastClosePrice);

			rtv5 = (TextView) layout.findViewById(R.id.boardRightItem5);
			rtv5.setText("0");
			setwidth(rtv5);
			rtv6 = (TextView) layout.findViewById(R.id.boardRightItem6);
			setwidth(rtv6);
			rtv6.setText("--");
			setTextColor(rtv6, quote.getSellPrice1(), lastClosePrice);
			rtv7 = (TextView) layout.findViewById(R.id.boardRightItem7);
			setwidth(rtv7);
			rtv7.setText("0");

			rtv8 = (TextView) layout.findViewById(R.id.boardRightItem8);
			setwidth(rtv8);
			rtv8.setText("0");
			rtv9 = (TextView) layout.findViewById(R.id.boardRightItem9);
			setwidth(rtv9);
			rtv9.setText("0");
			rtv10 = (TextView) layout.findViewById(R.id.boardRightItem10);
			setwidth(rtv10);
			rtv10.setText("0");

			rtv11 = (TextView) layout.findViewById(R.id.boardRightItem11);
			setwidth(rtv11);
			// The end day is cleared so a recycled row does not keep an earlier contract's date.
			rtv11.setText("");

			rtv12 = (TextView) layout.findViewById(R.id.boardRightItem12);
			setwidth(rtv12);
			rtv12.setText("--");
			setTextColor(rtv12, quote.getLowPrice(), lastClosePrice);

			rtv13 = (TextView) layout.findViewById(R.id.boardRightItem13);
			setwidth(rtv13);
			rtv13.setText("--");
			setTextColor(rtv13, quote.getAveragePrice(), lastClosePrice);

			rtv14 = (TextView) layout.findViewById(R.id.boardRightItem14);
			setwidth(rtv14);
			rtv14.setText("0%");
			setTextColor2(rtv14, quote.getChangePercent());
			rtv15 = (TextView) layout.findViewById(R.id.boardRightItem15);
			setwidth(rtv15);
			rtv15.setText("0%");
			setTextColor2(rtv15, quote.getAmplitude());

			rtv16 = (TextView) layout.findViewById(R.id.boardRightItem16);
			setwidth(rtv16);
			rtv16.setText("--");
			setTextColor(rtv16, quote.getHighPrice(), lastClosePrice);

			rtv17 = (TextView) layout.findViewById(R.id.boardRightItem17);
			setwidth(rtv17);
			rtv17.setText("--");
			setTextColor(rtv17, quote.getOpenPrice(), lastClosePrice);

			rtv18 = (TextView) layout.findViewById(R.id.boardRightItem18);
			setwidth(rtv18);
			rtv18.setText("--");

		}

		// Child 1 is the right-hand part built from priceboard_view_items; the contains check
		// keeps the shared list free of duplicates across recycles.
		if (!mArrayListMovable.contains(layout.getChildAt(1)))
			mArrayListMovable.add(layout.getChildAt(1));
		return layout;
	}
}
