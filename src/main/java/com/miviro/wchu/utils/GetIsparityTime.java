/*
 * Helpers for reading and converting times. NowTimeNet gets the current time from the HTTP Date
 * header of a web request on a background thread and falls back to the local clock if that fails.
 * The other methods format the current time in fixed patterns, turn formatted strings into second
 * timestamps and back, and produce weekday and relative-day labels and comparison codes. Most
 * converters read numeric strings as seconds and multiply by 1000L, but InputTimetampa and
 * SentDays read milliseconds. Every method builds its own SimpleDateFormat, and the static fields
 * time and index only record the last value written.
 */
package com.miviro.wchu.utils;

import android.net.ParseException;

import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GetIsparityTime {
    /**
     * Holds the hour parsed by the most recent NowTimeday call, and is read again within that same
     * call.
     */
    private static int index;
    /**
     * Overwritten by every formatter below, so it holds whatever value was written last.
     */
    private static String time;
    /**
     * Each call starts a new thread, so callBack.Values runs on that background thread and not on
     * the caller's; both branches report a millisecond string under the key "time".
     */
    public static void NowTimeNet(final CallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //取得网络时间的地址
                    String webUrl = "http://www.ntsc.ac.cn";
                    URL url = new URL(webUrl);//取得资源对象
                    URLConnection uc = url.openConnection();//生成连接对象
                    uc.connect(); //发出连接
                    // getDate() reads the HTTP Date header as epoch milliseconds, or 0 if the
                    // header is absent, so time holds a millisecond string. It is this thread's
                    // own, so a formatter called meanwhile cannot change what the callback gets.
                    String time = uc.getDate() + "";
                    callBack.Values("time",time,"");
                } catch (Exception ex) {
                    //网络失败时使用本地时间
                    String time=InputTimeAll(NowTimeAll())+"000";
                    // The fallback formats the local time to whole seconds, parses it back to
                    // seconds and appends "000", so 1700000000 becomes "1700000000000". This
                    // matches the millisecond form of the network branch, with the sub-second part
                    // zeroed.
                    callBack.Values("time",time,"");
                }
            }
        }).start();
    }

    /**
     * Gives the same epoch milliseconds as System.currentTimeMillis.
     */
    public static long NowTimeStamp() {
        Date nowTime = new Date(System.currentTimeMillis());
        return nowTime.getTime();
    }

    public static String NowTimeNMD() {//年月日
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return time=formatter.format(curDate);
    }

    /**
     * timetype is any SimpleDateFormat pattern; an invalid pattern throws
     * IllegalArgumentException, which is not caught here.
     */
    public static String NowTimeAll(String timetype) {
        SimpleDateFormat formatter = new SimpleDateFormat(timetype);
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return time=formatter.format(curDate);
    }

    public static String NowTimeAllYestime(String timetype) {
        SimpleDateFormat formatter = new SimpleDateFormat(timetype);
        // 24*60*60*1000 is 86,400,000 ms, which still fits in an int, so the result is the instant
        // exactly 24 hours before now.
        Date curDate = new Date(System.currentTimeMillis()-24*60*60*1000);//获取当前昨天时间
        return time=formatter.format(curDate);
    }

    public static String NowTimeAll() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return time=formatter.format(curDate);
    }
    public static String NowTimeAlls() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return time=formatter.format(curDate);
    }

    public static String NowTimeY() {//年
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return time=formatter.format(curDate);
    }
    public static String NowTimeM() {//月
        SimpleDateFormat formatter = new SimpleDateFormat("MM");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return time=formatter.format(curDate);
    }

    public static String NowTimeNM() {//年月
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return time=formatter.format(curDate);
    }

    public static String NowTimeMD() {//月日
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return time=formatter.format(curDate);
    }

    public static String NowTimeMDs() {//月日 斜线
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return time=formatter.format(curDate);
    }

    public static String NowTimeD() {//日
        SimpleDateFormat formatter = new SimpleDateFormat("dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return time=formatter.format(curDate);
    }
    public static String NowTimeH() {//小时
        SimpleDateFormat formatter = new SimpleDateFormat("HH");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return time=formatter.format(curDate);
    }
    public static String NowTimemm() {//分
        SimpleDateFormat formatter = new SimpleDateFormat("mm");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return time=formatter.format(curDate);
    }

    /**
     * "ssSSS" gives five digits, so second 7 and millisecond 45 give "07045"; the same values come
     * back every minute.
     */
    public static String NowTimePhoto() {//此刻时间 为 图片
        SimpleDateFormat formatter = new SimpleDateFormat("ssSSS");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return time=formatter.format(curDate);
    }
    public static String NowTimePhotos() {//此刻时间 为 图片 yyyy/MM/dd
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return time=formatter.format(curDate);
    }
    /**
     * The hour is taken from fixed character positions. In a 19-character "yyyy-MM-dd HH:mm:ss"
     * string it sits at indexes 11–12. In an 18-character string, whose date part is one character
     * shorter, it sits at 10–11.
     */
    public static String NowTimeday(String currentTime) {//时间分段 上午还是下午
        if(currentTime.length()==18){
            index=Integer.parseInt(currentTime.substring(10,12));
        }else if(currentTime.length()==19){
            index=Integer.parseInt(currentTime.substring(11,13));
        }
        // Three labels are possible: hours 8–11 give the first, 12–18 give the second, and all
        // other hours give the third. For example, 14 gives the second, 18 the second, and 19 the
        // third.
        if (index>=8&&index<=18) {//8点到18点 为白天
            if (index>=8&&index<12) {
                return "\u4e0a\u5348";
            }else{
                return "\u4e0b\u5348";
            }
        }else {
            return "\u665a\u4e0a";
        }
    }

    public static String InputTimeAll(String time) {//输入时间 输出时间戳
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String times = null;
        try {
            // The millisecond count is divided by 1000 to get seconds, e.g. 1700000000123 gives
            // "1700000000". The method returns null if parsing fails.
            times = String.valueOf(sdr.parse(time).getTime() / 1000);//毫秒转换成秒
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * The parsed day starts at midnight in the default time zone, so the result is the second
     * timestamp of that midnight; unparsable input gives null.
     */
    public static String InputTime(String time) {//输入时间 输出时间戳
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String times = null;
        try {
            times = String.valueOf(sdr.parse(time).getTime() / 1000);//毫秒转换成秒
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * 将日期转换为字符串日期(数据类型)
     * @param date 时间
     * @param dateType 格式，为空时使用 yyyy-MM-dd HH:mm:ss
     */
    public static String InputDataTime(Date date,String dateType) {//输入时间 输出格式化字符串
        if(dateType==null||dateType.isEmpty()){
            dateType="yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(dateType).format(date);
    }

    /**
     * The result of TyDataUtils.subString(times,10) must parse as an int number of seconds. Any
     * failure, including a bad pattern, leaves the empty string.
     */
    public static String InputTimetampAll(String times,String timeType) {
        String timeStr = "";
        try {
            SimpleDateFormat sdr = new SimpleDateFormat(timeType);
            int i = Integer.parseInt(TyDataUtils.subString(times,10));
            // Multiplying by 1000L widens to long before the product, so int seconds up to
            // 2147483647 convert without overflow.
            timeStr = sdr.format(new Date(i * 1000L));
        } catch (Exception e) {
        }
        return timeStr;
    }

    public static String InputTimetampAll(String times) {
        String timeStr = "";
        try {
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Here times is parsed whole, so it must fit in an int. Non-numeric input returns "".
            int i = Integer.parseInt(times);
            timeStr = sdr.format(new Date(i * 1000L));
        } catch (Exception e) {
        }
        return timeStr;
    }
    public static String InputTimetampHMS(String times) {
        String timeStr = "";
        try {
            SimpleDateFormat sdr = new SimpleDateFormat("HH:mm:ss");
            int i = Integer.parseInt(times);
            timeStr = sdr.format(new Date(i * 1000L));
        } catch (Exception e) {
        }
        return timeStr;
    }

    /**
     * Here times is milliseconds. Long turns non-numeric input into 0, so such input formats as
     * the epoch date in the default time zone instead of being returned unchanged.
     */
    public static String InputTimetampa(String times) {//输入时间戳 输出时间 年月日
        try {
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
            long lcc =(Long(times));
            times = sdr.format(new Date(lcc));
        } catch (Exception e) {
        }
        return times;
    }

    public static String InputTimetampa(String times,String timetype) {//输入时间戳 输出时间 想要的格式
        try {
            SimpleDateFormat sdr = new SimpleDateFormat(timetype);
            long lcc =(Long(times));
            times = sdr.format(new Date(lcc));
        } catch (Exception e) {
        }
        return times;
    }

    /**
     * On non-numeric input the exception is swallowed and the original times string is returned as
     * is.
     */
    public static String InputTimetamp(String times) {//输入时间戳 输出时间 年月日
        try {
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
            int i = Integer.parseInt("" + times);
            times = sdr.format(new Date(i * 1000L));
        } catch (Exception e) {
        }
        return times;
    }

    /**
     * tianshu is returned when TyDataUtils.Length(times) is 8 or less or when parsing fails;
     * otherwise times is read as seconds and formatted as yyyy-MM-dd.
     */
    public static String InputTimetamp(String times,String tianshu) {//输入时间戳 输出时间 年月日
        try {
            int old=TyDataUtils.Length(times);
            if(old>8){
                SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
                int i = Integer.parseInt("" + times);
                times = sdr.format(new Date(i * 1000L));
            }else{
                times=tianshu;
            }
        } catch (Exception e) {
            times=tianshu;
        }
        return times;
    }

    /**
     * These converters have no try block, so non-numeric input throws NumberFormatException to the
     * caller.
     */
    public static String InputTimetamps(String times) {//输入时间戳 输出时间 月日
        SimpleDateFormat sdr = new SimpleDateFormat("MM:dd");
        int i = Integer.parseInt(times);
        String times2 = sdr.format(new Date(i * 1000L));
        return times2;
    }

    public static String InputTimetamphour(String times) {//输入时间戳 输出时间 时
        SimpleDateFormat sdr = new SimpleDateFormat("HH");
        int i = Integer.parseInt(times);
        String times2= sdr.format(new Date(i * 1000L));
        return times2;
    }
    public static String InputTimetampminute(String times) {//输入时间戳 输出时间 分
        SimpleDateFormat sdr = new SimpleDateFormat("mm");
        int i = Integer.parseInt(times);
        String times2=sdr.format(new Date(i * 1000L));
        return times2;
    }
    public static String InputTimetampNumber(String times) {//输入时间戳 输出时间 无-号
        SimpleDateFormat sdr = new SimpleDateFormat("yyyyMMdd");
        int i = Integer.parseInt(times);
        String times2=sdr.format(new Date(i * 1000L));
        return times2;
    }

    public static String InputTimetampNumbers(String times) {//输入时间戳 输出时间 月日以斜线分割
        SimpleDateFormat sdr = new SimpleDateFormat("MM/dd");
        int i = Integer.parseInt(times);
        String times2=sdr.format(new Date(i * 1000L));
        return times2;
    }
    //按格式解析时间，返回星期几(Calendar.DAY_OF_WEEK)，失败返回0
    public static int TimeweekInt(String time, String timetype) {
        // If parsing fails, newDate stays null and calendar.setTime(null) throws
        // NullPointerException. The outer catch then returns 0. Successful results follow
        // Calendar.DAY_OF_WEEK, from 1 for Sunday to 7 for Saturday.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(timetype);
            Date newDate = null;
            try {
                newDate = sdf.parse(time);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(newDate);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            return dayOfWeek;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    /**
     * The labels are chosen by Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday. The
     * value from TyDataUtils.subString is read as seconds, and a value Long cannot parse becomes
     * 0, the epoch.
     */
    public static String TimestampWeek(long datetime) {//按照时间戳输出 星期几
        long news=Long(TyDataUtils.subString(datetime,10));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(news * 1000L));
        int dayOfWeek=calendar.get(Calendar.DAY_OF_WEEK);
        String time="";
        if (dayOfWeek==1){
            time="\u5468\u65e5";
        }else if (dayOfWeek==2){
            time="\u5468\u4e00";
        }else if (dayOfWeek==3){
            time="\u5468\u4e8c";
        }else if (dayOfWeek==4){
            time="\u5468\u4e09";
        }else if (dayOfWeek==5){
            time="\u5468\u56db";
        }else if (dayOfWeek==6){
            time="\u5468\u4e94";
        }else if (dayOfWeek==7){
            time="\u5468\u516d";
        }
        return time;
    }
    /**
     * When TimeweekInt returns 0 because parsing failed, no branch matches and the empty string is
     * returned.
     */
    public static String TimeWeek(String time, String timetype) {//按照格式输出 星期几
        int week=0;
        try {
            week=TimeweekInt(time,timetype);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String weeks="";
        if (week==1){
            weeks="\u661f\u671f\u65e5";
        }else if (week==2){
            weeks="\u661f\u671f\u4e00";
        }else if (week==3){
            weeks="\u661f\u671f\u4e8c";
        }else if (week==4){
            weeks="\u661f\u671f\u4e09";
        }else if (week==5){
            weeks="\u661f\u671f\u56db";
        }else if (week==6){
            weeks="\u661f\u671f\u4e94";
        }else if (week==7){
            weeks="\u661f\u671f\u516d";
        }
        return weeks;
    }

    /**
     * The current date is formatted and parsed back to get midnight of today, and only its weekday
     * is used. week stays null if that parse throws.
     */
    public static String NowTimeweek() {//现在 星期几
        String week = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String curDate = format.format(new Date(System.currentTimeMillis()));//获取当前时间
        try {
            Date d = format.parse(curDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            int w = cal.get(Calendar.DAY_OF_WEEK);
            if (w == 1) {
                week = "\u661f\u671f\u65e5";
            } else if (w == 2) {
                week = "\u661f\u671f\u4e00";
            } else if (w == 3) {
                week = "\u661f\u671f\u4e8c";
            } else if (w == 4) {
                week = "\u661f\u671f\u4e09";
            } else if (w == 5) {
                week = "\u661f\u671f\u56db";
            } else if (w == 6) {
                week = "\u661f\u671f\u4e94";
            } else if (w == 7) {
                week = "\u661f\u671f\u516d";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return week;

    }

    //按给定格式解析两个时间后比较大小

    public static int timeCompare(String sreamtime,String entime,String timetype) {
        // Both strings must match timetype. If either fails to parse, the result stays 0 and the
        // Date overload is never called.
        SimpleDateFormat sdr= new SimpleDateFormat(timetype);
        Date date1 = null;
        Date date2 = null;
        int result=0;
        try {
            date1 = sdr.parse(sreamtime);
            date2 = sdr.parse(entime);
            result=timeCompare(date1,date2);
        } catch (Exception e) {}
        return  result;
    }
    /**
     * Returns 1 when date1 is later, 2 when both are equal and 3 when date2 is later. For example,
     * 5000 ms and 3000 ms give 1. A null date throws NullPointerException, which is caught, so the
     * result is 0.
     */
    public static int timeCompare(Date date1,Date date2) {
        int result=0;
        try {
            if (date2.getTime() < date1.getTime()){
                //Date1更大
                result=1;
            }else if(date2.getTime() == date1.getTime()){
                //相等
                result = 2;
            }else if(date2.getTime() > date1.getTime()) {
                //Date2更大
                result = 3;
            }

        } catch (Exception e) {}
        return result;}

    /**
     * The value is converted through its string form, so "123" gives 123, while "12a" and null
     * (which becomes "null") both give 0.
     */
    public static long Long(Object longs){
        long longss=0;
        try {
            longss=Long.valueOf(""+longs);
        } catch (Exception e) {
        }
        return longss;
    }
    /**
     * times is in seconds. The result starts as the formatted date from InputTimetampAll and is
     * replaced by a label only when the year matches and the day-of-year difference is 0, 1 or -1.
     * For example, today 100 and target 101 give 1.
     */
    public static String InputTimeDay(String times,String timetype) {//输入时间戳 输出时间，今天/明天/昨天以文字显示
        String times2="";
        try {
            Calendar c1 = Calendar.getInstance();//当前的日期
            Calendar c2 = Calendar.getInstance();//目标日期
            c2.setTimeInMillis(Long(times)*1000); // 设置要比较的时间
            times2=InputTimetampAll(times,timetype);
            // Dates in different years are never labelled, so the day after the last day of the
            // year keeps its formatted date.
            if ((c2.get(Calendar.YEAR) == c1.get(Calendar.YEAR))) {//是同年
                int days = c2.get(Calendar.DAY_OF_YEAR) - c1.get(Calendar.DAY_OF_YEAR);//0：今天 1：明天 -1：昨天
                if (days == 0) {//今天
                    times2 = "\u4eca\u5929";
                } else if (days == 1) {
                    times2 = "\u660e\u5929";
                }else if (days == -1) {
                    times2 = "\u6628\u5929";
                }
            }
        } catch (Exception e) {
        }
        return times2;
    }
    /**
     * Unlike InputTimeDay, times is in milliseconds here. The result is target day-of-year minus
     * today's; longs is returned when the years differ or when an error occurs.
     */
    public static int SentDays(String times,int longs){
        try {
            Calendar c1 = Calendar.getInstance();//当前的日期
            Calendar c2 = Calendar.getInstance();//目标日期
            c2.setTimeInMillis(Long(times)); // 设置要比较的时间
            if (c2.get(Calendar.YEAR) == c1.get(Calendar.YEAR)) {//是同年
                int i=c2.get(Calendar.DAY_OF_YEAR) - c1.get(Calendar.DAY_OF_YEAR) ;
                return i;
            }
        } catch (Exception e) {
        }
        return longs;
    }
    /**
     * 判断公历日期是不是同一天、同一个月或同一年
     *
     * @param judgeFunc 值只能是1，2或者3，代表是哪个方法，1代表按日判断，2代表按月判断，3代表按年判断
     */
    public static boolean matchSameMonth(Date d1, Date d2, Integer judgeFunc) {
        // A judgeFunc outside 1–3, or null, gives false. Otherwise both dates are formatted at the
        // chosen precision and the strings are compared.
        if(judgeFunc==null){
            return  false;
        }
        if(1 ==judgeFunc){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            if (sdf.format(d1).equals(sdf.format(d2))) {
                return true;
            }
        }else if(2 ==judgeFunc){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            if (sdf.format(d1).equals(sdf.format(d2))) {
                return true;
            }
        }else if(3 ==judgeFunc){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            if (sdf.format(d1).equals(sdf.format(d2))) {
                return true;
            }
        }
        return false;
    }
    /**
     * Each string is read as seconds through InputTimetampAll with a pattern of the chosen
     * precision, and the formatted strings are compared.
     */
    public static boolean matchSameMonth(String d1, String d2, Integer judgeFunc) {
        if(judgeFunc==null){
            return  false;
        }
        if(1 ==judgeFunc){
            if (InputTimetampAll(d1,"yyyy-MM-dd").equals(InputTimetampAll(d2,"yyyy-MM-dd"))) {
                return true;
            }
        }else if(2 ==judgeFunc){
            if (InputTimetampAll(d1,"yyyy-MM").equals(InputTimetampAll(d2,"yyyy-MM"))) {
                return true;
            }
        }else if(3 ==judgeFunc){
            if (InputTimetampAll(d1,"yyyy").equals(InputTimetampAll(d2,"yyyy"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The Calendar starts at the current time. It keeps that time if TyDataUtils.isNotNull rejects
     * times or if parsing with timeType throws.
     */
    public static Calendar CalenderTime(String times,String timeType){
        Calendar time= Calendar.getInstance();
        if (TyDataUtils.isNotNull(times)){
            SimpleDateFormat sdr = new SimpleDateFormat(timeType);
            try {
                Date date=sdr.parse(times);
                if (TyDataUtils.isNotNull(date)){
                    time.setTime(date);
                }
            } catch (Exception e) {
            }
        }
        return time;
    }
    /**
     * The result falls back to the current time when TyDataUtils.isNotNull rejects date.
     */
    public static Calendar CalenderTime(Date date){
        Calendar time= Calendar.getInstance();
        if (TyDataUtils.isNotNull(date)) {
            time.setTime(date);
        }
        return time;
    }
}
