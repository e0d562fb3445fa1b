/*
 * Lists trades in a ListView fed by DetailListAdapter, which is backed by this view's own
 * ArrayList of quotes. onDataChanged only posts message 1. The handler then copies the document's
 * quote list into that ArrayList and notifies the adapter on the thread that created the view.
 * dispatchTouchEvent decides from the gesture direction whether the parent may intercept touches.
 * It also holds a small Detail value type and a day-difference helper.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.quotes.model.TradeEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class DetailListView extends LinearLayout {
	private Activity myContext = null;
	private ListView listView = null;
	private TradeEntity currentTradeEntity = null;
	private DetailListAdapter adapter = null;
	/**
	 * The adapter keeps this exact list, so it is changed in place with clear and add, never
	 * replaced.
	 */
	private ArrayList<Quote> myQuoteList = new ArrayList<Quote>();
	private float mDownX;
	private float mDownY;

	/**
	 * A no-argument Handler binds to the Looper of the thread building the view, so list updates
	 * run there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// For example, three quotes in the document leave three entries here, in document
				// order. The adapter shows them reversed.
				myQuoteList.clear();

				final Vector<Quote> quoteList = detailFullViewDocument
						.getQuoteList();
				for (int i = 0; i < quoteList.size(); i++) {
					myQuoteList.add(quoteList.get(i));
				}

				adapter.notifyDataSetChanged();

				break;
			}
		}
	};

	/**
	 * The constructing context must be both an Activity with an FQApp application and an
	 * IDetailFullViewDocument, or the casts throw ClassCastException.
	 */
	private final IDetailFullViewDocument detailFullViewDocument;

	public DetailListView(Context context) {
		super(context);
		myContext = (Activity) context;
		detailFullViewDocument = (IDetailFullViewDocument) context;
		currentTradeEntity = ((FQApp) myContext.getApplication())
				.getCurrentTradeEntity();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.detail_list, this, true);
		listView = (ListView) findViewById(R.id.listView);
 
		// 实例化适配器
		adapter = new DetailListAdapter(myContext, R.layout.detail_list_help,
				myQuoteList);
		// ListView使用适配器
		listView.setAdapter(adapter);

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// On ACTION_DOWN the parent is asked not to intercept, so the list gets the start of the
		// gesture.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			float moveX = ev.getX();
			float moveY = ev.getY();
			// Both branches end by passing false, so after a move the parent may intercept again.
			// For example, 30 px across and 10 down takes the first branch.
			if (Math.abs(moveX - mDownX) > Math.abs(moveY - mDownY)) {
				getParent().requestDisallowInterceptTouchEvent(true);
				getParent().requestDisallowInterceptTouchEvent(false);
			} else {
				getParent().requestDisallowInterceptTouchEvent(false);
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		// A cancel hands interception back to the parent.
		case MotionEvent.ACTION_CANCEL:
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		// Every event still goes to the superclass, and its result is returned.
		return super.dispatchTouchEvent(ev);
	}

	public void onDataChanged() {
		// Refresh the list through the Handler
		handler.sendEmptyMessage(1);

	}

	/**
	 * One trade row holding time, price, volume, action type and contract id, with plain
	 * accessors.
	 */
	public class Detail {
		private Date DateTime;
		private int price;
		private int curVolume;
		private short actionType;
		private String contractID;

		public short getActionType() {
			return actionType;
		}

		public String getContractID() {
			return contractID;
		}

		public int getCurVolume() {
			return curVolume;
		}

		public Date getDateTime() {
			return DateTime;
		}

		public int getPrice() {
			return price;
		}

		public void setActionType(short actionType) {
			this.actionType = actionType;
		}

		public void setContractID(String contractID) {
			this.contractID = contractID;
		}

		public void setCurVolume(int curVolume) {
			this.curVolume = curVolume;
		}

		public void setDateTime(Date dateTime) {
			DateTime = dateTime;
		}

		public void setPrice(int price) {
			this.price = price;
		}

	}

	/**
	 * Compares only the DAY_OF_YEAR field in the default calendar. For example, the 10th day to
	 * the 13th gives 3, and swapping the arguments gives -3.
	 */
	public static int daysOfTwo(Date fDate, Date oDate) {
		Calendar aCalendar = Calendar.getInstance();
		aCalendar.setTime(fDate);
		int day1 = aCalendar.get(Calendar.DAY_OF_YEAR);
		aCalendar.setTime(oDate);
		int day2 = aCalendar.get(Calendar.DAY_OF_YEAR);
		return day2 - day1;
	}
}
