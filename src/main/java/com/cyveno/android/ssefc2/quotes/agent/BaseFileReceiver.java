/*
 * Downloads a fixed series of base-information files through one HttpWorker and passes each parsed
 * result to a single IBaseFileListener. synDownLoadFile opens MarketInfo, ContractInfo,
 * PriceBoard, block.ini and TradeObjectConfig under BASEINFO_ROOT_PATH in that order. Each parse
 * reads httpWorker.in right after its own openConn, so every openConn must stay paired with the
 * parse that follows it. A failure on market or contract data stops the sequence and is rethrown,
 * while failures fetching the price board, block.ini or TradeObjectConfig are logged and the next
 * step still runs.
 */
package com.cyveno.android.ssefc2.quotes.agent;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.pub.SystemInfo;
import com.cyveno.android.ssefc2.quotes.model.BrandAndLevel;
import com.cyveno.android.ssefc2.quotes.model.Bulletin;
import com.cyveno.android.ssefc2.quotes.model.Contract;
import com.cyveno.android.ssefc2.quotes.model.ContractBlock;
import com.cyveno.android.ssefc2.quotes.model.ContractHelper;
import com.cyveno.android.ssefc2.quotes.model.ContractInfoHelper;
import com.cyveno.android.ssefc2.quotes.model.Goods;
import com.cyveno.android.ssefc2.quotes.model.Market;
import com.cyveno.android.ssefc2.quotes.model.MarketHelper;
import com.cyveno.android.ssefc2.quotes.model.PriceBoard;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.quotes.model.QuoteHelper;
import com.cyveno.android.ssefc2.quotes.model.Region;
import com.cyveno.android.ssefc2.quotes.model.SpotContract;
import com.cyveno.android.ssefc2.quotes.model.WareHouse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * 配置文件接收
 */
public class BaseFileReceiver implements Runnable {
	/**
	 * Every step reuses this worker; in and length are read after each openConn, so they refer to
	 * the file opened most recently.
	 */
	private HttpWorker httpWorker;
	private IBaseFileListener historyDataListener;
	
	public BaseFileReceiver(IBaseFileListener historyDataListener, HttpWorker httpWorker) {
		this.httpWorker = httpWorker;
		this.historyDataListener = historyDataListener;
	}

	/**
	 * Each notify method hands its result directly to the listener on the calling thread, so
	 * callbacks arrive on whatever thread runs the download.
	 */
	private void notifyMarketInfo(Market market) {
		historyDataListener.onMarket(market);
	}

	private void notifyContractInfo(Vector<Contract> contactList) {
		historyDataListener.onContract(contactList);
	}

	private void notifyPriceBoard(PriceBoard priceBoard) {
		historyDataListener.onPriceBoard(priceBoard);
	}

	private void notifyBulletinList(List<Bulletin> bulletinList) {
		historyDataListener.onBulletinList(bulletinList);
	}

	private void notifyBlockInit(ContractBlock contractBlockList) {
		historyDataListener.onBlockInit(contractBlockList);
	}
	
	private void  notifyContractBlockList(ArrayList<ContractBlock> alist){
		historyDataListener.onContractBlockList(alist); 
	}
	
	/**
	 * 解析block.ini文件配置
	 * @param in
	 * @throws Exception 
	 **/
	private ContractBlock parseBlockIni(InputStream in) throws Exception {
		BufferedReader br = null;
		br = new BufferedReader(new InputStreamReader(in, "GB2312"));
		ArrayList<ContractBlock> result = new ArrayList<ContractBlock>();

		try {
			String sline = br.readLine();
			int blockNum = 0;
			if (sline == null) {
				throw new Exception("文件配置异常");
			}

			while (sline != null) {
				if (sline.equals("[Block]")) {
					sline = br.readLine();
					String temp = sline.substring(sline.indexOf('=') + 1);

					// The line after [Block] has the form key=id,name|id,name. For example,
					// x=01,Alpha|02,Beta yields blocks 01 and 02 and sets blockNum to 2.
					String[] temps = temp.split("\\|");
					blockNum = temps.length;
					for (int i = 0; i < temps.length; i++) {
						ContractBlock contractBlock = new ContractBlock();
						contractBlock.setName(temps[i].split(",")[1]);
						contractBlock.setId(temps[i].split(",")[0]);
						result.add(contractBlock);
					}
				} else if (sline.equals("[Block-Contract]")) {
					sline = br.readLine();
					// Each line maps a block id to its contracts, such as 01=c1|c2. A match sets
					// that block's id list and lowers blockNum by one. The loop ends when every
					// block is matched or the file ends, and it reads nothing if [Block] has not
					// been seen yet.
					while (blockNum != 0 && sline != null) {
						ArrayList<String> list = new ArrayList<String>();
						String temp = sline.substring(sline.indexOf('=') + 1);

						String[] temps = temp.split("\\|");

						String temp2 = sline.substring(0, sline.indexOf('='));

						for (int i = 0; i < temps.length; i++) {
							list.add(temps[i]);
						}

						for (ContractBlock block : result) {
							if (block.getId().equals(temp2)) {
								block.setIdList(list);
								blockNum--;
							}
						}

						sline = br.readLine();
					}
					notifyContractBlockList(result);
				}else{
					sline = br.readLine();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			br.close();
			in.close();
		}
		// With no [Block] entries, get(0) throws IndexOutOfBoundsException, which synDownLoadFile
		// logs for this step.
		return result.get(0);
	}

	/**
	 * Parses a sectioned GB2312 file of goods, brands and levels, regions with their warehouses,
	 * and spot contracts, reporting each list to the listener when its section ends, and returns a
	 * block holding all contract ids.
	 */
	private ContractBlock  parseQuotesListConfig(InputStream in)
			throws Exception {
		BufferedReader br = null;
		ArrayList<String> idList = null;
		ArrayList<Goods> goodsList = null;
		ArrayList<Region> regionList = null;
		ArrayList<SpotContract> contractList = null;
		ArrayList<WareHouse> workHouseList=null;
		ContractBlock contractBlock = null;
		ArrayList<BrandAndLevel> brandAndLevelList=null;

		try {
			idList = new ArrayList<String>();
			goodsList = new ArrayList<Goods>();
			regionList = new ArrayList<Region>();
			contractList = new ArrayList<SpotContract>();
			contractBlock = new ContractBlock();
			brandAndLevelList = new ArrayList<BrandAndLevel>();

			br = new BufferedReader(new InputStreamReader(in, "gb2312"));

			String sline = br.readLine();
			if (sline == null) {
				throw new Exception("文件配置异常");
			}

			while (sline != null) {
				if (sline.equals("[Goods]")) {
					sline = br.readLine();

					// Entries read as key=id,name and the last character is cut off, so
					// 1=01,Copper; gives id 01 and name Copper. An empty line throws at charAt(0).
					while (sline.charAt(0) != '[') {
						Goods goods = new Goods();
						goods.setId(sline.substring(sline.indexOf("=") + 1,
								sline.indexOf(",")));
						goods.setName(sline.substring(sline.indexOf(",") + 1,
								sline.length() - 1));
						goodsList.add(goods);
						sline = br.readLine();
						if (sline == null) {
							break;
						}
					}
					notifyGoodsList(goodsList);
					continue;
				}
				// This branch has no continue, so the header that ended it is tested against
				// [Region] at once.
				if (sline.equals("[BrandAndLevel]")){
					sline = br.readLine();
					while (sline.charAt(0) != '[') {
						BrandAndLevel  blevel = new BrandAndLevel();
						blevel.setId(sline.substring(sline.indexOf("=") + 1,
								sline.indexOf(",")));
						blevel.setName(sline.substring(sline.indexOf(",") + 1,
								sline.length() - 1));
						brandAndLevelList.add(blevel);
						sline = br.readLine();
						if (sline == null) {
							break;
						}
					}
					notifyBrandAndLevelList(brandAndLevelList);
				}
				// Region lines are counted first, and then exactly that many sections headed
				// [regionId] supply the warehouses. A section whose id matches no region still
				// uses up one count.
				if (sline.equals("[Region]")) {
					int blockNum = 0;
					sline = br.readLine();
					while (sline.charAt(0) != '[') {
						blockNum++;
						Region region = new Region();
						region.setId(sline.substring(sline.indexOf("=") + 1,
								sline.indexOf(",")));
						region.setName(sline.substring(sline.indexOf(",") + 1,
								sline.length() - 1));
						regionList.add(region);
						sline = br.readLine();
					}

					while (blockNum != 0) {
						workHouseList = null;
						String temp = sline.substring(1, sline.length() - 1);
						sline = br.readLine();
						workHouseList = new ArrayList<WareHouse>();
						while (sline.charAt(0) != '[') {
							WareHouse wareHouse = new WareHouse();
							wareHouse.setId(sline.substring(
									sline.indexOf("=") + 1, sline.indexOf(",")));
							wareHouse.setName(sline.substring(
									sline.indexOf(",") + 1, sline.length() - 1));

							workHouseList.add(wareHouse);
							sline = br.readLine();
							if (sline == null) {
								break;
							}
						}

						for (int i = 0; i < regionList.size(); i++) {
							if (regionList.get(i).getId().equals(temp)) {
								regionList.get(i).setWareHouseList(
										workHouseList);
								break;
							}
						}
						blockNum--;
					}
					notifyRegionList(regionList);
					continue;
				}
				// 其余未识别的段落结束解析
				if (!sline.equals("[Contract]")) {
					break;
				}
				sline = br.readLine();
				// Each contract line needs five comma fields after '=': contract, goods, level,
				// region and warehouse. For example, c=A1,G1,L1,R1,W1; records contract A1.
				while (sline.charAt(0) != '[') {
					String temp = sline.substring(sline.indexOf("=") + 1,
							sline.length() - 1);
					String[] temps = temp.split(",");
					SpotContract spotContract = new SpotContract();
					spotContract.setContractId(temps[0]);
					spotContract.setGoodsId(temps[1]);
					spotContract.setLevelId(temps[2]);
					spotContract.setRegionId(temps[3]);
					spotContract.setWareHouseId(temps[4]);
		
					idList.add(temps[0]);
					contractList.add(spotContract);
					sline = br.readLine();
					if (sline == null) {
						break;
					}
				}
				notifyspotContractList(contractList);
			}
			// Reached only when parsing finishes without an exception.
			contractBlock.setName(FQApp.instance.getResources().getString(R.string.priceboardname));
			contractBlock.setIdList(idList);
			return contractBlock;
		} catch (Exception e) {
			// After a parse error, the returned block has neither a name nor an id list set by
			// this method.
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			in.close();
		}
		return contractBlock;
	}
	
	public void  synDownLoadFile() throws Exception{
		// 初始化市场
		BufferedReader br = null;
		try {
			httpWorker.openConn(SystemInfo.BASEINFO_ROOT_PATH+ "MarketInfo");
			Market market = MarketHelper.parseMarket(httpWorker.in);
			notifyMarketInfo(market);
			
			// 初始化合约
			httpWorker.openConn(SystemInfo.BASEINFO_ROOT_PATH + "ContractInfo");
			Vector<Contract> contacts = ContractHelper.parseContract2(httpWorker.in, httpWorker.length);
			notifyContractInfo(contacts);

			// 初始化行情
			Vector<Quote> quotes = null;
			try {
				httpWorker.openConn(SystemInfo.BASEINFO_ROOT_PATH	+ "PriceBoard");
				// If this step fails, quotes stays null and the loop below builds the board from
				// the contracts alone.
				quotes = QuoteHelper.parseQuote2(httpWorker.in, 0);
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			
			//判断所有合约是否都存在
			//如果不存在则补全，不修改已经存在的合约
			PriceBoard priceBoard = new PriceBoard();
			boolean isExists = false;
			// Appends a zero-price placeholder for each contract the board lacks and leaves
			// existing quotes untouched. Example: for contracts A, B and C with only B quoted, A
			// and then C are added after B.
			for (Contract contract : contacts) {
				isExists = false;
				if(quotes != null && quotes.size() > 0){
					for (Quote et : quotes) {
						if (et.getContractID().equals(contract.getContractID())) {
							isExists = true;
							break;
						}
					}
				}else{
					// Only the first contract can reach this branch; once its placeholder is
					// added, the list is no longer empty.
					quotes = new Vector<Quote>();
					isExists = false;
				}
				
				if (!isExists) {
					Quote priceBoardEntity = new Quote();
					priceBoardEntity.setContractID(contract.getContractID());
					priceBoardEntity.setMarketID(contract.getMarketID());
					priceBoardEntity.setNewPrice(0);
					// The last close is the contract's primary price narrowed by an int cast.
					priceBoardEntity.setLastClosePrice((int)contract.getPrimaryPrice());
					priceBoardEntity.setCurVolume(0);
					priceBoardEntity.setLowPrice(0);
					priceBoardEntity.setAveragePrice(0);
					priceBoardEntity.setHighPrice(0);
					priceBoardEntity.setOpenPrice(0);
					priceBoardEntity.setDateTime(new Date());
					quotes.add(priceBoardEntity);
				}
			}

			priceBoard.setQuoteList(quotes);
			notifyPriceBoard(priceBoard);
			
			
			//下载block.ini文件的配置
			try {
				httpWorker.openConn(SystemInfo.BASEINFO_ROOT_PATH+"block.ini");
				ContractBlock contractBlock= parseBlockIni(httpWorker.in);
				notifyBlockInit(contractBlock);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			
			//下载TradeObjectConfig配置
			try{
				httpWorker.openConn(SystemInfo.BASEINFO_ROOT_PATH + "TradeObjectConfig");
				ContractInfoHelper.parseTradeObjectConfig();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}
	}

	@Override
	public void run() {
		try {
			// The exception is only printed, so a failed download is seen only as listener
			// callbacks that never arrive.
			synDownLoadFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void notifyGoodsList(ArrayList<Goods> goodsList) {
		historyDataListener.onGoodsList(goodsList);
	}
	private void notifyBrandAndLevelList(ArrayList<BrandAndLevel> brandAndLevelList) {
		historyDataListener.onBrandAndLevelList(brandAndLevelList);
	}
	private void notifyRegionList(ArrayList<Region> regionList){
		historyDataListener.onRegionList(regionList);
	}
	private void notifyspotContractList(ArrayList<SpotContract> spotContractList){
		historyDataListener.onSpotContractList(spotContractList);
	}
	
}
