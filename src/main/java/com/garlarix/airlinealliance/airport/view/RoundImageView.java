/*
 * An ImageView that clips its drawing to a circle or a rounded rectangle. The constructor reads
 * the type attribute, which defaults to circle, and the corner radius, which defaults to 10dp.
 * onMeasure makes circle views square. onDraw rebuilds the clip path from the current size on each
 * draw and then lets ImageView paint inside it.
 */
package com.garlarix.airlinealliance.airport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.garlarix.airlinealliance.R;

/**
 * 圆形或圆角图片（属性type：circle/round，borderRadius：圆角半径）
 */
public class RoundImageView extends ImageView {

	/**
	 * These values match the ints of the type attribute; any value other than TYPE_ROUND is drawn
	 * as a circle in onDraw.
	 */
	private static final int TYPE_CIRCLE = 0;
	private static final int TYPE_ROUND = 1;

	private int mType;
	private float mBorderRadius;
	/**
	 * The path and rect are kept and reset on each draw instead of being allocated inside onDraw.
	 */
	private Path mPath = new Path();
	private RectF mRect = new RectF();

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
		mBorderRadius = a.getDimension(R.styleable.RoundImageView_borderRadius,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
						getResources().getDisplayMetrics()));
		mType = a.getInt(R.styleable.RoundImageView_type, TYPE_CIRCLE);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 圆形时宽高取小的一边
		if (mType == TYPE_CIRCLE) {
			int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
			// For example, a measured size of 200x120 becomes 120x120.
			setMeasuredDimension(size, size);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mPath.reset();
		if (mType == TYPE_ROUND) {
			mRect.set(0, 0, getWidth(), getHeight());
			mPath.addRoundRect(mRect, mBorderRadius, mBorderRadius, Path.Direction.CW);
		} else {
			// The circle is centred, and its radius is half the shorter side.
			mPath.addCircle(getWidth() / 2f, getHeight() / 2f,
					Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		}
		// save and restore limit the clip to ImageView's own drawing, so later drawing on the same
		// canvas is not clipped.
		canvas.save();
		canvas.clipPath(mPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
