/*
 * Shows a quote table whose left title columns stay fixed while the right title columns and a
 * caller-supplied set of row views scroll sideways together, above a ListView of rows. The caller
 * sets the fixed titles and sizes, the movable titles and the row views, then calls initView to
 * build the header and list, and only then attaches adapters and click listeners. Horizontal drags
 * are detected in onInterceptTouchEvent, followed live in onTouchEvent, and snapped to whole
 * column widths in actionUP. The header and every registered view get the same scrollTo offset,
 * which keeps the columns lined up.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.utils.DPUtil;

import java.util.ArrayList;

public class ScrollListView extends RelativeLayout {

	/**
	 * Declared here but not used by setOnHeaderClickedListener, which takes a plain
	 * View.OnClickListener.
	 */
	public interface OnHeaderClickedListener {
		public void onClick(int firstShowIndex, int lastShowedIndex);
	}

	private PriceBoardActivity priceBoardActivity;
	private LinearLayout mLayoutTitleFixed;
	private LinearLayout mLayoutTitleMovable;
	public ListView listViewMovable;
	public TextView loadMoreTextView;
	public ProgressBar loadpProgressBar;

	private String[] mTitleMovableStr; // movable字符数组
	private String[] mTitleFixStr;// fixed 字符数组
	private Context mContext;
	private ArrayList<View> mArrayList;
	/**
	 * Used as dp: converted with Dp2Px before use.
	 */
	private int mTitleHeight = 30;// title高度
	/**
	 * Unlike the height, passed straight to layout params and snap arithmetic, so it acts as
	 * pixels.
	 */
	private int mTitleWidth = 60;// title宽度
	private RelativeLayout mLayoutHeader;// title最外部布局
	/**
	 * Committed horizontal scroll after the last snap; each drag is measured from it.
	 */
	private int relativeX = 0;// 以前滑动的距离
	private int offsetX = 0;// 偏移量
	/**
	 * Live scroll position while the finger is moving.
	 */
	private int positionX = 0;
	/**
	 * Snapped target applied on release.
	 */
	private int topositionX = 0;

	private float mStartX = 0;
	private float mStartY = 0;

	/**
	 * Start X minus current X, so it is positive when the finger moves left and the content
	 * scrolls right.
	 */
	private int mOffsetX = 0;// 移动偏移量
	private int fixX = 0;

	public ScrollListView(Context context) {
		super(context);
		mContext = context;
	}

	public ScrollListView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		mContext = context;
	}

	/**
	 * Snaps to whole columns on release. Example with 60-pixel columns and a 130-pixel left drag
	 * from relativeX 0: 130/60+1 = 3 columns, so the offset is 180. With 10 titles and a
	 * 400-pixel-wide movable header, the upper limit is 600-400 = 200, so 180 stays. Drags within
	 * 15 dp leave the position where it was before the drag.
	 */
	private void actionUP(MotionEvent event) {
		int offsetX2 = 0;
		int position = 0;
		int titleWidth = mTitleWidth;
		
		Log.e("relativeXup", relativeX+"");

		mOffsetX = (int) (mStartX - event.getX());
		positionX = relativeX + mOffsetX;
		// Any drag past the threshold moves at least one full column, even if it is shorter than a
		// column.
		if (Math.abs(mOffsetX) > DPUtil.Dp2Px(getContext(), 15)) {
			if (mOffsetX < 0) {
				position = Math.abs(mOffsetX) / titleWidth + 1;
				offsetX2 = position * -1 * titleWidth;
			} else {
				position = Math.abs(mOffsetX) / titleWidth + 1;
				offsetX2 = position * 1 * titleWidth;
			}
		} else {
			offsetX2 = 0;
		}
		topositionX = relativeX + offsetX2;
		relativeX = relativeX + offsetX2;
		// The lower bound is checked first and the upper bound second, so when both apply the
		// upper bound decides.
		if (topositionX < 0) {
			topositionX = 0;
			relativeX = 0;
		}
		// 宽度总长度 < 需要滑动的距离
		if (topositionX > mTitleMovableStr.length * titleWidth
				- mLayoutTitleMovable.getWidth()) {
			topositionX = mTitleMovableStr.length * titleWidth
					- mLayoutTitleMovable.getWidth();
			relativeX = mTitleMovableStr.length * titleWidth
					- mLayoutTitleMovable.getWidth();
		}

		mLayoutTitleMovable.scrollTo(topositionX, 0);
		for (int i = 0; i < mArrayList.size(); i++) {
			// 让所有的view 进行 scrollTo
			mArrayList.get(i).scrollTo(topositionX, 0);
		}

	}

	/**
	 * The header goes on top and the list goes under it, in a vertical stack.
	 */
	private View buidScrollListView() {
		LinearLayout linearLayout = new LinearLayout(mContext);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		if (buildHeadLayout() != null) {
			linearLayout.addView(buildHeadLayout());
			linearLayout.addView(buildMoveableListView());
		}
		return linearLayout;
	}

	ImageView leftImageView;
	ImageView rightImageView;

	/**
	 * Each fixed title's view id equals its index, and getFixTextViewById relies on that index.
	 */
	private View buildFixHead() {

		final LinearLayout layout = new LinearLayout(mContext);
		if (mTitleFixStr != null) {

			for (int i = 0; i < mTitleFixStr.length; i++) {
				TextView item = new TextView(mContext);
				item.setText(mTitleFixStr[i]);
				item.setId(i);
				item.setTextColor(Color.BLACK);
				item.setGravity(Gravity.CENTER);
				item.setTextSize(13);
				layout.addView(
						item,
						i,
						new RelativeLayout.LayoutParams(
								mTitleWidth,DPUtil.Dp2Px(
										mContext, mTitleHeight)));
			}
			mLayoutTitleFixed = layout;
			return layout;
		} else {
			return layout;
		}
	}

	/**
	 * Views are chained by ids 1 to 3 with RIGHT_OF: fixed titles, then a 5-by-1 spacer image,
	 * then the movable titles. The header is 40 dp tall.
	 */
	private View buildHeadLayout() {
		RelativeLayout layout = new RelativeLayout(mContext);
		leftImageView = new ImageView(mContext);
		rightImageView = new ImageView(mContext);
		if (buildFixHead() != null && buildMovableHead() != null) {
			LayoutParams layoutParamsFix = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParamsFix.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			View view = buildFixHead();
			view.setId(1);
			layout.addView(view, layoutParamsFix);

			LayoutParams layoutParamsLeft = new LayoutParams(5, 1);
			layoutParamsLeft.addRule(RelativeLayout.RIGHT_OF, 1);
			layoutParamsLeft.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			leftImageView.setId(2);
			layout.addView(leftImageView, layoutParamsLeft);

			LayoutParams layoutParamsMove = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParamsMove.addRule(RelativeLayout.RIGHT_OF, 2);
			layoutParamsMove.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			View view2 = buildMovableHead();
			view2.setId(3);
			layout.addView(view2, layoutParamsMove);

			LayoutParams layoutParamsRight = new LayoutParams(1, 1);
			layoutParamsRight
					.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParamsRight.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			rightImageView.setId(4);
			layout.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bjp_toprowbg));
			layout.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT , DPUtil.Dp2Px(
							mContext, 40)));
			mLayoutHeader = layout;
		}
		return layout;
	}

	/**
	 * Needs mTitleFixStr to be set, because view ids continue after the fixed titles' count.
	 */
	private View buildMovableHead() {

		LinearLayout layout = new LinearLayout(mContext);

		if (mTitleMovableStr != null) {
			for (int i = 0; i < mTitleMovableStr.length; i++) {
				TextView item = new TextView(mContext);
				item.setText(mTitleMovableStr[i]);
				item.setId(mTitleFixStr.length + i);
				item.setGravity(Gravity.CENTER);
				item.setTextColor(Color.BLACK);
				item.setTextSize(13);
				layout.addView(item, mTitleWidth, DPUtil.Dp2Px(
												mContext, mTitleHeight));
			}
			mLayoutTitleMovable = layout;
		}
		return layout;
	}

	private View buildMoveableListView() {
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		listViewMovable = new ListView(mContext);
		listViewMovable.setCacheColorHint(0);
		listViewMovable
				.setDivider(this.getResources().getDrawable(R.drawable.line3));
		listViewMovable.setDividerHeight(1);
		ImageView image = new ImageView(mContext);
		image.setImageDrawable(this.getResources().getDrawable(R.drawable.line3));
		layout.addView(listViewMovable);
		layout.addView(image);
		return layout;
	}

	/**
	 * The id is used as a child index, not as a view id.
	 */
	public TextView getFixTextViewById(int id) {
		if (mLayoutTitleFixed != null) {
			return ((TextView) mLayoutTitleFixed.getChildAt(id));
		} else {
			return null;
		}
	}

	public View getHeaderLayout() {
		return mLayoutHeader;
	}

	/**
	 * Takes a child index from 0. The view ids set in buildMovableHead are offset by the fixed
	 * column count.
	 */
	public TextView getMoveTextViewById(int id) {
		if (mLayoutTitleMovable != null) {
			return ((TextView) mLayoutTitleMovable.getChildAt(id));
		} else {
			return null;
		}
	}

	/**
	 * Requires setFixHead and setMovableHead to have run, since building reads both title arrays.
	 */
	public void initView() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		addView(buidScrollListView(), layoutParams);
		priceBoardActivity=new PriceBoardActivity();
	}

	protected final int SCROLL_MODE_INIT = 0;
	protected final int SCROLL_MODE_DOWN = 1;
	protected final int SCROLL_MODE_HORIZONTAL = 2;
	protected final int SCROLL_MODE_VERTICAL = 3;
	protected int scrollMode = SCROLL_MODE_INIT;

	/**
	 * The first movement after a down decides the mode. Wider than tall becomes horizontal and
	 * steals the gesture. Taller or equal becomes vertical, so the list keeps it. Once horizontal,
	 * later moves keep being intercepted.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean result = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			mOffsetX = (int) (mStartX - event.getX());
			int offsetX = (int) Math.abs(event.getX() - mStartX);
			int offsetY = (int) Math.abs(event.getY() - mStartY);
			if (scrollMode == SCROLL_MODE_DOWN) {
				if (offsetX == 0 && offsetY == 0) {
					break;
				}
				if (offsetX > offsetY) {
					scrollMode = SCROLL_MODE_HORIZONTAL;
					result = true;
				} else if (offsetX < offsetY) {
					scrollMode = SCROLL_MODE_VERTICAL;
				} else if (offsetX == offsetY) {
					scrollMode = SCROLL_MODE_VERTICAL;
				}
			} else if (scrollMode == SCROLL_MODE_VERTICAL) {
			} else if (scrollMode == SCROLL_MODE_HORIZONTAL) {
				result = true;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			// Returning false here lets the children still get the down event.
			scrollMode = SCROLL_MODE_DOWN;
			mStartX = event.getX();
			mStartY = event.getY();
			break;
		}
		return result;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * While moving, follows the finger from relativeX, clamped at 0 only; the upper clamp waits
	 * for actionUP. The header and rows do not move while vertical drift is 20 pixels or more.
	 * Release calls actionUP to snap.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		int titleWidth = mTitleWidth;
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				Log.e("TEST", "中断移动x= " + event.getX());
				Log.e("TEST", "中断移动xxxxxx= " + mStartX);
				int mOffsetY = (int) Math.abs(event.getY() - mStartY);
				mOffsetX = (int) (mStartX - event.getX());
				positionX = relativeX + mOffsetX;
				if (positionX < 0) {
					positionX = 0;
				}
				int len = mTitleMovableStr.length;
				int width = mLayoutTitleMovable.getWidth();
				if(mOffsetY<20){
					mLayoutTitleMovable.scrollTo(positionX, 0);
					// Needs setMovabaleView to have supplied the row views before any drag.
					for (int i = 0; i < mArrayList.size(); i++) {
						mArrayList.get(i).scrollTo(positionX, 0);
					}
				}
				result=true;
				break;
			case MotionEvent.ACTION_UP:
				Log.e("TEST", "中断抬起x= " + event.getX()+"ScrollListView.onTouchEvent");
				actionUP(event);
				break;
		}
		return result;

	}

	public void setFixHead(String[] values, int titleHeight, int titleWidth) {
		mTitleHeight = titleHeight;
		mTitleWidth = titleWidth;
		mTitleFixStr = values;
	}

	public void setMovabaleView(ArrayList<View> arrayList) {
		mArrayList = arrayList;
	}

	public void setMovableHead(String[] values) {
		mTitleMovableStr = values;
	}

	/**
	 * Must run after initView, because it walks the built header layouts child by child.
	 */
	public void setOnHeaderClickedListener(OnClickListener onClickListener) {
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			mLayoutTitleMovable.getChildAt(i).setOnClickListener(onClickListener);
		}
		for (int i = 0; i < mTitleFixStr.length; i++) {
			mLayoutTitleFixed.getChildAt(i).setOnClickListener(onClickListener);
		}
	}

	public void setOnItemClickedListener(AdapterView.OnItemClickListener onItemClickListener) {
		listViewMovable.setOnItemClickListener(onItemClickListener);
	}

	public void setScrollListViewAdapter(BaseAdapter baseAdapter) {
		listViewMovable.setAdapter(baseAdapter);
	}
}
