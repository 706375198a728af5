/*
 * Packs a workout state into a 9-byte payload: the sport value in byte 0, then the start time and
 * total time as 4-byte fields, low byte first. Only the building side exists here; nothing parses
 * this layout back.
 */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

/**
 * A workout state: sport type value, start time and total time in seconds.
 */
public class K6_ExerciseState implements Serializable {
    private int value;
    private int startTime;
    private int totalTime;

    public K6_ExerciseState(int value, int startTime, int totalTime) {
        this.value = value;
        this.startTime = startTime;
        this.totalTime = totalTime;
    }

    /**
     * The value keeps only its low 8 bits; a totalTime of 3600 (0x0E10) is written as 10 0E 00 00
     * in bytes 5 to 8.
     */
    public byte[] getBytes() {
        byte[] bytes = new byte[9];
        long valueV = value;
        bytes[0] = (byte) (valueV >> 0);
        long startTimeV = startTime;
        bytes[1] = (byte) (startTimeV >> 0);
        bytes[2] = (byte) (startTimeV >> 8);
        bytes[3] = (byte) (startTimeV >> 16);
        bytes[4] = (byte) (startTimeV >> 24);
        long totalTimeV = totalTime;
        bytes[5] = (byte) (totalTimeV >> 0);
        bytes[6] = (byte) (totalTimeV >> 8);
        bytes[7] = (byte) (totalTimeV >> 16);
        bytes[8] = (byte) (totalTimeV >> 24);
        return bytes;
    }

    public static int getItemSize() {
        return 9;
    }

    public int getValue() {
        return value;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    @Override
    public String toString() {
        return "K6_ExerciseState{" + "value=" + value + ", " + "startTime=" + startTime + ", " + "totalTime=" + totalTime + "}";
    }
}
