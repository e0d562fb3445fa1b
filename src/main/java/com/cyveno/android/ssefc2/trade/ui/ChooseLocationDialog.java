/*
 * Shows a dialog list of the distinct region/warehouse pairs for the contracts whose goods class
 * and goods name match the first two space-separated words of info. Picking a row appends its pair
 * to info. The new string then goes to every registered ChooseInfoListener before the dialog
 * closes. info must be set, through the constructor or setInfo, before the dialog is created.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class ChooseLocationDialog extends Dialog {
	List<ChooseInfoListener> chooseInfoListenerList = new ArrayList<ChooseInfoListener>();
	ArrayList<String> list = new ArrayList<String>();
	Vector<FutureTradeContract> futureTradeContract;
	ArrayList<HashMap<String, String>> locationRows;
	Context context;
	Dialog dialog = this;
	String info;
	String[] infoArray;
	String title = "";
	ListView lv;

	public ChooseLocationDialog(Context context) {
		super(context);
		this.context = context;
	}

	public ChooseLocationDialog(Context context, String info) {
		super(context);
		this.context = context;
		this.info = info;
		Log.e("", info);
	}

	/**
	 * Rebuilds the rows from the shared contract list on each call, keeping first-seen order. For
	 * a matching contract with region A and warehouse W the row title is "A/W". A title already
	 * held by an earlier row is skipped, so the rows stay unique.
	 */
	private ArrayList<HashMap<String, String>> getData() {
		futureTradeContract = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
		locationRows = new ArrayList<HashMap<String, String>>();
		locationRows.removeAll(locationRows);

		for (int i = 0; i < futureTradeContract.size(); i++) {
			if (futureTradeContract.get(i).getGoods_class_name().equals(infoArray[0])
					&& futureTradeContract.get(i).getGoodsName().equals(infoArray[1])) {
				title = futureTradeContract.get(i).getRegion_name() + "/" + futureTradeContract.get(i).getWarehouse_name();
				if (locationRows.size() != 0) {
					// Set to true once an existing row holds this title, which suppresses the
					// insert.
					boolean canInsert = false;
					for (int j = 0; j < locationRows.size(); j++) {
						if (locationRows.get(j).containsValue(title)) {
							canInsert = true;
							break;
						}
					}
					if (!canInsert) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("title", title);
						map.put("symbol", " > ");
						locationRows.add(map);
					}
				} else {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("title", title);
					map.put("symbol", " > ");
					locationRows.add(map);
				}
			}
		}
		return locationRows;
	}

	public void addListener(ChooseInfoListener listener) {
		chooseInfoListenerList.add(listener);
	}

	public String getInfo() {
		return info;
	}

	public void notifyListener() {
		for (ChooseInfoListener listener : chooseInfoListenerList) {
			listener.updateListener(info);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chooselocation);
		// Needs at least two words in info; with only one word, reading infoArray[1] throws
		// ArrayIndexOutOfBoundsException. Must run before getData, which compares against
		// infoArray.
		infoArray = info.split(" ");
		setTitle(infoArray[0] + " > " + infoArray[1] + " > ");
		lv = (ListView) findViewById(R.id.locationList);
		ChooseAdapter adapter = new ChooseAdapter(context, getData(), R.layout.chooseinfo, new String[] { "title", "symbol" },
				new int[] { R.id.info, R.id.symbol });
		lv.setAdapter(adapter);
		lv.setDivider(context.getResources().getDrawable(R.drawable.line3));
		lv.setDividerHeight(1);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rebuilds the rows to look up the clicked title, so position matches only while
				// the contract list is unchanged since the adapter was built. For example, info "X
				// Y" becomes "X Y A/W".
				info += " " + getData().get(position).get("title");
				// Listeners receive the extended info before the dialog closes.
				notifyListener();
				dialog.dismiss();
			}
		});
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
