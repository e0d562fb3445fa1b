package com.cyveno.android.ssefc2.wheelview;

/**
 * Wheel adapter interface 
 */
public interface WheelAdapter {
    
    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();

	/**
     * @return the maximum length of item texts
     */
    public int getMaximumLength();
    
    /**
     * Gets a wheel item by index.
     * @param index the item index
     * @return the wheel item text
     */
    public String getItem(int index);
}
