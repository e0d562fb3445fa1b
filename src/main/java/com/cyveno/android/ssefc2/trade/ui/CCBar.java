/*
 * A clickable, focusable LinearLayout that inflates the commissionccbar layout to fill itself and
 * exposes its CName text and Cview image, looking them up again on each getter call.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;

public class CCBar extends LinearLayout {
	private TextView button = null;
	private ImageView image = null;
	public CCBar(Context context) {
		super(context);
		setupViews();
		button =(TextView) findViewById(R.id.CName);
		image = (ImageView) findViewById(R.id.Cview);
	}

	public CCBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupViews();
		
		button =(TextView) findViewById(R.id.CName);
		image = (ImageView) findViewById(R.id.Cview);
	}

	private void setupViews() {

		setClickable(true);  
		setFocusable(true);  
		setFocusableInTouchMode(true);  
         
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The view is inflated with no parent and then added with explicit FILL_PARENT params, so
		// the bar's own size decides the inflated view's size.
		addView(
				LayoutInflater.from(getContext()).inflate(
						R.layout.commissionccbar, null), layoutParams);
	}
	
	public TextView getButton() {
		return (TextView)findViewById(R.id.CName);
	}
	
	public ImageView getImage() {
		return (ImageView)findViewById(R.id.Cview);
	}
	
	
}
