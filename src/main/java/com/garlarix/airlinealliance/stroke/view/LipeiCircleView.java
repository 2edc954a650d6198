/*
 * Custom view that draws a half-circle gauge. A background image is rotated by an angle derived
 * from a minute count and clipped to its top half, and a time-scale overlay chosen by the view's
 * id is drawn unrotated over it. The id picks both the overlay from TimeBitmapRid and the
 * minutes-to-degrees scale, so it must be set before initView loads the images. The view's size
 * follows the overlay bitmap.
 */
package com.garlarix.airlinealliance.stroke.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garlarix.airlinealliance.R;

/**
 * 航班赔偿圆圈，使用的时候优先调用setmMinutes()修改选中的时间
 *
 */
public class LipeiCircleView extends View {

	public static final int MINUTE = 0;
	public static final int HALF_HOUR = 1;
	public static final int HOURS = 2;

	/**
	 * Indexed by mId, so only ids 0 to 2 work; any other id throws ArrayIndexOutOfBoundsException
	 * in initView.
	 */
	public static int TimeBitmapRid[] = { R.drawable.minute_lipei, R.drawable.half_hour_lipei, R.drawable.hours_lipei };
	
	private int mId = 0;
	private int mMinutes;
	
	/**
	 * Angle in degrees. MINUTE and HALF_HOUR map 240 minutes to 180 degrees and HOURS maps 300, so
	 * 60 minutes with MINUTE gives 60/240*180 = 45.
	 */
	public float mRotate = 0;
	private Bitmap mBgBitmap;
	private Bitmap mTimeBitmap;
	Matrix matrix ;
	
	
	
	public int getmId() {
		return mId;
	}

	/**
	 * Changes only the id; it neither reloads the overlay bitmap nor recomputes mRotate.
	 */
	public void setmId(int mId) {
		this.mId = mId;
	}
	
	public int getmMinutes() {
		return mMinutes;
	}

	/**
	 * Recomputes the angle from the current id, for example HOURS with 150 minutes gives
	 * 150/300*180 = 90; an id outside 0 to 2 leaves the old angle. It does not call invalidate, so
	 * the new angle appears on the next redraw.
	 */
	public void setmMinutes(int mMinutes) {
		this.mMinutes = mMinutes;
		
		if(mId==MINUTE){
			// Casting to float before dividing keeps small values; as ints, 30/240 would give 0.
			mRotate=(float)mMinutes/240*180;
		}
		else if(mId==HALF_HOUR){
			mRotate=(float)mMinutes/240*180;
		}
		else if(mId==HOURS){
			mRotate=(float)mMinutes/300*180;
		}
	}


	
	public LipeiCircleView(Context context,int id,int minutes) {
		super(context);
		this.mId = id;
		this.mMinutes=minutes;
		mRotate=0;
		if(mId==MINUTE){
			mRotate=(float)mMinutes/240*180;
		}
		else if(mId==HALF_HOUR){
			mRotate=(float)mMinutes/240*180;
		}
		else if(mId==HOURS){
			mRotate=(float)mMinutes/300*180;
		}
		initView();
	}

	/**
	 * The XML path leaves mId and mMinutes at 0, so it shows the minute overlay with no rotation.
	 */
	public LipeiCircleView(Context context,AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// 添加bitmap
		mBgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_lipei);
		mTimeBitmap = BitmapFactory.decodeResource(getResources(), TimeBitmapRid[mId]);
		matrix=new Matrix();
	
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 布局，在这里根据图片的大小让控件显示自适应大小
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		//布局参数
		LinearLayout.LayoutParams llp= new LinearLayout.LayoutParams(mTimeBitmap.getWidth(), mTimeBitmap.getHeight());
		setLayoutParams(llp);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 先保存当前的状态
		canvas.save();
		// 重置
		matrix.reset();
		// 设置旋转角度
		int xCenter=mTimeBitmap.getWidth()/2;
		int yCenter=mTimeBitmap.getHeight()/2;
		// Rotates about the overlay's centre, so the background turns around the gauge's pivot.
		matrix.setRotate(mRotate, xCenter, yCenter);
		// Only the top half of the rotated background stays visible; the save and restore limit
		// this clip to the background draw.
		canvas.clipRect(new Rect(0,0,mTimeBitmap.getWidth(),mTimeBitmap.getHeight()/2));
		canvas.drawBitmap(mBgBitmap, matrix, null);
		canvas.restore();
		// A zero angle makes the matrix identity, so the overlay is drawn unrotated while reusing
		// the same matrix object.
		matrix.setRotate(00, xCenter, yCenter);
		// 根据设置的属性重绘图片
		canvas.drawBitmap(mTimeBitmap, matrix, null);
		
	}
}
