// Stand-in for LuckyChart (com.seeker.luckychart), an ECG chart library that no registry serves: the samples an ECG chart shows, oldest first, up to a fixed number.
package com.seeker.luckychart.model;

public class ECGChartData {

    private final float[] values;
    private int count;
    /** Where the next sample goes (sweep mode writes over the oldest from the left). */
    private int writeIndex;

    public ECGChartData(int capacity) {
        values = new float[capacity];
    }

    public int getCapacity() {
        return values.length;
    }

    public int getCount() {
        return count;
    }

    public int getWriteIndex() {
        return writeIndex;
    }

    public float get(int index) {
        return values[index];
    }

    public void add(float value) {
        values[writeIndex] = value;
        writeIndex = (writeIndex + 1) % values.length;
        if (count < values.length) {
            count++;
        }
    }

    public void clear() {
        count = 0;
        writeIndex = 0;
    }

    @Override
    public String toString() {
        return "ECGChartData{count=" + count + "}";
    }
}
