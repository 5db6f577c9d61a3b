package com.quavafen.stepaward.base.utils;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Calendar;

public class DayTimeUtils {

    /**
     * 返回当天的第几个小时的时间戳
     */
    public static Long getTimeOfDayMillis(int hourOfDay){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Long millis = calendar.getTimeInMillis();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return millis;
    }

    public static boolean isToday(Long time){
        boolean today = TimeUtils.isToday(time.longValue());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return today;
    }

}
