/*
 * Shows a notice page bundled in the app assets and reports the user's choice to the activity that
 * started it. Agreeing finishes with RESULT_OK, while refusing or pressing back finishes with
 * result code 100, so the caller can tell the two apart only by the result code.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.cyveno.android.ssefc2.R;

public class LoginNoticeActivity extends Activity{
	private Button refuseButton,agreeButton;
	private WebView web;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.loginnotice);
		refuseButton = (Button) this.findViewById(R.id.refuse_notice);
		agreeButton = (Button) this.findViewById(R.id.agree_notice);
		web = (WebView) this.findViewById(R.id.web);
		web.getSettings().setSupportZoom(true);
		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		refuseButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setResult(100);
				finish();
			}
		});
		agreeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
		web.loadUrl("file:///android_asset/jyxz.html");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key returns true, so no key reaches the default Activity handling. Only back does
		// anything, and it gives the same code 100 as the refuse button.
		if (keyCode==event.KEYCODE_BACK) {
			setResult(100);
			finish();
		}
		return true;
	}
	
}
