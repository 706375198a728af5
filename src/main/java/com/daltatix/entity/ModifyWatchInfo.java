package com.daltatix.entity;

/**
 * Settings of an editable watch face: the background picture file, the text colour, where the
 * time sits (0 above the centre, 1 below) and what shows above and below it (0 nothing, 1 date,
 * 2 sleep, 4 heart rate, 8 steps).
 */
public class ModifyWatchInfo {

    private String filePath;
    private int color;
    private int time_pos;
    private int time_up;
    private int time_down;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getTime_pos() {
        return time_pos;
    }

    public void setTime_pos(int time_pos) {
        this.time_pos = time_pos;
    }

    public int getTime_up() {
        return time_up;
    }

    public void setTime_up(int time_up) {
        this.time_up = time_up;
    }

    public int getTime_down() {
        return time_down;
    }

    public void setTime_down(int time_down) {
        this.time_down = time_down;
    }

    @Override
    public String toString() {
        return "ModifyWatchInfo{filePath=" + filePath + ", color=" + color + ", time_pos=" + time_pos
                + ", time_up=" + time_up + ", time_down=" + time_down + "}";
    }
}
