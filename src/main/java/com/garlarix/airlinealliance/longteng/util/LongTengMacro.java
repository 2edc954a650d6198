package com.garlarix.airlinealliance.longteng.util;

import android.content.Context;
import android.util.Log;

import com.garlarix.airlinealliance.R;

/**
 * Maps a service name to its icon by position: the name at index i in the string array
 * R.array.books gets serviceImagsId[i]. Both lists must keep the same order and length.
 */
public class LongTengMacro {
	private Context mContext;
	private String serviceNames[];
	/**
	 * The order here is the lookup key. Inserting, removing or moving one entry shifts the icon
	 * for every name after it, so edit this together with R.array.books. Some drawables repeat on
	 * purpose so that several names share one icon.
	 */
	public int[] serviceImagsId = { R.drawable.wifi_lts,// 免费wifi
			R.drawable.news_lts,// 报纸杂志
			R.drawable.local_phone_lts,// 本地电话
			R.drawable.laptop_lts,// 笔记本电脑
			R.drawable.disabled_access_lts,// 残疾人设施
			R.drawable.tea_lts,// 多种茶饮
			R.drawable.charging_socket_lts, R.drawable.fax_lts,// 免费传真
			R.drawable.fax_pay_lts,// 付费传真
			R.drawable.print_lts,// 免费打印
			R.drawable.print_pay_lts,// 付费打印
			R.drawable.baggage_check_in_lts,// 行李存放处
			R.drawable.battery_car_lts,// 机场电瓶车
			R.drawable.tv_lts,// 电视
			R.drawable.children_play_area_lts,// 儿童娱乐区
			R.drawable.unalcoholic_drinks_lts,// 多种无酒精饮品
			R.drawable.broadcast_remind_boarding_lts, R.drawable.receptionist_lts,// 专人接送服务
			R.drawable.checkroom_lts,// 衣帽寄存
			R.drawable.fight_monitor_lts,// 航班信息大屏幕
			R.drawable.family_room_lts,// 家庭卫生间
			R.drawable.alcoholic_drinks_lts,// 多种品牌酒类
			R.drawable.air_conditioning_lts,// 空调
			R.drawable.shower_lts, R.drawable.nail_pay_lts,// 美甲付费
			R.drawable.fruit_lts, R.drawable.sleep_pay_lts,// 睡眠室付费
			R.drawable.sleep_lts,// 睡眠室
			R.drawable.vegetarian_lts, R.drawable.desktop_pc_lts,
			R.drawable.first_class_lounge_lts,// 贵宾停用Vip停车位
			R.drawable.bathroom_lts,// 卫生间
			R.drawable.smoking_zone_lts,// 吸烟区
			R.drawable.champagne_lts,// 香槟
			R.drawable.snack_lts,// 精美点心
			R.drawable.cable_network_lts,// 有线网络
			R.drawable.remind_boarding_lts,// 厅内登机提醒
			R.drawable.carte_meal_lts,// 预订点餐
			R.drawable.buffet_lts, // 自助餐
			R.drawable.massage_chair_lts,// 按摩椅
			R.drawable.gongwu_class_lts, // 预订服务-头等舱贵宾吧-头等舱限制
			R.drawable.flight_restrictions_lts, // Vip停车位-头等舱限制
			R.drawable.shangwu_class_lts,// 相应服务-头等舱贵宾吧-公务舱限制
			R.drawable.seat_restrictions_lts,// Vip停车位-公务舱限制
			R.drawable.shower_2_lts, // 淋浴-头等舱
			R.drawable.time_imit_lts,// 时间限制
			R.drawable.companion_imit_lts,// 同行人限制
			R.drawable.first_class_lounge_lts,// 头等舱贵宾吧
			R.drawable.gongwu_class_lts,// 公务舱贵宾吧
			R.drawable.shangwu_class_lts, R.drawable.first_class_lounge_lts,// 头等舱贵宾吧早餐
			R.drawable.first_class_lounge_lts,// 头等舱贵宾吧午餐
			R.drawable.receptionist_lts,
			R.drawable.conference_room_pay_lts,// 会议室付费
			R.drawable.shower_2_pay_lts, R.drawable.age_imit_lts,// 年龄限制
			R.drawable.champagne_pay_lts,// 香槟付费
			R.drawable.assist_check_in_lts, R.drawable.assist_baggage_check_in_lts, // 行李托运协助
			R.drawable.spa_pay_lts,// spa付费
			R.drawable.massage_lts,// 按摩
	};

	public LongTengMacro(Context mContext) {
		this.mContext = mContext;
		serviceNames = mContext.getResources().getStringArray(R.array.books);
	}

	/**
	 * get service icon resId by service name;
	 */
	public int getRidServiceFromName(String serviceName) {
	    // Fallback when nothing matches: the first icon in the table.
	    int rId = R.drawable.wifi_lts;// not find,show wifi default;
	    rId = serviceImagsId[0];
		Log.d("asdasdasad", "serviceNames.length = "+serviceNames.length);
		Log.d("asdasdasad", "serviceNames.length = "+serviceNames.length);
		Log.d("asdasdasad", "rId0 = "+R.drawable.wifi_lts);
        Log.d("asdasdasad", "rId00 = "+serviceImagsId[0]);
		// A null or empty name skips the search and returns the fallback.
		if (serviceName != null && serviceName.length() > 0) {
			// The loop does not stop at the first hit. If a name appears twice, the last matching
			// index wins. If R.array.books holds more entries than this table, a match past the
			// table's end throws ArrayIndexOutOfBoundsException.
			for (int i = 0; i < serviceNames.length; i++) {
				// The comparison ignores case, so "WiFi" and "wifi" match the same entry.
				if (serviceName.equalsIgnoreCase(serviceNames[i])) {
					rId = serviceImagsId[i];
				}
			}
		}

		return rId;
	}

}
