/*
 * Keeps a static list of activities that popAllActivity finishes all at once, and resets the
 * search and filter fields of the shared cost state. Each activity must be registered through
 * pushActivtity to be closed later. When cost.selecttype is "back", the reset also swaps origin
 * and destination and switches selecttype to "go".
 */
package com.garlarix.airlinealliance.tickets.util;

import android.app.Activity;

import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.util.Contant;

import java.util.ArrayList;

/**
 * @fileName ActivityUtil.java
 * @description activity管理类
 */
public class ActivityUtil {
    private static ActivityUtil instance;
    /**
     * Static, so the list is shared whether or not getScreenManager has ever been called.
     */
    private static ArrayList<Activity> activitylist = new ArrayList<>();

    private ActivityUtil() {
    }

    /**
     * Lazily creates the single instance; the other methods are static and never use it.
     */
    public static ActivityUtil getScreenManager() {
        if (instance == null) {
            instance = new ActivityUtil();
        }
        return instance;
    }

    //压进Activity任务队列
    public static void pushActivtity(Activity activity) {
        if (activitylist == null) {
            activitylist = new ArrayList<>();
        }
        activitylist.add(activity);
    }

    //出栈所有Activity
    public static void popAllActivity() {
        // Finished activities are removed from the list once they are finished.
        for (Activity activity : activitylist) {
            if (activity != null) {
                activity.finish();
            }
        }
        activitylist.clear();
        //清空航班、舱位筛选条件
        cost.screenCabin = "";
        cost.deseekbarmax = -1;
        cost.arseekbarmax = -1;
        //如果是往返模式，对调出发地与到达地
        if (cost.selecttype.equals("back")) {
            cost.selecttype = "go";
            //交换出发地与到达地
            String dstr = cost.dstCity;
            String ostr = cost.orgCity;
            cost.orgCity = dstr;
            cost.dstCity = ostr;
            CityModel ciModel = cost.departCityModel;
            cost.departCityModel = cost.arriveCityModel;
            cost.arriveCityModel = ciModel;
            cost.takeoffDate = cost.rttakeoffDate;
            cost.cacheKey = cost.owcacheKey;
            cost.selectWsSegmentsBeans = cost.cabinsBeans;
            Contant.ticketPostion = 0;
        } else {
            if (cost.companyBeans != null && !cost.companyBeans.isEmpty()) {
                cost.companyBeans.clear();
            }
            Contant.ticketPostion = 0;
        }
        cost.screenAirline = "";
        cost.screenmaxArriveTime = "24:00";
        cost.screenminArriveTime = "00:00";
        cost.screenmaxDepartTime = "24:00";
        cost.screenminDepartTime = "00:00";
        cost.sccabin = "";
        // TicketZhundianScreenFragment.onStart treats -1 as "no punctuality range stored";
        // screenmaxZdl is not reset here.
        cost.screenminZdl = -1;
        //如果请求队列不为空则清空
        if (cost.baseRequests.size() > 0) {
            cost.baseRequests.clear();
        }
    }

}
