/*
 * Static helpers for formatting trade figures. Money and prices arrive in hundredths and are
 * scaled by 0.01 into two-decimal values. Price colours come from comparing a price with a
 * contract's last settlement price or a quote's last close price. `toBigMode` writes an amount in
 * Chinese uppercase financial numerals with yuan, jiao and fen units.
 */
package com.cyveno.android.ssefc2.trade.ui;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class TradeUIHelper {
	
	/**
	 * Builds both operands from `Double.toString`, so BigDecimal works on the short decimal text
	 * and not the binary expansion. For example, 123456.0 gives "1234.56" and 5 gives "0.05".
	 */
	public static String formatFund(double fund) {
		BigDecimal b1 = new BigDecimal(Double.toString(fund));
		BigDecimal b2 = new BigDecimal(Double.toString(0.01));
        return b1.multiply(b2).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }
	
	public static double formatPrice(double price) {
		// Scales hundredths to units and rounds to two places through text, e.g. 1999 becomes
		// 19.99; the format always uses a dot as decimal separator.
		return Double.parseDouble(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(price * 0.01));
	}

	/**
	 * Same scaling and rounding as `formatPrice`.
	 */
	public static double formatPriceStep(double price) {
		return Double.parseDouble(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(price * 0.01));
	}
	
	/**
	 * Scans every contract, and the last one with a matching id decides the colour. The settlement
	 * price is stored in hundredths, but `price` is in units. For example, settlement 2000 means
	 * 20.00, so a price of 20.5 gives `up_price`. With no match the result is `fair_price`.
	 */
	public static int getPriceColor(String contract_id, double price) {
		Vector<FutureTradeContract> Cs = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
		int color = R.color.fair_price;
		for(int i = 0; i < Cs.size(); i++) {
			FutureTradeContract c = Cs.get(i);
			if(c.getContractId().equals(contract_id)) {
				if(c.getLastSettlePrice() * 0.01 > price)
					color = R.color.down_price;
				else if(c.getLastSettlePrice() * 0.01 < price)
					color = R.color.up_price;
				else
					color = R.color.fair_price;
			}
		}
		return color;
	}
	
	/**
	 * Here both values are compared in the same unit, with no 0.01 scaling.
	 */
	public static int getPriceColor2(String contract_id, double price) {
		Vector<FutureTradeContract> Cs = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
		int color = R.color.fair_price;
		for(int i = 0; i < Cs.size(); i++) {
			FutureTradeContract c = Cs.get(i);
			if(c.getContractId().equals(contract_id)) {
				if(c.getLastSettlePrice() > price)
					color = R.color.down_price;
				else if(c.getLastSettlePrice() < price)
					color = R.color.up_price;
				else
					color = R.color.fair_price;
			}
		}
		return color;
	}

	/**
	 * Uses the price board's raw quote list, cast element by element to `Quote`. The last close
	 * price is scaled by 0.01 before comparing.
	 */
	public static int getPriceColor3(String contract_id, double price){
		List Cs = FQApp.instance.getPriceBoard().getQuoteList();
		int color = R.color.fair_price;
		for(int i = 0; i < Cs.size(); i++) {
			Quote c = (Quote) Cs.get(i);
			if(c.getContractID().equals(contract_id)) {
				if(c.getLastClosePrice() * 0.01 > price)
					color = R.color.down_price;
				else if(c.getLastClosePrice() * 0.01 < price)
					color = R.color.up_price;
				else
					color = R.color.fair_price;
			}
		}
		return color;
	}
	
	public static int getPriceRatioColor(double ratio) {
		if(ratio > 0)
			return R.color.up_price;
		else if(ratio < 0)
			return R.color.down_price;
		else
			return R.color.fair_price;
	}
	
	/**
	 * The amount times 100 gives a whole-fen string. The last two digits are jiao and fen, and the
	 * rest is yuan, limited to 8 digits. For example, 1005.30 gives "100530", which yields "1005"
	 * and "30", producing 壹仟零伍元叁角零分.
	 */
	public static String toBigMode(double d)
	{
		char[] c = {'零','壹','贰','叁','肆','伍','陆','柒','捌','玖'};
		String[] dw1 = {"","拾","佰","仟"};
		String[] dw2 = {"", "万", "亿", "万亿"};
		Double dd = new BigDecimal(Double.toString(d)).multiply(new BigDecimal(Double.toString(100d))).doubleValue();
		System.out.println(dd);
		String s = new BigDecimal(dd).toString();
		System.out.println(s);
		StringBuilder sb = new StringBuilder();
		StringBuilder sb1 = new StringBuilder();
		if (s.length() > 2) {
			int index = s.length() - 2;
			String t1 = s.substring(0, index);
			String t2 = s.substring(index);
			if (t1.length() > 8)
				return "金额太大，请输入1亿以内金额！";
			char[] t1c = t1.toCharArray();
			int tt = 0;
			for(int i = 0; i< t1c.length; i++) {
				// `x` is the digit's place inside its four-digit group (0 is units, 3 is
				// thousands); `xx` picks the group suffix 万/亿.
				int x = (t1c.length - i - 1) % 4;
				int xx = (t1c.length - i - 1) / 4;
				// Runs of zeros are counted, and a single 零 is written before the next non-zero
				// digit unless that digit opens a group.
				if(t1c[i] == '0') {
					tt++;
				} else {
					if(tt != 0) {
						if(x != 3)
							sb.append("零");
						tt = 0;
					}
					sb.append(c[t1c[i] - 48]);
					sb.append(dw1[x]);
				}
				// The group suffix is skipped when the last four digits were all zero. For
				// example, "10000000" gives 壹仟万, with no trailing suffix on the empty low group.
				if(x == 0 && tt < 4)
					sb.append(dw2[xx]);
			}
			sb.append("元");
			if(t2.equals("00"))
				sb1.append("整");
			else {
				if(t2.startsWith("0")){
					sb1.append("零").append(c[t2.charAt(1)-48]).append("分");
				} else{
					sb1.append(c[t2.charAt(0)-48]).append("角");
					sb1.append(c[t2.charAt(1)-48]).append("分");
				}
			}
		} else {
			// Amounts under one yuan. For example, 0.05 gives "5" and becomes 零元伍分, while 0 gives
			// 零元零角.
			sb.append("零元");
			if(s.equals("0")){
				sb1.append("零角");
			}else{
				if(s.length() == 1){
					sb1.append(c[s.charAt(0)-48]).append("分");
				}else{
					sb1.append(c[s.charAt(0)-48]).append("角");
					sb1.append(c[s.charAt(1)-48]).append("分");
				}
			}
		}
		return sb.append(sb1).toString();
	}
}
