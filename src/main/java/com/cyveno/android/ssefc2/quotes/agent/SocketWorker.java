/*
 * Wraps one TCP connection to a quote server, exposing its input stream and blocking read and
 * write helpers. init must be called first: it connects with a 5-second timeout and opens the data
 * streams that the other methods use. close releases the streams and the socket and nulls them.
 */
package com.cyveno.android.ssefc2.quotes.agent;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketWorker {

	private String serverIP = null;
	private int serverPort;
	private Socket socket = null;
	public DataInputStream in = null;
	private DataOutputStream out = null;

	/**
	 * A port string that is not a number throws NumberFormatException here.
	 */
	public SocketWorker(String serverIP, String serverPort) {
		this.serverIP = serverIP;
		this.serverPort = Integer.valueOf(serverPort);
	}

	/**
	 * Loops until size bytes arrive and returns the count read. A return of 0 stops early; end of
	 * stream throws.
	 */
	public int Readn(byte[] buffer, int offset, int size) throws Exception {
		int res;
		int rel = 0;
		try {
			do {
				res = in.read(buffer, rel, size);
				if (res < 0) {
					throw new IOException("end of stream");
				}
				if (res == 0) {
					break;
				} else {
					rel += res;
					size -= res;
				}
			} while (size != 0);
		} catch (IOException ex) {
			ex.printStackTrace();
			throw new Exception("Read from socket error");
		}
		return rel;
	}

	void Write(byte[] buffer) throws IOException {
		try {
			out.write(buffer);
		} catch (IOException ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Closes input, then output, then the socket; if one close throws, the later ones are skipped.
	 */
	public void close() throws Exception {
		in.close();
		in = null;

		out.close();
		out = null;

		socket.close();
		socket = null;
	}

	void init() throws Exception {
		try {
			socket = new Socket();
			InetSocketAddress endpoint = new InetSocketAddress(serverIP, serverPort);
			socket.connect(endpoint, 5000);
			in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
		} catch (Exception ex) {
			ex.printStackTrace();
			if (socket != null) {
				socket.close();
			}
			if (in != null) {
				in.close();
			}

			if (out != null) {
				out.close();
			}
			throw ex;
		}
	}

}
