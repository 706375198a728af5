/*
 * Static helpers that convert between epoch milliseconds, Date, Calendar and pattern strings,
 * measure gaps between instants, and render durations, weekdays and relative ages as Chinese or
 * English text. Pattern-based methods build a SimpleDateFormat on each call, except formatDate and
 * formatTime, which reuse class-level instances; all of them work in the device's default time
 * zone. Parse helpers such as stringToDate, dateToStamp and stringTimeToTimeStamp catch
 * ParseException and fall back to null or 0, and callers like stringToLong and getYear(String,
 * String) pass that on as epoch zero. The public day, hour, min and sec fields are written by
 * dateDiffLong, so they hold the parts from its most recent call.
 */
package com.daltatix.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期时间操作类
 */
public class DateUtils {
	/**
	 * Pattern strings passed as the fm or formats argument of the methods below; 年, 月, 日, 时 and 分
	 * are not pattern letters, so SimpleDateFormat copies them as literal text.
	 */
	public static final String DATE_FORMAT_DATETIME_C = "yyyy年MM月dd日 HH:mm";
	public static final String DATE_FORMAT_DATETIME_D = "yyyy年MM月dd日 HH时mm分";
	public static final String DATE_FORMAT_MD = "MM月dd日";
	public static final String DATE_FORMAT_MD_single = "M月d日";
	public static final String DATE_FORMAT_YMD = "yyyy年MM月dd日";
	public static final String DATE_FORMAT_DATE_String = "yyyy-MM-dd";
	/**
	 * Single M and d print the month and day without a leading zero, so a month of 3 prints as 3
	 * rather than 03, and parsing accepts one or two digits.
	 */
	public static final String DATE_FORMAT_DATE_String2 = "yyyy-M-d";
	public static final String DATE_FORMAT_DATETIME_String = "yyyy-MM-dd HH:mm";
	/**
	 * Prints year, month and day as eight digits with no separators, year first.
	 */
	public static final String DATE_FORMAT_MMDDYYYY = "yyyyMMdd";
	public static final String DATE_FORMAT_MMDDYYYY_STRING = "MM/dd/yyyy";
	public static final String DATE_FORMAT_DATETIME_String_detail = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE_FORMAT_DATETIME_ONLY_YM = "yyyy年MM月";
	public static final String MM_DD_HH_mm = "MM-dd HH:mm";
	private static final SimpleDateFormat DATE_FORMAT_DATETIME =
			new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * One formatter instance, shared by every formatDate call; DATE_FORMAT_TIME below is shared
	 * the same way by formatTime.
	 */
	private static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");
	private static final SimpleDateFormat DATE_FORMAT_TIME = new SimpleDateFormat("HH:mm:ss");
	/**
	 * Seventeen-digit stamp: four digits of year, two each for month, day, hour, minute and
	 * second, then three for milliseconds.
	 */
	public static final SimpleDateFormat DATETIME = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	public static final long SERVICE_TIME_UNIT = 1000;//服务器时间单位

	public static final String YEAR = "yyyy";
	public static final String MONTH = "MM";
	public static final String DAY = "dd";
	public static final String TIME = "HH:mm";
	public static final String HOURS = "HH";
	public final static long ONEDAY = 24 * 60 * 60 * 1000L;//一天的毫秒数
	/**
	 * 365*24*60*60 = 31,536,000 is computed in int, and only the final multiply by 1000L runs in
	 * long, giving 31,536,000,000.
	 */
	public final static long ONEYEARS = 365 * 24 * 60 * 60 * 1000L;//一年的毫秒数

	/**
	 * Mutable public statics read by dateDiffLong; dateDiff and dateDiffStr declare local copies
	 * with the same names and values. 1000*60*60*24 = 86,400,000 fits in int before widening.
	 */
	public static long nd = 1000 * 60 * 60 * 24; // 1天的毫秒值
	public static long nh = 1000 * 60 * 60; // 1小时的毫秒值
	public static long nm = 1000 * 60; // 1分钟的毫秒值
	public static long ns = 1000; // 1秒的毫秒值
	/**
	 * Written by each dateDiffLong call as the day, hour, minute and second parts of its argument;
	 * methods that use the same names elsewhere declare locals and leave these fields untouched.
	 */
	public static long day;
	public static long hour;
	public static long min;
	public static long sec;

	/**
	 * 获取从两年前开始连续730天的日期列表（yyyy-MM-dd）
	 */
	public static List<String> getYear() {
		List<String> list = new ArrayList<>();
		for (int i = 0; i < 730; i++) {
			// 2 * ONEYEARS is exactly 730 days, and i runs 0 to 729, so the list spans from 730
			// days ago up to yesterday. Each entry keeps only the date part.
			list.add(formatLongTime(System.currentTimeMillis() - 2 * ONEYEARS + ONEDAY * i, DATE_FORMAT_DATE_String));
		}
		return list;
	}

	/**
	 * 获取当前日期 yyyy-MM-dd
	 */
	public static String getCurData() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * 将时间戳按指定格式转为字符串
	 *
	 * @param timeStamp 时间戳
	 * @return String
	 */
	public static String formatDataTime(long timeStamp, String fm) {
		SimpleDateFormat sdf = new SimpleDateFormat(fm);
		return sdf.format(new Date(timeStamp));
	}

	public static String formatDate(long date) {
		return DATE_FORMAT_DATE.format(new Date(date));
	}

	public static String formatTime(long date) {
		return DATE_FORMAT_TIME.format(new Date(date));
	}

	/**
	 * Called by getYear() to format each list entry; formatDataTime gives the same output for the
	 * same arguments.
	 */
	public static String formatLongTime(long timeStamp, String fm) {
		SimpleDateFormat sdf = new SimpleDateFormat(fm);
		return sdf.format(new Date(timeStamp));
	}

	/**
	 * 将时间戳转为字符串
	 */
	public static String formatDateCustom(String cc_time, String fm) {
		SimpleDateFormat sdf = new SimpleDateFormat(fm);
		// The string must hold epoch milliseconds; Long.parseLong throws NumberFormatException on
		// empty or non-numeric text, and this method does not catch it.
		return sdf.format(new Date(Long.parseLong(cc_time)));
	}


	/**
	 * 将Date转为字符串
	 */
	public static String formatDateCustom(Date date, String fm) {
		SimpleDateFormat sdf = new SimpleDateFormat(fm);
		return sdf.format(date);
	}

	/**
	 * 将字符串转为Date
	 */

	public static Date string2Date(String dateStr, String formatStr) {
		SimpleDateFormat sdf = new SimpleDateFormat();
		sdf.applyPattern(formatStr);    //yyyy-MM-dd HH:mm:ss
		Date date = null;
		// Null input, or text shorter than six characters, skips parsing and returns null, as does
		// a ParseException. SimpleDateFormat is lenient by default, so out-of-range fields roll
		// over, and month 13 parses as January of the next year.
		if (dateStr != null && dateStr.length() >= 6) {
			try {
				date = sdf.parse(dateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}

	/**
	 * 获取当前时间
	 */
	public static String getTime() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Fields are joined without zero padding, so five past nine and three seconds comes out as
		// 9:5:3.
		return calendar.get(Calendar.HOUR_OF_DAY) + ":"
				+ calendar.get(Calendar.MINUTE) + ":"
				+ calendar.get(Calendar.SECOND);

	}

	/**
	 * 将当前时间转化为自定义格式的字符串时间
	 *
	 * @param format
	 * @return
	 */
	public static String getStringDate(String format) {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(currentTime);
	}

	/**
	 * 计算两个日期之间相差的毫秒数
	 */
	public static long subtractDate(Date date1, Date date2) {
		// The result is date2 minus date1, so it is positive when date2 is the later date.
		long quot = date2.getTime() - date1.getTime();
		return quot;
	}

	/**
	 * 加减天数
	 */

	public static Date getDateAfter(Date d, int day) {
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		// Setting DATE past the month's length relies on the lenient Calendar to roll into later
		// months: day 30 plus 5 in a 31-day month becomes day 4 of the next. Negative values roll
		// backward the same way, and the time of day is kept.
		now.set(Calendar.DATE, now.get(Calendar.DATE) + day);
		return now.getTime();
	}


	/**
	 * 获取这个月的第几周
	 *
	 * @return
	 */
	public static int getWeekOfMonth() {
		Calendar calendar = Calendar.getInstance();
		int requireWeek = calendar.get(Calendar.WEEK_OF_MONTH);
		// Subtracting one shifts the count so that a WEEK_OF_MONTH of 1 is reported as 0.
		requireWeek = requireWeek - 1;
		return requireWeek;
	}


	/**
	 * 获取星期几  周一是1，周日是7
	 *
	 * @return
	 */
	public static int getDayOfWeek() {
		Calendar calendar = Calendar.getInstance();
		int requireWeek = calendar.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs Sunday=1 to Saturday=7; mapping 1 to 7 and lowering the rest by one
		// turns Wednesday (4) into 3.
		if (requireWeek == 1) {
			requireWeek = 7;
		} else {
			requireWeek = requireWeek - 1;
		}

		return requireWeek;
	}

	/**
	 * String类型转为毫秒数
	 *
	 * @param times      "HH:mm:ss"
	 * @param formatStr
	 * @return
	 */
	public static Long stringToLong(String times, String formatStr) {
		// A null, empty or unparseable string gives a null Date, which dateToLong turns into 0, so
		// a failed parse and the epoch instant both return 0.
		return dateToLong(stringToDate(times, formatStr));
	}

	public static int toSec(String times, String formatStr) {
		Long milliSec = stringToLong(times, formatStr);
		// Integer division drops the milliseconds, so 90,500 ms becomes 90 s; a failed parse gives
		// 0.
		int second = (int) (milliSec / 1000);
		Log.d("zheng", second + "秒");
		return second;
	}

	/**
	 * String类型转为Date
	 *
	 * @param time    "HH:mm:ss"
	 * @param formats
	 * @return
	 */
	public static Date stringToDate(String time, String formats) {
		// Empty or null input returns null before any formatter is built; every other exception
		// from parse is printed and also yields null.
		if (TextUtils.isEmpty(time)) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(formats);
		Date date = null;
		try {
			date = format.parse(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Date转long类型
	 */
	public static Long dateToLong(Date date) {
		// Returns a boxed 0 for null so callers can unbox the result without checking.
		if (date == null) {
			return 0L;
		}
		return date.getTime();
	}

	/**
	 * 分钟转换时间
	 */
	public static String addTime(long date, int addTime, String formats) {
		// The minutes are turned into milliseconds before they are added, so 30 minutes adds
		// 1,800,000 ms; the sum is formatted in the default time zone.
		long clickTime = date + addTime * 60 * 1000;
		Date d1 = new Date(clickTime);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formats);
		return simpleDateFormat.format(d1);
	}


	/**
	 * 从date开始增加num个月后的时间值
	 */
	public static String addMonth(String date, int num, String formats) {
		SimpleDateFormat sdf = new SimpleDateFormat(formats);
		Calendar rightNow = Calendar.getInstance();
		try {
			// When parsing fails, the error is printed and rightNow keeps the current time, so the
			// months are added to now instead.
			rightNow.setTime(sdf.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Calendar.add clamps the day to the target month's length, so one month after the 31st of
		// a 31-day month lands on the 30th of a 30-day month.
		rightNow.add(Calendar.MONTH, num);// 在日期上加num个月
		return sdf.format(rightNow.getTime());
	}


	/**
	 * 把Date 转换成Calendar
	 */
	public static Calendar getCusCalendar(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);// 设置日历时
		return c;
	}

	/**
	 * Moves a day start given in seconds by whole calendar days, so a daylight-saving change
	 * does not shift it off midnight.
	 */
	public static long shiftDay(long daySeconds, int days) {
		Calendar calendar = Calendar.getInstance();
		// Seconds are scaled to milliseconds for the Calendar and back; the division drops any
		// sub-second part. Across a one-hour spring-forward day, a shift of 1 adds 82,800 seconds,
		// not 86,400.
		calendar.setTimeInMillis(daySeconds * 1000);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTimeInMillis() / 1000;
	}

	/**
	 * 在当前日期上增加数天
	 */
	public static Calendar getDayLater(int n, String formats) {
		Calendar c = Calendar.getInstance();
		// The time of day stays as it is now; the format pattern is used only for the log lines,
		// and the Calendar itself is returned.
		c.add(Calendar.DAY_OF_MONTH, n);// 把日期往后增加n天.正数往后推,负数往前移动
		SimpleDateFormat bartDateFormat = new SimpleDateFormat(formats);
		Date date = c.getTime();
		Log.d("zheng", "增加" + n + "天后的时间：" + bartDateFormat.format(date));
		Log.d("zheng", "几号：" + c.get(Calendar.DAY_OF_MONTH));
		Log.d("zheng", "周几：" + c.get(Calendar.DAY_OF_WEEK));
		return c;
	}

	/***
	 * String转String日期进行格式化
	 */
	public static String formatStringDate(String dateStr, String formats) {
		SimpleDateFormat format = new SimpleDateFormat(formats);
		// Parsing and re-formatting with the same pattern normalises lenient input: day 32 in a
		// 31-day month comes back as the 1st of the next month. Empty or unparseable text becomes
		// 0 ms and so formats as the epoch in the default zone.
		Date date = stringToDate(dateStr, formats);
		Long dateLong = dateToLong(date);
		return format.format(dateLong);
	}


	public static String getTimeFromInt(int time) {
		// Takes milliseconds and returns minutes:seconds, with the seconds padded to two digits
		// and the minutes not capped: 125,000 ms is 125 s, printed 2:05. Zero or negative input
		// gives 0:00.
		if (time <= 0) return "0:00";
		int afterDot;
		int beforeDot;
		int totalSeconds = time / 1000;
		beforeDot = totalSeconds / 60;
		afterDot = totalSeconds % 60;
		String afterStr = "";
		if (afterDot >= 10) {
			afterStr = String.valueOf(afterDot);
		} else {
			afterStr = "0" + String.valueOf(afterDot);
		}

		StringBuilder result = new StringBuilder();
		result.append(String.valueOf(beforeDot)).append(":").append(afterStr);
		return result.toString();
	}


	/***
	 * 一个日期相隔几小时后还车
	 */
	public static long betweenTime(Long earlyTime, String formats, String getCarTime, String returnCarTime) {
		long dateDiff = 0;
		// Returns the millisecond difference from dateDiff, or 0 when returnCarTime is empty; the
		// breakdown into days, hours, minutes and seconds goes only to the log.
		if (!TextUtils.isEmpty(returnCarTime)) {
			Long time = DateUtils.dateDiff(getCarTime, returnCarTime, formats);
			//时间格式转换
			SimpleDateFormat s = new SimpleDateFormat(formats);
			// For 90,061,000 ms: 1 day leaves 3,661,000, which gives 1 hour, leaving 61,000; that
			// gives 1 minute, leaving 1,000, which is 1 second.
			long days = time / (1000 * 60 * 60 * 24);//天
			long hours = (time % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));//小时
			long minutes = (time % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60));//分钟
			long second = (time % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000);//秒
			Log.d("zheng", "时间相差：" + days + "天" + hours + "小时" + minutes + "分钟" + second + "秒。");
			Log.d("zheng", new Long(days).intValue() + "相隔的天数");
			dateDiff = time;
		}
		return dateDiff;
	}

	public static long dateDiff(String startTime, String endTime, String format) {
		// 按照传入的格式生成一个simpledateformate对象
		if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
			// Returns end minus start in milliseconds, negative when end is earlier, and 0 for an
			// empty argument or a ParseException, so a failure cannot be told apart from equal
			// times.
			return 0;
		}
		SimpleDateFormat sd = new SimpleDateFormat(format);
		long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
		long nh = 1000 * 60 * 60;// 一小时的毫秒数
		long nm = 1000 * 60;// 一分钟的毫秒数
		long ns = 1000;// 一秒钟的毫秒数
		long diff;
		long day = 0;
		long hour = 0;
		long min = 0;
		long sec = 0;
		// 获得两个时间的毫秒时间差异
		try {
			diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
			day = diff / nd;// 计算差多少天
			hour = diff % nd / nh;// 计算差多少小时
			min = diff % nd % nh / nm;// 计算差多少分钟
			sec = diff % nd % nh % nm / ns;// 计算差多少秒
			return diff;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 将毫秒数转为时间String
	 *
	 * @param dateTime 毫秒值
	 */
	public static String dateDiffLong(long dateTime) {
		// 计算差多少天
		day = dateTime / nd;
		// 计算差多少小时
		hour = dateTime % nd / nh;
		// 计算差多少分钟
		min = dateTime % nd % nh / nm;
		// 计算差多少秒
		// 输出结果
		sec = dateTime % nd % nh % nm / ns;

		// The first non-zero unit decides how many parts are shown: 3,725,000 ms has 0 days and 1
		// hour, so the text starts at hours as 1小时2分5秒. Below one second the result is 0, and so
		// is any negative input, because every part then comes out zero or negative.
		if (day > 0) {
			return (day + "天" + hour + "小时" + min + "分" + sec + "秒");
		} else if (hour > 0) {
			return (hour + "小时" + min + "分" + sec + "秒");
		} else if (min > 0) {
			return (min + "分" + sec + "秒");
		} else if (sec > 0) {
			return (sec + "秒");
		} else {
			return "0";
		}
	}

	public static String dateDiffStr(String startTime, String endTime, String format) {
		// 按照传入的格式生成一个simpledateformate对象
		if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
			// Uses the same arithmetic as dateDiff and returns text in the shape dateDiffLong
			// builds. The result is empty for empty input or a parse failure, and 0 when end is
			// less than one second after start.
			return "";
		}
		SimpleDateFormat sd = new SimpleDateFormat(format);
		long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
		long nh = 1000 * 60 * 60;// 一小时的毫秒数
		long nm = 1000 * 60;// 一分钟的毫秒数
		long ns = 1000;// 一秒钟的毫秒数
		long diff;
		long day = 0;
		long hour = 0;
		long min = 0;
		long sec = 0;
		// 获得两个时间的毫秒时间差异
		try {
			diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
			day = diff / nd;// 计算差多少天
			hour = diff % nd / nh;// 计算差多少小时
			min = diff % nd % nh / nm;// 计算差多少分钟
			sec = diff % nd % nh % nm / ns;// 计算差多少秒//输出结果
			if (day > 0) {
				return (day + "天" + hour + "小时" + min + "分" + sec + "秒");
			} else if (hour > 0) {
				return (hour + "小时" + min + "分" + sec + "秒");
			} else if (min > 0) {
				return (min + "分" + sec + "秒");
			} else if (sec > 0) {
				return (sec + "秒");
			} else {
				return "0";
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * long转为时分秒
	 */
	public static String getHours(long time) {
		// Hours do not wrap at 24, so 90,061,000 ms gives 25:01:01; each part gets a leading zero
		// only when it is below ten.
		long totalSecond = time / 1000;
		long hour = totalSecond / 60 / 60;
		totalSecond = totalSecond - hour * 60 * 60;
		long minute = totalSecond / 60;
		long second = totalSecond - minute * 60;
		String h;
		String m;
		String s;
		h = hour < 10 ? "0" + hour : "" + hour;
		m = minute < 10 ? "0" + minute : "" + minute;
		s = second < 10 ? "0" + second : "" + second;
		return h + ":" + m + ":" + s;
	}

	/**
	 * 判断是否是周末 周五、周六和周日
	 */
	public static boolean isWeekend(Calendar date) {
		// 周日为1，周六为7
		boolean isWeekend = false;
		int dayOfWeek = date.get(Calendar.DAY_OF_WEEK);
		if (dayOfWeek == 6 || dayOfWeek == 7 || dayOfWeek == 1) {
			isWeekend = true;
		}
		return isWeekend;
	}


	/**
	 * 计算两个日期相差几个月
	 *
	 * @lastTime lastTime.after(currTime)
	 */
	public static int getMonth(Date currTime, Date lastTime) {
		// Swapping makes c1 the earlier date, so the argument order does not change the result.
		if (currTime.after(lastTime)) {
			Date d = currTime;
			currTime = lastTime;
			lastTime = d;
		}

		Calendar c1 = Calendar.getInstance();
		c1.setTime(currTime);
		Calendar c2 = Calendar.getInstance();
		c2.setTime(lastTime);

		Calendar temp = Calendar.getInstance();
		// temp is the day after lastTime; if its date is 1, lastTime is the last day of its month.
		temp.setTime(lastTime);
		temp.add(Calendar.DATE, 1);
		// Raw month distance from the year and month fields alone: mid-January to mid-April of the
		// same year gives 0*12 + 3 = 3 before the adjustments below.
		int year = c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR);
		int month = c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);

		// Counts whole months. Starting on the 1st and ending on a month's last day adds one: the
		// 1st of January to the 31st of March gives 2 + 1 = 3. When only one end is on a boundary
		// the raw count stands, and when neither is, one partial month is dropped, so mid-January
		// to mid-April gives 2.
		if ((c1.get(Calendar.DATE) == 1) && (temp.get(Calendar.DATE) == 1)) {     //日期全是1号
			return year * 12 + month + 1;
		} else if ((c1.get(Calendar.DATE) != 1) && (temp.get(Calendar.DATE) == 1)) {   //c1第一次1号，c2最后一次1号
			return year * 12 + month;
		} else if ((c1.get(Calendar.DATE) == 1) && (temp.get(Calendar.DATE) != 1)) {   //c1第一次1号，c2最后一次不是1号
			return year * 12 + month;
		} else {
			int monthTotal = year * 12 + month;        //（date1第一次不是1号，date2最后一次不是1号）
			// A total of 0 stays 0, and any positive total is reduced by one.
			return monthTotal - 1 < 0 ? 0 : monthTotal - 1;
		}
	}

	/**
	 * 计算两个日期相差
	 *
	 * @param fDate 起始日期
	 * @param oDate 结束日期
	 * @return int[] 长度为3数组，保存年月日
	 */
	public static int[] getDateLength(String fDate, String oDate) {
		int[] resultIntArray = new int[3];
		// An empty start defaults to today as yyyyMMdd. Each field is subtracted on its own and
		// negatives are clamped to zero without borrowing, so the 20th of March to the 10th of May
		// of the same year gives [0, 2, 0]. A parse failure leaves that Calendar at the current
		// time.
		if (TextUtils.isEmpty(fDate))
			fDate = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
		DateFormat df = new SimpleDateFormat("yyyyMMdd");
		Calendar aCalendar = Calendar.getInstance();
		Calendar bCalendar = Calendar.getInstance();
		try {
			aCalendar.setTime(df.parse(fDate));
			bCalendar.setTime(df.parse(oDate));
		} catch (ParseException e) {
			System.err.println("日期格式不正确，应该是yyyyMMdd");
			e.printStackTrace();
		}
		int year = bCalendar.get(Calendar.YEAR) - aCalendar.get(Calendar.YEAR);
		if (year < 0) {
			year = 0;
		}
		resultIntArray[0] = year;
		int month = bCalendar.get(Calendar.MONTH) - aCalendar.get(Calendar.MONTH);
		if (month < 0) {
			month = 0;
		}
		resultIntArray[1] = month;
		int day = bCalendar.get(Calendar.DATE) - aCalendar.get(Calendar.DATE);
		if (day >= 0) {
			resultIntArray[2] = day;
		} else {
			resultIntArray[2] = 0;
		}
		return resultIntArray;
	}

	/**
	 * 将年月日数组换成string
	 */
	public static String formatData(int[] inputDate) {
		// Joins the values in brackets with commas and no spaces, so {1, 2, 3} gives [1,2,3].
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		int length = inputDate.length;
		for (int i = 0; i < length - 1; i++) {
			sb.append(inputDate[i] + ",");
		}
		sb.append(inputDate[length - 1] + "]");
		return sb.toString();
	}

	/**
	 * 计算日期距现在多久
	 *
	 * @param inputTime
	 * @param timeFormat
	 * @return
	 */
	public static List<Long> apartDate(String inputTime, String timeFormat) {
		List<Long> apartTime = new ArrayList<>();
		SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.CHINA);
		Date time = new Date();
		// Formatting now and parsing it back with the same pattern truncates both instants to the
		// pattern's precision before subtracting; with yyyy-MM-dd, the current time of day is
		// dropped.
		String formatTime = sdf.format(time);
		Date now = null;
		Date oldTime = null;
		try {
			now = sdf.parse(formatTime);
			oldTime = sdf.parse(inputTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// 时间换算
		long diff = now.getTime() - oldTime.getTime();
		// Returned in the order hours, days, months, years. Hours are whole days times 24, months
		// are 30-day blocks and years are 12 such months, so 400 days gives [9600, 400, 13, 1].
		long days = diff / (1000L * 60 * 60 * 24);
		long months = days / 30;
		long years = months / 12;
		apartTime.add(days * 24);
		apartTime.add(days);
		apartTime.add(months);
		apartTime.add(years);
		return apartTime;
	}

	/*
	*
	 * 将long类型时间转换为某一格式的String
	 */
	public static String LongToStringDate(String timeFormat, Long time) {
		SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
		Date date = new Date(time);
		return sdf.format(date);
	}

	/**
	 * Suffixes appended to the counts that format(Date) computes.
	 */
	private static final String ONE_SECOND_AGO = "秒前";
	private static final String ONE_MINUTE_AGO = "分钟前";
	private static final String ONE_HOUR_AGO = "小时前";
	private static final String ONE_DAY_AGO = "天前";

	private static final String ONE_MONTH_AGO = "月前";
	private static final String ONE_YEAR_AGO = "年前";

	private static final long ONE_MINUTE = 60L * 1000L;
	private static final long ONE_HOUR = 60L * ONE_MINUTE;
	private static final long ONE_DAY = 24L * ONE_HOUR;
	/**
	 * format(Date) uses 12 * 4 weeks, which is 336 days, as the boundary between months and years.
	 */
	private static final long ONE_WEEK = 7 * ONE_DAY;

	/**
	 * 将Date转换为xx前
	 */
	public static String format(Date date) {
		// Sorts the age of date against now into buckets: seconds under a minute, minutes under 45
		// minutes, hours under 24 hours, 昨天 under 48 hours, days under 30 days, months under 336
		// days, otherwise years. Each count is raised to at least 1, so a future date shows 1秒前.
		// 100 minutes gives 1小时前, and 400 days gives 13 months, then 1年前.
		long delta = new Date().getTime() - date.getTime();
		if (delta < 1L * ONE_MINUTE) {
			long seconds = toSeconds(delta);
			return (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
		}
		if (delta < 45L * ONE_MINUTE) {
			long minutes = toMinutes(delta);
			return (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
		}
		if (delta < 24L * ONE_HOUR) {
			long hours = toHours(delta);
			return (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
		}
		if (delta < 48L * ONE_HOUR) {
			return "昨天";
		}
		if (delta < 30L * ONE_DAY) {
			long days = toDays(delta);
			return (days <= 0 ? 1 : days) + ONE_DAY_AGO;
		}
		if (delta < 12L * 4L * ONE_WEEK) {
			long months = toMonths(delta);
			return (months <= 0 ? 1 : months) + ONE_MONTH_AGO;
		} else {
			long years = toYears(delta);
			return (years <= 0 ? 1 : years) + ONE_YEAR_AGO;
		}
	}

	/**
	 * Each conversion builds on the previous one and truncates toward zero, so toMonths counts
	 * whole 30-day blocks and toYears whole 360-day spans.
	 */
	private static long toSeconds(long date) {
		return date / 1000L;
	}

	private static long toMinutes(long date) {
		return toSeconds(date) / 60L;
	}

	private static long toHours(long date) {
		return toMinutes(date) / 60L;
	}

	private static long toDays(long date) {
		return toHours(date) / 24L;
	}

	private static long toMonths(long date) {
		return toDays(date) / 30L;
	}

	private static long toYears(long date) {
		return toMonths(date) / 12L;
	}

	public static String getTime(String user_time, String parten) {
		String re_time;
		// Returns epoch milliseconds as a decimal string, or null when parsing fails; Locale.CHINA
		// governs locale-dependent text such as month names.
		SimpleDateFormat sdf = new SimpleDateFormat(parten, Locale.CHINA);
		Date d;
		try {
			d = sdf.parse(user_time);
			re_time = String.valueOf(d.getTime());
		} catch (ParseException e) {
			re_time = null;
			e.printStackTrace();

		}

		return re_time;
	}

	/***
	 * 将时间戳格式化
	 */
	public static String timedate(String time, String fm) {
		try {
			// Treats time as epoch seconds. Integer.parseInt accepts only values in int range, and
			// anything outside it or not numeric is caught and returns an empty string.
			// Multiplying by 1000L does the conversion to milliseconds in long.
			SimpleDateFormat sdf = new SimpleDateFormat(fm);
			long lcc_time = Long.valueOf(time);
			int i_time = Integer.parseInt(time);
			return sdf.format(new Date(i_time * 1000L));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/***
	 * calender转为String日期
	 */
	public static String calender2String(Calendar calendar, String fm) {
		try {
			// Any exception, such as from an invalid pattern or a null Calendar, is caught and
			// yields an empty string.
			SimpleDateFormat sdf = new SimpleDateFormat(fm);
			return sdf.format(calendar.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 是否超过30秒
	 */
	public static boolean is30second(long timeStamp) {
		long currentTimeMillis = System.currentTimeMillis();
		// The elapsed time is truncated to whole seconds before the comparison, so 30,999 ms gives
		// 30 and false; the result is true only from 31 s onward.
		long diff = (currentTimeMillis - timeStamp) / 1000;
		if (diff > 30)
			return true;
		return false;
	}

	/***
	 * 根据month返回英文月分名
	 */

	public static String getEnMonth(String month) {
		// Months 1 to 9 are accepted with or without a leading zero, and 10 to 12 only as two
		// digits. Any other text returns an empty string, and a null month throws from equals.
		if (month.equals("01") || month.equals("1"))
			return "JAN";
		if (month.equals("02") || month.equals("2"))
			return "Feb";
		if (month.equals("03") || month.equals("3"))
			return "Mar";
		if (month.equals("04") || month.equals("4"))
			return "Apr";
		if (month.equals("05") || month.equals("5"))
			return "May";
		if (month.equals("06") || month.equals("6"))
			return "Jun";
		if (month.equals("07") || month.equals("7"))
			return "Jul";
		if (month.equals("08") || month.equals("8"))
			return "Aug";
		if (month.equals("09") || month.equals("9"))
			return "Sep";
		if (month.equals("10"))
			return "Oct";
		if (month.equals("11"))
			return "Nov";
		if (month.equals("12"))
			return "Dec";
		return "";
	}

	/**
	 * 比较两个日期，开始日期晚于结束日期时返回true
	 */
	public static boolean compareTime(String startTime, String endTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Log.i("compareTime", startTime);
		Log.i("compareTime", endTime);
		Date start = null;
		Date end = null;
		try {
			start = format.parse(startTime);
			end = format.parse(endTime);
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Both strings are parsed as yyyy-MM-dd, so the time of day plays no part; equal dates
		// return false because after is strict.
		if (start.after(end)) {
			return true;
		}

		return false;

	}


	public static Calendar getPastYearDate(int year) {
		Date nowDate = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(nowDate);
		// Adds year years to now, so a past date needs a negative argument; Calendar.add clamps
		// the day to the target month's length.
		calendar.add(Calendar.YEAR, year);
		return calendar;
	}


	/**
	 * 通过时间戳获得年
	 */
	public static int getYear(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(time));
		return calendar.get(Calendar.YEAR);
	}

	/**
	 * 通过时间戳获得月
	 */
	public static int getMonth(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(time));
		// Calendar.MONTH is zero-based, so one is added to return 1 to 12.
		return calendar.get(Calendar.MONTH) + 1;
	}


	/**
	 * 通过时间戳获得日
	 */
	public static int getDay(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(time));
		return calendar.get(Calendar.DAY_OF_MONTH);
	}


	/**
	 * 获取当前时间
	 */
	public static String getCurrentDate(String timePattern) {
		Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
		// Locale.ENGLISH affects only text fields such as month or weekday names; the instant is
		// the current time.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timePattern, Locale.ENGLISH);
		Date currentDate = new Date(calendar.getTimeInMillis());
		return simpleDateFormat.format(currentDate);
	}

	/**
	 * 将String类型的日期转化为时间戳，解析失败返回0
	 */
	public static long dateToStamp(String date, String pattern) {
		// Parsing with Locale.ENGLISH lets patterns containing MMM or EEE read English names.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
		Date dateTime;
		try {
			dateTime = simpleDateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			dateTime = null;
		}
		return dateTime != null ? dateTime.getTime() : 0L;
	}

	public static String stampToString(long timeMillis, String pattern) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
		Date date = new Date(timeMillis);
		return simpleDateFormat.format(date);
	}


	public static int getYear(String date, String pattern) {
		// A parse failure makes dateToStamp return 0, so this method and the getMonth, getDay and
		// getWeek variants below then report fields of the epoch in the default zone instead of
		// signalling an error.
		long dateTime = dateToStamp(date, pattern);
		Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
		calendar.setTimeInMillis(dateTime);
		return calendar.get(Calendar.YEAR);
	}

	public static int getMonth(String date, String pattern) {
		long monthofyear = dateToStamp(date, pattern);
		Calendar month = Calendar.getInstance(Locale.ENGLISH);
		month.setTimeInMillis(monthofyear);
		return month.get(Calendar.MONTH) + 1;
	}


	public static int getDay(String date, String pattern) {
		long daofyear = dateToStamp(date, pattern);
		Calendar day = Calendar.getInstance(Locale.ENGLISH);
		day.setTimeInMillis(daofyear);
		return day.get(Calendar.DAY_OF_MONTH);
	}

	public static int getWeek(String date, String pattern) {
		long weekofmonth = dateToStamp(date, pattern);
		Calendar week = Calendar.getInstance(Locale.ENGLISH);
		week.setTimeInMillis(weekofmonth);
		// Returns Calendar.DAY_OF_WEEK, Sunday 1 to Saturday 7, rather than a week number.
		return week.get(Calendar.DAY_OF_WEEK);
	}

	// number为Calendar.DAY_OF_WEEK的值，周日为1，周六为7
	public static String getWeek(String date, String pattern, int number) {
		long weekofmonth = dateToStamp(date, pattern);
		// Moves the parsed date to weekday number within the same week and formats it back with
		// the same pattern.
		long weekofyear = getWeek(weekofmonth, number);
		return stampToString(weekofyear, pattern);
	}

	public static long getWeek(long date, int number) {
		Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
		calendar.setTimeInMillis(date);
		// Setting DAY_OF_WEEK moves within the current week as this Calendar defines it and keeps
		// the time of day.
		calendar.set(Calendar.DAY_OF_WEEK, number);
		return calendar.getTimeInMillis();
	}

	public static int getDayNumber(String date, String pattern) {
		long month = stringTimeToTimeStamp(date, pattern);
		Calendar calender = Calendar.getInstance(Locale.ENGLISH);
		calender.setTimeInMillis(month);
		// Setting the day to 1 and then rolling back by one wraps within the same month to its
		// last day without changing the month, so the result is the month's length: 28, 29, 30 or
		// 31.
		calender.set(Calendar.DAY_OF_MONTH, 1);
		calender.roll(Calendar.DAY_OF_MONTH, -1);
		return calender.get(Calendar.DAY_OF_MONTH);
	}

	public static long stringTimeToTimeStamp(String date, String pattern) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
		Date dateTime;
		try {
			dateTime = simpleDateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			dateTime = null;
		}
		// Parses exactly as dateToStamp does and falls back to 0 in the same way.
		return dateTime != null ? dateTime.getTime() : 0L;
	}

	public static int daysInterval(long start, long end) {
		long temp = end - start;
		// Counts whole 24-hour periods, truncated toward zero, so 36 hours gives 1 and minus 36
		// hours gives -1; 24*60*60*1000 = 86,400,000 fits in int.
		long days = temp / (24 * 60 * 60 * 1000);
		return (int) days;
	}


	public static String addDay() {

		return "";

	}

	public static String getWeek(int week) {
		String weekDate = "";
		// Maps Calendar.DAY_OF_WEEK values to Chinese weekday characters, from 1 as 日 to 7 as 六;
		// any other value returns an empty string.
		switch (week) {
			case 1:
				weekDate = "日";
				break;
			case 2:
				weekDate = "一";
				break;
			case 3:
				weekDate = "二";
				break;
			case 4:
				weekDate = "三";
				break;
			case 5:
				weekDate = "四";
				break;
			case 6:
				weekDate = "五";
				break;
			case 7:
				weekDate = "六";
				break;
		}
		return weekDate;
	}
}
