/*
 * Draws an interactive candlestick chart with a selectable lower indicator pane. Candles come from
 * the hosting Activity, which must also implement IKLineViewDocument. onSizeChanged lays out the
 * chart and indicator rectangles and derives how many candles fit at each zoom level 1 to 4.
 * reCalculate and Calculate rebuild the visible window (screenKLineList) from the full list,
 * shifted by leftTime. onDraw then draws candles, the indicator and a vertical crosshair ("white
 * line"), and maps the crosshair to an index into the full list for the value readouts. Taps reach
 * onKLineViewClick through the GestureDetector, pinches change the zoom in onTouchEvent, and the
 * overlay buttons move the crosshair one candle at a time.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.FloatMath;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.agent.KLineChangeListener;
import com.cyveno.android.ssefc2.quotes.model.KLine;
import com.cyveno.android.ssefc2.quotes.ui.indicator.ARBRIndicator;
import com.cyveno.android.ssefc2.quotes.ui.indicator.ASIIndicator;
import com.cyveno.android.ssefc2.quotes.ui.indicator.BIASIndicator;
import com.cyveno.android.ssefc2.quotes.ui.indicator.BOLLIndicator;
import com.cyveno.android.ssefc2.quotes.ui.indicator.CCIIndicator;
import com.cyveno.android.ssefc2.quotes.ui.indicator.DMIIndicator;
import com.cyveno.android.ssefc2.quotes.ui.indicator.EXPMAIndicator;
import com.cyveno.android.ssefc2.quotes.ui.indicator.Indicator;
import com.cyveno.android.ssefc2.quotes.ui.indicator.IntvolIndicator;
import com.cyveno.android.ssefc2.quotes.ui.indicator.KDJIndicator;
import com.cyveno.android.ssefc2.quotes.ui.indicator.KLineIndicator;
import com.cyveno.android.ssefc2.quotes.ui.indicator.MACDIndicator;
import com.cyveno.android.ssefc2.quotes.ui.indicator.MIKEIndicator;
import com.cyveno.android.ssefc2.quotes.ui.indicator.OBVIndicator;
import com.cyveno.android.ssefc2.quotes.ui.indicator.RSIIndicator;
import com.cyveno.android.ssefc2.quotes.ui.indicator.SARIndicator;
import com.cyveno.android.ssefc2.quotes.ui.indicator.VRIndicator;
import com.cyveno.android.ssefc2.quotes.ui.indicator.VolumeIndicator;
import com.cyveno.android.ssefc2.quotes.ui.indicator.WRIndicator;
import com.cyveno.android.ssefc2.utils.DPUtil;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Implements GestureDetector.OnGestureListener so its own gestureDetector can deliver tap, scroll
 * and fling callbacks back to this view; onTouchEvent feeds every event to that detector.
 */
@SuppressLint("NewApi")
public class KLineView extends View implements GestureDetector.OnGestureListener {


    // 设置点击K线图显示的数目
    public static int KLINENUMBERC1 = 140;
    /**
     * Together with KLINENUMBERC1, the number of candles visible at clearance 1, 2, 3 and 4. They
     * are static, so every KLineView instance shares them. initKLineView resets them to fixed
     * defaults, initKLineNumber recomputes them from the chart width, and drawWhiteLine may lower
     * them to the list size.
     */
    public static int KLINENUMBERC2 = 90;
    public static int KLINENUMBERC3 = 68;
    public static int KLINENUMBERC4 = 54;
    public static final String PRICE = "price";
    public static final String VOLUME = "volume";
    /**
     * True while the crosshair is shown. A tap inside the chart sets it and a tap in the left
     * margin clears it. onDraw reads it to decide whether the candle readout and detail info are
     * drawn.
     */
    public boolean whetherDrawWhiteLine;
    // 白线所在位置
    private int whiteLineNumber;
    private String XPosition = "0.0";
    private String YPosition = "0.0";
    // 切换间隔
    private int clearance;
    // K线数据来源
    private final IKLineViewDocument kLineViewDocument;
    // 记录上一个间隔
    private int lastClearance;
    // 改变间隔大小
    private boolean zoomChanged;
    // 点击次数
    private int clickTimes;
    // 加减按钮图片
    private ImageButton zoomin;
    private ImageButton zoomout;
    // 移动按钮图片
    private ImageButton movein;
    private ImageButton moveout;
    private Context context;
    private boolean isFirst = true;
    /**
     * ZoomControl
     */
    ZoomControls zoomControls = null;
    /**
     * Created on the thread that builds the view, so message 1 sent from the Timer's background
     * thread hides the four buttons on that thread and not on the timer thread.
     */
    private Handler zoomControlHandler = null;
    /**
     * Holds the pending auto-hide timer; restartZoomControlTimer cancels the old one before
     * scheduling, so at most one hide is queued at a time.
     */
    private Timer zoomControlTimer = null;
    // initX,initY:k线图的左上点坐标
    // initWidth,initHeight:k线图宽度与高度
    private int initX = DPUtil.Dp2Px(getContext(), 40);
    /**
     * Field initialisers run after super(context), so getContext() is already valid here. initX
     * and initY keep these values, while initWidth, initHeight, initHeight2 and initY2 are
     * replaced in onSizeChanged.
     */
    private int initY = DPUtil.Dp2Px(getContext(), 25);
    private int initWidth = DPUtil.Dp2Px(getContext(), 258);
    private int initHeight = DPUtil.Dp2Px(getContext(), 235);
    // initHeight2: Indicator的高度
    private int initHeight2 = DPUtil.Dp2Px(getContext(), 90);
    // 点击走势图是否发生移动
    private boolean clickWetherMove = false;
    // GestureDetector
    private GestureDetector gestureDetector;
    // Paint
    private Paint paint;
    // 当前KLine类型
    public String KLineType = "日";
    // 当前K线周期
    public int KLineCycle = 1;
    // 选中的K线序号
    int clickKLineNumber = 0;
    // 向左翻动的K线数
    private int leftTime = 0;
    private int rightTime = 0;
    private int blackLine = 0;
    // 放大移动多个后应该显示的k线个数，不移动时是全部
    public Vector<KLine> screenKLineList = new Vector<KLine>();
    // KLineChangeListener
    private Vector<KLineChangeListener> kLineChangeListeners = new Vector<KLineChangeListener>();
    /**
     * Lower-pane indicator; onDraw replaces it on every frame with a new instance chosen by
     * indicatorNumber, so any earlier instance is only used by calculate calls and setRect before
     * the next draw.
     */
    private Indicator indicator;
    /**
     * Draws the candles in the main chart rectangle (initX, initY, initWidth, initHeight) and the
     * crosshair readouts for the selected candle.
     */
    private KLineIndicator kLineIndicator;
    private Dialog dialog;
    private Dialog indicatorDialog;
    // initY2: Indicator的顶部y坐标
    private int initY2 = DPUtil.Dp2Px(getContext(), 285);
    // Indicator选择
    public int indicatorNumber = 0;
    private Typeface font;
    View zoomcontrolview;
    /**
     * Pinch-tracking states for onTouchEvent; mode starts at 0, which matches none of them, until
     * the first ACTION_DOWN sets DRAG.
     */
    private int DRAG = 1; // 拖拽
    private int ZOOM = 2; // 缩放
    private int NONE = 3; // 什么都不干
    private int mode = 0; // 模式
    /**
     * Finger distance measured when the second finger goes down; it is not updated during the
     * move, so every ACTION_MOVE compares against the distance at the start of the pinch.
     */
    private float oldDist = 0; // 两点之间的距离
    private boolean POINTER_DOWN = false;

    /**
     * 创建K线视图
     *
     * @param context 所在的Activity
     */
    public KLineView(Context context) {
        super(context);
        // Kept for dp conversions, Toasts and startActivity calls in the click handlers.
        this.context = context;

        // Resets zoom and crosshair state before anything else. Then the button overlay is
        // inflated and added to the Activity as an extra full-screen content layer, which requires
        // the context to be an Activity.
        initKLineView();

        // 加减按钮的layout
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        ((Activity) context).addContentView(createZoomBControlView(),
                params);
        setClickable(true);
        setLongClickable(true);

        // 设置手势识别
        gestureDetector = new GestureDetector(this);
        // With long press disabled the detector does not call onLongPress, so a press without
        // movement ends in onSingleTapUp and is handled as a click.
        gestureDetector.setIsLongpressEnabled(false);

        // KLineViewDocument
        kLineViewDocument = (IKLineViewDocument) context;

        // 画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The cast above ties the view to an Activity implementing IKLineViewDocument; every draw
        // and calculation reads the full candle list through it.
        paint.setStyle(Paint.Style.FILL);

        // 设置字体
        font = Typeface.create("黑体", Typeface.NORMAL);

        // 最底部画多指标（如MACD）
        indicator = new VolumeIndicator();
        // Starts as a volume pane, but the first onDraw replaces it with
        // getIndicator(indicatorNumber), which for the initial value 0 is MACD.
        kLineIndicator = new KLineIndicator();

        Log.d("FQ", "KLineView Created!!!!!!!!!!!!");
    }

    /**
     * 初始化视图
     *
     * @return View
     */
    private View createZoomBControlView() {
        // ZoomControlBView
        zoomcontrolview = ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.kline_zoomcontrol, null);

        // Inflated with a null parent, so the layout params passed to addContentView in the
        // constructor decide its size. left_zoom and right_zoom zoom out and in, while left_move
        // and right_move step the crosshair.
        zoomout = (ImageButton) zoomcontrolview.findViewById(R.id.left_zoom);
        zoomin = (ImageButton) zoomcontrolview.findViewById(R.id.right_zoom);
        movein = (ImageButton) zoomcontrolview.findViewById(R.id.left_move);
        moveout = (ImageButton) zoomcontrolview.findViewById(R.id.right_move);

        // 白线向左移动
        movein.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps the crosshair one candle left. At the left edge of the window it scrolls
                // the window one candle into older data instead. Any exception, for example get(0)
                // on an empty window, is caught and the click then has no effect, because
                // reCalculate is skipped.
                try {
                    whiteLineNumber = whiteLineNumber - 1;
                    if (whiteLineNumber < 1) {
                        leftTime++;
                        // If the window already starts at the oldest candle, the scroll is undone.
                        // Example: whiteLineNumber 1, leftTime 0, window starting at full index
                        // 110 gives leftTime 1 and a window starting at 109. This check also caps
                        // leftTime at size minus the visible count.
                        if (screenKLineList.get(0).equals(
                                kLineViewDocument.getKLineList().get(0))) {
                            leftTime--;
                            Toast.makeText(context, "已经是第一条了", 1000).show();
                        }
                        whiteLineNumber = 1;

                    }
                    reCalculate();
                } catch (Exception e) {
                }
            }
        });
        // 白线向右移动
        moveout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps the crosshair one candle right. Past the last visible candle it scrolls
                // one candle back toward the newest data while leftTime is positive, and keeps the
                // crosshair on the last slot.
                whiteLineNumber = whiteLineNumber + 1;

                if (whiteLineNumber > screenKLineList.size()) {

                    if (leftTime != 0) {
                        leftTime--;

                    }
                    whiteLineNumber = screenKLineList.size();
                }
                reCalculate();
            }
        });
        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 当间隔小于4时，才能继续放大
                if (clearance < 4) {
                    onClickZoomInButton();
                }
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 当间隔大于1时，才能继续缩小
                if (clearance > 1) {
                    onClickZoomOutButton();
                }
            }
        });
        // Both zoom buttons start hidden; pinch gestures in onTouchEvent call the same
        // onClickZoomInButton and onClickZoomOutButton methods.
        zoomin.setVisibility(View.GONE);
        zoomout.setVisibility(View.GONE);

        // Message 1 is the auto-hide signal from restartZoomControlTimer; other message codes are
        // ignored.
        zoomControlHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        zoomin.setVisibility(View.GONE);
                        zoomout.setVisibility(View.GONE);
                        movein.setVisibility(View.GONE);
                        moveout.setVisibility(View.GONE);
                        break;
                }
            }
        };
        // 返回
        return zoomcontrolview;
    }

    /**
     * 当前选中的K线类型及首尾日期
     *
     * @param canvas canvas
     * @param paint  paint
     */
    private void drawKLineType(Canvas canvas, Paint paint) {
        // Draws the period label (KLineType) at the top left and the dates of the oldest and
        // newest candles in the full list under the indicator pane. It changes shared paint
        // settings, so it restores left alignment at the end.
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setTypeface(font);
        paint.setTextSize(DPUtil.sp2px(context, 15));
        paint.setTextAlign(Paint.Align.LEFT);
        // A one-character label such as the default "日" is indented 10 dp, and longer labels start
        // at x 0 so they fit in the left margin.
        if (KLineType.length() == 1)
            canvas.drawText(KLineType, DPUtil.Dp2Px(context, 10),
                    DPUtil.Dp2Px(context, 20), paint);
        else
            canvas.drawText(KLineType, 0, DPUtil.Dp2Px(context, 20), paint);
        // Date格式
        DateFormat dateFormat = new SimpleDateFormat("yyMMdd");
        // Dates use a smaller size and the default typeface; the label font is not kept.
        paint.setTextSize(DPUtil.sp2px(context, 10));
        paint.setTypeface(null);
        // With a null or empty list the dates are skipped and only the label is drawn.
        if (this.kLineViewDocument.getKLineList() != null
                && this.kLineViewDocument.getKLineList().size() != 0) {

            // The oldest date is left-aligned at the chart's left edge and the newest is
            // right-aligned at initX + initWidth. Both sit 10 dp below the bottom of the indicator
            // pane (initY2 + initHeight2).
            canvas.drawText(dateFormat.format((this.kLineViewDocument
                            .getKLineList().get(0)).getDateTime()), initX, initHeight2
                            + initY2 + DPUtil.Dp2Px(FQApp.instance, 10),
                    paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(dateFormat.format((this.kLineViewDocument
                            .getKLineList().get(this.kLineViewDocument.getKLineList().size() - 1))
                            .getDateTime()), initWidth + initX, initHeight2
                            + initY2 + DPUtil.Dp2Px(FQApp.instance, 10),
                    paint);

        }

        // The paint is shared with the indicators drawn afterwards, so the alignment is reset
        // here.
        paint.setTextAlign(Paint.Align.LEFT);
    }


    /**
     * 绘制白线
     *
     * @param whiteLineNumber      白线位置
     * @param top                  top
     * @param bottom               bottom
     * @param clearanceLevel       间隔
     * @param whetherDrawWhiteLine 是否画白线
     * @param zoomChanged          间隔是否改变
     * @param canvas               canvas
     */
    private void drawWhiteLine(int whiteLineNumber, float top, float bottom,
                               int clearanceLevel, boolean whetherDrawWhiteLine,
                               boolean zoomChanged, Canvas canvas) {
        // Takes whiteLineNumber as a 1-based slot in the visible window. It first caps it at the
        // full list size.
        if (whiteLineNumber > this.kLineViewDocument.getKLineList().size()) {
            whiteLineNumber = this.kLineViewDocument.getKLineList().size();
        }

        if (whetherDrawWhiteLine == true) {
            if (zoomChanged == true) {
                // Caps each visible count at the list size so the slot shifts below use the real
                // window widths. The capped values stay in the static fields until initKLineNumber
                // runs again in reCalculate.
                if (this.KLINENUMBERC1 > this.kLineViewDocument.getKLineList()
                        .size())
                    this.KLINENUMBERC1 = this.kLineViewDocument.getKLineList()
                            .size();
                if (this.KLINENUMBERC2 > this.kLineViewDocument.getKLineList()
                        .size())
                    this.KLINENUMBERC2 = this.kLineViewDocument.getKLineList()
                            .size();
                if (this.KLINENUMBERC3 > this.kLineViewDocument.getKLineList()
                        .size())
                    this.KLINENUMBERC3 = this.kLineViewDocument.getKLineList()
                            .size();
                if (this.KLINENUMBERC4 > this.kLineViewDocument.getKLineList()
                        .size())
                    this.KLINENUMBERC4 = this.kLineViewDocument.getKLineList()
                            .size();
                // Comparing with lastClearance gives the zoom direction. The window is anchored at
                // its right end (zoom out resets leftTime), so a wider window adds candles on the
                // left and the slot number grows by the difference. Example: C1 136, C2 90, zoom
                // out from 2 to 1 moves slot 50 to 96, the same candle. Zooming in subtracts the
                // difference instead.
                if ((clearanceLevel - lastClearance) < 0) {
                    if (clearanceLevel == 1) {
                        whiteLineNumber = whiteLineNumber
                                + (this.KLINENUMBERC1 - this.KLINENUMBERC2);
                    } else if (clearanceLevel == 2) {
                        System.out.println("测试数据##" + whiteLineNumber);
                        whiteLineNumber = whiteLineNumber
                                + (this.KLINENUMBERC2 - this.KLINENUMBERC3);
                        System.out.println("测试数据##" + whiteLineNumber);
                    } else if (clearanceLevel == 3) {
                        whiteLineNumber = whiteLineNumber
                                + (this.KLINENUMBERC3 - this.KLINENUMBERC4);
                    }
                } else {
                    if (clearanceLevel == 2) {
                        System.out.println("1测试数据" + this.KLINENUMBERC1);
                        System.out.println("1测试数据" + this.KLINENUMBERC2);
                        whiteLineNumber = whiteLineNumber
                                - (this.KLINENUMBERC1 - this.KLINENUMBERC2);
                    } else if (clearanceLevel == 3) {
                        System.out.println("测试数据**" + whiteLineNumber);
                        whiteLineNumber = whiteLineNumber
                                - (this.KLINENUMBERC2 - this.KLINENUMBERC3);
                        System.out.println("测试数据**" + whiteLineNumber);
                    } else if (clearanceLevel == 4) {
                        whiteLineNumber = whiteLineNumber
                                - (this.KLINENUMBERC3 - this.KLINENUMBERC4);
                    }
                }

            }
            // Locale.US guarantees a '.' decimal separator, so Float.parseFloat can read the
            // one-decimal formatted value on any device locale.
            DecimalFormat df = new DecimalFormat("#####0.0", new DecimalFormatSymbols(Locale.US));
            float x = initX
                    + Float.parseFloat(df.format(DPUtil.Dp2Px(context,
                    clearanceLevel))) / 2;

            // Each candle slot is (clearance + 1) dp wide, and the line sits half a clearance in.
            // Example at 1 px per dp: initX 40, clearance 2, slot 10 gives 40 + 1 + 9 * 3 = 68.
            x = x
                    + (whiteLineNumber - 1)
                    * (DPUtil.Dp2Px(context, clearanceLevel + 1));

            paint.setColor(Color.BLACK);
            // The line is drawn only when it falls strictly inside the chart's horizontal bounds.
            // Anti-aliasing is off for the line and restored afterwards for text.
            if (x > initX && x < (initX + initWidth)) {
                paint.setAntiAlias(false);
                canvas.drawLine(x, top, x, bottom, paint);

                // The same x is drawn again across the indicator pane, so both panes show the
                // selected candle.
                canvas.drawLine(x, this.initY2, x, this.initY2
                        + this.initHeight2, paint);
                paint.setAntiAlias(true);

            }
        } else {
            // When the crosshair is off, all four overlay buttons are hidden on every draw.
            zoomin.setVisibility(View.GONE);
            zoomout.setVisibility(View.GONE);
            movein.setVisibility(View.GONE);
            moveout.setVisibility(View.GONE);

        }
        // The adjusted slot is written back and zoomChanged is cleared, so each zoom step shifts
        // the crosshair only once. Because of this, onDraw must call this method before
        // getClickKLineNumber.
        this.whiteLineNumber = whiteLineNumber;
        this.zoomChanged = false;
    }

    /**
     * 获取点击k线
     *
     * @param clearanceLevel  间隔
     * @param whiteLineNumber 白线位置
     * @return int
     */
    private int getClickKLineNumber(int clearanceLevel, int whiteLineNumber) {
        // Converts the 1-based window slot into a 0-based index into the full list, assuming the
        // window ends at the newest candle; onDraw subtracts leftTime afterwards.
        if (whiteLineNumber > this.kLineViewDocument.getKLineList().size())
            whiteLineNumber = this.kLineViewDocument.getKLineList().size();
        int clickKLineNumber = 0;
        if (clearanceLevel == 1) {

            // When the list is longer than the visible count, the window starts at size minus
            // count. Example: size 200, C2 90, slot 10 gives 110 + 10 = 120, returned as 119. With
            // leftTime 5, onDraw then selects 114.
            if (this.kLineViewDocument.getKLineList().size() - this.KLINENUMBERC1 > 0) {
                clickKLineNumber = (this.kLineViewDocument.getKLineList()
                        .size() - this.KLINENUMBERC1)
                        + whiteLineNumber;
                System.out
                        .println("测试数据点击位置1**："
                                + this.kLineViewDocument.getKLineList().size()
                                + ":" + this.KLINENUMBERC2 + ":"
                                + whiteLineNumber);
            } else {
                System.out.println("测试数据点击位置1：" + this.screenKLineList.size()
                        + ":" + this.KLINENUMBERC1 + ":" + whiteLineNumber);
                clickKLineNumber = whiteLineNumber;
            }

        } else if (clearanceLevel == 2) {
            if (this.kLineViewDocument.getKLineList().size() - this.KLINENUMBERC2 > 0) {
                clickKLineNumber = (this.kLineViewDocument.getKLineList()
                        .size() - this.KLINENUMBERC2)
                        + whiteLineNumber;
                System.out
                        .println("测试数据点击位置2**："
                                + this.kLineViewDocument.getKLineList().size()
                                + ":" + this.KLINENUMBERC2 + ":"
                                + whiteLineNumber);
            } else {
                System.out.println("测试数据点击位置2：" + this.screenKLineList.size()
                        + ":" + this.KLINENUMBERC2 + ":" + whiteLineNumber);
                clickKLineNumber = whiteLineNumber;
            }
        } else if (clearanceLevel == 3) {
            if (this.kLineViewDocument.getKLineList().size() - this.KLINENUMBERC3 > 0) {
                clickKLineNumber = (this.kLineViewDocument.getKLineList()
                        .size() - this.KLINENUMBERC3)
                        + whiteLineNumber;
                System.out
                        .println("测试数据点击位置3**："
                                + this.kLineViewDocument.getKLineList().size()
                                + ":" + this.KLINENUMBERC3 + ":"
                                + whiteLineNumber);
            } else {
                System.out.println("测试数据点击位置3：" + this.screenKLineList.size()
                        + ":" + this.KLINENUMBERC3 + ":" + whiteLineNumber);
                clickKLineNumber = whiteLineNumber;
            }
        } else if (clearanceLevel == 4) {
            if (this.kLineViewDocument.getKLineList().size() - this.KLINENUMBERC4 > 0) {
                clickKLineNumber = (this.kLineViewDocument.getKLineList()
                        .size() - this.KLINENUMBERC4)
                        + whiteLineNumber;
                System.out
                        .println("测试数据点击位置4**："
                                + this.kLineViewDocument.getKLineList().size()
                                + ":" + this.KLINENUMBERC4 + ":"
                                + whiteLineNumber);
            } else {
                System.out.println("测试数据点击位置4：" + this.screenKLineList.size()
                        + ":" + this.KLINENUMBERC4 + ":" + whiteLineNumber);
                clickKLineNumber = whiteLineNumber;
            }
        }
        // Capped at the list size before the 0-based conversion. A clearance outside 1 to 4 leaves
        // 0 and returns -1, which onDraw raises to 0.
        if (clickKLineNumber > this.kLineViewDocument.getKLineList().size())
            clickKLineNumber = this.kLineViewDocument.getKLineList().size();
        return clickKLineNumber - 1;
    }


    /**
     * 返回当前的Indicator
     *
     * @param indicatorNumber indicatorNumber
     * @return Indicator
     */
    private Indicator getIndicator(int indicatorNumber) {
        // Builds a new indicator on each call, sizes it to the lower pane and computes it over the
        // full list and current window.
        Indicator indicator = null;
        // The remainder by 5 is stored back, so repeated increments from taps on the indicator
        // pane cycle through MACD, Volume, KDJ, RSI and Intvol.
        this.indicatorNumber = indicatorNumber % 5;
        switch (indicatorNumber % 5) {
            case 0:
                indicator = new MACDIndicator();
                indicator.setRect(initX, initY2, initWidth, initHeight2);
                indicator.calculate(clearance,
                        kLineViewDocument.getKLineList(), screenKLineList);
                System.out.println("初始化MACD");
                break;
            case 1:
                indicator = new VolumeIndicator();
                indicator.setRect(initX, initY2, initWidth, initHeight2);
                indicator.calculate(clearance,
                        kLineViewDocument.getKLineList(), screenKLineList);
                System.out.println("初始化Volume");
                break;
            case 2:
                indicator = new KDJIndicator();
                indicator.setRect(initX, initY2, initWidth, initHeight2);
                indicator.calculate(clearance,
                        kLineViewDocument.getKLineList(), screenKLineList);
                System.out.println("初始化KDJ");
                break;
            case 3:
                indicator = new RSIIndicator();
                indicator.setRect(initX, initY2, initWidth, initHeight2);
                indicator.calculate(clearance,
                        kLineViewDocument.getKLineList(), screenKLineList);
                System.out.println("初始化RSI");
                break;
            case 4:
                indicator = new IntvolIndicator();
                indicator.setRect(initX, initY2, initWidth, initHeight2);
                indicator.calculate(clearance,
                        kLineViewDocument.getKLineList(), screenKLineList);
                System.out.println("初始化Intvol");
                break;
            case 5:
                indicator = new OBVIndicator();
                indicator.setRect(initX, initY2, initWidth, initHeight2);
                indicator.calculate(clearance,
                        kLineViewDocument.getKLineList(), screenKLineList);
                System.out.println("初始化Intvol");
                break;
            case 6:
                indicator = new WRIndicator();
                indicator.setRect(initX, initY2, initWidth, initHeight2);
                indicator.calculate(clearance,
                        kLineViewDocument.getKLineList(), screenKLineList);
                System.out.println("初始化Intvol");
                break;
            case 7:
                indicator = new BOLLIndicator();
                indicator.setRect(initX, initY2, initWidth, initHeight2);
                indicator.calculate(clearance,
                        kLineViewDocument.getKLineList(), screenKLineList);
                System.out.println("初始化Intvol");
                break;
            case 8:
                indicator = new DMIIndicator();
                indicator.setRect(initX, initY2, initWidth, initHeight2);
                indicator.calculate(clearance,
                        kLineViewDocument.getKLineList(), screenKLineList);
                System.out.println("初始化Intvol");
                break;
            case 9:
                indicator = new ASIIndicator();
                indicator.setRect(initX, initY2, initWidth, initHeight2);
                indicator.calculate(clearance,
                        kLineViewDocument.getKLineList(), screenKLineList);
                System.out.println("初始化Intvol");
                break;
            case 10:
                indicator = new MIKEIndicator();
                indicator.setRect(initX, initY2, initWidth, initHeight2);
                indicator.calculate(clearance,
                        kLineViewDocument.getKLineList(), screenKLineList);
                System.out.println("初始化Intvol");
                break;
            case 11:
                indicator = new VRIndicator();
                indicator.setRect(initX, initY2, initWidth, initHeight2);
                indicator.calculate(clearance,
                        kLineViewDocument.getKLineList(), screenKLineList);
                System.out.println("初始化Intvol");
                break;
            case 12:
                indicator = new EXPMAIndicator();
                indicator.setRect(initX, initY2, initWidth, initHeight2);
                indicator.calculate(clearance,
                        kLineViewDocument.getKLineList(), screenKLineList);
                System.out.println("初始化Intvol");
                break;
            case 13:
                indicator = new ARBRIndicator();
                indicator.setRect(initX, initY2, initWidth, initHeight2);
                indicator.calculate(clearance,
                        kLineViewDocument.getKLineList(), screenKLineList);
                System.out.println("初始化Intvol");
                break;
            case 14:
                indicator = new SARIndicator();
                indicator.setRect(initX, initY2, initWidth, initHeight2);
                indicator.calculate(clearance,
                        kLineViewDocument.getKLineList(), screenKLineList);
                System.out.println("初始化Intvol");
                break;
            case 15:
                indicator = new BIASIndicator();
                indicator.setRect(initX, initY2, initWidth, initHeight2);
                indicator.calculate(clearance,
                        kLineViewDocument.getKLineList(), screenKLineList);
                System.out.println("初始化Intvol");
                break;
            case 16:
                indicator = new CCIIndicator();
                indicator.setRect(initX, initY2, initWidth, initHeight2);
                indicator.calculate(clearance,
                        kLineViewDocument.getKLineList(), screenKLineList);
                System.out.println("初始化Intvol");
                break;
        }
        return indicator;
    }


    /**
     * 获取屏幕上显示的K线列表
     *
     * @param kLineList kLineList
     * @return Vector<KLine>
     */
    private Vector<KLine> getScreenKLineList(Vector<KLine> kLineList) {
        // Chooses the visible count for the current clearance and cuts the window with
        // subKLineList; a clearance outside 1 to 4 yields an empty window.
        Vector<KLine> screenkLineList = new Vector<KLine>();

        if (clearance == 1) {
            System.out.println("1当前保留:" + KLINENUMBERC1);
            screenkLineList = subKLineList(KLINENUMBERC1, kLineList);

        } else if (clearance == 2) {
            System.out.println("2当前保留:" + KLINENUMBERC2);
            screenkLineList = subKLineList(KLINENUMBERC2, kLineList);
        } else if (clearance == 3) {
            System.out.println("3当前保留:" + KLINENUMBERC3);
            screenkLineList = subKLineList(KLINENUMBERC3, kLineList);
        } else if (clearance == 4) {
            System.out.println("4当前保留:" + KLINENUMBERC4);
            screenkLineList = subKLineList(KLINENUMBERC4, kLineList);
        }
        return screenkLineList;
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        postInvalidate();//在非UI线程中更新
    }

    /**
     * 两点的中点
     */
    private void midPoint(PointF point, MotionEvent event) {
        // Midpoint of the first two pointers; the event must carry at least two pointers.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * 触屏事件
     */
    private void onTouchScreen() {
        // Shows the crosshair step buttons after a tap in the chart. A zoom button is re-enabled
        // with its normal background only when the zoom can still go that way, meaning not at
        // clearance 4 for zoom in and not at clearance 1 for zoom out.
        boolean whetherZoomIn = true;
        boolean whetherZoomOut = true;
        zoomcontrolview.setFocusable(true);
        if (clearance == 1)
            whetherZoomOut = false;
        if (clearance == 4)
            whetherZoomIn = false;
        if (whetherZoomIn == true) {
            zoomin.setClickable(whetherZoomIn);
            zoomin.setBackgroundResource(R.drawable.zoom_right);
        }
        if (whetherZoomOut == true) {
            zoomout.setClickable(whetherZoomOut);
            zoomout.setBackgroundResource(R.drawable.zoom_left);
        }
        // The zoom buttons stay hidden even when enabled; only the two move buttons become visible
        // here.
        zoomin.setVisibility(View.GONE);
        zoomout.setVisibility(View.GONE);
        movein.setVisibility(View.VISIBLE);
        moveout.setVisibility(View.VISIBLE);


    }

    /**
     * 重新启动隐藏按钮的计时器
     */
    private void restartZoomControlTimer() {
        // Cancelling and purging the previous timer before scheduling ensures an earlier countdown
        // cannot hide the buttons early.
        if (zoomControlTimer != null) {
            zoomControlTimer.cancel();
            zoomControlTimer.purge();
        }
        zoomControlTimer = new Timer();
        // After 2000 ms the TimerTask runs on the timer thread and posts message 1, which hides
        // the buttons through zoomControlHandler.
        zoomControlTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                Log.d("zoomControlTimer", "timer");
                zoomControlHandler.sendEmptyMessage(1);
            }

        }, 2000);
    }

    /**
     * 两点之间的距离
     */
    private float spacing(MotionEvent event) {
        // Euclidean distance between the first two pointers; getX(1) requires a second pointer,
        // which holds at ACTION_POINTER_DOWN and during a pinch move.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    /**
     * 截取屏幕上显示的k线
     */
    private Vector<KLine> subKLineList(int KLINENUMBER, Vector<KLine> kLineList) {
        // Copies the full list so the removals below do not touch the document's list.
        Vector<KLine> sunKLine = new Vector<KLine>();

        for (int i = 0; i < kLineList.size(); i++) {
            sunKLine.addElement(kLineList.get(i));
        }

        // Lists no longer than the visible count are returned whole and leftTime is ignored.
        if (sunKLine.size() - KLINENUMBER > 0) {
            int removeCount = sunKLine.size() - KLINENUMBER;
            // Removes the older candles left of the window, keeping leftTime extra on the left.
            // Example: size 200, count 90, leftTime 5 removes 105 from the front and then 5 from
            // the back, leaving indexes 105 to 194, which is 90 candles.
            for (int i = 0; i < removeCount - this.leftTime; i++) {
                sunKLine.removeElementAt(0);
            }
            // 去掉向左翻动后右侧移出的k线

            for (int i = this.leftTime; i > 0; i--) {
                // Drops the leftTime newest candles so the window holds exactly the visible count
                // again.
                sunKLine.removeElementAt(sunKLine.size() - 1);

            }
        }

        return sunKLine;
    }

    public void Calculate() {

        // Rebuilds the window with the current visible counts, unlike reCalculate, which first
        // recomputes them from the width. Both indicators then recalculate and a redraw is posted.
        screenKLineList = getScreenKLineList(kLineViewDocument.getKLineList());
        indicator.calculate(clearance, kLineViewDocument.getKLineList(),
                screenKLineList);
        kLineIndicator.calculate(clearance, kLineViewDocument.getKLineList(),
                screenKLineList);
        postInvalidate();
    }

    // ========== 自定义事件Listener ==========
    public void addKLineChangeListener(KLineChangeListener listener) {
        this.kLineChangeListeners.add(listener);
    }

    // ========== 清空list ==========
    public void clearMList() {
        // Empties both indicators' cached data when both exist and resets the click counter.
        if (this.indicator != null && this.kLineIndicator != null) {
            this.indicator.clearList();
            this.kLineIndicator.clearList();
        }
        this.clickTimes = 0;
    }

    // ========== 初始化K线点数 ==========
    public void initKLineNumber(int earch) {
        // Dividing by the pixel size of 2..5 dp matches the per-candle pitch of clearance 1..4;
        // the four counts must stay descending because the white-line shift
        // in drawWhiteLine subtracts neighbouring counts.
        this.KLINENUMBERC1 = earch / DPUtil.Dp2Px(context, 2);
        // Example: if Dp2Px returns 2, 3, 4 and 5 px for a 412 px width, the counts become 206,
        // 137, 103 and 82.
        this.KLINENUMBERC2 = earch / DPUtil.Dp2Px(context, 3);
        this.KLINENUMBERC3 = earch / DPUtil.Dp2Px(context, 4);
        this.KLINENUMBERC4 = earch / DPUtil.Dp2Px(context, 5);
    }

    // ========== KlineView初始化 ==========
    public void initKLineView() {
        // Resets the crosshair and zoom level to 1, clears zoomChanged and restores the default
        // counts and period. Here KLINENUMBERC1 is 136, not the field's initial 140.
        this.whetherDrawWhiteLine = false;
        whiteLineNumber = 0;
        clearance = 1;
        lastClearance = 1;
        zoomChanged = false;
        clickTimes = 0;
        KLINENUMBERC1 = 136;
        KLINENUMBERC2 = 90;
        KLINENUMBERC3 = 68;
        KLINENUMBERC4 = 54;
        KLineType = "日";
        KLineCycle = 1;
    }

    // ========== 放大单击事件 ==========
    void onClickZoomInButton() {
        // lastClearance is recorded before the change so drawWhiteLine can tell the zoom
        // direction. zoomChanged asks the next draw to shift the crosshair. The level is capped at
        // 4, where the pressed background marks the limit.
        lastClearance = clearance;
        clearance++;
        zoomChanged = true;
        if (clearance >= 4) {
            clearance = 4;
            zoomin.setBackgroundResource(R.drawable.zoom_right_press);
        }
        zoomout.setClickable(true);
        zoomout.setBackgroundResource(R.drawable.zoom_left);
        reCalculate();
    }

    // ========== 缩小单击事件 ==========
    void onClickZoomOutButton() {
        // Zooming out resets leftTime, returning the window to the newest candles; the crosshair
        // shift in drawWhiteLine relies on the window being anchored there. The level is capped at
        // 1.
        leftTime = 0;
        lastClearance = clearance;
        clearance--;
        zoomChanged = true;
        if (clearance <= 1) {
            clearance = 1;
            zoomout.setBackgroundResource(R.drawable.zoom_left_press);
            leftTime = 0;
        }

        zoomin.setClickable(true);
        zoomin.setBackgroundResource(R.drawable.zoom_right);

        reCalculate();
    }

    // ========== 按下 ==========
    @Override
    public boolean onDown(MotionEvent event) {
        // Clears the moved flag at the start of each gesture. Returning true makes GestureDetector
        // report the down as handled, so the view keeps receiving the gesture up to onSingleTapUp.
        clickWetherMove = false;

        return true;
    }

    // ========== KLineView画图 ==========
    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until the app has a current trade entity.
        if (FQApp.instance.getCurrentTradeEntity() != null) {

            System.out.println("当前白线的位置:" + whiteLineNumber);
            System.out.println("当前indicator的位置:" + indicatorNumber);
            System.out.println("当前initWidth的位置:" + initWidth);
            // Top-left anchor for the candle value readout, just right of the left margin.
            int x = DPUtil.Dp2Px(context, 43);
            int y = DPUtil.Dp2Px(context, 22);

            paint.setStyle(Paint.Style.FILL);
            // 当前的KLineType
            drawKLineType(canvas, paint);
            // 得到当前的Indicator
            indicator = getIndicator(indicatorNumber);
            // The lower indicator is rebuilt just above and the window recomputed before drawing.
            // Candles and indicator both still receive zoomChanged here, before drawWhiteLine
            // clears it.
            screenKLineList = getScreenKLineList(kLineViewDocument
                    .getKLineList());
            kLineIndicator.draw(clearance, screenKLineList,
                    kLineViewDocument.getKLineList(), canvas, paint,
                    zoomChanged, leftTime);
            // 画Indicator
            indicator.draw(clearance, screenKLineList,
                    kLineViewDocument.getKLineList(), canvas, paint,
                    zoomChanged, leftTime);
            // 画白线
            drawWhiteLine(whiteLineNumber, initY,
                    initY + initHeight, clearance, whetherDrawWhiteLine,
                    zoomChanged, canvas);
            // 获取点击的K线
            clickKLineNumber = getClickKLineNumber(clearance,
                    whiteLineNumber);

            // The crosshair slot was turned into a full-list index as if the window ended at the
            // newest candle; subtracting leftTime below moves it to the scrolled window.
            System.out.println("点击变化大小：" + clickKLineNumber + "##" + leftTime);

            // 减去向左翻动的数目
            clickKLineNumber = clickKLineNumber - leftTime;

            // The index is clamped to 0 to size - 1 so the readouts stay inside the list.
            if (clickKLineNumber < 0)
                clickKLineNumber = 0;
            if (clickKLineNumber >= this.kLineViewDocument.getKLineList()
                    .size())
                clickKLineNumber = this.kLineViewDocument.getKLineList()
                        .size() - 1;

            // The indicator readout is drawn in both crosshair states; the flag is passed through
            // so the indicator can pick the candle to show.
            paint.setStyle(Paint.Style.FILL);
            // 画当前Indicator序号
            indicator.showValue(initX, initY2,
                    kLineViewDocument.getKLineList(), screenKLineList,
                    clearance, clickKLineNumber, canvas, paint,
                    whetherDrawWhiteLine);
            // Candle values and detail info are shown only while the crosshair is on. The detail
            // info sits under the indicator pane.
            if (whetherDrawWhiteLine == true) {
                // 画当前KLine序号
                kLineIndicator.showValue(x, y,
                        kLineViewDocument.getKLineList(), screenKLineList,
                        clearance, clickKLineNumber, canvas, paint,
                        whetherDrawWhiteLine);

                kLineIndicator.drawDetailInfo(initX, initY2 + initHeight2,
                        kLineViewDocument.getKLineList(), clickKLineNumber,
                        KLineType, canvas, paint);

            }
            Log.d("FQ", "KLineView onDraw()!!!!!!!!!!!!");
        }
    }

    // ========== 快速滑动 ==========
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Flings are logged and not consumed.
        Log.d("onFling", "onFling");
        return false;
    }

    // ========== 走势图单击事件 ==========
    public void onKLineViewClick(float x, float y) {
        // Indicator位置
        if (x < initX && y < initY2) {
            // A tap in the left margin between the chart's height and the indicator top opens
            // IndicatorActivity with the current indicator, but only when no crosshair is shown.
            // The hide branch below can run for the same tap, and it clears the flag only after
            // this check.
            if (y > initHeight) {
                if (whetherDrawWhiteLine != true) {
                    //创建一个意图startActivity,切换到下一个界面
                    Intent intent = new Intent(getContext(), IndicatorActivity.class);
                    // indicatorNumber is passed as an extra so the chooser opens on the current
                    // indicator.
                    intent.putExtra("indicatorNumber", indicatorNumber);
                    context.startActivity(intent);
                }
            }

        }
        // 如果点击的是走势图
        if (x > initX && x < initX + initWidth && y > initY
                && y < initY + initHeight) {
            // 画白线
            DecimalFormat df = new DecimalFormat("#####0.0");
            // Records the tap x as text with one decimal; both fields receive the x value.
            XPosition = String.valueOf(df.format(x));
            YPosition = String.valueOf(df.format(x));
            whetherDrawWhiteLine = true;
            // Inverts the slot layout of drawWhiteLine. The cast applies to (x - initX) and then
            // integer division by the slot width follows. Example at 1 px per dp: x 68, initX 40,
            // clearance 2 gives 28 / 3 + 1 = 10.
            whiteLineNumber = (int) (x - initX)
                    / (DPUtil.Dp2Px(context, clearance + 1)) + 1;
            System.out.println("白线移动间隔:" + whiteLineNumber);
            // A tap right of the last candle snaps to the last visible slot.
            if (whiteLineNumber > this.screenKLineList.size()) {
                whiteLineNumber = this.screenKLineList.size();
            }

            // clickTimes is incremented and logged, and clearMList resets it.
            clickTimes++;
            System.err.println("次数:" + clickTimes);

            // invalidate suffices here because taps arrive on the UI thread; onTouchScreen then
            // shows the move buttons.
            invalidate();
            onTouchScreen();
        } else if (x < initX && y>initY  && y < (initY2 + initHeight2)) {
            // A tap in the left margin from the chart top to the indicator bottom turns the
            // crosshair off and hides every button.
            whetherDrawWhiteLine = false;
            zoomin.setVisibility(View.GONE);
            zoomout.setVisibility(View.GONE);
            movein.setVisibility(View.GONE);
            moveout.setVisibility(View.GONE);

            invalidate();
        }

        // K线量/日周月
        if (x < initX && y < initY) {
            //创建一个意图startActivity,切换到下一个界面
            Intent intent = new Intent(getContext(), CycleActivity.class);
            // A tap in the top-left corner opens CycleActivity with the current period label, the
            // same area where drawKLineType draws that label.
            intent.putExtra("KLineType", KLineType);
            context.startActivity(intent);
        }
        // Indicator量选择
        if (x > initX && x < initX + initWidth && y > initY2
                && y < (initY2 + initHeight2)) {
            // A tap in the indicator pane advances to the next indicator. getIndicator reduces the
            // number mod 5 on the next draw, which builds the new pane.
            indicatorNumber++;
            invalidate();
        }
    }

    // ========== 长单击事件 ==========
    @Override
    public void onLongPress(MotionEvent event) {

        // Reads coordinates outside the main chart but produces no effect; with long press
        // disabled in the constructor, the detector does not call this method.
        if (!(event.getX() > initX && event.getX() < (initX + initWidth)
                && event.getY() > initY && event.getY() < (initY + initHeight))) {
            if (event.getX() > initX && event.getX() < (initX + initWidth)
                    && event.getY() > initY2)
                event.getY();

        }
    }

    // ========== 拖动 ==========
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // Any drag hides the overlay buttons and is consumed.
        zoomin.setVisibility(View.GONE);
        zoomout.setVisibility(View.GONE);
        movein.setVisibility(View.GONE);
        moveout.setVisibility(View.GONE);

        Log.d("onFling", "onScroll");
        return true;
    }

    // ========== 触摸屏幕 ==========
    @Override
    public void onShowPress(MotionEvent event) {
    }

    // ========== 离开屏幕 ==========
    @Override
    public boolean onSingleTapUp(MotionEvent event) {

        // 对走势图点击事件
        if (!clickWetherMove) {
            // Taps not flagged as moves go to the region dispatch in onKLineViewClick; a flagged
            // move only clears the flag.
            onKLineViewClick(event.getX(), event.getY());
        } else {
            clickWetherMove = false;
        }
        return true;
    }

    /**
     * 设置k线图大小应该是走势图显示完全
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        System.out.println("调用onSizeChanged");
        System.out.println("当前屏幕的宽度是：" + w);
        System.out.println("当前屏幕的高度是：" + h);

        // Proportional layout. Example for 480x800 px at 1 px per dp: chart height 464, width 412,
        // indicator height 176 (22% because 800 is at least 400 dp), indicator top 464 + 50 = 514.
        // Dates are then drawn at 514 + 176 + 10 = 700.
        this.initHeight = (int) (0.58 * h);
        this.initWidth = (int) (0.86 * w);
        // Screens shorter than 400 dp get a 20% indicator pane instead of 22%.
        this.initHeight2 = (h >= DPUtil.Dp2Px(context, 400) ? (int) (0.22 * h)
                : (int) (0.20 * h));
        // The indicator top derives from the chart height alone, not initY + initHeight, so the
        // gap between panes is 50 dp minus initY.
        this.initY2 = this.initHeight + DPUtil.Dp2Px(context, 50);
        // Visible counts follow the new width, so each zoom level fills the chart.
        initKLineNumber(this.initWidth);
        // Both panes get their new rectangles. The lower one is set on the current instance, and
        // onDraw's fresh instances take them from the fields again.
        indicator.setRect(initX, initY2, initWidth, initHeight2);
        kLineIndicator.setRect(initX, initY, initWidth, initHeight);

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    @SuppressLint("NewApi")
    @TargetApi(5)
    public boolean onTouchEvent(MotionEvent event) {
        // The mask strips the pointer index bits so second-finger events match ACTION_POINTER_DOWN
        // and ACTION_POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A first finger starts drag mode, in which moves change nothing here.
                mode = DRAG;
                break;
            case MotionEvent.ACTION_UP:
                Log.i("Test", "松开手指" + "POINTER_DOWN " + POINTER_DOWN);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger of a pinch ends zoom mode, so further moves are ignored
                // until a new second finger goes down.
                mode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 第二个手指按下时记录两指间距
                POINTER_DOWN = true;
                Log.i("Test", "按下第一个手指" + "POINTER_DOWN " + POINTER_DOWN);

                // A starting distance above 10 px is needed to enter zoom mode, so the two points
                // are far enough apart to measure.
                oldDist = spacing(event);
                if (oldDist > 10) {
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // 拖拽事件 , ACTION_MOVE不一定触发
                } else if (mode == ZOOM) {// 进入缩放模式
                    //放大缩小
                    float newDist = spacing(event);
                    // oldDist stays fixed, so each move event with fingers wider than at the start
                    // steps the zoom in again until clearance 4. Each step resets zoomChanged and
                    // recalculates.
                    if (newDist > oldDist && clearance < 4) {
                        // 两指张开则放大
                        onClickZoomInButton();
                    }

                    // Fingers closer than at the start step the zoom out on every move;
                    // onClickZoomOutButton caps it at 1 and resets leftTime each time.
                    if (newDist < oldDist) {
                        // 两指收拢则缩小
                        onClickZoomOutButton();
                    }

                }
                break;
        }
        // Every event, including those used for pinching, also goes to the GestureDetector, whose
        // result decides whether the view keeps the event stream.
        return gestureDetector.onTouchEvent(event);
    }

    public void reCalculate() {
        // Recomputing the counts from initWidth restores any counts that drawWhiteLine lowered to
        // the list size. The window and both indicators are then rebuilt, and postInvalidate lets
        // the button handlers request a redraw.
        initKLineNumber(this.initWidth);

        screenKLineList = getScreenKLineList(kLineViewDocument.getKLineList());

        indicator.calculate(clearance, kLineViewDocument.getKLineList(),
                screenKLineList);
        kLineIndicator.calculate(clearance, kLineViewDocument.getKLineList(),
                screenKLineList);
        postInvalidate();
    }

    public void removeKLineChangeListener(KLineChangeListener listener) {
        // Removes the listener added by addKLineChangeListener, if present.
        this.kLineChangeListeners.remove(listener);
    }


}
