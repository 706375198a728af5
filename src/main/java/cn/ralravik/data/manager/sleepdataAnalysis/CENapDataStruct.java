/*
 * Holds the summary of one sleep period: its start and end times, where it begins and ends in the
 * raw data sequence, minute totals per stage and the list of CESleepStateStruct stage entries.
 * Besides plain getters and setters, it derives Calendar views of the start and end, tells whether
 * both fall on the same calendar day, sums the kept time of stages flagged as drop-off, and builds
 * a multi-line text dump. The stage list is shared by reference with whoever supplies it, and the
 * class never creates one itself, so adding items only works after a list has been set.
 */
package cn.ralravik.data.manager.sleepdataAnalysis;

import java.util.Calendar;
import java.util.List;

/**
 * 睡眠数据结构
 *
 */
public class CENapDataStruct {
    /**
     * 当前睡眠使用状态
     */
    private int napStatus = 0;

    /**
     * 当前睡眠开始的标志
     */
    private int napBeginFlag = 0;

    /**
     * 当前睡眠结束的标志
     */
    private int napEndFlag = 0;

    /**
     * 睡眠开始时刻
     */
    private long startSec = 0;

    /**
     * 睡眠结束时刻
     */
    private long endSec = 0;

    /**
     * 睡眠开始时刻在原始数据序列中的位置
     */
    private int beginRawDataPos = 0;

    /**
     * 睡眠结束时刻在原始数据序列中的位置
     */
    private int endRawDataPos = 0;

    /**
     * 睡眠时长
     */
    private int sleepTotalMin = 0;

    /**
     * 入睡分钟数
     */
    private int sleepPrepareMin = 0;

    /**
     * 醒来总分钟数
     */
    private int sleepAwakeMin = 0;

    /**
     * 浅睡总分钟数
     */
    private int sleepShallowMin = 0;

    /**
     * 深睡总分钟数
     */
    private int sleepDeepMin = 0;

    /**
     * 睡眠有效数据个数
     */
    private int arrayNum = 0;

    /**
     * 睡眠开始时刻的字符串
     */
    private String startSecString = null;

    /**
     * 睡眠结束时刻的字符串
     */
    private String endSecString = null;

    /**
     * 睡眠阶段的列表
     */
    private List<CESleepStateStruct> pSleepStateArray = null;

    /**
     * Leaves every count at 0 and both strings and the stage list null; call setpSleepStateArray
     * before addPsleepStateArrayItem or added items are discarded.
     */
    public CENapDataStruct() {
        super();
    }

    public CENapDataStruct(int napStatus, int napBeginFlag, int napEndFlag, long startSec, long endSec,
                           int beginRawDataPos, int endRawDataPos, int sleepTotalMin, int sleepPrepareMin,
                           int sleepAwakeMin, int sleepShallowMin, int sleepDeepMin, int arrayNum, String startSecString,
                           String endSecString, List<CESleepStateStruct> pSleepStateArray) {
        super();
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
        // The list reference is stored as given, so later changes made through the caller's
        // reference show up here and the reverse.
        this.pSleepStateArray = pSleepStateArray;
    }

    public Calendar getStartCalendar() {
        Calendar calendar = Calendar.getInstance();
        // startSec is handed to setTimeInMillis, so it is read as epoch milliseconds in the
        // default time zone; for example 1,700,000,000 read this way lands about 19.7 days after
        // the epoch.
        calendar.setTimeInMillis(startSec);
        return calendar;
    }

    public Calendar getEndCalendar() {
        Calendar calendar = Calendar.getInstance();
        // The same millisecond reading is applied to endSec.
        calendar.setTimeInMillis(endSec);
        return calendar;
    }

    public boolean isSameDay() {
        Calendar startCalendar = getStartCalendar();
        Calendar endCalendar = getEndCalendar();
        // Compares year, month and day of month in the default zone, so a period from 23:30 one
        // evening to 07:00 the next morning gives false, while 01:00 to 07:00 on one date gives
        // true.
        return (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)
                && startCalendar.get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH)
                && startCalendar.get(Calendar.DAY_OF_MONTH) == endCalendar.get(Calendar.DAY_OF_MONTH));
    }

    public long getDropOffTime() {
        long time = 0;
        // A null list yields 0, as does an empty list or one with no drop-off entries.
        if (pSleepStateArray == null) {
            return 0;
        }
        for (CESleepStateStruct sleepState : pSleepStateArray) {
            if (sleepState.isDropOff()) {
                // Adds getStateKeepSec of each drop-off entry, so entries keeping 120 and 300 give
                // 420.
                time += sleepState.getStateKeepSec();
            }
        }
        return time;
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

    public void addPsleepStateArrayItem(CESleepStateStruct cSleepStateStruct) {
        // With no list set, the item is silently dropped; no list is created here.
        if (pSleepStateArray != null) {
            pSleepStateArray.add(cSleepStateStruct);
        }

    }

    @Override
    public String toString() {
        // The \r\n before endRawDataPos splits the dump into two lines, and the stage list is
        // appended through getArrStr, which prints as null when no list is set.
        return "CENapDataStruct [napStatus=" + napStatus + ", napBeginFlag=" + napBeginFlag + ", napEndFlag="
                + napEndFlag + ", startSec=" + startSec + ", endSec=" + endSec + ", beginRawDataPos=" + beginRawDataPos
                + ",\r\n endRawDataPos=" + endRawDataPos + ", sleepTotalMin=" + sleepTotalMin + ", sleepPrepareMin="
                + sleepPrepareMin + ", sleepAwakeMin=" + sleepAwakeMin + ", sleepShallowMin=" + sleepShallowMin
                + ", sleepDeepMin=" + sleepDeepMin + ", arrayNum=" + arrayNum + ", startSecString=" + startSecString
                + ", endSecString=" + endSecString + ", pSleepStateArray=" + getArrStr() + "]";
    }

    public String getArrStr() {
        // Starts with a line break so the first stage begins on its own line; each stage's
        // toString is then followed by \r\n, so two stages A and B give "\r\nA\r\nB\r\n".
        String ret = "\r\n";
        if (pSleepStateArray == null) {
            // Returns null rather than the leading line break when there is no list, while an
            // empty list gives just "\r\n".
            return null;
        }
        for (CESleepStateStruct cSleepStateStruct : pSleepStateArray) {
            ret += cSleepStateStruct.toString() + "\r\n";
        }
        return ret;
    }
}
