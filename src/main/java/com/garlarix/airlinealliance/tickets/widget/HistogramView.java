/*
 * Draws one bar per value of an int array, with each bar's height scaled against the largest
 * value. The largest bar fills the height left under one line of label text, and each bar's value
 * is printed above it. setProgress swaps the array and asks for a redraw, and onDraw lays
 * everything out from the current size and padding.
 */
package com.garlarix.airlinealliance.tickets.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 柱状图：每个数值一根柱子，高度按最大值等比，柱顶写数值
 */
public class HistogramView extends View {

	private Paint barPaint;
	private Paint textPaint;
	private int[] progress;

	public HistogramView(Context context) {
		this(context, null);
	}

	public HistogramView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HistogramView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		barPaint = new Paint();
		barPaint.setAntiAlias(true);
		barPaint.setColor(Color.parseColor("#5ad2c8"));
		barPaint.setStyle(Paint.Style.FILL);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.parseColor("#666666"));
		textPaint.setTextSize(24);
	}

	/**
	 * 设置各柱子的数值并重画
	 */
	public void setProgress(int[] progress) {
		this.progress = progress;
		// postInvalidate may be called off the UI thread; the array is kept by reference, so later
		// changes to it show on the next draw.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (progress == null || progress.length == 0) {
			return;
		}
		// Because max starts at 0, an all-zero or all-negative array leaves it at 0, and every bar
		// is then drawn at zero height.
		int max = 0;
		for (int i = 0; i < progress.length; i++) {
			if (progress[i] > max) {
				max = progress[i];
			}
		}
		float textHeight = textPaint.getTextSize();
		float height = getHeight() - getPaddingTop() - getPaddingBottom() - textHeight;
		// Each value gets an equal slot and its bar is half the slot, centred: with 400 px inside
		// the padding and 4 values, slot is 100 and bar is 50, so bar i starts at paddingLeft +
		// 100*i + 25.
		float slot = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / progress.length;
		float barWidth = slot / 2;
		float bottom = getHeight() - getPaddingBottom();
		for (int i = 0; i < progress.length; i++) {
			// E.g. with max 20 and a drawing height of 200, value 10 gives a 100 px bar.
			float barHeight = max == 0 ? 0 : height * progress[i] / max;
			float left = getPaddingLeft() + slot * i + (slot - barWidth) / 2;
			canvas.drawRect(left, bottom - barHeight, left + barWidth, bottom, barPaint);
			String value = String.valueOf(progress[i]);
			float textWidth = textPaint.measureText(value);
			canvas.drawText(value, left + (barWidth - textWidth) / 2, bottom - barHeight - 4, textPaint);
		}
	}
}
