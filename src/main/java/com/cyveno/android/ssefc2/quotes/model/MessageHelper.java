/*
 * Builds outgoing messages as header bytes followed by a body, and parses incoming headers and
 * quote bodies. buildMessage gets a header from buildHead, serializes it with
 * convertMessageHeadtoByteArray, and then appends a body laid out for the message id.
 * parseMessageHeader reads the same 14-byte layout back.
 */
package com.cyveno.android.ssefc2.quotes.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * 消息辅助类
 */
public class MessageHelper {

	/**
	 * 构建消息头
	 * 
	 * @param messageID
	 * @return
	 */
	public static MessageHeader buildHead(int messageID) {

		MessageHeader result = new MessageHeader();

		// Only the login request gets values; any other id returns a header with every field zero.
		switch (messageID) {

		case Message.MSG_LOGIN_REQUEST:
			/**
			 * 登陆请求 返回元素名称 格式 备注 TotalLength numeric(10,0) 消息总长度 CommandID
			 * numeric(10,0) 消息ID 1：登陆消息 ServerTime numeric(10,0) 服务器时间 Status
			 * numeric(5,0) 消息状态 LoginInfo 内容 Context 内容 ContractID char(20) 合约ID
			 * Password char(30) 密码 SpecificMessage char(20) 特殊信息
			 */
			result.setTotalLength(Message.HEAD_LEN + Message.LOGIN_REQUEST_LEN);
			result.setCommandID(messageID);
			result.setServerTime(0);
			result.setStatus(0);

			break;
		default:
			break;
		}

		return result;
	}

	/**
	 * 按指定消息ID构建消息
	 * 
	 * @param messageID
	 *            消息ID
	 * @param params
	 *            消息参数
	 * @return
	 */
	public static byte[] buildMessage(int messageID, Object params) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		/* 消息头 */
		try {
			byte[] messageHead = convertMessageHeadtoByteArray(buildHead(messageID));
			dos.write(messageHead);

			/* 消息体 */
			switch (messageID) {
			case Message.MSG_LOGIN_REQUEST:
				// params must be a Vector holding at least three strings in this order: contract
				// id, password and special info.
				Vector<String> vector = (Vector<String>) params;
				String contractId = vector.elementAt(0);
				String password = vector.elementAt(1);
				String specificMessage = vector.elementAt(2);
				/* 合约ID */
				byte[] byteArray20 = new byte[20];
				// Each string is copied into a zero-padded fixed field using its char count. A
				// value longer than its field (20, 30 or 20 bytes) makes arraycopy throw, and the
				// empty catch then returns only the bytes already written.
				System.arraycopy(contractId.getBytes(), 0, byteArray20, 0, contractId.length());
				dos.write(byteArray20, 0, 20);
				/* 密码 */
				byte[] byteArray30 = new byte[30];
				System.arraycopy(password.getBytes(), 0, byteArray30, 0, password.length());
				dos.write(byteArray30, 0, 30);
				/* 特殊信息 */
				byte[] byteArray20_2 = new byte[20];
				System.arraycopy(specificMessage.getBytes(), 0, byteArray20_2, 0,
						specificMessage.length());
				dos.write(byteArray20_2, 0, 20);
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}
		// Returns whatever was written; for ids with no body case, this is the 14-byte header
		// alone.
		return baos.toByteArray();
	}

	/**
	 * 将消息头实例映射到字节数组中
	 * 
	 * @param messageHeader
	 *            消息头实例
	 * @return 映射后字节数组
	 * @throws IOException
	 */
	private static byte[] convertMessageHeadtoByteArray(MessageHeader messageHeader)
			throws IOException {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// Written big-endian, 14 bytes in all, and the order must match parseMessageHeader.
			dos.writeInt(messageHeader.getTotalLength());
			dos.writeInt(messageHeader.getCommandID());
			dos.writeInt(messageHeader.getServerTime());
			dos.writeShort(messageHeader.getStatus());

			return baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	public static MessageHeader parseMessageHeader(DataInputStream dis) throws IOException {
		try {
			MessageHeader messageHeader = new MessageHeader();

			messageHeader.setTotalLength(dis.readInt());
			messageHeader.setCommandID(dis.readInt());
			messageHeader.setServerTime(dis.readInt());
			// Status is read as a signed short and widened to int.
			messageHeader.setStatus(dis.readShort());

			return messageHeader;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	public static Quote parseQuoteMessage(Message message) {
		Quote result = null;

		try {
			// The body goes to QuoteHelper.parseQuote2 and only its first quote is returned; null
			// comes back when the list is empty or parsing throws.
			Vector<Quote> quoteList = QuoteHelper
					.parseQuote2(new DataInputStream(new ByteArrayInputStream(message
							.getMessageBody())), 2);
			if (quoteList != null && quoteList.size() != 0) {
				result = quoteList.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
