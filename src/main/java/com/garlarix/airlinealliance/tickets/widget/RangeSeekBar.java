/*
 * Draws a track with two thumbs and moves whichever thumb a drag starts on. The selection is kept
 * as two fractions in 0..1, and min never goes above max. Touch x goes in through
 * screenToNormalized and drawing comes back out through normalizedToScreen. Values enter and leave
 * through valueToNormalized and normalizedToValue, which work on the bounds as doubles. The
 * listener is called only when a drag is released, not while dragging and not from the setters.
 */
package com.garlarix.airlinealliance.tickets.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.garlarix.airlinealliance.R;

/**
 * A bar with two thumbs that pick a range between an absolute minimum and maximum (for the ticket
 * screens 0..48 half hours, or 0..100 per cent). The selection is kept normalised to 0..1 and given
 * out in the number type of the bounds; the listener hears of a range the user has dragged to.
 */
public class RangeSeekBar<T extends Number> extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Bitmap thumbImage;
	/**
	 * Without a thumb bitmap the half-size is 12 dp, and drawThumb draws a circle of that radius
	 * instead.
	 */
	private final float thumbHalfWidth;
	private final float thumbHalfHeight;
	private final float lineHeight;
	private final float padding;
	private final T absoluteMinValue, absoluteMaxValue;
	private final double absoluteMinValuePrim, absoluteMaxValuePrim;
	private double normalizedMinValue = 0d;
	private double normalizedMaxValue = 1d;
	/** 0 none, 1 the minimum thumb, 2 the maximum thumb is being dragged. */
	private int pressedThumb = 0;
	private OnRangeSeekBarChangeListener<T> listener;

	public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
		super(context);
		this.absoluteMinValue = absoluteMinValue;
		this.absoluteMaxValue = absoluteMaxValue;
		absoluteMinValuePrim = absoluteMinValue.doubleValue();
		absoluteMaxValuePrim = absoluteMaxValue.doubleValue();
		thumbImage = BitmapFactory.decodeResource(getResources(), R.drawable.seekbar_huaniu_ticket);
		float density = getResources().getDisplayMetrics().density;
		thumbHalfWidth = thumbImage != null ? 0.5f * thumbImage.getWidth() : 12 * density;
		thumbHalfHeight = thumbImage != null ? 0.5f * thumbImage.getHeight() : 12 * density;
		lineHeight = 3 * density;
		// Insetting the track by half a thumb lets a thumb at 0 or at 1 be drawn whole inside the
		// view.
		padding = thumbHalfWidth;
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	private T getSelectedMinValue() {
		return normalizedToValue(normalizedMinValue);
	}

	public void setSelectedMinValue(T value) {
		// The result is clamped to 0..1 and never passes the max thumb. With bounds 0..48, value
		// 12 gives 0.25, but if the max sits at 0.2 the min becomes 0.2. No listener call follows.
		normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(valueToNormalized(value), normalizedMaxValue)));
		invalidate();
	}

	private T getSelectedMaxValue() {
		return normalizedToValue(normalizedMaxValue);
	}

	public void setSelectedMaxValue(T value) {
		// Mirror of the min setter: never below the min thumb and clamped to 0..1.
		normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(valueToNormalized(value), normalizedMinValue)));
		invalidate();
	}

	public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press away from both thumbs is left to the ImageView's own handling, and nothing
			// is tracked.
			pressedThumb = nearestThumb(event.getX());
			if (pressedThumb == 0) {
				return super.onTouchEvent(event);
			}
			setPressed(true);
			trackTouchEvent(event);
			if (getParent() != null) {
				// Keeps a scrolling parent from taking the gesture over while a thumb moves.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (pressedThumb != 0) {
				trackTouchEvent(event);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (pressedThumb != 0) {
				trackTouchEvent(event);
				setPressed(false);
				pressedThumb = 0;
				if (listener != null) {
					// The release position is applied first, so the listener gets the final range.
					listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture leaves the thumbs where they were and does not tell the
			// listener.
			setPressed(false);
			pressedThumb = 0;
			break;
		}
		invalidate();
		return true;
	}

	private int nearestThumb(float x) {
		float minX = normalizedToScreen(normalizedMinValue);
		float maxX = normalizedToScreen(normalizedMaxValue);
		// A touch counts as on a thumb when it is within one full thumb width of that thumb's
		// centre.
		boolean onMin = Math.abs(x - minX) <= thumbHalfWidth * 2;
		boolean onMax = Math.abs(x - maxX) <= thumbHalfWidth * 2;
		if (onMin && onMax) {
			// Both thumbs at one spot: take the one that can still move that way.
			return x / getWidth() > 0.5f ? 1 : 2;
		}
		return onMin ? 1 : onMax ? 2 : 0;
	}

	private void trackTouchEvent(MotionEvent event) {
		double value = screenToNormalized(event.getX());
		if (pressedThumb == 1) {
			// Each thumb stops at the other one.
			normalizedMinValue = Math.min(value, normalizedMaxValue);
		} else if (pressedThumb == 2) {
			normalizedMaxValue = Math.max(value, normalizedMinValue);
		}
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 200;
		if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(widthMeasureSpec)) {
			width = MeasureSpec.getSize(widthMeasureSpec);
		}
		// Thumb height plus the padding above and below; a bounded spec can only shrink it. An
		// unspecified width falls back to 200 px.
		int height = (int) (thumbHalfHeight * 2 + 2 * padding);
		if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(heightMeasureSpec)) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		float centerY = 0.5f * getHeight();
		RectF line = new RectF(padding, centerY - lineHeight / 2, getWidth() - padding, centerY + lineHeight / 2);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(getResources().getColor(R.color.textcolor_light_ticket));
		canvas.drawRect(line, paint);
		// The same rect is reused for the span between the thumbs, drawn over the full track in
		// the second colour.
		line.left = normalizedToScreen(normalizedMinValue);
		line.right = normalizedToScreen(normalizedMaxValue);
		paint.setColor(getResources().getColor(R.color.title_bg_ticket));
		canvas.drawRect(line, paint);
		drawThumb(canvas, normalizedToScreen(normalizedMinValue), centerY);
		drawThumb(canvas, normalizedToScreen(normalizedMaxValue), centerY);
	}

	private void drawThumb(Canvas canvas, float screenX, float centerY) {
		if (thumbImage != null) {
			canvas.drawBitmap(thumbImage, screenX - thumbHalfWidth, centerY - thumbHalfHeight, paint);
		} else {
			// The circle uses the paint as onDraw left it, so it takes the selected span's colour.
			canvas.drawCircle(screenX, centerY, thumbHalfWidth, paint);
		}
	}

	@SuppressWarnings("unchecked")
	private T normalizedToValue(double normalized) {
		// Integer and Long results are rounded: bounds 0..48 at 0.26 give 12.48, which is returned
		// as 12. Any Number type other than Integer, Long and Float comes back as a Double.
		double v = absoluteMinValuePrim + normalized * (absoluteMaxValuePrim - absoluteMinValuePrim);
		if (absoluteMinValue instanceof Integer) {
			return (T) Integer.valueOf((int) Math.round(v));
		} else if (absoluteMinValue instanceof Long) {
			return (T) Long.valueOf(Math.round(v));
		} else if (absoluteMinValue instanceof Float) {
			return (T) Float.valueOf((float) v);
		}
		return (T) Double.valueOf(v);
	}

	private double valueToNormalized(T value) {
		// Equal bounds would divide by zero, so every value maps to 0 instead. Results outside
		// 0..1 are not clamped here; the setters do that.
		if (absoluteMaxValuePrim == absoluteMinValuePrim) {
			return 0d;
		}
		return (value.doubleValue() - absoluteMinValuePrim) / (absoluteMaxValuePrim - absoluteMinValuePrim);
	}

	private float normalizedToScreen(double normalized) {
		// E.g. width 300 and padding 15 put 0.5 at 15 + 0.5*270 = 150.
		return (float) (padding + normalized * (getWidth() - 2 * padding));
	}

	private double screenToNormalized(float screenX) {
		int width = getWidth();
		// A view no wider than its two paddings has no track length, so every touch maps to 0.
		if (width <= 2 * padding) {
			return 0d;
		}
		double result = (screenX - padding) / (width - 2 * padding);
		return Math.min(1d, Math.max(0d, result));
	}

	/**
	 * Told when the user has dragged a thumb to a new range.
	 */
	public interface OnRangeSeekBarChangeListener<T> {
		void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
	}
}
