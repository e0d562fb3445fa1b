/*
 * Holds one goods property entry: a goods id plus a property id, name and default value, each a
 * string with a plain getter and setter.
 */
package com.cyveno.android.ssefc2.trade.mode;

//商品
public class Goods{

	private String goodsId;

	private String goodsPropname  ;

	private String goodsPropId ;

	private String goodsPropDefault ;
	
	public String getGoodsId() {
		return goodsId;
	}
	
	public String getGoodsPropDefault() {
		return goodsPropDefault;
	}
	
	public String getGoodsPropId() {
		return goodsPropId;
	}
	public String getGoodsPropname() {
		return goodsPropname;
	}
	/**
	 * Setters accept null and overwrite without validation.
	 */
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public void setGoodsPropDefault(String goodsPropDefault) {
		this.goodsPropDefault = goodsPropDefault;
	}
	public void setGoodsPropId(String goodsPropId) {
		this.goodsPropId = goodsPropId;
	}
	public void setGoodsPropname(String goodsPropname) {
		this.goodsPropname = goodsPropname;
	}

}
