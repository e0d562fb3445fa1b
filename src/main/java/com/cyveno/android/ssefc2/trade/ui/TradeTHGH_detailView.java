/*
 * Shows one pick-up/transfer record in a dialog built from the thgh layout, either read-only or as
 * an editable application form. setupViews fills the form from the TradeTHGH record. When the
 * apply button is pressed, OrderListener checks the quantities, names, ID numbers and phone, then
 * sends a new TradeTHGH through FutureTradeService. The view registers with FutureTradeService as
 * a query listener, and query callbacks and result messages go through the handler, so list
 * refreshes and toasts run on the handler's thread. Context and thgh must be set before setupViews
 * runs, because it reads both.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.ITradeTHGHQueryListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.TradeTHGH;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TradeTHGH_detailView extends TradeBaseView implements
		ITradeTHGHQueryListener {

	public TradeTHGH_detailView(Context context) {
		super(context);
		this.context = context;
		waitProgressDialog = new ProgressDialog(context);
		setupViews();
		FutureTradeService.addITHGHQueryListeners(this);
		onShow();
	}

	public TradeTHGH_detailView(Context context, Activity ac,
			Handler tradehandler, TradeTHGH tradetHGH) {
		// Assigns the record, activity and handler before setupViews, which reads thgh to fill the
		// form, then registers for query callbacks; onShow has an empty body.
		super(context);
		this.context = context;
		waitProgressDialog = new ProgressDialog(context);
		this.activity = ac;
		this.trade_handler = tradehandler;
		this.thgh = tradetHGH;
		setupViews();
		FutureTradeService.addITHGHQueryListeners(this);
		onShow();
	}

	/**
	 * Holds the last list read from FutureTradeData on an UPDATE message; each UPDATE replaces it
	 * rather than merging.
	 */
	Vector<TradeTHGH> List = new Vector<TradeTHGH>();

	/**
	 * Copies the vector into a new ArrayList in the same order, because update takes an ArrayList.
	 */
	private ArrayList<TradeTHGH> getList(Vector<TradeTHGH> t) {
		ArrayList<TradeTHGH> tr = new ArrayList<TradeTHGH>();
		for (TradeTHGH t1 : t) {
			tr.add(t1);
		}
		return tr;
	}

	Context context;
	Activity activity;
	ProgressDialog waitProgressDialog;
	Handler trade_handler;
	TradeTHGH thgh;
	TradeTHGHAdapter adapter;

	EditText thl;
	EditText ghl;
	EditText thr22, thr, sfzh2, sfzh;
	EditText ch, bz, dh;
	TextView dw;

	private void setupViews() {

		View view = LayoutInflater.from(context).inflate(R.layout.thgh, null);
		addView(view);
		dw = (TextView) view.findViewById(R.id.dw);
		String accout = FutureTradeData.getFutureTradeDataInstance()
				.getFutureTradeLoginAccout().getAssociator_fullname();
		dw.setText(accout);
		thl = (EditText) view.findViewById(R.id.thl);
		ghl = (EditText) view.findViewById(R.id.ghl);
		thr = (EditText) view.findViewById(R.id.thr);
		thr22 = (EditText) view.findViewById(R.id.thr22);
		sfzh = (EditText) view.findViewById(R.id.sfzh);
		sfzh2 = (EditText) view.findViewById(R.id.sfzh2);
		dh = (EditText) view.findViewById(R.id.dh);
		ch = (EditText) view.findViewById(R.id.ch);
		bz = (EditText) view.findViewById(R.id.bz);

		ch.setText(thgh.getCar_no());
		dh.setText(thgh.getTelephone_no());
		// Two pick-up persons are stored in one string joined by '#': "A#B" puts A in thr and B in
		// thr22, and any part after a second '#' is not shown; OrderListener joins them back the
		// same way.
		String th = thgh.getTake_user();
		Log.e("thgh", th);
		if (!th.contains("#")) {
			thr.setText(thgh.getTake_user());
		} else {
			String[] tt = th.split("#");
			thr.setText(tt[0]);
			((EditText) view.findViewById(R.id.thr22)).setText(tt[1]);
		}

		// The ID numbers use the same '#' convention as the names.
		String sfz = thgh.getId_cardno();
		if (!sfz.contains("#")) {
			sfzh.setText(sfz);
		} else {
			String[] ss = sfz.split("#");
			sfzh.setText(ss[0]);
			sfzh2.setText(ss[1]);
		}

		ghl.setText(thgh.getTransfer_qtt());
		thl.setText(thgh.getTake_qtt());
		bz.setText(thgh.getRemark());

		// The form is read-only when carry_no and carry_id are both non-empty and carry_id parses
		// above zero, e.g. carry_id "12"; every field then loses its key listener and the dialog
		// offers only a return button, otherwise it gets an apply button wired to OrderListener.
		if (!((thgh.getCarry_no().equals("") || thgh.getCarry_id().equals(""))
				|| Integer.parseInt(thgh.getCarry_id()) <= 0)) {
			thl.setKeyListener(null);
			ghl.setKeyListener(null);
			thr.setKeyListener(null);
			thr22.setKeyListener(null);
			sfzh.setKeyListener(null);
			sfzh2.setKeyListener(null);
			dh.setKeyListener(null);
			ch.setKeyListener(null);
			bz.setKeyListener(null);
			new AlertDialog.Builder(context).setView(view)
					.setNegativeButton("返  回", null).show();
		} else
			new AlertDialog.Builder(context).setView(view)
					.setPositiveButton("申  请", new OrderListener(view, thgh))
					.setNegativeButton("取  消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// mark the dialog as showing so that it is allowed to close
							try {
								// Reflection sets the private mShowing field declared in the
								// dialog's superclass; if that lookup fails, the dialog is
								// dismissed directly.
								Field field = arg0.getClass().getSuperclass()
										.getDeclaredField("mShowing");
								field.setAccessible(true);
								field.set(arg0, true);
							} catch (Exception e) {
								e.printStackTrace();
								arg0.dismiss();
							}
						}
					}).show();
	}

	/**
	 * Runs when the apply button is pressed: it checks the form and, if every check passes, builds
	 * and sends the application, reading the enclosing view's EditTexts and context directly.
	 */
	class OrderListener implements DialogInterface.OnClickListener {
		View layout;
		TradeTHGH thgh;

		OrderListener(View layout, TradeTHGH thgh) {
			this.layout = layout;
			this.thgh = thgh;
		}

		@Override
		public void onClick(DialogInterface arg0, int which) {
			// flag turns false at the first failed check, and each later check also needs flag, so
			// only the first problem is toasted.
			boolean flag = true;
			// qtt is the deliverable quantity; below 1, nothing can be applied for.
			int qtt = Integer.parseInt(thgh.getQtt());
			if (qtt < 1) {
				flag = false;
				Toast.makeText(context, "可交收数量为0", Toast.LENGTH_SHORT).show();
			}
			// Match status "1" (delivery not confirmed) and "3" (delayed delivery) both block the
			// application.
			String jsd_state = thgh.getMatch_status();
			if (jsd_state.equals("1") && flag) {
				flag = false;
				Toast.makeText(context, "交收未确认", Toast.LENGTH_SHORT).show();
			}
			if (jsd_state.equals("3") && flag) {
				flag = false;
				Toast.makeText(context, "延迟交收，不能提货/过户", Toast.LENGTH_SHORT).show();
			}
			// An empty or unparsable quantity field counts as 0, so a blank pick-up field with a
			// transfer amount counts as a pure transfer.
			int th_qtt = 0;
			try {
				th_qtt = Integer.parseInt(thl.getText().toString());
			} catch (NumberFormatException e) {
			}
			int gh_qtt = 0;
			try {
				gh_qtt = Integer.parseInt(ghl.getText().toString());
			} catch (NumberFormatException e) {
			}
			// a pure transfer skips the pick-up person checks
			if (gh_qtt > 0 && th_qtt == 0) {

			} else {
				// Example: with qtt 10, pick-up 6 and transfer 4 pass, while pick-up 6 and
				// transfer 3 fail; a pure transfer skips this sum check as well.
				if ((th_qtt + gh_qtt) != qtt && flag) {
					flag = false;
					Toast.makeText(context, "提货数量+过户数量必须等于交收量", Toast.LENGTH_SHORT).show();

				}
				String thr_name = thr.getText().toString();
				if (thr_name.equals("") && flag) {
					flag = false;
					Toast.makeText(context, "提货人1姓名不能为空", Toast.LENGTH_SHORT).show();
				}
				if (thr_name.length() > 50 && flag) {
					flag = false;
					Toast.makeText(context, "提货人名长度最多为50个字符", Toast.LENGTH_SHORT).show();
				}
				String sfz = sfzh.getText().toString();
				// Accepts 15 or 18 characters: a leading 1-9, then 13 or 16 digits, then a digit
				// or x/X.
				Pattern p = Pattern
						.compile("^[1-9](\\d{16}|\\d{13})[0-9xX]$");
				Matcher m = p.matcher(sfz);
				if (!m.matches() && flag) {
					flag = false;
					Toast.makeText(context, "请输入正确的15位或者18位身份证号码", Toast.LENGTH_SHORT).show();

				}

				String tel = dh.getText().toString();
				// Accepts eleven digits, or a 7-8 digit number with an optional 3-4 digit area
				// code and dash in front and an optional dash and 1-4 digit extension after it,
				// e.g. 0123-1234567-12.
				p = Pattern
						.compile("((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)");
				m = p.matcher(tel);
				if (!m.matches() && flag) {
					flag = false;
					Toast.makeText(context, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();

				}
			}
			if (!flag) {
				// keep the dialog open so the input can be corrected
				try {
					// Setting mShowing to false makes the dialog treat itself as not showing, so
					// the dismiss that follows the button click leaves it on screen.
					Field field = arg0.getClass().getSuperclass()
							.getDeclaredField("mShowing");

					field.setAccessible(true);
					field.set(arg0, false);
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Rejoins the second name and ID with '#', matching how setupViews split them; an
			// empty second field leaves the first value as it is.
			String thren = thr.getText().toString();
			if (!thr22.getText().toString().equals(""))
				thren += "#" + thr22.getText().toString();

			String sfzhen = sfzh.getText().toString();
			if (!sfzh2.getText().toString().equals(""))
				sfzhen += "#" + sfzh2.getText().toString();

			String dhen = dh.getText().toString();
			String chen = ch.getText().toString();
			String bzen = bz.getText().toString();
			// Delivery way, written onto the shared thgh record: "1" when only picking up (also
			// when both quantities are 0), "2" when only transferring, "3" when both are non-zero.
			if (gh_qtt == 0)
				thgh.setCsg_way("1");
			else if (th_qtt == 0)
				thgh.setCsg_way("2");
			else
				thgh.setCsg_way("3");
			// Today's date, formatted as yyyyMMdd, goes with the application.
			String s1 = new SimpleDateFormat("yyyyMMdd").format(new Date());
			TradeTHGH f = new TradeTHGH(thgh.getCarry_id(),
					thgh.getCar_no(), thgh.getContract_id(),
					thgh.getCar_no(), thgh.getMatching_id(),
					thgh.getMatching_no(),
					thgh.getGoods_class_name(), thgh.getGoods_name(),
					thgh.getWarehouse_name(), th_qtt + "", gh_qtt + "",
					thren, sfzhen, dhen, chen, s1, bzen, thgh.getCsg_way(),
					"", "", "", "");
			Toast.makeText(context, "申请中...", Toast.LENGTH_SHORT).show();
			// This class reacts to the outcome only through handler messages 2 and 3.
			FutureTradeService.sendTradeTHGH(f);

		}
	}

	/**
	 * Called by FutureTradeService with query results; it only posts UPDATE, so the list is read
	 * and the adapter changed on the handler's thread.
	 */
	@Override
	public void onQueryReady() {
		handler.sendEmptyMessage(1);
	}

	static final int UPDATE = 1;
	static final int APPLICATED = 2;
	static final int FAIL = 3;

	/**
	 * Built with the no-argument constructor, so messages run on the looper of the thread that
	 * created this view.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String content = null;
			switch (msg.what) {
			// Refreshes from the shared FutureTradeData list and hides the wait dialog if it is
			// showing.
			case UPDATE:
				List = FutureTradeData.getFutureTradeDataInstance()
						.getTradeTHGHList();
				update(getList(List));
				if (waitProgressDialog != null && waitProgressDialog.isShowing()) {
					waitProgressDialog.dismiss();
				}
				break;
			// msg.obj must be a String; after it is shown, a new query is sent through
			// FutureTradeService.
			case APPLICATED:
				content = (String) msg.obj;
				Toast.makeText(TradeTHGH_detailView.this.context, content,
						Toast.LENGTH_SHORT).show();
				FutureTradeService.sendTradeJsQuery("", "", "", "", "", "");
				break;
			case FAIL:
				Toast.makeText(TradeTHGH_detailView.this.context, "申请失败",
						Toast.LENGTH_SHORT).show();
				break;

			}
		}
	};

	@Override
	public void onShow() {

	}

	/**
	 * Does nothing while adapter is null; otherwise it swaps the adapter's list and redraws.
	 */
	public void update(ArrayList<TradeTHGH> s) {
		if (adapter == null)
			return;
		adapter.setJsList(s);
		adapter.notifyDataSetChanged();
	}

}
