/*
 * Computes the length of time between two timestamp strings and formats it as hours, minutes and
 * seconds separated by spaces. Whole days are folded into the hour count. It returns null when
 * either string cannot be parsed.
 */
package com.garlarix.airlinealliance.dynamic.view;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeLengthCount {
	  public static String AcquisitionTime( String starts,String end) {  
		  String time=null;
	        // The pattern has no separator between the date and the hour, so inputs must be
	        // written as "yyyy-MM-dd" immediately followed by "HH:mm:ss"; a space there makes
	        // parsing fail.
	        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");  
	        try {  
	            Date d1 = df.parse(end);  
	            Date d2 = df.parse(starts);  
	              
	            // The result is starts minus end, so it is positive only when starts is the later
	            // time. Example: 2 h 5 min 30 s later gives 7530000 ms, producing days 0, hours 2,
	            // minutes 5, second 30 and the result "2 5 30".
	            long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别  
	            long days = diff / (1000 * 60 * 60 * 24);  
	          
	            long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);  
	            long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
	            long second = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60)-minutes*(1000* 60))/(1000);  
	           int hour= 0;;
	            
	            if((int)days!=0){
	            	
	            	// A span of 1 day 3 hours gives hour 27, so the output never shows a separate
	            	// day count.
	            	hour=(int)days*24+(int)hours;
	            }else{
	            	hour=(int)hours;
	            }
	           
	            
	            
	 time=String.valueOf(hour)+" "+(int)minutes+" "+(int)second+"";
	            System.out.println("AAAA"+days + "天" + hours + "小时" + minutes + "分" + second + "秒");  
	        } catch (ParseException e) {  
	            e.printStackTrace();  
	        } 
	        // Still null if parsing threw, since time is assigned only after both parses succeed.
	        return time;
}
}
