/*
 * Shows the logged-in client's pending orders, which are kept in the local SQLite file
 * "prepareOrder.db". The user can mark every row, delete the checked rows, or send the checked
 * rows as trade orders. Building the view runs setupViews, which reads the client id, clears stale
 * rows through deleteOld, loads rows with getData and hands the list to the adapter. After a
 * delete or an order, onOrderChanged reloads the list from the database and gives it to the
 * adapter. A market status containing "60" also wipes the client's rows and reloads.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.db.MyDatabaseHelper;
import com.cyveno.android.ssefc2.quotes.model.ContractInfoHelper;
import com.cyveno.android.ssefc2.quotes.ui.PreparedCommission;
import com.cyveno.android.ssefc2.quotes.ui.PreparedCommissionAdapter;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IMarketStatusListener;
import com.cyveno.android.ssefc2.trade.agent.TradeSequenceGenerator;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeOrder;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * 描述：预挂单界面
 * 
 */
public class TradePreparedCommissionView extends TradeBaseView implements IOrderChanged,IMarketStatusListener {

	Handler handler;
	ListView lv;
	PreparedCommissionAdapter adapter;
	ImageView all;
	Button delete, order;
	Context context;
	/**
	 * getData replaces this Vector on every call, so the adapter is handed the new object after
	 * each reload.
	 */
	public Vector<PreparedCommission> list;

	/**
	 * getData builds a new helper on every reload, so this reference changes after the first load.
	 */
	MyDatabaseHelper dbHelper;

	String client_id;
	/**
	 * Shared by every instance, so sequence numbers continue across views when order local ids are
	 * built.
	 */
	private static TradeSequenceGenerator generator = TradeSequenceGenerator.getInstance();

	/**
	 * Handed to the adapter, which fills it.
	 */
	ArrayList<View> mArrayListMovable = new ArrayList<View>();

	private TextView loadTextView = null;

	private com.cyveno.android.ssefc2.Hscroll.ScrollListView scrollListView;

	String[] moveHeader = { "", "报价类型", "合同信息", "基准合约", "买/卖", "价格类型", "委托价", "升贴水", "数量", };

	ProgressDialog waitProgressDialog = null;

	/**
	 * The context and dbHelper must be set before setupViews, because deleteOld and getData both
	 * use them.
	 */
	public TradePreparedCommissionView(Context context, Handler handler) {
		super(context);
		this.handler = handler;
		this.context = context;
		FutureTradeService.addIMarketStatusListener(this);
		dbHelper = new MyDatabaseHelper(context, "prepareOrder.db", null, 1);
		setupViews();
	}

	/**
	 * 获取下单信息
	 */
	private FutureTradeOrder getTradeInfo(PreparedCommission preCom) {
		FutureTradeOrder order = new FutureTradeOrder();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		order.setORDER_LOCAL_ID(df.format(new Date()) + generator.getTradeOrderSeq());
		order.setClientID(preCom.getClientId());
		order.setContractID(preCom.getContractId());
		order.setContractNo(preCom.getContractNo());
		order.setBuyOrSell(preCom.getBuyOrSell());
		order.setOffsetFlag(offset_flag);
		order.setStopPrice(0.0);
		order.setIsDeposit(trade_IsDeposit_flag);
		order.setTradeClass("12"); // 12 上手资金代报
		order.setTradeType("1"); // 委托
		order.setOrderType("2"); // 2-组合加部分委托
		order.setOrderPriceType(preCom.getOrderPriceType());
		order.setOrderQtt(preCom.getCount() * TradeFinanceHelper.getTrans_Cft(preCom.getContractId()));
		order.setOperatorNo(FutureTradeData.getFutureTradeDataInstance().getFutureTradeUser().getUserName());
		int moneyUnit = ContractInfoHelper.getMoneyUnit(preCom
				.getContractNo());

		order.setOrderIP("127.0.0.1");
		if (preCom.getOrderPriceType().equals(
				TradeCommissionView.FLOAT_TYPE)) {
			order.setPriceType(preCom.getPriceType());
			order.setbContractNo(preCom.getBaseContractNo());
			order.setInitPrice(TradeFinanceHelper.mul(preCom.getShenTieShui(), moneyUnit));
		} else {
			order.setOrderPrice(TradeFinanceHelper.mul(preCom.getOrderPrice(), moneyUnit));
		}
		return order;
	}

	/**
	 * These field initializers run before the constructor body, so getTradeInfo sees "1" even
	 * though the fields are declared below it.
	 */
	private String offset_flag = "1";
	private String trade_IsDeposit_flag = "1";

	/**
	 * The buttons are found through this view, so this must run only after setupViews has added
	 * the inflated layout.
	 */
	private void initEvents(final View v) {
		all = (ImageView) this.findViewById(R.id.all);
		delete = (Button) this.findViewById(R.id.delete);
		order = (Button) this.findViewById(R.id.order);

		all.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Select-all only ever sets checked to true; it never clears a check.
				for (PreparedCommission preCom : list) {
					preCom.setChecked(true);
				}
				adapter.list = list;
				adapter.notifyDataSetChanged();
			}
		});
		delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This first scan only decides whether to open the dialog. The dialog's handler
				// scans the list again when the user confirms.
				boolean hasDel = false;
				for (PreparedCommission preCom : list) {
					Boolean checked = preCom.getChecked();
					if (checked) {
						hasDel = true;
						break;
					}
				}
				if (!hasDel) {
					Toast.makeText(context, "请先选择再删除", Toast.LENGTH_SHORT).show();
				} else {
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setMessage("确认删除选中的项吗？");
					dialog.setTitle("删除确认");
					dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							boolean hasSel = false;
							int i = 0;
							for (PreparedCommission preCom : list) {
								Boolean checked = preCom.getChecked();
								if (checked) {
									hasSel = true;
									if (deleteById(preCom.getId())) {
										// The count includes only rows whose delete raised no
										// SQLException. For example, three checked rows deleted
										// cleanly give "删除3项".
										i++;
									}
								}
							}
							if (!hasSel) {
								Toast.makeText(context, "请选择要删除的项！", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(context, "删除" + i + "项！", Toast.LENGTH_SHORT).show();
								// Reloading rebuilds the list objects from the database, so the
								// deleted rows disappear.
								onOrderChanged();
							}
						}
					});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();

				}
			}
		});
		order.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean hasSel = false;
				for (PreparedCommission preCom : list) {
					Boolean checked = preCom.getChecked();
					if (checked) {
						hasSel = true;
						break;
					}
				}
				if (!hasSel) {
					Toast.makeText(context, "请先选择再下单", Toast.LENGTH_SHORT).show();
				} else {
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setMessage("确认将所选中项下单？");
					dialog.setTitle("下单确认");
					dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							boolean hasSel = false;
							for (PreparedCommission preCom : list) {
								Boolean checked = preCom.getChecked();
								if (checked) {
									hasSel = true;
									// Each checked row is sent without waiting for a result, and
									// its stored row is deleted straight after.
									order(preCom);
									deleteById(preCom.getId());
								}
							}
							if (!hasSel) {
								Toast.makeText(context, "请选择要下单的项！", Toast.LENGTH_SHORT).show();
							}
							// The list is reloaded even when nothing was checked at confirm time.
							onOrderChanged();
						}
					});
					dialog.setNegativeButton("取消", null);
					// The dialog is kept in TradeActivity's static field as well as being shown.
					TradeActivity.dialog = dialog.create();
					TradeActivity.dialog.show();
				}
			}
		});

	}

	private void order(PreparedCommission preCom) {
		FutureTradeService.sendTradeOrderAsny(getTradeInfo(preCom));
	}

	/**
	 * The steps run in a set order: client_id must be read before deleteOld and getData filter on
	 * it, and getData must fill list before the adapter is built on it.
	 */
	private void setupViews() {
		View v = LayoutInflater.from(context).inflate(R.layout.prepared_commission_view, null);
		v.setBackgroundColor(Color.parseColor("#383838"));
		this.addView(v);

		scrollListView = (com.cyveno.android.ssefc2.Hscroll.ScrollListView) v.findViewById(R.id.listView);
		scrollListView.FLAG = "TradePreparedCommissionView";
		client_id = FutureTradeData.getFutureTradeDataInstance().getFutureTradeLoginAccout().getAssociator_no();
		deleteOld();
		getData();

		adapter = new PreparedCommissionAdapter(context,
				mArrayListMovable, list);
		scrollListView.initView(R.layout.pre_item, adapter);

		initEvents(v);

	}

	/**
	 * 获取两个日期之间的天数差
	 * 
	 * @param currentDate
	 *            当前时间
	 * @param newCalendar
	 *            定义的给定时间
	 * @return
	 * @throws ParseException
	 */
	public int daysBetween(Date currentDate, Date newCalendar)
			throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date1 = sdf.parse(sdf.format(currentDate));
		Date date2 = sdf.parse(sdf.format(newCalendar));
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		long time1 = cal1.getTimeInMillis();
		cal1.setTime(date2);
		long time2 = cal1.getTimeInMillis();
		long between_days = (time2 - time1) / (1000 * 3600 * 24);
		return Integer.parseInt(String.valueOf(between_days));

	}

	/**
	 * Removes every stored row of the current client. It returns false only when SQLException is
	 * thrown.
	 */
	boolean deleteALL() {
		boolean flag = false;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL("delete  from prepareOrder where clientId=?", new Object[] { String.valueOf(client_id) });
			flag = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 通过ID删除本地数据
	 */
	boolean deleteById(int id) {
		boolean flag = false;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL("delete  from prepareOrder where clientId=? and id=" + id, new Object[] { String.valueOf(client_id) });
			flag = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 删除过期的预挂单，使用sharepreference来存储时间
	 */
	void deleteOld() {
		try {
			SharedPreferences sp = context.getSharedPreferences("prepareOrder", context.MODE_PRIVATE);
			String oldDateStr = sp.getString("date", null);

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

			Date current = new Date();
			Date oldDate;

			int betweens;
			if (oldDateStr == null || oldDateStr.equals("")) {
				sp.edit().putString("date", sdf.format(current)).commit();
			} else {
				oldDate = sdf.parse(oldDateStr);
				betweens = daysBetween(oldDate, current);
				if (betweens > 0) {
					deleteALL();
					sp.edit().putString("date", sdf.format(current)).commit();
				}
			}
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Loads the client's rows with the highest id first into a new Vector, which is both stored in
	 * list and returned. Any exception is logged and the rows read so far are returned.
	 */
	Vector<PreparedCommission> getData() {
		list = new Vector<PreparedCommission>();
		try {
			dbHelper = new MyDatabaseHelper(context, "prepareOrder.db", null, 1);
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from prepareOrder where clientId=? order by id desc",
					new String[] { String.valueOf(client_id) });
			while (cursor.moveToNext()) {
				// Columns are read by their place in the table (MyDatabaseHelper.CREATE_TB).
				int id = cursor.getInt(0);
				String clientId = cursor.getString(10);
				String contractId = cursor.getString(2);
				String contractNo = cursor.getString(3);
				String buyOrSell = cursor.getString(5);
				String orderPriceType = cursor.getString(1);
				String baseContractNo = cursor.getString(4);
				Double orderPrice = cursor.getDouble(9);
				Double shenTieShui = cursor.getDouble(8);
				Double stopPrice = cursor.getDouble(7);
				String priceType = cursor.getString(6);
				int count = cursor.getInt(11);
				PreparedCommission preCom = new PreparedCommission(id, clientId, contractId, contractNo, buyOrSell, orderPriceType, baseContractNo,
						orderPrice, shenTieShui, stopPrice, priceType, count);
				list.add(preCom);
			}
		} catch (Exception e) {
			Log.i("db", e.getMessage());
		}
		return list;
	}

	@Override
	public void onOrderChanged() {
		adapter.list = getData();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onStatusChange(String status) {
		// Any status string containing "60" clears all of this client's stored rows and refreshes
		// the display.
		if(status.contains("60")){
			deleteALL();
			onOrderChanged();
		}
	}

}
