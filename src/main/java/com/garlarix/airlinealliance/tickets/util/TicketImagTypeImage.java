/*
 * Maps a flight's airline code to a logo drawable and a Chinese airline name and writes both back
 * into the same PtbFlightInfoBean, so it mutates its argument and returns nothing. The codes are
 * distinct, so the order of the if-else chain does not change which branch matches.
 */
package com.garlarix.airlinealliance.tickets.util;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.tickets.bean.PtbFlightInfoBean;

/**
 * 机票航空公司名与其对应的图片
 */
public class TicketImagTypeImage {
    // 名称与其对应的icon地址

    public static void setAviationTypeIamg(PtbFlightInfoBean flightInfo) {
        // The code is compared case-sensitively with equals, so "ca" matches nothing; a null
        // airline throws NullPointerException here.
        String imageType = flightInfo.getAirline();
        if (imageType.equals("CA")) {// 国航
            // Each branch sets the image and the name together, so the two fields always describe
            // the same airline.
            flightInfo.setAviationTypeImag(R.drawable.ticket_ca_image);
            flightInfo.setAviationTypeName("中国国航");

        } else if (imageType.equals("MU")) {// 东航
            flightInfo.setAviationTypeImag(R.drawable.ticket_mu_image);
            flightInfo.setAviationTypeName("东方航空");
        } else if (imageType.equals("FM")) {// 上航
            flightInfo.setAviationTypeImag(R.drawable.ticket_fm_image);
            flightInfo.setAviationTypeName("上海航空");
        } else if (imageType.equals("CZ")) {// 南航
            flightInfo.setAviationTypeImag(R.drawable.ticket_cz_image);
            flightInfo.setAviationTypeName("南方航空");
        } else if (imageType.equals("SC")) {// 山航
            flightInfo.setAviationTypeImag(R.drawable.ticket_sc_image);
            flightInfo.setAviationTypeName("山东航空");
        } else if (imageType.equals("ZH")) {// 深航
            flightInfo.setAviationTypeImag(R.drawable.ticket_zh_image);
            flightInfo.setAviationTypeName("深圳航空");
        } else if (imageType.equals("3U")) {// 川航
            flightInfo.setAviationTypeImag(R.drawable.ticket_3u_image);
            flightInfo.setAviationTypeName("四川航空");
        } else if (imageType.equals("MF")) {// 厦航
            flightInfo.setAviationTypeImag(R.drawable.ticket_mf_image);
            flightInfo.setAviationTypeName("厦门航空");
        } else if (imageType.equals("HU")) {// 海南航空
            flightInfo.setAviationTypeImag(R.drawable.ticket_hu_image);
            flightInfo.setAviationTypeName("海南航空");
        } else if (imageType.equals("EU")) {// 成都航空
            flightInfo.setAviationTypeImag(R.drawable.ticket_eu_image);
            flightInfo.setAviationTypeName("成都航空");
        } else if (imageType.equals("HO")) {// 吉祥航空
            flightInfo.setAviationTypeImag(R.drawable.ticket_ho_image);
            flightInfo.setAviationTypeName("吉祥航空");
        } else if (imageType.equals("G5")) {// 华夏航空
            flightInfo.setAviationTypeImag(R.drawable.ticket_g5_image);
            flightInfo.setAviationTypeName("华夏航空");
        } else if (imageType.equals("BK")) {// 奥凯航空
            flightInfo.setAviationTypeImag(R.drawable.ticket_bk_image);
            flightInfo.setAviationTypeName("奥凯航空");
        } else if (imageType.equals("NS")) {// 河北航空
            flightInfo.setAviationTypeImag(R.drawable.ticket_ns_image);
            flightInfo.setAviationTypeName("河北航空");
        } else if (imageType.equals("KN")) {// 中联航空
            flightInfo.setAviationTypeImag(R.drawable.ticket_kn_image);
            flightInfo.setAviationTypeName("中联航空");
        } else if (imageType.equals("JD")) {// 首都航空
            flightInfo.setAviationTypeImag(R.drawable.ticket_jd_image);
            flightInfo.setAviationTypeName("首都航空");
        } else if (imageType.equals("JR")) {// 幸福航空
            flightInfo.setAviationTypeImag(R.drawable.ticket_jr_image);
            flightInfo.setAviationTypeName("幸福航空");
        } else if (imageType.equals("KY")) {// 昆明航空
            flightInfo.setAviationTypeImag(R.drawable.ticket_ky_image);
            flightInfo.setAviationTypeName("昆明航空");
        } else if (imageType.equals("PN")) {// 西部航空
            flightInfo.setAviationTypeImag(R.drawable.ticket_pn_image);
            flightInfo.setAviationTypeName("西部航空");
        } else if (imageType.equals("TV")) {// 西藏航空有限公司
            flightInfo.setAviationTypeImag(R.drawable.ticket_tv_image);
            flightInfo.setAviationTypeName("西藏航空");
        } else if (imageType.equals("8L")) {// 祥鹏航空
            flightInfo.setAviationTypeImag(R.drawable.ticket_8l_image);
            flightInfo.setAviationTypeName("祥鹏航空");
        } else if (imageType.equals("GS")) {// 天津航空
            flightInfo.setAviationTypeImag(R.drawable.ticket_gs_image);
            flightInfo.setAviationTypeName("天津航空");
        } else if (imageType.equals("GJ")) {// 长龙航空
            flightInfo.setAviationTypeImag(R.drawable.ticket_gj_image);
            flightInfo.setAviationTypeName("长龙航空");
        } else if (imageType.equals("DZ")) {// 东海航空
            flightInfo.setAviationTypeImag(R.drawable.ticket_dz_image);
            flightInfo.setAviationTypeName("东海航空");
        } else if (imageType.equals("YI")) {// 英安航空
            flightInfo.setAviationTypeImag(R.drawable.ticket_yi_image);
            flightInfo.setAviationTypeName("英安航空");
        } else if (imageType.equals("QW")) {// 青岛航空
            flightInfo.setAviationTypeImag(R.drawable.ticket_qw_image);
            flightInfo.setAviationTypeName("青岛航空");
        } else if (imageType.equals("DR")) {// 瑞丽航空
            flightInfo.setAviationTypeImag(R.drawable.ticket_dr_image);
            flightInfo.setAviationTypeName("瑞丽航空");
        } else if (imageType.equals("UQ")) {// 乌鲁木齐航空有限责任公司
            flightInfo.setAviationTypeImag(R.drawable.ticket_uq_image);
            flightInfo.setAviationTypeName("乌鲁木齐");
        } else if (imageType.equals("FU")) {// 福州航空
            flightInfo.setAviationTypeImag(R.drawable.ticket_fu_image);
            flightInfo.setAviationTypeName("福州航空");
        } else if (imageType.equals("GX")) {// 北部湾航空
            // Any code not in this chain leaves both bean fields at whatever values they already
            // held, with no default image or name.
            flightInfo.setAviationTypeImag(R.drawable.ticket_gx_image);
            flightInfo.setAviationTypeName("北部海航空");
        }
    }

}
