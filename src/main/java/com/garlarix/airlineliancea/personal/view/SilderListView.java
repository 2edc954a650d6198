package com.garlarix.airlineliancea.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 行为SliderView的列表：把横向滑动交给按下的那一行，滑出它的删除区。
 */
public class SilderListView extends ListView {

	private SliderView mFocusedItemView;
	private boolean mSliding = false;

	public SilderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mSliding = false;
			SliderView touched = null;
			// A touch outside any row leaves touched null, so only the previously opened row is
			// closed.
			int position = pointToPosition((int) event.getX(), (int) event.getY());
			if (position != INVALID_POSITION) {
				View child = getChildAt(position - getFirstVisiblePosition());
				if (child instanceof SliderView) {
					touched = (SliderView) child;
				}
			}
			// 按到别的行时收起已展开的行
			if (mFocusedItemView != null && mFocusedItemView != touched) {
				mFocusedItemView.shrink();
			}
			mFocusedItemView = touched;
		}
		// After the row starts sliding, every later event of the gesture, including the release,
		// goes to the row and not to the list.
		if (mFocusedItemView != null && mFocusedItemView.onRequireTouchEvent(event)) {
			if (!mSliding) {
				// 行开始横向滑动：取消列表自己的按下/点击
				mSliding = true;
				// The list gets one copy of the event marked ACTION_CANCEL. This clears its
				// pressed state and pending click before the row takes over.
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
