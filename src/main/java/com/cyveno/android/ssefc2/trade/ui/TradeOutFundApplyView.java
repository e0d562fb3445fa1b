/*
 * Shows a withdrawal request form and submits it through FutureTradeService. The bank fields and
 * the maximum withdrawable amount are filled from FutureTradeData. The amount watcher normalises
 * what is typed and shows the upper-case form from TradeUIHelper.toBigMode. Pressing deal checks
 * the amount and opens a password dialog, and applyListener sends the amount in hundredths. The
 * reply comes back through onApplied, which posts it to handler; on "操作成功" the view is swapped for
 * TradeOutFundView, otherwise deal is enabled again.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.ITradeOutFundApplyListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeLoginAccout;

/**
 * 出金申请的类
 *
 */
public class TradeOutFundApplyView extends TradeBaseView implements ITradeOutFundApplyListener{
	
	
	Context context;
	private Button deal ;
	EditText amount;// 输入金额
	EditText amountUpper;//输入金额的大写显示
	
	TextView maxmoney;// 可出金金额
	
	EditText bankUser_name;// 银行帐户姓名
	TextView userName;
	EditText bankName;// 开户银行
	EditText bankNo;// 银行账号
	/**出金申请成功*/
	static final int APPLICATED = 2;
	private TextView toast = null;		//提示信息
	
	private Activity activity;
	
	private Handler trade_handler;
	
	/**
	 * Views are built before the listener is registered, so deal and the other fields are set
	 * before onApplied can post a reply.
	 */
	public TradeOutFundApplyView(Context context,Activity activity,Handler handler) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.trade_handler = handler;
		setupViews();
		FutureTradeService.addFutureTradeApplyOutFundListeners(this);
	}

	@Override
	protected void unregister() {
		FutureTradeService.removeFutureTradeApplyOutFundListeners(this);
	}
	
	private void initView(View view){

		deal = (Button) view.findViewById(R.id.deal);
		deal.setClickable(true);
		
		amount = (EditText) view.findViewById(R.id.outfund_amount);
		amountUpper = (EditText) view.findViewById(R.id.outfund_amountUpper);
		
		userName = (TextView) view.findViewById(R.id.username);
		bankUser_name = (EditText) view.findViewById(R.id.outfund_bank_name);
		bankName = (EditText) view.findViewById(R.id.outfund_bank);
		bankNo = (EditText) view.findViewById(R.id.outfund_bank_no);
		
		maxmoney = (TextView) view.findViewById(R.id.outfund_max_money);
		
		toast = (TextView) view.findViewById(R.id.outfund_toast);
		toast.setVisibility(View.GONE);
		
		FutureTradeLoginAccout futureTradeLoginAccout = FutureTradeData.getFutureTradeDataInstance().getFutureTradeLoginAccout();
		bankNo.setText(futureTradeLoginAccout.getBank_account());//银行账号
		userName.setText(futureTradeLoginAccout.getAssociator_fullname());
		bankUser_name.setText(futureTradeLoginAccout.getAcct_name());//银行账户名称
		bankName.setText(futureTradeLoginAccout.getBank_name());//银行名称
		
		Log.e("TAG", FutureTradeData.getFutureTradeDataInstance().getFutureTradeFund().getMaxCanOut()+"");
		// The stored maximum is divided by 100.0 and shown with two decimals, so a stored 123456
		// shows as 1234.56.
		maxmoney.setText("可出金金额："+String.format("%.2f", FutureTradeData.getFutureTradeDataInstance().getFutureTradeFund().getMaxCanOut()/100.0));//最大可出金
		amount.setFocusable(true);
		amount.setFocusableInTouchMode(true);
		amount.requestFocus();
		amount.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				toast.setVisibility(View.GONE);
				if(s.toString().contains(".")){
					// Cuts the text to two decimals: for "12.345" the dot is at 2 and 6-1-2=3
					// digits follow it, so the text becomes "12.34".
					if(s.length() - 1 - s.toString().indexOf(".") > 2){
						s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
						amount.setText(s);
						amount.setSelection(s.length());
					}
				}
				// A lone "." becomes "0." with the cursor after the dot.
				if(s.toString().trim().substring(0).equals(".")){
					s = "0" + s;
					amount.setText(s);
					amount.setSelection(2);
				}

				// A leading zero followed by a digit keeps only the zero, so "05" becomes "0";
				// "0.5" passes because its second character is the dot.
				if(s.toString().startsWith("0")&&s.toString().trim().length()>1&&!s.toString().substring(1, 2).equals(".")){
					amount.setText(s.subSequence(0, 1));
					amount.setSelection(1);
				}else{

					// Reads the field's current text rather than s, since the steps above may have
					// rewritten it.
					if(!amount.getText().toString().trim().equals("")){
						amountUpper.setText(TradeUIHelper.toBigMode(Double.parseDouble(amount.getText().toString())));
						toast.setText("");
						// When toBigMode returns its too-large message, the field is cleared and
						// the message is shown in toast.
						if(TradeUIHelper.toBigMode(Double.parseDouble(amount.getText().toString())).equals("金额太大，请输入1亿以内金额！")){
							amount.setText("");
							toast.setVisibility(View.VISIBLE);
							toast.setText("金额太大，请输入1亿以内金额！");
						}
					}else{
						amountUpper.setText("");
					}
				}
				
			}});
		
			deal.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					amount.clearFocus();
					InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
					// getCurrentFocus() is read after clearFocus() on the amount field; the keyboard
					// is hidden only when some view still holds focus.
					View focused = activity.getCurrentFocus();
					if (focused != null) {
					imm.hideSoftInputFromWindow(focused.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
					}
					String amountText = amount.getText().toString().trim();
					System.out.println("出入金申请的值a="+amountText);
					// Only these exact spellings of zero are rejected; any other amount opens the
					// password dialog.
					if(amountText.equals("") || amountText.equals("0") || amountText.equals("0.0") || amountText.equals("0.00") || amountText.equals("0.")){
						Toast.makeText(context,"出金金额必须大于0，请重新输入！", Toast.LENGTH_SHORT).show();
					}else{
						LayoutInflater factory = LayoutInflater.from(context);
						final View layout = factory.inflate(R.layout.out_fund_dialog, (ViewGroup)findViewById(R.id.llll));
						// The dialog layout is handed to applyListener so it can read the password
						// field when 确 定 is pressed; 取 消 only closes the dialog.
						new AlertDialog.Builder(context).setView(layout).setPositiveButton("确 定",new applyListener(layout)).setNegativeButton("取 消", null).show();//申请按钮
					}
					
			
				}

		});
	}


 	@SuppressLint("InflateParams") private void setupViews() {
 		
		LayoutInflater factory = LayoutInflater.from(context);
		// Inflated without a parent and then added to this view, after which initView wires the
		// widgets.
		final View form = factory.inflate(R.layout.fund_out_dialog_view, null);
		addView(form);
		initView(form);
	}
 	
 	
 	/**
 	 * Service callbacks reach the UI through this handler instead of touching views directly.
 	 */
 	Handler handler = new Handler(){
 		@Override
 		public void handleMessage(Message msg){
 			switch (msg.what) {
			case APPLICATED:
				Log.e("TAG", "1111111111111");
				String message = (String) msg.obj;
				Log.e("TAG", message);
				// Shows at most one toast per submission; applyListener sets toastPending back to
				// true before each send.
				if(toastPending){		//弹框
					toastPending = false;
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
				
				// Success is decided by an exact match on the reply text.
				if(message.equals("操作成功")){
					removeAllViews();
					addView(new TradeOutFundView(context, activity, trade_handler));
				}else{
					// Re-enables the button that applyListener disabled, so the user can try
					// again.
					deal.setClickable(true);
				}
				break;
			default:
				break;
			}
 		}
 	};

	@Override
	public void onApplied(String target, String message) {
		Message msg = handler.obtainMessage();
		msg.what= APPLICATED;
		msg.obj = message;
		handler.sendMessage(msg);
	}
	
	class applyListener implements DialogInterface.OnClickListener{
		View layout;
		applyListener(View d){
			layout = d;
		}
		@Override
		public void onClick(android.content.DialogInterface dialog,int which) {
			String psw = ((EditText)layout.findViewById(R.id.mm)).getText().toString();
			// Converts to hundredths by rounding, for example 12.34 gives 1234.
			long number = Math.round(Double.parseDouble(amount.getText().toString())*100);
			String aString = number+"";
			
	
			toastPending = true;
			
			// Stays disabled until handler receives the reply, which blocks a second submission
			// meanwhile.
			deal.setClickable(false);
			
			FutureTradeService.sendTradeOutFundAsyn("2", aString, psw);		//2代表出金
		}
	}
	
	/**
	 * Starts true, so a reply that arrives before any submission also shows its toast once.
	 */
	private boolean toastPending = true;

}
