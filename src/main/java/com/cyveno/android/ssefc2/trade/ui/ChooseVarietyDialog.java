/*
 * Lists each distinct goods class name found in the shared contract list as the first selection
 * step. Tapping a class stores it as this dialog's info and hands it to the given
 * ChooseBrandDialog through setInfo. It then closes this dialog and shows the brand dialog, so the
 * brand dialog has its input before it appears.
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
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ChooseVarietyDialog extends Dialog {
	ArrayList<HashMap<String, String>> varietyRows;
	Context context;
	Dialog dialog = this;
	ListView lv;
	Vector<FutureTradeContract> futureTradeContract;
	String info = "";
	ChooseBrandDialog brandDialog;

	public ChooseVarietyDialog(Context context, ChooseBrandDialog brandDialog) {
		super(context);
		this.context = context;
		this.brandDialog = brandDialog;
	}

	/**
	 * Walks the contract list in order and adds a row for a class name only when no earlier row
	 * already holds it; for example, classes A, B, A give rows A and B. The rows are rebuilt from
	 * scratch on each call.
	 */
	private List<? extends Map<String, ?>> getData() {

		futureTradeContract = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
		varietyRows = new ArrayList<HashMap<String, String>>();

		for (int i = 0; i < futureTradeContract.size(); i++) {
			String co = futureTradeContract.get(i).getGoods_class_name();
			if (varietyRows.size() != 0) {
				boolean canInsert = false;
				for (int j = 0; j < varietyRows.size(); j++) {
					if (varietyRows.get(j).containsValue(co)) {
						canInsert = true;
						break;
					}
				}
				if (!canInsert) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("title", co);
					map.put("symbol", " > ");
					varietyRows.add(map);
				}
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("title", co);
				map.put("symbol", " > ");
				varietyRows.add(map);
			}
		}
		return varietyRows;
	}

	public String getInfo() {
		return info;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosevariety);
		setTitle("请选择:");
		lv = (ListView) findViewById(R.id.varietyList);
		ChooseAdapter adapter = new ChooseAdapter(context, getData(), R.layout.chooseinfo, new String[] { "title", "symbol" }, new int[] {
				R.id.info, R.id.symbol });
		lv.setAdapter(adapter);
		lv.setDivider(context.getResources().getDrawable(R.drawable.line3));
		lv.setDividerHeight(1);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the row map straight from the list view, so the clicked title matches what
				// the adapter displays.
				HashMap<String, String> map = (HashMap<String, String>) lv.getItemAtPosition(position);
				String text = map.get("title");
				info = map.get("title");

				// setInfo runs before show, so the brand dialog already holds the class name when
				// it is created and displayed.
				brandDialog.setInfo(info);
				dialog.dismiss();
				brandDialog.show();

			}
		});
	}

	public void setInfo(String info) {
		this.info = info;
	}

}
