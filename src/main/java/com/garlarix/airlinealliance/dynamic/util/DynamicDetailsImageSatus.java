/*
 * Sets the background of a flight-details status image from the state text of the shared bean in
 * Macro.dynamicInfo. Each Chinese state word picks one drawable. A state matching no branch leaves
 * the view's current background unchanged.
 */
package com.garlarix.airlinealliance.dynamic.util;

import android.widget.ImageView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.dynamic.bean.Macro;

/**
 * 设置详情页面里面的动态的图片的状态 计划、起飞、途中、到达、等动态文字
 */ 
public class DynamicDetailsImageSatus {

	/**
	 * Takes no state argument: the bean must already be stored in Macro.dynamicInfo, or a
	 * NullPointerException is thrown.
	 */
	public static void setImageStatus(ImageView state_img ){
		// getFlightState() is called again for each branch tested, and a null state throws here;
		// matching is exact, so surrounding spaces miss every branch.
		if(Macro.dynamicInfo.getFlightState().equals("计划")){
			state_img.setBackgroundResource(R.drawable.dynamic_detalis_jihua_imag);
		}else if(Macro.dynamicInfo.getFlightState().equals("正在登机")){
			state_img.setBackgroundResource(R.drawable.dynamic_details_qifei_image);
		}else if(Macro.dynamicInfo.getFlightState().equals("起飞")){
			state_img.setBackgroundResource(R.drawable.dynamic_detalis_tuzhong_imag);
		}else if(Macro.dynamicInfo.getFlightState().equals("到达")){
			state_img.setBackgroundResource(R.drawable.dynamic_details_daodao_imag);
		}else if(Macro.dynamicInfo.getFlightState().equals("延误")){
			// Delay shares the plan image, and cancellation below does the same, so these three
			// states look identical on screen.
			state_img.setBackgroundResource(R.drawable.dynamic_detalis_jihua_imag);
		}else if(Macro.dynamicInfo.getFlightState().equals("取消")){
			state_img.setBackgroundResource(R.drawable.dynamic_detalis_jihua_imag);
		}else if(Macro.dynamicInfo.getFlightState().equals("备降")){
			state_img.setBackgroundResource(R.drawable.dynamic_details_beijiang_imag);
		}else if(Macro.dynamicInfo.getFlightState().equals("返航")){
			state_img.setBackgroundResource(R.drawable.dynamic_details_fanhang_image);
		}
	}
}
