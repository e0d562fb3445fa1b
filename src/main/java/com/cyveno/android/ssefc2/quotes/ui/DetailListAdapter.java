package com.cyveno.android.ssefc2.quotes.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.ContractInfoHelper;
import com.cyveno.android.ssefc2.quotes.model.FinanceHelper;
import com.cyveno.android.ssefc2.quotes.model.Quote;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Binds quotes to rows that show time, price, volume and action type. The newest quote is shown
 * first.
 */
public class DetailListAdapter extends ArrayAdapter<Quote> {
	/**
	 * The low bits of actionType: bit 0x01 NICE, 0x02 buy, 0x04 sell. OPEN is 0x08, COVER 0x10,
	 * and TURNOVER is their sum 0x18, so both bits set means turnover.
	 */
	public static final int NICE_ACTION = 0x01;
	public static final int UNKNOWN = 0x00;
	public static final int BUY_ACTION = 0x01 << 1;
	public static final int SELL_ACTION = 0x01 << 2;
	public static final int OPEN_CONTRACT = 0x01 << 3;// 多头开仓，空头开仓
	//对冲换手
	public static final int TURNOVER_CONTRACT = OPEN_CONTRACT
			+ (OPEN_CONTRACT << 1);
	public static final int COVER_CONTRACT = 2 * OPEN_CONTRACT;// 平多，平空
	/** the resource indicator */
	private int resource;
	private Context context;
	/** the inflater used to create new views */
	private LayoutInflater inflater;

	private Quote quote;
	private DateFormat dateFormat;

	// METHODS
	/**
	 * create a DetailListAdapter
	 * 
	 * @param myContext
	 *            a Context
	 * @param myresource
	 *            the layout resource of a list item
	 * @param myquoteList
	 *            the quotes to show
	 */
	public DetailListAdapter(Context myContext, int myresource, ArrayList<Quote> myquoteList) {
		super(myContext, myresource, myquoteList);
		resource = myresource;
		this.context = myContext;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dateFormat = new SimpleDateFormat("HH:mm:ss");
	}

	/**
	 * Integer division drops the fraction: price 12345 with unit 100 gives "123". Any price below
	 * one unit shows "-".
	 */
	private String formatPrice(String contractID, int price) {
		int unit = ContractInfoHelper.getMoneyUnit(contractID);
		int intPartOfPrice = price / unit;
		if (intPartOfPrice != 0) {
			return Integer.toString(price / unit);
		} else {
			return "-";
		}
	}

	/**
	 * 封装获得 换手类型 的方法，双开，双平，换手
	 */
	private String getActionTypeString(int actionType) {
		// Masks with 0x18: 0x08 gives open, 0x10 cover, 0x18 turnover. With neither bit set the
		// result is "-".
		if ((actionType & TURNOVER_CONTRACT) == OPEN_CONTRACT) {
			return "双开";
		} else if ((actionType & TURNOVER_CONTRACT) == COVER_CONTRACT) {
			return "双平";
		} else if ((actionType & TURNOVER_CONTRACT) == TURNOVER_CONTRACT) {
			return "换手";
		}
		return "-";
	}

	/**
	 * 根据 最新价和上一收盘价 计算价格的颜色，涨，跌，平
	 */
	private int getPriceColor(int newPrice, int lastClosePrice) {
		// A zero new price, or one equal to the last close, gets the unchanged color.
		if (newPrice != 0 && newPrice != lastClosePrice) {
			if (newPrice > lastClosePrice) {
				return context.getResources().getColor(R.color.COLOR_PRICE_UP);
			} else {
				return context.getResources()
						.getColor(R.color.COLOR_PRICE_DOWN);
			}
		}
		return context.getResources().getColor(R.color.COLOR_PRICE_UNCHANGE);
	}

	/**
	 * 根据ActionType 判断交易类型的颜色，买，卖，不涨不跌
	 */
	private int getTypeColor(int actionType) {
		// The mask 0x07 includes the NICE bit, so buy or sell with NICE set (0x03 or 0x05) falls
		// through to the unchanged color.
		if ((actionType & 0x07) == BUY_ACTION) {
			return context.getResources().getColor(R.color.COLOR_PRICE_UP);
		} else if ((actionType & 0x07) == SELL_ACTION) {
			return context.getResources().getColor(R.color.COLOR_PRICE_DOWN);
		}
		return context.getResources().getColor(R.color.COLOR_PRICE_UNCHANGE);
	}

	/**
	 * convert the object in a position to a view and update all the UI accodingly
	 * 
	 * @param position
	 *            the positon of the object
	 * @param convertView
	 *            a view which could be the former view of that position
	 * @param parent
	 *            which view the convertView belongs to
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < getCount()) {
			if (convertView == null) {
				convertView = inflater.inflate(resource, null);
			}

			// Quote object
			quote = getItem(getCount() - position - 1); //逆序显示

			TextView time = (TextView) convertView.findViewById(R.id.Time);
			TextView price = (TextView) convertView.findViewById(R.id.Price);
			TextView number = (TextView) convertView.findViewById(R.id.Number);
			TextView actionType = (TextView) convertView.findViewById(R.id.actionType);

			time.setText(dateFormat.format(quote.getDateTime()));			//时间部分显示
			price.setTextColor(getPriceColor(quote.getNewPrice(),			//价格部分显示
					quote.getLastClosePrice()));
			price.setText(FinanceHelper.formatPrice(						//将实际价格转化位合约精度价格的显示
					quote.getContractID(), quote.getNewPrice()));
			number.setText(String.valueOf(quote.getCurVolume()));			//成交量显示
			actionType.setTextColor(getTypeColor(quote.getActionType()));	//交易类型颜色判断
			actionType.setText(getActionTypeString(quote.getActionType()));	//交易类型：双开，双平，换手

			// The tag holds the display position, not the index into the list.
			convertView.setTag(Integer.valueOf(position));
		}
		return convertView;
	}
}
