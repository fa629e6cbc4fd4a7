/*
 * Splits time into fixed windows that start at whole multiples of an interval in seconds, counted
 * from the epoch, and formats the window bounds through DateFormatUtils. isInCurrentWindow reports
 * when fewer than five minutes are left in the current window. In that case the start and end
 * getters move to the next window.
 */
package com.mivirel.device.utils;

import com.mivirel.device.base.helper.DateFormatUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 传入时间间隔，返回当前时间属于哪个时间窗口并返回该窗口的开始和结束时间
 */
public class TimeWindowUtils {

    /**
     * 判断当前时间距离下一个时间窗口的开始是否已不足5分钟
     * @param timeInteval 时间间隔，单位秒
     * @return 当前时刻是否处于时间窗口的最后5分钟内
     */
    public static boolean isInCurrentWindow(int timeInteval){
        long interval = timeInteval*1000L;
        Calendar now = Calendar.getInstance();
        long millis = now.getTimeInMillis();
        // Example: with an interval of 3600 s and the time 57 minutes into a window, 57 min + 5
        // min is more than 60 min, so the result is true.
        return millis % interval + 5*60*1000L > interval;
    }

    /**
     * 获取当前时间窗口的开始时间
     * @param timeInteval 时间间隔，单位秒
     * @return 该时间窗口的开始时间
     */
    public static String getWindowStart(int timeInteval){
        long interval = timeInteval*1000L;
        Calendar now = Calendar.getInstance();
        long millis = now.getTimeInMillis();
        long mod = millis % interval;
        long nowInt = millis - mod;//将时间对齐到时间间隔的整数倍
        if (5*60*1000L + mod > interval){//距离下一个窗口开始已不足5分钟时取下一个窗口
            return DateFormatUtils.formatDate(new Date(nowInt+interval));
        }

        return DateFormatUtils.formatDate(new Date(nowInt));
    }

    /**
     * 获取当前时间窗口的结束时间
     * @param timeInteval 时间间隔，单位秒
     * @return 该时间窗口的结束时间
     */
    public static String getWindowEnd(int timeInteval){
        long interval = timeInteval*1000L;
        Calendar now = Calendar.getInstance();
        long millis = now.getTimeInMillis();
        long mod = millis % interval;
        long nowInt = millis - mod;//将时间对齐到时间间隔的整数倍
        if (5*60*1000L + mod > interval){//距离下一个窗口开始已不足5分钟时取下一个窗口
            // The end is the start plus one interval, so when the window is shifted, two intervals
            // are added.
            return DateFormatUtils.formatDate(new Date(nowInt+interval+interval));
        }

        return DateFormatUtils.formatDate(new Date(nowInt+interval));
    }
}
