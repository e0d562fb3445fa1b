package com.cyveno.android.ssefc2.utils;

/**
 * 港口表的一项: 合约代码前缀, 类型 (1 起运港, 2 目的港), 港口名.
 */
public class PortListModel {

	/**
	 * Matched as a prefix of the contract number, so one entry covers every contract that starts
	 * with it.
	 */
	public String contract;
	public int type;
	public String name;

}
