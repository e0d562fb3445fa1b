/*
 * Holds the price board's state: the full quote list read from the board file, four filtered lists
 * (goods, index, continuous delivery and watchlist), an int saying which list is current, and a
 * sort field index. Every list starts null and can only be replaced whole through its setter.
 */
package com.cyveno.android.ssefc2.quotes.model;

import java.util.List;
import java.util.Vector;

/**
 * 行情板块实体
 * 
 */
public class PriceBoard {
	// 行情列表，包括指数行情
	private Vector<Quote> quoteListFromPriceBoardFile = null;
	// 有效行情
	private List<Quote> validQuoteList = null;
	// 有效指数行情
	private List<Quote> validIndexQuoteList = null;
	// 有效连续交货日行情
	private List<Quote> validContinueQuoteList = null;
	// 有效自选合约列表
	private List<Quote> validZiXuanQuoteList = null;
	// 当前有效列表
	private int currentValidListType = QUOTE_LIST_TYPE_NORMAL;

	/**
	 * Values for currentValidListType; nothing here checks that a stored value is one of these
	 * four.
	 */
	public static final int QUOTE_LIST_TYPE_NORMAL = 0; // 商品行情列表
	public static final int QUOTE_LIST_TYPE_INDEX = 1; // 指数行情
	public static final int QUOTE_LIST_TYPE_CONTINUE = 2; // 连续交货行情
	public static final int QUOTE_LIST_TYPE_ZIXUAN = 3; // 自选

	// 排序字段
	private int sortIndex;

	/**
	 * Defaults to QUOTE_LIST_TYPE_NORMAL; the field can name a constant declared below it because
	 * static fields are initialized before any instance.
	 */
	public int getCurrentValidListType() {
		return currentValidListType;
	}

	/**
	 * Returns the stored Vector itself, not a copy.
	 */
	public Vector<Quote> getQuoteList() {
		return quoteListFromPriceBoardFile;
	}

	public int getSortIndex() {
		return sortIndex;
	}

	public List<Quote> getValidContinueQuoteList() {
		return validContinueQuoteList;
	}

	public List<Quote> getValidIndexQuoteList() {
		return validIndexQuoteList;
	}

	public List<Quote> getValidQuoteList() {
		return validQuoteList;
	}

	public List<Quote> getValidZiXuanQuoteList() {
		return validZiXuanQuoteList;
	}

	public void setCurrentValidListType(int currentValidListType) {
		this.currentValidListType = currentValidListType;
	}

	public void setQuoteList(Vector<Quote> quoteList) {
		this.quoteListFromPriceBoardFile = quoteList;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public void setValidContinueQuoteList(List<Quote> validContinueQuoteList) {
		this.validContinueQuoteList = validContinueQuoteList;
	}

	public void setValidIndexQuoteList(List<Quote> validIndexQuoteList) {
		this.validIndexQuoteList = validIndexQuoteList;
	}

	public void setValidQuoteList(List<Quote> validQuoteList) {
		this.validQuoteList = validQuoteList;
	}

	public void setValidZiXuanQuoteList(List<Quote> validZiXuanQuoteList) {
		this.validZiXuanQuoteList = validZiXuanQuoteList;
	}
}
