/*
 * Holds one forecast: the city, current condition, temperature and timestamps, plus a list of
 * per-day entries, and moves it between Android components as a Parcelable. Condition codes and
 * day temperatures are stored as strings but read and written as ints. The int getters therefore
 * throw NumberFormatException when the stored text is null or not numeric. In both classes the
 * parcel write order and read order must match field for field.
 */
package cn.dradanor.utils.weatherhelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 类说明: yahoo天气
 */
public class YWeather implements Parcelable {

    private String city;
    private String condCode;
    private String condTxt;
    private long createTime;
    private String tmp;
    private long updateTime;
    private List<DayListBean> dayList;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Integer.parseInt means a null or non-numeric condCode throws NumberFormatException rather
     * than giving a default.
     */
    public int getCondCode() {
        return Integer.parseInt(condCode);
    }

    /**
     * Stores the int back as text, so 14 becomes "14" and reads back as 14 through getCondCode.
     */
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

    public List<DayListBean> getDayList() {
        return dayList;
    }

    public void setDayList(List<DayListBean> dayList) {
        this.dayList = dayList;
    }

    /**
     * The write order here is the read order in YWeather(Parcel), so a new field must go into both
     * at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city);
        dest.writeString(this.condCode);
        dest.writeString(this.condTxt);
        dest.writeLong(this.createTime);
        dest.writeString(this.tmp);
        dest.writeLong(this.updateTime);
        // writeTypedList writes each DayListBean through its own writeToParcel, and a null list is
        // read back as null by createTypedArrayList.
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
        this.updateTime = in.readLong();
        this.dayList = in.createTypedArrayList(DayListBean.CREATOR);
    }

    /**
     * Parcel uses this static CREATOR to rebuild YWeather objects and arrays.
     */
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
    public int describeContents() {
        return 0;
    }

    /**
     * One forecast day. WeatherHelper reads dayCondCode, min and max of the first three entries
     * and rewrites dayCondCode in place.
     */
    public static class DayListBean implements Parcelable {

        private String day;
        private String dayCondCode;
        private String dayCondTxt;
        private String max;
        private String min;
        private String nightCondCode;
        private String nightCondTxt;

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

        /**
         * max and min are parsed on every read, so "-3" gives -3 but an empty string throws
         * NumberFormatException.
         */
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

        /**
         * The night fields stay raw strings with no int conversion.
         */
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

        /**
         * Same order as DayListBean(Parcel): day, dayCondCode, dayCondTxt, max, min,
         * nightCondCode, nightCondTxt.
         */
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

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
