/*
 * Computes the gap between two timestamps in "yyyy-MM-ddHH:mm:ss" form, with no separator between
 * date and time, and formats it as hours, minutes and seconds.
 */
package com.garlarix.airlinealliance.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeLenght {
	/**
	 * 
	 * @param startDate 出发时间
	 * @param arriveDate 到达时间
	 * @return 时间差值
	 */
	public static String AcquisitionTime(String startDate, String arriveDate) {
		long d1 = 0;// 到达时间的毫秒数
		String str=null;
		long d2=0;
		// SimpleDateFormat用来将表时间的日期字符串转化为date
		// 注意表中的时间字符串的格式
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
		try {
			// 把表中的时间字符串转化成date
			 d1 = df.parse(arriveDate).getTime();
			 d2 = df.parse(startDate).getTime();

			long diff = d1 - d2;

			// Example: a diff of 90,061,000 ms gives days 1, hours 1, minutes 1 and seconds 1, and
			// the result "25小时1分1秒" because whole days fold into hours.
			long days = diff / (1000 * 60 * 60 * 24);

			long hours = (diff - days * (1000 * 60 * 60 * 24))
					/ (1000 * 60 * 60);

			long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours
					* (1000 * 60 * 60))
					/ (1000 * 60);

			long seconds = (diff - days * (1000 * 60 * 60 * 24) - hours
					* (1000 * 60 * 60) - minutes * (1000 * 60))
					/ (1000);
			
			// 整天数折算成小时，计入小时数
			int dayHours = 0;
			if ((int) days > 0) {
				 dayHours = ((int) days) * 24;
			}
			String hour1 = String.valueOf((int) hours + dayHours);
			 str=new StringBuilder(hour1).append(
					"小时").append(
					(int) minutes).append("分").append(
					(int) seconds).append("秒").toString();
			 // Debug print only; unlike the returned string, it shows days separately.
			 System.out.println(new StringBuilder("AAAA").append(
					days).append(
					"天").append(
					hours).append("小时").append(
					minutes).append("分").append(
					seconds).append("秒").toString());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Stays null if either string fails to parse, after the stack trace is printed.
		return str;

	}
}
