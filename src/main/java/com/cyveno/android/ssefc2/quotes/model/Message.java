/*
 * Base for messages: a parsed header plus the raw body bytes, along with command ids and fixed
 * wire lengths.
 */
package com.cyveno.android.ssefc2.quotes.model;

/**
 * 消息基类
 */
public class Message {
	/**
	 * 4 + 4 + 4 + 2 bytes for total length, command id, server time and status, matching
	 * MessageHelper's header writer.
	 */
	public static final int HEAD_LEN = 14;// 消息头固定14个字节
	public static final int MSG_ACTIVETEST = 0x00000002;
	public static final int MSG_BULLETIN = 0x00000003;
	public static final int MSG_LOGIN_REQUEST = 0x00000001;
	public static final int MSG_LOGIN_RESPONSE = 0x00008001;
	public static final int MSG_TRADE_ENTITY_CHANGED = 0x00005001;
	public static final int MSG_QUOTE = 0x00000009;
	/**
	 * The login body is 20 + 30 + 20 bytes, so a login request totals 84 bytes with the header.
	 */
	public static final int LOGIN_REQUEST_LEN = 70;
	public static final int LOGIN_RESPONSE_LEN = 14;

	private MessageHeader messageHeader;
	private byte[] messageBody;

	public byte[] getMessageBody() {
		return messageBody;
	}

	public MessageHeader getMessageHeader() {
		return messageHeader;
	}

	public void setMessageBody(byte[] messageBody) {
		this.messageBody = messageBody;
	}

	public void setMessageHeader(MessageHeader messageHeader) {
		this.messageHeader = messageHeader;
	}
}
