/*
 * Runs a screen for applying to release spot-guaranteed goods: the user picks a goods class, a
 * goods name and a region/warehouse, types a quantity, then submits. Each picker list and each
 * name-to-id table is rebuilt on demand by scanning the contract list taken from the
 * FutureTradeData singleton, so the on-screen texts also serve as lookup keys. Picking a warehouse
 * fills unwindingPrice and unwindingRate from a matching contract, and the quantity watcher and
 * onItemClick derive the goods value and amount from those two fields. Submitting maps the chosen
 * texts back to ids and calls FutureTradeService asynchronously; the reply arrives through
 * onXHBZUnwindingReady and the handler shows it as a toast. onCreate registers this activity as a
 * service listener and onDestroy removes it.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.ui.indicator.PubListviewDialog;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeXHBZUnwindingListener;
import com.cyveno.android.ssefc2.trade.agent.IKickedOutListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 现货保证解押申请
 */
@SuppressLint("HandlerLeak")
public class TradeXHBZApplyActivity extends Activity implements
		PubListviewDialog.ItemClickCallBack ,IFutureTradeXHBZUnwindingListener, IKickedOutListener {
	private ImageView xhbzApplyBack;

	/**
	 * The chosen class, goods and region/warehouse live only in these TextViews; submit, the
	 * pickers and the price lookup all read their text back.
	 */
	private TextView goodsClassText, goodsText, warehouseNameText,
			goodsValueText, unwindingPriceText, unwindingAmtText;
	private EditText numberEdit;

	private Button lookXHBZApplyInfomation, xhbzApplySubmit;
	private LinearLayout goodsClassImg, goodsImg, warehouseNameImg;

	private PubListviewDialog dialog;

	/**
	 * unwindingRate starts as "0", so the computed amount is 0 until a warehouse pick finds a
	 * contract; the other strings hold the trimmed form texts captured on submit.
	 */
	private String goodsClassTextStr, goodsTextStr, warehouseNameTextStr, numberEditStr, canUnwindingAmt,unwindingRate="0";
	
	/**
	 * Last settle price of the chosen contract as stored in the contract; the screen shows it
	 * divided by 100, and it stays 0 until a warehouse is picked.
	 */
	private double unwindingPrice=0;
	
	/**
	 * Set once in initData; every picker and id lookup scans this list from the start, so it must
	 * be set before any click handler runs.
	 */
	private Vector<FutureTradeContract> futureTradeContract;
	
	/**
	 * Each of these six lists is replaced by a new list every time its builder runs, so a field
	 * reflects only the most recent call.
	 */
	List<HashMap<String, String>> goodsClassName;
	List<HashMap<String, String>> goodsClassNameId ;
	ArrayList<HashMap<String, String>> goodsName;
	ArrayList<HashMap<String, String>> goodsIdName;
	ArrayList<HashMap<String, String>> warehouseName;
	ArrayList<HashMap<String, String>> warehouseNameId;

	/**
	 * Codes the handler switches on; onXHBZUnwindingReady always posts 13, which equals
	 * UNWINDING_FAIL2.
	 */
	private static final int UNWINDING_SUCCESS = 11;
	private static final int UNWINDING_FAIL1 = 12;
	private static final int UNWINDING_FAIL2 = 13;

	/**
	 * 通过名称获取品种codeId
	 * 
	 * @param goodsClass_name
	 * @return
	 */
	private String getContractGoodsClassIdByName(String goodsClass_name) {
		// Each map in the rebuilt table holds one name-to-id pair, so the first map with the name
		// as key yields the id, and the result stays null if no contract has that class name. For
		// contracts (A,1), (A,1), (B,2) the table is [{A=1},{B=2}] and looking up B returns 2.
		String goods_class_id = null;
		List<HashMap<String, String>> goodsClassNameData1 = (List<HashMap<String, String>>) getGoodsClassNameData1();
		for(int i=0;i<goodsClassNameData1.size();i++){
			if (goodsClassNameData1.get(i).containsKey(goodsClass_name)) {
				goods_class_id = goodsClassNameData1.get(i).get(goodsClass_name);
				break;
			}
		}
		return goods_class_id;
	}

	/**
	 * 通过名称获取品牌codeId
	 * 
	 * @param goodsClass_name
	 * @param goods_name
	 * @return
	 */
	private String getContractGoodsIdByName(String goodsClass_name,
			String goods_name) {
		// Same first-match lookup as for classes, but only over goods within the given class, so
		// the same goods name under another class is never returned; null when nothing matches.
		String goodsId = null;
		List<HashMap<String, String>> getGoodsNameIdData =getGoodsNameIdData(goodsClass_name);

		for(int i=0;i<getGoodsNameIdData.size();i++){
			if (getGoodsNameIdData.get(i).containsKey(goods_name)) {
				goodsId = getGoodsNameIdData.get(i).get(goods_name);
				break;
			}
		}
		return goodsId;
	}

	/**
	 * 通过名称获取仓库codeId
	 */
	private String getContractWarehouseIdByName(String goodsClass_name,
			String goods_name, String warehouse_name) {
		// Searches only contracts matching both class and goods; null if the combined
		// region/warehouse text matches none of them.
		String warehouseId = null;
		List<HashMap<String, String>> getWarehouseNameIdData = getWarehouseNameIdData(
				goodsClass_name, goods_name);
		
		// The warehouse picker shows "region/warehouse", and the id table is keyed by the same
		// combined text, so the region is kept for the lookup.
		System.out.println("********************");
		System.out.println(warehouse_name);
		for(int i=0;i<getWarehouseNameIdData.size();i++){
			if (getWarehouseNameIdData.get(i).containsKey(warehouse_name)) {
				warehouseId = getWarehouseNameIdData.get(i).get(warehouse_name);
				break;
			}
		}
		return warehouseId;
	}

	/**
	 * 获取品种数据
	 * 
	 * @return
	 */
	private List<? extends Map<String, ?>> getGoodsClassNameData() {
		
		// Builds the class picker rows, one {title=name} map per distinct class name in first-seen
		// order; classes X, Y, X give rows [X, Y]. The empty-list branch adds the first row, and
		// the other branch adds a row only when no earlier row holds that name.
		goodsClassName = new ArrayList<HashMap<String, String>>();
		
		//遍历是否存在重复数据
		for (int i = 0; i < futureTradeContract.size(); i++) {
			boolean alreadyListed = false;
			String goods_class_name = futureTradeContract.get(i).getGoods_class_name();
			
			if(goodsClassName.size()!=0)
			{
				for(int j=0;j<goodsClassName.size();j++)
				{
					if(goodsClassName.get(j).containsValue(goods_class_name))
					{
						alreadyListed=true;
						break;
					}
				}
				if(alreadyListed==false)
				{
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("title", goods_class_name);
					goodsClassName.add(map);
				}
			}else
			{
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("title", goods_class_name);
				goodsClassName.add(map);
			}
		}
		
		return goodsClassName;
	}
	
	private List<? extends Map<String, ?>> getGoodsClassNameData1() {
		
		// Companion of the picker list: one {name=id} map per distinct class name. If two
		// contracts share a class name with different ids, the id of the first one scanned wins,
		// and that is the id submit sends.
		goodsClassNameId = new ArrayList<HashMap<String, String>>();
		
		//遍历是否存在重复数据
		for (int i = 0; i < futureTradeContract.size(); i++) {
			boolean alreadyListed = false;
			String goods_class_name = futureTradeContract.get(i).getGoods_class_name();
			String goods_class_Id = futureTradeContract.get(i).getGoods_class_id();
			
			if(goodsClassNameId.size()!=0)
			{
				for(int j=0;j<goodsClassNameId.size();j++)
				{
					if(goodsClassNameId.get(j).containsKey(goods_class_name))
					{
						alreadyListed=true;
						break;
					}
				}
				if(alreadyListed==false)
				{
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(goods_class_name, goods_class_Id);
					goodsClassNameId.add(map);
				}
			}else
			{
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(goods_class_name, goods_class_Id);
				goodsClassNameId.add(map);
			}
		}
		
		return goodsClassNameId;
	}
	
	/**
	 * 获取品牌数据
	 * 
	 * @return
	 */
	private ArrayList<HashMap<String, String>> getGoodsNameData(
			String goods_class_name) {
		
		// Picker rows for goods names, taken only from contracts whose class name equals the
		// argument, with duplicates dropped in first-seen order.
		goodsName = new ArrayList<HashMap<String, String>>();
		//遍历是否存在重复数据
		for (int i = 0; i < futureTradeContract.size(); i++) {
			boolean alreadyListed = false;
			String goods_class_name1 = futureTradeContract.get(i).getGoods_class_name();
			if(goods_class_name1.equals(goods_class_name))
			{
				String goodsName1 = futureTradeContract.get(i).getGoodsName();
				if(goodsName.size()!=0)
				{
					for(int j=0;j<goodsName.size();j++)
					{
						if(goodsName.get(j).containsValue(goodsName1))
						{
							alreadyListed=true;
							break;
						}
					}
					if(alreadyListed==false)
					{
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("title", goodsName1);
						goodsName.add(map);
					}
				}else
				{
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("title", goodsName1);
					goodsName.add(map);
				}		
			}
		}
		
		return goodsName;
	}
	
	/**
	 * 获取品牌id数据
	 * 
	 * @return
	 */
	private ArrayList<HashMap<String, String>> getGoodsNameIdData(
			String goods_class_name) {
		// Name-to-id table for goods within one class; as with classes, the first contract seen
		// for a goods name supplies its id.
		goodsIdName = new ArrayList<HashMap<String, String>>();
		
		for (int i = 0; i < futureTradeContract.size(); i++) {
			boolean alreadyListed = false;
			String goods_class_name1 = futureTradeContract.get(i).getGoods_class_name();
			if(goods_class_name1.equals(goods_class_name)){
				String goodsName1 = futureTradeContract.get(i).getGoodsName();
				String goodsId = futureTradeContract.get(i).getGoodsId();
				if(goodsIdName.size()!=0){
					
					for(int j=0;j<goodsIdName.size();j++){
						if(goodsIdName.get(j).containsKey(goodsName1)){
							alreadyListed=true;
							break;
						}
					}
					
					if(alreadyListed==false){
						HashMap<String, String> map = new HashMap<String, String>();
						map.put(goodsName1,goodsId);
						goodsIdName.add(map);
					}
				}else{
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(goodsName1,goodsId);
					goodsIdName.add(map);
							
				}
			}		
		}

		return goodsIdName;
	}

	/**
	 * 获取仓库数据
	 * 
	 * @return
	 */
	private ArrayList<HashMap<String, String>> getWarehouseNameData(
			String goods_class_name, String goods_name) {
		
		// Picker rows for the chosen class and goods, each titled region + "/" + warehouse: region
		// R1 and warehouse W2 give the row R1/W2, and two contracts at R1/W2 still give one row.
		warehouseName = new ArrayList<HashMap<String, String>>();
		
		for (int i = 0; i < futureTradeContract.size(); i++) {
			boolean alreadyListed = false;
			String goods_class_name1 = futureTradeContract.get(i).getGoods_class_name();
			String goodsName1 = futureTradeContract.get(i).getGoodsName();
			if(goods_class_name1.equals(goods_class_name) && goodsName1.equals(goods_name))
			{
				String warehouse_name = futureTradeContract.get(i).getRegion_name() + "/" + futureTradeContract.get(i).getWarehouse_name();
				if(warehouseName.size()!=0)
				{
					for(int j=0;j<warehouseName.size();j++)
					{
						if(warehouseName.get(j).containsValue(warehouse_name))
						{
							alreadyListed=true;
							break;
						}
					}
					if(alreadyListed==false)
					{
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("title", warehouse_name);
						warehouseName.add(map);
					}
				}else
				{
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("title", warehouse_name);
					
					warehouseName.add(map);
				}				
			}
		}

		return warehouseName;
	}
	
	/**
	 * 获取仓库ID数据
	 * 
	 * @return
	 */
	private ArrayList<HashMap<String, String>> getWarehouseNameIdData(
			String goods_class_name, String goods_name) {
		
		// This is keyed by "region/warehouse", the same text the warehouse picker shows.
		warehouseNameId = new ArrayList<HashMap<String, String>>();
		
		// Only contracts matching both class and goods are scanned, and a repeated
		// region/warehouse key keeps the first id found.
		for (int i = 0; i < futureTradeContract.size(); i++) {
			boolean alreadyListed = false;
			String goods_class_name1 = futureTradeContract.get(i).getGoods_class_name();
			String goodsName1 = futureTradeContract.get(i).getGoodsName();
			if(goods_class_name1.equals(goods_class_name) && goodsName1.equals(goods_name))
			{
				String warehouse_name = futureTradeContract.get(i).getRegion_name() + "/" + futureTradeContract.get(i).getWarehouse_name();
				String warehouse_Id = futureTradeContract.get(i).getWarehouse_id();
				if(warehouseNameId.size()!=0)
				{
					for(int j=0;j<warehouseNameId.size();j++)
					{
						if(warehouseNameId.get(j).containsKey(warehouse_name))
						{
							alreadyListed=true;
							break;
						}
					}
					if(alreadyListed==false)
					{
						HashMap<String, String> map = new HashMap<String, String>();
						map.put(warehouse_name, warehouse_Id);
						warehouseNameId.add(map);
					}
				}else
				{
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(warehouse_name, warehouse_Id);
					
					warehouseNameId.add(map);
				}				
			}
		}

		return warehouseNameId;
	}

	private void initData() {
		// Must run before any picker or submit click, since all of them scan futureTradeContract.
		futureTradeContract = FutureTradeData.getFutureTradeDataInstance()
				.getFutureTradeContractList();
	}

	private void initView() {
		// Needs the layout set by setContentView in onCreate; without it each lookup returns null
		// and setEvent would throw on its first setOnClickListener.
		xhbzApplyBack = (ImageView) findViewById(R.id.xhbz_apply_back);
		goodsClassText = (TextView) findViewById(R.id.goodsClassTest);
		goodsText = (TextView) findViewById(R.id.goodsTest);
		warehouseNameText = (TextView) findViewById(R.id.warehouseNameTest);
		numberEdit = (EditText) findViewById(R.id.numberTest);
		unwindingPriceText = (TextView) findViewById(R.id.unwindingPriceTest);
		goodsValueText = (TextView) findViewById(R.id.goodsValueTest);
		unwindingAmtText = (TextView) findViewById(R.id.unwindingAmtTest);
		lookXHBZApplyInfomation = (Button) findViewById(R.id.look_xhbz_apply_infomationTest);
		xhbzApplySubmit = (Button) findViewById(R.id.xhbz_apply_submitTest);
		goodsClassImg = (LinearLayout) findViewById(R.id.goodsClassImgTest);
		goodsImg = (LinearLayout) findViewById(R.id.goodsImgTest);
		warehouseNameImg = (LinearLayout) findViewById(R.id.warehouseNameImgTest);
	}

	private void setEvent() {
		xhbzApplyBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TradeXHBZApplyActivity.this.finish();
			}
		});

		lookXHBZApplyInfomation.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 
				Intent intent = new Intent(TradeXHBZApplyActivity.this,TradeXHBZApplyListActivity.class);
				startActivity(intent);
			}
		});
		//品种
		
		goodsClassImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The class list is rebuilt on each click, so it follows the current contract
				// list. The dialog gets the target TextView and this activity as its
				// ItemClickCallBack, and onItemClick compares the TextView it receives against the
				// three picker fields.
				List<? extends Map<String, ?>> list1=getGoodsClassNameData();
				dialog = new PubListviewDialog(TradeXHBZApplyActivity.this, (List<HashMap<String, String>>) list1, goodsClassText,TradeXHBZApplyActivity.this);

			}
		});

		//品牌
		goodsImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Goods rows depend on the chosen class, so this picker is refused while the class
				// text still reads 全部.
				if(goodsClassText.getText().equals("全部")){
					Toast.makeText(TradeXHBZApplyActivity.this, "请选择一种品种", Toast.LENGTH_SHORT).show();
				}else{
					List<HashMap<String, String>> list1=getGoodsNameData(goodsClassText.getText()+"");
					System.out.println(list1.size());
					dialog = new PubListviewDialog(TradeXHBZApplyActivity.this, list1, goodsText,TradeXHBZApplyActivity.this);
				}	
			}
		});
		
		//交收地/仓库
		warehouseNameImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Warehouse rows need both class and goods, checked in that order so only the
				// first missing choice is reported; goodsText becomes empty whenever onItemClick
				// handles a new class pick.
				if(goodsClassText.getText().equals("全部")){
					Toast.makeText(TradeXHBZApplyActivity.this, "请选择一种品种", Toast.LENGTH_SHORT).show();
				}else if(goodsText.getText().equals("")){
					Toast.makeText(TradeXHBZApplyActivity.this, "请选择一种品牌/等级", Toast.LENGTH_SHORT).show();
				}else{
					List<HashMap<String, String>> list1=getWarehouseNameData(goodsClassText.getText().toString(), goodsText.getText().toString());
					dialog = new PubListviewDialog(TradeXHBZApplyActivity.this, list1, warehouseNameText,TradeXHBZApplyActivity.this);
				}
			}
		});
		
		//监听数量
		numberEdit.addTextChangedListener(new TextWatcher() { 					
			@Override 
			public void onTextChanged(CharSequence s, int start, int before, int count) { 
			} 

			@Override 
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { 
			} 
			
			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, so value and amount follow the typed quantity with the
				// price and rate from the last warehouse pick. A quantity beyond int range, such
				// as 3000000000, fails parseInt and lands in the catch.
				if(!numberEdit.getText().toString().equals("")){
					// Goods value is quantity * price / 100, for example 10 * 350000 / 100 =
					// 35000.0. The amount is value * rate / 100000, so a rate of "50" gives 35000
					// * 50 / 100000 = 17.5. The amount is parsed back from the value text, so the
					// value text must stay plain Double text. Input that is not an int gives a
					// value of 0.
					try {
						goodsValueText.setText(Integer.parseInt(numberEdit.getText().toString())
								*unwindingPrice/100+"");
						unwindingAmtText.setText(numberFormat(Double.parseDouble(goodsValueText.getText().toString())*
								Double.parseDouble(unwindingRate)/100000));
					} catch (NumberFormatException e) {
						goodsValueText.setText("0");
					}
				}else{
					goodsValueText.setText("0");
				}
			}
		});
		
		
		xhbzApplySubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v){
				
				// judgeHasData shows a toast and returns false on the first missing or bad input,
				// so nothing is sent in that case.
				if(judgeHasData()){
					goodsClassTextStr=goodsClassText.getText().toString().trim();
					goodsTextStr=goodsText.getText().toString().trim();
					warehouseNameTextStr=warehouseNameText.getText().toString().trim();
					numberEditStr=numberEdit.getText().toString().trim();
					
					// Each name is turned back into its id by rebuilding a table from
					// futureTradeContract, and a name with no match yields null. The quantity goes
					// as trimmed text, and the reply comes later through onXHBZUnwindingReady.
					FutureTradeService.sendTradeXHBZUnwindingAsyn(getContractGoodsClassIdByName(goodsClassTextStr), getContractGoodsIdByName(goodsClassTextStr, goodsTextStr), getContractWarehouseIdByName(goodsClassTextStr, goodsTextStr, warehouseNameTextStr), numberEditStr);
				}
			}
		});
	}

	/**
	 * 判断是否有数据
	 * 
	 * @return
	 */
	public boolean judgeHasData() {
		// Checks run in a fixed order and stop at the first failure, so each tap shows one toast:
		// class, goods, warehouse, empty or "0" quantity, then range. The quantity text is tested
		// untrimmed here.
		boolean hasData = false;
		if (goodsClassText.getText().toString().trim().equals("全部")) {
			Toast.makeText(TradeXHBZApplyActivity.this, "请选择品种",
					Toast.LENGTH_SHORT).show();
		} else if (goodsText.getText().equals("")) {
			Toast.makeText(TradeXHBZApplyActivity.this, "请选择一种品牌/等级",
					Toast.LENGTH_SHORT).show();
		} else if (warehouseNameText.getText().equals("")) {
			Toast.makeText(TradeXHBZApplyActivity.this, "请选择交收地/仓库",
					Toast.LENGTH_SHORT).show();
		} else if (numberEdit.getText().toString().equals("")
				|| numberEdit.getText().toString().equals("0")) {
			Toast.makeText(TradeXHBZApplyActivity.this, "数量不能为0",
					Toast.LENGTH_SHORT).show();
		} else if (quantityOverLimit(numberEdit.getText().toString())) {
			Toast.makeText(TradeXHBZApplyActivity.this, "数量超出限制",
					Toast.LENGTH_SHORT).show();
		} else {
			hasData = true;
		}

		return hasData;
	}

	private boolean quantityOverLimit(String s) {
		// Any text that parseInt rejects counts as over the limit, so "12a" or "3000000000" shows
		// the limit toast; "100000000" is over the limit and "99999999" is not.
		try {
			return Integer.parseInt(s) > 99999999;
		} catch (NumberFormatException e) {
			return true;
		}
	}
	
	//获取解押价格，取最后一个匹配的合约
	
	private double getGoodsUnwindingPrice(){
		// The warehouse text must contain "/", as every row from getWarehouseNameData does;
		// without one indexOf gives -1 and substring(0, -1) throws. The part before the first "/"
		// is compared with the region and the rest with the warehouse, so R1/W2 matches region R1
		// and warehouse W2.
		double price=0;
		String goods_class_name = goodsClassText.getText()+"";

		String goods_name = goodsText.getText()+"";
		String region_warehouse_name  = warehouseNameText.getText()+"";
		System.out.println(region_warehouse_name.substring(0,region_warehouse_name.indexOf("/"))+"-|-"+region_warehouse_name.substring(region_warehouse_name.indexOf("/")+1));
		for(int i=0;i< futureTradeContract.size();i++){
			if((futureTradeContract.get(i).getGoods_class_name()).equals(goods_class_name) 
					&& futureTradeContract.get(i).getGoodsName().equals(goods_name) 
					&& futureTradeContract.get(i).getRegion_name().equals(region_warehouse_name.substring(0,region_warehouse_name.indexOf("/")))
					&& futureTradeContract.get(i).getWarehouse_name().equals(region_warehouse_name.substring(region_warehouse_name.indexOf("/")+1))){
						// Besides returning the price, this overwrites the shared unwindingRate;
						// if no contract matches, the price is 0 and the rate keeps whatever an
						// earlier pick left.
						price=futureTradeContract.get(i).getLastSettlePrice();
						unwindingRate=futureTradeContract.get(i).getUnwinding_rate();
						System.out.println("unwindingRate:"+unwindingRate);
			}
		}
		return price;
	}

	/**
	 * double转String,保留两位小数
	 */
	public String numberFormat(double d) {
		// 创建一个数值格式化对象
		NumberFormat numberFormat = NumberFormat.getNumberInstance();
		// 设置精确到小数点后2位
		numberFormat.setMaximumFractionDigits(2);
		// getNumberInstance follows the default locale, so the result may carry grouping
		// separators: 17.5 stays 17.5 and 1234.567 becomes 1,234.57 under an English locale. Only
		// the amount text gets this string, and it is never parsed back.
		String result = numberFormat.format(d);
		return result;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_xhbz_apply);
		// Order matters: views must exist before setEvent attaches listeners, and initData must
		// set futureTradeContract before any handler can scan it.
		initView();
		initData();
		setEvent();
		
		// Paired with the two removals in onDestroy, so this activity is registered only while it
		// is alive.
		FutureTradeService.addFutureTradeXHBZUnwindingListener(this);
		FutureTradeService.addKickedOutListener(this);
	}

	@Override
	protected void onDestroy() {
		FutureTradeService.removeFutureTradeXHBZUnwindingListener(this);
		FutureTradeService.removeKickedOutListener(this);
		super.onDestroy();
	}

	@Override
	public void onItemClick(TextView tv) {
		// Choices cascade: a new class clears goods and warehouse, and a new goods clears the
		// warehouse, so the warehouse picker and submit both demand fresh choices further down.
		// Price, value and amount texts are left as they were.
		if(tv.equals(goodsClassText)){
			goodsText.setText("");
			warehouseNameText.setText("");
		}
		
		if(tv.equals(goodsText)){
			warehouseNameText.setText("");
		}
		
		if(tv.equals(warehouseNameText)){
			// unwindingPrice must be set first because the value line reads it. The price is
			// stored raw and shown divided by 100, so a last settle price of 350000 shows 3500.0.
			// Value and amount are then recomputed for any quantity already typed, using the same
			// formula as the text watcher.
			unwindingPrice=getGoodsUnwindingPrice();
			unwindingPriceText.setText(unwindingPrice/100+"");
			if(!numberEdit.getText().toString().equals("")){
				try {
					goodsValueText.setText(Integer.parseInt(numberEdit.getText().toString())
							*unwindingPrice/100+"");
					unwindingAmtText.setText(numberFormat(Double.parseDouble(goodsValueText.getText().toString())*
							Double.parseDouble(unwindingRate)/100000));
				} catch (NumberFormatException e) {
					goodsValueText.setText("0");
				}
			}
		}
	}

	/**
	 * Created as a field while the activity is constructed, so the no-argument Handler handles
	 * messages on the thread that built the activity; onXHBZUnwindingReady posts here to show its
	 * toast.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case UNWINDING_SUCCESS:
				
				Toast.makeText(TradeXHBZApplyActivity.this, "现货保证申请提交成功",
						Toast.LENGTH_SHORT).show();

				break;

			case UNWINDING_FAIL1:

				Toast.makeText(TradeXHBZApplyActivity.this, "申请失败，超过合约最后交易日",
						Toast.LENGTH_SHORT).show();
				break;
				

			
			case UNWINDING_FAIL2:
				
				// msg.obj carries the text that onXHBZUnwindingReady received from the service.
				String errorStr =(String)msg.obj;

				Toast.makeText(TradeXHBZApplyActivity.this, errorStr,
						Toast.LENGTH_SHORT).show();
				
				break;
			}
		}
	};
	
	@Override
	public void onKickedOut(String kickedOutInfo) {
		// The info text is not used; the screen closes, and onDestroy then removes both listeners.
		finish();
	} 

	
	@Override
	public void onXHBZUnwindingReady(int retNo,String errorStr) {
		// 无论结果如何都提示服务端返回的信息
		Message msg=handler.obtainMessage();
		// obtainMessage takes a pooled Message already bound to this handler. Code 13 matches
		// UNWINDING_FAIL2, the branch that toasts msg.obj, and retNo plays no part.
		msg.what=13;
		msg.obj=errorStr;
		
		handler.sendMessage(msg);
	}

}
