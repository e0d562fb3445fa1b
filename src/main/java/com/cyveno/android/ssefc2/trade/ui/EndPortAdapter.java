/*
 * Shows Port names, each with a check box. The adapter does not change a Port itself; it reports
 * the row position and a checked state to its Onclick callback. A box only reflects
 * Port.isIscheck() when its row is bound again by getView.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;

import java.util.List;

public class EndPortAdapter extends BaseAdapter{

	protected LayoutInflater inflater = null;
	private List<Port> detailList;
	private Context context;
    private Onclick onclick;
    

	/**
	 * Receives the row position and the check box state as it was before the user's tap.
	 */
	public interface Onclick{
		void onendCheckChange(int position,boolean b);
	}

	public EndPortAdapter(Context context,List<Port> portList,Onclick onclick) {
		this.context=context;
		this.detailList=portList;
		this.onclick=onclick;
		this.inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return detailList.size();
	}

	public List<Port> getDetailList() {
		return detailList;
	}
	@Override
	public Object getItem(int arg0) {
		return detailList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		if(convertView==null){
			convertView=inflater.inflate(R.layout.startend_port_items, null);
		}
		TextView textView=(TextView)convertView.findViewById(R.id.tv);
		final CheckBox cb=(CheckBox)convertView.findViewById(R.id.cccheckBox);
		Port port=detailList.get(position);
		cb.setChecked(port.isIscheck());
		textView.setText(port.getName());
		convertView.setOnClickListener(new View.OnClickListener(){
			@Override
				public void onClick(View v) {
				// A row tap does not toggle the box, so cb.isChecked() is still the state before
				// the tap.
				onclick.onendCheckChange(position, cb.isChecked());
			}
		});
		cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Android toggles a CheckBox before its click listener runs, so negating the
				// current state yields the pre-tap state. For example, tapping an unchecked box
				// makes it checked, and the callback receives false, the same value a row tap
				// would send.
				if(cb.isChecked()){
					onclick.onendCheckChange(position,false);
				}else{
					onclick.onendCheckChange(position,true);
				}
			}
		});
		return convertView;
	}
	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged to redraw.
	 */
	public void setDetailList(List<Port> detailList) {
		this.detailList=detailList;
	}
}
