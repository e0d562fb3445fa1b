/*
 * Shows the account's fund summary and leads on to the fund transfer screens and a password
 * dialog. The constructor registers this view as a fund listener, shows a progress dialog and
 * sends an asynchronous fund request. onFundReady later either reloads the list rows and posts
 * REFSH, or posts FAIL with the error text. All UI work from the listener callbacks goes through
 * the inner handler by message code. Moving to another screen removes every child view and adds
 * the new one in its place, and unregister drops the fund listener.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFuturePasswordValidateListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeFundListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeFund;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeLoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

// 资金查询
public class TradeFundQueryView extends TradeBaseView implements
		IFutureTradeFundListener, View.OnClickListener,
		IFuturePasswordValidateListener {

	/**
	 * Message code that makes the handler call notifyDataSetChanged on the fund adapter, after
	 * onFundReady has already swapped in fresh rows with setList.
	 */
	public static final int REFSH = 2;

	/**
	 * Message code that makes the handler show msg.obj as a short toast; onFundReady posts it for
	 * a failed fund query and onFuturePassValidateReady posts it for a failed validation.
	 */
	public static final int FAIL = 33;

	List<? extends Map<String, ?>> array;

	private View fundView;

	private View reportView;

	ProgressDialog waitProgressDialog = null;

	TradeXNZJView xnzj;

	Context mcontext;

	private Button in_fund = null;

	private Button out_fund = null;

	private Button inout_fund = null; // 出入金管理主页进入按钮

	private LinearLayout oneLayout = null; // 出入金密码验证页面

	private LinearLayout twoLayout = null; // 密码修改页面

	private LinearLayout goto_one = null;

	private LinearLayout goto_two = null;

	private EditText password = null; // 密码验证输入框

	private Button confirm = null; // 确定按钮

	private Button cancel = null; // 取消按钮

	private TextView t1 = null; // 密码验证提示消息

	private TextView t2 = null; // 密码修改提示消息

	private EditText oldpassword = null; // 密码修改输入框

	private EditText newpassword = null; // 密码修改输入框

	private EditText newTwopassword = null; // 密码修改输入框

	private Button update = null; // 修改密码 提交按钮

	private TextView goto_password = null; // 密码验证按钮

	private TextView goto_update = null; // 密码修改按钮

	private Dialog dialog = null;

	private View passView = null; // 输入密码的窗口

	/**
	 * Read only in onClick, after a password step passes, to choose between the in-fund screen
	 * (true) and the out-fund screen (false).
	 */
	private boolean is_gotoInfund = true; // 如果是入金则为true，出金则为false

	/**
	 * Tracks which dialog tab is active; the goto_password and goto_update clicks set it, and the
	 * confirm click reads it to decide which fields to check.
	 */
	private boolean is_update_password = false; // 如果是密码修改则为 true

	private RelativeLayout gotoJiaoshou = null;

	private LinearLayout button_two = null; // 在点击确定时消失键盘

	private ImageView fund_faihui;

	ReportAdapter smAdapter;

	private FundAdapter sa;

	List aList = new ArrayList();

	/**
	 * Posted when onFuturePassValidateReady gets result 2; the handler then closes the dialog,
	 * hides the keyboard and opens the out-fund screen.
	 */
	private static final int PASSVAL_OK = 22;

	private static final int PASSVAL_ERROR = 3;

	private Handler trade_handler;

	private Activity activity;

	private RelativeLayout moretofund;

	/**
	 * Built with the no-argument Handler constructor, so messages run on the Looper of the thread
	 * that created this view; adapters, toasts and the dialog are touched only inside
	 * handleMessage.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFSH:

				sa.notifyDataSetChanged();
				break;
			case 1:
				smAdapter.notifyDataSetChanged();
				break;
			case FAIL:
				Toast.makeText(mcontext, (String) msg.obj, Toast.LENGTH_SHORT)
						.show();
				break;
			case PASSVAL_OK:
				dialog.dismiss();
				TradeFundQueryView.hideSoftKeyBoard(mcontext, button_two);
				gotoOutFundView();
				break;
			default:
				break;
			}
		}
	};

	public TradeFundQueryView(Context context, Activity activity,
			Handler trade_handler) {
		super(context);
		mcontext = context;
		this.activity = activity;
		this.trade_handler = trade_handler;

		Log.e("TAG", "进不进来");

		// Sends OPT_HIDE to the trade handler when this screen opens; the back button in
		// setupViews sends OPT_SHOW when it leaves.
		trade_handler.sendEmptyMessage(TradeActivity.OPT_HIDE);
		Animation myAnimation_Alpha = AnimationUtils.loadAnimation(mcontext,
				R.anim.push_right_in);
		startAnimation(myAnimation_Alpha);
		setupViews();
		// The listener is registered before sendFundOrderAsyn so the reply can reach onFundReady;
		// unregister removes it again.
		FutureTradeService.addFutureTradeFundListener(this);

		waitProgressDialog = new ProgressDialog(mcontext);
		waitProgressDialog.setMessage("读取资金信息中...");
		waitProgressDialog.show();

		// If onFundReady has not closed the progress dialog within 20000 ms (20 seconds), this
		// runnable shows a timeout toast and dismisses the dialog.
		trade_handler.postDelayed(new Runnable() {
			public void run() {
				while (waitProgressDialog.isShowing()) {
					Toast.makeText(mcontext, "获取资金信息超时", Toast.LENGTH_SHORT)
							.show();
					waitProgressDialog.dismiss();
				}
			}
		}, 20000);
		// Returns without waiting; the answer arrives through onFundReady.
		FutureTradeService.sendFundOrderAsyn();
	}

	/**
	 * Detaches this view from fund updates, so it gets no more onFundReady calls once it is
	 * replaced.
	 */
	@Override
	protected void unregister() {
		FutureTradeService.removeFutureTradeFundListener(this);
	}

	/**
	 * Clears all four password fields and puts both hint texts back to their defaults.
	 */
	private void dismiss() {
		password.setText("");
		oldpassword.setText("");
		newpassword.setText("");
		newTwopassword.setText("");
		t1.setText("注：请输入6位及以上密码！");
		t2.setText("注：请修改为6位及以上数字或字母!");
	}

	/**
	 * Builds nine name/value rows, in a fixed display order, from the shared FutureTradeFund held
	 * by FutureTradeData. Each amount uses "%.1f", so 1234.56 becomes "1234.6" and 0 becomes
	 * "0.0". The row labelled 其他 shows getFrzRiskFund and 浮动盈亏 shows getBalance.
	 */
	private List<Map<String, Object>> getData() {

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		FutureTradeFund fund = FutureTradeData.getFutureTradeDataInstance()
				.getFutureTradeFund();

		Log.e("TAG", "" + fund);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("name", "可用资金");
		map.put("value", String.format("%.1f", fund.getAvlFund()));
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("name", "占用保证金");
		map.put("value", String.format("%.1f", fund.getOccpDeposit()));
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("name", "当日手续费");
		map.put("value", String.format("%.1f", fund.getTodayPoundary()));
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("name", "当日出入金");
		map.put("value", String.format("%.1f", fund.getTodayInOutFund()));
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("name", "其他");
		map.put("value", String.format("%.1f", fund.getFrzRiskFund()));
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("name", "浮动盈亏");
		map.put("value", String.format("%.1f", fund.getBalance()));
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("name", "报单冻结");
		map.put("value", String.format("%.1f", fund.getFrzOrdFund()));
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("name", "当日平仓盈亏");
		map.put("value", String.format("%.1f", fund.getTodayCnyBalance()));
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("name", "权益");
		map.put("value", String.format("%.1f", fund.getTotalRight()));
		list.add(map);
		return list;
	}

	/**
	 * Static so other views can call it. It hides the keyboard using the window token of the given
	 * view, so that view needs to be attached to a window.
	 */
	public static void hideSoftKeyBoard(Context mcontext, View button_two) {
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) mcontext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(button_two.getWindowToken(), 0);
	}

	/**
	 * Connects the four dialog controls to onClick; the inout_fund button is connected separately
	 * in setupViews.
	 */
	private void initEvent() {
		goto_password.setOnClickListener(this);
		goto_update.setOnClickListener(this);

		confirm.setOnClickListener(this);
		cancel.setOnClickListener(this);

	}

	@SuppressLint("NewApi")
	private void setupViews() {
		LayoutInflater inflater = LayoutInflater.from(mcontext);
		fundView = inflater.inflate(R.layout.fund_view, null);
		addView(fundView);

		fund_faihui = (ImageView) fundView.findViewById(R.id.fund_faihui);
		fund_faihui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back action: replaces the content with a new TradeMoreView and sends OPT_SHOW,
				// matching the OPT_HIDE sent by the constructor.
				removeAllViews();
				trade_handler.sendEmptyMessage(TradeActivity.OPT_SHOW);
				addView(new TradeMoreView(mcontext, activity, trade_handler));
				Animation myAnimation_Alpha = AnimationUtils.loadAnimation(
						mcontext, R.anim.push_right_out);
				startAnimation(myAnimation_Alpha);
			}

		});

		// 虚拟资金
		gotoJiaoshou = (RelativeLayout) fundView.findViewById(R.id.moretotrade);
		gotoJiaoshou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click builds a new TradeXNZJView and makes it the only child.
				xnzj = new TradeXNZJView(mcontext);
				removeAllViews();
				addView(xnzj);
			}
		});

		ListView fundlistView = (ListView) fundView
				.findViewById(R.id.fundlistView);

		fundlistView.setDivider(getResources().getDrawable(R.drawable.line3));
		fundlistView.setCacheColorHint(0);
		// A disabled list still shows its rows but does not react to touch, so the rows are
		// display only.
		fundlistView.setEnabled(false);

		// At this point the rows come from whatever fund data is already stored, before the reply
		// to this screen's request arrives; setList is the same call onFundReady uses to load
		// fresh rows.
		sa = new FundAdapter(mcontext, getData(), R.layout.fund_listview,
				new String[] { "name", "value" }, new int[] { R.id.fundName,
						R.id.fundValue });

		sa.setList(getData());
		fundlistView.setAdapter(sa);

		inout_fund = (Button) fundView.findViewById(R.id.inout_fund); // 获得出入金管理主页入金按钮
		inout_fund.setOnClickListener(this);
		// 根据账户类型判断出入金按钮是否可见
		String aoutType = FutureTradeLoginManager
				.getTradeUserLoginManagerInstance().Acct_type;
		// Only an account type exactly equal to "0" shows the in/out fund button; any other value
		// hides it.
		if (aoutType.equals("0")) {
			inout_fund.setVisibility(View.VISIBLE);
		} else {
			inout_fund.setVisibility(View.GONE);
		}

		// The password dialog and all its fields are built once here and reused; show() is what
		// puts it on screen.
		passView = inflater.inflate(R.layout.in_out_dialog_view, null);

        dialog = new Dialog(mcontext, R.style.add_dialog);

        dialog.setContentView(passView);




		oneLayout = (LinearLayout) passView.findViewById(R.id.in_out_fund_ll); // 密码验证主页
		twoLayout = (LinearLayout) passView.findViewById(R.id.update_password); // 密码修改页面
        button_two =(LinearLayout ) passView .findViewById(R.id.button_two);  // 在点击确定时消失键盘
		confirm = (Button) passView.findViewById(R.id.confirm_in_out);
		cancel = (Button) passView.findViewById(R.id.cancel_in_out);
		goto_password = (TextView) passView.findViewById(R.id.goto_password);
		goto_update = (TextView) passView.findViewById(R.id.goto_update);
		password = (EditText) passView.findViewById(R.id.input_password);
		newpassword = (EditText) passView
				.findViewById(R.id.new_input_password);

		// After each edit, every character outside A-Z, a-z and 0-9 is removed. Example: typing
		// '#' into "abc" after "ab" gives "ab#c" with the cursor at 3. Then le=4 and the filtered
		// text "abc" has length 3. Since 3 is not greater than 3, index drops to 2, which puts the
		// cursor where the '#' was.
		newpassword.addTextChangedListener(new TextWatcher() { // 增加过滤非法字符功能
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

						Pattern pattern = Pattern.compile("[^A-Za-z0-9]");
						String number1 = s.toString();

						int index = newpassword.getSelectionEnd();

						int le = number1.length();

						number1 = pattern.matcher(number1).replaceAll("")
								.trim();

						if (le != number1.trim().length()) {

							// A cursor past the shorter text is moved to its end; otherwise it
							// steps back one place, and the next check keeps it from going below
							// 0.
							if (index > number1.length()) {
								index = number1.length(); // 光标移动到最后
							} else
								index--; // 光标移动到正确位置

							if (index < 0)
								index = 0;// 当输入非法字符之后所以要防止出错

							// The watcher is removed while setText runs; otherwise setText would
							// call afterTextChanged again from inside itself.
							newpassword.removeTextChangedListener(this); // 防止循环出现
							newpassword.setText(number1);
							newpassword.setSelection(index);
							newpassword.addTextChangedListener(this);
						}
					}
				});

		oldpassword = (EditText) passView
				.findViewById(R.id.old_input_password);
		newTwopassword = (EditText) passView
				.findViewById(R.id.comfirm_input_password);

		// Applies the same letter-and-digit filter and cursor handling to the confirmation field.
		newTwopassword.addTextChangedListener(new TextWatcher() { // 增加过滤非法字符功能
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

						Pattern pattern = Pattern.compile("[^A-Za-z0-9]");
						String number1 = s.toString();

						int index = newTwopassword.getSelectionEnd();

						int le = number1.length();

						number1 = pattern.matcher(number1).replaceAll("")
								.trim();

						if (le != number1.trim().length()) {

							if (index > number1.length()) {
								index = number1.length(); // 光标移动到最后
							} else
								index--; // 光标移动到正确位置

							if (index < 0)
								index = 0; // 当输入非法字符之后所以要防止出错

							newTwopassword.removeTextChangedListener(this); // 防止循环出现
							newTwopassword.setText(number1);
							newTwopassword.setSelection(index);
							newTwopassword.addTextChangedListener(this);
						}
					}
				});

		System.out.println("密码验证初始化控件完   ");
		// t1 and t2 are the hint lines under the verification tab and the change tab; onClick
		// writes errors and status into them.
		t1 = (TextView) passView.findViewById(R.id.text1);
		t2 = (TextView) passView.findViewById(R.id.text2);

		initEvent();
	}

	@SuppressLint("InlinedApi")
	private void show() { // 为了让dialog的大小按比例来显示
		dialog.show();
		System.out.println("密码验证show1");
		Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations( R.style.Dialog_Anim_Style );
        View decorView = dialogWindow. getDecorView();
        decorView. setPadding ( 0, 0, 0, 0 );
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
		float density = d.density;
        int screenWidth = d.widthPixels ;
        int screenHe=d.heightPixels;
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		lp.width = (int) (screenWidth * 0.7); // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度

		dialogWindow.setAttributes(lp);
		oneLayout.setVisibility(View.VISIBLE); // 密码验证主页
		twoLayout.setVisibility(View.GONE); // 密码修改页面隐藏
		System.out.println("密码验证show完");
	}

	// 点击入金按钮进入入金界面
	public void gotoInFundView() {
		// Replaces the whole content with a new in-fund view; this view stays as the container.
		TradeInFundView tradeInFundView = new TradeInFundView(mcontext, activity,
				trade_handler);
		removeAllViews();
		addView(tradeInFundView);
	}

	// 出入金管理主页
	public void gotoInOutFundView() {
		System.out.println("进入出入金管理页面");
		TradeInOutFundView tradeInOutFundView = new TradeInOutFundView(mcontext,
				activity, trade_handler);
		removeAllViews();
		addView(tradeInOutFundView);
	}

	// 点击出金按钮进入出金界面
	public void gotoOutFundView() {
		System.out.println("密码验证gotoOutFundView进入");
		TradeOutFundView tradeOutFundView = new TradeOutFundView(mcontext,
				activity, trade_handler);
		removeAllViews();
		addView(tradeOutFundView);

	}

	/**
	 * Sends each click to its action by view id; ids not listed here are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.inout_fund:
			gotoInOutFundView();
			break;
		case R.id.goto_password:
			// Switches to the verification tab, highlights its label, resets the other label to
			// white and shows the matching layout.
			is_update_password = false; // 点击密码验证按钮时，为false
			goto_password.setBackgroundColor(getResources().getColor(
					R.color.trade_toolbar_normal));
			goto_update.setBackgroundColor(getResources().getColor(
					R.color.white));
			oneLayout.setVisibility(View.VISIBLE);
			twoLayout.setVisibility(View.GONE);
			break;
		case R.id.goto_update:
			is_update_password = true; // 点击密码修改按钮时，为true
			goto_update.setBackgroundColor(getResources().getColor(
					R.color.trade_toolbar_normal));
			goto_password.setBackgroundColor(getResources().getColor(
					R.color.white));
			oneLayout.setVisibility(View.GONE);
			twoLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.cancel_in_out: // 密码验证的取消按钮
			System.out.println("点击了密码验证的取消按钮111"); // 密码验证
			dialog.dismiss();
			break;
		case R.id.confirm_in_out: // 密码验证的确定按钮
			System.out.println("点击了密码验证的确定按钮111"); // 密码验证
			// Verification path: empty input does nothing. Input of exactly 6 characters clears
			// the field and opens a fund screen, and any other length writes a hint to t1.
			if (!is_update_password) { // 判定是否是密码验证
				String input_password = password.getText().toString();
				System.out.println("密码验证密码输入框");
				if (!input_password.equals("")) {
					if (input_password.length() == 6) {
						password.setText("");
						t1.setText("出入金密码验证已提交！"); // 提示验证已提交


						// is_gotoInfund does not change between these two checks, so exactly one
						// of the branches runs.
						if(!is_gotoInfund){
							System.out.println("密码验证开始进入出金页面");
							dialog.dismiss();
							gotoOutFundView();
						}
						if(is_gotoInfund){
							System.out.println("密码验证开始进入入金页面");
							dialog.dismiss();
							gotoInFundView();
						}
					} else {
						t1.setText("密码应等于6位!");
					}
				}
			}
			// Change path: the checks run in order, and the first one that fails writes its
			// message to t2. They are: old password not empty (if it is, nothing happens), old
			// password at least 4 characters, new password exactly 6, confirmation equal to the
			// new password, and no '<' or '>'. Example: old "1234", new "abc123", confirm "abc124"
			// gives "新密码不一致！".
			if (is_update_password) {
				System.out.println("点击了密码验证的密码修改确定按钮111");
				String old_input_password = oldpassword.getText().toString();
				String new_input_password = newpassword.getText().toString();
				String comfirm_input_password = newTwopassword.getText()
						.toString();
				if (!old_input_password.equals("")) {
					if (old_input_password.length() >= 4) {
						if (new_input_password.length() == 6) {
							if (new_input_password.equals(comfirm_input_password)) {
								if (!new_input_password.contains("<") && !new_input_password.contains(">")){
									t2.setText("出入金密码修改已提交！"); // 提示修改已提交
									if(!is_gotoInfund){
										System.out.println("密码验证开始进入出金页面");
										dialog.dismiss();
										gotoOutFundView();
									}
									if(is_gotoInfund){
										System.out.println("密码验证开始进入入金页面");
										dialog.dismiss();
										gotoInFundView();
									}
								} else {
									t2.setText("密码中不能包含'<'和'>'");
								}
							} else {
								t2.setText("新密码不一致！");
							}
						} else {
							t2.setText("请修改为6位数字或字母");
						}
					} else {
						t2.setText("原密码应大于等于四位！");
					}
				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onFundReady(int result, String msg) {
		// The null check and isShowing check are there because the timeout runnable may already
		// have closed the dialog.
		if (waitProgressDialog != null && waitProgressDialog.isShowing())
			waitProgressDialog.dismiss();

		// A result of 2 counts as success: the rows are reloaded from the shared fund data, then
		// REFSH makes the handler redraw the list. Any other result goes through the handler as a
		// FAIL toast with msg.
		if (result == 2) {
			sa.setList(getData());
			handler.sendEmptyMessage(REFSH);
		} else {
			Message handlerMessage = handler.obtainMessage();
			handlerMessage.what = FAIL;
			handlerMessage.obj = msg;
			handler.sendMessage(handlerMessage);
		}
	}

	@Override
	public void onFuturePassValidateReady(int result, String msg) {
		System.out.println("密码验证监听者开始处理消息" + "   " + msg);
		Message message = new Message();
		message.obj = msg;
		message.what = (result == 2) ? PASSVAL_OK : FAIL;
		handler.sendMessage(message);
	}

}
