/*
 * Shows the current trade contract as "ID name" between left and right arrow buttons inside a bar
 * inflated from a layout. Tapping the title opens or closes a popup list of contracts from the
 * price board's active list. Picking one from the list, or stepping with an arrow, changes the
 * app's current trade entity and updates the title. The context must be an Activity whose
 * application is FQApp.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.Contract;
import com.cyveno.android.ssefc2.quotes.model.Quote;

import java.util.List;

public class SwitcherText extends LinearLayout{
	private Activity myContext = null;
	private String[] mPopupWindowItems;// 弹窗的条目
	private PopupWindow mPopupWindow;
	private View mPopView;// 弹窗显示view
	private ListView mPopDisplay;// 弹窗listview
	private FQApp app = null;
	private TextView titleTextSwitcher = null;//显示内容
	private ImageButton leftButton = null;//向左切换按钮
	private ImageButton rightButton = null;//向右切换按钮
	TextView switchTextView=null;
	LayoutInflater inflater;
	private View view;
	
	
	public SwitcherText(Context context){
		super(context);
		myContext = (Activity) context;
		app = (FQApp)myContext.getApplication();
		final Display display = myContext.getWindowManager().getDefaultDisplay(); 
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		// Attaching to this view means the findViewById calls below search the inflated bar.
		view=inflater.inflate(R.layout.contract_combo_title, this,true);
		//弹出的显示
		mPopView = LayoutInflater.from(context).inflate(R.layout.home_popupwindow, null);
		//弹出的列表
		mPopDisplay = (ListView) mPopView.findViewById(R.id.home_popupwindow_display);
		
		//标题
		switchTextView=(TextView)findViewById(R.id.flpper_title);
		titleTextSwitcher = (TextView)findViewById(R.id.flpper_text);
		titleTextSwitcher.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				// 弹窗item赋值
				mPopupWindowItems = initData();
				PopupWindowAdapter adapter = new PopupWindowAdapter();
				mPopDisplay.setAdapter(adapter);

				// 首次点击时创建弹窗
				if (mPopupWindow == null) {
					// Created lazily, because the bar's width is only known after layout. The
					// popup is two-thirds of the bar wide, half the display tall, and focusable.
					mPopupWindow = new PopupWindow(mPopView,
							view.getWidth() * 2 / 3, display
							.getHeight() / 2, true);
					mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
				}

				if(mPopupWindow.isShowing()){
					mPopupWindow.dismiss();
				}
				else{
					// An x offset of one sixth centres the popup: for a 600-pixel bar it is 400
					// wide at offset 100, which leaves 100 on each side.
					mPopupWindow.showAsDropDown(view, view.getWidth()/6, 0);
				}
			}
		});
		// 弹窗item点击事件
		mPopDisplay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View view, int position,
									long id) {
				mPopupWindow.dismiss();
				titleTextSwitcher.setText(mPopupWindowItems[position]);//修改标题					

				//修改当前合约
				app.changeCurrentTradeEntity(mPopupWindowItems[position].split(" ")[0]);
			}
		});
		// 初始化设置标题内容
		if(app.getCurrentTradeEntity() != null && app.getCurrentTradeEntity().getContract()!=null){
			titleTextSwitcher.setText(app.getCurrentTradeEntity().getContract().getContractID() +" "+ app.getCurrentTradeEntity().getContract().getContractName());
		}
		else {
			titleTextSwitcher.setText("");
		}
		leftButton = (ImageButton)findViewById(R.id.button_left_arrow);
		leftButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view){
				// An empty result means the current entity did not change, so the title is left as
				// it is.
				String result = app.changeCurrentTradeEntityToPrevious();
				if(!result.equals("")){
					titleTextSwitcher.setText(app.getCurrentTradeEntity().getContract().getContractID()+" "+app.getCurrentTradeEntity().getContract().getContractName() );
				}
			}
		});
		rightButton = (ImageButton)findViewById(R.id.button_right_arrow);
		rightButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view){
				String result = app.changeCurrentTradeEntityToNext();
				if(!result.equals("")){
					titleTextSwitcher.setText(app.getCurrentTradeEntity().getContract().getContractID()+" "+app.getCurrentTradeEntity().getContract().getContractName() );
				}
			}
		});
	}
	
	// 装载弹窗item信息
	private String[] initData() {
		List<Quote> validQuoteList = null;
		if(app.getPriceBoard().getCurrentValidListType() == 0){
			validQuoteList = app.getPriceBoard().getValidQuoteList();				
		}
		else if(app.getPriceBoard().getCurrentValidListType() == 1){
			validQuoteList = app.getPriceBoard().getValidIndexQuoteList();
		}
		else if(app.getPriceBoard().getCurrentValidListType() == 2){
			validQuoteList = app.getPriceBoard().getValidContinueQuoteList();
		}
		else if(app.getPriceBoard().getCurrentValidListType() == 3){
			validQuoteList = app.getPriceBoard().getValidZiXuanQuoteList();
		}
		String[] strings = new String[validQuoteList.size()];
		for(int i=0;i<validQuoteList.size();i++){
			for(Contract contract:app.getContracts()){
				if(validQuoteList.get(i).getContractID().equals(contract.getContractID()))
				{
					strings[i] = validQuoteList.get(i).getContractID()+" "+contract.getContractName();
					break;
				}
			}
		}
		return strings;
	}

	/**
	 * Changes only the displayed text; the app's current trade entity is left as it is.
	 */
	public void ChangeTitleText(String titleString){
		titleTextSwitcher.setText(titleString);
	}
	
	private class PopupWindowAdapter extends  BaseAdapter{

		@Override
		public int getCount() {
			return mPopupWindowItems.length;
		}

		@Override
		public Object getItem(int position) {
			return mPopupWindowItems[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			
			// Reuses the row view and its cached TextView, so the lookup runs only when a row is
			// first inflated.
			if (convertView == null) {
				convertView = LayoutInflater.from(myContext).inflate(R.layout.home_popupwindow_item, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.home_popupwindow_item_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.name.setText(mPopupWindowItems[position]);
			
			return convertView;
		}
		
		class ViewHolder {
			TextView name;
		}
		
	}
	
}
