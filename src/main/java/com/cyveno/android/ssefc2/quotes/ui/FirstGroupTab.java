/*
 * Hosts MoreActivity inside a tab as an embedded activity. On every resume it registers itself
 * with the app as the current activity group, starts the child under the id "more_quteo" or brings
 * it forward, and shows the child's window as its own content. Back presses are ignored.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyveno.android.ssefc2.FQApp;

public class FirstGroupTab extends ActivityGroup {
	private FQApp globalProcessor;
    public FirstGroupTab() { 
    }
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		globalProcessor = (FQApp) this.getApplication();
	}
    /**
     * 重写该方法，将处理Back事件，当单击返回按钮时，不做任何操作
     */
    @Override
	public void onBackPressed() {
    	
    }
	@Override
	protected void onResume() {
		super.onResume();
		
		globalProcessor = (FQApp) this.getApplication();

		Intent i = new Intent(this, MoreActivity.class).addFlags(
				Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

		// Must come before the next statement, which reaches this group back through the app.
		globalProcessor.setActivityGroup(this);

		Window subActivity = globalProcessor.getActivityGroup()
				.getLocalActivityManager().startActivity("more_quteo", i);

		View view = subActivity.getDecorView();

		globalProcessor.getActivityGroup().setContentView(view);
	}
}
