/*
 * A rotating dial view that draws a circular bitmap turned by mRotate. When the static
 * ViewDiameter equals MaxViewDiameter, it also draws a background and one of three label bitmaps
 * chosen by the current 40° step. ACTION_DOWN sorts each touch into auto-open, auto-close or
 * click, ACTION_MOVE may turn that into a roll or a drag, and ACTION_UP turns the dial by one
 * item, snaps it to a 40° multiple, or asks the OnFlingListener to open or close. Rotation
 * animations run on new threads that change mRotate in fixed steps and post redraws. The size
 * fields are static, filled from dimension resources by each constructor, and ViewDiameter fixes
 * the measured size.
 */
package com.garlarix.airlinealliance.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.OnFlingListener;
import com.garlarix.airlinealliance.main.util.MainMacro;

public class CircleView extends View {

	/**
	 * mFlingStatu holds one of these values; it is always compared with equalsIgnoreCase against
	 * the constants, so only which constant was assigned matters.
	 */
	public static final String UNCERTAINTY = "uncertainty";
	
	public static final String FLINGTOCLICK = "FLIINTOCLICK";
	
	public static final String FLINGTOROLL = "FLIINTOROLL";
	
	public static final String AUTOFLINGTOOPEN = "AUTOFLINGTOOPEN";
	
	public static final String AUTOFLINGTOCLOSE = "AUTOFLINGTOCLOSE";
	 
	public static final String DRAGTOUP = "DRAGTOUP";
	
	public static final String DRAGTODOWN = "DRAGTODOWN";
	
	/**
	 * FLINGTIME1 over FLINGCOUNT1 steps gives 120/10 = 12 ms per snap step, and FLINGTIME2 over
	 * FLINGCOUNT2 gives 240/20 = 12 ms too. FLINGCOUNT1 is also the 10-pixel drag threshold in
	 * ACTION_MOVE.
	 */
	public static final long FLINGTIME1 = 120;
	
	public static final long FLINGTIME2 = 240;
	
	public static final int FLINGCOUNT1 = 10;
	
	public static final int FLINGCOUNT2 = 20;
	
	/**
	 * Shared by every instance, cleared on each ACTION_DOWN and on an unclassified ACTION_UP;
	 * while true, onDraw recomputes mScale.
	 */
	public static boolean isChongHui = false;
	
	/**
	 * 旋转角度
	 */
	public float mRotate = 0;
	/**
	 * 拖拽轮盘时产生的状况是属于点击还是属于滚动
	 */
	private String mFlingStatu = UNCERTAINTY;
	/**
	 * 将比例
	 */
	public float mScale;
	/**
	 * 将比例
	 */
	public float mMaxScale;
	/**
	 * 360°
	 */
	public static final float circleRotate = 360;
	/**
	 * 每个item占了40°
	 */
	public static final double itemViewRotate = 40;
	/**
	 * 圆盘边界上有9个item的位置
	 */
	public static final float itemViewCount = 9;
	/**
	 * 位图源
	 */
	private Bitmap mBitmap;
	/**
	 * The background and the three label bitmaps are drawn only when the dial is at its maximum
	 * diameter.
	 */
	private Bitmap mBitmapBG;
	private Bitmap mBitmapCS;
	private Bitmap mBitmapBT;
	private Bitmap mBitmapMS;
	/**
	 * 半径
	 */
	private double mBitmapRadius;
	/**
	 * 点击时的X轴坐标点位于屏幕上点位于哪边的值
	 */
	private double left;
	/**
	 * left and right bound a central horizontal band whose width, midLength, is the chord spanning
	 * one 40° item; x between them counts as the middle item.
	 */
	private double right;
	private double midLength;
	/**
	 * 拖拽的起始点
	 */
	private PointF mStartF = new PointF();
	/**
	 * 拖拽的结束点
	 */
	private PointF mStopF = new PointF();
	
	/**
	 * Keeps the ACTION_DOWN point for the whole gesture, while mStartF is moved to the latest
	 * point after each rolled step, so rotation is added in small increments.
	 */
	private PointF mStartPointF = new PointF();

	/**
	 * 最大时PATH路径
	 */
	private Matrix mMaxMatrix = new Matrix();
	/**
	 * 控制移动路径
	 */
	private Matrix mMatrix = new Matrix();
	
	/**
	 * Called without null checks, so it must be non-null before any touch or animation.
	 */
	private OnFlingListener mListener;
	
	/**
	 * 轮盘最大直径
	 */
	public static float MaxViewDiameter;
	/**
	 * 轮盘弱直径
	 */
	public static float MixViewDiameter;
	/**
	 * 轮盘弱可拖拽的终极点
	 */
	public static float MixCanDragY;
	/**
	 * 轮盘最大可拖拽终极点
	 */
	public static float MaxCanDragY;
	/**
	 * 轮盘实时直径
	 */
	public static float ViewDiameter;
	/**
	 * 判定为滚动的最小旋转角
	 */
	private static final float mixTotalAddRotate = 1f;
	
	/**
	 * initData must run before initView because mMaxScale is derived from MaxViewDiameter.
	 */
	public CircleView(Context context, OnFlingListener listener) {
		super(context);
		this.mListener = listener;
		initData();
		initView();
	}

	/**
	 * These are static, so each new instance overwrites the values seen by every other instance
	 * and by outside code.
	 */
	private void initData() {
		MaxViewDiameter = getResources().getDimension(R.dimen.circle_view_max_diameter_main);
		MixViewDiameter = getResources().getDimension(R.dimen.circle_view_mix_diameter_main);
		MaxCanDragY = getResources().getDimension(R.dimen.circle_view_max_drag_y_main);
		MixCanDragY = getResources().getDimension(R.dimen.circle_view_mix_drag_y_main);
	}

	/**
	 * resetCircleView runs first to recycle any old bitmaps and reset rotation and status before
	 * new bitmaps are decoded.
	 */
	private void initView() {
		resetCircleView();

		mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_main);
		mBitmapBG = BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_bg_main);
		mBitmapCS = BitmapFactory.decodeResource(this.getResources(), R.drawable.chuxing_service_main);
		mBitmapBT = BitmapFactory.decodeResource(this.getResources(), R.drawable.book_ticket_main);
		mBitmapMS = BitmapFactory.decodeResource(this.getResources(), R.drawable.my_stroke_main);
		
		// Maps bitmap height to the maximum diameter; for example, a 300 px bitmap and a 600 px
		// maximum give 2.
		mMaxScale = MaxViewDiameter/mBitmap.getHeight();
		
		// getHeight()/2 is integer division before scaling, so a 301 px bitmap with scale 2 gives
		// 150*2 = 300.
		mBitmapRadius = mBitmap.getHeight()/2*mMaxScale;
		
		// Chord of a 40° arc, 2r·sin 20°; with r = 300 this gives about 205.2, so left ≈ 197.4 and
		// right ≈ 402.6.
		midLength = 2*mBitmapRadius*Math.sin(itemViewRotate/2*Math.PI/180);
		left = mBitmapRadius - midLength/2;
		right = mBitmapRadius + midLength/2;
	}

	/**
	 * Discards what the superclass measured and uses a square of ViewDiameter, truncated to int.
	 */
	@Override
	protected void onMeasure(int w, int h) {
		super.onMeasure(w, h);
		setMeasuredDimension((int)ViewDiameter, (int)ViewDiameter);
	}
	
	/**
	 * Replaces the layout params on each layout pass with a ViewDiameter square, placed at the top
	 * centre of a LinearLayout parent.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Log.d("SSSS", "CircleView--onLayout ViewDiameter=" + ViewDiameter);
		LinearLayout.LayoutParams mCircleParams = new LinearLayout.LayoutParams((int)ViewDiameter, (int)ViewDiameter);
		mCircleParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		this.setLayoutParams(mCircleParams);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Both matrices are reset every frame because postScale and postTranslate accumulate on
		// top of earlier calls.
		mMaxMatrix.reset();
		mMatrix.reset();
		mMaxMatrix.postScale(mMaxScale ,mMaxScale);//先把图片放大
		// mScale is recomputed only on this condition; otherwise the value from the previous draw
		// is kept.
		if(isChongHui||ViewDiameter!=mBitmap.getHeight())//如果本次绘画后应该是最大了，才需要放大view
		{
			mScale = ViewDiameter/mBitmap.getHeight();
		}
		canvas.save();
		
		int xCenter1 = mBitmap.getWidth()/2;
		int yCenter1 = mBitmap.getHeight()/2 ;
		
		// Only one correction is applied per draw, so 400 becomes 40 and -30 becomes 330. Exactly
		// 360 is left as is, which is why the label check also accepts circleRotate.
		if(mRotate>circleRotate)
		{
			mRotate-=circleRotate;
		}
		if(mRotate<0)
		{
			mRotate+=circleRotate;
		}
		// The pivot is the centre of the unscaled bitmap, so scaling afterwards keeps it at the
		// centre of the scaled dial.
		mMatrix.setRotate(mRotate, xCenter1, yCenter1);//rotate 的轴心点是bitmap的正中心
		mMatrix.postScale(mScale ,mScale);
		
		// dy is the scaled extra height of the background over the dial; the dial is moved down by
		// it only at maximum size.
		int dy = (int) ((mBitmapBG.getHeight() - mBitmap.getHeight())*mMaxScale);
		if(ViewDiameter==MaxViewDiameter)
		{
			mMatrix.postTranslate(0 , dy);
		}
		canvas.drawBitmap(mBitmap, mMatrix, null);
		
		if(ViewDiameter==MaxViewDiameter)
		{
			canvas.drawBitmap(mBitmapBG, mMaxMatrix, null);//把背景画上去
			
			int index = -1;//0 我的行程 ，1：订机票，2：出行服务
			// Only exact multiples of 40 pick a label, so mid-drag or mid-animation angles show
			// none. The pattern 1, 0, 2 repeats every 120°; for example, mRotate = 80 gives index
			// 2.
			if(mRotate==0||mRotate==circleRotate)
			{
				index = 1;
			}else if(mRotate == (float)itemViewRotate){
				index = 0;
			}else if(mRotate == (float)itemViewRotate*2){
				index = 2;
			}else if(mRotate == itemViewRotate*3){
				index = 1;
			}else if(mRotate == itemViewRotate*4){
				index = 0;
			}else if(mRotate == itemViewRotate*5){
				index = 2;
			}else if(mRotate == itemViewRotate*6){
				index = 1;
			}else if(mRotate == itemViewRotate*7){
				index = 0;
			}else if(mRotate == itemViewRotate*8){
				index = 2;
			}
			
			if(index==0)
			{
				// Centres the label over the dial's centre in scaled pixels and applies the same
				// dy as the dial.
				int left =(int) ((xCenter1-mBitmapMS.getWidth()/2)*mMaxScale);
				mMaxMatrix.postTranslate(left, dy);
				canvas.drawBitmap(mBitmapMS, mMaxMatrix, null);
			}else if(index==1){
				int left =(int) ((xCenter1-mBitmapBT.getWidth()/2)*mMaxScale);
				mMaxMatrix.postTranslate(left, dy);
				canvas.drawBitmap(mBitmapBT, mMaxMatrix, null);
			}else if(index==2){
				int left =(int) ((xCenter1-mBitmapCS.getWidth()/2)*mMaxScale);
				mMaxMatrix.postTranslate(left, dy);
				canvas.drawBitmap(mBitmapCS, mMaxMatrix, null);
			}
		}
		
		canvas.restore();
	}

	/**
	 * Always returns true, so every event is consumed; events are ignored entirely while
	 * MainMacro.SLIDEHOLDERISFLING is true.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		if(!MainMacro.SLIDEHOLDERISFLING)
		{
			switch(action){
				case MotionEvent.ACTION_DOWN:
					{
						mStartF.set(event.getX() , event.getY());//赋值前一个点
						mStartPointF.set(event.getX() , event.getY());
						mFlingStatu = UNCERTAINTY;
						isChongHui = false;
						Log.d("SSSS", "CircleView---ACTION_DOWN : ent.getX()="+event.getX()+" ; event.getY()="+event.getY());
						Log.d("SSSS", "CircleView---ACTION_DOWN : left="+left+" ; right="+right);
						// At the minimum diameter any touch opens the dial. Otherwise a touch
						// inside the central band and between the two drag Y limits closes it.
						// Anything else is a click until movement proves a roll.
						if(CircleView.ViewDiameter==MixViewDiameter)
						{
	Log.d("SSSS", "CircleView---ACTION_DOWN 确定是自动展开");
							mFlingStatu = AUTOFLINGTOOPEN;
						}else if((event.getX() >= left && event.getX()<=right)&&(event.getY()<MaxCanDragY&&event.getY()>MixCanDragY))
						{
	Log.d("SSSS", "CircleView---ACTION_DOWN 确定是自动关闭");
							mFlingStatu = AUTOFLINGTOCLOSE;
						}else{
							mFlingStatu = FLINGTOCLICK;
						}
						break;
					}
				case MotionEvent.ACTION_MOVE:
					{
						mStopF.set(event.getX() , event.getY());
						if(FLINGTOCLICK.equalsIgnoreCase(mFlingStatu)||FLINGTOROLL.equalsIgnoreCase(mFlingStatu))
						{
							if(ViewDiameter==MaxViewDiameter)//当为大视图时才触发
							{
	
								// The total angle from the down point decides the mode: within ±1°
								// it is still a click. A roll can go back to click if the finger
								// returns near its start.
								float total_add_rotate = calculateRotate(mStartPointF,mStopF);
								Log.d("SSSS", "CircleView---CircleView--ACTION_MOVE total_add_rotate="+ total_add_rotate);
								if(total_add_rotate>=-mixTotalAddRotate && total_add_rotate<=mixTotalAddRotate)
								{
									Log.d("SSSS", "CircleView---ACTION_MOVE 点击");
									mFlingStatu = FLINGTOCLICK;
								}else{
Log.d("SSSS", "CircleView---ACTION_MOVE 滚动");
									mFlingStatu = FLINGTOROLL;
									// Adds only the angle since the previous point; mStartF is
									// then advanced so the next move is measured from here.
									float rotate_add = calculateRotate(mStartF,mStopF);
									Log.d("SSSS", "CircleView---ACTION_MOVE 转动的角度: rotate_add="+ rotate_add);
									mRotate+=rotate_add;
									if(mRotate>circleRotate)
									{
										mRotate-=circleRotate;
									}
									if(mRotate<0)
									{
										mRotate+=circleRotate;
									}
									mListener.onRoll(mRotate);
									
									mStartF.set(event.getX() , event.getY());//赋值前一个点
									invalidate();
								}
							}
						}else{
							if(AUTOFLINGTOOPEN.equalsIgnoreCase(mFlingStatu))
							{
								// Moving more than 10 px from the down point turns auto-open or
								// auto-close into a drag state. ACTION_UP has no branch for drag
								// states, so the automatic action is cancelled.
								if(FLINGCOUNT1<calculateLengthBothPoint(mStartPointF,mStopF))
								{
									mFlingStatu = DRAGTODOWN;
								}
							}
							if(AUTOFLINGTOCLOSE.equalsIgnoreCase(mFlingStatu))
							{
								if(FLINGCOUNT1<calculateLengthBothPoint(mStartPointF,mStopF))
								{
									mFlingStatu = DRAGTOUP;
								}
							}
						}
						
						// In drag states only the last point is tracked; this view does not rotate
						// in them.
						if(DRAGTOUP.equalsIgnoreCase(mFlingStatu))
						{
							mStartF.set(event.getX() , event.getY());//赋值前一个点
						}else if(DRAGTODOWN.equalsIgnoreCase(mFlingStatu))
						{
							mStartF.set(event.getX() , event.getY());//赋值前一个点
						}
						break;
					}
				case MotionEvent.ACTION_UP:
					{
						if(FLINGTOCLICK.equalsIgnoreCase(mFlingStatu))
						{
Log.d("SSSS", "CircleView---ACTION_UP 是点击");
							float x = event.getX();
							onClick(x);
						}else if(FLINGTOROLL.equalsIgnoreCase(mFlingStatu))
						{
Log.d("SSSS", "CircleView---ACTION_UP 是滚动");
							float nowRotate = mRotate;
							float toRotate = 0;
							
							// Snaps to the nearest multiple of 40, with boundaries at odd
							// multiples of 20. For example, 75 becomes 80, and 350 becomes 0,
							// which flingTo turns into 360 because nowRotate is above 180.
							if(nowRotate>340||nowRotate<=20)
							{
								toRotate = 0;
							}
							if(nowRotate>20&&nowRotate<=60)
							{
								toRotate = 40;
							}
							if(nowRotate>60&&nowRotate<=100)
							{
								toRotate = 80;
							}
							if(nowRotate>100&&nowRotate<=140)
							{
								toRotate = 120;
							}
							if(nowRotate>140&&nowRotate<=180)
							{
								toRotate = 160;
							}
							if(nowRotate>180&&nowRotate<=220)
							{
								toRotate = 200;
							}
							if(nowRotate>220&&nowRotate<=260)
							{
								toRotate = 240;
							}
							if(nowRotate>260&&nowRotate<=300)
							{
								toRotate = 280;
							}
							if(nowRotate>300&&nowRotate<=340)
							{
								toRotate = 320;
							}
							
							
							
							flingTo(nowRotate , toRotate);//滚动到最近的高度
							// Called right away with the pre-snap angle, since the animation runs
							// on another thread; the final angle reaches the listener later
							// through completeActiion.
							mListener.onRollEnd(mRotate);
						}else if(AUTOFLINGTOCLOSE.equalsIgnoreCase(mFlingStatu))
						{
Log.d("SSSS", "CircleView---ACTION_UP 自动关闭");
							// The listener is expected to change ViewDiameter; requestLayout then
							// re-measures with the new size.
							mListener.autoFlingToClose();
							requestLayout();
							invalidate();
						}else if(AUTOFLINGTOOPEN.equalsIgnoreCase(mFlingStatu))
						{
Log.d("SSSS", "CircleView---ACTION_UP 自动展开");
							mListener.autoFlingToOpen();
							requestLayout();
							invalidate();
						}else{
							Log.d("SSSS", "CircleView---ACTION_UP 没操作");
							mFlingStatu = UNCERTAINTY;
							isChongHui = false;
						}
						break;
					}
			}
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
Log.d("DDDD", "CircleView:onDetachedFromWindow");
		// Releases bitmap memory and resets rotation and status once the view leaves the window.
		resetCircleView();
	}

	/**
	 * 点击动作
	 */
	private void onClick(float x) {
Log.d("SSSS", "CircleView---onClick JIN: 是click");
Log.d("SSSS", "CircleView---onClick JIN: 是click 每个item占用40.0度");
Log.d("SSSS", "CircleView---onClick JIN: 是click 半径 = "+ mBitmapRadius);
Log.d("SSSS", "CircleView---onClick JIN: 是click 点击时x轴坐标值 = "+ x);
Log.d("SSSS", "CircleView---onClick JIN: left="+ left +"  ;  right="+ right);
		// With radius 300, x = 100 turns the dial +40°, x = 450 turns it -40°, and the middle
		// band, negative x and x beyond the diameter change nothing here.
		if(x>=0&&x<left)
		{
Log.d("SSSS", "CircleView---onClick: 是click  左边");
			flingTo(mRotate,(float) (mRotate+itemViewRotate),FLINGCOUNT2,FLINGTIME2,true,true);
		}else if(x>=left && x<=right){
Log.d("SSSS", "CircleView---onClick: 是click 中间");
		}else if(x>right && x<=2*mBitmapRadius){
Log.d("SSSS", "CircleView---onClick: 是click 右边");
			flingTo(mRotate,(float) (mRotate-itemViewRotate),FLINGCOUNT2,FLINGTIME2,true,true);
		}
		invalidate();
	}
	
	/**
	 * 重置圆盘
	 */
	public void resetCircleView(){
		// The null and isRecycled checks stop a second recycle. On the first call from initView
		// all bitmaps are still null, so only rotation, matrix and status are reset.
		if(mBitmap!=null&&!mBitmap.isRecycled())
		{
			mBitmap.recycle();
			mBitmap = null;
		}
		if(mBitmapBG!=null&&!mBitmapBG.isRecycled())
		{
			mBitmapBG.recycle();
			mBitmapBG = null;
		}
		if(mBitmapBT!=null&&!mBitmapBT.isRecycled())
		{
			mBitmapBT.recycle();
			mBitmapBT = null;
		}
		if(mBitmapMS!=null&&!mBitmapMS.isRecycled())
		{
			mBitmapMS.recycle();
			mBitmapMS = null;
		}
		if(mBitmapCS!=null&&!mBitmapCS.isRecycled())
		{
			mBitmapCS.recycle();
			mBitmapCS = null;
		}
		mRotate = 0;
		mMatrix.reset();
		mFlingStatu = UNCERTAINTY;
		System.gc();
	}
	
	/**
	 * 滚动到指定的位置
	 * @param nowRotate
	 * @param toRotate
	 */
	private void flingTo(final float nowRotate , final float toRotate)
	{
Log.d("SSSS", "CircleView---flingTo0");
		// Fast snap: 10 steps of 12 ms, and the listener gets completeActiion at the end.
		flingTo(nowRotate , toRotate ,FLINGCOUNT1,FLINGTIME1,false,true);
	}
	
	/**
	 * 慢慢的滚动
	 */
	public void flingTo2(final float nowRotate , final float toRotate)
	{
Log.d("SSSS", "CircleView---flingTo2");
		// Slower turn, 20 steps of 12 ms, without calling completeActiion.
		flingTo(nowRotate , toRotate ,FLINGCOUNT2,FLINGTIME2,false,false);
	}
	
	
	public void flingTo(final float nowRotate , final float _toRotate ,final int ci ,final long time,final boolean enableFling,final boolean refrashViewPager)
	{
Log.d("SSSS", "CircleView---flingTo jin: nowRotate="+ nowRotate);
Log.d("SSSS", "CircleView---flingTo jin: toRotate="+ _toRotate);
		float toRotate = _toRotate;
		// A target of 0 from the upper half becomes 360, so the dial turns forward; 350 to 360 is
		// +10 instead of -350.
		if(toRotate==0&&nowRotate>180)
			toRotate = 360;

		// The final angle is rounded to the nearest multiple of 40. Going from 350 by +40 gives
		// rint(9.75) = 10, so 400, which onDraw then wraps to 40.
		int count = (int) Math.rint(toRotate/(float)itemViewRotate);
		final float _toRotate_ = count*(float)itemViewRotate;

		final float cha_rotate = toRotate-nowRotate;
		// ci equal steps add up to the difference apart from float error; the final assignment of
		// _toRotate_ removes that error.
		final float mei_rotate = cha_rotate/ci;
		final long mei_time = time/ci;
		
		Runnable o = new Runnable(){
			public void run() {
				try{
					// mRotate is changed off the UI thread, so postInvalidate is used, and redraws
					// are requested only at maximum diameter. completeActiion is also called on
					// this worker thread.
					for(int i = 0 ; i < ci ; i++){
						Thread.sleep(mei_time);
						mRotate+=mei_rotate;
						if(CircleView.ViewDiameter==MaxViewDiameter)
						CircleView.this.postInvalidate();
					}
Log.d("SSSS", "CircleView---flingTo 自动滚动后的 rotate ="+ mRotate);
					mRotate = _toRotate_;
					if(refrashViewPager)//是否刷新
						mListener.completeActiion(mRotate);
					if(CircleView.ViewDiameter==MaxViewDiameter)
						CircleView.this.postInvalidate();
				}catch(InterruptedException e){
					e.printStackTrace();
				}
			}
		};
		new Thread(o).start();
	}
	
	/**
	 * A wiggle with 0.5° steps every 10 ms: +20° over 400 ms, a 100 ms pause, back to the start,
	 * another -20°, a pause, back up again. The saved start angle is then restored exactly.
	 * Redraws are posted whatever the diameter.
	 */
	public void flingAnamation()
	{
Log.d("SSSS", "flingAnamationo");
		final float nowRotate = mRotate;
		float toRotate = mRotate + 20;
		if(toRotate==0&&nowRotate>180)
			toRotate = 360;
		final float mei_rotate = (toRotate-nowRotate)/40;
		final long mei_time = 10;
		
		Runnable o = new Runnable(){
			public void run() {
				try{
					for(int i = 0 ; i < 40 ; i++){
						Thread.sleep(mei_time);
						mRotate+=mei_rotate;
						CircleView.this.postInvalidate();
					}
					Thread.sleep(100);
					for(int i = 0 ; i < 40 ; i++){
						Thread.sleep(mei_time);
						mRotate-=mei_rotate;
						CircleView.this.postInvalidate();
					}
					for(int i = 0 ; i < 40 ; i++){
						Thread.sleep(mei_time);
						mRotate-=mei_rotate;
						CircleView.this.postInvalidate();
					}
					Thread.sleep(100);
					for(int i = 0 ; i < 40 ; i++){
						Thread.sleep(mei_time);
						mRotate+=mei_rotate;
						CircleView.this.postInvalidate();
					}
					mRotate = nowRotate;
				}catch(InterruptedException e){
					e.printStackTrace();
				}
			}
		};
		new Thread(o).start();
	}
	
	/**
	 * 根据两个点计算出两点之间的长度
	 * @param startF
	 * @param stopF
	 * @return
	 */
	public double calculateLengthBothPoint(PointF startF , PointF stopF)
	{
		float startX = startF.x;
		float startY = startF.y;
		float stopX = stopF.x;
		float stopY = stopF.y;
		
		float chaX;
		if(stopX>=startX)
		{
			chaX = stopX-startX;
		}else {
			chaX = startX-stopX;
		}
		
		float chaY;
		if(stopY>=startY)
		{
			chaY = stopY-startY;
		}else {
			chaY = startY-stopY;
		}
		
		double lineLength = Math.sqrt(chaX*chaX+chaY*chaY);
Log.d("SSSS", "CircleView---calculateLengthBothPoint 长度是: lineLength="+ lineLength);
		return lineLength;
	}
	
	/**
	 * 根据手指移动的轨迹点 还有圆的半径计算出对应的需要转动的角度
	 * @param startF		起始点
	 * @param stopF			末尾点
	 * @return
	 */
	public float calculateRotate(PointF startF , PointF stopF)
	{
		float startX = startF.x;
		float stopX = stopF.x;
		
		double lineLength = calculateLengthBothPoint(startF ,stopF);
		
		//角A 以起始点开始逆时针的角
		
		double liner = mBitmapRadius;//线圆中点到最长角的那条线
		double lineo = mBitmapRadius;//线圆中点到第一个点的那条线
		double linea = lineLength;
		
		double a_xian = Math.sqrt(linea*linea + liner*liner);//求出a这条线的长度
		
		double a_jiao = Math.acos((lineo*lineo + a_xian*a_xian - linea*linea)/(2*lineo*a_xian));
		
		float rotate = (float) Math.toDegrees(a_jiao);
		
		if(stopX<startX)
		{
			rotate = 0-rotate;
		}
		
		return rotate;
	}
	
}
