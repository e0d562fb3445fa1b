/*
 * A list adapter that shows order query rows. Each FutureTradeOrder in mItems becomes one
 * commission_query_view_items row. getView reuses or inflates a row, and initView fills every
 * field, turning status, side, offset, deposit and order-type codes into Chinese labels and
 * showing unknown codes as they are. Each distinct row view handed out is collected in the public
 * mArrayListMovable so other code can move those rows together. setmItems only swaps the backing
 * vector and does not call notifyDataSetChanged.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeOrder;
import com.cyveno.android.ssefc2.utils.UIHelper;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 委托查询Adapter
 * 
 */
public class TradeCommissionAdapter extends BaseAdapter {

	/**
	 * 在此将可以移动的View存放在集合中
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	private Context context;
	/**
	 * The constructor replaces this with the caller's vector, and list positions index directly
	 * into it.
	 */
	private Vector<FutureTradeOrder> mItems = new Vector<FutureTradeOrder>();

	// 初始化所有的委托查询元素
	private TextView orderQtt;
	private TextView leftQtt;
	private TextView cancelQtt;
	private TextView Status;
	private TextView order_no;
	private TextView cuotomerId;
	private TextView buyorsell;
	private TextView contract_no;
	private TextView commission_time;
	private TextView djcd;
	private TextView kp;
	private TextView commission_price;

	/**
	 * The vector is kept by reference, so changes the caller makes show up at the next getView.
	 */
	public TradeCommissionAdapter(Context context, Vector<FutureTradeOrder> mItems) {
		this.context = context;
		this.mItems = mItems;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {

		// A recycled row still holds the old text; initView overwrites each field it sets on every
		// call.
		if (convertView == null) {
			// 导入布局并赋值给convertview
			convertView = LayoutInflater.from(context).inflate(R.layout.commission_query_view_items, null);
		}

		// get throws ArrayIndexOutOfBoundsException if the vector shrank after the list last asked
		// getCount.
		initView(convertView, mItems.get(position));
		// 将滑动的元素加入
		if (!mArrayListMovable.contains(convertView))
			mArrayListMovable.add(convertView);

		return convertView;
	}

	private void initView(View convertView, FutureTradeOrder item) {

		((TextView) convertView.findViewById(R.id.operator_no)).setText(item.getOperatorNo());
		((TextView) convertView.findViewById(R.id.cancel_ac)).setText(item.getCancel_ac());
		((TextView) convertView.findViewById(R.id.cancel_time)).setText(item.getCancelTime());
		((TextView) convertView.findViewById(R.id.customer_id)).setText(item.getClientID());
		// These fields are reassigned on every initView call, so they only ever refer to the views
		// of the last row bound.
		order_no = (TextView) convertView.findViewById(R.id.order_no);
		commission_time = (TextView) convertView.findViewById(R.id.commission_time);
		contract_no = (TextView) convertView.findViewById(R.id.contract_no);
		buyorsell = (TextView) convertView.findViewById(R.id.buyorsell);
		kp = (TextView) convertView.findViewById(R.id.kp);
		djcd = (TextView) convertView.findViewById(R.id.djcd);
		commission_price = (TextView) convertView.findViewById(R.id.commission_price);
		orderQtt = (TextView) convertView.findViewById(R.id.OrderQtt);
		leftQtt = (TextView) convertView.findViewById(R.id.LeftQtt);
		cancelQtt = (TextView) convertView.findViewById(R.id.CancelQtt);
		Status = (TextView) convertView.findViewById(R.id.Status);

		String orderNo = item.getOrderNo();
		// orderTime must have at least 8 characters or substring throws
		// StringIndexOutOfBoundsException; "xx12:34:56" displays as "12:34:56".
		String orderTime = item.getOrderTime();

		// 只显示委托时间的最后8位
		String commissionTime = orderTime.substring(orderTime.length() - 8);
		order_no.setText(orderNo);
		commission_time.setText(commissionTime);

		// 保证显示两位点数(保证3230->3230.00)
		String tmpStr = String.format("%.2f", Double.valueOf(TradeUIHelper.formatPrice(item.getOrderPrice())));

		// Status codes "1" to "4" get labels, and any other code is shown unchanged.
		String s = item.getStatus();
		if (s.equals("1")) {
			s = "已申报";
		} else if (s.equals("2")) {
			s = "部分成交";
		} else if (s.equals("3")) {
			s = "全部成交";
		} else if (s.equals("4")) {
			s = "已撤单";
		}
		contract_no.setText(item.getContractNo());

		// Any side value other than "1" shows the sell label.
		buyorsell.setText((item.getBuyOrSell().equals("1") ? "买入" : "卖出"));

		String tmp = item.getOffsetFlag();
		// Codes "1" to "7" get labels, with "4" and "5" both mapping to the same close label;
		// other codes are shown raw.
		kp.setText(tmp.equals("1") ? "开仓" : tmp.equals("2") ? "平今" : tmp.equals("3") ? "平昨" : tmp.equals("4") ? "平仓" : tmp.equals("5") ? "平仓"
				: tmp.equals("6") ? "指定仓平仓" : tmp.equals("7") ? "强制平仓" : item.getOffsetFlag());

		// 单据类别
		djcd.setText((item.getIsDeposit().equals("1") ? "定金" : "仓单"));

		// tmpStr comes from formatPrice, parsed by Double.valueOf and formatted with %.2f in the
		// default locale. 3230 shows as "3230.00" and 3230.456 as "3230.46"; a non-numeric string
		// throws NumberFormatException.
		commission_price.setText(tmpStr);

		// 委托总量
		orderQtt.setText(String.valueOf(item.getOrderQtt()));
		leftQtt.setText(String.valueOf(item.getLeftQtt()));
		cancelQtt.setText(String.valueOf(item.getCancelQtt()));
		// s holds either the mapped label or the raw status code.
		Status.setText(s);

		TextView typeTv = ((TextView) convertView.findViewById(R.id.type));

		TextView startportTv = ((TextView) convertView.findViewById(R.id.startport));
		TextView endportTv = ((TextView) convertView.findViewById(R.id.endport));

		// Both ports are derived by UIHelper.getport from the contract number, with selector 1 for
		// the start field and 2 for the end field.
		startportTv.setText(UIHelper.getport(item.getContractNo(), 1));
		endportTv.setText(UIHelper.getport(item.getContractNo(), 2));

		// Order-type codes "1" through "9" each get a label; anything else shows the raw code.
		if (item.getOrderType().equals("1")) {
			typeTv.setText("普通交易");
		} else if (item.getOrderType().equals("2")) {
			typeTv.setText("对开仓");
		} else if (item.getOrderType().equals("3")) {
			typeTv.setText("强制平仓");
		} else if (item.getOrderType().equals("4")) {
			typeTv.setText("强制减仓");
		} else if (item.getOrderType().equals("5")) {
			typeTv.setText("协议转让");
		} else if (item.getOrderType().equals("6")) {
			typeTv.setText("协议清仓");
		} else if (item.getOrderType().equals("7")) {
			typeTv.setText("协议移仓");
		} else if (item.getOrderType().equals("8")) {
			typeTv.setText("风险度强平");
		} else if (item.getOrderType().equals("9")) {
			typeTv.setText("交收价试算强平");
		} else if (item.getOrderType().equals("9")) {
			typeTv.setText("发售摇号开仓");
		} else {
			typeTv.setText(item.getOrderType());
		}

	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so it does not identify an order across data changes.
		return position;
	}

	/**
	 * Only the reference is replaced; the list redraws only when notifyDataSetChanged is called or
	 * it otherwise re-queries the adapter.
	 */
	public void setmItems(Vector<FutureTradeOrder> mItems) {
		this.mItems = mItems;
	}

}
