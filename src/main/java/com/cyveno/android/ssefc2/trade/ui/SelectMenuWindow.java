/*
 * Shows a frameless dialog listing strings with a tick beside one chosen row, and dismisses when
 * the close image or the dialog's root view is clicked. newInstance stores the list, the row click
 * listener and the ticked position in static fields. onCreate then sets the style, onCreateView
 * inflates the layout, and onActivityCreated fills the list through the inner adapter and attaches
 * the listeners. Row clicks go only to the listener passed in, which decides what to do with the
 * choice.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;

import java.util.Vector;

public class SelectMenuWindow extends DialogFragment implements
		View.OnClickListener {

	public static final String TAG = SelectMenuWindow.class.getName();// 用于打印Log的TAG
	private View mMenuView;
	private ImageView menuCloseImg;
	private NoScrollListView menuListview;
	private MenuListAdapter adapter;
	/**
	 * These three are static, so each newInstance call replaces the list, listener and ticked
	 * position seen by every instance, including one already showing.
	 */
	private static int tick_positon;
	private static Vector<String> dataList;
	private static AdapterView.OnItemClickListener itemsOnClick;

	/**
	 * 方法作用： 构造静态方法 注意参数 参数作用：表单数据，按钮监听事件，要自动勾选的position
	 * 
	 * @param list
	 * @param itemsOnClick
	 * @param positon
	 * @return
	 */
	public static SelectMenuWindow newInstance(Vector<String> list,
			AdapterView.OnItemClickListener itemsOnClick, int positon) {
		SelectMenuWindow select = new SelectMenuWindow();
		// 指定外部itemsOnClick对象 为window itemsOnClick 对象
		SelectMenuWindow.itemsOnClick = itemsOnClick;
		SelectMenuWindow.tick_positon = positon;
		SelectMenuWindow.dataList = list;
		return select;
	}

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		// getView() returns the view built in onCreateView, which runs before this callback.
		mMenuView = getView();
		menuCloseImg = (ImageView) mMenuView.findViewById(R.id.menu_close_img);
		menuListview = (NoScrollListView) mMenuView
				.findViewById(R.id.menu_listview);
		// A NullPointerException in any step below is printed and swallowed, so the steps after
		// the failing one are skipped and the dialog stays open without them.
		try {
			adapter = new MenuListAdapter(getActivity(), dataList);
			menuListview.setAdapter(adapter);
			menuListview.setOnItemClickListener(itemsOnClick);
			menuCloseImg.setOnClickListener(this);
			mMenuView.setOnClickListener(this);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 方法作用： 关闭界面
	 */
	@Override
	public void onClick(View v) {
		dismiss();
	}

	/**
	 * 方法作用： 加载样式
	 */
	@Override
	public void onCreate(Bundle args) {
		// Called before super.onCreate so the frameless style and Theme_Option are set before the
		// dialog is built.
		setStyle(STYLE_NO_FRAME, R.style.Theme_Option);
		super.onCreate(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.popupwindow_select_menu, container,
				false);
	}

	/**
	 * 类作用 POPWINDOW Adapter
	 */
	class MenuListAdapter extends MyBaseAdapter {
		public MenuListAdapter(Context context, Vector<String> data) {
			super(context);
			setData(data);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.popupwindow_select_menu_item, null);
			}
			TextView content = (TextView) ViewHolder.get(convertView,
					R.id.item_menu_content);
			ImageView tick = (ImageView) ViewHolder.get(convertView, R.id.item_menu_tick);

			content.setText((String) getData().get(position));
			// Only the row equal to tick_positon shows the tick; e.g. 2 ticks the third row and -1
			// ticks none. The else branch matters because a recycled row may still show an old
			// tick.
			if (tick_positon == position) {
				tick.setVisibility(View.VISIBLE);
			} else {
				tick.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

}
