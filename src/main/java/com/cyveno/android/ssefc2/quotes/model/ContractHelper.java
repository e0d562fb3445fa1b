/*
 * Decodes contract download packages into Contract objects and offers helpers around them. Two
 * parsers read the same 108-byte big-endian record layout. One reads field by field from a
 * DataInputStream; the other decodes a byte array loaded whole by readBytes3, using the bytesTo
 * helpers. Each record becomes a Contract or an IndexContract depending on its trade mode byte,
 * and each futures record may be followed in the result by a ContinueLineContract from
 * createContinueLineContract. clone turns a contract into a starting Quote whose prices all equal
 * the base price.
 */
package com.cyveno.android.ssefc2.quotes.model;

import android.util.Log;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class ContractHelper {
	
	// 大端序
	public static int bytesToInt2(byte[] src, int offset) {  
		// Combines four bytes, most significant first, into a signed int. Masking with 0xFF stops
		// a negative byte from sign-extending, so bytes 00 00 01 FF give 511 rather than -1. Needs
		// offset+3 inside the array.
		int value;    
		value = (((src[offset] & 0xFF)<<24)   
				| ((src[offset+1] & 0xFF)<<16)   
				| ((src[offset+2] & 0xFF)<<8)   
				| (src[offset+3] & 0xFF));  
		return value;  
	}  
	    
	// 大端序
	public static long bytesToLong2(byte[] src, int offset) {  
		long value;    
		// Each of the top four bytes is widened to long before shifting, because an int shift of
		// 32 or more would wrap its shift count. The lower four shifts stay within an int and are
		// widened by the OR.
		value = (((long) (src[offset] & 0xFF)<<56)   
				| ((long) (src[offset+1] & 0xFF)<<48)   
				| ((long) (src[offset+2] & 0xFF)<<40)   
				| ((long) (src[offset+3] & 0xFF)<<32)
				| ((long) (src[offset+4] & 0xFF)<<24)   
				| ((src[offset+5] & 0xFF)<<16)  
				| ((src[offset+6] & 0xFF)<<8)  
				| (src[offset+7] & 0xFF)); 
		return value;  
	}  
	
	// 大端序
	public static short bytesToShort2(byte[] src, int offset) {    
	    short value;    
	      // The cast keeps only the low 16 bits, so a first byte of 0x80 or above gives a negative
	      // value; for example, 80 00 gives -32768.
	      value = (short) (((src[offset] & 0xFF)<<8)    
	      		  | (src[offset+1] & 0xFF));  
	   return value;  
	}  

	/**
	 * 克隆一个行情对象，作为昨结价和当前行情。
	 * @param contract
	 */
	public static Quote clone(Contract contract) {
		// All six prices come from primaryPrice narrowed to int, so the quote starts flat. The
		// timestamp is device time, not server time.
		Quote q = new Quote();
		q.setDateTime(new Date());  //客户端时间
		q.setContractID(contract.getContractID());
		q.setMarketID(contract.getMarketID());
		q.setOpenPrice((int)contract.getPrimaryPrice());
		q.setHighPrice((int)contract.getPrimaryPrice());   // 使用初始价格
		q.setLowPrice((int)contract.getPrimaryPrice());   // 使用初始价格
		q.setNewPrice((int)contract.getPrimaryPrice());
		q.setLastClosePrice((int)contract.getPrimaryPrice());
		q.setAveragePrice((int)contract.getPrimaryPrice()); // 动均价
		
		return q;
	}
	
	/**
	 * 创建Contract时即为其创建延续合约
	 * @param contract 基础合约
	 */
	private static ContinueLineContract createContinueLineContract(
			Contract contract) {
		ContinueLineContract continueLineContract = null;
		
		// A negative continue level produces no continuation contract and the method returns null,
		// which both parsers check before adding it.
		if (contract.getContinueLevel() >= 0) {
			continueLineContract = new ContinueLineContract();

			// Copies every field except the ID and the two names, which are derived below.
			continueLineContract.setTradeModeId(contract.getTradeModeId());
			continueLineContract.setApprevSpell(contract.getApprevSpell());
			continueLineContract.setContractStatus(contract.getContractStatus());
			continueLineContract.setPrimaryPrice(contract.getPrimaryPrice());
			continueLineContract.setMinQtt(contract.getMinQtt());
			continueLineContract.setLastSubs(contract.getLastSubs());
			continueLineContract.setMarketID(contract.getMarketID());
			continueLineContract.setBeginDay(contract.getBeginDay());
			continueLineContract.setEndDay(contract.getEndDay());
			continueLineContract.setCsgDay(contract.getCsgDay());
			continueLineContract.setContinueLevel(contract.getContinueLevel());
			// When the base contract's continueName ends with the localized suffix, the base
			// contract itself is changed to the trimmed name. The copy then takes that trimmed
			// name as both its continue name and its display name.
			String suffix = FQApp.instance.getResources().getString(R.string.text_continue_suffix); //延续合约后缀描述
			if (contract.getContinueName().endsWith(suffix)) {
				contract.setContinueName(contract.getContinueName().substring(0,contract.getContinueName().lastIndexOf(suffix)));
			}
			continueLineContract.setContinueName(contract.getContinueName());
			continueLineContract.setContractName(contract.getContinueName());
			
			String prefixfix = null;
			String contractID = contract.getContractID();  //如基础合约代码为IF1411 则Level0为IFL0
			
		    // Scans back from the last character to the first non-digit and keeps everything up to
		    // and including it; for AB12 at level 2 the prefix is AB and the new ID is ABL2.
		    for(int i = contractID.length() - 1; i >= 0; i--){   
		       if(!(contractID.charAt(i)>='0' && contractID.charAt(i)<='9')){
		    	   prefixfix = contractID.substring(0, i + 1);
		    	   break;
		       }
		    }
		    continueLineContract.setContractID(prefixfix + "L" + String.valueOf(continueLineContract.getContinueLevel()));
		    // Links the copy to the base record it was built from.
		    continueLineContract.setOriginalContract(contract);
		    
		}
		
		return continueLineContract;
		
	}
	
	
	
	
	
	
	/**
	 * 从合约下载包中解析合约信息
	 * @param is
	 */
	public static Vector<Contract> parseContract(InputStream is) throws Exception {
			
    	// The result keeps stream order, and each continuation contract sits right after its base
    	// contract.
    	Vector<Contract> vector = new Vector<Contract>();
    	
		Contract contract = null;
		String contractID = null;   //合约代码
		byte tradeModeId;         //交易模式Id
		String contractName = null;   //合约名称
		String apprevSpell = null;    //合约拼音缩写
		byte contractStatus;          //合约状态
		int primaryPrice;         //基准价
		short minQtt;                 //最小买卖量
		long lastSubs;                //最后交易日未平仓合约数
		String marketID = null;       //市场代号
		Date beginDay = null;         //开盘日
		Date endDay = null;           //最后交易日
		Date csgDay = null;           //摘牌日
		short continueLevel;          //合约持续交易能力后延合约等级
		String continueName = null;   //后延合约名称
		
		
    	// One scratch buffer, sized for the widest text field of 20 bytes, is reused for every
    	// fixed-width field.
    	byte[] b= new byte[20];
    	// DataInputStream reads multi-byte numbers big-endian, which matches the bytesTo helpers
    	// used by parseContract2.
    	DataInputStream dis = new DataInputStream(is);
    	try {
    		while(true) {
    			contract = null;
				// End of stream at a record boundary ends the loop normally. Every field is read in
				// full, so a record cut short throws and is caught below.
				int first = dis.read();
				if (first==-1) break;
				b[0] = (byte) first;
				dis.readFully(b, 1, 7);
				// The ID, abbreviation, market and date fields use the platform default charset;
				// only the two name fields are decoded as GB2312.
				contractID = new String(b,0,8).trim();
				System.out.println("******contractID" + contractID);
				
				tradeModeId = dis.readByte();
				System.out.println("******tradeModeId" + tradeModeId);
				
				dis.readFully(b, 0, 20);
				contractName = new String(b,0,20,"GB2312").trim();
				System.out.println("******contractName" + contractName);
				
				dis.readFully(b, 0, 10);
				apprevSpell = new String(b,0,10).trim();
				System.out.println("******abbrevSpell" + apprevSpell);
				
				contractStatus = dis.readByte();
				System.out.println("******contractStatus" + contractStatus);
				
				primaryPrice = dis.readInt();
				System.out.println("******primaryPrice" + primaryPrice);
				
				minQtt = dis.readShort();
				System.out.println("******minQtt" + minQtt);
				
				lastSubs = dis.readLong();
				System.out.println("******lastSubs" + lastSubs);
				
				dis.readFully(b, 0, 8);
				marketID = new String(b,0,8).trim();
				System.out.println("******marketID" + marketID);
				
				dis.readFully(b, 0, 8);
				String beginDayString = new String(b,0,8).trim();
				// A date that does not parse throws ParseException. Like any other failure, this
				// leaves the loop and returns the contracts decoded so far.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
				beginDay = dateFormat.parse(beginDayString); 
				System.out.println("******beginDayString" + beginDayString);
				
				dis.readFully(b, 0, 8);
				String endDayString = new String(b,0,8).trim();
				endDay = dateFormat.parse(endDayString);
				System.out.println("******endDayString" + endDayString);
				
				dis.readFully(b, 0, 8);
				String csgDayString = new String(b,0,8).trim();
				csgDay = dateFormat.parse(csgDayString);
				System.out.println("******csgString" + csgDayString);
				
				continueLevel = dis.readShort();
				System.out.println("******continueLevel" + continueLevel);
				
				dis.readFully(b, 0, 20);
				continueName = new String(b,0,20,"GB2312").trim();
				System.out.println("******continueName" + continueName);
				System.out.println("#########################");
				System.out.println("#########################");
				System.out.println("#########################");
				
				
				/**
				 * tradeModeId 70 - 期货, 73 - 指数
				 */
					if(tradeModeId == 70){
						contract = new Contract();
					}else if(tradeModeId == 73){
						contract = new IndexContract();
					}
					// Every record field is copied unchanged; primaryPrice widens from the int
					// that was read to the long field.
					contract.setContractID(contractID);
					contract.setTradeModeId(tradeModeId);
					contract.setContractName(contractName);
					contract.setApprevSpell(apprevSpell);
					contract.setContractStatus(contractStatus);
					contract.setPrimaryPrice(primaryPrice);
					contract.setMinQtt(minQtt);
					contract.setLastSubs(lastSubs);
					contract.setMarketID(marketID);
					contract.setBeginDay(beginDay);
					contract.setEndDay(endDay);
					contract.setCsgDay(csgDay);
					contract.setContinueLevel(continueLevel);
					contract.setContinueName(continueName);
					
					vector.add(contract);
					
					// 创建对应延续合约.
					if (tradeModeId == 70) {
						// Index records never get a continuation contract. A futures record gets
						// one unless its continue level is negative.
						Contract contract2 = createContinueLineContract(contract);
						if (contract2 != null) vector.add(contract2);
					}
				
    		}
		} catch (Exception e) {
			// The exception is printed and swallowed, so the method still returns whatever was
			// collected before the failure.
			e.printStackTrace();
		} finally {
			// Closing the DataInputStream also closes the caller's stream.
			if (dis != null)
				dis.close();
		}


		
		return vector;
	}
	

    public static Vector<Contract> parseContract2(InputStream inputStream, int i) throws Exception {
        // Loads the whole stream into memory first, so the record loop works with array offsets
        // instead of stream reads.
        byte[] b = readBytes3(inputStream);
        Vector<Contract> vector = new Vector<Contract>();
        String contractID = null;   //合约代码
        byte tradeModeId;         //交易模式Id
        String contractName = null;   //合约名称
        String apprevSpell = null;    //合约拼音缩写
        byte contractStatus;          //合约状态
        int primaryPrice;         //基准价
        short minQtt;                 //最小买卖量
        long lastSubs;                //最后交易日未平仓合约数
        String marketID = null;       //市场代号
        Date beginDay = null;         //开盘日
        Date endDay = null;           //最后交易日
        Date csgDay = null;           //摘牌日
        short continueLevel;          //合约持续交易能力后延合约等级
        String continueName = null;   //后延合约名称

        try {
            // 每条合约记录固定108字节
            for (int i2 = 0; i2 <= b.length - 108; ) {
                // The field widths add up to 8+1+20+10+1+4+2+8+8+8+8+8+2+20 = 108. With a 250-byte
                // input, records start at 0 and 108, and the last 34 bytes are ignored because
                // fewer than 108 remain.
                contractID = new String(b, i2, 8).trim();
                i2 += 8;

                tradeModeId = b[i2];
                i2 += 1;

                contractName = new String(b, i2, 20, "GB2312").trim();
                i2 += 20;

                apprevSpell = new String(b, i2, 10).trim();
                i2 += 10;

                contractStatus = b[i2];
                i2 += 1;

                primaryPrice = bytesToInt2(b,i2);
                i2 += 4;

                minQtt = bytesToShort2(b,i2);
                i2 += 2;

                lastSubs = bytesToLong2(b,i2);
                i2 += 8;

                marketID = new String(b, i2, 8).trim();
                i2 += 8;

                String beginDayString = new String(b, i2, 8).trim();
                i2 += 8;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                beginDay = dateFormat.parse(beginDayString);

                String endDayString = new String(b, i2, 8).trim();
                i2 += 8;
                endDay = dateFormat.parse(endDayString);

                String csgDayString = new String(b, i2, 8).trim();
                i2 += 8;
                // Only csgDay has a fallback: an unparsable value is replaced by a fixed constant
                // date. Bad begin or end dates still abort the whole parse.
                try {
                    csgDay = dateFormat.parse(csgDayString);
                } catch (Exception e) {
                    csgDay = new SimpleDateFormat("yyyy-MM-dd").parse("2099-01-01");
                }

                continueLevel = bytesToShort2(b,i2);
                i2 += 2;

                continueName = new String(b, i2, 20, "GB2312").trim();
                i2 += 20;

                Contract mContract = null;
                if (tradeModeId == 70) {
                    mContract = new Contract();
                } else if (tradeModeId == 73) {
                    mContract = new IndexContract();
                }
                mContract.setContractID(contractID);
                mContract.setTradeModeId(tradeModeId);
                mContract.setContractName(contractName);
                mContract.setApprevSpell(apprevSpell);
                mContract.setContractStatus(contractStatus);
                mContract.setPrimaryPrice(primaryPrice);
                mContract.setMinQtt(minQtt);
                mContract.setLastSubs(lastSubs);
                mContract.setMarketID(marketID);
                mContract.setBeginDay(beginDay);
                mContract.setEndDay(endDay);
                mContract.setCsgDay(csgDay);
                mContract.setContinueLevel(continueLevel);
                mContract.setContinueName(continueName);
                
                // Logs every decoded contract at error level under tag gt, using
                // Contract.toString.
                Log.e("gt", ""+mContract);

                vector.add(mContract);
                // 创建对应延续合约.
                if (tradeModeId == 70) {
                    Contract contract2 = createContinueLineContract(mContract);
                    if (contract2 != null)
                        vector.add(contract2);
                }

            }
        } catch (Exception e) {
            // As in parseContract, any failure stops decoding and the contracts built so far are
            // returned.
            e.printStackTrace();
        } finally {
            if (inputStream != null)
                inputStream.close();
        }

        return vector;
    }
	
    /**
     * Copies the stream into a byte array in 1024-byte chunks until read returns -1. It then
     * closes the buffered wrapper, which also closes the given stream.
     */
    public static byte[] readBytes3(InputStream inputStream) throws IOException {
        BufferedInputStream bufferedInputStream = new BufferedInputStream(
                inputStream);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(
                1024 );
        byte[] buffer = new byte[1024];
        int len;
        while ((len = bufferedInputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, len);
        }
        bufferedInputStream.close();
        return byteArrayOutputStream.toByteArray();
    }
    
}
