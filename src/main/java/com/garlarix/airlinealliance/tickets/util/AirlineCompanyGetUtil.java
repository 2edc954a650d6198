/*
 * Builds the list of airline choices for a picker. The first entry has an empty code and the label
 * 不限 ("no limit"); 30 more follow, each pairing a drawable resource with a two-character code and
 * a display name. getAirCom fills the public list through init and returns that same list object,
 * so the caller and this instance share it.
 */
package com.garlarix.airlinealliance.tickets.util;

import com.garlarix.airlinealliance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @fileName AirlineCompanyGetUtil.java
 * @description 机票所有航空公司代码获取
 */
public class AirlineCompanyGetUtil {
	/**
	 * Public and never cleared in this class, so each init call appends to whatever the list
	 * already holds.
	 */
	public List<AirlineCompanyBean> aircomls = new ArrayList<AirlineCompanyBean>();

	/**
	 * Appends 31 entries in a fixed order, so index 0 is the unrestricted entry and index 1 is
	 * "CA"; the unrestricted entry reuses the "CA" drawable. Codes such as "KY" or "GX" are absent
	 * from StringSplitUtil.getAirline and get its fallback label there.
	 */
	public void init() {
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_ca_image, "", "不限"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_ca_image, "CA",
				"中国国航"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_mu_image, "MU",
				"东方航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_fm_image, "FM",
				"上海航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_cz_image, "CZ",
				"南方航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_sc_image, "SC",
				"山东航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_zh_image, "ZH",
				"深圳航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_3u_image, "3U",
				"四川航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_mf_image, "MF",
				"厦门航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_hu_image, "HU",
				"海航集团"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_eu_image, "EU",
				"成都航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_ho_image, "HO",
				"吉祥航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_g5_image, "G5",
				"华夏航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_bk_image, "BK",
				"奥凯航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_ns_image, "NS",
				"河北航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_kn_image, "KN",
				"中联航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_jd_image, "JD",
				"首都航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_jr_image, "JR",
				"幸福航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_ky_image, "KY",
				"昆明航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_pn_image, "PN",
				"西部航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_tv_image, "TV",
				"西藏航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_8l_image, "8L",
				"祥鹏航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_gs_image, "GS",
				"天津航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_gj_image, "GJ",
				"长龙航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_dz_image, "DZ",
				"东海航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_yi_image, "YI",
				"英安航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_qw_image, "QW",
				"青岛航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_dr_image, "DR",
				"瑞丽航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_uq_image, "UQ",
				"乌鲁木齐"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_fu_image, "FU",
				"福州航空"));
		aircomls.add(new AirlineCompanyBean(R.drawable.ticket_gx_image, "GX",
				"北部海航空"));
	}

	/**
	 * Runs init on every call, so a second call on the same instance returns 62 entries with each
	 * code twice; a fresh instance yields exactly 31.
	 */
	public List<AirlineCompanyBean> getAirCom() {
		init();
		return aircomls;
	}
}
