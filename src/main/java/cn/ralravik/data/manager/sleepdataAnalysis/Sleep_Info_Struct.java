/*
 * Holds one sleep-state record: a type code plus a date and time kept both as byte fields (year
 * minus 2000, 1-based month, day, hour, minute, second) and as a formatted timeStamp string with a
 * matching dayString. Records are built from a CESleepStateStruct, from raw byte values, from a
 * JSON object or from an 8-byte packet read by parseSleepInfo, and getBytes writes the same 8-byte
 * layout back. Only the constructors, addMinute and setTimeStamp rewrite timeStamp, while
 * getTimeStampDate and getCurSecond read the string and getRealTime, getTime and compareTo read
 * the byte fields.
 */
package cn.ralravik.data.manager.sleepdataAnalysis;

import cn.ralravik.util.TimeUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Sleep_Info_Struct implements Serializable, Comparable<Sleep_Info_Struct> {
	byte sleep_type;
	/**
	 * Year minus 2000, so 2023 is stored as 23.
	 */
	byte yearSub2k;
	/**
	 * 1-based month: Calendar's January (0) is stored as 1.
	 */
	byte month;
	byte day;
	byte hour;
	byte min;
	public static final byte SLEEP_TYPE_BEGIN = 0;
	public static final byte SLEEP_TYPE_WAKEUP = 1;
	public static final byte SLEEP_TYPE_SHALLOW = 2;
	public static final byte SLEEP_TYPE_DEEP = 3;
	public static final byte SLEEP_TYPE_END = 4;
	public static final byte SLEEP_TYPE_MAX = 5;

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public String getDayString() {
		return dayString;
	}

	public void setDayString(String dayString) {
		this.dayString = dayString;
	}

	byte sec;
	byte reservedChar;
	long updateTime;
	String timeStamp;
	String dayString;
	/**
	 * Not read by any code in this class.
	 */
	public static final byte sleepTypeDataLen = 16;

	/**
	 * beginX and endX bound this record on an x axis for isChoosedSport; they are set only through
	 * their setters.
	 */
	float beginX;
	float endX;

	byte isUpload;// 是否已经上传成功服务器

	/**
	 * Seconds are zeroed on the calendar before any field is read, so sec is 0 and timeStamp
	 * always ends in ":00"; reservedChar and isUpload keep their default 0.
	 */
	public Sleep_Info_Struct(CESleepStateStruct item, String dayString) {
		super();
		sleep_type = item.getRealSleepState();
		Calendar cca = item.getCalendar();
		cca.set(Calendar.SECOND, 0);// 去掉秒的数据
		this.yearSub2k = (byte) (cca.get(Calendar.YEAR) - 2000);
		this.month = (byte) (cca.get(Calendar.MONTH) + 1);
		this.day = (byte) (cca.get(Calendar.DAY_OF_MONTH));
		this.hour = (byte) cca.get(Calendar.HOUR_OF_DAY);
		this.min = (byte) (cca.get(Calendar.MINUTE));
		this.sec = (byte) (cca.get(Calendar.SECOND));
		this.dayString = dayString;
		this.timeStamp = DateTimeUtil.getFormatDate(
				cca.getTime(), "yyyy-MM-dd HH:mm:ss");
	}
	
	public Sleep_Info_Struct() {
		super();
	}
	public Sleep_Info_Struct(byte sleep_type, byte yearSub2k, byte month,
			byte day, byte hour, byte min, byte sec) {
		super();
		this.sleep_type = sleep_type;
		this.yearSub2k = yearSub2k;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.min = min;
		this.sec = sec;
		this.reservedChar = 0;// 预留0
		timeStamp = DateTimeUtil.getFormatDate(
				DateTimeUtil.getCalendarByTime(yearSub2k, month, day, hour, min,
						sec).getTime(), "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Unlike the constructor above, this also fills dayString from the same date.
	 */
	public Sleep_Info_Struct(byte sleep_type, byte yearSub2k, byte month,
			byte day, byte hour, byte min, byte sec, byte reservedChar) {
		super();
		this.sleep_type = sleep_type;
		this.yearSub2k = yearSub2k;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.min = min;
		this.sec = sec;
		this.reservedChar = reservedChar;
		timeStamp = DateTimeUtil.getFormatDate(
				DateTimeUtil.getCalendarByTime(yearSub2k, month, day, hour, min,
						sec).getTime(), "yyyy-MM-dd HH:mm:ss");
		dayString = DateTimeUtil.getFormatDate(
				DateTimeUtil.getCalendarByTime(yearSub2k, month, day, hour, min,
						sec).getTime(), "yyyy-MM-dd");
	}

	/**
	 * The date is read from "startTime"; isUpload is set to 1 and updateTime comes from
	 * "uploadTime".
	 */
	public Sleep_Info_Struct(JSONObject item) throws JSONException {
		long timeStampstart = TimeUtil.string2Long(
				item.getString("startTime"), "yyyy-MM-dd HH:mm:ss");
		Calendar cca = Calendar.getInstance();
		cca.setTimeInMillis(timeStampstart);
		Date d = new Date();
		// 去掉秒和毫秒
		d.setTime(timeStampstart / 1000 / 60 * 1000 * 60);
		timeStamp = DateTimeUtil.getFormatDate(d,
				"yyyy-MM-dd HH:mm:ss");
		dayString = DateTimeUtil.getFormatDate(d,
				"yyyy-MM-dd");
		this.yearSub2k = (byte) (cca.get(Calendar.YEAR) - 2000);
		this.month = (byte) (cca.get(Calendar.MONTH) + 1);
		this.day = (byte) (cca.get(Calendar.DAY_OF_MONTH));
		this.hour = (byte) cca.get(Calendar.HOUR_OF_DAY);
		this.min = (byte) (cca.get(Calendar.MINUTE));
		this.sec = (byte) (cca.get(Calendar.SECOND));

		sleep_type = (byte) item.getInt("type");
		isUpload = 1;
		updateTime = item.getLong("uploadTime");// 上传时间

	}

	/**
	 * Calendar carries overflow into larger fields: 23:50 on 31 Dec 2023 plus 20 minutes gives
	 * 00:10 on 1 Jan 2024, so yearSub2k becomes 24. Negative values move the time back.
	 */
	public void addMinute(int Min) {
		Calendar cca = Calendar.getInstance();
		cca.set((int) yearSub2k + 2000, month - 1, day, hour, min, sec);
		cca.add(Calendar.MINUTE, Min);
		this.yearSub2k = (byte) (cca.get(Calendar.YEAR) - 2000);
		this.month = (byte) (cca.get(Calendar.MONTH) + 1);
		this.day = (byte) (cca.get(Calendar.DAY_OF_MONTH));
		this.hour = (byte) cca.get(Calendar.HOUR_OF_DAY);
		this.min = (byte) (cca.get(Calendar.MINUTE));
		this.sec = (byte) (cca.get(Calendar.SECOND));
		timeStamp = DateTimeUtil.getFormatDate(
				DateTimeUtil.getCalendarByTime(yearSub2k, month, day, hour, min,
						sec).getTime(), "yyyy-MM-dd HH:mm:ss");
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	/**
	 * Parses the timeStamp string, not the byte fields.
	 */
	public Date getTimeStampDate() {
		return DateTimeUtil.getFormatDate(timeStamp,
				"yyyy-MM-dd HH:mm:ss");
	}

	public Calendar getTimeStampCalendar() {
		Calendar cn = Calendar.getInstance();
		cn.setTime(getTimeStampDate());
		return cn;
	}

	public long getCurSecond() {
		return getTimeStampDate().getTime() / 1000;
	}

	public void setTimeStamp(String curTimeStamp) {
		Calendar cca = DateTimeUtil.getCalendar(curTimeStamp,
				"yyyy-MM-dd HH:mm:ss");
		this.yearSub2k = (byte) (cca.get(Calendar.YEAR) - 2000);
		this.month = (byte) (cca.get(Calendar.MONTH) + 1);
		this.day = (byte) (cca.get(Calendar.DAY_OF_MONTH));
		this.hour = (byte) cca.get(Calendar.HOUR_OF_DAY);
		this.min = (byte) (cca.get(Calendar.MINUTE));
		this.sec = (byte) (cca.get(Calendar.SECOND));
		this.timeStamp = curTimeStamp;

	}

	public byte getYearSub2k() {
		return yearSub2k;
	}

	public void setYearSub2k(byte yearSub2k) {
		this.yearSub2k = yearSub2k;
	}

	public byte getMonth() {
		return month;
	}

	public void setMonth(byte month) {
		this.month = month;
	}

	public byte getDay() {
		return day;
	}

	public void setDay(byte day) {
		this.day = day;
	}

	public byte getHour() {
		return hour;
	}

	public void setHour(byte hour) {
		this.hour = hour;
	}

	public byte getMin() {
		return min;
	}

	public void setMin(byte min) {
		this.min = min;
	}

	public byte getSec() {
		return sec;
	}

	public void setSec(byte sec) {
		this.sec = sec;
	}

	public byte getSleep_type() {
		return sleep_type;
	}

	public void setSleep_type(byte sleep_type) {
		this.sleep_type = sleep_type;
	}

	public byte getIsUpload() {
		return isUpload;
	}

	public void setIsUpload(byte isUpload) {
		this.isUpload = isUpload;
	}

	public float getBeginX() {
		return beginX;
	}

	public void setBeginX(float beginX) {
		this.beginX = beginX;
	}

	public float getEndX() {
		return endX;
	}

	public void setEndX(float endX) {
		this.endX = endX;
	}

	/**
	 * Both bounds are inclusive: with beginX 10 and endX 20, x = 20 returns true.
	 */
	public boolean isChoosedSport(float x) {
		boolean choosed;
		choosed = (x >= beginX && x <= endX);

		return choosed;
	}

	public long getRealTime() {
		Calendar time = Calendar.getInstance();
		// set() leaves the current milliseconds on the new Calendar, so they are cleared to keep
		// the result the same on every call.
		time.set((int) yearSub2k + 2000, month - 1, day, hour, min, sec);
		time.set(Calendar.MILLISECOND, 0);
		return time.getTimeInMillis();
	}

	/**
	 * Milliseconds are not cleared here, but dividing by 1000 removes them, so the result is whole
	 * seconds.
	 */
	public long getTime() {
		Calendar time = Calendar.getInstance();
		time.set((int) yearSub2k + 2000, month - 1, day, hour, min, sec);
		return time.getTimeInMillis() / 1000;
	}

	public byte getReservedChar() {
		return reservedChar;
	}

	public void setReservedChar(byte reservedChar) {
		this.reservedChar = reservedChar;
	}

	/**
	 * Byte order must match the read order in parseSleepInfo.
	 */
	public byte[] getBytes() {
		byte bytes[] = new byte[8];
		bytes[0] = sleep_type;
		bytes[1] = yearSub2k;
		bytes[2] = month;
		bytes[3] = day;
		bytes[4] = hour;
		bytes[5] = min;
		bytes[6] = sec;
		bytes[7] = reservedChar;
		return bytes;
	}

	/**
	 * The minute is set to 0, and Calendar spreads addHour across the day, month and year as
	 * needed.
	 */
	private static Calendar addHourTime(byte bfYearSub2k, byte bfMonth,
			byte bfDay, byte upHour, int addHour) {
		Calendar time = Calendar.getInstance();
		int thisHour = upHour;
		time.set((int) bfYearSub2k + 2000, bfMonth - 1, bfDay, thisHour, 0);
		time.add(Calendar.HOUR_OF_DAY, addHour);
		return time;
	}

	/**
	 * Expects at least 8 bytes in the getBytes layout; a shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static Sleep_Info_Struct parseSleepInfo(byte[] data) {
		Sleep_Info_Struct sleepStateStruct = null;
		int i = 0;
		byte sleep_type = data[i++];
		byte yearSub2k = data[i++];
		byte month = data[i++];
		byte day = data[i++];
		byte hour = data[i++];
		byte min = data[i++];
		byte sec = data[i++];
		byte reservedChar = data[i++];
		Calendar time;
		// Adding 0 hours still passes the date through Calendar, which rolls out-of-range values
		// forward, e.g. hour 24 on day 5 becomes hour 0 on day 6. Minute and second are taken from
		// the raw bytes unchanged.
		time = addHourTime(yearSub2k, month, day, hour, 0);

		byte bfYearSub2k = (byte) (time.get(Calendar.YEAR) - 2000);
		byte bfMonth = (byte) (time.get(Calendar.MONTH) + 1);
		byte bfDay = (byte) time.get(Calendar.DAY_OF_MONTH);
		byte bfHour = (byte) time.get(Calendar.HOUR_OF_DAY);
		// Any date before February 2014 makes the method return null, so callers must check for
		// null.
		if (bfYearSub2k < 14 || (bfYearSub2k == 14 && bfMonth == 1)) {// 2014年2月之前的都跳过
		} else {
			sleepStateStruct = new Sleep_Info_Struct(sleep_type, bfYearSub2k,
					bfMonth, bfDay, bfHour, min, sec, reservedChar);
		}

		return sleepStateStruct;
	}

	@Override
	public int compareTo(Sleep_Info_Struct rightSide) {
		// Records in the same second compare as equal whatever their sleep_type.
		return Long.compare(this.getRealTime(), rightSide.getRealTime());
	}

	@Override
	public String toString() {
		return "Sleep_Info_Struct{" +
				"sleep_type=" + sleep_type +
				", isUpload=" + isUpload +
				", updateTime=" + updateTime +
				", dayString='" + dayString + '\'' +
				", timestamp='" + timeStamp + '\'' +
				'}';
	}
}
