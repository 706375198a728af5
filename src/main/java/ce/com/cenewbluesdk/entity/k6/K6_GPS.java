/*
 * Parses one 12-byte GPS point and can write it back: the watch time in bytes 0 to 3, longitude in
 * 4 to 7 and latitude in 8 to 11. The time is turned into epoch milliseconds on reading and back
 * into the watch value by getBytes. There are no setters, so a point stays as parsed.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteParser;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import java.io.Serializable;

/**
 * GPS point of a watch track (data type 73): time, longitude and latitude in 1e-6 degree.
 */
public class K6_GPS implements Serializable {
    private long time;
    private int longitude;
    private int latitude;

    public K6_GPS(byte[] b) {
        ByteParser parser = new ByteParser(b);
        // The mask reads the time as unsigned before TimeUtil turns it into a calendar and then
        // into milliseconds; the time read has no length guard, while the two coordinates fall
        // back to 0 when short.
        time = TimeUtil.s2CForDev(parser.readInt(4) & 0xffffffffL, true).getTimeInMillis();
        longitude = b.length >= parser.getOffset() + 4 ? ( parser.readInt(4)) : 0;
        latitude = b.length >= parser.getOffset() + 4 ? ( parser.readInt(4)) : 0;
    }

    /**
     * Coordinates are written low byte first as 32-bit two's complement, so negative values keep
     * their sign bits.
     */
    public byte[] getBytes() {
        byte[] bytes = new byte[12];
        long timeV = TimeUtil.c2sForDev(time);
        bytes[0] = (byte) (timeV >> 0);
        bytes[1] = (byte) (timeV >> 8);
        bytes[2] = (byte) (timeV >> 16);
        bytes[3] = (byte) (timeV >> 24);
        long longitudeV = longitude;
        bytes[4] = (byte) (longitudeV >> 0);
        bytes[5] = (byte) (longitudeV >> 8);
        bytes[6] = (byte) (longitudeV >> 16);
        bytes[7] = (byte) (longitudeV >> 24);
        long latitudeV = latitude;
        bytes[8] = (byte) (latitudeV >> 0);
        bytes[9] = (byte) (latitudeV >> 8);
        bytes[10] = (byte) (latitudeV >> 16);
        bytes[11] = (byte) (latitudeV >> 24);
        return bytes;
    }

    public static int getItemSize() {
        return 12;
    }

    public long getTime() {
        return time;
    }

    public int getLongitude() {
        return longitude;
    }

    public int getLatitude() {
        return latitude;
    }

    @Override
    public String toString() {
        return "K6_GPS{" + "time=" + time + ", " + "longitude=" + longitude + ", " + "latitude=" + latitude + "}";
    }
}
