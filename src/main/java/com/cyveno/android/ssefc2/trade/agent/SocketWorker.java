/*
 * Holds the trade server's TCP connection as a process-wide singleton that gets its address from
 * SystemInfo. init connects with a 15-second timeout, opens the data streams and creates the
 * heartbeat thread object once after construction or close. close tears down the streams and
 * socket and allows that thread to be created again. WriteMSG encrypts each message with DESUtil
 * under private_key and frames it as a 4-byte big-endian length followed by the encrypted bytes.
 * Every 10 seconds the heartbeat loop sends through FutureTradeService and checks heartMissCount.
 * If the count was not cleared, it closes the connection and notifies the active trade screen.
 */
package com.cyveno.android.ssefc2.trade.agent;

import android.util.Log;

import com.cyveno.android.ssefc2.pub.SystemInfo;
import com.cyveno.android.ssefc2.trade.ui.TradeActivity;
import com.cyveno.android.ssefc2.trade.ui.TradeMineActivity;
import com.cyveno.android.ssefc2.utils.DESUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketWorker {


	private static SocketWorker socketWorker;
	/**
	 * These are static, so the constructor's assignments change the address for every instance.
	 */
	public static  String serverIP = null;
	public static int serverPort = 0;
	public static  Socket socket = null;
	/**
	 * The heartbeat loop sets this to 1 before each send and treats any value above 0 after the
	 * sleep as a missed reply.
	 */
	public static int heartMissCount = 0;
	/**
	 * The key passed to DESUtil.doWork for every outgoing message; it is changed through
	 * setPrivate_key.
	 */
	private String private_key = "";
	public DataInputStream in = null;
	public DataOutputStream out = null;
	/**
	 * Despite the name, true keeps the heartbeat loop running. init sets it to true and close sets
	 * it to false.
	 */
	public static boolean stopHeart = false;
	public static Thread sendHeart;
	public static Thread checkConnect;
	/**
	 * When true, the next init creates a new heartbeat thread object. close sets it back to true.
	 */
	boolean heartThreadPending = true;

	public SocketWorker(String serverIP, String serverPort) {
		this.serverIP = serverIP;
		// Integer.valueOf throws NumberFormatException if the port string is not numeric.
		this.serverPort = Integer.valueOf(serverPort);
	}

	/**
	 * 获取socket的请求
	 */
	public static synchronized SocketWorker getSocketWorkerInstance() {
		// The instance is created lazily under the class lock. Once built, later changes to
		// SystemInfo's address are not read again.
		if (socketWorker == null) {
			String serverIP = SystemInfo.TRADE_SOCKET_IP;
			String serverPort = SystemInfo.TRADE_SOCKET_PORT;
			socketWorker = new SocketWorker(serverIP, serverPort);
		}
		return socketWorker;
	}

	/**
	 * Reads until len bytes have arrived or a read returns 0, and returns the count. For example,
	 * with len 8, reads of 5 and then 3 bytes return 8. End of stream and every IOException
	 * surface as a generic Exception.
	 */
	public int Readn(byte[] buf, int off, int len) throws Exception {

		int real_read = 0;
		try {
			while (true) {
				// Each read starts at index real_read, so successive chunks are appended to what
				// was already read.
				int len_read = in.read(buf, real_read, len);
				if (len_read < 0) {
					throw new IOException("end of stream");
				}
				if (len_read == 0) {
					break;
				}
				real_read += len_read;
				len -= len_read;
				if (len == 0) {
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new Exception("Read from socket error");
		}
		return real_read;
	}

	/**
	 * Does nothing when out is null, meaning no connection is open.
	 */
	void Write(byte[] data) throws IOException {
		try {
			if (out != null) {
				out.write(data);
				out.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 发各请求
	 * 
	 * @param msg
	 * @throws IOException
	 */

	public void WriteMSG(String msg) throws IOException {
		System.out.println("验证码write0");
		try {
			// Removes every literal "null" substring, so a null value concatenated into the
			// message is sent as empty. Real text containing that word is altered as well.
			msg = msg.replace("null", "");
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dis = new DataOutputStream(bos);
			System.out.println("验证码write2");
			try {
				String newadd = DESUtil.doWork(msg, private_key, 0);// 加密
				System.out.println("加密字段后" + newadd);
				// The prefix is the string's char count. It equals the number of bytes written
				// next only when the encrypted text encodes to one byte per char in the default
				// charset.
				dis.writeInt(newadd.length());
				byte[] in = newadd.getBytes();
				dis.write(in);
			} catch (IOException e) {
				throw e;
			} catch (Exception e) {
				// Non-IO encryption failures are wrapped so that callers handle a single exception
				// type.
				throw new IOException("加密失败", e);
			}

			// The whole frame is built in memory and written in one call. If out is null, the
			// message is dropped without error.
			if (out != null) {
				out.write(bos.toByteArray());
				out.flush();
			}
		} catch (IOException e) {
			Log.e("socket", "WriteMSG:" + e.getMessage());
			throw e;
		}
	}

	public void close() throws IOException {
		// Ends the heartbeat loop at its next check and allows init to create a new heartbeat
		// thread.
		stopHeart = false;
		heartThreadPending = true;
		System.out.println("close+    scket关闭");
		Log.i("close", "scket关闭");
		if (in != null) {
			in.close();
			in = null;
		}

		if (out != null) {
			out.close();
			out = null;
		}

		if (socket != null) {
			System.out.println("==============socket is closed");
			// Input and output are shut down only while the socket is still open; the socket is
			// closed in either case.
			if (!socket.isClosed()) {
				socket.shutdownInput();
				socket.shutdownOutput();
			}
			socket.close();
			socket = null;
		}
	}

	/**
	 * 异常然后要退出
	 */
	public void exit() {
		Log.e("TAG", "怎么断开链接了啊");
		// TradeMineActivity's handler is used when its static activity is set; otherwise the
		// SOCKET_CLOSE message goes to TradeActivity's handler.
		if (TradeMineActivity.activity != null) {
			TradeMineActivity.handler.sendEmptyMessage(TradeMineActivity.SOCKET_CLOSE);
		} else {
			TradeActivity.handler.sendEmptyMessage(TradeActivity.SOCKET_CLOSE);
		}
	}

	public String getPrivate_key() {
		return private_key;
	}

	public void setPrivate_key(String private_key) {
		this.private_key = private_key;
	}

	synchronized void init()throws IOException{
		try {
			// Set before connecting so that the heartbeat loop keeps running once it starts.
			stopHeart = true;
			socket = new Socket();
			InetSocketAddress socAddress = new InetSocketAddress(serverIP,
					serverPort);
			// Waits up to 15000 ms. A failure goes to the catch block, which closes any partly
			// opened socket and streams and then rethrows.
			socket.connect(socAddress, 15000);
			socket.setKeepAlive(true);
			in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
			if (heartThreadPending == true) {
				sendHeart = new Thread(new sendHeart());
				heartThreadPending = false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			if (null != socket) {
				socket.close();
				socket = null;
			}
			if (null != in) {
				in.close();
				in = null;
			}
			if (null != out) {
				out.close();
				out = null;
			}
			throw e;
		}
	}

	class sendHeart implements Runnable {
		@Override
		public void run() {
			// Each pass sets the miss count to 1, sends a heartbeat and sleeps 10 s. If the count
			// is still above 0 after the sleep, the loop resets it, closes and calls exit. Because
			// close sets stopHeart to false, the loop then ends. Other exceptions are printed and
			// the loop continues.
			while (true == stopHeart) {
				try {
					System.gc();
					heartMissCount = 1;
					FutureTradeService.sendHert(); 
					Thread.sleep(10000);
					Log.e("SocketWorker", "检查心跳包" + heartMissCount);
					if (heartMissCount > 0) {
						heartMissCount = 0;
						Log.e("SocketWorker", "心跳包2次未收到");
						close();
						exit();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
