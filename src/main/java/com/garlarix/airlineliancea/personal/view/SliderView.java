package com.garlarix.airlineliancea.personal.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.garlarix.airlinealliance.R;

/**
 * 可向左滑出删除按钮的列表行。
 * 行的内容放在view_content里，右侧屏幕外是删除区（id为holder），
 * 由SilderListView把触摸事件交给它处理。
 */
public class SliderView extends LinearLayout {

	private LinearLayout mViewContent;
	private View mHolder;
	private Scroller mScroller;
	private int mTouchSlop;
	private int mDownX;
	private int mDownY;
	private int mLastX;
	private boolean mSliding = false;

	public SliderView(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		View.inflate(context, R.layout.slide_view_merge, this);
		mViewContent = (LinearLayout) findViewById(R.id.view_content);
		mHolder = findViewById(R.id.holder);
	}

	/**
	 * 设置行的内容
	 */
	public void setContentView(View view) {
		mViewContent.addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 收起删除区
	 */
	void shrink() {
		if (getScrollX() != 0) {
			smoothScrollTo(0);
		}
	}

	/**
	 * 处理列表交来的触摸事件，横向滑动时返回true（此时列表不滚动也不点击）
	 */
	boolean onRequireTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int holderWidth = mHolder.getWidth();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new press stops any running open or close animation, so the drag starts from the
			// current offset.
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mDownX = x;
			mDownY = y;
			mLastX = x;
			mSliding = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Sliding starts only past the touch slop and when horizontal travel is more than
			// twice the vertical. For example, dx 30 and dy 10 qualifies, but dx 30 and dy 20 does
			// not.
			if (!mSliding && Math.abs(x - mDownX) > mTouchSlop
					&& Math.abs(x - mDownX) > 2 * Math.abs(y - mDownY)) {
				mSliding = true;
			}
			if (mSliding) {
				// Moving the finger left raises scrollX. It is clamped to 0 through the holder
				// width, so only the delete area can be revealed.
				int newScrollX = getScrollX() - (x - mLastX);
				if (newScrollX < 0) {
					newScrollX = 0;
				} else if (newScrollX > holderWidth) {
					newScrollX = holderWidth;
				}
				scrollTo(newScrollX, 0);
			}
			mLastX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Returns whether this gesture slid. That lets the list also swallow the release, so
			// no click fires.
			boolean sliding = mSliding;
			mSliding = false;
			if (sliding) {
				// 滑过删除区一半就展开，否则收回
				smoothScrollTo(getScrollX() > holderWidth / 2 ? holderWidth : 0);
			}
			return sliding;
		default:
			break;
		}
		return mSliding;
	}

	private void smoothScrollTo(int destX) {
		int scrollX = getScrollX();
		// The duration is 3 ms per pixel of travel. For example, 120 px takes 360 ms, and a
		// distance of 0 gives a zero-length animation.
		mScroller.startScroll(scrollX, 0, destX - scrollX, 0, Math.abs(destX - scrollX) * 3);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}
}
