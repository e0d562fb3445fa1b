/*
 * Holds one trade telegram's fields as raw strings. Each field is set separately through its own
 * setter, so a parser can fill only the fields a message carries, and unset fields remain null.
 */
package com.cyveno.android.ssefc2.trade.mode;

/**
 * 交易电报(公告/成交回报)模型类, filled by FutureMessageParser.parseBulletinMsg.
 */
public class FutureTradeBulletin {

	/**
	 * The telegram's sequence value is kept as text exactly as received, not parsed into a number.
	 */
	private String bulletinSeq;
	private String type;
	private String title;
	private String content;
	private String deal_id;
	private String deal_no;
	private String status;
	private String create_time;
	private String send_Times;

	public void setBulletinSeq(String bulletinSeq) {
		this.bulletinSeq = bulletinSeq;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDeal_id(String deal_id) {
		this.deal_id = deal_id;
	}

	public void setDeal_no(String deal_no) {
		this.deal_no = deal_no;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setSend_Times(String send_Times) {
		this.send_Times = send_Times;
	}

}
