/*
 * Shows a list of delivery/transfer records, lets the user open one in a dialog to edit the
 * quantity split and pickup details, and submits an application for it. Each constructor registers
 * the view as both query listener and result listener with FutureTradeService, then calls onShow
 * to request the list. The service calls onQueryReady and onDealReady, which only post messages,
 * so list refreshes and toasts run in handleMessage on the thread that created the view. A row
 * click binds the shared EditText fields to a new dialog, two TextWatchers keep pickup and
 * transfer quantities summing to the record's total, and OrderListener validates the input and
 * sends a new TradeTHGH.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.Hscroll.ScrollListView;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.ITradeTHGHListener;
import com.cyveno.android.ssefc2.trade.agent.ITradeTHGHQueryListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.TradeTHGH;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * 提货/过户列表界面
 * 
 */
@SuppressLint("WrongViewCast")
public class TradeTHGHView extends TradeBaseView implements
		ITradeTHGHListener, ITradeTHGHQueryListener {

	/**
	 * Holds the latest records read from FutureTradeData on each UPDATE message; it starts empty,
	 * so setupViews can build the adapter before any query returns.
	 */
	Vector<TradeTHGH> List = new Vector<TradeTHGH>();
	
	/**
	 * Created in each constructor before onShow shows it; dismissed by an UPDATE message or by the
	 * 20-second timeout scheduled in onShow.
	 */
	ProgressDialog waitProgressDialog;
	
	static final int UPDATE=1;		//更新数据标志
	static final int APPLICATED=2;		//申请结果返回标志
	static final int FAIL=3;		//申请失败标志
	
	/**
	 * 消息处理Handler
	 */
	Handler handler = new Handler() {

		// UPDATE re-reads the shared trade data and refreshes the adapter, APPLICATED toasts the
		// info text passed in msg.obj, and FAIL toasts a fixed failure text.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE:
				// The list is re-read from the singleton rather than taken from the message,
				// because onQueryReady sends no payload.
				List = FutureTradeData.getFutureTradeDataInstance()
						.getTradeTHGHList();
				TradeTHGHView.this.update(getList(List));
				if(waitProgressDialog!=null&&waitProgressDialog.isShowing()){
					waitProgressDialog.dismiss();
				}
				break;
			case APPLICATED:
				String info=(String)msg.obj;
				Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
				// After a result, a settlement query is sent with all-empty arguments; onDealReady
				// has already re-queried this screen's list.
				FutureTradeService.sendTradeJsQuery("", "", "", "", "", "");
				break;
			case FAIL:
				Toast.makeText(context, "申请失败", Toast.LENGTH_SHORT).show();
				break;
			}

		}

	};

	/**
	 * Copies the Vector element by element into a new ArrayList in the same order, because update
	 * and the adapter take an ArrayList; an empty Vector gives an empty list.
	 */
	private ArrayList<TradeTHGH> getList(Vector<TradeTHGH> arg) {
		ArrayList<TradeTHGH> temList = new ArrayList<TradeTHGH>();
		for (TradeTHGH js : arg) {
			temList.add(js);
		}

		return temList;
	}

	/**
	 * Used for inflating layouts, dialogs and toasts; activity and trade_handler below are only
	 * passed on to TradeJSSBView by the back button.
	 */
	Context context;
	Activity activity;
	Handler trade_handler;

	/**
	 * Order matters: context and waitProgressDialog must be set before setupViews and onShow use
	 * them, and both listeners are registered before onShow sends the query so its answer can
	 * reach this view.
	 */
	public TradeTHGHView(Context context, Activity activity,
			Handler trade_handler) {
		super(context);
		this.context = context;
		waitProgressDialog=new ProgressDialog(context);
		this.setupViews();
		this.activity=activity;
		this.trade_handler=trade_handler;
		FutureTradeService.addITHGHQueryListeners(this);
		FutureTradeService.addITHGHListeners(this);
		this.onShow();
	}

	/**
	 * Same setup without activity or trade_handler, so those fields stay null and the back button
	 * passes nulls to TradeJSSBView.
	 */
	public TradeTHGHView(Context context) {
		super(context);
		this.context = context;
		waitProgressDialog=new ProgressDialog(context);
		this.setupViews();
		FutureTradeService.addITHGHQueryListeners(this);
		FutureTradeService.addITHGHListeners(this);
		this.onShow();
	}

	/**
	 * Undoes both registrations made in the constructors, so the service's callbacks no longer
	 * reach this view.
	 */
	@Override
	protected void unregister() {
		FutureTradeService.removeITHGHQueryListeners(this);
		FutureTradeService.removeITHGHListeners(this);
	}

	private void setupViews() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View m_view = inflater.inflate(R.layout.trade_js_view, null);
		((TextView)m_view.findViewById(R.id.title)).setText("提货/过户");
		this.addView(m_view);

		// The adapter starts with a copy of the current List, normally empty; later data arrives
		// through update().
		adapter = new TradeTHGHAdapter(getList(List), context);
		ScrollListView listView = (ScrollListView) m_view
				.findViewById(R.id.ScrollListView);
		listView.FLAG = "TradeJsView";
		listView.initView(R.layout.js_item, adapter);
		String[] mcolumname = { "匹配单号", "品种", "品牌/等级", "交收地/仓库", "成交量",
				"交收均价","交收方式" };

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long mRow) {
				// Each click inflates a fresh dialog layout and rebinds the shared fields, so the
				// watchers and OrderListener always work on the dialog opened last.
				final TradeTHGH thgh = (TradeTHGH) adapter.getItem(position);
				LayoutInflater factory = LayoutInflater.from(context);
				ViewGroup layout = (ViewGroup) factory.inflate(
						R.layout.thgh,
						(ViewGroup) findViewById(R.id.Dialog));
				dw = (TextView) layout.findViewById(R.id.dw);
				final String s = FutureTradeData.getFutureTradeDataInstance().getFutureTradeLoginAccout().getAssociator_fullname();
				dw.setText(s);
				thl = (EditText) layout.findViewById(R.id.thl);//提货量
				ghl = (EditText) layout.findViewById(R.id.ghl);
				thr = (EditText) layout.findViewById(R.id.thr);
				thr22 = (EditText) layout.findViewById(R.id.thr22);
				sfzh = (EditText) layout.findViewById(R.id.sfzh);
				sfzh2 = (EditText) layout.findViewById(R.id.sfzh2);
				dh = (EditText) layout.findViewById(R.id.dh);
				dh2 = (EditText) layout.findViewById(R.id.dh2);
				ch = (EditText) layout.findViewById(R.id.ch);
				ch2 = (EditText) layout.findViewById(R.id.ch2);
				bz = (EditText) layout.findViewById(R.id.bz);
				// Paired values are stored as one string joined by '#': "A#B" puts "A" in ch and
				// "B" in ch2, while a value without '#' goes wholly into the first field.
				if(thgh.getCar_no().contains("#"))
				{
					ch.setText(thgh.getCar_no().split("#")[0]);
					ch2.setText(thgh.getCar_no().split("#")[1]);
				}else{
					ch.setText(thgh.getCar_no());
				}
				
				if(thgh.getTelephone_no().contains("#")){
					dh.setText(thgh.getTelephone_no().split("#")[0]);
					dh2.setText(thgh.getTelephone_no().split("#")[1]);
				}else{
					dh.setText(thgh.getTelephone_no());
				}
				final String take_user=thgh.getTake_user();//提货人
				Log.e("thgh",take_user);
				ghl.setText(thgh.getTransfer_qtt());//过户量
				thl.setText(thgh.getTake_qtt());//提货量
				// Edits to thl drive ghl. Example with total 10: typing 3 sets ghl to "7", and
				// typing 12 resets thl to "10" and ghl to "0". beforeTextChanged detaches tw2 from
				// ghl so that tw1's own edits to ghl do not fire tw2, and the end of
				// afterTextChanged attaches tw2 again.
				tw1 = new TextWatcher() {

					@Override
					public void afterTextChanged(Editable s) {
						int total = Integer.parseInt(thgh.getQtt());
						try {
							if (total < Integer.parseInt(s.toString())) {
								thl.setText(total+"");
								ghl.setText("0");
								return;
							}
						} catch (Exception e2) {
							e2.printStackTrace();
						}

						// If either field is not a number, ghl is reset to "0" and the counts keep
						// what parsed before the failure. Example with total 10: clearing thl
						// leaves current and other at 0, so ghl ends up as "10".
						int current = 0;
						int other = 0;
						try {
							current = Integer.parseInt(thl.getText().toString());
							other = Integer.parseInt(ghl.getText().toString());
						} catch (NumberFormatException e) {
							ghl.setText("0");
						}
						if (current > total) {
							current = total;
							thl.setText(total+"");
						}
						if (current + other != total) {
							other = total - current;
							ghl.setText(other + "");
						}

						ghl.addTextChangedListener(tw2);
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
						ghl.removeTextChangedListener(tw2);
					}

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}
				};
				// Mirrors tw1 with the roles swapped: edits to ghl set thl to total minus ghl, and
				// tw1 is detached from thl during those edits.
				tw2 = new TextWatcher() {

					@Override
					public void afterTextChanged(Editable s) {
						int total = Integer.parseInt(thgh.getQtt());
						try {
							if (total < Integer.parseInt(s.toString())) {
								ghl.setText(total+"");
								thl.setText("0");
								return;
							}
						} catch (Exception e2) {
							e2.printStackTrace();
						}

						int current = 0;
						int other = 0;
						try {
							current = Integer.parseInt(ghl.getText().toString());
							other = Integer.parseInt(thl.getText().toString());
						} catch (NumberFormatException e) {
							thl.setText("0");
						}
						if (current > total) {
							current = total;
							ghl.setText(total+"");
						}
						if (current + other != total) {
							other = total - current;
							thl.setText(other + "");
						}

						thl.addTextChangedListener(tw1);
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
						thl.removeTextChangedListener(tw1);
					}

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}
				};
				// The watchers are attached only after the record's stored quantities are written
				// above, so filling the dialog does not trigger the rebalancing.
				thl.addTextChangedListener(tw1);
				ghl.addTextChangedListener(tw2);
				if(!take_user.contains("#"))
				{
					thr.setText(thgh.getTake_user());
				}else{
					String[] take_users=take_user.split("#");
					try{
						thr.setText(take_users[0]);	//提货人1#提货人2
						EditText thr2 = (EditText) layout.findViewById(R.id.thr22);
						thr2.setText(take_users[1]);
					}catch(Exception e){
						e.printStackTrace();
					}
				
				}
				
				
				// The ID card value is split on '#' into the two fields in the same way as the
				// pickup person.
				String id_card_no=thgh.getId_cardno();	//身份证
				if(!id_card_no.contains("#"))
				{
					sfzh.setText(id_card_no);
				}else{
					String[] id_card_nos=id_card_no.split("#");
					try{
						sfzh.setText(id_card_nos[0]);
						sfzh2.setText(id_card_nos[1]);
					}catch(Exception e){
						e.printStackTrace();
					}
					
	
				}
				
				bz.setText(thgh.getRemark());
				String carry_id=thgh.getCarry_id();	//没有匹配提货单 则是 开通提货
				// The empty check on carry_id comes first, so the parse only runs on a non-empty
				// value. A record with a carry number and a positive carry_id opens read-only,
				// with key listeners removed and only a back button; any other record gets an
				// apply button handled by OrderListener.
				if(!thgh.getCarry_no().equals("")&&!carry_id.equals("")&&Integer.parseInt(carry_id)>0){	//提货状态已完成,不可操作
					
					thl.setKeyListener(null);
					ghl.setKeyListener(null);
					thr.setKeyListener(null);
					thr22.setKeyListener(null);
					sfzh.setKeyListener(null);
					sfzh2.setKeyListener(null);
					dh.setKeyListener(null);
					ch.setKeyListener(null);
					bz.setKeyListener(null);
					new AlertDialog.Builder(context).setView(layout)						
					.setNegativeButton("返  回", null)
					.show();
				}else{
					new AlertDialog.Builder(context).setView(layout)
					.setPositiveButton("申  请",new OrderListener(layout, thgh))
					.setNegativeButton("取  消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							// 防止点空白处或者是按取消后不关闭对话框
							try {
								// If the reflective write fails, the dialog is dismissed directly.
								Field field = dialog.getClass()
										.getSuperclass().getDeclaredField(
												"mShowing");
								field.setAccessible(true);
								// 将mShowing变量设为true，使对话框可以关闭
								field.set(dialog, true);
							} catch (Exception e) {
								e.printStackTrace();
								dialog.dismiss();
							}
						}
					}).show();
				}
			}
		});
		
		// The shared layout's other buttons and labels are hidden, and only deal2 is shown on this
		// screen.
		final Button hs_i = (Button) m_view.findViewById(R.id.all);
		hs_i.setVisibility(View.GONE);
		final Button hs_all = (Button) m_view.findViewById(R.id.deal);
		hs_all.setVisibility(View.GONE);
		final RelativeLayout deal1 = (RelativeLayout) m_view.findViewById(R.id.deal1);
		deal1.setVisibility(View.GONE);
		final Button hs_thgh = (Button) m_view.findViewById(R.id.deal2);
		hs_thgh.setVisibility(View.VISIBLE);
		TextView thgh=(TextView)m_view.findViewById(R.id.thgh);
		thgh.setVisibility(View.GONE);
		((ImageView) m_view.findViewById(R.id.fund_faihui))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Going back replaces this view's content with a new TradeJSSBView;
						// removeAllViews removes the listeners registered in the constructor.
						TradeTHGHView.this.removeAllViews();
						TradeTHGHView.this.addView(new TradeJSSBView(context,
								activity, trade_handler));

					}
				});

	}
	
	/**
	 * Handles the apply button for one record. Field text is read by id from the dialog layout,
	 * while the quantities come from the shared thl and ghl fields bound for the most recent
	 * dialog.
	 */
	class OrderListener implements DialogInterface.OnClickListener{
		View layout;
		TradeTHGH thgh;
		

		OrderListener(View layout, TradeTHGH thgh) {
			this.layout = layout;
			this.thgh = thgh;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// flag records the first failed check, and every later check also tests flag, so at
			// most one toast is shown.
			boolean flag=true;
			int total=Integer.parseInt(thgh.getQtt());
			if(total<1)
			{
				Toast.makeText(context, "可交收数量为0", Toast.LENGTH_SHORT).show();
				flag=false;
			}
			String state=thgh.getMatch_status();
			if(state.equals("1")&&flag)
			{
				Toast.makeText(context,"交收未确认", Toast.LENGTH_SHORT).show();
				flag=false;
			}
			if(state.equals("3")&&flag)
			{
				Toast.makeText(context,"延迟交收，不能提货/过户", Toast.LENGTH_SHORT).show();
				flag=false;
			}
			int takeQtt=0;
			int transferQtt=0;
			try{
			 // An empty or non-numeric quantity counts as 0.
			 takeQtt = Integer.parseInt(thl.getText().toString());}catch(NumberFormatException nfe){}
			try{
			 transferQtt = Integer.parseInt(ghl.getText().toString());}catch(NumberFormatException nfe){}				
			// A pure transfer, with transfer above zero and pickup zero, skips the sum check and
			// all person, ID and phone checks. Example: with total 10, a pickup of 0 and a
			// transfer of 4 passes this stage.
			if(transferQtt>0&&takeQtt==0)
			{
				
			}else{
				if (takeQtt + transferQtt != total&&flag) {
					Toast.makeText(context, "提货数量+过户数量必须等于交收量", Toast.LENGTH_SHORT).show();
					flag = false;
				}
				
				String name=((EditText)(layout.findViewById(R.id.thr))).getText().toString();
				
				if(name.equals("")&&flag){
					flag = false;
					Toast.makeText(context, "提货人1姓名不能为空", Toast.LENGTH_SHORT).show();
				}
				if(name.length()>50&&flag){
					flag = false;
					Toast.makeText(context, "提货人名长度最多为50个字符", Toast.LENGTH_SHORT).show();
				}
				String sfz=((EditText)(layout.findViewById(R.id.sfzh))).getText().toString();
				// An ID must be a digit from 1 to 9, then 13 or 16 digits, then a digit or x/X,
				// which makes 15 or 18 characters. The second ID is checked only when it is
				// filled.
				Pattern p = Pattern
						.compile("^[1-9](\\d{16}|\\d{13})[0-9xX]$");
				if(!p.matcher(sfz).matches()&&flag){
					Toast.makeText(context, "提货人1身份证格式不正确", Toast.LENGTH_SHORT).show();
					flag =false;
				}
				
				String sfz2=((EditText)(layout.findViewById(R.id.sfzh2))).getText().toString();
				if(sfz2!=null&&(!sfz2.equals(""))&&!p.matcher(sfz2).matches()&&flag){
					Toast.makeText(context, "提货人2身份证格式不正确", Toast.LENGTH_SHORT).show();
					flag =false;
				}
				
				String phone=((EditText)(layout.findViewById(R.id.dh))).getText().toString();
				// A phone number is accepted as 11 digits, or as 7–8 digits with an optional 3–4
				// digit area code and hyphen before it and an optional hyphen and 1–4 digit
				// extension after it; matches() requires the whole string to fit.
				Pattern p1 = Pattern
								.compile("((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)");
				if(!p1.matcher(phone).matches()&&flag){
					Toast.makeText(context, "电话号码1格式不正确", Toast.LENGTH_SHORT).show();
					flag = false;
				}
				String phone2=((EditText)(layout.findViewById(R.id.dh2))).getText().toString();
				if(phone2!=null&&(!phone2.equals(""))&&!p1.matcher(phone2).matches()&&flag){
					Toast.makeText(context, "电话号码2格式不正确", Toast.LENGTH_SHORT).show();
					flag = false;
				}
			
			}
			
			
			// The return sits inside the try, so sending is skipped only when the reflective write
			// succeeds.
			if(!flag)
			{
				try {//阻止对话框关闭
					Field field = dialog.getClass().getSuperclass()
							.getDeclaredField("mShowing");
					field.setAccessible(true);
					//将mShowing变量设为false，表示对话框已关闭
					field.set(dialog, false);
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Second entries are joined with '#', the same format split when the dialog was
			// filled. "A" and "B" give "A#B", and an empty second entry leaves the first value
			// alone.
			String takeUsers = ((EditText) layout.findViewById(R.id.thr)).getText().toString();
			String secondUser = ((EditText) layout.findViewById(R.id.thr22)).getText().toString();
			
			if(!secondUser.equals(""))
				takeUsers = takeUsers + "#" + secondUser;

			String idCards = ((EditText) layout.findViewById(R.id.sfzh)).getText().toString();
			String secondIdCard = ((EditText) layout.findViewById(R.id.sfzh2)).getText().toString();
			if(!secondIdCard.equals(""))
				idCards = idCards+"#"+secondIdCard;
				
			String phones = ((EditText) layout.findViewById(R.id.dh)).getText().toString();
			String secondPhone = ((EditText) layout.findViewById(R.id.dh2)).getText().toString();
			if(secondPhone!=null&&(!secondPhone.equals("")))
				phones=phones+"#"+secondPhone;

			String carNos = ((EditText) layout.findViewById(R.id.ch)).getText().toString();
			String secondCarNo = ((EditText) layout.findViewById(R.id.ch2)).getText().toString();
			if(secondCarNo!=null&&(!secondCarNo.equals("")))
				carNos=carNos+"#"+secondCarNo;
				
			String remark = ((EditText) layout.findViewById(R.id.bz)).getText().toString();
			// The delivery way is set on the selected record from the split: no transfer gives
			// "1", no pickup gives "2", and both give "3". Take 6 with transfer 4 gives "3", and 0
			// with 0 gives "1" because transfer is tested first.
			if(transferQtt==0){
				thgh.setCsg_way("1");
			}else if(takeQtt==0){
				thgh.setCsg_way("2");
			}else{
				thgh.setCsg_way("3");
			}
			
			// The application date is formatted as yyyyMMdd in the device's default time zone.
			String date = new SimpleDateFormat("yyyyMMdd")
			.format(new java.util.Date());
			
			// Identifiers and names are copied from the selected record, quantities and person
			// fields come from the dialog, and the last four arguments are empty strings.
			TradeTHGH thgh2 = new TradeTHGH(thgh.getCarry_id(), thgh.getCar_no(),
					thgh.getContract_id(), thgh.getCar_no(),
					thgh.getMatching_id(), thgh.getMatching_no(),
					thgh.getGoods_class_name(),thgh.getGoods_name(), thgh.getWarehouse_name(),
					takeQtt+"",transferQtt+"",takeUsers,idCards,phones,carNos,date,remark,thgh.getCsg_way(),"","","","");
			Toast.makeText(context, "申请中...", Toast.LENGTH_SHORT).show();
			// The result comes back through onDealReady.
			FutureTradeService.sendTradeTHGH(thgh2);
				
		}

	}

	/**
	 * Bound again on each row click, and shared by the watchers and OrderListener.
	 */
	EditText thl;
	EditText ghl;

	EditText thr;
	EditText thr22;

	TextView dw;

	TradeTHGHAdapter adapter;

	EditText sfzh;
	EditText sfzh2;

	EditText dh;
	EditText dh2;

	EditText ch;
	EditText ch2;

	EditText bz;

	/**
	 * Kept as fields so that each watcher can remove and re-add the other.
	 */
	TextWatcher tw1;
	TextWatcher tw2;	
	
	/**
	 * Sends the list query, shows the wait dialog and schedules a check 20 seconds later. If the
	 * dialog is still showing then, it toasts a timeout and dismisses it; an UPDATE message
	 * normally dismisses it sooner.
	 */
	@Override
	public void onShow() {	
		
		FutureTradeService.sendTradeTHGHQuery();	
		waitProgressDialog.setMessage("读取提货/过户信息中");
		waitProgressDialog.show();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				while (TradeTHGHView.this.waitProgressDialog != null
						&& TradeTHGHView.this.waitProgressDialog.isShowing())
				{
					Toast.makeText(context,"获取提货/过户信息超时", Toast.LENGTH_SHORT).show();
					TradeTHGHView.this.waitProgressDialog.dismiss();
				}
			}
		}, 20000);
	}
	

	/**
	 * Replaces the adapter's data and redraws the list. It is called from handleMessage, so it
	 * runs on the handler's thread.
	 */
	public void update(ArrayList<TradeTHGH> List) {
		this.adapter.setJsList(List);
		this.adapter.notifyDataSetChanged();
	}
	
	/**
	 * Re-queries the list and passes info to the handler, so the toast is shown on the handler's
	 * thread rather than the caller's.
	 */
	@Override
	public void onDealReady(String id,String info) {
		//在申请成功或者失败之后更新数据
		FutureTradeService.sendTradeTHGHQuery();

		Message msg = handler.obtainMessage();
		msg.what = APPLICATED;
		msg.obj=info;
		handler.sendMessage(msg);

	}

	/**
	 * Carries no data; the UPDATE message makes the handler read the list from FutureTradeData.
	 */
	@Override
	public void onQueryReady() {
		Message msg=handler.obtainMessage();
		msg.what = UPDATE;
		handler.sendMessage(msg);
	}

}
