package com.cyveno.android.ssefc2.quotes.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 分组导航条: a scrolling row of the adapter's item views. A tap on an item reports its position;
 * the left and right arrows show only while there is more of the row off that side.
 */
public class NavigationHorizontalScrollView extends HorizontalScrollView {

	private LinearLayout itemLayout;
	private OnNavigationItemClickListener onNavigationItemClickListener;
	private ImageView leftImageView;
	private ImageView rightImageView;
	private int windowWidth;

	public NavigationHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		itemLayout = new LinearLayout(context);
		addView(itemLayout);
	}

	/**
	 * Replaces all items. getView is called with no convertView, so each call builds new views. A
	 * click listener must be set before any item is tapped, or the tap throws
	 * NullPointerException.
	 */
	public void setAdapter(Adapter adapter) {
		itemLayout.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View item = adapter.getView(i, null, itemLayout);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onNavigationItemClickListener.click(position);
				}
			});
			itemLayout.addView(item);
		}
	}

	public void setOnNavigationItemClickListener(OnNavigationItemClickListener listener) {
		onNavigationItemClickListener = listener;
	}

	/** width: the screen width, the part of the row that can be seen at once. */
	public void setImageView(ImageView left, ImageView right, int width) {
		leftImageView = left;
		rightImageView = right;
		windowWidth = width;
		showArrows();
	}

	private void showArrows() {
		// Arrows are optional; until setImageView is called, layout and scroll skip them. Only the
		// left view is checked, so both must be passed together.
		if (leftImageView == null) {
			return;
		}
		leftImageView.setVisibility(getScrollX() > 0 ? VISIBLE : INVISIBLE);
		// The right arrow shows while the row's end lies past the window: scroll 100 + width 480 <
		// row 700 shows it.
		rightImageView.setVisibility(getScrollX() + windowWidth < itemLayout.getWidth() ? VISIBLE : INVISIBLE);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Rechecked after layout, because the row's width is only known then.
		super.onLayout(changed, l, t, r, b);
		showArrows();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		showArrows();
	}

	public interface OnNavigationItemClickListener {
		void click(int position);
	}
}
