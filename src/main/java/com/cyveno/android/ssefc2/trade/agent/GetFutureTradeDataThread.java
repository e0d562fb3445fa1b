/*
 * Background receive loop for the trade socket. It reads length-prefixed messages from the shared
 * SocketWorker, turns each body into a String and hands it to FutureTradeService.dispacthMsg. One
 * instance is shared through getFutureTradeDataThread, and the static running flag controls the
 * loop, which terminate clears.
 */
package com.cyveno.android.ssefc2.trade.agent;

import android.util.Log;

import com.cyveno.android.ssefc2.trade.ui.TradeActivity;
import com.cyveno.android.ssefc2.trade.ui.TradeMineActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Socket;

public class GetFutureTradeDataThread implements Runnable {

	private static GetFutureTradeDataThread dataReceiveThread;
	/**
	 * Static, so every caller shares it. run sets it to true on entry, so a terminate issued
	 * before run starts is overwritten.
	 */
	public static boolean running = true;//是否获取数据
	BufferedReader bufferedReader;
	private static SocketWorker socketWorker;
	
	/**
	 * Lazily creates the single instance under the class lock and captures the SocketWorker
	 * instance at that moment; a failure in run refetches it.
	 */
	public synchronized static GetFutureTradeDataThread getFutureTradeDataThread(){
		if(dataReceiveThread == null)
		{
	    dataReceiveThread = new GetFutureTradeDataThread();
	    socketWorker = SocketWorker.getSocketWorkerInstance();
		}
		return dataReceiveThread;
	}
	
	@Override
	public void run() {
		System.out.println("===========开始进入接收数据线程run方法");
		running = true;
		while(running){
			int msgLength;
			 System.out.println("开始循环读取数据"+running );
			try {
				if (socketWorker.in != null) {
					// Each message starts with an int length read by readInt, followed by that
					// many body bytes.
					msgLength = socketWorker.in.readInt();
					System.out.println("开始循环读取数据"+msgLength);
					byte msgBuff[] = readMessage(msgLength);
		            // Decoded with the platform default charset.
		            String msg = new String(msgBuff);
		            
		            // Dispatch errors are caught here, so one bad message neither ends the loop
		            // nor triggers a reconnect.
		            try {
		            	
		            	FutureTradeService.dispacthMsg(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
		            
		        System.out.println("开始循环读取数据完");  
		            
		        } else {
						// 输入流为空时检查socket是否已断开
						Socket socket = SocketWorker.socket;
						if (socket == null
								|| socket.isClosed()
								|| !socket.isConnected()
								|| socket.isInputShutdown()
								|| socket.isOutputShutdown())
							throw new Exception();
					}
			} catch (Exception e) {
				e.printStackTrace();
				socketWorker=SocketWorker.getSocketWorkerInstance();
				// A read or socket error while running triggers one reconnect attempt; after
				// stopGetThread the loop just ends. If that fails, the loop stops and SOCKET_CLOSE is
				// sent once to the active trade screen.
				try {
						if (running) socketWorker.init();
					} catch (Exception e1){
						
						e1.printStackTrace();
						 Log.e("SOCKET_CLOSE","getDataThread" );
						if (running) {
							running = false;
							
							Log.e("TAG","TradeMineActivity.activity="+TradeMineActivity.activity );
							if(TradeMineActivity.activity!=null){
								TradeMineActivity.handler.sendEmptyMessage(TradeMineActivity.SOCKET_CLOSE);
							}else{
								TradeActivity.handler.sendEmptyMessage(TradeActivity.SOCKET_CLOSE);
							}
							
						}
	
				}
			}
		}
	}


	/**
	 * Only clears the flag; the loop ends once the current blocking read returns or fails.
	 */
	public void terminate() {
		running = false;

	}

	/**
	 * Reads exactly msgLength bytes in chunks of at most 8192 and relies on Readn to fill each
	 * requested range. Example: 20000 gives reads of 8192, 8192 and 3616. Length 0 returns an
	 * empty array, and a negative length throws, which sends run into the reconnect path.
	 */
	private byte[] readMessage(int msgLength) throws Exception {
		if (msgLength < 0) {
			throw new IOException("invalid message length: " + msgLength);
		}
		int chunkSize = Math.min(msgLength, 8192);
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
		byte chunk[] = new byte[chunkSize];
		int remaining = msgLength;
		while (remaining > 0) {
			int n = Math.min(remaining, chunk.length);
			socketWorker.Readn(chunk, 0, n);
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}
}
