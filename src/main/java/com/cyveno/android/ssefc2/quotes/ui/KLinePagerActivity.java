/*
 * Lets the K-line page be embedded in a container activity. init stores the container and runs
 * onCreate with null state, using the container as context, and returns the built layout.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class KLinePagerActivity extends KLineActivity {
	
	protected Activity myContainerActivity; 
	
	public View init(Activity context)
	{
		// This must be set before onCreate, which uses it as the context for everything.
		myContainerActivity = context; 
		onCreate(null);
		
		return detailLineLayout;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		onCreateParent(savedInstanceState);
		saveContext(myContainerActivity);
		initData();
		createDetailKLineView(myContainerActivity);
		registerToDataSource(myContainerActivity);
	}
}
