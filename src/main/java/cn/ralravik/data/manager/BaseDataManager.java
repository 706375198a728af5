/*
 * Defines the shared contract for the per-type data managers: the constructor runs initManager,
 * and subclasses implement saving, querying and the upload and download hooks. It also supplies
 * time helpers that round a millisecond timestamp down to its minute or half hour by formatting it
 * to text and parsing it back, both in the default time zone, plus a day formatter.
 */
package cn.ralravik.data.manager;

import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.util.HTTPConstant;
import cn.ralravik.util.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 数据管理基类。
 */

public abstract class BaseDataManager {

    public static final String uploadFlag = "uploadData";

    public static final String downloadFlag = "downloadData";

    /**
     * initManager runs here, before any subclass field initializers, so a subclass must assign its
     * fields inside initManager and declare them without initializers, or those initializers would
     * overwrite the values afterwards.
     */
    public BaseDataManager(){
        initManager();
    }

    public static final String baseUrl = HTTPConstant.RECORDURL;//记录基本连接

    /**
     * 初始化管理器。
     */
    public abstract void initManager();

    /**
     * 上传数据。
     */
    public abstract void uploadData(String ... params);

    /**
     * 下载数据。
     * */
    public abstract void downLoadData(String ... params);

    /**
     * 保存数据数据。
     * @param data 数据。
     * @return 是否保存成功。
     * */
    public abstract boolean saveData(BaseData data);

    /**
     * 保存数据集合。
     * @param data 数据集合。
     * @return 是否保存成功。
     * */
    public abstract boolean saveData(List<? extends BaseData> data);

    public abstract List<? extends BaseData> getDataList(String params, String userId, long...start);

    public abstract List<? extends BaseData> getDataList(String ... params);

    public abstract BaseData getData(Class classType , String ... params);

    /**
     * 返回截取到分钟的时间戳。
     * */
    public static long  getMonmentTime(long newTime){
        // The minute is appended without padding, and parse ignores the extra trailing ':00'; so
        // 14:07:45.500 becomes '... 14:7:00:00', which parses to 14:07:00.000. A parse failure
        // yields 0.
        String finallyTime = new SimpleDateFormat("yyyy-MM-dd HH").format(newTime) + ":" +new Date(newTime).getMinutes()+ ":00:00";
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date timeSdate = null;
        try {
            timeSdate = sf.parse(finallyTime);
        } catch (ParseException e) {
            return 0;
        }
        return  timeSdate.getTime();
    }

    /**
     * 返回所在半小时的起始时间
     */
    public long getHalfHourTime(long newTime){
        String  finallyTime = "";
        Date date = new Date(newTime);
        // Example: 14:45 gives 14:30:00 and 14:10 gives 14:00:00; seconds and milliseconds are
        // dropped.
        if (date.getMinutes()>=30){
            finallyTime = new SimpleDateFormat("yyyy-MM-dd HH").format(newTime) + ":30:00:00";
        }else {
            finallyTime = new SimpleDateFormat("yyyy-MM-dd HH").format(newTime) + ":00:00:00";

        }

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date timeSdate = null;
        try {
            timeSdate = sf.parse(finallyTime);
        } catch (ParseException e) {
            return 0;
        }
        L.e("rd95","getHalfHourTime:newTime = "+timeSdate.getTime());
        return  timeSdate.getTime();
    }

    /**
     * 格式化时间。
     * */
    protected String formatDate(long date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(date));
    }
}
