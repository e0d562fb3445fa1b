/*
 * Shows spot margin records in three paged, pull-to-refresh lists, plus a form that submits a
 * margin application and a redeem action for checked rows. The field whichOne selects the current
 * list (1 main, 2 query, 3 redeem). It decides which request onShow sends, which full and shown
 * vectors initialData and loadMoreData use, and which list the handler completes. Service
 * callbacks copy lists from the FutureTradeData singleton and post a message, so the rebuild runs
 * on the handler's thread. The form's pickers read the contract list and turn the chosen names
 * back into ids for submission.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.ui.indicator.PubListviewDialog;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeXHBZRedeemApplyListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeXHBZUnwindingListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeXHBZUnwindingQueryListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeXianHuoListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeXianHuo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/******************************************************************************* 
 * 现货交易中的现货保证界面视图文件 
 *  
 *  *****************************************************************************/
public class TradeXianHuoBZView extends TradeBaseView implements
		IFutureTradeXianHuoListener, IFutureTradeXHBZRedeemApplyListener,
		TradeXHRedeemApplyAdapter.RedeemBoxChangedListener,
		PubListviewDialog.ItemClickCallBack,
		IFutureTradeXHBZUnwindingQueryListener,
		IFutureTradeXHBZUnwindingListener {

	/**
	 * Only scrollListView is set up in setupViews; queryScrollListView and applyScrollListView
	 * stay null until the user first switches to them, so each use checks for null.
	 */
	private ScrollListView scrollListView;
	private ScrollListView applyScrollListView;
	private ScrollListView queryScrollListView;
	/**
	 * Each adapter is built around the matching mTempItems vector, and setmItems passes that same
	 * vector back in, so refilling the vector in place changes what the adapter shows.
	 */
	private TradeXianHuoAdapter adapter1;
	private TradeXHUnwindingQueryAdapter adapter2;
	private TradeXHRedeemApplyAdapter adapter3;

	/**
	 * mItems1 to mItems3 hold the full lists copied from FutureTradeData, and each one is replaced
	 * as a whole when data arrives. Indexes 1, 2 and 3 follow the same numbering as whichOne.
	 */
	private Vector<FutureTradeXianHuo> mItems1 = new Vector<FutureTradeXianHuo>();
	private Vector<FutureTradeXianHuo> mItems2 = new Vector<FutureTradeXianHuo>();
	private Vector<FutureTradeXianHuo> mItems3 = new Vector<FutureTradeXianHuo>();
	/**
	 * mTempItems vectors hold the shown slice. initialData refills a vector from the first row,
	 * and loadMoreData appends pages taken from the matching mItems vector.
	 */
	private Vector<FutureTradeXianHuo> mTempItems1 = new Vector<FutureTradeXianHuo>();
	private Vector<FutureTradeXianHuo> mTempItems2 = new Vector<FutureTradeXianHuo>();
	private Vector<FutureTradeXianHuo> mTempItems3 = new Vector<FutureTradeXianHuo>();

	Context context;

	private TextView cycTitile;
	private TextView applyTextView;
	private TextView redeemApplyTextView;
	private LinearLayout applyLayout;
	/**
	 * loadTextView points at the load-more view of whichever list was last set up or switched to.
	 * initialData and LOADDATA toggle its visibility, so it must be repointed on every switch.
	 */
	private TextView loadTextView;
	private TextView lookXHBZApplyInfomation;
	/**
	 * applyPosition holds the row positions checked in the redeem list, stored as decimal strings.
	 * They are parsed back into indexes into mItems3 when the redeem is sent.
	 */
	private List<String> applyPosition = new ArrayList<String>();

	private TextView goodsClassText;
	private TextView goodsText;
	private TextView warehouseNameText;
	private EditText numberEdit;
	private TextView unwindingPriceText;
	private TextView goodsValueText;
	private TextView unwindingAmtText;
	private PubListviewDialog dialog;

	private ProgressBar loadpProgressBar = null;

	/**
	 * maxCount is the size of the first page (20), and pageLength is the number of rows each
	 * load-more adds (10). count tracks how many rows of the current list have been copied so far.
	 */
	private int maxCount = 20;
	private int pageLength = 10;
	private int count = 0;
	private int whichOne = 1;
	ProgressDialog waitProgressDialog = null;
	/**
	 * Message codes for the handler. UNWINDING_SUCCESS, UNWINDING_FAIL1 and UNWINDING_FAIL2 have
	 * to equal the ret values that onXHBZUnwindingReady passes through unchanged.
	 */
	private static final int REFSH = 1;
	private static final int VISIBLE = 2;
	private static final int XIANHUOREADY = 4;
	private static final int LOADDATA = 5;
	private static final int UNWINDING_SUCCESS = 11;
	private static final int UNWINDING_FAIL1 = 12;
	private static final int UNWINDING_FAIL2 = 13;
	/**
	 * unwindingPrice and unwindingRate are set by getGoodsUnwindingPrice when a warehouse is
	 * picked, and the amount calculation in the number watcher reads them. The rate stays a string
	 * until it is parsed there.
	 */
	private double unwindingPrice = 0;
	private String unwindingRate = "0";


	/**
	 * The contract list is fetched once in initApplyLayout. All picker helpers and the price
	 * lookup scan this reference.
	 */
	private Vector<FutureTradeContract> futureTradeContract;
	/**
	 * Each of these lists holds the latest result of its builder method, and every call replaces
	 * it with a new list.
	 */
	List<HashMap<String, String>> goodsClassName;
	List<HashMap<String, String>> goodsClassNameId;
	ArrayList<HashMap<String, String>> goodsName;
	ArrayList<HashMap<String, String>> goodsIdName;
	ArrayList<HashMap<String, String>> warehouseName;
	ArrayList<HashMap<String, String>> warehouseNameId;

	/**
	 * These are captured from the form only when the user submits, and then passed to the id
	 * lookups.
	 */
	private String goodsClassTextStr;
	private String goodsTextStr;
	private String warehouseNameTextStr;
	private String numberEditStr;
	private String canUnwindingAmt;

	/**
	 * A Handler created with no arguments is bound to the looper of the thread that constructs the
	 * view. Posting to it lets background tasks and service callbacks change views on that thread.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			// This is sent after a pull-to-refresh. It rebuilds whichever list whichOne selects
			// and completes the refresh on that list.
			case REFSH:
				initialData();
				if (whichOne == 2) {
					queryScrollListView.onRefreshComplete();
				} else if (whichOne == 3) {
					applyScrollListView.onRefreshComplete();
				} else {
					scrollListView.onRefreshComplete();
				}
				break;
			// The load-more click sends VISIBLE before LOADDATA. The queue handles them in that
			// order, so the link is hidden before the next page is decided.
			case VISIBLE:
				loadTextView.setVisibility(View.GONE);
				break;
			// Posted by the three list-ready callbacks. initialData rebuilds whichever list
			// whichOne selects at the time the message is handled.
			case XIANHUOREADY:
				initialData();
				break;
			case UNWINDING_SUCCESS:
				Toast.makeText(TradeXianHuoBZView.this.context,
						"现货保证申请提交成功", Toast.LENGTH_SHORT)
						.show();
				break;
			case UNWINDING_FAIL1:
				Toast.makeText(TradeXianHuoBZView.this.context,
						"申请失败，超过合约最后交易日", Toast.LENGTH_SHORT).show();
				break;
			case UNWINDING_FAIL2:
				Toast.makeText(TradeXianHuoBZView.this.context, "申请失败",
						Toast.LENGTH_SHORT).show();
				break;
			// Appends one page, then shows the link only while the shown count is still below the
			// full list. For example, with 35 rows: the first page shows 20, a load shows 30 (link
			// visible), and the next shows 35 (link hidden).
			case LOADDATA: {
				loadMoreData();
				int length = 0;
				if (whichOne == 1) {
					adapter1.notifyDataSetChanged();
					length = adapter1.getCount();
					if (length == mItems1.size()) {
						loadTextView.setVisibility(View.GONE);
					} else {
						loadTextView.setVisibility(View.VISIBLE);
					}
				} else if (whichOne == 2) {
					adapter2.notifyDataSetChanged();
					length = adapter2.getCount();
					
					if (length == mItems2.size()) {
						loadTextView.setVisibility(View.GONE);
					} else {
						loadTextView.setVisibility(View.VISIBLE);
					}
				} else if (whichOne == 3) {
					adapter3.notifyDataSetChanged();
					length = adapter3.getCount();
					
					if (length == mItems3.size()) {
						loadTextView.setVisibility(View.GONE);
					} else {
						loadTextView.setVisibility(View.VISIBLE);
					}
				}
				// Displays the number of rows now shown in the current list's adapter.
				Toast.makeText(context, "数据的数目" + length, Toast.LENGTH_SHORT)
						.show();
				break;
			}
			}
		};
	};

	/**
	 * 通过货物分类名称得到货物分类的id
	 * 
	 * @param goodsClassName
	 *            货物分类名称
	 * @return 合约中的货物分类id
	 */
	private String getContractGoodsClassIdByName(String goodsClassName) {
		// Rebuilds the class name-to-id maps on every call and returns the id from the first map
		// keyed by this name. It returns null when no contract has that class name.
		List<? extends Map<String, ?>> tempArrayList = getGoodsClassNameData1();
		for (int i = 0; i < tempArrayList.size(); i++) {
			if (tempArrayList.get(i).containsKey(goodsClassName)) {
				return (String) tempArrayList.get(i).get(goodsClassName);
			}
		}
		return null;
	}

	/**
	 * 通过货物分类名称和货物名称得到货物的id
	 * 
	 * @param goodsClassName
	 *            货物分类名称
	 * @param goodsName
	 *            货物名称
	 * @return 合约中的货物id
	 */
	private String getContractGoodsIdByName(String goodsClassName,
			String goodsName) {
		// Looks only within contracts of the given class. It returns the first goods id recorded
		// for the goods name, or null when nothing matches.
		List<HashMap<String, String>> tempArrayList = getGoodsNameIdData(goodsClassName);
		for (int i = 0; i < tempArrayList.size(); i++) {
			if (tempArrayList.get(i).containsKey(goodsName)) {
				return tempArrayList.get(i).get(goodsName);
			}
		}
		return null;
	}

	/**
	 * 通过货物分类名称和货物名称得到仓库id
	 * 
	 * @param goodsClassName
	 *            货物分类名称
	 * @param goodsName
	 *            货物名称
	 * @return 合约中的仓库id
	 **/
	private String getContractWarehouseIdByName(String goodsClassName,
			String goodsName, String warehouseName) {
		// The lookup key must be the full "region/warehouse" text that getWarehouseNameIdData
		// builds. It returns null when no contract in this class and goods has that pair.
		List<HashMap<String, String>> tempArrayList = getWarehouseNameIdData(
				goodsClassName, goodsName);
		// The displayed text is "region/warehouse"; the part after the first "/" is printed.
		// For example, "A/B" becomes "B". Text without "/" gives indexOf -1, and the
		// whole string is used.
		String subwarehouseName = warehouseName.substring(
				warehouseName.indexOf("/") + 1, warehouseName.length());
		// Debug output only. subwarehouseName is printed and not used for the lookup.
		System.out.println("********************");
		System.out.println(subwarehouseName);
		// Matches the whole "region/warehouse" text within the class and goods.
		for (int i = 0; i < tempArrayList.size(); i++) {
			if (tempArrayList.get(i).containsKey(warehouseName)) {
				return tempArrayList.get(i).get(warehouseName);
			}
		}

		return null;
	}
	
	/**
	 * 包的构造函数，初始化界面布局，添加交易消息的监听
	 * 
	 * @param context
	 */
	public TradeXianHuoBZView(Context context) {
		super(context);
		this.context = context;
		waitProgressDialog = new ProgressDialog(context);
		setupViews();
		onShow();

		FutureTradeService.addFutureTradeXianHuoListener(this);
		FutureTradeService.addFutureTradeXHBZRedeemApplyListener(this);
		FutureTradeService.addFutureTradeXHBZUnwindingQueryListener(this);
		FutureTradeService.addFutureTradeXHBZUnwindingListener(this);
	}

	/**
	 * 得到货物分类Name的Map
	 * 
	 * @return 放置货物分类名称Map的容器
	 **/
	private List<? extends Map<String, ?>> getGoodsClassNameData() {
		goodsClassName = new ArrayList<HashMap<String, String>>();
		// Collects the distinct class names in contract order, each wrapped as a map with the key
		// "title" for the picker dialog. For example, classes A, B, A give [{title=A}, {title=B}].
		for (int j = 0; j < futureTradeContract.size(); j++) {
			String tempGoodsClassName = futureTradeContract.get(j)
					.getGoods_class_name();
			// Both branches add the same kind of entry. The size check only skips the duplicate
			// scan for the first contract.
			if (goodsClassName.size() != 0) {
				boolean same = false;
				for (int i = 0; i < goodsClassName.size(); i++) {
					if (goodsClassName.get(i).containsValue(tempGoodsClassName)) {
						same = true;
						break;
					}
				}
				if (!same) {
					HashMap<String, String> item = new HashMap<String, String>();
					item.put("title", tempGoodsClassName);
					goodsClassName.add(item);
				}
			} else {
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("title", tempGoodsClassName);
				goodsClassName.add(item);
			}

		}
		return goodsClassName;
	}

	/**
	 * 得到货物分类Name和Id的Map
	 * 
	 * @return 放置货物分类名称和Id的列表
	 */
	private List<? extends Map<String, ?>> getGoodsClassNameData1() {
		// Builds one map per distinct class name, mapping that name to its class id. When
		// contracts repeat a name, the first id seen is kept.
		goodsClassNameId = new ArrayList<HashMap<String, String>>();
		for (int j = 0; j < futureTradeContract.size(); j++) {
			String tempGoodsClassName = futureTradeContract.get(j)
					.getGoods_class_name();
			String tempGoodsClassId = futureTradeContract.get(j)
					.getGoods_class_id();
			if (goodsClassNameId.size() != 0) {
				boolean same = false;
				for (int i = 0; i < goodsClassNameId.size(); i++) {
					if (goodsClassNameId.get(i)
							.containsKey(tempGoodsClassName)) {
						same = true;
						break;
					}
				}
				if (!same) {
					HashMap<String, String> item = new HashMap<String, String>();
					item.put(tempGoodsClassName, tempGoodsClassId);
					goodsClassNameId.add(item);
				}
			} else {
				HashMap<String, String> item = new HashMap<String, String>();
				item.put(tempGoodsClassName, tempGoodsClassId);
				goodsClassNameId.add(item);
			}

		}
		return goodsClassNameId;
	}

	/**
	 * 通货物分类名称得到货物名称的Map
	 * 
	 * @param goodsClass
	 *            货物分类名称
	 * @return 货物名称Map
	 */
	private ArrayList<HashMap<String, String>> getGoodsNameData(
			String goodsClass) {
		// Lists the distinct goods names among contracts whose class name equals goodsClass,
		// wrapped as title maps for the picker. An unmatched class gives an empty list.
		goodsName = new ArrayList<HashMap<String, String>>();
		for (int j = 0; j < futureTradeContract.size(); j++) {
			if (futureTradeContract.get(j).getGoods_class_name()
					.equals(goodsClass)) {
				String tempGoodsName = futureTradeContract.get(j).getGoodsName();
				if (goodsName.size() != 0) {
					boolean same = false;
					for (int i = 0; i < goodsName.size(); i++) {
						if (goodsName.get(i).containsValue(tempGoodsName)) {
							same = true;
							break;
						}
					}
					if (!same) {
						HashMap<String, String> item = new HashMap<String, String>();
						item.put("title", tempGoodsName);
						goodsName.add(item);
					}
				} else {
					HashMap<String, String> item = new HashMap<String, String>();
					item.put("title", tempGoodsName);
					goodsName.add(item);
				}
			}

		}
		return goodsName;
	}

	/**
	 * 通货物分类名称得到货物名称和Id的Map
	 * 
	 * @param goodsClass
	 *            货物分类名称
	 * @return 货物名称和Id的Map
	 */
	private ArrayList<HashMap<String, String>> getGoodsNameIdData(
			String goodsClass) {
		// Maps each distinct goods name within the class to the first goods id seen for it.
		goodsIdName = new ArrayList<HashMap<String, String>>();
		for (int j = 0; j < futureTradeContract.size(); j++) {
			if (futureTradeContract.get(j).getGoods_class_name()
					.equals(goodsClass)) {
				String tempGoodsName = futureTradeContract.get(j).getGoodsName();
				String tempGoodsId = futureTradeContract.get(j).getGoodsId();
				if (goodsIdName.size() != 0) {
					boolean same = false;
					for (int i = 0; i < goodsIdName.size(); i++) {
						if (goodsIdName.get(i).containsKey(tempGoodsName)) {
							same = true;
							break;
						}
					}
					if (!same) {
						HashMap<String, String> item = new HashMap<String, String>();
						item.put(tempGoodsName, tempGoodsId);
						goodsIdName.add(item);
					}
				} else {
					HashMap<String, String> item = new HashMap<String, String>();
					item.put(tempGoodsName, tempGoodsId);
					goodsIdName.add(item);
				}
			}

		}
		return goodsIdName;
	}

	/**
	 * 得到货物冲抵价格
	 * 
	 * @return 货物冲抵价格
	 */
	private double getGoodsUnwindingPrice() {
		// Reads the current form text, not the saved fields. The warehouse text must contain "/",
		// as the picker entries built by getWarehouseNameData do, because substring(0, -1) would
		// throw.
		String goodsClassTextStr = goodsClassText.getText().toString();
		String goodsTextStr = goodsText.getText().toString();
		String warehouseNameTextStr = warehouseNameText.getText().toString();
		String regionName = warehouseNameTextStr.substring(0,
				warehouseNameTextStr.indexOf("/"));
		String subRegionName = warehouseNameTextStr.substring(warehouseNameTextStr
				.indexOf("/") + 1);
		// Debug output only; the match below compares the region and the warehouse separately.
		String contractregionName = regionName + "-|-" + subRegionName;
		System.out.println(contractregionName);
		double unwindingPrice = 0;
		// The loop does not stop at a match, so the last matching contract sets the price and
		// rate. If nothing matches, the price returned is 0 and unwindingRate keeps its previous
		// value.
		for (int i = 0; i < futureTradeContract.size(); i++) {

			if (futureTradeContract.get(i).getGoods_class_name()
					.equals(goodsClassTextStr)
					&& futureTradeContract.get(i).getGoodsName()
							.equals(goodsTextStr)
					&& futureTradeContract.get(i).getRegion_name()
							.equals(regionName)
					&& futureTradeContract.get(i).getWarehouse_name()
							.equals(subRegionName)) {
				unwindingPrice = futureTradeContract.get(i)
						.getLastSettlePrice();
				unwindingRate = futureTradeContract.get(i).getUnwinding_rate();
				System.out.println("unwindingRate:" + unwindingRate);
			}
		}
		return unwindingPrice;
	}

	/**
	 * 货物名称和交易地/仓库的Map
	 * 
	 * @param 货物的名称
	 * @return 返回货物名称和地/仓库的Map
	 */
	private ArrayList<HashMap<String, String>> getWarehouseNameData(
			String goodsClass, String goods) {
		// Lists the distinct "region/warehouse" texts among contracts whose class and goods names
		// both match, as title maps for the picker. For example, region R with warehouse W gives
		// {title=R/W}.
		warehouseName = new ArrayList<HashMap<String, String>>();
		for (int j = 0; j < futureTradeContract.size(); j++) {
			if (futureTradeContract.get(j).getGoods_class_name()
					.equals(goodsClass)
					&& futureTradeContract.get(j).getGoodsName().equals(goods)) {
				String tempWarehouseName = futureTradeContract.get(j)
						.getRegion_name()
						+ "/"
						+ futureTradeContract.get(j).getWarehouse_name();
				if (warehouseName.size() != 0) {
					boolean same = false;
					for (int i = 0; i < warehouseName.size(); i++) {
						if (warehouseName.get(i)
								.containsValue(tempWarehouseName)) {
							same = true;
							break;
						}
					}
					if (!same) {
						HashMap<String, String> item = new HashMap<String, String>();
						item.put("title", tempWarehouseName);
						warehouseName.add(item);
					}
				} else {
					HashMap<String, String> item = new HashMap<String, String>();
					item.put("title", tempWarehouseName);
					warehouseName.add(item);
				}
			}
		}

		return warehouseName;
	}
	
	/**
	 * 货物名称和交易地/仓库和id的Map
	 * 
	 * @param 货物分类和货物的名称
	 * @return 返回货物名称和 交易地/仓库和id的Map
	 */
	private ArrayList<HashMap<String, String>> getWarehouseNameIdData(
			String goodsClass, String goods) {
		// Keyed by "region/warehouse", the same text shown in the picker.
		warehouseNameId = new ArrayList<HashMap<String, String>>();
		for (int j = 0; j < futureTradeContract.size(); j++) {
			if (futureTradeContract.get(j).getGoods_class_name()
					.equals(goodsClass)
					&& futureTradeContract.get(j).getGoodsName().equals(goods)) {
				String tempWarehouseName = futureTradeContract.get(j)
						.getRegion_name()
						+ "/"
						+ futureTradeContract.get(j).getWarehouse_name();
				String tempWarehouseId = futureTradeContract.get(j)
						.getWarehouse_id();
				if (warehouseNameId.size() != 0) {
					boolean same = false;
					for (int i = 0; i < warehouseNameId.size(); i++) {
						if (warehouseNameId.get(i)
								.containsKey(tempWarehouseName)) {
							same = true;
							break;
						}
					}
					if (!same) {
						HashMap<String, String> item = new HashMap<String, String>();
						item.put(tempWarehouseName, tempWarehouseId);
						warehouseNameId.add(item);
					}
				} else {
					HashMap<String, String> item = new HashMap<String, String>();
					item.put(tempWarehouseName, tempWarehouseId);
					warehouseNameId.add(item);
				}
			}
		}

		return warehouseNameId;
	}

	/**
	 * 申请布局的初始化
	 */
	private void initApplyLayout() {
		// 初始化界面文本视图
		goodsClassText = (TextView) applyLayout.findViewById(R.id.goodsClass);
		// Looks up the form's views inside applyLayout. applyLayout must already have been found
		// in setupViews.
		goodsText = (TextView) applyLayout.findViewById(R.id.goods);
		warehouseNameText = (TextView) applyLayout
				.findViewById(R.id.warehouseName);
		numberEdit = (EditText) applyLayout.findViewById(R.id.number);
		unwindingPriceText = (TextView) applyLayout
				.findViewById(R.id.unwindingPrice);
		goodsValueText = (TextView) applyLayout.findViewById(R.id.goodsValue);
		unwindingAmtText = (TextView) applyLayout
				.findViewById(R.id.unwindingAmt);
		lookXHBZApplyInfomation = (TextView) applyLayout
				.findViewById(R.id.look_xhbz_apply_infomation);
		// Records the form's starting texts. The submit handler overwrites them before use.
		goodsClassTextStr = goodsClassText.getText().toString().trim();
		goodsTextStr = goodsText.getText().toString().trim();
		warehouseNameTextStr = warehouseNameText.getText().toString().trim();
		numberEditStr = numberEdit.getText().toString().trim();

		// 初始界面中的图片
		ImageView goodsClassImage = (ImageView) applyLayout
				.findViewById(R.id.goodsClassImg);
		ImageView goodsImage = (ImageView) applyLayout
				.findViewById(R.id.goodsImg);
		ImageView warehouseNameImage = (ImageView) applyLayout
				.findViewById(R.id.warehouseNameImg);
		// This must run before any picker or price lookup, since those scan futureTradeContract
		// without a null check.
		futureTradeContract = FutureTradeData.getFutureTradeDataInstance()
				.getFutureTradeContractList();
		// Switches to the query list (whichOne 2) and hides the other lists and the form. It also
		// resets both button labels to their starting state.
		lookXHBZApplyInfomation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				whichOne = 2;
				cycTitile.setText("现货冲抵查询");
				if (applyScrollListView != null
						&& applyScrollListView.isShown()) {
					applyScrollListView.setVisibility(View.GONE);
				}
				if (scrollListView != null && scrollListView.isShown()) {
					scrollListView.setVisibility(View.GONE);
				}

				if (applyLayout != null && applyLayout.isShown()) {
					applyLayout.setVisibility(View.GONE);
				}
				// On first use, onShow runs with whichOne already 2, so the query request goes out
				// before the list is set up. Later uses only repoint loadTextView and show the
				// list.
				if (queryScrollListView == null) {
					String[] mHeadDatas = {"申请时间","品种", "品牌/等级", "数量",
							"交收地/仓库", "冲抵价", "冲抵保证金额", "状态"};
					onShow();
					initQueryScrollListView(mHeadDatas);
					queryScrollListView.setVisibility(View.VISIBLE);
				} else {
					loadTextView = queryScrollListView.loadMoreTextView;
					queryScrollListView.setVisibility(View.VISIBLE);
				}
				applyTextView.setText("申请");
				redeemApplyTextView.setText("赎回");
			}
		});
		// Opens a picker of distinct class names. The dialog receives the text view to fill and
		// this view as its item click callback.
		goodsClassImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				List<? extends Map<String, ?>> dataSrc = getGoodsClassNameData();
				dialog = new PubListviewDialog(context, (List<HashMap<String, String>>) dataSrc, goodsClassText,
						TradeXianHuoBZView.this);
			}
		});

		goodsImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The goods picker is refused while the class text is still "全部". The "" + turns
				// the CharSequence into a String for the lookup.
				if (goodsClassText.getText().equals("全部")) {
					Toast.makeText(context, "请选择一种品种", Toast.LENGTH_SHORT)
							.show();
				} else {
					ArrayList<HashMap<String, String>> dataSrc = getGoodsNameData(""
							+ goodsClassText.getText());
					System.out.println(dataSrc.size());
					dialog = new PubListviewDialog(context, dataSrc, goodsText,
							TradeXianHuoBZView.this);
				}
			}
		});

		warehouseNameImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The warehouse picker needs both a class and a goods choice. Each missing choice
				// gets its own toast.
				if (goodsClassText.getText().equals("全部")) {
					Toast.makeText(context, "请选择一种品种", Toast.LENGTH_SHORT)
							.show();
				} else if (goodsText.getText().equals("")) {
					Toast.makeText(context, "请选择一种品牌/等级",
							Toast.LENGTH_SHORT).show();
				} else {
					ArrayList<HashMap<String, String>> dataSrc = getWarehouseNameData(
							goodsClassText.getText().toString(), goodsText
									.getText().toString());
					dialog = new PubListviewDialog(context, dataSrc,
							warehouseNameText, TradeXianHuoBZView.this);
				}
			}
		});

		// Recomputes the value and amount on every edit, using the price and rate from the last
		// warehouse pick. They stay 0 and "0" until a warehouse is chosen.
		numberEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Text that is not an int gives a goods value of 0. Goods value = number × price
				// × 0.01; for example, 3 × 25000 × 0.01 = 750.0. The amount = value × rate ×
				// 0.00001; for example, 750 × 8000 × 0.00001 = 60.0. Clearing the field resets
				// only the goods value and leaves the last amount shown.
				if (!numberEdit.getText().toString().equals("")) {
					try {
						goodsValueText.setText((Integer.parseInt(numberEdit
								.getText().toString())
								* unwindingPrice * 0.01)
								+ "");
						unwindingAmtText.setText((Double.parseDouble(goodsValueText
								.getText().toString())
								* Double.parseDouble(unwindingRate) * 0.00001)
								+ "");
					} catch (NumberFormatException e) {
						goodsValueText.setText("0");
					}

				} else {
					goodsValueText.setText("0");
				}

			}
		});
		waitProgressDialog.setMessage("读取现货冲抵信息中");
	}

	/**
	 * 初始化申请赎回的ListView *
	 * 
	 * @param String
	 *            [] moveHeader *
	 */
	private void initApplyScrollListView(String[] moveHeader) {
		// Sets up the redeem list over adapter3. Both the refresh path and the load-more path go
		// through the handler, so list changes happen on the handler's thread.
		applyScrollListView = (ScrollListView) findViewById(R.id.xhbzRedeemApplyscrollListView);
		applyScrollListView.FLAG = "TradeXianHuoBZApplyView";
		applyScrollListView.setMovableHead(moveHeader);
		applyScrollListView.setMovabaleView(adapter3.mArrayListMovable);
		applyScrollListView.initView();
		applyScrollListView.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bigbg));
		// 初始化加载更多滑动条
		loadTextView = applyScrollListView.loadMoreTextView;
		loadTextView.setVisibility(View.GONE);
		loadTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				handler.sendEmptyMessage(VISIBLE);
				handler.sendEmptyMessage(LOADDATA);

			}
		});
		applyScrollListView.setScrollListViewAdapter(adapter3);
		applyScrollListView
				.setonRefreshListener(new MyListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// The refresh request runs on a background thread. mItems3 is then
						// reassigned from the singleton, and REFSH makes the handler rebuild the
						// shown slice and end the refresh.
						new AsyncTask<String, String, String>() {

							@Override
							protected String doInBackground(String... params) {
								try {
									FutureTradeService
									.sendTradeXHBZRedeemApply();
								} catch (Exception e) {
									e.printStackTrace();
								}
								mItems3 = FutureTradeData
										.getFutureTradeDataInstance()
										.getFutureTradeXHBZRedeemApplyList();
								handler.sendEmptyMessage(REFSH);
								return "刷新成功！";
							}
						}.execute();
					}
				});
	}

	/**
	 * 初始现货保证查询的ListView
	 * 
	 * @param moveHeader
	 */
	private void initQueryScrollListView(String[] moveHeader) {
		// Same setup as the redeem list, but over adapter2, with the unwinding query request on
		// refresh.
		queryScrollListView = (ScrollListView) findViewById(R.id.xhbzUnwindingQueryscrollListView);
		queryScrollListView.FLAG = "TradeXianHuoBZQueryView";
		queryScrollListView.setMovableHead(moveHeader);
		queryScrollListView.setMovabaleView(adapter2.mArrayListMovable);
		queryScrollListView.initView();
		queryScrollListView.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bigbg));
		// 初始化加载更多滑动条
		loadTextView = queryScrollListView.loadMoreTextView;
		loadTextView.setVisibility(View.GONE);
		loadTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				handler.sendEmptyMessage(VISIBLE);
				handler.sendEmptyMessage(LOADDATA);

			}
		});
		queryScrollListView.setScrollListViewAdapter(adapter2);
		queryScrollListView
				.setonRefreshListener(new MyListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						new AsyncTask<String, String, String>() {

							@Override
							protected String doInBackground(String... params) {
								try {
									FutureTradeService
											.sendTradeXHBZUnwindingQuery();
								} catch (Exception e) {
									e.printStackTrace();
								}
								mItems2 = FutureTradeData
										.getFutureTradeDataInstance()
										.getFutureTradeXHBZUnwindingQueryList();
								handler.sendEmptyMessage(REFSH);
								return "刷新成功！";
							}
						}.execute();
					}
				});
	}

	/**
	 * 初始化现货保证的ListView。*
	 * 
	 * @param String
	 *            [] moveHeader *
	 */
	private void initScrollListView(String[] moveHeader) {
		// Main list over adapter1. Its refresh request sends its own fixed status list, which
		// differs from the one onShow sends for this list.
		scrollListView = (ScrollListView) findViewById(R.id.xianhuoBzscrollListView);
		scrollListView.FLAG = "TradeXianHuoBZView";
		scrollListView.setMovableHead(moveHeader);
		scrollListView.setMovabaleView(adapter1.mArrayListMovable);
		scrollListView.initView();
		scrollListView.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bigbg));
		// 初始化加载更多滑动条
		loadTextView = scrollListView.loadMoreTextView;
		loadTextView.setVisibility(View.GONE);
		loadTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				handler.sendEmptyMessage(VISIBLE);
				handler.sendEmptyMessage(LOADDATA);

			}
		});
		scrollListView.setScrollListViewAdapter(adapter1);
		scrollListView
				.setonRefreshListener(new MyListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						new AsyncTask<String, String, String>() {

							@Override
							protected String doInBackground(String... params) {
								try {
									FutureTradeService.sendTradeXianHuoBZ("",
											"", "", "", "", "0,1,2,10,11,20,21,30");
								} catch (Exception e) {
									e.printStackTrace();
								}
								mItems1 = FutureTradeData
										.getFutureTradeDataInstance()
										.getFutureTradeXianHuoList();
								handler.sendEmptyMessage(REFSH);
								return "刷新成功！";
							}
						}.execute();
					}
				});
	}

	/**
	 * 初始加装数据类，和一定长度的数据
	 */
	private void initialData() {
		// 现货保证
		if (whichOne == 1) {
			// Resets count and copies at most maxCount rows from the start of the full list. For
			// example, 45 rows copy 20 and show the load-more link, while 12 rows copy all 12 and
			// hide it. An empty list gives an empty view.
			if (mTempItems1.size() > 0) {
				mTempItems1.clear();
			}
			count = 0;
			if (mItems1.size() > maxCount) {
				for (int i = 0; i < maxCount; i++) {
					mTempItems1.add(mItems1.get(i));
					count++;
				}
				loadTextView.setVisibility(View.VISIBLE);
			} else {
				for (int i = 0; i < mItems1.size(); i++) {
					mTempItems1.add(mItems1.get(i));
					count++;
				}
				loadTextView.setVisibility(View.GONE);
			}
			// setmItems receives the same vector the adapter was built with; notifyDataSetChanged
			// then redraws it.
			adapter1.setmItems(mTempItems1);
			adapter1.notifyDataSetChanged();
		}
		// 现货保证查询
		else if (whichOne == 2) {
			if (mTempItems2.size() > 0) {
				mTempItems2.clear();
			}
			count = 0;
			if (mItems2.size() > maxCount) {
				for (int i = 0; i < maxCount; i++) {
					mTempItems2.add(mItems2.get(i));
					count++;
				}
				loadTextView.setVisibility(View.VISIBLE);
			} else {
				for (int i = 0; i < mItems2.size(); i++) {
					mTempItems2.add(mItems2.get(i));
					count++;
				}
				loadTextView.setVisibility(View.GONE);
			}
			adapter2.setmItems(mTempItems2);
			adapter2.notifyDataSetChanged();
		}
		// 现货保证申请赎回
		else if (whichOne == 3) {
			if (mTempItems3.size() > 0) {
				mTempItems3.clear();
			}
			count = 0;
			if (mItems3.size() > maxCount) {
				for (int i = 0; i < maxCount; i++) {
					mTempItems3.add(mItems3.get(i));
					count++;
				}
				loadTextView.setVisibility(View.VISIBLE);
			} else {
				for (int i = 0; i < mItems3.size(); i++) {
					mTempItems3.add(mItems3.get(i));
					count++;
				}
				loadTextView.setVisibility(View.GONE);
			}
			adapter3.setmItems(mTempItems3);
			adapter3.notifyDataSetChanged();
		}

	}

	/**
	 * 加装更多的数据
	 */
	private void loadMoreData() {
		// 现货保证
		if (whichOne == 1) {
			// The local count shadows the field. It marks where the page starts, taken from the
			// adapter's current size, while this.count stops copying once the full list is used
			// up. This needs initialData to have run on the same list, so the two counts agree.
			int count = adapter1.getCount();
			for (int i = count; i < pageLength + count; i++) {
				if (this.count < mItems1.size()) {
					mTempItems1.add(mItems1.get(i));
					this.count++;
				}
			}
		}
		// 现货保证查询
		else if (whichOne == 2) {
			int count = adapter2.getCount();
			for (int i = count; i < pageLength + count; i++) {
				if (this.count < mItems2.size()) {
					mTempItems2.add(mItems2.get(i));
					this.count++;
				}
			}
		}
		// 现货保证申请赎回
		else if (whichOne == 3) {
			int count = adapter3.getCount();
			for (int i = count; i < pageLength + count; i++) {
				if (this.count < mItems3.size()) {
					mTempItems3.add(mItems3.get(i));
					this.count++;
				}
			}
		}
	}

	/**
	 * 设置布局根视图，初始化，点击事件
	 */
	private void setupViews() {
		// Inflates the layout into this view and finds the title, the two buttons and the form.
		// Only the main list is set up here; the other two lists wait for their first use.
		View page = LayoutInflater.from(context).inflate(R.layout.trade_xhbz,
				null);
		this.addView(page);

		cycTitile = (TextView) findViewById(R.id.cyc_title);
		applyTextView = (TextView) findViewById(R.id.xhbz_apply);
		redeemApplyTextView = (TextView) findViewById(R.id.redeem_apply);
		applyLayout = (LinearLayout) findViewById(R.id.apply_view);
		// 现货保证列表的头字符串
		String[] mHeadDatas = {"申请时间","审批时间","品种", "品牌/等级",
				"交收地/仓库", "总量", "剩余数量", "冲抵价", "冲抵保证金额", "状态"};
		// Adapters must exist before their list is set up, because setMovabaleView reads the
		// adapter's mArrayListMovable.
		adapter1 = new TradeXianHuoAdapter(context, mTempItems1);
		initScrollListView(mHeadDatas);

		// 现货冲抵查询列表的头字符串
		String[] queryHeadDatas = {"申请时间","品种", "品牌/等级",  "数量",
				"交收地/仓库", "冲抵价", "冲抵保证金额", "状态"};
		adapter2 = new TradeXHUnwindingQueryAdapter(context, mTempItems2);

		// 申请赎回列表的头字符串
		String[] applyHeadDatas = {"赎回","保证申请时间","赎回申请时间","品种", "品牌/等级",
				"交收地/仓库", "总量","剩余数量",
				"冲抵价", "冲抵保证金额", "风险冻结金额","状态"};
		adapter3 = new TradeXHRedeemApplyAdapter(context, mTempItems3);
		adapter3.setRedeemBoxChangedListener(this);
		// The redeem button's label decides its action. "赎回" opens the redeem list. "现货" or "取消"
		// goes back to the main list and restores the default labels.
		redeemApplyTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// whichOne is set to 3 before any branch; returning to the spot list sets it back
				// to 1.
				whichOne = 3;
				if (redeemApplyTextView.getText().equals("赎回")) {
					cycTitile.setText("现货申请赎回");
					if (queryScrollListView != null
							&& queryScrollListView.isShown()) {
						queryScrollListView.setVisibility(View.GONE);
					}
					// On first use, onShow runs with whichOne 3, so the redeem data is requested
					// before the list is set up.
					if (applyScrollListView == null) {
						onShow();
						initApplyScrollListView(applyHeadDatas);
					}
					// Repointing here means the next initialData or LOADDATA toggles the redeem
					// list's load-more link.
					loadTextView = applyScrollListView.loadMoreTextView;
					applyScrollListView.setVisibility(View.VISIBLE);
					scrollListView.setVisibility(View.GONE);
					redeemApplyTextView.setText("现货");
					applyTextView.setText("赎回");
				} else if (redeemApplyTextView.getText().equals("现货")
						|| redeemApplyTextView.getText().equals("取消")) {
					applyTextView.setText("申请");
					cycTitile.setText("现货保证");
					if (applyScrollListView != null) {
						applyScrollListView.setVisibility(View.GONE);
					}
					whichOne = 1;
					loadTextView = scrollListView.loadMoreTextView;
					scrollListView.setVisibility(View.VISIBLE);
					redeemApplyTextView.setText("赎回");
				}
			}
		});
		// The apply button's label decides its action. "申请" opens the form. "提交" validates and
		// submits the form. "赎回" sends a redeem for each checked row.
		applyTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (applyTextView.getText().equals("申请")) {
					cycTitile.setText("现货保证申请");
					if (applyScrollListView != null
							&& applyScrollListView.isShown()) {
						applyScrollListView.setVisibility(View.GONE);
					}
					if (queryScrollListView != null
							&& queryScrollListView.isShown()) {
						queryScrollListView.setVisibility(View.GONE);
					}
					if (scrollListView.isShown()) {
						scrollListView.setVisibility(View.GONE);
					}

					applyLayout.setVisibility(View.VISIBLE);
					applyTextView.setText("提交");
					redeemApplyTextView.setText("取消");
				} else if (applyTextView.getText().equals("提交")) {
					if (judgeHasData()) {
						goodsClassTextStr = goodsClassText.getText().toString()
								.trim();
						goodsTextStr = goodsText.getText().toString().trim();
						warehouseNameTextStr = warehouseNameText.getText()
								.toString().trim();
						numberEditStr = numberEdit.getText().toString().trim();
						// The form's names are turned into ids by scanning the contracts. Any id
						// may be null when a name has no match.
						FutureTradeService.sendTradeXHBZUnwindingAsyn(
								getContractGoodsClassIdByName(goodsClassTextStr),
								getContractGoodsIdByName(goodsClassTextStr,
										goodsTextStr), getContractWarehouseIdByName(
												goodsClassTextStr, goodsTextStr,
												warehouseNameTextStr), numberEditStr);
						try {
							// Blocks the click thread for one second before the view switches and
							// onShow requests the query list.
							Thread.sleep(1000);
						} catch (InterruptedException e) {

							e.printStackTrace();
						}
						whichOne = 2;
						cycTitile.setText("现货冲抵查询");
						if (applyScrollListView != null
								&& applyScrollListView.isShown()) {
							applyScrollListView.setVisibility(View.GONE);
						}
						if (scrollListView != null && scrollListView.isShown()) {
							scrollListView.setVisibility(View.GONE);
						}

						if (applyLayout != null && applyLayout.isShown()) {
							applyLayout.setVisibility(View.GONE);
						}
						// onShow runs on every submit with whichOne 2, so the query list is
						// requested again even when it already exists.
						onShow();
						if (queryScrollListView == null) {
							initQueryScrollListView(queryHeadDatas);
							queryScrollListView.setVisibility(View.VISIBLE);
						} else {
							loadTextView = queryScrollListView.loadMoreTextView;
							queryScrollListView.setVisibility(View.VISIBLE);
						}
						applyTextView.setText("申请");
						redeemApplyTextView.setText("赎回");
					}
				} else if (applyTextView.getText().equals("赎回")) {
					// Redeem needs at least one checked row. Otherwise only a toast is shown.
					if (applyPosition.size() == 0) {
						Toast.makeText(context, "请选择赎回项", Toast.LENGTH_SHORT)
								.show();
					} else {
						for (int i = 0; i < applyPosition.size(); i++) {
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// Each saved position is parsed back to an int and used to index
							// mItems3. This relies on mItems3 still being the list that the
							// checked rows came from.
							FutureTradeXianHuo tempApplyData = mItems3.get(Integer
									.parseInt(applyPosition.get(i)));
							String unwindingId = tempApplyData.getUnwindingId();
							System.out.println("赎回的unwindingId: " + unwindingId);
							// Rows with status "10" or "11" are refused here with a failure toast
							// and no request. Every other row is sent by its unwinding id, with
							// 100 ms pauses between rows.
							if (tempApplyData.getXianHuoStatus().equals("10")
									|| tempApplyData.getXianHuoStatus().equals(
											"11")) {
								Toast.makeText(context, "赎回申请失败",
										Toast.LENGTH_SHORT).show();
							} else {
								FutureTradeService.sendTradeXHBZRedeem(unwindingId);
								Toast.makeText(context, "赎回已申请",
										Toast.LENGTH_SHORT).show();
							}
						}
						// The checked positions are cleared after sending, and then the redeem
						// list is shown again (set up first if it was never shown).
						applyPosition.clear();
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if (queryScrollListView != null
								&& queryScrollListView.isShown()) {
							queryScrollListView.setVisibility(View.GONE);
						}
						if (applyScrollListView == null) {
							onShow();
							initApplyScrollListView(applyHeadDatas);
						}
						applyScrollListView.setVisibility(View.VISIBLE);
						scrollListView.setVisibility(View.GONE);
					}

				}
			}
		});
		initApplyLayout();

	}

	/**
	 * 现货保证申请的时候，判断商品信息是否完整
	 * 
	 * @return true表示输入完整，false表示输入不完整
	 */
	public boolean judgeHasData() {
		// Checks the class, goods, warehouse and number in that order, and only the first failure
		// shows a toast. The number is compared as text, so only an empty field or the exact
		// string "0" is rejected.
		boolean hasData = false;
		if (goodsClassText.getText().toString().trim().equals("全部")) {
			Toast.makeText(context, "请选择品种", Toast.LENGTH_SHORT).show();
		} else if (goodsText.getText().equals("")) {
			Toast.makeText(context, "请选择一种品牌/等级", Toast.LENGTH_SHORT).show();
		} else if (warehouseNameText.getText().equals("")) {
			Toast.makeText(context, "请选择交收地/仓库", Toast.LENGTH_SHORT).show();
		} else if (!numberEdit.getText().toString().equals("")
				&& !numberEdit.getText().toString().equals("0")) {
			hasData = true;
		} else {
			Toast.makeText(context, "数量不能为0", Toast.LENGTH_SHORT).show();
		}
		return hasData;
	}

	// 参数控制事件函数，当PupListViewDialog的listview条目中被点击时的事件
	@Override
	public void onItemClick(TextView textView) {
		// Choosing a class clears the goods and warehouse. Choosing goods clears only the
		// warehouse, so lower choices never stay stale after a higher one changes.
		if (textView.equals(goodsClassText)) {
			goodsText.setText("");
			warehouseNameText.setText("");
		}
		if (textView.equals(goodsText)) {
			warehouseNameText.setText("");
		}
		if (textView.equals(warehouseNameText)) {
			// Choosing a warehouse loads the price and rate, then shows the price scaled by 0.01.
			// For example, 25000 is shown as 250.0. The value and amount are recomputed only if a
			// number is already entered.
			unwindingPrice = getGoodsUnwindingPrice();
			unwindingPriceText.setText(unwindingPrice * 0.01 + "");
			if (!numberEdit.getText().toString().equals("")) {
				try {
					goodsValueText.setText((Integer.parseInt(numberEdit.getText()
							.toString()) * unwindingPrice * 0.01)
							+ "");
					unwindingAmtText.setText((Double.parseDouble(goodsValueText
							.getText().toString())
							* Double.parseDouble(unwindingRate) * 0.00001)
							+ "");
				} catch (NumberFormatException e) {
					goodsValueText.setText("0");
				}
			}

		}

	}

	/**
	 * redeemCount tracks how many redeem boxes are checked. When it drops back to 0, the apply
	 * button returns to "申请".
	 */
	int redeemCount = 0;

	/**
	 * 申请赎回按钮在点击时候触发的事件
	 */
	@Override
	public void onRedeemBoxChanged(int id, boolean isCheck) {
		System.out.println("--------------onRedeemBoxChanged---------------");
		// Unchecking removes the matching id string from applyPosition. Checking adds it and
		// switches the apply button to "赎回".
		if (isCheck == false) {
			redeemCount--;
			System.out.println(redeemCount);
			for (int i = 0; i < applyPosition.size(); i++) {
				if (applyPosition.get(i).equals(id + "")) {
					applyPosition.remove(i);
				}
			}
			if (redeemCount == 0) {
				applyTextView.setText("申请");
			}
		} else {
			applyPosition.add(id + "");
			applyTextView.setText("赎回");
			redeemCount++;
			System.out.println(redeemCount);
		}
		for (int i = 0; i < applyPosition.size(); i++) {
			System.out.println(i + "-->" + applyPosition.get(i));
		}
	}

	/**
	 * 获取数据的时候触发的事件，实现进度条滚动和服务器取得数据
	 */
	@Override
	public void onShow() {
		// Sends the async request for the current list and shows the progress dialog. The matching
		// ready callback dismisses it: onXianHuoReady for 1, onXHBZUnwindingQueryReady for 2,
		// onXHBZRedeemApplyReady for 3.
		if (whichOne == 1) {
			FutureTradeService.sendTradeXianHuoBzAsyn("", "", "", "", "", "2,11,21");
			waitProgressDialog.setMessage("读取现货信息中");
		} else if (whichOne == 2) {
			FutureTradeService.sendTradeXHBZUnwindingQueryAsyn();
			waitProgressDialog.setMessage("读取现货冲抵信息中");
		} else if (whichOne == 3) {
			FutureTradeService.sendTradeXHBZRedeemApplyAsyn();
			waitProgressDialog.setMessage("读取现货申请赎回信息中");
		}
		waitProgressDialog.show();
	}

	@Override
	public void onXHBZRedeemApplyReady(int ret, String msg) {
		System.out.println("---------------onXHBZRedeemApplyReady-----------------");
		waitProgressDialog.dismiss();
		mItems3 = FutureTradeData.getFutureTradeDataInstance()
				.getFutureTradeXHBZRedeemApplyList();
		handler.sendEmptyMessage(XIANHUOREADY);

	}

	@Override
	public void onXHBZUnwindingQueryReady(int ret, String msg) {
		System.out.println("---------------onXHBZUnwindingQueryReady-----------------");
		waitProgressDialog.dismiss();
		mItems2 = FutureTradeData.getFutureTradeDataInstance()
				.getFutureTradeXHBZUnwindingQueryList();
		handler.sendEmptyMessage(XIANHUOREADY);

	}

	@Override
	public void onXHBZUnwindingReady(int ret, String msg) {
		System.out.println("&&&&&&&&&&&&&&&&&&" + ret + "***********************");
		handler.sendEmptyMessage(ret);

	}

	@Override
	public void onXianHuoReady(int ret, String msg) {
		System.out.println("---------onXianHuoReady---------");
		FutureTradeService.sendTradeXHBZRedeemApply();
		waitProgressDialog.dismiss();
		mItems1 = FutureTradeData.getFutureTradeDataInstance()
				.getFutureTradeXianHuoList();
		handler.sendEmptyMessage(XIANHUOREADY);

	}
}
