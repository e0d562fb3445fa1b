/*
 * Fills rows of split-account trade details from a vector of FutureTradeBookingDetail records:
 * contract, client, direction, price, quantities and deal time. Each row is a horizontal
 * LinearLayout wrapping one inflated item view, with a holder of its text views kept in the
 * wrapper's tag. Each inner item view is added once to the view list the caller passes in.
 * setDetailList swaps the data without notifying, so the caller refreshes.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeBookingDetail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 页面 ：分账总量查询
 * 
 * 
 */
public class SubVolumeDetailAdapter extends BaseAdapter {

	private Context context;
	private Vector<FutureTradeBookingDetail> detailList;

	private ArrayList<View> mArrayListMovable;
	private LayoutInflater inflater;

	public Vector<FutureTradeBookingDetail> getDetailList() {
		return detailList;
	}

	/**
	 * 
	 * 
	 * @param c
	 * @param mArrayListMovable
	 * @param detailList
	 *            装载Tag信息的列表
	 */
	public SubVolumeDetailAdapter(Context c,
			ArrayList<View> mArrayListMovable,
			Vector<FutureTradeBookingDetail> detailList) {
		this.context = c;
		this.detailList = detailList;
		this.mArrayListMovable = mArrayListMovable;
	}

	/**
	 * Only the inflater is set; the other arguments are not stored, and detailList stays null
	 * until setDetailList is called.
	 */
	public SubVolumeDetailAdapter(Context c,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	class SubsDetailViewHolder {
		/*
		 * 所有的TextView的标示
		 */
		TextView sub_detali_contractIdTextView;
		TextView sub_detali_clientIDTextView;
		TextView sub_detali_direction;
		TextView sub_detali_deal_price;
		TextView sub_detali_left_qtt_dpst;
		TextView sub_detali_lender_qtt_o;
		TextView sub_detali_lender_qtt_w;
		TextView sub_detali_left_qtt_rcpt;
		TextView sub_detali_time;
	}

	public int getCount() {
		return detailList.size();
	}

	public Object getItem(int position) {
		return detailList.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The fresh wrapper is dropped when convertView is reused; only a new wrapper receives the
		// inflated item view and, below, a new holder.
		LinearLayout layout = new LinearLayout(
				context.getApplicationContext());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		if (null == convertView) {

			layout.addView(LayoutInflater.from(context).inflate(
					R.layout.subvolume_detail_query_listview, null));
		} else {
			layout = (LinearLayout) convertView;
		}
		// 复用的布局已经setTag过
		SubsDetailViewHolder mSubsDetailViewHolder = (SubsDetailViewHolder) layout
				.getTag();

		if (mSubsDetailViewHolder == null) {

			mSubsDetailViewHolder = new SubsDetailViewHolder();
			mSubsDetailViewHolder.sub_detali_contractIdTextView = (TextView) layout
					.findViewById(R.id.sub_detai_contractId);
			mSubsDetailViewHolder.sub_detali_clientIDTextView = (TextView) layout
					.findViewById(R.id.sub_detai_ClientID);
			mSubsDetailViewHolder.sub_detali_direction = (TextView) layout
					.findViewById(R.id.sub_detail_buyOrSell);
			mSubsDetailViewHolder.sub_detali_deal_price = (TextView) layout
					.findViewById(R.id.sub_detail_dealPrice);
			mSubsDetailViewHolder.sub_detali_left_qtt_dpst = (TextView) layout
					.findViewById(R.id.sub_detai_left_qtt_dpst);
			mSubsDetailViewHolder.sub_detali_lender_qtt_w = (TextView) layout
					.findViewById(R.id.ssub_detai_Lender_qtt_w);
			mSubsDetailViewHolder.sub_detali_lender_qtt_o = (TextView) layout
					.findViewById(R.id.ssub_detai_Lender_qtt_o);
			mSubsDetailViewHolder.sub_detali_left_qtt_rcpt = (TextView) layout
					.findViewById(R.id.ssub_detai_left_qtt_rcpt);
			mSubsDetailViewHolder.sub_detali_time = (TextView) layout
					.findViewById(R.id.sub_detail_dealTime);
			layout.setTag(mSubsDetailViewHolder);
		}

		FutureTradeBookingDetail tradeBookingDetail = detailList.get(position);

		mSubsDetailViewHolder.sub_detali_contractIdTextView
				.setText(tradeBookingDetail.getContractNo());
		// Client numbers need at least 6 characters; e.g. "A1234567" shows "234567", and a shorter
		// one throws StringIndexOutOfBoundsException.
		mSubsDetailViewHolder.sub_detali_clientIDTextView
				.setText(tradeBookingDetail.getClientNo().substring(
						tradeBookingDetail.getClientNo().length() - 6));// 只显示最后6位
		// Direction "1" shows 买 and any other value 卖; a null direction throws.
		mSubsDetailViewHolder.sub_detali_direction
				.setText(tradeBookingDetail.getBuyOrSell().equals("1") ? "买"
						: "卖");
		mSubsDetailViewHolder.sub_detali_deal_price
				.setText(TradeUIHelper.formatFund(tradeBookingDetail
						.getDealPrice()));
		// setScale(0) without a rounding mode accepts only whole values: 5.0 shows "5", while 5.5
		// throws ArithmeticException. The same holds for the three quantities below.
		mSubsDetailViewHolder.sub_detali_left_qtt_dpst
				.setText(new BigDecimal(tradeBookingDetail.getDeal_qtt_dpst())
						.setScale(0).toString());
		mSubsDetailViewHolder.sub_detali_lender_qtt_w.setText(new BigDecimal(
				tradeBookingDetail.getLender_qtt_w()).setScale(0).toString());
		mSubsDetailViewHolder.sub_detali_lender_qtt_o.setText(new BigDecimal(
				tradeBookingDetail.getLender_qtt_o()).setScale(0).toString());
		mSubsDetailViewHolder.sub_detali_left_qtt_rcpt.setText(new BigDecimal(
				tradeBookingDetail.getDeal_qtt_rcpt()).setScale(0).toString());
		mSubsDetailViewHolder.sub_detali_time.setText(tradeBookingDetail
				.getDealTime());

		// The contains check keeps each inner item view in the shared list once, however often its
		// row is rebound.
		if (!mArrayListMovable.contains(layout.getChildAt(0)))
			mArrayListMovable.add(layout.getChildAt(0));

		return layout;
	}

	/**
	 * 方法作用： 设置数据源
	 */
	public void setDetailList(Vector<FutureTradeBookingDetail> detailList) {
		// Only swaps the reference; call notifyDataSetChanged afterwards to redraw.
		this.detailList = detailList;
	}

}
