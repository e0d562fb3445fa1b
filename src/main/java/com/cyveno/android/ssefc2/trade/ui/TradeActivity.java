/*
 * Runs a futures trading screen inside a parent tab host: a login form first, then a
 * toolbar-driven trading layout. The login button checks the input and starts LoginThread. Server
 * callbacks (login status, foundation data, verification codes, bulletins, kick-outs, socket
 * events) reach the listener methods registered in onCreate, and most are posted as message codes
 * to the static handler, which updates dialogs and swaps views on the main thread. Foundation data
 * opens LoginNoticeActivity for a result, and its RESULT_OK loads the trading layout. Result code
 * 100, exitTrade and kickedOut clear SocketWorker's private key, call stopGetThread and rebuild
 * the login form. The class also posts system notifications for trade returns and bulletins.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.db.TradeReturnDBHelper;
import com.cyveno.android.ssefc2.quotes.model.FutureTradeIdentCode;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.GetFutureTradeDataThread;
import com.cyveno.android.ssefc2.trade.agent.IFoundationDataListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeBookingListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeBulletinListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeCommissionListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeFundListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeIdentCodeListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeTransactionListener;
import com.cyveno.android.ssefc2.trade.agent.IKickedOutListener;
import com.cyveno.android.ssefc2.trade.agent.ILoginListener;
import com.cyveno.android.ssefc2.trade.agent.ISocketListener;
import com.cyveno.android.ssefc2.trade.agent.LoginThread;
import com.cyveno.android.ssefc2.trade.agent.PreferencesUtils;
import com.cyveno.android.ssefc2.trade.agent.SocketWorker;
import com.cyveno.android.ssefc2.trade.agent.TradeAgent;
import com.cyveno.android.ssefc2.trade.agent.TradeAgentFactory;
import com.cyveno.android.ssefc2.trade.agent.aLoginThread;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeUser;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import com.cyveno.android.ssefc2.utils.ImageFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Several methods reach the parent's TabHost or TabWidget through getParent(), so the activity
 * must be started as a child of a tab-hosting parent.
 */
@SuppressLint("NewApi")
public class TradeActivity extends Activity implements OnClickListener, ILoginListener, IFoundationDataListener, IFutureTradeFundListener, IFutureTradeTransactionListener, IFutureTradeCommissionListener, IFutureTradeBookingListener, IFutureTradeBulletinListener, IFutureTradeIdentCodeListener, ISocketListener, IKickedOutListener {
	
	/**
	 * Created in onCreate with database name tradeReturn.db and version 1.
	 */
	TradeReturnDBHelper helper;
	
	/**
	 * Request code for starting LoginNoticeActivity; onActivityResult treats RESULT_OK with any
	 * other request code as an image pick.
	 */
	public static final int REQUSET = 1;
	/**
	 * Holds the decoded bytes only while decodeImg runs; its finally block sets it back to null,
	 * so it is null between calls.
	 */
	static byte[] imgByte = null;
	/**
	 * Assigned in onCreate before initLoginView runs, because initLoginView passes this static
	 * reference to aLoginThread; each new instance overwrites it.
	 */
	public static TradeActivity activity = null;
	/**
	 * kickedOut dismisses this dialog when it is non-null, so a dialog stored here is closed on
	 * forced logout.
	 */
	public static Dialog dialog = null;
	
	private TradeCommissionView tradeCommssion;
	private TradeCommissionQueryView tradeCommssoinQuery;
	
	/**
	 * Login status is read from this agent's info; status 1 enables the options menu and lets
	 * SOCKET_CLOSE force a logout.
	 */
	private TradeAgent tradeAgent =TradeAgentFactory.getTradeAgent();
	private TradeTransactionView tradeTransactionView ;
	private TradeCommissionCancelView tradeCommissionCancel;
	private TradeManagerView tradeViewManager;
	private TradeTopOptionView tradeTopOptionView;
	private WebView webView ;
	TradePreparedCommissionView tradePreparedCommissionView;
	
	ImageView faihuImageView = null ;
	ImageView identCodeView = null;
	EditText identCode = null;
	EditText userName = null;
	EditText userPwd = null;
	TextView update_pwd = null;
	TextView login_question = null;
	Context context = null;
	/**
	 * Base64 text of the latest verification code image, written by onIdentCode and decoded when
	 * the handler processes REFRESH.
	 */
	String identCodeStr = "";
	Resources resources = null;
	View view = null;
	
	/**
	 * Created in onCreate, shown by NOTIFY_LOGIN_ING, and set to null after a login failure or
	 * foundation data; NOTIFY_LOGIN_ING recreates it when it is null, so a second login attempt
	 * still has a dialog.
	 */
	ProgressDialog waitProgressDialog = null;
	private Button confirmButton;
	private TradeContainerView tradeContainerView ;
	private ProgressBar progressBar;
	private Dialog updatedialog = null;
	
	/**
	 * These values double as login status codes: onLoginStatusChange forwards status 3 with what =
	 * 3 (NOTIFY_LOGIN_FAILURE) and maps status 2 to NOTIFY_LOGIN_SUCCESS.
	 */
	private static final int NOTIFY_LOGIN_ING = 1;
	private static final int NOTIFY_LOGIN_SUCCESS = 2;
	private static final int NOTIFY_LOGIN_FAILURE = 3;
	
	/**
	 * All three constants equal 4; the handler switch uses NOTIFY_GETINFO_SUCCESS, so any message
	 * with what 4 opens LoginNoticeActivity.
	 */
	private static final int NOTIFY_GETINFO_ING = 4;
	private static final int NOTIFY_GETINFO_SUCCESS = 4;
	private static final int NOTIFY_GETINFO_FAILURE = 4;
	
	private static final int NOTIFY_COMMISSION_ING = 7;   //委托查询
	private static final int NOTIFY_FUND_ING = 6;   //资金查询
	
	private static  TradeMoreView more;   //更多
	
	private static final int COMMISSION_SUCCESS = 5;    //下单
	
	private static final int NOTIFY_COMMISSION_CANCEL_ING = 10;   //撤单
	
	private static final int NOTIFY_TRANSACTION_ING = 11;   //成交查询
	
	/**
	 * Public so other classes can post it to the static handler; the handler then checks the
	 * socket state itself before acting.
	 */
	public static final int SOCKET_CLOSE = 14;
	
	private static final int EXIT = 12;
	
	private static final int KICKEDOUT = 9;
	
	private static final int TIME_OUT = 13;
	
	private static final int Pre_commissioned = 8;   //条件单
	
	/**
	 * Posted by onSocket; the handler switch has no SOCKET case, so the message lands in default.
	 */
	private static final int SOCKET = 98;
	/**
	 * REFRESH redraws the verification image, and OPT_SHOW and OPT_HIDE toggle the top toolbar;
	 * several sub-views are constructed with handler.
	 */
	public static final int REFRESH = 99;
	public static final int OPT_SHOW = 15;
	public static final int OPT_HIDE = 16;
	
	/**
	 * Parallel arrays: entry i here pairs with entry i in toolbarChecks (selected background) and
	 * toolbarnoChecks (unselected background), so all three must keep the same length and order.
	 */
	private int[] toolbarButtons = {
			R.id.tradeCommissionButton,  //委托
			R.id.tradeCommissionQueryButton,  //查委
			R.id.cjLinearLayout,  //成交
			R.id.tradeCancelOrderButton,  //撤单
			R.id.tradeFundQueryButton,  // 更多
	};
	
	private int[] toolbarChecks = {
			R.drawable.yuweituo_1_05,  //委托
			R.drawable.chaweituo_2_04,  //查委
			R.drawable.yuweituo_6_03,   //成交
			R.drawable.chexiao_3_05,   //撤单
			R.drawable.genduo_3_06,   //更多
	};
	
	private int[] toolbarnoChecks = {
			R.drawable.xiadan_2_02, //委托
			R.drawable.chaweituo_04,  //查委
			R.drawable.yuweituo_2_03,  //成交
			R.drawable.chedan_05,  //撤单
			R.drawable.gengduo_06,   //更多
	};
	
	/**
	 * Text color for the selected toolbar entry; unselected entries use R.color.white.
	 */
	int yel = Color.parseColor("#ff9d00");

	/**
	 * Decodes Base64 text (Base64.DEFAULT) into a bitmap at full resolution (inSampleSize 1). It
	 * returns null when decoding throws or when BitmapFactory cannot read the bytes. The
	 * SoftReference is read right after decoding, so the caller gets an ordinary strong reference
	 * to the result.
	 */
	@SuppressLint("NewApi")
	public static Bitmap decodeImg(String img) 
	{
		Bitmap bitmap = null;
		InputStream inputStream = null;
		byte[] faihuImg = null;
		try 
		{
			faihuImg = Base64.decode(img,Base64.DEFAULT);
			imgByte = faihuImg ;
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize=1;
			inputStream = new ByteArrayInputStream(faihuImg);
			SoftReference softReference = new SoftReference( BitmapFactory.decodeStream(inputStream,null,opt) );
			bitmap=(Bitmap) softReference.get();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally
		{
			// Clearing the static buffer in finally releases the decoded bytes after each call,
			// whether decoding succeeded or failed.
			if(imgByte != null){
				imgByte = null ;
			}
			if(inputStream != null )
			{
				try 
				{
					inputStream.close();
				} catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * Callback handler bound to the looper of the thread that constructs the activity. It expects
	 * msg.obj as "title><body": for example, "Notice><Market closes early" gives the title
	 * "Notice" and the message "Market closes early". A string without "><" leaves arr with one
	 * element, and arr[1] then throws.
	 */
	Handler messageHandler = new Handler(new Handler.Callback() 
	{
		
		@Override
		public boolean handleMessage(Message msg) 
		{
			String message = (String) msg.obj;
			String []arr = message.split("><");
			AlertDialog.Builder builder=new AlertDialog.Builder(context);
			builder.setTitle(arr[0]);
			builder.setMessage(arr[1]);
			builder.setPositiveButton("确定",null);
			builder.show();
			// Returning false lets Handler.handleMessage run after the callback; its default
			// implementation does nothing.
			return false;
		}
	});
	
	/**
	 * Replaced with a new instance each time onCreate runs, so posts from listener callbacks and
	 * sub-views reach the most recently created activity.
	 */
	public static Handler handler = null;
	
	/**
	 * Every error shown here is followed by FutureTradeService.sendTradeIdentCodeAsyn. Both the
	 * login button's input errors and NOTIFY_LOGIN_FAILURE therefore trigger that request.
	 */
	private void displayErrorMsg(String errorMsg){
		Toast future = NewDataToast.makeText(context, errorMsg, false) ;
		future.show();
		FutureTradeService.sendTradeIdentCodeAsyn();
	}
	
	/**
	 * Returns false when there is no active network or when the network reports itself
	 * unavailable. initLoginView uses it only to show a toast; aLoginThread is started either way.
	 */
	private boolean getNetWorkStatus() {
		boolean netSataus = false;
		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cwjManager.getActiveNetworkInfo();
		if (activeNetworkInfo != null) {
			netSataus = activeNetworkInfo.isAvailable();
		}
		return netSataus;
	}
	
	/**
	 * Set true whenever an aLoginThread is started, and false on exit or forced logout.
	 */
	boolean flag = false ;//判断是否建立socket
	/**
	 * One user object is reused across login attempts; the login button overwrites its name,
	 * password and verification code before each LoginThread starts.
	 */
	FutureTradeUser user = new FutureTradeUser();
	/**
	 * Inflates the login form into view, makes it the content, wires the links and the saved-name
	 * checkbox, then starts an aLoginThread. It is called from onCreate and again after exit,
	 * forced logout and result code 100, so it rebuilds every listener each time.
	 */
	private void initLoginView() {
		System.out.println("=================登陆界面介入初始化有连接");
		view = LayoutInflater.from(context).inflate(R.layout.tradelogin, null);
		this.setContentView(view);
		
		overridePendingTransition(R.anim.push_up_in, 0);
				
		userName = (EditText) findViewById(R.id.userName);
		
		userPwd = (EditText) findViewById(R.id.userPwd);
		identCodeView = (ImageView) findViewById(R.id.iv_identCode);
		update_pwd = (TextView) findViewById(R.id.update_pwd);
		login_question = (TextView) findViewById(R.id.login_question);
		update_pwd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,TradeSettingChangePasswordActivity.class);
				startActivity(intent);
			}
		});
		
		login_question.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TradeActivity.this,LoginQuestionActivity.class);
				startActivity(intent);
			}
		});
		
		faihuImageView = (ImageView) findViewById(R.id.login_faihui);
		// Clicking faihuImageView leaves the login screen. It clears SocketWorker's private key,
		// calls stopGetThread, clears the password and moves the parent tab host to another tab.
		faihuImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				
				returnToLoginPending = true;
				SocketWorker.getSocketWorkerInstance().setPrivate_key("");
				FutureTradeService.stopGetThread();
				userPwd.setText("");
				
				// setCurrentTab(0) runs first even when FQApp.flag is 4, so in that case the tab
				// host passes through tab 0 before landing on tab 4.
				TabHost mTabHost = ((TabHost)getParent().findViewById(android.R.id.tabhost)) ;
				mTabHost.setCurrentTab(0) ;
				if(FQApp.flag == 4){
					mTabHost.setCurrentTab(4) ;
				}
				
			}
		});
		
		// Prefills the user name saved under "name" in the "user_info" preferences; the checkbox
		// starts checked only when a non-empty name was saved.
		CheckBox checkBox = (CheckBox) findViewById(R.id.checkUsername);
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userNameString = sharedPreferences.getString("name", "");
        userName.setText(userNameString);
        if(userNameString.equals("")){
        	checkBox.setChecked(false);
        }else
        {
        	checkBox.setChecked(true);
        }
		//判断是否有连接网络的代码
		if(this.getNetWorkStatus() == true){
		}else{
			Toast.makeText(context, "无可用网络", 2*1000).show();
		}
        
		Button loginButton = (Button) findViewById(R.id.loginButton);
        loginButton.setOnClickListener(new LoginButtonListener());
        

        // Both branches start an aLoginThread; an existing socket only adds a stopGetThread call
        // first.
        if(SocketWorker.socket != null ){
        	
        	FutureTradeService.stopGetThread();
        	System.out.println("=============验证码建立socket前");
    		new Thread(new aLoginThread(activity)).start();
    		System.out.println("==============验证码建立socket后");
        	flag = true ;
        }else{
        	
        	System.out.println("=============验证码建立socket前");
        	new Thread(new aLoginThread(activity)).start();
        	System.out.println("==============验证码建立socket后");
        	flag = true ;
        }
		
	}
	
	
	private boolean returnToLoginPending = true;
	
	/**
	 * Highlights the toolbar entry whose id matches and resets the others. Each entry's
	 * LinearLayout must contain an R.id.content TextView. An id outside toolbarButtons, such as
	 * R.id.tradeDealQueryButton, leaves every entry unselected.
	 */
	private void setToolbarButtonColor(int id) {
		for (int i = 0; i < toolbarButtons.length; i++) {
			LinearLayout linearLayout = (LinearLayout) findViewById(toolbarButtons[i]);
			TextView tv = (TextView) linearLayout.findViewById(R.id.content);
			if ( this.toolbarButtons[i] == id) {
				linearLayout.setBackgroundResource(toolbarChecks[i]);
				tv.setTextColor(yel);
			} else {
				linearLayout.setBackgroundResource(toolbarnoChecks[i]);
				tv.setTextColor(getResources().getColor(R.color.white));
			}
		}
	}
	
	/**
	 * Timestamp format for writeFileData lines. Three y letters still print the full year, because
	 * SimpleDateFormat shortens the year only when exactly two letters are used.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
	
	/**
	 * Needs the trading layout already set as content, since it looks up the toolbar and container
	 * by id; onActivityResult calls it right after setContentView(R.layout.trade). A fresh
	 * TradeManagerView is created on each call and bound to the new container.
	 */
	private void setupViews() {

		tradeViewManager = new TradeManagerView();
		tradeTopOptionView = (TradeTopOptionView)findViewById(R.id.TradeTopOptionView);
		tradeTopOptionView.findViewById(R.id.tradeCommissionButton).setOnClickListener(this);
		tradeTopOptionView.findViewById(R.id.cjLinearLayout).setOnClickListener(this);
		tradeTopOptionView.findViewById(R.id.tradeCancelOrderButton).setOnClickListener(this);
		tradeTopOptionView.findViewById(R.id.tradeCommissionQueryButton).setOnClickListener(this);
		tradeTopOptionView.findViewById(R.id.tradeDealQueryButton).setOnClickListener(this);
		tradeTopOptionView.findViewById(R.id.tradeFundQueryButton).setOnClickListener(this);
		
		tradeCommssion = (TradeCommissionView)findViewById(R.id.TradeCommissionView);
		tradeContainerView = (TradeContainerView)findViewById(R.id.TradeContainerView);
		tradeViewManager.setmContainer(tradeContainerView);
		setToolbarButtonColor(R.id.tradeCommissionButton);
	}
	
	/**
	 * Option codes used by the handler: 1 commission, 2 commission query, 5 cancel, 6
	 * transactions, 7 prepared commission, 8 more.
	 */
	private void showOptionView(int opt, TradeBaseView view){
		if(opt == 1){
			Log.e("" , "这是显示委托界面");
		}
		tradeViewManager.showOptionView(opt, view);
	}

	
	/**
	 * Scales width and height independently to exactly w by h, so the aspect ratio is not kept: a
	 * 120x40 bitmap zoomed to 240x60 uses factors 2.0 and 1.5. The REFRESH caller checks that both
	 * sizes are positive first, since a zero width or height would make a factor infinite.
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h){ 
		Log.e("TAG", " w："+w+"h："+h);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Log.e("TAG", "width："+width+"height："+height);
		Matrix matrix = new Matrix();
		float scaleWidht = ((float)w / width);
		float scaleHeight = ((float)h / height);
		Log.e("TAG", "scaleWidth："+scaleWidht+"scaleWidth："+scaleHeight);
		matrix.postScale(scaleWidht, scaleHeight);
		Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		return newbmp;
	}
	
	/** 修改密码提醒*/
	public void  changePasswordNotification(){
		// Tapping the reminder opens TradeSettingChangePasswordActivity when a trade user instance
		// exists, and this activity otherwise. Both the PendingIntent request code and the
		// notification id are R.string.app_name, so repeated calls replace one notification, and
		// FLAG_UPDATE_CURRENT refreshes the intent in place.
		String tickerText ="修改密码提醒";
		String contentTitle	="修改密码提醒";
		String contentTest= "首次登录,请修改密码";
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE); 
		Notification notification = new Notification(R.drawable.change_password, tickerText, System.currentTimeMillis());
		
		notification.flags = Notification.FLAG_AUTO_CANCEL; 
		Intent notificationIntent ;
		if(FutureTradeUser.getTradeUserInstance() != null){
			notificationIntent = new Intent(this, TradeSettingChangePasswordActivity.class);
		}else{
			notificationIntent = new Intent(this, TradeActivity.class);
		}
		
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(this, R.string.app_name,  
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE); 
		// recoverBuilder rebuilds a Notification.Builder from the object created above, so the
		// title, text, tap intent and FQApp.NOTICE_CHANNEL channel can be added to it.
		notification = Notification.Builder.recoverBuilder(this, notification).setContentTitle(contentTitle).setContentText(contentTest).setContentIntent(contentIntent).setChannelId(FQApp.NOTICE_CHANNEL).build();
		notificationManager.notify(R.string.app_name, notification);
	}


	/**
	 * Handles three outcomes. RESULT_OK with any other request code is an image pick. REQUSET with
	 * RESULT_OK returns from LoginNoticeActivity and loads the trading layout. REQUSET with result
	 * code 100 logs out to the login form. The branches are separate ifs, checked in that order.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if(resultCode == RESULT_OK && requestCode != REQUSET){
			Uri selectedImage = data.getData();  
			Log.e("uri", selectedImage.toString());
			Log.e("uri",selectedImage.getPath());
			ContentResolver resolver = getContentResolver(); 
			String picPath= "";
			try{
				// managedQuery resolves the picked content URI to a file path through the DATA
				// column; any exception in this block is only logged.
				Cursor cursor = managedQuery(selectedImage, new String[] {MediaStore.MediaColumns.DATA}, null, null, null); 
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA); 
				cursor.moveToFirst(); 
				picPath = cursor.getString(column_index); 
				System.out.println("图片路径："+picPath);
				// the path may be empty
				if(picPath == null || picPath.equals("")){
					Toast.makeText(context, "未获取到图片", Toast.LENGTH_SHORT).show();
				}else{
					
					File file = new File(picPath);
					Log.e("pic",""+file.length());
					// The limit is 3 * 1024 * 1024 = 3145728 bytes, so a file of exactly that size
					// is rejected.
					if(file.length() >= 1024 * 1024 *3){
						Toast.makeText(context, "图片不能超过3MB", Toast.LENGTH_SHORT).show();
					}else{
						if (imgListener != null){
							long t = System.currentTimeMillis();
							// The file path goes to ImageFactory.ratio with 350 and 700, and the
							// returned bitmap is handed to imgListener; with no listener set, the
							// picked image is dropped without a message.
							Bitmap bitmap = ImageFactory.ratio(picPath, 350, 700);
							t = System.currentTimeMillis();
							imgListener.onUpload(bitmap);
						}
						
					}
				}
			} catch (Exception e) {
				Log.e("Exception", e.getMessage(),e);
			} 
		}
        
		if(resultCode == RESULT_OK && requestCode == REQUSET){
			String user_name = FutureTradeData.getFutureTradeDataInstance().getFutureTradeUser().getUserName();
			String last_time = PreferencesUtils.getString(TradeActivity.this, user_name + "last_login_time", "");
			String today = TradeFinanceHelper.dateToString(System.currentTimeMillis());

					// Per-user daily counter, stored under the user name followed by
					// "today_login_count" and "last_login_time". When the stored date differs from
					// today, the counter resets to 0.
					if (!last_time.equals(today)){
						int count = 0;
						PreferencesUtils.putInt(context, user_name + 
							"today_login_count", count);
					}
					int count = PreferencesUtils.getInt(context, user_name + "today_login_count", 0);
					// On the first return of the day, count 0 becomes 1, today is stored and the
					// plain trading layout loads. Later returns on the same day find count 1 and
					// also set the bigbg window background.
					if(count == 0){
						PreferencesUtils.putInt(context, user_name + 
								"today_login_count", PreferencesUtils.getInt(context, user_name + "today_login_count", 0) + 1);
						PreferencesUtils.putString(context, user_name + "last_login_time", TradeFinanceHelper.dateToString(System.currentTimeMillis()));
						this.setContentView(R.layout.trade);
						Log.e("TAG", "进来了？？？");
						setupViews();
					}else{
						Log.e("TAG", "进来了是鼎飞丹砂发送到？？？");
						this.setContentView(R.layout.trade);
						this.getWindow().setBackgroundDrawableResource(R.drawable.bigbg);
						setupViews();
					}
			
		}
		
		// Same teardown as exitTrade, but with null checks on the toolbar and container, which may
		// not exist yet, and without the tab switch or animation.
		if(resultCode == 100 && requestCode == REQUSET){
			//退出交易系统
			try {
				System.out.println("关闭socket的时候异常exitTrade");
				SocketWorker.getSocketWorkerInstance().setPrivate_key("");		
				FutureTradeService.stopGetThread();
			} catch (Exception ex) {
				System.out.println("关闭socket的时候异常"+ex.getMessage());
			}
			if(tradeTopOptionView != null){
				tradeTopOptionView.removeAllViews();
			}
			if(tradeContainerView !=null){
				tradeContainerView.removeAllViews();
			}
			System.out.println("登陆界面介入oncreate");
			System.out.println("内存溢出问题sendheartSocketWorker.flag="+SocketWorker.stopHeart);
			flag = false;
			initLoginView();
		}
		
	}
	/**
	 * Handles two kinds of message, both split as "title|...|content": for msg "Alert|x|Body" the
	 * title is "Alert" and the content is "Body", while a msg without "|" makes substring throw.
	 * Types containing "FM_TYPE_BULLETIN|" are bulletins; everything else is a trade return chosen
	 * by type "1" to "4".
	 */
	@Override
	public void onBulletin(int status, String msg, String type){
		if(type.contains("FM_TYPE_BULLETIN|")){
			String title = msg.substring(0, msg.indexOf("|"));
			String content = msg.substring(msg.lastIndexOf("|")+1, msg.length());
			
			NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			String barTitle = "示例交易平台";
			Log.e("TAG", "type=="+type);
			// Digits are tested in order with contains, so the first match wins; the title chosen
			// here is used only as the ticker in the notification branch.
			if(type.contains("1")){
				barTitle = "普通公告";
			}else if(type.contains("2")){
				barTitle = "特殊公告";
			}else if(type.contains("4")){
				barTitle = "条件单触发公告";
			}else if(type.contains("5")){
				barTitle = "盈亏单触发公告";
			}else if(type.contains("6")){
				barTitle = "自动盈亏单触发公告";
			}
			// Only the exact type "FM_TYPE_BULLETIN|2" becomes an in-app dialog through
			// messageHandler; every other bulletin becomes a system notification.
			if(type.equals("FM_TYPE_BULLETIN|2")){

				  Message msg2 = messageHandler.obtainMessage();  
		  		  msg2.what = 1; 
		  		  msg2.obj = title+"><"+content;
		  	      messageHandler.sendMessage(msg2);
			}else{
			  // Tapping any bulletin or trade-return notification opens TradeReturnActivity.
			  PendingIntent cpintent = PendingIntent.getActivity(this, 0, 
					  new Intent(this, TradeReturnActivity.class), PendingIntent.FLAG_IMMUTABLE);				
			  Notification.Builder builder =  new Notification.Builder(this, FQApp.NOTICE_CHANNEL); 
			  builder.setContentTitle(title)
	          .setContentText(content)//正文
			  .setWhen(System.currentTimeMillis())
	          .setContentIntent(cpintent)
	          .setSmallIcon(R.drawable.app)
	          .setTicker(barTitle);	
			 
			  Notification mNotification = builder.build(); 
			  // Reads the "is_sound_inform" setting through the static activity. The default "yes"
			  // plays a sound; any other value adds vibration to the defaults instead of sound.
			  if(TradeActivity.activity.getSharedPreferences("setting", MODE_PRIVATE).getString("is_sound_inform", "yes").equals("yes")){
					mNotification.defaults=Notification.DEFAULT_SOUND;
				}
				else{
					mNotification.defaults |= Notification.DEFAULT_VIBRATE;
				}	
			  mNotification.flags = Notification.FLAG_AUTO_CANCEL;
			 // Bulletin notifications share id 2, so each one replaces the previous bulletin;
			 // trade returns use id 1.
			 mNM.notify(2, mNotification); 
					
			}
		}
		else{
			
		// Type "1" through "4" each pick a specific title; any other value falls back to the
		// default title.
		String barTitle = type.equals("1")?"交易报单成交回报":type.equals("2")?"交易报单撤单通知":type.equals("3")?"交收申报撤单通知":
			type.equals("4")?"交收申报结果回报":"示例交易平台";
		
		 String title = msg.substring(0, msg.indexOf("|"));
		 String content = msg.substring(msg.lastIndexOf("|")+1, msg.length());
	     NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE); 
	     
	     PendingIntent cpintent = PendingIntent.getActivity(this, 0, 
				  new Intent(this, TradeReturnActivity.class), PendingIntent.FLAG_IMMUTABLE);
	     
	     Notification.Builder builder =  new Notification.Builder(this, FQApp.NOTICE_CHANNEL); 
	     builder.setContentTitle(title)
         .setContentText(content)//正文
		 .setWhen(System.currentTimeMillis())
         .setContentIntent(cpintent)
         .setSmallIcon(R.drawable.app)
         .setTicker(barTitle);
		 
		 Notification mNotification = builder.build();
		 if(TradeActivity.activity.getSharedPreferences("setting", MODE_PRIVATE).getString("is_sound_inform", "yes").equals("yes")){
				 mNotification.defaults=Notification.DEFAULT_SOUND;
		 }
		 else{
					 mNotification.defaults |= Notification.DEFAULT_VIBRATE;
		 }
		 mNotification.flags = Notification.FLAG_AUTO_CANCEL;
		 mNM.notify(1, mNotification); 
		}
		
	}
	
	/**
	 * Voluntary logout. It clears the private key and calls stopGetThread, printing any error,
	 * empties the toolbar and container, rebuilds the login form, animates it in and moves the
	 * parent tab host to tab 0. setupViews must have run first, since tradeTopOptionView and
	 * tradeContainerView are used without null checks.
	 */
	public void exitTrade(){
		
		try {
			System.out.println("==========退出交易系统");
			SocketWorker.getSocketWorkerInstance().setPrivate_key("");		
			FutureTradeService.stopGetThread();
		} catch (Exception ex) {
			System.out.println("============关闭socket的时候异常"+ex.getMessage());
		}
		tradeTopOptionView.removeAllViews();
		tradeContainerView.removeAllViews();
		System.out.println("登陆界面介入oncreate");
		System.out.println("内存溢出问题sendheartSocketWorker.flag="+SocketWorker.stopHeart);
		flag = false ;
		System.out.println("==========调用initLoginView");
		initLoginView();
		TabHost mTabHost = ((TabHost)getParent().findViewById(android.R.id.tabhost)) ;
		Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
		view.startAnimation(operatingAnim);
		mTabHost.setCurrentTab(0) ;
	}
	
	/**
	 * Forced logout, used by KICKEDOUT and SOCKET_CLOSE. Unlike exitTrade, it dismisses the shared
	 * dialog, resets the static more view so the next tap builds a new one, and stays on the
	 * current tab. The whole body sits in one try, so an exception at any step skips the remaining
	 * steps and is only printed.
	 */
	public void kickedOut(){
		try{
			SocketWorker.getSocketWorkerInstance().setPrivate_key("");		
			FutureTradeService.stopGetThread();
			tradeTopOptionView.removeAllViews();
			tradeContainerView.removeAllViews();
			flag = false ;
			if(dialog != null){
				dialog.dismiss();
			}
			initLoginView();
			more = null;
			Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
			view.startAnimation(operatingAnim);
		}catch(Exception ex){	
			ex.printStackTrace();
		}
	}

	/**
	 * The toolbar is recolored first, then the matching view switch is posted to handler, so the
	 * switch runs on a later pass of the main loop. R.id.cjLinearLayout and
	 * R.id.tradeDealQueryButton both lead to the transaction view.
	 */
	@Override
	public void onClick(View v) {
		int vId = v.getId();
		setToolbarButtonColor(vId);
		switch (vId) {
		case R.id.tradeCommissionButton:
			handler.sendEmptyMessage(COMMISSION_SUCCESS);
			break;
		case R.id.tradeCommissionQueryButton:
			handler.sendEmptyMessage(NOTIFY_COMMISSION_ING);
			break;
		case R.id.cjLinearLayout:
			handler.sendEmptyMessage(NOTIFY_TRANSACTION_ING);
			break;
		case R.id.tradeCancelOrderButton:
			handler.sendEmptyMessage(NOTIFY_COMMISSION_CANCEL_ING);
			break;
		case R.id.tradeFundQueryButton:
			handler.sendEmptyMessage(NOTIFY_FUND_ING);
			break;
		case R.id.tradeDealQueryButton:
			handler.sendEmptyMessage(NOTIFY_TRANSACTION_ING);
			break;
		default:
			break;
		}
	}
	@Override
	public void onCommissionReady(int status, String msg) {
		
	}
	/**
	 * Order matters here. Window features are requested before any content is set. context and
	 * activity are assigned before initLoginView needs them. handler is assigned last, and every
	 * listener registered here posts through it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		helper = new TradeReturnDBHelper(TradeActivity.this,"tradeReturn.db", null, 1);
		
		this.context = TradeActivity.this;
		activity = TradeActivity.this;
		this.initLoginView() ;
		
		resources = getResources();
		FutureTradeService.addISocketListener(this);
		FutureTradeService.addIdentCodeListener(this);
		FutureTradeService.addLoginListenerToTradeAgent(this);
		FutureTradeService.addFoundationDataListenerToTradeAgent(this);
		FutureTradeService.addFutureTradeBulletinListener(this);
		FutureTradeService.addKickedOutListener(this);
		
		waitProgressDialog = new ProgressDialog(context);
		// Created on the main thread inside onCreate, so every message, including those posted
		// from listener callbacks, is handled on the main thread. Most cases create their view
		// once and reuse it afterwards.
		handler = new Handler(){
			public void handleMessage(Message msg){
				switch (msg.what) {
				// The prepared commission view refreshes its orders every time it is shown, not
				// only when it is first created.
				case Pre_commissioned:
					if(tradePreparedCommissionView == null){
					tradePreparedCommissionView =new TradePreparedCommissionView(TradeActivity.this,handler);
					}
					tradePreparedCommissionView.onOrderChanged();
					showOptionView(7, tradePreparedCommissionView);
					break;
					
				// Shows a non-cancelable progress dialog and starts a watchdog thread. After 15
				// seconds, if the dialog is still showing, the thread dismisses it and posts
				// 12345, which matches no case and lands in default.
				case NOTIFY_LOGIN_ING:
					if(waitProgressDialog == null){
						waitProgressDialog = new ProgressDialog(context);
					}
					waitProgressDialog.setCancelable(false);
					waitProgressDialog.setMessage(resources.getString(R.string.trade_login_ongoing));
					waitProgressDialog.show();
					try{
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(1000*15);
									if(waitProgressDialog != null && waitProgressDialog.isShowing()){
										waitProgressDialog.dismiss();
										handler.sendEmptyMessage(12345);
									}
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}).start();

					}catch(Exception ex){
						ex.printStackTrace();
					}
					break;
					
				case NOTIFY_COMMISSION_ING:
					if(TradeActivity.this.tradeCommssoinQuery == null){
						tradeCommssoinQuery = new TradeCommissionQueryView(TradeActivity.this);
					}
					
					showOptionView(2, tradeCommssoinQuery);
					break;
				case NOTIFY_FUND_ING:	  //更多
					// more is static, so this view survives across activity instances until
					// kickedOut sets it to null.
					if(more == null){
						more = new TradeMoreView(TradeActivity.this,activity,handler);
					}
					showOptionView(8, more);
					
					break;
					
				case NOTIFY_COMMISSION_CANCEL_ING:    //撤单
					if(tradeCommissionCancel == null){
						tradeCommissionCancel = new TradeCommissionCancelView(TradeActivity.this);
					}
					showOptionView(5, tradeCommissionCancel);
					break;
					
				case NOTIFY_TRANSACTION_ING:   //成交查询
					if(tradeTransactionView == null){
						tradeTransactionView = new TradeTransactionView(TradeActivity.this,activity,handler);
					}
					showOptionView(6, tradeTransactionView);
					break;
					
				case NOTIFY_LOGIN_SUCCESS:
					if(waitProgressDialog != null){
						waitProgressDialog.setMessage(resources.getString(R.string.trade_read_initial_data));
					}
					break;
				// Dismisses and drops the dialog, then shows the text stored under "msg" in the
				// bundle that onLoginStatusChange attached.
				case NOTIFY_LOGIN_FAILURE:
					if(waitProgressDialog != null){
						waitProgressDialog.dismiss();
					}
					waitProgressDialog = null ;
					Bundle bundle = msg.getData();
					String errorMsg = bundle.getString("msg");
					displayErrorMsg(errorMsg);
					break;
				// Reached after onFoundationDataReady; the result from LoginNoticeActivity is
				// handled in onActivityResult under REQUSET.
				case NOTIFY_GETINFO_SUCCESS:
					Intent intent = new Intent(TradeActivity.this,LoginNoticeActivity.class);
					startActivityForResult(intent, REQUSET);
					break;
				case REFRESH:
					// Drawing waits until the image view has been measured; if either size is 0,
					// the new code image is skipped. For example, a 100x40 decoded image in a
					// 200x80 view is scaled by 2.0 in both directions.
					if(identCodeView.getWidth() > 0 && identCodeView.getHeight() > 0 ){
						Bitmap b = decodeImg(identCodeStr) ;
						if(b != null && b.getWidth() > 0 && b.getHeight() > 0){
							b = zoomBitmap(b, identCodeView.getWidth(), identCodeView.getHeight());
							identCodeView.setImageBitmap(b);
						}
					}
					break;
				case COMMISSION_SUCCESS:                //委托
					if(TradeActivity.this.tradeCommssion == null){
						tradeCommssion = new TradeCommissionView(TradeActivity.this);
					}
					showOptionView(1, tradeCommssion);
					break;
				case EXIT:
					exitTrade();
					break;
				// kickedOut runs first, so the alert appears over the rebuilt login form; msg.obj
				// carries the text from onKickedOut.
				case KICKEDOUT:
					kickedOut();
					String errMsg = (String) msg.obj;
					AlertDialog.Builder ab2=new AlertDialog.Builder(context);
					ab2.setTitle("提示信息");
					ab2.setMessage(errMsg);
					ab2.setPositiveButton("确定",null);
					ab2.show();
					break;
				case SOCKET_CLOSE:
					// Locks on the handler instance itself. Forced logout happens only when the
					// socket is missing, closed, unconnected or shut down on either side and the
					// agent reports login status 1; a closed socket while logged out is ignored.
					synchronized (this) {
						try {
							if(SocketWorker.socket == null
									|| SocketWorker.socket.isClosed() 
									|| !SocketWorker.socket.isConnected()
									|| SocketWorker.socket.isInputShutdown() 
									|| SocketWorker.socket.isOutputShutdown()){
								if(tradeAgent.getAgentInfo().getLoginStatus() == 1){ 
									kickedOut();
									AlertDialog.Builder ab3=new AlertDialog.Builder(context);
									ab3.setTitle("提示信息");
									ab3.setMessage("连接已断开,请重新登录!");
									ab3.setPositiveButton("确定",null);
									ab3.show();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					break;
				// Both cases need the trading layout, since tradeTopOptionView is set only by
				// setupViews.
				case OPT_SHOW:
					tradeTopOptionView.setVisibility(View.VISIBLE);
					break;
				case OPT_HIDE:
					tradeTopOptionView.setVisibility(View.GONE);
					break;
				default:
					break;
				}
			}
			
		};
	}
	
	
	/**
	 * The menu is inflated only while the login status is 1; returning false otherwise shows no
	 * menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(tradeAgent.getAgentInfo().getLoginStatus() == 1){
			getMenuInflater().inflate(R.layout.trade_setting_menu, menu);
			return true;
		}
		return false;
	}

	/**
	 * Dismisses the login dialog and posts NOTIFY_GETINFO_SUCCESS, which opens
	 * LoginNoticeActivity. A Thread can be started only once, so the NEW check keeps a repeated
	 * callback from throwing IllegalThreadStateException.
	 */
	@Override
	public void onFoundationDataReady(int status, String msg) {
		if(waitProgressDialog != null){
			waitProgressDialog.dismiss();
		}
		waitProgressDialog = null ;
		handler.sendEmptyMessage(NOTIFY_GETINFO_SUCCESS);
		// Heartbeats start, once a connection, only after foundation data has loaded; the notice
		// activity then opens on the main thread.
		if (SocketWorker.sendHeart.getState() == Thread.State.NEW) SocketWorker.sendHeart.start();
	}
	@Override
	public void onFundReady(int status, String msg) {
	}
	@Override
	public void onFutureTradeBookingReady(int status, String msg) {
	}

	/**
	 * Stores the Base64 code and leaves decoding to the REFRESH case, so the bitmap is built and
	 * set on the main thread.
	 */
	@Override
	public void onIdentCode(FutureTradeIdentCode curIdentCode) {
		identCodeStr = curIdentCode.getIdent_code() ;
		System.out.println("解析后进入验证码identCodeStr" + identCodeStr);
		handler.sendEmptyMessage(REFRESH);
	}
	
	/**
	 * The first back press moves the parent tab host to tab 0. Returning true for every key
	 * consumes all key presses, so back never finishes this activity and no key reaches the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			TabHost mTabHost = ((TabHost)getParent().findViewById(android.R.id.tabhost)) ;
			mTabHost.setCurrentTab(0) ;
		}
		return true;
	}
	
	/**
	 * Passes the message text to the main thread, where the KICKEDOUT case logs out and shows it.
	 */
	@Override
	public void onKickedOut(String msg) {
		Message message = handler.obtainMessage();
		message.what = KICKEDOUT;
		message.obj = msg;
		handler.sendMessage(message);
	}
	
	/**
	 * Status 3 is forwarded with what = 3 (NOTIFY_LOGIN_FAILURE) and the text in a bundle under
	 * "msg". Status 2 becomes NOTIFY_LOGIN_SUCCESS. Any other status is only logged.
	 */
	@Override
	public void onLoginStatusChange(int status, String msg) {
		if(status == 3){
			Bundle bundle=new Bundle();//创建Bundle对象
			bundle.putString("msg", msg);
			Message message= new Message();
			message.setData(bundle);
			message.what = status ;
			handler.sendMessage(message);
		}else if(status == 2){
			handler.sendEmptyMessage(NOTIFY_LOGIN_SUCCESS);
		}else{
			Log.e("ERROR", msg);
		}
	}
	
	/**
	 * Checked before each display, so the menu disappears after logout even if it was created
	 * while logged in.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if(tradeAgent.getAgentInfo().getLoginStatus() == 1){
			return true;
		}
		return false;
	}

	// hide the soft keyboard when the screen is touched
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		if(event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null){
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Enables JavaScript on every page start and finish. When confirmButton is set, a finished
	 * page restores its text and hides progressBar, so the two must be assigned together.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);

		}

		@Override
		public void onPageFinished(WebView view, String url) {

			view.getSettings().setJavaScriptEnabled(true);

			super.onPageFinished(view, url);
			if(confirmButton!=null)
			{		
				confirmButton.setText("确定");
				progressBar.setVisibility(View.GONE);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}
	}
	
	/**
	 * Appends one line of the form "\n<timestamp>::::<data>" to jsax_log.txt in external storage
	 * by reading the whole file and writing it back; for example, data "ok" adds a line ending in
	 * "::::ok". Any failure is only logged.
	 */
	public void writeFileData(String data){
		 try{
	            String result = null;
	            File sdCardDir = Environment.getExternalStorageDirectory();
	            Log.e("file", sdCardDir.getAbsolutePath());
	            
	            File file = new File(sdCardDir,"jsax_log.txt");
	            if (!file.exists()) {
					file.createNewFile();
					file.setWritable(true);
					file.setReadable(true);
				}
	            FileInputStream fis=new FileInputStream(file);
	            
	            //读出已有内容
	            byte[] bytes = new byte[fis.available()];
	            fis.read(bytes);
	            fis.close();
	            result = new String(bytes);
	            
	           
	            // Opening without append truncates the file, which is why the old text read above
	            // is written out again before the new line.
	            FileOutputStream fos = new FileOutputStream(file);
	            result+="\n"+sdf.format(new Date())+"::::"+data;
	            fos.write(result.getBytes());
	           
	            //关闭打开的流文件
	            fos.close();
	        } catch(Exception e){
	            Log.e("file", e.getMessage());
	        }
	}
	
	/**
	 * onActivityResult hands a picked image to this listener only when it is non-null.
	 */
	public IImageUploadListener imgListener;
	
	/**
	 * Hides the parent's tab bar and replays the slide-in animation on view on every resume. A
	 * missing parent or view throws, the exception is only printed, and super.onResume still runs.
	 */
	@Override
	protected void onResume() {
		Log.e("TAG", "onResume========");
		try {
			System.out.println("初始化登陆界面介入onResume");
			TabWidget w = (TabWidget)((Activity)context).getParent().findViewById(android.R.id.tabs);
			w.setVisibility(View.GONE);
			Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
			view.startAnimation(operatingAnim);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}

	/**
	 * The message text is not passed on; only the SOCKET code is posted.
	 */
	@Override
	public void onSocket(String msg) {
		handler.sendEmptyMessage(SOCKET);
	}
	
	/**
	 * Login click. It restarts the aLoginThread when GetFutureTradeDataThread is not running,
	 * saves or clears the remembered name, and checks the input. It then posts NOTIFY_LOGIN_ING
	 * and starts LoginThread with the shared user.
	 */
	class LoginButtonListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			System.out.println("点击登录之后的flag值"+ flag);
			System.out.println("============="+GetFutureTradeDataThread.running);
			if(!GetFutureTradeDataThread.running){
				if(SocketWorker.socket != null){
		    		FutureTradeService.stopGetThread();
		    		System.out.println("=============建立socket前");
	        		new Thread(new aLoginThread(TradeActivity.activity)).start();
	        		System.out.println("==============建立socket后");
	            	flag = true ;
		    	}
		    	else{
	        		System.out.println("=============建立socket前");
	            	new Thread(new aLoginThread(TradeActivity.activity)).start();
	            	System.out.println("==============建立socket后");
	            	flag = true ;
		    	}
				
				// Runs on the click's thread, so the UI waits one second after starting
				// aLoginThread before the login continues.
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
			}
			
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			CheckBox checkBox = (CheckBox) findViewById(R.id.checkUsername);
			SharedPreferences sharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
			// The name is saved or cleared before the input check, so even a rejected attempt
			// updates the stored name.
			if(checkBox.isChecked()){
				sharedPreferences.edit().putString("name", userName.getText().toString()).commit();
			}else{
				sharedPreferences.edit().putString("name", "").commit();
			}
			
			String userNameStr = userName.getText().toString();
			String userPwdStr = userPwd.getText().toString();
			System.out.println("登陆测试userNameStr="+userNameStr);
			System.out.println("登陆测试userPwdStr=******");
			// An empty name or password is rejected first, then any password under 6 characters:
			// "abc12" has length 5 and is rejected, while "abc123" passes.
			if(userNameStr.equals("") || userPwdStr.equals("")){
				displayErrorMsg("密码或用户名不能为空");
			}else if(userPwdStr.length() < 6){
				displayErrorMsg("密码长度不能小于6位");
			} else{
				// The password field is cleared only after the input passes; the typed value is
				// kept in user.
				userPwd.setText("");
				user.setUserName(userNameStr);
				System.out.println("登陆测试userNameStr=1"+user.getUserName());
				user.setPassWord(userPwdStr);
				System.out.println("登陆测试userPwdStr=1******");
				user.setIdentCode("");
				System.out.println("登陆测试userNuserIdentCodeameStr=1"+user.getIdentCode());
				// Queued before LoginThread starts, so the dialog is handled before any message
				// the login callbacks post later.
				handler.sendEmptyMessage(NOTIFY_LOGIN_ING);
				new Thread(new LoginThread(user,TradeActivity.this)).start();
			}
		}
	}

}
