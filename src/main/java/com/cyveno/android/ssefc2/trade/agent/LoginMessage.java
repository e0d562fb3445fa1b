/*
 * Holds the fields of a login reply on top of FutureMessage. All fields are public, and four of
 * them also have getters and setters. Acct_type and first_land have no accessors, so callers read
 * or write them directly.
 */
package com.cyveno.android.ssefc2.trade.agent;

public class LoginMessage extends FutureMessage {

	public String emp_acct;
	public String ident_id;
	public String mqSubChannel;
	public String sessionId;
	public String Acct_type;
	public String first_land;
	
	public String getEmp_acct() {
		return emp_acct;
	}

	public String getIdent_id() {
		return ident_id;
	}

	public String getMqSubChannel() {
		return mqSubChannel;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setEmp_acct(String emp_acct) {
		this.emp_acct = emp_acct;
	}

	public void setIdent_id(String ident_id) {
		this.ident_id = ident_id;
	}

	public void setMqSubChannel(String mqSubChannel) {
		this.mqSubChannel = mqSubChannel;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

}
