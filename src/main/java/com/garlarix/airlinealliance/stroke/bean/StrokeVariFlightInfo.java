package com.garlarix.airlinealliance.stroke.bean;

import com.garlarix.airlinealliance.tickets.bean.BannerFlightBean;

/**
 * 行程单的航班动态 (parsed by Gson; the fields are those of BannerFlightBean)
 */
public class StrokeVariFlightInfo extends BannerFlightBean {
}
