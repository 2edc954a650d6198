/*
 * Draws a column of index labels spread evenly down the view and reports the label under the
 * finger. dispatchTouchEvent maps the touch y to an index. It darkens the background while pressed
 * and calls the listener only when the index changes to a valid one. It stores that index in
 * choose, which onDraw highlights. Release or cancel clears both.
 */
package com.garlarix.airlinealliance.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条，按住或滑过某个字母时回调该字母
 */
public class SideBar extends View {

	// 与城市列表各分组的标记一致："GPS"附近机场、"历史"历史记录、"热门"热门城市，然后A-Z
	private static final String[] b = { "GPS", "历史", "热门", "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z" };

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/**
	 * The value -1 means no label is highlighted.
	 */
	private int choose = -1;
	private Paint paint = new Paint();

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Each label gets an equal share of the height; for example, 580px over 29 labels is 20px
		// each.
		float singleHeight = (float) height / b.length;
		float maxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics());
		// The text is at most 12sp, and it shrinks to 80% of a slot when slots are small.
		paint.setTextSize(Math.min(maxSize, singleHeight * 0.8f));
		for (int i = 0; i < b.length; i++) {
			paint.setColor(i == choose ? Color.WHITE : Color.rgb(0x1E, 0x4F, 0x9C));
			paint.setFakeBoldText(i == choose);
			// ascent is negative, so subtracting descent and ascent centres the text vertically in
			// slot i.
			float yPos = singleHeight * i + (singleHeight - paint.descent() - paint.ascent()) / 2;
			canvas.drawText(b[i], width / 2f, yPos, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		// For example, y 100 in a view 580 tall gives index 5, which is "C". Touches above or
		// below the view give indexes that the range check below rejects.
		final int c = (int) (y / getHeight() * b.length);

		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			invalidate();
			break;
		default:
			// 按住时加深背景
			setBackgroundColor(0x40000000);
			// Staying on the same label does not call the listener again.
			if (oldChoose != c && c >= 0 && c < b.length) {
				if (onTouchingLetterChangedListener != null) {
					onTouchingLetterChangedListener.onTouchingLetterChanged(b[c]);
				}
				choose = c;
				invalidate();
			}
			break;
		}
		// The method always returns true, so the view keeps receiving the whole gesture, including
		// moves outside it.
		return true;
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}
}
