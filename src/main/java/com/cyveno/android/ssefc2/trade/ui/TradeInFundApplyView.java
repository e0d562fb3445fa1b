/*
 * Deposit application form with the user's name, an amount field and its upper-case Chinese
 * rendering from TradeUIHelper.toBigMode. A text watcher cuts the amount to two decimals, turns a
 * lone "." into "0.", and lets a leading 0 be followed only by a dot. The deal button rejects zero
 * amounts and opens a password dialog. Its OK button sends the request in cents through
 * FutureTradeService and disables the button. The constructor registers this view for apply
 * results, which inApplied forwards to the handler. A success swaps this form for the deposit
 * list; a failure enables the button again.
 */
package com.cyveno.android.ssefc2.trade.ui;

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
import com.cyveno.android.ssefc2.trade.agent.ITradeInFundApplyListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeLoginAccout;

/**
 * 入金申请视图
 */
public class TradeInFundApplyView extends TradeBaseView implements ITradeInFundApplyListener  {
	Context context;
	Button deal;
	EditText amount;
	EditText amountUpper;
	TextView userName;
	private TextView toast = null;
	
	EditText bankName;
	EditText bankUser_name;
	EditText bankNo;
	
	private Activity activity;
	
	private Handler trade_handler;
	/**
	 * Message code for an apply result passed from inApplied to handler.
	 */
	static final int APPLICATED = 2;

	public TradeInFundApplyView(Context context,Activity activity,Handler trade_handler)
	{
		super(context);
		this.context = context;
		this.activity = activity;
		this.trade_handler = trade_handler;
		setupViews();
		// Registers this view for apply results when it is built, until its form gives way.
		FutureTradeService.addFutureTradeApplyInFundListeners(this);
	}

	@Override
	protected void unregister()
	{
		FutureTradeService.removeFutureTradeApplyInFundListeners(this);
	}
	
	private void initView(View currentView)
	{
		deal =  (Button) currentView.findViewById(R.id.deal);
		deal.setClickable(true);
		amount =  (EditText) currentView.findViewById(R.id.outfund_amount);
		amountUpper = (EditText) currentView.findViewById(R.id.outfund_amountUpper);
		userName = (TextView) currentView.findViewById(R.id.username);
		toast = (TextView) currentView.findViewById(R.id.outfund_toast);
		// The error line stays hidden until an amount over the limit is typed.
		toast.setVisibility(View.GONE);
		
		FutureTradeData futureTradeData = FutureTradeData.getFutureTradeDataInstance();
		FutureTradeLoginAccout futureTradeLoginAccount = futureTradeData.getFutureTradeLoginAccout();
		userName.setText(futureTradeLoginAccount.getAssociator_fullname());
		
		amount.setFocusable(true);
		amount.setFocusableInTouchMode(true);
		amount.requestFocus();
		
		amount.addTextChangedListener(new TextWatcher() {
			  public void afterTextChanged(Editable s) {
			   }
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			   }
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
				   // Any edit hides a previously shown error line.
				   toast.setVisibility(View.GONE);
				   if(s.toString().contains(".")) {           // 保证小数点后面保留两位
					   // E.g. "12.345": length 6, dot at 2, 6-1-2=3 digits after it, so the text
					   // is cut to "12.34"; setText runs this listener again on the new text.
					   if (s.toString().length() - 1 - s.toString().indexOf(".") > 2) {
							s = s.toString().subSequence(0,
									s.toString().indexOf(".") + 3);
							amount.setText(s);
							amount.setSelection(s.length());
						}
				}
				// substring(0) is the whole trimmed text, so only an entry of exactly "." becomes
				// "0.", with the cursor after the dot at index 2.
				if(s.toString().trim().substring(0).equals(".")){     //不能以.开始
					s = "0" + s;
					amount.setText(s);
					amount.setSelection(2);
				}

				// E.g. "05": it starts with 0, is longer than 1 and its second char is not ".", so
				// it is cut back to "0" and the return skips the upper-case update.
				if(s.toString().startsWith("0")                       //以0开始时后面只能跟小数点
						&&s.toString().trim().length()>1
						&&!s.toString().substring(1,2).equals(".")){ 
					amount.setText(s.subSequence(0, 1));
					amount.setSelection(1);
					return;
				} else {
					// Reads the field, not s, because setText above may have changed the field's
					// content.
					if(!amount.getText().toString().trim().equals("")){         //设置大写
						amountUpper.setText(TradeUIHelper.toBigMode(
								Double.parseDouble(amount.getText().toString()))); 
						toast.setText("");
						// toBigMode returns this fixed message for amounts it will not convert.
						// Clearing the field runs the listener again, which hides the error line
						// and empties amountUpper. The line is made visible only afterwards, so it
						// stays shown.
						if(TradeUIHelper.toBigMode(
								Double.parseDouble(amount.getText().toString())).equals("金额太大，请输入1亿以内金额！")){
							amount.setText("");
        					toast.setVisibility(View.VISIBLE);
							toast.setText("金额太大，请输入1亿以内金额！");
						}
					}else{
						amountUpper.setText("");
					}
				}
			   }
			  });
		deal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				  amount.clearFocus();    
				  //隐藏虚拟键盘  
				  // The keyboard is hidden only when some view holds focus.
				  View focused = TradeInFundApplyView.this.activity.getCurrentFocus();
				  if (focused != null) {
				  ((InputMethodManager) context  
						.getSystemService(Context.INPUT_METHOD_SERVICE))  
						.hideSoftInputFromWindow(  
								focused.getWindowToken(),  
								InputMethodManager.HIDE_NOT_ALWAYS); 
				  }

				String amountStr = amount.getText().toString().trim();
				// These literal zero forms are enough because the watcher blocks "00" and more
				// than two decimals; "0.01" passes.
				if(amountStr.equals("")||amountStr.equals("0")||
						amountStr.equals("0.0")||amountStr.equals("0.00")||amountStr.equals("0.")){
					
					Toast.makeText(context, "入金金额必须大于0，请重新输入！", Toast.LENGTH_SHORT)
		        	.show();
					return;
				}
				  
				LayoutInflater factory = LayoutInflater.from(context);  
		        final View layout = factory.inflate(R.layout.out_fund_dialog, (ViewGroup) findViewById(R.id.llll));  
		         
		        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(layout)  
		                .setPositiveButton("确 定", new applyListener(layout)).setNegativeButton(  
		                        "取 消", null);  
		        
		        builder.show();  
			}
		});
	}

	
	   /**
     * 显示视图内容的处理
     */
    private void setupViews()
    {
		LayoutInflater inflater = LayoutInflater.from(context);
		View currentView = inflater.inflate(R.layout.fund_in_dialog_view, null);
		addView(currentView);
		initView(currentView);
    }

    //申请
 	@Override
 	public void inApplied(String status, String result) {
 		  Log.e("TAG", "进来了 几次");
 	      // Routes the result through handler, which is bound to the thread that built this view,
 	      // so the toast and view swap run there.
 	      Message msg = handler.obtainMessage();
 	      msg.what = APPLICATED;
 	      msg.obj = result;
 	      handler.sendMessage(msg);
	}
     private boolean resultPending = true;
     
   //使用Handler显示申请结果
 	Handler handler=new Handler(){  
		   @Override  
		 public void handleMessage(Message msg) {  
		    switch (msg.what) {  
		    case APPLICATED:
		    	String result = (String) msg.obj;
		    	// resultPending allows one toast per request; it is set back to true in applyListener before
		    	// each send.
		    	if(resultPending)
		    	{
		    		resultPending = false;
		    		Toast.makeText(context, result,
							Toast.LENGTH_SHORT).show();
		    	}
		    	// On success the form is replaced by a new TradeInFundView, whose constructor
		    	// starts a fresh deposit query.
		    	if(result.equals("操作成功"))
		    	{
		    		removeAllViews();
					addView(new TradeInFundView(context,activity,trade_handler));
		    	}
		    	else
		    	{
		    		// Any other result text enables the button again, which the dialog had
		    		// disabled before sending.
		    		deal.setClickable(true);
		    	}
		    	break;   
		  
		    default:  
		     break;  
		    }  
		  }  
		 };
		 
		 
		 
   /**
    * OK handler of the password dialog; it holds the dialog layout to read the password field.
    */
   class applyListener implements DialogInterface.OnClickListener {
	    	View layout;
	    	
	    	applyListener(View layout){
	    		this.layout = layout;
	    	}
	    	
	    	
	        public void onClick(DialogInterface dialog, int which) {  
	        	
	            String password = ((EditText) layout.findViewById(R.id.mm))  
	            .getText().toString();  	//获取密码
	            String money = amount.getText().toString(); 	//获取金额
	            resultPending = true;
	            // Blocks a second submit until handler receives a result.
	            deal.setClickable(false);
	            // Converts yuan to whole cents, rounding to the nearest cent, e.g. "12.34" gives 1234.
	            // Rounding absorbs the small inexactness of double maths.
	            FutureTradeService.sendTradeOutFundAsyn("1",String.valueOf(Math.round(Double.parseDouble(money) * 100)),password);
	        }
	    }
}
