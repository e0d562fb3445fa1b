/*
 * Shows the details of one order from a shared ZiZhuCSG record and lets the user submit an apply
 * request for a quantity, with an optional invoice title. The constructor registers this view for
 * two FutureTradeService callbacks, inflates the layout and calls setupViews, which adds the
 * layout and runs init to fill fields and wire the buttons. Service replies arrive as strings and
 * are passed to the handler, which either shows the apply result as a toast or decodes a Base64
 * picture into upload_image. A reply containing "成功" also calls kick on the supplied IKick.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.agent.ISelfOrderListListener;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeZhaipaiApplyListener;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import com.cyveno.android.ssefc2.trade.mode.ZiZhuCSG;
import com.cyveno.android.ssefc2.utils.UIHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

public class TradeZhaipaiApplyView extends TradeBaseView implements
	IFutureTradeZhaipaiApplyListener, ISelfOrderListListener {

	View view;

	/**
	 * Handler message code for a picture reply; code 1 carries the apply result.
	 */
	private static final int REFSH = 2;

	/**
	 * Taken from TradeZZJSCenterView.zizhuCSG in init; every field, request and callback filter
	 * reads from it, so init must run before any click or reply is handled.
	 */
	private ZiZhuCSG zizhuCSG;

	IKick kick;

	/**
	 * Written by onZhaipaiApplyReady and read by the handler when it processes message 1.
	 */
	String applyResult = null;

	Handler trade_handler;
	private Activity activity;

	public TradeZhaipaiApplyView(Context context, Activity activity,
			Handler trade_handler, IKick kick) {
		super(context);
		this.context = context;
		this.kick = kick;
		this.activity = activity;
		this.trade_handler = trade_handler;
		FutureTradeService.addFutureSelfOrderListListener(this);
		FutureTradeService.addIZhaipaiApplyListListener(this);
		view = LayoutInflater.from(context).inflate(
				R.layout.zhaipai_apply_view, null);
		setupViews();
	}

	/**
	 * Supplied by the owner; it is called once for each apply reply that contains "成功".
	 */
	public interface IKick {
		public void kick();
	}

	public TradeZhaipaiApplyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupViews();
	}

	RadioButton need_bill;
	ImageView upload_image;
	ImageView fund_faihui;

	/**
	 * Builds a separate dialog from its own layout, showing the same four customer fields that
	 * init fills inline; its cancel button only dismisses it.
	 */
	private void shopInfoDialog() {
		final AlertDialog tempDialog = new AlertDialog.Builder(context)
				.create();
		View view = View.inflate(context, R.layout.zzjs_zhaipai_shopinfo_view,
				null);
		Button delete_ok;

		// 附属详细信息

		TextView jiaoyishang_code, jiaoyishang_name, jiaoyishang_mobile, jiaoyishang_site;

		jiaoyishang_code = (TextView) view
				.findViewById(R.id.jiaoyishang_code);
		jiaoyishang_name = (TextView) view
				.findViewById(R.id.jiaoyishang_name);
		jiaoyishang_mobile = (TextView) view.findViewById(R.id.mobile);
		jiaoyishang_site = (TextView) view
				.findViewById(R.id.jiaoyishang_site);

		// 显示详细信息
		jiaoyishang_code.setText(zizhuCSG.cust_no);
		jiaoyishang_name.setText(zizhuCSG.cust_name);
		jiaoyishang_mobile.setText(zizhuCSG.tel);
		jiaoyishang_site.setText(zizhuCSG.cust_address);

		delete_ok = (Button) view.findViewById(R.id.cancel);

		delete_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				tempDialog.dismiss();
			}
		});
		// Zero spacing lets the custom layout fill the dialog without extra padding.
		tempDialog.setView(view, 0, 0, 0, 0);
		tempDialog.show();
	}

	/**
	 * Rerunning this resets the quantity, the invoice title and the picture, then refills
	 * everything from the current shared record.
	 */
	public void init() {
		zizhuCSG = TradeZZJSCenterView.zizhuCSG;
		TextView heyue_code, goods_name, buyorsell, price, floating_price, final_price, guapai_number, guapai_time;
		EditText add_remark, fapiao_taitou, zhaipai_number;
		RadioButton need_no_bill;
		LinearLayout is_bill_need, fptt, tp;
		Button shop_info, zhaipai;
		TextView jiaoyishang_code, jiaoyishang_name, jiaoyishang_mobile, jiaoyishang_site, fpt;

		heyue_code = (TextView) view.findViewById(R.id.heyue_code);
		goods_name = (TextView) view.findViewById(R.id.goods_name);
		buyorsell = (TextView) view.findViewById(R.id.buyorsell);
		tp = (LinearLayout) view.findViewById(R.id.tp);
		price = (TextView) view.findViewById(R.id.price);
		floating_price = (TextView) view.findViewById(R.id.floating_price);
		final_price = (TextView) view.findViewById(R.id.final_price);
		guapai_number = (TextView) view.findViewById(R.id.guapai_number);
		guapai_time = (TextView) view.findViewById(R.id.guapai_time);
		need_bill = (RadioButton) view.findViewById(R.id.need_bill);
		zhaipai_number = (EditText) view.findViewById(R.id.zhaipai_number);
		zhaipai_number.setText("");
		fapiao_taitou = (EditText) view.findViewById(R.id.fapiao_taitou);
		fapiao_taitou.setText("");
		is_bill_need = (LinearLayout) view.findViewById(R.id.is_bill_need);

		fpt = (TextView) view.findViewById(R.id.fpt);

		add_remark = (EditText) view.findViewById(R.id.add_remark);
		shop_info = (Button) view.findViewById(R.id.shop_info);
		zhaipai = (Button) view.findViewById(R.id.zhaipai);
		fptt = (LinearLayout) view.findViewById(R.id.fptt);

		need_no_bill = (RadioButton) view.findViewById(R.id.need_no_bill);

		upload_image = (ImageView) view.findViewById(R.id.upload_image);
		upload_image.setImageBitmap(null);
		RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg);

		heyue_code.setText(zizhuCSG.contract_no);
		goods_name.setText(zizhuCSG.goods_name);
		buyorsell.setText(zizhuCSG.buyorsell.equals("1") ? "买入" : "卖出");
		// Prices are held in hundredths, so an order_price of "12345" shows as 123.45 元/手.
		price.setText(Double.parseDouble(zizhuCSG.order_price) / 100 + "  元/手");
		floating_price.setText(Double.parseDouble(zizhuCSG.float_price) / 100
				+ "  元/手");
		final_price.setText(Double.parseDouble(zizhuCSG.csg_price) / 100
				+ "  元/手");
		// Quantity is shown divided by the contract's getTrans_Cft value using integer division,
		// e.g. order_qtt "500" with a value of 10 shows 50.
		guapai_number.setText((Integer.parseInt(zizhuCSG.order_qtt)
				/ TradeFinanceHelper.getTrans_Cft(zizhuCSG.contract_id)) + "");
		guapai_time.setText(zizhuCSG.order_time);

		fapiao_taitou.setText(zizhuCSG.invoice_name);
		// On the buy side ("1") the invoice choice comes from Is_invoice: the radio group is
		// hidden, fpt shows 否 or 是, and the opposite button and the title field are disabled.
		if (zizhuCSG.buyorsell.equals("1")) {
			// 买入的时候，根本就不存在是否需要发票这一个选择功能
			rg.setVisibility(View.GONE);
			fpt.setVisibility(View.VISIBLE);

			if (zizhuCSG.Is_invoice.equals("0")) {
				need_no_bill.setChecked(true);
				need_bill.setEnabled(false);
				fapiao_taitou.setText("");
				fapiao_taitou.setEnabled(false);
				fpt.setText("否");
			} else {
				fpt.setText("是");
				need_bill.setChecked(true);
				need_no_bill.setEnabled(false);
				fapiao_taitou.setEnabled(false);
				fapiao_taitou.setText(zizhuCSG.invoice_name);
			}
		} else {
			// On the sell side both choices stay open, and checking no-invoice clears and locks
			// the title field.
			rg.setVisibility(View.VISIBLE);
			need_bill.setEnabled(true);
			fpt.setVisibility(View.GONE);
			need_no_bill.setEnabled(true);
			need_no_bill
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {
								fapiao_taitou.setText("");
								fapiao_taitou.setEnabled(false);
							} else {
								fapiao_taitou.setEnabled(true);
							}

						}
					});

		}

		add_remark.setText(zizhuCSG.Property);

		// 附属详细信息
		jiaoyishang_code = (TextView) view.findViewById(R.id.jiaoyishang_code);
		jiaoyishang_name = (TextView) view.findViewById(R.id.jiaoyishang_name);
		jiaoyishang_mobile = (TextView) view.findViewById(R.id.mobile);
		jiaoyishang_site = (TextView) view.findViewById(R.id.jiaoyishang_site);

		// 显示详细信息
		jiaoyishang_code.setText(zizhuCSG.cust_no);
		jiaoyishang_name.setText(zizhuCSG.cust_name);
		jiaoyishang_mobile.setText(zizhuCSG.tel);
		jiaoyishang_site.setText(zizhuCSG.cust_address);

		// The picture area appears only on the sell side, and the reply to sendQueryMyApplyPIC
		// returns through onSelfOrderListReady.
		if (zizhuCSG.buyorsell.equals("1")) {
			tp.setVisibility(View.GONE);
		} else {
			tp.setVisibility(View.VISIBLE);
			FutureTradeService.sendQueryMyApplyPIC(zizhuCSG.order_id);
		}
		zhaipai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty, non-numeric or out-of-range input is rejected before anything is sent.
				if (zhaipai_number.getText().toString().equals("")) {
					Toast.makeText(context, "请输入摘牌数量", Toast.LENGTH_SHORT)
							.show();
				} else if (!need_no_bill.isChecked()
						&& fapiao_taitou.getText().toString().equals("")) {
					Toast.makeText(context, "请填写发票抬头", Toast.LENGTH_SHORT)
							.show();
				} else {
					int qtt;
					try {
						qtt = Integer.parseInt(zhaipai_number.getText().toString());
					} catch (NumberFormatException e) {
						Toast.makeText(context, "请输入摘牌数量", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					UIHelper.showLoadingDialog(context);
					// The entered quantity is multiplied back by getTrans_Cft, e.g. 5 × 10 sends
					// "50"; the invoice flag is "0" when no-invoice is checked, otherwise "1". The
					// loading dialog is closed in onZhaipaiApplyReady.
					FutureTradeService.sendSelf_apply(zizhuCSG.order_id, (qtt *
							TradeFinanceHelper.getTrans_Cft(zizhuCSG.contract_id)) + "", "127.0.0.1",
							need_no_bill.isChecked() ? "0" : "1", fapiao_taitou
									.getText().toString());
				}
			}
		});

		shop_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shopInfoDialog();
			}
		});

	}

	Context context;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the view, so
	 * replies from the service touch widgets on that thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(context, applyResult, Toast.LENGTH_SHORT).show();
				break;
			case REFSH:
				// If decoding fails, pic is null and the image is cleared.
				Bitmap pic = decodeImg((String) msg.obj);
				Log.e("pic", pic + "");
				upload_image.setImageBitmap(pic);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Static scratch buffer shared by all instances; it is reset to null after each decode.
	 */
	static byte[] imgByte = null;

	@SuppressLint("NewApi")
	public static Bitmap decodeImg(String base64) {
		InputStream imgStream = null;
		Bitmap bitmap = null;
		try {
			imgByte = Base64.decode(base64, Base64.DEFAULT);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 8;
			imgStream = new ByteArrayInputStream(imgByte);
			SoftReference<Bitmap> reference = new SoftReference<Bitmap>(
					BitmapFactory.decodeStream(imgStream, null, options));
			bitmap = reference.get();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (imgByte != null) {
				imgByte = null;
			}
			if (imgStream != null) {
				try {
					imgStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	@Override
	public void onSelfOrderListReady(String message) {
		// Only replies that start with the current order_id are handled; the reply must split on
		// "><" into exactly two parts, and the second part is passed to the handler as the Base64
		// picture.
		if (message.startsWith(zizhuCSG.order_id)) {
			String[] datas = message.split("><");
			if (upload_image != null) {
				if (datas.length == 2) {
					Message msg = handler.obtainMessage();
					msg.what = REFSH;
					msg.obj = datas[1];
					handler.sendMessage(msg);
				}
			}
		}

	}

	@Override
	public void onZhaipaiApplyReady(String message) {
		UIHelper.closeLoadingDialog();
		applyResult = message;
		handler.sendEmptyMessage(1);
		if (applyResult.contains("成功")) {
			kick.kick();
		}
	}

	/**
	 * The layout must be added before init, because init looks up every widget inside view.
	 */
	public void setupViews() {
		addView(view);
		init();
	}

}
