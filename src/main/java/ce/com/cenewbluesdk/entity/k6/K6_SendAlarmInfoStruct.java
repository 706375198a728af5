/*
 * Holds one alarm as a fixed 24-byte record. The byte-array constructor reads it from the watch's
 * data, and getBytes writes the same layout back: four one-byte fields, then the name in a 20-byte
 * zero-padded UTF-8 slot. Unlike the send types around it, it does not extend BaseData and has no
 * toCEDevData of its own.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteParser;

import java.io.Serializable;

/**
 * An alarm (data type 5): repeat days (bit 0 Monday .. bit 6 Sunday), hour, minute, switch, and its name (up to 20 bytes). pidType is the bound watch type.
 */
public class K6_SendAlarmInfoStruct implements Serializable {
    private int week_repeat;
    private int hour;
    private int min;
    private int switchState;
    private String name;

    public K6_SendAlarmInfoStruct(byte[] b) {
        ByteParser parser = new ByteParser(b);
        // Each one-byte field falls back to 0 once the input runs out. A 2-byte array, for
        // example, fills week_repeat and hour and leaves min and switchState at 0.
        week_repeat = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        hour = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        min = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        switchState = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        // trim drops the zero bytes that pad a name shorter than 20 bytes, as well as leading or
        // trailing spaces.
        name = new String(parser.readBytes(20), java.nio.charset.StandardCharsets.UTF_8).trim();
    }

    public K6_SendAlarmInfoStruct(byte week_repeat, byte hour, byte min, byte switchState, String name) {
        this.week_repeat = week_repeat;
        this.hour = hour;
        this.min = min;
        this.switchState = switchState;
        this.name = name;
    }

    public byte[] getBytes() {
        // Bytes 4 to 23 start as zero, so a short or null name leaves the rest of the slot
        // zero-padded.
        byte[] bytes = new byte[24];
        long week_repeatV = week_repeat;
        bytes[0] = (byte) (week_repeatV >> 0);
        long hourV = hour;
        bytes[1] = (byte) (hourV >> 0);
        long minV = min;
        bytes[2] = (byte) (minV >> 0);
        long switchStateV = switchState;
        bytes[3] = (byte) (switchStateV >> 0);
        if (name != null) {
            byte[] v = name.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            // At most 20 bytes of the encoded name are copied; any longer name is cut off.
            System.arraycopy(v, 0, bytes, 4, Math.min(v.length, 20));
        }
        return bytes;
    }

    public static int getItemSize() {
        return 24;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static int pidType;

    /**
     * The int is narrowed back to a signed byte, so a stored 200 reads as -56; getBytes writes the
     * same low 8 bits either way.
     */
    public byte getWeek_repeat() {
        return (byte) week_repeat;
    }

    public void setWeek_repeat(byte week_repeat) {
        this.week_repeat = week_repeat;
    }

    public byte getHour() {
        return (byte) hour;
    }

    public void setHour(byte hour) {
        this.hour = hour;
    }

    public byte getMin() {
        return (byte) min;
    }

    public void setMin(byte min) {
        this.min = min;
    }

    public byte getSwitchState() {
        return (byte) switchState;
    }

    public void setSwitchState(byte switchState) {
        this.switchState = switchState;
    }

    @Override
    public String toString() {
        return "K6_SendAlarmInfoStruct{" + "week_repeat=" + week_repeat + ", " + "hour=" + hour + ", " + "min=" + min + ", " + "switchState=" + switchState + ", " + "name=" + name + "}";
    }
}
