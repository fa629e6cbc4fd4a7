package com.mivirel.device.base.helper;

import com.mivirel.device.App;
import com.mivirel.device.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateFormatUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm";
    private static final int[] WEEK_DAYS = {R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday,
            R.string.thursday, R.string.friday, R.string.saturday};

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(date);
    }

    /**
     * formatDate 的逆运算
     */
    public static long parseToMillis(String text) {
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static int getHour(Date date) {
        return get(date, Calendar.HOUR_OF_DAY);
    }

    public static int getDay(Date date) {
        return get(date, Calendar.DAY_OF_MONTH);
    }

    /**
     * @param day 0 为星期日
     */
    public static String getWeekDay(int day) {
        return App.getInstance().getString(WEEK_DAYS[day]);
    }

    private static int get(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }
}
