/*
 * Edits four check-full-stop parameters: a touch price type and an entract price type for the loss
 * side, and the same pair for the gain side. On create it fills the two label lists and sends the
 * parameter query. The reply loads the first entry of FutureTradeData's parameter list into
 * parasInfo and the four codes. Tapping a field opens SelectMenuWindow with this activity as its
 * item listener, and the picked row updates that field's text and code. Confirm copies the codes
 * back into parasInfo and sends it, and a success reply closes the screen.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeCheckFullStopParasListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeCheckFullStopParasOperateListener;
import com.cyveno.android.ssefc2.trade.mode.CheckFullStopParasInfo;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.utils.UIHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Vector;

public class CheckFullStopSetUpActivity extends TradeMineActivity
		implements AdapterView.OnItemClickListener,IFutureTradeCheckFullStopParasListener,IFutureTradeCheckFullStopParasOperateListener{

	public static final String TAG = CheckFullStopSetUpActivity.class.getSimpleName();
	private Context mContext;
	@ViewInject(R.id.touch_stop_loss_tv) private TextView touch_stop_loss_tv;
	@ViewInject(R.id.loss_to_entract_tv) private TextView loss_to_entract_tv;
	@ViewInject(R.id.touch_stop_gain_tv) private TextView touch_stop_gain_tv;
	@ViewInject(R.id.gain_to_entract_tv) private TextView gain_to_entract_tv;
	@ViewInject(R.id.affirm_tv) private TextView affirm_tv;
	@ViewInject(R.id.reset_tv) private TextView reset_tv;
	/**
	 * The four codes hold the stored values, not list indexes. Touch codes start at 1 and map to
	 * touch_price_list index code-1. Entract codes start at 2 and map to entract_price_list index
	 * code-2. The defaults point at the first entry of each list.
	 */
	private int touch_stop_loss_positon = 1;
	private int loss_to_entract_positon = 2;
	private int touch_stop_gain_positon = 1;
	private int gain_to_entract_positon = 2;
	/**
	 * The field whose menu is open; onItemClick uses its id to decide which code to change. Every
	 * click except the back button sets it.
	 */
	private TextView mCurrentClickTv;
	private Vector<String> touch_price_list;
	private Vector<String> entract_price_list;
	/**
	 * Null until the parameter query succeeds, and operateParas does nothing while it is null.
	 */
	private CheckFullStopParasInfo parasInfo;
	/**
	 * Kept so that onItemClick can dismiss the menu it opened.
	 */
	private SelectMenuWindow menuWindow;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkfullstop_setup);
		ViewUtils.inject(this);
		mContext = this;
		// initView adds the parameter listener before requestData sends the query, so the reply is
		// not missed.
		initView();
		initData();
		requestData();
	}

	@Override
	protected void onDestroy() {
		FutureTradeService.removeIFutureTradeCheckFullStopParasListener(this);
		FutureTradeService.removeIFutureTradeCheckFullStopParasOperateListener(this);
		super.onDestroy();
	}

	private void initView() {
		FutureTradeService.addIFutureTradeCheckFullStopParasListener(this);
	}

	private void initData() {
		// Index order fixes the codes: touch code 1 is entry 0 and touch code 2 is entry 1.
		touch_price_list = new Vector<String>();
		touch_price_list.add("最新价");
		touch_price_list.add("对手价");
		
		// Entract codes 2, 3 and 4 map to entries 0, 1 and 2.
		entract_price_list = new Vector<String>();
		entract_price_list.add("最新价");
		entract_price_list.add("市场价");
		entract_price_list.add("对手价");
	}
	
	private void requestData(){
		UIHelper.showLoadingDialog(mContext);
		FutureTradeService.sendTradeCheckFullStopParasQueryAsyn("", "", "1");
	}
	private void loadData(){
		try{
			// Only the first entry of the parameter list is used. An empty list throws here, and
			// the catch leaves every field unchanged.
			parasInfo = FutureTradeData.getFutureTradeDataInstance().getFutureCheckFullStopParasInfoList().get(0);
			// All four codes are parsed before any label is set. A bad value or an out-of-range
			// code leaves the earlier codes updated but the labels unchanged.
			touch_stop_loss_positon = Integer.parseInt(parasInfo.getLoss_price_type());
			loss_to_entract_positon = Integer.parseInt(parasInfo.getLoss_order_type());
			touch_stop_gain_positon = Integer.parseInt(parasInfo.getProfit_price_type());
			gain_to_entract_positon = Integer.parseInt(parasInfo.getProfit_order_type());
			
			touch_stop_loss_tv.setText(touch_price_list.get(touch_stop_loss_positon-1));
			// Example: a loss order type of "3" becomes code 3 and shows entry 3-2 = 1 of
			// entract_price_list.
			loss_to_entract_tv.setText(entract_price_list.get(loss_to_entract_positon-2));
			touch_stop_gain_tv.setText(touch_price_list.get(touch_stop_gain_positon-1));
			gain_to_entract_tv.setText(entract_price_list.get(gain_to_entract_positon-2));
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@OnClick({
		R.id.fund_faihui,
		R.id.affirm_tv,
		R.id.touch_stop_loss_tv,
		R.id.loss_to_entract_tv,
		R.id.touch_stop_gain_tv,
		R.id.gain_to_entract_tv,
		R.id.reset_tv
		})
	private void Click(View v){
		if(v.getId()!=R.id.fund_faihui){
			mCurrentClickTv = (TextView)v;
		}
		switch(v.getId()){
			case R.id.fund_faihui:
				finish();
				break;
				
			case R.id.affirm_tv:
				operateParas();
				break;	
				
			case R.id.touch_stop_loss_tv:
				// The code is turned back into a list index so the menu can mark the current
				// choice.
				showMenuWindow(touch_price_list,touch_stop_loss_positon-1);
				break;
				
			case R.id.loss_to_entract_tv:
				showMenuWindow(entract_price_list,loss_to_entract_positon-2);
				break;
				
			case R.id.touch_stop_gain_tv:
				showMenuWindow(touch_price_list,touch_stop_gain_positon-1);
				break;
				
			case R.id.gain_to_entract_tv:
				showMenuWindow(entract_price_list,gain_to_entract_positon-2);
				break;
				
			case R.id.reset_tv:
				// Reset reloads the codes and labels from the first entry of the stored parameter
				// list.
				loadData();
				break;
		}
		
	}
	private void operateParas(){
		if(parasInfo == null){
			return;
		}
		// The codes are copied into parasInfo first, so the request carries the user's picks.
		savaParasInfo();
		// The operate listener is added only when a save is sent, and it is removed in onDestroy.
		FutureTradeService.addIFutureTradeCheckFullStopParasOperateListener(this);
		UIHelper.showLoadingDialog(mContext);
		FutureTradeService.sendTradeCheckFullStopParasOperateAsyn(parasInfo);
	}
	private void savaParasInfo(){
		// Codes are sent back as decimal strings, so code 3 becomes "3".
		parasInfo.setLoss_price_type(touch_stop_loss_positon+"");
		parasInfo.setLoss_order_type(loss_to_entract_positon+"");
		parasInfo.setProfit_price_type(touch_stop_gain_positon+"");
		parasInfo.setProfit_order_type(gain_to_entract_positon+"");
		
	}
	private void showMenuWindow(Vector<String> info_list,int select_position){
		// Any menu already shown under SelectMenuWindow.TAG is removed in the same transaction, so
		// only one menu is open at a time. The transaction goes on the back stack before show
		// commits it.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentByTag(SelectMenuWindow.TAG);
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		// This activity is passed as the item listener, so the user's picks come back through
		// onItemClick.
		menuWindow = SelectMenuWindow.newInstance(info_list,this,select_position);
		menuWindow.show(ft, SelectMenuWindow.TAG);  
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is an index into the list the menu was built from, and adding 1 or 2 turns it
		// back into a code. Example: picking entry 1 in the entract menu gives code 3.
		switch(mCurrentClickTv.getId()){
			case R.id.touch_stop_loss_tv:
				mCurrentClickTv.setText(touch_price_list.get(position));
				touch_stop_loss_positon = position+1;
				break;

			case R.id.loss_to_entract_tv:
				mCurrentClickTv.setText(entract_price_list.get(position));
				loss_to_entract_positon = position+2;
				break;

			case R.id.touch_stop_gain_tv:
				mCurrentClickTv.setText(touch_price_list.get(position));
				touch_stop_gain_positon = position+1;
				break;

			case R.id.gain_to_entract_tv:
				mCurrentClickTv.setText(entract_price_list.get(position));
				gain_to_entract_positon = position+2;
				break;
		}
		menuWindow.dismiss();
	}
	
	private final static int PARAS_QUERY_SUCESS = 101;
	private final static int PARAS_SET_SUCESS = 102;
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Every message closes the loading dialog, including one with an unknown arg1.
			UIHelper.closeLoadingDialog();
			switch(msg.arg1){
				case PARAS_QUERY_SUCESS:
					loadData();
					break;
					
				case 3:
					UIHelper.ToastMessage(mContext, (String)msg.obj);
					break;
					
				case PARAS_SET_SUCESS:
					UIHelper.ToastMessage(mContext, "设置成功");
					// On success the screen finishes without setting a result.
					finish();
					break;
			}
		};
	};

	@Override
	public void onKickedOut(String object) {
		// Finishes with RESULT_OK, unlike the back button and a successful save, which set no
		// result.
		setResult(RESULT_OK);
		finish();
	}


	@Override
	public void onCheckFullStopParasReady(int retCode, String msg) {
		Message message = Message.obtain();
		// retCode 2 means success, and 3 means failure with msg as the text. Any other code leaves
		// arg1 at 0, which only closes the loading dialog.
		switch(retCode){
			case 2:
				message.arg1 = PARAS_QUERY_SUCESS;
				break;
			case 3:
				message.arg1 = 3;
				message.obj = msg;
				break;
		}
		handler.sendMessage(message);
	}

	@Override
	public void onCheckFullStopParasOperate(int retCode, String msg) {
		Message message = Message.obtain();
		// Same mapping as the query callback, with PARAS_SET_SUCESS standing for success.
		switch(retCode){
			case 2:
				message.arg1 = PARAS_SET_SUCESS;
				break;
			case 3:
				message.arg1 = 3;
				message.obj = msg;
				break;
		}
		handler.sendMessage(message);
	}
}
