/*
 * Forecast model that WeatherHelper reads from JSON and caches as JSON; it is also Parcelable so
 * Android components can pass it. Condition codes and day temperatures are held as strings. Their
 * int getters parse on each call and throw NumberFormatException on null or non-numeric text, and
 * the int setters store String.valueOf. Parcel writes and reads must match field for field, and
 * each day is written by its own DayListBean.writeToParcel.
 */
package com.daltatix.utils.weatherhelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class YWeather implements Parcelable {

    private String city;
    /**
     * Text form of the condition code; setCondCode(15) stores "15" and getCondCode parses it back.
     */
    private String condCode;
    private String condTxt;
    private long createTime;
    /**
     * Current temperature text; WeatherHelper parses it and uses 0 on failure.
     */
    private String tmp;
    private String cid;
    private long updateTime;
    /**
     * WeatherHelper sends only the first three entries to the device and sends nothing when there
     * are fewer.
     */
    private List<DayListBean> dayList;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCondCode() {
        // Throws on null or non-numeric text, e.g. "" or "12.5".
        return Integer.parseInt(condCode);
    }

    public void setCondCode(int condCode) {
        this.condCode = String.valueOf(condCode);
    }

    public String getCondTxt() {
        return condTxt;
    }

    public void setCondTxt(String condTxt) {
        this.condTxt = condTxt;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTmp() {
        return tmp;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public List<DayListBean> getDayList() {
        return dayList;
    }

    public void setDayList(List<DayListBean> dayList) {
        this.dayList = dayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city);
        dest.writeString(this.condCode);
        dest.writeString(this.condTxt);
        dest.writeLong(this.createTime);
        dest.writeString(this.tmp);
        dest.writeString(this.cid);
        dest.writeLong(this.updateTime);
        dest.writeTypedList(this.dayList);
    }

    public YWeather() {
    }

    protected YWeather(Parcel in) {
        this.city = in.readString();
        this.condCode = in.readString();
        this.condTxt = in.readString();
        this.createTime = in.readLong();
        this.tmp = in.readString();
        this.cid = in.readString();
        this.updateTime = in.readLong();
        // createTypedArrayList rebuilds the days through DayListBean.CREATOR, in the order
        // writeTypedList wrote them.
        this.dayList = in.createTypedArrayList(DayListBean.CREATOR);
    }

    public static final Parcelable.Creator<YWeather> CREATOR = new Parcelable.Creator<YWeather>() {
        @Override
        public YWeather createFromParcel(Parcel source) {
            return new YWeather(source);
        }

        @Override
        public YWeather[] newArray(int size) {
            return new YWeather[size];
        }
    };

    @Override
    public String toString() {
        // Used in WeatherHelper's log; cid is not included.
        return "YWeather{" +
                "city='" + city + '\'' +
                ", condCode='" + condCode + '\'' +
                ", condTxt='" + condTxt + '\'' +
                ", createTime=" + createTime +
                ", tmp='" + tmp + '\'' +
                ", updateTime=" + updateTime +
                ", dayList=" + dayList +
                '}';
    }

    /**
     * One day's forecast, with codes and min/max stored as strings like the outer class.
     */
    public static class DayListBean implements Parcelable {

        private String day;
        private String dayCondCode;
        private String dayCondTxt;
        /**
         * Max and min as text; getMax and getMin parse them for the device packet.
         */
        private String max;
        private String min;
        private String nightCondCode;
        private String nightCondTxt;
        /**
         * Has a getter but no setter or Parcel entry, so only JSON fills it, and it is null after
         * unparcelling.
         */
        private String pressure;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public int getDayCondCode() {
            return Integer.parseInt(dayCondCode);
        }

        public void setDayCondCode(int dayCondCode) {
            this.dayCondCode = String.valueOf(dayCondCode);
        }

        public String getDayCondTxt() {
            return dayCondTxt;
        }

        public void setDayCondTxt(String dayCondTxt) {
            this.dayCondTxt = dayCondTxt;
        }

        public int getMax() {
            return Integer.parseInt(max);
        }

        public void setMax(int max) {
            this.max = String.valueOf(max);
        }

        public int getMin() {
            return Integer.parseInt(min);
        }

        public void setMin(int min) {
            this.min = String.valueOf(min);
        }

        public String getNightCondCode() {
            return nightCondCode;
        }

        public void setNightCondCode(String nightCondCode) {
            this.nightCondCode = nightCondCode;
        }

        public String getNightCondTxt() {
            return nightCondTxt;
        }

        public void setNightCondTxt(String nightCondTxt) {
            this.nightCondTxt = nightCondTxt;
        }

        public String getPressure() {
            return pressure;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * String overload of setDayCondCode(int); it stores the text as given, with no int round
         * trip.
         */
        public void setDayCondCode(String dayCondCode) {
            this.dayCondCode = dayCondCode;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.day);
            dest.writeString(this.dayCondCode);
            dest.writeString(this.dayCondTxt);
            dest.writeString(this.max);
            dest.writeString(this.min);
            dest.writeString(this.nightCondCode);
            dest.writeString(this.nightCondTxt);
        }

        public DayListBean() {
        }

        protected DayListBean(Parcel in) {
            this.day = in.readString();
            this.dayCondCode = in.readString();
            this.dayCondTxt = in.readString();
            this.max = in.readString();
            this.min = in.readString();
            this.nightCondCode = in.readString();
            this.nightCondTxt = in.readString();
        }

        public static final Parcelable.Creator<DayListBean> CREATOR = new Parcelable.Creator<DayListBean>() {
            @Override
            public DayListBean createFromParcel(Parcel source) {
                return new DayListBean(source);
            }

            @Override
            public DayListBean[] newArray(int size) {
                return new DayListBean[size];
            }
        };
    }
}
