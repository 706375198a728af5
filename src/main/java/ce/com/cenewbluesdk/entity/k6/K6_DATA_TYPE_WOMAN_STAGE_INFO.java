/*
 * Carries the menstrual-cycle settings in both directions: the byte constructor parses what the
 * watch reports, the field constructor and setters build new settings, and getBytes with
 * toCEDevData packs them into a 14-byte send command. The static list helpers supply the wheel
 * choices for period length, cycle length, hour and minute as strings. The start time is held as
 * epoch milliseconds in memory and converted to and from the watch's 4-byte time on each parse and
 * pack.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.ByteParser;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Menstrual cycle (data type 0x85): switch, start of the last period, its length and the cycle length in days, the reminder switch and time (minute, hour), and the four reminder kinds.
 */
public class K6_DATA_TYPE_WOMAN_STAGE_INFO extends BaseData implements Serializable {
    /**
     * Same value as the 0x85 type in the class comment; toCEDevData tags the payload with it.
     */
    public static final int DATA_TYPE = 133;

    private int onoff;
    /**
     * Epoch milliseconds, not the watch's seconds value; getBytes converts it back through
     * TimeUtil.c2sForDev.
     */
    private long start_time;
    private int day_num;
    private int peroid;
    private int remind_onoff;
    /**
     * Two bytes in the order the setter's comment gives (minute, hour); only the first two entries
     * are ever sent.
     */
    private byte[] remind_time;
    private int remind_mode_menstrual;
    private int remind_mode_ovulation;
    private int remind_mode_ovulation_peak;
    private int remind_mode_end_ovulation;

    /**
     * Guarded fields take 0 when fewer bytes remain past the parser's offset; the start time and
     * reminder time are read without that check.
     */
    public K6_DATA_TYPE_WOMAN_STAGE_INFO(byte[] b) {
        ByteParser parser = new ByteParser(b);
        onoff = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        // The mask turns the 4-byte value into an unsigned long from 0 to 4294967295 before it is
        // converted to a calendar and then to milliseconds.
        start_time = TimeUtil.s2CForDev(parser.readInt(4) & 0xffffffffL, true).getTimeInMillis();
        day_num = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        peroid = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        remind_onoff = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        // Fills the two reminder-time bytes at offsets 8 and 9 of the payload.
        remind_time = parser.readBytes(2);
        remind_mode_menstrual = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        remind_mode_ovulation = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        remind_mode_ovulation_peak = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        remind_mode_end_ovulation = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
    }

    /**
     * The reminder-time array is kept as passed, so changing it afterwards changes what getBytes
     * sends.
     */
    public K6_DATA_TYPE_WOMAN_STAGE_INFO(int onoff, long start_time, int day_num, int peroid, int remind_onoff, byte[] remind_time, int remind_mode_menstrual, int remind_mode_ovulation, int remind_mode_ovulation_peak, int remind_mode_end_ovulation) {
        this.onoff = onoff;
        this.start_time = start_time;
        this.day_num = day_num;
        this.peroid = peroid;
        this.remind_onoff = remind_onoff;
        this.remind_time = remind_time;
        this.remind_mode_menstrual = remind_mode_menstrual;
        this.remind_mode_ovulation = remind_mode_ovulation;
        this.remind_mode_ovulation_peak = remind_mode_ovulation_peak;
        this.remind_mode_end_ovulation = remind_mode_end_ovulation;
    }

    /**
     * Layout: onoff at 0, start time at 1 to 4 low byte first, period days at 5, cycle days at 6,
     * reminder switch at 7, reminder time at 8 and 9, then the four reminder kinds at 10 to 13.
     */
    public byte[] getBytes() {
        byte[] bytes = new byte[14];
        long onoffV = onoff;
        bytes[0] = (byte) (onoffV >> 0);
        // Converts the stored milliseconds back to the watch's time value; only its low 32 bits
        // are written.
        long start_timeV = TimeUtil.c2sForDev(start_time);
        bytes[1] = (byte) (start_timeV >> 0);
        bytes[2] = (byte) (start_timeV >> 8);
        bytes[3] = (byte) (start_timeV >> 16);
        bytes[4] = (byte) (start_timeV >> 24);
        long day_numV = day_num;
        bytes[5] = (byte) (day_numV >> 0);
        long peroidV = peroid;
        bytes[6] = (byte) (peroidV >> 0);
        long remind_onoffV = remind_onoff;
        bytes[7] = (byte) (remind_onoffV >> 0);
        // A null reminder time leaves bytes 8 and 9 at 0; a one-entry array fills only byte 8.
        if (remind_time != null) {
            byte[] v = remind_time;
            System.arraycopy(v, 0, bytes, 8, Math.min(v.length, 2));
        }
        long remind_mode_menstrualV = remind_mode_menstrual;
        bytes[10] = (byte) (remind_mode_menstrualV >> 0);
        long remind_mode_ovulationV = remind_mode_ovulation;
        bytes[11] = (byte) (remind_mode_ovulationV >> 0);
        long remind_mode_ovulation_peakV = remind_mode_ovulation_peak;
        bytes[12] = (byte) (remind_mode_ovulation_peakV >> 0);
        long remind_mode_end_ovulationV = remind_mode_end_ovulation;
        bytes[13] = (byte) (remind_mode_end_ovulationV >> 0);
        return bytes;
    }

    /**
     * Matches the 14-byte array that getBytes builds.
     */
    public static int getItemSize() {
        return 14;
    }

    public int getOnoff() {
        return onoff;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getDay_num() {
        return day_num;
    }

    public int getPeroid() {
        return peroid;
    }

    public int getRemind_onoff() {
        return remind_onoff;
    }

    public byte[] getRemind_time() {
        return remind_time;
    }

    public int getRemind_mode_menstrual() {
        return remind_mode_menstrual;
    }

    public int getRemind_mode_ovulation() {
        return remind_mode_ovulation;
    }

    public int getRemind_mode_ovulation_peak() {
        return remind_mode_ovulation_peak;
    }

    public int getRemind_mode_end_ovulation() {
        return remind_mode_end_ovulation;
    }

    public void setOnoff(int onoff) {
        this.onoff = onoff;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setDay_num(int day_num) {
        this.day_num = day_num;
    }

    public void setPeroid(int peroid) {
        this.peroid = peroid;
    }

    public void setRemind_onoff(int remind_onoff) {
        this.remind_onoff = remind_onoff;
    }

    public void setRemind_time(byte[] remind_time) {
        this.remind_time = remind_time;
    }

    /** Reminder time as {minute, hour} values, as the cycle screen's time wheels give them. */
    public void setRemind_time(int[] remind_time) {
        // Each int is narrowed to a byte, which holds minutes 0 to 59 and hours 0 to 23 unchanged;
        // for example {30, 7} becomes bytes 30 and 7.
        byte[] v = new byte[remind_time.length];
        for (int i = 0; i < v.length; i++) {
            v[i] = (byte) remind_time[i];
        }
        this.remind_time = v;
    }

    public void setRemind_mode_menstrual(int remind_mode_menstrual) {
        this.remind_mode_menstrual = remind_mode_menstrual;
    }

    public void setRemind_mode_ovulation(int remind_mode_ovulation) {
        this.remind_mode_ovulation = remind_mode_ovulation;
    }

    public void setRemind_mode_ovulation_peak(int remind_mode_ovulation_peak) {
        this.remind_mode_ovulation_peak = remind_mode_ovulation_peak;
    }

    public void setRemind_mode_end_ovulation(int remind_mode_end_ovulation) {
        this.remind_mode_end_ovulation = remind_mode_end_ovulation;
    }

    /**
     * Sends the whole 14-byte payload as a single item whose length is the payload length.
     */
    @Override
    public CEDevData toCEDevData() {
        CEDevData ceDevData = new CEDevData(CEProtocolB.CMD_SEND, DATA_TYPE);
        ceDevData.setData(getBytes());
        ceDevData.setItemL(ceDevData.getData().length);
        ceDevData.setItemNumber(1);
        return ceDevData;
    }

    /**
     * Builds the inclusive range as strings; with twoDigits, values below 10 gain a leading zero,
     * so 5 becomes "05" while 10 stays "10".
     */
    private static List<String> numbers(int from, int to, boolean twoDigits) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(twoDigits && i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    /** Choices of the period length in days. */
    public static List<String> getDurationDay() {
        // Fourteen entries, "2" to "15"; list index i stands for i + 2 days.
        return numbers(2, 15, false);
    }

    /** Choices of the cycle length in days. */
    public static List<String> getCycleDay() {
        // Forty-four entries, "17" to "60"; index 3, for example, is "20".
        return numbers(17, 60, false);
    }

    /**
     * Twenty-four padded entries, "00" to "23"; getMinData gives "00" to "59" the same way.
     */
    public static List<String> getHourData() {
        return numbers(0, 23, true);
    }

    public static List<String> getMinData() {
        return numbers(0, 59, true);
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_WOMAN_STAGE_INFO{" + "onoff=" + onoff + ", " + "start_time=" + start_time + ", " + "day_num=" + day_num + ", " + "peroid=" + peroid + ", " + "remind_onoff=" + remind_onoff + ", " + "remind_time=" + java.util.Arrays.toString(remind_time) + ", " + "remind_mode_menstrual=" + remind_mode_menstrual + ", " + "remind_mode_ovulation=" + remind_mode_ovulation + ", " + "remind_mode_ovulation_peak=" + remind_mode_ovulation_peak + ", " + "remind_mode_end_ovulation=" + remind_mode_end_ovulation + "}";
    }
}
