/*
 * An order-entry panel for one trading screen. On construction it registers itself with
 * FutureTradeService and the application as a listener for market status, matches, order replies,
 * contract lists, funds, positions and real-time data. It then requests fund and position data,
 * inflates its layout and takes the first bound contract that is still tradable as the default.
 * init swaps in a fixed-price or floating-price panel and initView binds every widget of that
 * panel, so most fields point at whichever panel was inflated last. The buyorsell button builds a
 * FutureTradeOrder through getTradeInfo, then either shows a confirmation dialog or sends it at
 * once, as the shared preferences decide. Service callbacks and quote updates reach the views as
 * numbered messages to the handler, and the open or close quantity range is recomputed by
 * getKeKaiCount once both a fund reply and a position reply have arrived.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.db.MyDatabaseHelper;
import com.cyveno.android.ssefc2.quotes.agent.IRealTimeDataListener;
import com.cyveno.android.ssefc2.quotes.model.ContractInfoHelper;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IContractListListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeFundListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeMatchListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeOrderListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeWeiJSListener;
import com.cyveno.android.ssefc2.trade.agent.IMarketStatusListener;
import com.cyveno.android.ssefc2.trade.agent.ITradeQuoteListener;
import com.cyveno.android.ssefc2.trade.agent.QuoteFeeder;
import com.cyveno.android.ssefc2.trade.agent.TradeSequenceGenerator;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeBooking;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeClient;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContractBase;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeOrder;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeReceipts;
import com.cyveno.android.ssefc2.trade.mode.Quote;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import com.cyveno.android.ssefc2.trade.mode.TradeWeiJS;
import com.cyveno.android.ssefc2.utils.UIHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 委托下单View
 */
@SuppressLint("NewApi")
public class TradeCommissionView extends TradeBaseView implements
		ITradeQuoteListener, IFutureTradeOrderListener, IContractListListener,
		ChooseInfoListener, IRealTimeDataListener, IFutureTradeWeiJSListener,
		IFutureTradeMatchListener, StartPortAdapter.Onclick,
		EndPortAdapter.Onclick,IFutureTradeFundListener, IMarketStatusListener ,Serializable{
    
	
	/**
	 * Static so that the static sendTradeOrder and handler case 5 can resend the last order built
	 * by the buyorsell or cancel button. Each press overwrites it, even when validation failed.
	 */
	public static FutureTradeOrder futureTradeOrder;
	
	/**
	 * getTradeInfo appends this generator's next value to a yyyyMMddHHmmss timestamp to form
	 * ORDER_LOCAL_ID.
	 */
	private static TradeSequenceGenerator generator = TradeSequenceGenerator
			.getInstance();
	/**
	 * Minimum price step of the current contract in raw units, that is the display price times
	 * moneyUnit. It is static, so every instance shares it. initView, onChangeContract and
	 * onContractIdChange reload it, and it is 1 until a contract is loaded.
	 */
	private static double Price_Range = 1;
	/**
	 * Quantity step in display lots: the contract's minimum quantity divided by its transfer
	 * coefficient. It is also static and is reloaded on each contract switch, and the amount step
	 * buttons use it as their grid.
	 */
	private static double Volume_Range = 1;


	/**
	 * Set by init to the most recent instance, so that the static sendTradeOrder can register that
	 * instance for match replies.
	 */
	static TradeCommissionView tradeCommission;

    /**
     * Values of orderPriceType. init inflates R.layout.fixedprice for "1" and R.layout.floatprice
     * for "2". getTradeInfo checks a price range and tick multiple for "1", and a base contract
     * and premium for "2".
     */
    public static String FIXED_TYPE = "1"; // 固定报价类型
	public static String FLOAT_TYPE = "2"; // 浮动报价类型
	
	private SharedPreferences sharedPreferences;
	/**
	 * Values of priceType, which is sent with a floating order. The dealPrice, buyPrice and
	 * sellPrice buttons set it, and the confirmation dialog shows the matching label.
	 */
	static String PRICE_TYPE_BUY = "1";
	static String PRICE_TYPE_SELL = "2"; 
	static String PRICE_TYPE_DEAL = "3"; 

	/**
	 * These constants only give tradeStatus its starting value. The offset flag actually sent is
	 * chosen from the kc, pj and pc radio buttons in getTradeInfo.
	 */
	private static final int TRADE_OPEN = 1; //开仓
	private static final int TRADE_CLOSE = 2; //平今
	private static final int TRADE_FLAT = 3; //平仓

	Context context;

	// 顶部和底部视图
	TextView contractName = null;
	TextView status = null;
	TextView userName = null;
	LinearLayout clientButton = null;
	LinearLayout contractButton = null;
	TextView newPriceText = null;
	TextView changeRatioText = null;
	TextView sellPriceText = null;
	TextView sellAmountText = null;
	TextView buyPriceText = null;
	TextView buyAmountText = null;
	TextView curVolumeText = null;
	TextView subsVolumeText = null;
	/**
	 * getTradeInfo sets this to true on entry and each failed check clears it. Callers send or
	 * save the built order only while it is still true.
	 */
	boolean flag = true; // 是否可以下单
	private int tradeStatus = TRADE_OPEN;
	private String offset_flag = "1" ; 
	private String order_type = "0" ; 
	private Button priceDecrease = null;
	private Button priceIncrease = null;
	private Button amountDecrease = null;
	private Button amountIncrease = null;
	private EditText amountText = null;
	private EditText priceText = null;
	/**
	 * "1" means buy and "2" means sell. The buy and sell buttons set it. It selects the deposit
	 * side in getDeposite, the opposite position side when closing, and the title of the
	 * confirmation dialog.
	 */
	private String buy_sell_flag = "1" ; 
	private Button buyorsell = null;
    private Button prepareOrder = null;
    private Button sell = null;
    private Button buy = null;
	private ScrollView scrollView =  null ;
	
	private String trade_IsDeposit_flag = "1" ; 
    
	private String isDeposit_flag = "定金" ; 
	

	private String client_id;
	private String contract_id;
	private String contract_no;

	// 数据对象
	Vector<FutureTradeContract> contractList; // 合约列表
	/**
	 * contractIds and contractNos are built from contractList in the same order, so index i of
	 * each refers to the same contract. onChangeContract and onContractIdChange look up one array
	 * and read the other at the same index.
	 */
	String[] contractIds; // 合约Id列表
	String[] contractNos; // 合约编号列表

	private List<Port> StartPorts;
	private List<Port> EndPorts;
	
	private StartPortAdapter startadapter;
	private EndPortAdapter endadapter;
	
	// 价格信息
	double heigh, low;
	/**
	 * minQtt and maxQtt hold the current quantity range in lots. getKeKaiCount and verfiy rewrite
	 * them, the amount buttons clamp to them, and handler cases 10 and 11 display them.
	 */
	double minQtt;
	double maxQtt;
	double kekai;

	double avl_fund;
	/**
	 * The working price in raw units. It is written by the price text watcher, the step buttons
	 * and the handler's quote cases. getPoundary and the tick-multiple check in getTradeInfo read
	 * it.
	 */
	private double price;
	TextView amountInterval;
	Button dealPrice;//成交价
	String  goods_class_id ;
	double poundary;
	
	private TextView priceInterval; // 价格区间
	
	Button buyPrice;
	Button sellPrice;
	Button fixedBtn;
	Button floatBtn;
	
	private String orderPriceType = FIXED_TYPE;
	
	TextView jzhy;//基准合约
	private TextView buykp;//买开
	private TextView buypj;//平今
	private ProgressBar progressBar;
	String baseNo ;//基准合约合约编号
	private String priceType = PRICE_TYPE_DEAL;//价格类型
	private RadioGroup radioGroup2;//开仓，平仓单选组
	RadioButton dj,cd;
	RadioButton kc,pj,pc;
	private boolean orderReplyPending = true;
	/**
	 * isorder and isweijs record that a fund reply and a position reply have arrived since the
	 * last recomputation. callback waits until both are true.
	 */
	private boolean isorder = false;
	private boolean isweijs = false;
	View pricePanel;
	RelativeLayout jzhy_gp;
	/**
	 * These times record the last fund request and the last position request. senddata compares
	 * them with the current time to decide whether to ask again or reuse cached data.
	 */
	private Date order_time;//下单时间
	private Date weijs_time;//可平数量时间
	
	/**
	 * setupViews must run before the quote feeder is built, because it fills contractNos. If no
	 * contract qualifies, setupViews returns early, contractNos is empty, and indexing it below
	 * throws.
	 */
	public TradeCommissionView(Context context) {
		super(context);
		
		FutureTradeService.addIMarketStatusListener(this);
		this.context = context;
		setupViews();
		
		FutureTradeService.addIFutureMatchListener(TradeCommissionView.this);
		FutureTradeService.addFutureTradeOrderListener(TradeCommissionView.this);
		FutureTradeService.addIContractListListener(TradeCommissionView.this);
		FutureTradeService.addFutureTradeFundListener(this);
		FutureTradeService.addIWeiJSListener(this);
		
		FQApp app = (FQApp) context.getApplicationContext();
		app.addRealTimeDataListener(TradeCommissionView.this);
		app.removeRealTimeDataListener(quoteFeeder); // the one init made, replaced here
		// With an empty contract list, contractNos[0] throws and the constructor returns without
		// attaching a feeder, so this view then gets no trade-side quotes.
		try {
			quoteFeeder = new QuoteFeeder(context, contractNos[0]);
		} catch (Exception ex) {
			return;
		}
		quoteFeeder.addQuoteListener(TradeCommissionView.this);
		quoteFeeder.trigger();
	}

	/**
	 * Same sequence as the one-argument constructor, for inflation from XML attributes.
	 */
	public TradeCommissionView(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		this.context = context;
		FutureTradeService.addIMarketStatusListener(this);
		this.context = context;
		setupViews();
		FutureTradeService.addIFutureMatchListener(TradeCommissionView.this);
		FutureTradeService.addFutureTradeOrderListener(TradeCommissionView.this);
		FutureTradeService.addIContractListListener(TradeCommissionView.this);
		FutureTradeService.addFutureTradeFundListener(this);
		FutureTradeService.addIWeiJSListener(this);
		
		FQApp app = (FQApp) context.getApplicationContext();
		app.addRealTimeDataListener(TradeCommissionView.this);
		app.removeRealTimeDataListener(quoteFeeder); // the one init made, replaced here
		try {
			quoteFeeder = new QuoteFeeder(context, contractNos[0]);
		} catch (Exception ex) {
			return;
		}
		quoteFeeder.addQuoteListener(TradeCommissionView.this);
		quoteFeeder.trigger();
	}
	/**
	 * Tapping the buy row copies its price and volume into the entry fields, tapping the sell row
	 * does the same with the sell side, and tapping the latest price copies only the price. A "-"
	 * marks an empty quote and is never copied. Any radio change clears the quantity hint, because
	 * the shown range belonged to the previous choice. Only the fixed-price path of initView calls
	 * this.
	 */
	private void add(){
		
		LinearLayout ll1 = (LinearLayout) pricePanel.findViewById(R.id.mr);   //内容区整块
		LinearLayout ll2 = (LinearLayout) pricePanel.findViewById(R.id.mc);
		
		ll1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String price = buyPriceText.getText().toString(); 
				if(!price.equals("-")){
					priceText.setText(price);
				}
				String volume = buyAmountText.getText().toString();
				if(!volume.equals("-")){
					amountText.setText(volume);
				}
			}
		});
		newPriceText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String  price = newPriceText.getText().toString();
				if(!price.equals("-")){
					priceText.setText(price);
				}
			}
		});
		ll2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String price = sellPriceText.getText().toString();
				if(!price.equals("-")){
					priceText.setText(price);
				}
				String volume = sellAmountText.getText().toString();
				if(!volume.equals("-")){
					amountText.setText(volume);
				}
			
			}
		});
		dj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				amountInterval.setText("");
			}
		});
		cd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				amountInterval.setText("");
				
			}
		});
		pj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				amountInterval.setText("");
			}
		});
		kc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				amountInterval.setText("");
			}
		});
		pc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				amountInterval.setText("");
				
			}
		});

	}

	private void callback(){
		// Only when both replies have arrived are the flags reset and the range recomputed once. A
		// reply arriving alone leaves its flag set until the other one comes. Nothing is computed
		// while no contract id is selected.
		if(isorder && isweijs){
			isorder = false;
			isweijs = false;
			if(contract_id != null && !contract_id.equals("")){
				Log.e("TAG", "从新计算可开数量");
				getKeKaiCount();
			}
		}
	}
	private String convertFloatToString(Float paramFloat) {
		// Gives a positive value a leading "+" and pads a single decimal digit to two. For
		// example, 1.5f becomes "+1.50" and -0.25f stays "-0.25".
		String str1 = String.valueOf(paramFloat);
		String str2 = str1;
		String[] arrayOfString = str2.split("\\.");
		if (paramFloat > 0.0F) {
			str2 = "+" + str1;
		}
		String str3 = arrayOfString[1];
		int i = str3.length();
		if (i == 1) {
			str2 = str2 + "0";
		}
		return str2;
	}

	/**
	 * 可用资金账户
	 * 
	 * @return
	 */
	private double getAvlFund() {
		// Reads the fund from the shared FutureTradeData. getKeKaiCount divides this value by 100
		// before comparing it with the per-lot deposit.
		return FutureTradeData.getFutureTradeDataInstance()
				.getFutureTradeFund().getAvlFund();
	}

	private String[] getClientIdStrs() {
		// Client ids in the order of the shared client list. getData2 shortens them for display.
		Vector<FutureTradeClient> clientList = FutureTradeData
				.getFutureTradeDataInstance().getFutureTradeClientList();
		String[] clientIds = new String[clientList.size()];
		int i = 0;
		for (FutureTradeClient client : clientList) {
			clientIds[i] = client.getClientId();
			i++;
		}
		return clientIds;
	}

	private Vector<FutureTradeContract> getContactlist() {

		// Keeps contracts whose binding flag is "1" and whose trade end day is not before the
		// current trade day. Both days are compared as integers, so both must be numeric strings,
		// and a non-numeric value throws NumberFormatException. The list is sorted by upper-cased
		// contract number, which makes index 0 the default contract in setupViews.
		Vector<FutureTradeContract> contractList_All = FutureTradeData
				.getFutureTradeDataInstance().getFutureTradeContractList();
		Vector<FutureTradeContract> contractList = new Vector<FutureTradeContract>();
		
		String date = FutureTradeService.cur_trade_day;

		for (FutureTradeContract contract : contractList_All) {
			if (contract.getIs_binding().equals("1")
					&& Integer.parseInt(date) <=Integer.parseInt(contract.getTradeEndDay())) {
				contractList.add(contract);
			}
		}
		Collections.sort(contractList, new Comparator<FutureTradeContract>() {
			@Override
			public int compare(FutureTradeContract paramT1, FutureTradeContract paramT2) {
				String no1 = paramT1.getContractNo().toUpperCase();
				String no2 = paramT2.getContractNo().toUpperCase();
				return no1.compareTo(no2);
			}
		});

		return contractList;
	}

	private String[] getContractIdStrs() {
		// Filters contractList again on the binding flag and copies the ids in list order.
		// getContractNoStrs does the same for contract numbers, so the two arrays stay aligned
		// index for index.
		Vector<FutureTradeContract> contractList1 = new Vector<FutureTradeContract>();
		int size = contractList.size();
		for (int i = 0; i < size; i++) {
			if (contractList.get(i).getIs_binding().equals("1")) {
				contractList1.add(contractList.get(i));
			}
			
		}
		String[] contractIds = new String[contractList1.size()];
		int i = 0;
		for (int k = 0, len = contractList1.size(); k < len; k++) {
			contractIds[i] = contractList1.get(k).getContractId();
					i++;
		}
		return contractIds;

	}

	private String[] getContractNoStrs() {
		Vector<FutureTradeContract> contractList1 = new Vector<FutureTradeContract>();
		int size = contractList.size();
		for (int i = 0; i < size; i++) {
			if (contractList.get(i).getIs_binding().equals("1")) {
				contractList1.add(contractList.get(i));
			}
			 }
		
	
		String[] contractNos = new String[contractList1.size()];
		int i = 0;
		for (int k = 0, len = contractList1.size(); k < len; k++) {
			contractNos[i] =contractList1.get(k).getContractNo();
			i++;
		}
		return contractNos;
	}

	

	private String getCsgEndDay(String paramString) {
		// Searches the full contract list rather than the filtered one, and returns "" when no id
		// matches.
		Vector<FutureTradeContract> contractList = FutureTradeData
				.getFutureTradeDataInstance().getFutureTradeContractList();
		String str = "";
		for (FutureTradeContract localFutureTradeContract : contractList) {
			if (paramString
					.equals(localFutureTradeContract.getContractId())) {
				str = localFutureTradeContract.getCsgEndDay();
				break;
			}
		}
		return str;
	}

	private List<? extends Map<String, ?>> getData() {
		// One map per bound contract id, under the key "title".
		String[] arrayOfString = getContractIdStrs();
		List<HashMap<String, String>> localArrayList = new ArrayList<HashMap<String, String>>();
		for (int i = 0;i < arrayOfString.length; i++) {
			HashMap<String, String> localHashMap = new HashMap<String, String>();
			localHashMap.put("title", arrayOfString[i]);
			localArrayList.add(localHashMap);
		}
		return localArrayList;
	}

	private List<? extends Map<String, ?>> getData2() {
		// Same shape as getData, built from client ids cut to their last six characters.
		String[] arrayOfString = getDisplayUserIds(getClientIdStrs());
		List<HashMap<String, String>> localArrayList = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < arrayOfString.length; i++) {
			HashMap<String, String> localHashMap = new HashMap<String, String>();
			localHashMap.put("title", arrayOfString[i]);
			localArrayList.add(localHashMap);
		}
		return localArrayList;
	}

	/**
	 * 需要资金
	 * @param contractID 合约Id
	 * @param unitPrice 单价
	 * @return
	 */
	private double getDeposite(String contractID, Double unitPrice) {

		// Deposit for one lot on the side given by buy_sell_flag. Flag "1" means proportional:
		// unitPrice × deposit × (transfer coefficient / 100000) × (rate / 100000). For example,
		// price 20, deposit 10000, coefficient 100000 and rate 50000 give 20 × 10000 × 1 × 0.5 =
		// 100000. Any other flag returns the fixed deposit divided by 100. An unknown contract
		// returns 0.
		Vector<FutureTradeContract> contractList = FutureTradeData
				.getFutureTradeDataInstance().getFutureTradeContractList();
		for (FutureTradeContract ftc : contractList) {
			if (contractID.equals(ftc.getContractId())) {
				if (buy_sell_flag.equals("1")) {
					if (ftc.getBuy_deposite_flag().equals("1")) {
						double tempFlag = unitPrice
								* ftc.getBuy_deposite()
								* (TradeFinanceHelper
										.getTrans_Cft(contractID) / Flag_Scale_Rate);									
	
						double tempFactor = ftc.getRate() / Flag_Scale_Rate;
						return tempFactor * tempFlag;
					} else {
						return ftc.getBuy_deposite() / 100.0;
					}
				} else {

					if (ftc.getSell_deposite_flag().equals("1")) {
						double tempFlag = unitPrice
								* ftc.getSell_deposite()
								* (TradeFinanceHelper
										.getTrans_Cft(contractID) / Flag_Scale_Rate);
						double tempFactor = ftc.getRate() / Flag_Scale_Rate;
						return tempFactor * tempFlag;
					} else {
						return ftc.getSell_deposite() / 100.0;
					}
				}
			}
		}
		return 0;
	}

	private String getDirection() {
		// Maps offset_flag "1" to the open label and "2" to the transfer label. Any other value
		// gets the forced-transfer label.
		if(offset_flag == "1"){
			return "开仓";
		}else if(offset_flag == "2"){
			return "转让";
		}else{
			return "强制转让";
		}
	}

	private String[] getDisplayUserIds(String[] paramArrayOfString) {
		// Keeps the last six characters of each id, so "0000123456" becomes "123456". An id
		// shorter than six characters gives a negative start index, and getChars then throws
		// StringIndexOutOfBoundsException.
		String[] arrayOfString = new String[paramArrayOfString.length];
		int i = 0;
		for (String str : paramArrayOfString) {
			char[] arrayOfChar = new char[6];
			int j = str.length() - 6;
			int k = str.length();
			str.getChars(j, k, arrayOfChar, 0);
			arrayOfString[i] = new String(arrayOfChar).trim();
			i++;
		}
		return arrayOfString;
	}

	private double getHighPrice(String contractID) {
		// Today's upper limit price in raw units, or 0 when the id is not in the full contract
		// list. getHighPrice1 gives the same result using an early return.
		Vector<FutureTradeContract> contractList = FutureTradeData
				.getFutureTradeDataInstance().getFutureTradeContractList();
		double price = 0;
		for (FutureTradeContract contract : contractList) {
			if (contractID.equals(contract.getContractId())) {
				price= contract.getTodayHighLimit();
				break;
			}
		}
		return price ;
	}

	private double getHighPrice1(String contractID) {
		Vector<FutureTradeContract> contractList = FutureTradeData
				.getFutureTradeDataInstance().getFutureTradeContractList();

		for (FutureTradeContract contract : contractList) {
			if (contractID.equals(contract.getContractId())) {
				return contract.getTodayHighLimit();
			}
		}
		return 0;
	}
	
	
	/**
	 * 重新计算当前的可开/可平数量
	 */
	private void getKeKaiCount(){
		// Recomputes minQtt and maxQtt for the checked offset button and posts 10 for opening or
		// 11 for closing, so the handler shows the range. Opening limits the quantity by fund,
		// deposit and contract maximum. Closing limits it by the opposite-side position. In every
		// branch minQtt is lowered to maxQtt when it is larger, so the displayed range is never
		// inverted.
		Log.e("TAG", "我进来了？？？");
		Vector<TradeWeiJS> r = FutureTradeData.getFutureTradeDataInstance().getFutureTradeWeiJSList();
		System.out.println("报错查询0" + r.toString());

 		// 计算最小下单数量
		
		minQtt = getMinQtt(contract_id);		
		// Opening reads the display price from the price field. A price of 0 skips the update and
		// posts nothing. A parse failure is caught and printed, and the previous range stays in
		// place.
		if(kc.isChecked()){
			
				
				try {
					Double price = Double.parseDouble(priceText
							.getText().toString());
							if (price!= 0) {
						deposite = getDeposite(contract_id,
								price);
						Log.e("TAG", "保证金="+deposite);
								double deposit = 0 + deposite;
						maxQtt = getMaxQtt(contract_id);
								// A deposit of 0 means the contract is unknown or has no margin.
								// maxQtt then stays at the contract maximum from getMaxQtt.
								if (deposit > 0) {
									// Example: a fund of 1000000 gives avl_fund 10000, and a
									// deposit of 250 allows 40 lots. GetAvlbOrderQtt caps this at
									// the maxQtt loaded just above, so a contract maximum of 30
									// gives 30.
									avl_fund = (getAvlFund() / 100) ;
									
									double maxQttTemp = 0;
									maxQttTemp = GetAvlbOrderQtt(avl_fund, deposit);
									if (maxQttTemp > maxQtt) {
										maxQttTemp = maxQtt;
									}								
									maxQtt = maxQttTemp;
							}
								
								if (maxQtt < minQtt) {
									minQtt = maxQtt;
							}
							handler.sendEmptyMessage(10);
							}
					
					
						} catch (Exception e) {
							e.printStackTrace();
						}
			
			}else if(pj.isChecked()){
				
				// Starts at 0, so without a matching position the range becomes 0 to 0 once minQtt
				// is lowered.
				maxQtt = 0d;
				for (TradeWeiJS js : r) {
					System.out.println("报错查看11" + contract_id+ "11");
					System.out.println("报错查看js.getBuyorsell()=" + js.getBuyorsell());
					System.out.println("报错查看js.getContract_id()=" + js.getContract_id());
					// A close uses the opposite side's position, so a buy closes a sell position.
					// Only the first matching entry is used.
					if (!js.getBuyorsell().equals(buy_sell_flag)
							&& js.getContract_id().equals(contract_id)) {
						// Close-today uses the today fields of the position. The pc branch below
						// uses the total fields instead. Both subtract the second quantity from
						// the first.
						maxQtt = TradeFinanceHelper.sub(Double.parseDouble(js.getCnyable_qtt_today()), Double.parseDouble(js.getRcpt_cnyable_qtt_today()));
						break;
					}
				}
				// Converts units to lots with scale 0. The result is then capped at the contract
				// maximum in lots.
				maxQtt = TradeFinanceHelper.div(maxQtt, TradeFinanceHelper
						.getTrans_Cft(contract_id), 0);
				double maxQttTemp1 = getMaxQtt(contract_id);
				if (maxQttTemp1 < maxQtt) {
					maxQtt = maxQttTemp1;
				}							
				if (maxQtt < minQtt) {
					minQtt = maxQtt;
				}
				handler.sendEmptyMessage(11);
				return ;
			}else if(pc.isChecked()){
				
				maxQtt = 0d;
				for (TradeWeiJS js : r) {
					if (!js.getBuyorsell().equals(buy_sell_flag)
							&& js.getContract_id().equals(contract_id)) {
						maxQtt = TradeFinanceHelper.sub(Double.parseDouble(js.getCnyable_qtt()), Double.parseDouble(js.getRcpt_cnyable_qtt()));
						break;
					}
				}
				maxQtt = TradeFinanceHelper.div(maxQtt, TradeFinanceHelper
						.getTrans_Cft(contract_id), 0);
				double maxQttTemp1 = getMaxQtt(contract_id);
				if (maxQttTemp1 < maxQtt) {
					maxQtt = maxQttTemp1;
				}							
				if (maxQtt < minQtt) {
					minQtt = maxQtt;
				}
				handler.sendEmptyMessage(11);
				return ;
				
			}

		
	}
	private double getLowPrice(String contractID) {
		Vector<FutureTradeContract> contractList = FutureTradeData
				.getFutureTradeDataInstance().getFutureTradeContractList();
		double result = 0;
		for (FutureTradeContract contract : contractList) {
			if (contractID.equals(contract.getContractId())) {
				result = contract.getTodayLowLimit();
				break;
			}
		}

		return result;
	}

	private double getMaxQtt(String contractId) {
		// Contract maximum divided by the transfer coefficient with scale 0, so 100000 units at a
		// coefficient of 1000 gives 100 lots. It returns 0 when the id is not in the filtered
		// contractList.
		double fQtt = 0;
		for (FutureTradeContract ftc : contractList) {
			if (contractId.equals(ftc.getContractId())) {
				Log.e("TAG", "ftc.getMaxQtt()=="+ftc.getMaxQtt());
				Log.e("TAG", "getTrans_Cft=="+TradeFinanceHelper
						.getTrans_Cft(contractId));
				fQtt = TradeFinanceHelper.div(Double
						.parseDouble(ftc.getMaxQtt()), TradeFinanceHelper
						.getTrans_Cft(contractId), 0);
				break;
			}
		}
		return fQtt;
	}

	private double getMinQtt(String contractId) {
		// Contract minimum in lots, computed the same way as getMaxQtt, and 0 for an unknown id.
		double minQtt = 0;
		for (FutureTradeContract ftc : contractList) {
			if (contractId.equals(ftc.getContractId())) {
				minQtt = TradeFinanceHelper.div(Double.parseDouble(ftc
						.getMinQtt()), TradeFinanceHelper
						.getTrans_Cft(contractId), 0);
				break;
			}
		}
		return minQtt;
	}
	
	
	private double getPoundary(String contractID) {
		// Fee for the current contract. Flag "1" gives price × fee × 1e-6 × rate × 1e-4, where
		// price is the trade quote's latest price when the field is empty or holds the
		// counter-price text, and otherwise the working price field. Flag "2" returns the fee as a
		// fixed amount, and any other flag returns 0.
		for (FutureTradeContract ftc : FutureTradeData
				.getFutureTradeDataInstance().getFutureTradeContractList()) {
			if (contractID.equals(ftc.getContractId())) {
				String flag = ftc.getBuy_Open_Poundary_Flag();
				if (flag.equals("1")) {
					double price;
					
					if(priceText.getText().toString().equals("对手价") || priceText
							.getText().toString().equals("")){
						price = quote.getNewPrice();
					}else{
						 price = this.price;
					}
					double money = price * ftc.getBuy_Open_Poundary() * 1e-06;
					return ftc.getRate() * money * 0.0001;
				} else if (flag.equals("2")) {
					return ftc.getBuy_Open_Poundary();
				} else {
					return 0;
				}
			}
		}
		return 0;
	}

	/**
	 * 获得合约相关价格信息
	 * @param contractId
	 * @return
	 */
	private String getPriceInterval(String contractId) {
		// Also caches the lower and upper limits in low and heigh, then formats them with len and
		// moneyUnit as " low ~ high".
		System.out.println("111##################" + len + "***"
				+ moneyUnit);
		low = getLowPrice(contractId);
		heigh = getHighPrice(contractId);

		return " " + TradeFinanceHelper.formatPrice(low, len, moneyUnit)
				+ " ~ "
				+ TradeFinanceHelper.formatPrice(heigh, len, moneyUnit);
	}

	// 价格/数量变动配置
	private double getPrice_Range(String contractID) {
		// Minimum price step in raw units, or 0 when the id is not in the filtered list.
		double priceRang = 0;
		for (FutureTradeContract ftc : contractList) {
			if (contractID.equals(ftc.getContractId())) {
				priceRang = ftc.getMinDiffPrice();
				break;
			}
		}
		return priceRang;
	}

	private double getRate(String contractID) {
		// Contract rate scaled by 0.0001, or 0 for an unknown id.
		Vector<FutureTradeContract> contractList = FutureTradeData
				.getFutureTradeDataInstance().getFutureTradeContractList();
		for (FutureTradeContract ftc : contractList) {
			if (contractID.equals(ftc.getContractId())) {
				return 0.0001 * ftc.getRate();
			}
		}
		return 0;
	}

	// 涨跌幅
	private Float getRatio(int paramInt1, int paramInt2) {
		// Percentage change rounded half up to two places (rounding mode 4), so 1050 against 1000
		// gives 5.00. A zero base gives an infinite or NaN double, and the BigDecimal constructor
		// rejects that with NumberFormatException.
		return new BigDecimal((double) (paramInt1 - paramInt2) / paramInt2 * 100.0)
				.setScale(2, 4).floatValue();
	}
	
	private double getReceipts(String contractID) {
		Vector<FutureTradeReceipts> contractList = FutureTradeData
				.getFutureTradeDataInstance().getFutureTradeReceiptsList();
		while(running){
			contractList = FutureTradeData
					.getFutureTradeDataInstance().getFutureTradeReceiptsList();
		}
		System.out.println("可用仓单量列表数：" + contractList.size());
		// Available quantity of the first receipt for the contract, or 0 when none matches.
		for (FutureTradeReceipts ftc : contractList) {
			if (contractID.equals(ftc.getContract_id())) {
				return ftc.getAvlb_qtt();
			}
		}
		return 0;
	}
	

	private int getTextColor(int curPrice, int lastClose) {
		// Returns a color resource id, not a color, so callers resolve it with
		// getResources().getColor. A price below the last close picks the down color, above picks
		// the up color, and equal picks the fair color.
		if (curPrice < lastClose) {
			return R.color.down_price;
		}
		if (curPrice > lastClose) {
			return R.color.up_price;
		}
		return R.color.fair_price;
	}

	final String DEPOSITE_FLAG_Scale = "1";
	final String DEPOSITE_FLAG_Fixed = "2";
	/**
	 * Divisor applied in getDeposite to both the transfer coefficient and the rate.
	 */
	final Double Flag_Scale_Rate = 100000d;
	private boolean running = true;
	FQApp app = FQApp.instance;
	ArrayList<FutureTradeContractBase> choosedBaseList = new ArrayList<FutureTradeContractBase>();

	private FutureTradeOrder getTradeInfo() {

		// Builds an order from the current fields and validates it, showing one toast per failed
		// check and clearing flag. The order is returned either way, so callers must test flag
		// (and a non-zero quantity) before sending or saving it.
		flag = true;
		FutureTradeOrder futureTradeOrder = new FutureTradeOrder();
		Date date  = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String dateStr = simpleDateFormat.format(date);
		// A 14-digit timestamp to the second, followed by the generator's next value. Two orders
		// placed in the same second differ only by that value.
		String tempId =  dateStr +  generator.getTradeOrderSeq();   // 下单Id
		futureTradeOrder.setORDER_LOCAL_ID(tempId);

		futureTradeOrder.setClientID(client_id); // 用户名
		futureTradeOrder.setContractID(contract_id); // 合约Id		
		futureTradeOrder.setContractNo(contract_no);
		futureTradeOrder.setBuyOrSell(buy_sell_flag);
		
		// The kc button maps to offset "1", pj to "2" and pc to "4". If none is checked, the
		// offset flag is left at the order's default.
		if(kc.isChecked()){
			
			futureTradeOrder.setOffsetFlag("1");
		}else if(pj.isChecked()){
			futureTradeOrder.setOffsetFlag("2");
		}else if(pc.isChecked()){
			futureTradeOrder.setOffsetFlag("4");
			
		}
		futureTradeOrder.setStopPrice(0);
		
		// Constant attributes for every order from this panel. The confirmation dialog shows the
		// deposit label for "1".
		futureTradeOrder.setIsDeposit("1");
		futureTradeOrder.setTradeClass("12");
		futureTradeOrder.setTradeType("1");
		futureTradeOrder.setOrderType("2");
		futureTradeOrder.setOrderPriceType(orderPriceType);
		
		// 下单信息校验
		if (amountText.getText().toString().trim().equals("")) {
			// An empty quantity stops the quantity checks, but the remaining checks still run, so
			// several toasts can appear from one press.
			NewDataToast.makeText(context, "请输入数量", false).show();
			flag = false;
		} else {
			// Text with a dot is rejected. Otherwise the value is parsed with Integer.parseInt.
			if(amountText.getText().toString().contains(".")){
				NewDataToast.makeText(context, "数量必须为整数", false).show();
				flag = false;
			}else{
				if(verfiy()){
					int vol = Integer.parseInt(amountText.getText().toString());
					// Lots are sent as units, so 5 lots at a transfer coefficient of 1000 become
					// 5000.
					futureTradeOrder.setOrderQtt(vol * TradeFinanceHelper.getTrans_Cft(contract_id));	
				}else{
					
					flag = false;
				}		
			}
				
		}
		futureTradeOrder.setOperatorNo(FutureTradeData
				.getFutureTradeDataInstance().getFutureTradeUser()
				.getUserName());
		futureTradeOrder.setOrderIP("127.0.0.1");
		// For a floating order the price field holds a premium or discount rather than a price. An
		// empty or placeholder base contract is rejected.
		if(orderPriceType.equals(FLOAT_TYPE)){
			futureTradeOrder.setPriceType(priceType);
			if(baseNo.equals("") || baseNo.equals("请选择")){
				NewDataToast.makeText(context, "请选择基准合约", false).show();
				flag = false;
			}
			futureTradeOrder.setbContractNo(baseNo);
			try {
				String price = priceText.getText().toString();
				if(price.equals("")){
					NewDataToast.makeText(context, "请输入升贴水", false).show();
					flag = false;
					price = "0";
				}
				double d = Double.parseDouble(price);
				
				// The premium is stored in raw units, so 1.50 with a moneyUnit of 100 becomes 150.
				// An empty field shows a toast and is sent as 0.
				futureTradeOrder.setInitPrice(TradeFinanceHelper.mul(d, moneyUnit));
			} catch (NumberFormatException e) {
				NewDataToast.makeText(context, "请输入正确的升贴水", false).show();
				flag = false;
			}
			
		}else{
		
			// 价格校验
			String priceIntell = TradeFinanceHelper.formatPrice(getLowPrice(contract_id), len, moneyUnit);
			// The lower bound is the formatted low limit. When formatting yields "-", the
			// formatted price step is used instead. Both bounds are compared as display values
			// after formatPrice.
			if (priceIntell.equals("-")) {
				priceIntell = TradeFinanceHelper.formatPrice(Price_Range, len, moneyUnit);
			}	
			if (priceText.getText().toString().trim().equals("")
					|| priceText.getText().toString().trim().equals("0")) {
				NewDataToast.makeText(context, "请输入正确的价格", false).show();
				flag = false;
			} else {
				if (Double.parseDouble(priceText.getText().toString()) <Double.parseDouble(priceIntell)
						|| Double.parseDouble(priceText.getText().toString()) > Double
								.parseDouble(TradeFinanceHelper.formatPrice(
										getHighPrice(contract_id), len,
										moneyUnit))) {
					NewDataToast.makeText(context, "价格不在区间范围内", false).show();
					flag = false;
				} else {
					if(priceText.getText().toString().equals("对手价") || priceText
						.getText().toString().equals("")){
	
					if(buy_sell_flag.equals("2")){
						
						futureTradeOrder.setOrderPrice(quote.getBuyPrice1());
					}else{
						futureTradeOrder.setOrderPrice(quote.getSellPrice1());							
					}
					
				}else{
					// Display price times moneyUnit, so 12.34 with a moneyUnit of 100 becomes
					// 1234.
					futureTradeOrder
					.setOrderPrice(TradeFinanceHelper.mul(
							Double.parseDouble(priceText.getText()
									.toString()), moneyUnit));
					}
				}
			}
			// The tick check uses the raw working price kept by the text watcher, not the field
			// text. With a low limit of 1000, a step of 5 and a price of 1012, the remainder is 2
			// and the order is rejected. A price of 1010 passes.
			if (orderPriceType.equals(FIXED_TYPE)) {
				double lowdiffMod = TradeFinanceHelper.divRem((price - getLowPrice(contract_id)), Price_Range, len);
				if (lowdiffMod != 0) {
					NewDataToast.makeText(context, "报单失败，不是最小变动价的整数倍", false)
							.show();
					flag = false;
					
				}
			}
		}

		return futureTradeOrder;
	}

	/**
	 * String form of the minimum quantity in lots. It returns null when the id is not in
	 * contractList, and Double.parseDouble(null) in callers then throws NullPointerException.
	 */
	private String getVolume_Range(String contractID) {
		String volRang = null;
		for (FutureTradeContract ftc : contractList) {
			if (contractID.equals(ftc.getContractId())) {
				ftc.getMinQtt();
				volRang = TradeFinanceHelper.div(Double.parseDouble(ftc
						.getMinQtt()), TradeFinanceHelper
						.getTrans_Cft(contractID), 0)
						+ "";
				break;
			}
		}
		return volRang;
	}
	
	
	/**
	 * 初始化报价模式视图
	 * @param orderType 报价类型
	 */
	
	private void init(String orderType){
		 // Rebuilds the price panel for the given mode. The active mode's button gets the "on"
		 // background and is made unclickable. The quote feeder is re-created for contract_no, and
		 // initView rebinds every widget, so typed price and amount are lost on each switch.
		 tradeCommission = this ;
		 ((ViewGroup) findViewById(R.id.choiceBoard)).removeView(pricePanel);
		 
			if(orderType.equals(FIXED_TYPE)){
                  
				fixedBtn.setBackgroundResource(R.drawable.choose_on);
				fixedBtn.setClickable(false);
				
				floatBtn.setBackgroundResource(R.drawable.choose_off);
				floatBtn.setClickable(true);
				
 			    // Each call replaces the choice board's panel with a fresh one. The fields below
 			    // are rebound to that panel by initView.
 			    ViewGroup content = (ViewGroup) this.findViewById(R.id.choiceBoard);
			    LayoutInflater layoutInflater = LayoutInflater.from(context);  
			    pricePanel = layoutInflater.inflate(R.layout.fixedprice, content, false);  
				content.addView(pricePanel,0);  

			}else if(orderType.equals(FLOAT_TYPE)){							
				floatBtn.setBackgroundResource(R.drawable.choose_on);
				fixedBtn.setClickable(true);
				
				fixedBtn.setBackgroundResource(R.drawable.choose_off);
				floatBtn.setClickable(false);

 			    ViewGroup content = (ViewGroup) this.findViewById(R.id.choiceBoard);
			    LayoutInflater layoutInflater = LayoutInflater.from(context);  
			    pricePanel = layoutInflater.inflate(R.layout.floatprice, content, false);
                content.addView(pricePanel,0);  			    

			}
			moneyUnit = ContractInfoHelper.getMoneyUnit(contract_no);
			len = TradeFinanceHelper.getMoneyPrecision(contract_id);	
			// The feeder it replaces leaves the app's quote listeners.
			((FQApp) context.getApplicationContext()).removeRealTimeDataListener(quoteFeeder);
			quoteFeeder = new QuoteFeeder(context, contract_no);
			quoteFeeder.addQuoteListener(TradeCommissionView.this);
			quoteFeeder.trigger();
			q1 = null;
			initView(pricePanel);
			initQuto();
	}

	private void initQuto() {
	}

	/**
	 * The steps, units and minimum quantity are loaded first, because the status display, price
	 * interval and step buttons bound below depend on them.
	 */
	private void initView(View v) {

              Price_Range = getPrice_Range(contract_id);
              // Not guarded here: a contract id missing from contractList makes this throw
              // NullPointerException.
              Volume_Range = Double.parseDouble(getVolume_Range(contract_id));
			  moneyUnit = ContractInfoHelper.getMoneyUnit(contract_no);
			  len = TradeFinanceHelper.getMoneyPrecision(contract_id);
				status = (TextView) v.findViewById(R.id.status);
				minQtt = getMinQtt(contract_id);	
		
				
				// Shows the last known market status at once. status is bound just above, so
				// handler case 1111 has a view to write to.
				if (!FutureTradeService.status.equals("")) {
				
					onStatusChange(FutureTradeService.status);
					
				}
				
				dj = (RadioButton) v.findViewById(R.id.dj);
				cd = (RadioButton) v.findViewById(R.id.cd);
				kc = (RadioButton)v.findViewById(R.id.kc);
				pj = (RadioButton)v.findViewById(R.id.pj);
				pc = (RadioButton)v.findViewById(R.id.pc);
				radioGroup2 = (RadioGroup)v.findViewById(R.id.radioGroup2);

				contractName = (TextView) v.findViewById(R.id.contractName);
				contractName.setText(contract_no);
				
				userName = (TextView) v.findViewById(R.id.userName);
				userName.setText(client_id);
				
				contractButton = (LinearLayout) v.findViewById(R.id.contractId);
				contractButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
							Intent i = new Intent(context,TradeChooseContractActivity.class);
							Bundle b = new Bundle();
			                b.putString("goods_class_id", goods_class_id);
			                i.putExtras(b);
							// Started through TradeActivity.activity, so the result with request
							// code 110 returns to that activity rather than to this view.
							TradeActivity.activity.startActivityForResult(i,110);
						
					}
				});

				clientButton = (LinearLayout) v.findViewById(R.id.userId);

				//买卖按钮
				sell = (Button) v.findViewById(R.id.sell);
				buy = (Button) v.findViewById(R.id.buy);
				

				// Selling sets the side to "2" and swaps the two button backgrounds. The quantity
				// hint is cleared because it was computed for the other side.
				sell.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						buy_sell_flag = "2";
			            sell.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_selloff));
			            buy.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_buyon));
	            		amountInterval.setText("");
					}
				});
				buy.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						buy_sell_flag = "1"; 
			            sell.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_sellon));
			            buy.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_buyoff));
	            		amountInterval.setText("");

					}
				});	
				
				// The panel is freshly inflated, so the button backgrounds are restored here to
				// match the side kept in buy_sell_flag.
				if (buy_sell_flag.equals("1")) {
					sell.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_sellon));
		            buy.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_buyoff));
				}else if(buy_sell_flag.equals("2")){
					 sell.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_selloff));
			            buy.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_buyon));				
				}

				// This button exists only on the floating panel. It builds the order and, if
				// validation passed, shows a dialog with optional low and high limits.
				// CancleSellListener reads those limits and sends the order.
				if(orderPriceType.equals(FLOAT_TYPE)){
					Button cancel = (Button)v.findViewById(R.id.cancel);//浮动报价取消按钮
					cancel.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// Assigns the static order even when validation fails. The dialog
							// below is shown only while flag is true.
							futureTradeOrder = getTradeInfo();
							ViewGroup content = (ViewGroup) findViewById(R.id.cancelDialog);
							 LayoutInflater layoutInflater = 
							  LayoutInflater.from(context);  
							    ViewGroup v = (ViewGroup) layoutInflater.inflate(R.layout.commission_cancel, content);  
							    if(flag){
								AlertDialog.Builder b = new AlertDialog.Builder(context);
								b.setView(v);
								b.setPositiveButton("下 单",new CancleSellListener(v,futureTradeOrder));
								b.setNegativeButton("取 消", null);	
								b.show();
							    }
						}
					});
					
				}

				buyorsell = (Button) v.findViewById(R.id.buyorsell);
				buyorsell.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						
							orderReplyPending = true;
							futureTradeOrder = getTradeInfo();
							ViewGroup 	content = (ViewGroup) TradeCommissionView.this.
									findViewById(R.id.submitDialog);
									LayoutInflater layoutInflater = 
											((Activity)context).getLayoutInflater();  
									ViewGroup v = (ViewGroup) layoutInflater.inflate(R.layout.commission_submit, content);  

									TextView trade_Detail_Title = (TextView) v.findViewById(R.id.Dtitle);
									TextView pri = (TextView) v.findViewById(R.id.pri);
									TextView is_deposit = (TextView) v.findViewById(R.id.is_deposit);
									if(futureTradeOrder.getIsDeposit() == "1"){
										is_deposit.setText("定金");
									}else if(futureTradeOrder.getIsDeposit() == "6"){
										is_deposit.setText("仓单");
									}
									
		                            TextView offset_flag = (TextView) v.findViewById(R.id.offset_flag);
	                            	
		                            if(futureTradeOrder.getOffsetFlag() == "1"){
	                            		
	                            		offset_flag.setText("开仓");
	                            	
	                            	}else if(futureTradeOrder.getOffsetFlag() == "2"){
	                            		                            		
	                            		offset_flag.setText("平今");
	                            	}else if(futureTradeOrder.getOffsetFlag() == "4"){
	                            		offset_flag.setText("平仓");
	                            		
	                            	}
									
									TextView Dprice = (TextView) v.findViewById(R.id.Dprice);
									String price = "";
									if(orderPriceType.equals(FIXED_TYPE)){
										
										v.findViewById(R.id.jzhy_gp).setVisibility(View.GONE);
										v.findViewById(R.id.jglx_gp).setVisibility(View.GONE);
										
										Dprice.setText(TradeFinanceHelper.formatPrice(futureTradeOrder.getOrderPrice(),len, moneyUnit));
									}else{
										
										price = "浮动报价" + " ";
                                        pri.setText("升贴水:");
										// Shows the premium back in display units to two places,
										// so 150 with a moneyUnit of 100 shows "1.50".
										String initPrice = String.format("%.2f",(futureTradeOrder.getInitPrice()/moneyUnit));
										Dprice.setText("" + (initPrice.equals("-") ? "0.00" : initPrice));

										TextView jzhy = (TextView) v.findViewById(R.id.jzhy); 
										jzhy.setText(baseNo);
										TextView jglx = (TextView) v.findViewById(R.id.jglx); 
										if(priceType.equals(PRICE_TYPE_DEAL)){
											jglx.setText("成交价");
										}else if(priceType.equals(PRICE_TYPE_BUY)){
											jglx.setText("买价");
										}else{
											jglx.setText("卖价");
										}
										
									}
									
									String title = "";
									if(buy_sell_flag.equals("2")){
										title = price + "卖出 确认";
									}else{
										title = price + "买入 确认";
									}
	                                
									trade_Detail_Title.setText(title);
									TextView DcontractId = (TextView) v.findViewById(R.id.DcontractId);
									DcontractId.setText(contract_no);
									
									
														TextView DclientId = (TextView) v.findViewById(R.id.DclientId);
									DclientId.setText(client_id);															
									TextView Damount = (TextView) v.findViewById(R.id.Damount);
									Damount.setText(amountText.getText()
											.toString());
									
										// Nothing is sent when the quantity is zero or validation
										// failed. The toast from getTradeInfo is then the only
										// feedback, and the inflated dialog view is discarded.
										if(	futureTradeOrder.getOrderQtt() != 0 &&	flag ){	
											
											
								
											// Start ports (type 1) and end ports (type 2) are
											// loaded on each submit. showStartAndEndPortDialog and
											// OrderDealListener read these fields later.
											StartPorts = UIHelper.getPortData(contract_no,1);									
											EndPorts = UIHelper.getPortData(contract_no,2);
											
								
											// Every preference defaults to "yes". With
											// is_xiadan_before_confirm on, a confirmation dialog
											// is shown whose OK button runs OrderDealListener.
											// Otherwise the same decision runs at once: when
											// start_end_confirm is "yes" the order is sent without
											// the port dialog, and matching_confirm chooses
											// between sendTradeOrderAsny and sendMatchingAsny.
											String is_confirm_flag = sharedPreferences.getString("is_xiadan_before_confirm", "yes");
										
											if(is_confirm_flag.equals("yes")){
												
												
												AlertDialog.Builder b = new AlertDialog.Builder(context);	
												b.setView(v);
												b.setPositiveButton("确 定",new OrderDealListener(futureTradeOrder));
												b.setNegativeButton("取消", null);	
												
												// Kept in TradeActivity.dialog so that onTradeMatch
												// and showStartAndEndPortDialog can dismiss it
												// later.
												TradeActivity.dialog = b.create();
												TradeActivity.dialog.show();
											
											}else{
												
												String start_end_confirm = sharedPreferences.getString("start_end_confirm", "yes");
												
												if(start_end_confirm.equals("yes")){
													
													String matching_confirm = sharedPreferences.getString("matching_confirm", "yes");
												
													if(matching_confirm.equals("yes")){
														
														FutureTradeService.sendTradeOrderAsny(futureTradeOrder);
													
													
													}else{
														//先不弹出交易确认界面。
														FutureTradeService.sendMatchingAsny(futureTradeOrder);
													
													}
													
												}else{
									                   
													// The port dialog appears only when start ports
													// exist. With an empty list the order goes straight
													// to the matching_confirm choice.
													if(StartPorts.size() > 0){
														
														showStartAndEndPortDialog(futureTradeOrder);
													
													}else{
														
														String matching_confirm = sharedPreferences.getString("matching_confirm", "yes");
														
														if(matching_confirm.equals("yes")){
															
															FutureTradeService.sendTradeOrderAsny(futureTradeOrder);
														
														
														}else{
															//先不弹出交易确认界面。
															FutureTradeService.sendMatchingAsny(futureTradeOrder);
														
														}
													}
													
												}
												
											}
											
						}
					
					}

				});

				// Saves a validated order into the local prepareOrder table. Prices and premium
				// are converted back to display units and the quantity back to lots, so 5000 units
				// at a coefficient of 1000 are stored as 5. Message 8 is then posted to
				// TradeActivity.handler.
				prepareOrder = (Button) v.findViewById(R.id.ym);
				prepareOrder.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						FutureTradeOrder order = getTradeInfo();
						if (flag && order.getOrderQtt() != 0) {
							new MyDatabaseHelper(context, "prepareOrder.db", null, 1).getWritableDatabase().execSQL(
									"insert into prepareOrder (orderPriceType, contractId, contractNo, baseContractNo, buyOrSell, priceType, shenTieShui, orderPrice, clientId, count) values (?,?,?,?,?,?,?,?,?,?)",
									new Object[] { orderPriceType, contract_id, contract_no, baseNo, buy_sell_flag, priceType, order.getInitPrice() / moneyUnit,
											order.getOrderPrice() / moneyUnit, client_id, order.getOrderQtt() / TradeFinanceHelper.getTrans_Cft(contract_id) });
							TradeActivity.handler.sendEmptyMessage(8);
						}
					}
				});
				priceDecrease = (Button) v.findViewById(R.id.pricedecrease);	
				priceIncrease = (Button) v.findViewById(R.id.priceincrease);
				priceText = (EditText) v.findViewById(R.id.priceText);
                // The first watcher trims input to two decimals ("12.345" becomes "12.34"), turns
                // a lone "." into "0.", and drops a leading zero not followed by a dot ("05"
                // becomes "5"). Each setText re-enters onTextChanged, so every correction is
                // checked again on the new text.
                priceText.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
						 if (arg0.toString().contains(".")) {  
				               if (arg0.length() - 1 - arg0.toString().indexOf(".") > 2) {  
				            	   arg0 = arg0.toString()  
				                       .subSequence(0,  
				                               arg0.toString().indexOf(".") + 3);  
				            	   priceText.setText(arg0);  
				            	   priceText.setSelection(arg0.length());  
				               }  
				           }  
				           // substring(0) is the whole trimmed text, so this matches only input
				           // that is exactly ".".
				           if (arg0.toString().trim().substring(0).equals(".")) {  
				        	   arg0 = "0" + arg0;  
				        	   priceText.setText(arg0);  
				        	   priceText.setSelection(arg0.length());  
				           }
				           
				           // A text of "0." or "0.5" keeps its zero, because the second character
				           // is a dot.
				           if (arg0.toString().startsWith("0")  
				                   && arg0.toString().trim().length() > 1) {  
				               if (!arg0.toString().substring(1, 2).equals(".")) {   	   
				            	   priceText.setText(arg0.subSequence(1, arg0.length()));  
				            	   priceText.setSelection(arg0.length() - 1);  
				               }  
				           }  	
					}
					
					@Override
					public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
						
					}
					
					@Override
					public void afterTextChanged(Editable arg0) {
						
					}
				});
				amountDecrease = (Button) v.findViewById(R.id.amountdecrease);
				amountIncrease = (Button) v.findViewById(R.id.amountincrease);
				
				amountInterval = (TextView) v.findViewById(R.id.amountInterval);
				amountText = (EditText) v.findViewById(R.id.amountText);
				// Gaining focus refreshes the available range through senddata. Losing focus
				// clears the hint.
				amountText.setOnFocusChangeListener(new OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View paramAnonymousView, boolean hasFocus) {
						if(hasFocus){
						   senddata(); 
						} else {
							amountInterval.setText("");
						}	
					}
				});
				
				newPriceText = (TextView) v.findViewById(R.id.newprice);
				changeRatioText = (TextView) v.findViewById(R.id.changeratio);
				sellPriceText = (TextView) v.findViewById(R.id.sellprice);
				sellAmountText = (TextView) v.findViewById(R.id.sellamount);
				buyPriceText = (TextView) v.findViewById(R.id.buyprice);
				buyAmountText = (TextView) v.findViewById(R.id.buyamount);
				curVolumeText = (TextView) v.findViewById(R.id.curvolume);
				subsVolumeText = (TextView) v.findViewById(R.id.subsvolume);
				
				// A change of open, close-today or close refreshes the range for the new offset.
				radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(RadioGroup arg0, int arg1) {

							senddata();
					
					}

				});
				// Fixed mode prefills the price with the trade quote's latest price (empty when it
				// formats as "-"), clears the amount, then wires the step buttons and the
				// quote-row taps.
				if (orderPriceType.equals(FIXED_TYPE)) {

					priceInterval = (TextView) v.findViewById(R.id.priceInterval);
					priceInterval.setText("价格区间:" + getPriceInterval(contract_id));

					String d = TradeFinanceHelper.formatPrice(quote.getNewPrice(), len,
							moneyUnit);
					if (d.equals("-")) {
						d = "";
					}
					priceText.setText(d);

					amountText.setText("");
					initialAmountAndPriceWidgets();
					add();

				} else if (orderPriceType.equals(FLOAT_TYPE)) {
			
					// Floating mode needs the price-type buttons and a base contract. baseNo is
					// reset to "", so getTradeInfo rejects the order until onContractIdChange
					// receives a "baseok|" result.
					priceInterval = (TextView) v.findViewById(R.id.priceInterval);
					priceInterval.setText("价格区间:" + getPriceInterval(contract_id));

					dealPrice = (Button)v.findViewById(R.id.dealPrice);
					buyPrice = (Button)v.findViewById(R.id.buyPrice);
					sellPrice = (Button)v.findViewById(R.id.sellPrice);
					if(priceType.equals(PRICE_TYPE_DEAL)){
						
						dealPrice.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_openon));
						buyPrice.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_closeoff));
						sellPrice.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_flatoff));
					}else if(priceType.equals(PRICE_TYPE_BUY)){
						dealPrice.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_openoff));
						buyPrice.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_closeon));
						sellPrice.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_flatoff));
					}else if(priceType.equals(PRICE_TYPE_SELL)){
						dealPrice.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_openoff));
						buyPrice.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_closeoff));
						sellPrice.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_flaton));
					}

					
					dealPrice.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							priceType = PRICE_TYPE_DEAL;
							dealPrice.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_openon));
							buyPrice.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_closeoff));
							sellPrice.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_flatoff));
						}
					});
					
					buyPrice.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							priceType = PRICE_TYPE_BUY;
							dealPrice.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_openoff));
							buyPrice.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_closeon));
							sellPrice.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_flatoff));	
						}
					});
					
					sellPrice.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							
							priceType = PRICE_TYPE_SELL;
							dealPrice.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_openoff));
							buyPrice.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_closeoff));
							sellPrice.setBackgroundDrawable(getResources().getDrawable(R.drawable.trade_flaton));	
						}
					});
					
				 goods_class_id = getGoodsClassIdByContractNo(contract_no);
					getBaseNoByGoodsClassId(goods_class_id);
					jzhy = (TextView)v.findViewById(R.id.jzhy);
					jzhy.setText("请选择");
					baseNo = "";
					
					jzhy_gp = (RelativeLayout)v.findViewById(R.id.jzhy_gp);
					jzhy_gp.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View paramAnonymousView) {
							Intent i = new Intent(context,BaseContractListActivity.class);
							Bundle b = new Bundle();
			                b.putString("goods_class_id", goods_class_id);
			                i.putExtras(b);
			                context.startActivity(i);				
						}
					});
					
						// Floating orders start at the minimum quantity, truncated to an int.
						amountText.setText((int)minQtt + "");//浮动报价最小数量
					
					initialAmountAndPriceWidgets_float();				
					}

	}

	private void initialAmountAndPriceWidgets() {
		// Price down: an empty, "-", counter-price or "0" field jumps to the low limit. Otherwise
		// the raw price is clamped to the limits, or snapped down onto the step grid counted from
		// the low limit.
		priceDecrease.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try {
					String str = priceText.getText().toString();
					if (str.equals("") || str.equals("-")
							|| str.equals("对手价")|| str.equals("0")) {
						
						// Sets the raw working price as well as the text, so the tick check in
						// getTradeInfo sees the same value.
						price = getLowPrice(contract_id);
						
						String priceString = TradeFinanceHelper.formatPrice(
								getLowPrice(contract_id), len, moneyUnit);
						if (priceString.equals("-")) {
							priceString = TradeFinanceHelper.formatPrice(Price_Range,
									len, moneyUnit);
						}
						priceText.setText(priceString);
						
						priceText.setTextColor(Color.BLACK);
					} else {
					
						price = TradeFinanceHelper.mul(Double.parseDouble(priceText
								.getText().toString()), moneyUnit);	
						if (price> getHighPrice(contract_id)) {
							price = getHighPrice(contract_id);
							priceText.setText(TradeFinanceHelper.formatPrice(price, len, moneyUnit));
							priceText.setTextColor(Color.BLACK);
							
						} else if (price<= getLowPrice(contract_id)) {
							price = getLowPrice(contract_id);
							String s = TradeFinanceHelper.formatPrice(price, len, moneyUnit);
							if (s.equals("-")) {
								s = TradeFinanceHelper.formatPrice(Price_Range,
										len, moneyUnit);
							}
							priceText.setText(s);
							priceText.setTextColor(Color.BLACK);

						} else {
							// Off-grid prices drop to the grid line below and on-grid prices drop
							// a full step. With a low of 1000 and a step of 5, 1012 becomes 1010
							// and 1010 becomes 1005.
							double lowdiffMod = TradeFinanceHelper.divRem(
									(price - getLowPrice(contract_id)), Price_Range,
									len);
							if (lowdiffMod != 0) {
								price = TradeFinanceHelper.sub(price, lowdiffMod);
							} else {

								price = TradeFinanceHelper.sub(price, Price_Range);
							}
							String s = TradeFinanceHelper.formatPrice(price, len, moneyUnit);
							if (s.equals("-")) {
								s = TradeFinanceHelper.formatPrice(Price_Range,
										len, moneyUnit);
							}
							// A formatted result of "0" is replaced by one price step, so the
							// field never shows zero.
							if(s.equals("0")){
								s = TradeFinanceHelper.formatPrice(Price_Range,
										len, moneyUnit);
							}
							priceText.setText(s);
							priceText.setTextColor(Color.BLACK);

						}
						
					}

				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				
			}
		});
		
		// Price up mirrors price down. An empty field jumps to the low limit, at or above the high
		// limit clamps to high, and otherwise the price moves to the next grid line up.
		priceIncrease.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try {
					if (priceText.getText().toString().equals("")
							|| priceText.getText().toString()
									.equals("-")
							|| priceText.getText().toString().equals("对手价")) {
						String s = TradeFinanceHelper.formatPrice(getLowPrice(contract_id),
								len, moneyUnit);
						if (s.equals("-")) {
							s = TradeFinanceHelper.formatPrice(Price_Range,
									len, moneyUnit);
						}
						priceText.setText(s);
						priceText.setTextColor(Color.BLACK);
						price = getLowPrice(contract_id);

					} else {

						price = TradeFinanceHelper.mul(
								Double.parseDouble(priceText.getText()
										.toString()), moneyUnit);
						if (price >= getHighPrice(contract_id)) {

							priceText.setText(TradeFinanceHelper.formatPrice(getHighPrice(contract_id), len,
									moneyUnit));
							price = getHighPrice(contract_id);
							priceText.setTextColor(Color.BLACK);
						
						} else if (price < getLowPrice(contract_id)) {
							price = getLowPrice(contract_id);
							String s = TradeFinanceHelper.formatPrice(price, len, moneyUnit);
							// When the low limit is 0 or less, the field shows one price step
							// instead of the limit.
							if(price <= 0){
								s = TradeFinanceHelper.formatPrice(Price_Range,
										len, moneyUnit);
							}
							priceText.setText(s);
							priceText.setTextColor(Color.BLACK);
						} else {
							// With a low of 1000 and a step of 5, 1012 becomes 1012 - 2 + 5 = 1015
							// and 1015 becomes 1020. The result is not clamped to the high limit
							// here.
							double lowdiffMod = TradeFinanceHelper.divRem(
									(price - getLowPrice(contract_id)), Price_Range,
									len);
							System.out.println("lowdiffMod========" + lowdiffMod);
							if (lowdiffMod != 0) {
								price = TradeFinanceHelper.add(TradeFinanceHelper.sub(
										price, lowdiffMod), Price_Range);
							} else {
								price = TradeFinanceHelper.add(price, Price_Range);
							}
							String s = TradeFinanceHelper.formatPrice(price, len, moneyUnit);
							if (s.equals("-")) {
								s = TradeFinanceHelper.formatPrice(Price_Range,
										len, moneyUnit);
							}
							priceText.setText(s);
							priceText.setTextColor(Color.BLACK);
								
						}
					}

				} catch (NumberFormatException e) {

					e.printStackTrace();
				}
				
			}
		});
		
		// senddata runs first to refresh the range. Its reply may arrive later, so the clamp below
		// uses whatever minQtt currently holds.
		amountDecrease.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				senddata();
			
				try {
					if (amountText.getText().toString().equals("")
							|| amountText.getText().toString().equals("0")) {
						amountText.setText((int)minQtt + "");

					} else {
						int amount = Integer
								.parseInt(amountText.getText().toString());
					// Below the minimum jumps to the minimum. When a full step would reach zero or
					// less, the field shows the smaller of the minimum and the step.
					if (amount< minQtt) {
							amountText.setText((int)minQtt + "");
					} else if (amount - Volume_Range <= 0) {
						if(minQtt < Volume_Range){
							amountText.setText((int)minQtt + "");								
						}else{
							amountText.setText((int)Volume_Range + "");
						}								
						} else if (amount % Volume_Range == 0) {
							int temp = (int) (amount - Volume_Range);
							amountText.setText(temp + "");
						} else {
							// Off-grid amounts round to a multiple of the step. With step 10, 25
							// (remainder 5, half a step) becomes 20, while 23 becomes (2 - 1) × 10
							// = 10.
							if (amount % Volume_Range >= Volume_Range / 2) {
								int temp = (int) ((amount / (int) Volume_Range) * Volume_Range);
								amountText.setText(temp + "");
						} else {

                            
							// If that lands on 0, one step is shown instead.
							int temp = (int) (((amount / (int) Volume_Range) - 1) * Volume_Range);
							if (temp == 0) {
								temp = (int) Volume_Range;
								}
								amountText.setText(temp + "");
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		
		amountIncrease.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				senddata();	
				try {
					if (amountText.getText().toString().equals("")
							|| amountText.getText().toString().equals("0")) {
						amountText.setText((int)minQtt + "");
					} else {
						int amount = Integer
								.parseInt(amountText.getText().toString()); 
						// Amount up: below the minimum jumps to the minimum and at or above maxQtt
						// clamps to maxQtt. Otherwise the amount moves to the next multiple of the
						// step, so 20 becomes 30 and 23 becomes 30, capped at maxQtt.
						if (amount< minQtt) {
							amountText.setText((int)minQtt + "");
						} else if(amount >= (int)maxQtt){							
							amountText.setText((int)maxQtt + "");							
						} else {
							if (amount % Volume_Range == 0) {
								amount = (int) (amount + Volume_Range);
								amountText.setText(amount + "");
						} else {
							amount = (int) ((amount / (int) Volume_Range + 1) * Volume_Range);
								amountText.setText(amount + "");
								}
						if(amount >= (int)maxQtt){							
							amountText.setText((int)maxQtt + "");							
						}
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}		
			}
		});
		
		
		// The second watcher keeps the raw working price in step with the text. Empty, "-" or
		// counter-price text sets it to the low limit. A parse failure leaves the previous value.
		priceText.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				String str = priceText.getText().toString();
				if (str.equals("") || str.equals("-")
						|| str.equals("对手价")) {
					price = getLowPrice(contract_id);
				} else
					try {
						price = TradeFinanceHelper.mul(Double
								.parseDouble(str), moneyUnit);							
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

			}


			
		});
		
	

	}

	private void initialAmountAndPriceWidgets_float() {

		// The floating-panel amount buttons skip the minimum check when decreasing. When a full
		// step would reach zero or less, the field shows one step.
		amountDecrease.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				senddata();
				try {
					if (amountText.getText().toString().equals("")
							|| amountText.getText().toString().equals("0")) {
						amountText.setText((int)minQtt + "");

					} else {
						int amount = Integer
								.parseInt(amountText.getText().toString());
						
						// With step 10, 10 gives 10, 30 gives 20, 25 gives 20 and 23 gives 10.
						if (amount - Volume_Range <= 0) {
							amountText.setText((int)Volume_Range + "");
						} else if (amount % Volume_Range == 0) {
							int temp = (int) (amount - Volume_Range);
							amountText.setText(temp + "");
						} else {
							if (amount % Volume_Range >= Volume_Range / 2) {
								Log.e("TAG", "大于等于一半");
								int temp = (int) ((amount / (int) Volume_Range) * Volume_Range);
								amountText.setText(temp + "");
							} else {

								Log.e("TAG", "小于一半");
                              
								int temp = (int) (((amount / (int) Volume_Range) - 1) * Volume_Range);
								if (temp == 0) {
									temp = (int) Volume_Range;
								}
								amountText.setText(temp + "");
							}
						}
						}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		
		amountIncrease.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				senddata();	
				try {
					if (amountText.getText().toString().equals("")
							|| amountText.getText().toString().equals("0")) {
						amountText.setText((int)minQtt + "");
					} else {
						int amount = Integer
								.parseInt(amountText.getText().toString()); 
						// Increase clamps to maxQtt first. Off-grid amounts at or past half a step
						// round down rather than up, so with step 10, 25 becomes 20 while 23
						// becomes 30.
						if(amount >= maxQtt){							
							amountText.setText((int)maxQtt + "");							
						} else {
							if (amount % Volume_Range == 0) {
								amount = (int) (amount + Volume_Range);
								amountText.setText(amount + "");
						} else {
							if (amount % Volume_Range >= Volume_Range / 2) {
								int temp = (int) ((amount / (int) Volume_Range) * Volume_Range);
								amountText.setText(temp + "");
								
						} else {
							amount = (int) ((amount / (int) Volume_Range + 1) * Volume_Range);
								amountText.setText(amount + "");
								}
						}
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
						
				
			}
		});
		
	}

	
	public static void sendTradeOrder() {
		// Resends whichever order the last button press stored, after registering the latest
		// instance for match replies.
		FutureTradeService.addIFutureMatchListener(tradeCommission);
		FutureTradeService.sendTradeOrderAsny(futureTradeOrder);
	}

	/**
	 * Throttles the refresh requests. When more than 3 seconds have passed since the last fund
	 * request, it asks again and onFundReady recomputes later. Otherwise it recomputes now from
	 * cached data. Positions follow the same rule with 4 seconds, so one call can run
	 * getKeKaiCount twice.
	 */
	private void senddata(){
		Log.e("TAG", "开始从新请求数据");
		Date d = new Date();

		long t1 = d.getTime();// 当前时间
		long t2 = order_time.getTime();// 上一次时间
		// Integer division of milliseconds, so 3999 ms counts as 3 seconds and does not trigger a
		// request.
		int seconds = (int) Math.floor((t1-t2) / (1000)); // 求出秒数
		Log.e("TAG", "ordertime=="+seconds);
		
		
		long time2 = weijs_time.getTime();// 上一次时间
		int seconds1 = (int) Math.floor((t1-time2) / (1000)); // 求出秒数
		Log.e("TAG", "weijstime=="+seconds1);
		if(seconds > 3){
			Log.e("TAG", "开始重新发送资金请求");
			order_time = new Date();
			FutureTradeService.sendFundOrderAsyn();
		}else{
			getKeKaiCount();
		}
		
		if(seconds1 > 4){
			Log.e("TAG", "开始重新持仓资金请求");
			weijs_time = new Date();
			FutureTradeService.sendTradeWeiJsAsyn("", "", "","", "", "");

   		}else{
			getKeKaiCount();
		}
		
	
	}
	

	/**
	 * 初始化
	 */

	private void setupViews() {
		// Requires TradeActivity.activity to be set before this view is built.
		sharedPreferences = TradeActivity.activity.getSharedPreferences("setting", Context.MODE_PRIVATE);

		// Both timestamps are set before the first requests, so senddata always has a base time to
		// subtract from.
		weijs_time = new Date();
		order_time = new Date();
		FutureTradeService.sendTradeWeiJsAsyn("", "", "", "", "", "");
		FutureTradeService.sendFundOrderAsyn();
		LayoutInflater inflater = LayoutInflater.from(context);
	    View layout = inflater.inflate(R.layout.commission_view, null);
	    addView(layout);

	    progressBar = (ProgressBar)findViewById(R.id.head_progressBar);
	    TextView to_quote = (TextView)findViewById(R.id.to_quteos);

	    to_quote.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View paramAnonymousView) {
				// Switches the tab host of the hosting activity's parent to its first tab.
				TabHost tabHost = (TabHost)((Activity)context).getParent().findViewById(android.R.id.tabhost);
				tabHost.setCurrentTab(0);				
			}
		});

		client_id = FutureTradeData.getFutureTradeDataInstance().getFutureTradeLoginAccout().getAssociator_no();
		System.out.println("客户编码：" + client_id);
		
		contractList = getContactlist();
		contractIds = getContractIdStrs();
		contractNos = getContractNoStrs();
	    
			// With no qualifying contract, setup stops here: no price panel is inflated, and
			// contract_id stays null.
			try {
				contract_id = contractIds[0];
			}catch(Exception e){
				return;
			}
		contract_no = contractNos[0];



		// 固定/浮动报价切换按钮
		fixedBtn = (Button)findViewById(R.id.fixedPriceBtn);
		floatBtn = (Button)findViewById(R.id.floatPriceBtn);
		OnClickListener priceTypeListener = new OnClickListener() {
			@Override
			public void onClick(View b) {
				// One listener serves both buttons, and the pressed button decides the mode. init
				// then rebuilds the panel, although the active mode's button is already
				// unclickable.
				orderPriceType = b == floatBtn ? FLOAT_TYPE : FIXED_TYPE;
				init(orderPriceType);
			}
		};
		fixedBtn.setOnClickListener(priceTypeListener);
		floatBtn.setOnClickListener(priceTypeListener);

		// 根据获得设置初始界面
		init(FIXED_TYPE);
		
		// 获取行情成交价格
		 getQuoteFromPriceBoard(contract_no);
		 // getQuoteFromPriceBoard has set pb_quote when the board holds this contract. The price
		 // field then starts at the board's latest price.
		 if (pb_quote != null)
		 {
			 priceText.setText(TradeFinanceHelper.formatPrice(pb_quote.getNewPrice(),
							len, moneyUnit));
		 }
		
	}

	/**
	 * quote holds the trade-side quote read by handler case 1 and getTradeInfo. pb_quote holds the
	 * matching entry from the application's price board, read by case 888.
	 */
	QuoteFeeder quoteFeeder = null;
	Quote quote = new Quote();
	com.cyveno.android.ssefc2.quotes.model.Quote pb_quote;
	Quote q1;
	Quote q4;
	/**
	 * moneyUnit converts display prices to raw ones (display × moneyUnit = raw), and len is the
	 * number of decimals used when formatting. Both are reloaded whenever the contract changes.
	 */
	private int moneyUnit = 0;
	private int len = 0;

	private void showStartAndEndPortDialog(final FutureTradeOrder futureTradeOrder){
		
		// Any open confirmation dialog is dismissed first, so only the port dialog remains on
		// screen.
		if(TradeActivity.dialog != null){
			TradeActivity.dialog.dismiss();
			TradeActivity.dialog = null;
		}
		
		ViewGroup content = (ViewGroup) findViewById(R.id.submitDialog);
		LayoutInflater layoutInflater = ((Activity)context).getLayoutInflater();  
		ViewGroup v = (ViewGroup) layoutInflater.inflate(R.layout.startend_port, content);
		ListView startList = (ListView)v.findViewById(R.id.strat_list);
		ListView endList = (ListView)v.findViewById(R.id.end_list);
		startadapter = new StartPortAdapter(context, StartPorts, TradeCommissionView.this);
		endadapter = new EndPortAdapter(context, EndPorts, TradeCommissionView.this);
		
		startList.setAdapter(startadapter);
		endList.setAdapter(endadapter);
		
		AlertDialog.Builder b = new AlertDialog.Builder(context);
		b.setView(v);
		// On OK, matching_confirm decides between sending the order and sending it for matching,
		// the same way as the other send paths.
		b.setPositiveButton("确 定",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String is_confirm_flag = sharedPreferences.getString("matching_confirm", "yes");
				
				if(is_confirm_flag.equals("yes")){
					
					FutureTradeService.sendTradeOrderAsny(futureTradeOrder);
				
				}else{
					//先不弹出交易确认界面。
					FutureTradeService.sendMatchingAsny(futureTradeOrder);
				
				}
			}
		});
		b.setNegativeButton("取消", null);	
		
		TradeActivity.dialog = b.create();
		TradeActivity.dialog.show();
		
	}

	/**
	 * 最新价格查询
	 * 
	 * @param code 合约编号
	 */

	public void getQuoteFromPriceBoard(String code) {
		// A linear search of the price board by contract number. If nothing matches, pb_quote
		// keeps its previous value, which is why onChangeContract clears it first.
		for (com.cyveno.android.ssefc2.quotes.model.Quote q : this.app.getPriceBoard()
				.getQuoteList()) {
			if (q.getContractID().equals(code)) {
				pb_quote = q;
				break;
			}
		}
		// Posted even when nothing was found. Case 888 then skips the update because pb_quote is
		// null.
		handler.sendEmptyMessage(888);
	}
	
	protected double getSTS() {
		// Premium or discount from the price field, where an empty field counts as 0.
		String s = priceText.getText().toString();
		if(s.equals("")){
			s = "0";
		}
		return Double.parseDouble(s);
		
	}
	
	@Override
	public void onChangeContract(String paramString) {
		// Looks the number up in contractNos and reads the id at the same index in contractIds. An
		// unknown number changes nothing.
		int j = 0;
		boolean found = false;
		String str = paramString;
		for (int i = 0, len = contractNos.length; i < len; i++) {
			if (!(contractNos[i].equals(str)))
				continue;
			j = i;
			found = true;
			break;
		}
		
		if (found) {
			if(jzhy != null){
				jzhy.setText("请选择");
			}
			quote.setContractID(null);
			// Clears the stored quote's contract id and reloads the board quote for the new
			// contract before steps, units and the price interval are refreshed.
			this.contract_id = this.contractIds[j];
			this.contract_no = paramString;
			goods_class_id = getGoodsClassIdByContractNo(this.contract_no);
			this.pb_quote = null;
			getQuoteFromPriceBoard(paramString);
			if (this.pb_quote != null)
			{
			  priceText.setText(TradeFinanceHelper.formatPrice(pb_quote.getNewPrice(),
							len, moneyUnit));
							
			}						
			Price_Range = getPrice_Range(contract_id);
			try {
				Volume_Range = Double.parseDouble(getVolume_Range(contract_id));
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.contractName.setText(this.contract_no);
			moneyUnit = ContractInfoHelper.getMoneyUnit(contract_no);
			len = TradeFinanceHelper.getMoneyPrecision(contract_id);
			priceInterval.setText("价格区间为：" + getPriceInterval(contract_id));
		}

	}

	@Override
	public void onContractIdChange(int position, String result) {
	  // For "ok", position must be an index into contractIds and contractNos. The amount resets to
	  // the minimum in lots, and the step buttons are rebound for the current mode.
	  if(result.equals("ok")){ 
		contract_id = contractIds[position];
		contract_no = contractNos[position];
		Price_Range = getPrice_Range(contract_id);
		Volume_Range = Double.parseDouble(getVolume_Range(contract_id));
		moneyUnit = ContractInfoHelper.getMoneyUnit(contract_no);
		len = TradeFinanceHelper.getMoneyPrecision(contract_id);
		priceInterval.setText("价格区间：" + getPriceInterval(contract_id));
		minQtt = getMinQtt(contract_id);
		amountText.setText("" + (int) minQtt);
		amountText.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				  if(arg1){
					   senddata(); 
					} else {
						amountInterval.setText("");
					}	
			}
		});
		if (orderPriceType.equals(FIXED_TYPE)) {
			initialAmountAndPriceWidgets();

		}else{
		
			initialAmountAndPriceWidgets_float();
		}
		
	  }else if(result.contains("baseok|")){
			// The text after the 7-character "baseok|" prefix becomes the base contract number, so
			// "baseok|AB01" gives "AB01".
			baseNo = result.substring(7);
			if(jzhy != null){
				jzhy.setText(baseNo);
			}
		}
 
	}

	@Override
	public void onFundReady(int paramInt, String paramString) {
		// Marks the fund reply as received and restarts the fund throttle window in senddata.
		isorder = true;
		order_time = new Date();
		callback();
	}

	@Override
	public void onListChange(int paramInt) {
		// Marks the position reply as received and restarts the position throttle window.
		isweijs = true;
		weijs_time = new Date();
		callback();
	}

	@Override
	public void onMessage(com.cyveno.android.ssefc2.quotes.model.Message paramMessage) {
		// Each real-time message re-reads the board quote for the current contract, which in turn
		// posts message 888.
		getQuoteFromPriceBoard(contract_no);
	}

	@Override
	public void onQoute(final Quote paramQuote, String paramString) {
	}

	@Override
	public void onRealTimeDataError(String paramString) {

	}

	@Override
	public void onStatusChange(String arg0) {
		// Maps a numeric status code string to its label, and unknown codes show "-". Code "10"
		// also re-triggers the quote feeder. The label reaches the status view through message
		// 1111.
		Log.e("onStatusChange", arg0);
		String orederStatus = "-";
		if(arg0.equals("1")){
			orederStatus = "初始化" ;
		}else if(arg0.equals("5")){
			orederStatus = "开市" ;
		}else if(arg0.equals("10")){
			// 集合竞价的时候刷新行情
			orederStatus = "集合竞价" ;
			quoteFeeder.trigger();
		}else if(arg0.equals("15")){
			orederStatus = "交易" ;
		}else if(arg0.equals("20")){
			orederStatus = "暂停" ;
		}else if(arg0.equals("25")){
			orederStatus = "收市处理" ;
		}else if(arg0.equals("30")){
			orederStatus = "替代交收申报" ;
		}else if(arg0.equals("35")){
			orederStatus = "违约认定" ;
		}else if(arg0.equals("40")){
			orederStatus = "替代交收预匹配" ;
		}else if(arg0.equals("45")){
			orederStatus = "结束" ;
		}else if(arg0.equals("50")){
			orederStatus = "结算准备" ;
		}else if(arg0.equals("55")){
			orederStatus = "结算开始" ;
		}else if(arg0.equals("60")){
			orederStatus = "结算完成" ;
		}else if(arg0.equals("65")){
			orederStatus = "等待结算确认" ;
		}else if(arg0.equals("70")){
			orederStatus = "结算确认" ;
		}else if(arg0.equals("0")){
			orederStatus = "闭市" ;
		}
		Message msg = handler.obtainMessage();
		msg.obj = orederStatus;
		msg.what = 1111;
		handler.sendMessage(msg);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// A touch on this view clears focus from both fields when the activity has a focused view
		// with a window. Losing focus in the amount field clears its hint.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (((Activity)context).getCurrentFocus() != null) {
				if (((Activity)context)
						.getCurrentFocus().getWindowToken() != null) {
					try {
						priceText.clearFocus();
						amountText.clearFocus();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onTradeMatch(int paramInt, String paramString) {

		// Any match reply first dismisses the pending dialog.
		if(TradeActivity.dialog != null){
			TradeActivity.dialog.dismiss();
			TradeActivity.dialog = null;
		}
		
		// Code 2 posts message 5, which opens the matching screen or resends the order. Any other
		// code posts message 6 to show the reply text.
		if (paramInt == 2) {
			Log.e("TAG", "进不进来111");
			handler.sendEmptyMessage(5);
		} else {
			Log.e("TAG", "进不进来222");
			Bundle b = new Bundle();
			b.putString("message", paramString);
			Message msg = new Message();
			msg.setData(b);
			msg.what = 6;
			handler.sendMessage(msg);
		}

	}

	@Override
	public void onTradeOrder(int paramInt, String paramString) {
		Log.e("TAG", "怎么不进来啊1");
		// Only code 3 produces a toast. Handler case 2 shows at most one per submit.
		if (paramInt == 3) {
			System.out.println("下单吐司onTradeOrder");
			Bundle b = new Bundle();
			b.putString("message", paramString);
			Message msg = new Message();
			msg.setData(b);
			msg.what = 2;
			handler.sendMessage(msg);

		}
		// Posted to the view, so the hint is cleared on its thread regardless of which thread made
		// this callback.
		amountInterval.post(new Runnable() {
			public void run() {
				amountInterval.setText("");
			}
		});
	}
	@Override
	public void onendCheckChange(int itemChecked, boolean isChecked) {
  		// Single selection: only itemChecked stays checked, and the isChecked argument is ignored.
  		// onstartCheckChange does the same for start ports.
  		for(int i=0;i<EndPorts.size();i++){
			if(i == itemChecked){
				EndPorts.get(i).setIscheck(true);
			}else{
				EndPorts.get(i).setIscheck(false);
			}
		}
  		endadapter.notifyDataSetChanged();
		
	}

	@Override
	public void onstartCheckChange(int itemChecked, boolean isChecked) {
  		for(int i=0;i<StartPorts.size();i++){
			if(i == itemChecked){
				StartPorts.get(i).setIscheck(true);
			}else{
				StartPorts.get(i).setIscheck(false);
			}
		}
		startadapter.notifyDataSetChanged();

	}

	@Override
	public void updateListener(String paramString) {
		// An unknown number yields an empty id. init rebuilds the panel, then onChangeContract
		// refreshes the quote and the price interval.
		contract_id = getContractByNo(paramString);
		contract_no = paramString;
		init(orderPriceType);
		onChangeContract(contract_no);
	}
	
	/**
	 * 根据合约号获取合约Id
	 * @param contractNo
	 * @return
	 */
	public String getContractByNo(String contractNo){
		// Searches the filtered contractList and returns "" when nothing matches.
		String contractID = "";
		for (FutureTradeContract ftc : contractList) {
			if (ftc.getContractNo().equals(contractNo)) {
				contractID = ftc.getContractId();
				break;
			}
		}
		return contractID;
		
	}
	/**
	 * 根据合约号获取合约详细信息
	 * @param contractNo
	 * @return
	 */
	public String getContractDetailByNo(String contractNo){
		// Matches on either the contract number or the contract id. It returns class name, goods
		// name and region/warehouse, or "" when nothing matches.
		String contractDetail = "";
		for (FutureTradeContract ftc : contractList) {
			if (ftc.getContractNo().equals(contractNo)) {
				contractDetail = ftc.getGoods_class_name()+" "+ftc.getGoodsName()+" "+ftc.getRegion_name()+"/"+ftc.getWarehouse_name();
				break;
			}else if(contractNo.equals(ftc.getContractId())){
				contractDetail = ftc.getGoods_class_name()+" "+ftc.getGoodsName()+" "+ftc.getRegion_name()+"/"+ftc.getWarehouse_name();
				break;
			}
		}
		return contractDetail;
		
	}
	
	/**
	 * 获取货物分类Id
	 * @param contractNo
	 * @return
	 */
	public String getGoodsClassIdByContractNo(String contractNo){
		// Passed as goods_class_id to the contract chooser activities. It returns "" when nothing
		// matches.
		String goodsClassId = "";
		for (FutureTradeContract ftc : contractList) {
			if (contractNo.equals(ftc.getContractNo())) {
				goodsClassId = ftc.getGoods_class_id();
				break;
			}
		}
		return goodsClassId;
		
	}
	
	double  deposite;
	/**
	 * Quantity in units (lots × transfer coefficient). It returns 0 after a toast when the field
	 * is empty or contains a dot.
	 */
	protected int getCount() {
		
		String n = amountText.getText().toString().trim();
		int count = 0;
		if (n.equals("")) {
			NewDataToast.makeText(context, "请输入数量", false).show();
		} else {
			if(n.contains(".")){
				NewDataToast.makeText(context, "数量必须为整数", false).show();
			}else{
				if(verfiy()){
					int vol = Integer.parseInt(n);
					count = vol * TradeFinanceHelper.getTrans_Cft(contract_id);
				}		
					
			}

		}	
		return count;
	}
	
	/**
	 * Display price when it lies within the formatted limits, otherwise 0 after a toast.
	 */
	protected Double getPrice() {

		// 价格校验
		double price =0d; 
		String priceIntell = TradeFinanceHelper.formatPrice(getLowPrice(contract_id), len, moneyUnit);
		if (priceIntell.equals("-")) {
			priceIntell = TradeFinanceHelper.formatPrice(Price_Range, len, moneyUnit);
		}	
		if (priceText.getText().toString().trim().equals("")
				|| priceText.getText().toString().trim().equals("0")) {
			NewDataToast.makeText(context, "请输入正确的价格", false).show();
			
		} else {
			if (Double.parseDouble(priceText.getText().toString()) <Double.parseDouble(priceIntell)
					|| Double.parseDouble(priceText.getText().toString()) > Double
							.parseDouble(TradeFinanceHelper.formatPrice(
									getHighPrice(contract_id), len,
									moneyUnit))) {
				NewDataToast.makeText(context, "价格不在区间范围内", false).show();
				
			} else {				
					price = Double.parseDouble(priceText.getText().toString());
							
				}
			
		}
		return price;
	}
	
	/**
	 * Lots affordable with the given fund and per-lot deposit, capped at the maxQtt field and
	 * rounded down to a multiple of the minQtt field. The caller must set both fields first.
	 */
	public  double GetAvlbOrderQtt(double paramDouble1, double paramDouble2) {
		try{
		double d = 0.0d;
		Double localDouble = Double.valueOf(0.0D);
		// Returns 0 when the fund is not positive or is below one deposit.
		if ((paramDouble1<= 0) || (paramDouble1< paramDouble2)) {
			  localDouble = Double.valueOf(0.0D);
		}
		else {
		  d = paramDouble1 / paramDouble2;
          if(d>maxQtt){
        	  d = maxQtt;
          }
		  // With maxQtt 50, a fund of 10000 over a deposit of 300 gives 33.33, and with minQtt 5
		  // that becomes 33.33 - 3.33 = 30. A minQtt of 0 makes the double remainder NaN.
		  return Double.valueOf(d - d % minQtt);
		}
			}catch(Exception e){
				
			}
		return 0;
	}

	private boolean verfiy(){
		// Reloads the quantity range from the contract and always returns true.
		maxQtt = getMaxQtt(contract_id);
		minQtt = getMinQtt(contract_id);
		return true;
	}
	
	/**
	 * Removes its layout from the given group when clicked.
	 */
	class CancelListener implements DialogInterface.OnClickListener{

		View layout;
		ViewGroup group;
		
		public CancelListener(ViewGroup  group,View layout){
			this.layout = layout;
			this.group = group;
		}
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
		    group.removeView(layout);	
			
		}	
		
	}
	
	/**
	 * Sends the order captured at construction.
	 */
	class SellListener implements DialogInterface.OnClickListener{

		FutureTradeOrder futureTradeOrder;
		SellListener(FutureTradeOrder futureTradeOrder){
			this.futureTradeOrder = futureTradeOrder;
		}
		@Override
		public void onClick(DialogInterface arg0, int arg1) {			
			FutureTradeService.sendTradeOrderAsny(this.futureTradeOrder);
		}	
	}
	
	
	class OrderDealListener implements DialogInterface.OnClickListener{

		FutureTradeOrder futureTradeOrder;
		OrderDealListener(FutureTradeOrder futureTradeOrder){
			this.futureTradeOrder = futureTradeOrder;
		}
		@Override
		public void onClick(DialogInterface arg0, int arg1) {			
 
										
							// Runs after the confirmation dialog's OK and repeats the branching of
							// the buyorsell path without confirmation. StartPorts is the list
							// loaded at submit time.
							String start_end_confirm = sharedPreferences.getString("start_end_confirm", "yes");
							
							if(start_end_confirm.equals("yes")){
								
								String matching_confirm = sharedPreferences.getString("matching_confirm", "yes");
							
								if(matching_confirm.equals("yes")){
									
									FutureTradeService.sendTradeOrderAsny(futureTradeOrder);
								
								
								}else{
									//先不弹出交易确认界面。
									FutureTradeService.sendMatchingAsny(futureTradeOrder);
								
								}
								
							}else{
				                   
								if(StartPorts.size() > 0){
									
									showStartAndEndPortDialog(futureTradeOrder);
								
								}else{
									
									String matching_confirm = sharedPreferences.getString("matching_confirm", "yes");
									
									if(matching_confirm.equals("yes")){
										
										FutureTradeService.sendTradeOrderAsny(futureTradeOrder);
									
									
									}else{
										//先不弹出交易确认界面。
										FutureTradeService.sendMatchingAsny(futureTradeOrder);
									
									}
								}
								
							}
		
		}	
	}
	/**
	 * Reads the optional low and high limits typed in the cancel dialog and converts them to raw
	 * units with moneyUnit. It sends the order, then removes the layout from this view.
	 */
	class CancleSellListener implements DialogInterface.OnClickListener{

		FutureTradeOrder futureTradeOrder;
		View layout;
		CancleSellListener(View layout,FutureTradeOrder futureTradeOrder){
			this.futureTradeOrder = futureTradeOrder;
			this.layout = layout;
		}
		@Override
		public void onClick(DialogInterface arg0, int arg1) {	
			
		       String low = ((EditText)layout.findViewById(R.id.low)).getText().toString();
		       String high = ((EditText)layout.findViewById(R.id.heigh)).getText().toString();
			// An empty field leaves that limit unset, and non-numeric text throws
			// NumberFormatException.
			if(low != null && !low.equals("")){
				this.futureTradeOrder.setlLimits(TradeFinanceHelper.mul(Double.parseDouble(low),moneyUnit));									       
			}
			if(high != null && !high.equals("")){
				this.futureTradeOrder.sethLimits(TradeFinanceHelper.mul(Double.parseDouble(high),moneyUnit));									    																			
			}
			FutureTradeService.sendTradeOrderAsny(this.futureTradeOrder);
			removeView(layout);
		}	
		
	}
	/**
	 * Receives quote, status and service callbacks as numbered messages and applies them to the
	 * views. Case 1 is the trade quote, 2 and 6 are reply toasts, 10 and 11 are quantity ranges, 5
	 * is the match result, 1111 is the market status and 888 is the board quote.
	 */
	Handler handler = new Handler() {
		
		public void handleMessage(android.os.Message msg) {
			
			// Read for every message, although only case 1 uses it.
			int lastClose = quote.getLastClosePrice();
			if (msg.what == 1) {
				
				moneyUnit = ContractInfoHelper.getMoneyUnit(contract_no);
				len = TradeFinanceHelper.getMoneyPrecision(contract_id);
				
				int color = getTextColor(quote.getNewPrice(),
						lastClose);
				// Quotation types 1 and 4 update the latest price, volumes and change ratio. Types
				// 1, 2 and 4 update the best bid and ask below.
				if ((quote.getQuotationType() == 1)
						|| (quote.getQuotationType() == 4)) {

					String newPriceString = TradeFinanceHelper.formatPrice(
							quote.getNewPrice(), len,
							moneyUnit);
					
					Log.e("handleMessage", newPriceString);
					
					newPriceText.setText(newPriceString );
					newPriceText.setTextColor(getResources().getColor(color));
					curVolumeText.setText(quote.getCurVolume() + "");
					changeRatioText.setText(quote.getChangePercentString()
							+ "%");
					int changeRatioColor = TradeUIHelper
							.getPriceRatioColor(Float
									.valueOf(quote
											.getChangePercentString())
									.floatValue());
					changeRatioText.setTextColor(getResources().getColor(
							changeRatioColor));

					subsVolumeText.setText(quote.getTotalVolume() + "");

				}

				if ((quote.getQuotationType() == 1)
						|| (quote.getQuotationType() == 2)
						|| (quote.getQuotationType() == 4)) {

					sellPriceText.setText(TradeFinanceHelper.formatPrice(
							quote.getSellPrice1(), len, moneyUnit));

					int sellPrice1Color = getTextColor(
							quote.getSellPrice1(), lastClose);

					sellPriceText.setTextColor(getResources().getColor(
							sellPrice1Color));

					sellAmountText
							.setText(quote.getSellVolume1() + "");

					buyPriceText.setText(TradeFinanceHelper.formatPrice(
							quote.getBuyPrice1(), len, moneyUnit));

					int buyPrice1Color = getTextColor(
							quote.getBuyPrice1(), lastClose);

					buyPriceText.setTextColor(getResources().getColor(
							buyPrice1Color));
					buyAmountText
							.setText(quote.getBuyVolume1() + "");

				}

				// The raw latest price becomes the working price, so later tick checks use it
				// until the text watcher overwrites it.
				price = quote.getNewPrice();

			}else if (msg.what == 2) {
               // orderReplyPending is set to true on each submit, so only the first order reply after a submit
               // shows a toast.
               if(orderReplyPending){
				   orderReplyPending = false;
            	   Log.e("TAG", "怎么不进来啊2");
            		Toast.makeText(context, msg.getData().getString("message"), Toast.LENGTH_LONG).show();				   
			   }
           
		     
			}else if(msg.what == 10){
				amountInterval.setText("可开数量：" + (int)minQtt + " ~ " + (int)maxQtt);
			}else if(msg.what == 11){
				amountInterval.setText("可平数量：" + (int)minQtt + " ~ " + (int)maxQtt);
			}else if(msg.what == 5){
					 // A non-empty match list opens the matching screen and passes the transfer
					 // coefficient. An empty list sends the stored order.
					 Vector matchList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeMatchList();
					 Log.e("TAG", "进不进来===="+matchList.size());
					 if(matchList.size() > 0){
						 Intent i = new Intent(context, TradeMatchingActivity.class);
						 i.putExtra("transform", TradeFinanceHelper.getTrans_Cft(contract_id));
						 TradeActivity.activity.startActivity(i);
					 }else{
						 FutureTradeService.sendTradeOrderAsny(futureTradeOrder);
					 }
				
				} else if (msg.what == 6) {
				
					Toast.makeText(context,
							msg.getData().getString("message"), Toast.LENGTH_LONG).show();
                  				   
				
			} else if (msg.what == 1111) {
				
				String result = (String) msg.obj;
				
				try {
					// Any exception is caught and printed, for example when no panel has bound
					// status yet.
					status.setText(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			} else if (msg.what == 888 && pb_quote != null) {

				int lastClosePrice = pb_quote.getLastClosePrice();
				moneyUnit = ContractInfoHelper.getMoneyUnit(contract_no);
				len = TradeFinanceHelper.getMoneyPrecision(contract_id);

				int textColor = getTextColor(pb_quote.getNewPrice(), lastClosePrice);
				String newPriceString = TradeFinanceHelper.formatPrice(pb_quote
						.getNewPrice(), len, moneyUnit);
				newPriceText.setText(newPriceString);
				newPriceText.setTextColor(getResources().getColor(textColor));

				curVolumeText.setText(pb_quote.getCurVolume() + "");
				changeRatioText.setText(pb_quote.getChangePercentString() + "%");

				int changeRatiotColor = TradeUIHelper
						.getPriceRatioColor(pb_quote.getChangePercent());
				changeRatioText.setTextColor(getResources().getColor(
						changeRatiotColor));

				subsVolumeText.setText(pb_quote.getTotalVolume() + "");

				sellPriceText.setText(TradeFinanceHelper.formatPrice(pb_quote
						.getSellPrice1(), len, moneyUnit));
				int spColor = getTextColor(pb_quote.getSellPrice1(), lastClosePrice);
				sellPriceText.setTextColor(getResources().getColor(spColor));
				sellAmountText.setText(pb_quote.getSellVolume1() + "");

				buyPriceText.setText(TradeFinanceHelper.formatPrice(pb_quote
						.getBuyPrice1(), len, moneyUnit));
				int buyPriceColor = getTextColor(pb_quote.getBuyPrice1(), lastClosePrice);
				buyPriceText.setTextColor(getResources().getColor(buyPriceColor));
				buyAmountText.setText(pb_quote.getBuyVolume1() + "");

				price = pb_quote.getNewPrice();
			}
		}
	};

	public void getBaseNoByGoodsClassId(String goods_class_id){
	}
	
	/**
	 * Returns the first booking for the contract on the side opposite buy_sell_flag, or a new
	 * empty booking when none exists.
	 */
	public FutureTradeBooking getBookingInfo(String contract_id) {

		Vector<FutureTradeBooking> localBookingList = FutureTradeData.getFutureTradeDataInstance()
				.getFutureTradeBookingList();
		FutureTradeBooking booking = new FutureTradeBooking();

		for (FutureTradeBooking localBooking : localBookingList) {
			if (this.buy_sell_flag.equals("1")) {

				if ((localBooking.getContractID().equals(contract_id))
						&& (localBooking.getBuyorSell().equals("2"))) {
					booking = localBooking;
					break;
				}

			} else if ((localBooking.getContractID().equals(contract_id))
					&& (localBooking.getBuyorSell().equals("1"))) {
				booking = localBooking;
				break;
			}
		}

		return booking;
	}	
	
	
}
