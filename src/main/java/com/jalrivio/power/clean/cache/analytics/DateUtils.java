/*
 * Small helpers for the current weekday, the current time as text, an hour-range test and a
 * same-day test, all reading the device clock in its default time zone.
 */
package com.jalrivio.power.clean.cache.analytics;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date utils function.
 */
public final class DateUtils {
    /**
     * 获取星期几
     */
    public static String getWeekDay() {
        String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives an index
        // into the Sunday-first array.
        int index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }
        return weekDays[index];
    }

    /**
     * 返回当前时间
     *
     * @param format SimpleDateFormat支持的时间格式
     * @return format 对应的时间
     */
    public static String formatNow(String format) {
        return new SimpleDateFormat(format).format(new Date(System.currentTimeMillis()));
    }

    /**
     * Tells whether the current time lies between startHour:00 and endHour:00. An end hour not
     * later than the start hour is treated as a range crossing midnight. Under that rule, equal
     * start and end hours always count as inside.
     */
    public static boolean isInHourRange(int startHour, int endHour) {
        long s = System.currentTimeMillis();
        Time now = new Time();
        now.set(s);
        Time start = new Time();
        start.set(s);
        start.hour = startHour;
        start.minute = 0;

        Time end = new Time();
        end.set(s);
        end.hour = endHour;
        end.minute = 0;
        Time pre = new Time();

        boolean result = false;
        if (!start.before(end)) {  // 跨天，如23:00 - 8:00
            /*
             * 1. start 提前一天(变成昨天的23:00)，判断 now 是否在昨天23点到今天8点之间;
             * 2. 如果 now 已经到了今天的23点之后，也返回 true.
             */

            start.set(start.toMillis(true) - 86400000L);
            // Example for 23 to 8: at 07:00 now lies between yesterday 23:00 and today 08:00, so
            // result is true. At 12:00 it is after end, so false, and because 12:00 is before
            // today's 23:00 that false is returned.
            if (now.before(start) || now.after(end)) {
                result = false;
            } else {
                result = true;
            }

            pre.set(start.toMillis(true) + 86400000L);
            if (now.before(pre)) {
                return result;
            }

            // Reached from 23:00 today onward, which begins the next night's range; for example
            // 23:30 returns true.
            return true;
        } else {  // 开始时间在前，如:9:00-18:00
            if (now.before(start)) {
                result = false;
            } else if (now.after(end)) {
                result = false;
            } else  {
                result = true;
            }
        }
        return result;
    }

    public static boolean isToday(Date date){
        // Compares both dates as yyyy-MM-dd text, so any two times on the same local calendar day
        // match.
        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
        String dateTime = fm.format(date);
        /**获取当前系统时间*/
        String nowTime = fm.format(new Date());

        if(dateTime.equals(nowTime)){
            return true;
        }else{
            return false;
        }
    }

}
