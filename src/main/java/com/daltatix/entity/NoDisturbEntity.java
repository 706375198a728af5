/*
 * Holds the period only as text; nothing here checks format or range, so a caller that needs
 * numbers parses the strings itself, and an end earlier than the start (22:00 to 07:00) is stored
 * as given.
 */
package com.daltatix.entity;

import java.io.Serializable;

/**
 * Do-not-disturb period as kept on the phone: start and end hour and minute, two-digit text
 * ("07", "30").
 */
public class NoDisturbEntity implements Serializable {

    private String start_hour;
    private String start_min;
    private String end_hour;
    private String end_min;

    /**
     * Leaves all four fields null; the setters fill them one by one.
     */
    public NoDisturbEntity() {
    }

    /**
     * Arguments run start hour, start minute, end hour, end minute.
     */
    public NoDisturbEntity(String start_hour, String start_min, String end_hour, String end_min) {
        this.start_hour = start_hour;
        this.start_min = start_min;
        this.end_hour = end_hour;
        this.end_min = end_min;
    }

    public String getStart_hour() {
        return start_hour;
    }

    public void setStart_hour(String start_hour) {
        this.start_hour = start_hour;
    }

    public String getStart_min() {
        return start_min;
    }

    public void setStart_min(String start_min) {
        this.start_min = start_min;
    }

    public String getEnd_hour() {
        return end_hour;
    }

    public void setEnd_hour(String end_hour) {
        this.end_hour = end_hour;
    }

    public String getEnd_min() {
        return end_min;
    }

    public void setEnd_min(String end_min) {
        this.end_min = end_min;
    }
}
