/*
 * Shows a help page for login problems, loaded from a remote server into a web view, with a back
 * image that closes the activity.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.cyveno.android.ssefc2.R;

public class LoginQuestionActivity extends Activity{
	private WebView web;
	private ImageView back;
	@SuppressLint("SetJavaScriptEnabled")
	private void initview(){
		web = (WebView) findViewById(R.id.web);
		String urlstring = "http://res.trade.example/file/guest/LoginingProblem.html";
		web.loadUrl(urlstring);
		// With no cache, each opening of the screen requests the page from the network instead of
		// using a stored copy.
		web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		web.getSettings().setJavaScriptEnabled(true);
		// Zero is the fully transparent colour, so the layout background shows through the page.
		web.setBackgroundColor(0);
		web.getSettings().setSupportZoom(true);
		web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		back = (ImageView) findViewById(R.id.login_faihui);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_question);
		initview();
	}
}
