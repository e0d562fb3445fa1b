/*
 * Adapts a list of deposit records for a list view. Each row shows the logged-in account's member
 * number and full name, then the record's amount, time and a status label picked from its status
 * code. Rows are inflated once and then reused through convertView. Each distinct row view handed
 * out is also kept in mArrayListMovable. The item vector is the caller's own and can be swapped
 * with setmItems before a refresh.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.TradeOutFund;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeLoginAccout;

import java.util.ArrayList;
import java.util.Vector;

public class TradeInFundAdapter  extends BaseAdapter {
	
	private Context context;

	/**
	 * The constructor replaces this empty vector with the caller's vector, so changes the caller
	 * makes to it show after notifyDataSetChanged.
	 */
	private Vector<TradeOutFund> mItems = new Vector<TradeOutFund>();
	public ArrayList<View> mArrayListMovable = new ArrayList<View>(); 	//存一个view
	
	
	public TradeInFundAdapter(Context context, Vector<TradeOutFund> mTempItems)
	{
		this.context = context;
		this.mItems = mTempItems;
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

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(this.context);
			// Inflating with a null parent means the row root's layout_ attributes are not applied
			// from a parent here.
			convertView = inflater.inflate(R.layout.fund_in_view_items, null);
		}
		
	    initView(convertView, mItems.get(position));
	    // The contains check stops a recycled view from being stored twice, so the list grows only
	    // with the number of distinct row views.
	    if (!mArrayListMovable.contains(convertView))
	    	mArrayListMovable.add(convertView);
		return convertView;
	}

	
	private void initView(View currentView, TradeOutFund tradeOutFund) {
		// Member number and name come from the shared login account, so every row shows the same
		// two values.
		FutureTradeData futureTradeData = FutureTradeData.getFutureTradeDataInstance();
		FutureTradeLoginAccout futureTradeLoginAccout = futureTradeData.getFutureTradeLoginAccout();
		
		//设置用户的相关信息
		String user_no = futureTradeLoginAccout.getAssociator_no();
		String user_name = futureTradeLoginAccout.getAssociator_fullname();
		
		TextView no = (TextView) currentView.findViewById(R.id.user_no);
		no.setText(user_no);
		
		TextView name = (TextView) currentView.findViewById(R.id.user_name);
		name.setText(user_name);
		
		//设置入金相关
		double inPrice = 0;
		TextView price = (TextView) currentView.findViewById(R.id.inprice);
		// An empty amount shows "0.00"; otherwise the text is parsed and formatted, e.g. "1500" is
		// parsed to 1500.0 before formatting.
		if(!"".equals(tradeOutFund.getAmount()))
		{
			inPrice = Double.parseDouble(tradeOutFund.getAmount());
			price.setText(TradeUIHelper.formatFund(inPrice));
		}
		else
		{
			price.setText("0.00");
		}
		
		String time = tradeOutFund.getOper_time();
		TextView timeView = (TextView) currentView.findViewById(R.id.time);
		timeView.setText(time);
		
		String status = tradeOutFund.getStatus();
		TextView statusView = (TextView) currentView.findViewById(R.id.status);
		
		if (status.equals("2"))
		{
			statusView.setText("驳回");
		}
		else if (status.equals("1"))
		{
			statusView.setText("待审核");
		}
		else if (status.equals("-1"))
		{
			statusView.setText("取消");
		}
		else if (status.equals("99"))
		{
			statusView.setText("已完成");
		}
		else if (status.equals("10"))
		{
			statusView.setText("银行处理中");
		}
		else if (status.equals("-2"))
		{
			statusView.setText("已删除");
		}
		else if (status.equals("11"))
		{
			statusView.setText("银行驳回");
		}

	}
	
	
	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
	 */
	public void setmItems(Vector<TradeOutFund> mItems) {
		this.mItems = mItems;
	}
}
