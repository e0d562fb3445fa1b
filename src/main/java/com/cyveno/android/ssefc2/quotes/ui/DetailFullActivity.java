/*
 * Shows a contract's detail screen: a title row with three tab buttons over one of three content
 * views (DetailFullView, DetailListView, DetailStatisticView). It reads the current trade entity
 * and market from FQApp, registers for real-time messages and current-entity changes, and
 * refreshes the views when they arrive. onCreate runs onCreateParent, saveContext, initData,
 * createDetailFullView and registerToDataSource in that order. DetailFullPageActivity reuses the
 * same steps with a container activity as context, so the layout can be embedded elsewhere.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.agent.CurrentTradeEntityListener;
import com.cyveno.android.ssefc2.quotes.agent.IRealTimeDataListener;
import com.cyveno.android.ssefc2.quotes.model.Contract;
import com.cyveno.android.ssefc2.quotes.model.Market;
import com.cyveno.android.ssefc2.quotes.model.Message;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.quotes.model.TradeEntity;

import java.util.Vector;

public class DetailFullActivity extends Activity implements IRealTimeDataListener, CurrentTradeEntityListener {

	protected LinearLayout detailFullLayout;
	
	private Market market;
	private TradeEntity currentTradeEntity;
	
	private DetailFullView detailFullView;
	private DetailListView detailListView;
	private DetailStatisticView detailStatisticView;
	/**
	 * Records which of the three index constants the tab handlers picked last.
	 */
	private int currentViewIndex = 0;
	
	/**
	 * The activity that owns the views and reaches the application: this activity itself, or the
	 * container when embedded.
	 */
	Context context;
	
	static final int DetailFullViewIndex = 0;
	static final int DetailListViewIndex = 1;
	/**
	 * These values name tabs for currentViewIndex; DetailListViewIndex (1) also serves as the
	 * content slot in detailFullLayout.
	 */
	static final int DetailStatisticViewIndex = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		onCreateParent(savedInstanceState);
		saveContext(this);
		initData();
		createDetailFullView(this);
		// Registration comes last because onMessage and onCurrentTradeEntity call into the views
		// built just before it.
		registerToDataSource(this);
	}
	
	/**
	 * super.onCreate runs for a non-null bundle or when the activity is attached to the
	 * application. DetailFullPageActivity passes null so that it is never created as a real activity.
	 */
	protected void onCreateParent(Bundle bundle) {
		if (bundle != null || getApplication() != null) {
			super.onCreate(bundle);
		}
	}
	
	protected void saveContext(Activity container) {
		this.context = container;
	}
	
	/**
	 * Reads through context rather than this, so an embedded instance, which is never attached
	 * itself, still reaches FQApp.
	 */
	protected void initData() {
		currentTradeEntity = ((FQApp) ((Activity)context).getApplication()).getCurrentTradeEntity();
		market = ((FQApp) ((Activity)context).getApplication()).getMarket();
	}
	
	protected void registerToDataSource(Activity attachedActivity) {
		FQApp app = (FQApp) attachedActivity.getApplication();
		app.addRealTimeDataListener(this);
		app.addCurrentTradeEntityListener(this);
	}
	
	/**
	 * Counterpart of registerToDataSource; removes this instance from both FQApp listener lists.
	 */
	protected void unregisterFromDataSource(Activity attachedActivity) {
		FQApp app = (FQApp) attachedActivity.getApplication();
		app.removeRealTimeDataListener(this);
		app.removeCurrentTradeEntityListener(this);
	}
	
	protected void createDetailFullView(Context context) {
		detailFullLayout = new LinearLayout(context);
		detailFullLayout.setOrientation(LinearLayout.VERTICAL);

		TableRow detaiFulltTitleView = (TableRow) LayoutInflater.from(context).inflate(R.layout.detailfulltitle, null);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		detailListView = new DetailListView(context);
		detailStatisticView = new DetailStatisticView(context);
		// DetailFullView casts the context it gets to IDetailFullViewDocument, so the context
		// passed here must implement that interface.
		detailFullView = new DetailFullView(context);
        
		// The title row sits at index 0 and the tab handlers swap the content view at index 1.
		detailFullLayout.addView(detailFullView, 0, layoutParams);
		detailFullLayout.addView(detaiFulltTitleView, 0);
        
		// Only the stand-alone activity installs the layout; an embedded instance returns it from
		// init for the container to place.
		if (context == this) {
			this.setContentView(detailFullLayout);
		}

		final DetailFullButtonView synthesize = (DetailFullButtonView) detaiFulltTitleView.findViewById(R.id.synthesize);
		final DetailFullButtonView particulars = (DetailFullButtonView) detaiFulltTitleView.findViewById(R.id.particulars);
		final DetailFullButtonView statistics = (DetailFullButtonView) detaiFulltTitleView.findViewById(R.id.statistics);

		// Status 1 with light text marks the selected tab, and status 0 with grey text marks the
		// others; the first tab starts selected to match the view added above.
		synthesize.setStatus(1);
		synthesize.setTextColor(0xFFFAF9F8);
		synthesize.postInvalidate();
		
		synthesize.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((DetailFullButtonView) v).setStatus(1);
				((DetailFullButtonView) v).setTextColor(0xFFFAF9F8);
				v.postInvalidate();
				particulars.setStatus(0);
				particulars.setTextColor(0xFFA3A3A3);
				particulars.postInvalidate();
				statistics.setStatus(0);
				statistics.setTextColor(0xFFA3A3A3);
				statistics.postInvalidate();
				// Each tab handler swaps the view in slot 1 for its own and re-adds it with
				// wrap-content height, while the first view was added with fill-parent height.
				// Pressing the active tab removes and re-adds the same view.
				detailFullLayout.removeViewAt(DetailListViewIndex);
				currentViewIndex = DetailFullViewIndex;
				detailFullLayout.addView(detailFullView, DetailListViewIndex, new LinearLayout.LayoutParams(
		                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		});

		particulars.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((DetailFullButtonView) v).setStatus(1);
				((DetailFullButtonView) v).setTextColor(0xFFFAF9F8);
				v.postInvalidate();
				synthesize.setStatus(0);
				synthesize.setTextColor(0xFFA3A3A3);
				synthesize.postInvalidate();
				statistics.setStatus(0);
				statistics.setTextColor(0xFFA3A3A3);
				statistics.postInvalidate();
				detailFullLayout.removeViewAt(DetailListViewIndex);
				currentViewIndex = DetailListViewIndex;
				detailFullLayout.addView(detailListView, DetailListViewIndex, new LinearLayout.LayoutParams(
		                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		});
		
		statistics.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((DetailFullButtonView) v).setStatus(1);
				((DetailFullButtonView) v).setTextColor(0xFFFAF9F8);
				v.postInvalidate();
				synthesize.setStatus(0);
				synthesize.setTextColor(0xFFA3A3A3);
				synthesize.postInvalidate();
				particulars.setStatus(0);
				particulars.setTextColor(0xFFA3A3A3);
				particulars.postInvalidate();
				detailFullLayout.removeViewAt(DetailListViewIndex);
				currentViewIndex = DetailStatisticViewIndex;
				detailFullLayout.addView(detailStatisticView, DetailListViewIndex, new LinearLayout.LayoutParams(
		                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		});
	}
	
	
	/**************************************************************
	 * 以下实现接口
	 **************************************************************/

	@Override
	public void onMessage(Message msg) {
		if (msg instanceof Quote) {
			// A quote refreshes the list view and schedules a chart redraw; postInvalidate may be
			// called from any thread.
			detailListView.onDataChanged();
			detailFullView.postInvalidate();
		} else if (msg.getMessageHeader() != null
				&& msg.getMessageHeader().getCommandID() == 20481) {
			// For a message whose header has command ID 20481, the old entity's quote list is
			// emptied before the entity and market are fetched again from FQApp.
			currentTradeEntity.getQuoteList().clear();
			initData();
		}
	}

	@Override
	public void onRealTimeDataError(String error) {
	}

	/**
	 * These getters forward to whichever trade entity is current, so their results change when
	 * onCurrentTradeEntity or initData replaces it.
	 */
	public Contract getContract() {
		return currentTradeEntity.getContract();
	}

	public int[] getBuyPrice() {
		return currentTradeEntity.getBuyPrice();
	}

	public int[] getSellPrice() {
		return currentTradeEntity.getSellPrice();
	}

	public int[] getBuyVolume() {
		return currentTradeEntity.getBuyVolume();
	}

	public int[] getSellVolume() {
		return currentTradeEntity.getSellVolume();
	}

	/** CurrentTradeEntityListener Implementation Start **/

	@Override
	public void onChangeContract(String contractID) {
	}

	@Override
	public void onCurrentTradeEntity(TradeEntity tradeEntity) {
		// Later getter calls and redraws read the new entity, and both views are refreshed at
		// once.
		this.currentTradeEntity = tradeEntity;
		detailListView.onDataChanged();
		detailFullView.postInvalidate();
	}

	/** CurrentTradeEntityListener Implementation end **/

	public Vector<Quote> getQuoteList() {
		return currentTradeEntity.getQuoteList();
	}
}
