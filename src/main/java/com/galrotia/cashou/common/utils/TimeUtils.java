/*
 * Formats and compares timestamps for display with SimpleDateFormat, in the device's default time
 * zone and locale. The static helpers build a new formatter on each call. The singleton from
 * getInstance holds one formatter for getFormatTimeStr and also provides resolveTime, which splits
 * a millisecond span into the day, hour, minute, second and millisecond fields of an inner
 * TimeBean. TimeBean.toFormatString turns those fields into a zero-padded Chinese duration label,
 * leaving out leading units that are zero.
 */
package com.galrotia.cashou.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {


    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static TimeUtils timeUtils;
    /**
     * Built once in the constructor; only getFormatTimeStr reads it.
     */
    private SimpleDateFormat format;

    public static TimeUtils getInstance() {
        if (timeUtils == null) {
            timeUtils = new TimeUtils();
        }
        return timeUtils;
    }

    private TimeUtils() {
        // MM月dd日HH:mm
        format = new SimpleDateFormat("MM月dd日HH:mm");
    }


    /**
     * @return 获取当前时间的秒数
     */
    public static String getTime() {
        // Integer division truncates toward zero, so 5999 ms yields "5".
        long time = System.currentTimeMillis()/1000;
        return String.valueOf(time);
    }

    /**
     * 将毫秒数按照 yyyy-MM-dd 的格式转为字符串
     *
     * @param timeInMillis 时间戳的毫秒数
     * @return
     */
    public static String getYYYY_MM_DD(long timeInMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(timeInMillis);
        return format.format(date).toString();
    }

    /**
     * 将毫秒数按照 MM月dd日HH:mm 的格式转为字符串
     *
     * @param timeInMillis 时间戳的毫秒数
     * @return
     */
    public static String getMM_dd_HH_mm(long timeInMillis) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日HH:mm");
        Date date = new Date(timeInMillis);
        return format.format(date).toString();
    }

    /**
     * 是否是今天
     *
     * @param dateTimeInMillis 需要验证是否是今天的毫秒数
     * @return true：是今天，false 不是今天
     */
    public static boolean isToday(long dateTimeInMillis) {
        Date date = new Date(dateTimeInMillis);
        // Comparing the yyyyMMdd strings of both dates means "same calendar day in the default
        // time zone", so 00:01 and 23:59 of today both give true.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        String day = fmt.format(date).toString();
        String today = fmt.format(new Date()).toString();
        if (day.equals(today)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 是否是明天
     * @param timeInMillis 需要验证是否是明天的时间的毫秒数
     * @return true：是明天，false 不是明天
     */
    public static boolean isTomorrow(long timeInMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Tomorrow is taken as the calendar day of now plus 86,400,000 ms; the product 24 * 3600 *
        // 1000 fits in an int.
        long tomorrow = System.currentTimeMillis() + 24 * 3600 * 1000;
        Date tomorrowDate = new Date(tomorrow);
        Date date = new Date(timeInMillis);
        if (sdf.format(tomorrowDate).equals(sdf.format(date))) {
            return true;
        }
        return false;
    }

    /**
     * 根据时间戳获取已今天、已明天开头的时间
     *    如果是今天则返回  今天HH:mm 的样式，
     *      若是明天则返回明天HH:mm 的样式，
     *        否则返回 其他时间 MM月dd日HH:mm
     *
     * @param timeInMillis 时间戳的毫秒数
     * @return
     */
    public static String getFormatMM_dd_HH_mm(long timeInMillis) {
        // Today is checked before tomorrow; a timestamp today at 09:05 yields "今天09:05", and a
        // date that is neither today nor tomorrow gets the full month-day-time form.
        if (isToday(timeInMillis)) {
            return "今天" + new SimpleDateFormat("HH:mm").format(new Date(timeInMillis)).toString();
        } else if (isTomorrow(timeInMillis)) {
            return "明天" + new SimpleDateFormat("HH:mm").format(new Date(timeInMillis)).toString();
        } else {
            return new SimpleDateFormat("MM月dd日HH:mm").format(new Date(timeInMillis)).toString();
        }
    }


    /**
     * 将相差的毫秒数划分天、时、分、秒、毫秒
     *
     * @param between
     * @return
     */
    public TimeBean resolveTime(long between) {
        // Each unit subtracts the larger units already taken out: 90,061,001 ms gives day 1, hour
        // 25-24=1, min 1501-1440-60=1, s 90061-86400-3600-60=1 and ms 1.
        long day = between / (24 * 60 * 60 * 1000);
        long hour = (between / (60 * 60 * 1000) - day * 24);
        long min = ((between / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (between / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        long ms = (between - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - min * 60 * 1000 - s * 1000);
        return new TimeBean(day, hour, min, s, ms);
    }


    /**
     * 将毫秒数按照 MM月dd日HH:mm 的格式转为字符串，如果毫秒数为0，则格式化当前时间
     *
     * @param timeInMillis 时间戳的毫秒数
     * @return
     */
    public String getFormatTimeStr(long timeInMillis) {
        // A value of 0 is treated as "now", so getFormatTimeStr(0) formats the current time.
        return format.format(new Date(timeInMillis == 0 ? System.currentTimeMillis() : timeInMillis)).toString();
    }


    /**
     * Non-static inner class, so instances come from a TimeUtils object, as resolveTime creates
     * them.
     */
    public class TimeBean {
        public long day, hour, min, s, ms;

        public TimeBean(long day, long hour, long min, long s, long ms) {
            this.day = day;
            this.hour = hour;
            this.min = min;
            this.s = s;
            this.ms = ms;
        }

        @Override
        public String toString() {
            return "TimeBean{" +
                    "day=" + day +
                    ", hour=" + hour +
                    ", min=" + min +
                    ", s=" + s +
                    ", ms=" + ms +
                    '}';
        }

        /**
         * Units before the first nonzero one among day, hour and minute are left out, and seconds
         * are always shown: the resolveTime example above gives "01天01小时01分01秒", while 65,000 ms
         * gives "01分05秒".
         */
        public String toFormatString() {
            StringBuilder sb = new StringBuilder();
            if (day != 0) {
                sb.append((day < 10 ? "0" + day : day) + "天");
                sb.append((hour < 10 ? "0" + hour : hour) + "小时");
                sb.append((min < 10 ? "0" + min : min) + "分");
            } else {
                if (hour != 0) {
                    sb.append((hour < 10 ? "0" + (hour + day * 24) : hour + day * 24) + "小时");
                    sb.append((min < 10 ? "0" + min : min) + "分");
                } else {
                    if (min != 0) {
                        sb.append((min < 10 ? "0" + min : min) + "分");
                    }
                }
            }
            // Reached in every branch, so a span under a minute, such as 7,000 ms, yields only
            // "07秒".
            sb.append((s < 10 ? "0" + s : s) + "秒");
            return sb.toString();
        }
    }
}
