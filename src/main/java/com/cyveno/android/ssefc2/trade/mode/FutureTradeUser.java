/*
 * Holds one futures trading login (login name, password and futures-company code) as plain strings
 * set through constructors or setters. One lazily created shared instance exists alongside
 * ordinary instances.
 */
package com.cyveno.android.ssefc2.trade.mode;

//期货交易-单个登陆用户
public class FutureTradeUser {
	
	//登陆名(证件号)
	private  String userName;
	
	//密码
	private  String passWord ;
	
	//期货公司识别码
	private  String identCode ;

	/**
	 * Shared instance, created on the first getTradeUserInstance call and kept for the life of the
	 * class.
	 */
	private static  FutureTradeUser instance;
	/**
	 * 单例模式
	 * @return
	 */
	public synchronized static FutureTradeUser getTradeUserInstance() {
		if(instance==null){
			instance = new FutureTradeUser();
		}
		return instance;
	}

	public FutureTradeUser() {}
	/**
	 * 
	 * @param userName 登录名
	 * @param passWord 密码
	 */
	public FutureTradeUser(String userName, String passWord) {
		super();
		this.userName = userName;
		this.passWord = passWord;
	

	}
	public FutureTradeUser(String userName, String passWord, String identCode) {
		super();
		this.userName = userName;
		this.passWord = passWord;
		this.identCode = identCode;
	}
	/**
	 * 期货公司识别码
	 * @return
	 */
	public String getIdentCode() {
		return identCode;
	}
	
	/**
	 * 登录密码
	 * @return
	 */
	public String getPassWord() {
		return passWord;
	}
	
	/**
	 * 登录名
	 * @return
	 */
	public String getUserName() {
		return userName;
	}
	
	/**设置期货公司识别码*/
	public void setIdentCode(String identCode) {
		this.identCode = identCode;
	}
	/**
	 * 设置密码
	 * @param passWord
	 */
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
	/**
	 * 设置登录用户名
	 * @param userName
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
