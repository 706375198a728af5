/*
 * Parses one 18-byte step entry: a 4-byte watch time converted through TimeUtil to seconds, three
 * 4-byte totals and a 2-byte duration. getBytes writes the same layout back.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteParser;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import java.io.Serializable;

/**
 * Step record the watch reports (data type 8): start time and the totals of that period; a record whose first byte is 0 ends the list.
 */
public class K6_Sport implements Serializable {
    private int starTime;
    private int walkSteps;
    private int distance;
    private int calories;
    private int duration;
    private boolean isEnd;

    public K6_Sport(byte[] b) {
        // A zero first byte marks the end record; its values stay zero.
        if (b[0] == 0) {
            isEnd = true;
            return;
        }
        ByteParser parser = new ByteParser(b);
        // The mask treats the watch time as unsigned before TimeUtil converts it to a calendar
        // time, stored here in seconds.
        starTime = (int) (TimeUtil.s2CForDev(parser.readInt(4) & 0xffffffffL, true).getTimeInMillis() / 1000L);
        // Each total falls back to 0 when the input ends early. Duration needs only 2 more bytes,
        // so a 16-byte entry gets duration 0.
        walkSteps = b.length >= parser.getOffset() + 4 ? parser.readInt(4) : 0;
        distance = b.length >= parser.getOffset() + 4 ? parser.readInt(4) : 0;
        calories = b.length >= parser.getOffset() + 4 ? parser.readInt(4) : 0;
        duration = b.length >= parser.getOffset() + 2 ? parser.readInt(2) : 0;
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[18];
        // Multiplying by 1000L in long avoids int overflow: 1,700,000,000 seconds is 1.7e12
        // milliseconds, far past the int range.
        long starTimeV = TimeUtil.c2sForDev(starTime * 1000L);
        bytes[0] = (byte) (starTimeV >> 0);
        bytes[1] = (byte) (starTimeV >> 8);
        bytes[2] = (byte) (starTimeV >> 16);
        bytes[3] = (byte) (starTimeV >> 24);
        long walkStepsV = walkSteps;
        bytes[4] = (byte) (walkStepsV >> 0);
        bytes[5] = (byte) (walkStepsV >> 8);
        bytes[6] = (byte) (walkStepsV >> 16);
        bytes[7] = (byte) (walkStepsV >> 24);
        long distanceV = distance;
        bytes[8] = (byte) (distanceV >> 0);
        bytes[9] = (byte) (distanceV >> 8);
        bytes[10] = (byte) (distanceV >> 16);
        bytes[11] = (byte) (distanceV >> 24);
        long caloriesV = calories;
        bytes[12] = (byte) (caloriesV >> 0);
        bytes[13] = (byte) (caloriesV >> 8);
        bytes[14] = (byte) (caloriesV >> 16);
        bytes[15] = (byte) (caloriesV >> 24);
        long durationV = duration;
        bytes[16] = (byte) (durationV >> 0);
        bytes[17] = (byte) (durationV >> 8);
        return bytes;
    }

    public static int getItemSize() {
        return 18;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public int getStarTime() {
        return starTime;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }

    public int getDuration() {
        return duration;
    }

    /** Start time in milliseconds. */
    public long getTime() {
        // Uses the same long multiplication as getBytes, so large second counts don't overflow.
        return starTime * 1000L;
    }

    public int getHeartNums() {
        // Always 0, because the step entry carries no heart data.
        return 0;
    }

    @Override
    public String toString() {
        return "K6_Sport{" + "starTime=" + starTime + ", " + "walkSteps=" + walkSteps + ", " + "distance=" + distance + ", " + "calories=" + calories + ", " + "duration=" + duration + "}";
    }
}
