/*
 * Shows the booking detail rows held in a Vector of FutureTradeBookingDetail. getView inflates
 * weijs_item_detail once per new row and tags it with the ViewHolder that initView returns; a
 * recycled row is rebound through the holder already in its tag. Each bound row view is also
 * recorded in mArrayListMovable. setVector only swaps the list reference, so a caller must call
 * notifyDataSetChanged before the list redraws.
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
import com.cyveno.android.ssefc2.trade.mode.FutureTradeBookingDetail;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;

import java.util.ArrayList;
import java.util.Vector;

public class TradeWeiJSItemAdapter extends BaseAdapter{
	Context context;
	Vector<FutureTradeBookingDetail> vector;
	/**
	 * A freshly inflated row is added here on its first bind; the contains check on later rebinds
	 * keeps a recycled view from being listed twice.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	
	
	
	public TradeWeiJSItemAdapter(Context context,Vector<FutureTradeBookingDetail> vector) {
		super();
		this.vector = vector;
		this.context = context;
	}
	
	  class ViewHolder {   
		  
		  TextView client_no;
		  TextView contract_no;
		  TextView buyorsell;
		  TextView commit_price;
		  TextView rongcang_number;
		  TextView jiaoshoudongjie;
		  TextView commit_time;
		  
	  	  public ViewHolder(TextView client_no, TextView contract_no,
					TextView buyorsell, TextView commit_price,
					TextView rongcang_number, TextView jiaoshoudongjie,
					TextView commit_time) {
				super();
				this.client_no = client_no;
				this.contract_no = contract_no;
				this.buyorsell = buyorsell;
				this.commit_price = commit_price;
				this.rongcang_number = rongcang_number;
				this.jiaoshoudongjie = jiaoshoudongjie;
				this.commit_time = commit_time;
			}
	  }   
	
	/**
	 * Fills every text field of one row from item. With isNew true it looks the views up and
	 * returns a new holder, which the caller must store as the tag. With false it reads the tag
	 * set earlier, so convertView must be a row first built through the true branch.
	 */
	private ViewHolder initView(View convertView,FutureTradeBookingDetail item ,boolean isNew){
		ViewHolder holder = null;
		// The contract's multiplier is used as the divisor for the left quantity. Integer division
		// truncates: a left quantity of 250 with a multiplier of 100 shows 2, and a multiplier of
		// 0 throws ArithmeticException.
		int assets_cft = TradeFinanceHelper.getTrans_Cft(item.getContractId());
		
		if (isNew) {  
			
			 TextView contract_no = (TextView) convertView.findViewById(R.id.contract_no);
			 TextView buyorsell = (TextView) convertView.findViewById(R.id.buyorsell);
			 TextView commit_price = (TextView) convertView.findViewById(R.id.commit_price);
			 TextView rongcang_number = (TextView) convertView.findViewById(R.id.rongcang_number);
			 TextView commit_time =  (TextView) convertView.findViewById(R.id.commit_time);
			 TextView client_no = (TextView) convertView.findViewById(R.id.client_no);
			 TextView jiaoshoudongjie = (TextView)convertView.findViewById(R.id.jiaoshoudongjie);
			
			 contract_no.setText(item.getContractNo());
			 Log.e("TAG", item.getBuyOrSell());
			 // A code of "1" gets the buy label and any other value gets the sell label. A null
			 // code throws NullPointerException at equals.
			 if (item.getBuyOrSell().equals("1")) {
				 System.out.println("买卖买卖111111111111111111111");
				 buyorsell.setText("买入");
			 }else {
				 System.out.println("买卖买卖222222222222222222222");
				 buyorsell.setText("卖出");
			}
			 // The deal price is divided by 100 as a double and shown with two decimals, so 123456
			 // is shown as "1234.56".
			 commit_price.setText(String.format("%.2f", item.getDealPrice()/100d));
			 rongcang_number.setText(item.getLeftQtt()/assets_cft+"");
			 commit_time.setText(item.getDealTime());
			 client_no.setText(item.getClientNo());
			 jiaoshoudongjie.setText(item.getFrz_Csg_Qtt_D()+item.getFrz_Csg_Qtt_R()+"");
			//记录view对象  
			 mArrayListMovable.add(convertView);  
			//获得 ViewHolder 对象  
			holder=new ViewHolder(client_no, contract_no, buyorsell, commit_price, rongcang_number, jiaoshoudongjie, commit_time);  
		}else {
			// A recycled row carries the holder that getView stored at inflation, so the seven
			// findViewById lookups are skipped.
			holder = (ViewHolder) convertView.getTag();
		
		  TextView client_no = holder.client_no;   
		  TextView contract_no = holder.contract_no;   
		  TextView buyorsell = holder.buyorsell;   
		  TextView commit_price = holder.commit_price;   
		  TextView rongcang_number = holder.rongcang_number;   
		  TextView jiaoshoudongjie=holder.jiaoshoudongjie;  
		  TextView commit_time = holder.commit_time;
			
			 contract_no.setText(item.getContractNo());
			 Log.e("TAG", item.getBuyOrSell());
			 if (item.getBuyOrSell().equals("1")) {
				 System.out.println("买卖买卖111111111111111111111");
				 buyorsell.setText("买入");
			 }else {
				 System.out.println("买卖买卖222222222222222222222");
				 buyorsell.setText("卖出");
			}
			 commit_price.setText(String.format("%.2f", item.getDealPrice()/100d));
			 rongcang_number.setText(item.getLeftQtt()/assets_cft+"");
			 commit_time.setText(item.getDealTime());
			 jiaoshoudongjie.setText(item.getFrz_Csg_Qtt_D()+item.getFrz_Csg_Qtt_R()+"");
			 client_no.setText(item.getClientNo());
			//记录view对象  
			if (!mArrayListMovable.contains(convertView))
				mArrayListMovable.add(convertView);
		}
		return holder;
	}
	
	@Override
	public int getCount() {
		return vector.size();
	}

	@Override
	public FutureTradeBookingDetail getItem(int position) {
		// Vector.get throws ArrayIndexOutOfBoundsException for a position outside the current
		// list.
		return vector.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The ID is only the position, so IDs do not follow an item after setVector or a reorder.
		return position;
	}

	public Vector<FutureTradeBookingDetail> getVector() {
		return vector;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		FutureTradeBookingDetail item = getItem(position);
	
		if (convertView == null) {
			// The row is inflated with no parent. The holder is then stored as the tag so the
			// recycled branch in initView can read it back.
			convertView = LayoutInflater.from(context).inflate(R.layout.weijs_item_detail, null);
			convertView.setTag(initView(convertView, item, true));
		}else {
			initView(convertView,item,false);
		}
		 
		return convertView;
	}

	/**
	 * Only the reference changes and no change notification is sent.
	 */
	public void setVector(Vector<FutureTradeBookingDetail> vector) {
		this.vector = vector;
	}
	

}
