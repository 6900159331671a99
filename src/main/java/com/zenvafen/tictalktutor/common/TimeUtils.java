/*
 * Formats dates, times and durations for display, and does second-based arithmetic on Unix
 * timestamps and on weekly schedule slots. Timestamps arrive as int seconds and become
 * milliseconds through a long multiply or by appending "000" before Date or Calendar use them.
 * Most formatting uses the device's default time zone. The TIME_DAY, TIME_HOUR and TIME_MIN
 * constants, all in seconds, drive the duration splits and the schedule offset in getScheduleTime.
 */
package com.zenvafen.tictalktutor.common;

import com.zenvafen.tictalktutor.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    private static Calendar getCalenderInstance(){
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getDefault());

        return cal;
    }


    /**
     * These fields are public and not final, so any assignment elsewhere changes every calculation
     * that uses them.
     */
    public static int TIME_DAY = 24 * 3600;
    public static int TIME_HOUR = 60 * 60;
    public static int TIME_MIN = 60;

    /**
     * 获取相对今天偏移若干天的日期 (MM月dd日)
     */
    public static String getShiftDate(int shift) {
        Calendar cal = getCalenderInstance();
        // Adding to DATE rolls across month and year ends, so shift -1 on the 1st gives the last
        // day of the previous month.
        cal.add(Calendar.DATE, shift);
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        return format.format(cal.getTime());
    }

    public static String getWeekDayStr(int shift){
        return getChineseWeekName(getWeekDay(shift));
    }

    /**
     * Returns Calendar's 1-based weekday, from SUNDAY = 1 to SATURDAY = 7, for the day shift days
     * from today.
     */
    public static int getWeekDay(int shift){
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_WEEK, shift);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    public static String getMonthDay(int shift){
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, shift);
        return "" + cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取时区差
     **/
    public static int getTimeZoneOffset(){

        TimeZone defaultTimeZone = TimeZone.getDefault();

        int millisecond = defaultTimeZone.getRawOffset();

        // The raw offset leaves out daylight saving; UTC+8 gives 28800000 ms, returned as 28800.
        return millisecond / 1000;
    }

    private static String getChineseWeekName(int weekDay){
        // This is also the result for a number outside SUNDAY..SATURDAY.
        String retWeekDay = "天";

        switch (weekDay){
            case Calendar.SUNDAY :
                retWeekDay = "天";
                break;
            case Calendar.MONDAY :
                retWeekDay = "一";
                break;
            case Calendar.TUESDAY :
                retWeekDay = "二";
                break;
            case Calendar.WEDNESDAY :
                retWeekDay = "三";
                break;
            case Calendar.THURSDAY :
                retWeekDay = "四";
                break;
            case Calendar.FRIDAY :
                retWeekDay = "五";
                break;
            case Calendar.SATURDAY :
                retWeekDay = "六";
                break;
        }

        return retWeekDay;
    }

    /**
     * 获取当前时间的UNIX 秒
     */
    public static int getCurrentTimeSec() {
        // Parsing through a string yields int seconds; once the count exceeds Integer.MAX_VALUE,
        // parseInt throws NumberFormatException.
        return Integer.parseInt((System.currentTimeMillis() / 1000L) + "");
    }

    public static String convertDurationToHHMM(int duration) {
        int hours, min;

        // Example: 3725 s gives hours 1 and min 2, so "1h2m"; leftover seconds are dropped, and
        // 600 s gives "10m".
        hours = duration / TIME_HOUR;
        min = ((duration - TIME_HOUR * hours) / TIME_MIN);

        String strMin = min + "m";
        String strHour = hours + "h";

        String retDuration;
        if (hours == 0)
            retDuration = strMin;
        else
            retDuration = strHour + strMin;

        return retDuration;
    }

    //时间差(毫秒) --> 分钟:秒
    public static String getPastTimeMinAndSec(long time, long createdAtArg) {
        long pastTime = (time - createdAtArg);
        // Example: 125000 ms gives min 2 and sec 5, shown as "2:5" because neither part is
        // zero-padded.
        int min = (int) (pastTime / 1000 / 60);
        int sec = (int) ((pastTime - min * 1000 * 60) / 1000);
        String displayPastTime = min + ":" + sec;

        return displayPastTime;
    }

    public static boolean isSameDay(int timeA, int timeB) {
        // Integer division counts whole UTC days since the epoch, not local days, so 86399 and
        // 86400 fall on different days.
        return (timeA / TIME_DAY == timeB / TIME_DAY);
    }

    public static boolean isSameMonth(int timeA, int timeB) {
        // The same month number less than 31 days apart is the same month of the same year.
        return (getMonthNumByUnixtime(timeA) == getMonthNumByUnixtime(timeB)) && Math.abs(timeA - timeB) < 31 * TIME_DAY;
    }

    public static int getMonthResIdByUnixtime(int unixtime) {
        int monthId = R.string.month_jan;

        // month number is 1-based (1 = January)
        switch (getMonthNumByUnixtime(unixtime)) {
            case 1:
                monthId = R.string.month_jan;
                break;
            case 2:
                monthId = R.string.month_feb;
                break;
            case 3:
                monthId = R.string.month_march;
                break;
            case 4:
                monthId = R.string.month_april;
                break;
            case 5:
                monthId = R.string.month_may;
                break;
            case 6:
                monthId = R.string.month_jun;
                break;
            case 7:
                monthId = R.string.month_july;
                break;
            case 8:
                monthId = R.string.month_august;
                break;
            case 9:
                monthId = R.string.month_sept;
                break;
            case 10:
                monthId = R.string.month_oct;
                break;
            case 11:
                monthId = R.string.month_nov;
                break;
            case 12:
                monthId = R.string.month_dec;
                break;
        }

        return monthId;
    }

    private static int getMonthNumByUnixtime(int unixtime) {
        // Appending "000" multiplies by 1000 as text, so the long holds milliseconds without int
        // overflow; "-5" becomes "-5000".
        long time = Long.parseLong(unixtime + "000");
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("MM");
        // The "MM" text in the default zone, such as "03", parses to 3, so the result runs from 1
        // to 12.
        return Integer.parseInt(format.format(date));
    }

    public static String getDateByUnixtime(int unixtime) {
        Calendar cal = getCalenderInstance();
        // The 1000L factor makes the product a long, so timestamps above 2147483 s do not overflow
        // int.
        cal.setTimeInMillis(unixtime * 1000L);

        SimpleDateFormat format = new SimpleDateFormat("MM/dd");

        return format.format(cal.getTime());
    }

    public static String getDateAndYearByUnixtime(int unixtime) {
        long time = Long.parseLong(unixtime + "000");
        Date date = new Date(time);
        // Includes the year; 0 gives "01/01/1970" when the default zone is UTC.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

        return format.format(date);
    }

    //时间戳 ->  小时:分钟
    public static String getHourAndMinByUnixtime(int unixtime) {
        Calendar cal = getCalenderInstance();
        cal.setTimeInMillis(unixtime * 1000L);

        SimpleDateFormat format = new SimpleDateFormat("HH:mm");

        return format.format(cal.getTime());
    }

    public static String convertDurationToMinutes(int duration) {
        int Quotient = duration / TIME_MIN;
        String retTime = "";

        // Rounds any partial minute up: 60 gives "1", 61 gives "2" and 0 gives "0".
        if (duration > (TIME_MIN * Quotient))
            retTime = (Quotient + 1) + "";
        else
            retTime = Quotient + "";

        return retTime;
    }

    public static String convertDurationToHHMMSS(int duration) {
        int hours, min, sec;

        // Example: 3725 gives "1:2:5" and 125 gives "2:5"; the parts are not zero-padded, and
        // hours are left out when they are zero.
        hours = duration / TIME_HOUR;
        min = ((duration - TIME_HOUR * hours) / TIME_MIN);
        sec = (duration - TIME_HOUR * hours - TIME_MIN * min);

        String strHour = hours + ":";
        String strMin = min + ":";
        String strSec = sec + "";

        String retDuration;

        if (hours == 0)
            retDuration = strMin + strSec;
        else
            retDuration = strHour + strMin + strSec;

        return retDuration;
    }

    public static String convertScheduleTimeToUTC(int scheduleUtcTime) {
        int day, time, hour, min;
        String strHour, strMin;

        // The whole-day count is removed, leaving the hour and the seconds within that day.
        // Example: 95400 is 1 day plus 9000 s, so hour is 2 and 1800 s remain.
        day = (scheduleUtcTime / TIME_DAY);
        time = (scheduleUtcTime - TIME_DAY * day);
        hour = (time / TIME_HOUR);
        time = (scheduleUtcTime - day * TIME_DAY - hour * TIME_HOUR);
        // The remaining seconds round down to a half hour: under 1800 gives :00, and 1800 to 3599
        // gives :30, so 95400 yields "02:30".
        if (time < (TIME_HOUR / 2))
            min = 0;
        else
            min = 1;

        DateFormat dateFormatter = new SimpleDateFormat();
        strHour = hour + "";
        if (strHour.length() == 1){
            strHour = "0" + strHour;
        }

        strMin = 30 * min + "";
        if (strMin.length() == 1){
            // Appending a zero turns "0" into "00"; "30" already has two digits.
            strMin = strMin + "0";
        }

        return  strHour + ":" + strMin;
    }

    public static int getScheduleTime(int nDay, int nHour){

        int diffTime = TimeZone.getDefault().getRawOffset() / 1000;

        int weekDay = TimeUtils.getWeekDay(0); //Current week day
        int selectedDay = nDay;
        // nHour counts half-hour slots, and the week is counted from Sunday. Example at UTC+8 on a
        // Monday (weekDay 2) with nDay 1 and nHour 4: 86400 + 7200 - 28800 + 86400 = 151200.
        int scheduleTime = TIME_DAY * selectedDay + TIME_HOUR * nHour / 2 - diffTime + TIME_DAY * (weekDay - 1);

        // The sum is negative on a Sunday east of UTC, so a week is added before the remainder.
        scheduleTime = (scheduleTime % (TIME_DAY * 7) + TIME_DAY * 7) % (TIME_DAY * 7);

        return scheduleTime;
    }


    public static int getUtcTime(){

        Calendar mCal = Calendar.getInstance();
        //zone off set
        long mGMTOffset = mCal.get(Calendar.ZONE_OFFSET) + mCal.get(Calendar.DST_OFFSET);
        //subtract zone off set
        mCal.add(Calendar.MILLISECOND, -(int)(mGMTOffset));

        // The result is the current epoch seconds minus the zone and DST offset; at UTC+8 with no
        // DST it is 28800 less than getCurrentTimeSec().
        int utc = Integer.parseInt(String.valueOf((mCal.getTimeInMillis()) / 1000));

        return utc;
    }


}
