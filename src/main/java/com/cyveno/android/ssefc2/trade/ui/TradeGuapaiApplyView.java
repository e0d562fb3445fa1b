/*
 * A form for submitting a listing application for a contract. The spinner of contract codes and
 * the per-code maps are filled in onListChange from FutureTradeData. Picking a code asks
 * FutureTradeService for that contract's price, which onContractPriceReady stores in price and the
 * handler writes into the form. The floating offer is then adjusted by typing or in 0.01 steps,
 * and the final price is kept as price plus floating. Confirm packs the fields into a ZZJSApply
 * and sends it, and onGuapaiApplyReady reports the outcome through the same handler, so service
 * callbacks reach the widgets on the handler's thread.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeContractPriceApplyListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeGuapaiApplyListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeWeiJSListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import com.cyveno.android.ssefc2.trade.mode.TradeWeiJS;
import com.cyveno.android.ssefc2.utils.DecimalUtil;
import com.cyveno.android.ssefc2.utils.UIHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

@SuppressWarnings("deprecation")
public class TradeGuapaiApplyView extends TradeBaseView implements
		IFutureTradeGuapaiApplyListener, IFutureTradeWeiJSListener,
		IFutureTradeContractPriceApplyListener, IImageUploadListener {

	/**
	 * Message code for copying the latest price into the form; code 1 carries the text of an apply
	 * result.
	 */
	private static final int REFSH = 2;
	View view;
	Spinner heyueCode;
	ArrayAdapter<String> codeAdapter;
	List<String> codeList = new ArrayList<String>();
	EditText priceEdit;
	EditText floatingPrice;
	EditText finalPrice;
	EditText guapaiNumber;
	EditText remark;
	RadioButton need_bill;
	RadioButton need_no_bill;
	ImageView fanhui;
	EditText fapiaoTaitou;
	RadioButton mairu;
	ImageView uploadImage;
	Bitmap bitmap;
	String imgs;
	byte[] bytes;
	ImageView fund_faihui;

	/**
	 * Bound to the Looper of the thread that constructs the view. It is the one place where
	 * callback results touch the widgets.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String res = (String) msg.obj;
				Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
				// Success is detected by substring match on the returned text; on success the
				// picked image is dropped and the fund_faihui view is clicked programmatically.
				if (res.contains("成功")) {
					imgs = "";
					ImageView fund_fanhui = (ImageView) view.findViewById(R.id.fund_faihui);
					fund_fanhui.performClick();
				}
				break;
			case REFSH:
				// Relies on onContractPriceReady having set price first; the final price starts
				// equal to the new price because selection already reset floating to "0".
				priceEdit.setText(price);
				finalPrice.setText(DecimalUtil.add(Double.parseDouble(price), 0.0) + "");
				break;
			default:
				break;
			}
		};
	};





	Context context;
	Handler trade_handler;

	private static final int DECIMAL_DIGITS = 2;// 浮动报价后保留小数位

	/**
	 * Contract code to contract id, filled in onListChange; used both to request the price and to
	 * fill the contract field of the apply.
	 */
	Map map = new HashMap(); // 合约 合约id

	Map map1 = new HashMap();

	// price最小波动幅度
	Map map2 = new HashMap();// 最小价格波动幅度min_diff_price

	Map map3 = new HashMap();// 最小申报数量min_qtt

	Map map4 = new HashMap();// 最大申报数量max_qtt

	/**
	 * Contract price in display units (the server value divided by 100), kept as text. It is null
	 * until first set and "0" after a reset; handlers that parse it while null throw and fall into
	 * their catch blocks.
	 */
	private String price = null;
	private String folatPrice = null;//浮动报价

	/**
	 * Builds the widgets only; no service or image listeners are registered here, so service
	 * callbacks do not reach a view made this way.
	 */
	public TradeGuapaiApplyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupViews();
	}

	/**
	 * Registers this view for image uploads and for the apply, contract-list and price callbacks
	 * before building the widgets, so replies can arrive as soon as requests are sent.
	 */
	public TradeGuapaiApplyView(Context context, Activity activity, Handler handler) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.trade_handler = handler;
		TradeActivity.activity.imgListener = this;//委托图片上传监听
		FutureTradeService.addIGuapaiApplyListListener(this);
		FutureTradeService.addIWeiJSListener(this);  //添加合约列表监听
		FutureTradeService.addIContractPriceApplyListListener(this); //添加合约价格监听
		setupViews();
	}

	private Activity activity;

	/**
	 * codeList starts with the placeholder "请选择", which every handler below treats as "no contract
	 * chosen". The adapter is attached only after all listeners are wired.
	 */
	private void setupViews() {
		codeList.add("请选择");
		codeAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item_layout,
				codeList);
		codeAdapter.setDropDownViewResource(R.layout.spinner_item_layout);
		FutureTradeService.addIGuapaiApplyListListener(this);

		view = LayoutInflater.from(context).inflate(R.layout.guapai_apply_view,
				null);
		addView(view);
		final ScrollView sv = (ScrollView) view.findViewById(R.id.sv);
		heyueCode = (Spinner) view.findViewById(R.id.heyue_code);
		final RadioGroup buyorsell = (RadioGroup) view
				.findViewById(R.id.buyorsell);
		mairu = (RadioButton) view.findViewById(R.id.mairu);
		priceEdit = (EditText) view.findViewById(R.id.price);
		floatingPrice = (EditText) view.findViewById(R.id.floating_price);
		finalPrice = (EditText) view.findViewById(R.id.final_price);
		guapaiNumber = (EditText) view.findViewById(R.id.guapai_number);
		final RadioGroup isBillNeed = (RadioGroup) view
				.findViewById(R.id.is_bill_need);
		final RadioButton needBill = (RadioButton) view
				.findViewById(R.id.need_bill);
		needBill.setChecked(true);
		fapiaoTaitou = (EditText) view.findViewById(R.id.fapiao_taitou);
		remark = (EditText) view.findViewById(R.id.add_remark);
		// Scrolls the form to the bottom so the field is not hidden by the keyboard; returning
		// false lets the EditText still handle the touch normally.
		remark.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				sv.fullScroll(ScrollView.FOCUS_DOWN);
				remark.requestFocus();
				return false;
			}
		});
		fapiaoTaitou.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				sv.fullScroll(ScrollView.FOCUS_DOWN);
				fapiaoTaitou.requestFocus();
				return false;
			}
		});
		final LinearLayout billLayout = (LinearLayout) view
				.findViewById(R.id.bill_layout);
		final LinearLayout imageLayout = (LinearLayout) view
				.findViewById(R.id.image_layout);
		TextView delText = (TextView) view.findViewById(R.id.del);
		TextView addText = (TextView) view.findViewById(R.id.add);
		uploadImage = (ImageView) view.findViewById(R.id.upload_image);
		TextView scanText = (TextView) view.findViewById(R.id.scan_image);
		Button confirmButton = (Button) view.findViewById(R.id.confirm);
		Button resetButton = (Button) view.findViewById(R.id.reset);

		need_bill = (RadioButton) view.findViewById(R.id.need_bill);
		need_no_bill = (RadioButton) view.findViewById(R.id.need_no_bill);
		// Choosing "no invoice" clears and locks the invoice title; switching back only unlocks it
		// and does not restore the old text.
		need_no_bill
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							fapiaoTaitou.setText("");
							fapiaoTaitou.setEnabled(false);
						} else {
							fapiaoTaitou.setEnabled(true);
						}
					}
				});

		// 合约代码选择监听事件
		heyueCode
				.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
						// A real contract triggers a price request, while the placeholder zeroes
						// all price fields locally.
						if (!heyueCode.getSelectedItem().toString()
								.equals("请选择")) {
							try {
								//记录最小价格波动幅度
								folatPrice = (Double.parseDouble(map2.get(heyueCode.getSelectedItem().toString())+"") /100)+"";
								floatingPrice.setText("0");
								//发送价格查询协议
								FutureTradeService.sendContractJSPrice(map.get(heyueCode.getSelectedItem().toString()) + "");

							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						} else {
							// Also sets price to "0" so later arithmetic on it parses.
							floatingPrice.setText("0");
							guapaiNumber.setHint("");
							priceEdit.setText("0");
							price = "0";
							finalPrice.setText("0");
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		// 买卖方向按钮监听器
		buyorsell
				.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Buying shows the invoice section, hides the image section and drops any
						// picked image. Selling does the reverse and forces "no invoice", which
						// clears and locks the title through the listener above.
						if (checkedId == R.id.mairu) {
							billLayout.setVisibility(android.view.View.VISIBLE);
							imageLayout.setVisibility(android.view.View.GONE);
							uploadImage.setImageBitmap(null);
							imgs = "";
						} else {
							billLayout.setVisibility(android.view.View.GONE);
							imageLayout.setVisibility(android.view.View.VISIBLE);
							need_no_bill.setChecked(true);
						}
					}
				});

		// 扫描上传图片按钮
		scanText.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setType("image/*");
				// Request code 2 identifies this gallery pick in the hosting activity's result
				// handling.
				Intent i = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				((Activity) context).startActivityForResult(i, 2);
			}
		});

		floatingPrice.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Recomputes the final price on every edit once a price is shown. For example,
				// price 12.5 with floating 0.3 gives 12.8. Partial input such as "-" or "." fails
				// to parse, and the final price is left as it was.
				if (!priceEdit.getText().toString().equals("")) {
					try {
						finalPrice.setText(DecimalUtil.add(
								Double.parseDouble(price),
								Double.parseDouble(floatingPrice.getText()
										.toString()))
								+ "");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 小数点后最多保留两位
				String s1 = s.toString();
				int i = s1.indexOf(".");
				if (i > 0) {
					int length = s1.length();
					if (length - i - 1 > 2) {
						s.delete(i + 3, i + 4);
					}
				}
			}
		});

		// The minus button lowers floating by 0.01 only while floating plus price stays above 0.
		// With price 0.02 and floating -0.01 the sum is 0.01, so floating becomes -0.02, the final
		// price becomes 0.00, and further presses stop.
		delText.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!priceEdit.getText().toString().equals("")) {
					if (floatingPrice.getText().toString().equals("")) {
						floatingPrice.setText("0.00");
					} else {
						try {
							if (Double.parseDouble(floatingPrice.getText().toString())
									+ Double.parseDouble(price) > 0) {
								floatingPrice
										.setText(DecimalUtil.sub(
												Double.parseDouble(floatingPrice.getText().toString()),
												0.01)
												+ "");
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					try {
						finalPrice.setText(DecimalUtil.add(
								Double.parseDouble(price),
								Double.parseDouble(floatingPrice.getText()
										.toString()))
								+ "");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		// The plus button has no upper bound; like minus, an empty field becomes "0.00" before any
		// step is taken.
		addText.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!priceEdit.getText().toString().equals("")) {
					if (floatingPrice.getText().toString().equals("")) {
						floatingPrice.setText("0.00");
					} else {
						try {
							floatingPrice
									.setText(DecimalUtil.add(
											Double.parseDouble(floatingPrice
													.getText().toString()), 0.01)
											+ "");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					try {
						finalPrice.setText(DecimalUtil.add(
								Double.parseDouble(price),
								Double.parseDouble(floatingPrice.getText()
										.toString()))
								+ "");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		// Checks run in order: contract chosen, quantity, floating offer, then the invoice title
		// when buying with an invoice. The first failure shows a toast and nothing is sent.
		confirmButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				guapaiNumber.getText().toString();
				if (heyueCode.getSelectedItem().toString().equals("请选择")) {
					Toast.makeText(context, "请选择合约编码", Toast.LENGTH_SHORT).show();
				} else if (guapaiNumber.getText() == null
						|| guapaiNumber.getText().toString().equals("")) {
					Toast.makeText(context, "请输入挂牌数量", Toast.LENGTH_SHORT).show();
				} else if (floatingPrice.getText() == null
						|| floatingPrice.getText().toString().equals("")) {
					Toast.makeText(context, "浮动报价不能为空", Toast.LENGTH_SHORT).show();
				} else if (mairu.isChecked() && !need_no_bill.isChecked()
						&& fapiaoTaitou.getText().toString().equals("")) {
					Toast.makeText(activity, "请填写发票抬头", 2000).show();
				} else {
					try {
						// The loading dialog is closed either in onGuapaiApplyReady or in the
						// catch below if building the request throws.
						UIHelper.showLoadingDialog(context);

						ZZJSApply zzjsApply;
						// Prices go out multiplied by 100 and rounded, so 12.34 becomes "1234" and
						// floating 0.05 becomes "5". Quantity is the typed count times
						// getTrans_Cft for the contract id. A non-numeric quantity throws, which
						// closes the dialog and shows "申请失败".
						if (buyorsell.getCheckedRadioButtonId() == R.id.mairu) {
							zzjsApply = new ZZJSApply(
									FutureTradeData.getFutureTradeDataInstance().getFutureTradeLoginAccout().getCust_id(),
									map.get(heyueCode.getSelectedItem().toString())+""+ "",
									buyorsell
											.getCheckedRadioButtonId() == R.id.mairu ? "1" : "2",
									"2",
									"1",
									String.valueOf(Math.round(Double
											.parseDouble(priceEdit.getText()
													.toString()) * 100)),
									TradeFinanceHelper.getTrans_Cft(map.get(heyueCode.getSelectedItem().toString())+"")
											* Integer
													.parseInt(guapaiNumber
															.getText()
															.toString())+"",
									"127.0.0.1",
									isBillNeed
											.getCheckedRadioButtonId() ==
											R.id.need_bill ? "1" : "0",
									fapiaoTaitou.getText().toString(),
									(Math.round(Double
											.parseDouble(floatingPrice.getText()
													.toString()) * 100))+"",
									(Math.round(Double.
											parseDouble(finalPrice.getText().toString()) * 100))+"",
									remark.getText().toString(),
									"",
									"");
						} else {
							// Unlike the buy branch, the sell branch passes "6" instead of "1" in
							// the fifth argument and an empty invoice flag instead of "1"/"0".
							zzjsApply = new ZZJSApply(
									FutureTradeData.getFutureTradeDataInstance().getFutureTradeLoginAccout().getCust_id(),
									map.get(heyueCode.getSelectedItem().toString())+""+ "",
									buyorsell
											.getCheckedRadioButtonId() == R.id.mairu ? "1" : "2",
									"2",
									"6",
									String.valueOf(Math.round(Double
											.parseDouble(priceEdit.getText()
													.toString()) * 100)),
									TradeFinanceHelper.getTrans_Cft(map.get(heyueCode.getSelectedItem().toString())+"")
											* Integer.parseInt(guapaiNumber
													.getText().toString()+"")+"",
									"127.0.0.1",
									"",
									fapiaoTaitou.getText().toString(),
									(Math.round(Double
											.parseDouble(floatingPrice.getText()
													.toString()) * 100))+"",
									(Math.round(Double.
											parseDouble(finalPrice.getText().toString()) * 100))+"",
									remark.getText().toString(),
									"",
									"");
						}
						// After a reset imgs is "", so an empty picture field is sent rather than
						// none.
						if (imgs != null) {
							zzjsApply.picture = imgs;
						}
						FutureTradeService.sendJSApply(zzjsApply);
					} catch (Exception e) {
						e.printStackTrace();
						UIHelper.closeLoadingDialog();
						Toast.makeText(context, "申请失败", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		resetButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clearing priceEdit makes the +/- buttons and the floating watcher do nothing
				// until a new price arrives.
				heyueCode.setSelection(0);
				mairu.setChecked(true);
				priceEdit.setText("");
				floatingPrice.setText("0");
				finalPrice.setText("0");
				guapaiNumber.setText("");
				guapaiNumber.setHint("");
				needBill.setChecked(true);
				fapiaoTaitou.setText("");
				remark.setText("");
				uploadImage.setImageBitmap(null);
				imgs = "";
				price = "0";
			}
		});

		heyueCode.setAdapter(codeAdapter);
	}

	/**
	 * The server value is scaled by 100, so "1234" becomes 12.34. Only the field is set here; the
	 * widgets are updated when the handler processes REFSH. Non-numeric input throws out of this
	 * method.
	 */
	@Override
	public void onContractPriceReady(String result) {
		double pr = Double.parseDouble(result) / 100;
		price = pr + "";
		handler.sendEmptyMessage(REFSH);
	}

	/**
	 * The dialog is closed before the message is queued; the toast and success check run in the
	 * handler's case 1.
	 */
	@Override
	public void onGuapaiApplyReady(String result) {
		UIHelper.closeLoadingDialog();
		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.obj = result;
		handler.sendMessage(msg);
	}

	@Override
	public void onListChange(int type) {
		// The list arrives on the trade service's thread; codeList backs the spinner's adapter, so
		// it is refilled on the UI thread and the spinner told of it.
		handler.post(new Runnable() {
			@Override
			public void run() {
				String code = "";
				String id = "";
				Vector<TradeWeiJS> v = FutureTradeData.getFutureTradeDataInstance()
						.getFutureTradeWeiJSList();
				// Codes are only ever added, never removed, and a code already listed keeps its
				// first id, so repeated callbacks do not duplicate spinner entries.
				for (int i = 0; i < v.size(); i++) {
					code = v.get(i).getContract_no();
					id = v.get(i).getContract_id();
					if (!codeList.contains(code)) {
						codeList.add(code);
						map.put(code, id);// 合约 合约id
					}
				}

				Vector<FutureTradeContract> contractList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
				String diff;//价格
				String qtt="";//最小申报数量
				// Only contracts already in codeList get limits: map2 holds the minimum price
				// step, map3 the minimum quantity, and map4 the maximum quantity for codes also
				// present in the list vector v.
				for (int i = 0; i < contractList.size(); i++) {
					code = contractList.get(i).getContractNo();
					if(codeList.contains(code)){
						diff=contractList.get(i).getMinDiffPrice() + "";
						map2.put(code, diff);
						qtt=contractList.get(i).getMinQtt();
						map3.put(code, qtt);
						for(TradeWeiJS js:v)
						{
							if(js.getContract_no().equals(code))
							{
								qtt=contractList.get(i).getMaxQtt();
								map4.put(code, qtt);
								break;
							}
						}
					}
				}
				codeAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Logs the measure specs on every layout pass.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Log.e("onMeasure ", "=>onMeasure called! widthMeasureSpec="
				+ widthMeasureSpec + ", heightMeasureSpec="
				+ heightMeasureSpec);
	}

	/**
	 * Resets every field and the picked image, leaves floating empty rather than "0", returns the
	 * spinner to the placeholder, then calls sendTradeWeiJsAsyn with six empty strings.
	 */
	@Override
	public void onShow() {
		this.bytes = null;
		this.imgs="";
		priceEdit.setText("");
		guapaiNumber.setText("");
		floatingPrice.setText("");
		finalPrice.setText("0");
		remark.setText("");
		fapiaoTaitou.setText("");
		mairu.setChecked(true);
		need_bill.setChecked(true);
		fapiaoTaitou.setText("");
		fapiaoTaitou.setEnabled(true);
		uploadImage.setImageBitmap(null);
		heyueCode.setSelection(0);
		price="0";
		System.gc();
		FutureTradeService.sendTradeWeiJsAsyn("", "", "", "", "", "");
	}

	/**
	 * The bitmap is compressed to PNG, where the quality value 100 has no effect because PNG is
	 * lossless. It is then Base64-encoded with DEFAULT flags, which inserts line breaks, and
	 * stored in imgs for the next apply. A null bitmap only shows "上传失败" and keeps any earlier
	 * image.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onUpload(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (null != this.bitmap) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			long s = System.currentTimeMillis();
			this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			long st = System.currentTimeMillis();

			uploadImage.setImageBitmap(this.bitmap);
			this.bytes = out.toByteArray();
			this.imgs = Base64.encodeToString(this.bytes,
					android.util.Base64.DEFAULT);
			long et = System.currentTimeMillis();
			Log.e("pic", (st - s) + "");
			Log.e("pic", (et - st) + "");
			Log.e("pic", "编码图片：" + imgs);
		} else
			Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
	}
}
