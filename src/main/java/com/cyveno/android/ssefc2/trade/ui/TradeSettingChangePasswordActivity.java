/*
 * Lets the user change a trading password through an asynchronous request to FutureTradeService.
 * initData validates the four text fields. When all of them pass, it sends the request and shows a
 * blocking progress dialog. The service later calls onSettingChangePasswordReady, which stores the
 * reply message and forwards the return code to a Handler that closes the dialog and reports the
 * outcome. Both listeners are registered during onCreate and removed in onDestroy, so the service
 * stops calling back once the screen is gone.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureSettingChangePasswordApplyListener;
import com.cyveno.android.ssefc2.trade.agent.IKickedOutListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;

/**
 * 期货密码修改
 */
public class TradeSettingChangePasswordActivity extends Activity implements
		View.OnClickListener,IFutureSettingChangePasswordApplyListener, IKickedOutListener {
	
	private ImageView back;
	private TextView settingChangepasswordConfirm,settingChangepasswordCancle;
	private EditText primaryPassowrd,newPassword,rePassword,username;
	private Spinner changePasswordInform;
	
	private String primaryPassowrdStr,newPasswordStr,rePasswordStr,usernamestr;
	/**
	 * The callback sets this just before posting the return code, and the handler reads it for
	 * code 3 to show the server's own text.
	 */
	private String message;

	private static final int ID = 1;
	private ProgressDialog waitProgressDialog = null;
	
	/**
	 * Created on the thread that constructs the activity, so callback results become UI work on
	 * that thread. Codes 2, 3 and 4 dismiss the progress dialog, and only code 2 also finishes the
	 * screen. Code 55 just shows the time carried in msg.obj and leaves the dialog open.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				waitProgressDialog.dismiss();
				displayErrorMsg(TradeSettingChangePasswordActivity.this, "密码修改成功");
				finish();
				break;
			case 3:
				waitProgressDialog.dismiss();
				Toast.makeText(TradeSettingChangePasswordActivity.this, message, Toast.LENGTH_SHORT).show();
				break;
			case 55:
				String at = (String)msg.obj;
				Toast.makeText(TradeSettingChangePasswordActivity.this, "当前密码提醒时间:"+at, Toast.LENGTH_SHORT).show();
				break;
			case 4:
				waitProgressDialog.dismiss();
				displayErrorMsg(TradeSettingChangePasswordActivity.this, "Session失效-由于长时间没有操作，自动中断连接");
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_setting_change_password);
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
		waitProgressDialog = new  ProgressDialog(TradeSettingChangePasswordActivity.this);
		back=(ImageView) findViewById(R.id.setting_change_password_back);
		
		settingChangepasswordConfirm=(TextView) findViewById(R.id.setting_changepassword_confirm);
		settingChangepasswordCancle=(TextView) findViewById(R.id.setting_changepassword_cancle);
		
		username=(EditText) findViewById(R.id.user_name);
		primaryPassowrd=(EditText) findViewById(R.id.primary_passowrd);
		newPassword=(EditText) findViewById(R.id.new_password);
		rePassword=(EditText) findViewById(R.id.re_password);
	}

	private void setEvent() {
		back.setOnClickListener(this);
		settingChangepasswordConfirm.setOnClickListener(this);
		settingChangepasswordCancle.setOnClickListener(this);
		FutureTradeService.addFutureSettingChangePasswordApplyListener(this);
	}

	public void changePassword(){
		System.out.println("------------修改密码------------");
		// Sends the typed account, the old password and the new password. The reply arrives later
		// through onSettingChangePasswordReady, not as a return value.
		FutureTradeService.sendChangePasswordAsyn(usernamestr,"", primaryPassowrdStr, newPasswordStr);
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
	 * 校验输入，通过后提交修改密码请求
	 */
	public void initData(){
		usernamestr=username.getText().toString().trim();
		primaryPassowrdStr=primaryPassowrd.getText().toString().trim();
		newPasswordStr=newPassword.getText().toString().trim();
		rePasswordStr=rePassword.getText().toString().trim();
		
		// Checks run in a fixed order and stop at the first failure, each showing one toast. The
		// old and new passwords must be exactly 6 characters after trimming. The confirmation has
		// no length check of its own, but it must equal the new password. Example: old 123456, new
		// 654321 and confirm 654322 pass every check until the last one, which reports a mismatch.
		if(usernamestr.equals("")||usernamestr==null){
			displayErrorMsg(this, "账号不能为空");
			
		}else if(primaryPassowrdStr.equals("")||primaryPassowrdStr==null){
			displayErrorMsg(this, "原密码不能为空");
		}else if(primaryPassowrdStr.length()!=6){
			displayErrorMsg(this, "旧密码的长度必须为6位，请重新输入！");
		}else if(newPasswordStr.equals("")||newPasswordStr==null){ //非空判断
			displayErrorMsg(this, "新密码不能为空");
		}else if(newPasswordStr.length()!=6){
			displayErrorMsg(this, "新密码的长度必须为6位，请重新输入！");
		}else if(rePasswordStr.equals("")||rePasswordStr==null){
			displayErrorMsg(this, "确认密码不能为空");
		}else if(primaryPassowrdStr.equals(newPasswordStr)){
			displayErrorMsg(this, "原密码和新密码一致");
		}else if(!rePasswordStr.equals(newPasswordStr)){
			displayErrorMsg(this, "新密码和确认密码不一致");
		}else{
			// The dialog is shown only after the request is sent and cannot be cancelled, so it
			// stays up until the handler receives code 2, 3 or 4.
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
		case R.id.setting_changepassword_cancle:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onSettingChangePasswordReady(int retCode, String msg) {
		this.message=msg;
		// The return code is used directly as the message code, so only the codes the handler
		// lists have an effect and any other code is ignored.
		handler.sendEmptyMessage(retCode);
		
	}

	@Override
	public void onKickedOut(String msg) {
		finish();
	}
}
