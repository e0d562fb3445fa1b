/*
 * Embeds the intraday chart in a host activity: init stores the host, runs onCreate without saved
 * state and returns the built layout. onCreate follows the parent's steps using the host as
 * context, so no content view is set.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * @description 分时图PageActivity
 *
 */

public class DetailLinePageActivity extends DetailLineActivity
{
	protected Activity myContainerActivity;

	public View init(Activity activity)
	{
		myContainerActivity = activity;
		// The host must be stored before this call, because onCreate passes it as the context.
		onCreate(null);
		return detailLineLayout;
	}
	
	public void onCreate(Bundle savedInstanceState){
		onCreateParent(savedInstanceState);
		
		saveContext(myContainerActivity);
		initData();
		createDetailView(myContainerActivity);
		registerToDataSource(myContainerActivity);
	}
	
}
