/*
 * Builds a row of column titles above a MyListView, where the title row and caller-supplied row
 * views slide sideways together and snap to whole columns on release. Setup order is setFixHead
 * and setMovableHead, then setMovabaleView, then initView, after which the listener and adapter
 * setters can reach listViewMovable. onInterceptTouchEvent leaves vertical gestures to the list
 * and takes horizontal ones. onTouchEvent drags the columns from the committed offset relativeX,
 * and actionUP snaps the result, caps it at a fixed end bound and commits it.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;

import java.util.ArrayList;

/**
 * 自定义带左右滚动条的ListView
 */
public class ScrollListView_ord extends RelativeLayout {

  /**
   * 回调接口 预留，暂无用处
   */
  public interface OnHeaderClickedListener {
    /**
     * 单击事件
     * 
     * @param row
     *          表头所在行的index
     * @param col
     *          表头所在列的index
     */
    public void onClick(int row, int col);
  }

  /**
   * Row views scrolled with the title row; both touch handlers call size() on it, so
   * setMovabaleView must run before the first horizontal drag.
   */
  private ArrayList<View> mArrayList;

  private LinearLayout mLayoutTitleMovable;// 可移动标题

  private LinearLayout mLayoutTitleFixed;// 固定标题

  private int mTitleHeight = 30;

  /**
   * Width of a standard title cell, replaced by setFixHead and used by actionUP as the snap step.
   */
  private int mTitleWidth = 80;

  private String[] mTitleFixStr;// 固定标题内容

  private String[] mTitleMovableStr;// 可移动标题内容

  private Context mContext;

  private RelativeLayout mLayoutHeader;// header 布局

  /**
   * Created in buildMoveableListView during initView and null before.
   */
  private MyListView listViewMovable;
  
  public TextView loadMoreTextView;
  
  public ProgressBar loadpProgressBar;
  
  /**
   * Committed horizontal offset; actionUP alone changes it, and onTouchEvent adds the live drag to
   * it.
   */
  private int relativeX = 0;
  
  private int offsetX = 0;
  
  private int positionX = 0;
  
  private int topositionX = 0;
  
  private float mStartX = 0;// 按下时坐标
  
  private float mStartY = 0;// 按下时坐标
  
  private int mOffsetX = 0;// 偏移量
  
  private int fixX = 0;
  
  
  public String FLAG = "-1";
  
  protected final int SCROLL_MODE_INIT = 0;
  // 用户手指按在屏幕上，进行了触摸事件的初始化
  protected final int SCROLL_MODE_DOWN = 1;
  // 触摸屏幕后，手指横向滑动，滑动事件由本控件拦截处理
  protected final int SCROLL_MODE_HORIZONTAL = 2;
  // 触摸屏幕后，手指竖向滑动，滑动事件交给子控件处理
  protected final int SCROLL_MODE_VERTICAL = 3;

  /**
   * Set to DOWN on a press and switched to HORIZONTAL or VERTICAL by the first real move; it holds
   * until the next press.
   */
  protected int scrollMode = SCROLL_MODE_INIT;

  public ScrollListView_ord(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mContext = context;
  }

  public ScrollListView_ord(Context context) {
    super(context);
    this.mContext = context;
  }

  /**
   * 手指抬起时按列宽对齐滚动位置
   * 
   * @param event
   */
  private void actionUP(MotionEvent event) {
	  Log.e("relativeXup", relativeX + "");
	  mOffsetX = (int) (mStartX - event.getX());
	  positionX = relativeX + mOffsetX;// 滚动后的位置
	  
	  
	  topositionX = 0;
	  // Small drags of 15 pixels or less snap back to relativeX; longer ones move one more column
	  // than integer division gives, e.g. with 80-pixel columns a drag of -30 gives -(30/80+1)*80
	  // = -80, so relativeX 80 becomes 0.
	  if(Math.abs(mOffsetX)>15){
		  if(mOffsetX < 0){
			  topositionX = -1 * (Math.abs(mOffsetX)/mTitleWidth + 1) * mTitleWidth;
		  }else{
			  topositionX = (Math.abs(mOffsetX)/mTitleWidth + 1) * mTitleWidth;
		  }
	  }	
	  // New offset is committed at once and clamped to 0 when it falls left of the first column.
	  topositionX = relativeX + topositionX;
	  relativeX = topositionX;
	  if(topositionX < 0){
		  topositionX = 0;
		  relativeX = 0;
	  }
	  
	  
	  //滚动到最后一列
	  if(topositionX > (590+mTitleWidth * mTitleMovableStr.length) - mLayoutTitleMovable.getWidth()){
		  // Offsets past the end bound, 590 plus mTitleWidth per title minus the title row's
		  // visible width (e.g. 590 + 6*80 - 480 = 590), are cut back to it, and relativeX takes
		  // the same value.
		  topositionX = (590+mTitleWidth * mTitleMovableStr.length) - mLayoutTitleMovable.getWidth();
		  relativeX = mTitleWidth * mTitleMovableStr.length - mLayoutTitleMovable.getWidth()+590;
	  }
	  // The same offset goes to the titles and each registered view, keeping columns aligned.
	  mLayoutTitleMovable.scrollTo(topositionX, 0);
	  for (int i = 0; i < mArrayList.size(); i++) {
		  mArrayList.get(i).scrollTo(topositionX, 0);
	  }
  }
 

  private View buidScrollListView() {
    // 总的水平条，包含标题和可滚动列表
    LinearLayout linearLayout = new LinearLayout(mContext);
    linearLayout.setOrientation(LinearLayout.VERTICAL);

    // buildHeadLayout never returns null, so the header and the list are both added.
    if (buildHeadLayout() != null) {
      linearLayout.addView(buildHeadLayout());// 添加水平标题
      linearLayout.addView(buildMoveableListView());
    }
    return linearLayout;
  }

  /**
   * 建立固定列标题
   */
  private View buildFixHead() {
    // Builds the fixed title row with each cell's index as its id and keeps it for
    // getFixTextViewById; an empty layout comes back if no fixed titles were set.
    LinearLayout layout1 = new LinearLayout(mContext);

    if (mTitleFixStr != null) {
      for (int i = 0; i < mTitleFixStr.length; i++) {
        TextView text = new TextView(mContext);
        text.setText(mTitleFixStr[i]);
        text.setId(i);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(13);
        text.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mTitleWidth, mTitleHeight);
        params.gravity = Gravity.CENTER_VERTICAL;
        layout1.addView(text, i, params);
      }
      mLayoutTitleFixed = layout1;
      return layout1;
    }
    return layout1;

  }

  /**
   * 建立水平标题布局(包含可移动标题)
   */
  private View buildHeadLayout() {

    // The header is 30 pixels high whatever mTitleHeight is and is kept for getHeaderLayout.
    RelativeLayout headlayout = new RelativeLayout(mContext);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            LayoutParams.FILL_PARENT, 30);
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);

    if (buildMovableHead() != null) {
      headlayout.addView(buildMovableHead(), layoutParams);
      headlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bjp_toprowbg));
      headlayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 30));
      mLayoutHeader = headlayout;
    }
    return headlayout;

  }

  /**
   * 建立可移动标题
   */
  private View buildMovableHead() {
    LinearLayout layout2 = new LinearLayout(mContext);
    TextView text;
    if (mTitleMovableStr != null) {

      for (int i = 0; i < mTitleMovableStr.length; i++) {
        text = new TextView(mContext);
        text.setText(mTitleMovableStr[i]);
        text.setId(i);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(13);
        text.setTextColor(Color.BLACK);

        // Empty titles become 35-pixel spacer cells and skip the width rule below.
        if (mTitleMovableStr[i].equals("")) {
          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(35, mTitleHeight);
          layout2.addView(text, i, params);
          continue;
        }
        // A title containing this text gets a fixed 100-pixel cell; all others get mTitleWidth.
        if(mTitleMovableStr[i].contains("合同信息")){
        	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, mTitleHeight);
            layout2.addView(text, i, params);
        }else{
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mTitleWidth, mTitleHeight);
            layout2.addView(text, params);
        }
      }
      // Used by the drag handlers and getMoveTextViewById; stays null if no titles were set.
      mLayoutTitleMovable = layout2;
      return layout2;
    }
    return layout2;
  }

  /**
   * @return 添加可滚动ListView
   */
  private View buildMoveableListView() {
    // The list and its wrapper both fill their parent, and rows get a one-pixel line3 divider.
    LinearLayout layout = new LinearLayout(mContext);
    listViewMovable = new MyListView(mContext);
    listViewMovable.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
            LayoutParams.FILL_PARENT));
    listViewMovable.setCacheColorHint(0);
    listViewMovable.setDivider(getResources().getDrawable(R.drawable.line3));
    listViewMovable.setDividerHeight(1);
    layout.addView(listViewMovable);
    layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
            LayoutParams.FILL_PARENT));
    return layout;
  }

  /**
   * Looks up a fixed title by column index; null while no fixed row exists.
   */
  public TextView getFixTextViewById(int id) {
    if (mLayoutTitleFixed != null)
      return (TextView) mLayoutTitleFixed.findViewById(id);
    return null;
  }

  /**
   * @return header 头布局
   */
  public View getHeaderLayout() {
    return mLayoutHeader;
  }

  /**
   * Looks up a movable title by column index; null before initView.
   */
  public TextView getMoveTextViewById(int id) {
    if (mLayoutTitleMovable != null)
      return (TextView) mLayoutTitleMovable.findViewById(id);
    return null;
  }

  /**
   * Builds the layout from the arrays set earlier, with height wrapping its content, then exposes
   * the footer views of the new MyListView.
   */
  public void initView() {
    RelativeLayout.LayoutParams l3 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
            LayoutParams.WRAP_CONTENT);
    addView(buidScrollListView(), l3);
    loadMoreTextView = listViewMovable.loadMoreTextView;
    loadpProgressBar = listViewMovable.loadProgressBar;
  }


  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Intercepts only after a move that is farther horizontally than vertically; e.g. a move from
    // (50,50) to (90,60) gives xx=40, yy=10 and horizontal mode, while a tie or a steeper move
    // leaves the list in charge until the next press.
    boolean result = false;
    switch (ev.getAction()) {
    case MotionEvent.ACTION_DOWN:
      scrollMode = SCROLL_MODE_DOWN;
      // Press point from which both handlers measure every offset.
      mStartX = ev.getX();
      mStartY = ev.getY();
      break;
    case MotionEvent.ACTION_MOVE:
      mOffsetX = (int) (mStartX - ev.getX());
      // 手指在屏幕上移动了
      int xx = (int) Math.abs(ev.getX() - mStartX);
      int yy = (int) Math.abs(ev.getY() - mStartY);
      if (scrollMode == SCROLL_MODE_DOWN) {
        // 根据滑动方向决定是否拦截事件
        if (xx == 0 && yy == 0) {
          // 未滑动
        } else if (xx > yy) {
          scrollMode = SCROLL_MODE_HORIZONTAL;
          result = true;
        } else if (xx < yy) {
          scrollMode = SCROLL_MODE_VERTICAL;
        } else if (xx == yy) {
          scrollMode = SCROLL_MODE_VERTICAL;
        }
      } else if (scrollMode == SCROLL_MODE_HORIZONTAL) {
        result = true;
      } else if (scrollMode == SCROLL_MODE_VERTICAL) {
      }
      break;
    }
    return result;
  }

  /**
   * 触摸事件处理
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // MOVE reports the event as handled; release runs actionUP and returns false.
    boolean result = false;
    switch (event.getAction()) {
    case MotionEvent.ACTION_UP:
    	Log.e("TEST", "中断抬起x= " + event.getX() + "ScrollListView.onTouchEvent");
      actionUP(event);
      break; 
    case MotionEvent.ACTION_MOVE:
    	Log.e("TEST", "中断移动x= " + event.getX());
      // positionX is the committed offset plus the drag, e.g. relativeX 80 and a finger 30 pixels
      // left of the press give 110; it is floored at 0 but not capped until release.
      int yy = (int) Math.abs(event.getY() - mStartY);
      mOffsetX = (int) (mStartX - event.getX());
      positionX = relativeX + mOffsetX;// 滚动后的位置
      if (positionX < 0) {
        positionX = 0;
      }
      // Columns move only while vertical drift from the press stays under 20 pixels.
      if (yy < 20) {
        //设置列表滚动位置
        mLayoutTitleMovable.scrollTo(positionX, 0);
        
        for (int i = 0; i < mArrayList.size(); i++) {
          mArrayList.get(i).scrollTo(positionX, 0);
        }
      }
      result = true;
      break;
    }
    return result;
  }

  /**
   * 必须调用方法 设置固定列标题
   * 
   * @param Totalheight
   *          标题高度
   * @param Totalwidth
   *          标题宽度
   * @param TitleFixStr
   *          标题中固定列的数据
   */
  public void setFixHead(String[] TitleFixStr, int Totalheight, int Totalwidth) {
    // These sizes also shape the movable cells and the snap step, so this call belongs before
    // initView.
    mTitleHeight = Totalheight;
    mTitleWidth = Totalwidth;
    mTitleFixStr = TitleFixStr;
  }

  /**
   * 设置随标题一起横向滚动的视图
   * 
   * @param DeliveryView
   *          需要同步滚动的视图
   */
  public void setMovabaleView(ArrayList<View> DeliveryView) {
    // Kept by reference, so views added to the list later are also scrolled.
    mArrayList = DeliveryView;
  }

  /**
   * 必须调用函数 设置标题
   * 
   * @param titleText
   *          右侧活动区域标题数据信息
   */
  public void setMovableHead(String[] titleText) {

    // Needs to be non-null before initView for the header to get cells; actionUP reads its length.
    mTitleMovableStr = titleText;
  }

  public void setOnHeaderClickedListener(OnHeaderClickedListener onHeaderClickedListener) {
    // 预留，暂未使用
  }

  public void setOnItemClickedListener(AdapterView.OnItemClickListener listener) {
    // listViewMovable exists only after initView, so this and the other delegating setters need it
    // first.
    listViewMovable.setOnItemClickListener(listener);

  }

  public void setOnScrollListener(AbsListView.OnScrollListener onScroll) {
    listViewMovable.setOnScrollListener(onScroll);
  }

  public void setScrollListViewAdapter(BaseAdapter adapter) {
    listViewMovable.setAdapter(adapter);
  }

  public void setonRefreshListener(MyListView.OnRefreshListener listener) {
    listViewMovable.setonRefreshListener(listener);
  }

  public void onRefreshComplete() {
    listViewMovable.onRefreshComplete();
  }

}
