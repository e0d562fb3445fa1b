/*
 * Screen for adding (mode 102) or modifying (mode 103) an automatic stop-gain/stop-loss order,
 * chosen by the "current_do" intent extra. Form inputs live in fields and are copied into the
 * shared info object by saveCheckFullStopInfo. isSuitRules then validates them and requestData
 * sends them through FutureTradeService. The result arrives on onCheckFullStopAutoMaticOperate and
 * goes through a Handler that toasts or closes the screen. Validity is encoded in valid_date as
 * "0" (permanent), "1" (same day) or a yyyyMMdd date, picked through SelectMenuWindow and a date
 * dialog.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.AlertDialog;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeCheckFullStopAutoMaticOperateListener;
import com.cyveno.android.ssefc2.trade.mode.CheckFullStopAutoMaticInfo;
import com.cyveno.android.ssefc2.trade.mode.CheckFullStopInfo;
import com.cyveno.android.ssefc2.utils.DateUtil;
import com.cyveno.android.ssefc2.utils.UIHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * <p>
 * 描述: 添加修改自动止盈止损单界面
 * </p>
 */
public class ChangeAutoStopActivity extends TradeMineActivity implements IFutureTradeCheckFullStopAutoMaticOperateListener, AdapterView.OnItemClickListener {

	// 选择合约编号的请求码
	public static final int REQUESTCODE_TO_CONTRACTNO = 100;

	public static final String TAG = ChangeAutoStopActivity.class.getSimpleName();

	@ViewInject(R.id.cyc_title)
	private TextView cyc_title;

	@ViewInject(R.id.buyorsell_rg)
	private RadioGroup buyorsell_rg;

	@ViewInject(R.id.sell_rb)
	private RadioButton sell_rb;

	/** 合约编号点击 */
	@ViewInject(R.id.order_no_tv)
	private TextView order_no_tv;
	/** 有效期点击 */
	@ViewInject(R.id.valid_tv)
	private TextView valid_tv;
	/** 提交 */
	@ViewInject(R.id.affirm_tv)
	private TextView affirm_tv;
	@ViewInject(R.id.loss_price_et)
	private EditText loss_price_et;
	@ViewInject(R.id.gain_price_et)
	private EditText gain_price_et;
	
	@ViewInject(R.id.valid_detail_rl)
	private RelativeLayout valid_detail_rl;
	@ViewInject(R.id.valid_detail_tv)
	private TextView valid_detail_tv;

	private Context mContext;

	/**
	 * Set only from the contract picker's result. While it stays empty, isSuitRules rejects the
	 * form in add mode.
	 */
	private String contract_id = "";
	private String contract_no;
	
	/**
	 * Screen mode from the intent: 102 adds an order and 103 modifies one. initView and
	 * saveCheckFullStopInfo branch on it.
	 */
	private int current_do;
	/** 控制有效期选择框 */
	private SelectMenuWindow menuWindow;
	private Vector<String> menuDataList = new Vector<String>();
	private CheckFullStopAutoMaticInfo info;

	/**
	 * Menu row currently chosen (0 permanent, 1 same day, 2 other date). It is passed to
	 * SelectMenuWindow so that row shows as selected.
	 */
	private int tick_position = 1;
	/**
	 * Validity code sent to the service: "0", "1", a yyyyMMdd date, or empty while "other" is
	 * chosen and no date has been picked yet.
	 */
	private String	valid_date = "";
	/**
	 * "1" for buy and "2" for sell, kept in step with the radio group by the listener set in
	 * initEvent.
	 */
	private String buyorsell = "1";

	private static final int autoType_minus = 1;
	private static final int autoType_plus = 2;


	@OnClick(value = { R.id.fund_faihui, R.id.order_no_tv, R.id.loss_price_minus_img, R.id.loss_price_plus_img,
			R.id.gain_price_minus_img, R.id.gain_price_plus_img, R.id.valid_tv, R.id.valid_detail_tv,R.id.affirm_tv })
	private void Click(View v) {
		// Any exception from these handlers, such as a parse failure on non-numeric price text, is
		// printed and swallowed, so the screen stays open.
		try {
			switch (v.getId()) {
			case R.id.fund_faihui:// 返回
				finish();
				break;
			case R.id.order_no_tv:// 合约编号
				Intent intent = new Intent(mContext, TradeChooseContractActivity.class);
				startActivityForResult(intent, REQUESTCODE_TO_CONTRACTNO);
				break;
			case R.id.loss_price_minus_img:// 止损价
				numberAutoIncrement(loss_price_et, autoType_minus,min_bit);
				break;
			case R.id.loss_price_plus_img:// 止损价
				numberAutoIncrement(loss_price_et, autoType_plus,min_bit);
				break;
			case R.id.gain_price_minus_img:// 止盈价
				numberAutoIncrement(gain_price_et, autoType_minus,max_bit);
				break;
			case R.id.gain_price_plus_img:// 止盈价
				numberAutoIncrement(gain_price_et, autoType_plus,max_bit);
				break;
			case R.id.valid_tv:// 有效期
				showMenuWindow();
				break;
			case R.id.valid_detail_tv:// 日期选择
				showChooseDateDialog();
				break;
			case R.id.affirm_tv:// 提交
				// Sends only when every check passes. isSuitRules also writes the current inputs
				// into info first.
				if(isSuitRules()){
					requestData();
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initData() {
		// In modify mode the contract cannot be changed: the arrow drawable is replaced by a
		// transparent one and the field is disabled.
		Drawable dra = getResources().getDrawable(R.color.transparent);
		order_no_tv.setCompoundDrawables(null, null, dra, null);
		order_no_tv.setEnabled(false);
		// An empty stored price counts as 0; decimal prices are truncated to whole numbers.
		min_bit = info.getStopLossPrice().equals("") ? 0 : (long) Double.parseDouble(info.getStopLossPrice());
		max_bit = info.getStopGainPrice().equals("") ? 0 : (long) Double.parseDouble(info.getStopGainPrice());

		order_no_tv.setText(info.getContractNo());
		
		// The radio listener is not attached yet because initEvent runs after initView. That is
		// why buyorsell is copied directly here instead of being set through the check call.
		buyorsell = info.getBuyorsell();
		if("1".equals(buyorsell)){
			buyorsell_rg.check(R.id.buy_rb);
		}else{
			buyorsell_rg.check(R.id.sell_rb);
		}
		
		// A stored price of zero or an empty one shows as a blank field. For example, "0.0" parses
		// to 0 and clears the box.
		if(!info.getStopLossPrice().equals("") && (Double.parseDouble(info.getStopLossPrice())!= 0)){
			loss_price_et.setText(info.getStopLossPrice());
		}else{
			loss_price_et.setText("");
		}
		if(!info.getStopGainPrice().equals("") && (Double.parseDouble(info.getStopGainPrice()) != 0)){
			gain_price_et.setText(info.getStopGainPrice());
		}else{
			gain_price_et.setText("");
		}
		// Maps the stored validity code back to a menu row. Any value other than "0" or "1" is
		// read as a yyyyMMdd date, shown as yyyy-MM-dd, and the date row is made visible.
		if("0".equals(info.getValidityDate())){
			valid_tv.setText("永久");
			tick_position = 0;
		}else if("1".equals(info.getValidityDate())){
			valid_tv.setText("当日");
			tick_position = 1;
		}else{
			tick_position = 2;
			valid_tv.setText("其他");
			valid_detail_rl.setVisibility(View.VISIBLE);
			valid_detail_tv.setText(DateUtil.DateToString(DateUtil.StringToDate(info.getValidityDate(), "yyyyMMdd"), "yyyy-MM-dd"));
		}
	}
	
	private void initEvent() {
		// Paired with the removal in onDestroy, so the service callback targets this screen only
		// between create and destroy.
		FutureTradeService.addIFutureTradeCheckFullStopAutoMaticOperateListener(this);
		//设置价格小数点位数
		UIHelper.setPricePoint(gain_price_et,0,9.99999999E8);
		UIHelper.setPricePoint(loss_price_et,0,9.99999999E8);
		
		buyorsell_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.buy_rb:
					buyorsell = "1";
					break;
				case R.id.sell_rb:
					buyorsell = "2";
					break;
				}
			}
		});
	}

	private void initMenuData(){
		menuDataList.add("永久");
		menuDataList.add("当日");
		menuDataList.add("其他");
	}
	
	private void initView() {
		// 控制页面显示
		Intent intent = getIntent();
		// Defaults to add mode (102) when the extra is missing.
		current_do = intent.getIntExtra("current_do", 102);
		switch (current_do) {
		case 102: //添加自动化止盈止损
			Log.i(TAG, "ORDER_ADD");
			cyc_title.setText("添加自动止盈止损单");
			// A new order starts with validity "1" (same day), which matches row 1 of the menu.
			info = new CheckFullStopInfo();
			valid_tv.setText("当日");
			tick_position = 1;
			affirm_tv.setText("添加");
			valid_date = "1";
			break;
		case 103:		//修改自动止盈止损单
			Log.i(TAG, "ORDER_ALERT");
			cyc_title.setText("修改自动止盈止损单");
			affirm_tv.setText("确认新修改");
			// 获取当前修改单笔数据
			info = (CheckFullStopAutoMaticInfo) intent.getSerializableExtra(CheckFullStopAutoMaticInfo.TAG);
			// Modify mode reads the order from the serializable extra under
			// CheckFullStopAutoMaticInfo.TAG. Its validity code seeds valid_date before initData
			// fills the form.
			valid_date = info.getValidityDate();
			initData();
			break;
		}
		initMenuData();
	}

	//检查数据是否符合业务规则
	private boolean isSuitRules(){
		// The checks run in order and only the first failure is toasted: contract, validity, both
		// prices empty, zero stop-loss, zero stop-gain. For example, loss "0" with gain "12" stops
		// at the zero stop-loss message and returns false.
		boolean flag = false;
		// Copies the form into info first, so the checks see the current inputs rather than the
		// values loaded at start.
		saveCheckFullStopInfo();
		if("".equals(info.getContractId())){
			UIHelper.ToastMessage(mContext, "请选择合同代码！");
		}else if("".equals(info.getValidityDate())){
			UIHelper.ToastMessage(mContext, "请选择有效期！");
		}else if(info.getStopLossPrice().equals("") && info.getStopGainPrice().equals("")){
			UIHelper.ToastMessage(mContext, "止损点数和止盈点数不能同时为空！");
		}else if(!info.getStopLossPrice().equals("") && (Double.parseDouble(info.getStopLossPrice()) == 0)){
			UIHelper.ToastMessage(mContext, "止损点数不能为0！");
		}else if(!info.getStopGainPrice().equals("") && (Double.parseDouble(info.getStopGainPrice()) == 0)){
			UIHelper.ToastMessage(mContext, "止盈点数不能为0！");
		}else{
			flag = true;
		}
		return flag;
	}
	
	//在止盈止损价格上加减
	long min_bit = 0;
	long max_bit = 0;
	/**
	 * Steps a whole-number price by one, and empty text counts as 0. Minus never goes below 1 (0
	 * becomes 1, 5 becomes 4), and plus stops at 999999999. Text with a decimal point makes
	 * parseInt throw; Click catches this and the field stays unchanged.
	 */
	private void numberAutoIncrement(EditText et, int type, long bit) throws Exception {
		long a;
		if (et.getText().toString().equals("")) {
			a = 0;
		} else {
			a = Integer.parseInt(et.getText().toString());
		}
		switch (type) {
		case autoType_minus:
			a = (a - 1) > 0 ? (a - 1) : 1;
			break;
		case autoType_plus:
			a = (a < 999999999) ? (a + 1) : a;
			break;
		}
		et.setText(a + "");
	}

	private MyDatePickerDialog datePickerDialog;
	/**
	 * Date the picker opens on, updated on each pick so the dialog reopens on the last choice.
	 * Month is zero-based, as DatePickerDialog expects.
	 */
	private int Year = DateUtil.getYear(new Date());
	private int Month = DateUtil.getMonth(new Date())-1;
	private int Day = DateUtil.getDay(new Date());
	
	/**
	 * Created with the activity, so its messages are handled on the main thread. arg1 2 means
	 * success and closes the screen, and 3 toasts the text in obj. Any other code only closes the
	 * loading dialog.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			UIHelper.closeLoadingDialog();
			switch(msg.arg1){
			case 2: //修改自动止盈止损返回
				UIHelper.ToastMessage(mContext,"操作成功");
				finish();
				break;
			case 3:
				String backMessage = (String)msg.obj;
				UIHelper.ToastMessage(mContext, backMessage);
				break;
			}
		};
	};

	/**
	 * Sends the values saveCheckFullStopInfo wrote, asynchronously. The loading dialog stays up
	 * until the result callback closes it.
	 */
	private void requestData() {
		UIHelper.showLoadingDialog(mContext);
		FutureTradeService.sendTradeCheckFullStopAutomaticOperateAsyn(info.getORDER_LOCAL_ID(), info.getStop_id(), info.getContractId(), info.getBuyorsell(), info.getStopLossPrice(), info.getStopGainPrice(), info.getOrder_ip(), info.getValidityDate(), info.getOrderStatus());
	}

	private void saveCheckFullStopInfo(){
		info.setStopLossPrice(loss_price_et.getText().toString());
		info.setStopGainPrice(gain_price_et.getText().toString());
		info.setOrder_ip("127.0.0.1");
		info.setValidityDate(valid_date);
		info.setBuyorsell(buyorsell);
		
		// In add mode the order ids are cleared, the contract comes from the picker and the status
		// is set to "1". In modify mode those values stay as loaded from the intent.
		switch (current_do) {
		case 102:
			info.setORDER_LOCAL_ID("");
			info.setStop_id("");
			info.setContractId(contract_id);
			info.setOrderStatus("1");
			break;
		case 103:
			break;
		}
	}

	private void showChooseDateDialog(){
		datePickerDialog = new MyDatePickerDialog(mContext, AlertDialog.THEME_HOLO_LIGHT,
				new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker dp, int year,
					int month, int dayOfMonth) {
				Year = year;
				Month = month;
				Day=dayOfMonth;
				// month is zero-based, so month<9 means a one-digit month number: month 8 gives
				// "09" and month 9 gives "10".
				String time_month = (month<9)?"0"+(month+1):""+(month+1);
				String time_day = (dayOfMonth<10)?"0"+dayOfMonth:""+dayOfMonth;
				valid_date = year+"-"+time_month+"-"+time_day;
				valid_detail_tv.setText(valid_date);
				Calendar c1 = Calendar.getInstance();
				c1.set(Year, Month, Day);
				// The yyyy-MM-dd text shown to the user is parsed again and stored as yyyyMMdd.
				// That is the form the service receives and initData reads back.
				Date date = DateUtil.StringToDate(valid_date,"yyyy-MM-dd");
				valid_date = DateUtil.DateToString(date, "yyyyMMdd");
				datePickerDialog.dismiss();
			}
		}, Year, Month, Day);
		datePickerDialog.setCancelable(false);
		datePickerDialog.setCanceledOnTouchOutside(false);
		//只能选择明天及以后的日期
		datePickerDialog.getDatePicker().setMinDate(DateUtil.StringToDate(DateUtil.DateToString(DateUtil.addDay(new Date(), 1), "yyyy-MM-dd")).getTime());
		datePickerDialog.show();
	}

	private void showMenuWindow(){
		// Any menu already showing under the same tag is removed before a new one is shown, so two
		// menus never stack.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentByTag(SelectMenuWindow.TAG);
		if(prev !=null ){
			fragmentTransaction.remove(prev);
		}
		fragmentTransaction.addToBackStack(null);
		// This activity is the item listener, so a pick arrives in onItemClick.
		menuWindow = SelectMenuWindow.newInstance(menuDataList,this,tick_position);
		menuWindow.show(fragmentTransaction, SelectMenuWindow.TAG);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 from the contract picker is handled. Any other result keeps the
		// previous contract.
		switch (resultCode) {
		case 200: // 从合约编号点击返回
			switch (requestCode) {
			case REQUESTCODE_TO_CONTRACTNO:
				// 获取合约id
				contract_id = data.getStringExtra("contract_id");
				contract_no = data.getStringExtra("contract_no");
				// 设置编号
				order_no_tv.setText(contract_no);
				break;
			}

		}
	}

	//返回修改自动化止盈止损单数据
	@Override
	public void onCheckFullStopAutoMaticOperate(int status, String errorInfo) {
		UIHelper.closeLoadingDialog();
		// Hands the status and message to the handler, whose handleMessage does the toasting and
		// closing.
		Message msg = new Message();
		msg.arg1 = status;
		msg.obj = errorInfo;
		handler.sendMessage(msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_auto_stop);
		ViewUtils.inject(this);
		mContext = this;
		// initView must come before initEvent. It sets info and lets initData check the radio
		// button before the change listener exists.
		initView();
		initEvent();
	}

	@Override
	protected void onDestroy() {
		FutureTradeService.removeIFutureTradeCheckFullStopAutoMaticOperateListener(this);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int tick_position,
			long id) {
		// The parameter shadows the field, hence this.tick_position below.
		menuWindow.dismiss();
		this.tick_position = tick_position;
		// The row index doubles as the validity code: row 0 gives "0" and row 1 gives "1". Row 2
		// clears valid_date until a date is picked and shows the date row.
		valid_date = tick_position+"";
		valid_tv.setText(menuDataList.get(tick_position));
		if(this.tick_position == 2){
			valid_date = "";
			valid_detail_rl.setVisibility(View.VISIBLE);
		}else{
			valid_detail_rl.setVisibility(View.GONE);
		}
	}
}
