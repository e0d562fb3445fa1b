/*
 * Screen for adding or changing a stop-loss/take-profit order on a futures position, chosen by the
 * "current_do" intent extra (102 or 103). onCreate injects the views, loads the contract list and
 * registers this activity with FutureTradeService. The user picks a position, or in modify mode
 * gets it from the passed CheckFullStopInfo, adjusts the two prices and the quantity with step
 * buttons, and picks a validity. On confirm, isSuitRules copies the fields into the shared info
 * object and validates it. Then requestData sends it asynchronously. The service's reply comes
 * back through onCheckFullStopOperate and the Handler, which closes the loading dialog and either
 * finishes or shows the returned text.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.ContractInfoHelper;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeCheckFullStopOperateListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeWeiJSListener;
import com.cyveno.android.ssefc2.trade.mode.CheckFullStopInfo;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import com.cyveno.android.ssefc2.trade.mode.TradeWeiJS;
import com.cyveno.android.ssefc2.utils.DateUtil;
import com.cyveno.android.ssefc2.utils.UIHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * Acts as the listener for trade-service callbacks and for item clicks in the validity menu.
 */
public class ChangeStopActivity extends TradeMineActivity implements
		IFutureTradeWeiJSListener,
		IFutureTradeCheckFullStopOperateListener, AdapterView.OnItemClickListener {
	public static final String TAG = ChangeStopActivity.class.getSimpleName();
	public static final int REQUESTCODE_TO_SELECTORDER = 100;
	@ViewInject(R.id.cyc_title) private TextView cyc_title;
	@ViewInject(R.id.order_no_tv) private TextView order_no_tv;
	@ViewInject(R.id.affirm_tv) private TextView affirm_tv;
	@ViewInject(R.id.order_qtt_et) private EditText order_qtt_et;
	@ViewInject(R.id.loss_price_et) private EditText loss_price_et;
	@ViewInject(R.id.gain_price_et) private EditText gain_price_et;
	@ViewInject(R.id.valid_tv) private TextView valid_tv;
	@ViewInject(R.id.valid_detail_rl) private RelativeLayout valid_detail_rl;
	@ViewInject(R.id.valid_detail_tv) private TextView valid_detail_tv;
	/**
	 * Contracts searched by getmindiffprice and getVolume_Range; initView replaces the list with
	 * the one held by FutureTradeData.
	 */
	Vector<FutureTradeContract> contractList = new Vector<FutureTradeContract>();
	private SelectMenuWindow menuWindow;
	private Vector<String> menuDataList = new Vector<String>();
	private int current_do;
	/**
	 * Index of the validity option: 0 and 1 are the first two menu entries and 2 is the dated
	 * option; it is passed to the menu window to mark the current choice.
	 */
	private int tick_position = 1;
	/**
	 * Value sent as the order's validity date: "0" or "1" for the first two options, or a yyyyMMdd
	 * string for option 2, empty until that date is picked.
	 */
	private String valid_date = "";
	private String contract_id = "";
	private String contract_no = "";
	private MyDatePickerDialog datePickerDialog;
	private Context mContext;
	/**
	 * Handler() binds to the thread that builds the activity, so service callbacks posted here
	 * touch views on that thread; any arg1 other than 2 or 3 only closes the loading dialog.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			UIHelper.closeLoadingDialog();
			switch (msg.arg1) {
			// State 2 means the operation succeeded, so the screen closes after the toast.
			case 2:
				UIHelper.ToastMessage(mContext, "操作成功");
				finish();
				break;
			case 3:
				// State 3 carries the message text from onCheckFullStopOperate in msg.obj.
				String contentString = (String) msg.obj;
				UIHelper.ToastMessage(mContext, contentString);
				break;
			}
		};
	};
	/**
	 * Price steps use min_price; min_bit and max_bit hold the raw stored prices loaded in modify
	 * mode.
	 */
	private double min_bit = 0;//最小加减位
	private double max_bit = 0;//最大加减位
	/**
	 * Raw quantity loaded in modify mode.
	 */
	private double order_qtt = 0;
	private static final int autoType_minus = 1;//加减类型
	private static final int autoType_plus = 2;
	private int Year = DateUtil.getYear(new Date());
	/**
	 * Kept zero-based because DatePickerDialog months run from 0, hence the minus one on
	 * DateUtil.getMonth.
	 */
	private int Month = (DateUtil.getMonth(new Date()) - 1);
	private int Day = DateUtil.getDay(new Date());
	private double min_price = 0;
	/**
	 * Minimum lot from getVolume_Range, used as the quantity step and as the divisor in
	 * isSuitRules.
	 */
	private int min_amount = 0;

	@OnClick({ R.id.fund_faihui, R.id.order_no_tv, R.id.loss_price_minus_img, R.id.loss_price_plus_img, R.id.gain_price_minus_img, R.id.gain_price_plus_img, R.id.valid_tv, R.id.valid_detail_tv, R.id.affirm_tv, R.id.order_qtt_minus_img, R.id.order_qtt_plus_img })
	private void Click(View v){
		// Any exception in a handler, such as a NumberFormatException from a badly formed field,
		// is caught and printed so the click does nothing instead of crashing.
		try {
			switch (v.getId()) {
			case R.id.fund_faihui:
				finish();
				break;
			case R.id.order_no_tv:
				Intent intent = new Intent(mContext, SelectOrderGoodsActivity.class);
				startActivityForResult(intent, REQUESTCODE_TO_SELECTORDER);
				break;
			case R.id.loss_price_minus_img:
				numberAutoIncrement(loss_price_et, autoType_minus,min_bit, 1);
				break;
			case R.id.loss_price_plus_img:
				numberAutoIncrement(loss_price_et, autoType_plus, min_bit, 1);
				break;
			case R.id.gain_price_minus_img:
				numberAutoIncrement(gain_price_et, autoType_minus,max_bit, 1);
				break;
			case R.id.gain_price_plus_img:
				numberAutoIncrement(gain_price_et, autoType_plus,max_bit, 1);
				break;
			case R.id.valid_tv:
				showMenuWindow();
				break;
			case R.id.valid_detail_tv:
				showChooseDateDialog();
				break;
			case R.id.affirm_tv:
				// Validation also writes the form into info, so requestData always sends the
				// values just checked.
				if (isSuitRules()) {
					requestData();
				}
				break;
			case R.id.order_qtt_minus_img:
				numberAutoIncrement(order_qtt_et, autoType_minus, order_qtt, 2);
				break;
			case R.id.order_qtt_plus_img:
				numberAutoIncrement(order_qtt_et, autoType_plus, order_qtt, 2);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 获取最小下单合约数
	 * 
	 * @param contractId
	 *            当前合约Id
	 * @return 最小下单合约数
	 */
	private int getVolume_Range(String contractId) {

		for (FutureTradeContract contract : contractList) {
			if (contractId.equals(contract.getContractId())) {
				// Converts the contract's minimum quantity into the units typed in order_qtt_et by
				// dividing by the transfer coefficient at scale 0; this reverses the multiply in
				// saveCheckFullStopInfo.
				return (int) TradeFinanceHelper.div(Double.parseDouble(contract.getMinQtt()), TradeFinanceHelper.getTrans_Cft(contractId), 0);
			}
		}

		// Returns 0 when the id is not in the list.
		return 0;

	}
	
	
	private double getmindiffprice(String contractId){
		// Stays 0 when the contract is not found, and price steps then move by 0.
		double minDiffPrice = 0;
		for (FutureTradeContract contract : contractList) {
			if (contractId.equals(contract.getContractId())) {
				minDiffPrice = contract.getMinDiffPrice();
				break;
			}
		}
		Log.e("TAG", "min_price=="+minDiffPrice);
		return minDiffPrice;
	}
	
	private void initData() {
		// A transparent drawable replaces the selector arrow, and the view is disabled, because in
		// modify mode the position cannot be changed.
		Drawable drawable =getResources().getDrawable(R.color.transparent);
		order_no_tv.setCompoundDrawables(null, null, drawable, null);//设置左上右下
		order_no_tv.setEnabled(false);
		contract_id = info.getContractId();
		contract_no = info.getContractNo();
		min_price = getmindiffprice(contract_id);
		min_amount = getVolume_Range(contract_id);
		// Prices are stored as the shown value times 100, so a stored "1234" shows as "12.34";
		// empty or zero shows as "0".
		if (info.getStopLossPrice().equals("") || Double.parseDouble(info.getStopLossPrice()) == 0) {
			min_bit = 0;
			loss_price_et.setText("0");
		}else{
			min_bit = Double.parseDouble(info.getStopLossPrice());
			loss_price_et.setText(String.format("%.2f", Double.parseDouble(info.getStopLossPrice()) / 100));
		}
		if (info.getStopGainPrice().equals("") || Double.parseDouble(info.getStopGainPrice()) == 0) {
			max_bit = 0;
			gain_price_et.setText("0");
		}else{
			max_bit = Double.parseDouble(info.getStopGainPrice());
			gain_price_et.setText(String.format("%.2f", Double.parseDouble(info.getStopGainPrice()) / 100));	
		}
		order_qtt = Double.parseDouble(info.getOrderqtt());
		order_no_tv.setText(info.getContractNo() + (info.getBuyorsell().equals("1") ? " 买入" : " 卖出"));
		order_qtt_et.setText(info.getOrderqtt());
		// Maps the stored validity to the menu index: "0" to 0, "1" to 1, and any other value is
		// treated as a yyyyMMdd date under index 2 and shown as yyyy-MM-dd.
		if ("0".equals(info.getValidityDate())) {
			valid_tv.setText("永久");
			tick_position = 0;
		}else if ("1".equals(info.getValidityDate())) {
			valid_tv.setText("当日");
			tick_position = 1;
		}else {
			tick_position = 2;
			valid_tv.setText("其他");
			valid_detail_rl.setVisibility(View.VISIBLE);
			valid_detail_tv.setText(DateUtil.DateToString(DateUtil.StringToDate(info.getValidityDate(), "yyyyMMdd"), "yyyy-MM-dd"));
		}
	}

	private void initEvent() {
		// Both price fields use 2 decimals and quantity uses 0, all capped at 999999999, the same
		// bound the plus steps check.
		UIHelper.setPricePoint(gain_price_et, 2, 999999999d);
		UIHelper.setPricePoint(loss_price_et, 2, 999999999d);
		UIHelper.setPricePoint(order_qtt_et, 0, 999999999d);
	}

	private void initMenuData() {
		menuDataList.add("永久");
		menuDataList.add("当日");
		menuDataList.add("其他");
	}

	private void initView() {
		// The listeners registered here are removed in onDestroy; the send with empty arguments
		// starts an asynchronous WeiJS request.
		contractList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
		
		FutureTradeService.addIFutureTradeCheckFullStopOperateListener(this);
		FutureTradeService.addIWeiJSListener(this);
		FutureTradeService.sendTradeWeiJsAsyn("","","","","","");
		// 102 添加，103 修改
		current_do = getIntent().getIntExtra("current_do", 102);
		switch (current_do) {
		case 102:
			cyc_title.setText("添加止盈止损单");
			// Add mode starts with a fresh info object, and the position is picked later through
			// onActivityResult.
			info = new CheckFullStopInfo();
			valid_date = "1";
			valid_tv.setText("当日");
			tick_position = 1;
			affirm_tv.setText("添加");
			break;
		case 103:
			cyc_title.setText("修改止盈止损单");
			affirm_tv.setText("确认修改");
			// Modify mode needs the CheckFullStopInfo extra, since initData reads it at once.
			info = (CheckFullStopInfo) getIntent().getSerializableExtra(CheckFullStopInfo.TAG);
			valid_date = info.getValidityDate();
			initData();
			break;
		default:
			break;
		}
		// Runs in both modes so the menu always has its three options.
		initMenuData();
	}

	private boolean isSuitRules() {
		boolean isSuit = false;
		// Must run first, because every check below reads info rather than the views.
		saveCheckFullStopInfo();
		if ("".equals(info.getContractId())) {
			UIHelper.ToastMessage(mContext, "请选择持仓！");
		}
		else if ("".equals(info.getValidityDate())) {
			UIHelper.ToastMessage(mContext, "请选择有效期！");
		}
		else if (Long.parseLong(info.getOrderqtt()) == 0) {
			UIHelper.ToastMessage(mContext, "数量不能为0！");
		}
		else if (Long.parseLong(order_qtt_et.getText().toString()) % min_amount != 0 ) {//判断止盈止损合约数是否符合要求
			UIHelper.ToastMessage(mContext, "数量不是最小报单数"+min_amount +"的整数倍，请重新输入！");
		}
		else if (Double.parseDouble(info.getStopLossPrice()) == 0 && Double.parseDouble(info.getStopGainPrice()) == 0) {
			UIHelper.ToastMessage(mContext, "止损价和止盈价不能同时为空或0！");
		}
		else {
			isSuit = true;
		}
		return isSuit;
	}
	
	/***
	 * 数值增减
	 * 
	 * @param t
	 *            改动的控件
	 * @param userType
	 *            增减类型
	 * @param idotype
	 *            1 价格，2 数量
	 */
	private void numberAutoIncrement(EditText t, int userType, double a, int idotype)
			throws Exception {
		double temp = 0;
		double tempPrice = 0;
		double tempAmount = 0;
		// An empty field counts as 0, so minus leaves it at 0 and plus moves it up one step.
		if(t.getText().toString().equals("")){
			temp = 0;
		}else if (idotype == 1) {
			// For prices, the shown value is multiplied by the contract's money unit before
			// stepping; the result is shown divided by 100.
			temp = TradeFinanceHelper.mul(Double.parseDouble(t.getText().toString()), ContractInfoHelper.getMoneyUnit(contract_no));//点数转化为裸价
		}else {
			temp = Double.parseDouble(t.getText().toString());
		}
		if(idotype==1 && !contract_id.equals("")){
			// The remainder from divRem lets a value off the tick grid snap to it: minus subtracts
			// the remainder, and plus subtracts it and then adds one tick.
			tempPrice = TradeFinanceHelper.divRem(temp - min_price,min_price,2);
		}
		if(idotype==2 && !contract_id.equals("")){
			tempAmount = TradeFinanceHelper.divRem(temp - min_amount,min_amount,0);
		}
		switch (userType) {
		case autoType_minus:
			//点位
			if (contract_id.equals("")) {
				if (temp > 0) {
					temp -= 1;
				}
			} else {
				if(idotype==1){
					if (temp > 0) {
						if (tempPrice != 0) {
							temp = TradeFinanceHelper.sub(temp, tempPrice);
						}else {
							temp = TradeFinanceHelper.sub(temp, min_price);
						}
					}
				}else{
					//数量
					if (temp > 0) {
						// The quantity never goes below one lot: with min_amount 5, 8 - 5 = 3 < 5,
						// so 8 becomes 5.
						if (temp - min_amount < min_amount) {//判断
							temp = min_amount;
						}
						else {
							if (tempAmount != 0) {
								temp = TradeFinanceHelper.sub(temp,tempAmount);//得把下舍入的值做减法运算
							}else {
								temp = TradeFinanceHelper.sub(temp, min_amount);
							}
						}
					}
				}
				
			}

			break;
		case autoType_plus:
			if (contract_id.equals("")) {
				if (temp < 999999999) {
					temp = temp + 1;
				}
			} else {
				if(idotype==1){
					if (temp < 999999999) {
						if(tempPrice != 0){
							temp = TradeFinanceHelper.add(TradeFinanceHelper.sub(temp,tempPrice), min_price);
						}else {
							temp = TradeFinanceHelper.add(temp, min_price);
						}
					}
				}else{
					//数量
					if (temp < 999999999) {
						// Any value below one lot jumps straight to min_amount, such as 2 to 5.
						if (temp < min_amount) {
							temp = min_amount;
						}
						else {
							if(tempAmount != 0){
								temp = TradeFinanceHelper.add(TradeFinanceHelper.sub(temp,tempAmount), min_amount);
							}else {
								temp = TradeFinanceHelper.add(temp, min_amount);
							}
						}
					}
				}
				
			}
			break;
		default:
			break;
		}
		if(idotype==1){
			if(temp == 0){
				t.setText("0");
			}else {
				t.setText(String.format("%.2f", temp / 100));
			}
		}else {
			t.setText((int) temp + "");
		}
		// Puts the cursor after the new text.
		t.setSelection(t.getText().toString().trim().length());
	}
	
	private void requestData() {
		UIHelper.showLoadingDialog(mContext);
		FutureTradeService.sendTradeCheckFullStopOperateAsyn(info);
	}
	
	private CheckFullStopInfo info;

	private void saveCheckFullStopInfo() {
		if (loss_price_et.getText().toString().equals("")) {
			info.setStopLossPrice("0");
		}else{
			// The shown price is multiplied by 100 and truncated to a long, so "12.34" is stored
			// as "1234".
			info.setStopLossPrice((long)TradeFinanceHelper.mul(Double.parseDouble(loss_price_et.getText()
					.toString()), 100)+""); // 止损
		}
		if (gain_price_et.getText().toString().equals("")) {
			info.setStopGainPrice("0");
		}else {
			info.setStopGainPrice((long)TradeFinanceHelper.mul(Double.parseDouble(gain_price_et.getText()
					.toString()), 100)+""); // 止盈
		}
		// The order IP and validity are written in every mode; the position fields below only in
		// add mode, where they come from the picked TradeWeiJS.
		info.setOrder_ip("127.0.0.1");
		info.setValidityDate(valid_date);
		switch (current_do) {
		case 102:

			info.setORDER_LOCAL_ID("");
			info.setOrderId("");
			info.setContractId(tradeWeiJS.getContract_id()); // 持仓合约
			info.setBuyorsell(tradeWeiJS.getBuyorsell());
			info.setOffsetFlag("4"); // 开平仓
			info.setIsdeposit("0"); // 是否平保证金
			info.setOrderStatus("1"); // 触发方式
			break;

		default:
			break;
		}

		// With no field value or no contract, quantity is 0, and isSuitRules rejects that.
		if (order_qtt_et.getText().toString().equals("") || info.getContractId().equals("")) {
			info.setOrderqtt("0"); // 数量
		}else {
			// The typed lot count is multiplied by the contract's transfer coefficient, the
			// reverse of getVolume_Range.
			info.setOrderqtt((Long.parseLong(order_qtt_et.getText()
					.toString()) * TradeFinanceHelper.getTrans_Cft(info.getContractId())) + "");	// 转换成长整型
		}
	}
	
	/***
	 * 时间选择菜单
	 */
	private void showChooseDateDialog() {
		// The picker opens on the last chosen Year/Month/Day, which starts as today.
		datePickerDialog = new MyDatePickerDialog(mContext,3, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						Year = year;
						Month = monthOfYear ;
						Day = dayOfMonth;
						String monthText,dayText;
						// monthOfYear is zero-based, so 8 gives "09" and 9 gives "10"; days below
						// 10 get a leading zero.
						monthText = monthOfYear < 9 ? ("0" + (monthOfYear + 1)) : (monthOfYear+1 + "");
						dayText = dayOfMonth < 10 ? ("0" + dayOfMonth) : (dayOfMonth + "");
						valid_date = year + "-" + monthText + "-" + dayText;
						valid_detail_tv.setText(valid_date);
						Calendar calendar = Calendar.getInstance();
						calendar.set(Year,
								Month,
								Day);
						Date date = null;
						// The yyyy-MM-dd text is shown to the user, but valid_date keeps the
						// yyyyMMdd form that initData expects when reading it back.
						date = DateUtil.StringToDate(valid_date, "yyyy-MM-dd");
						valid_date = DateUtil.DateToString(date, "yyyyMMdd");
						datePickerDialog.dismiss();
					}
				}, Year, 
					Month,
					Day);
		datePickerDialog.setCancelable(false);
		datePickerDialog.setCanceledOnTouchOutside(false);
		final DatePicker datePicker = datePickerDialog.getDatePicker();
		
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_YEAR, 4);
		// 最早可选明天
		Date date = DateUtil.StringToDate(DateUtil.DateToString(DateUtil.addDay(new Date(), 1), "yyyy-MM-dd"));
		long timemills = date.getTime();
		datePicker.setMinDate(timemills);
		datePickerDialog.show();
	}

	/***
	 * 菜单列表
	 */
	private void showMenuWindow() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Removing any menu already shown under the same tag avoids stacking two copies.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(SelectMenuWindow.TAG);
		if (fragment != null) {
			ft.remove(fragment);
		}
		ft.addToBackStack(null);
		menuWindow = SelectMenuWindow.newInstance(menuDataList, this,
				tick_position);
		menuWindow.show(ft, SelectMenuWindow.TAG);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUESTCODE_TO_SELECTORDER:
				// This TradeWeiJS gives saveCheckFullStopInfo the contract id and direction in add
				// mode; tick and lot size are worked out again for the new contract.
				tradeWeiJS = (TradeWeiJS) data.getSerializableExtra(TradeWeiJS.TAG);
				contract_id = tradeWeiJS.getContract_id();
				contract_no = tradeWeiJS.getContract_no();
				min_price = getmindiffprice(contract_id);
				min_amount = getVolume_Range(contract_id);
				order_no_tv.setText(tradeWeiJS.getContract_no()
						+ (tradeWeiJS.getBuyorsell().equals("1") ? " 买入"
								: " 卖出"));
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onCheckFullStopOperate(int state, String info) {
		Message msg = new Message();
		msg.arg1 = state;
		msg.obj = info;
		handler.sendMessage(msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_stop);
		ViewUtils.inject(this);
		mContext = this;
		initView();
		initEvent();
	}

	@Override
	protected void onDestroy() {
		FutureTradeService.removeIFutureTradeCheckFullStopOperateListener(this);
		FutureTradeService.removeIWeiJSListener(this);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		menuWindow.dismiss();
		tick_position = position;
		// Positions 0 and 1 are sent as the validity value itself.
		valid_date = position + "";
		valid_tv.setText(menuDataList.get(position));
		if (tick_position == 2) {
			// The dated option clears the value and shows the date row; choosing another option
			// hides the row again.
			valid_date = "";
			valid_detail_rl.setVisibility(View.VISIBLE);
		}else {
			valid_detail_rl.setVisibility(View.GONE);
		}
	}

	private TradeWeiJS tradeWeiJS = new TradeWeiJS();;

	@Override
	public void onListChange(int state) {

	}

	@Override
	public void onKickedOut(String message) {
		// A forced logout returns RESULT_OK and closes the screen.
		setResult(RESULT_OK);
		finish();
	}

}
