/*
 * Shows xianhuo records in rows built from xianhuobz_view_items. When nothing is recycled it wraps
 * a freshly inflated row in a horizontal LinearLayout, and otherwise it reuses the recycled
 * wrapper. Both branches look up the same ten text views into fields, so the fields always hold
 * the views of the last bound row. Each row shows apply and auth times, goods, warehouse and
 * quantities, two amounts stored as integer strings and shown divided by 100, and a status label
 * from a fixed code table.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeXianHuo;

import java.util.ArrayList;
import java.util.Vector;

public class TradeXianHuoAdapter extends BaseAdapter {

  /**
   * Holds the inner inflated row of each wrapper, added once each; entries are never removed.
   */
  public ArrayList<View> mArrayListMovable = new ArrayList<View>();
  /**
   * Holds the caller's Vector, read live by getCount and getView and replaced only through
   * setmItems.
   */
  private  Vector<FutureTradeXianHuo> mItems = new Vector<FutureTradeXianHuo>();
  private Context context;
  private TextView applyTimeTextView;
  private TextView authTimeTextView;
  private TextView goodsClassNameTextView;
  private TextView goodsNameTextView;
  private TextView wareHouseNameTextView;
  private TextView unwindingQttTextView;
  private TextView leftQttTextView;
  private TextView goodsAmtTextView;
  private TextView unwindingAmtTextView;
  private TextView xianHuoStatusTextView;
  
  
  
  
  public TradeXianHuoAdapter(Context context,Vector<FutureTradeXianHuo> mItems) {
      this.context = context;
      this.mItems=mItems;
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
      // Positions serve as ids, so an id changes when rows before it move.
      return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

	  // Starts as a new horizontal wrapper; the else branch below swaps in the recycled one
	  // instead.
	  LinearLayout linearLayout = new LinearLayout(context.getApplicationContext());
	  linearLayout.setOrientation(LinearLayout.HORIZONTAL);

      if(convertView == null){
          // Inflating with a null parent means the layout params on the root of the XML are not
          // applied, so the wrapper gives the row default params.
          linearLayout.addView(LayoutInflater.from(context).inflate(R.layout.xianhuobz_view_items, null));
          applyTimeTextView=(TextView) linearLayout.findViewById(R.id.apply_time);
          authTimeTextView=(TextView) linearLayout.findViewById(R.id.auth_time);
          goodsClassNameTextView=(TextView) linearLayout.findViewById(R.id.goods_class_name);
          goodsNameTextView=(TextView) linearLayout.findViewById(R.id.goods_name);
          wareHouseNameTextView=(TextView) linearLayout.findViewById(R.id.warehouse_name);
          unwindingQttTextView=(TextView) linearLayout.findViewById(R.id.unwinding_qtt);
          leftQttTextView=(TextView) linearLayout.findViewById(R.id.left_qtt);
          goodsAmtTextView=(TextView) linearLayout.findViewById(R.id.goods_amt);
          unwindingAmtTextView=(TextView) linearLayout.findViewById(R.id.unwinding_amt);
          xianHuoStatusTextView=(TextView) linearLayout.findViewById(R.id.xianhuo_status);
          
          Log.e("TEST", "测试getView次数");
      } else{
    	  // A recycled view is a wrapper this adapter returned earlier, so the same ids resolve
    	  // inside its child row.
    	  linearLayout=(LinearLayout) convertView;
          applyTimeTextView=(TextView) linearLayout.findViewById(R.id.apply_time);
          authTimeTextView=(TextView) linearLayout.findViewById(R.id.auth_time);
          goodsClassNameTextView=(TextView) linearLayout.findViewById(R.id.goods_class_name);
          goodsNameTextView=(TextView) linearLayout.findViewById(R.id.goods_name);
          wareHouseNameTextView=(TextView) linearLayout.findViewById(R.id.warehouse_name);
          unwindingQttTextView=(TextView) linearLayout.findViewById(R.id.unwinding_qtt);
          leftQttTextView=(TextView) linearLayout.findViewById(R.id.left_qtt);
          goodsAmtTextView=(TextView) linearLayout.findViewById(R.id.goods_amt);
          unwindingAmtTextView=(TextView) linearLayout.findViewById(R.id.unwinding_amt);
          xianHuoStatusTextView=(TextView) linearLayout.findViewById(R.id.xianhuo_status);
      }
      
      applyTimeTextView.setText(mItems.get(position).getApplyTime());
      authTimeTextView.setText(mItems.get(position).getAuthTime());
      goodsClassNameTextView.setText(mItems.get(position).getGoodsClassName());
      goodsNameTextView.setText(mItems.get(position).getGoodsName());
      wareHouseNameTextView.setText(mItems.get(position).getWareHouseName());
      unwindingQttTextView.setText(mItems.get(position).getUnwindingQtt());
      leftQttTextView.setText(mItems.get(position).getLeftQtt());
      String goods_settle_price=mItems.get(position).getGoodsSettlePrice();
      // An empty price counts as 0: "12345" becomes 123.45, while a value with a decimal point or
      // letters makes Long.parseLong throw out of getView.
      goods_settle_price=(goods_settle_price.equals("")?"0":goods_settle_price);
      // Parsed as a long, like the unwinding amount below.
      double goods_amt=Long.parseLong(goods_settle_price)/100.0;
      
      goodsAmtTextView.setText(goods_amt+"");
      String  unwinding_amt=mItems.get(position).getUnwindingAmt();
      // An empty amount also counts as 0 here, and "500" shows 5.0.
      unwinding_amt=(unwinding_amt.equals("")?"0":unwinding_amt);
      double unwinding_amt_double=Long.parseLong(unwinding_amt)/100.0;
      unwindingAmtTextView.setText(unwinding_amt_double+"");
      String xianHuoStatus=mItems.get(position).getXianHuoStatus();
      // Codes 0, 1, 2, 10, 11, 20, 21 and 30 get fixed labels; any other code, or null, shows an
      // empty string.
      String xianHuoStatus_Text="0".equals(xianHuoStatus) ? "未审批"
				: ("1".equals(xianHuoStatus) ? "一级审批" :
				("2".equals(xianHuoStatus) ? "二级审批" :
				("10".equals(xianHuoStatus)? "赎回未审批":
				("11".equals(xianHuoStatus) ? "赎回已审批" :
				("20".equals(xianHuoStatus)? "部分赎回未审批":
				("21".equals(xianHuoStatus) ? "部分赎回已审批" :
				("30".equals(xianHuoStatus) ? "无效" : "")))))));
      xianHuoStatusTextView.setText(xianHuoStatus_Text);
      // Stores the inner row, not the returned wrapper; contains scans every row kept so far.
      if (!mArrayListMovable.contains(linearLayout.getChildAt(0)))
      	mArrayListMovable.add(linearLayout.getChildAt(0));

      return linearLayout;
  }


/**
 * Swaps the list reference; the ListView needs notifyDataSetChanged to redraw from it.
 */
public void setmItems(Vector<FutureTradeXianHuo> mItems) {
	this.mItems = mItems;
}


  
 
}
