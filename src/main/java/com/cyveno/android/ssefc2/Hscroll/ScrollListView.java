/*
 * Hosts a title row above a ListView inside a HorizontalScrollView, so a table wider than the
 * screen scrolls sideways as one piece while its rows scroll vertically. Call initView first: it
 * creates listView, and the listener setters hand their listeners to that list.
 * HorizontalScrollView accepts only one direct child, so a second initView call fails at addView.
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
import com.cyveno.android.ssefc2.utils.DPUtil;

/**
 * 行情表格显示，ListView 的宿主
 */
public class ScrollListView extends HorizontalScrollView {
	Context context;
	ListView listView;

	public String FLAG = "";

	protected void onScrollChanged(int left, int t, int oldl, int oldt) {
		super.onScrollChanged(left, t, oldl, oldt);
	}

	public ScrollListView(Context context) {
		super(context);
		this.context = context;
	}
	
	public ScrollListView(Context context,AttributeSet attr ) {
		super(context,attr);
		this.context = context;
	}

	View titleView;
	public void initView(int titleLayoutID, BaseAdapter adapter) {
		LinearLayout lay = new LinearLayout(context);
		// 1 is LinearLayout.VERTICAL, which stacks the title view above the list.
		lay.setOrientation(1);
		titleView = LayoutInflater.from(context).inflate(titleLayoutID, null);
        titleView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bjp_toprowbg));
		// The 40 dp height is converted to pixels, so the title row keeps its physical size across
		// screen densities.
		LayoutParams param1 = new LayoutParams(LayoutParams.FILL_PARENT, 
															DPUtil.Dp2Px(context,40)); //标题行高度
		lay.addView(titleView, param1);

		listView = new ListView(context);
		listView.setAdapter(adapter);
		// A transparent cache color hint lets the list's background show through while it scrolls.
		listView.setCacheColorHint(0);
 		listView.setDivider(getResources().getDrawable(R.drawable.line3));
		listView.setDividerHeight(1);
		lay.addView(listView);
		
		//列表底部追加 1 像素高的 footer
		LinearLayout lay_footer = new LinearLayout(context);
		// Footer dividers are on by default, so this thin footer gives the last data row a divider
		// below it.
		ListView.LayoutParams param = new ListView.LayoutParams(LayoutParams.FILL_PARENT, 1);
		lay_footer.setLayoutParams(param);
		listView.addFooterView(lay_footer);
		
		addView(lay);
	}	
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		listView.setOnItemLongClickListener(listener);
	}

}
