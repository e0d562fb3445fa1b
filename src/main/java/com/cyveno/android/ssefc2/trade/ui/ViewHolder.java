/*
 * Caches a row's child views in a SparseArray stored as the row's tag, so findViewById runs once
 * per id per row view. The row's tag must hold nothing else, because the cast would fail.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项子控件缓存: 按 id 查找一次后存在 convertView 的 tag 中.
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		SparseArray<View> holder = (SparseArray<View>) view.getTag();
		if (holder == null) {
			holder = new SparseArray<View>();
			view.setTag(holder);
		}
		View child = holder.get(id);
		if (child == null) {
			child = view.findViewById(id);
			holder.put(id, child);
		}
		return (T) child;
	}

}
