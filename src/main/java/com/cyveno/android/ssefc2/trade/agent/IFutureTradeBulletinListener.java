/*
 * Callback that receives an error number, a description and the bulletin content text.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 公告返回数据
 *
 */
public interface IFutureTradeBulletinListener {
	public void onBulletin(int errorNo, String description,String content);
}
