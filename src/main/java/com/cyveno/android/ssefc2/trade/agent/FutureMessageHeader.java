/*
 * Mutable holder for the fields of a trade message header: identifiers, request and return codes,
 * list counts, account and session strings and a time. Values arrive through the string-taking
 * constructor, which parses the three count fields, through the individual setters, or through
 * copyHeaderMsg from another header. toString renders every field on one line.
 */
package com.cyveno.android.ssefc2.trade.agent;

public class FutureMessageHeader {
	/**
	 * Set only by setTotal_length or copyHeaderMsg; both constructors leave it at 0.
	 */
	private int total_length;
	/**
	 * tradeNo, returnDesc and time start as empty strings, while the other String fields start as
	 * null.
	 */
	private String tradeNo = "";
	private String moduleName;
	private String requestType;
	private String returnCode;
	private String returnDesc = "";
	private int listNum;
	private int children;
	private int child_index;
	private String emp_acct;
	private String session_id;
	private String time = "";
	
	

	public FutureMessageHeader(){
		
	}


	public FutureMessageHeader(String tradeNo, String moduleName,
			String requestType, String returnCode, String returnDesc,
			String listNum, String children, String child_index,
			String emp_acct, String session_id, String time) {
		super();
		this.tradeNo = tradeNo;
		this.moduleName = moduleName;
		this.requestType = requestType;
		this.returnCode = returnCode;
		this.returnDesc = returnDesc;
		this.emp_acct = emp_acct;
		this.session_id = session_id;
		this.time = time;
		
		// Parses listNum, children and child_index in that order, and a bad or null string stops
		// at that field. That field and the later ones stay 0, and the constructor still returns.
		// Example: children "x" sets listNum but leaves children and child_index at 0.
		try {
			this.listNum = Integer.parseInt(listNum);
			this.children = Integer.parseInt(children);
			this.child_index = Integer.parseInt(child_index);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Copies all twelve fields, total_length included, from another header, and a null argument
	 * throws NullPointerException. Ints are copied by value and Strings by reference.
	 */
	public void copyHeaderMsg(FutureMessageHeader futureMessageHeader){
		this.tradeNo = futureMessageHeader.getTradeNo();
		this.moduleName = futureMessageHeader.getModuleName();
		this.requestType = futureMessageHeader.getRequestType();
		this.returnCode = futureMessageHeader.getReturnCode();
		this.returnDesc = futureMessageHeader.getReturnDesc();
		this.listNum = futureMessageHeader.getListNum();
		this.child_index = futureMessageHeader.getChild_index();
		this.children = futureMessageHeader.getChildren();
		this.emp_acct = futureMessageHeader.getEmp_acct();
		this.session_id = futureMessageHeader.getSession_id();
		this.total_length = futureMessageHeader.getTotal_length();
		this.time = futureMessageHeader.getTime();

		}
	
		public int getChild_index() {
		return child_index;
	}

	public int getChildren() {
		return children;
	}

	public String getEmp_acct() {
		return emp_acct;
	}

	public int getListNum() {
		return listNum;
	}

	public String getModuleName() {
		return moduleName;
	}

	public String getRequestType() {
		return requestType;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnDesc() {
		return returnDesc;
	}

	public String getSession_id() {
		return session_id;
	}

	public String getTime() {
		return time;
	}

	public int getTotal_length() {
		return total_length;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setChild_index(int child_index) {
		this.child_index = child_index;
	}

	public void setChildren(int children) {
		this.children = children;
	}

	public void setEmp_acct(String emp_acct) {
		this.emp_acct = emp_acct;
	}

	public void setListNum(int listNum) {
		this.listNum = listNum;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public void setReturnDesc(String returnDesc) {
		this.returnDesc = returnDesc;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTotal_length(int total_length) {
		this.total_length = total_length;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}


	/**
	 * Lists every field, and null fields appear as the text null.
	 */
	@Override
	public String toString() {
		return "FutureMessageHeader [total_length=" + total_length
				+ ", tradeNo=" + tradeNo + ", moduleName=" + moduleName
				+ ", requestType=" + requestType + ", returnCode=" + returnCode
				+ ", returnDesc=" + returnDesc + ", listNum=" + listNum
				+ ", children=" + children + ", child_index=" + child_index
				+ ", emp_acct=" + emp_acct + ", session_id=" + session_id
				+ ", time=" + time + "]";
	}


}
