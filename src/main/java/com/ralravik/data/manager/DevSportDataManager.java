/*
 * Keeps step and sport data coming from a K6 band and from the server. initManager starts two
 * HandlerThreads. The first handler receives JSON responses through HttpHelper, turns each entry
 * into a DevDaySport and queues the resulting list. The second handler writes queued lists to the
 * DAOs. Saving a single record is synchronous on the caller's thread, while saving a list is
 * asynchronous. handleBlueDevSport builds a half-hour detail record and a day summary from each
 * device record, and the queries pass straight through to the three DAOs.
 */
package com.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_Sport;
import ce.com.cenewbluesdk.uitl.Lg;

import com.ralravik.data.sql.dao.DataUpdateStatusDao;
import com.ralravik.data.sql.dao.DevDaySportDao;
import com.ralravik.data.sql.dao.DevSportDao;
import com.ralravik.data.sql.entity.BaseData;
import com.ralravik.data.sql.entity.DataUpdateStatus;
import com.ralravik.data.sql.entity.DevDaySport;
import com.ralravik.data.sql.entity.DevSport;
import com.ralravik.util.HTTPConstant;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DevSportDataManager extends BaseDataManager {
    private DataUpdateStatusDao statusDao;
    private DevSportDao devSportDao;
    private DevDaySportDao daySportDao;
    private String url_upload = HTTPConstant.URL_UPLOAD;
    private String url_downLoad = HTTPConstant.URL_DOWNLOAD;
    private Timer timer;
    private TimerTask task;

    HttpHelper httpHelper;

    private Handler httpHandler;

    private Handler sqlhandler;
    private HandlerThread sqlhandlerThread;

    protected DevSportDataManager() {
        super();
    }

    @Override
    public void initManager() {
        HandlerThread httpThread = new HandlerThread("devSporthttphandler");
        httpThread.start();
        // Parses a server response on the HTTP thread. It needs code "0" and a result object whose
        // "data" field is a string holding a JSON array. Each number is read through toString and
        // then parsed, and only JSONException is caught, so a non-numeric field escapes as
        // NumberFormatException.
        httpHandler = new Handler(httpThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                L.e("rd95", "DevSportDataManager handleMessage: msg=" + msg.toString());
                String response = (String) msg.obj;
                try {
                    JSONObject resObj = new JSONObject(response);
                    if (resObj.getString("code").equals("0")) {
                        JSONObject resultObj = (JSONObject) resObj.get("result");
                        JSONArray dataArr = new JSONArray(resultObj.getString("data"));
                        List<BaseData> list = new ArrayList<>();
                        if (dataArr.length() > 0) {
                            for (int i = 0; i < dataArr.length(); i++) {
                                JSONObject obj = dataArr.getJSONObject(i);
                                DevDaySport sport = new DevDaySport();
                                sport.setUserId(obj.get("userId").toString());
                                sport.setSportDay(obj.get("sportDay").toString());
                                sport.setDistance(Integer.parseInt(obj.get("distance").toString()));
                                sport.setCalories(Integer.parseInt(obj.get("calories").toString()));
                                sport.setWalkSteps(Integer.parseInt(obj.get("walkSteps").toString()));
                                sport.setDuration(Integer.parseInt(obj.get("duration").toString()));
                                sport.setUploadTime(Long.parseLong(obj.get("uploadTime").toString()));
                                list.add(sport);
                            }
                            // This call resolves to the list overload, so the parsed day records
                            // are queued to the SQL thread and not written here.
                            saveData(list);
                        }
                        // Only messages whose what equals 1108584530 record a type-1
                        // DataUpdateStatus for the current user. The first comparison adds
                        // nothing, because any value equal to 1108584530 already differs from
                        // -243562165.
                        if (msg.what != -243562165 && msg.what == 1108584530) {
                            DataUpdateStatus updateStatus = new DataUpdateStatus();
                            updateStatus.setType(1);
                            updateStatus.setUpdateDay(resultObj.getString("lastUpdateDay"));
                            updateStatus.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
                            // Single-record overload: this status row is written synchronously on
                            // the HTTP thread, possibly before the queued day records are written.
                            saveData(updateStatus);
                            // Calls checkServerData only when the server's lastUpdateDay differs
                            // from today's day string and at least 365 entries came back.
                            if (!resultObj.getString("lastUpdateDay").equals(longTime2Day(System.currentTimeMillis()))
                                    && dataArr.length() >= 365) {
                                checkServerData();
                            }
                        }
                    }

                } catch (JSONException e) {
                    L.e("rd95", "DevSportDataManager handleMessage: JSONEXception");
                }

                L.e("rd95", "DevSportDataManager handleMessage end: msg=" + msg.toString());
            }
        };
        daySportDao = new DevDaySportDao();
        // HttpHelper is given httpHandler, so it must be built after the handler exists; its
        // responses arrive in handleMessage above.
        httpHelper = new HttpHelper(httpHandler);
        devSportDao = new DevSportDao();
        statusDao = new DataUpdateStatusDao();


        sqlhandlerThread = new HandlerThread("execute sql");
        sqlhandlerThread.start();
        // Elements whose class is exactly DevDaySport go to daySportDao. Every other element is
        // cast to DevSport, so a DataUpdateStatus placed in a list would throw ClassCastException
        // on this thread.
        sqlhandler = new Handler(sqlhandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 数据库操作
                List<BaseData> devSports = (List<BaseData>) msg.obj;
                for (BaseData devSport : devSports) {
                    if (devSport.getClass() == DevDaySport.class) {
                        daySportDao.save((DevDaySport) devSport);
                    }else {
                        devSportDao.save((DevSport) devSport);
                        Lg.e("bleDataResult devsport =" + devSport);
                    }
                }
            }
        };
    }

    @Override
    public void uploadData(String... params) {
        // Sends params[0] and params[1] to postRequest; fewer than two arguments throws
        // ArrayIndexOutOfBoundsException. downLoadData below does the same.
        httpHelper.postRequest(params[0], params[1]);
    }

    public void checkDataToUpload() {

    }

    @Override
    public void downLoadData(String... params) {
        httpHelper.postRequest(params[0], params[1]);
    }
    @Override
    public BaseData getData(Class className, String... params) {
        if (className == DevDaySport.class) {
            return daySportDao.getDevDaySport(params[1], params[0], params[2]);
        } else if (className == DevSport.class) {
            return devSportDao.getDevSport(params[1], params[0], params[2]);
        }else if (className == DataUpdateStatus.class) {
            return statusDao.getDataUpdateStatus(params[1], params[0]);
        }
        return null;
    }

    @Override
    public List<DevDaySport> getDataList(String... params) {
        return daySportDao.getDataList(params[0], params[1], params[2],params[3]);
    }

    /**
     * Converts the millisecond bounds with longTime2Day, the same conversion handleBlueDevSport
     * uses for sportDay, so day records are matched by their day strings.
     */
    public List<DevDaySport> getDayDataList(String userId, long startTime, long endTime, String devId) {
        return daySportDao.getDataList(userId, longTime2Day(startTime), longTime2Day(endTime), devId);
    }

    @Override
    public List<? extends BaseData> getDataList(String userId, String devId, long... params) {
        return devSportDao.getDataList(userId, params[0], params[1], devId);
    }

    public List<DevSport> getDayDetailList(String userId, long startTime, long endTime, String devId) {
        return devSportDao.getDataList(userId, startTime, endTime, devId);
    }

    @Override
    public boolean saveData(BaseData devSport) {
        if (devSport.getClass() == DevDaySport.class) {
            return daySportDao.save((DevDaySport) devSport);
        } else if (devSport.getClass() == DevSport.class) {
            return devSportDao.save((DevSport) devSport);
        } else if (devSport.getClass() == DataUpdateStatus.class) {
            return statusDao.save((DataUpdateStatus) devSport);
        }
        return false;
    }

    @Override
    public boolean saveData(List<? extends BaseData> devSports) {
        Message msg = new Message();
        msg.obj = devSports;

        sqlhandler.sendMessage(msg);
        return false;
    }

    public boolean checkServerData() {
        return false;
    }

    /**
     * Turns one device record into a detail record and a day record. It returns false only when
     * getHalfHourTime gives 0, and true both when the record is saved and when it is skipped as
     * stale.
     */
    public boolean handleBlueDevSport(K6_Sport devSport) {
        String userId = SharedPreferenceUtils.getInstance().getUserId() + "";
        String devId = SharedPreferenceUtils.getInstance().getBlueAddress();
        // The cast to long comes before the multiplication, so seconds such as 1,700,000,000
        // become 1,700,000,000,000 ms without int overflow.
        long devTime = (long) devSport.getStarTime() * 1000;
        long starTime = getHalfHourTime(devTime);
        L.e("rd95", "handleBlueDevSport:getHalfHourTime time= " + starTime);
        if (starTime == 0) {
            return false;
        }
        // Looks up the stored detail record for this user and device on the day that starts at
        // devTime's day start.
        DevSport sport = devSportDao.getDayDevSport(userId, TimeUtil.long2longDayStart(devTime), devId);

        if (sport != null) {
            // A stored record that started earlier and already has more steps wins; for example,
            // 5000 stored steps against 4000 incoming skips the save and still returns true.
            if (sport.getStartSecs() < devTime && sport.getWalkSteps() > devSport.getWalkSteps()) {
                return true;
            }
        }


        // The detail record keeps the half-hour start in startSecs and the raw device time in
        // devTime; an uploadTime of 0 marks it as not yet uploaded.
        DevSport devSport1 = new DevSport();
        devSport1.setUserId(userId);
        devSport1.setUploadTime(0);
        devSport1.setStartSecs(starTime);
        devSport1.setCalories(devSport.getCalories());
        devSport1.setDistance(devSport.getDistance());
        devSport1.setWalkSteps(devSport.getWalkSteps());
        devSport1.setDuration(devSport.getDuration());
        devSport1.setDevTime(devTime);
        devSport1.setDevId(devId);
        // The day summary copies the same totals and is keyed by the day string taken from
        // devTime.
        DevDaySport daySport = new DevDaySport();
        daySport.setSportDay(longTime2Day(devTime));
        daySport.setUploadTime(0);
        daySport.setUserId(userId);
        daySport.setWalkSteps(devSport.getWalkSteps());
        daySport.setDistance(devSport.getDistance());
        daySport.setCalories(devSport.getCalories());
        daySport.setDuration(devSport.getDuration());
        daySport.setDevId(devId);
        // Both records use the single-record overload, so they are written synchronously on the
        // caller's thread.
        saveData(devSport1);
        saveData(daySport);

        return true;
    }

    /**
     * Lists one date string per day from startTime up to now, using the device's default time
     * zone. The array length is the whole number of days plus one. A start 2.5 days ago gives 2
     * whole days and 3 slots, and all 3 are filled. A start exactly 2 days ago also gives 3 slots,
     * but only 2 are filled and the last stays null. A start more than two days in the future
     * makes the length negative.
     */
    public String[] getDayList(long startTime) {
        long dayTime = 86400000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long currentTime = System.currentTimeMillis();
        int tempSize = (int) ((currentTime - startTime) / dayTime);
        System.out.println(tempSize - 1);
        String result[] = new String[tempSize + 1];
        int i = 0;
        long tempTime = startTime;
        while (tempTime < currentTime) {
            result[i] = sdf.format(new Date(tempTime));
            System.out.println(result[i]);
            tempTime += dayTime;
            i++;
        }
        return result;
    }


    /**
     * Deletes both detail and day rows for the current user id; DataUpdateStatus rows are left in
     * place.
     */
    public void deleteData() {
        int userId = SharedPreferenceUtils.getInstance().getUserId();
        devSportDao.delete(userId + "");
        daySportDao.delete(userId + "");
    }
}
