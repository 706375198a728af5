/*
 * Builds the 14-byte payload for a workout the phone is running: status in byte 0, sport type in
 * byte 1, then duration, distance and calories as 4-byte fields. toCEDevData wraps it as one item
 * for sending; nothing here parses the layout back.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;

import java.io.Serializable;

/**
 * A phone-led workout sent to the watch (data type 42): its status (start, pause, stop), sport type, and the totals so far.
 */
public class K6_SEND_APP_SPORT_STRUCT extends BaseData implements Serializable {
    public static final int DATA_TYPE = 42;

    private int status;
    private int sportType;
    private int duration;
    private int distance;
    private int calories;

    public K6_SEND_APP_SPORT_STRUCT(int status, int sportType, int duration, int distance, int calories) {
        this.status = status;
        this.sportType = sportType;
        this.duration = duration;
        this.distance = distance;
        this.calories = calories;
    }

    /**
     * Status and sport type keep only their low 8 bits; the three totals are written low byte
     * first, so a duration of 90 becomes 5A 00 00 00 in bytes 2 to 5.
     */
    public byte[] getBytes() {
        byte[] bytes = new byte[14];
        long statusV = status;
        bytes[0] = (byte) (statusV >> 0);
        long sportTypeV = sportType;
        bytes[1] = (byte) (sportTypeV >> 0);
        long durationV = duration;
        bytes[2] = (byte) (durationV >> 0);
        bytes[3] = (byte) (durationV >> 8);
        bytes[4] = (byte) (durationV >> 16);
        bytes[5] = (byte) (durationV >> 24);
        long distanceV = distance;
        bytes[6] = (byte) (distanceV >> 0);
        bytes[7] = (byte) (distanceV >> 8);
        bytes[8] = (byte) (distanceV >> 16);
        bytes[9] = (byte) (distanceV >> 24);
        long caloriesV = calories;
        bytes[10] = (byte) (caloriesV >> 0);
        bytes[11] = (byte) (caloriesV >> 8);
        bytes[12] = (byte) (caloriesV >> 16);
        bytes[13] = (byte) (caloriesV >> 24);
        return bytes;
    }

    public static int getItemSize() {
        return 14;
    }

    public int getStatus() {
        return status;
    }

    public int getSportType() {
        return sportType;
    }

    public int getDuration() {
        return duration;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }

    /**
     * The item length is the 14-byte payload length, the same value getItemSize returns.
     */
    @Override
    public CEDevData toCEDevData() {
        CEDevData ceDevData = new CEDevData(CEProtocolB.CMD_SEND, DATA_TYPE);
        ceDevData.setData(getBytes());
        ceDevData.setItemL(ceDevData.getData().length);
        ceDevData.setItemNumber(1);
        return ceDevData;
    }

    @Override
    public String toString() {
        return "K6_SEND_APP_SPORT_STRUCT{" + "status=" + status + ", " + "sportType=" + sportType + ", " + "duration=" + duration + ", " + "distance=" + distance + ", " + "calories=" + calories + "}";
    }
}
