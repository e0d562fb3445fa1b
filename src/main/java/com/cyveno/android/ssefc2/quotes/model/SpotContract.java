/*
 * Holds the string ids that link one spot contract to a region, a warehouse, goods and a level.
 * The favorites screen compares the region and warehouse ids with Region and WareHouse ids to
 * build location labels, and the goods and region ids to filter contracts.
 */
package com.cyveno.android.ssefc2.quotes.model;

public class SpotContract {

	private String contractId;
	private String regionId;
	private String wareHouseId;
	private String goodsId;
	private String levelId;

	public String getContractId() {
		return contractId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getLevelId() {
		return levelId;
	}

	public String getRegionId() {
		return regionId;
	}

	public String getWareHouseId() {
		return wareHouseId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public void setWareHouseId(String wareHouseId) {
		this.wareHouseId = wareHouseId;
	}

}
