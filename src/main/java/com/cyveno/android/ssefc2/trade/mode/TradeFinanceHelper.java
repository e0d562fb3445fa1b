/*
 * Provides static helpers for trade figures. add, sub, mul, div and divRem convert doubles to
 * BigDecimal, compute, and convert back. The date methods use fixed patterns. The format methods
 * divide or round a price and render it with a DecimalFormat pattern from getFormatPattern,
 * showing zero results as "-". Decimal places come from getMoneyPrecision, which, like
 * getTrans_Cft, refetches the contract list from the FutureTradeData singleton into the shared
 * static contractInfoList on every call and scans it for a matching contract id.
 */
package com.cyveno.android.ssefc2.trade.mode;

import com.cyveno.android.ssefc2.quotes.model.ContractInfoHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class TradeFinanceHelper {

	/**
	 * Overwritten by every getMoneyPrecision or getTrans_Cft call, so it holds whatever list the
	 * most recent call fetched.
	 */
	private static Vector<FutureTradeContract> contractInfoList=null;

	/**
	 * 加法
	 * @param m1
	 * @param m2
	 * @return
	 */
	public static double add(double m1, double m2) {
		BigDecimal b1 = new BigDecimal(m1);
		BigDecimal b2 = new BigDecimal(m2);
		return b1.add(b2).doubleValue();
	}
	/**
	 * 日期型转字符型
	 * yyyy-MM-dd
	 */
	public static String dateToString(long dateMillis){
		
		 SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
	     return formater.format(new Date(dateMillis));
	}
	
	/**
	 * 除法
	 * @param m1
	 * @param m2
	 * @param scale 保留位数
	 * @return
	 */
	public static double div(double m1 , double m2  , int scale) {
		// 除数为0且不保留小数时，对被除数四舍五入取整
		if(m2==0&&scale==0){
			 
			// Example: 2.6 leaves a fraction of 0.6, which is at least 0.5, so 3.0 is returned;
			// 2.4 returns 2.0.
			double key = 0.5; 
			double fraction = m1 % 1; 
			if (fraction < key) {
				return m1 - fraction;
			} else {
				return m1 - fraction + 1;
			}  
		}else{
			// Divides with HALF_UP to scale places, so 12345 over 100 at scale 2 gives 123.45. A
			// zero divisor with scale above 0 makes BigDecimal.divide throw ArithmeticException.
			BigDecimal b1 = new BigDecimal(m1);
			BigDecimal b2 = new BigDecimal(m2);
			 return b1.divide(b2,scale,BigDecimal.ROUND_HALF_UP).doubleValue();	
		}

	}
	
	/**
	 * 取余 
	 */
	public static double divRem(double m1,double m2,int scale){
		BigDecimal b1 = new BigDecimal(m1);
		BigDecimal b2 = new BigDecimal(m2);
		// Only the remainder is kept, and it takes m1's sign: 7 and 3 give 1.0, while -7 and 3
		// give -1.0.
		BigDecimal[] b3 = b1.divideAndRemainder(b2);
		return b3[1].doubleValue();
	}
	 
	/**
	 *  格式化小数点后有几位数字
	 *  商品代码,double 值
	 *  contractNo 为空，不处理
	 */
	public static double formatDecimalPrice(String contractNo, double d) {
		// Rounds half up to the contract's decimal places, so 3.456 with precision 2 gives 3.46.
		if(contractNo!=null){
				int precision = getMoneyPrecision(contractNo);//小数点后有几位数字，默认没有
				BigDecimal b2 = new BigDecimal(d);
				b2 = b2.setScale(precision,BigDecimal.ROUND_HALF_UP);
				 return b2.doubleValue();
		}else{
			return d;
		}
	}
	
	/**
	 * 得到格式化后的值
	 * price 除以 minimum 后按 precision 位小数格式化，为0时返回"-"
	 */
	public static  String formatPrice(double price ,int precision,int minimum){
		DecimalFormat df = new DecimalFormat(
				getFormatPattern(precision));
		// Example: price 12345, precision 2 and minimum 100 divide to 123.45, which formats as
		// 123.45 under ##0.00. A price of 0 formats as 0.00 and is shown as -.
		String  f  =df.format(div(price, minimum,precision));

		if(f.equals("")|| f.equals("0")||  f.equals("0.0")||f.equals("0.00")){
			f="-";
		}

		return  f;
	}
	
	 
	/**
	 *  
	 *  除以最小单位，按小数点位数处理过之后的数   
	 */
	public static String formatPrice(String contractNo,String marketID,double price) {
	DecimalFormat df ;
	// Without a contract number the raw double is returned as text, such as 12.0, with no unit
	// division.
	if(contractNo==null)
		return price+"";

	String  f  ;
	int minimum = ContractInfoHelper.getMoneyUnit(marketID);
	int precision = getMoneyPrecision(contractNo);//小数点后有几位数字，默认没有
	df= new DecimalFormat(	getFormatPattern(precision));
	if(df.format(div(price, minimum,precision)).equals("")|| df.format(div(price, minimum,precision)).equals("0")||  df.format(div(price, minimum,precision)).equals("0.0")||df.format(div(price, minimum,precision)).equals("0.00")){
		f="-";
	}else{
		f  =df.format(div(price, minimum,precision));
	}
	return  f;
	}
	/**
	 *  格式化显示后数据 
	 */	
	public static String formatPriceRate(String contractNo,double  price){
		DecimalFormat df ;
		String f;
		if(contractNo==null){
			return price+"";
		}else{
			// 商品代码,double 值
			ContractInfoHelper.getMoneyUnit(contractNo);
			int precision = getMoneyPrecision(contractNo);//小数点后有几位数字，默认没有
			df = new DecimalFormat(getFormatPattern(precision));
			
			if(df.format(price).equals("")|| df.format(price).equals("0")||  df.format(price).equals("0.0")||df.format(price).equals("0.00")){
				f="-";
			}else{
				f  =df.format(price);
			}

			return  f;
			
		}
	}
	/**
	 * 按小数位数生成格式化模式
	 * @param precision
	 * @return
	 */
	public static  String getFormatPattern(int precision) {
		// Precision 0 or less gives ##0, and precision 2 gives ##0.00, which always prints exactly
		// two decimals.
		String pattern="##0";
		int i=0;
		if(precision>0){
			pattern+=".";
		}
		while(i++<precision){
			pattern+="0";
		}
		return pattern;	
	}

	/***
	 * 商品代码
	 * 保留位数
	 * @return
	 */
	public static int getMoneyPrecision(String contractId){
		// Stays 0 decimals when the list is null or no contract id matches; the first match ends
		// the scan.
		int RETURN_VALUE=0;
		contractInfoList=FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
		if(contractInfoList!=null)
		 for(FutureTradeContract tmp :contractInfoList){//判断某位小数点是否有数就可以，不要判断是否等于0
			 
			 
			 System.out.println("1111********************分分钟钟："+tmp.getMinDiffPrice());
			 if(tmp.getContractId().equals(contractId)){
				 
			        // Decimal places follow the contract's minimum price step: 5 gives 2, 50 gives
			        // 1, 55 gives 2, 200 gives 0, 150 gives 1 and 105 gives 2. A step of 0 or less
			        // falls to the last branch.
			        if(tmp.getMinDiffPrice()>0&&tmp.getMinDiffPrice()<10){
			        	RETURN_VALUE = 2;
			        }else if(tmp.getMinDiffPrice()>=10&&tmp.getMinDiffPrice()<100){
			        	if(tmp.getMinDiffPrice()%10==0){
			        		RETURN_VALUE = 1;
			        	}else{
			        		RETURN_VALUE = 2;
			        	}
			        }else{
			        	if(tmp.getMinDiffPrice()%100==0){
			        		RETURN_VALUE = 0;
			        	}else if(tmp.getMinDiffPrice()%10==0){
			        		RETURN_VALUE = 1;
			        	}else{
			        		RETURN_VALUE = 2;
			        	}
			      }
			        break;
			 }
		 }
		 System.out.println("3333********************分分钟钟："+RETURN_VALUE);
		 
		return  RETURN_VALUE;
	}
	
	

	public static int getTrans_Cft(String contract_no) {
		contractInfoList=FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
		int trans_cft =1;
		// A leading entry with id default supplies the fallback, and a matching contract overrides
		// it; with neither, the result is 1.
		if(contractInfoList!=null && contractInfoList.size()>0 && contractInfoList.get(0).getContractId().equals("default")){
			trans_cft =(int) contractInfoList.get(0).getTrans_Cft();
		}
		
		// A null list skips the lookup and keeps the default.
		if(contractInfoList!=null)
		for(FutureTradeContract tmp :contractInfoList){
			 if(tmp.getContractId().equals(contract_no)){
				 trans_cft =(int) tmp.getTrans_Cft();
			        break;
			 }
			 
		 }
		return trans_cft;
	}
	
	/***
	 * 乘法
	 * @param m1
	 * @param m2
	 * @return
	 */
	 public static double mul(double m1, double m2) {
	        BigDecimal b1 = new BigDecimal(m1);
	        BigDecimal b2 = new BigDecimal(m2);
	        double value =  b1.multiply(b2).doubleValue();
	        // Rounds the product to a whole number with ##0, which uses DecimalFormat's default
	        // half-even rounding, then parses it back: 7.5 becomes 8, but 2.5 becomes 2.
	        DecimalFormat df = new DecimalFormat(getFormatPattern(0));
	        String d = df.format(value);
	        return Double.parseDouble(d);
	        }
	
	/**
	 * 字符型转日期型
	 * yyyy-MM-dd HH:mm:ss
	 */
	public static Date stringToDate(String dateStr){
		// With a ParsePosition, parse returns null on failure instead of throwing, and it ignores
		// text after a valid prefix.
		ParsePosition pos = new ParsePosition(0);
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    return formater.parse(dateStr, pos);
	}
	
	/**
	 * 减法
	 * @param m1
	 * @param m2
	 * @return
	 */
	public static double sub(double m1, double m2) {
		BigDecimal b1 = new BigDecimal(m1);
		BigDecimal b2 = new BigDecimal(m2);
		return b1.subtract(b2).doubleValue();
	}
}
