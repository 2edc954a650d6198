/*
 * Settings screen that shows a version label and the current cache size, and routes taps to cache
 * clearing, update checks, the about and app screens, and logout. Cache clearing and the update
 * check both store a message in Contant.progerName and start ProgressActivity first. They later
 * send the Contant.BRODCASE_SEND_CANCEL broadcast, from the delayed runnable in shan or from the
 * handler passed to UpdateManager. Logout wipes the stored user code and the static
 * Contant.userCode, then finishes with result code 2. The logout button is hidden whenever the
 * user code is empty.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlinealliance.util.UpdateManager;
import com.garlarix.airlineliancea.personal.util.CacheQueryCleanManager;

public class PersonSettingActivity extends Activity implements View.OnClickListener {
	ImageView backImag;// 返回控件
	LinearLayout appLiner;// 精品应用
	LinearLayout aboutLiner;// 关于我们
	LinearLayout deleteCache;// 清理缓存
	/**
	 * Shows the string returned by CacheQueryCleanManager.getTotalCacheSize, both at startup and
	 * again after each clear.
	 */
	TextView cacheText;

	Button cancelBtn;

	TextView versontv;// 版本号控件
	LinearLayout upversonll;// 版本更新

	// 版本更新
	UpdateManager mupdateManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_setting_layout);
		initView();
	}

	/**
	 * 初始化布局
	 */
	private void initView() {
		// 版本更新
		mupdateManager = new UpdateManager(this, handler);
		versontv = (TextView) findViewById(R.id.banben_text);
		// When Contant.versionCode is non-null the label shows Contant.versonName; otherwise it
		// shows the fixed text 版本V1.0.0.
		if (Contant.versionCode != null) {
			versontv.setText("版本V" + Contant.versonName);
		} else {
			versontv.setText("版本V1.0.0");
		}

		cacheText = (TextView) findViewById(R.id.person_cache_text);

		// If the size lookup throws, the exception is printed and the label keeps the text from
		// the layout.
		try {
			cacheText.setText(CacheQueryCleanManager.getTotalCacheSize(getApplicationContext()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		upversonll = (LinearLayout) findViewById(R.id.personal_updateverson_ll);

		backImag = (ImageView) findViewById(R.id.person_setting_back);
		backImag.setOnClickListener(this);
		appLiner = (LinearLayout) findViewById(R.id.person_app_liner);
		aboutLiner = (LinearLayout) findViewById(R.id.person_about_liner);
		appLiner.setOnClickListener(this);
		deleteCache = (LinearLayout) findViewById(R.id.person_delete_cache_layout);
		deleteCache.setOnClickListener(this);
		aboutLiner.setOnClickListener(this);
		cancelBtn = (Button) findViewById(R.id.person_setting_cancel_btn);
		// The check that follows calls equals on Contant.userCode, so that value must be non-null
		// here; cancelLogName sets it to "" rather than null.
		cancelBtn.setOnClickListener(this);
		// 根据是否是已登录状态判断是否显示
		if (Contant.userCode.equals("")) {
			// 未登录
			cancelBtn.setVisibility(View.GONE);
		}

		// 版本更新
		upversonll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.person_setting_back:// 返回
			finish();
			break;
		case R.id.person_delete_cache_layout:// 清理缓存

			// The message goes into the shared static field just before ProgressActivity is
			// started.
			Contant.progerName = "正在清理缓存请稍等";

			Intent intents = new Intent(this, ProgressActivity.class);
			startActivity(intents);
			// Clearing is deferred by shan, so the progress screen is started before any cache
			// work runs.
			shan();
			break;
		case R.id.personal_updateverson_ll:// 版本更新

			Contant.progerName = "版本检查中...";

			Intent inten = new Intent(this, ProgressActivity.class);
			startActivity(inten);
			// The result comes back through the handler passed to the UpdateManager constructor in
			// initView.
			mupdateManager.checkUpdate();
			break;
		case R.id.person_about_liner:// 关于我们
			intent.setClass(this, PersonAboutUsActivity.class);
			startActivity(intent);
			break;
		case R.id.person_app_liner:// 精品应用
			intent.setClass(this, PersonBoutiqueAppActivity.class);
			startActivity(intent);
			break;
		case R.id.person_setting_cancel_btn:// 取消登录信息
			setPhoneDialog();
			break;
		}

	}

	/**
	 * 取消状态dialog
	 */
	private void setPhoneDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// setCancelable(false) stops the back key from dismissing the dialog, so the user has to
		// pick one of the two buttons.
		builder.setMessage("确定退出登录吗").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				cancelLogName();
				Intent intent = new Intent(PersonSettingActivity.this, PersonalNotLoginActivity.class);
				// The result is set before finish so the calling activity receives code 2 together
				// with this intent.
				setResult(2, intent);
				finish();
				dialog.cancel();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * 处理版本检查结果，并广播关闭进度界面
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Both handled codes send the close broadcast; any other what value is ignored, and no
			// broadcast is sent for it.
			case 64:// 需要更新
				LogUtils.d("------版本更新-----");
				Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(inten);

				break;
			case 57:// 无需更新

				LogUtils.d("------无版本更新-----");
				Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intent);
				// 已是最新版本，提示用户
				Toast.makeText(PersonSettingActivity.this, "已是最新版本", 5000).show();
				break;
			}

		}
	};

	/**
	 * 取消登录保存数据
	 */
	private void cancelLogName() {
		// 初始化SharedPreferences（用户信息）
		SharedPreferences shar = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// 初始化Editor
		SharedPreferences.Editor editor = shar.edit();
		// Writes an empty string under the key ueserCode in the userInfo preferences; commit
		// writes synchronously, and its boolean result is not checked.
		editor.putString("ueserCode", "");
		editor.commit();
		// Clearing the static copy too means the equals("") check in initView hides the logout
		// button the next time this screen is built.
		Contant.userCode = "";
	}

	/**
	 * 延时清理缓存并刷新缓存大小
	 */
	private void shan() {

		// shan is called from onClick, so this Handler posts to the main looper, and the runnable
		// runs there about 1000 ms later.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				CacheQueryCleanManager.clearCache(PersonSettingActivity.this);

				// 清理完成后重新获取数据
				try {
					cacheText.setText(CacheQueryCleanManager.getTotalCacheSize(getApplicationContext()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The broadcast sits after the try/catch, so it is sent even if the size refresh
				// fails, and it always follows the label update.
				Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intent);

			}
		}, 1000);

	}

}
