/*
 * Fetches a file from the quote HTTP server by path and exposes its body as the public stream in,
 * for the caller to parse. Gzip-encoded replies are fully decompressed into memory first, while
 * other replies are streamed. The configuration path is also copied to a file on external storage,
 * with the stream rebuilt so the caller still reads every byte.
 */
package com.cyveno.android.ssefc2.quotes.agent;

import android.os.Environment;
import android.util.Log;

import com.cyveno.android.ssefc2.pub.SystemInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * HTTPClient类 用来下载pbbin文件
 */
public class HttpWorker {
	private URL url = null;
	private HttpURLConnection httpConn = null;
	/**
	 * Paths given to openConn are appended directly to this base, so they must begin with a slash.
	 */
	String basePath = "http://" + SystemInfo.QUOTE_HTTP_SERVER;

	/**
	 * 输入流
	 */
	public InputStream in = null;
	
	/**
	 * 输入流的长度
	 */
	public int length = 0;

	public void openConn(String path) throws Exception {
		try {
			this.url = new URL(basePath + path);
			System.out.println("-----openConn---url-----"+basePath+path);
			this.httpConn = (HttpURLConnection) this.url.openConnection();
			// 开启httpConn的GZIP压缩
			httpConn.setRequestProperty("Accept-Encoding", "gzip, deflate");
			
			httpConn.setDoOutput(true);
			httpConn.setDoInput(true);

			// getResponseCode sends the request and waits for the status. length is the
			// Content-Length header, which is -1 when absent and, for gzip replies, counts
			// compressed bytes rather than what in yields.
			int responseCode = httpConn.getResponseCode();
			// 获取输入流长度
			length = httpConn.getContentLength();
			
			System.out.println("******length"+length);
			if (responseCode == 200) {// 读取完整文件
				// Any Content-Encoding value containing gzip takes this path; every other reply is
				// handed over as received.
				if(httpConn.getHeaderField("Content-Encoding") !=null&&
						httpConn.getHeaderField("Content-Encoding").indexOf("gzip")!=-1){
					//对得到的输入流进行读取
					GZIPInputStream gzin = new GZIPInputStream(httpConn
							.getInputStream());
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
	                
	                byte tempbuf[]=new byte[4096];
	                int n=gzin.read(tempbuf);
	                
	                // Copies 4096-byte chunks until read reports no more data, so the whole body
	                // is in memory before the caller sees it.
	                while  (n>0) {
	                	
	                	baos.write(tempbuf, 0, n);
	                	n=gzin.read(tempbuf);
	                }
	                gzin.close();
	                baos.close();
	                in = new ByteArrayInputStream(baos.toByteArray());
	                //将TradeObjectConfig写入本地
	                if(path.equals("/00000001/baseInfo/TradeObjectConfig")){
	                	// The file is written from a separate copy, so in stays unread for the caller.
	                	writeFileData(new ByteArrayInputStream(baos.toByteArray()));
	                }
				}else{
					in = httpConn.getInputStream();
					if(path.equals("/00000001/baseInfo/TradeObjectConfig")){
						ByteArrayOutputStream copy = new ByteArrayOutputStream();
						byte[] copyBuf = new byte[4096];
						int r;
						// The raw stream can be read only once, so it is drained into memory,
						// written to the file, and in is rebuilt from the same bytes.
						while ((r = in.read(copyBuf)) != -1) {
							copy.write(copyBuf, 0, r);
						}
						in.close();
						byte[] data = copy.toByteArray();
	                	writeFileData(new ByteArrayInputStream(data));
						in = new ByteArrayInputStream(data);
	                }
				}

			} else if (responseCode >= 404) {
				// Statuses of 404 and above throw. An IllegalStateException is not an IOException,
				// so it passes the catch below without the extra print.
				Log.d("HTTPERROR", responseCode + " " + url.toString());
				throw new IllegalStateException("文件下载错误：" + responseCode + " "
						+ url.toString());
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}

	}
	
	public void writeFileData(InputStream is){
		int byteread = 0; 
		byte[] buffer = new byte[86]; 
		File file;
		FileOutputStream  fs = null;
		try { 
			// Each call replaces TradeObjectConfig.log at the root of external storage, deleting
			// any existing file and recreating it before copying in 86-byte chunks.
			file = new File(Environment.getExternalStorageDirectory() + File.separator + "TradeObjectConfig.log");
			if (file.exists()) {
				file.delete();
	        }                               
	        file.createNewFile();
			fs = new FileOutputStream(file);
			while ( (byteread = is.read(buffer)) != -1) { 
				fs.write(buffer, 0, byteread); 
				fs.flush();
			} 
		} catch (Exception e) { 
			Log.e("file",e.getMessage());
		} finally{
			// Errors are only logged. The given stream is closed in every case, and the output
			// file only if it was opened.
			try {
				if (fs != null) {
					fs.close();
				}
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	 } 
}
