/*
 * One step of a picker that lists the distinct goods names of contracts whose class name equals
 * info. The rows are rebuilt from FutureTradeData's contract list each time onCreate runs.
 * Clicking a row sets the location dialog's info to info, a space and the goods name, then closes
 * this dialog and shows the location dialog.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class ChooseBrandDialog extends Dialog {
	Context context;
	Dialog dialog = this;
	/**
	 * Used as the class name that filters contracts and as the title prefix. It is set by the
	 * String constructor or by setInfo, and onCreate reads it, so it must be set before the dialog
	 * is first shown.
	 */
	String info;
	ArrayList<HashMap<String, String>> brandItems;
	Vector<FutureTradeContract> futureTradeContract;
	ListView lv;
	/**
	 * Only the (Context, ChooseLocationDialog) constructor sets this, and the row click needs it.
	 */
	ChooseLocationDialog locationDialog;
	
	public ChooseBrandDialog(Context context) {
		
		super(context);
		this.context = context;
	}
	
	public ChooseBrandDialog(Context context, ChooseLocationDialog cld) {
		
		super(context);
		this.context = context;
		this.locationDialog = cld;
	}
	
	public ChooseBrandDialog(Context context, String info) {
		
		super(context);
		this.context = context;
		this.info = info;
	}
	
	/** 获取品种列表 **/
	private ArrayList<HashMap<String, String>> getData() {
		
		futureTradeContract = FutureTradeData.getFutureTradeDataInstance()
				.getFutureTradeContractList();
		brandItems = new ArrayList<HashMap<String, String>>();
		ArrayList<String> tempItems = new ArrayList<String>();
		brandItems.removeAll(brandItems);
		// Keeps the first occurrence of each goods name in contract order. Example: goods names A,
		// B, A in the matching class give rows A then B.
		for(int i = 0;i<futureTradeContract.size();i++){
			// Class names are compared with equals, so a null info matches no contract.
			if(futureTradeContract.get(i).getGoods_class_name().equals(info)){
				String goodName = futureTradeContract.get(i).getGoodsName();
				boolean isNew = true;
				// Both branches build the same row; the empty-list branch just skips the duplicate
				// search.
				if(brandItems.size()!=0){
					for(int j = 0;j<brandItems.size();j++){
						// containsValue checks both the title and the symbol value of an existing
						// row.
						if(brandItems.get(j).containsValue(goodName)){
							isNew = false;
							break;
						}
					}
					if(isNew){
						HashMap<String, String> item = new HashMap<String, String>();
						item.put("title", goodName);
						item.put("symbol", " > ");
						brandItems.add(item);
					}
				}else{
					HashMap<String, String> item = new HashMap<String, String>();
					item.put("title", goodName);
					item.put("symbol", " > ");
					brandItems.add(item);
				}
			}
		}

		return brandItems;
	}
	
	public String getInfo() {
		
		return info;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosebrand);
		setTitle(info + " > ");

		lv = (ListView) findViewById(R.id.brandList);
		ChooseAdapter ca = new ChooseAdapter(context, getData(),
				R.layout.chooseinfo, new String[]{"title","symbol"}, new int[]{R.id.info,R.id.symbol});
		lv.setAdapter(ca);
		lv.setDivider(this.context.getResources().getDrawable(R.drawable.line3));
		lv.setDividerHeight(1);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				
				// The clicked row is read back from the list view, which holds the maps built by
				// getData.
				HashMap<String, String> item = (HashMap<String, String>) ChooseBrandDialog.this.lv.getItemAtPosition(position);
				locationDialog.setInfo(info + " " + item.get("title"));
				dialog.dismiss();
				locationDialog.show();
			}
		});
	}
	
	public void setInfo(String info) {
		
		this.info = info;
	}
}
