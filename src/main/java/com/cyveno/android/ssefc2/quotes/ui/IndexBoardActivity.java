/*
 * Builds the index board's quote list. It takes the app's contracts, keeps only index contracts,
 * and pairs each one with a quote from the price board, labelled with an index region and the
 * contract name as brand. When an index contract has no quote, it builds a flat placeholder quote
 * from the contract's primary price. The finished list is stored back on the price board through
 * setValidIndexQuoteList. The back key returns the parent TabHost to its first tab, and no options
 * menu is shown.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.BrandAndLevel;
import com.cyveno.android.ssefc2.quotes.model.Contract;
import com.cyveno.android.ssefc2.quotes.model.IndexContract;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.quotes.model.QuoteHelper;
import com.cyveno.android.ssefc2.quotes.model.Region;

import java.util.Date;

/**
 * 指数列表
 */
public class IndexBoardActivity extends PriceBoardActivity {

	/**
	 * 重载：不设置列表更新通知
	 */
	@Override
	protected void setBlockChangeListener() {
		// 不作任何处理
	}
	
	/**
	 * 设置排序方式
	 */
	@Override
	synchronized protected void setDefaultSortMode() {
		//注意顺序
		TextView priceBoardName = ((TextView)findViewById(R.id.priceboardnameview));
		priceBoardName.setText(getResources().getString(R.string.index_boardname));
		priceBoardName.setClickable(false);
		((TextView)findViewById(R.id.to_trade)).setVisibility(View.GONE);
		
		nameColumnMode = CM_NAME;
		quoteList = app.getPriceBoard().getQuoteList();
		contractList = app.getContracts();
		// theQuoteList is rebuilt from scratch on each call, so clearing it first keeps repeated
		// sort-mode calls from piling up duplicate entries.
		if (!theQuoteList.isEmpty()) {
			theQuoteList.clear();
		}
		
		for (Contract contract:contractList) {
			  // Only IndexContract instances get a row; every other contract in the app's list is
			  // skipped.
			  if (contract instanceof IndexContract) {
				String contractID = contract.getContractID();
				Quote quotetemp = null;
				// 只取第一条匹配的行情
				for (Quote quote:quoteList) {
					if (quote.getContractID().equals(contractID)) {
						// Region and brand are set on the object returned by QuoteHelper.clone,
						// not on the entry in the price board's quote list.
						quotetemp = QuoteHelper.clone(quote);

						Region r = new Region();
						r.setName("指数:");//设置指数
						quotetemp.setRegion(r);
						
						BrandAndLevel bl = new BrandAndLevel();
						bl.setName(contract.getContractName());//设置品牌
						quotetemp.setBrandAndLevel(bl);
						Log.e("quote", "指数："+quotetemp.toString());
						theQuoteList.add(quotetemp);
						// Stop at the first quote whose contract ID matches, so each index gets at
						// most one row even if the quote list holds several.
						break;
					}
				}
				// 没有行情时以初始价格生成一条
				if(quoteList.size()>0&&quotetemp==null){
					Quote quotetempNULL = new Quote();
					Region r = new Region();
					r.setName("指数:");//设置指数
					quotetempNULL.setRegion(r);
					
					BrandAndLevel bl = new BrandAndLevel();
					bl.setName(contract.getContractName());//设置品牌
					quotetempNULL.setBrandAndLevel(bl);
					quotetempNULL.setDateTime(new Date());
					quotetempNULL.setContractID(contract.getContractID());
					quotetempNULL.setCurVolume(0);
					// The primary price is cast to int. High, low, average and last close all copy
					// that value, and volume is 0, so the row shows a flat, untraded price.
					quotetempNULL.setNewPrice((int)contract.getPrimaryPrice());
					quotetempNULL.setHighPrice(quotetempNULL.getNewPrice());
					quotetempNULL.setLowPrice(quotetempNULL.getNewPrice());
					quotetempNULL.setAveragePrice(quotetempNULL.getNewPrice());
					quotetempNULL.setLastClosePrice(quotetempNULL.getNewPrice());
					Log.e("quote", "指数null："+quotetempNULL.toString());
					theQuoteList.add(quotetempNULL);
				}
			}
		}
		// Publish the rebuilt list so the price board can look up index quotes.
		app.getPriceBoard().setValidIndexQuoteList(theQuoteList);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is displayed for this board.
		return false;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu selection is reported as handled without doing anything.
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key press (repeat count 0) is intercepted. Instead of closing, it
		// switches the parent's TabHost to tab 0, so this activity must be hosted inside a tab
		// activity whose parent view has android.R.id.tabhost.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			TabHost tabhost = (TabHost)this.getParent().findViewById(android.R.id.tabhost);
			tabhost.setCurrentTab(0);
			
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
