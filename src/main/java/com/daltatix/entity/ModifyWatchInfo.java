package com.daltatix.entity;

/**
 * The custom watch face being edited: its background picture, where the time stands, what shows
 * above and below it, and the text colour. Saved as JSON between edits.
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
        return "ModifyWatchInfo{filePath='" + filePath + "', color=" + color + ", time_pos=" + time_pos
                + ", time_up=" + time_up + ", time_down=" + time_down + "}";
    }
}
