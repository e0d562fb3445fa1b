/*
 * Describes a region by its id and name, with one spot contract and a list of warehouses, each
 * stored as given.
 */
package com.cyveno.android.ssefc2.quotes.model;

import java.util.List;

public class Region {

	private String id;
	private String name;
	private SpotContract spotContract;
	private List<WareHouse> wareHouseList;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public SpotContract getSpotContract() {
		return spotContract;
	}

	public List<WareHouse> getWareHouseList() {
		return wareHouseList;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSpotContract(SpotContract spotContract) {
		this.spotContract = spotContract;
	}

	public void setWareHouseList(List<WareHouse> wareHouseList) {
		this.wareHouseList = wareHouseList;
	}

	/**
	 * Returns the name followed by a slash, for example "A" gives "A/", and a null name gives
	 * "null/".
	 */
	@Override
	public String toString() {
		return name + "/";
	}

}
