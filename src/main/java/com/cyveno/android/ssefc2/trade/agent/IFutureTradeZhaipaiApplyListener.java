package com.cyveno.android.ssefc2.trade.agent;

/**
 * 摘牌附件上传
 *
 */
public interface IFutureTradeZhaipaiApplyListener {
	//type==1,插入成功，显示正常返回data中的数据
	//type==-1,插入失败，显示结果explain，文件名error
	public void onZhaipaiApplyReady(String result);
}
