/*
 * Holds one nap or sleep segment: its status and begin and end flags, start and end times with
 * their text forms, positions in the raw data, per-stage minute totals, and a list of
 * CESleepStateStruct states. Besides plain getters and setters, it turns the start and end times
 * into Calendar objects to test whether the segment falls on one calendar day. It also sums
 * drop-off seconds over its states and prints itself with one state per line. The minute totals,
 * arrayNum and raw positions are each set separately, and nothing here checks them against the
 * state list.
 */
package com.ralravik.data.manager.sleepdataAnalysis;

import java.util.Calendar;
import java.util.List;

public class CENapDataStruct {

    private int napStatus;
    private int napBeginFlag;
    private int napEndFlag;

    /**
     * Read as milliseconds since the epoch by getStartCalendar and getEndCalendar. A value counted
     * in seconds would be taken as a time a thousand times closer to the epoch.
     */
    private long startSec;
    private long endSec;

    private int beginRawDataPos;
    private int endRawDataPos;
    private int sleepTotalMin;
    private int sleepPrepareMin;
    private int sleepAwakeMin;
    private int sleepShallowMin;
    private int sleepDeepMin;
    private int arrayNum;

    private String startSecString;
    private String endSecString;
    /**
     * May be null; getDropOffTime, getArrStr and addPsleepStateArrayItem each handle that case
     * instead of throwing.
     */
    private List<CESleepStateStruct> pSleepStateArray;

    public CENapDataStruct() {

    }

    /**
     * Stores the list reference it is given, so later adds through addPsleepStateArrayItem also
     * change the caller's list.
     */
    public CENapDataStruct(int napStatus, int napBeginFlag, int napEndFlag, long startSec, long endSec, int beginRawDataPos, int endRawDataPos, int sleepTotalMin, int sleepPrepareMin, int sleepAwakeMin, int sleepShallowMin, int sleepDeepMin, int arrayNum, String startSecString, String endSecString, List<CESleepStateStruct> pSleepStateArray) {
        this.napStatus = napStatus;
        this.napBeginFlag = napBeginFlag;
        this.napEndFlag = napEndFlag;
        this.startSec = startSec;
        this.endSec = endSec;
        this.beginRawDataPos = beginRawDataPos;
        this.endRawDataPos = endRawDataPos;
        this.sleepTotalMin = sleepTotalMin;
        this.sleepPrepareMin = sleepPrepareMin;
        this.sleepAwakeMin = sleepAwakeMin;
        this.sleepShallowMin = sleepShallowMin;
        this.sleepDeepMin = sleepDeepMin;
        this.arrayNum = arrayNum;
        this.startSecString = startSecString;
        this.endSecString = endSecString;
        this.pSleepStateArray = pSleepStateArray;
    }

    public Calendar getStartCalendar() {
        Calendar calendar = Calendar.getInstance();
        // Each call builds a fresh Calendar in the default time zone, so changing the returned
        // object does not affect this segment.
        calendar.setTimeInMillis(startSec);
        return calendar;
    }

    public Calendar getEndCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(endSec);
        return calendar;
    }

    public boolean isSameDay() {
        Calendar calendarStart = getStartCalendar();
        Calendar calendarEnd = getEndCalendar();
        // Compares year, month and day of month in the default time zone. A segment from 23:50 to
        // 00:10 the next morning gives false even though it lasts only twenty minutes.
        return (calendarStart.get(Calendar.YEAR) == calendarEnd.get(Calendar.YEAR) && calendarStart.get(Calendar.MONTH) == calendarEnd.get(Calendar.MONTH) && calendarStart.get(Calendar.DATE) == calendarEnd.get(Calendar.DATE));
    }

    /**
     * Adds up getStateKeepSec of every state whose isDropOff is true; a null or empty list gives
     * 0. For two states of 120 and 300 seconds where only the second is drop-off, the result is
     * 300.
     */
    public long getDropOffTime() {
        long dropoffTime = 0;
        if (pSleepStateArray == null) {
            return 0;
        }
        for (CESleepStateStruct state : pSleepStateArray) {
            if (state.isDropOff()) {
                dropoffTime += state.getStateKeepSec();
            }
        }
        return dropoffTime;
    }

    public int getNapStatus() {
        return napStatus;
    }

    public void setNapStatus(int napStatus) {
        this.napStatus = napStatus;
    }

    public int getNapBeginFlag() {
        return napBeginFlag;
    }

    public void setNapBeginFlag(int napBeginFlag) {
        this.napBeginFlag = napBeginFlag;
    }

    public int getNapEndFlag() {
        return napEndFlag;
    }

    public void setNapEndFlag(int napEndFlag) {
        this.napEndFlag = napEndFlag;
    }

    public long getStartSec() {
        return startSec;
    }

    public void setStartSec(long startSec) {
        this.startSec = startSec;
    }

    public long getEndSec() {
        return endSec;
    }

    public void setEndSec(long endSec) {
        this.endSec = endSec;
    }

    public int getBeginRawDataPos() {
        return beginRawDataPos;
    }

    public void setBeginRawDataPos(int beginRawDataPos) {
        this.beginRawDataPos = beginRawDataPos;
    }

    public int getEndRawDataPos() {
        return endRawDataPos;
    }

    public void setEndRawDataPos(int endRawDataPos) {
        this.endRawDataPos = endRawDataPos;
    }

    public int getSleepTotalMin() {
        return sleepTotalMin;
    }

    public void setSleepTotalMin(int sleepTotalMin) {
        this.sleepTotalMin = sleepTotalMin;
    }

    public int getSleepPrepareMin() {
        return sleepPrepareMin;
    }

    public void setSleepPrepareMin(int sleepPrepareMin) {
        this.sleepPrepareMin = sleepPrepareMin;
    }

    public int getSleepAwakeMin() {
        return sleepAwakeMin;
    }

    public void setSleepAwakeMin(int sleepAwakeMin) {
        this.sleepAwakeMin = sleepAwakeMin;
    }

    public int getSleepShallowMin() {
        return sleepShallowMin;
    }

    public void setSleepShallowMin(int sleepShallowMin) {
        this.sleepShallowMin = sleepShallowMin;
    }

    public int getSleepDeepMin() {
        return sleepDeepMin;
    }

    public void setSleepDeepMin(int sleepDeepMin) {
        this.sleepDeepMin = sleepDeepMin;
    }

    public int getArrayNum() {
        return arrayNum;
    }

    public void setArrayNum(int arrayNum) {
        this.arrayNum = arrayNum;
    }

    public String getStartSecString() {
        return startSecString;
    }

    public void setStartSecString(String startSecString) {
        this.startSecString = startSecString;
    }

    public String getEndSecString() {
        return endSecString;
    }

    public void setEndSecString(String endSecString) {
        this.endSecString = endSecString;
    }

    public List<CESleepStateStruct> getpSleepStateArray() {
        return pSleepStateArray;
    }

    public void setpSleepStateArray(List<CESleepStateStruct> pSleepStateArray) {
        this.pSleepStateArray = pSleepStateArray;
    }

    /**
     * When the list is null the state is dropped without error, so setpSleepStateArray must be
     * called first for adds to be kept.
     */
    public void addPsleepStateArrayItem(CESleepStateStruct state) {
        if (pSleepStateArray != null) {
            pSleepStateArray.add(state);
        }
    }

    @Override
    public String toString() {
        // Embeds getArrStr, so a null state list appears as pSleepStateArray=null, while a filled
        // list puts each state on its own line.
        return "CENapDataStruct [napStatus=" + napStatus + ", napBeginFlag=" + napBeginFlag + ", napEndFlag=" + napEndFlag + ", startSec=" + startSec + ", endSec=" + endSec + ", beginRawDataPos=" + beginRawDataPos + ",\r\n" + " endRawDataPos=" + endRawDataPos + ", sleepTotalMin=" + sleepTotalMin + ", sleepPrepareMin=" + sleepPrepareMin + ", sleepAwakeMin=" + sleepAwakeMin + ", sleepShallowMin=" + sleepShallowMin + ", sleepDeepMin=" + sleepDeepMin + ", arrayNum=" + arrayNum + ", startSecString=" + startSecString + ", endSecString=" + endSecString + ", pSleepStateArray=" + getArrStr() + "]";
    }

    /**
     * Starts with a line break and appends each state's toString followed by CRLF. An empty list
     * yields just the single leading CRLF, and a null list returns null rather than an empty
     * string.
     */
    public String getArrStr() {
        if (pSleepStateArray == null) {
            return null;
        }
        String s = "\r\n";
        for (CESleepStateStruct state : pSleepStateArray) {
            s += state.toString() + "\r\n";
        }
        return s;
    }
}
