/*
 * Drives the login screen. onCreate shows a connecting dialog. The first onResume records the
 * local version name and starts a background version check against SystemInfo.UPDATE_URL. A
 * matching release, a non-forced update, or any failure of the check continues with myApp.init. A
 * forced update shows a blocking dialog that downloads the new package, checks that its package
 * name and signatures match the installed app, and installs it. A failed download exits the app.
 * onLogin then opens HomepageActivity, or shows an error that ends the process.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.pub.SystemInfo;
import com.cyveno.android.ssefc2.quotes.agent.ILoginListener;
import com.cyveno.android.ssefc2.quotes.model.UpdataInfo;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class LoginActivity extends Activity implements ILoginListener 
{
	private ProgressDialog mProgressDlg;
	private Context context;
	private AlertDialog dialog;
	FQApp myApp;
	private UpdataInfo info = null;
	private String versionname;
	private boolean versionCheckStarted = false;

	/**
	 * These are the message codes that the version-check and download threads send to handler.
	 */
	private static final int UPDATA_CLIENT = 1;
	private static final int GET_UNDATAINFO_ERROR = -1;// 服务器解析错误
	private static final int DOWN_ERROR = -2;
	private static final int NO_UPDATA_CLIENT = 0;
	
	
	private void exitApp(String strTitle) {
		AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this).setTitle(R.string.text_login_title)
		.setMessage(strTitle).setPositiveButton(R.string.text_login_OK, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {


				LoginActivity.this.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		});

		builder.show();
	}


	/**
	 * The handler is created with the activity, so these cases run on the main thread, where
	 * dialogs and myApp.init can be used. A missing update and a failed check both continue the
	 * same way, into myApp.init.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case UPDATA_CLIENT:
				showUpdataDialog();
				break;
			case NO_UPDATA_CLIENT:
				try {
					myApp.init(LoginActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case GET_UNDATAINFO_ERROR:
				try {
					myApp.init(LoginActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case DOWN_ERROR:
				exitApp("下载新版本失败");
				break;
			}
		}
	};
	public class CheckVersionTask implements Runnable {

		public void run() {
			try {
				// 获取服务器更新地址
				String path = SystemInfo.UPDATE_URL;
				// 包装成url的对象
				URL url = new URL(path);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				// Only the connect timeout is set, to 5000 ms, before the update info is read from
				// the stream.
				conn.setConnectTimeout(5000);
				InputStream is = conn.getInputStream();
				info = FQApp.getUpdataInfo(is);
				myApp.setUpdataInfo(info);
				// An update is offered only when the server release differs from the local
				// versionname and force is exactly "true". For example, with local "1.2", server
				// "1.3" and force "false", startup continues with NO_UPDATA_CLIENT.
				if (info.getRelease().equals(versionname)) {
					Message msg = new Message();
					msg.what = NO_UPDATA_CLIENT;
					handler.sendMessage(msg);
				} else {
					if("true".equals(info.getForce())){
						mProgressDlg.dismiss();
						Message msg = new Message();
						msg.what = UPDATA_CLIENT;
						handler.sendMessage(msg);
					}else{
						Message msg = new Message();
						msg.what = NO_UPDATA_CLIENT;
						handler.sendMessage(msg);
					}
				}
			} catch (Exception e) {
				// Any exception while connecting, parsing or comparing, including a null release,
				// leads to GET_UNDATAINFO_ERROR, which still continues the startup.
				Message msg = new Message();
				msg.what = GET_UNDATAINFO_ERROR;
				handler.sendMessage(msg);
				e.printStackTrace();
			}
		}
	}

	protected void showUpdataDialog() {
		AlertDialog.Builder builer = new AlertDialog.Builder(this);
		builer.setTitle("版本更新");
		builer.setMessage("最新版本：" + info.getRelease());
		builer.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				downLoadApk();
			}
		});
		builer.setNegativeButton("退  出", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				LoginActivity.this.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		});
		// Keeping the dialog in a field also stops onResume from starting another check. The
		// dialog cannot be cancelled, so the user must either download or exit.
		dialog = builer.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
	}

	/***
	 * 下载新版本
	 * 
	 */

	protected void downLoadApk() {
		ProgressDialog pd;
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.show();
		new Thread() {
			public void run() {
				try {
					File file = myApp.getFileFromServer(info.getDownload_url(), pd);
					// The downloaded file is installed only if matchesInstalledPackage passes.
					// Otherwise the SecurityException leads to DOWN_ERROR, and exitApp then ends
					// the process.
					if (!matchesInstalledPackage(file)) {
						throw new SecurityException("Package name or signature mismatch");
					}
					myApp.installApk(file, context);
					pd.dismiss();
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = DOWN_ERROR;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * This returns false when the archive cannot be parsed or its package name differs. Otherwise
	 * the archive must carry at least one signature, and its signature array must equal the
	 * installed one element by element, in the same order.
	 */
	private boolean matchesInstalledPackage(File file) throws Exception {
		PackageManager packageManager = getPackageManager();
		PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)) {
			return false;
		}
		PackageInfo installedInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
		return archiveInfo.signatures != null && archiveInfo.signatures.length > 0
				&& Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
	}

	public String getVersionName() throws Exception {
		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
		return packageInfo.versionName;
	}

	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		context = this;
		//获取全局对象应用
		myApp = (FQApp) getApplication();
		// Sets the static FQApp.instance to the application object obtained here.
		FQApp.instance = myApp;
		//显示进度条
		try {
			mProgressDlg = new ProgressDialog(this);
			//禁止取消
			mProgressDlg.setCancelable(false); 
			String strProg = getResources().getString(R.string.text_login_socketconnect);
			mProgressDlg.setMessage(strProg);
			mProgressDlg.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("Activiy生命周期控制", this.getClass() + "onCreate");
	}

	public void onDestroy() 
	{
		super.onDestroy();
		Log.d("Activiy生命周期控制", this.getClass() + "onDestroy");
	}

	
	@Override
	public void onLogin(boolean success) 
	{
		// A successful login opens the home page and finishes this screen. A failure shows a
		// dialog whose only button ends the process.
		if (success) 
		{
			Intent intent = new Intent(LoginActivity.this, HomepageActivity.class);
			startActivity(intent);
			finish();
		} 
		else 
		{
			AlertDialog.Builder oBuilder = new AlertDialog.Builder(LoginActivity.this).setTitle(R.string.text_login_title).setMessage(
					R.string.text_login_SocketConnectedFailed);
			oBuilder.setPositiveButton(R.string.text_login_OK, new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							LoginActivity.this.finish();
							android.os.Process.killProcess(android.os.Process.myPid());
							System.exit(0);
						}
					});
			oBuilder.show();
		}
	}

	public void onPause() 
	{
		super.onPause();
		Log.d("Activiy生命周期控制", this.getClass() + "onPause");
	}

	public void onRestart() 
	{
		super.onRestart();
		Log.d("Activiy生命周期控制", this.getClass() + "onRestart");
	}

	public void onResume() 
	{
		super.onResume();
		try 
		{
			//如果对话框为空
			if (dialog == null && !versionCheckStarted) 
			{
				//进度条
				mProgressDlg = new ProgressDialog(this);
				String strProg = getResources().getString(R.string.text_login_socketconnect);
				//设置消息内容提示框
				mProgressDlg.setMessage(strProg);
				mProgressDlg.show();
				//获取版本名称
				versionname = getVersionName();
				//保存本地版本信息
				myApp.setLocalVersionInfo(versionname);
				//检查版本更新
				versionCheckStarted = true;
				new Thread(new CheckVersionTask()).start();
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		Log.d("Activiy生命周期控制", this.getClass() + "onResume");
	}

	public void onStart() 
	{
		super.onStart();
		Log.d("Activiy生命周期控制", this.getClass() + "onStarted");
	}

	public void onStop() 
	{
		super.onStop();
		Log.d("Activiy生命周期控制", this.getClass() + "onStop");
	}
}
