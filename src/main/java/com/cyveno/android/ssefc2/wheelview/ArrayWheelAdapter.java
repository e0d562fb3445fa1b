package com.cyveno.android.ssefc2.wheelview;

/**
 * Wheel adapter over an array of items; each item is shown by its toString().
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

	private T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public int getMaximumLength() {
		// WheelView sizes its width from this value; an empty array gives 0.
		int max = 0;
		for (T item : items) {
			max = Math.max(max, item.toString().length());
		}
		return max;
	}

	@Override
	public String getItem(int index) {
		return items[index].toString();
	}
}
