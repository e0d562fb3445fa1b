/*
 * A ListView that swaps its selector on each touch-down so the pressed highlight matches the row's
 * place in the list. A single row gets all corners rounded, the first row the top corners, the
 * last row the bottom corners, and middle rows the plain shape.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.cyveno.android.ssefc2.R;

public class CornerListView extends ListView {

	public CornerListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CornerListView(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 是否点击在listview的item上面
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			int itemnumber = pointToPosition(x, y);
			// A touch outside any row leaves the previous selector. The event is still passed to
			// super either way, so interception behaves as in ListView.
			if (itemnumber != INVALID_POSITION) {
				if (itemnumber == 0) {
					if (itemnumber == (getAdapter().getCount() - 1)) {
						// 改背景，是一个item也是最后一个item
						setSelector(R.drawable.app_list_corner_round);
					} else {
						// 第一个item，需要改成领上面为圆角的shape文件
						setSelector(R.drawable.app_list_corner_round_top);
					}
				} else if (itemnumber == (getAdapter().getCount() - 1)) {
					// 最后一个item，需要换成底部为圆角的shape文件
					setSelector(R.drawable.app_list_corner_round_bottom);
				} else {
					// 不是第一个item，也不是最后一个的item，用默认的shape文件又可以了
					setSelector(R.drawable.app_list_corner_shape);
				}

			}
		}
		return super.onInterceptTouchEvent(ev);
	}

}
