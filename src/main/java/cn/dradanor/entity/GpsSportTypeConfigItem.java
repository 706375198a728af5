/*
 * Per-sport-type display configuration: a sport type id, a block of chart toggles, three lists of
 * type/flag pairs, two loose flags and a double. Callers query it through isDisplaySportData,
 * which matches sportType against a fixed array, and through isDisplayBeanByType and the static
 * hasConfig, which search type/flag lists by string. The two list searches treat duplicate types
 * differently, so the same list can give different answers depending on which search is used.
 */
package cn.dradanor.entity;

import android.util.Log;

import java.util.List;

public class GpsSportTypeConfigItem {
    private boolean isFromDev;
    private boolean needConnectBand;

    public boolean isNeedConnectBand() {
        return needConnectBand;
    }

    public void setNeedConnectBand(boolean needConnectBand) {
        this.needConnectBand = needConnectBand;
    }

    private double Kvalue;

    public double getKvalue() {
        return Kvalue;
    }

    public void setKvalue(double kvalue) {
        Kvalue = kvalue;
    }

    public int getSportType() {
        return sportType;
    }

    public boolean isDisplaySportData() {
        // Linear scan; with the default array {1}, sportType 1 returns true and any other value
        // returns false.
        for (int i = 0; i < displaySportTypes.length; i++) {
            if (sportType == displaySportTypes[i]) {
                return true;
            }
        }
        return false;
    }

    public boolean isDisplayBeanByType(String type) {
        // A list that was never set stays null, so an unconfigured item reports every type as
        // hidden.
        if (historySummaryDisplay == null || type == null) {
            return false;
        }
        // Keeps scanning past a matching entry whose flag is false, so for
        // [{pace,false},{pace,true}] a query for pace returns true.
        for (GpsSportTypeConfigItem.HistorySummaryDisplayBean display : historySummaryDisplay) {
            // Logs every entry visited before a match, one debug line per element.
            Log.d("tester", "bean type =" + display.getType() + " type=" + type);
            if (type.equals(display.getType()) && display.isValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Package-private and not final, so code in the same package can replace the set of accepted
     * types.
     */
    int[] displaySportTypes = new int[]{1};

    private int sportType;
    private ShowChartConfigBean ShowChartConfig;
    private List<HistorySummaryDisplayBean> historySummaryDisplay;
    private List<HistorySummaryDisplayBean> sensor;
    private List<HistorySummaryDisplayBean> testInterfaceDisplay;

    public List<HistorySummaryDisplayBean> getSensor() {
        return sensor;
    }

    public void setSensor(List<HistorySummaryDisplayBean> sensor) {
        this.sensor = sensor;
    }

    public List<HistorySummaryDisplayBean> getTestInterfaceDisplay() {
        return testInterfaceDisplay;
    }

    public void setTestInterfaceDisplay(List<HistorySummaryDisplayBean> testInterfaceDisplay) {
        this.testInterfaceDisplay = testInterfaceDisplay;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public ShowChartConfigBean getShowChartConfig() {
        return ShowChartConfig;
    }

    public void setShowChartConfig(ShowChartConfigBean showChartConfig) {
        ShowChartConfig = showChartConfig;
    }

    public List<HistorySummaryDisplayBean> getHistorySummaryDisplay() {
        return historySummaryDisplay;
    }

    public void setHistorySummaryDisplay(List<HistorySummaryDisplayBean> historySummaryDisplay) {
        this.historySummaryDisplay = historySummaryDisplay;
    }

    /**
     * Returns the flag of the first entry whose type equals the argument and ignores later
     * duplicates, so the list above gives false for pace; a null type never matches because
     * equals(null) is false.
     */
    public static boolean hasConfig(String type, List<HistorySummaryDisplayBean> list) {
        if (list == null) {
            return false;
        }
        for (HistorySummaryDisplayBean bean : list) {
            if (bean.getType() != null && bean.getType().equals(type)) {
                return bean.isValue();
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

    public static class ShowChartConfigBean {
        public boolean showAltitude;
        public boolean showCadence;
        public boolean showHeart;
        public boolean showMap;
        public boolean showPace;
        public boolean showStride;

    }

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

    /**
     * Prints only sportType, the chart config and the history summary list; the sensor and test
     * lists, the flags and Kvalue are left out.
     */
    @Override
    public String toString() {
        return "GpsSportTypeConfigItem{" +
                "sportType=" + sportType +
                ", ShowChartConfig=" + ShowChartConfig +
                ", historySummaryDisplay=" + historySummaryDisplay +
                '}';
    }
}
