/*
 * Collects the message-type strings that label requests and pushes: login and session, market
 * data, funds and fund passwords, orders, delivery, warehouse receipts, condition orders and stop
 * orders. The class holds only public static final String constants with literal values, which
 * Java inlines into calling classes, so a changed value takes effect only once those callers are
 * recompiled. Several constants share one value: orderf for FM_TYPE_ORDERF and FM_TYPE_JSSQ,
 * contract_list for both position lists, subsf_list for FM_TYPE_SUBSF_LIST and FM_TYPE_WeiJs_LIST,
 * and modify_password for both password constants. In each such case, the type string alone cannot
 * tell the requests apart.
 */
package com.cyveno.android.ssefc2.trade.mode;

/**
 * 交易消息字典表
 *
 */
public class FutureMessageDict {

	/****************************登录,连接******************************/
	/**
	 * 登录请求
	 */
	public static final String FM_TYPE_LOGIN = "login";

	/**
	 * 连接初始化
	 */
	public static final String FM_TYPE_INIT = "connect_init";

	/**
	 * 行情状态
	 */
	public static final String FM_TYPE_MAKE_STATUS = "market_status";

	/**
	 * 客户列表
	 */
	public static final String FM_TYPE_CLIENT_LIST = "client_list";

	/**
	 * 个人信息
	 */
	public static final String FM_TYPE_ASSO_INFO = "asso_info";

	/**
	 * 修改密码
	 */
	public static final String FM_TYPE_MODIFY_PASSWORD = "modify_password";

	/**
	 * 系统心跳
	 */
	public static final String FM_TYPE_HEART = "cs_heart_msg";

	/**
	 * 系统链接异常，连接失效
	 */
	public static final String FM_TYPE_SYS_SESSION_FAIL = "session_fail";

	/****************************行情，合约信息******************************/
	/**
	 * 延期补偿费
	 */
	public static final String FM_TYPE_BULLETIN = "bulletin";

	/**
	 * 标准合约文件查询
	 */
	public static final String FM_TYPE_contractbase_list = "contractbase_list";

	/****************************资金管理******************************/
	/**
	 * 资金查询
	 */
	public static final String FM_TYPE_FUND = "fund";

	/**
	 * 出入金查询
	 */
	public static final String FM_TYPE_InFund_LIST = "fund_inout_query";
	/**
	 * Same literal as FM_TYPE_InFund_LIST, so deposit and withdrawal queries carry one type
	 * string, and any distinction between them has to come from other request fields. Because both
	 * are compile-time constants with equal values, using the two as case labels in one switch
	 * would not compile.
	 */
	public static final String FM_TYPE_OutFund_LIST = "fund_inout_query";

	/**
	 * 资金出入金申请
	 */
	public static final String FM_TYPE_OutFund_APPLY = "fund_inout_apply";

	/**
	 * 取消出入金申请
	 */
	public static final String FM_TYPE_FUND_INOUT_CANCEL = "fund_inout_cancel";
	/****************************资金密码******************************/
	/**
	 * 密码确认
	 */
	public static final String FM_PASSWORD_VALIDATE = "fund_pwd_val";

	/**
	 * 修改资金密码
	 */
	public static final String FM_TYPE_MODIFY_PASSWORD_FUND = "fund_pwd_upd";

	/****************************委托管理******************************/
	/**
	 * 下单
	 */
	public static final String FM_TYPE_ORDERF = "orderf";

	/**
	 * 取消委托
	 */
	public static final String FM_TYPE_CANCEL_ORDER = "cancel_order";

	/**
	 * 委托查询
	 */
	public static final String FM_TYPE_ORDERF_LIST = "orderf_list";
	/**
	 * 申请交收电子标准仓单
	 */
	public static final String FM_TYPE_SUBSF_LIST = "subsf_list";
	/**
	 * 查询已匹配的交收电子标准仓单
	 */
	public static final String FM_TYPE_WeiJs_LIST = "subsf_list";
	/**
	 * 交收列表(申请中电子标准仓单)
	 */
	public static final String FM_TYPE_SUBSF_LIST_DETAIL = "subsf_list_detail";

	/**
	 * 成交回报
	 */
	public static final String FM_TYPE_CJHB = "trade_return";

	/**
	 * 现货交收
	 */
	public static final String FM_TYPE_DEALF_LIST = "dealf_list";
	/**
	 * 提货回执查询
	 */
	public static final String FM_TYPE_RECEIPTS_LIST = "receipts_list";
	/**
	 * 持仓明细
	 */
	public static final String FM_TYPE_CONTRACT_LIST = "contract_list";
	/**
	 * 中间商持仓明细
	 */
	public static final String FM_TYPE_ZHONGJIANSHANG_CONTRACT_LIST = "contract_list";

	/**
	 * 自主申请接口
	 */
	public static final String FM_TYPE_JSSQ = "orderf";

	/**
	 * 交收申请
	 */
	public static final String FM_TYPE_JSSQ_LIST = "subsdetail_list";

	/**
	 * 申请转 自主交收
	 */
	public static final String FM_TYPE_JS_CHANGE_status = "self_take";

	/**
	 * 提货
	 */
	public static final String FM_TYPE_THGH = "takegoods";

	/**
	 * 提货列表
	 */
	public static final String FM_TYPE_THGH_LIST = "takegoods_list";





	/**
	 * 客户意向列表（进货，出货，行权）
	 */
	public static final String FM_TYPE_INTENTION = "intention_list";

	/**
	 * 我的申请
	 */
	public static final String FM_TYPE_SELF_ORDER_LIST = "self_order_list";
	/**
	 * 申请交收
	 */
	public static final String FM_TYPE_APPLY_JS = "self_order";

	/**
	 * 查询自主申请撮合列表
	 */
	public static final String FM_TYPE_JS_MATCH_LIST = "self_match_list";

	/**
	 * 仓库列表
	 */
	public static final String FM_TYPE_GOODS_list = "goods_list";
	/**
	 * 查询仓单换货列表
	 */
	public static final String FM_TYPE_UNWINDING_ALL_LIST = "unwinding_all_list";
	/**
	 * 查询仓单换货列表
	 */
	public static final String FM_TYPE_UNWINDING_LIST = "unwinding_list";
	/**
	 * 仓单换货申请
	 */
	public static final String FM_TYPE_UNWINDING = "unwinding";

	/**
	 * 仓单赎回申请
	 */
	public static final String FM_TYPE_REDEEM = "redeem";

	/**
	 * 仓单赎回列表
	 */
	public static final String FM_TYPE_REDEEM_LIST = "redeem_list";

	/**
	 * 预约单查询
	 */
	public static final String FM_TYPE_CONDITION_LIST = "condition_orderlist";

	/**
	 * 预约单
	 */
	public static final String FM_TYPE_CONDITION_ORDER = "condition_order";



	/**
	 * Type string for invoice list queries. TM_TYPE_SYS_MODIFY_PASSWORD below repeats the
	 * modify_password literal of FM_TYPE_MODIFY_PASSWORD, and the stop constants that follow come
	 * as a base type (stop_order, stop_paras, auto_stop) paired with a query type ending in _list,
	 * so adding a new stop message means choosing which pattern it follows.
	 */
	public static final String FM_TYPE_INVOICE_LIST = "invoice_list";

	/**
	 * webservice
	 */
	public static final String TM_TYPE_SYS_MODIFY_PASSWORD = "modify_password";

	/**
	 * 创建止损单
	 */
	public static final String FM_TYPE_STOP_ORDER = "stop_order";

	/**
	 * 查询止损单
	 */
	public static final String FM_TYPE_STOP_ORDER_LIST = "stop_order_list";

	/**
	 * 查询订单止损单
	 */
	public static final String FM_TYPE_STOP_PARAS_LIST = "stop_paras_list";
	/**
	 * 查询止损设置单
	 */
	public static final String FM_TYPE_STOP_PARAS = "stop_paras";

	/**
	 * 创建止损设置单
	 */
	public static final String FM_TYPE_AUTO_STOP_LIST = "auto_stop_list";
	/**
	 * 创建自动止损单
	 */
	public static final String FM_TYPE_AUTO_STOP = "auto_stop";

}
