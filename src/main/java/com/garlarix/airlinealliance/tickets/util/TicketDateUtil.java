/*
 * Static helpers that parse, compare and reformat the ticket screens' date and time strings,
 * mostly shaped "yyyy-MM-dd" or "yyyy-MM-dd HH:mm[:ss]", into Chinese display text such as "5月5日",
 * "周一" or "2小时30分". The methods keep no shared state. Each SimpleDateFormat and Calendar is
 * created inside the call and uses the device's default time zone. Methods built on
 * SimpleDateFormat catch ParseException and print it instead of rethrowing it. Methods built on
 * split and parseInt let malformed input throw.
 */
package com.garlarix.airlinealliance.tickets.util;

import android.annotation.SuppressLint;

import com.lidroid.xutils.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @description: 机票的日期，以及星期
 */
public class TicketDateUtil {

    /**
     * 起飞到降落的时间
     */
    public static String getTimeDifference(String startTime, String endTime) {
        // Stays null when either string fails to parse, so callers get null rather than an
        // exception.
        String timedifferenceString = null;
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date begin = dfs.parse(startTime);
            Date end = dfs.parse(endTime);
            // Both strings must match "yyyy-MM-dd HH:mm"; seconds in the input are not part of the
            // pattern.
            long between = (end.getTime() - begin.getTime()) / 1000;// 除以1000是为了转换成秒
            // The modulo keeps only the part of the span inside one day, so whole days are
            // dropped; for example, 09:00 to 11:30 is 9000 s, which gives hour 2 and minute 30.
            long day1 = between % (24 * 3600);
            long hour1 = day1 / 3600;

            long minute1 = day1 % 3600 / 60;

            // A whole-hour span such as 7200 s prints as "2小时" with no minute part.
            if (minute1 == 0) {
                timedifferenceString = hour1 + "小时";
            } else {
                timedifferenceString = hour1 + "小时" + minute1 + "分";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timedifferenceString;
    }

    /**
     * 判断结束日期是否早于开始日期
     */
    public static boolean getTimeMinius(String startTime, String endTime) {
        boolean timedifference = false;
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date begin = dfs.parse(startTime);
            Date end = dfs.parse(endTime);
            // Only the day counts because the pattern has no time part; equal dates give false,
            // and a parse failure also leaves false.
            timedifference = end.before(begin);
            LogUtils.d("-------------------->" + timedifference);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timedifference;
    }

    /**
     * 获取选择的日期
     *
     * @param startTime 年份日期表示 2014-03-27
     * @param endTime   2014-03-27
     * @return true 返回时间大于起始时间， false 返回时间小于起始时间
     */
    public static boolean getTime(String startTime, String endTime) {
        boolean result = true;
        int between = 0;
        String[] startDate = startTime.split("-");
        String[] endDate = endTime.split("-");
        // The day difference is taken only when both strings have at least three dash-separated
        // parts; otherwise it stays 0 and only year and month decide.
        if (startDate.length > 2 && endDate.length > 2) {
            LogUtils.d("days============" + endDate[2] + " " + startDate[2]);
            between = (Integer.parseInt(endDate[2]) - Integer
                    .parseInt(startDate[2]));
        }

        LogUtils.d("-----------日期"
                + Integer.parseInt(endDate[0]) + Integer.parseInt(startDate[0])
                + Integer.parseInt(endDate[1]) + Integer.parseInt(startDate[1])
                + between);

        LogUtils.d("between===========" + startTime + endTime + "  " + between);
        // Year, month and day must be numeric; a non-numeric part throws NumberFormatException,
        // which is not caught here.
        int yearDiff = Integer.parseInt(endDate[0]) - Integer.parseInt(startDate[0]);
        int monthDiff = Integer.parseInt(endDate[1]) - Integer.parseInt(startDate[1]);
        // 先比较年，再比较月，最后比较日
        if (yearDiff < 0
                || (yearDiff == 0 && (monthDiff < 0 || (monthDiff == 0 && between < 0)))) {
            result = false;
        }
        return result;
    }

    /**
     * 日期和时间分开 获取日期 2014-05-05 12:33:00 ---2014-05-05
     *
     * @param datetime
     * @return
     */
    public static String getYearDay(String datetime) {
        // Keeps everything before the first space; input with no space makes indexOf return -1 and
        // substring throw.
        return datetime.substring(0, datetime.indexOf(" "));
    }

    /**
     * 日期和时间分开 获取日期 2014-05-05 --2014年05月05
     *
     * @param datetime
     * @return
     */
    public static String getDatePicker(String datetime) {

        // The first dash becomes 年 and every later one becomes 月, so "2014-05-05" becomes
        // "2014年05月05" with no trailing 日 and the zeros kept.
        datetime = datetime.replaceFirst("-", "年");
        return datetime.replace("-", "月");
    }

    /**
     * 日期和时间分开/降落 获取日期 2014-05-05 12:33:00 ---5月5日
     *
     * @param startTime
     * @return
     */
    public static String getMonthDay(String startTime) {
        String[] st = startTime.substring(0, startTime.indexOf(" "))
                .split("-");
        int Yearday = Integer.valueOf(st[0]);
        int Month = Integer.valueOf(st[1]);
        // Converting through int removes leading zeros, so "05" and "05" print as "5月5日".
        int day = Integer.valueOf(st[2]);
        return Month + "月" + day + "日";
    }

    /**
     * 获取日期 2014-05-05 --5月5日
     *
     * @param dateTime
     * @return
     */
    public static String getMonDay(String dateTime) {

        String[] st = dateTime.split("-");
        int Yearday = Integer.valueOf(st[0]);
        int Month = Integer.valueOf(st[1]);
        // The trim lets a day part with trailing spaces parse, such as the "yyyy-MM-dd " strings
        // that getDepartTime returns.
        int day = Integer.valueOf(st[2].trim());
        return Month + "月" + day + "日";
    }

    /**
     * 获取加 days 天后的日期 2014-05-05 加一天 ---5月6日
     *
     * @param dateTime
     * @param days
     * @return
     */
    public static String getMonDayChange(String dateTime, int days) {
        Date newdate = null;
        Date olddate = null;
        SimpleDateFormat strDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            olddate = strDateFormat.parse(dateTime);
            calendar.setTime(olddate);
            // Calendar.add carries across month and year ends, so "2014-05-31" plus 1 gives
            // "6月1日"; a negative days value moves backwards.
            calendar.add(Calendar.DATE, days);// 加days天
            newdate = calendar.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String[] st = strDateFormat.format(newdate).split("-");
        int Yearday = Integer.valueOf(st[0]);
        int Month = Integer.valueOf(st[1]);
        int day = Integer.valueOf(st[2]);
        return Month + "月" + day + "日";
    }

    /**
     * 获取时间 2014-05-05 1:00:00 --1：00:00
     *
     * @param dateTime
     * @return
     */
    public static String getDayTime(String dateTime) {
        String daytime = "";
        if (dateTime != null && !dateTime.equals("")) {
            // Takes the text from the first space to the end, then removes all spaces, so
            // "2014-05-05 1:00:00" becomes "1:00:00"; null or empty input gives "".
            daytime = dateTime.substring(dateTime.indexOf(" "),
                    dateTime.length());
        }
        return daytime.replace(" ", "");
    }

    /**
     * 获取当前日期
     */
    public static String getCurrentDate() {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        return format.format(c.getTime());
    }

    /**
     * 给定时间加上 progress 个半小时后的时间（精确到分钟）
     * <p/>
     * progress 选择的点击的值
     */
    public static String getCheckTime(int progress, String startTime) {

        // startTime needs three colon-separated numeric parts "H:m:s"; the seconds are parsed but
        // do not affect the result.
        String[] st = startTime.split(":");

        int st_h = Integer.valueOf(st[0]);
        int st_m = Integer.valueOf(st[1]);
        int st_s = Integer.valueOf(st[2]);
        // progress counts half hours: its half is whole hours and its remainder adds one half
        // hour.
        int h = progress / 2;
        int m = progress % 2;
        int minuteOfDay = progress % 60;

        String return_h = "";
        String return_m = "";

        // Minutes are read as either 0 or 30. "08:00:00" with progress 3 gives h 1 and m 1, so the
        // minutes are "30" and the result is "09:30".
        if ((st_m + m) == 1) {
            return_m = "30";
        } else {
            return_m = "00";
            // A half hour added to :30 rolls into the next hour: "08:30:00" with progress 3 gives
            // h 2 and minutes "00", so the result is "10:00".
            if (st_m == 30 && m == 1) {
                h += 1;
            }
        }

        // Hours below 10 get a leading zero so the result is always at least two digits.
        if ((st_h + h) < 10) {
            return_h = "0" + (st_h + h);
        } else {
            return_h = (st_h + h) + "";
        }

        return return_h + ":" + return_m;

    }

    /**
     * 获取给定日子是星期几
     */
    @SuppressLint("SimpleDateFormat")
    public static String getWeek(String pTime) {
        String Week = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            // If parsing fails, c keeps the current time, so the weekday of today is returned.
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        c.get(Calendar.DAY_OF_MONTH);

        // Calendar numbers the days from 1 for Sunday to 7 for Saturday, so "2014-05-05" (a
        // Monday) gives 2 and the result "周一".
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "日";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";
        }
        return "周" + Week;
    }

    /**
     * 得到当前时间,如果时间比晚大于15:00,时间显示为第二天
     */
    public static String getDepartTime() {
        String currentdate = "";
        try {
            // The pattern has two spaces before the hour, which shifts the hour to indexes 12–13
            // and the minute to 15–16.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            Calendar c = Calendar.getInstance();
            currentdate = format.format(c.getTime());
            int hour = Integer.parseInt(currentdate.substring(12, 14));
            int minute = Integer.parseInt(currentdate.substring(15, 17));
            // 900 minutes is 15:00; only times strictly after it roll to the next day, so 15:00
            // stays today and 15:01 moves ahead.
            if (hour * 60 + minute > 900) {

                c.add(Calendar.DATE, 1);
                // The first 11 characters are the date plus one trailing space, for example
                // "2014-05-06 ".
                currentdate = format.format(c.getTime()).substring(0, 11);

            } else {
                currentdate = currentdate.substring(0, 11);
            }

        } catch (Exception e) {

        }
        // Any exception is swallowed, leaving "" or the unsliced timestamp, depending on where it
        // was thrown.
        return currentdate;
    }
}
