/*
 * Holds the ticket flow's shared state as public static fields, plus a few constants and a toast
 * helper. No instance is ever needed: every screen reads and writes the same values, so whatever
 * one activity stores stays visible to later ones until it is overwritten or the process ends. The
 * filter group is snapshotted by ScreenPtbActivity when it opens, written back on cancel and
 * partly set to defaults on reset. That group is the screen* times and strings, the seekbar
 * bounds, screenminZdl/screenmaxZdl, seatclass, sccabin and screenList. Several ints use -1 to
 * mean not set, and the time windows default to the whole day, 00:00 to 24:00.
 */
package com.garlarix.airlinealliance.tickets.util;

import android.content.Context;
import android.widget.Toast;

import com.garlarix.airlinealliance.personal.bean.PersonSearchPassangerBean;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.tickets.bean.FlightConfirmRequestBean;
import com.garlarix.airlinealliance.tickets.bean.Order;
import com.garlarix.airlinealliance.tickets.bean.PtbFlightInfoBean;
import com.garlarix.airlinealliance.tickets.bean.TicketFlightData;
import com.garlarix.airlinealliance.tickets.bean.TicketOrderBaseRequest;
import com.garlarix.airlinealliance.tickets.bean.WsProductCabinsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 常量类文件
 * 
 */
public class cost {
	
	public static String curCity = "北京市";
	
	public static String selecttype = "go";
	
	/**
	 * These starting values hold until some screen assigns new ones, and the new value then stays
	 * for every later reader.
	 */
	public static String orgCity="PEK";
	
	public static String tripType = "OW";
	
	public static List<WsProductCabinsBean> ecCabinsBeans;
	
	public static List<WsProductCabinsBean> ecnotCabinsBeans;

    /**
     * A string, not a number. ScreenPtbActivity copies it into its own seString on open and writes
     * it back both on finish and on cancel. resetScreen sets it back to "0".
     */
    public static String seatclass="0";
	
	public static ArrayList<Order> strList;
	
	public static ArrayList<Order> informationList;
	
	//表单页面联系人列表
	public static ArrayList<Order> mDataList;
	//常用联系人列表	
	public static List<String> keyList;
	//选中联系人列表
	public static ArrayList<Order> mAddedPassengerList;
	
	public static HashMap<String, String> mTicketEditInfo;
	
	public static int cityHistoryNum;
	public static int seekbarmax = -1;
	public static int seekbarmin = -1;
	public static int deseekbarmax = -1;
	public static int deseekbarmin;
	/**
	 * arseekbarmax starts at -1, which ScreenPtbActivity reads as not set, so it then keeps its
	 * own -1 defaults for both arrive bounds. arseekbarmin itself has no initializer and starts at
	 * 0.
	 */
	public static int arseekbarmax = -1;
	public static int arseekbarmin;
	
	public static int screentag = 4;
	
	/**
	 * goprice, goFuelTax and goAirportTax and the back* trio below are whole-number amounts that
	 * start at 0, one trio for the go side and one for the back side.
	 */
	public static int goprice = 0;
	
	public static int goFuelTax = 0;
	
	public static int goAirportTax = 0;
	
	public static int backprice = 0;
	
	public static int backFuelTax = 0;
	
	public static int backAirportTax = 0;
	
	/**
	 * Together the four screen* window strings default to 00:00 through 24:00, which covers the
	 * whole day. resetScreen in ScreenPtbActivity writes these same four defaults back.
	 */
	public static String screenmaxDepartTime = "24:00";
	
	public static String screenminDepartTime = "00:00";
	
	public static String screenmaxArriveTime = "24:00";
	
	public static String screenminArriveTime = "00:00";
	
	public static String homemaxDepartTime = "24:00";
	
	public static String homeminDepartTime = "00:00";
	
	public static String homescreenmaxTime = "24:00";
	
	public static String homescreenminTime = "00:00";
	
	public static int screenmaxZdl;
	
	/**
	 * -1 marks the Zdl filter as unset. ScreenPtbActivity copies screenmaxZdl together with it
	 * only when screenminZdl is not -1, and resetScreen clears only screenminZdl, so screenmaxZdl
	 * can keep an old value that goes uncopied while the minimum is -1.
	 */
	public static int screenminZdl = -1;
	
	//机型
	public static String screenPlaneType;
	
	//舱位
	public static String screenCabin = "";
	//航司
	public static String screenAirline = "";
	
	//起降时间
	public static String takeoffDate;
	
	//起降时间
	public static String returnDate;
	
	//预约金额
	public  static String carType;
	
	//预约座位
	public  static String spaceType;

    //往返出发时间
    public static String rttakeoffDate;
	
	//前一天数据获取标志
	public static final int TICKETSEARDONEFLAG = 0x12;
	
	public static final int PLACESUCCESS = 0x13;
	
	public static final int PLACEFAIL = 0x14;
	
	public static String dialogtimemin;
	
	public static String dialogtimemax;

	//缓存所需key
	public static String cacheKey;
	
	//单程搜索缓存集合
	public static  List<PtbFlightInfoBean> flightInfoBeans;
	
	/**
	 * Starts as an empty list, not null. ScreenPtbActivity replaces the whole reference, with its
	 * filtered list on finish or its entry snapshot on cancel, rather than changing the contents.
	 * The flightInfoBeans list above is what that activity saves into its TicketDBService.
	 */
	public static  List<PtbFlightInfoBean> screenList = new ArrayList<PtbFlightInfoBean>();
	
	//航司集合
	public static List<AirlineCompanyBean> companyBeans;
	
	/**
	 * ScreenPtbActivity sets this to "0" on reset and to "" on cancel.
	 */
	public static String sccabin = "";

	//选中的ITA拆解所需request集合
	public static List<FlightConfirmRequestBean> confirmRequestList;

	//拆解缓存所需key
	public static String muCacheKey = "";
	
	public static String owcacheKey;
	
	public static String owmuCacheKey = "";

	public static PtbFlightInfoBean goBean;
	
	public static PtbFlightInfoBean reBean;
	
	//表单页面服务相关参数
	public  static List<TicketOrderBaseRequest> baseRequests = new ArrayList<TicketOrderBaseRequest>();
	
	public static String departDate ;
	
	public static String departDates;
	
	public static String arriveDate;
	
	public static String departTime;
	
	public static String arriveTime;
	
	public static String amString;
	
	public static String pmString;
	
	public static String mStartDay;
	
	public static String mBackDay;
	
	public static String contactName;
	
	public static String contactNum;
	
	public static String ordernum;
	
	public static String flightinfoairline;
	
	public static String gotime = "";
	
	public static String goarrivetime = "";
	
	public static String goairline = "";
	
	public static String godirect = "";
	
	public static String backdirect = "";
	
	public static String returntime = "";
	
	public static List<PtbFlightInfoBean> screenLists;
	
	public static int price = 0;
	
	public static int payprice = 0;
	
	public static int totalprice = 0;
	
	//点评
	public static String ticketorderinfo;
	
	public static String ticketordercabin;
	
	public static String ticketorderrecabin;
	
	public static String ticketorderplane;
	
	public static ArrayList<WsProductCabinsBean> selectWsSegmentsBeans = new ArrayList<WsProductCabinsBean>();
	
	public static ArrayList<WsProductCabinsBean> cabinsBeans = new ArrayList<WsProductCabinsBean>();
	
	public static String ticket_returnstr = "";
	
	public static String ticket_changestr = "";
	
	public static String ticket_changeticketstr = "";
	
	public static String baticket_changeticketstr = "";
	
	public static String baticket_returnstr = "";
	
	public static String baticket_changestr = "";
	
	public static TicketFlightData flightData;
	
	//订单寄送相关参数
	public static String ticket_apply_receiver = "";
	
	public static String ticket_apply_phone = "";
	
	public static String ticket_apply_add = "";
	
	public static String cardId = "";
	
	public static String ticket_apply_address = "";
	
	public static String ticket_apply_sendstyle = "";
	
	public static List<PersonSearchPassangerBean> passangerList = new ArrayList<PersonSearchPassangerBean>();
	
	public static String cancleVoucherFormPicFI = "";
	
	public static String cancleVoucherFormPicSE = "";
	
	public static String cancleVoucherFormPicTH = "";

	//售后反馈图片路径
	public static List<String> opinionImgs = new ArrayList<String>();

    public static List<CityModel>  cityNames = new ArrayList<CityModel>();;

	public static ArrayList<CityModel> historycityList = new ArrayList<CityModel>();

	public static String payWay = "";
	
	/**
	 * The final strings from here on are fixed keys, and code that stores and reads a value under
	 * one of them shares this single constant, so editing a value changes it for both sides at
	 * once.
	 */
	public static final String SKIPSTATU = "statu";
	
	public static final String SKIPFROMEDIT = "skip_from_EDIT";

	public static final String SKIPFROMSEARCH = "skip_from_search";

	//订单价格
	public static final String ORDERTOTALPRICE = "order_total_price";
	
	//订单机票数量
	public static final String ORDER_TICKET_NUM = "order_ticket_num";

	public static final String ORDER_CITY_START = "order_city_start";
			
	public static final String ORDER_CITY_ARRIVE = "order_city_arrive";

	public static CityModel departCityModel;

	public static CityModel arriveCityModel;

    public static final String ORDERNO = "orderNO";

    public static String ticketPay = "";

    public static String serviceOrderNo = "";

    public static String serviceSid = "";

    public static String servicePayMoney = "";

    public static String insuranceOrderNo = "";

    public static String pserviceOrderNo = "";

    public static String pserviceSid = "";

    public static String pservicePayMoney = "";

    public static String pinsuranceOrderNo = "";
    
    public static String pticketOrderNo = "";

    public static String ptpayMoney = "";

    public static String ptflightType = "";

    public static final String PAYRESULTSTATU = "payresult";
	
	public static String ticketServiceType = "";

	//改签所需
	public static String selectCityTitle;

	//出发及到达地点
	public static String dstCity;

	/**
	 * Declared Integer rather than int, so these three start as null, not 0. Unboxing one before
	 * it has been assigned throws NullPointerException.
	 */
	public static Integer startCitySlectPosition;

	public static Integer arriveCitySlectPosition;

	public static Integer slectCityPosition;
	
	/**
	 * Builds and shows a Toast in one call. As with any Toast, call it from a thread with a
	 * Looper, normally the main thread.
	 */
	public static void toast(Context context,String toastString) {
		
		Toast.makeText(context,toastString,3000).show();
	}

}
