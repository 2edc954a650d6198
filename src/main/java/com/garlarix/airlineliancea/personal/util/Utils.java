/*
 * Static helpers for order details. They split each passenger's tickets by whether their status is
 * "0", select service numbers whose status is "未使用", and compute the day gap between two
 * yyyy-MM-dd dates. They also extract a six-digit code from a text. The ticket helpers return new
 * beans that copy only flight type, ticket number and status.
 */
package com.garlarix.airlineliancea.personal.util;

import android.util.Log;

import com.garlarix.airlinealliance.personal.bean.PersonMyOvderTicketDetalisPassengersBean;
import com.garlarix.airlinealliance.personal.bean.PersonOvderDetalisServiceNumBean;
import com.garlarix.airlinealliance.personal.bean.PersonalTicketPassangerBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
	
	/**
	 * 将 旅客 退票的
	 * @param tickerPassangerList
	 * @return
	 */
	private static ArrayList<PersonalTicketPassangerBean> getTicketCancelPassangerList(ArrayList<PersonalTicketPassangerBean> tickerPassangerList){
		// Fresh beans are built, so changing the returned list or its items leaves the input
		// untouched.
		ArrayList<PersonalTicketPassangerBean> ticketPassangerCancelList=new ArrayList<PersonalTicketPassangerBean>();
		for(int i=0;i<tickerPassangerList.size();i++){
			// A ticket whose getStatus() returns null makes this equals call throw
			// NullPointerException.
			if(tickerPassangerList.get(i).getStatus().equals("0")){
				PersonalTicketPassangerBean tickerPassangerBean=new PersonalTicketPassangerBean();
				tickerPassangerBean.setFlightType(tickerPassangerList.get(i).getFlightType());
				tickerPassangerBean.setTktNo(tickerPassangerList.get(i).getTktNo());
				tickerPassangerBean.setStatus(tickerPassangerList.get(i).getStatus());
				ticketPassangerCancelList.add(tickerPassangerBean);
			}				
		}
		return ticketPassangerCancelList;
	}
	
	/**
	 * 将 旅客 没有退票的
	 * @param tickerPassangerList
	 * @return
	 */
	public static ArrayList<PersonalTicketPassangerBean> getTicketCancelPassangerLists(ArrayList<PersonalTicketPassangerBean> tickerPassangerList){
		ArrayList<PersonalTicketPassangerBean> ticketPassangerCancelList=new ArrayList<PersonalTicketPassangerBean>();
		for(int i=0;i<tickerPassangerList.size();i++){
			// This is the exact complement of the filter in getTicketCancelPassangerList. For each
			// passenger, every ticket lands in exactly one of the two results.
			if(!tickerPassangerList.get(i).getStatus().equals("0")){
				PersonalTicketPassangerBean tickerPassangerBean=new PersonalTicketPassangerBean();
				tickerPassangerBean.setFlightType(tickerPassangerList.get(i).getFlightType());
				tickerPassangerBean.setTktNo(tickerPassangerList.get(i).getTktNo());
				tickerPassangerBean.setStatus(tickerPassangerList.get(i).getStatus());
				ticketPassangerCancelList.add(tickerPassangerBean);
			}				
		}
		return ticketPassangerCancelList;
	}
	
	/**
	 * 返回退票的列表
	 * @param passangeList
	 * @return
	 */
	public static ArrayList<PersonalTicketPassangerBean> ticketCancelList(ArrayList<PersonMyOvderTicketDetalisPassengersBean> passangeList){
		ArrayList<PersonalTicketPassangerBean> ticketCancelList=new ArrayList<PersonalTicketPassangerBean>();
		for(int j=0;j<passangeList.size();j++){
			// Every passenger's tickets are collected; an empty input gives an empty list.
			ticketCancelList.addAll(getTicketCancelPassangerList(passangeList.get(j).getPtrList()));
		}
		return ticketCancelList;		
	}
	
	/**
	 * 返回没有退票的列表
	 * @param passangeList
	 * @return
	 */
	public static ArrayList<PersonalTicketPassangerBean> ticketCancelLists(ArrayList<PersonMyOvderTicketDetalisPassengersBean> passangeList){
		ArrayList<PersonalTicketPassangerBean> ticketCancelList=new ArrayList<PersonalTicketPassangerBean>();
		for(int j=0;j<passangeList.size();j++){
			// As in ticketCancelList, every passenger's tickets are collected.
			ticketCancelList.addAll(getTicketCancelPassangerLists(passangeList.get(j).getPtrList()));
		}
		return ticketCancelList;		
	}
	
	/**
	 * 选出未使用的服务号
	 * @param servicNumLists
	 * @return
	 */
	public static ArrayList<PersonOvderDetalisServiceNumBean> hasServiceNumList(ArrayList<PersonOvderDetalisServiceNumBean> servicNumLists){
		ArrayList<PersonOvderDetalisServiceNumBean> servicNumList=new ArrayList<PersonOvderDetalisServiceNumBean>();
		for(int i=0;i<servicNumLists.size();i++){
			// The match is an exact string comparison against the literal status.
			if(servicNumLists.get(i).getStatus().equals("未使用"))  {
				PersonOvderDetalisServiceNumBean numBean=new PersonOvderDetalisServiceNumBean();
				// The returned beans carry only the status, so the list's size is the count of
				// matching service numbers and no other fields are copied.
				numBean.setStatus("未使用");
				servicNumList.add(numBean);
			}
			
		}
		return servicNumList;
	}
	
	/**
	 * 计算出剩余天数
	 * @param startDate
	 * @param arriveDate
	 * @return
	 */
    public static String CalculationDay(String startDate,String arriveDate){
        String day = null;
        // Parsing uses the default time zone and a new formatter on each call.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Log.d("AAAA","jisuancha2:startDate = " + startDate + "arriveDate = " + arriveDate);
        try{
            // Text not in yyyy-MM-dd form, or a null argument, throws here. The catch swallows it,
            // so day stays null and null is returned.
            Date d1 = df.parse(startDate);
            Date d2 = df.parse(arriveDate);
            long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别
            // Whole days by truncating division, e.g. 259200000 ms / 86400000 = 3, giving "3天". A
            // span crossing a daylight-saving change can be an hour short and so round down by one
            // day.
            long days = diff/(1000 * 60 * 60 * 24);

            // An arrival before the start gives a negative count and an empty string.
            if(days >= 0){
               day = days + "天";
            }else{
               day = "";
            }
        }catch (Exception e){

        }
        // Same-day dates give "1" instead of "0天". Unlike other results, it has no "天" suffix.
        if("0天".equals(day)){
            day = "1";
        }
        return day;
    }
    /**
     * 从字符串中提取6位数字的验证码
     * @param text
     * @return
     */
    public static String getDynamicPassword(String text){
        // 匹配连续的数字
        Pattern continuousNumberPattern = Pattern.compile("[0-9\\.]+");
        // Dots are part of a run, so "12.3456" is one seven-character run and is not taken.
        Matcher m = continuousNumberPattern.matcher(text);
        String dynamicPassword = "";
        while (m.find()){
            // Only runs of exactly six characters count, and a later one overwrites an earlier
            // one. For "code 123456, ref 9876543" the result is "123456". With no such run the
            // result stays "".
            if(m.group().length() == 6){
                // 打印出获取的验证码
                System.out.print(m.group());
                // 获取连续6位数字
                dynamicPassword = m.group();
            }
        }
        return dynamicPassword;
    }
}
