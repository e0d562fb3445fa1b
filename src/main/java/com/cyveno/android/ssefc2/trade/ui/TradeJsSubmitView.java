/*
 * Runs a delivery-declaration form for a spot contract. The user picks 收货 or 交货 and a quantity,
 * and for 收货 chooses whether to get an invoice and enters its title. On submit, the form fields
 * are validated into a FutureTradeJsQuery, a confirm dialog opens, and 确定 passes the query to
 * FutureTradeService.sendTradeJsOrder. The contract is chosen in ContractListJsActivity, which
 * reports back through onContractIdChange with an index into the id and number arrays taken at
 * setup. Order results arrive in onTradeOrder, which forwards code 2 to a Handler for a toast. The
 * form state lives in the string fields buyorsell, is_deposit and yes_no_flag, which the click
 * listeners change and getTradeInfo reads.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.ContractInfoHelper;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IContractListListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeOrderListener;
import com.cyveno.android.ssefc2.trade.agent.OnBackListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeBooking;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeClient;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeJsQuery;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeOrder;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

@SuppressLint("NewApi")
public class TradeJsSubmitView extends TradeBaseView implements  IFutureTradeOrderListener, IContractListListener{

	/**
	 * Shows contract_no of the selected contract; setupViews and onContractIdChange update it.
	 */
	TextView contractName=null;
	RelativeLayout contractButton=null;
	
	private Button submit=null;
	private EditText amountText=null;
	
	private ImageView trade_jiaohuo=null;//交货
	private ImageView trade_shouhuo=null;//收货
	
	private ImageView back=null;//返回
	/**
	 * TRADE_OPEN and TRADE_CLOSE also serve as the request codes that onTradeOrder switches on.
	 */
	private static final int TRADE_OPEN=1;//开仓
	private static final int TRADE_CLOSE=2;//平仓
	private static final int TRADE_FLAT=3;//平仓
	private int tradeStatus = TRADE_OPEN;
	
	/**
	 * buyorsell and is_deposit always change together in the type buttons: "1"/"1" for 收货 and
	 * "2"/"6" for 交货.
	 */
	private String buyorsell="1";//收货买还是交货卖	1:收货   2:交货
	private String is_deposit="1";//保存类型(1:新增,6:预约交货)
	private String contract_id;
	private String contract_no;
	private String client_id;
	
	private Button amountDecrease=null;
	private Button amountIncrease=null;
	
	private ImageView yes=null;
	private ImageView no=null;
	/**
	 * Holds only the literals "0" (no invoice) or "1" (invoice); getTradeInfo sends it as
	 * is_invoice.
	 */
	private String yes_no_flag="0";
	
	private EditText fapiao_taitou=null;//发票抬头
	private RelativeLayout fapiao_rel=null;
	LinearLayout fapiaoLayout;
	private ScrollView scrollView=null;
	private ProgressBar progressBar;
	Context context;
	private OnBackListener onBackListener;
	/**
	 * Both arrays are built once from the same contract list in the same order, so index i names
	 * the same contract in each; onContractIdChange reads them by position.
	 */
	String[] contractIds;
	String[] contractNos;
	
	public TradeJsSubmitView(Context context) {
		super(context);
		this.context = context;
		setupViews();
		// The More view keeps this view and adds it again on each visit, so it joins the service's
		// listener lists whenever it is attached and leaves them when it is taken off.
		FutureTradeService.addFutureTradeOrderListener(this);
		FutureTradeService.addIContractListListener(this);
	}
	/**
	 * Layout-inflation constructor; it does the same setup and listener registration as the
	 * one-argument constructor.
	 */
	public TradeJsSubmitView(Context context,AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupViews();
		FutureTradeService.addFutureTradeOrderListener(this);
		FutureTradeService.addIContractListListener(this);
	}

	/**
	 * Registers again on every attach, matching the removals done in unregister.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		FutureTradeService.addFutureTradeOrderListener(this);
		FutureTradeService.addIContractListListener(this);
	}

	@Override
	protected void unregister() {
		FutureTradeService.removeFutureTradeOrderListener(this);
		FutureTradeService.removeIContractListListener(this);
	}
	
	private void setupViews(){
		// The layout must be added before any findViewById call below, since every lookup searches
		// this view's children.
		addView(LayoutInflater.from(context).inflate(R.layout.js_submit_view, null));
		
		progressBar = (ProgressBar) findViewById(R.id.head_progressBar);
		fapiaoLayout=(LinearLayout) findViewById(R.id.is_fapiao);
		initialSellAndBuy();
		initialTradeWidgets();			
		initialAmountAndPriceWidgets();
		
		contractButton=(RelativeLayout)findViewById(R.id.contractId);
		contractButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,ContractListJsActivity.class);
				context.startActivity(intent);
				
			}
		});
		contractName=(TextView)findViewById(R.id.contractName);
		
		
		// Defaults to the first contract in the list, so the list must hold at least one contract
		// or index 0 throws.
		contractIds = getContractIdStrs();
		contractNos = getContractNoStrs();
		contract_id = contractIds[0];
		contract_no = contractNos[0];
		// moneyUnit and len feed the price formatting in getPriceInterval.
		moneyUnit = ContractInfoHelper.getMoneyUnit(contract_no);
		len = TradeFinanceHelper.getMoneyPrecision(contract_id);
		contractName.setText(contract_no);
		// Prefills the quantity with the contract's minimum declared quantity, or "1" when the
		// contract is not found.
		amountText.setText(getMinApply(contract_id));// 手数显示限制最小申报手数
		
		client_id = FutureTradeData.getFutureTradeDataInstance().getFutureTradeLoginAccout().getAssociator_no();
	}
	
	private void initialSellAndBuy(){
		yes=(ImageView)findViewById(R.id.yes);
		no=(ImageView)findViewById(R.id.no);
		submit=(Button)findViewById(R.id.js_submit);
		yes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Choosing an invoice reveals the title row; getTradeInfo then requires a
				// non-blank title for 收货.
				yes.setImageResource(R.drawable.yes_on);
				no.setImageResource(R.drawable.no_off);
				yes_no_flag="1";
				fapiao_rel.setVisibility(View.VISIBLE);
			}
		});
		no.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				yes.setImageResource(R.drawable.yes_off);
				no.setImageResource(R.drawable.no_on);
				fapiao_rel.setVisibility(View.GONE);
				yes_no_flag="0";
				
			}

		});
		submit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    // A null result means a check failed and its toast has already been shown.
			    final FutureTradeJsQuery futureTradeOrder = getTradeInfo();
			    if (futureTradeOrder == null) {
			    	return;
			    }
	            	
		        //弹出确认对话框
				LayoutInflater factory = ((Activity)context).getLayoutInflater();
				View dialogView = factory.inflate(R.layout.shenbao_submit, (ViewGroup) TradeJsSubmitView.this.findViewById(R.id.submitDialog));
		        ((TextView)dialogView.findViewById(R.id.Stitle)).setText("提示");
		        ((TextView)dialogView.findViewById(R.id.ScontractId)).setText(futureTradeOrder.getContract_no());
		        ((TextView)dialogView.findViewById(R.id.Stype)).setText(buyorsell.equals("1")?"收货":"交货");
		        // 数量
		        ((TextView)dialogView.findViewById(R.id.Samount)).setText(amountText.getText().toString());		        
		        // 是否开发票
		    	TextView isFaPiao = ((TextView)dialogView.findViewById(R.id.Sisfapiao));
		        // The dialog shows the invoice title only when an invoice was chosen.
		        isFaPiao.setText(yes_no_flag.equals("1")?"是":"否");
		        // 发票抬头
		        TextView faPiaoTouTou = ((TextView)dialogView.findViewById(R.id.Staitou));
		        faPiaoTouTou.setText(yes_no_flag.equals("1")?fapiao_taitou.getText().toString():"");
  
		        // 交货则不显示是否开发票和发票抬头
		        if(buyorsell.equals("2")){
		        	isFaPiao.setVisibility(View.GONE);
		        	faPiaoTouTou.setVisibility(View.GONE);
		        	isFaPiao.setText("否");
		        	faPiaoTouTou.setText("");
		        }else{
		        	isFaPiao.setVisibility(View.VISIBLE);
		        	faPiaoTouTou.setVisibility(View.VISIBLE);
		        }

		        // The negative button has no listener, so 取消 just dismisses the dialog.
		        new AlertDialog.Builder(context).setView(dialogView)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						NewDataToast.makeText(context, getResources().getString(R.string.hold_on), false).show();
						// Sends the query built before the dialog opened, so edits made while the
						// dialog is showing are not included.
						FutureTradeService.sendTradeJsOrder(futureTradeOrder);
					}
				}).setNegativeButton("取消", null)
				.show();
		 	}
		});
		
	}
	private void initialTradeWidgets(){
		back=(ImageView)findViewById(R.id.js_return);
		trade_jiaohuo=(ImageView)findViewById(R.id.jiaohuo);
		trade_shouhuo=(ImageView)findViewById(R.id.shouhuo);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// setOnBackListener must be called before the back image is tapped.
				onBackListener.onBack();
			}
		});
		trade_jiaohuo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				trade_jiaohuo.setImageResource(R.drawable.trade_jiaohuo_on);
				trade_shouhuo.setImageResource(R.drawable.trade_shouhuo_off);
				buyorsell="2";
				is_deposit="6";	//进入预约交货
				// 交货 hides the whole invoice section, including the title row.
				fapiaoLayout.setVisibility(View.GONE);
				fapiao_rel.setVisibility(View.GONE);
				
			}
		});
		trade_shouhuo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				trade_jiaohuo.setImageResource(R.drawable.trade_jiaohuo_off);
				trade_shouhuo.setImageResource(R.drawable.trade_shouhuo_on);
				buyorsell="1";
				is_deposit="1";	//新增
				fapiaoLayout.setVisibility(View.VISIBLE);
				// Restores the title row from the last invoice choice; because yes_no_flag only
				// ever holds the literal "0" or "1", this reference comparison matches the
				// assigned literal.
				if(yes_no_flag=="0")
					fapiao_rel.setVisibility(View.GONE);
				else 
					fapiao_rel.setVisibility(View.VISIBLE);
				
			}
		});
	}
	/**
	 * Only looks up widgets; the quantity step buttons get no listeners here.
	 */
	private void initialAmountAndPriceWidgets(){
		amountDecrease=(Button)findViewById(R.id.amountdecrease);
		amountIncrease=(Button)findViewById(R.id.amountincrease);
		amountText=(EditText)findViewById(R.id.amountText);
		fapiao_taitou=(EditText)findViewById(R.id.taitou);
		fapiao_rel=(RelativeLayout)findViewById(R.id.taitou_rel);
	}
	// 获取价格区间
	private String getPriceInterval(String contractId){
	
		System.out.println("111##################"+getLowPrice(contractId));
		System.out.println("111##################"+getHighPrice(contractId));
		System.out.println("111##################"+len+"***"+moneyUnit);	
		// Formats the day's low and high limits as "low ~ high" using the contract's precision and
		// money unit; a missing contract yields 0 for both.
		return TradeFinanceHelper.formatPrice(getLowPrice(contractId), len, moneyUnit)+" ~ "+TradeFinanceHelper.formatPrice(getHighPrice(contractId), len, moneyUnit);
	}
	// 获得可用资金
	private double getAvlFund(){
		// Requests a fund refresh and then reads the cached fund, formatting it through
		// TradeUIHelper before parsing it as a double.
		FutureTradeService.sendFundOrder();
		String avlFund= TradeUIHelper.formatFund(FutureTradeData.getFutureTradeDataInstance().getFutureTradeFund().getAvlFund());
		return Double.valueOf(avlFund);
	}
	private String getMinApply(String contractID){
		Vector<FutureTradeContract> futureTradeContractList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
		int count=futureTradeContractList.size();
		for(int i=0;i<count;i++){
			if(contractID.equals(futureTradeContractList.get(i).getContractId())){
				// Truncates the minimum quantity to an int, so 5.0 becomes "5".
				return 	""+(int)futureTradeContractList.get(i).getMinApplyQtt(); 
			}
		}
		return "1";
	}
	//最大开仓量 
	private double getMaxQtt(String contractID){
		String maxQtt = null;
		Iterator<FutureTradeContract> iterator = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList().iterator();
		while(iterator.hasNext()){
			FutureTradeContract futureTradeContractMaxQtt = iterator.next();
			if(contractID.equals(futureTradeContractMaxQtt.getContractId())){
				maxQtt = futureTradeContractMaxQtt.getMaxQtt();
				break;
			}
		}
		return Double.parseDouble(maxQtt);
	}
	// 合约保证金
	private double getDeposite(String contractID){
		Vector futureTradeContractList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
		return 0;
	}
	// 保证金比率
	private double getRate(String contractID){
		Iterator<FutureTradeContract> iterator = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList().iterator();
		while(iterator.hasNext()){
			FutureTradeContract futureTradeContractRate = iterator.next();
			if(contractID.equals(futureTradeContractRate.getContractId())){
				// Scales the stored rate by 0.0001, so a stored 1500 becomes 0.15; a missing
				// contract gives 0.
				return futureTradeContractRate.getRate()*0.0001;	
			}
		}
		return 0;
	}
	// 合约单位
	private double getPoundary(String contractID){
		Vector futureTradeContractList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
		return 0;
	}
	// 最小变动价位
	private double getPrice_Range(String contractID){
		Iterator<FutureTradeContract> iterator = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList().iterator();
		while(iterator.hasNext()){
			FutureTradeContract futureTradeContractRange = iterator.next();
			if(contractID.equals(futureTradeContractRange.getContractId())){
				return futureTradeContractRange.getMinDiffPrice();	
			}
		}
		return 0;
	}
	// 现货合约交收截止日期
	private String getCsgEndDay(String contractID){
		Iterator<FutureTradeContract> iterator = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList().iterator();
		while(iterator.hasNext()){
			FutureTradeContract futureTradeContractRange = iterator.next();
			if(contractID.equals(futureTradeContractRange.getContractId())){
				return futureTradeContractRange.getCsgEndDay();	
			}
		}
		return "";
	}
	// 最低交易数量
	private String getVolume_Range(String contractID){
		Iterator<FutureTradeContract> iterator = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList().iterator();
  		while(iterator.hasNext()){
			FutureTradeContract futureTradeContractRange = iterator.next();
			if(contractID.equals(futureTradeContractRange.getContractId())){
				double minQtt = Double.parseDouble(futureTradeContractRange.getMinQtt());	
				// Divides the minimum quantity by the same conversion factor that getTradeInfo
				// multiplies by, which puts it back in the unit the user types; a missing contract
				// returns null.
				return TradeFinanceHelper.div(minQtt,TradeFinanceHelper.getTrans_Cft(contractID), 0)+"";
			}
		}
		return null;
	}
	/**
	 * Keeps the contract list's order, which getContractNoStrs repeats so the two arrays line up
	 * by index.
	 */
	private String[] getContractIdStrs() {
		Vector<FutureTradeContract> futureTradeContractList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
		String[] str = new String[futureTradeContractList.size()];
		int i = 0;
		for (FutureTradeContract futureTradeContract : futureTradeContractList) {
			str[i ++] = futureTradeContract.getContractId();
		}
		return str;
	}
	// 获取交易编码
	private String[] getClientIdStrs() {
		Vector<FutureTradeClient> futureTradeClientList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeClientList();
		String[] str = new String[futureTradeClientList.size()];
		int i = 0;
		for (FutureTradeClient futureTradeClient : futureTradeClientList) {
			str[i ++] = futureTradeClient.getClientId();
		}
		return str;
	}
	// 获取资金帐号
	private String[] getDisplayUserIds(String[] userids) {
		String[] ids = new String[userids.length];
		
		int index = 0;
		for(String id : userids) {
			char[] dest = new char[6];
			// Keeps the last six characters of each id, so "0012345678" becomes "345678"; an id
			// shorter than six characters makes getChars throw.
			id.getChars(id.length() - 6, id.length(), dest, 0);
			ids[index] = new String(dest).trim();
			
			index++;
		}
		return ids;
	}
	// 最高限价
	private double getHighPrice(String contractID) {
		Iterator<FutureTradeContract> iterator = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList().iterator();
		while (iterator.hasNext()) {
			FutureTradeContract futureTradeContract = iterator .next();
			if (contractID.equals(futureTradeContract.getContractId())) {
				return futureTradeContract.getTodayHighLimit();
			}
		}
		return 0;
	}
	// 最低限价
	private double getLowPrice(String contractID) {
		Iterator<FutureTradeContract> iterator = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList().iterator();
		while (iterator.hasNext()) {
			FutureTradeContract futureTradeContract = iterator .next();
			if (contractID.equals(futureTradeContract.getContractId())) {
				return futureTradeContract.getTodayLowLimit();
			}
		}
		return 0;
	}
	
	private String[] getContractNoStrs() {
		Vector<FutureTradeContract> futureTradeContractList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
		String[] str = new String[futureTradeContractList.size()];
		int i = 0;
		for (FutureTradeContract futureTradeContract : futureTradeContractList) {
			str[i ++] = futureTradeContract.getContractNo();
		}
		return str;
	}
	

	/**
	 * Builds one map per contract id under the key "title", in list order.
	 */
	private List<? extends Map<String, ?>> getData() {
		String[] contractId = getContractIdStrs();
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for(int i = 0; i < contractId.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("title", contractId[i]);
			list.add(map);
		}
		return list;
	}
	// 客户编码
	private List<? extends Map<String, ?>> getData2() {
		String[] clientId = getClientIdStrs();
		String[] displayUserIds = getDisplayUserIds(clientId);
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for(int i = 0; i < displayUserIds.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("title", displayUserIds[i]);
			list.add(map);
		}
		return list;
	}
	
	/**
	 * Fills the fixed fields first and then validates; on any failure it shows a toast and returns
	 * null, so no partly filled query leaves this method.
	 */
	private FutureTradeJsQuery getTradeInfo() {
		FutureTradeJsQuery futureTradeOrder = new FutureTradeJsQuery();

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		// Uses the first entry of the client list, which must not be empty.
		futureTradeOrder.setClient_no(FutureTradeData.getFutureTradeDataInstance().getFutureTradeClientList().get(0).getClientId());
		futureTradeOrder.setContract_id(contract_id);
		futureTradeOrder.setContract_no(contract_no);	
		futureTradeOrder.setOrder_type("1"); //  委托类型（1：限价，0：市价）
		futureTradeOrder.setBuyorsell(buyorsell); // 交货or收货 1:收货 2:交货
		// The price is always 0, although order type "1" is set above.
		futureTradeOrder.setOrder_price(0); // 委托价格
		futureTradeOrder.setIs_deposit(is_deposit);  // 保存类型（1：新增，6：预约交货）
		// A failed check shows a toast and returns null, so no confirm dialog opens.
		if (amountText.getText().toString().trim().equals("")) {
			NewDataToast.makeText(context, "数量不能为空", false).show();
			return null;
		} else if(amountText.getText().toString().contains(".")){
			NewDataToast.makeText(context, "数量必须为整数", false).show();
			return null;
		} else {
		    // The entered count is multiplied by the contract's conversion factor, e.g. 3 entered
		    // with a factor of 10 sends 30. A value that does not parse as an int is rejected.
		    try {
		    futureTradeOrder.setOrder_qtt(Integer.parseInt(amountText.getText().toString())*(TradeFinanceHelper.getTrans_Cft(contract_id))); // 委托数量（单位转换）
		    } catch (NumberFormatException e) {
		    	NewDataToast.makeText(context, "数量超出限制", false).show();
		    	return null;
		    }
		}

		futureTradeOrder.setIs_invoice(yes_no_flag);  // 是否开发票 0:不开 1:开

		// The invoice title is only required for 收货 with an invoice chosen; when it is required
		// and blank, null is returned.
		if (buyorsell.equals("1") && yes_no_flag.equals("1") && fapiao_taitou.getText().toString().trim().equals("")) {
			NewDataToast.makeText(context, "发票抬头不能为空", false).show();
			return null;
		}else {
			// For 交货, or when no invoice is chosen, whatever text is in the title box is still
			// copied.
			futureTradeOrder.setInvoice_name(fapiao_taitou.getText().toString());
		}

		futureTradeOrder.setOperator_no(FutureTradeData.getFutureTradeDataInstance().getFutureTradeUser().getUserName());
		// The order always carries the loopback address as its IP.
		futureTradeOrder.setOrder_ip("127.0.0.1");

		return futureTradeOrder;
	}
	
	/**
	 * 返回预约单信息
	 */
	public FutureTradeBooking getBookingInfo(String contractId) {
		Vector<FutureTradeBooking> futureTradeBookingList = FutureTradeData
				.getFutureTradeDataInstance().getFutureTradeBookingList();
		FutureTradeBooking b = new FutureTradeBooking();
		for (FutureTradeBooking futureTradeBooking : futureTradeBookingList) {
			if (futureTradeBooking.getContractID().equals(contractId)) {
				return futureTradeBooking;

			}
		}

		return b;
	}
	
	/**
	 * Sends its stored order through sendTradeOrderAsny when its dialog button is pressed;
	 * SellListener below does exactly the same.
	 */
	class BuyListener implements DialogInterface.OnClickListener {
		
		FutureTradeOrder futureTradeOrder;
		BuyListener(FutureTradeOrder futureTradeOrder) {
			this.futureTradeOrder = futureTradeOrder;
		}
		
		public void onClick(DialogInterface dialog, int which) {
			FutureTradeService.sendTradeOrderAsny(futureTradeOrder);
		}
		
	}
	
	class SellListener implements DialogInterface.OnClickListener {
		
		FutureTradeOrder futureTradeOrder;
		SellListener(FutureTradeOrder futureTradeOrder) {
			this.futureTradeOrder = futureTradeOrder;
		}
		
		public void onClick(DialogInterface dialog, int which) {
			FutureTradeService.sendTradeOrderAsny(futureTradeOrder);
		}
		
	}
	
	/**
	 * Only what == 2 does anything: it toasts the bundle's "message" string on the thread that
	 * created this view.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message message) {
			switch (message.what) {
			case 1:
				break;
			case 2:
				Bundle bundle2 = message.getData();
				NewDataToast.makeText(context, bundle2.getString("message"), false).show();
				break;
			}
		};
	};
	private void clearFocusAndImm(){
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Requires a focused view in the activity, since getCurrentFocus is used without a null
		// check.
		imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	@Override
	public void onTradeOrder(int requestCode, String message) {
		switch (requestCode){
		case -1:
			break;
		case TRADE_OPEN:
			break;
		case TRADE_CLOSE:
			Bundle bundle = new Bundle();
			bundle.putString("message", message);
			Message msg = new Message();
			msg.setData(bundle);
			msg.what=2;
			handler.sendMessage(msg);
			break;
		}
	}
	
	@Override
	public void onContractIdChange(int changeMode, String newContractId) {
		// ContractListJsActivity sends the tapped position with an empty message
		if(newContractId.equals("")){
			contract_id = contractIds[changeMode];
			contract_no = contractNos[changeMode];
			contractName.setText(contract_no);
		}
	}
	
	/**
	 * These initializers run right after super() and before the constructor calls setupViews, so
	 * the values setupViews assigns are not overwritten.
	 */
	private int moneyUnit = 0;
	private int len = 0;
	
	/**
	 * Required before the back image is tapped.
	 */
	public void setOnBackListener(OnBackListener onBackListener) {
		this.onBackListener = onBackListener;
	}
	
	/**
	 * 清除EditText焦点
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch-down on this view clears the quantity field's focus, but only while some view in
		// the activity holds focus and is attached to a window.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = ((Activity)context).getCurrentFocus();
			if (v != null && v.getWindowToken() != null) {
				amountText.clearFocus();
			}
		}
		return super.onTouchEvent(event);
	}
	
}
