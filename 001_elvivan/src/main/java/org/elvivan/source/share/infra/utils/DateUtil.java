/*
 * Static helpers for shifting, comparing, validating and parsing java.util.Date values.
 * beforeStartDate and beforeNow share one pattern: they convert to zoned times in the system
 * default zone, compute a boolean, and throw through dateErrorOutPut only when given a non-empty
 * message. isTargetDateBetweenNowAndSourceDate reuses both with empty messages so they only return
 * booleans.
 */
package org.elvivan.source.share.infra.utils;

import io.choerodon.core.exception.CommonException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

/**
 * <p>
 * 日期工具类
 * </p>
 */
public class DateUtil {

    //<editor-fold desc="常量">
    public static final String REG_DATETIME = "[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}";
    /**
     * Matches exactly twelve digits with no separators. isDateCorrect and isDateFormatCorrect
     * apply such patterns to the whole string.
     */
    public static final String REG_NUMBER_DATE = "[0-9]{12}";
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat DATETIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static final Logger LOGGER = LoggerFactory.getLogger(DateUtil.class);
    //</editor-fold>

    //<editor-fold desc="构造方法">

    private DateUtil() {
    }
    //</editor-fold>

    /**
     * 时间加减某天
     *
     * @param initialTime 初始时间
     * @param days        加减天数
     * @return 加减某天后的时间
     */
    public static Date addDay(Date initialTime, int days) {
        // Null input returns null instead of throwing. A negative days value moves backwards, and
        // Calendar rolls the month and year over, so the last day of a month plus 1 gives the
        // first of the next.
        if (initialTime == null) {
            return null;
        }
        Calendar cd = Calendar.getInstance();
        cd.setTime(initialTime);
        cd.add(Calendar.DATE, days);
        return cd.getTime();
    }

    /**
     * 时间加减小时、分钟
     *
     * @param initialTime 初始时间
     * @param number      加减时间
     * @param type        Calendar.HOUR  Calendar.MINUTE   Calendar.SECOND
     * @return 加减时间后的结果
     */
    public static Date addHourOrMin(Date initialTime, int number, int type) {
        if (initialTime == null) {
            return null;
        }
        Calendar cd = Calendar.getInstance();
        cd.setTime(initialTime);
        // type may be any Calendar field constant, so the same call also shifts days or months
        // when such a field is passed.
        cd.add(type, number);
        return cd.getTime();
    }

    /**
     * 开始时间比结束时间晚或相等（错误信息为空时不抛出）
     *
     * @param startDate    时间1
     * @param endDate      时间2
     * @param errorMessage 错误异常信息，不满足要求且不为空时抛出
     * @return true 表示开始时间晚于或等于结束时间，否则false
     */
    public static boolean beforeStartDate(Date startDate, Date endDate, String errorMessage) {
        // Unlike addDay, a null argument always throws here, whatever the message.
        if (startDate == null || endDate == null) {
            throw new CommonException("the start or end time cannot be null");
        }
        ZonedDateTime startDateTime = ZonedDateTime.ofInstant(startDate.toInstant(), ZoneId.systemDefault());
        ZonedDateTime endDateTime = ZonedDateTime.ofInstant(endDate.toInstant(), ZoneId.systemDefault());
        // Equal instants count as true, so start 10:00 with end 10:00 passes. Start 09:00 with end
        // 10:00 returns false, or throws if errorMessage is non-empty.
        boolean result = startDateTime.isAfter(endDateTime) || startDateTime.isEqual(endDateTime);
        if (!result && StringUtils.isNotEmpty(errorMessage)) {
            dateErrorOutPut(errorMessage);
        }
        return result;
    }

    /**
     * 与当前时间进行比较，用于判断最新的开始时间或结束时间是否合法 （错误信息为空时不抛出）
     *
     * @param paramDate    参数时间
     * @param errorMessage 错误异常信息
     * @return true 表示比当前时间晚，false 表示比当前时间早，且错误信息不为空，抛出错误信息
     */
    public static boolean beforeNow(Date paramDate, String errorMessage) {
        if (paramDate == null) {
            throw new CommonException("the start or end time cannot be null");
        }
        ZonedDateTime nowDate = ZonedDateTime.ofInstant(new Date().toInstant(), ZoneId.systemDefault());
        ZonedDateTime endDateTime = ZonedDateTime.ofInstant(paramDate.toInstant(), ZoneId.systemDefault());
        // True when paramDate is now or later. A time even one millisecond in the past returns
        // false, or throws when a message is given.
        boolean result = endDateTime.isAfter(nowDate) || nowDate.isEqual(endDateTime);
        if (!result && StringUtils.isNotEmpty(errorMessage)) {
            dateErrorOutPut(errorMessage);
        }
        return result;
    }

    /**
     * 日期校验错误抛出
     *
     * @param errorMessage 错误异常信息
     */
    public static void dateErrorOutPut(String errorMessage) {
        throw new CommonException(errorMessage);
    }

    /**
     * 时间格式校验
     *
     * @param date 待校验的时间
     * @param reg  校验方式
     * @return 校验正确返回true 否则false
     */
    public static boolean isDateCorrect(String date, String reg) {
        // matches() requires the whole string to fit, so a valid date-time followed by one extra
        // character fails REG_DATETIME. The pattern is compiled again on every call.
        Pattern p = Pattern.compile(reg);
        return p.matcher(date).matches();
    }

    /**
     * 字符串转日期
     *
     * @param str 时间字符串
     * @param sdf yyyy-MM-dd 或 YYYY-MM-DD HH:mm:ss
     * @return 返回时间date
     */
    public static Date str2Date(String str, SimpleDateFormat sdf) {
        // Null or empty input yields null. An unparsable string is only logged, so callers also
        // get null for bad input and must check for it.
        if (null == str || "".equals(str)) {
            return null;
        }
        Date date = null;
        try {
            synchronized (sdf) {
                date = sdf.parse(str);
            }
        } catch (ParseException e) {
            LOGGER.info(e.getMessage());
        }
        return date;
    }

    /**
     * 目标时间是否不早于当前时间且不晚于原时间
     *
     * @param targetDate  目标时间  一般为新开始时间
     * @param sourceDate  原时间    一般为原结束时间
     * @return 目标时间不早于当前时间且不晚于原时间时  返回true  否则false
     */
    public static boolean isTargetDateBetweenNowAndSourceDate(Date targetDate, Date sourceDate) {
        // Both checks get empty messages so they return false instead of throwing. beforeStartDate
        // receives the arguments swapped, so it is true when sourceDate is at or after targetDate.
        // Null arguments still throw.
        return DateUtil.beforeNow(targetDate, "")
                && DateUtil.beforeStartDate(sourceDate, targetDate, "");
    }

    /**
     * 时间格式校验
     *
     * @param dates 待校验的时间 数组
     * @param reg   校验方式
     * @return 校验正确返回true 否则false
     */
    public static boolean isDateFormatCorrect(String reg, String... dates) {
        // An empty varargs array returns true, and the first non-matching string ends the loop
        // with false.
        for (String date : dates) {
            if (!Pattern.compile(reg).matcher(date).matches()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 按指定格式比较两个时间字符串的大小
     *
     * @param date1 待比较时间
     * @param date2 待比较时间
     * @param dateFormat 时间格式
     * @return 比较结果
     */
    public static Integer compareDate(String date1, String date2, String dateFormat) {
        SimpleDateFormat df = new SimpleDateFormat(dateFormat);
        Assert.notNull(date1, "date can not be null");
        Assert.notNull(date2, "date can not be null");
        Assert.notNull(dateFormat, "dateFormat can not be null");
        Date dt1, dt2;
        dt1 = dt2 = null;
        try {
            dt1 = df.parse(date1);
            dt2 = df.parse(date2);
        } catch (ParseException e) {
            // 解析失败时由下方的 requireNonNull 抛出异常
        }
        // Follows Long.compare on epoch milliseconds: -1 if date1 is earlier, 0 if equal, 1 if
        // later.
        return Long.compare(Objects.requireNonNull(dt1).getTime(), Objects.requireNonNull(dt2).getTime());
    }

    /**
     * 比较两个时间大小
     *
     * @param date1 待比较时间
     * @param date2 待比较时间
     * @return 比较结果
     */
    public static Integer compareDate(Date date1, Date date2) {
        Assert.notNull(date1, "date1 can not be null");
        Assert.notNull(date2, "date2 can not be null");
        return Long.compare(date1.getTime(), date2.getTime());
    }

    /**
     * 两个日期之间的天数
     *
     * @param date1 开始日期
     * @param date2 结束日期
     * @return long
     */
    public static Long dateDiff(Date date1, Date date2) {
        TimeZone currentTimeZone = TimeZone.getDefault();
        // Both instants are shifted by the default zone's raw offset and integer-divided by
        // 86,400,000 ms, which turns each into a local day number. The result counts day
        // boundaries crossed, not elapsed 24-hour spans: at +8h, 23:00 to 01:00 the next day gives
        // 1. Null arguments throw NullPointerException.
        return (date2.getTime() + currentTimeZone.getRawOffset()) / (24 * 60 * 60 * 1000)
                - (date1.getTime() + currentTimeZone.getRawOffset()) / (24 * 60 * 60 * 1000);
    }

}
