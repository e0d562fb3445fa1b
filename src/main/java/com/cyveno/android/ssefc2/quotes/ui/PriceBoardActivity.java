/*
 * Shows a table of live quotes as an Android activity, with fixed code and name columns beside
 * scrollable price columns and rows drawn from the application's quotes and contracts for the
 * selected block. setDefaultSortMode rebuilds theQuoteList in place, and it is the one list the
 * adapter shows; SortField then sorts that same list in place, and a header click steps its column
 * through descending, ascending and unsorted. Quotes arrive through onMessage, login results
 * through onLogin and errors through onRealTimeDataError, and each posts a message to the handler
 * so that redraws and dialogs run on the handler's thread. Block changes come from the navigation
 * strip, the name label's dialogs and the options menu, and each one ends in refreshWithBlockInit,
 * which rebuilds the list and then applies the current sort again.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.agent.ILoginListener;
import com.cyveno.android.ssefc2.quotes.agent.IRealTimeDataListener;
import com.cyveno.android.ssefc2.quotes.model.BrandAndLevel;
import com.cyveno.android.ssefc2.quotes.model.ContinueLineContract;
import com.cyveno.android.ssefc2.quotes.model.Contract;
import com.cyveno.android.ssefc2.quotes.model.ContractBlock;
import com.cyveno.android.ssefc2.quotes.model.ContractHelper;
import com.cyveno.android.ssefc2.quotes.model.Goods;
import com.cyveno.android.ssefc2.quotes.model.IndexContract;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.quotes.model.QuoteHelper;
import com.cyveno.android.ssefc2.quotes.model.Region;
import com.cyveno.android.ssefc2.quotes.model.SpotContract;
import com.cyveno.android.ssefc2.quotes.model.TradeEntity;
import com.cyveno.android.ssefc2.wheelview.ArrayWheelAdapter;
import com.cyveno.android.ssefc2.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 行情表
 */
public class PriceBoardActivity extends Activity implements
		IRealTimeDataListener,
		NavigationHorizontalScrollView.OnNavigationItemClickListener,
		ILoginListener {

	/**
	 * Name column display modes; setDefaultSortMode resets nameColumnMode to CM_COMBO on every
	 * rebuild, and setNameColumnMode can change it afterwards.
	 */
	static protected int CM_ID = 0;
	static protected int CM_NAME_ID = 1;
	static protected int CM_NAME = 2;
	static protected int CM_COMBO = 3;

	/**
	 * Set to the latest instance in onCreate, so other code can reach the activity statically.
	 */
	public static PriceBoardActivity activity = null;
	protected FQApp app;
	protected Vector<Contract> contractList;

	/**
	 * Taken again from the application's price board on every rebuild in setDefaultSortMode.
	 */
	protected Vector<Quote> quoteList;

	/**
	 * The adapter is built on this list in initView, so the list is cleared, refilled and sorted
	 * in place and never reassigned. It is read and changed under the activity's lock in
	 * onMessage, setDefaultSortMode and SortField.sort.
	 */
	protected List<Quote> theQuoteList = new ArrayList<Quote>();
	private PriceBoardAdapter adapter;// 整个表格的界面Adapter
	/** 当前排序字段的表头 */
	private TextView sortFieldText;

	/**
	 * Handler codes: MSG_REFRESH redraws the table, MSG_FATAL_ERROR opens the exit-or-reconnect
	 * dialog, and ISSUCCSE carries a reconnect result text in obj.
	 */
	final static protected int MSG_REFRESH = 1;
	final static protected int MSG_FATAL_ERROR = 2;
	final static protected int ISSUCCSE = 3;
	/** 品牌和交收地 */
	private ArrayList<Goods> goodsList;
	/**
	 * Goods and region ids chosen in the select dialog, where "all" is a wildcard that
	 * getContractIdListByGoodsIdAndRegion treats as no filter; the names build the label text.
	 * They stay null until the dialog's confirm button has run.
	 */
	String goodsChoice = null;
	String regionChoice = null;
	String goodsChoiceName = null;
	String regionChoiceName = null;
	private ArrayList<Region> regionList;
	private ArrayList<SpotContract> spotContractList;
	/** 当前排序方向 */
	private int currentSortFieldDirect;
	/** 当前排序字段 */
	private int currentSortFieldindex = -1;
	/** 排序方式列表 */
	private List<SortField> sortFieldList;
	private ScrollListView scrollListView;
	ArrayList<View> mArrayListMovable = new ArrayList<View>();
	/**
	 * Movable column titles in display order. The header click handler takes a column's view id as
	 * fixHeader.length plus its index here, and it finds a sort field by this text, so a title
	 * sorts only if it equals a SortField name.
	 */
	private String[] moveHeader = { "现价", "涨跌", "买入量", "买入", "卖出量", "卖出",
			"现量", "成交量", "持仓量", "前结价", "最后交易日", "最低", "均价", "涨跌幅", "振幅", "最高",
			"今开", "成交额" };
	/**
	 * Navigation strip labels, one for each application contract block and in the same order, so a
	 * clicked position indexes app.getContractBlockList() directly.
	 */
	private String[] title;
	/** 不能移动的表头 */
	private String[] fixHeader = { "代码", "名称" };

	/** 分组导航视图 */
	protected NavigationHorizontalScrollView horizontalScrollView;
	protected RelativeLayout horizontalRetive = null;
	/** UI : 名称列多功能<br/>
	 * 名称列显示模式
	 */
	protected int nameColumnMode = CM_COMBO;

	// UI刷新Handler
	protected Handler handler = new Handler() {
		// Runs on the thread that built the activity, since the handler is created with no looper
		// argument during field initialisation; every listener callback sends its UI work here.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REFRESH:
				adapter.notifyDataSetChanged();

				break;
			// The dialog opens only while app.falg is true, and the flag is cleared first, so
			// repeated errors open a single dialog until a reconnect result sets the flag again.
			case MSG_FATAL_ERROR:
				Log.e("TAG", "app.falg==" + app.falg);
				if (app.falg) {
					app.falg = false;
					showExceptionExitDialog();
				}
				break;

			// 重连结果，通知Handle更新UI
			case ISSUCCSE:
				// Every reconnect result sets app.falg again and is shown as a toast; the failure
				// text then posts MSG_FATAL_ERROR, which finds the flag set and reopens the
				// exit-or-reconnect dialog.
				app.falg = true;
				Toast.makeText(context, msg.obj.toString(), 1000).show();
				if (msg.obj.toString().equals("重连失败")) {
					handler.sendEmptyMessage(MSG_FATAL_ERROR);
					return;
				}
				break;
			// Unknown codes also redraw the table.
			default:
				adapter.notifyDataSetChanged();
				break;
			}
		}
	};

	/**
	 * The exit-or-reconnect dialog while it is shown; onLogin(true) dismisses it and clears this
	 * field.
	 */
	private AlertDialog alert = null;
	private Context context;

	/**
	 * Builds one SortField for each sortable column, each with an ascending comparator that
	 * SortField.sort reverses for descending order. Each name must match the header text exactly,
	 * because the header click handler finds a field by the text it displays.
	 */
	private void initSortFields() {
		sortFieldList = new ArrayList<SortField>();
		SortField field = new SortField("代码", new Comparator<Quote>() {

			/**   
			 * 代码 排序
			 */
			@Override
			public int compare(Quote lhs, Quote rhs) {
				return lhs.getContractID().compareTo(rhs.getContractID());
			}
		});
		sortFieldList.add(field);
		field = new SortField("名称", new Comparator<Quote>() {
			@Override
			public int compare(Quote lhs, Quote rhs) {
				// Finds each side's contract name by scanning app.getContracts(); an id with no
				// contract keeps the empty string, which sorts before any name.
				List<Contract> contracknames = app.getContracts();
				String ln = "";
				String rn = "";
				for (Contract c : contracknames) {
					String con = c.getContractID();
					if (lhs.getContractID().equals(con)) {
						ln = c.getContractName();
					} else if (rhs.getContractID().equals(con)) {
						rn = c.getContractName();
					}
				}
				return ln.compareTo(rn);
			}
		});
		sortFieldList.add(field);
		field = new SortField("持仓量", new Comparator<Quote>() {
			@Override
			public int compare(Quote lhs, Quote rhs) {
				return (int) (lhs.getSubsVolume() - rhs.getSubsVolume());
			}
		});
		sortFieldList.add(field);
		field = new SortField("最后交易日", new Comparator<Quote>() {

			@Override
			public int compare(Quote lhs, Quote rhs) {
				Log.e("TAG", "我点了最后交易日");
				// Takes each side's end day from app.getContracts(): rn holds the left quote's and
				// ln the right's, so the sign of rn - ln puts earlier end days first in ascending
				// order. Returning only the sign avoids casting a long difference to int, which
				// could flip its sign. A contract that is not found counts as day 0.
				List<Contract> contracknames = app.getContracts();
				long ln = 0;
				long rn = 0;
				for (Contract c : contracknames) {
					String con = c.getContractID();
					if (lhs.getContractID().equals(con)) {
						rn = c.getEndDay().getTime();
					} else if (rhs.getContractID().equals(con)) {
						ln = c.getEndDay().getTime();
					}
				}
				long temp = rn - ln;
				return temp > 0 ? 1 : (temp < 0 ? -1 : 0);
			}
		});
		sortFieldList.add(field);
		field = new SortField("前结价", new Comparator<Quote>() {

			@Override
			public int compare(Quote lhs, Quote rhs) {
				return Integer.valueOf(lhs.getLastClosePrice()).compareTo(
						rhs.getLastClosePrice());
			}
		});
		sortFieldList.add(field);

		field = new SortField("最低", new Comparator<Quote>() {

			@Override
			public int compare(Quote lhs, Quote rhs) {
				return Integer.valueOf(lhs.getLowPrice()).compareTo(
						rhs.getLowPrice());
			}
		});
		sortFieldList.add(field);
		field = new SortField("均价", new Comparator<Quote>() {

			@Override
			public int compare(Quote lhs, Quote rhs) {
				return Integer.valueOf(lhs.getAveragePrice()).compareTo(
						rhs.getAveragePrice());
			}
		});
		sortFieldList.add(field);
		field = new SortField("振幅", new Comparator<Quote>() {

			@Override
			public int compare(Quote lhs, Quote rhs) {
				// Amplitude as a percentage of the previous settlement price, (high - low) /
				// (lastClose / 100); for high 120, low 100 and last close 200 that is 20 / 2.0 =
				// 10.0.
				return Double
						.valueOf(((lhs.getHighPrice() - lhs.getLowPrice()) / ((double) (lhs
								.getLastClosePrice()) / 100)))
						.compareTo((rhs.getHighPrice() - rhs.getLowPrice())
								/ ((double) rhs.getLastClosePrice() / 100));
			}
		});
		sortFieldList.add(field);
		field = new SortField("最高", new Comparator<Quote>() {

			@Override
			public int compare(Quote lhs, Quote rhs) {
				return Integer.valueOf(lhs.getHighPrice()).compareTo(
						rhs.getHighPrice());
			}
		});
		sortFieldList.add(field);
		field = new SortField("今开", new Comparator<Quote>() {

			@Override
			public int compare(Quote lhs, Quote rhs) {
				return Integer.valueOf(lhs.getOpenPrice()).compareTo(
						rhs.getOpenPrice());
			}
		});
		sortFieldList.add(field);
		field = new SortField("成交额", new Comparator<Quote>() {

			@Override
			public int compare(Quote lhs, Quote rhs) {
				return Long.valueOf(lhs.getTotalAmount()).compareTo(
						rhs.getTotalAmount());
			}
		});
		sortFieldList.add(field);
		field = new SortField("品牌/等级", new Comparator<Quote>() {

			@Override
			public int compare(Quote lhs, Quote rhs) {
				// Maps each quote's contract id to a level id through spotContractList, then to a
				// name through brandAndLevelList. When neither side is found, it falls back to the
				// names on the quotes' own BrandAndLevel; an exception in that fallback is printed
				// and the two empty names compare equal.
				String left = "";
				String right = "";
				String le = lhs.getContractID();
				String ri = rhs.getContractID();
				for (SpotContract c : spotContractList) {
					if (le.equals(c.getContractId())) {
						le = c.getLevelId();
						for (BrandAndLevel bl : brandAndLevelList) {
							if (le.equals(bl.getId())) {
								left = bl.getName();
								break;
							}
						}
					}
					if (ri.equals(c.getContractId())) {
						ri = c.getLevelId();
						for (BrandAndLevel bl : brandAndLevelList) {
							if (ri.equals(bl.getId())) {
								right = bl.getName();
								break;
							}
						}
					}
				}
				try {
					if (left.equals("") && right.equals("")) {
						return lhs.getBrandAndLevel().getName()
								.compareTo(rhs.getBrandAndLevel().getName());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return left.compareTo(right);
			}
		});
		sortFieldList.add(field);

		field = new SortField("交收地/仓库", new Comparator<Quote>() {
			@Override
			public int compare(Quote lhs, Quote rhs) {
				// Same lookup as the brand column, but through each spot contract's region id into
				// regionList; an unmatched contract keeps an empty name and sorts before named
				// ones.
				String left = "";
				String right = "";
				String le = lhs.getContractID();
				String ri = rhs.getContractID();
				for (SpotContract c : spotContractList) {
					if (le.equals(c.getContractId())) {
						le = c.getRegionId();
						for (Region bl : regionList) {
							if (le.equals(bl.getId())) {
								left = bl.getName();
								break;
							}
						}
					}
					if (ri.equals(c.getContractId())) {
						ri = c.getRegionId();
						for (Region bl : regionList) {
							if (ri.equals(bl.getId())) {
								right = bl.getName();
								break;
							}
						}
					}
				}
				return left.compareTo(right);
			}
		});
		sortFieldList.add(field);
		field = new SortField("现价", new Comparator<Quote>() {

			@Override
			public int compare(Quote lhs, Quote rhs) {
				return Integer.valueOf(lhs.getNewPrice()).compareTo(
						rhs.getNewPrice());
			}
		});
		sortFieldList.add(field);
		field = new SortField("涨跌", new Comparator<Quote>() {

			@Override
			public int compare(Quote lhs, Quote rhs) {
				// Sorts by the absolute change, new price minus previous settlement; for 105 and
				// 100 the key is 5.
				return Integer.valueOf(
						(lhs.getNewPrice() - lhs.getLastClosePrice())).compareTo(
						(rhs.getNewPrice() - rhs.getLastClosePrice()));
			}
		});
		sortFieldList.add(field);
		field = new SortField("买入量", new Comparator<Quote>() {

			@Override
			public int compare(Quote lhs, Quote rhs) {
				return Integer.valueOf(lhs.getBuyVolume1()).compareTo(
						rhs.getBuyVolume1());
			}
		});
		sortFieldList.add(field);
		field = new SortField("买入", new Comparator<Quote>() {

			@Override
			public int compare(Quote lhs, Quote rhs) {
				return Integer.valueOf(lhs.getBuyPrice1()).compareTo(
						rhs.getBuyPrice1());
			}
		});
		sortFieldList.add(field);
		field = new SortField("卖出", new Comparator<Quote>() {

			@Override
			public int compare(Quote lhs, Quote rhs) {
				return Integer.valueOf(lhs.getSellPrice1()).compareTo(
						rhs.getSellPrice1());
			}
		});
		sortFieldList.add(field);
		field = new SortField("卖出量", new Comparator<Quote>() {

			@Override
			public int compare(Quote lhs, Quote rhs) {
				return Integer.valueOf(lhs.getSellVolume1()).compareTo(
						rhs.getSellVolume1());
			}
		});
		sortFieldList.add(field);
		field = new SortField("现量", new Comparator<Quote>() {

			@Override
			public int compare(Quote lhs, Quote rhs) {
				return Integer.valueOf(lhs.getCurVolume()).compareTo(
						rhs.getCurVolume());
			}
		});
		sortFieldList.add(field);
		field = new SortField("成交量", new Comparator<Quote>() {

			@Override
			public int compare(Quote lhs, Quote rhs) {
				return Long.valueOf(lhs.getTotalVolume()).compareTo(
						rhs.getTotalVolume());
			}
		});
		sortFieldList.add(field);
		field = new SortField("涨跌幅", new Comparator<Quote>() {

			@Override
			public int compare(Quote lhs, Quote rhs) {
				// Relative change from the previous settlement, (new - lastClose) / lastClose
				// computed in double; for new 105 and last close 100 that is 5 / 100 = 0.05.
				return Double.valueOf(
						((double) lhs.getNewPrice() - lhs.getLastClosePrice()) / lhs.getLastClosePrice())
						.compareTo((((double) rhs.getNewPrice() - rhs.getLastClosePrice()) / rhs.getLastClosePrice()));
			}
		});
		sortFieldList.add(field);

	}

	private void refreshWithAdapter() {
		// Posts MSG_REFRESH instead of calling notifyDataSetChanged directly, so the redraw runs
		// on the handler's thread whichever thread calls this.
		Message updateMsg = Message.obtain();
		updateMsg.what = MSG_REFRESH;
		handler.sendMessage(updateMsg);
	}

	private String[] setGoodsData() {
		// Collects the names from app.getContractBlockList() in list order; the navigation strip
		// shows them, and click relies on the same positions.
		String[] strs = new String[app.getContractBlockList().size()];
		for (int i = 0; i < app.getContractBlockList().size(); i++) {
			strs[i] = app.getContractBlockList().get(i).getName();
		}
		return strs;
	}

	/** 设置表头的事件处理 */
	private void setTextviewOnclick() {
		// Clears the arrow on every header except the clicked one, then steps the clicked column
		// through none, descending, ascending and back to none. Fixed headers have view ids 0 to
		// fixHeader.length - 1 and movable ones continue from fixHeader.length, which is what the
		// two clearing loops rely on.
		scrollListView.setOnHeaderClickedListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final TextView textView = (TextView) v;
				final String text = (String) textView.getText();
				for (int i = 0; i < moveHeader.length; i++) {

					if (v.getId() != fixHeader.length + i) {
						scrollListView.getMoveTextViewById(i)
								.setCompoundDrawablesWithIntrinsicBounds(0, 0,
										0, 0);
					}
				}
				for (int i = 0; i < fixHeader.length; i++) {
					if (v.getId() != i) {
						scrollListView.getFixTextViewById(i)
								.setCompoundDrawablesWithIntrinsicBounds(0, 0,
										0, 0);

					}
				}
				// Every other field is reset to DIRECTION_NONE, so a click on a different column
				// always starts it at descending.
				Iterator<SortField> it = sortFieldList.iterator();
				while (it.hasNext()) {
					final SortField sortField = it.next();
					if (sortField.name.equals(text)) {
						if (sortField.direction == SortField.DIRECTION_NONE) {
							sortField.sort(SortField.DIRECTION_DESC);// 降序
							((TextView) v).setText(text);
							((TextView) v)
									.setCompoundDrawablesWithIntrinsicBounds(0,
											0, R.drawable.arrow_down, 0);
							currentSortFieldDirect = SortField.DIRECTION_DESC;
							currentSortFieldindex = sortFieldList
									.indexOf(sortField);
						} else if (sortField.direction == SortField.DIRECTION_DESC) {
							sortField.sort(SortField.DIRECTION_ASC);// 升序
							((TextView) v).setText(text);
							((TextView) v)
									.setCompoundDrawablesWithIntrinsicBounds(0,
											0, R.drawable.arrow_up, 0);
							currentSortFieldDirect = SortField.DIRECTION_ASC;
							currentSortFieldindex = sortFieldList
									.indexOf(sortField);
						} else if (sortField.direction == SortField.DIRECTION_ASC) {
							// A third click drops sorting: the index returns to -1 and
							// setDefaultSortMode rebuilds theQuoteList in default order.
							sortField.direction = SortField.DIRECTION_NONE;// 无序
							currentSortFieldindex = -1;
							setDefaultSortMode();
							((TextView) v).setText(text);
							((TextView) v)
									.setCompoundDrawablesWithIntrinsicBounds(0,
											0, 0, 0);
						}
					} else {
						sortField.direction = SortField.DIRECTION_NONE;

					}
				}
				// The sort has already reordered theQuoteList in place, so this only redraws it.
				refreshWithAdapter();
			}
		});
	}

	/**
	 * 即品牌和交收地的对话框
	 * 
	 * @param context
	 *            对话框所用的Context
	 * @param title
	 *            标题
	 * @param leftlist
	 *            左边的list
	 * @param rightlist
	 *            右边的list
	 */
	private void showSelectDialog(final Context context, final String title,
			final String[] leftlist, final String[][] rightlist) {
		// Two non-cyclic wheels with five visible rows each, goods on the left and region on the
		// right. The right wheel always shows rightlist[0] while confirm reads rightlist at the
		// left index, so every row must hold the same items for the wheel and the lookup to agree.
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setTitle(title);
		LinearLayout linear = new LinearLayout(context);
		linear.setOrientation(LinearLayout.HORIZONTAL);
		final WheelView wheelLeft = new WheelView(context);
		wheelLeft.setVisibleItems(5);
		wheelLeft.setCyclic(false);
		wheelLeft.setAdapter(new ArrayWheelAdapter<String>(leftlist));
		final WheelView wheelRight = new WheelView(context);
		wheelRight.setVisibleItems(5);// Number of items
		wheelRight.setCyclic(false);
		wheelRight.setAdapter(new ArrayWheelAdapter<String>(rightlist[0]));

		LinearLayout.LayoutParams leftp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		leftp.gravity = Gravity.LEFT;
		LinearLayout.LayoutParams rightp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f);
		rightp.gravity = Gravity.RIGHT;
		linear.addView(wheelLeft, leftp);
		linear.addView(wheelRight, rightp);
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						String Lchangelist = leftlist[wheelLeft
								.getCurrentItem()];
						// The region name is read from the row picked by the left wheel; when all
						// rows share one array, this is the item the right wheel shows.
						String Rchangelist = rightlist[wheelLeft
								.getCurrentItem()][wheelRight.getCurrentItem()];
						String ID = null;
						// The name is matched back to its id in goodsList, while "全部" maps to the
						// "all" wildcard instead.
						if (!Lchangelist.equals("全部")) {
							for (Goods goods : goodsList) {
								if (goods.getName().equals(Lchangelist)) {
									ID = goods.getId();
									goodsChoice = ID;
									goodsChoiceName = Lchangelist;
									break;
								}
							}
						} else {
							goodsChoice = "all";
							goodsChoiceName = new String("全部");
						}
						if (!Rchangelist.equals("全部")) {
							for (Region region : regionList) {
								if (region.getName().equals(Rchangelist)) {
									ID = region.getId();
									regionChoice = ID;
									regionChoiceName = Rchangelist;
									break;
								}
							}
						} else {
							regionChoice = "all";
							regionChoiceName = new String("全部");
						}
						// The label joins both names, so goods A with 全部 gives "A-全部"; when it
						// equals the all_all resource, the priceboardname resource is shown
						// instead.
						String Cname = goodsChoiceName + "-" + regionChoiceName;
						if (Cname
								.equals(app.getResources()
										.getString(R.string.all_all))) {
							Cname = app.getResources().getString(
									R.string.priceboardname);
						}
						priceboardNameTextView.setText(Cname);
						// Hands a new block holding the filtered contract ids to
						// app.onBlockInit_new, then rebuilds and re-sorts the table for it.
						ContractBlock cb = new ContractBlock(Cname,
								getContractIdListByGoodsIdAndRegion());
						app.onBlockInit_new(cb);
						refreshWithBlockInit();
						dialog.dismiss();
					}
				});
		dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog.setView(linear);
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/** 分组导航视图的Adapter */
	class GoodsListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return title.length;
		}

		@Override
		public Object getItem(int position) {
			return title[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Reuses the recycled view when one is given; the root of the navigation_item layout
			// is cast to TextView, so it must be one.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.navigation_item, null);
			}
			TextView text = (TextView) convertView;
			text.setText(title[position]);
			return convertView;
		}

	}
	/** 初始化分组导航的列表视图 */
	protected void InitGoodsList() {
		// Registers this activity for navigation clicks and fills title before the adapter is set,
		// because the adapter reads title for its count and its labels.
		horizontalScrollView.setOnNavigationItemClickListener(this);
		String[] strs = setGoodsData();
		title = new String[strs.length];
		for (int i = 0; i < strs.length; i++) {
			title[i] = strs[i];
		}
		horizontalScrollView.setAdapter(new GoodsListAdapter());
	}

	public void changeToNextSortField() {
		// Moves to the next field and wraps from the last to the first; from -1 it moves to 0. It
		// only marks that field unsorted and shows its name, without sorting.
		if (currentSortFieldindex == sortFieldList.size() - 1) {
			currentSortFieldindex = 0;
		} else {
			currentSortFieldindex += 1;
		}
		sortFieldList.get(currentSortFieldindex).direction = SortField.DIRECTION_NONE;
		sortFieldText.setText(sortFieldList.get(currentSortFieldindex).name);
	}

	/**
	 * The clicked position selects the block at the same index in app.getContractBlockList(); a
	 * new block with its name and id list goes to app.onBlockInit before the rebuild.
	 */
	@Override
	public void click(int position) {
		ContractBlock cb = new ContractBlock(app.getContractBlockList()
				.get(position).getName(), app.getContractBlockList()
				.get(position).getIdList());
		app.onBlockInit(cb);
		refreshWithBlockInit();
	}

	public ArrayList<String> getContractIdListByGoodsIdAndRegion() {
		// Returns the ids of the app.getSpotContractList() entries that match both choices, in
		// list order, where "all" matches anything; for goods "all" and region "R1" only contracts
		// with region id "R1" are kept. Both choices must be non-null, which holds once the select
		// dialog's confirm button has run.
		ArrayList<String> res = new ArrayList<String>();
		if (goodsChoice.equals("all")) {
			if (regionChoice.equals("all")) {
				for (int i = 0; i < app.getSpotContractList().size(); i++) {
					res.add(app.getSpotContractList().get(i).getContractId());
				}
			} else {
				for (int i = 0; i < app.getSpotContractList().size(); i++) {
					if (app.getSpotContractList().get(i).getRegionId()
							.equals(regionChoice)) {
						res.add(app.getSpotContractList().get(i)
								.getContractId());
					}
				}
			}
		} else {
			if (regionChoice.equals("all")) {
				for (int i = 0; i < app.getSpotContractList().size(); i++) {
					if (app.getSpotContractList().get(i).getGoodsId()
							.equals(goodsChoice)) {
						res.add(app.getSpotContractList().get(i)
								.getContractId());
					}
				}
			} else {
				for (int i = 0; i < app.getSpotContractList().size(); i++) {
					if (app.getSpotContractList().get(i).getGoodsId()
							.equals(goodsChoice)
							&& app.getSpotContractList().get(i).getRegionId()
									.equals(regionChoice)) {
						res.add(app.getSpotContractList().get(i)
								.getContractId());
					}
				}
			}
		}
		return res;
	}

	public Vector<Contract> getContractList() {
		return contractList;
	}

	public String getCurrentSortFieldName() {
		// Needs an active sort field; with currentSortFieldindex at -1, the get call throws
		// IndexOutOfBoundsException.
		return sortFieldList.get(currentSortFieldindex).name;
	}

	public ArrayList<Goods> getGoodsList() {
		return goodsList;
	}

	public int getNameColumnMode() {
		return nameColumnMode;
	}

	public ArrayList<Region> getRegionList() {
		return regionList;
	}

	public ArrayList<SpotContract> getSpotContractList() {
		// Gives an empty list instead of null while no spot contracts have been set.
		if (spotContractList == null)
			return new ArrayList<SpotContract>();
		else
			return spotContractList;
	}

	protected void initView() {
		// Order matters here: app must be set before the navigation strip and setDefaultSortMode
		// read it, and theQuoteList is filled before the adapter is built on it. The scroll list
		// gets its headers and the movable view list, which it shares with the adapter, before
		// initView and setScrollListViewAdapter.
		setContentView(R.layout.priceboard);
		TextView rigthTextview = (TextView) findViewById(R.id.to_trade);
		rigthTextview.setVisibility(View.VISIBLE);
		app = (FQApp) getApplication();
		app.addRealTimeDataListener(this);
		initSortFields();
		setBlockChangeListener();
		setDefaultSortMode();
		Log.e("quote", "合同大小名称:" + theQuoteList.size());
		scrollListView = (ScrollListView) this.findViewById(R.id.priceboarditems);
		// Each column is a quarter of app.width wide.
		adapter = new PriceBoardAdapter(this, R.layout.priceboarditem,
				mArrayListMovable, theQuoteList, app.width / 4);
		scrollListView.setFixHead(fixHeader, 40, app.width / 4);
		scrollListView.setMovableHead(moveHeader);
		scrollListView.setMovabaleView(mArrayListMovable);

		scrollListView.initView();
		scrollListView.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bigbg));
		scrollListView.setScrollListViewAdapter(adapter);
		setTextviewOnclick();
		setItemClickListener();

		// Switches the parent TabHost to tab index 5 and resets FQApp.flag to 0.
		rigthTextview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TabHost tabHost;// 整个显示区域对象
				tabHost = (TabHost) PriceBoardActivity.this.getParent()
						.findViewById(android.R.id.tabhost);
				tabHost.setCurrentTab(5);
				FQApp.flag = 0;
			}
		});
	}

	Bundle savedInstanceState;

	@Override
	public void onChangeContract(String contractId) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.savedInstanceState = savedInstanceState;
		// context and the static reference are set before initView, because listeners and adapters
		// built there use context.
		context = PriceBoardActivity.this;
		activity = this;
		initView();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event opens the exit dialog and returns true, which keeps the
		// default back handling from running; repeats from a held key go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLogin(boolean ok) {

		// Both results reach the handler as ISSUCCSE, carrying the text to toast; on success the
		// pending exit-or-reconnect dialog is also dismissed here.
		if (ok) {
			Message updateMsg = Message.obtain();
			updateMsg.what = ISSUCCSE;
			updateMsg.obj = "重连成功";
			handler.sendMessage(updateMsg);
			if (alert != null) {
				alert.dismiss();
				alert = null;
			}
		} else {
			Message updateMsg = Message.obtain();
			updateMsg.what = ISSUCCSE;
			updateMsg.obj = "重连失败";
			handler.sendMessage(updateMsg);
		}
	}

	/**
	 * Holds the activity's lock, as setDefaultSortMode and SortField.sort do. Quotation type 2
	 * copies only the five bid and ask prices and volumes into the matching quote of the
	 * application's price board, and theQuoteList sees them only where it holds that same object,
	 * which is true for a chosen block but not for the clones made when no block is chosen. Other
	 * types replace the matching quote in both lists.
	 */
	@Override
	synchronized public void onMessage(com.cyveno.android.ssefc2.quotes.model.Message msg) {
		Log.e("onMessage", msg.toString());

		if (msg instanceof Quote) {
			Quote q = (Quote) msg;
			System.out.println("交易" + (int) q.getQuotationType());
			if (q.getQuotationType() == 2) { // 交易


				List<Quote> list = app.getPriceBoard().getQuoteList();
				for (Quote q1 : list) {
					if (q1.getContractID().equals(q.getContractID())) {
						q1.setBuyPrice1(q.getBuyPrice1());
						q1.setBuyPrice2(q.getBuyPrice2());
						q1.setBuyPrice3(q.getBuyPrice3());
						q1.setBuyPrice4(q.getBuyPrice4());
						q1.setBuyPrice5(q.getBuyPrice5());

						q1.setBuyVolume1(q.getBuyVolume1());
						q1.setBuyVolume2(q.getBuyVolume2());
						q1.setBuyVolume3(q.getBuyVolume3());
						q1.setBuyVolume4(q.getBuyVolume4());
						q1.setBuyVolume5(q.getBuyVolume5());

						q1.setSellPrice1(q.getSellPrice1());
						q1.setSellPrice2(q.getSellPrice2());
						q1.setSellPrice3(q.getSellPrice3());
						q1.setSellPrice4(q.getSellPrice4());
						q1.setSellPrice5(q.getSellPrice5());

						q1.setSellVolume1(q.getSellVolume1());
						q1.setSellVolume2(q.getSellVolume2());
						q1.setSellVolume3(q.getSellVolume3());
						q1.setSellVolume4(q.getSellVolume4());
						q1.setSellVolume5(q.getSellVolume5());
						break;
					}
				}
			} else {

				// Replacing by index keeps the row's position, so the current sort order survives
				// the update.
				for (Quote temp : theQuoteList) {
					if (temp.getContractID().equals(q.getContractID())) {
						int index = theQuoteList.indexOf(temp);
						theQuoteList.set(index, q);
						break;
					}
				}
				System.out.println("@@@添加合同到队列：" + (int) q.getQuotationType());
				// Type 1 records the arrival time under the contract id in
				// PriceBoardAdapter.addQueue and sets noFirst, both static state of the adapter.
				if (q.getQuotationType() == 1) {// 行情
					PriceBoardAdapter.noFirst = true;
					PriceBoardAdapter.addQueue.put(q.getContractID(),
							System.currentTimeMillis());
					System.out.println("添加合同到队列："
							+ q.getContractID()
							+ "\t时间："
							+ String.valueOf(PriceBoardAdapter.addQueue.get(q
									.getContractID())));
				}

				List<Quote> list = app.getPriceBoard().getQuoteList();
				for (Quote temp : list) {
					if (temp.getContractID().equals(q.getContractID())) {
						int index = app.getPriceBoard().getQuoteList().indexOf(
								temp);
						app.getPriceBoard().getQuoteList().set(index, q);
						break;
					}
				}
			}
			// Every quote message, whatever its type, ends in one redraw.
			Message updateMsg = Message.obtain();
			updateMsg.what = MSG_REFRESH;
			handler.sendMessage(updateMsg);
		}
	}

	@Override
	public void onRealTimeDataError(String error) {
		Log.e("TAG", "======onRealTimeDataError====");
		// The handler decides through app.falg whether a dialog opens.
		Message updateMsg = Message.obtain();
		updateMsg.what = MSG_FATAL_ERROR;
		handler.sendMessage(updateMsg);
	}

	/** 这个界面获得焦点时，显示标题tab */
	@Override
	protected void onResume() {
		// Casts context to Activity and reads the parent's tabs widget, so this activity must run
		// inside a tab host parent.
		TabWidget tabWidget = (TabWidget) ((Activity) context).getParent()
				.findViewById(android.R.id.tabs);
		tabWidget.setVisibility(View.VISIBLE); // 标题TAB显示出来
		super.onResume();
	}

	void refreshWithBlockInit() {
		// Rebuilds the default order first and then, if a sort field is active, sorts again in the
		// stored direction, so a column left at descending stays descending across block changes.
		setDefaultSortMode();
		if (currentSortFieldindex != -1) {
			// 按当前排序字段和方向重新排序
			sortFieldList.get(currentSortFieldindex)
					.sort(currentSortFieldDirect);
		}
		refreshWithAdapter();
	}

	TextView priceboardNameTextView;// 品牌和交收地输入框

	/**
	 * Makes the board name label open a block picker chosen by the app_trade_mode resource: "F"
	 * opens ChooseBoardDialog and rebuilds when it is dismissed, "S" opens the goods and region
	 * wheels, and any other value does nothing.
	 */
	protected void setBlockChange() {
		priceboardNameTextView = (TextView) this
				.findViewById(R.id.priceboardnameview);
		priceboardNameTextView.setClickable(true);
		priceboardNameTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FQApp.instance.getResources().getString(R.string.app_trade_mode).equals("F")) {
					ChooseBoardDialog chooseBoardDialog = new ChooseBoardDialog(context);
					chooseBoardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							refreshWithBlockInit();
						}
					});
					chooseBoardDialog.show();
				}else if(FQApp.instance.getResources().getString(R.string.app_trade_mode).equals("S")){
					// Row 0 on each wheel is "全部"; every right-hand row shares one array of region
					// names, so the region choices do not depend on the goods chosen.
					String[] leftList = new String[goodsList.size() + 1];
					leftList[0] = "全部";
					String[][] rightlist = new String[leftList.length][];
					for (int i = 0; i < goodsList.size(); i++) {
						leftList[i + 1] = goodsList.get(i).getName();
					}

					String[] rightdata = new String[regionList.size() + 1];
					rightdata[0] = "全部";
					for (int i = 0; i < regionList.size(); i++) {
						rightdata[i + 1] = regionList.get(i).getName();
					}
					for (int i = 0; i < rightlist.length; i++) {
						rightlist[i] = rightdata;
					}
					showSelectDialog(context, "品牌 交收地:", leftList, rightlist);
				}
				
			}
		});
	}

	/** 菜单：按自选、按商品/地区（现货）、自选设置，关闭后刷新 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0 to 2 are what onOptionsItemSelected dispatches on; id 1 is added only in "S"
		// mode.
		menu.add(0, 0, 0, R.string.select_by_favorite);
		if (getResources().getString(R.string.app_trade_mode).equals("S")) {
			menu.add(0, 1, 1, R.string.select_by_goods_region);
		}
		menu.add(0, 2, 2, R.string.favorite_setting);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Id 0 opens the favourite picker, 1 the goods and region picker, and any other id the
		// favourite settings; each dismissal rebuilds and re-sorts the table.
		Dialog dialog = item.getItemId() == 0 ? new ChooseFavoriteDialog(context)
				: item.getItemId() == 1 ? new ChooseGoodsRegionDialog(context, 0) : new FavoriteSettingDialog(context);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				refreshWithBlockInit();
			}
		});
		dialog.show();
		return true;
	}

	protected void setBlockChangeListener() {
		// Shows the navigation strip, fills it with the block names and wires the name label, then
		// gives the strip its arrow images and the screen width in pixels.
		horizontalRetive = (RelativeLayout) findViewById(R.id.horizaontalRelative);
		horizontalRetive.setVisibility(View.VISIBLE);
		horizontalScrollView = (NavigationHorizontalScrollView) findViewById(R.id.horizontalScrollView);
		leftImageView = (ImageView) findViewById(R.id.Goleft);
		rightImageView = (ImageView) findViewById(R.id.Goright);
		InitGoodsList();
		setBlockChange();
		// 获取屏幕宽：
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		horizontalScrollView
				.setImageView(leftImageView, rightImageView, width);
	}

	public void setContractList(Vector<Contract> contractList) {
		this.contractList = contractList;
	}

	/**
	 * Rebuilds theQuoteList from the application's quotes and contracts for the current block,
	 * then publishes it through setValidQuoteList. theQuoteList is the list the adapter displays.
	 * It holds the activity's lock, as onMessage does, and so does each board's own version.
	 */
	synchronized protected void setDefaultSortMode() {
		TextView priceboardNameTextView = (TextView) this
				.findViewById(R.id.priceboardnameview);
		// The name column goes back to combined mode on every rebuild.
		nameColumnMode = CM_COMBO;
		quoteList = app.getPriceBoard().getQuoteList();
		contractList = app.getContracts();
		// Cleared in place rather than replaced, since the adapter was built on this list.
		if (!theQuoteList.isEmpty()) {
			theQuoteList.clear();
		}
		// No block chosen: one cloned quote for each contract that has a quote, in contract order,
		// skipping continue-line and index contracts.
		if (app.getContractBlock().getName() == null) {// 还没有选择分组

			for (Contract contract : contractList) {
				if (contract instanceof ContinueLineContract
						|| contract instanceof IndexContract) {
					continue;
				}
				for (Quote q : quoteList) {
					if (q.getContractID().equals(contract.getContractID())) {
						Quote newQ = QuoteHelper.clone(q);
						newQ.setContractID(contract.getContractID());
						theQuoteList.add(newQ);
						break;
					}
				}
			}
		} else {
			// A block but no quotes yet: rows are made from the block's contracts with
			// ContractHelper.clone; only continue-line contracts are skipped, and an id listed
			// twice gives two rows.
			if (quoteList.size() == 0) {// 表示行情为空，从本地获取合同

				for (Contract contract : contractList) {
					if (contract instanceof ContinueLineContract) {
						continue;
					}

					for (String id : app.getContractBlock().getIdList()) {
						if (id.equals(contract.getContractID())) {
							Quote newQ = ContractHelper.clone(contract);
							theQuoteList.add(newQ);
							Log.e("PriceBoard", "行情为空add(newQ)" + id);
						}
					}
				}
			} else {
				// A null or empty id list leaves the table empty.
				if (app.getContractBlock().getIdList() == null
						|| app.getContractBlock().getIdList().size() == 0) {

				} else {
					// The block's id order sets the row order, and the application's own quote
					// objects are added rather than clones, so changes onMessage makes to them in
					// place show directly.
					for (String id : app.getContractBlock().getIdList()) {
						for (Quote q : quoteList) {
							if (q.getContractID().equals(id)) {
								theQuoteList.add(q);
								Log.e("PriceBoard", "行情add(q)"
										+ q.getContractID());
								break;
							}
						}
					}
				}
			}
		}
		// Passes the rebuilt list to the application's price board.
		app.getPriceBoard().setValidQuoteList(theQuoteList);
	}

	public void setGoodsList(ArrayList<Goods> goodsList) {
		this.goodsList = goodsList;
	}

	/** 设置行情列表的点击事件 */
	protected void setItemClickListener() {
		scrollListView.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Takes the quote at the clicked position from the movable list view and makes its
				// contract the current trade contract, creating the trade entity on first use. It
				// then notifies the application and switches the parent TabHost to tab index 2.
				Quote quote = (Quote) scrollListView.listViewMovable
						.getItemAtPosition(position);
				Log.e("onItemClick", "onItemClick Quote:" + quote);
				if (app.getCurrentTradeEntity() == null) {
					app.setCurrentTradeEntity(new TradeEntity(app
							.findContract(quote.getContractID())));
				}
				app.getCurrentTradeEntity().changeContract(
						app.findContract(quote.getContractID()));

				app.notifyTradeChangeData(quote.getContractID());
				// The board type follows the runtime class of this activity: 0 here, 1 index, 2
				// continue-line and 3 favourites, since subclasses share this listener.
				int type = 0;
				if (context instanceof IndexBoardActivity) {
					type = 1;
				} else if (context instanceof ContinueLineBoardActivity) {
					type = 2;
				} else if (context instanceof FavoriteBoardActivity) {
					type = 3;
				}
				app.getPriceBoard().setCurrentValidListType(type);

				TabHost tabHost;// 整个显示区域对象
				tabHost = (TabHost) getParent().findViewById(android.R.id.tabhost);
				try {
					tabHost.setCurrentTab(2);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	public void setNameColumnMode(int nameColumnMode) {
		this.nameColumnMode = nameColumnMode;
	}

	public void setRegionList(ArrayList<Region> regionList) {
		this.regionList = regionList;
	}

	public void setSpotContractList(ArrayList<SpotContract> spotContractList) {
		this.spotContractList = spotContractList;
	}

	protected void showExceptionExitDialog() {
		// Kept in alert and made non-cancelable, so only a button closes it; onLogin(true)
		// dismisses it after a successful reconnect.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				getResources().getString(
						R.string.text_exit_system_realtimedata_error))
				.setTitle(
						getResources().getString(
								R.string.text_exit_system_error_tip))
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					// Finishes the activity that owns the parent TabHost, then kills the process.
					public void onClick(DialogInterface dialog, int id) {
						((Activity) ((TabHost) ((Activity) context)
								.getParent().findViewById(android.R.id.tabhost))
								.getContext()).finish();
						android.os.Process.killProcess(android.os.Process
								.myPid());
					}
				})
				.setNegativeButton("重新连接",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Log.e("TAG", "开始重连！！！");
								try {
									app.init2(PriceBoardActivity.this);
								} catch (Exception e) {
									// Reported as a failed login, so the flag is set again and
									// the dialog comes back.
									onLogin(false);
								}
							}
						});

		alert = builder.create();
		alert.setCancelable(false);
		alert.show();
	}

	protected void showExitDialog() {
		// Exit confirmation for the back key: yes finishes the tab host's activity and ends the
		// process, no only cancels the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				getResources().getString(R.string.text_exit_system_query))
				.setTitle(
						getResources().getString(
								R.string.text_exit_system_title))
				.setIcon(android.R.drawable.ic_dialog_info)
				.setCancelable(false)
				.setPositiveButton(
						getResources().getString(R.string.text_yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								((Activity) ((TabHost) ((Activity) context)
										.getParent().findViewById(
												android.R.id.tabhost))
										.getContext()).finish();
								android.os.Process.killProcess(android.os.Process
										.myPid());
							}
						})
				.setNegativeButton(
						getResources().getString(R.string.text_no),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		builder.create().show();
	}

	/**
	 * Level ids and names that the 品牌/等级 comparator resolves through.
	 */
	ArrayList<BrandAndLevel> brandAndLevelList;
	ImageView leftImageView;
	ImageView rightImageView;

	/** 自定义一个排序方式的类，定义了排序字段，排序方向 */
	class SortField {
		/**
		 * DIRECTION_NONE is both a field's starting state and the state it returns to when another
		 * column is clicked.
		 */
		public static final int DIRECTION_ASC = 0;
		public static final int DIRECTION_DESC = 1;
		public static final int DIRECTION_NONE = 2;
		private String name = null;
		/**
		 * Current state, shown by the header arrow; sort records it before sorting, and the click
		 * handler sets NONE directly without reordering.
		 */
		private int direction = DIRECTION_NONE;
		private Comparator<Quote> compatator = null;

		SortField(String name, Comparator<Quote> compatator) {
			this(name, compatator, DIRECTION_NONE);
		}

		SortField(String fieldName, Comparator<Quote> compatator, int direction) {
			this.name = fieldName;
			this.compatator = compatator;
			this.direction = direction;
		}

		void sort(int direction) {
			this.direction = direction;
			// An empty or null list is not sorted, but the direction is still recorded. The sort
			// holds the activity's lock, as onMessage does, so a quote never meets a half-sorted
			// list.
			synchronized (PriceBoardActivity.this) {
				if ((theQuoteList != null) && (theQuoteList.size() > 0)) {
					if (direction == DIRECTION_ASC) { // 升序
						Log.e("TAG", "升序");
						Collections.sort(PriceBoardActivity.this.theQuoteList,
								this.compatator);
					} else if (direction == DIRECTION_DESC) { // 降序
						Log.e("TAG", "将序");
						// Descending reverses the ascending comparator, and Collections.sort is
						// stable, so equal keys keep their relative order in both directions.
						Collections.sort(PriceBoardActivity.this.theQuoteList,
								Collections.reverseOrder(this.compatator));
					}
				}
			}
		}
	}
}
