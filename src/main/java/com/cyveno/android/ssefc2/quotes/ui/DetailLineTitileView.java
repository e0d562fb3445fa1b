/*
 * Draws a quote detail header for the contract supplied by the hosting context, which must
 * implement IDetailFullViewDocument, and lets the user add or remove that contract from favorites.
 * The header shows labels and values for sell one, buy one, open, average, high, low, open
 * interest and volume, with the latest price, volume, change and change percent on the left and an
 * add or remove favorite button in the right seventh. onDraw finds the contract's quote in three
 * price board lists, reads the favorite ID list from shared preferences, and records the result in
 * favoriteList and isminus. Touches go through onTouchEvent to a GestureDetector. onSingleTapUp
 * rewrites the stored, delimiter-joined ID list from that recorded state, so a draw must come
 * before a tap gives the right result.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.Contract;
import com.cyveno.android.ssefc2.quotes.model.ContractBlock;
import com.cyveno.android.ssefc2.quotes.model.ContractInfoHelper;
import com.cyveno.android.ssefc2.quotes.model.FinanceHelper;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.utils.DPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class DetailLineTitileView extends View implements
		OnGestureListener {
	private Paint paint;
	/**
	 * Set by each onDraw to whether the contract is in the favorite list; it picks the button icon
	 * and caption, and onSingleTapUp uses it to choose removal or addition.
	 */
	private boolean isminus = false;
	private Context context;
	private GestureDetector gestureDetector;
	/**
	 * Both sizes are copied from the view in onDraw, so they stay 0 until the first draw;
	 * onSingleTapUp compares tap x against screenWidth.
	 */
	private int screenWidth = 0;
	private int screenHeight = 0;
	/**
	 * Opened under the same preference name that getContractIdListByFavorite reads, so writes made
	 * on tap are seen by the next read.
	 */
	private SharedPreferences settings;
	private String perfernce_store_name ;
	private String perfernce_delimiter ;
	/**
	 * Reloaded from preferences on every draw; onSingleTapUp rebuilds the stored string from this
	 * list rather than reading preferences again.
	 */
	private List<String> favoriteList = new ArrayList<String>();
	/**
	 * The constructor casts the context to this interface, so a context that does not implement it
	 * causes a ClassCastException there.
	 */
	private final IDetailFullViewDocument detailFullViewDocument;

	public DetailLineTitileView(Context context) {

		super(context);
		this.context = context;
		setClickable(true);// 设置一大堆属性
		setLongClickable(false);

		// The view itself is the gesture listener. Long press is turned off here and long click is
		// turned off on the view above.
		gestureDetector = new GestureDetector(this);
		gestureDetector.setIsLongpressEnabled(false);
		perfernce_store_name = context.getResources().getString(R.string.favorite_perference_name);
		perfernce_delimiter  = context.getResources().getString(R.string.favorite_delimiter);
		settings = context.getSharedPreferences(perfernce_store_name,Context.MODE_PRIVATE);
		detailFullViewDocument = (IDetailFullViewDocument) context;

	}

	/**
	 * 计算目标位图的大小 返回目标长宽的矩形
	 */
	public static Rect calculateDstRect(int cw, int ch, int w, int h) {
		// The source size is ignored; the destination always spans the full target size starting
		// at the origin.
		return new Rect(0, 0, w, h);
	}

	/**
	 * 计算源位图的大小 传入一个源位图，根据目标位图的长宽来截取源位图
	 */
	public static Rect calculateSrcRect(int cw, int ch, int w, int h) {
		// Crops the source to the target's aspect ratio around its center. Source 200x100 to
		// target 20x20: sr 2 exceeds dr 1, so srcWidth is 100, left is 50, and src is
		// (50,0,150,100). Source 100x200 to the same target takes the other branch: srcHeight 100,
		// top 50.
		Rect src = null;
		float sr = (float) cw / (float) ch;
		float dr = (float) w / (float) h;
		if (sr > dr) {
			int srcWidth = (int) (ch * dr);
			int left = (cw - srcWidth) / 2;
			src = new Rect(left, 0, srcWidth + left, ch);
		} else {
			int srcHeight = (int) (cw / dr);
			int top = (ch - srcHeight) / 2;
			src = new Rect(0, top, cw, srcHeight + top);
		}
		return src;
	}


	/**
	 * Adds "+" to positive values and pads a single decimal digit to two. 1.5 gives "+1.50" and
	 * 2.25 gives "+2.25". Negative values keep their own minus sign, and zero gets no sign.
	 */
	private String convertFloatToString(Float f) {
		String[] strs = String.valueOf(f).split("\\.");
		String str = String.valueOf(f);
		if (f > 0) {
			str = "+" + str;
		}
		if (strs[1].length() == 1) {
			str += "0";
		}
		return str;
	}

	/**
	 * 等比缩放图片专用
	 */
	public static Bitmap createScaledBitmap(Bitmap source, int newWidth,
			int newHeight) {
		// The source is center-cropped to the target aspect, then drawn with bitmap filtering into
		// a new ARGB_8888 bitmap of exactly newWidth by newHeight.
		Rect src = calculateSrcRect(source.getWidth(), source.getHeight(),
				newWidth, newHeight);
		Rect dst = calculateDstRect(source.getWidth(), source.getHeight(),
				newWidth, newHeight);
		Bitmap result = Bitmap.createBitmap(dst.width(), dst.height(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(result);
		c.drawBitmap(source, src, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
		return result;
	}

	/**
	 * 从偏好设置中获取自选产品ID列表；
	 * 
	 * @return 自选的产品ID列表
	 */
	private ArrayList<String> getContractIdListByFavorite() {
		String fav_perference_name = context.getResources().getString(
				R.string.favorite_perference_name);
		String fav_delimiter = context.getResources().getString(
				R.string.favorite_delimiter);
		SharedPreferences settings = context.getSharedPreferences(
				fav_perference_name, Context.MODE_PRIVATE);
		// String.split takes the delimiter as a regular expression and drops trailing empty
		// strings, so the delimiter written after each ID leaves no empty last entry. An empty
		// stored value still yields a list holding one empty string.
		String contractIdListStr = settings.getString("contractIdList", "");
		String contractIds[] = contractIdListStr.split(fav_delimiter);
		return new ArrayList<String>(Arrays.asList(contractIds));
	}

	/** 计算涨跌幅 */
	private Float getRatio(int SellPrice1, int LastPrice) {

		// Change percent against LastPrice, rounded half up to two decimals. Sell 1050 and last
		// 1000 gives 50 / 1000 * 100 = 5.00. A LastPrice of 0 makes the quotient infinite or NaN,
		// and the BigDecimal constructor then throws NumberFormatException.
		BigDecimal num = new BigDecimal((double) (SellPrice1 - LastPrice)
				/ LastPrice * 100.0);
		Float f = num.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		return f;
	}

	public static Bitmap resizeImage(Resources res, int id, int maxWidth,
			int maxHeight) {
		// The first decode only fills outWidth and outHeight, without allocating pixels. The
		// second decode, after inJustDecodeBounds is cleared, produces the bitmap.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, id, options);

		int width = options.outWidth;
		int height = options.outHeight;

		options.inDither = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inSampleSize = 1; // Default

		// If any of the four sizes is zero, the sample size stays 1 and the resource decodes at
		// full size.
		if (!(width == 0 || height == 0 || maxWidth == 0 || maxHeight == 0)) {
			int inSampleSize = (width / maxWidth + height / maxHeight) / 2;
			options.inSampleSize = 2;
		}

		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, id, options);
	}
	public String formatPrice(int price) {

		// Integer division by the contract's money unit truncates the result. With a unit of 100,
		// a price of 1234 gives "12" and a price of 50 gives "-", because its quotient is 0.
		int multiplyingPower = ContractInfoHelper
				.getMoneyUnit(detailFullViewDocument.getContract().getContractID());

		if (price / multiplyingPower != 0) {
			return Integer.toString((price / multiplyingPower));
		} else {
			return "-";
		}

	}
	public int getPriceColor(int currentPrice, int lastClosePrice) {

		// A current price of 0 gets the unchanged color, the same as a price equal to the last
		// close, so zero fields are never colored as a fall.
		if ((currentPrice == 0) || (currentPrice == lastClosePrice)) {
			// 平价情况
			return context.getResources().getColor(
					R.color.COLOR_PRICE_UNCHANGE);

		} else {

			if (currentPrice > lastClosePrice) {

				// 涨
				return context.getResources()
						.getColor(R.color.COLOR_PRICE_UP);
			} else {

				// 跌
				return context.getResources().getColor(
						R.color.COLOR_PRICE_DOWN);
			}
		}
	}

	/**
	 * Returning true consumes the down event. Without that, the view receives no later events in
	 * the gesture, and no single tap would be reported.
	 */
	@Override
	public boolean onDown(MotionEvent e) {

		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Nothing is drawn when there is no current trade entity, so the view stays blank.
		if(FQApp.instance.getCurrentTradeEntity() == null){
			return;
		}
		// 画笔 paint
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// 获取视图大小
		screenWidth = this.getWidth();
		screenHeight = this.getHeight();
		Vector<Quote> quoteList= detailFullViewDocument.getQuoteList();
		String contractID= detailFullViewDocument.getContract().getContractID();
		Quote quote = null;
		List<Quote> listQuote = FQApp.instance.getPriceBoard()
		.getValidQuoteList();
		
		// The three lists are searched in order, and a match in a later list replaces an earlier
		// one. A contract found in the delayed list is therefore shown from there, even if it was
		// also found in the regular or index list.
		if (listQuote != null && listQuote.size() > 0) {
			for (int index = 0; index < listQuote.size(); index++) {
				if (listQuote.get(index).getContractID().equals(contractID)) {
					quote = listQuote.get(index);
					break;
				}
			}
		}
		//查询指数页面
		List<Quote> indexlistQuote = FQApp.instance.getPriceBoard()
				.getValidIndexQuoteList();

		if (indexlistQuote != null && indexlistQuote.size() > 0) {
			for (int index = 0; index < indexlistQuote.size(); index++) {
				if (indexlistQuote.get(index).getContractID().equals(contractID)) {
					quote = indexlistQuote.get(index);
					break;
				}
			}
		}
		//查询延时页面
		List<Quote> continuelistQuote = FQApp.instance.getPriceBoard()
				.getValidContinueQuoteList();

		if (continuelistQuote != null && continuelistQuote.size() > 0) {
			for (int index = 0; index < continuelistQuote.size(); index++) {
				if (continuelistQuote.get(index).getContractID().equals(contractID)) {
					quote = continuelistQuote.get(index);
					break;
				}
			}
		}
		
		Contract mContract = detailFullViewDocument.getContract();
		Log.e("Contract contract",mContract.toString());

		// 文字画笔
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Align.LEFT);
		paint.setTextSize(DPUtil.sp2px(context, 12));
		
		// Left labels start at width/5 + 43dp, and right labels at 3/5 width. Row k (0 to 3) is at
		// height/5 + 2dp + k*(height - height/5)/4, multiplying before dividing. For a height of
		// 200px at density 1, the rows fall at 42, 82, 122 and 162.
		canvas.drawText("卖一:", screenWidth / 5
				+ DPUtil.Dp2Px(context, 43), screenHeight / 5
				+ DPUtil.Dp2Px(context, 2), paint);
		canvas.drawText("买一:", screenWidth / 5
				+ DPUtil.Dp2Px(context, 43), (screenHeight / 5
				+ DPUtil.Dp2Px(context, 2) + (screenHeight - screenHeight / 5)
				/ 4), paint);
		// 一共四条线就需要将竖直方向分成在5份
		canvas.drawText("今开:", screenWidth / 5
				+ DPUtil.Dp2Px(context, 43), (screenHeight / 5
				+ DPUtil.Dp2Px(context, 2) + (screenHeight - screenHeight / 5)
				* 2 / 4), paint);
		canvas.drawText("均价:", screenWidth / 5
				+ DPUtil.Dp2Px(context, 43), (screenHeight / 5
				+ DPUtil.Dp2Px(context, 2) + (screenHeight - screenHeight / 5)
				* 3 / 4), paint);
		canvas.drawText("最高价:", screenWidth * 3 / 5, screenHeight / 5
				+ DPUtil.Dp2Px(context, 2), paint);
		canvas.drawText("最低价:", screenWidth * 3 / 5, (screenHeight / 5
				+ DPUtil.Dp2Px(context, 2) + (screenHeight - screenHeight / 5)
				/ 4), paint);
		canvas.drawText("持仓量:", screenWidth * 3 / 5, (screenHeight / 5
				+ DPUtil.Dp2Px(context, 2) + (screenHeight - screenHeight / 5)
				* 2 / 4), paint);
		canvas.drawText("成交量:", screenWidth * 3 / 5, (screenHeight / 5
				+ DPUtil.Dp2Px(context, 2) + (screenHeight - screenHeight / 5)
				* 3 / 4), paint);

		paint.setTextAlign(Align.LEFT);
		// Favorites are reread on every draw, so the icon and isminus follow any change made from
		// another screen.
		favoriteList = getContractIdListByFavorite();
		Bitmap bm;
		if ( favoriteList.contains(contractID))
		{
			bm = createScaledBitmap(BitmapFactory.decodeResource(
					 getResources(),
					 R.drawable.botton_del),
					 DPUtil.Dp2Px(context, 20),
					 DPUtil.Dp2Px(context, 20));
			isminus=true;
		}
		else
			{

				bm = createScaledBitmap(BitmapFactory.decodeResource(
						 getResources(),
						 R.drawable.botton_add),
						 DPUtil.Dp2Px(context, 20),
						 DPUtil.Dp2Px(context, 20));
				isminus=false;
			}// 计算所绘制图片的实际位置 X
		// 坐标
		paint.setAntiAlias(true);// 消除锯齿
		// The 20dp icon is centered in the last seventh of the width, 18dp from the top. For a
		// width of 700px at density 1, x is 600 + (100 - 20)/2 = 640.
		canvas.drawBitmap(
				bm,
				screenWidth * 6 / 7
						+ (screenWidth / 7 - DPUtil.Dp2Px(context, 20))
						/ 2, DPUtil.Dp2Px(context, 18), paint);
		paint.setColor(Color.BLACK);// 设置文字的颜色
		paint.setTextSize(DPUtil.sp2px(context, 12));
		if ( isminus)
		{
			// The caption sits below the icon at 2/3 of the height plus 10dp, starting 3dp into
			// the last seventh.
			canvas.drawText("删除自选", screenWidth * 6 / 7
					+ DPUtil.Dp2Px(context, 3),
					screenHeight * 2 / 3 + DPUtil.Dp2Px(context, 10), paint);
		}
		else
		{

			canvas.drawText("加入自选", screenWidth * 6 / 7
					+ DPUtil.Dp2Px(context, 3),
					screenHeight * 2 / 3 + DPUtil.Dp2Px(context, 10), paint);
		}
		paint.setStrokeWidth(0);
			
		// These values only change when a quote was found. With no quote, only the labels, button
		// and caption are drawn.
		int SellPrice1 = 0;
		int SellVolume1 = 0;
		int BuyPrice1 = 0;
		int BuyVolume1 = 0;
		if (quote != null) {
			SellPrice1 = quote.getSellPrice1();
			SellVolume1 = quote.getSellVolume1();
			BuyPrice1 = quote.getBuyPrice1();
			BuyVolume1 = quote.getBuyVolume1();
			String ContractName =mContract.getContractName();//合约名字
			String ContractID = mContract.getContractID();//合约编号
			paint.setTextSize(DPUtil.sp2px(context, 12));
			
			int lastClosePrice = quote.getLastClosePrice();
			paint.setColor(getPriceColor(SellPrice1, lastClosePrice));
			// A zero sell price is drawn at 5/11 of the width, and any other value 10dp further
			// left. The same rule applies to buy one below.
			if (SellPrice1 == 0) {
				canvas.drawText(FinanceHelper.formatPrice(contractID,SellPrice1), screenWidth * 5 / 11, screenHeight
						/ 5 + DPUtil.Dp2Px(context, 2), paint);
			} else
				canvas.drawText(FinanceHelper.formatPrice(contractID,SellPrice1), screenWidth * 5 / 11
						- DPUtil.Dp2Px(context, 10), screenHeight / 5
						+ DPUtil.Dp2Px(context, 2), paint);
			paint.setColor(getPriceColor(BuyPrice1, lastClosePrice));
			
			if (BuyPrice1 == 0) {
				canvas.drawText(FinanceHelper.formatPrice(contractID,BuyPrice1), screenWidth * 5 / 11, (screenHeight / 5
						+ DPUtil.Dp2Px(context, 2) + (screenHeight - screenHeight / 5)
						/ 4), paint);
			} else
				canvas.drawText(FinanceHelper.formatPrice(contractID,BuyPrice1), screenWidth * 5 / 11
						- DPUtil.Dp2Px(context, 10), (screenHeight / 5
						+ DPUtil.Dp2Px(context, 2) + (screenHeight - screenHeight / 5)
						/ 4), paint);
			// 买卖绘制
			paint.setColor(Color.BLACK);
			// Right alignment makes the volumes end 5dp before the right column labels, whatever
			// their digit count.
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(Integer.toString(SellVolume1), screenWidth * 3 / 5
					- DPUtil.Dp2Px(context, 5),
					screenHeight / 5 + DPUtil.Dp2Px(context, 2), paint);
			canvas.drawText(Integer.toString(BuyVolume1), screenWidth * 3 / 5
					- DPUtil.Dp2Px(context, 5),
					(screenHeight / 5
							+ DPUtil.Dp2Px(context, 2) + (screenHeight - screenHeight / 5)
							/ 4), paint);

			int newPrice = lastClosePrice;// 最新价格
			int highPrice = quote.getHighPrice();// 最高价格
			int lowPrice = quote.getLowPrice();// 最低价格
			int openPrice = quote.getOpenPrice();
			int averagePrice = quote.getAveragePrice();
			long totalVolume = quote.getTotalVolume();
			long subsVolume = quote.getSubsVolume();
			// 昨持仓量
			long lastSubs = mContract.getLastSubs();

			int listSize = quoteList.size();

			for (int i = 0; i < listSize; i++) {
				Quote quotelist = quoteList.get(i);
				if((quotelist.getActionType() & 7) == 2){
					quotelist.getCurVolume();
				}else if((quotelist.getActionType() & 7) == 4){
					quotelist.getCurVolume();
				}
			}

			// Totals from 10000 up to 100000000 are shown in units of 万 with one decimal, so
			// 123456 becomes 12.3万. Totals of 100000000 and more use 亿, so 250000000 becomes 2.5亿.
			// Smaller totals keep one decimal place, so 9999 becomes 9999.0.
			String anount = " ";
			if (quote.getTotalAmount() >= 10000
					&& quote.getTotalAmount() < 100000000) {

				anount = new BigDecimal(quote.getTotalAmount()).divide(
						new BigDecimal(10000), 1, BigDecimal.ROUND_HALF_UP)
						.toString()
						+ "万";
			} else if (quote.getTotalAmount() >= 100000000) {

				anount = new BigDecimal(quote.getTotalAmount()).divide(
						new BigDecimal(100000000), 1,
						BigDecimal.ROUND_HALF_UP).toString()
						+ "亿";
			} else {

				anount = new BigDecimal(quote.getTotalAmount()).setScale(1)
						.toString();
			}
			paint.setTextSize(DPUtil.sp2px(context, 12));
			paint.setTextAlign(Align.RIGHT);
			
			// High and low are right-aligned to end 5dp before 6/7 of the width. Each is colored
			// by comparing it with the last close.
			paint.setColor(getPriceColor(highPrice, lastClosePrice));
			canvas.drawText(FinanceHelper.formatPrice(contractID,highPrice),
					screenWidth * 6 / 7 - DPUtil.Dp2Px(context, 5),
					screenHeight / 5 + DPUtil.Dp2Px(context, 2), paint);
			
			paint.setColor(getPriceColor(lowPrice, lastClosePrice));
			canvas.drawText(FinanceHelper.formatPrice(contractID,lowPrice),
					screenWidth * 6 / 7 - DPUtil.Dp2Px(context, 5),
					(screenHeight / 5
							+ DPUtil.Dp2Px(context, 2) + (screenHeight - screenHeight / 5)
							/ 4), paint);
			paint.setColor(getPriceColor(averagePrice, lastClosePrice));
			// Average goes on row 3 and open on row 2, both ending 5dp before the right column
			// labels.
			canvas.drawText(FinanceHelper.formatPrice(contractID,averagePrice),
					screenWidth * 3 / 5 - DPUtil.Dp2Px(context, 5),
					(screenHeight / 5
							+ DPUtil.Dp2Px(context, 2) + (screenHeight - screenHeight / 5)
							* 3 / 4), paint);
			paint.setColor(getPriceColor(openPrice, lastClosePrice));
			canvas.drawText(FinanceHelper.formatPrice(contractID,openPrice),
					screenWidth * 3 / 5 - DPUtil.Dp2Px(context, 5),
					(screenHeight / 5
							+ DPUtil.Dp2Px(context, 2) + (screenHeight - screenHeight / 5)
							* 2 / 4), paint);
			paint.setColor(Color.BLACK);
			// Open interest goes on row 2 and total volume on row 3 of the right column, in black.
			canvas.drawText(Long.toString(subsVolume), screenWidth
					* 6 / 7 - DPUtil.Dp2Px(context, 5), screenHeight / 5
					+ DPUtil.Dp2Px(context, 2) + (screenHeight - screenHeight / 5)
					* 2 / 4, paint);
			canvas.drawText(Long.toString(totalVolume), screenWidth
					* 6 / 7 - DPUtil.Dp2Px(context, 5), (screenHeight / 5
					+ DPUtil.Dp2Px(context, 2) + (screenHeight - screenHeight / 5)
					* 3 / 4), paint);
			paint.setTextAlign(Align.LEFT);

			// 定义现量
			paint.setColor(Color.BLACK);
			// 画现量
			paint.setTextAlign(Align.RIGHT);
			paint.setTextSize(DPUtil.sp2px(context, 12));
			// The current volume is right-aligned at a quarter of the height, ending at width/3 -
			// 25dp, the right edge of the latest price box.
			canvas.drawText("现量  " + quote.getCurVolume(),
					screenWidth / 3 - DPUtil.Dp2Px(context, 25), screenHeight
							/ 4, paint);
			// The latest price is centered in this box, which spans x 0 to width/3 - 25dp and the
			// middle half of the height.
			Rect rect = new Rect(0, screenHeight / 4, screenWidth / 3
					- DPUtil.Dp2Px(context, 25),
					screenHeight * 3 / 4);

			newPrice = quote.getNewPrice();

			paint.setColor(getPriceColor(newPrice, lastClosePrice));

			// 最新价的字体
			paint.setTextSize(DPUtil.sp2px(context, 20));

			String text = FinanceHelper.formatPrice(contractID,newPrice);
			FontMetricsInt fontMetrics = paint.getFontMetricsInt();
			// 文字在矩形内垂直居中的基线
			int baseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
			paint.setTextAlign(Align.CENTER);
			canvas.drawText(text, rect.centerX(), baseline, paint);
			paint.setTextSize(DPUtil.sp2px(context, 12));
			paint.setTextAlign(Align.LEFT);
			// The change is left-aligned 5px from the edge. The percent below is right-aligned to
			// the same edge as the current volume. Both sit 5dp under the price box.
			canvas.drawText(quote.getChangeString(),
					5,
					screenHeight * 3 / 4 + DPUtil.Dp2Px(context,
							5), paint);// 涨跌

			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(quote.getChangePercentString() + "%",
					screenWidth / 3 - DPUtil.Dp2Px(context, 25),
					screenHeight * 3 / 4 + DPUtil.Dp2Px(context,
							5), paint);// 涨跌百分比
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Only taps past 6/7 of the width count, and only while a trade entity exists. Before the
		// first draw screenWidth is 0, so any positive x passes.
		if (e.getX() > screenWidth * 6 / 7
				&& FQApp.instance.getCurrentTradeEntity() != null) {

			new LinearLayout.LayoutParams(100, 50);
			// The choice and list come from the last onDraw. A tap applies whatever state the
			// button showed at that draw.
			if (isminus)
			{
				//移除
				SharedPreferences.Editor editor = settings.edit();
				StringBuffer strBuff = new StringBuffer();
				// Every entry equal to the current contract ID is dropped, and each remaining ID
				// is written followed by one delimiter. For example, [A, B] minus A is stored as B
				// and a delimiter.
				for (String contractID : favoriteList) {
					if (!contractID.equals(FQApp.instance
							.getCurrentTradeEntity().getContract()
							.getContractID()))
						
						strBuff.append(contractID).append(perfernce_delimiter);
				}
				editor.putString("contractIdList", strBuff.toString());
				// 提交修改
				editor.commit();
	
				Toast toast = Toast.makeText(context,
						"自选删除成功", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				// 检查自选板块选中状态，如果选中，刷新自选数据
				ContractBlock selectContractBlock = FQApp.instance
						.getContractBlock();
				// Only when the selected block is the favorites block is its ID list reloaded and
				// the price board refreshed.
				if (selectContractBlock.getName().equals(
						FQApp.instance.getResources().getString(
								R.string.favorite))) {
					selectContractBlock.setIdList(getContractIdListByFavorite());
					FQApp.instance.onBlockInit(FQApp.instance
							.getContractBlock());
					// 刷新页面
					PriceBoardActivity.activity.refreshWithBlockInit();
				}
				
			}
			else
			{
				//增加
				SharedPreferences.Editor editor = settings.edit();
				StringBuffer strBuff = new StringBuffer();
				for (String contractID : favoriteList) {

					// All existing IDs are kept, and the current contract's ID is appended after
					// them with its own trailing delimiter.
					strBuff.append(contractID).append(perfernce_delimiter);
				}
				// 保存所有自选产品号码
				strBuff.append(FQApp.instance.getCurrentTradeEntity().getContract()
						.getContractID()).append(perfernce_delimiter);
				editor.putString("contractIdList", strBuff.toString());
				// 提交修改
				editor.commit();

				Toast toast = Toast.makeText(context,
						"自选添加成功", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				// 检查自选板块选中状态，如果选中，刷新自选数据
				ContractBlock selectContractBlock = FQApp.instance
						.getContractBlock();
				if (selectContractBlock.getName().equals(
						FQApp.instance.getResources().getString(
								R.string.favorite))) {
					selectContractBlock.setIdList(getContractIdListByFavorite());
					FQApp.instance.onBlockInit(selectContractBlock);
					// 刷新页面
					PriceBoardActivity.activity.refreshWithBlockInit();
				}
			}
				// Both static detail header views are invalidated, so each redraws and picks up
				// the new favorite state. The application's changeFavriteList is called
				// afterwards.
				KLineActivity.detailLineTitileView.postInvalidate();
				DetailLineActivity.detailLineTitileView.postInvalidate();
				FQApp.instance.changeFavriteList();
			
			System.out.println("你点击了自选");
		}

		// Every tap redraws this view, including taps outside the button area.
		invalidate();

		return true;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// All touch events go to the gesture detector, and its result decides whether the event is
		// consumed.
		return this.gestureDetector.onTouchEvent(event);
	}

}
