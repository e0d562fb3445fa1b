/*
 * Holds the four header fields, which MessageHelper writes and reads in the same order.
 */
package com.cyveno.android.ssefc2.quotes.model;

/**
 * 消息头
 */
public class MessageHeader {
	private int totalLength;
	private int commandID;
	private int serverTime;
	/**
	 * Kept as an int but carried on the wire as a 2-byte short, so writing keeps only the low 16
	 * bits and reading sign-extends; e.g. 40000 comes back as -25536.
	 */
	private int status;

	public int getCommandID() {
		return commandID;
	}

	public int getServerTime() {
		return serverTime;
	}

	public int getStatus() {
		return status;
	}

	public int getTotalLength() {
		return totalLength;
	}

	public void setCommandID(int commandID) {
		this.commandID = commandID;
	}

	public void setServerTime(int serverTime) {
		this.serverTime = serverTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTotalLength(int totalLength) {
		this.totalLength = totalLength;
	}

	@Override
	public String toString() {
		return "MessageHeader [totalLength=" + totalLength + ", commandID=" + commandID
				+ ", serverTime=" + serverTime + ", status=" + status + "]";
	}
}
