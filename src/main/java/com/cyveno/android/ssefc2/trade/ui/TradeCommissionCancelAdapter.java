package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.TradeAgent;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeOrder;
import com.cyveno.android.ssefc2.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Binds each FutureTradeOrder to a row with a checkbox. Each order's checked flag is kept on the
 * order itself, and every change is reported to the Onclick callback as "all selected" or "not all
 * selected".
 */
public class TradeCommissionCancelAdapter extends BaseAdapter {
	private Context context;

	/**
	 * This is the caller's own list, not a copy. getView appends each row view it returns, at most
	 * once.
	 */
	public ArrayList<View> mArrayListMovable;

	/**
	 * These are the backing orders. The selection lives on these objects, so it survives when rows
	 * are recycled.
	 */
	private Vector<FutureTradeOrder> mItems;

	/**
	 * This and the other view fields are reassigned on every bind, so they only point at the views
	 * of the row bound most recently.
	 */
	private TextView customer_id;

	private TextView contract_no;

	private TextView commission_price;

	private TextView buyorsell;

	private CheckBox ccCheckBox;

	private Onclick onclick;

	private TradeAgent tradeAgent;

	private TextView orderQtt, leftQtt, cancelQtt, Status, kp, djcd,
			dis_commission_time;

	/**
	 * Cleared whenever setmItems swaps in a new list.
	 */
	public HashMap<Integer, FutureTradeOrder> state = new HashMap<Integer, FutureTradeOrder>();

	/**
	 * 初始化相关控件
	 */
	private void initView(View myView, FutureTradeOrder order) {

		// The views are looked up on every bind, because no holder object is kept on the row.
		ccCheckBox = (CheckBox) myView.findViewById(R.id.cccheckBox);

		ccCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton btn,
							boolean isChecked) {
						// The tag holds the order number, and the first order with an equal number
						// gets the new flag.
						String orderNo = (String) btn.getTag();

						System.out.println("撤单BUG Tag值=" + orderNo);
						for (FutureTradeOrder fto : mItems) {
							if (fto.getOrderNo().equals(orderNo)) {

								System.out.println("check测试" + isChecked);
								System.out.println("撤单BUG fto.getOrderId值="	+ fto.getOrderId());

								fto.checked = isChecked;
								break;
							}
						}

						// Counts the checked orders across the whole list after the update.
						int i = 0;
						for (FutureTradeOrder mItem : mItems) {

							if (mItem.isChecked())
								i++;
						}

						System.out.println("check测试中i的值" + i);
						// With 3 orders and all 3 checked, i is 3, so "1" is sent. If only 2 are
						// checked, the next test sends "2". Exactly one of the two codes is sent
						// per change.
						if (i == mItems.size()) {

							onclick.onCheckChange("1");
							System.out.println("check测试去取消全选");
						}

						if (i != mItems.size()) {
							onclick.onCheckChange("2");
							System.out.println("check测试去选");
						}

					}

				});
		// The listener is attached before setChecked so this call also fires it for the recycled
		// row; the tag is set first, so the checked flag is written to this row's own order.
		ccCheckBox.setTag(order.getOrderNo());
		ccCheckBox.setChecked(order.checked);

		ccCheckBox.setVisibility(View.VISIBLE);

		customer_id = (TextView) myView.findViewById(R.id.custom_id);
		customer_id.setText(order.getClientID());// 客户代码

		dis_commission_time = (TextView) myView
				.findViewById(R.id.dis_commission_time);
		dis_commission_time.setText(order.getCancelTime()); // 撤单时间

		TextView order_no = (TextView) myView.findViewById(R.id.order_no);
		TextView commission_time = (TextView) myView.findViewById(R.id.commission_time);
		contract_no = (TextView) myView.findViewById(R.id.contract_no);
		buyorsell = (TextView) myView.findViewById(R.id.buyorsell);

		kp = (TextView) myView.findViewById(R.id.kp);
		djcd = (TextView) myView.findViewById(R.id.djcd);

		commission_price = (TextView) myView
				.findViewById(R.id.commission_price);

		orderQtt = (TextView) myView.findViewById(R.id.OrderQtt);// 委托数量
		leftQtt = (TextView) myView.findViewById(R.id.LeftQtt);// 剩余数量
		cancelQtt = (TextView) myView.findViewById(R.id.CancelQtt);// 已撤单手
		Status = (TextView) myView.findViewById(R.id.Status);// 状态

		String porder_no = order.getOrderNo();
		String ptime = order.getOrderTime();
		// Keeps the last 8 characters of the order time. The time must be at least 8 characters
		// long, or substring throws.
		String pcommission_time = ptime.substring(ptime.length() - 8);

		String Price = TradeUIHelper.formatPrice(order.getOrderPrice()) + "";

		// The helper's result is parsed back to a double and shown with two decimals. For example,
		// "12.5" becomes "12.50". A non-numeric result throws NumberFormatException.
		String formatPrice = String.format("%.2f", Double.valueOf(Price));
		String format_Status = order.getStatus();

		// Status codes 1 to 4 get labels. Any other code is shown as it is.
		if (format_Status.equals("1")) {
			format_Status = "已申报";
		} else if (format_Status.equals("2")) {
			format_Status = "部分成交";
		} else if (format_Status.equals("3")) {
			format_Status = "全部成交";
		} else if (format_Status.equals("4")) {
			format_Status = "已撤单";
		}
		order_no.setText(porder_no);
		commission_time.setText(pcommission_time);
		contract_no.setText(order.getContractNo());

		// 买卖
		buyorsell
				.setText(order.getBuyOrSell().equals("1") ? "买入" : "卖出");

		// 开平
		String offsetFlag = order.getOffsetFlag();
		// Offset codes 1 to 7 map to labels, with 4 and 5 both shown as 平仓. Unknown codes fall
		// through to the raw flag.
		kp.setText(offsetFlag.equals("1") ? "开仓" : (offsetFlag.equals("2") ? "平今"
				: (offsetFlag.equals("3") ? "平昨"
						: (offsetFlag.equals("4") ? "平仓" : (offsetFlag
								.equals("5") ? "平仓" : (offsetFlag.equals("6") ? "指定仓平仓" : (offsetFlag
										.equals("7") ? "强制平仓" : order
										.getOffsetFlag())))))));
		// 定仓
		djcd.setText(order.getIsDeposit().equals("1") ? "定金" : "仓单");
		commission_price.setText(formatPrice);
		orderQtt.setText(order.getOrderQtt() + "");// 委托数量
		leftQtt.setText(order.getLeftQtt() + "");// 剩余数量
		cancelQtt.setText(order.getCancelQtt() + "");// 已撤单手数
		Status.setText(format_Status);

		// 委托类型
		TextView type = (TextView) myView.findViewById(R.id.type);
		// 开始和结束
		TextView startport = (TextView) myView.findViewById(R.id.startport);
		TextView endport = (TextView) myView.findViewById(R.id.endport);

		// The second argument selects the start port (1) or the end port (2) for the contract.
		startport.setText(UIHelper.getport(order.getContractNo(), 1));
		endport.setText(UIHelper.getport(order.getContractNo(), 2));

		// Order type codes map to labels. Any code not matched is shown as the raw string.
		if (order.getOrderType().equals("1")) {
			type.setText("普通交易");
		} else if (order.getOrderType().equals("2")) {
			type.setText("对开仓");
		} else if (order.getOrderType().equals("3")) {
			type.setText("强制平仓");
		} else if (order.getOrderType().equals("4")) {
			type.setText("强制减仓");
		} else if (order.getOrderType().equals("5")) {
			type.setText("协议转让");
		} else if (order.getOrderType().equals("6")) {
			type.setText("协议清仓");
		} else if (order.getOrderType().equals("7")) {
			type.setText("协议移仓");
		} else if (order.getOrderType().equals("8")) {
			type.setText("风险度强平");
		} else if (order.getOrderType().equals("9")) {
			type.setText("交收价试算强平");
		} else if (order.getOrderType().equals("9")) {
			type.setText("发售摇号开仓");
		} else {
			type.setText(order.getOrderType());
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
		return position;
	}

	/**
	 * The list and the vector are kept by reference, so later changes made by the caller show
	 * through.
	 */
	public TradeCommissionCancelAdapter(Context context,
			ArrayList<View> mArrayListMovable, Vector<FutureTradeOrder> mItems) {
		this.context = context;
		this.mArrayListMovable = mArrayListMovable;
		this.mItems = mItems;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View myView = convertView;
		// A recycled convertView is reused. A new row is inflated only when none is given.
		if (myView == null) {
			myView = LayoutInflater.from(context).inflate(
					R.layout.commission_cancel_view_items, null);
		}
		initView(myView, mItems.get(position));
		// The contains check stops a recycled view from being added to the shared list again.
		if (!mArrayListMovable.contains(myView))
			mArrayListMovable.add(myView);
		return myView;
	}

	public Vector<FutureTradeOrder> getmItems() {
		return mItems;
	}

	/**
	 * Set this before rows are bound, because the checkbox listener calls it without a null check.
	 * Binding a checked order already fires that listener.
	 */
	public void setOnclick(Onclick onclick) {
		this.onclick = onclick;
	}

	/**
	 * Only swaps the list and clears state. Refreshing the list view is left to the caller.
	 */
	public void setmItems(Vector<FutureTradeOrder> mItems) {
		state.clear();
		this.mItems = mItems;
	}

	/**
	 * Receives "1" when every order is checked and "2" otherwise.
	 */
	public interface Onclick {
		public void onCheckChange(String string);
	}

}
