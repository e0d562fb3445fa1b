/*
 * Turns the contents of a detail index data stream into an array of text fields split on runs of
 * spaces, closing the stream when done.
 */
package com.cyveno.android.ssefc2.quotes.model;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class DetailIndexFileHelper {
	/**
	 * 解析详细指数信息数据（以空格分隔）
	 * 
	 * @param inputStream
	 * @return
	 * @throws Exception
	 */
	public static String[] parse(InputStream inputStream) throws Exception {
		String[] result = null;
		byte[] buffer = new byte[1024 * 8];
		DataInputStream dis = new DataInputStream(inputStream);
		int count = 0;
		try {
			count = dis.read(buffer, 0, buffer.length);
			// A single read fills at most 8192 bytes, so only what that one call returns is
			// trimmed and split.
			result = new String(buffer, 0, count).trim().split(" +");
		} catch (EOFException e) {
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (dis != null) {
				dis.close();
			}
		}
		return result;
	}
}
