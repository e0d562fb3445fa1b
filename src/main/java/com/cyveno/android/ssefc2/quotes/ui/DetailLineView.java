/*
 * Draws an intraday chart for one contract: an upper area with last-price and average-price step
 * lines centred on the previous close, and a lower area with per-minute volume bars and an
 * open-interest line. A tapped minute gets a cursor line and a left-hand panel of that minute's
 * values. Each onDraw reloads the market sessions and the contract's quote and computes totalMin
 * and minStep. It then calls calculateMaxMinValue to set the vertical scales and draws either flat
 * no-trade lines or the full series from the document's minute list. getMinutesByTime and
 * getTimeByMinutes convert between clock times and minute offsets counted only inside trading
 * sessions. Taps and the left/right buttons change currentMin and isClick, and invalidate makes
 * the next draw show the cursor.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.ContractInfoHelper;
import com.cyveno.android.ssefc2.quotes.model.Market;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.quotes.model.QuoteMin;
import com.cyveno.android.ssefc2.utils.DPUtil;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

// 分时图
public class DetailLineView extends View implements GestureDetector.OnGestureListener {

    /**
     * The constructor casts this to Activity, to add the buttons, and to IDetailLineViewDocument,
     * to read data, so the view can only be built from an Activity that implements that interface.
     */
    private Context context;

    // 交易品种
    private final IDetailLineViewDocument detailLineViewDocument;

    // 交易日对应分钟数
    private int totalMin = 0;

    // 当前分钟数
    private int currentMin = 1;

    // 每分钟的刻度
    private float minStep = 0;

    // 交易时段个数
    private int tradePeriodNum = 2;

    /**
     * A new Paint is created at the start of every onDraw and shared by all draw helpers; each
     * helper sets its own colour, style and alignment, so helpers depend on onDraw having run
     * first.
     */
    private Paint paint;

    // 最高与最低价除开上一个收盘价后的最大值
    private float cutPrice = 0.0f;

    // 每分钟成交量的最大值
    private int highestCurVolume = 2;

    // 本交易日持仓量的最高点
    private long highestSubsVolume = 0;

    // 本交易日持仓量的最低点
    private long lowestSubVolume = 0;

    /**
     * Receives every touch from onTouchEvent; this view is its listener, so taps arrive in
     * onSingleTapUp and drags in onScroll.
     */
    private GestureDetector gestureDetector;

    /**
     * True while a minute is selected. A tap in the price area sets it; a tap in the left label
     * column or a change of contract clears it; onDraw reads it to decide whether to call
     * drawWhiteLine.
     */
    private Boolean isClick = false;

    /**
     * Contract ID saved by the last draw in either branch; the no-trade branch compares the
     * current ID with it to drop the selection after a switch.
     */
    private String contractIDno = "";

    /**
     * Contract ID saved by the last draw; the trading branch compares with it to clear isClick.
     * onDraw has a local of the same name, which is why assignments use the this prefix.
     */
    private String contractID = "";

    // 屏幕宽度
    private int screenWidth = 0;

    // 屏幕高度
    private int screenHeight = 0;

    // 分时上部显示区域(走势)与顶部,价格刻度
    int topMargin = DPUtil.Dp2Px(FQApp.instance, 10);

    /**
     * Pixel height of the price area, set in onDraw to three fifths of the view height minus
     * topMargin; the previous close sits at topMargin plus half of it.
     */
    int topRectHeight = 0;

    // 分时下部显示区域(持仓量)与分时上部显示区域
    int midMargin = DPUtil.Dp2Px(FQApp.instance, 20);

    // 分时下部显示区域(持仓量)
    int bottomRectHeight = 0;

    // 分时下部显示区域与底部
    int bottomMargin = DPUtil.Dp2Px(FQApp.instance, 20);

    /**
     * Both button handlers only move the cursor while this is false, and onDown resets it to false
     * at the start of every touch.
     */
    private boolean clickWetherMove = false;

    /**
     * Buttons come from the inflated detailline_move layout; they start hidden, are shown when a
     * tap selects a minute, and are hidden again on scroll or on a tap in the label column.
     */
    private ImageButton leftButton = null;
    private ImageButton rightButton = null;

    /* 该合约基础市场行情 */
    Quote contractInfo = null;

    /* 行情相关信息 */
    Market market = null;

    /**
     * 构造函数
     *
     * @param context
     */
    public DetailLineView(Context context) {
        super(context);

        // Kept for resource lookups (chart colours) and dp/sp conversion in every draw helper.
        this.context = context;

        // 添加缩放控制按钮
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

        ((Activity) context).addContentView(createZoomBControlView(), llp);

        // Clickable and long-clickable so the view keeps getting the full gesture stream that
        // gestureDetector turns into onDown, onSingleTapUp and onScroll calls.
        setClickable(true);
        setLongClickable(true);
        gestureDetector = new GestureDetector(this);
        gestureDetector.setIsLongpressEnabled(true);

        // Every draw reads the contract, market sessions and minute list through this reference; a
        // context that does not implement the interface makes this cast throw.
        this.detailLineViewDocument = (IDetailLineViewDocument) context;
    }

    /**
     * 创建向左向右移动按钮
     *
     * @return
     */
    private View createZoomBControlView() {
        // Called once from the constructor; the returned view is added on top of the Activity
        // content with fill-parent layout parameters.
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View zoomView = inflater.inflate(R.layout.detailline_move, null);

        leftButton = (ImageButton) zoomView.findViewById(R.id.left_move);

        rightButton = (ImageButton) zoomView.findViewById(R.id.right_move);

        // Moves the cursor one minute left, clamping to the range: at or past totalMin it jumps to
        // totalMin - 1, below 1 it is set to 1, otherwise it steps down. For example, currentMin
        // 100 becomes 99.
        leftButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!clickWetherMove) {
                    if (currentMin >= totalMin) {
                        currentMin = totalMin - 1;
                    } else if (currentMin < 1) {
                        currentMin = 1;
                    } else {
                        --currentMin;
                    }

                    // invalidate schedules onDraw, which redraws the cursor at the new minute
                    // through drawWhiteLine while isClick is true.
                    invalidate();
                }
            }
        });

        // Moves the cursor one minute right; at or beyond totalMin it stays at totalMin, so it
        // cannot pass the last trading minute of the day.
        rightButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!clickWetherMove) {

                    if (currentMin >= totalMin) {
                        currentMin = totalMin;
                    } else if (currentMin < 1) {
                        currentMin = 1;
                    } else {
                        ++currentMin;
                    }

                    invalidate();
                }
            }
        });

        // Both buttons stay hidden until onSingleTapUp selects a minute in the price area.
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);

        // 控制按钮头所在的整个窗体;
        return zoomView;
    }

    /**
     * 画没成交的价格线条
     *
     * @param canvas
     * @param choose 1为均价线,其他为最新价线
     */
    private void drawNoDealPriceLine(Canvas canvas, int choose) {
        // The plot starts at one ninth of the width (integer division); the line is flat at the
        // previous-close level, the middle of the price area, because there is no trade to move
        // it.
        float startx = screenWidth / 9;
        float starty = topMargin + topRectHeight / 2;

        // The line ends at the current time's offset. getMinutesByTime returns -1 before the open,
        // which puts endx one step left of startx; after the close it returns totalMin, so the
        // line spans the whole plot.
        float endx = screenWidth / 9 + getMinutesByTime(new Date()) * minStep;
        float endy = topMargin + topRectHeight / 2;

        // The last-price colour is set first and replaced by the average colour when choose is 1.
        paint.setColor(context.getResources().getColor(R.color.COLOR_TREND_CHART_PRICE));
        if (choose == 1) {
            paint.setColor(context.getResources().getColor(R.color.COLOR_TREND_CHART_AVG));
        }

        canvas.drawLine(startx, starty, endx, endy, paint);
    }

    /**
     * 画没成交的持仓量线条
     *
     * @param canvas
     */
    private void drawNoDealSubsVolumeLine(Canvas canvas) {
        System.out.println("持仓量2");

        // The flat line sits in the middle of the lower area, where calculateMaxMinValue's
        // no-trade scale (lowest = lastSubs) puts the previous open interest.
        float startx = screenWidth / 9;
        float starty = screenHeight - bottomMargin - bottomRectHeight / 2;

        float endx = screenWidth / 9 + getMinutesByTime(new Date()) * minStep;
        float endy = screenHeight - bottomMargin - bottomRectHeight / 2;

        paint.setColor(context.getResources().getColor(R.color.COLOR_TREND_CHART_SUB));
        canvas.drawLine(startx, starty, endx, endy, paint);
    }

    /**
     * 绘制价格线条
     *
     * @param canvas
     * @param quoteMinList
     */
    private void drawPriceLine(Canvas canvas, Vector<QuoteMin> quoteMinList,
                               float lastClosePrice, float cutPrice, int tradePeriodNum) {
        // Every series is drawn as steps. At each minute's x a vertical segment runs from the
        // previous y to the new y, then a horizontal segment runs to the next minute's x. The
        // last* variables carry the pen position from one iteration to the next.
        float lastsubsy = screenHeight - bottomMargin - bottomRectHeight / 2;

        float lastxPrice = screenWidth / 9;
        float lastyPrice = topMargin + topRectHeight / 2.0f;

        float lastxAvg = screenWidth / 9;
        float lastyAvg = topMargin + topRectHeight / 2.0f;

        float lastx = screenWidth / 9;

        // Raw prices are divided by moneyUnit into display units; calculateMaxMinValue uses the
        // same divisor for cutPrice, so the price and the scale agree.
        int moneyUnit = ContractInfoHelper.getMoneyUnit(detailLineViewDocument.getContract().getContractID());

        for (int i = 0; i < quoteMinList.size(); i++) {
            QuoteMin qm = quoteMinList.get(i);
            float newPrice = (float) qm.getNewPrice() / moneyUnit;
            float avgPrice = (float) qm.getAvgPrice() / moneyUnit;

            paint.setColor(context.getResources().getColor(R.color.COLOR_TREND_CHART_VOL));
            long v = qm.getCurMinVolume();

            // 画成交量的竖线
            float startx = screenWidth / 9 + getMinutesByTime(qm.getDateTime()) * minStep;
            // Bar height is v * bottomRectHeight / highestCurVolume in long integer arithmetic,
            // measured up from 20dp above the bottom. For example, v 50, height 300 and scale 100
            // give a 150 px bar.
            float starty = screenHeight - DPUtil.Dp2Px(context, 20) - v
                    * bottomRectHeight / highestCurVolume;
            float endy = screenHeight - DPUtil.Dp2Px(context, 20);
            canvas.drawLine(startx, starty, startx, endy, paint);

			/* 把上一次的持仓量点连城线 */
            if (i < quoteMinList.size()) {
                // Before the first bar, flat lead-in lines run from the plot's left edge to the
                // first minute's x: average and last price at the previous-close level, open
                // interest at the level of the contract's last open interest.
                if (i == 0) {
                    int tmp = getMinutesByTime(qm.getDateTime());

                    float firstx = (screenWidth / 9 + tmp * minStep);
                    paint.setColor(context.getResources().getColor(R.color.COLOR_TREND_CHART_AVG));
                    canvas.drawLine(lastxAvg, lastyAvg, firstx, lastyAvg, paint);
                    lastxAvg = firstx;

                    paint.setColor(context.getResources().getColor(R.color.COLOR_TREND_CHART_PRICE));
                    canvas.drawLine(lastxPrice, lastyPrice, firstx, lastyPrice, paint);

                    if (tmp != 0) {
                        // Open interest maps linearly into the lower area: lowestSubVolume lands
                        // at its middle and highestSubsVolume at its top. Adding 0.5 before the
                        // int cast rounds. For example, with a middle of 790 and a half-height of
                        // 150, a value halfway between the extremes gives 715.
                        lastsubsy = (int) (((screenHeight - bottomMargin
                                - bottomRectHeight / 2)
                                - ((float) (detailLineViewDocument.getContract().getLastSubs() - lowestSubVolume) / (highestSubsVolume - lowestSubVolume)) * (bottomRectHeight / 2)) + 0.5);
                    }

                    // When the first bar is at minute 0, lastsubsy keeps its starting value, the
                    // middle of the lower area.
                    paint.setColor(context.getResources().getColor(R.color.COLOR_TREND_CHART_SUB));
                    canvas.drawLine(lastx, lastsubsy, firstx, lastsubsy, paint);
                    lastx = firstx;
                    lastxPrice = firstx;
                }

                // 画均价线
                paint.setColor(context.getResources().getColor(R.color.COLOR_TREND_CHART_AVG));
                // The previous close maps to the middle of the price area, and previous close plus
                // or minus cutPrice maps to the top or bottom edge. For example, with topMargin 30
                // and height 570, close + cutPrice/2 gives 315 - 142.5 = 172.5. A zero cutPrice
                // keeps the line at the middle and avoids dividing by zero.
                float yAvg = cutPrice == 0 ? topRectHeight / 2 + topMargin
                        : -((avgPrice - lastClosePrice) / cutPrice) * topRectHeight / 2
                        + topRectHeight / 2 + topMargin;
                paint.setColor(context.getResources().getColor(R.color.COLOR_TREND_CHART_AVG));
                canvas.drawLine(lastxAvg, lastyAvg, lastxAvg, yAvg, paint);
                lastyAvg = yAvg;

                // The step runs to the next bar's minute, or to the current time for the last bar,
                // so the final level stretches up to now.
                float nextxAvg;
                if (i == quoteMinList.size() - 1) {

                    int tmp = getMinutesByTime(new Date());
                    nextxAvg = (screenWidth / 9 + tmp * minStep);
                } else {

                    int tmp = getMinutesByTime(quoteMinList.get(i + 1).getDateTime());
                    nextxAvg = (screenWidth / 9 + tmp * minStep);
                }

                canvas.drawLine(lastxAvg, lastyAvg, nextxAvg, lastyAvg, paint);
                lastxAvg = nextxAvg;

                // 画价格实线
                paint.setColor(context.getResources().getColor(R.color.COLOR_TREND_CHART_PRICE));
                // Same mapping as the average line, applied to the minute's last price.
                float yPrice = cutPrice == 0 ? topRectHeight / 2 + topMargin
                        : -((newPrice - lastClosePrice) / cutPrice) * topRectHeight / 2
                        + topRectHeight / 2 + topMargin;
                canvas.drawLine(lastxPrice, lastyPrice, lastxPrice,
                        yPrice, paint);
                lastyPrice = yPrice;

                float nextxPrice;
                if (i == quoteMinList.size() - 1) {

                    int tmp = getMinutesByTime(new Date());
                    nextxPrice = (screenWidth / 9 + tmp * minStep);
                } else {

                    int tmp = getMinutesByTime(quoteMinList.get(i + 1).getDateTime());
                    nextxPrice = (screenWidth / 9 + tmp * minStep);
                }

                canvas.drawLine(lastxPrice, lastyPrice, nextxPrice, lastyPrice, paint);
                lastxPrice = nextxPrice;

                // 画持仓量实线
                paint.setColor(context.getResources().getColor(R.color.COLOR_TREND_CHART_SUB));
                // Open interest uses the same lower-area mapping as the lead-in, so it only
                // occupies the upper half of that area, between its middle and top.
                long subsVolume = qm.getSubsVolume();

                // The denominator cannot be zero because calculateMaxMinValue raises
                // highestSubsVolume when both extremes are equal.
                int subsy = (int) (((screenHeight - bottomMargin - bottomRectHeight / 2) - ((float) (subsVolume - lowestSubVolume) / (highestSubsVolume - lowestSubVolume)) * (bottomRectHeight / 2)) + 0.5);

                canvas.drawLine(lastx, lastsubsy, lastx, subsy, paint);

                float nextx;
                if (i == quoteMinList.size() - 1) {

                    int tmp = getMinutesByTime(new Date());
                    nextx = (screenWidth / 9 + tmp * minStep);
                } else {
                    int tmp = getMinutesByTime(quoteMinList.get(i + 1).getDateTime());
                    nextx = (screenWidth / 9 + tmp * minStep);
                }

                // The vertical segment above is drawn before lastsubsy is updated, so it joins the
                // old level to the new one; the horizontal segment then uses the new level.
                lastsubsy = subsy;
                canvas.drawLine(lastx, lastsubsy, nextx, lastsubsy, paint);
                lastx = nextx;
            }// end if

        }
    }

    /**
     * 画选中时刻的竖线及该时刻的数据
     */
    private void drawWhiteLine(Canvas canvas, double last, Date[] beginDate,
                               Date[] endDate) {
        // change stays 0 when the ratio computation below throws, and the panel then shows 0.0%.
        float change = 0;
        System.out.println("当前分钟=" + currentMin);

        // curmin is the real bar for the selected minute or a filled-in bar built by
        // getSimilarQuoteMin from neighbouring data.
        QuoteMin curmin = getSimilarQuoteMin(currentMin);

        DateFormat dft = new SimpleDateFormat("dd HH:mm");

        int moneyUnit = ContractInfoHelper.getMoneyUnit(detailLineViewDocument.getContract().getContractID());

        try {
            // The change ratio is measured against the bar's own previous close. For example, a
            // new price of 10150 against 10000 gives 0.015, which becomes 1.5 after scaling and
            // rounding to two places half-up.
            float ratio = (float) (curmin.getNewPrice() - curmin.getLastClosePrice())
                    / curmin.getLastClosePrice();
            BigDecimal bD1 = new BigDecimal(ratio * 100);
            change = bD1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        paint.setTextSize(DPUtil.sp2px(context, 11));
        // 数据显示区域填充背景
        paint.setColor(Color.parseColor("#E7E7E7"));
        paint.setStyle(Paint.Style.FILL);
        Rect rec = new Rect();
        // The panel covers the left ninth of the price area, which is the column where onDraw
        // wrote the price scale, so the scale is hidden while a minute is selected.
        rec.set(0, topMargin, screenWidth / 9, topRectHeight + topMargin);
        canvas.drawRect(rec, paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        Rect coor = new Rect();
        coor.set(0, topMargin, screenWidth / 9, topRectHeight + topMargin);
        canvas.drawRect(coor, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.BLACK);

        // 显示"时间"二个字
        int bheight = DPUtil.Dp2Px(context, 12);
        // Six rows spaced topRectHeight / 6 apart: labels are left-aligned 1dp from the edge, and
        // values are drawn mheight lower, right-aligned 2 px inside the panel.
        canvas.drawText("时间", DPUtil.Dp2Px(context, 1), topMargin + bheight,
                paint);
        // 显示"最新价"三个小字
        canvas.drawText("最新价", DPUtil.Dp2Px(context, 1), topMargin + bheight
                + topRectHeight / 6, paint);
        // 显示"均价"二个小字
        canvas.drawText("均价", DPUtil.Dp2Px(context, 1), topMargin + bheight
                + topRectHeight * 2 / 6, paint);
        // 显示涨跌幅
        canvas.drawText("涨跌幅", DPUtil.Dp2Px(context, 1), topMargin + bheight
                + topRectHeight * 3 / 6, paint);
        // 显示成交量
        canvas.drawText("成交量", DPUtil.Dp2Px(context, 1), topMargin + bheight
                + topRectHeight * 4 / 6, paint);
        // 显示持仓量
        canvas.drawText("持仓量", DPUtil.Dp2Px(context, 1), topMargin + bheight
                + topRectHeight * 5 / 6, paint);
        // Values use a smaller text size than the labels and are right-aligned against the panel
        // edge.
        paint.setTextSize(DPUtil.sp2px(context, 10));
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setColor(Color.BLACK);
        int mheight = DPUtil.Dp2Px(context, 15);
        // 显示时间
        canvas.drawText(dft.format(curmin.getDateTime()), screenWidth / 9 - 2,
                topMargin + bheight + mheight, paint);
        // 显示最新价
        canvas.drawText(((float) curmin.getNewPrice() / moneyUnit + ""),
                screenWidth / 9 - 2, topMargin + bheight + topRectHeight / 6
                        + mheight, paint);
        // 显示均价
        canvas.drawText(((float) curmin.getAvgPrice() / moneyUnit + ""), screenWidth / 9 - 2, topMargin + bheight + topRectHeight * 2 / 6 + mheight, paint);
        // 显示涨跌幅
        canvas.drawText((change + "%"), screenWidth / 9 - 2, topMargin
                + bheight + topRectHeight * 3 / 6 + mheight, paint);
        // 显示成交量
        canvas.drawText((curmin.getCurMinVolume() + ""), screenWidth / 9 - 2, topMargin + bheight + topRectHeight * 4 / 6 + mheight, paint);
        // 显示持仓量
        canvas.drawText((curmin.getSubsVolume() + ""), screenWidth / 9 - 2, bheight + topMargin + topRectHeight * 5 / 6 + mheight, paint);

        // The cursor x uses the same origin and minStep as the data lines. The upper segment ends
        // at three fifths of the height, which equals topMargin + topRectHeight. The lower segment
        // skips the 20dp gap and stops 20dp above the bottom.
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.BLACK);

        // 上面表格垂直线条
        canvas.drawLine(screenWidth / 9 + currentMin * minStep, topMargin,
                screenWidth / 9 + currentMin * minStep, screenHeight * 3 / 5,
                paint);
        // 下面表格垂直线条
        canvas.drawLine(screenWidth / 9 + currentMin * minStep, screenHeight
                        * 3 / 5 + DPUtil.Dp2Px(context, 20),
                screenWidth / 9 + currentMin * minStep, screenHeight
                        - DPUtil.Dp2Px(context, 20), paint);
    }

    /**
     * 由时间算出相对于交易日开市时间的分钟数
     *
     * @param date
     * @return
     */
    private int getMinutesByTime(Date date) {
        // 时间点在开市时间点之前，返回-1.
        if (date.before(market.getAllBeginTime())) {
            return -1;
        }

        // 时间点在本交易日的收盘时间点之后,返回总分钟数
        else if (date.after(market.getAllEndTime())) {
            // Any time after the day's overall end counts as the last minute, so lines drawn up to
            // now span the full plot after the close.
            return totalMin;
        } else// 时间点在开市时间与收盘时间之间,返回基线上某个点的"分钟"
        {
            // Only hour and minute are compared against the sessions, so the date part matters
            // only in the two bound checks above.
            int currentHM = date.getHours() * 60 + date.getMinutes();

            // Each session i runs from beginDate[i] to endDate[i]; the loop adds each passed
            // session's length to allTime and stops in the session or gap containing the time.
            Date[] beginDate = market.getBeginTime();
            Date[] endDate = market.getEndTime();

            int allTime = 0;
            int returnHM = 0;
            // Example with sessions 09:00-11:30 and 13:30-15:00 and time 14:00 (840): session 0
            // adds 150; session 1 adds 90, giving 240, and 840 is inside it with 60 minutes left,
            // so the result is 240 - 60 = 180.
            for (int i = 0; i < tradePeriodNum; i++) {
                int beginHM = beginDate[i].getHours() * 60
                        + beginDate[i].getMinutes();

                int endHM = endDate[i].getHours() * 60
                        + endDate[i].getMinutes();

                // 时间点处于上一交易时段结束与本交易时段开始之间
                if (i > 0) {
                    // A time between the previous session's end and this session's start breaks
                    // out with returnHM 0, which returns the end of the previous session. For
                    // example, 12:00 yields 150 in the example above.
                    int prevEndHM = endDate[i - 1].getHours() * 60 + endDate[i - 1].getMinutes();
                    // The differences are taken modulo 1440 so a gap that spans midnight is still
                    // measured forward in time.
                    if ((currentHM - prevEndHM + 1440) % 1440 < (beginHM - prevEndHM + 1440) % 1440) {
                        break;
                    }
                }

                // A session whose start is later than its end crosses midnight; its length is the
                // minutes to midnight plus the minutes after it.
                if (beginHM > endHM)// 跨越零点的交易时段
                {
                    // 昨天开市时间到今天收市时间之间的分钟数

                    allTime += (1440 - beginHM) + endHM;

                    if (beginHM <= currentHM && currentHM <= 1440)
                    {
                        // Before midnight: minutes to midnight plus the minutes until the end. For
                        // example, in 21:00-02:30, 23:00 leaves 60 + 150 = 210 of 330, giving
                        // offset 120.
                        returnHM = 1440 - currentHM + endHM; // 从昨天当前时间到今天收市时间的分钟数
                        break;
                    } else if (0 < currentHM && currentHM <= endHM) {
                        // After midnight only the minutes until the end remain. For example, 01:00
                        // in 21:00-02:30 leaves 90, giving offset 240.
                        returnHM = endHM - currentHM; // 从今天当前时间到收市时间的分钟数
                        break;
                    }
                } else {
                    allTime += endHM - beginHM; // 相差的分钟数

                    if (beginHM <= currentHM && currentHM <= endHM) {
                        returnHM = endHM - currentHM; // 距收市的分钟数
                        break;
                    }
                }// end else
            }// end for

            // The offset is the sessions counted so far minus the time still left in the session
            // where the loop stopped.
            return allTime - returnHM;
        }
    }

    /**
     * 获得相近的分钟数据
     *
     * @param minute
     * @return
     */
    private QuoteMin getSimilarQuoteMin(int minute) {
        // The scan expects the bars in ascending time order; it stops at the first bar at or after
        // the target minute.
        Vector<QuoteMin> qmList = detailLineViewDocument.getQuoteMinList();
        QuoteMin qmTemp = null;

        // The minute offset is turned back into a clock Date so it can be compared with bar
        // timestamps.
        Date tmpDate = getTimeByMinutes(minute);

        SimpleDateFormat sdte = new SimpleDateFormat("yyyy-MM-dd HH:ss:mm");
        System.out.println("==========getSimilarQuoteMin===date" + sdte.format(tmpDate));

        if (qmList.size() != 0) {
            for (int i = 0; i < qmList.size(); i++) {
                qmTemp = qmList.get(i);

                // Subtracting the seconds truncates the bar's time toward its minute so it can
                // match the minute-aligned target.
                long starftime = qmTemp.getDateTime().getTime()
                        - qmTemp.getDateTime().getSeconds() * 1000;

                // An exact match returns the stored bar itself, not a copy.
                if (starftime == tmpDate.getTime()) {
                    return qmTemp;
                }

                else if (starftime > tmpDate.getTime() && i == 0) {
                    // The target lies before the first bar, so a flat bar is made: previous close
                    // as both prices, zero volume and the contract's last open interest.
                    qmTemp = new QuoteMin();
                    qmTemp.setNewPrice(contractInfo.getLastClosePrice());
                    qmTemp.setAvgPrice(contractInfo.getLastClosePrice());
                    qmTemp.setCurMinVolume(0);
                    qmTemp.setSubsVolume(detailLineViewDocument.getContract().getLastSubs());
                    qmTemp.setDateTime(tmpDate);
                    qmTemp.setLastClosePrice(contractInfo.getLastClosePrice());

                    return qmTemp;
                } else if (starftime > tmpDate.getTime() && i != 0) {
                    // The target falls between two bars; the earlier bar's prices and open
                    // interest are carried forward with zero volume for that minute.
                    qmTemp = new QuoteMin();
                    qmTemp.setNewPrice(qmList.get(i - 1).getNewPrice());
                    qmTemp.setAvgPrice(qmList.get(i - 1).getAvgPrice());
                    qmTemp.setCurMinVolume(0);
                    qmTemp.setSubsVolume(qmList.get(i - 1).getSubsVolume());
                    qmTemp.setDateTime(tmpDate);
                    qmTemp.setLastClosePrice(contractInfo.getLastClosePrice());

                    return qmTemp;
                } else if (i == qmList.size() - 1
                        && starftime < tmpDate.getTime()) {
                    // The target lies after the last bar, so the last bar's values are carried
                    // forward with zero volume.
                    QuoteMin qmLast = new QuoteMin();
                    qmLast.setNewPrice(qmTemp.getNewPrice());
                    qmLast.setAvgPrice(qmTemp.getAvgPrice());
                    qmLast.setCurMinVolume(0);
                    qmLast.setSubsVolume(qmTemp.getSubsVolume());
                    qmLast.setDateTime(tmpDate);
                    qmLast.setLastClosePrice(contractInfo.getLastClosePrice());

                    return qmLast;
                }
            }

            return null;
        } else {
            // With no bars at all, the filler bar is built from contractInfo, which onDraw sets
            // before any call that reaches here.
            qmTemp = new QuoteMin();
            qmTemp.setNewPrice(contractInfo.getLastClosePrice());
            qmTemp.setAvgPrice(contractInfo.getAveragePrice());
            qmTemp.setCurMinVolume(0);
            qmTemp.setSubsVolume(detailLineViewDocument.getContract().getLastSubs());
            qmTemp.setDateTime(tmpDate);
            return qmTemp;
        }
    }

    /**
     * 获得分钟的时间
     */
    private Date getTimeByMinutes(int minutes) {
        // Inverse of getMinutesByTime: sessions are walked in order, adding up their lengths until
        // the running total reaches the requested offset.
        int hasMinutes = 0;

        {
            // This value is returned when the offset exceeds all sessions.
            Date tmpBeginDate = market.getAllBeginTime();// 交易日开市时间

            Date[] beginDate = market.getBeginTime();
            Date[] endDate = market.getEndTime();

            {
                // Example with sessions 09:00-11:30 and 13:30-15:00: offset 180 is not reached
                // after 150, is reached after 240, and gives cutM 60, so the result is 15:00 minus
                // 60 minutes, 14:00.
                for (int i = 0; i < tradePeriodNum; i++) {
                    // 获得开始时间的总分钟数
                    int beginMinutes = beginDate[i].getHours() * 60
                            + beginDate[i].getMinutes();

                    // 获得结束时间的总分钟数
                    int endMinutes = endDate[i].getHours() * 60
                            + endDate[i].getMinutes();

                    // A session that crosses midnight has its end on the day after the current
                    // trading day.
                    if (beginMinutes > endMinutes) {
                        hasMinutes += 1440 - beginMinutes + endMinutes;

                        if (minutes <= hasMinutes) {

                            int cutM = hasMinutes - minutes;// 距离的分钟数
                            // The deprecated Date constructor normalises out-of-range fields, so a
                            // negative minute count rolls back hours and days. For example, 02:30
                            // minus 210 minutes lands on 23:00 of the trading day.
                            tmpBeginDate = new java.util.Date(market.getCurTradingDay().getYear(),
                                    market.getCurTradingDay().getMonth(),
                                    market.getCurTradingDay().getDate() + 1,
                                    endDate[i].getHours(),
                                    endDate[i].getMinutes() - cutM);

                            break;
                        }
                    } else {
                        hasMinutes += endMinutes - beginMinutes;
                        // This is the first session whose cumulative end reaches the requested
                        // offset.
                        if (minutes <= hasMinutes) {

                            int cutM = hasMinutes - minutes;// 距离的分钟数
                            int currentTradeDate = market.getCurTradingDay().getDate();
                            // When the market marks crossing days, sessions from
                            // crossingTradePeriod onward fall on the next calendar day.
                            if (market.CrossingDays != 0
                                    && i >= market.crossingTradePeriod) {
                                currentTradeDate++;
                            }

                            // The year comes from getYear, years since 1900, which is the form
                            // this constructor expects.
                            tmpBeginDate = new java.util.Date(market.getCurTradingDay().getYear(),
                                    market.getCurTradingDay().getMonth(),
                                    currentTradeDate, endDate[i].getHours(), endDate[i].getMinutes() - cutM);

                            break;
                        }
                    }// end if
                }// end for
            }

            // 未找到时返回开市时间
            return tmpBeginDate;
        }
    }

    /**
     * 计算某个时刻在X轴上所占的比例
     *
     * @param begin   开始日期
     * @param end     结束日期
     * @param minutes 某个交易分钟
     * @param totalM  时刻对应的一天中的分钟数
     */
    private float getXPropertion(Date[] begin, Date[] end, int minutes, int totalM) {
        // 获得此刻的小时以及点钟数
        int hour = totalM / 60;
        // totalM is read as minutes since midnight; for example, 840 gives 14:00.
        int min = totalM % 60;

        // 获得当前的日期数据
        Date tmpDate = new Date();

        // The time is placed on today's calendar date before conversion.
        Date date = new Date(tmpDate.getYear(), tmpDate.getMonth(), tmpDate.getDate(), hour, min);

        int minutesByTime = getMinutesByTime(date);

        // The result is the fraction of the trading day reached. With a 240-minute day, 14:00 maps
        // to 180 and gives 0.75.
        return (float) minutesByTime / totalMin;
    }

    /**
     * 计算当天的最高点与最低点除开上一个收盘价后的最大值
     */
    public void calculateMaxMinValue() {

        // All scales are reset at the start so values from an earlier contract or draw cannot
        // carry over.
        lowestSubVolume = 0;
        highestSubsVolume = 0;
        highestCurVolume = 0;
        cutPrice = 0;

        // The same divisor used when drawing keeps cutPrice in display units.
        int moneyUnit = ContractInfoHelper.getMoneyUnit(detailLineViewDocument.getContract().getContractID());

        // 分时数据的最大值和最小值
        Vector<QuoteMin> qmList = detailLineViewDocument.getQuoteMinList();
        // 没有成交的时候处理
        if (qmList.size() == 0) {
            // With no bars, open interest gets a one-unit scale starting at the last open
            // interest, and volume gets the minimum scale of 2.
            lowestSubVolume = detailLineViewDocument.getContract().getLastSubs();
            highestSubsVolume = lowestSubVolume + 1;
            highestCurVolume = 2;

            if (contractInfo != null) {
                // cutPrice becomes the larger distance of the high or low from the previous close.
                // For example, high 105, low 97 and close 100 give 5.
                float hightP = (float) contractInfo.getHighPrice() / moneyUnit;
                float lowP = (float) contractInfo.getLowPrice() / moneyUnit;
                float last = (float) contractInfo.getLastClosePrice() / moneyUnit;

                if (Math.abs(hightP - last) > cutPrice) {
                    cutPrice = Math.abs(hightP - last);
                }
                if (Math.abs(lowP - last) > cutPrice) {
                    cutPrice = Math.abs(lowP - last);
                }
            }
        } else {

            // The session count is refreshed from the market here too, since this method is public
            // and may run apart from onDraw.
            tradePeriodNum = market.getTradePeriodNum();
            Date[] beginTime = market.getBeginTime();
            QuoteMin tmp = qmList.get(0);
            DateFormat startft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            DateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat tft = new SimpleDateFormat("HH:mm");

            // When the first bar is not at the first session's opening minute of the trading day,
            // the open-interest range is seeded with the last open interest. This keeps the
            // lead-in level that drawPriceLine draws inside the scale.
            if (!startft.format(tmp.getDateTime()).equals(
                    (dft.format(market.getCurTradingDay())) + " "
                            + (tft.format(beginTime[0])))) {
                lowestSubVolume = detailLineViewDocument.getContract().getLastSubs();
                highestSubsVolume = lowestSubVolume + 1;
            }

            // The previous close is taken from the first bar, as in onDraw's trading branch, so
            // labels and lines use the same centre.
            float last = (float) qmList.get(0).getLastClosePrice() / moneyUnit;

            // One pass widens cutPrice from each bar's high and low and tracks the open-interest
            // extremes and the largest per-minute volume.
            for (QuoteMin qm : qmList) {
                float hightPirce = (float) qm.getHighPrice() / moneyUnit;
                float lowPirce = (float) qm.getLowPrice() / moneyUnit;

                if (Math.abs(hightPirce - last) > cutPrice) {
                    cutPrice = Math.abs(hightPirce - last);
                }
                if (Math.abs(lowPirce - last) > cutPrice) {
                    cutPrice = Math.abs(lowPirce - last);
                }

                if (highestSubsVolume < qm.getSubsVolume()) {
                    highestSubsVolume = qm.getSubsVolume();
                }

                // lowestSubVolume takes the bar's value while it is still 0 and the last open
                // interest is nonzero, or when the bar's value is lower.
                if ((lowestSubVolume == 0 && detailLineViewDocument.getContract().getLastSubs() != 0)
                        || lowestSubVolume > qm.getSubsVolume()) {
                    lowestSubVolume = qm.getSubsVolume();
                }

                if (highestCurVolume < qm.getCurMinVolume()) {
                    highestCurVolume = (int) qm.getCurMinVolume();
                }
            }
        }

        // 持仓量的最大的,最小值部位一样时,加1，否则下面除法出现除数部位0.
        if (highestSubsVolume == lowestSubVolume) {
            // This guarantees a nonzero divisor in drawPriceLine's open-interest mapping.
            highestSubsVolume = lowestSubVolume + 1;
        }

        // 成交量为0时
        if (highestCurVolume == 0) {
            // With no volume the scale falls back to 2 so the bar height division has a nonzero
            // divisor.
            highestCurVolume = 2;
        }

        // 将最高点集合成偶数
        if (highestCurVolume % 2 != 0) {
            // An odd maximum is rounded up to the next even number so the halfway label is a whole
            // value. For example, 7 becomes (3 + 1) * 2 = 8.
            highestCurVolume = (highestCurVolume / 2 + 1) * 2;
        }
    }

    /**
     * 由时间得到QuoteMin数据
     *
     * @param tmpDate
     */
    public QuoteMin getQuoteMinByDate(Date tmpDate) {
        QuoteMin qm = null;
        Vector<QuoteMin> qmList = detailLineViewDocument.getQuoteMinList();
        // Only hour and minute are compared, so bars from different dates at the same clock time
        // all match, and the last such bar in the list wins.
        for (QuoteMin quoteMin : qmList) {
            if (tmpDate.getHours() == quoteMin.getDateTime().getHours() && tmpDate.getMinutes() == quoteMin.getDateTime().getMinutes()) {
                qm = quoteMin;
            }
        }
        // Returns null when no bar has that hour and minute.
        return qm;
    }

    @Override
    public boolean onDown(MotionEvent arg0) {
        // Each new touch resets the flag before the detector reports a tap or a scroll.
        clickWetherMove = false;

        return true;
    }

    // 画分时图几何
    @Override
    public void onDraw(Canvas canvas) {
        // The whole draw runs while holding this view's monitor.
        synchronized (this) {
            System.out.println("分时图更新");

            // With no current trade entity nothing is drawn, not even the frame.
            if (FQApp.instance.getCurrentTradeEntity() == null)
                return;
            // market is refreshed every draw, and the time conversion helpers read this field.
            market = detailLineViewDocument.getMarket();// 获得行情信息

            // 数字格式化
            DecimalFormat dft1 = new DecimalFormat("#####0.00");

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            // Every layout value below is recomputed from the current size, so the chart follows
            // resizes.
            screenWidth = getWidth();
            screenHeight = getHeight();

            // detail为灰色
            paint.setColor(Color.parseColor("#E7E7E7"));
            paint.setStyle(Paint.Style.FILL);

            /** 1.绘制分时上部区域 */
            // 绘制分时上部区域填滿某种顏色的背景
            topRectHeight = screenHeight * 3 / 5 - topMargin;// 分时上部区域高度，预留下方持仓量的高度
            // The plot spans from one ninth to eight ninths of the width; the outer ninths hold
            // price labels on the left and percentages on the right.
            canvas.drawRect(new Rect(screenWidth / 9, topMargin, screenWidth * 8 / 9, topRectHeight + topMargin), paint);
            // 绘制分时上部区域框外线
            paint.setColor(Color.DKGRAY);
            // 绘制上横线
            canvas.drawLine(screenWidth / 9, topMargin, screenWidth * 8 / 9, topMargin, paint);
            // 绘制左线
            canvas.drawLine(screenWidth / 9, topMargin, screenWidth / 9, topRectHeight + topMargin, paint);
            // 绘制右线
            canvas.drawLine(screenWidth * 8 / 9, topMargin, screenWidth * 8 / 9, topMargin + topRectHeight, paint);
            // 绘制下横线
            canvas.drawLine(screenWidth / 9, topRectHeight + topMargin, screenWidth * 8 / 9, topRectHeight + topMargin, paint);

            // 绘制上部表格横线
            paint.setColor(context.getResources().getColor(R.color.COLOR_TREND_CHART_GRID));
            // Grid lines at the quarter heights line up with the price labels at close + cutPrice,
            // close + cutPrice/2, close, close - cutPrice/2 and close - cutPrice.
            canvas.drawLine(screenWidth / 9, topRectHeight / 4 + topMargin, screenWidth * 8 / 9, topRectHeight / 4 + topMargin, paint);
            canvas.drawLine(screenWidth / 9, topRectHeight / 2 + topMargin, screenWidth * 8 / 9, topRectHeight / 2 + topMargin, paint);
            canvas.drawLine(screenWidth / 9, topRectHeight * 3 / 4 + topMargin, screenWidth * 8 / 9, topRectHeight * 3 / 4 + topMargin, paint);

            /** 2.绘制分时下部区域(持仓量) */
            bottomRectHeight = screenHeight - bottomMargin - (topMargin + topRectHeight + midMargin);
            // 绘制分时下部区域填滿某種顏色的背景
            paint.setColor(Color.parseColor("#E7E7E7"));
            // The lower area takes the height left below the price area, midMargin and
            // bottomMargin.
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(new Rect(screenWidth / 9, topMargin + topRectHeight + midMargin, screenWidth * 8 / 9, screenHeight - 20), paint);
            // 绘制分时下部区域框外线
            paint.setColor(Color.DKGRAY);
            // 绘制上横线
            canvas.drawLine(screenWidth / 9, topMargin + topRectHeight + midMargin, screenWidth * 8 / 9, topMargin + topRectHeight + midMargin, paint);
            // 绘制左线
            canvas.drawLine(screenWidth / 9, topMargin + topRectHeight + midMargin, screenWidth / 9, screenHeight - bottomMargin, paint);
            // 绘制右线
            canvas.drawLine(screenWidth * 8 / 9, topMargin + topRectHeight + midMargin, screenWidth * 8 / 9, screenHeight - bottomMargin, paint);
            // 绘制下横线
            canvas.drawLine(screenWidth / 9, screenHeight - bottomMargin, screenWidth * 8 / 9, screenHeight - bottomMargin, paint);

            // 绘制持仓量表格横线
            paint.setColor(context.getResources().getColor(R.color.COLOR_TREND_CHART_GRID));
            // Four fifths of the height is the exact middle of the lower area, halfway between
            // three fifths plus 20dp and the height minus 20dp; lowestSubVolume plots on this
            // line.
            canvas.drawLine(screenWidth / 9, screenHeight * 4 / 5, screenWidth * 8 / 9, screenHeight * 4 / 5, paint);

            /**
             * ******************************************时间处理****************************************************
             */
            // 交易日的交易时段
            tradePeriodNum = market.getTradePeriodNum();
            // 交易时段的开始时间
            Date[] beginDate = market.getBeginTime();
            // 交易时段的结束时间
            Date[] endDate = market.getEndTime();

            // 交易时段日期格式化
            DateFormat sdf = new SimpleDateFormat("HH:mm");

            // 计算该交易日总分钟数
            totalMin = 0;
            // totalMin is the sum of session lengths, with sessions crossing midnight wrapped by
            // 1440. For example, 09:00-11:30 plus 13:30-15:00 gives 240.
            for (int i = 0; i < tradePeriodNum; i++) {
                int beginHM = beginDate[i].getHours() * 60
                        + beginDate[i].getMinutes();

                int endHM = endDate[i].getHours() * 60
                        + endDate[i].getMinutes();

                if (beginHM < endHM) {
                    totalMin += (endHM - beginHM);
                } else {
                    totalMin += (1440 - beginHM) + endHM;
                }

            }

            // 0.7777777777777778 is 7/9, the plot's share of the width. For example, a width of
            // 1080 and 240 minutes give 840 / 240 = 3.5 px per minute.
            minStep = (float) (0.7777777777777778 * screenWidth / (float) totalMin);

            paint.setTextSize(DPUtil.sp2px(context, 10));

            // time_tmp is the cumulative minute count at the end of each session, used to place
            // its boundary.
            long time_tmp = 0;

            for (int i = 0; i < tradePeriodNum; i++) {
                int startx = 0;

                int beginHM = beginDate[i].getHours() * 60
                        + beginDate[i].getMinutes();

                int endHM = endDate[i].getHours() * 60
                        + endDate[i].getMinutes();


                if (beginHM < endHM) {
                    time_tmp += endHM - beginHM;
                } else {
                    time_tmp += (1440 - beginHM) + endHM;
                }

                // Boundary x is the cumulative fraction of the day across the plot width. For
                // example, 150 of 240 minutes at width 1080 gives 525 + 120 = 645.
                startx = (int) ((float) time_tmp / totalMin * 7 * screenWidth / 9 + screenWidth / 9);
                // 横坐标：按交易时段分割表格区域
                if (i == tradePeriodNum - 1) {
                    // 收盘时间
                    paint.setTextAlign(Paint.Align.RIGHT);
                    paint.setColor(Color.GRAY);
                    canvas.drawText(sdf.format(endDate[i]), startx, topRectHeight + topMargin + DPUtil.Dp2Px(context, 15), paint);
                    // 恢复画笔的颜色
                    paint.setColor(Color.DKGRAY);
                } else {
                    // 绘制分割线
                    paint.setColor(context.getResources().getColor(R.color.COLOR_TREND_CHART_PERIOD));
                    // Each interior boundary gets a divider in both areas, with a centred label
                    // showing that session's end time.
                    canvas.drawLine(startx, topMargin, startx, topRectHeight + topMargin, paint);
                    canvas.drawLine(startx, topRectHeight + topMargin + DPUtil.Dp2Px(context, 20), startx, screenHeight - DPUtil.Dp2Px(context, 20), paint);
                    // 中间的收盘，开盘时间
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setColor(Color.GRAY);
                    canvas.drawText(sdf.format(endDate[i]), startx, topRectHeight + topMargin + DPUtil.Dp2Px(context, 15), paint);
                    // 恢复画笔的颜色
                    paint.setColor(Color.DKGRAY);
                }

                paint.setTextAlign(Paint.Align.LEFT);
                // The opening time of the first session is drawn left-aligned at the plot's left
                // edge.
                if (i == 0) {
                    // 开盘时间
                    paint.setColor(Color.GRAY);
                    canvas.drawText(sdf.format(beginDate[i]), screenWidth / 9, topRectHeight + topMargin + DPUtil.Dp2Px(context, 15), paint);
                    // 恢复画笔的颜色
                    paint.setColor(Color.DKGRAY);
                }
            }

            // 数据部分
            Vector quoteMinList = detailLineViewDocument.getQuoteMinList();
            // The contract's quote is looked up in four price-board lists in turn; a match in a
            // later list replaces an earlier one, and with no match contractInfo keeps the quote
            // from the previous draw.
            String contractID = detailLineViewDocument.getContract().getContractID();
            List<Quote> productList = FQApp.instance.getPriceBoard().getValidQuoteList();
            if (productList != null && productList.size() > 0) {
                for (int i = 0; i < productList.size(); i++) {
                    Quote base = productList.get(i);
                    if (base.getContractID().equals(contractID)) {
                        contractInfo = base;
                        break;
                    }
                }
            }
            List<Quote> ziXuanproductList = FQApp.instance.getPriceBoard().getValidZiXuanQuoteList();
            if (ziXuanproductList != null && ziXuanproductList.size() > 0) {
                for (int i = 0; i < ziXuanproductList.size(); i++) {
                    Quote base = ziXuanproductList.get(i);
                    if (base.getContractID().equals(contractID)) {
                        contractInfo = base;
                        break;
                    }
                }
            }
            List<Quote> hisproductList = FQApp.instance.getPriceBoard().getValidIndexQuoteList();
            if (hisproductList != null && hisproductList.size() > 0) {
                for (int i = 0; i < hisproductList.size(); i++) {
                    Quote base = hisproductList.get(i);
                    if (base.getContractID().equals(contractID)) {
                        contractInfo = base;
                        break;
                    }
                }
            }
            List<Quote> ziproductList = FQApp.instance.getPriceBoard().getValidContinueQuoteList();
            if (ziproductList != null && ziproductList.size() > 0) {
                for (int i = 0; i < ziproductList.size(); i++) {
                    Quote base = ziproductList.get(i);
                    if (base.getContractID().equals(contractID)) {
                        contractInfo = base;
                        break;
                    }
                }
            }

            // Must run after contractInfo is set, because the no-trade case reads its high, low
            // and previous close.
            calculateMaxMinValue();

            // No bars yet: scale labels come from contractInfo and the lines are drawn flat up to
            // the current time.
            if (quoteMinList.size() == 0) {

                System.out.println("重画后的minList大小----无成交画图");

                // 没成交时收到消息后切换到了其他合约
                if (!contractIDno.equals(contractID)) {

                    // A different contract from the last draw drops the selection, because the old
                    // cursor minute belongs to another chart.
                    isClick = false;
                }

                int moneyUnit = ContractInfoHelper.getMoneyUnit(detailLineViewDocument.getContract().getContractID());

                // Without a matching quote, only the frame, grid and time labels are drawn.
                if (contractInfo == null)
                    return;
                // The last close is converted to display units with float division, as in the
                // other branch.
                float lastClosePrice = (float) contractInfo.getLastClosePrice() / moneyUnit;

                contractIDno = contractID;

                // 合约ID不同的处理
                this.contractID = contractID;
                // 画有涨跌颜色的价格
                // 画上线价格与涨幅
                paint.setColor(Color.BLACK);
                paint.setTextSize(DPUtil.sp2px(context, 9));
                paint.setColor(Color.RED);
                paint.setTextAlign(Paint.Align.RIGHT);

                // The top label is close + cutPrice and its percentage is cutPrice / close * 100.
                // For example, close 100 and cutPrice 5 give 105.00 and +5.0%.
                canvas.drawText(dft1.format(lastClosePrice + cutPrice), screenWidth / 9 - DPUtil.Dp2Px(context, 2), topMargin + DPUtil.Dp2Px(context, 6), paint);

                float change_price = lastClosePrice + cutPrice;

                // 求涨跌幅
                float changePercent = 0;
                // change_price - lastClosePrice equals cutPrice, so this is cutPrice as a
                // percentage of the close, rounded half-up to two places.
                changePercent = (change_price - lastClosePrice)
                        / lastClosePrice * 100;
                BigDecimal bD = new BigDecimal(changePercent);
                changePercent = bD.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(("+" + Float.toString(changePercent) + "%"), screenWidth * 8 / 9 + DPUtil.Dp2Px(context, 2), topMargin + DPUtil.Dp2Px(context, 6), paint);

                // 画上上线的价格与涨幅
                change_price = lastClosePrice + cutPrice / 2;
                // The quarter-line label is half of the top move. For example, close 100 and
                // cutPrice 5 give 102.50 and +2.5%.
                changePercent = (cutPrice / 2) / lastClosePrice * 100;
                bD = new BigDecimal(changePercent);
                changePercent = bD.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(dft1.format(change_price), screenWidth / 9 - DPUtil.Dp2Px(context, 2), topMargin + topRectHeight / 4 + DPUtil.Dp2Px(context, 3), paint);

                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(("+" + Float.toString(changePercent) + "%"), screenWidth * 8 / 9 + DPUtil.Dp2Px(context, 2), topMargin + topRectHeight / 4 + DPUtil.Dp2Px(context, 3),
                        paint);

                // 画中线价格与涨幅
                change_price = lastClosePrice;
                paint.setTextAlign(Paint.Align.RIGHT);
                paint.setColor(Color.BLACK);
                canvas.drawText(dft1.format(lastClosePrice), screenWidth / 9 - DPUtil.Dp2Px(context, 2), topRectHeight / 2 + topMargin + DPUtil.Dp2Px(context, 3),
                        paint);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("+0.00%", screenWidth * 8 / 9 + DPUtil.Dp2Px(context, 2), topRectHeight / 2 + topMargin + DPUtil.Dp2Px(context, 3),
                        paint);

                // 画下线价格与跌幅
                change_price = lastClosePrice - cutPrice / 2;
                paint.setTextAlign(Paint.Align.RIGHT);
                // Labels below the close use the fall colour and a minus sign in front of the same
                // rounded magnitudes.
                paint.setColor(Color.parseColor("#007D47"));

                canvas.drawText(dft1.format(change_price), screenWidth / 9 - DPUtil.Dp2Px(context, 2), topMargin + topRectHeight * 3 / 4 + DPUtil.Dp2Px(context, 3),
                        paint);
                changePercent = (cutPrice / 2) / lastClosePrice * 100;
                bD = new BigDecimal(changePercent);
                changePercent = bD.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(("-" + Float.toString(changePercent) + "%"), screenWidth * 8 / 9 + DPUtil.Dp2Px(context, 2), topMargin + topRectHeight * 3 / 4 + DPUtil.Dp2Px(context, 3),
                        paint);

                // 画最下线价格以及下跌百分比
                change_price = lastClosePrice - cutPrice;
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(dft1.format(change_price), screenWidth / 9 - DPUtil.Dp2Px(context, 2), topMargin + topRectHeight, paint);

                changePercent = cutPrice / lastClosePrice * 100;
                bD = new BigDecimal(changePercent);
                changePercent = bD.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(("-" + Float.toString(changePercent) + "%"), screenWidth * 8 / 9 + DPUtil.Dp2Px(context, 2), topMargin + topRectHeight, paint);

                // 画成交量刻度
                paint.setColor(-16530734);
                paint.setTextAlign(Paint.Align.RIGHT);
                // Volume labels sit on the left of the lower area: the maximum at its top and half
                // of it at its middle, matching the bar scale.
                canvas.drawText(Integer.toString(highestCurVolume), screenWidth / 9 - DPUtil.Dp2Px(context, 2), (screenHeight - bottomMargin - bottomRectHeight + DPUtil.Dp2Px(context, 6)),
                        paint);
                canvas.drawText(Integer.toString(highestCurVolume / 2), screenWidth / 9 - DPUtil.Dp2Px(context, 2), screenHeight - bottomMargin - bottomRectHeight / 2 + DPUtil.Dp2Px(context, 3), paint);

                // 持仓量刻度在右边显示
                paint.setColor(-4849409);
                paint.setTextAlign(Paint.Align.LEFT);
                // Open-interest labels sit on the right: the highest at the top of the lower area
                // and the lowest at its middle, matching drawPriceLine's mapping.
                canvas.drawText(Long.toString(highestSubsVolume), screenWidth * 8 / 9 + DPUtil.Dp2Px(context, 2), screenHeight - bottomMargin - bottomRectHeight + DPUtil.Dp2Px(context, 6), paint);
                canvas.drawText(Long.toString(lowestSubVolume), screenWidth * 8 / 9 + DPUtil.Dp2Px(context, 2), screenHeight - bottomMargin - bottomRectHeight / 2 + DPUtil.Dp2Px(context, 3), paint);

                Vector qmList = new Vector();
                QuoteMin qmTemp = new QuoteMin();
                qmTemp.setQuotationSeq(contractInfo.getQuotationSeq());
                qmTemp.setHighPrice(contractInfo.getHighPrice());
                qmTemp.setLowPrice(contractInfo.getLowPrice());
                qmTemp.setDateTime(contractInfo.getDateTime());
                // 最新价
                qmTemp.setNewPrice(contractInfo.getNewPrice());
                // 均价
                qmTemp.setAvgPrice(contractInfo.getAveragePrice());
                // 成交量
                qmTemp.setCurMinVolume(contractInfo.getCurVolume());
                // 持仓量
                qmTemp.setSubsVolume(contractInfo.getSubsVolume());
                // 昨收
                qmTemp.setLastClosePrice(contractInfo.getLastClosePrice());

                qmList.add(qmTemp);

                // 画均价和最新价（1表示均价）
                drawNoDealPriceLine(canvas, 1);
                // The average line is drawn first, so the last-price line is painted over it at
                // the same height.
                drawNoDealPriceLine(canvas, 0);

                // 画持仓量
                drawNoDealSubsVolumeLine(canvas);

                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.LEFT);
                // 有点击动作时画出选中时刻的竖线
                if (isClick) {
                    // The cursor is drawn last so it sits over all data lines.
                    drawWhiteLine(canvas, lastClosePrice, beginDate, endDate);
                }

            }// end if
            // 当天有成交的单子的情况
            else {
                System.out.println("当天有成交情况");
                System.out.println("新增minList大小----当天有成交情况" + quoteMinList.size());

                // With exactly two bars where the first has zero volume, that first bar is removed
                // from the vector returned by getQuoteMinList. This runs after
                // calculateMaxMinValue, so the scales still include it.
                if (quoteMinList.size() == 2
                        && ((QuoteMin) quoteMinList.get(0)).getCurMinVolume() == 0) {
                    System.out.println("重画后排除成交量为0的合同");
                    quoteMinList.remove(0);
                }

                // 切换到了其他合约
                if (!this.contractID.equals(contractID)) {
                    // The selection is dropped when the contract differs from the last draw,
                    // because currentMin belongs to the old chart.
                    isClick = false;
                }

                // 行情数据
                int moneyUnit = ContractInfoHelper.getMoneyUnit(detailLineViewDocument.getContract().getContractID());

                // The centre price comes from the first remaining bar's previous close, in display
                // units.
                final float lastClosePrice = (float) ((QuoteMin) quoteMinList.get(0)).getLastClosePrice() / moneyUnit;
                contractIDno = contractID;
                // 合约ID不同的处理
                this.contractID = contractID;
                // 画有涨跌颜色的价格
                // 画上线价格与涨幅
                paint.setColor(Color.BLACK);
                paint.setTextSize(DPUtil.sp2px(context, 9));
                paint.setColor(Color.RED);
                paint.setTextAlign(Paint.Align.RIGHT);
                // Same five-level price and percentage scale as the no-trade branch, centred on
                // the first bar's previous close.
                canvas.drawText(dft1.format(cutPrice + lastClosePrice), screenWidth / 9 - DPUtil.Dp2Px(context, 2), topMargin + DPUtil.Dp2Px(context, 6), paint);

                float change_price = lastClosePrice + cutPrice;
                // 求涨跌幅
                float changePercent = 0;
                changePercent = (change_price - lastClosePrice)
                        / lastClosePrice * 100;
                BigDecimal bD = new BigDecimal(changePercent);
                changePercent = bD.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(("+" + Float.toString(changePercent) + "%"), screenWidth * 8 / 9 + DPUtil.Dp2Px(context, 2), topMargin + DPUtil.Dp2Px(context, 6), paint);

                // 画上上线的价格与涨幅
                change_price = (cutPrice / 2) + lastClosePrice;
                changePercent = (cutPrice / 2) / lastClosePrice * 100;
                bD = new BigDecimal(changePercent);
                changePercent = bD.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(dft1.format(change_price), screenWidth / 9 - DPUtil.Dp2Px(context, 2), topMargin + topRectHeight / 4 + DPUtil.Dp2Px(context, 3), paint);

                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(("+" + Float.toString(changePercent) + "%"), screenWidth * 8 / 9 + DPUtil.Dp2Px(context, 2), topMargin + topRectHeight / 4 + DPUtil.Dp2Px(context, 3),
                        paint);

                // 画中线价格与涨幅

                change_price = lastClosePrice;
                paint.setTextAlign(Paint.Align.RIGHT);
                paint.setColor(Color.BLACK);
                canvas.drawText(dft1.format(change_price), screenWidth / 9 - DPUtil.Dp2Px(context, 2), topRectHeight / 2 + topMargin + DPUtil.Dp2Px(context, 3), paint);

                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("+0.00%", screenWidth * 8 / 9 + DPUtil.Dp2Px(context, 2), topRectHeight / 2 + topMargin + DPUtil.Dp2Px(context, 3), paint);

                // 画下线价格与跌幅
                change_price = lastClosePrice - cutPrice / 2;
                paint.setTextAlign(Paint.Align.RIGHT);
                paint.setColor(Color.parseColor("#007D47"));

                canvas.drawText(dft1.format(change_price), screenWidth / 9 - DPUtil.Dp2Px(context, 2), topMargin + topRectHeight * 3 / 4 + DPUtil.Dp2Px(context, 3), paint);

                changePercent = (cutPrice / 2) / lastClosePrice * 100;
                bD = new BigDecimal(changePercent);
                changePercent = bD.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(("-" + Float.toString(changePercent) + "%"), screenWidth * 8 / 9 + DPUtil.Dp2Px(context, 2), topMargin + topRectHeight * 3 / 4 + DPUtil.Dp2Px(context, 3), paint);

                // 画最下线价格以及下跌百分比
                change_price = lastClosePrice - cutPrice;
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(dft1.format(change_price), screenWidth / 9 - DPUtil.Dp2Px(context, 2), topMargin + topRectHeight, paint);

                changePercent = cutPrice / lastClosePrice * 100;
                bD = new BigDecimal(changePercent);
                changePercent = bD.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(("-" + Float.toString(changePercent) + "%"), screenWidth * 8 / 9 + DPUtil.Dp2Px(context, 2), topMargin + topRectHeight, paint);

                // 画成交量刻度
                paint.setColor(-16530734);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(Integer.toString(highestCurVolume), screenWidth / 9 - DPUtil.Dp2Px(context, 2), (screenHeight - bottomMargin - bottomRectHeight + DPUtil.Dp2Px(context, 6)),
                        paint);
                canvas.drawText(Integer.toString(highestCurVolume / 2), screenWidth / 9 - DPUtil.Dp2Px(context, 2), screenHeight - bottomMargin - bottomRectHeight / 2 + DPUtil.Dp2Px(context, 3), paint);

                // 持仓量刻度在右边显示
                paint.setColor(-4849409);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(Long.toString(highestSubsVolume), screenWidth * 8 / 9 + DPUtil.Dp2Px(context, 2), screenHeight - bottomMargin - bottomRectHeight + DPUtil.Dp2Px(context, 6), paint);
                canvas.drawText(Long.toString(lowestSubVolume), screenWidth * 8 / 9 + DPUtil.Dp2Px(context, 2), screenHeight - bottomMargin - bottomRectHeight / 2 + DPUtil.Dp2Px(context, 3), paint);

                // 分时图数据
                drawPriceLine(canvas, quoteMinList, lastClosePrice, cutPrice, tradePeriodNum);

                // White is set before the optional cursor draw, but drawWhiteLine sets its own
                // colours.
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.LEFT);
                if (isClick) {
                    drawWhiteLine(canvas, lastClosePrice, beginDate, endDate);
                }
            }
        }
    }

    /**
     * Flings are not consumed, so they do nothing to the chart.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {

        // Scrolling hides the step buttons but leaves isClick, so the cursor stays on the chart.
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {

        System.out.println("移动是否执行onSingleTapUp" + event.getX());

        // A tap above the bottom of the price area, with 10 px of slack, and right of the label
        // column selects a minute and shows the step buttons.
        if (event.getY() < (topRectHeight + topMargin + 10)
                && event.getX() >= screenWidth / 9) {

            isClick = true;

            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);

            // The outer test uses the integer left edge and this one uses the exact edge, so a tap
            // right at the edge selects minute 1.
            if (event.getX() <= (float) screenWidth / 9.0) {
                currentMin = 1;
            } else if (event.getX() >= screenWidth * 8.0f / 9.0) {
                currentMin = totalMin;
            } else {
                // The minute is the tap's distance from the plot edge divided by minStep,
                // truncated. For example, x 645 with edge 120 and step 3.5 gives 150.
                currentMin = (int) ((event.getX() - screenWidth / 9) / minStep);
            }

        } else if (event.getX() < screenWidth / 9 && event.getY() > 20
                && event.getY() < (topRectHeight + topMargin)) {
            // A tap in the left label column inside the price area, below y 20, clears the
            // selection and hides the buttons.
            isClick = false;

            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }

        // Every tap triggers a redraw, even one that changes nothing.
        invalidate();

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch goes to the gesture detector, and its result tells the framework whether the
        // event was consumed; onDown returns true, so later events of the same gesture still
        // arrive.
        return gestureDetector.onTouchEvent(event);
    }

}
