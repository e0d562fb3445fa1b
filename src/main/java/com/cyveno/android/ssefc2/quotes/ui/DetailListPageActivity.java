package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Embeds the detail list inside a container activity: that activity becomes the context, and the
 * view is handed back instead of being set as content.
 */
public class DetailListPageActivity extends DetailListActivity {

	protected Activity myContainerActivity;

	public View init(final Activity myContainerActivity) {
		// Must be set before onCreate, which reads it as the context.
		this.myContainerActivity = myContainerActivity;
		// This context always becomes the parent activity which could be used
		// to construct
		// other in window views.
		onCreate(null);
		return detailListLayout;
	}

	@Override
	public void onCreate(Bundle myContainerActivity)
	{
		onCreateParent(myContainerActivity);
		saveContext(this.myContainerActivity);	//从这里传入真正的Context， 不同于其父亲的传入自己
		initData();
		createDetailListView(this.myContainerActivity);
		registerToDataSource(this.myContainerActivity);
	}
}
