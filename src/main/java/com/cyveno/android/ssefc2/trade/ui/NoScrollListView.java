/*
 * A ListView that measures itself tall enough to show every row at once, for use inside an outer
 * scrolling container.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits.
     * Integer.MAX_VALUE >> 2 is 536870911, which fits, and AT_MOST then lets the list take the
     * height of all its rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	
        // 重新计算ListView的高度值
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,

                MeasureSpec.AT_MOST);
        // 设置参数生效
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
