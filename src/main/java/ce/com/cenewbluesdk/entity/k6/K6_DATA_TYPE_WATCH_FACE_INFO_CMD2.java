/*
 * Holds the custom watch-face layout and converts it between its 7-byte form and fields: the
 * constructor reads the bytes in order and getBytes writes them back in the same order. The layout
 * is time position (byte 0), the item above the time (1), the item below it (2) and the colour in
 * bytes 3 to 6, low byte first.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteParser;

import java.io.Serializable;

/**
 * Custom watch-face layout: time position, what shows above and below the time, and the text colour.
 */
public class K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 implements Serializable {
    private int time_pos;
    private int time_up;
    private int time_down;
    /**
     * Four bytes on the wire, so the full int range survives a round trip through getBytes.
     */
    private int color;

    /**
     * Each field is read only when enough bytes remain past the parser's offset, so a short array
     * leaves the trailing fields at 0; for example, 3 bytes fill the first three fields and leave
     * color at 0.
     */
    public K6_DATA_TYPE_WATCH_FACE_INFO_CMD2(byte[] b) {
        ByteParser parser = new ByteParser(b);
        time_pos = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        time_up = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        time_down = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        color = b.length >= parser.getOffset() + 4 ? parser.readInt(4) : 0;
    }

    /**
     * The three one-byte fields keep only their low 8 bits; color is split low byte first, so
     * 0x00FF8000 becomes 00 80 FF 00 in bytes 3 to 6.
     */
    public byte[] getBytes() {
        byte[] bytes = new byte[7];
        long time_posV = time_pos;
        bytes[0] = (byte) (time_posV >> 0);
        long time_upV = time_up;
        bytes[1] = (byte) (time_upV >> 0);
        long time_downV = time_down;
        bytes[2] = (byte) (time_downV >> 0);
        long colorV = color;
        bytes[3] = (byte) (colorV >> 0);
        bytes[4] = (byte) (colorV >> 8);
        bytes[5] = (byte) (colorV >> 16);
        bytes[6] = (byte) (colorV >> 24);
        return bytes;
    }

    /**
     * Matches the 7-byte array that getBytes builds.
     */
    public static int getItemSize() {
        return 7;
    }

    public int getTime_pos() {
        return time_pos;
    }

    public int getTime_up() {
        return time_up;
    }

    public int getTime_down() {
        return time_down;
    }

    public int getColor() {
        return color;
    }

    public void setTime_pos(int time_pos) {
        this.time_pos = time_pos;
    }

    public void setTime_up(int time_up) {
        this.time_up = time_up;
    }

    public void setTime_down(int time_down) {
        this.time_down = time_down;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_WATCH_FACE_INFO_CMD2{" + "time_pos=" + time_pos + ", " + "time_up=" + time_up + ", " + "time_down=" + time_down + ", " + "color=" + color + "}";
    }
}
