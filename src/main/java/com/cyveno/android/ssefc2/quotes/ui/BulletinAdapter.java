/*
 * Binds each Bulletin to a row of the given layout, putting its title and date into bulletintitle
 * and bulletindate; the list it wraps belongs to the caller, so changes to it show after
 * notifyDataSetChanged.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.Bulletin;

import java.util.List;

public class BulletinAdapter extends ArrayAdapter<Bulletin>{
	
	private Context context;
	private Bulletin bulletin;
	private int resource;
	private LayoutInflater inflater;

	public BulletinAdapter(Context context, int textViewResourceId,
			List<Bulletin> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		resource =textViewResourceId;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Reuses a recycled row when one is passed and inflates only otherwise; the bulletin field
	 * just holds the item last bound, and the row is tagged with its position.
	 */
	public View getView(int position, View convertView, ViewGroup parent){
		if (convertView ==null){
			convertView = inflater.inflate(resource, null);
		}
		bulletin = getItem(position);
		TextView bulletintitle = (TextView)convertView.findViewById(R.id.bulletintitle);
		bulletintitle.setText(bulletin.getTitle());
		
		TextView bulletindate = (TextView)convertView.findViewById(R.id.bulletindate);
		final String date = bulletin.getDate();
		
		bulletindate.setText(date);
		convertView.setTag(Integer.valueOf(position));
		return convertView;
		
	}
	
	

}
