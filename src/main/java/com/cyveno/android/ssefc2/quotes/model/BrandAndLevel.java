package com.cyveno.android.ssefc2.quotes.model;

/**
 * A brand and level of spot goods, as listed under [BrandAndLevel] in the goods configuration.
 */
public class BrandAndLevel {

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
