/*
 * Draws up to seven rows of adapter text around a fixed centre row. Drags and flings become a
 * change of current item plus a pixel offset. A drag reaches doScroll directly from the gesture
 * detector, while a fling runs a Scroller whose steps computeScroll passes to doScroll. justify
 * then snaps to the nearest row. The current item changes only through setCurrentItem, which
 * clamps the index and tells the listeners.
 */
package com.garlarix.airlinealliance.view.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.garlarix.airlinealliance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮视图：上下拖动或甩动选择一项，中间一行是当前项。
 */
public class WheelView extends View {

	// 可见行数
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem = 0;
	// 拖动中内容相对当前项的偏移（px），向下为正
	private int scrollingOffset = 0;
	private int itemHeight;
	private Paint itemPaint;
	private Drawable bgDrawable;
	private Drawable centerDrawable;
	private GestureDetector gestureDetector;
	private Scroller scroller;
	private int lastScrollY;
	private boolean isScrolling;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
				getResources().getDisplayMetrics());
		itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		itemPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				getResources().getDisplayMetrics()));
		bgDrawable = getResources().getDrawable(R.drawable.wheel_bg);
		centerDrawable = getResources().getDrawable(R.drawable.wheel_val);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				if (isScrolling) {
					scroller.forceFinished(true);
					isScrolling = false;
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				isScrolling = true;
				// GestureDetector gives distanceY as the old position minus the new one, so
				// negating it makes a downward drag a positive delta.
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				isScrolling = true;
				// The fling starts at 0 with nearly unlimited bounds; lastScrollY is reset to
				// match, so computeScroll passes on only each step's change.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
				invalidate();
				return true;
			}
		});
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		scrollingOffset = 0;
		// An index past the new adapter's end drops to its last index.
		if (currentItem >= adapter.getItemsCount()) {
			currentItem = adapter.getItemsCount() - 1;
		}
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		if (index < 0) {
			index = 0;
		} else if (index >= adapter.getItemsCount()) {
			index = adapter.getItemsCount() - 1;
		}
		scrollingOffset = 0;
		// Listeners hear only real changes, with the old and new index.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private void doScroll(int delta) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int offset = scrollingOffset + delta;
		// Whole rows crossed by the offset become item moves. With row height 80, currentItem 5,
		// offset 30 and delta 100, the offset is 130, count is 1, the item becomes 4 and 50 px of
		// offset is left. Dragging the content down brings earlier items to the centre.
		int count = offset / itemHeight;
		int pos = currentItem - count;
		if (pos < 0) {
			pos = 0;
			// Clamping at the first item limits count to the rows actually moved, so the leftover
			// offset matches the item reached.
			count = currentItem;
		} else if (pos >= adapter.getItemsCount()) {
			pos = adapter.getItemsCount() - 1;
			count = currentItem - pos;
		}
		setCurrentItem(pos);
		// This is set after setCurrentItem, which zeroes the offset.
		scrollingOffset = offset - count * itemHeight;
		// 到头后不再越过第一项或最后一项
		if ((currentItem == 0 && scrollingOffset > 0)
				|| (currentItem == adapter.getItemsCount() - 1 && scrollingOffset < 0)) {
			scrollingOffset = 0;
		}
		invalidate();
	}

	/**
	 * 停下后对齐到最近的一项
	 */
	private void justify() {
		// Past half a row the wheel finishes the move. With row height 80, an offset of 50 scrolls
		// 30 more, which crosses into the previous item. Otherwise the offset is simply dropped.
		if (Math.abs(scrollingOffset) > itemHeight / 2) {
			int target = scrollingOffset > 0 ? itemHeight : -itemHeight;
			doScroll(target - scrollingOffset);
		}
		scrollingOffset = 0;
		isScrolling = false;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) {
			return true;
		}
		getParent().requestDisallowInterceptTouchEvent(true);
		// A release the detector does not consume, such as a slow drag, snaps here. A fling snaps
		// later from computeScroll once its scroller finishes.
		if (!gestureDetector.onTouchEvent(event)
				&& event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
			justify();
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			int currY = scroller.getCurrY();
			doScroll(currY - lastScrollY);
			lastScrollY = currY;
			// 到了第一项或最后一项就停下
			if (scrollingOffset == 0 && (currentItem == 0
					|| currentItem == adapter.getItemsCount() - 1)) {
				scroller.forceFinished(true);
			}
			// Snap once the fling has ended; otherwise ask for the next frame.
			if (scroller.isFinished()) {
				justify();
			} else {
				postInvalidate();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is five rows plus padding and the width asked for is 60 dp; resolveSize
		// settles both against the parent's spec.
		int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
				getResources().getDisplayMetrics());
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		int center = height / 2;
		bgDrawable.setBounds(0, 0, width, height);
		bgDrawable.draw(canvas);
		centerDrawable.setBounds(0, center - itemHeight / 2, width, center + itemHeight / 2);
		centerDrawable.draw(canvas);
		if (adapter == null) {
			return;
		}
		// One row beyond the five visible ones is drawn on each side, so rows sliding in during a
		// drag appear; i runs from -3 to 3.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= adapter.getItemsCount()) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			// Only the centre row at rest gets the highlight colour.
			itemPaint.setColor(i == 0 && scrollingOffset == 0 ? 0xFF1E4F9C : 0xFF666666);
			float lineCenter = center + i * itemHeight + scrollingOffset;
			// Shifting by half of descent plus ascent centres the glyphs on the row's middle.
			float baseline = lineCenter - (itemPaint.descent() + itemPaint.ascent()) / 2;
			canvas.drawText(text, width / 2f, baseline, itemPaint);
		}
	}
}
