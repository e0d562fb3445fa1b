package com.cyveno.android.ssefc2.quotes.model;

/**
 * A warehouse of a spot region, as listed under the region's section in the goods configuration.
 */
public class WareHouse {

	/**
	 * Plain holder with no checks. Both fields stay null until set.
	 */
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

}
