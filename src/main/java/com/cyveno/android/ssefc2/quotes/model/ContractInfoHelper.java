/*
 * Keeps contract settings in one static list, answers lookups by contract ID, and classifies the
 * current server time against the trading session. The list is filled by init or by
 * parseTradeObjectConfig, which must run before most getters because they iterate the list
 * directly. Each getter first takes the value of the first entry when that entry's ID is default,
 * then replaces it with an exact ID match. getinWhichDatePeriod combines the refresh lead time
 * from this list with market times from the application object.
 */
package com.cyveno.android.ssefc2.quotes.model;

import android.os.Environment;
import android.util.Log;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.utils.DateUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;

public class ContractInfoHelper {
	/**
	 * Shared by all lookups, and replaced as a whole by init or by each parse.
	 */
	private static ArrayList<ContractInfo> contractInfoList = null;
	
	private ContractInfoHelper() {
		
	}
	
	/**
	 * 获取涨跌幅限制
	 * @param id
	 */
	public static int getFluctuationLimit(String id) {
		// Stays 0 when there is neither a leading default entry nor a match. A default entry
		// anywhere other than index 0 is treated like any other ID.
		int result = 0;
		if(contractInfoList != null && contractInfoList.size() > 0){
			if(contractInfoList.get(0).getId().equals("default")){
				result = contractInfoList.get(0).getFluctuationLimit();
			}
		}
		
		for (ContractInfo contractInfo : contractInfoList) {
			if(contractInfo.getId().equals(id)){
				result = contractInfo.getFluctuationLimit();
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * 获取渲染小数点后有几位
	 * @param id
	 */
	public static int getMoneyPrecision(String id) {
		int result = 0;
		if(contractInfoList != null && contractInfoList.size() > 0){
			if(contractInfoList.get(0).getId().equals("default")){
				result = contractInfoList.get(0).getMoneyPrecision();
			}
		}
		
		for (ContractInfo contractInfo : contractInfoList) {
			if(contractInfo.getId().equals(id)){
				result = contractInfo.getMoneyPrecision();
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * 获取货币单位
	 * @param id
	 */
	public static int getMoneyUnit(String id) {
		// Falls back to 1 rather than 0. This getter also skips the loop when no list is loaded,
		// so it returns 1 before initialization.
		int result = 1;
		if(contractInfoList != null && contractInfoList.size() > 0){
			if(contractInfoList.get(0).getId().equals("default")){
				result = contractInfoList.get(0).getMoneyUnit();
			}
		}
		
		if(contractInfoList != null)
		for (ContractInfo contractInfo : contractInfoList) {
			if(contractInfo.getId().equals(id)){
				result = contractInfo.getMoneyUnit();
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Stores the caller's list itself, so later changes to that list affect lookups.
	 */
	public static void init(ArrayList<ContractInfo> contractInfoList) {
		ContractInfoHelper.contractInfoList = contractInfoList;
	}
	

	/**
	 * 在哪个时间段
	 * timeType   1 未到刷新时间  ,       2 到了刷新时间  但开盘时间未到
	 * timeType：3 已开盘  ,    4 是休市日
	 * @param id
	 */
	public static int getinWhichDatePeriod(String id){
		
		Market market = FQApp.instance.getMarket();
		
		String LastTradingDay = DateUtil.getDate(market.getLastTradingDay());//上一个交易日
		Log.e("TAG", "lastTradingDay="+LastTradingDay);
		String CurTradingDay = DateUtil.getDate(market.getCurTradingDay());//当前交易日
		Log.e("TAG", "curTradingDay="+CurTradingDay);
		String beginTime = DateUtil.getTime(market.getBeginTime()[0]);//当天第一个开盘时间
		Log.e("TAG", "beginTime="+beginTime);

		String beginTime_str = CurTradingDay + " " + beginTime;
		Log.e("TAG", "beginTime_str="+beginTime_str);
		Date date_beginTime_str = DateUtil.StringToDate(beginTime_str, "yyyy-MM-dd HH:mm:ss");
		
		//刷新时间 
		int timeToRefreshPriceboardInterval = ContractInfoHelper.gettimeToRefresh(id)*60;
		Log.e("TAG", "timeToRefresh="+ContractInfoHelper.gettimeToRefresh(id));
		Log.e("TAG", "timeToRefreshPriceboardInterval="+timeToRefreshPriceboardInterval);
		// The lead time is configured in minutes and converted to seconds above. With a first
		// opening time of 09:15:00 and 30 minutes, the refresh point is 08:45:00.
		String ToRefreshPriceboard_str = DateUtil.addSecond(beginTime_str, -timeToRefreshPriceboardInterval);
		Log.e("TAG", "ToRefreshPriceboard_str="+ToRefreshPriceboard_str);
		
		Date date_ToRefreshPriceboard = DateUtil.StringToDate(ToRefreshPriceboard_str, "yyyy-MM-dd HH:mm:ss");
		
		long serverTime = FQApp.instance.getServerTime();//当前时刻
		// Server time is held in seconds, so it is scaled to milliseconds for Date.
		Date date_ServerTime = new Date(serverTime*1000);
		Log.e("TAG", "date_ServerTime="+DateUtil.DateToString(date_ServerTime , "yyyy-MM-dd HH:mm:ss"));
		
		int timeType =0;
		
		//上一个交易日与当前交易日相同  则为休市日  不用更新
		
		if(DateUtil.StringToDate(LastTradingDay).getTime() == DateUtil.StringToDate(CurTradingDay).getTime()){
			// A closed day is detected before any clock comparison, so it gives 4 whatever the
			// server time is.
			timeType = 4;
		}else{
			//未到刷新时间
			if(date_ServerTime.getTime() < date_ToRefreshPriceboard.getTime()){
				timeType = 1;
			}else if(date_ServerTime.getTime() > date_beginTime_str.getTime() ){//已开盘
				
				timeType = 3;
			}
			else{
				// Type 2 covers the span from the refresh point up to and including the opening
				// time, because type 1 needs strictly earlier and type 3 strictly later. With the
				// times above, both 09:00:00 and exactly 09:15:00 give 2.
				timeType = 2;
			}
		}
		
		
		
		
		Log.e("TAG", "which="+timeType);
		return timeType;
		
	}
	
	
	/**
	 * 获取刷新时间
	 * @param id
	 */
	public static int gettimeToRefresh(String id) {
		int result = 0;
		
		if(contractInfoList != null && contractInfoList.size() > 0){
			if(contractInfoList.get(0).getId().equals("default")){
				result = contractInfoList.get(0).getTimeToRefreshPriceBoard();
			}
		}
		
		for (ContractInfo contractInfo : contractInfoList) {
			if(contractInfo.getId().equals(id)){
				result = contractInfo.getTimeToRefreshPriceBoard();
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * 解析交易对象配置文件
	 */
		public static void parseTradeObjectConfig() throws Exception {
			// Reads a fixed-width text file named TradeObjectConfig.log in the external storage
			// root, using the platform default charset.
			File file = new File(Environment.getExternalStorageDirectory() + File.separator + "TradeObjectConfig.log");
			
			InputStreamReader inputReader = new InputStreamReader(new FileInputStream(file));
			BufferedReader bf = new BufferedReader(inputReader);
			// The list is replaced before reading. If reading fails part-way, lookups see only the
			// records read so far, and the exception is rethrown.
			contractInfoList = new ArrayList<ContractInfo>();
			try {
				char[] itemBuf = new char[1290];
	    		while (true) {
	    			// Each record is a 30-character ID followed by seven 8-character fields. The
	    			// first, second and fifth are only logged; the third is money unit, the fourth
	    			// precision, the sixth refresh minutes and the seventh fluctuation limit.
	    			if(bf.read(itemBuf, 0, 30)==-1) break;
	    			String id = new String(itemBuf,0,30).trim();
	    			Log.e("TAG", "id=="+new String(itemBuf,0,30).trim());
	    			bf.read(itemBuf, 0, 8);
	    			Log.e("TAG", "(itemBuf,0,8)=="+new String(itemBuf,0,8).trim());
	    			bf.read(itemBuf, 0, 8);
	    			Log.e("TAG", "(itemBuf,0,8)=="+new String(itemBuf,0,8).trim());
	    			bf.read(itemBuf, 0, 8);
	    			String MoneyUnit = new String(itemBuf,0,8).trim();
	    			Log.e("TAG", "(itemBuf,0,8)=="+new String(itemBuf,0,8).trim());
	    			bf.read(itemBuf, 0, 8);
	    			String MoneyPrecision = new String(itemBuf,0,8).trim();
	    			Log.e("TAG", "(itemBuf,0,8)=="+new String(itemBuf,0,8).trim());
	    			bf.read(itemBuf, 0, 8);
	    			Log.e("TAG", "(itemBuf,0,8)=="+new String(itemBuf,0,8).trim());
	    			bf.read(itemBuf, 0, 8);
	    			String timeToRefreshPriceboard = new String(itemBuf,0,8).trim();
	    			Log.e("TAG", "(itemBuf,0,8)=="+new String(itemBuf,0,8).trim());
	    			bf.read(itemBuf, 0, 8);
	    			String fluctuationLimit = new String(itemBuf,0,8).trim();
	    			Log.e("TAG", "(itemBuf,0,8)=="+new String(itemBuf,0,8).trim());
	    			// Integer.parseInt throws on an empty or non-numeric field, which ends parsing
	    			// through the catch below.
	    			ContractInfo mContractInfo = new ContractInfo(id,Integer.parseInt(MoneyUnit),Integer.parseInt(MoneyPrecision),Integer.parseInt(fluctuationLimit),Integer.parseInt(timeToRefreshPriceboard));
	    			contractInfoList.add(mContractInfo);
				}
	    		bf.close();
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			} finally {
				if (bf!=null) bf.close();
			}
			
		}
	
}
