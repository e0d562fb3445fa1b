/*
 * Lets the user build a new conditional futures order or edit an existing one, then submits it
 * through FutureTradeService and closes when it succeeds. onCreate fills the menu label lists
 * first. initView then picks add or edit mode from the current_do extra and fills the form, and
 * initEvent attaches input rules and listeners last; form setup reads the label lists, so that
 * order matters. Form state lives in string code fields such as condition_type, compare_flag,
 * order_type and valid_date, each kept beside a menu position. The popup menu, radio groups and
 * steppers update these fields, and isSuitRules copies them into a ConditonOrderInfo before
 * requestData sends it.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.ContractInfoHelper;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeConditionOperateListener;
import com.cyveno.android.ssefc2.trade.mode.ConditonOrderInfo;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import com.cyveno.android.ssefc2.utils.DateUtil;
import com.cyveno.android.ssefc2.utils.UIHelper;
import com.cyveno.android.ssefc2.wheelview.DateTimepickerDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * 类说明 期货交易里面的添加/修改条件单
 **/
public class ConditionAddActivity extends TradeMineActivity implements IFutureTradeConditionOperateListener, AdapterView.OnItemClickListener {

	public static final String TAG = ConditionAddActivity.class.getSimpleName();

	private Context mContext;

	/**
	 * Request code for the contract chooser; onActivityResult acts on it only when the result code
	 * is 200.
	 */
	public static final int REQUESTCODE_TO_CONTRACTNO = 100;

	/**
	 * Direction values passed to numberAutoIncrement as autoType.
	 */
	private static final int autoType_minus = 1, autoType_plus = 2;

	@ViewInject(R.id.cyc_title)
	private TextView cyc_title;

	@ViewInject(R.id.order_no_tv)
	private TextView order_no_tv;

	@ViewInject(R.id.condition_rb1)
	private RadioButton condition_rb1;

	@ViewInject(R.id.condition_rb2)
	private RadioButton condition_rb2;

	@ViewInject(R.id.condition_rb3)
	private RadioButton condition_rb3;

	@ViewInject(R.id.compare_price_tv)
	private TextView compare_price_tv;

	/** 条件单类型 比较价格类型]1最新价 2对手价 */
	private String compare_price_type = "1";
	/**
	 * Labels for the comparison-price menu; a chosen position p becomes code p+1, so position 1
	 * gives "2".
	 */
	private Vector<String> condition_menuDataList = new Vector<String>();
	private int condition_position = 0;

	@ViewInject(R.id.compare_flag_tv)
	private TextView compare_flag_tv;

	/** 触发比较 1小于 2小于等于 3等于 4大于等于 5大于 */
	private String compare_flag = "1";
	/**
	 * Operator labels in the order of compare_flag codes 1 to 5; position 3 gives code "4".
	 */
	private Vector<String> compare_flag_menuDataList = new Vector<String>();
	private int compare_flag_position = 0;

	@ViewInject(R.id.compare_value_price_et)
	private EditText compare_value_price_et;

	@ViewInject(R.id.compare_time_tv)
	private TextView compare_time_tv;

	@ViewInject(R.id.compare_value_price_minus_img)
	private ImageView compare_value_price_minus_img;

	@ViewInject(R.id.compare_value_price_plus_img)
	private ImageView compare_value_price_plus_img;

	@ViewInject(R.id.price_tv)
	private TextView price_tv;

	/** 委托价类型 1限价 2最新价 3市场价 4对手价 */
	private String order_type = "1";
	/**
	 * Order type labels in code order; position p becomes code p+1.
	 */
	private Vector<String> order_type_menuDataList = new Vector<String>();
	private int order_type_position = 0;

	@ViewInject(R.id.price_layout)
	private LinearLayout price_layout;

	@ViewInject(R.id.price_et)
	private EditText price_et;

	@ViewInject(R.id.float_price_et)
	private EditText float_price_et;

	@ViewInject(R.id.amount_et)
	private EditText amount_et;

	@ViewInject(R.id.price_minus_img)
	private ImageView price_minus_img;

	@ViewInject(R.id.price_plus_img)
	private ImageView price_plus_img;

	@ViewInject(R.id.float_price_minus_img)
	private ImageView float_price_minus_img;

	@ViewInject(R.id.float_price_plus_img)
	private ImageView float_price_plus_img;

	@ViewInject(R.id.amount_minus_img)
	private ImageView amount_minus_img;

	@ViewInject(R.id.amount_plus_img)
	private ImageView amount_plus_img;

	@ViewInject(R.id.valid_tv)
	private TextView valid_tv;

	/** 0：永久; 1：当日; 其他：有效期 */
	private String valid_date = "1";
	/**
	 * Validity labels; unlike the other menus, the position is the code itself (0 or 1), and
	 * position 2 means a date held in valid_date as yyyyMMdd.
	 */
	private Vector<String> valid_menuDataList = new Vector<String>();
	/**
	 * Starts at 1 so a new order defaults to same-day validity, matching valid_date "1".
	 */
	private int valid_position = 1;
	@ViewInject(R.id.valid_detail_tv)
	private TextView valid_detail_tv;

	@ViewInject(R.id.valid_detail_rl)
	private RelativeLayout valid_detail_rl;

	@ViewInject(R.id.affirm_tv)
	private TextView affirm_tv;

	@ViewInject(R.id.buyorsell_rg)
	private RadioGroup buyorsell_rg;

	@ViewInject(R.id.offset_rg)
	private RadioGroup offset_rg;

	/**
	 * Kept so onItemClick can dismiss the popup that delivered the click.
	 */
	private SelectMenuWindow menuWindow;

	/**
	 * 102 is add mode and 103 is edit mode, read from the intent; isSuitRules fills the add-only
	 * fields when this is 102.
	 */
	private int current_do;

	/**
	 * Order object filled by isSuitRules and sent by requestData; it is created fresh in add mode
	 * and taken from the intent in edit mode.
	 */
	private ConditonOrderInfo info;

	private MyDatePickerDialog datePickerDialog;

	/**
	 * An empty contract_id means no contract is chosen yet; isSuitRules rejects that, and the
	 * steppers fall back to unit steps.
	 */
	private String contract_id = "", contract_no;
	/**
	 * Which menu is open: 1 comparison price, 2 operator, 3 order type, 4 validity. onItemClick
	 * reads it to know which field the picked position belongs to.
	 */
	private int type = 1;

	private String buyorsell = "1";

	/**
	 * Trigger kind; it decides which controls initConditiontype enables and how isSuitRules
	 * encodes compare_value.
	 */
	private String condition_type = "1";

	private String offset_flag = "1";

	/**
	 * Contract list that the step-size lookups search; initView reloads it from FutureTradeData.
	 */
	Vector<FutureTradeContract> contractList = new Vector<FutureTradeContract>();
	/**
	 * Handle
	 */
	private Handler handler = new Handler() {
		// The handler is created as an activity field, so it runs on the main thread's looper, and
		// onConditionOperate forwards service results here. State 2 finishes with RESULT_OK, state
		// 3 toasts the message carried in obj, and any other state only closes the loading dialog.
		public void handleMessage(Message msg) {
			UIHelper.closeLoadingDialog();

			switch (msg.arg1) {
			case 2:
				UIHelper.ToastMessage(mContext, "操作成功");
				setResult(RESULT_OK);
				finish();
				break;
			case 3:
				String errorMsg = (String) msg.obj;
				UIHelper.ToastMessage(mContext, errorMsg);
				break;
			default:

				break;
			}
		}
	};

	/**
	 * Makes exactly one of the three condition buttons show as checked by clearing the other two
	 * explicitly.
	 */
	private void checkRadioButton(RadioButton checked_rb, RadioButton uncheck_rb1, RadioButton uncheck_rb2) {
		checked_rb.setChecked(true);
		uncheck_rb1.setChecked(false);
		uncheck_rb2.setChecked(false);

	}

	/**
	 * Returns the amount step in lots: the contract's minimum quantity divided by its conversion
	 * factor from getTrans_Cft, cast to int. A minimum of 10 with a factor of 10 gives 1. Returns
	 * 0 when no contract in contractList has this id.
	 */
	private int getVolume_Range(String contract_id) {
		int a = 0;
		for (FutureTradeContract contract : contractList) {
			if (contract_id.equals(contract.getContractId())) {
				// 手数=数量单位
				a = (int) TradeFinanceHelper.div(Double.parseDouble(contract.getMinQtt()),
						TradeFinanceHelper.getTrans_Cft(contract_id), 0);
				break;
			}
		}
		return a;
	}

	/**
	 * Minimum price change of the matching contract, used as the price steppers' step; returns 0
	 * when the id is not in contractList.
	 */
	private double getmindiffprice(String contract_id) {
		double a = 0;
		for (FutureTradeContract contract : contractList) {
			if (contract_id.equals(contract.getContractId())) {
				a = contract.getMinDiffPrice();
				break;
			}
		}
		return a;
	}

	/**
	 * Kind 1 enables the price, operator and value controls and disables the time picker. Kind 2
	 * enables only the time picker. Any other value is treated as kind 3 and disables both. Kinds
	 * 2 and 3 also lock validity to same-day (position 1, code "1") and hide the date row. This
	 * reads valid_menuDataList, so initMenuData must run first.
	 */
	private void initConditiontype(String condition_type) {
		if (condition_type.equals("1")) {
			checkRadioButton(condition_rb1, condition_rb2, condition_rb3);

			compare_price_tv.setClickable(true);
			compare_flag_tv.setClickable(true);
			compare_value_price_minus_img.setClickable(true);
			compare_value_price_et.setEnabled(true);
			compare_value_price_plus_img.setClickable(true);
			compare_time_tv.setClickable(false);
			valid_tv.setClickable(true);
		} else if (condition_type.equals("2")) {
			checkRadioButton(condition_rb2, condition_rb1, condition_rb3);

			compare_price_tv.setClickable(false);
			compare_flag_tv.setClickable(false);
			compare_value_price_minus_img.setClickable(false);
			compare_value_price_et.setEnabled(false);
			compare_value_price_plus_img.setClickable(false);
			compare_time_tv.setClickable(true);
			valid_detail_rl.setVisibility(View.GONE);

			valid_tv.setClickable(false);
			valid_position = 1;
			valid_date = "1";
			valid_tv.setText(valid_menuDataList.get(valid_position));

		} else {
			// condition_type.equals("3")
			checkRadioButton(condition_rb3, condition_rb2, condition_rb1);

			compare_price_tv.setClickable(false);
			compare_flag_tv.setClickable(false);
			compare_value_price_minus_img.setClickable(false);
			compare_value_price_et.setEnabled(false);
			compare_value_price_plus_img.setClickable(false);
			compare_time_tv.setClickable(false);
			valid_detail_rl.setVisibility(View.GONE);

			valid_tv.setClickable(false);
			valid_position = 1;
			valid_date = "1";
			valid_tv.setText(valid_menuDataList.get(valid_position));

		}

	}

	/**
	 * Bind/Set Event
	 */
	private void initEvent() {
		// Registers for service results; onDestroy removes this same listener, so the two calls
		// must stay paired.
		FutureTradeService.addIFutureTradeConditionOperateListener(this);

		// Input limits per field: 2 for the two price fields and 0 for float price and amount,
		// with the same 999999999 ceiling that the steppers check.
		UIHelper.setPricePoint(compare_value_price_et, 2, 999999999d);
		UIHelper.setPricePoint(price_et, 2, 999999999d);
		UIHelper.setPricePoint(float_price_et, 0, 999999999d);
		UIHelper.setPricePoint(amount_et, 0, 999999999d);

		// These listeners are attached after initView, so the check calls in initupdateview don't
		// trigger them; that is why initupdateview also sets offset_flag and buyorsell directly.
		offset_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup rg, int id) {
				switch (id) {
				case R.id.rb1:// 开仓"1"; 平仓"2";平当日4，
					offset_flag = "1";
					break;
				case R.id.rb2: // 开仓"1"; 平仓"2";平当日4，
					offset_flag = "2";
					break;
				case R.id.rb3:// 开仓"1"; 平仓"2";平当日4，
					offset_flag = "4";
					break;
				default:
					break;
				}
			}
		});

		buyorsell_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup rg, int id) {
				// 买卖方向1 买入 2 卖出
				switch (id) {
				case R.id.buy_rb:// 买入
					buyorsell = "1";
					break;
				case R.id.sell_rb: // 卖出
					buyorsell = "2";
					break;
				}
			}
		});
	}

	/**
	 * Init data
	 */
	private void initMenuData() {

		// Label order must match code order, because selections turn a position into a code with
		// position+1 (validity uses the position itself).
		condition_menuDataList.add("最新价");
		condition_menuDataList.add("对手价");

		compare_flag_menuDataList.add("<");
		compare_flag_menuDataList.add("≦");
		compare_flag_menuDataList.add("=");
		compare_flag_menuDataList.add("≧");
		compare_flag_menuDataList.add(">");

		order_type_menuDataList.add("限价");
		order_type_menuDataList.add("最新价");
		order_type_menuDataList.add("市场价");
		order_type_menuDataList.add("对手价");

		valid_menuDataList.add("永久");
		valid_menuDataList.add("当日");
		valid_menuDataList.add("其他");

	}

	/**
	 * Shows the limit-price row only for code 1. Code 3 locks the float price at "0"; any other
	 * code re-enables it but keeps its current text.
	 */
	private void initOrdertype(String order_type) {
		/* 委托价类型 1限价 2最新价 3市场价 4对手价 */
		if (order_type.equals("1")) {
			price_layout.setVisibility(View.VISIBLE);
		} else {
			price_layout.setVisibility(View.GONE);
		}
		if (order_type.equals("3")) {
			float_price_minus_img.setClickable(false);
			float_price_et.setEnabled(false);
			float_price_et.setText("0");
			float_price_plus_img.setClickable(false);
		} else {
			float_price_minus_img.setClickable(true);
			float_price_et.setEnabled(true);
			float_price_plus_img.setClickable(true);
		}

	}

	/**
	 * Init view
	 */
	private void initView() {
		// Loads contracts before initupdateview looks up step sizes in them. A missing current_do
		// extra falls back to add mode.
		contractList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
		current_do = this.getIntent().getIntExtra("current_do", 102);
		switch (current_do) {
		case 102:
			initaddview();
			break;
		case 103:
			initupdateview();
			break;
		default:
			break;
		}

	}

	private void initaddview() {
		cyc_title.setText("添加条件单");
		// Fresh order object; its fields are filled only when the confirm button passes
		// isSuitRules.
		info = new ConditonOrderInfo();
		initConditiontype(condition_type);
		compare_price_tv.setText(condition_menuDataList.get(condition_position));
		compare_flag_tv.setText(compare_flag_menuDataList.get(compare_flag_position));
		price_tv.setText(order_type_menuDataList.get(order_type_position));
		valid_tv.setText(valid_menuDataList.get(valid_position));

		affirm_tv.setText("添加");
	}

	private void initupdateview() {
		cyc_title.setText("修改条件单");
		// Edit mode expects the order to edit as a serializable extra under ConditonOrderInfo.TAG.
		info = (ConditonOrderInfo) getIntent().getSerializableExtra(ConditonOrderInfo.TAG);
		contract_id = info.getContract_id();

		contract_no = info.getContract_no();
		// Step sizes come from the stored contract, because the contract picker is disabled just
		// below and cannot reset them.
		min_price = getmindiffprice(info.getContract_id());
		min_amount = getVolume_Range(info.getContract_id());
		// Swaps the right-hand drawable for a transparent one and disables the view, so the
		// contract can't be changed in edit mode.
		Drawable d = getResources().getDrawable(R.color.transparent);
		order_no_tv.setCompoundDrawables(null, null, d, null);
		order_no_tv.setEnabled(false);
		order_no_tv.setText(info.getContract_no());

		condition_type = info.getCondition_type();
		initConditiontype(condition_type);

		if (condition_type.equals("1")) {

			compare_price_type = info.getCompare_price_type();
			// Menu positions are the code minus one, so stored code "2" selects position 1.
			condition_position = Integer.parseInt(compare_price_type) - 1;
			compare_price_tv.setText(condition_menuDataList.get(condition_position));
			compare_flag = info.getCompare_flag();
			compare_flag_position = Integer.parseInt(compare_flag) - 1;
			compare_flag_tv.setText(compare_flag_menuDataList.get(compare_flag_position));
			// Stored prices are integers in hundredths, so 351250 is shown as 3512.50.
			compare_value_price_et.setText(String.format("%.2f",
					Double.parseDouble(info.getCompare_value()) / 100.0));

		} else if (condition_type.equals("2")) {
			// Time triggers are stored as HHmmss and shown as HH:mm:ss.
			compare_time_tv.setText(DateUtil.StringToString(info.getCompare_value(), "HHmmss", "HH:mm:ss"));
			// Non-price kinds still show the comparison labels at their default positions.
			compare_price_tv.setText(condition_menuDataList.get(condition_position));
			compare_flag_tv.setText(compare_flag_menuDataList.get(compare_flag_position));
		} else {
			// condition_type.equals("3")
			compare_time_tv.setText("");
			compare_price_tv.setText(condition_menuDataList.get(condition_position));
			compare_flag_tv.setText(compare_flag_menuDataList.get(compare_flag_position));
		}

		// Any value other than "1" is shown as sell, and any offset other than 1 or 2 is shown as
		// close-today.
		buyorsell = info.getBuyorsell();
		if ("1".equals(buyorsell)) {// 买入
			buyorsell_rg.check(R.id.buy_rb);
		} else { // 卖出
			buyorsell_rg.check(R.id.sell_rb);
		}
		offset_flag = info.getOffset_flag();
		if ("1".equals(offset_flag)) {// 开仓"1"
			offset_rg.check(R.id.rb1);
		} else if ("2".equals(offset_flag)) { // 平仓"2";
			offset_rg.check(R.id.rb2);
		} else {
			// 平当日"4";
			offset_rg.check(R.id.rb3);
		}

		/* 委托价类型 1限价 2最新价 3市场价 4对手价 */
		order_type = info.getOrder_type();
		order_type_position = Integer.parseInt(order_type) - 1;
		price_tv.setText(order_type_menuDataList.get(order_type_position));
		initOrdertype(order_type);
		if (order_type.equals("1")) {
			price_et.setText(String.format("%.2f",
					Double.parseDouble(info.getOrder_price()) / 100.0));
		}
		float_price_et.setText(info.getFloat_price());
		amount_et.setText(info.getOrder_qtt());

		/*
		 * 0：永久; 1：当日; 其他：有效期
		 */
		if ("1".equals(info.getValid_date()) || "0".equals(info.getValid_date())) {
			// Codes 0 and 1 are also the menu positions.
			valid_date = info.getValid_date();
			valid_position = Integer.parseInt(valid_date);
			valid_tv.setText(valid_menuDataList.get(valid_position));
			valid_detail_rl.setVisibility(View.GONE);
		} else {
			// Any other value is a yyyyMMdd date. The form selects Other, shows the date row and
			// seeds Year, Month and Day so the picker opens on that date. Month is lowered by one
			// to the 0-based month that DatePicker uses.
			valid_position = 2;
			valid_tv.setText(valid_menuDataList.get(valid_position));
			valid_date = info.getValid_date();
			valid_detail_rl.setVisibility(View.VISIBLE);
			Year = DateUtil.getYear(DateUtil.StringToDate(valid_date, "yyyyMMdd"));
			Month = DateUtil.getMonth(DateUtil.StringToDate(valid_date, "yyyyMMdd")) - 1;
			Day = DateUtil.getDay(DateUtil.StringToDate(valid_date, "yyyyMMdd"));
			valid_detail_tv.setText(DateUtil.DateToString(DateUtil.StringToDate(valid_date, "yyyyMMdd"), "yyyy-MM-dd"));

		}

		affirm_tv.setText("确认新修改");
	}

	/**
	 * Checks the form and copies it into info, returning false after a toast at the first problem.
	 * It writes into info as it goes, so a failed check can leave info partly updated; info is
	 * sent only when this returns true.
	 */
	private boolean isSuitRules() {
		if (contract_id.equals("")) {
			UIHelper.ToastMessage(mContext, "请选择合同代码！");
			return false;
		}
		info.setContract_id(contract_id);
		info.setCondition_type(condition_type);

		switch (Integer.parseInt(condition_type)) {
		case 1:// 触发比较类型 1价格 2时间 3立即类型
			info.setCompare_price_type(compare_price_type);
			info.setCompare_flag(compare_flag);

			if (compare_value_price_et.getText().toString().equals("")) {
				UIHelper.ToastMessage(mContext, "请输入触发比较价格！");
				return false;
			} else {
				// A price trigger is sent as whole hundredths, so 3512.5 becomes "351250"; the
				// long cast drops anything finer.
				info.setCompare_value(
						(long) TradeFinanceHelper.mul(Double.parseDouble(compare_value_price_et.getText().toString()), 100)
								+ "");
			}
			break;
		case 2:
			if (compare_time_tv.getText().toString().equals("")) {
				UIHelper.ToastMessage(mContext, "请选择触发时间！");
				return false;
			} else {
				// Converts the shown HH:mm:ss time back to the HHmmss form that initupdateview
				// reads.
				info.setCompare_value(DateUtil.StringToString(compare_time_tv.getText().toString(), "HH:mm:ss", "HHmmss"));
			}
			break;
		case 3:
			// An immediate trigger has no comparison value.
			info.setCompare_value("");
			break;
		default:
			break;

		}

		info.setBuyorsell(buyorsell);
		info.setOffset_flag(offset_flag);
		/* 委托价类型 1限价 2最新价 3市场价 4对手价 */
		info.setOrder_type(order_type);
		// Only limit orders (code 1) need and send a price; other order types send an empty price.
		if (order_type.equals("1")) {
			if (price_et.getText().toString().equals("")) {
				UIHelper.ToastMessage(mContext, "请输入委托价格！");
				return false;
			} else {
				if (Double.parseDouble(price_et.getText().toString()) == 0) {
					UIHelper.ToastMessage(mContext, "委托价格不能为0，请重新输入！");
					return false;
				} else
					info.setOrder_price((long) TradeFinanceHelper.mul(Double.parseDouble(price_et.getText().toString()), 100)
							+ "");
			}
		} else {
			info.setOrder_price("");
		}

		info.setFloat_price(float_price_et.getText().toString());

		if (amount_et.getText().toString().equals("")) {
			UIHelper.ToastMessage(mContext, "请输入委托数量！");
			return false;
		} else {
			if ((Long.parseLong(amount_et.getText().toString())) == 0) {
				UIHelper.ToastMessage(mContext, "委托数量不能为0，请重新输入！");
				return false;
			}
			// The field holds lots, and the quantity sent is lots times the contract's conversion
			// factor; 3 lots with a factor of 10 gives "30".
			info.setOrder_qtt((Long.parseLong(amount_et.getText().toString())
					* TradeFinanceHelper.getTrans_Cft(info.getContract_id())) + "");
		}

		// valid_date is empty only after the user picks Other in the menu without choosing a date,
		// because onItemClick clears it.
		if ("".equals(valid_date)) {
			UIHelper.ToastMessage(mContext, "请选择有效日期！");
			return false;
		} else
			info.setValid_date(valid_date);

		// Add mode only fills these fields; edit mode keeps the values from the loaded order.
		if (current_do == 102) {
			info.setCo_id("");
			info.setOrder_ip("127.0.0.1");
			info.setIs_deposit("1");
		}

		return true;
	}

	/**
	 * Step sizes for the price and amount steppers; these defaults hold until a contract is chosen
	 * or loaded.
	 */
	private double min_price = 1d;
	private int min_amount = 1;

	/**
	 * Steps the number in et up or down and writes it back; value is the step. Kind 1 is a price
	 * field: its text is multiplied by the contract's money unit and written back as that result
	 * divided by 100. Kind 2 is the float price, and kind 3 is the amount in lots. The kind
	 * parameter shadows the menu field of the same name.
	 */
	private void numberAutoIncrement(EditText et, int autoType, double value, int type) {
		double data = 0;
		// Empty text counts as 0.
		if (et.getText().toString().equals("")) {

		} else {
			if (type == 1) {
				data = TradeFinanceHelper.mul(Double.parseDouble(et.getText().toString()),
						ContractInfoHelper.getMoneyUnit(contract_no));
			} else {
				data = Double.parseDouble(et.getText().toString());
			}

		}
		// 如果已选择合约
		double p_u_data = 0, c_data = 0;
		// p_u_data and c_data come from TradeFinanceHelper.divRem on data minus the step. When
		// nonzero, they are taken off before stepping, so values off the step grid are realigned
		// rather than shifted by a full step.
		if (type == 1 && !contract_id.equals("")) {
			p_u_data = TradeFinanceHelper.divRem(data - value, value, 2);
		}
		if (type == 3 && !contract_id.equals("")) {
			c_data = TradeFinanceHelper.divRem(data - value, value, 0);
		}

		switch (autoType) {
		case autoType_minus:
			// 如果等于o，就不做操作
			// 如果未选择合约
			if (contract_id.equals("")) {
				// Without a contract, price and amount stop at 0 on minus, but the float price may
				// go negative.
				if (type != 2) {
					if (data > 0) {
						data -= 1d;
					}
				} else {
					data -= 1d;
				}

			} else {
				if (type == 1) {
					if (data > 0) {
						if (p_u_data != 0) {
							data = TradeFinanceHelper.sub(data, p_u_data);
						} else {
							data = TradeFinanceHelper.sub(data, value);
						}

					}
				}
				// 如果是原来就不是整数档，要对齐
				else if (type == 3) {
					if (data > 0) {
						// The amount never drops below one step: text 3 with step 2 gives 3 - 2 =
						// 1, which is less than 2, so the result is 2.
						if ((data - value) < value) {
							data = value;
							break;
						} else {
							if (c_data != 0) {
								data = TradeFinanceHelper.sub(data, c_data);
							} else {
								data = TradeFinanceHelper.sub(data, value);
							}

						}
					}
				} else {
					data = TradeFinanceHelper.sub(data, value);
				}
			}

			break;
		case autoType_plus:
			// 如果大于上限，就不做操作
			if (contract_id.equals("")) {
				// Without a contract, plus adds 1 until the 999999999 ceiling.
				if (data >= 999999999d) {
					break;
				} else {
					data += 1d;
				}
			} else {
				if (type == 1) {
					if (data < 999999999d) {
						// Below one step, plus jumps straight to the step: amount 1 with step 2
						// becomes 2.
						if (data < value) {
							data = value;
							break;
						}
						if (p_u_data != 0) {
							data = TradeFinanceHelper.add(TradeFinanceHelper.sub(data, p_u_data), value);
						} else {
							data = TradeFinanceHelper.add(data, value);
						}
					}
				} else if (type == 3) {
					if (data < 999999999d) {
						if (data < value) {
							data = value;
							break;
						}
						if (c_data != 0) {
							data = TradeFinanceHelper.add(TradeFinanceHelper.sub(data, c_data), value);
						} else {
							data = TradeFinanceHelper.add(data, value);
						}
					}
				} else {
					if (data < 999999999d) {
						data = TradeFinanceHelper.add(data, value);
					}
				}
			}
			break;
		default:
			break;
		}
		// Price values go back to display units by dividing by 100 with two decimals, and 0 is
		// shown as "0". Other kinds are cut to whole numbers by the int cast.
		if (type == 1) {
			if (data == 0)
				et.setText("0");
			else
				et.setText(String.format("%.2f", data / 100));
		} else {
			et.setText((int) data + "");
		}
		// Moves the cursor to the end of the new text.
		Editable etable = et.getText();
		Selection.setSelection(etable, etable.toString().trim().length());

	}

	/**
	 * A single handler for every clickable view, bound through xUtils' OnClick annotation when
	 * ViewUtils.inject runs.
	 */
	@OnClick({ R.id.fund_faihui, R.id.order_no_tv, R.id.valid_tv, R.id.valid_detail_tv, R.id.affirm_tv,
			R.id.condition_rb1, R.id.compare_price_tv, R.id.compare_flag_tv, R.id.compare_value_price_minus_img,
			R.id.compare_value_price_plus_img, R.id.condition_rb2, R.id.compare_time_tv, R.id.condition_rb3,
			R.id.price_tv, R.id.price_minus_img, R.id.price_plus_img, R.id.float_price_minus_img,
			R.id.float_price_plus_img, R.id.amount_minus_img, R.id.amount_plus_img })
	private void Click(View v) {
		switch (v.getId()) {
		case R.id.fund_faihui:
			finish();
			break;
		case R.id.order_no_tv:
			// The chooser returns contract_id and contract_no, which onActivityResult reads.
			startActivityForResult(new Intent(mContext, TradeChooseContractActivity.class), REQUESTCODE_TO_CONTRACTNO);
			break;

		case R.id.valid_tv:
			// Each menu sets type before it opens so that onItemClick knows which field the picked
			// position updates.
			type = 4;
			showMenuWindow(valid_menuDataList, valid_position);
			break;
		case R.id.valid_detail_tv:
			showChooseDateDialog();
			break;
		case R.id.affirm_tv:
			// Sends only when every check passes; the loading dialog is closed in the result
			// callback.
			if (isSuitRules())
				requestData();
			break;
		case R.id.condition_rb1:
			condition_type = "1";
			initConditiontype(condition_type);
			break;
		case R.id.condition_rb2:
			condition_type = "2";
			initConditiontype(condition_type);
			break;
		case R.id.condition_rb3:
			condition_type = "3";
			initConditiontype(condition_type);
			break;
		case R.id.compare_price_tv:
			type = 1;
			showMenuWindow(condition_menuDataList, condition_position);
			break;
		case R.id.compare_flag_tv:
			type = 2;
			showMenuWindow(compare_flag_menuDataList, compare_flag_position);
			break;
		case R.id.price_tv:
			type = 3;
			showMenuWindow(order_type_menuDataList, order_type_position);
			break;
		case R.id.compare_value_price_minus_img:
			// Price steppers use the contract's minimum price change, the float price uses 1, and
			// the amount uses the lot step.
			numberAutoIncrement(compare_value_price_et, autoType_minus, min_price, 1);
			break;
		case R.id.compare_value_price_plus_img:
			numberAutoIncrement(compare_value_price_et, autoType_plus, min_price, 1);
			break;
		case R.id.compare_time_tv:
			showChooseTimeDialog();
			break;
		case R.id.price_minus_img:
			numberAutoIncrement(price_et, autoType_minus, min_price, 1);
			break;
		case R.id.price_plus_img:
			numberAutoIncrement(price_et, autoType_plus, min_price, 1);
			break;
		case R.id.float_price_minus_img:
			numberAutoIncrement(float_price_et, autoType_minus, 1d, 2);
			break;
		case R.id.float_price_plus_img:
			numberAutoIncrement(float_price_et, autoType_plus, 1d, 2);
			break;
		case R.id.amount_minus_img:
			numberAutoIncrement(amount_et, autoType_minus, min_amount, 3);
			break;
		case R.id.amount_plus_img:
			numberAutoIncrement(amount_et, autoType_plus, min_amount, 3);
			break;

		}
	}

	/**
	 * To request network data
	 */
	private void requestData() {
		// Sends asynchronously; the outcome arrives in onConditionOperate.
		UIHelper.showLoadingDialog(mContext);
		FutureTradeService.sendTradeConditionOperateAsyn(info);
	}

	/**
	 * Date the validity picker opens on, today by default, with a 0-based Month as DatePicker
	 * expects. Each pick updates it, and so does loading a dated order in edit mode.
	 */
	private int Year = DateUtil.getYear(new Date()), Month = DateUtil.getMonth(new Date()) - 1, Day = DateUtil
			.getDay(new Date());

	private void showChooseDateDialog() {
		datePickerDialog = new MyDatePickerDialog(mContext, DatePickerDialog.THEME_HOLO_LIGHT,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker arg0, int y, int m, int d) {
						Year = y;
						Month = m;
						Day = d;
						// m is 0-based, so m < 9 means the shown month m+1 has one digit; index 2
						// gives "03".
						String mm = (m < 9) ? "0" + (m + 1) : "" + (m + 1);
						String dd = (d < 10) ? "0" + (d) : "" + d;
						valid_date = y + "-" + mm + "-" + dd;
						valid_detail_tv.setText(valid_date);
						Calendar cl = Calendar.getInstance();

						cl.set(Year, Month, Day);

						// The text is shown as yyyy-MM-dd, while the stored valid_date is
						// reformatted to yyyyMMdd, the form that isSuitRules sends and
						// initupdateview parses.
						Date myDate = DateUtil.StringToDate(valid_date, "yyyy-MM-dd");
						valid_date = DateUtil.DateToString(myDate, "yyyyMMdd");
						datePickerDialog.dismiss();
					}
				}, Year, Month, Day);

		// The back key and touches outside the dialog don't close it.
		datePickerDialog.setCancelable(false);
		datePickerDialog.setCanceledOnTouchOutside(false);
		// The minimum date is tomorrow, formatted as yyyy-MM-dd and parsed back, so today and
		// earlier days can't be picked.
		datePickerDialog.getDatePicker().setMinDate(DateUtil
				.StringToDate(DateUtil.DateToString(DateUtil.addDay(new Date(), 1), "yyyy-MM-dd")).getTime());
		datePickerDialog.show();
	}

	/**
	 * Opens on the current trigger time if one is shown, and on the present time otherwise. The
	 * picker's result string is shown as is, and isSuitRules later parses it as HH:mm:ss.
	 */
	private void showChooseTimeDialog() {

		Date obj_date = null;
		if (compare_time_tv.getText().toString().equals(""))
			obj_date = new Date();
		else
			obj_date = DateUtil.StringToDate(compare_time_tv.getText().toString(), "HH:mm:ss");
		DateTimepickerDialog myDia = new DateTimepickerDialog(mContext, DatePickerDialog.THEME_HOLO_LIGHT, obj_date);
		myDia.setOnDateTimeSetListener(new DateTimepickerDialog.OnDateTimeSetListener() {

			@Override
			public void OnDateTimeSet(DialogInterface dialog, String result) {
				compare_time_tv.setText(result);
			}
		});
		myDia.show();
	}

	/**
	 * show menu
	 * 
	 * @param menuDataList
	 * @param position
	 *            checked item index
	 */
	private void showMenuWindow(Vector<String> menuDataList, int position) {
		// Removes any menu already open under the same tag before showing a new one, so only one
		// is open at a time; the transaction goes on the back stack.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentByTag(SelectMenuWindow.TAG);
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		menuWindow = SelectMenuWindow.newInstance(menuDataList, this, position);
		menuWindow.show(ft, SelectMenuWindow.TAG);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 200) {
			switch (requestCode) {
			case REQUESTCODE_TO_CONTRACTNO:
				contract_id = data.getStringExtra("contract_id");
				contract_no = data.getStringExtra("contract_no");
				min_price = getmindiffprice(contract_id);
				min_amount = getVolume_Range(contract_id);
				order_no_tv.setText(contract_no);
				break;
			}
		}
	}

	@Override
	public void onConditionOperate(int state, String errorMessage) {
		UIHelper.closeLoadingDialog();
		Message msg = new Message();
		msg.arg1 = state;
		msg.obj = errorMessage;
		handler.sendMessage(msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window flags are set before setContentView, and ViewUtils.inject binds the annotated
		// fields before any init method touches them.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_change_condition);
		ViewUtils.inject(this);
		mContext = this;
		initMenuData();
		initView();
		initEvent();

	}

	@Override
	protected void onDestroy() {
		// Unregisters the listener added in initEvent before the activity goes away.
		FutureTradeService.removeIFutureTradeConditionOperateListener(this);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Called by the SelectMenuWindow opened last. Validity stores the position as its code,
		// and picking Other clears valid_date until a date is chosen; the other menus store
		// position+1.
		menuWindow.dismiss();
		if (type == 4) {
			valid_position = position;
			valid_date = position + "";
			valid_tv.setText(valid_menuDataList.get(position));
			if (valid_position == 2) {
				valid_date = "";
				valid_detail_rl.setVisibility(View.VISIBLE);
			} else {
				valid_detail_rl.setVisibility(View.GONE);
			}
		} else if (type == 3) {
			order_type_position = position;
			order_type = (position + 1) + "";
			price_tv.setText(order_type_menuDataList.get(position));
			initOrdertype(order_type);
		} else if (type == 2) {
			compare_flag_position = position;
			compare_flag = (position + 1) + "";
			compare_flag_tv.setText(compare_flag_menuDataList.get(position));
		} else {
			condition_position = position;
			compare_price_type = (position + 1) + "";
			compare_price_tv.setText(condition_menuDataList.get(position));
		}
	}


	@Override
	public void onKickedOut(String kickedOutMessage) {
		setResult(200);
		finish();
	}
}
