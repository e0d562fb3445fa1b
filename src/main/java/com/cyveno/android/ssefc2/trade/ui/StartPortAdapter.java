/*
 * Binds a list of Port entries to rows holding a name and a checkbox. It never changes a Port
 * itself: a row click and a checkbox click both report the position and a flag to the Onclick
 * callback, which must update the Port and refresh the list.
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

public class StartPortAdapter extends BaseAdapter{
	
	//上下文环境
	private Context context;
	/** 装载Tag信息的列表 */
	private List<Port> detailList;
	//实现您自己的接口(用于返回自己的事件)
	private Onclick onclick;
	
	protected LayoutInflater inflater = null;
	
	//构造方法
	public StartPortAdapter(Context context,List<Port> detailList, Onclick onclick) {
		this.context = context;
		this.detailList = detailList;
		this.onclick = onclick;
		inflater = LayoutInflater.from(context);
	}
	
	public interface Onclick {
		public void onstartCheckChange(int id, boolean isCheck);
	}
	
	@Override
	public int getCount() {
		return detailList.size();
	}
	
	public List<Port> getDetailList() {
		return detailList;
	}
	@Override
	public Object getItem(int position) {
		return detailList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View layout = null;
		if(convertView == null){
			layout = inflater.inflate(R.layout.startend_port_items, null);
		}else{
			layout =convertView;
		}
		
		final TextView tv = (TextView)layout.findViewById(R.id.tv);
		
		final CheckBox cb = (CheckBox)layout.findViewById(R.id.cccheckBox);
		
		Port detail = detailList.get(position);
		cb.setChecked(detail.isIscheck());
		tv.setText(detail.getName());
		layout.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Passes the current state unchanged; e.g. tapping an unchecked row reports false.
				onclick.onstartCheckChange(position, cb.isChecked());
			}
		});
		
		cb.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// CheckBox toggles itself before this runs, so the inverted value is the state
				// before the click, matching what a row click sends; e.g. tapping an unchecked box
				// reports false.
				if(cb.isChecked()){
					onclick.onstartCheckChange(position, false);
				}else{
					onclick.onstartCheckChange(position, true);
				}
			}
		});

		return layout;
	}

	/**
	 * 方法作用： 设置数据源
	 */
	public void setDetailList(List<Port> detailList) {
		// Only swaps the reference; the caller must call notifyDataSetChanged to redraw.
		this.detailList = detailList;
	}

}
