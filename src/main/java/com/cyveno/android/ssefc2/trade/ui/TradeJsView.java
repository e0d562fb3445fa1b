/*
 * Shows the delivery query results as a selectable list, keeping only records whose order_type is
 * "1", and offers three actions: filing an application through a dialog, cancelling the checked
 * rows, and switching to other views. onShow sends two queries to FutureTradeService and shows a
 * progress dialog. The service calls this view back through the listener interfaces it registers,
 * and each callback is passed to handler, which reads the latest lists from the FutureTradeData
 * singleton and refreshes the adapter or shows a toast. onListChange fills vector, list, codeList
 * and map, which the apply dialog reads to fill its spinner, compute the allowed quantity and
 * build the request, so the dialog needs that callback to have run.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.Hscroll.ScrollListView;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeJsQueryListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeWeiJSListener;
import com.cyveno.android.ssefc2.trade.agent.IJSSBCancelOrderListener;
import com.cyveno.android.ssefc2.trade.agent.IKickedOutListener;
import com.cyveno.android.ssefc2.trade.agent.ITradeJsDealedListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeJsQuery;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import com.cyveno.android.ssefc2.trade.mode.TradeWeiJS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class TradeJsView extends TradeBaseView implements ITradeJsDealedListener,
		IFutureTradeJsQueryListener, IFutureTradeWeiJSListener,
		IJSSBCancelOrderListener, IKickedOutListener {
	Context context;
	/**
	 * Set only by the three-argument constructor; with the one-argument constructor, activity and
	 * trade_handler stay null and are passed on as null to TradeTHGHView and TradeJSSBView.
	 */
	Activity activity;
	Handler trade_handler;

	ProgressDialog waitProgressDialog;
	/**
	 * Pending records that onListChange replaces; both dialog listeners search it by contract
	 * number and buy/sell flag to get the available quantity. It is null until that callback runs.
	 */
	Vector<TradeWeiJS> vector;
	/**
	 * Contract definitions from onListChange, searched by contract number for the minimum
	 * application quantity and the contract id.
	 */
	Vector<FutureTradeContract> list;
	/**
	 * Unfiltered query result; getList filters it each time before it reaches the adapter.
	 */
	Vector<FutureTradeJsQuery> jsList = new Vector<FutureTradeJsQuery>();
	TradeJsAdapter adapter;
	AlertDialog tempDialog;

	ArrayAdapter<String> codeAdapter;
	/**
	 * Backs the contract spinner through codeAdapter; the placeholder "请选择" is always item 0, and
	 * contract numbers are appended after it, one entry each.
	 */
	List<String> codeList = new ArrayList<String>();

	private List<String> billStrList = new ArrayList<String>();
	private ArrayAdapter<String> billStrAdapter;

	/**
	 * Maps each contract number shown in the spinner to its contract id, filled alongside
	 * codeList; the apply request sends the id, not the number.
	 */
	Map map = new HashMap();

	static final int UPDATE = 1;
	static final int APPLICATED = 2;
	/**
	 * Cancel success uses the literal 4 instead of a named constant.
	 */
	static final int FAIL = 3;

	// 刷新数据
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE:
				// Replaces the field with the singleton's current list before filtering, so the
				// view always shows the latest complete query.
				jsList = FutureTradeData.getFutureTradeDataInstance()
						.getFutureTradeJsQueryList();
				update(getList(jsList));
				if (waitProgressDialog != null && waitProgressDialog.isShowing()) {
					waitProgressDialog.dismiss();
				}
				break;
			case APPLICATED:
				Toast.makeText(context, "申请成功", Toast.LENGTH_SHORT).show();
				Log.e("gt", "申请成功");
				// 重新查询以刷新列表
				FutureTradeService.sendTradeJsQuery("", "", "", "", "", "");
				FutureTradeService.sendTradeWeiJsAsyn("", "", "", "", "", "");
				break;
			case FAIL:
				// Text prepared by onTradeJsDealed, already cut down to the part between "><"
				// markers when present.
				String check = (String) msg.obj;
				Toast.makeText(context, check, Toast.LENGTH_SHORT).show();
				break;
			case 4:
				Toast.makeText(context, "撤销成功", Toast.LENGTH_SHORT).show();
				// 重新查询以刷新列表
				FutureTradeService.sendTradeJsQuery("", "", "", "", "", "");
				FutureTradeService.sendTradeWeiJsAsyn("", "", "", "", "", "");
				break;
			}
		}
	};

	/**
	 * setupViews must run before onShow, because onShow's timeout toast and the adapter it
	 * refreshes are created there; onShow sends its queries before the five listeners are
	 * registered.
	 */
	public TradeJsView(Context context, Activity activity, Handler handler) {
		super(context);
		this.context = context;
		waitProgressDialog = new ProgressDialog(context);
		Animation push_right_in = AnimationUtils.loadAnimation(context,
				R.anim.push_right_in);
		startAnimation(push_right_in);
		// Added before setupViews builds codeAdapter, so the placeholder is position 0 and becomes
		// the spinner's default selection; every listener compares against this exact text.
		codeList.add("请选择");

		setupViews();
		onShow();
		this.activity = activity;
		trade_handler = handler;
		FutureTradeService.addIWeiJSListener(this);
		FutureTradeService.addIFutureJsListener(this);
		FutureTradeService.addIFutureJsQueryListener(this);
		FutureTradeService.addIJSSBCancelOrderListener(this);
		FutureTradeService.addKickedOutListener(this);
	}

	// 只保留 order_type 为 "1" 的记录
	private ArrayList<FutureTradeJsQuery> getList(Vector<FutureTradeJsQuery> tempVector) {

		// Builds a new list and leaves the input untouched; an empty input gives an empty list.
		ArrayList<FutureTradeJsQuery> returnList = new ArrayList<FutureTradeJsQuery>();
		for (FutureTradeJsQuery jsQuery : tempVector) {
			if (jsQuery.order_type.equals("1")) {
				returnList.add(jsQuery);
			}
		}
		return returnList;
	}

	/**
	 * Registers only two of the five listeners the other constructor registers and plays no entry
	 * animation.
	 */
	public TradeJsView(Context context) {
		super(context);
		this.context = context;
		waitProgressDialog = new ProgressDialog(context);
		setupViews();
		onShow();
		FutureTradeService.addIFutureJsListener(this);
		FutureTradeService.addIFutureJsQueryListener(this);
	}

	/**
	 * Each call inflates a fresh layout and replaces tempDialog, while the contract and invoice
	 * spinners reuse the shared adapters, so they show whatever onListChange last loaded.
	 */
	private void jssbApplyDialog() {
		tempDialog = new AlertDialog.Builder(context).create();
		View view = View.inflate(context, R.layout.jssb_apply_view, null);

		final Spinner heyue_code = (Spinner) view
				.findViewById(R.id.heyue_code);
		final RadioGroup shouhuo_jiaohuo = (RadioGroup) view
				.findViewById(R.id.shouhuo_jiaohuo);
		final RadioButton shouhuo = (RadioButton) view
				.findViewById(R.id.shouhuo);
		final RadioButton jiaohuo = (RadioButton) view
				.findViewById(R.id.jiaohuo);
		final Spinner is_bill_need = (Spinner) view
				.findViewById(R.id.is_bill_need);
		final EditText shenbao_number = (EditText) view
				.findViewById(R.id.shenbao_number);
		// 增加发票抬头
		final EditText fapiao_taitou = (EditText) view
				.findViewById(R.id.fapiao_taitou);
		final LinearLayout bill_layout = (LinearLayout) view
				.findViewById(R.id.bill_layout);
		final LinearLayout judgeBillLayout = (LinearLayout) view
				.findViewById(R.id.judge_bill_layout);
		Button apply_confirm = (Button) view.findViewById(R.id.apply_confirm);

		heyue_code.setAdapter(codeAdapter);
		is_bill_need.setAdapter(billStrAdapter);
		// Recomputes the quantity hint "min - max", in transfer units, whenever a real contract is
		// chosen; the placeholder clears it.
		heyue_code.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (!heyue_code.getSelectedItem().toString().equals("请选择")) {
					try {
						String contract_no = heyue_code.getSelectedItem()
								.toString();
						// 售货为 "1"，交货为 "2"
						String buyorsell = shouhuo.isChecked() ? "1" : "2";
						// Stays 0 if no record matches the contract and buy/sell pair or if a
						// quantity fails to parse, which then gives a "0 - 0" hint.
						double number = 0;
						try {
							Iterator it = vector.listIterator();
							while (it.hasNext()) {
								TradeWeiJS js = (TradeWeiJS) it.next();
								// Only the first matching record is used.
								if (js.getContract_no().equals(contract_no)
										&& js.getBuyorsell().equals(buyorsell)) {
									// 售货时，可用数量为（可申报数量 - 已申报数量）
									if (js.getBuyorsell().equals("1")) {
										number = Double.parseDouble(js
												.getCnyable_qtt())
												- Double.parseDouble(js
														.getRcpt_cnyable_qtt());
									} else {
										number = Double.parseDouble(js
												.getLender_qtt_o());
									}
									break;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							number = 0;
						}

						// 添加最小起售数的限制
						FutureTradeContract ftc = null;
						Iterator it_id = list.listIterator();
						while (it_id.hasNext()) {
							FutureTradeContract temp = (FutureTradeContract) it_id
									.next();
							if (temp.getContractNo().equals(contract_no)) {
								ftc = temp;
								break;
							}
						}
						String contractId = ftc.getContractId();
						// Both quantities are divided by the contract's transfer coefficient.
						// Example: minimum 50, coefficient 10, available 300 gives 5 and 30, hint
						// "5 - 30"; available 20 gives 2, which is below 5, so both ends become 0
						// and the hint reads "0 - 0". The int casts truncate, so 3.5 shows as 3.
						double min_apply = ftc.getMinApplyQtt()
								/ TradeFinanceHelper.getTrans_Cft(contractId);
						double number_apply = number
								/ TradeFinanceHelper.getTrans_Cft(contractId);
						double max = 0;
						if (min_apply > number_apply) {
							min_apply = 0;
						} else {
							max = number_apply;
						}

						shenbao_number.setHint(new StringBuilder().append(
								(int) min_apply)
								.append(" - ").append((int) max).toString());

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					shenbao_number.setHint("");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// The available quantity depends on the buy/sell flag, so changing the radio repeats the
		// spinner listener's hint calculation; the two copies must be changed together. This copy
		// has no inner try, so a parse failure leaves the hint unchanged instead of computing from
		// 0.
		shouhuo_jiaohuo
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup arg0, int arg1) {

						// The invoice controls apply only to 售货; 交货 hides both layouts whatever
						// the invoice spinner says.
						if (arg1 == R.id.shouhuo) {
							judgeBillLayout.setVisibility(View.VISIBLE);
							// 选择售货后，根据是否开发票来改变可发票的布局
							if (is_bill_need.getSelectedItem().toString().equals("否")) {
								bill_layout.setVisibility(View.GONE);
							} else {
								bill_layout.setVisibility(View.VISIBLE);
							}
						} else if (arg1 == R.id.jiaohuo) {
							judgeBillLayout.setVisibility(View.GONE);
							// 选择交货，都不需要添加发票
							bill_layout.setVisibility(View.GONE);
						}
						if (!heyue_code.getSelectedItem().toString()
								.equals("请选择")) {

							try {
								// 根据当前显示的合约号和售货/交货显示可申报数量
								String contract_no = heyue_code
										.getSelectedItem().toString();
								String buyorsell = shouhuo.isChecked() ? "1" : "2";
								double number = 0;
								Iterator it = vector.listIterator();
								while (it.hasNext()) {
									TradeWeiJS js = (TradeWeiJS) it.next();
									if (js.getContract_no().equals(
											contract_no)
											&& js.getBuyorsell().equals(
													buyorsell)) {
										// 售货时，可用数量为（可申报数量 - 已申报数量）
										if (js.getBuyorsell().equals("1")) {
											number = Double
													.parseDouble(js
															.getCnyable_qtt())
													- Double.parseDouble(js
															.getRcpt_cnyable_qtt());
										} else {
											number = Double.parseDouble(js
													.getLender_qtt_o());
										}
										break;
									}
								}

								// 添加最小起售数的限制
								FutureTradeContract ftc = null;
								Iterator it_id = list.listIterator();
								while (it_id.hasNext()) {
									FutureTradeContract temp = (FutureTradeContract) it_id
											.next();
									if (temp.getContractNo().equals(
											contract_no)) {
										ftc = temp;
										break;
									}
								}
								String contractId = ftc.getContractId();
								double min_apply = ftc.getMinApplyQtt()
										/ TradeFinanceHelper
												.getTrans_Cft(contractId);
								double number_apply = number
										/ TradeFinanceHelper
												.getTrans_Cft(contractId);
								double max = 0;
								if (min_apply > number_apply) {
									min_apply = 0;
								} else {
									max = number_apply;
								}

								shenbao_number
										.setHint(new StringBuilder()
												.append((int) min_apply)
												.append(" - ")
												.append((int) max)
												.toString());

							} catch (Exception e) {
								e.printStackTrace();
							}

						} else {
							shenbao_number.setHint("");
						}
					}
				});
		// Toggles only the invoice title layout, following the current 否/是 choice without checking
		// the radio.
		is_bill_need.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (is_bill_need.getSelectedItem().toString().equals("否")) {
					bill_layout.setVisibility(View.GONE);
				} else {
					bill_layout.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		apply_confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// The checks run in order (contract, quantity, invoice title); the first failure
				// shows a toast and leaves the dialog open.
				if (heyue_code.getSelectedItem().toString().equals("请选择")) {
					Toast.makeText(context, "请选择合约编码", Toast.LENGTH_SHORT)
							.show();
				}

				else if (shenbao_number.getText().toString().equals("")) {

					Toast.makeText(context, "请输入申报数量", Toast.LENGTH_SHORT)
							.show();

				}else if(shouhuo_jiaohuo.getCheckedRadioButtonId()==R.id.shouhuo
						&&is_bill_need.getSelectedItem().toString().equals("是")
						&&fapiao_taitou.getText().toString().equals("")){
					Toast.makeText(context, "请输入发票抬头", Toast.LENGTH_SHORT).show();
				}else {

					// The quantity entered in transfer units is multiplied back by the
					// coefficient, so entering 3 with coefficient 10 sends 30. Non-integer input
					// such as "2.5" is rejected with a prompt before anything is sent.
					int qty;
					try {
						qty = Integer.parseInt(shenbao_number.getText().toString());
					} catch (NumberFormatException e) {
						Toast.makeText(context, "请输入申报数量", Toast.LENGTH_SHORT).show();
						return;
					}
					FutureTradeService.sendTradeJsApplyQuery(
							FutureTradeData.getFutureTradeDataInstance()
									.getFutureTradeLoginAccout().getCust_id(),
							map.get(heyue_code.getSelectedItem().toString())
									+ "",

							// 售货与交货
							((shouhuo_jiaohuo.getCheckedRadioButtonId() == R.id.shouhuo) ? "1"
									: "2"),
							"1",
							((shouhuo_jiaohuo.getCheckedRadioButtonId() == R.id.shouhuo) ? "1"
									: "6"),

							"",
							TradeFinanceHelper
									.getTrans_Cft(map.get(
											heyue_code.getSelectedItem()
													.toString()) + "")
									* qty + "", "127.0.0.1",
							is_bill_need.getSelectedItem().toString().equals("否")?"0":"1",
							fapiao_taitou.getText().toString());

					// Dismissed right after sending; success or failure arrives later through
					// onTradeJsDealed as a toast.
					tempDialog.dismiss();
				}
			}
		});
		tempDialog.setView(view, 0, 0, 0, 0);
		tempDialog.show();
	}

	private void setupViews() {

		// "否" is placed first, so it is the spinner's default position and a new dialog starts
		// with the invoice title hidden.
		billStrList.add("否");
		billStrList.add("是");
		billStrAdapter = new ArrayAdapter<String>(context,
				R.layout.spinner_item_layout, billStrList);
		billStrAdapter.setDropDownViewResource(R.layout.spinner_item_layout);
		
		codeAdapter = new ArrayAdapter<String>(context,
				R.layout.spinner_item_layout, codeList);
		codeAdapter.setDropDownViewResource(R.layout.spinner_item_layout);
		LayoutInflater inflate = LayoutInflater.from(context);
		View view = inflate.inflate(R.layout.trade_js_view, null);
		addView(view);
		// The adapter starts empty, because jsList is empty when the constructor runs; rows appear
		// after the first UPDATE.
		adapter = new TradeJsAdapter(getList(jsList), context);

		ScrollListView mScrollListView;
		mScrollListView = (ScrollListView) view
				.findViewById(R.id.ScrollListView);
		mScrollListView.FLAG = "TradeJsView";

		String title[] = { "", "买/卖", "成交单号", "品种", "品牌/等级", "交收地/仓库",
				"成交量", "成交价" };

		mScrollListView.initView(R.layout.js_item1, adapter);
		Button select_all = (Button) view.findViewById(R.id.select_all);
		// Only sets the checked flag on the adapter's current rows; nothing is sent.
		select_all.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ArrayList<FutureTradeJsQuery> list = adapter.getJsList();
				for (FutureTradeJsQuery query : list) {
					if (query.checked == false) {
						query.checked = true;
					}
				}
				adapter.setJsList(list);
				adapter.notifyDataSetChanged();
			}
		});

		Button apply = (Button) view.findViewById(R.id.apply);
		apply.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				jssbApplyDialog();
			}
		});
		Button chexiao = (Button) view.findViewById(R.id.chexiao);
		chexiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Read again when the confirm button is pressed, so the rows checked at that
				// moment are the ones cancelled.
				final ArrayList<FutureTradeJsQuery> list = adapter.getJsList();

				boolean have = false;
				final ArrayList<FutureTradeJsQuery> reallyChexiao = new ArrayList<FutureTradeJsQuery>();
				for (FutureTradeJsQuery query : list) {
					if (query.checked == true) {
						have = true;
						reallyChexiao.add(query);
					}
				}

				if (have) {
					Builder builder = new AlertDialog.Builder(context);
					builder.setMessage("确认撤销选中的项吗？");
					builder.setTitle("撤销确认");
					builder.setPositiveButton("确认",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									Vector<FutureTradeJsQuery> vector = null;
									Toast.makeText(context, "正在撤销选择项...",
											Toast.LENGTH_SHORT).show();
									FutureTradeJsQuery query = null;
									// 每个选中项单独发送一次撤销请求
									for (FutureTradeJsQuery myquery : list) {
										if (myquery.checked == true) {
											query = myquery;
											vector = new Vector<FutureTradeJsQuery>();
											vector.add(query);
											FutureTradeService
													.sendJsOrderAsyn(vector);
										}
									}
								}
							});
					builder.setNegativeButton("取消", null);
					// Stored in the static TradeActivity.dialog field instead of a local variable.
					TradeActivity.dialog = builder.create();
					TradeActivity.dialog.show();

				} else {
					Toast.makeText(context, "请选择要撤销的项", Toast.LENGTH_SHORT).show();
					return;
				}
			}
		});

		TextView thgh = (TextView) view.findViewById(R.id.thgh);
		thgh.setOnClickListener(new OnClickListener() {
			// 提货过户
			@Override
			public void onClick(View arg0) {
				// Replaces only this view's children; this object stays registered as a listener,
				// so its callbacks keep updating its adapter.
				removeAllViews();
				addView(new TradeTHGHView(context, activity, trade_handler));
			}
		});
		ImageView fund_faihui = (ImageView) view.findViewById(R.id.fund_faihui);
		fund_faihui.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				removeView(TradeJsView.this);
				removeAllViews();
				// Shows TradeJSSBView inside this view and plays the exit animation on this view
				// itself.
				addView(new TradeJSSBView(context, activity, trade_handler));
				Animation push_right_out = AnimationUtils.loadAnimation(
						context, R.anim.push_right_out);
				startAnimation(push_right_out);
			}
		});
	}

	@Override
	public void onJsQueryReady(int opType, String check) {
		handler.sendEmptyMessage(UPDATE);
	}

	@Override
	public void onListChange(int opType) {
		// The list arrives on the trade service's thread; codeList backs the apply dialog's
		// spinner, so it is refilled on the UI thread and the spinner told of it.
		handler.post(new Runnable() {
			@Override
			public void run() {
				// codeList only grows: contracts already present are skipped and keep their first
				// id in map, and contracts missing from a later list stay in the spinner.
				vector = FutureTradeData.getFutureTradeDataInstance()
						.getFutureTradeWeiJSList();
				for (int i = 0; i < vector.size(); i++) {

					String contract_no = vector.get(i).getContract_no();
					String contract_id = vector.get(i).getContract_id();
					String canfaihuo = vector.get(i).getRcpt_cnyable_qtt();
					if (!codeList.contains(contract_no)) {
						codeList.add(contract_no);
						map.put(contract_no, contract_id);
					}
				}
				list = FutureTradeData.getFutureTradeDataInstance()
						.getFutureTradeContractList();
				codeAdapter.notifyDataSetChanged();
				// This dismisses the progress dialog even if the query answer that UPDATE handles
				// has not arrived yet.
				waitProgressDialog.dismiss();
			}
		});
	}

	@Override
	public void onTradeJsDealed(String opType, String check) {
		// Only opType "0" with a message containing "操作成功" counts as success; everything else
		// becomes a FAIL toast. With "><" present, the text between the first and second marker is
		// kept, so "a><b><c" shows "b".
		if (opType.equals("0")) {
			if (check.contains("操作成功")) {
				handler.sendEmptyMessage(APPLICATED);

			} else {
				Message msg = handler.obtainMessage();
				if (check.contains("><")) {
					check = check.split("><")[1];
				}
				msg.obj = check;
				msg.what = FAIL;
				handler.sendMessage(msg);
			}
		} else {
			Message msg = handler.obtainMessage();
			if (check.contains("><")) {
				check = check.split("><")[1];
			}
			msg.obj = check;
			msg.what = FAIL;
			handler.sendMessage(msg);

		}
	}

	/**
	 * Replaces the adapter's list and redraws; the caller must pass an already filtered list.
	 */
	public void update(ArrayList<FutureTradeJsQuery> jsList) {
		adapter.setJsList(jsList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onShow() {
		FutureTradeService.sendTradeWeiJsAsyn("", "", "", "", "", "");
		FutureTradeService.sendTradeJsQuery("", "", "", "", "", "");
		waitProgressDialog.setMessage("读取交收信息中");
		waitProgressDialog.show();

		// 添加延时等待提示
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// The loop runs at most once, since dismiss makes isShowing false; the toast
				// appears only if no callback has dismissed the dialog within 20 seconds.
				while (waitProgressDialog != null
						&& waitProgressDialog.isShowing()) {
					Toast.makeText(context, "获取交收信息超时", Toast.LENGTH_SHORT)
							.show();
					waitProgressDialog.dismiss();
				}
			}
		}, 20 * 1000);
	}

	@Override
	public void onJssbCancelOrderReady(String info) {
		handler.sendEmptyMessage(4);
	}
	
	
	@Override
	public void onKickedOut(String message) {

		// Only the apply dialog is closed; the cancel confirmation and the progress dialog are
		// left as they are.
		if (tempDialog != null && tempDialog.isShowing()) {
			tempDialog.dismiss();
		}
	}

}
