/*
 * Draws a ring and shows progress as an arc (STROKE) or a pie slice (FILL), starting at twelve
 * o'clock and going clockwise. The stroke style also shows a centred percentage. The constructor
 * reads colours, sizes, max and style from attributes. setProgress clamps and stores the value and
 * asks for a redraw. onDraw reads the current state each time through one shared Paint, whose
 * style and colour are set again before each part is drawn.
 */
package com.garlarix.airlinealliance.dynamic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.garlarix.airlinealliance.R;

/**
 * 圆形进度条：底环加进度弧（STROKE）或扇形（FILL），中间显示百分比
 */
public class RoundProgressBar extends View {

	public static final int STROKE = 0;
	public static final int FILL = 1;

	private Paint paint;
	private int roundColor;// 圆环的颜色
	private int roundProgressColor;// 进度的颜色
	private int textColor;// 中间百分比文字的颜色
	private float textSize;// 中间百分比文字的大小
	private float roundWidth;// 圆环的宽度
	private int max;// 最大进度
	private int progress;// 当前进度
	private boolean textIsDisplayable;// 是否显示中间的百分比
	private int style;// 实心或空心

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.LTGRAY);
		roundProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
		textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
		textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 15);
		roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, STROKE);
		mTypedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Only the width is used, so the circle is sized and centred from it and the height is not
		// consulted.
		int centre = getWidth() / 2;
		// Half the stroke width is taken off the radius so the ring's outer edge touches the view
		// edge. For example, width 200 and roundWidth 10 give centre 100 and radius 95, so the
		// stroke covers 90 to 100.
		int radius = (int) (centre - roundWidth / 2);

		// 底环
		paint.setColor(roundColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setAntiAlias(true);
		canvas.drawCircle(centre, centre, radius, paint);

		// 百分比
		int percent = (int) (((float) progress / (float) max) * 100);
		if (textIsDisplayable && style == STROKE) {
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			float textWidth = paint.measureText(percent + "%");
			// The text is shifted left by half its width to centre it. Setting the baseline half
			// the text size below the centre roughly centres it vertically.
			canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint);
		}

		// 进度
		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundProgressColor);
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
		if (style == STROKE) {
			paint.setStyle(Paint.Style.STROKE);
			// The sweep uses integer maths; for example, progress 1 of max 3 sweeps 120 degrees
			// from -90, which is the top.
			canvas.drawArc(oval, -90, 360 * progress / max, false, paint);
		} else if (progress != 0) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			canvas.drawArc(oval, -90, 360 * progress / max, true, paint);
		}
	}

	/**
	 * 设置进度，超过最大值按最大值算；可在非UI线程调用
	 */
	public synchronized void setProgress(int progress) {
		// A negative value throws, and a value over max is stored as max; for example, 150 with
		// max 100 becomes 100.
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		this.progress = progress;
		// postInvalidate schedules the redraw on the UI thread, which is why the method can be
		// called from other threads.
		postInvalidate();
	}
}
