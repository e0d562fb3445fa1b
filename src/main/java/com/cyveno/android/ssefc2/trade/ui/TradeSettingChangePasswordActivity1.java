/*
 * Lets the user change the fund password by sending the old and new passwords to
 * FutureTradeService and showing the reply. initData validates three fields. If they pass, it
 * sends the request and shows a non-cancellable progress dialog. The service's
 * onSettingChangePasswordReady callback dismisses that dialog and hands the reply text to a
 * Handler, which shows the text and closes the screen when the reply reports success. Listeners
 * registered in onCreate are removed in onDestroy.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureSettingChangePasswordApplyListener;
import com.cyveno.android.ssefc2.trade.agent.IKickedOutListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;

/**
 * 设置修改资金密码
 */
public class TradeSettingChangePasswordActivity1 extends Activity implements
		View.OnClickListener,IFutureSettingChangePasswordApplyListener, IKickedOutListener {
	
	private ImageView back;
	private TextView settingChangepasswordConfirm;
	private EditText primaryPassowrd,newPassword,rePassword;
	
	private String primaryPassowrdStr,newPasswordStr,rePasswordStr;
	private String changePasswordInformStr;

	private static final int ID = 1;
	private ProgressDialog waitProgressDialog = null;
	
	/**
	 * Every reply from the callback arrives as code 111111 with the reply text in msg.obj. The
	 * branches for codes 2, 3, 4 and 55 still show their own toasts for any message sent with
	 * those codes.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				waitProgressDialog.dismiss();
				displayErrorMsg(TradeSettingChangePasswordActivity1.this, "密码修改成功");
				break;
			case 3:
				waitProgressDialog.dismiss();
				Toast.makeText(TradeSettingChangePasswordActivity1.this, "原密码错误", Toast.LENGTH_SHORT).show();
				break;
			case 55:
				String at = (String)msg.obj;
				Toast.makeText(TradeSettingChangePasswordActivity1.this, "当前密码提醒时间:"+at, Toast.LENGTH_SHORT).show();
				break;
			case 111111:
				String instructions = (String)msg.obj;
				// The plain wrong-password reply is rewritten to say that the original password is
				// wrong. Only a reply exactly equal to the success text compared below closes the
				// screen; any other reply leaves it open for another try.
				if(instructions.equals("密码错误")) {
					instructions = "原密码错误";
				}
				Toast.makeText(TradeSettingChangePasswordActivity1.this, instructions, Toast.LENGTH_SHORT).show();
				if(instructions.equals("操作成功")) {
					finish();
				}
				break;
			case 4:
				waitProgressDialog.dismiss();
				displayErrorMsg(TradeSettingChangePasswordActivity1.this, "Session失效-由于长时间没有操作，自动中断连接");
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	SharedPreferences sharedPreferences;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_setting_change_password1);
		initView();
		setEvent();
		FutureTradeService.addKickedOutListener(this);
	}

	@Override
	protected void onDestroy() {
		FutureTradeService.removeKickedOutListener(this);
		FutureTradeService.removeFutureSettingChangePasswordApplyListener(this);
		super.onDestroy();
	}
	
	private void initView() {
		waitProgressDialog = new  ProgressDialog(TradeSettingChangePasswordActivity1.this);
		back=(ImageView) findViewById(R.id.setting_change_password_back);
		
		settingChangepasswordConfirm=(TextView) findViewById(R.id.setting_changepassword_confirm);
		
		primaryPassowrd=(EditText) findViewById(R.id.primary_passowrd);
		newPassword=(EditText) findViewById(R.id.new_password);
		rePassword=(EditText) findViewById(R.id.re_password);
	}

	private void setEvent() {
		back.setOnClickListener(this);
		settingChangepasswordConfirm.setOnClickListener(this);
		FutureTradeService.addFutureSettingChangePasswordApplyListener(this);
	}

	public void changePassword(){
		System.out.println("------------修改资金密码------------");
		// Sends the old password, the new password and a fixed third argument. The result comes
		// back through onSettingChangePasswordReady.
		FutureTradeService.sendChangeFundPasswordAsyn(primaryPassowrdStr, newPasswordStr,"1");
	}
	
	/**
	 * 显示错误提示信息
	 * 
	 * @param context
	 * @param errorMsg
	 */
	public void displayErrorMsg(Context context, String errorMsg) {
		Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
	}
	
	public String getLoginUserName() {
		return FutureTradeData.getFutureTradeDataInstance().getFutureTradeUser().getUserName();
	}

	/**
	 * 校验输入，通过后提交修改资金密码请求
	 */
	public void initData(){
		primaryPassowrdStr=primaryPassowrd.getText().toString().trim();
		newPasswordStr=newPassword.getText().toString().trim();
		rePasswordStr=rePassword.getText().toString().trim();
		
		// Checks stop at the first failure. Unlike the trading-password screen, the old password
		// has no length rule here. Only the new password must be exactly 6 characters after
		// trimming, and the confirmation must match it. Example: old 12, new 123456 and confirm
		// 123456 pass all checks and are sent.
		if(primaryPassowrdStr.equals("")||primaryPassowrdStr==null){
			displayErrorMsg(this, "原密码不能为空");
		}else if(newPasswordStr.equals("")||newPasswordStr==null){ 
			displayErrorMsg(this, "新密码不能为空");
		}else if(newPasswordStr.length()!=6){
			displayErrorMsg(this,"新密码的长度必须为6位,请重新输入！");
		}else if(rePasswordStr.equals("")||rePasswordStr==null){
			displayErrorMsg(this, "确认密码不能为空");
		}else if(primaryPassowrdStr.equals(newPasswordStr)){
			displayErrorMsg(this, "原密码和新密码一致");
		}else if(!rePasswordStr.equals(newPasswordStr)){
			displayErrorMsg(this, "新密码和确认密码不一致");
		}else{
			// The dialog is shown after the request is sent and cannot be cancelled. Only the
			// callback closes it, so the screen stays blocked until a reply arrives.
			changePassword();
			waitProgressDialog.setCancelable(false);
			waitProgressDialog.setMessage("修改密码中...");
			waitProgressDialog.show();
		}
		
		
		
		
	}
	
	/**
	 *  点击事件处理方法
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_change_password_back:
			finish();
			break;
		case R.id.setting_changepassword_confirm:
			initData();
			break;
		default:
			break;
		}
	}

	@Override
	public void onSettingChangePasswordReady(int retCode, String msg) {
		// The dialog is dismissed here because the 111111 branch of the handler does not dismiss
		// it. The null and isShowing checks make a reply that arrives with no dialog open
		// harmless.
		if(waitProgressDialog != null && waitProgressDialog.isShowing()) {
			waitProgressDialog.dismiss();
		}
		
		// obtainMessage takes a pooled Message bound to this handler. The retCode is not passed
		// on, so the handler judges success only from the reply text.
		Message message = handler.obtainMessage();
		message.what = 111111;
		message.obj = msg;
		handler.sendMessage(message);
		
	}

	@Override
	public void onKickedOut(String msg) {
		// On a kick-out notice the message is ignored and the screen closes.
		finish();
	}
}
