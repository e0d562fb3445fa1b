/*
 * Builds and immediately shows a dialog listing the "title" value of each map in data. Tapping a
 * row writes that title into the supplied TextView, closes the dialog, and then hands the same
 * TextView to the ItemClickCallBack.
 */
package com.cyveno.android.ssefc2.quotes.ui.indicator;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;

import java.util.HashMap;
import java.util.List;

/**
 * 下拉列表对话框
 */
public class PubListviewDialog {
	private Context context = null;
	private Dialog dialog = null;
	private TextView tView = null;
	private ItemClickCallBack itemCallBack = null;
	private List<HashMap<String,String>> data = null;

	public PubListviewDialog(Context context,List<HashMap<String,String>> data,TextView tView,ItemClickCallBack itemCallBack) {
		this.context = context;
		this.data = data;
		this.tView = tView;
		this.itemCallBack = itemCallBack;
		// The constructor both builds and shows the dialog, so creating an instance is enough to
		// display it.
		this.initDialog();
	}
	
	private void initDialog(){
		dialog = new Dialog(this.context);
		dialog.setContentView(R.layout.pub_listview_dialog);
		dialog.setTitle("请选择");
		ListView listView = (ListView)dialog.findViewById(R.id.pub_listview);
		// Binds only the "title" key of each map to the row's text view; any other keys are
		// ignored.
		SimpleAdapter simpleAdapter = new SimpleAdapter(context, data, R.layout.pub_listview_dialog_item, new String[]{"title"}, new int[]{R.id.pub_listview_item});
		listView.setAdapter(simpleAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text is set before the callback runs, so the callback sees the chosen title
                // in tView.
                tView.setText(data.get(position).get("title"));
                dialog.dismiss();
                itemCallBack.onItemClick(tView);
            }
        });
		dialog.show();
	}
	
	public interface ItemClickCallBack{
		void onItemClick(TextView tView);
	}
}
