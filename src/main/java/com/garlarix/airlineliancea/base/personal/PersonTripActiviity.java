package com.garlarix.airlineliancea.base.personal;

import com.garlarix.airlinealliance.stroke.activity.AviationAllStrokeActivity;

/**
 * 个人中心"我的行程"：与行程模块的全部行程页（飞行计划 / 历史行程两个页签）是同一个页面，
 * 因此直接沿用 AviationAllStrokeActivity。
 */
public class PersonTripActiviity extends AviationAllStrokeActivity {
}
