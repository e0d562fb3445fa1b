package com.cyveno.android.ssefc2.trade.agent;

/**
 * Callback for a trade password change. keyCode echoes the request, and errMsg carries any error.
 */
public interface IFutureSettingChangePasswordApplyListener {
	/**
	 * 设置回调接口
	 * 
	 * @param keyCode 修改交易密码回调
	 * @param errMsg 错误信息
	 */
	public void onSettingChangePasswordReady(int keyCode, String errMsg);
}
