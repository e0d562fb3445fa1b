/*
 * Reads repeatedly from a DataInputStream to collect a requested number of bytes into a buffer.
 */
package com.cyveno.android.ssefc2.pub;

import java.io.DataInputStream;

public class IOHelper {

	/**
	 * 方法说明：读取正确长度的数据
	 * 
	 * @throws Exception 
	 */
	public static int readn(DataInputStream input, byte b[], int off, int len) throws Exception {
		int k = 0;
		int totalbytes = 0;
		int off2 = off;
		
		try {
			for (;;) {
				// read may return fewer bytes than asked for, so off2 advances and len shrinks
				// until len is 0 or the stream ends. Example: a request for 10 bytes answered by
				// reads of 6 and then 4 returns 10.
				k = input.read(b, off2, len);
				if (k <= 0)
					break;
				totalbytes += k;
				off2 += k;
				len -= k;
				if (len == 0)
					break;
			}
			return totalbytes;
		} catch (Exception localIOException) {
			localIOException.printStackTrace();
			throw new Exception("Read from inputstream error");
		}
	}
}
