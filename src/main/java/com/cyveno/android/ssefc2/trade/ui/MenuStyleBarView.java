/*
 * A LinearLayout that fills itself with the menu style bar layout. Both constructors inflate it,
 * so it works when created in code or from XML.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cyveno.android.ssefc2.R;

/**
 * 菜单风格Bar
 */

 public class MenuStyleBarView extends LinearLayout {

	 public MenuStyleBarView(Context context) {
		 super(context);
		 setupViews();
	 }

	 public MenuStyleBarView(Context context, AttributeSet attrs) {
		 super(context, attrs);
		 setupViews();
	 }

	 private void setupViews() {
		 // Inflating with a null root drops the layout's own root params, so match-parent params
		 // are given here.
		 addView(LayoutInflater.from(getContext()).inflate(
				 R.layout.contract_menu_style_bar, null),
				 new LayoutParams(LayoutParams.MATCH_PARENT,
						 LayoutParams.MATCH_PARENT));
	 }

}
