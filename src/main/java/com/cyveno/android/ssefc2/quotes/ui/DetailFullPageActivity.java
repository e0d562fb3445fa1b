/*
 * Builds the detail screen for embedding in another activity: init stores the container, runs
 * onCreate with a null bundle and returns the built layout. The container serves as context and as
 * listener registrant.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class DetailFullPageActivity extends DetailFullActivity {
	
	protected Activity myContainerActivity;
	
	public View init(Activity container) {
		this.myContainerActivity = container;
		onCreate(null);
		return detailFullLayout;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		onCreateParent(savedInstanceState);
		saveContext(myContainerActivity);
		initData();
		createDetailFullView(myContainerActivity);
		registerToDataSource(myContainerActivity);
	}
}
