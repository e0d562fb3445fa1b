/*
 * Reads framed messages from an already opened SocketWorker in an endless loop and passes each one
 * to an optional listener. Each frame is a header parsed by MessageHelper followed by a body whose
 * length is the header's total length minus 14. The loop ends only on an exception, which is
 * reported to the listener as an error before the socket is closed.
 */
package com.cyveno.android.ssefc2.quotes.agent;

import java.io.ByteArrayOutputStream;

import com.cyveno.android.ssefc2.quotes.model.Message;
import com.cyveno.android.ssefc2.quotes.model.MessageHeader;
import com.cyveno.android.ssefc2.quotes.model.MessageHelper;

public class RealTimeDataReceiver implements Runnable {

	private SocketWorker socketWorker = null;

	private IRealTimeDataListener dataListener;

	public RealTimeDataReceiver(IRealTimeDataListener dataListener,
			SocketWorker socketWorker) {
		this.dataListener = dataListener;
		this.socketWorker = socketWorker;
	}

	public RealTimeDataReceiver(SocketWorker socketWorker) {
		this.socketWorker = socketWorker;
	}

	private void notifyDataListeners(Message data) {
		if (this.dataListener != null)
			this.dataListener.onMessage(data);
	}

	/**
	 * Reads exactly length bytes in chunks of at most 8192; any read returning 0 or less aborts
	 * with an exception. A length of 0 returns an empty array.
	 */
	private byte[] readBody(int length) throws Exception {
		int chunkSize = Math.min(length, 8192);
		ByteArrayOutputStream bos = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = length;
		while (remaining > 0) {
			int n = socketWorker.Readn(chunk, 0,
					Math.min(remaining, chunk.length));
			if (n <= 0) {
				throw new Exception("Read from socket error");
			}
			bos.write(chunk, 0, n);
			remaining -= n;
		}
		return bos.toByteArray();
	}

	private void notifyErrorToDataListeners() {
		if (this.dataListener != null)
			this.dataListener.onRealTimeDataError("实时数据通道数据异常");
	}

	@Override
	public void run() {

		try {
			while (true) {

				MessageHeader messageHeader = MessageHelper
						.parseMessageHeader(socketWorker.in);
				int bodyLength = messageHeader.getTotalLength() - 14;
				if (bodyLength < 0) {
					throw new Exception("Invalid message length: "
							+ messageHeader.getTotalLength());
				}
				byte[] body = readBody(bodyLength);

				Message message = new Message();
				message.setMessageHeader(messageHeader);
				message.setMessageBody(body);
				notifyDataListeners(message);

			}
		} catch (Exception e) {
			e.printStackTrace();
			notifyErrorToDataListeners();
		} finally {
			try {
				// Failures while closing are ignored, so run always ends after reporting the first
				// error.
				socketWorker.close();
			} catch (Exception e) {

			}
		}
	}

}
