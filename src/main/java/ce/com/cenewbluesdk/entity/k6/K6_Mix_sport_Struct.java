/*
 * Parses the 27-byte record of a workout and can pack it back in the same layout: sport type,
 * start and end times, step, distance and calorie totals, average and maximum heart rate, and
 * average and maximum speed. Times are converted between the watch's 4-byte value and epoch
 * milliseconds, and speeds between hundredths held in 2 bytes and floats. The static parse method
 * only wraps the constructor.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteParser;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import java.io.Serializable;

/**
 * A workout the watch recorded (data type 10): sport type, start and end, and its totals.
 */
public class K6_Mix_sport_Struct implements Serializable {
    private int sport_type;
    private long startTime;
    private long endTime;
    private int step;
    private int distance;
    private int calories;
    private int avgHr;
    private int maxHr;
    private float avgSpeed;
    private float maxSpeed;

    public K6_Mix_sport_Struct(byte[] b) {
        ByteParser parser = new ByteParser(b);
        sport_type = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        // Both times are read as unsigned 4-byte values, without length guards, and stored as
        // epoch milliseconds.
        startTime = TimeUtil.s2CForDev(parser.readInt(4) & 0xffffffffL, true).getTimeInMillis();
        endTime = TimeUtil.s2CForDev(parser.readInt(4) & 0xffffffffL, true).getTimeInMillis();
        step = b.length >= parser.getOffset() + 4 ? parser.readInt(4) : 0;
        distance = b.length >= parser.getOffset() + 4 ? parser.readInt(4) : 0;
        calories = b.length >= parser.getOffset() + 4 ? parser.readInt(4) : 0;
        avgHr = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        maxHr = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        // Speeds arrive as hundredths; a raw 1234 becomes 12.34.
        avgSpeed = parser.readInt(2) / 100f;
        maxSpeed = parser.readInt(2) / 100f;
    }

    /**
     * Offsets: type 0, start 1 to 4, end 5 to 8, step 9 to 12, distance 13 to 16, calories 17 to
     * 20, heart rates 21 and 22, speeds 23 to 26, each multi-byte field low byte first.
     */
    public byte[] getBytes() {
        byte[] bytes = new byte[27];
        long sport_typeV = sport_type;
        bytes[0] = (byte) (sport_typeV >> 0);
        long startTimeV = TimeUtil.c2sForDev(startTime);
        bytes[1] = (byte) (startTimeV >> 0);
        bytes[2] = (byte) (startTimeV >> 8);
        bytes[3] = (byte) (startTimeV >> 16);
        bytes[4] = (byte) (startTimeV >> 24);
        long endTimeV = TimeUtil.c2sForDev(endTime);
        bytes[5] = (byte) (endTimeV >> 0);
        bytes[6] = (byte) (endTimeV >> 8);
        bytes[7] = (byte) (endTimeV >> 16);
        bytes[8] = (byte) (endTimeV >> 24);
        long stepV = step;
        bytes[9] = (byte) (stepV >> 0);
        bytes[10] = (byte) (stepV >> 8);
        bytes[11] = (byte) (stepV >> 16);
        bytes[12] = (byte) (stepV >> 24);
        long distanceV = distance;
        bytes[13] = (byte) (distanceV >> 0);
        bytes[14] = (byte) (distanceV >> 8);
        bytes[15] = (byte) (distanceV >> 16);
        bytes[16] = (byte) (distanceV >> 24);
        long caloriesV = calories;
        bytes[17] = (byte) (caloriesV >> 0);
        bytes[18] = (byte) (caloriesV >> 8);
        bytes[19] = (byte) (caloriesV >> 16);
        bytes[20] = (byte) (caloriesV >> 24);
        long avgHrV = avgHr;
        bytes[21] = (byte) (avgHrV >> 0);
        long maxHrV = maxHr;
        bytes[22] = (byte) (maxHrV >> 0);
        // Rounding rather than truncating keeps the round trip exact: 0.29f times 100 is slightly
        // below 29, which a cast would drop to 28. 12.34 becomes 1234, written as D2 04, and only
        // 16 bits are kept, so speeds above 655.35 do not survive.
        long avgSpeedV = Math.round(avgSpeed * 100);
        bytes[23] = (byte) (avgSpeedV >> 0);
        bytes[24] = (byte) (avgSpeedV >> 8);
        long maxSpeedV = Math.round(maxSpeed * 100);
        bytes[25] = (byte) (maxSpeedV >> 0);
        bytes[26] = (byte) (maxSpeedV >> 8);
        return bytes;
    }

    public static int getItemSize() {
        return 27;
    }

    public int getSport_type() {
        return sport_type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getStep() {
        return step;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }

    public int getAvgHr() {
        return avgHr;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    /**
     * Same result as calling the constructor with the same bytes.
     */
    public static K6_Mix_sport_Struct parse(byte[] b) {
        return new K6_Mix_sport_Struct(b);
    }

    @Override
    public String toString() {
        return "K6_Mix_sport_Struct{" + "sport_type=" + sport_type + ", " + "startTime=" + startTime + ", " + "endTime=" + endTime + ", " + "step=" + step + ", " + "distance=" + distance + ", " + "calories=" + calories + ", " + "avgHr=" + avgHr + ", " + "maxHr=" + maxHr + ", " + "avgSpeed=" + avgSpeed + ", " + "maxSpeed=" + maxSpeed + "}";
    }
}
