/*
 * Shared base for trade messages. It holds the message-type codes as public int constants and
 * gives each message instance its own FutureMessageHeader. The header starts as a fresh, empty
 * object per instance and can be replaced through setMsgHeader.
 */
package com.cyveno.android.ssefc2.trade.agent;

public abstract class FutureMessage {
	
	 /**
	  * Values are hexadecimal, and every code in this class is distinct, so a new code must not
	  * reuse one of them.
	  */
	 public static final int CSG_MSG_ORDERF       =  0x0011;       //期货开仓单据查询
	 public static final int MSG_LOGIN_REQUEST    =  0x0001;       //客户端登录请求
	 /**
	  * The login pair differs only in bit 0x8000: the request is 0x0001 and the response 0x8001.
	  * MSG_ORDERF and MSG_DEALF_LIST below sit in the same 0x80xx range.
	  */
	 public static final int MSG_LOGIN_RESPONSE   =  0x8001;       //主机登录响应
	 public static final int MSG_ORDERF           =  0x8002;
	 public static final int MSG_ASSO_INFO        =  0x0018;       //客户端用户资产统计查询请求
	 public static final int MSG_SUBSF_LIST       =  0x0005;       //客户端用户委托/报价信息查询
	 public static final int MSG_SUBSF_LIST_DETAIL =  0x0008;
	 public static final int MSG_ORDERF_LIST      =  0x0010;       //客户端用户交割单查询
	 public static final int MSG_CANCEL_ORDER     =  0x0007;       //客户端用户委托/报价撤单
	 public static final int MSG_MODIFY_PASSWORD  =  0x0027;       //客户端用户交易密码修改
	 public static final int MSG_REDEEM_LIST      =  0x0014;       //客户端用户持仓查询
	 public static final int MSG_UNWINDING_LIST   =  0x0016;       //客户端用户平仓查询
	 public static final int MSG_CONTRACT_JS_PRICE_APPLY   = 0x0666;  //客户端用户结算价格申报
	
	 public static final int MSG_UNWINDING=0x0019; //强制平仓
	 public static final int MSG_UNWINDING_ALL=0x0013;
	 
	 /**
	  * 0x234444 is the only code here wider than 16 bits.
	  */
	 public static final int MSG_InFund_LIST   = 0x234444;    //客户端用户入金资金流水查询	 
	 
	 public static final int MSG_REDEEM=0x0015; //客户端用户持仓流水单
     public static final int MSG_MODIFY_PASSWORD_FUND =0x0029; //银行间资金密码修改
	 public static final int MSG_ORDER_LIST       =  0x0006;     //客户端用户成交信息查询
	 public static final int MSG_DEALF_LIST       =  0x8003;     //期货成交信息
	 /**
	  * 0x0100 and 0x0101 lie outside the 0x00xx block that holds most of the other codes.
	  */
	 public static final int CSG_CANCEL_ORDER     =  0x0100;     //开仓撤单 
	 public static final int MSG_Re               =  0x0101;
     public static final int MSG_FUND             =  0x0004;     //客户端用户资金查询
     public static final int MSG_IDENTCODE 		  =	 0x0088;     //判断输入校验码
     public static final int MSG_QUOTE 	          =  0x0009;
     public static final int MSG_THGH         = 0x0022;     //客户端用户退货核实申报
     public static final int MSG_THGH_LIST         = 0x0021;     //客户端用户退货核实查询

     public static final int MSG_ACTIVETEST 	  =  0x0002;     
     public static final int MSG_APPLY_JS         = 0x0033;
     public static final int MSG_JSSQ_LIST         = 0x0025;      //客户端用户实物交收申请查询
     public static final int MSG_OutFund_APPLY =0x0024; //银行间资金出金申请    
     public static final int MSG_OutFund_LIST =0x0023; //银行间资金出金申请查询
     
     
     public static final int MSG_BULLETIN 	  =  0x0003;      //公共告告单据
     public static final int MSG_CHANGE_JS_STATUS         = 0x0031;
     public static final int MSG_QUERY_JS_LIST         = 0x0030;
     public static final int MSG_QUERY_MY_JS_LIST         = 0x0032;
     public static final int MSG_Query_JS_center      = 0x0034;
     public static final int MSG_SELF_APPLY  =  0x0035;
     public static final int MSG__APPLY_PIC   = 0x0036;
     public static final int MSG__ZZJS_CANCEL = 0x0037;   //资金转交易所撤单查询
     
	 
     public static final int MSG__result_list         = 0x0038;
     public static final int MSG_WeiJs_LIST =0x0017;//未交收列表
     public static final int MSG__INOUT_REQUEST = 0x1188;    //资金转帐请求(JSR)	
     public static final int MSG__PASSWORD_VALIDATE = 0x1111;    //交易密码验证
     
     public static final int MSG_WeiJsItem_LIST=0x0028;  //未结清余额明细
     public static final int MSG_MATCH							=	0x9997;		// 期货买卖放盘成功返回报文消息号
     public static final int INIT						  =	0x9998;	 	  // 操作表标志
     public static final int HERT					        =	0x9999;	 // 客户端心跳包
     /**
      * These are still hex: 0x0039 is 57 and 0x0040 is 64, so this run of codes skips 0x003A to
      * 0x003F.
      */
     public static final int MSG_CHECKFULLSTOP_AUTOMATIC = 0x0039;    //全停单(自动)
     public static final int MSG_CHECKFULLSTOP_AUTOMATIC_OPERATE= 0x0040;    //全停单(自动)操作员处理
     public static final int MSG_CHECKFULLSTOP = 0x0041;   //全停单(手动)
     public static final int MSG_CHECKFULLSTOP_OPERATE = 0x0042;   //全停单(手动)操作员处理
     public static final int MSG_CHECKFULLSTOP_PARAS = 0x0043;   //全停单(范围)
     public static final int MSG_CHECKFULLSTOP_PARAS_OPERATE = 0x0044;   //全停单(范围)操作员处理
     public static final int MSG_CONDITION_QUERY =0x0045;	   //条件单查询
     public static final int MSG_CONDITION_OPERATE =0x0046;	   //条件单:新增、取消、修改
     /**
      * 0x888 has three hex digits and equals 2184, so it is a different code from MSG_IDENTCODE at
      * 0x0088, which is 136.
      */
     public static final int MSG_JS_CENTER_CONTRACT_LIST = 0x888;//加转免结算价
     public static final int MSG_JSSQ=0x0020; //电子仓单结算价申报

     public static final int CSG_INVOICE = 0x0012;

	
	/**
	 * Returns the held header object itself, so changes made through it show up in this message.
	 */
	public FutureMessageHeader getMsgHeader() {
		return msgHeader;
	}

	/**
	 * Stores the given reference without copying it, so the caller and this message share one
	 * header.
	 */
	public void setMsgHeader(FutureMessageHeader msgHeader) {
		this.msgHeader = msgHeader;
	}

	
	/**
	 * Each instance starts with its own header, so getMsgHeader returns null only after null has
	 * been set.
	 */
	private FutureMessageHeader msgHeader = new FutureMessageHeader();
	
}
