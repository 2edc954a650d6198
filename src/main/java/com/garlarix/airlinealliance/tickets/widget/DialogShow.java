/*
 * Wraps the caller's view in a themed Dialog and shows it at once. At the bottom the dialog spans
 * the screen and uses the menu window animation; anywhere else it takes five sixths of the screen
 * width. The dialog is returned so the caller can dismiss it later.
 */
package com.garlarix.airlinealliance.tickets.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garlarix.airlinealliance.R;

/**
 * 弹出对话框：把传入的View放进一个透明背景的Dialog里显示
 */
public class DialogShow {

	/**
	 * 显示对话框
	 * 
	 * @param activity
	 * @param view 对话框内容
	 * @param gravity 对话框位置（Gravity.CENTER 居中，Gravity.BOTTOM 底部弹出）
	 * @return 已显示的Dialog
	 */
	public static Dialog showDialog(Activity activity, View view, int gravity) {
		Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
		// The content asks for full width and its own height; the window width set below is what
		// limits it.
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setGravity(gravity);
		WindowManager.LayoutParams lp = window.getAttributes();
		int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		if (gravity == Gravity.BOTTOM) {
			// 底部弹出，宽度铺满屏幕
			window.setWindowAnimations(R.style.main_menu_animstyle);
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		} else {
			// The multiply comes before the int divide, so a 1080 px screen gives 1080*5/6 = 900
			// px.
			lp.width = screenWidth * 5 / 6;
		}
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(lp);
		// A touch outside the window closes the dialog.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		return dialog;
	}
}
