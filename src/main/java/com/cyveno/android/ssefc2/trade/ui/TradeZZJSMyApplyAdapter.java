/*
 * Binds ZiZhuCSG entries to zzjs_myapply_item rows that show the contract, the side, the converted
 * quantity, the prices, a status label and the time. Every row gets a long press that asks for
 * confirmation and then sends a cancel request for its entry through FutureTradeService, and a tap
 * that passes the row position to the IClick given to the constructor. setJsList only swaps the
 * reference, so callers must call notifyDataSetChanged afterwards.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeJsQuery;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import com.cyveno.android.ssefc2.trade.mode.ZiZhuCSG;

import java.util.ArrayList;
import java.util.Vector;

public class TradeZZJSMyApplyAdapter extends BaseAdapter {
	ArrayList<ZiZhuCSG> jsList = new ArrayList<ZiZhuCSG>();
	/**
	 * Receives tapped positions; it must be non-null before any row is tapped.
	 */
	IClick clickListener;
	Context context;

	Vector<FutureTradeContract> contractList;

	public TradeZZJSMyApplyAdapter( ArrayList<ZiZhuCSG> jsList2,
			Context context, IClick clickListener) {
		this.clickListener = clickListener;
		this.jsList = jsList2;
		this.context = context;

	}

	/**
	 * 获取合约
	 * 
	 * @param jsq
	 * @return
	 */
	private FutureTradeContract getContract(FutureTradeJsQuery jsq) {
		// Linear scan comparing contract ids with equals; the first match wins, and null is
		// returned when none matches.
		for (FutureTradeContract contract : this.contractList) {
			if (contract.getContractId().equals(jsq.getContract_id())) {
				return contract;
			}
		}
		return null;
	}

	/**
	 * Unlike the center adapter, nothing here catches parse errors: a non-numeric order_qtt,
	 * order_price or float_price throws NumberFormatException out of getView. The quantity uses
	 * integer division by getTrans_Cft, and prices are divided by 100.0, so order_price "1234"
	 * shows 12.34.
	 */
	private void getView(ZiZhuCSG mzjGzItem, View v) {

		((TextView) v.findViewById(R.id.heyue_code))
				.setText(mzjGzItem.contract_no);
		((TextView) v.findViewById(R.id.buyorsell)).setText(mzjGzItem.buyorsell
				.equals("1") ? "买入" : "卖出");
		//数量换算
		((TextView) v.findViewById(R.id.guapai_number))
		.setText(String.valueOf(Integer.parseInt(mzjGzItem.order_qtt)/TradeFinanceHelper.getTrans_Cft(mzjGzItem.contract_id)));
		((TextView) v.findViewById(R.id.price)).setText(String
				.valueOf(Double.parseDouble(mzjGzItem.order_price) / 100.0));
		((TextView) v.findViewById(R.id.floating_price)).setText(String
				.valueOf(Double.parseDouble(mzjGzItem.float_price) / 100.0));

		TextView status = (TextView) v.findViewById(R.id.status);
		// Codes "1" to "5" map to labels, and any other code is shown as the raw string; a null
		// status throws on equals.
		String sttr = mzjGzItem.status;
		if (sttr.equals("1")) {
			sttr = "申报";
		} else if (sttr.equals("2")) {
			sttr = "部分匹配";
		} else if (sttr.equals("3")) {
			sttr = "全部匹配";
		} else if (sttr.equals("4")) {
			sttr = "撤单";
		} else if (sttr.equals("5")) {
			sttr = "部分匹配已撤";
		}
		status.setText(sttr);
		((TextView) v.findViewById(R.id.apply_time))
				.setText(mzjGzItem.order_time);
	}

	@Override
	public int getCount() {

		// The count follows whichever list is current, including one swapped in by setJsList.
		return jsList.size();
	}

	@Override
	public Object getItem(int position) {

		// position must be within the list; ArrayList.get throws IndexOutOfBoundsException
		// otherwise.
		return jsList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids move whenever the list changes.
		return position;
	}

	/**
	 * Returns the live list rather than a copy.
	 */
	public ArrayList<ZiZhuCSG> getJsList() {
		return jsList;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ZiZhuCSG mzjGzItem = (ZiZhuCSG) getItem(position);
		View rowView = convertView;

		if (rowView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			rowView = inflater.inflate(R.layout.zzjs_myapply_item, null);
		}
		getView(mzjGzItem, rowView);
		// Both listeners are set again on every bind, so a recycled row drops the listeners of the
		// item it showed before.
		rowView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				new AlertDialog.Builder(context)
						.setTitle("撤销确认")
						.setMessage("确认撤销该申报？")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// The item bound to the row when it was pressed is
										// cancelled, even if the list was replaced meanwhile.
										FutureTradeService
												.sendCancelZZJ_SApplyMSG(mzjGzItem);
									}
								}).setNegativeButton("取消", null).create()
						.show();
				// Returning true consumes the long press, so the row's click listener does not
				// also fire.
				return true;
			}
		});

		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// position is the final parameter captured at bind time, which stays correct
				// because the listener is replaced on every bind.
				clickListener.onClick(position);

			}
		});

		return rowView;
	}

	public void setJsList(ArrayList<ZiZhuCSG> jsList) {
		this.jsList = jsList;
	}

	/**
	 * Callback for row taps; it receives the adapter position of the tapped row.
	 */
	public interface IClick {
		void onClick(int position);
	}

}
