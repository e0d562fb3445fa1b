/*
 * Adds pull-to-refresh to a ListView with a four-state machine. The constructor builds a header
 * with a progress bar, a tip and a last-updated time, hidden by a negative top padding equal to
 * its measured height. It also builds a footer whose public views callers drive. onTouchEvent
 * moves the header padding with the finger and picks the state. Releasing past the header height
 * calls onRefresh, and the list stays in REFRESHING until the caller runs onRefreshComplete.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ListView that refreshes when pulled down from its top past the height of its header, and that
 * carries a "加载更多" footer for the callers to show and handle. Pulling is off until a refresh
 * listener is set.
 */
public class MyListView extends ListView {

	/**
	 * DONE hides the header, and the two pull states follow the finger. REFRESHING pins the header
	 * fully shown and makes touches skip the pull logic.
	 */
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	// The header follows the finger at a third of its pace.
	private static final int RATIO = 3;

	public TextView loadMoreTextView;
	public ProgressBar loadProgressBar;
	private LinearLayout headView;
	private ProgressBar headProgressBar;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	private int headHeight;
	private int state = DONE;
	private boolean recording = false;
	private float startY;
	private OnRefreshListener refreshListener;

	public MyListView(Context context) {
		super(context);
		headView = new LinearLayout(context);
		headView.setGravity(Gravity.CENTER);
		headProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headView.addView(headProgressBar);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		texts.setPadding(20, 10, 0, 10);
		tipsTextView = new TextView(context);
		lastUpdatedTextView = new TextView(context);
		lastUpdatedTextView.setTextSize(12);
		texts.addView(tipsTextView);
		texts.addView(lastUpdatedTextView);
		headView.addView(texts);
		// measure(0, 0) passes unspecified specs, so the header reports its natural height before
		// it is attached. That height drives both the hiding padding and the release threshold.
		headView.measure(0, 0);
		headHeight = headView.getMeasuredHeight();
		addHeaderView(headView, null, false);
		setState(DONE);

		LinearLayout footView = new LinearLayout(context);
		footView.setGravity(Gravity.CENTER);
		loadProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		loadProgressBar.setVisibility(View.GONE);
		loadMoreTextView = new TextView(context);
		loadMoreTextView.setText("加载更多");
		loadMoreTextView.setGravity(Gravity.CENTER);
		loadMoreTextView.setPadding(0, 15, 0, 15);
		footView.addView(loadProgressBar);
		footView.addView(loadMoreTextView);
		addFooterView(footView, null, false);
	}

	private void setState(int newState) {
		state = newState;
		headProgressBar.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		if (state == DONE) {
			// A top padding of minus the header height pushes the whole header above the top of
			// the list.
			headView.setPadding(0, -headHeight, 0, 0);
			tipsTextView.setText("下拉刷新");
		} else if (state == PULL_TO_REFRESH) {
			tipsTextView.setText("下拉刷新");
		} else if (state == RELEASE_TO_REFRESH) {
			tipsTextView.setText("松开刷新");
		} else {
			// REFRESHING shows the whole header even if the finger let go past its full height.
			headView.setPadding(0, 0, 0, 0);
			tipsTextView.setText("正在刷新...");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no listener, or during a refresh, the pull logic is skipped and the event goes
		// straight to ListView scrolling.
		if (refreshListener != null && state != REFRESHING) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// Recording starts at the first down or move seen while the first row is visible.
				// A drag that scrolls the list back to the top therefore starts pulling from that
				// point.
				if (!recording && getFirstVisiblePosition() == 0) {
					recording = true;
					startY = event.getY();
				}
				// Example with a 60px header: a 150px drag gives pull 50, padding -10 and
				// PULL_TO_REFRESH. A 180px drag gives pull 60 and RELEASE_TO_REFRESH.
				int pull = (int) (event.getY() - startY) / RATIO;
				if (recording && pull > 0) {
					headView.setPadding(0, pull - headHeight, 0, 0);
					setState(pull >= headHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
					// This keeps the list on its first row, so the pull moves the header instead
					// of scrolling items.
					setSelection(0);
				} else if (recording && state != DONE) {
					// Moving back above the start point hides the header again.
					setState(DONE);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				recording = false;
				// Only RELEASE_TO_REFRESH fires onRefresh, once per gesture, because REFRESHING
				// then skips this block. A release while still in PULL_TO_REFRESH snaps the header
				// back out of sight.
				if (state == RELEASE_TO_REFRESH) {
					setState(REFRESHING);
					refreshListener.onRefresh();
				} else if (state == PULL_TO_REFRESH) {
					setState(DONE);
				}
				break;
			}
		}
		// ListView still receives every event, so normal scrolling and item clicks keep working.
		return super.onTouchEvent(event);
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	/**
	 * The owner must call this when loading ends; until then the header stays shown and pulling
	 * stays off. The time shown uses the device's default time zone.
	 */
	public void onRefreshComplete() {
		setState(DONE);
		lastUpdatedTextView.setText("最近更新:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
	}

	public interface OnRefreshListener {
		void onRefresh();
	}
}
