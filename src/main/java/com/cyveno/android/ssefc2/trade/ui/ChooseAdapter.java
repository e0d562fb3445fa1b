/*
 * SimpleAdapter subclass with no added behaviour; the context, rows, layout and key-to-view
 * mapping go straight to SimpleAdapter.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class ChooseAdapter extends SimpleAdapter
{
	
	public ChooseAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to)
	{
		
		super(context, data, resource, from, to);
		
	}
}
