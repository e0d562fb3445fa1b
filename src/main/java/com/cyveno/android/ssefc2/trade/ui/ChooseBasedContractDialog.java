/*
 * Dialog that lists base contracts from a list of maps and shows each map's "title" in
 * R.layout.chooseinfo. Picking a row sends that title to every registered
 * ChooseBasedContractListener in the order they were added, then closes the dialog.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyveno.android.ssefc2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseBasedContractDialog extends Dialog
{
	ChooseBasedContractDialog dialog = this;
	Context context;
	ArrayList<ChooseBasedContractListener> listeners = new ArrayList<ChooseBasedContractListener>();
	
	/**
	 * Each map needs a "title" key, and that key is the only one read.
	 */
	private List<HashMap<String, String>> baseContractlist ;
	
	public ChooseBasedContractDialog(Context context)
	{
		
		super(context);
		this.context = context;
	}
	
	public ChooseBasedContractDialog(Context context,
			List<HashMap<String, String>> list)
	{
		super(context);
		this.baseContractlist = list;
		this.context = context;
	}
	
	/**
	 * The list must be an ArrayList, or null when the one-argument constructor was used; any other
	 * List type fails this cast.
	 */
	private ArrayList<HashMap<String, String>> getData()
	{
		
		return (ArrayList<HashMap<String, String>>) baseContractlist;
	}
	
	public void addListener(ChooseBasedContractListener listener)
	{
		
		listeners.add(listener);
	}
	
	public void notifyListener(String info)
	{
		
		for (int i = 0; i < listeners.size(); i++)
		{
			
			ChooseBasedContractListener listener = listeners.get(i);
			listener.onReceiveNewBasedContract(info);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.choosebasedcontract);
		setTitle("请选择基准合约:");
		
		ListView lv1 = (ListView) findViewById(R.id.basedContractList);
		lv1.setAdapter(new ChooseAdapter(context, getData(),
				R.layout.chooseinfo, new String[] { "title" }, new int[] {
						R.id.info }));
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id)
			{
				
				// Listeners are notified before dismiss, while the dialog is still showing.
				notifyListener(baseContractlist.get(position).get("title"));
				dialog.dismiss();
				
			}
		});
	}
}
