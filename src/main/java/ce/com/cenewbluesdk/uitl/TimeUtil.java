package ce.com.cenewbluesdk.uitl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time conversions between the phone and the watch. The watch keeps local wall-clock time with no
 * zone: its seconds count from 1970-01-01 00:00 local time.
 */
public class TimeUtil {

    /** Current time in watch seconds (local wall clock). */
    public static int now() {
        long ms = System.currentTimeMillis();
        return (int) ((ms + TimeZone.getDefault().getOffset(ms)) / 1000L);
    }

    /**
     * Calendar for a time given in seconds. With isDevTime the seconds are watch seconds (local wall
     * clock) and the zone offset is taken off; otherwise they are UTC epoch seconds.
     */
    public static Calendar s2CForDev(long seconds, boolean isDevTime) {
        long ms = seconds * 1000L;
        if (isDevTime) {
            TimeZone tz = TimeZone.getDefault();
            ms -= tz.getOffset(ms - tz.getRawOffset());
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        return calendar;
    }

    /** Watch seconds for a phone time in milliseconds. */
    public static int c2sForDev(long timeMillis) {
        return (int) ((timeMillis + TimeZone.getDefault().getOffset(timeMillis)) / 1000L);
    }

    public static String long2String(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(timeMillis));
    }
}
