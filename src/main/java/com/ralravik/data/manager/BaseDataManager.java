/*
 * Base for the per-metric health-data managers. The constructor calls initManager, and subclasses
 * supply the query, save, upload and download operations. It also provides helpers that cut a
 * millisecond timestamp down to a day string, a whole minute or a half hour in the device's
 * default time zone.
 */
package com.ralravik.data.manager;

import com.ralravik.data.sql.entity.BaseData;
import com.ralravik.util.HTTPConstant;
import com.ralravik.util.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public abstract class BaseDataManager {
    public static final String uploadFlag = "uploadData";
    public static final String downloadFlag = "downloadData";
    public static final String baseUrl = HTTPConstant.RECORDURL;


    /**
     * initManager runs before subclass field initializers, so a subclass field set there keeps its
     * value only if the field has no initializer of its own.
     */
    public BaseDataManager(){
        initManager();
    }
    public abstract void initManager();
    //从数据库中查找数据
    public abstract List<? extends BaseData> getDataList(String userId, String devId, long... params);
    //从数据库中查找数据
    public abstract List<? extends BaseData> getDataList(String... params);
    public abstract BaseData getData(Class c, String... params);
    //上传数据到网络
    public abstract void uploadData(String... params);
    public abstract void downLoadData(String... params);

    //将数据保存到sqlLite
    public abstract boolean saveData(BaseData o);
    //将数据保存到sqlLite
    public abstract boolean saveData(List<? extends BaseData>  o);
    /**
     * 返回取整后的天数时间
     */
    protected String longTime2Day(long time) {
        // Formats in the default time zone, so any moment within a local day gives that day's
        // "yyyy-MM-dd" text.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        return day.format(new Date(time));
    }

    /**
     * 整分时间
     */
    public static long getMonmentTime(long time) {
        // Builds "yyyy-MM-dd HH:m:00:00" from the hour and the raw minute; parse reads up to the
        // seconds and ignores the rest, so 14:37:52.500 yields 14:37:00.000.
        String momentTime = new SimpleDateFormat("yyyy-MM-dd HH").format(time) + ":" + new Date(time).getMinutes() + ":00:00";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date newDate = null;
        try {
            newDate = format.parse(momentTime);
        } catch (ParseException e) {
            // A parse failure gives 0 rather than throwing.
            return 0;
        }
        return newDate.getTime();
    }

    /**
     * 换成0:30或着0:00
     */
    public long getHalfHourTime(long time) {
        String mintutes = "00";
        // Minutes 30-59 map to :30 and minutes 0-29 map to :00, so 14:37 becomes 14:30 and 14:12
        // becomes 14:00, with seconds dropped.
        if (new Date(time).getMinutes() >= 30) {
            mintutes = "30";
        } else {
            mintutes = "00";
        }
        String momentTime = new SimpleDateFormat("yyyy-MM-dd HH").format(time) + ":" + mintutes + ":00:00";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date newDate = null;
        try {
            newDate = format.parse(momentTime);
        } catch (ParseException e) {
            return 0;
        }
        long newTime = newDate.getTime();
        L.e("rd95", "getHalfHourTime:newTime = " + newTime);
        return newTime;
    }
}
