/*
 * Builds the same title-plus-ListView table inside a HorizontalScrollView as the dp-based variant.
 * The title height here is a raw pixel count, and only item clicks can be forwarded. initView must
 * run before setOnItemClickListener, because listView is null until initView creates it.
 */
package com.cyveno.android.ssefc2.Hscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyveno.android.ssefc2.R;

public class ScrollListView_check extends HorizontalScrollView {
	Context context;
	ListView listView;
	public String FLAG = "";

	protected void onScrollChanged(int left, int t, int oldl, int oldt) {
		super.onScrollChanged(left, t, oldl, oldt);
	}

	public ScrollListView_check(Context context) {
		super(context);
		this.context = context;
	}
	
	public ScrollListView_check(Context context,AttributeSet attr ) {
		super(context,attr);
		this.context = context;
	}

	View titleView;
	public void initView(int titleLayoutID, BaseAdapter adapter) {
		LinearLayout lay = new LinearLayout(context);
		lay.setOrientation(1);
		titleView = LayoutInflater.from(context).inflate(titleLayoutID, null);
        titleView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bjp_toprowbg));
		// 40 is used as pixels without dp conversion, so the title row gets physically shorter as
		// screen density rises.
		LayoutParams param1 = new LayoutParams(LayoutParams.FILL_PARENT, 40);
		lay.addView(titleView, param1);

		listView = new ListView(context);
		listView.setAdapter(adapter);
		listView.setCacheColorHint(0);
 		listView.setDivider(getResources().getDrawable(R.drawable.line3));
		listView.setDividerHeight(1);
		lay.addView(listView);
		
		//列表底部追加 1 像素高的 footer
		LinearLayout lay_footer = new LinearLayout(context);
		ListView.LayoutParams param = new ListView.LayoutParams(LayoutParams.FILL_PARENT, 1);
		lay_footer.setLayoutParams(param);
		listView.addFooterView(lay_footer);
		
		addView(lay);
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
	{
		// Passes the listener on to the inner list, so positions refer to adapter rows plus the
		// trailing footer.
		listView.setOnItemClickListener(listener);
	}

}
