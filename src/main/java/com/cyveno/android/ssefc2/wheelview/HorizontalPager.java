/*
 * Measures every child to the pager's own size and places them in a row, one width apart, so the
 * horizontal scroll position picks the child shown. A gesture that moves sideways past the touch
 * slop is taken from the children by onInterceptTouchEvent. onTouchEvent then drags the row under
 * the finger. On release, snapToScreen starts a Scroller animation toward one screen, and
 * computeScroll advances it each frame. mCurrentScreen is shared by layout and snapping.
 */
package com.cyveno.android.ssefc2.wheelview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Lays its children side by side, each one screen wide; a horizontal swipe moves to the next or
 * previous screen and snaps there, telling the listener which screen is now shown.
 */
public class HorizontalPager extends ViewGroup {

	/**
	 * In pixels per second, since the tracker computes velocity over 1000 ms.
	 */
	private static final int SNAP_VELOCITY = 600;
	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mCurrentScreen = 0;
	private int mTouchSlop;
	private float mLastMotionX;
	private float mDownX;
	private float mDownY;
	private boolean mDragging = false;
	private OnScreenSwitchListener mOnScreenSwitchListener;

	public HorizontalPager(Context context) {
		super(context);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Only when no snap is running, so a relayout mid-animation does not cut it short;
		// otherwise it keeps the current screen in view after a size change.
		if (mScroller.isFinished()) {
			scrollTo(mCurrentScreen * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastMotionX = ev.getX();
			mDownY = ev.getY();
			// A touch that lands while a snap is still moving is taken at once, so the user can
			// catch the pages.
			mDragging = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - mDownX);
			// Taken only when sideways travel beats both the slop and the vertical travel;
			// vertical gestures stay with the children.
			if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
				mDragging = true;
				mLastMotionX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mScroller.abortAnimation();
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			int maxX = (getChildCount() - 1) * getWidth();
			// Moving the finger left raises scrollX. The value is clamped to the first and last
			// screens, for example 0 to 960 for three screens 480 px wide.
			int scrollX = (int) Math.max(0, Math.min(maxX, getScrollX() + mLastMotionX - x));
			scrollTo(scrollX, 0);
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			float velocity = mVelocityTracker.getXVelocity();
			// Positive velocity means the finger moved right, which goes back one screen.
			if (velocity > SNAP_VELOCITY && mCurrentScreen > 0) {
				snapToScreen(mCurrentScreen - 1);
			} else if (velocity < -SNAP_VELOCITY && mCurrentScreen < getChildCount() - 1) {
				snapToScreen(mCurrentScreen + 1);
			} else {
				// Otherwise rounds to the nearest screen. With a width of 480, scrollX 250 gives
				// (250+240)/480 = 1, and 230 gives 0.
				snapToScreen((getScrollX() + getWidth() / 2) / getWidth());
			}
			// Recycled and cleared so the next gesture obtains a fresh tracker.
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mDragging = false;
			break;
		}
		return true;
	}

	private void snapToScreen(int whichScreen) {
		// Clamping keeps a fling past either end on the first or last screen.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int dx = whichScreen * getWidth() - getScrollX();
		// Duration is 2 ms per pixel: 480 px takes 960 ms, and a zero distance takes none.
		mScroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) * 2);
		invalidate();
		// The listener hears of a change when the animation starts, not when it ends, and only if
		// the screen differs.
		if (whichScreen != mCurrentScreen) {
			mCurrentScreen = whichScreen;
			if (mOnScreenSwitchListener != null) {
				mOnScreenSwitchListener.onScreenSwitched(whichScreen);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			// Asks for more frames until the scroller reports it has finished.
			postInvalidate();
		}
	}

	public void setOnScreenSwitchListener(OnScreenSwitchListener listener) {
		mOnScreenSwitchListener = listener;
	}

	public interface OnScreenSwitchListener {
		void onScreenSwitched(int screen);
	}
}
