/*
 * Builds the main tab screen and holds the password-change reminder logic. onCreate adds six tabs
 * whose content partly depends on the app trade mode, hides the last one, and replaces the
 * indicators of the other five with a custom icon-and-text view. A change listener keeps the
 * current tab's label yellow, and intent extras pick the starting tab. judgeIsNeedChangePassword
 * reads the first-login time and reminder period from preferences and limits checks to once per
 * calendar day using the last warning time. It then calls notifi, which compares the day gap with
 * the period and posts the notification through changePasswordNotification.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeUser;
import com.cyveno.android.ssefc2.trade.ui.TradeActivity;
import com.cyveno.android.ssefc2.trade.ui.TradeSettingChangePasswordActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HomepageActivity extends TabActivity {
	TabHost tabHost;
	/**
	 * One icon per visible tab, indexed like the tabs. The indicator loop reads entries 0 to 4, so
	 * adding a visible tab needs an icon here too.
	 */
	int[] tabWidget_Image_R_Ids = { R.drawable.ic_tab_priceboard,
			R.drawable.ic_tab_trade, R.drawable.ic_tab_quote,
			R.drawable.ic_tab_favorite, R.drawable.ic_tab_continueline };

	/**
	 * Loaded from the homepage_tab array. Indices 0 to 5 are read, and index 7 as well in mode S,
	 * so the array needs eight entries for that mode.
	 */
	String[] tabWidget_Texts;
	
	/**
	 * Highlight colour for the current tab's label.
	 */
	int yel = Color.parseColor("#ff9d00");
	private String getTabText(int index) {
		return tabWidget_Texts[index];
	}

	@SuppressLint({ "ResourceAsColor", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.homepage); // 设置主页布局

		tabWidget_Texts = getResources().getStringArray(R.array.homepage_tab); // 得到主页tab名称写到数组中

		getResources();

		tabHost = getTabHost();

		TabHost.TabSpec tabSpec;

		Intent i;

		i = new Intent().setClass(this, PriceBoardActivity.class); // 主页activity中加载报价牌

		tabSpec = tabHost.newTabSpec("priceboardTab")
				.setIndicator(tabWidget_Texts[0]).setContent(i);

		tabHost.addTab(tabSpec);
		
		String  tag="";
		
		// Mode F puts continuous lines in the second tab, and mode S puts an index board there
		// labelled from index 7. Any other mode keeps the price-board intent from above and an
		// empty label.
		if(getResources().getString(R.string.app_trade_mode).equals("F")){
			i = new Intent().setClass(this, ContinueLineBoardActivity.class);
			tag=tabWidget_Texts[1];
		}else if(getResources().getString(R.string.app_trade_mode).equals("S")){
			i = new Intent().setClass(this, IndexBoardActivity.class);
			tag=tabWidget_Texts[7];
		}
		
		tabSpec = tabHost.newTabSpec("continueLineTab").setIndicator(tag)
				.setContent(i);

		tabHost.addTab(tabSpec);

		i = new Intent().setClass(this, ContractComboActivity.class);

		tabSpec = tabHost.newTabSpec("contractComboTab")
				.setIndicator(tabWidget_Texts[2]).setContent(i);

		tabHost.addTab(tabSpec);

		i = new Intent().setClass(this, FavoriteBoardActivity.class);

		tabSpec = tabHost.newTabSpec("favouriteTab")
				.setIndicator(tabWidget_Texts[3]).setContent(i); // 自选表

		tabHost.addTab(tabSpec);

		i = new Intent().setClass(this, MoreActivity.class);

		tabSpec = tabHost.newTabSpec("moreTab")
				.setIndicator(tabWidget_Texts[4]).setContent(i);

		tabHost.addTab(tabSpec);

		i = new Intent().setClass(this, TradeActivity.class);

		tabSpec = tabHost.newTabSpec("tradeTab")
				.setIndicator(tabWidget_Texts[5]).setContent(i);

		tabHost.addTab(tabSpec);

		// The trade tab stays added, but its indicator is hidden.
		tabHost.getTabWidget().getChildAt(tabHost.getTabWidget().getTabCount() - 1)
				.setVisibility(View.GONE); // 隐藏最后一个tab

		// Stops one short of the tab count, so the hidden trade tab keeps its default indicator.
		// Each visible indicator is emptied and refilled from the tabwidget layout, with text from
		// tabWidget_Texts[k] and icon from tabWidget_Image_R_Ids[k].
		for (int k = 0; k < tabHost.getTabWidget().getTabCount() - 1; k++) {
			View v = tabHost.getTabWidget().getChildAt(k);

			LayoutInflater factory = LayoutInflater.from(this);// 用自定义的布局替换tab_widget的内容

			ViewGroup layoutViewGroup = (ViewGroup) v;

			layoutViewGroup.removeAllViews();

			layoutViewGroup.setBackgroundColor(Color.parseColor("#32373d"));
			layoutViewGroup.setPadding(0, 0, 0, 0);
			View tabView = factory.inflate(R.layout.tabwidget, null);// 将inflate转换为View

			((ImageView) tabView.findViewById(R.id.tabwidget_img)).setImageResource(tabWidget_Image_R_Ids[k]);

			((TextView) tabView.findViewById(R.id.tabwidget_text)).setText(getTabText(k));

			layoutViewGroup.addView(tabView);
		}
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener(){

			@Override
			public void onTabChanged(String tabId) {
				// Only tab 0 has a separate selected icon; for the other tabs just the label
				// colour changes, again skipping the hidden last tab.
				int tab=tabHost.getCurrentTab();
				if(tab != 0){
					((ImageView)(tabHost.getTabWidget().getChildAt(0).findViewById(R.id.tabwidget_img))).setImageResource(R.drawable.baojiapai_02);
				}else {
					((ImageView)(tabHost.getTabWidget().getChildAt(0).findViewById(R.id.tabwidget_img))).setImageResource(R.drawable.baojiapai_3_02);
				}
				for (int j = 0; j < tabHost.getTabWidget().getTabCount() - 1; j++) {
					TextView view = (TextView) (tabHost.getTabWidget().getChildAt(j).findViewById(R.id.tabwidget_text));
					if(j == tab){
						view.setTextColor(yel);
					}else {
						view.setTextColor(getResources().getColor(R.color.white));
					}
				}
			}
			
		});
		Intent intent = getIntent();
		boolean Third = intent.getBooleanExtra("Third", false);
		final String flag = intent.getStringExtra("flag");
		// A true "Third" extra opens the third tab, and the change listener highlights it.
		// Otherwise tab 0 is chosen and highlighted by hand, since tab 0 is already current once
		// the first tab is added and the listener only reacts to changes.
		if(Third){
			tabHost.setCurrentTab(2);
		}else {
			tabHost.setCurrentTab(0);
			
			View view = tabHost.getTabWidget().getChildAt(0);
			
			ImageView imgView = (ImageView) view.findViewById(R.id.tabwidget_img);
			
			TextView textView = (TextView) view.findViewById(R.id.tabwidget_text);
			
			imgView.setImageResource(R.drawable.baojiapai_3_02);
			
			textView.setTextColor(yel);
		}
		
		// A "quote" flag forces tab 0 after the Third check, so it wins when both extras are
		// present.
		if(flag!=null&&flag.equals("quote")){
			tabHost.setCurrentTab(0);
			
			View view = tabHost.getTabWidget().getChildAt(0);
			
			ImageView imgView = (ImageView) view.findViewById(R.id.tabwidget_img);
			
			TextView textView = (TextView)view.findViewById(R.id.tabwidget_text);
			
			imgView.setImageResource(R.drawable.baojiapai_3_02);
			
			textView.setTextColor(yel);
		}
	}

	// 修改密码提醒
	public void changePasswordNotification(String str) {
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.change_password,
				"修改密码提醒", System.currentTimeMillis());
		// Auto-cancel removes the notification once it is tapped.
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		Intent changePasswordIntent;
		// A tap opens the change-password screen when a trade user instance exists, and the trade
		// screen otherwise.
		if (FutureTradeUser.getTradeUserInstance() != null) {
			changePasswordIntent = new Intent(this,
					TradeSettingChangePasswordActivity.class);

		} else {
			changePasswordIntent = new Intent(this, TradeActivity.class);
		}
		changePasswordIntent
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The request code and the notify ID are both R.string.app_name, so a later reminder
		// replaces the earlier one and FLAG_UPDATE_CURRENT refreshes the pending intent in place.
		// Newer Android releases require a mutability flag such as FLAG_IMMUTABLE.
		PendingIntent contentIntent = PendingIntent.getActivity(this,
				R.string.app_name, changePasswordIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		// recoverBuilder copies the legacy notification's icon, ticker, time and flags into a
		// builder, so that the channel, title, text and tap target can be set. str is the period
		// wording, e.g. "一周".
		notification = Notification.Builder.recoverBuilder(this, notification).setChannelId(FQApp.NOTICE_CHANNEL).setContentTitle("修改密码提醒").setContentText("您已超过" + str
				+ "没修改密码，请修改密码").setContentIntent(contentIntent).build();
		notificationManager.notify(R.string.app_name, notification);
	}
	//根据提醒周期判断是否需要提醒修改密码
	private void notifi(String nowTimeStr, SharedPreferences settings,String change_password_inform,Date la,Date nw){
		Log.e("setting", "判断提醒:"+change_password_inform+" "+ la+" "+nw);
		try {
			Log.e("setting", "判断时间差:"+daysBetween(la, nw));
		// When the day gap from la reaches the threshold for the period key, the reminder is
		// posted and LastWarnDay is set to now. "never" and unknown keys do nothing, and any
		// exception, including a failed date parse, is swallowed.
		if(!change_password_inform.equals("never")){
			if (change_password_inform.equals("one_day")) {   //1    
				if(daysBetween(la, nw)>=1){
					changePasswordNotification("一天");
					settings.edit().putString("LastWarnDay", nowTimeStr).commit();
				}
			}else if (change_password_inform.equals("one_week")) {//7
				if(daysBetween(la, nw)>=7){
					changePasswordNotification("一周");
					settings.edit().putString("LastWarnDay", nowTimeStr).commit();
				}
			}else if (change_password_inform.equals("one_month")) {//30
				if(daysBetween(la, nw)>=30){
					changePasswordNotification("一月");
					settings.edit().putString("LastWarnDay", nowTimeStr).commit();
				}
			}else if (change_password_inform.equals("three_month")) {//91
				if(daysBetween(la, nw)>=91){
					changePasswordNotification("三月");
					settings.edit().putString("LastWarnDay", nowTimeStr).commit();
				}
			}else if (change_password_inform.equals("half_year")) {//183
				if(daysBetween(la, nw)>=183){
					changePasswordNotification("半年");
					settings.edit().putString("LastWarnDay", nowTimeStr).commit();
				}
			}else if (change_password_inform.equals("one_year")) {//365
				if(daysBetween(la, nw)>=365){
					changePasswordNotification("一年");
					settings.edit().putString("LastWarnDay", nowTimeStr).commit();
				}
			}
		}
		} catch (Exception e) {
			
		}
	
	}
	
	
	// 得到相差天数
	public int daysBetween(Date smdate, Date bdate) throws ParseException {
		// Both dates are cut to midnight in the default time zone by formatting and reparsing as
		// yyyy-MM-dd, so the result counts calendar days. 23:59 on one day and 00:01 the next give
		// 1, while 00:01 and 23:59 on the same day give 0. The result is negative when smdate is
		// later.
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
				"yyyy-MM-dd");
		smdate = sdf.parse(sdf.format(smdate));
		bdate = sdf.parse(sdf.format(bdate));
		Calendar cal = Calendar.getInstance();
		cal.setTime(smdate);
		long time1 = cal.getTimeInMillis();
		cal.setTime(bdate);
		long time2 = cal.getTimeInMillis();
		long between_days = (time2 - time1) / (1000 * 3600 * 24);

		return Integer.parseInt(String.valueOf(between_days));
	}

	public void judgeIsNeedChangePassword() throws ParseException {
		Date now_date = new Date();
		//当前时间
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		String nowTimeStr = sdf1.format(now_date);
		
		
		// This store holds the first-login time, the reminder period key and LastWarnDay.
		SharedPreferences settings = getSharedPreferences(
				"save_last_login_time", MODE_PRIVATE);

		// 获得上次登录的时间
		String last_date = settings.getString("last_login_time", "");
		Log.e("setting", "上次登录时间:"+last_date);
		System.out.println("第二次使用app时获取第一次使用app时间:" + last_date);
		// 读取修改密码提醒周期
		String change_password_inform = settings.getString(
				"change_password_inform", "");
		
		
		// On first run only the login time and the period "never" are stored, so no reminder is
		// posted until the period key holds another value.
		if (last_date.equals("") || last_date == null) { // 空则存储第一次原始登录的时间
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("last_login_time", nowTimeStr);
			editor.putString("change_password_inform","never");
			editor.commit();
			System.out.println("第一次使用app时间:"
					+ settings.getString("last_login_time", ""));
		} else {
			// An empty period key means no reminder check runs.
			if (change_password_inform == null || change_password_inform.equals("")) {
				
			}else {
				// The gap is always measured from last_login_time, which this method writes only
				// on first run; LastWarnDay only limits checks to once per calendar day. Example:
				// period one_week, first login ten days ago, last warning yesterday. dd is 1 and
				// the ten-day gap passes 7, so the reminder is posted again and LastWarnDay moves
				// to now.
				String last_change_day= settings.getString("LastWarnDay","");
				Log.e("setting", "上次提醒时间:"+last_change_day);
				if(last_change_day.equals("")){
					//如果为空，则拿原始登录的时间
						Date la = sdf1.parse(last_date);
						Date nw = now_date;
						
						notifi(nowTimeStr,settings, change_password_inform, la, nw);
				}else {
					//距上次提醒至少一天才再次判断
					Date ll = sdf1.parse(last_change_day);
					int dd = daysBetween(ll, now_date);
					
					Log.e("setting", "时间间隔:"+dd);
					if (dd >= 1) {
						Date la = sdf1.parse(last_date);
						Date nw = now_date;
						
						notifi(nowTimeStr,settings, change_password_inform, la, nw);
					}
				}
				
				
			}
		}

	}

	 @Override
	 protected void onResume() {
	 super.onResume();
	 }

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
}
