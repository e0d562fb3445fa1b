/*
 * One selectable contract row for FavoriteSettingAdapter. Its public fields are read for display,
 * and checked is flipped in place by row clicks.
 */
package com.cyveno.android.ssefc2.quotes.ui;

/**
 * 自选设置列表的一项
 */
public class FavoriteSettingAdapterItem {
	public String contractId;
	public String contractName;
	// 地域/仓库名称，没有时为null
	public String region;
	public boolean checked;

	public FavoriteSettingAdapterItem(String contractId, String contractName, boolean checked) {
		this.contractId = contractId;
		this.contractName = contractName;
		this.checked = checked;
	}

	public FavoriteSettingAdapterItem(String contractId, String contractName, String region, boolean checked) {
		this(contractId, contractName, checked);
		this.region = region;
	}
}
