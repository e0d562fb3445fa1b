/*
 * Registers for kick-out and bulletin events from the trade service on create and removes itself
 * on destroy. Incoming bulletins become system notifications that open TradeReturnActivity when
 * tapped, except one special bulletin type, which goes to handler h and shows as a dialog. Static
 * fields expose the instance and a handler to other code. A SOCKET_CLOSE message on that handler
 * is passed on to TradeActivity's handler. For each notification, sound or vibration follows the
 * "is_sound_inform" preference.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeBulletinListener;
import com.cyveno.android.ssefc2.trade.agent.IKickedOutListener;

@SuppressLint("NewApi")
public class TradeMineActivity extends FragmentActivity implements
		IKickedOutListener,IFutureTradeBulletinListener {
	/**
	 * Set in onCreate; onBulletin reads the "setting" preferences through it.
	 */
	public static TradeMineActivity activity = null;
	public static final int SOCKET_CLOSE = 14;
	Context context = null;
	public static Handler handler = null;
	
	/**
	 * Splits msg.obj on "><", so "Halt><Trading paused" gives title "Halt" and message "Trading
	 * paused". Returning false lets the Handler's own handleMessage run as well.
	 */
	Handler h = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			// 消息内容格式: 标题><内容
			String tit_cont = (String) msg.obj;
			String []temp=tit_cont.split("><");
			
			new AlertDialog.Builder(context).setTitle(temp[0])
			.setMessage(temp[1])
			.setPositiveButton("确定", null).show();
			return false;
		}
	});
	@Override
	public void onBulletin(int status, String message,String type) {
		String title,content;
		// Bulletin types carry this prefix; any other type is treated as a trade event code.
		if(type.contains("FM_TYPE_BULLETIN|")){
		
			// Title is the text before the first "|" and content the text after the last, so
			// "T|x|Body" gives "T" and "Body" and drops the middle parts.
			title=message.substring(0,message.indexOf("|"));
			content=message.substring(message.lastIndexOf("|")+1,message.length());
			
			Intent intent;
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			String tickerText="上海航运";
			
			Notification n;
			PendingIntent pi;
			Log.e("TAG", "type=="+type);
			// Picks the ticker by the first digit found, tested in the order 1, 2, 4, 5, 6; other
			// types keep the default ticker.
			if(type.contains("1")){
				tickerText="普通公告";
				
			}else if(type.contains("2")){
				tickerText="特殊公告";
		
				
			}else if(type.contains("4")){
				tickerText="条件单触发公告";
			}
			else if(type.contains("5")){
				tickerText="盈亏单触发公告";
			}else if(type.contains("6")){
				tickerText="自动盈亏单触发公告";
			}
			// Only the exact type "FM_TYPE_BULLETIN|2" takes the dialog path; every other bulletin
			// type is notified.
			if(!type.equals("FM_TYPE_BULLETIN|2")){
				n = new Notification(
						R.drawable.icon_syct, tickerText,
						System.currentTimeMillis());
				intent = new Intent(this, TradeReturnActivity.class);
				pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
				// Rebuilds the notification through a builder to attach the notice channel, title,
				// content and the tap intent.
				n = Notification.Builder.recoverBuilder(getApplicationContext(), n).setChannelId(FQApp.NOTICE_CHANNEL).setContentTitle(title)
						.setContentText(content).setContentIntent(pi).build();
				// 点击后自动从通知栏移除
				n.flags = Notification.FLAG_AUTO_CANCEL;
				SharedPreferences sp = TradeMineActivity.activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
				String is_sound_inform = sp.getString("is_sound_inform",
						"yes");
				// An unset preference defaults to "yes" and gives sound; any other stored value
				// adds vibration to the defaults instead.
				if (is_sound_inform.equals("yes"))
					n.defaults = Notification.DEFAULT_SOUND;
				else
					n.defaults |= Notification.DEFAULT_VIBRATE;
				// All bulletins share notification id 2, so a new one replaces the one still
				// shown; trade events use id 1 apart from these.
				manager.notify(2, n); }else{
					
					// 特殊公告以对话框显示
					Message dialog=h.obtainMessage();
					dialog.what=1;
					dialog.obj=title+"><"+content;
					h.sendMessage(dialog);
					
				}
			}else{
		
		       String eventTile = "";
		
		       // Exact codes 1 to 4 pick the ticker for trade events; anything else gets the
		       // default label.
		       if (type.equals("1")) {
			       eventTile = "交易报单成交回报";
		       }else if (type.equals("2")){
			       eventTile = "交易报单撤单通知";			
		       }else if (type.equals("3")) {
		         eventTile = "交收申报撤单通知";				
		       }else if (type.equals("4")) {
		         eventTile = "交收申报结果回报";				
		       }
		       else
		         eventTile = "上海航运";			
	
             //显示通知			
			 title=message.substring(0,message.indexOf("|"));
			  // Same first and last "|" split as for bulletins; a message with no "|" makes
			  // indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
			  content=message.substring(message.lastIndexOf("|")+1,message.length());
             NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		       Notification n = new Notification(
					R.drawable.icon_syct, eventTile, System.currentTimeMillis());
					Intent intent = new Intent(this, TradeReturnActivity.class);
					PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
					n = Notification.Builder.recoverBuilder(getApplicationContext(), n).setChannelId(FQApp.NOTICE_CHANNEL).setContentTitle(title)
							.setContentText(content).setContentIntent(pi).build();
					// 点击后自动从通知栏移除
					n.flags = Notification.FLAG_AUTO_CANCEL;
					SharedPreferences sp = TradeMineActivity.activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
					String is_sound_inform = sp.getString("is_sound_inform",
													"yes");
					if (is_sound_inform.equals("yes"))
							n.defaults = Notification.DEFAULT_SOUND;
					else
						n.defaults |= Notification.DEFAULT_VIBRATE;
					manager.notify(1, n);
		}
	}
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Both registrations are undone in onDestroy.
		FutureTradeService.addKickedOutListener(this);
		FutureTradeService.addFutureTradeBulletinListener(this);

		activity = this;
		context = this;
		// Other code posts SOCKET_CLOSE here; it is also forwarded to TradeActivity's handler as
		// TradeActivity.SOCKET_CLOSE.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				switch (msg.what) {

				case SOCKET_CLOSE:
					// onKickedOut does nothing here, so the forward below is the only effect of
					// SOCKET_CLOSE.
					onKickedOut("");
					TradeActivity.handler
							.sendEmptyMessage(TradeActivity.SOCKET_CLOSE);
					break;
				}
			}
		};

	}

	@Override
	protected void onDestroy() {
		FutureTradeService.removeKickedOutListener(this);
		FutureTradeService.removeFutureTradeBulletinListener(this);
		super.onDestroy();
	}

	/**
	 * Takes no action, so kick-outs reported by the service leave this screen unchanged.
	 */
	@Override
	public void onKickedOut(String message) {

	}
}
