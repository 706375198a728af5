/*
 * Per-sport display configuration: a sport type, a set of chart-visibility flags, and three lists
 * of type/value toggles for history summary items, sensors and test-interface items, plus a
 * double, a bound-connection flag and a from-device flag. isDisplaySportData checks sportType
 * against the built-in showSportData array. isDisplayBeanByType and the static hasConfig both look
 * up a toggle by its type string, but they treat duplicates differently: the first keeps scanning
 * for any enabled match, while the second stops at the first name match. Lists may be null, and
 * both lookups then return false.
 */
package com.daltatix.entity;

import android.util.Log;

import java.util.List;

public class GpsSportTypeConfigItem {

    /**
     * sportType : 1
     * historySummaryDisplay : [{"type":"totalTime","value":true},{"type":"totalDistance","value":true},{"type":"calorie","value":true},{"type":"avgPace","value":true},{"type":"avgCadence","value":true},{"type":"avgHRM","value":true},{"type":"stepLength","value":true},{"type":"avgSpeed","value":true},{"type":"maxSpeed","value":true},{"type":"maxCadence","value":true},{"type":"maxHRM","value":true},{"type":"maxPace","value":true},{"type":"flush","value":true},{"type":"pbpace","value":true},{"type":"jumpCount","value":true},{"type":"maxAltitude","value":true},{"type":"minAltitude","value":true},{"type":"dropPoint","value":true},{"type":"totalPlus","value":true},{"type":"maxAscend","value":true},{"type":"minDownhill","value":true},{"type":"healthConsume","value":true},{"type":"aerobicEffect","value":true},{"type":"intensityDuration","value":true},{"type":"avgGrade","value":true},{"type":"maxGrade","value":true},{"type":"totalStep","value":true},{"type":"gpsPicture","value":true},{"type":"runMode","value":true},{"type":"jumpCapacity","value":true},{"type":"maxPower","value":true},{"type":"avgAltitude","value":true},{"type":"startEndTime","value":true},{"type":"avgRespiratoryRate","value":true},{"type":"maxRespiratoryRate","value":true},{"type":"minRespiratoryRate","value":true},{"type":"strokesrate","value":true},{"type":"swolf","value":true},{"type":"freetype","value":true},{"type":"maxStep","value":true},{"type":"performanceValue","value":true},{"type":"avgStepSpeed","value":true},{"type":"avgStepFrequency","value":true},{"type":"enduranceEffect","value":true},{"type":"trainingLoad","value":true},{"type":"avgPsi","value":true},{"type":"avgGroundTime","value":true},{"type":"avgStepWidth","value":true},{"type":"avgVerticalAmplitude","value":true},{"type":"verticalRatio","value":true},{"type":"skiJump","value":true},{"type":"airTime","value":true},{"type":"avgAltitudeSki","value":true},{"type":"strideFrequency","value":true}]
     * ShowChartConfig : {"showStride":true,"showMap":true,"showAltitude":true,"showHeart":true,"showCadence":true,"showPace":true}
     */

    private int sportType;
    /**
     * showStride : true
     * showMap : true
     * showAltitude : true
     * showHeart : true
     * showCadence : true
     * showPace : true
     */

    private ShowChartConfigBean ShowChartConfig;
    /**
     * type : totalTime
     * value : true
     */
    private List<HistorySummaryDisplayBean> historySummaryDisplay;

    // 跑步姿态值
    private double Kvalue;
    // 传感器
    private List<HistorySummaryDisplayBean> sensor;
    // 检测功能模块显示的参数
    private List<HistorySummaryDisplayBean> testInterfaceDisplay;

    // 是否是绑定连接运动
    private boolean needConnectBand;

    // 需要显示运动数据的运动类型
    int showSportData[] = new int[]{
            1
    };
    private boolean isFromDev;

    /**
     * false until setNeedConnectBand is called.
     */
    public boolean isNeedConnectBand() {
        return needConnectBand;
    }

    public void setNeedConnectBand(boolean needConnectBand) {
        this.needConnectBand = needConnectBand;
    }

    /**
     * 0.0 until set; no range is enforced on it.
     */
    public double getKvalue() {
        return Kvalue;
    }

    public void setKvalue(double kvalue) {
        Kvalue = kvalue;
    }

    public int getSportType() {
        return sportType;
    }

    /**
     * Linear scan of showSportData. With its single entry 1, this returns true only when sportType
     * is 1, so sportType 1 gives true and 2 gives false.
     */
    public boolean isDisplaySportData() {
        for (int i = 0; i < showSportData.length; i++) {
            if (sportType == showSportData[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据GPS运动配置，显示的字段显示该model
     */
    public boolean isDisplayBeanByType(String type) {
        // A null list or a null type gives false, and an empty list falls through to the same
        // false.
        if (historySummaryDisplay != null && type != null) {
            for (HistorySummaryDisplayBean bean : historySummaryDisplay) {
                // Logs every entry it compares at debug level, until a match ends the loop.
                Log.d("debug", "bean type =" + bean.getType() + " type=" + type);
                // Keeps scanning past an entry whose type matches but whose value is false, so a
                // later duplicate set to true still wins: [{a,false},{a,true}] with type a gives
                // true.
                if (type.equals(bean.getType()) && bean.isValue()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Returns the stored list reference, possibly null; it can be passed to hasConfig, which
     * accepts null.
     */
    public List<HistorySummaryDisplayBean> getSensor() {
        return sensor;
    }

    public void setSensor(List<HistorySummaryDisplayBean> sensor) {
        this.sensor = sensor;
    }

    /**
     * Same as getSensor: the stored reference, possibly null.
     */
    public List<HistorySummaryDisplayBean> getTestInterfaceDisplay() {
        return testInterfaceDisplay;
    }

    public void setTestInterfaceDisplay(List<HistorySummaryDisplayBean> testInterfaceDisplay) {
        this.testInterfaceDisplay = testInterfaceDisplay;
    }

    /**
     * Changing sportType changes what isDisplaySportData returns.
     */
    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    /**
     * May return null, because the nested bean is not created by default.
     */
    public ShowChartConfigBean getShowChartConfig() {
        return ShowChartConfig;
    }

    public void setShowChartConfig(ShowChartConfigBean ShowChartConfig) {
        this.ShowChartConfig = ShowChartConfig;
    }

    /**
     * Returns the same list that isDisplayBeanByType scans, so changes made through this reference
     * affect later lookups.
     */
    public List<HistorySummaryDisplayBean> getHistorySummaryDisplay() {
        return historySummaryDisplay;
    }

    public void setHistorySummaryDisplay(List<HistorySummaryDisplayBean> historySummaryDisplay) {
        this.historySummaryDisplay = historySummaryDisplay;
    }

    /**
     * 该配置是否包含该字段
     */
    public static boolean hasConfig(String key, List<HistorySummaryDisplayBean> configs) {
        // A null list means the key is treated as absent.
        if (configs == null) {
            return false;
        }

        // Returns at the first entry whose type equals key, so with duplicates only the first one
        // decides: [{a,false},{a,true}] with key a gives false.
        for (HistorySummaryDisplayBean device06SportHistoryConfigExItem : configs) {
            // Entries with a null type are skipped, and a null key never matches, so it ends in
            // false.
            if (device06SportHistoryConfigExItem.getType() != null && device06SportHistoryConfigExItem.getType().equals(key)) {
                return device06SportHistoryConfigExItem.isValue();
            }
        }
        return false;
    }

    public boolean isFromDev() {
        return isFromDev;
    }

    public void setFromDev(boolean fromDev) {
        isFromDev = fromDev;
    }

    /**
     * Lists only sportType, the chart config and historySummaryDisplay, leaving out Kvalue,
     * sensor, testInterfaceDisplay, needConnectBand and isFromDev. ShowChartConfigBean has no
     * toString of its own, so it prints as a class name and hash.
     */
    @Override
    public String toString() {
        return "GpsSportTypeConfigItem{" +
                "sportType=" + sportType +
                ", ShowChartConfig=" + ShowChartConfig +
                ", historySummaryDisplay=" + historySummaryDisplay +
                '}';
    }

    /**
     * Six public chart-visibility flags, all false until assigned.
     */
    public static class ShowChartConfigBean {
        public boolean showStride;
        public boolean showMap;
        public boolean showAltitude;
        public boolean showHeart;
        public boolean showCadence;
        public boolean showPace;
    }

    /**
     * One named toggle; both lookup methods compare type with equals, so matching is
     * case-sensitive.
     */
    public static class HistorySummaryDisplayBean {
        private String type;
        private boolean value;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isValue() {
            return value;
        }

        public void setValue(boolean value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "HistorySummaryDisplayBean{" +
                    "type='" + type + '\'' +
                    ", value=" + value +
                    '}';
        }
    }
}
