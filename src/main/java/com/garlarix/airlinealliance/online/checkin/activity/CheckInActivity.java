package com.garlarix.airlinealliance.online.checkin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;

/**
 * 在线值机：列出可以在线值机的航空公司，点选后打开该航空公司的值机网页
 */
public class CheckInActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	// 航空公司名称、图标和值机网页
	private static final String[] NAMES = { "中国国航", "东方航空", "南方航空", "海南航空", "上海航空", "山东航空",
			"深圳航空", "春秋航空" };
	private static final int[] ICONS = { R.drawable.checkin_guohang_icon, R.drawable.checkin_doghang_icon,
			R.drawable.checkin_nanhang_icon, R.drawable.checkin_haihang_icon, R.drawable.checkin_shanghai_icon,
			R.drawable.checkin_shanhang_icon, R.drawable.checkin_shengzhen_icon, R.drawable.checkin_chunqiuhangkong_icon };
	private static final String[] URLS = { "https://m.checkin.example/CA", "https://m.checkin.example/MU",
			"https://m.checkin.example/CZ", "https://m.checkin.example/HU", "https://m.checkin.example/FM",
			"https://m.checkin.example/SC", "https://m.checkin.example/ZH", "https://m.checkin.example/9C" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkin);
		findViewById(R.id.checkin_back_iv).setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.checkin_airline_lv);
		listView.setAdapter(new AirlineAdapter());
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.checkin_back_iv:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, CheckInWebActivity.class);
		intent.putExtra("title", NAMES[position] + "在线值机");
		intent.putExtra("webUrl", URLS[position]);
		startActivity(intent);
	}

	private class AirlineAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return NAMES.length;
		}

		@Override
		public Object getItem(int position) {
			return NAMES[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_checkin_airline, parent, false);
			}
			((ImageView) convertView.findViewById(R.id.checkin_airline_icon_iv)).setImageResource(ICONS[position]);
			((TextView) convertView.findViewById(R.id.checkin_airline_name_tv)).setText(NAMES[position]);
			return convertView;
		}
	}
}
