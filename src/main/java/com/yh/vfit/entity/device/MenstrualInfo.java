/*
 * Describes one recorded period as start and end date strings, plus a record type and two
 * ovulation day counts. Records sort in time order: compareTo parses both dates with the
 * "yyyy-MM-dd" pattern, orders by start date first, and uses the end date only to break ties.
 * toString prints the record as a JSON-style object.
 */
package com.yh.vfit.entity.device;

import androidx.annotation.NonNull;

import com.yh.vfit.utils.DateUtils;

public class MenstrualInfo implements Comparable<MenstrualInfo> {
    private String startTime;   //月经开始日期
    private String endTime;     //月经结束日期
    private int recordType;     //记录类型
    private int ovulationStartDay;     //排卵日起始天数
    private int ovulationEndDay;     //排卵日结束天数

    /**
     * Example: two records with the same start date whose end dates fall one day apart give -1 for
     * the one that ends earlier. equals is inherited from Object, so a result of 0 does not make
     * two records equal; a TreeSet keeps only one of two such records, while a HashSet keeps both.
     */
    @Override
    public int compareTo(MenstrualInfo o) {
        // All four strings are parsed again on every call, so sorting n records performs about
        // 4·n·log n parses.
        long this_start_time = DateUtils.parseMillisFromFormat(this.startTime, "yyyy-MM-dd");
        long o_start_time = DateUtils.parseMillisFromFormat(o.startTime, "yyyy-MM-dd");
        long this_end_time = DateUtils.parseMillisFromFormat(this.getEndTime(), "yyyy-MM-dd");
        long o_end_time = DateUtils.parseMillisFromFormat(o.getEndTime(), "yyyy-MM-dd");
        if (this_start_time < o_start_time) {
            return -1; // 如果当前的startTime早于o的startTime，则返回负数
        } else if (this_start_time > o_start_time) {
            return 1; // 如果当前的startTime晚于o的startTime，则返回正数
        } else {
            // 如果startTime相等，则比较endTime
            if (this_end_time < o_end_time) {
                return -1; // 如果当前的endTime早于o的endTime，则返回负数
            } else if (this_end_time > o_end_time) {
                return 1; // 如果当前的endTime晚于o的endTime，则返回正数
            } else {
                return 0; // 如果startTime和endTime都相等，则返回0
            }
        }
    }

    public String getEndTime() {
        return endTime;
    }

    public int getOvulationEndDay() {
        return ovulationEndDay;
    }

    public int getOvulationStartDay() {
        return ovulationStartDay;
    }

    public int getRecordType() {
        return recordType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOvulationEndDay(int ovulationEndDay) {
        this.ovulationEndDay = ovulationEndDay;
    }

    public void setOvulationStartDay(int ovulationStartDay) {
        this.ovulationStartDay = ovulationStartDay;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @NonNull
    @Override
    public String toString() {
        // The two date strings go out inside quotes and the ints go out bare; a null date is
        // printed as the quoted text null.
        return "{" +
                "\"startTime\":\"" + startTime + '"' +
                ",\"endTime\":\"" + endTime + '"' +
                ",\"recordType\":" + recordType +
                ",\"ovulationStartDay\":" + ovulationStartDay +
                ",\"ovulationEndDay\":" + ovulationEndDay +
                '}';
    }
}
