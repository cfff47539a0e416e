/*
 * Horizontal pager that forces every child to the container's width and lays the children side by
 * side, one page each. It moves between pages with a Scroller animation that computeScroll
 * advances frame by frame. On finger lift, a horizontal drag longer than a quarter of the width
 * snaps one page over. Whenever the page index changes, the registered OnViewChangeListener is
 * told the new index.
 */
package com.zenvito.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 引导页容器：子视图横向并排，每页一屏宽，左右滑动翻页，翻页时通知OnViewChangeListener
 */
public class ScrollLayout extends ViewGroup {
	/**
	 * Drives the snap animation; computeScroll reads its position on each frame.
	 */
	private Scroller mScroller;
	private int mCurScreen = 0;  //当前页码
	private float mDownX;
	private OnViewChangeListener mOnViewChangeListener;

	public ScrollLayout(Context context) {
		this(context, null);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Each child gets exactly the parent width, so page i starts at x = i * width.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
		// Re-aligns to the current page after any width change.
		scrollTo(mCurScreen * width, 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int childWidth = child.getMeasuredWidth();
			child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
			childLeft += childWidth;
		}
	}

	/**
	 * 滑动到第whichScreen页，页码变化时通知监听器
	 */
	public void snapToScreen(int whichScreen) {
		// Clamps to valid pages, e.g. with 3 children 5 becomes 2 and -1 becomes 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = whichScreen * getWidth() - getScrollX();
		if (delta != 0) {
			// The duration in ms equals the distance in px, e.g. 480 px takes 480 ms.
			mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
			invalidate();
		}
		if (whichScreen != mCurScreen) {
			mCurScreen = whichScreen;
			if (mOnViewChangeListener != null) {
				mOnViewChangeListener.OnViewChange(mCurScreen);
			}
		}
	}

	@Override
	public void computeScroll() {
		// Called while drawing; postInvalidate keeps frames coming until the Scroller finishes.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			// 横向滑动超过四分之一屏宽才翻页
			float deltaX = event.getX() - mDownX;
			// With a width of 480 the threshold is 120 (integer division); a 150 px drag to the
			// left goes to the next page. The view does not follow the finger, so shorter drags
			// need no snap back.
			if (deltaX < -getWidth() / 4) {
				snapToScreen(mCurScreen + 1);
			} else if (deltaX > getWidth() / 4) {
				snapToScreen(mCurScreen - 1);
			}
			break;
		}
		// Claiming every event makes sure ACTION_UP is delivered after ACTION_DOWN.
		return true;
	}

	public void SetOnViewChangeListener(OnViewChangeListener listener) {
		mOnViewChangeListener = listener;
	}
}
