/*
 * Shows a list of bulletins for today or for a picked past date, loaded over HTTP on a background
 * task. Two tab buttons choose the mode: the today tab reloads for the current date, and the past
 * tab opens a date picker whose accepted date starts the same load. getBulletinList fetches an
 * index for the date and then each bulletin it names, posts a status code to handler and, on
 * success, lets hanlderData merge, sort and show the results. A progress dialog is shown before
 * each load and dismissed by handler. Tapping a row opens that bulletin's full content in a
 * dialog.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.agent.HttpWorker;
import com.cyveno.android.ssefc2.quotes.model.Bulletin;
import com.cyveno.android.ssefc2.quotes.model.BulletinHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BulletinActivity extends Activity {
	private BulletinAdapter	adapter;
	FQApp myApp = null;
	/**
	 * Backing list of the adapter; it is cleared before each load and filled only by hanlderData.
	 */
	private List<Bulletin> bulletinList = new ArrayList<Bulletin>();
	private ListView listView;
	private DetailFullButtonView todayBulletin;
	private DetailFullButtonView pastBulletin;
	private TextView nobulletin;	
	private ImageView faihui;
	private static final int DATE_DIALOG_ID = 1;
	/**
	 * "Today": read again before today's load and before a picked date is checked, so it follows
	 * the clock past midnight.
	 */
	private static Calendar calendar = Calendar.getInstance();
	/**
	 * Date last accepted from the picker, with the month 0-based as in Calendar; seeded with today
	 * in onCreate and used as the picker's start date when it is first created.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Set when the picker is opened from the past tab or from the warning; onDateSet does nothing
	 * unless it is set, and 取消 clears it.
	 */
	private boolean twice = false;
	private AlertDialog.Builder builder;
	private AlertDialog dialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bulletin);	
		todayBulletin = (DetailFullButtonView) findViewById(R.id.todaybulletin);
		pastBulletin = (DetailFullButtonView) findViewById(R.id.pastbulletin);
		myApp =  (FQApp) getApplication();// 获取通用变量池，全局可访问
		nobulletin = (TextView) findViewById(R.id.nobulltin);
		this.mYear = calendar.get(Calendar.YEAR);
		this.mMonth = calendar.get(Calendar.MONTH);
		this.mDay = calendar.get(Calendar.DAY_OF_MONTH);
		
		waitProgressDialog = new  ProgressDialog(BulletinActivity.this);
		faihui = (ImageView) findViewById(R.id.bulletin_faihui);
		
		waitProgressDialog.setMessage("读取公告中...");
		waitProgressDialog.show();
		listView = (ListView) findViewById(R.id.bulletin);
		adapter = new BulletinAdapter(BulletinActivity.this, R.layout.bulletinitem,
				bulletinList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The adapter is backed by bulletinList, so this item and
				// bulletinList.get(position) are the same bulletin.
				Bulletin contractInfo = (Bulletin) listView.getItemAtPosition(position);
				//调用AlertDialog.Builder这个类
				AlertDialog.Builder builder = new AlertDialog.Builder(BulletinActivity.this);
				
				builder.setTitle(bulletinList.get(position).getTitle())
					   .setMessage(contractInfo.getContent())
					   .setPositiveButton("确认",new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
				AlertDialog dialog = builder.create();
				dialog.show();
				
				// Sizes the shown dialog to part of the screen: a 1080 x 1920 screen gives 972 x
				// 1152 pixels, and the int cast truncates any fraction.
				DisplayMetrics dm = new DisplayMetrics();            
				//取得窗口属性   
				getWindowManager().getDefaultDisplay().getMetrics(dm);            
				//窗口的宽度   
				int screenWidth = dm.widthPixels;            
				//窗口高度   
				int screenHeight = dm.heightPixels;       
				WindowManager.LayoutParams params =dialog.getWindow().getAttributes();   
				//宽度为屏幕90%
				params.width=(int) (screenWidth*0.9); 
				//高度为屏幕60%
				params.height=(int) (screenHeight*0.6);              
				dialog.getWindow().setAttributes(params); 
			}
		});
		
		faihui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		// Marking today active here makes onResume, which runs right after onCreate, load today's
		// bulletins; the same check reloads them whenever the activity resumes on this tab.
		notifyInvalidate(todayBulletin, 1);
		todayBulletin.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// setTodayBulletin clears the list and starts the load, and the refresh below
				// shows the empty list until results arrive.
				notifyInvalidate((DetailFullButtonView) v, 1);
				notifyInvalidate(pastBulletin, 0);
				setTodayBulletin();
				adapter.notifyDataSetChanged();
			}			
		});
		
		pastBulletin.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				notifyInvalidate((DetailFullButtonView) v, 1);
				notifyInvalidate(todayBulletin, 0);	  
				// For past bulletins the load waits for a date from the picker, so the list keeps
				// its rows until a date is accepted.
				twice = true;
				showDialog(DATE_DIALOG_ID);

			}			
		});		
	}
	
	private DatePickerDialog.OnDateSetListener mDateSetListener = 
	new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
			if(twice){
				calendar = Calendar.getInstance();
				mYear = year;
				mMonth = monthOfYear;
				mDay = dayOfMonth;
				// Rejects any date after today, comparing year, then month, then
				// day. After the warning, the picker opens again for a new choice.
				if((mYear > calendar.get(Calendar.YEAR) )||(mYear == calendar.get(Calendar.YEAR) && mMonth > calendar.get(Calendar.MONTH))
						||(mYear == calendar.get(Calendar.YEAR) && mMonth == calendar.get(Calendar.MONTH) && mDay > calendar.get(Calendar.DATE))){
		    		builder = new AlertDialog.Builder(BulletinActivity.this);
		    		builder.setTitle("警告")
		    				.setMessage("所选日期不能大于" + "今天")				
		    				.setPositiveButton("确定",new DialogInterface.OnClickListener(){
		    					public void onClick(DialogInterface dialog,
		    							int which) {
		    						dialog.dismiss();
		    						twice = true;
		    				         showDialog(DATE_DIALOG_ID);
		    					}
		    				});
		    		dialog = builder.create();
		    		dialog.show();	
		    		// The warning can be left only through 确定, which reopens the picker.
		    		dialog.setCancelable(false);
		            dialog.setCanceledOnTouchOutside(false);
		  
				}else{
					setPastBulletin();
				}
				// This is cleared after both the warning and the fetch; the warning's 确定 sets it
				// again before it reopens the picker.
				twice = false;
			}
		}
	};
	
	/**
	 * showDialog calls this only the first time DATE_DIALOG_ID is shown, and the activity reuses
	 * the returned picker after that, so mYear, mMonth and mDay set its date only once. 确定 is
	 * routed to the picker itself, which reports the chosen date to mDateSetListener; 取消 goes to
	 * cancelListener. Any other id gives null.
	 */
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			DatePickerDialog date = new DatePickerDialog(this, mDateSetListener, this.mYear, this.mMonth, this.mDay);
			date.setTitle("请设置日期");
			date.setButton(DialogInterface.BUTTON_POSITIVE, "确定", date);
			date.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", cancelListener);
			date.setCancelable(false);
			date.setCanceledOnTouchOutside(false);
			return date;
		}
		return null;
	}
	
	/**
	 * Clearing the flag makes onDateSet ignore the picker until a tab or the warning sets it
	 * again.
	 */
	private DialogInterface.OnClickListener cancelListener =new DialogInterface.OnClickListener(){
		public void onClick(DialogInterface dialog, int which) {
			twice = false;
		}
	};	
	

	/**
	 * Result list of the most recent getBulletinList call; onPostExecute compares against it and
	 * hanlderData reads from it.
	 */
	List<Bulletin> list;
	/**
	 * Runs on the main thread and takes the status from getBulletinList: 1 (no stream or any
	 * exception) and 2 (empty index) both show 查无公告!, while 3 hides that text. Each case dismisses
	 * the progress dialog.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case 1:
				nobulletin.setVisibility(View.VISIBLE);
				nobulletin.setText("查无公告!");
				if(waitProgressDialog.isShowing()){
					waitProgressDialog.dismiss();
				}
				break;
			case 2:
				nobulletin.setVisibility(View.VISIBLE);
				nobulletin.setText("查无公告!");
				if(waitProgressDialog.isShowing()){
					waitProgressDialog.dismiss();
				}
				break;
			case 3:
				nobulletin.setVisibility(View.GONE);
				if(waitProgressDialog.isShowing()){
					waitProgressDialog.dismiss();
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * This returns at once with an empty list that the background task fills later. Results reach
	 * the UI through list and hanlderData, not through the return value. list names the latest
	 * load's list, so a load that a newer one has overtaken shows nothing.
	 */
	private List<Bulletin> getBulletinList(String date) {
		final List<Bulletin> returnList = new ArrayList<Bulletin>();
		final String myDate = date;
		list = returnList;
		// doInBackground runs off the main thread and only adds to returnList; onPostExecute runs
		// on the main thread after it returns, so hanlderData sees the finished list.
		new AsyncTask<String, Void, Integer>() {
			@Override
			protected Integer doInBackground(String... params) {
				Bulletin bulletin;
				try {
					HttpWorker hw = new HttpWorker();	
					// The date string comes from pad, so the path is /bulletin/, then the year
					// with two-digit month and day, then /index_SC.
					hw.openConn("/bulletin/" + myDate + "/index_SC");
			        if(hw.in==null){
			        	return 1;
				   	 	}
					indexList = BulletinHelper.getIndexList(hw.in);
					Log.e("gt",indexList.size()+"");
						if(indexList.size() != 0){
							for (String indexName : indexList){
							    // Each listed name is fetched on the same HttpWorker; any
							    // exception here sends the whole load to the catch with status 1,
							    // and rows already added to returnList are never shown.
							    hw.openConn("/bulletin/" + myDate + "/" + indexName);
							    bulletin = BulletinHelper.parseBulletin(hw.in);
							    bulletin.setDate(formatString(myDate));
							    returnList.add(bulletin);
						   }
							return 3;
						}else{
							return 2;
						}
				} catch (Exception ex) {
					ex.printStackTrace();
					return 1;
				}	
			}
			@Override
			protected void onPostExecute(Integer i){
				if(returnList != list){
					return;
				}
				if(i==3){
					handler.sendEmptyMessage(3);
					hanlderData();
				}else if(i==2){
					handler.sendEmptyMessage(2);
				}else if(i==1){
					handler.sendEmptyMessage(1);
				}
			}
		}.execute();
		return returnList;
	}
	
	/**
	 * Appends the latest load's bulletins to bulletinList, which was cleared before the load, then
	 * sorts by id as a number, highest first: ids "9", "12", "3" end as 12, 9, 3 rather than in
	 * string order. Every id must parse as an int, or Integer.valueOf throws
	 * NumberFormatException.
	 */
	private void hanlderData() {
		for(Bulletin bulletin:list){
			bulletinList.add(bulletin);
		}
		Collections.sort(bulletinList, new Comparator<Bulletin>() {
			@Override
			public int compare(Bulletin lhs, Bulletin rhs) {
                Integer lhsId = Integer.valueOf(lhs.getId());
                Integer rhsId = Integer.valueOf(rhs.getId());
                return rhsId.compareTo(lhsId);
			}
		});
		for (Bulletin bulletin : bulletinList){   //打印排序结果
	           Log.e("TAG", "bbb="+bulletin.getId());
	           Log.e("TAG", "time="+bulletin.getDate());
	    }
	    adapter.notifyDataSetChanged();
	}
	
	private List<String> indexList;
	ProgressDialog waitProgressDialog =null;//读取公告等待框
	
	/**
	 * Builds a placeholder bulletin whose title is 查无公告! and content 无公告; its date goes through
	 * formatString, so it needs at least six characters.
	 */
	private static Bulletin newNoInfoBulletin(String date) {
		Bulletin bulletin = new Bulletin();
		bulletin.setTitle("查无公告!");
		bulletin.setDate(formatString(date));
		bulletin.setContent("无公告");
		return bulletin;
	}
	
	/**
	 * Status 1 marks a tab active with white text on gonggao_02, and any other value greys it on
	 * gonggao_03; onResume reads this status back from todayBulletin.
	 */
	private void notifyInvalidate(DetailFullButtonView v, int status) {
		v.setStatus(status);
		if (status == 1) {
			v.setTextColor(Color.WHITE);
			v.setBackgroundResource(R.drawable.gonggao_02);
		} else {
			v.setTextColor(Color.GRAY);
			v.setBackgroundResource(R.drawable.gonggao_03);
		}
	}
	
	/**
	 * Builds the date text from a 0-based Calendar month by adding one and zero-padding month and
	 * day to two digits: month 2 and day 5 give the year followed by 0305, month 10 and day 12
	 * give the year followed by 1112.
	 */
	private static String pad(int y, int m, int d) {
		int newm = m + 1;
		StringBuilder sb = new StringBuilder();
		if(newm >= 10 && d >= 10){
			sb.append(y).append(newm).append(d);
		}else if(newm < 10 && d >= 10){
			sb.append(y).append("0").append(newm).append(d);
		}else if(newm >=10 && d < 10){
			sb.append(y).append(newm).append("0").append(d);
		}else{
			sb.append(y).append("0").append(newm).append("0").append(d);
		}
		return sb.toString();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
    
	/**
	 * Shows the list empty before loading the date that onDateSet has just stored in mYear, mMonth
	 * and mDay.
	 */
	private void setPastBulletin() {
		Log.e("gt","setPastBulletin");
		bulletinList.clear();
		adapter.notifyDataSetChanged();
		if(!waitProgressDialog.isShowing()){
			waitProgressDialog.show();
		}
		getBulletinList(pad(mYear, mMonth, mDay));
	}

	/**
	 * Reads the clock again so the date is current; the cleared list is not redrawn here, so
	 * callers follow with notifyDataSetChanged.
	 */
	private void setTodayBulletin() {
		Log.e("gt","setTodayBulletin");
		calendar = Calendar.getInstance();
		bulletinList.clear();
		if(!waitProgressDialog.isShowing()){
			waitProgressDialog.show();
		}
		getBulletinList(pad(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)));
		}
	@Override
	protected void onDestroy() {
		// A dialog still showing when its activity is destroyed leaks its window, so it is
		// dismissed first.
		waitProgressDialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		if (todayBulletin.getStatus() == 1) {
			setTodayBulletin();
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}
	
	/**
	 * Joins the first four characters, the next two and the rest with empty text between them, so
	 * the result holds the same characters as the input; input shorter than six characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String formatString(String a){
		StringBuilder sb = new StringBuilder(a.substring(0, 4)).append("").append(a.substring(4, 6)).append("").append(a.substring(6, a.length())).append("");
		return sb.toString();
	}
}
