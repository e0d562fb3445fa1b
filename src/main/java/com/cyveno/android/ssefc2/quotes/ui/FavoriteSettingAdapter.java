/*
 * Binds FavoriteSettingAdapterItem rows to a layout with a checkbox and two text views. Tapping
 * anywhere on a row flips the item's checked flag and the box together. It then calls the optional
 * OnitemClicked listener so the owner can refresh. The items themselves hold the selection, so
 * callers read it back from their own list.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;

import java.util.List;

/**
 * 自选设置列表：每行显示合约代码和名称，点击切换选中状态
 */
public class FavoriteSettingAdapter extends ArrayAdapter<FavoriteSettingAdapterItem> {

	public interface OnitemClicked {
		public void notifyUI();
	}

	private int resource;
	private OnitemClicked onitemClicked;

	public FavoriteSettingAdapter(Context context, int resource, List<FavoriteSettingAdapterItem> items) {
		super(context, resource, items);
		this.resource = resource;
	}

	public void setOnitemClicked(OnitemClicked onitemClicked) {
		this.onitemClicked = onitemClicked;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused when given. The code below rebinds the texts, the check
			// state and the click listener, so nothing from the row's earlier position stays.
			convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		final FavoriteSettingAdapterItem item = getItem(position);
		final CheckBox box = (CheckBox) convertView.findViewById(R.id.box1);
		((TextView) convertView.findViewById(R.id.box1_id)).setText(item.contractId);
		((TextView) convertView.findViewById(R.id.box1_name)).setText(item.region == null ? item.contractName
				: item.contractName + " " + item.region);
		box.setChecked(item.checked);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag lives on the item rather than the view. It therefore survives row
				// recycling, and the next getView restores it through setChecked.
				item.checked = !item.checked;
				box.setChecked(item.checked);
				// FavoriteSettingDialog不设置监听
				if (onitemClicked != null) {
					onitemClicked.notifyUI();
				}
			}
		});
		return convertView;
	}
}
