/*
 * Builds the time-sync message: getCurrentTime fills the four fields from TimeUtil.now, the
 * default zone and UriSharedPreferenceUtils.getAppTimeDisplay, getBytes packs them into seven
 * bytes, and toCEDevData wraps them as one send item.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import com.ralravik.util.UriSharedPreferenceUtils;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * Time sync (data type 2): watch time (4 bytes), zone offset in quarter hours, the 12/24-hour
 * format (0 = 12 h, 1 = 24 h) and the month/day order (0 = month first, 1 = day first).
 */
public class K6_CESyncTime extends BaseData implements Serializable {
    public static final int DATA_TYPE = 2;

    private int time;
    private int timeZone;
    private int format;
    private int mdFormat;

    public K6_CESyncTime(int time, int timeZone, int format, int mdFormat) {
        this.time = time;
        this.timeZone = timeZone;
        this.format = format;
        this.mdFormat = mdFormat;
    }

    /** The phone's time now, in the 12/24-hour format the app stores, month first. */
    public static K6_CESyncTime getCurrentTime() {
        // getOffset includes any daylight saving in force now; dividing by 900,000 ms gives
        // quarter hours, truncating toward zero, e.g. UTC+5:30 is 19,800,000 ms, so 22, and
        // UTC-3:30 gives -14.
        int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (15 * 60 * 1000);
        return new K6_CESyncTime(TimeUtil.now(), offset, UriSharedPreferenceUtils.getAppTimeDisplay(), 0);
    }

    public int getTime() {
        return time;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int getMdFormat() {
        return mdFormat;
    }

    public void setMdFormat(int mdFormat) {
        this.mdFormat = mdFormat;
    }

    public byte[] getBytes() {
        // Time goes out low byte first; the zone takes one byte, so -14 is sent as 0xF2, and
        // format and mdFormat keep only their low byte.
        return new byte[]{(byte) time, (byte) (time >> 8), (byte) (time >> 16), (byte) (time >> 24),
                (byte) timeZone, (byte) format, (byte) mdFormat};
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData ceDevData = new CEDevData(CEProtocolB.CMD_SEND, DATA_TYPE);
        ceDevData.setData(getBytes());
        // One item whose length is the whole seven-byte payload.
        ceDevData.setItemL(ceDevData.getData().length);
        ceDevData.setItemNumber(1);
        return ceDevData;
    }

    @Override
    public String toString() {
        return "K6_CESyncTime{time=" + time + ", timeZone=" + timeZone + ", format=" + format + ", mdFormat=" + mdFormat + "}";
    }
}
