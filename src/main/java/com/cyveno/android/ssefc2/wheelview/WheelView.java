/*
 * Draws the current item at the centre band, with neighbours spaced one itemHeight apart and
 * shifted by scrollingOffset. Drags and flings feed pixel deltas to doScroll. It turns each whole
 * row of offset into a change of currentItem through setCurrentItem, which notifies the listeners,
 * and keeps the remainder. Once the finger is up and no animation runs, computeScroll calls
 * justify, which animates the remainder to zero or one full row. Fling and justify share one
 * Scroller; lastScrollY turns its absolute position into the deltas doScroll needs.
 */
package com.cyveno.android.ssefc2.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * Wheel picker drawn on a Canvas: the current item sits in the middle band, dragging moves the
 * items one row at a time, a fling keeps them turning and every stop snaps to a whole row.
 */
public class WheelView extends View {

	private WheelAdapter adapter;
	private int currentItem = 0;
	/**
	 * Sets the measured height, itemHeight times this count.
	 */
	private int visibleItems = 5;
	private boolean cyclic = false;
	private int itemHeight;
	// Pixels the rows are moved from their resting place; a positive value moves them down.
	private int scrollingOffset = 0;
	private int lastScrollY;
	private boolean touching = false;
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint bandPaint = new Paint();
	private Scroller scroller;
	private GestureDetector gestureDetector;
	private ArrayList<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics()));
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Each row is twice the text height.
		itemHeight = (int) (textPaint.getTextSize() * 2);
		bandPaint.setColor(0x3033B5E5);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			public boolean onDown(MotionEvent e) {
				// A new touch stops any fling or snap in progress.
				scroller.forceFinished(true);
				return true;
			}

			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is the previous position minus the current one, so it is negated: a
				// finger moving down gives a positive delta and moves the rows down.
				doScroll((int) -distanceY);
				return true;
			}

			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				// Starts from 0 with no bounds; computeScroll passes each step's change from
				// lastScrollY to doScroll.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
				invalidate();
				return true;
			}
		});
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int n = adapter.getItemsCount();
		// A cyclic wheel wraps: with 24 items, -1 becomes 23 and 25 becomes 1. Otherwise the index
		// is clamped to the list.
		index = cyclic ? (index % n + n) % n : Math.max(0, Math.min(index, n - 1));
		// Listeners hear only real changes, but the view redraws in any case.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private void doScroll(int delta) {
		int n = adapter.getItemsCount();
		scrollingOffset += delta;
		// Division truncates toward zero, so the remainder stays within one row either way. With
		// itemHeight 72, an offset of 30 plus a delta of 50 gives 80: count 1, the previous item
		// becomes current, and the offset left is 8.
		int count = scrollingOffset / itemHeight;
		int pos = currentItem - count;
		// On a non-cyclic wheel, count is cut so the new position stays between 0 and n-1.
		if (!cyclic && pos < 0) {
			count = currentItem;
		} else if (!cyclic && pos >= n) {
			count = currentItem - n + 1;
		}
		int offset = scrollingOffset - count * itemHeight;
		setCurrentItem(currentItem - count);
		// Without a wrap the first and last rows stop at the band.
		if (!cyclic && (currentItem == 0 && offset > 0 || currentItem == n - 1 && offset < 0)) {
			offset = 0;
			scroller.forceFinished(true);
		}
		scrollingOffset = offset;
		invalidate();
	}

	private void justify() {
		int dy = -scrollingOffset;
		// A remainder past half a row goes on to the next row. With a row of 72, an offset of 40
		// scrolls 32 more to complete one row, while an offset of 20 scrolls back 20.
		if (scrollingOffset > itemHeight / 2) {
			dy = itemHeight - scrollingOffset;
		} else if (scrollingOffset < -itemHeight / 2) {
			dy = -itemHeight - scrollingOffset;
		}
		lastScrollY = 0;
		// A 300 ms animation, whose steps reach doScroll through computeScroll.
		scroller.startScroll(0, 0, 0, dy, 300);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			doScroll(y - lastScrollY);
			lastScrollY = y;
		} else if (!touching && scrollingOffset != 0) {
			justify();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return true;
		}
		int action = event.getAction();
		// False on release or cancel, which lets computeScroll snap the leftover offset.
		touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
		// On a release the detector does not consume, with no animation running, the offset is
		// snapped right away.
		if (!gestureDetector.onTouchEvent(event) && !touching && scroller.isFinished()) {
			justify();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int length = adapter == null ? 0 : adapter.getMaximumLength();
		// Width allows one text-size per character of the longest item, plus two.
		int width = (int) ((length + 2) * textPaint.getTextSize());
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(itemHeight * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int centerY = getHeight() / 2;
		canvas.drawRect(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2, bandPaint);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int n = adapter.getItemsCount();
		// One extra row on each side, so rows sliding in during a scroll are drawn; 5 visible
		// items give 7 rows.
		int half = visibleItems / 2 + 1;
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Moves the baseline so the glyphs are centred vertically on each row's y.
		float baseline = -(fm.ascent + fm.descent) / 2;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = (index % n + n) % n;
			} else if (index < 0 || index >= n) {
				continue;
			}
			int y = centerY + i * itemHeight + scrollingOffset;
			textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			textPaint.setFakeBoldText(i == 0);
			canvas.drawText(adapter.getItem(index), getWidth() / 2f, y + baseline, textPaint);
		}
	}
}
