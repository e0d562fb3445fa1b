/*
 * Lets the user pick a board: the list shows the name of each block in the application's block
 * list, in order, plus one last row for favorites. A tap builds a ContractBlock, either from the
 * chosen block's name and ids or from the favorite ids saved in shared preferences, hands it to
 * the application through onBlockInit, and closes the dialog.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.ContractBlock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseBoardDialog extends Dialog {
	private Context context;
	private FQApp app = null;


	public ChooseBoardDialog(Context context) {
		super(context);
		this.context = context;
		app = (FQApp) context.getApplicationContext();
	}
	
	/**
	 * 获取收藏列表
	 */
	private ArrayList<String> getContractIdListByFavorite() {
		String perferenceName = context.getResources().getString(R.string.favorite_perference_name);
		String delimiter = context.getResources().getString(R.string.favorite_delimiter);
		SharedPreferences preferences = context.getSharedPreferences(perferenceName, Context.MODE_PRIVATE);
		// The saved ids are one string split on the delimiter resource, which String.split treats
		// as a regular expression; with nothing saved, the result is a list holding one empty
		// string, not an empty list.
		return new ArrayList<String>(Arrays.asList(preferences.getString("contractIdList", "").split(delimiter)));
	}
	/**
	 * Row i holds the name of block i, and the favorites row always comes last; the click handler
	 * relies on this order.
	 */
	private List<Map<String, Object>> setBoardData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < app.getContractBlockList().size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("boardName", app.getContractBlockList().get(i).getName());			
			list.add(map);
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("boardName", context.getResources().getString(R.string.favorite));
		list.add(map);
		return list;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chooseboard);
		setTitle("请选择板块:");
		ListView boardList = (ListView) findViewById(R.id.boardList);

		// 填入板块名称
		boardList.setAdapter(new SimpleAdapter(context, setBoardData(), R.layout.chooseboarditems, new String[] {"boardName" }, new int[] { R.id.boardItem }));

		boardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> av, View v, int pos, long id){
				ContractBlock contractBlock;
				// The last row is favorites, and any other position indexes the block list
				// directly, so that list must not change while the dialog is open.
				if (pos == av.getCount()-1) {
					//自选股
					String name =  app.getResources().getString(R.string.favorite);
					contractBlock =new ContractBlock(name, getContractIdListByFavorite());
				} else {
					//其他版块
					contractBlock = new ContractBlock(app.getContractBlockList().get(pos).getName(), app.getContractBlockList().get(pos).getIdList());
				}
				app.onBlockInit(contractBlock);			
				TextView text = (TextView) v.findViewById(R.id.boardItem);
				text.setBackgroundColor(Color.parseColor("#bebebe"));
				ChooseBoardDialog.this.dismiss();
			}
		});
	}
}
