/*
 * Holds one shared, mutable static list of CityModel entries that starts empty.
 */
package com.garlarix.airlinealliance.start.activity;

import com.garlarix.airlinealliance.tickets.bean.CityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述:启动页-缓存城市List
 */
public class CityContent {

    public static List<CityModel> citys = new ArrayList<CityModel>();
}
