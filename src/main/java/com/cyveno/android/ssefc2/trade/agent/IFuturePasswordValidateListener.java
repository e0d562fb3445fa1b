package com.cyveno.android.ssefc2.trade.agent;

/**
 * Callback for trade password validation. keyCode matches the one passed with the request.
 */
public interface IFuturePasswordValidateListener {
	/**
	 * 交易密码验证回调接口
	 * 
	 * @param keyCode 同触发回调接口的keyCode
	 * @param errMsg 错误信息
	 */
	public void onFuturePassValidateReady(int keyCode, String errMsg);
}
