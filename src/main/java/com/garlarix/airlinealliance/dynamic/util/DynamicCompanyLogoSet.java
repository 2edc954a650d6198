/*
 * Maps a two-character airline code to the drawable resource id of that airline's logo through one
 * chain of exact string comparisons. It keeps no state, so callers can use the result directly as
 * an image resource. Any code not listed yields 0 rather than a fallback image.
 */
package com.garlarix.airlinealliance.dynamic.util;

import com.garlarix.airlinealliance.R;

/**
 * 设置动态航空公司的logo
 */ 
public class DynamicCompanyLogoSet {
	/**
	 * The whole argument must equal a listed code, so a full flight number such as "CA1234" does
	 * not match and returns 0; callers must pass only the two-character prefix.
	 */
	public static int setCompanyLogo(String flightNo){
		// 0 is never a valid drawable id, so it is the result for any unrecognised code, including
		// an empty string; callers should check for it before setting an image.
		int companyImagId=0;
		// equals is called on the argument, so a null flightNo throws NullPointerException;
		// matching is case-sensitive, so "ca" returns 0 while "CA" returns ticket_ca_image.
		if(flightNo.equals("CA")){//中国国际航空股份有限公司
			
			 companyImagId=R.drawable.ticket_ca_image;
			
		}else if(flightNo.equals("MU")){//中国东方航空公司

			 companyImagId=R.drawable.ticket_mu_image;
			
		}else if(flightNo.equals("FM")){//上海航空公司

			 companyImagId=R.drawable.ticket_fm_image;
			
		}else if(flightNo.equals("CZ")){//中国南方航空股份有限公司

			 companyImagId=R.drawable.ticket_cz_image;
			
		}else if(flightNo.equals("SC")){//山东航空

			 companyImagId=R.drawable.ticket_sc_image;
			
		}else if(flightNo.equals("ZH")){// 深圳航空

			 companyImagId=R.drawable.ticket_zh_image;
			
		}else if(flightNo.equals("3U")){//四川航空

			 companyImagId=R.drawable.ticket_3u_image;
			
		}else if(flightNo.equals("MF")){//厦门航空

			 companyImagId=R.drawable.ticket_mf_image;
			
		}else if(flightNo.equals("HU")){//海南航空

			 companyImagId=R.drawable.ticket_hu_image;
			
		}else if(flightNo.equals("EU")){//成都航空

			 companyImagId=R.drawable.ticket_eu_image;
			
		}else if(flightNo.equals("HO")){//吉祥航空

			 companyImagId=R.drawable.ticket_ho_image;
			
		}else if(flightNo.equals("G5")){//华夏航空

			 companyImagId=R.drawable.ticket_g5_image;
			
		}else if(flightNo.equals("BK")){//奥凯航空

			 companyImagId=R.drawable.ticket_bk_image;
			
		}else if(flightNo.equals("NS")){//河北航空

			 companyImagId=R.drawable.ticket_ns_image;
			
		}else if(flightNo.equals("KN")){//中国联合航空有限公司

			 companyImagId=R.drawable.ticket_kn_image;
			
		}else if(flightNo.equals("JD")){//首都航空

			 companyImagId=R.drawable.ticket_jd_image;
			
		}else if(flightNo.equals("JR")){//幸福航空

			 companyImagId=R.drawable.ticket_jr_image;
			
		}else if(flightNo.equals("KY")){//昆明航空

			 companyImagId=R.drawable.ticket_ky_image;
			
		}else if(flightNo.equals("PN")){//西部航空

			 companyImagId=R.drawable.ticket_pn_image;
			
		}else if(flightNo.equals("TV")){//西藏航空

			 companyImagId=R.drawable.ticket_tv_image;
			
		}else if(flightNo.equals("8L")){//祥鹏航空

			 companyImagId=R.drawable.ticket_8l_image;
			
		}else if(flightNo.equals("GS")){//天津航空

			 companyImagId=R.drawable.ticket_gs_image;
			
		}else if(flightNo.equals("GJ")){//浙江长龙航空

			 companyImagId=R.drawable.ticket_gj_image;
			
		}else if(flightNo.equals("DZ")){//东海航空

			 companyImagId=R.drawable.ticket_dz_image;
			
		}else if(flightNo.equals("YI")){

			 companyImagId=R.drawable.ticket_yi_image;
			
		}else if(flightNo.equals("QW")){//青岛航空

			 companyImagId=R.drawable.ticket_qw_image;
			
		}else if(flightNo.equals("DR")){//大新华航空

			 companyImagId=R.drawable.ticket_dr_image;
			
		}else if(flightNo.equals("UQ")){//乌鲁木齐航空

			 companyImagId=R.drawable.ticket_uq_image;
			
		}else if(flightNo.equals("FU")){//福州航空

			 companyImagId=R.drawable.ticket_fu_image;
			
		}else if(flightNo.equals("GX")){//广西北部湾航空

			 companyImagId=R.drawable.ticket_gx_image;
			
		}
		
		
		
		// Only one branch can assign, so the result is either exactly one logo id or the initial
		// 0.
		return companyImagId;
	}
	
	
}
