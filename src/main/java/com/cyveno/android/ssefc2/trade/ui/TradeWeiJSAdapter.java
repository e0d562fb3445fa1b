/*
 * Adapter for warehouse-position rows (`TradeWeiJS`) in a list. `getView` inflates `weijs_item`
 * the first time, and `initView` either builds a `ViewHolder` from the new row or refills the one
 * stored in the view's tag. Quantities are divided by a per-contract factor from
 * `TradeFinanceHelper.getTrans_Cft`, and money fields are divided by 100. The balance column is
 * worked out from every record in the vector with the same contract id, so it depends on the whole
 * vector and not only the bound row. Each row view that is bound is also collected in
 * `mArrayListMovable`.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import com.cyveno.android.ssefc2.trade.mode.TradeWeiJS;
import com.cyveno.android.ssefc2.utils.UIHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Vector;

public class TradeWeiJSAdapter extends BaseAdapter{
	/**
	 * Backing data held by reference. Changes by the owner show after the adapter is notified.
	 */
	Vector<TradeWeiJS> vector;
	Context context;
	/**
	 * Row views collected during binding and exposed publicly. The reuse path adds a view only if
	 * it is not already present.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	
	public TradeWeiJSAdapter(Context context, Vector<TradeWeiJS> vector) {
		this.vector = vector;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return vector.size();
	}

	@Override
	public TradeWeiJS getItem(int position) {
		return vector.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Scans the whole vector on every bind to find records sharing this row's contract id, so each
	 * bind costs time in line with the list size.
	 */
	private ViewHolder initView(View view, TradeWeiJS t, boolean newOne) {
		String contract_id = t.getContract_id();
		NumberFormat format = NumberFormat.getNumberInstance();
 		format.setMaximumFractionDigits(2);
 		// This factor divides every quantity below; the integer divisions at the buy and sell sums
 		// throw ArithmeticException if it is 0.
 		int trans_cft = TradeFinanceHelper.getTrans_Cft(contract_id);
		//展示开仓数目(dh),展示结余(dh)
 		//先计算buy_qtt,先计算sell_qtt，当同一合约有两个记录时，需要根据两个记录计算结余
 		int buy_dh = 0;
		int sell_dh = 0;
		int size = 0;
 		// For each matching record, the side total is `rcpt_subs / cft + dpst_subs / cft`, with
 		// each part truncated separately. For example, with a factor of 10, values 25 and 37 give
 		// 2 + 3 = 5. A later record on the same side overwrites an earlier one, and `size` counts
 		// this row's own record too.
 		for(int i = 0; i < vector.size(); i++){
 			if(contract_id.equals(vector.get 
					(i).getContract_id())){
				if(vector.get(i).getBuyorsell().equals("1")){
					buy_dh = Integer.parseInt(vector.get(i).getRcpt_subs()) / trans_cft +
							Integer.parseInt(vector.get(i).getDpst_subs()) / trans_cft;
				}else{
					sell_dh = Integer.parseInt(vector.get(i).getRcpt_subs()) / trans_cft +
							Integer.parseInt(vector.get(i).getDpst_subs()) / trans_cft;
				}
				size ++;
			}
 		}
 		Log.e("TAG", "buy_dh=="+buy_dh);
 		Log.e("TAG", "sell_dh=="+sell_dh);
		ViewHolder holder = null;
		if(newOne){
			TextView contract_no = (TextView)view.findViewById(R.id.contract_no); 
			contract_no.setText(t.getContract_no());
			TextView client_no = (TextView)view.findViewById(R.id.cilent_no); 
			client_no.setText(t.getClient_no());
			TextView buyorsell = (TextView)view.findViewById(R.id.buyorsell); 
			if(t.getBuyorsell().equals("1")){
				buyorsell.setText("买入");
			} else {
				buyorsell.setText("卖出");
			}
			TextView buy_qtt = (TextView)view.findViewById(R.id.buy_qtt);
			// The cast truncates, so 37 with a factor of 10 shows 3.
			buy_qtt.setText((int)(Double.parseDouble(t.getDpst_subs())/trans_cft)+"");
			TextView buy_avlb_qtt = (TextView)view.findViewById(R.id.buy_avlb_qtt);
			buy_avlb_qtt.setText((int)(Double.parseDouble(t.getCnyable_qtt())/trans_cft)+"");
			TextView buy_deposit = (TextView)view.findViewById(R.id.buy_deposit);
			// Money fields are stored in hundredths. `String.format` uses the default locale for
			// the decimal mark.
			buy_deposit.setText(String.format("%.2f", Double.parseDouble(t.getDpst_amt()) / 100d));
			TextView buy_open_price = (TextView)view.findViewById(R.id.buy_open_price);
			buy_open_price.setText(String.format("%.2f", Double.parseDouble(t.getDpst_avg_price()) / 100d));
			TextView buy_posi_price = (TextView)view.findViewById(R.id.buy_posi_price);
			buy_posi_price.setText(String.format("%.2f", Double.parseDouble(t.getDpst_position_avg_price()) / 100d));
			TextView chichang = (TextView)view.findViewById(R.id.chichang);
			chichang.setText(String.format("%.2f", Double.parseDouble(t.getPosition_profit()) / 100d));
			TextView dingshi = (TextView)view.findViewById(R.id.dingshi);
			dingshi.setText(String.format("%.2f", Double.parseDouble(t.getMark_market_profit()) / 100d));
			TextView buy_profit = (TextView)view.findViewById(R.id.buy_profit);
			buy_profit.setText(String.format("%.2f", Double.parseDouble(t.getFloating_profit()) / 100d));
			//如果他有两条记录，那么就计算买入-卖出
			TextView sell_dpst_qtt = (TextView)view.findViewById(R.id.sell_dpst_qtt); 
			TextView startport = (TextView)view.findViewById(R.id.startport);
			TextView endport = (TextView)view.findViewById(R.id.endport);
			startport.setText(UIHelper.getport(t.getContract_no(), 1));
			endport.setText(UIHelper.getport(t.getContract_no(), 2));
			// With two records for the contract, the buy row shows buy minus sell (buy 8, sell 3
			// gives "5") and the sell row shows "--". Otherwise the row shows its own side, with a
			// leading minus on the sell side.
			if(size == 2){
				if(t.getBuyorsell().equals("1")){
					sell_dpst_qtt.setText(buy_dh - sell_dh + "");
				}else{
					sell_dpst_qtt.setText("--");
				}
			}else{
				if(t.getBuyorsell().equals("1")){
					sell_dpst_qtt.setText(buy_dh + "");
				}else{
					sell_dpst_qtt.setText("-"+sell_dh);
				}
			}
			mArrayListMovable.add(view);
			holder = new ViewHolder(contract_no, client_no, buyorsell, buy_qtt, buy_avlb_qtt, buy_deposit, buy_open_price, buy_posi_price, chichang, dingshi, buy_profit, sell_dpst_qtt, startport, endport);
		} else {
			// The holder was put in the tag by `getView` when this view was first inflated.
			holder = (ViewHolder)view.getTag();
			holder.contract_no.setText(t.getContract_no());
			holder.client_no.setText(t.getClient_no());
			TextView buyorsell = holder.buyorsell;
			if(t.getBuyorsell().equals("1")){
				buyorsell.setText("买入");
			} else {
				buyorsell.setText("卖出");
			}
			TextView buy_qtt = holder.buy_qtt;
			int dh = (int)(Double.parseDouble(t.getDpst_subs())/trans_cft);
			buy_qtt.setText(dh+"");
			holder.buy_avlb_qtt.setText((int)(Double.parseDouble(t.getCnyable_qtt())/trans_cft)+"");
			holder.buy_deposit.setText(String.format("%.2f", Double.parseDouble(t.getDpst_amt()) / 100d));
			holder.buy_open_price.setText(String.format("%.2f", Double.parseDouble(t.getDpst_avg_price()) / 100d));
			holder.buy_posi_price.setText(String.format("%.2f", Double.parseDouble(t.getDpst_position_avg_price()) / 100d));
			holder.dingshi.setText(String.format("%.2f", Double.parseDouble(t.getMark_market_profit()) / 100d));
			holder.chichang.setText(String.format("%.2f", Double.parseDouble(t.getPosition_profit()) / 100d));
			holder.buy_profit.setText(String.format("%.2f", Double.parseDouble(t.getFloating_profit()) / 100d));
			//订单数量在这里需要再次设置
			TextView sell_dpst_qtt = holder.sell_dpst_qtt;
			TextView startport = (TextView)view.findViewById(R.id.startport);
			TextView endport = (TextView)view.findViewById(R.id.endport);
			startport.setText(UIHelper.getport(t.getContract_no(), 1));
			endport.setText(UIHelper.getport(t.getContract_no(), 2));
			if(size == 2){
				if(t.getBuyorsell().equals("1")){
					sell_dpst_qtt.setText(buy_dh - sell_dh + "");
				}else{
					sell_dpst_qtt.setText("--");
				}
			}else{
				if(t.getBuyorsell().equals("1")){
					sell_dpst_qtt.setText(buy_dh + "");
				}else{
					sell_dpst_qtt.setText("-"+sell_dh);
				}
			}
			// Recycled views are bound many times; this check keeps each one listed once.
			if (!mArrayListMovable.contains(view))
				mArrayListMovable.add(view);
			
		}
		return holder;
	}
	
	/**
	 * Caches the row's TextViews so reused rows skip most `findViewById` lookups.
	 */
	class ViewHolder {
		TextView contract_no; 
		TextView client_no;
		TextView buyorsell;
		TextView buy_qtt;
		TextView buy_avlb_qtt;
		TextView buy_deposit;
		TextView buy_open_price;
		TextView buy_posi_price;
		TextView chichang;
		TextView dingshi;
		TextView buy_profit;
		TextView sell_dpst_qtt;
		TextView startport;
		TextView endport;
		
		public ViewHolder(TextView contract_no, TextView client_no,
				TextView buyorsell, TextView buy_qtt, TextView buy_avlb_qtt,
				TextView buy_deposit, TextView buy_open_price,
				TextView buy_posi_price, TextView chichang, TextView dingshi,
				TextView buy_profit, TextView sell_dpst_qtt, TextView startport,
				TextView endport) {
			super();
			this.client_no = client_no;
			this.contract_no = contract_no;
			this.buyorsell = buyorsell;
			this.buy_qtt = buy_qtt;
			this.buy_avlb_qtt = buy_avlb_qtt;
			this.buy_deposit = buy_deposit;
			this.buy_open_price = buy_open_price;
			this.buy_posi_price = buy_posi_price;
			this.chichang = chichang;
			this.dingshi = dingshi;
			this.buy_profit = buy_profit;
			this.sell_dpst_qtt = sell_dpst_qtt;
			this.startport = startport;
			this.endport = endport;
		}

	}
	
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TradeWeiJS w = getItem(position);
		Log.e("TradeWeiJSAdapter",position+"|"+w.getWarehouse_name()+"|"+view);
		// A new row is inflated without a parent and tagged with its holder. On reuse, `initView`
		// refills the tagged holder, and its return value is not needed.
		if(view==null) {
			view = LayoutInflater.from(context).inflate(R.layout.weijs_item, null);
			ViewHolder holder = initView(view, w, true);
			view.setTag(holder);
		} else {
			initView(view, w, false);
		}
		Log.e("TradeWeiJSAdapter", view.toString());
		return view;
	}

	public Vector<TradeWeiJS> getVector() {
		return vector;
	}

	/**
	 * Only swaps the reference; the list is not refreshed until the caller notifies the adapter.
	 */
	public void setVector(Vector<TradeWeiJS> vector) {
		this.vector = vector;
	}

}
