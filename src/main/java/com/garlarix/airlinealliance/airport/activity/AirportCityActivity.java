/*
 * Shows provinces as expandable groups with their cities as children, both taken from
 * ProvinceData, and returns the tapped city to the caller. A child tap joins the province name and
 * the city name into one string. It puts that string in the "cityname" extra with result code 1006
 * and closes the screen. The back image closes the screen without a result.
 */
package com.garlarix.airlinealliance.airport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.adapter.AirportRevocationAdapter;
import com.garlarix.airlinealliance.airport.util.ProvinceData;
import com.garlarix.airlinealliance.airport.view.CustomExpandableListView;

import java.util.ArrayList;

public class AirportCityActivity extends FragmentActivity implements OnClickListener {
	
	ImageView backImage;
	
	private CustomExpandableListView proviceList;
	private ArrayList<String> provinceGroupData;
	private ArrayList<ArrayList<String>> provinceChildrenData;
	private ArrayList<String> cityGroupData;
	private ArrayList<ArrayList<String>> cityChildrenData;
	private ProvinceData provinceData;
	/**
	 * Both entries start at -1 in onCreate and are not changed elsewhere in this class.
	 */
	private int[] provinceIndex = new int[2];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_airport_city);
		
		provinceIndex[0] = -1;
		provinceIndex[1] = -1;
		provinceData = new ProvinceData();

		// 获取省份Group数据
		provinceGroupData = provinceData.getProvinceGroupData();
		// 获取省份Child数据
		provinceChildrenData = provinceData.getcityChildrenData();

		proviceList = (CustomExpandableListView) findViewById(R.id.provinceList);
		// A null indicator removes the default expand arrow from the group rows.
		proviceList.setGroupIndicator(null);

		AirportRevocationAdapter provinceAdapter = new AirportRevocationAdapter(
				this, provinceGroupData, provinceChildrenData);
		proviceList.setAdapter(provinceAdapter);

		/**
		 * 选中城市后，将“省份+城市”作为结果返回并关闭页面
		 */
		proviceList
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						String provinceName = provinceGroupData
								.get(groupPosition);
						LogUtils.d("-----provinceName------->" + provinceName);

						cityChildrenData = new ArrayList<ArrayList<String>>();

						ArrayList<String> cityName = provinceData
								.getProvinceAndCity().get(provinceName);
						cityChildrenData.add(cityName);

						// Group "A" with child "B" yields "AB", since the two names are joined
						// with no separator.
						String cityString = new StringBuilder().
								append(provinceName).
								append(provinceChildrenData.get(groupPosition).get(childPosition)).
								toString();
						LogUtils.d("-----cityString------->" + cityString);

						Intent data = new Intent();
						data.putExtra("cityname", cityString);
						// 1006 is used as the result code rather than RESULT_OK, and
						// AirportRevocationActivity tests resultCode against 1006.
						setResult(1006, data);

						LogUtils.d("-----data------->" + data.toString());

						finish();
						// Returning false reports the click as not handled; the screen is already
						// finishing by then.
						return false;
					}
				});

		initView();
	}

	private void initView() {
		backImage = (ImageView) findViewById(R.id.airpot_city_back_imag);
		backImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.airpot_city_back_imag:
			// Finishing without setResult gives the caller RESULT_CANCELED, so its 1006 check
			// leaves the region field untouched.
			this.finish();
			break;

		default:
			break;
		}
	}
}
