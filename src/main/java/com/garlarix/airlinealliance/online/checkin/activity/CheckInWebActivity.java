package com.garlarix.airlinealliance.online.checkin.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;

/**
 * 网页：标题取 "title"，打开 "webUrl"（航空公司的在线值机页，或首页 banner 的活动页），链接在本页内打开
 */
public class CheckInWebActivity extends Activity implements View.OnClickListener {

	private WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkin_web);
		((TextView) findViewById(R.id.checkin_web_title_tv)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.checkin_web_back_iv).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.checkin_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.loadUrl(getIntent().getStringExtra("webUrl"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.checkin_web_back_iv:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键先在网页里后退
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
