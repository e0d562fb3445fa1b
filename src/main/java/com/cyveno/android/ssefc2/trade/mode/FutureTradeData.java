/*
 * Keeps one process-wide store of the trading data loaded for the current user. It holds
 * contracts, pushed contracts, base contracts, orders, funds, bulletins, settlement results and
 * similar lists. Most members are getters that hand out the live collection, so callers fill and
 * read it in place, and setters that replace the stored reference. The lookup methods scan
 * futureTradeContractPushList by contract id or goods name. Two of them then join that list to
 * futureTradeContractBaseList through the goods code. clearInfo empties the collections it names
 * in place, and setJsMatchList sorts its input newest trade day first before storing it.
 */
package com.cyveno.android.ssefc2.trade.mode;

import com.cyveno.android.ssefc2.quotes.model.FutureTradeIdentCode;
import com.cyveno.android.ssefc2.quotes.model.TradeOutFund;
import com.cyveno.android.ssefc2.trade.agent.LoginMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/** 手机端用户数据操作类 */
public class FutureTradeData {

	/**
	 * Created lazily by getFutureTradeDataInstance. Because it is static, every caller of that
	 * method shares the same collections until the process ends.
	 */
	private static FutureTradeData futureTradeDataInstance;

	public static final int DECIMAL_PLACE = 2;// 显示百分比，两位小数

	public static final int FUND_DECIMAL_PLACE = 2;// 资金保留两位小数

	/**
	 * Declared as a double, so multiples of this step computed by repeated addition carry binary
	 * floating-point rounding.
	 */
	public static final double PRICE_UNIT = 0.01;// 买卖价格显示单位

	// 交易用户
	private FutureTradeUser futureTradeUser = FutureTradeUser.getTradeUserInstance();

	/**
	 * Vector synchronizes each single call, but a sequence of calls, such as a size-then-get loop,
	 * is not atomic as a whole.
	 */
	private Vector<FutureTradeContract> futureTradeContractList = new Vector<FutureTradeContract>();// 现货合约列表

	private Vector<FutureTradeClient> futureTradeClientList = new Vector<FutureTradeClient>();// 交易帐号列表

	private Vector<String> futureTradeBulletinContent = new Vector<String>();// 公告

	private FutureTradeFund futureTradeFund = new FutureTradeFund();// 资金

	// 当前委托
	private Vector<FutureTradeOrder> futureTradeOrderList = new Vector<FutureTradeOrder>();

	// 查询申报号码
	private Vector<FutureTradeIdentCode> futureTradeIdentCodeList = new Vector<FutureTradeIdentCode>();

	// 查询成交
	private Vector<FutureTradeTransaction> futureTradeTransactionList = new Vector<FutureTradeTransaction>();

	/**
	 * The field has the same name as its element type. In expression context, such as the
	 * assignment in setResult_list, the name resolves to this field.
	 */
	List<Result_list> Result_list = new ArrayList<Result_list>();

	// 查询预订货合约
	private Vector<FutureTradeBooking> futureTradeBookingList = new Vector<FutureTradeBooking>();

	// 撤消委托
	private Vector<FutureTradeCancelOrder> cancelOrderList = new Vector<FutureTradeCancelOrder>();

	/**
	 * Maps a string key to the detail rows for a booking. Entries are dropped one at a time
	 * through removeFromFutureTradeBookingDetailMap or all at once by clearInfo.
	 */
	private HashMap<String, Vector<FutureTradeBookingDetail>> FutureTradeBookingDetailMap = new HashMap<String, Vector<FutureTradeBookingDetail>>();

	/**
	 * The push list is the only source scanned by the contract-id and goods-name lookups below.
	 * Those lookups find nothing until a caller fills it or installs a list with
	 * setFutureTradeContractPushList.
	 */
	Vector<FutureTradeContractPush> futureTradeContractPushList = new Vector<FutureTradeContractPush>();// 推送的合约

	Vector<FutureTradeContractBase> futureTradeContractBaseList = new Vector<FutureTradeContractBase>();// 基准合约列表

	Vector<FutureTradeInvoice> futureTradeInvoiceList = new Vector<FutureTradeInvoice>();// 发票

	// 委托交收
	private Vector<TradeWeiJS> futureTradeWeiJSList = new Vector<TradeWeiJS>();

	// 现货合约信息
	Vector<FutureTradeXianHuo> futureTradeXianHuoList = new Vector<FutureTradeXianHuo>();

	// 查询成交
	Vector<FutureTradeMatch> futureTradeMatchList = new Vector<FutureTradeMatch>();

	// 现货保障赎回申请合约
	Vector<FutureTradeXianHuo> futureTradeXHBZRedeemApplyList = new Vector<FutureTradeXianHuo>();

	// 现货保障赎回查询合约
	Vector<FutureTradeXianHuo> futureTradeXHBZRedeemApply = new Vector<FutureTradeXianHuo>();

	// 现货保障赎回解除合约
	Vector<FutureTradeXianHuo> futureTradeXHBZUnwindingList = new Vector<FutureTradeXianHuo>();

	// 现货保障可赎回查询合约
	Vector<FutureTradeXianHuo> futureTradeXHBZUnwindingQueryList = new Vector<FutureTradeXianHuo>();

	List<String> goodsNameList = new ArrayList<String>();// 所需要的商品文字数据

	/**
	 * Read per key through getGoodsNNameList. HashMap.get returns null for a key that was never
	 * put, so callers receive null rather than an empty list.
	 */
	HashMap<String, List<String>> contractNNameMap = new HashMap<String, List<String>>();

	/**
	 * Read per key through getWareHouseNameList, with the same null result for an absent key.
	 */
	HashMap<String, List<String>> contractWareHouseMap = new HashMap<String, List<String>>();

	/** 结算相关 */
	public List<TradeJSmatchEntity> jsMatchList; // 盘中结算结果数据

	/**
	 * Starts as null and stays null until setZhongjianshangContractList runs, so
	 * getZhongjianshangContractList can return null.
	 */
	List<TradeJSSBZhongjianshangContract> contractList; // 商贸中间商的现货保证金确认

	/**
	 * Also starts as null; getJsList returns null until setJsList has been called.
	 */
	List<ZiZhuCSG> jsList;

	/**
	 * Public and without accessor methods, so other code reads and writes it directly on the
	 * shared instance.
	 */
	public LoginMessage loginMsg; // 登录成功后的推送数据

	private Vector<FutureTradeReceipts> futureTradeReceiptsList = new Vector<FutureTradeReceipts>();

	// 回购查询、回收凭证 保存用户帐号信息
	private FutureTradeLoginAccout futureTradeLoginAccout = new FutureTradeLoginAccout();

	private Vector<FutureTradeJsQuery> futureTradeJsQueryList = new Vector<FutureTradeJsQuery>();

	// 添加退货过户的集合
	private Vector<TradeTHGH> TradeTHGHList = new Vector<TradeTHGH>();

	private Vector<TradeOutFund> tradeOutFundList = new Vector<TradeOutFund>();

	private Vector<CheckFullStopAutoMaticInfo> futureCheckFullStopAutoMaticInfoList = new Vector<CheckFullStopAutoMaticInfo>();

	private Vector<CheckFullStopInfo> futureCheckFullStopInfoList = new Vector<CheckFullStopInfo>();

	private Vector<CheckFullStopParasInfo> futureCheckFullStopParasInfoList = new Vector<CheckFullStopParasInfo>();

	private Vector<ConditonOrderInfo> futureConditonOrderInfoList = new Vector<ConditonOrderInfo>();

	/**
	 * Private, so the only way to obtain an instance is getFutureTradeDataInstance.
	 */
	private FutureTradeData() {

	}

	/** 单例使用 */
	public static synchronized FutureTradeData getFutureTradeDataInstance() {
		// The method is synchronized, so two threads cannot both see null here and create two
		// separate instances.
		if (futureTradeDataInstance == null) {
			futureTradeDataInstance = new FutureTradeData();
		}
		return futureTradeDataInstance;
	}

	/** 清除用户获取的数据 */
	public void clearInfo() {
		// Tests the static reference, not this. The constructor is private and only the factory
		// creates an instance, so the test passes whenever the method is reached through that
		// instance.
		if (futureTradeDataInstance != null) {
			// Empties each collection in place rather than replacing it. Any reference a caller
			// obtained earlier from a getter also becomes empty. Fields not listed here keep their
			// contents, for example futureTradeFund, the match, order-ident, transaction and
			// receipt lists, and the settlement lists.
			futureTradeContractList.clear();
			futureTradeClientList.clear();
			futureTradeBulletinContent.clear();
			futureTradeOrderList.clear();
			futureTradeBookingList.clear();
			cancelOrderList.clear();
			FutureTradeBookingDetailMap.clear();
			futureTradeContractPushList.clear();
			futureTradeContractBaseList.clear();
			futureTradeInvoiceList.clear();
			futureTradeXianHuoList.clear();
			futureTradeXHBZRedeemApplyList.clear();
			futureTradeXHBZRedeemApply.clear();

		}

	}

	// 移除预订货合约的附加信息
	public void removeFromFutureTradeBookingDetailMap(String key) {
		// Removing a key that is not present leaves the map unchanged and does not fail.
		FutureTradeBookingDetailMap.remove(key);
	}

	/**
	 * Returns the stored Vector itself, so changes made by the caller affect the shared data
	 * directly.
	 */
	public Vector<FutureTradeCancelOrder> getCancelOrderList() {
		return cancelOrderList;
	}

	public HashMap<String, List<String>> getContractNNameMap() {
		return contractNNameMap;
	}

	public HashMap<String, List<String>> getContractWareHouseMap() {
		return contractWareHouseMap;
	}

	public Vector<CheckFullStopAutoMaticInfo> getFutureCheckFullStopAutoMaticInfoList() {
		return futureCheckFullStopAutoMaticInfoList;
	}

	public Vector<CheckFullStopInfo> getFutureCheckFullStopInfoList() {
		return futureCheckFullStopInfoList;
	}

	public Vector<CheckFullStopParasInfo> getFutureCheckFullStopParasInfoList() {
		return futureCheckFullStopParasInfoList;
	}

	public Vector<ConditonOrderInfo> getFutureConditonOrderInfoList() {
		return futureConditonOrderInfoList;
	}

	// 获得与该合约同一商品的基准合约代码列表
	public List<HashMap<String, String>> getFutureTradeBenchmarkContractPushByContractId(String contractId) {

		// Each result entry is a one-key map whose key is "title", giving a list of rows that each
		// carry a single value.
		List<HashMap<String, String>> mainDataList = new ArrayList<HashMap<String, String>>();

		HashMap<String, String> map;

		// Stays at its initial value when no pushed contract matches; the base-list scan is then
		// skipped and an empty list is returned.
		String goodsCode = "";

		// 获得该合约的商品代码
		for (int i = 0; i < futureTradeContractPushList.size(); i++) {

			// Only the first pushed contract with this id is used. A null contractId makes equals
			// false for each entry, so the result is empty.
			if (futureTradeContractPushList.get(i).getContractId().equals(contractId)) {
				goodsCode = futureTradeContractPushList.get(i).getGoodsId();
				break;
			}

		}

		// 获取相同商品代码的基准合约代码列表
		if (!goodsCode.equals("")) {
			// 获得该合约对应的基准合约

			for (int j = 0; j < futureTradeContractBaseList.size(); j++) {

				// Example: if pushed contract A1 has goods id G, and base contracts B1 and B2 have
				// goods_class_id G, the result is [{title=B1},{title=B2}]. The order follows the
				// base list, and duplicate ids are kept.
				if (futureTradeContractBaseList.get(j).getGoods_class_id().equals(goodsCode)) {

					map = new HashMap<String, String>();
					// Only the base contract id is copied into the row; no other base-contract
					// field is exposed here.
					map.put("title", futureTradeContractBaseList.get(j).getContract_id());

					mainDataList.add(map);

				}

			}

		}

		return mainDataList;
	}

	// 根据商品名称获得合约列表

	public List<HashMap<String, String>> getFutureTradeBenchmarkContractPushByGoodsName(String goodsName) {
		// Works like the lookup by contract id, but finds the goods code through the first pushed
		// contract whose goods name equals goodsName.
		List<HashMap<String, String>> mainDataList = new ArrayList<HashMap<String, String>>();

		HashMap<String, String> map;

		String goodsCode = "";

		// 获得该合约的商品代码
		for (int i = 0; i < futureTradeContractPushList.size(); i++) {

			// If several pushed contracts share a goods name, only the first one's goods id
			// decides which base contracts are returned.
			if (futureTradeContractPushList.get(i).getGoodsName().equals(goodsName)) {
				goodsCode = futureTradeContractPushList.get(i).getGoodsId();
				break;
			}

		}

		// 获取相同商品代码的基准合约代码列表
		if (!goodsCode.equals("")) {
			// 获得该合约对应的基准合约

			for (int j = 0; j < futureTradeContractBaseList.size(); j++) {

				if (futureTradeContractBaseList.get(j).getGoods_class_id().equals(goodsCode)) {

					map = new HashMap<String, String>();
					map.put("title", futureTradeContractBaseList.get(j).getContract_id());

					mainDataList.add(map);

				}

			}

		}

		return mainDataList;
	}

	public HashMap<String, Vector<FutureTradeBookingDetail>> getFutureTradeBookingDetailMap() {
		return FutureTradeBookingDetailMap;
	}

	public Vector<FutureTradeBooking> getFutureTradeBookingList() {
		return futureTradeBookingList;
	}

	public Vector<String> getFutureTradeBulletinContent() {
		return futureTradeBulletinContent;
	}

	public Vector<FutureTradeClient> getFutureTradeClientList() {
		return futureTradeClientList;
	}

	// 获取合约列表对应的基准合约
	public Vector<FutureTradeContractBase> getFutureTradeContractBaseList() {
		return futureTradeContractBaseList;
	}

	public Vector<FutureTradeContract> getFutureTradeContractList() {
		return futureTradeContractList;
	}

	public Vector<FutureTradeContractPush> getFutureTradeContractPushList() {
		return futureTradeContractPushList;
	}

	// 获得实体类
	public FutureTradeFund getFutureTradeFund() {
		return futureTradeFund;
	}

	public Vector<FutureTradeIdentCode> getFutureTradeIdentCodeList() {
		return futureTradeIdentCodeList;
	}

	public Vector<FutureTradeInvoice> getFutureTradeInvoiceList() {
		return futureTradeInvoiceList;
	}

	public Vector<FutureTradeJsQuery> getFutureTradeJsQueryList() {
		return futureTradeJsQueryList;
	}

	public FutureTradeLoginAccout getFutureTradeLoginAccout() {
		return futureTradeLoginAccout;
	}

	public Vector<FutureTradeMatch> getFutureTradeMatchList() {
		return futureTradeMatchList;
	}

	public Vector<FutureTradeOrder> getFutureTradeOrderList() {
		return futureTradeOrderList;
	}

	public Vector<FutureTradeReceipts> getFutureTradeReceiptsList() {
		return futureTradeReceiptsList;
	}

	public Vector<FutureTradeTransaction> getFutureTradeTransactionList() {
		return futureTradeTransactionList;
	}

	public FutureTradeUser getFutureTradeUser() {
		return futureTradeUser;
	}

	public Vector<TradeWeiJS> getFutureTradeWeiJSList() {
		return futureTradeWeiJSList;
	}

	public Vector<FutureTradeXianHuo> getFutureTradeXHBZRedeemApply() {
		return futureTradeXHBZRedeemApply;
	}

	public Vector<FutureTradeXianHuo> getFutureTradeXHBZRedeemApplyList() {
		return futureTradeXHBZRedeemApplyList;
	}

	public Vector<FutureTradeXianHuo> getFutureTradeXHBZUnwindingList() {
		return futureTradeXHBZUnwindingList;
	}

	public Vector<FutureTradeXianHuo> getFutureTradeXHBZUnwindingQueryList() {
		return futureTradeXHBZUnwindingQueryList;
	}

	public Vector<FutureTradeXianHuo> getFutureTradeXianHuoList() {
		return futureTradeXianHuoList;
	}

	public List<String> getGoodsNNameList(String key) {
		return contractNNameMap.get(key);
	}

	public List<String> getGoodsNameList() {
		return goodsNameList;
	}

	// 通过合约代码获得goodsName、goodsNName与仓库名称

	public String[] getInforByContractId(String contractId) {
		// Slot 0 receives getGoodsName, slot 1 getGoodsNName and slot 2 getWareHouseName of the
		// first matching pushed contract. If nothing matches, the array is still returned, with
		// all three slots null.
		String[] mStrings = new String[3];

		for (int i = 0; i < futureTradeContractPushList.size(); i++) {

			if (futureTradeContractPushList.get(i).getContractId().equals(contractId)) {

				mStrings[0] = futureTradeContractPushList.get(i).getGoodsName();
				mStrings[1] = futureTradeContractPushList.get(i).getGoodsNName();
				mStrings[2] = futureTradeContractPushList.get(i).getWareHouseName();
				break;
			}

		}

		return mStrings;
	}

	public List<ZiZhuCSG> getJsList() {
		return jsList;
	}

	public List<TradeJSmatchEntity> getJsMatchList() {
		return jsMatchList;
	}

	public List<Result_list> getResult_list() {
		return Result_list;
	}

	// 通过合约代码得到详细信息
	public FutureTradeContractPush getTradeContractPushByContractId(String contractId) {
		// Returns null when no pushed contract has this id, so callers must check before
		// dereferencing.
		FutureTradeContractPush mFutureTradeContractPush = null;
		for (int i = 0; i < futureTradeContractPushList.size(); i++) {

			if (futureTradeContractPushList.get(i).getContractId().equals(contractId)) {

				mFutureTradeContractPush = futureTradeContractPushList.get(i);
				break;
			}

		}

		return mFutureTradeContractPush;
	}

	public Vector<TradeOutFund> getTradeOutFundList() {
		return tradeOutFundList;
	}

	public Vector<TradeTHGH> getTradeTHGHList() {
		return TradeTHGHList;
	}

	/**
	 * Returns null rather than an empty list when the key has no entry in contractWareHouseMap.
	 */
	public List<String> getWareHouseNameList(String key) {
		return contractWareHouseMap.get(key);
	}

	public List<TradeJSSBZhongjianshangContract> getZhongjianshangContractList() {
		return contractList;
	}

	/**
	 * Setters replace the stored reference. Vectors handed out earlier by the matching getter are
	 * no longer the stored data, and later clearInfo calls act on the new object.
	 */
	public void setCancelOrderList(Vector<FutureTradeCancelOrder> cancelOrderList) {
		this.cancelOrderList = cancelOrderList;
	}

	public void setContractNNameMap(HashMap<String, List<String>> contractNNameMap) {
		this.contractNNameMap = contractNNameMap;
	}

	public void setContractWareHouseMap(HashMap<String, List<String>> contractWareHouseMap) {
		this.contractWareHouseMap = contractWareHouseMap;
	}

	public void setFutureCheckFullStopAutoMaticInfoList(
			Vector<CheckFullStopAutoMaticInfo> futureCheckFullStopAutoMaticInfoList) {
		this.futureCheckFullStopAutoMaticInfoList = futureCheckFullStopAutoMaticInfoList;
	}

	public void setFutureCheckFullStopInfoList(Vector<CheckFullStopInfo> futureCheckFullStopInfoList) {
		this.futureCheckFullStopInfoList = futureCheckFullStopInfoList;
	}

	public void setFutureCheckFullStopParasInfoList(Vector<CheckFullStopParasInfo> futureCheckFullStopParasInfoList) {
		this.futureCheckFullStopParasInfoList = futureCheckFullStopParasInfoList;
	}

	public void setFutureConditonOrderInfoList(Vector<ConditonOrderInfo> futureConditonOrderInfoList) {
		this.futureConditonOrderInfoList = futureConditonOrderInfoList;
	}

	public void setFutureTradeBookingDetailMap(HashMap<String, Vector<FutureTradeBookingDetail>> futureTradeBookingDetailMap) {
		// The field name differs in case from the parameter, so this plain assignment targets the
		// field without this.
		FutureTradeBookingDetailMap = futureTradeBookingDetailMap;
	}

	public void setFutureTradeBookingList(Vector<FutureTradeBooking> futureTradeBookingList) {
		this.futureTradeBookingList = futureTradeBookingList;
	}

	public void setFutureTradeBulletinContent(Vector<String> futureTradeBulletinContent) {

		this.futureTradeBulletinContent = futureTradeBulletinContent;
	}

	// 设置交易帐号

	public void setFutureTradeClientList(Vector<FutureTradeClient> futureTradeClientList) {
		this.futureTradeClientList = futureTradeClientList;
	}

	public void setFutureTradeContractBaseList(Vector<FutureTradeContractBase> futureTradeContractBaseList) {
		this.futureTradeContractBaseList = futureTradeContractBaseList;
	}

	public void setFutureTradeContractList(Vector<FutureTradeContract> futureTradeContractList) {
		this.futureTradeContractList = futureTradeContractList;
	}

	public void setFutureTradeContractPushList(Vector<FutureTradeContractPush> futureTradeContractPushList) {
		this.futureTradeContractPushList = futureTradeContractPushList;
	}

	public void setFutureTradeFund(FutureTradeFund futureTradeFund) {
		this.futureTradeFund = futureTradeFund;
	}

	public void setFutureTradeIdentCodeList(Vector<FutureTradeIdentCode> futureTradeIdentCodeList) {
		this.futureTradeIdentCodeList = futureTradeIdentCodeList;
	}

	public void setFutureTradeInvoiceList(Vector<FutureTradeInvoice> futureTradeInvoiceList) {
		this.futureTradeInvoiceList = futureTradeInvoiceList;
	}

	public void setFutureTradeJsQueryList(Vector<FutureTradeJsQuery> futureTradeJsQueryList) {
		this.futureTradeJsQueryList = futureTradeJsQueryList;
	}

	public void setFutureTradeLoginAccout(FutureTradeLoginAccout futureTradeLoginAccout) {
		this.futureTradeLoginAccout = futureTradeLoginAccout;
	}

	public void setFutureTradeMatchList(Vector<FutureTradeMatch> futureTradeMatchList) {
		this.futureTradeMatchList = futureTradeMatchList;
	}

	public void setFutureTradeOrderList(Vector<FutureTradeOrder> futureTradeOrderList) {
		this.futureTradeOrderList = futureTradeOrderList;
	}

	public void setFutureTradeReceiptsList(Vector<FutureTradeReceipts> futureTradeReceiptsList) {
		this.futureTradeReceiptsList = futureTradeReceiptsList;
	}

	public void setFutureTradeTransactionList(Vector<FutureTradeTransaction> futureTradeTransactionList) {
		this.futureTradeTransactionList = futureTradeTransactionList;
	}

	public void setFutureTradeUser(FutureTradeUser futureTradeUser) {

		this.futureTradeUser = futureTradeUser;
	}

	public void setFutureTradeWeiJSList(Vector<TradeWeiJS> futureTradeWeiJSList) {
		this.futureTradeWeiJSList = futureTradeWeiJSList;
	}

	public void setFutureTradeXHBZRedeemApply(Vector<FutureTradeXianHuo> futureTradeXHBZRedeemApply) {
		this.futureTradeXHBZRedeemApply = futureTradeXHBZRedeemApply;
	}

	public void setFutureTradeXHBZRedeemApplyList(Vector<FutureTradeXianHuo> futureTradeXHBZRedeemApplyList) {
		this.futureTradeXHBZRedeemApplyList = futureTradeXHBZRedeemApplyList;
	}

	public void setFutureTradeXHBZUnwindingList(Vector<FutureTradeXianHuo> futureTradeXHBZUnwindingList) {
		this.futureTradeXHBZUnwindingList = futureTradeXHBZUnwindingList;
	}

	public void setFutureTradeXHBZUnwindingQueryList(Vector<FutureTradeXianHuo> futureTradeXHBZUnwindingQueryList) {
		this.futureTradeXHBZUnwindingQueryList = futureTradeXHBZUnwindingQueryList;
	}

	public void setFutureTradeXianHuoList(Vector<FutureTradeXianHuo> futureTradeXianHuoList) {
		this.futureTradeXianHuoList = futureTradeXianHuoList;
	}

	public void setGoodsNameList(List<String> goodsNameList) {
		this.goodsNameList = goodsNameList;
	}

	public void setJsList(List<ZiZhuCSG> jsList) {
		this.jsList = jsList;
	}

	// 按交易日倒序排列后保存
	public void setJsMatchList(List<TradeJSmatchEntity> jsMatchList) {

		// Sorts the caller's list in place before storing it, so the caller also sees the new
		// order. A null argument fails inside Collections.sort.
		Collections.sort(jsMatchList, new Comparator<TradeJSmatchEntity>() {
			@Override
			public int compare(TradeJSmatchEntity lhs, TradeJSmatchEntity rhs) {
				int result = 0;
				// Each comparison builds its own SimpleDateFormat. That class keeps parse state,
				// so a new instance per call avoids sharing one formatter between comparisons.
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");

				try {
					
					// The operands are reversed, so order is descending. If lhs has the earlier
					// trade_day, rhs compared to lhs is positive and lhs sorts after rhs, putting
					// the newest day first. A trade_day without the time part does not match the
					// pattern and fails to parse.
					result= format.parse(rhs.trade_day).compareTo(format.parse(lhs.trade_day));
				} catch (ParseException e) {
					// On a parse failure result stays 0, so the pair is treated as equal, and the
					// stack trace is printed instead of propagated.
					e.printStackTrace();
				}

				return result;
			}
		});

		// Stores the same list object that was just sorted, not a copy.
		this.jsMatchList = jsMatchList;

	}

	public void setResult_list(List<Result_list> result_list) {
		// Result_list here is the field, not the type, because a simple name in expression
		// position resolves to the variable.
		Result_list = result_list;
	}

	public void setTradeOutFundList(Vector<TradeOutFund> tradeOutFundList) {
		this.tradeOutFundList = tradeOutFundList;
	}

	public void setTradeTHGHList(Vector<TradeTHGH> tradeTHGHList) {
		// Assigns to the capitalized field directly; the parameter name differs in case, so no
		// this qualifier is needed.
		TradeTHGHList = tradeTHGHList;
	}

	public void setZhongjianshangContractList(List<TradeJSSBZhongjianshangContract> contractList) {

		// After this call getZhongjianshangContractList returns the same list object that was
		// passed in.
		this.contractList = contractList;
	}

}
