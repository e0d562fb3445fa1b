/*
 * Shows the details of one consignment application picked in TradeZZJSMyApplyView. setupViews
 * copies that class's static zizhuCSG and writes its fields into the inflated layout. For sell
 * applications it also asks FutureTradeService for the application's picture. The reply reaches
 * onSelfOrderListReady, which passes the Base64 text to handler, so decodeImg and the ImageView
 * update run on the looper the view was built on. The shop_info button opens shopInfoDialog with
 * the counterparty fields.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.agent.ISelfOrderListListener;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import com.cyveno.android.ssefc2.trade.mode.ZiZhuCSG;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

public class TradeZZJSMyApplyDetailView extends TradeBaseView implements
		ISelfOrderListListener {

	Context context;
	private Activity activity;
	Handler trade_handler;
	View view;

	ImageView fund_faihui;
	ImageView fanhui;
	ImageView img;
	
	private static final int REFSH = 2;
	
	/**
	 * Copied from TradeZZJSMyApplyView.zizhuCSG on each setupViews run; onSelfOrderListReady and
	 * shopInfoDialog read it later, so they see the application last shown.
	 */
	private ZiZhuCSG zizhuCSG;

	public TradeZZJSMyApplyDetailView(Context context, Activity activity,
			Handler trade_handler) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.trade_handler = trade_handler;
		// Registered before setupViews can send a picture query, so the reply has a listener to
		// reach.
		FutureTradeService.addFutureSelfOrderListListener(this);
		view = LayoutInflater.from(context).inflate(
				R.layout.zzjs_myapply_detail_view, null);
		setupViews();
		addView(view);
	}

	/**
	 * This constructor inflates view before setupViews runs its findViewById calls on it.
	 */
	public TradeZZJSMyApplyDetailView(Context context, AttributeSet attrs) {
		// Unlike the other constructor, leaves activity and trade_handler unset and registers no
		// listener with FutureTradeService.
		super(context, attrs);
		this.context = context;
		view = LayoutInflater.from(context).inflate(
				R.layout.zzjs_myapply_detail_view, null);
		setupViews();
		addView(view);
	}

	@SuppressLint("NewApi")
	public static Bitmap decodeImg(String imgStr) {
		Bitmap localBitmap = null;
		InputStream input = null;
		byte[] mImgData = null;
		try {
			// Flag 0 is Base64.DEFAULT. Bad Base64 text throws and is caught below, so the method
			// returns null; decodeStream also gives null for bytes it cannot decode.
			mImgData = Base64.decode(imgStr, 0);
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// A sample size of 8 keeps one pixel in 8 along each side, so an 800 x 640 picture
			// decodes to 100 x 80, about 1/64 of the memory.
			opt.inSampleSize = 8;
			input = new ByteArrayInputStream(mImgData);
			SoftReference softRef = new SoftReference(BitmapFactory
					.decodeStream(input, null, opt));
			localBitmap = (Bitmap) softRef.get();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return localBitmap;
	}

	private void shopInfoDialog() {
		// A fresh dialog is built on each tap from the current zizhuCSG; its cancel button only
		// dismisses it.
		final AlertDialog tempDialog = new AlertDialog.Builder(context).create();
		View view = View.inflate(context, R.layout.zzjs_zhaipai_shopinfo_view,
				null);
		TextView dialogshopcode = (TextView) view
				.findViewById(R.id.jiaoyishang_code);
		TextView dialogshopname = (TextView) view
				.findViewById(R.id.jiaoyishang_name);
		TextView mobile = (TextView) view.findViewById(R.id.mobile);
		TextView site = (TextView) view.findViewById(R.id.jiaoyishang_site);

		dialogshopcode.setText(zizhuCSG.cust_no);
		dialogshopname.setText(zizhuCSG.cust_name);
		mobile.setText(zizhuCSG.tel);
		site.setText(zizhuCSG.cust_address);
		Button cancel = (Button) view.findViewById(R.id.cancel);
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				tempDialog.dismiss();
			}
		});
		tempDialog.setView(view, 0, 0, 0, 0);
		tempDialog.show();
	}

	/**
	 * Created while the view is constructed, so without a looper argument it posts to that
	 * thread's looper; other message kinds are ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFSH:
				String str = (String) msg.obj;
				// On a failed decode the bitmap is null, the log prints "null" and setImageBitmap
				// clears the picture.
				Bitmap bitmap = decodeImg(str);
				Log.e("pic", "" + bitmap);
				img.setImageBitmap(bitmap);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onSelfOrderListReady(String str) {
		// Only replies starting with the current order_id are taken. A reply is the order id,
		// "><", then the Base64 picture: for order 1001 the text "1001><" plus the picture splits
		// into exactly two parts; any other part count drops it.
		if (str.startsWith(zizhuCSG.order_id)) {

			String[] strs = str.split("><");
			if (img != null && strs.length == 2) {
				Message message = handler.obtainMessage();
				message.what = REFSH;
				message.obj = strs[1];
				handler.sendMessage(message);
			}
		}
	}

	@SuppressLint("NewApi")
	public void setupViews() {
		// The caller must set TradeZZJSMyApplyView.zizhuCSG first; if it is null, the first field
		// access below throws and the catch leaves every field unchanged.
		zizhuCSG = TradeZZJSMyApplyView.zizhuCSG;
		Button dialog = (Button) view.findViewById(R.id.shop_info);
		TextView contract_code = (TextView) view.findViewById(R.id.heyue_code);
		TextView goods_name = (TextView) view.findViewById(R.id.goods_name);
		TextView iwantWhat = (TextView) view.findViewById(R.id.buyorsell);
		TextView price = (TextView) view.findViewById(R.id.price);
		TextView final_price = (TextView) view.findViewById(R.id.final_price);
		TextView formula_price = (TextView) view
				.findViewById(R.id.floating_price);
		TextView guapai_number = (TextView) view
				.findViewById(R.id.guapai_number);
		TextView guapai_time = (TextView) view.findViewById(R.id.guapai_time);
		TextView fptt = (TextView) view.findViewById(R.id.fptt);
		EditText zhaipai_number = (EditText) view
				.findViewById(R.id.zhaipai_number);

		LinearLayout fp = (LinearLayout) view.findViewById(R.id.fp);
		LinearLayout fp2 = (LinearLayout) view.findViewById(R.id.fp2);
		LinearLayout sctp = (LinearLayout) view.findViewById(R.id.sctp);
		TextView is_bill_need = (TextView) view.findViewById(R.id.is_bill_need);
		TextView add_remark = (EditText) view.findViewById(R.id.add_remark);
		img = (ImageView) view.findViewById(R.id.img);

		// One try covers all fields, so a failing parse such as a non-numeric order_price skips
		// everything after it, including the shop_info click listener.
		try {
			contract_code.setText(zizhuCSG.contract_no);
			goods_name.setText(zizhuCSG.goods_name);
			iwantWhat.setText(zizhuCSG.buyorsell.equals("1") ? "买入" : "卖出");
			if (zizhuCSG.buyorsell.equals("1")) {
				fp.setVisibility(View.VISIBLE);
				fp2.setVisibility(View.VISIBLE);
			} else {
				fp.setVisibility(View.GONE);
				fp2.setVisibility(View.GONE);
			}

			// Prices are stored in hundredths: an order_price of "12345" shows as "123.45  元/手".
			price.setText((Double.parseDouble(zizhuCSG.order_price) / 100)
					+ "" + "  元/手");
			formula_price.setText(Double.parseDouble(zizhuCSG.float_price)
					/ 100 + "" + "  元/手");
			final_price.setText(Double.parseDouble(zizhuCSG.csg_price) / 100
					+ "" + "  元/手");
			// The shown count is order_qtt divided by the per-contract factor from
			// TradeFinanceHelper.getTrans_Cft.
			guapai_number.setText(Integer.parseInt(zizhuCSG.order_qtt)
					/ TradeFinanceHelper
							.getTrans_Cft(zizhuCSG.contract_id)
					+ "");
			guapai_time.setText(zizhuCSG.order_time);
			is_bill_need.setText(zizhuCSG.Is_invoice.equals("1") ? "是" : "否");
			if (zizhuCSG.Is_invoice.equals("1")) {
				fptt.setText(zizhuCSG.invoice_name);
			} else {
				fptt.setText("");
			}
			add_remark.setText(zizhuCSG.Property);
			TextView dialogshopcode = (TextView) view
					.findViewById(R.id.jiaoyishang_code);
			TextView dialogshopname = (TextView) view
					.findViewById(R.id.jiaoyishang_name);
			TextView mobile = (TextView) view.findViewById(R.id.mobile);
			TextView site = (TextView) view.findViewById(R.id.jiaoyishang_site);

			dialogshopcode.setText(zizhuCSG.cust_no);
			dialogshopname.setText(zizhuCSG.cust_name);
			mobile.setText(zizhuCSG.tel);
			site.setText(zizhuCSG.cust_address);
			// Buy applications hide the picture row. For others the picture is only requested here
			// and is set later through handler.
			if (zizhuCSG.buyorsell.equals("1")) {
				sctp.setVisibility(View.GONE);
			} else {
				FutureTradeService.sendQueryMyApplyPIC(zizhuCSG.order_id);
			}
			dialog.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					shopInfoDialog();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
