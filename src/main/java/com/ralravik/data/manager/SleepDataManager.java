/*
 * Stores sleep records locally and syncs them with a server. uploadData and downLoadData post to
 * baseUrl endpoints and pass each reply, or a local error JSON, to httphandler's thread. Upload
 * replies are tagged -243562165 and download replies 1108584530. The handler parses replies with
 * code "0" into SleepData objects and queues them for saving. For downloads it also records a
 * DataUpdateStatus and may call checkServerData. List saves run on the "execute sql"
 * HandlerThread, while single-item saves run on the caller's thread. initManager must run before
 * any upload, download or list save because it creates the handlers and DAOs.
 */
package com.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ralravik.data.sql.dao.DataUpdateStatusDao;
import com.ralravik.data.sql.dao.SleepDataDao;
import com.ralravik.data.sql.dao.SleepSourceDataDao;
import com.ralravik.data.sql.entity.BaseData;
import com.ralravik.data.sql.entity.DataUpdateStatus;
import com.ralravik.data.sql.entity.SleepData;
import com.ralravik.data.sql.entity.SleepSourceData;
import com.ralravik.util.HttpUtils;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.StringResponseCallback;
import com.ralravik.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SleepDataManager extends BaseDataManager {

    private OkHttpClient client;
    private SleepDataDao sleepDataDao;
    private DataUpdateStatusDao statusDao;
    private SleepSourceDataDao sleepSourceDataDao;
    private Handler httphandler;
    private HandlerThread sqlhandlerThread;
    private Handler sqlhandler;
    private Timer timer;
    private TimerTask task;

    int tryTimes = 0;

    /**
     * Page-size threshold: a download reply with at least this many records leads to
     * checkServerData.
     */
    int down_num = 100;

    @Override
    public void initManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)// 设置连接超时时间
                .readTimeout(10, TimeUnit.SECONDS)// 设置读取超时时间
                .build();

        HandlerThread handlerThread = new HandlerThread("sleephttphandler");
        handlerThread.start();
        // Runs on the sleephttphandler thread. Replies whose code is not "0", including the local
        // "100" errors, are ignored.
        httphandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String data = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getString("code").equals("0")) {
                        JSONObject result = (JSONObject) jsonObject.get("result");
                        // result.data holds a JSON array encoded as a string, so it is parsed a
                        // second time.
                        JSONArray jsonData = new JSONArray(result.getString("data"));
                        List<BaseData> dataList = new ArrayList<>();
                        if (jsonData.length() > 0) {
                            for (int i = 0, j = jsonData.length(); i < j; i++) {
                                JSONObject object = jsonData.getJSONObject(i);
                                SleepData sleepData = new SleepData();
                                // A missing or mistyped field throws JSONException. saveData runs
                                // only after the loop, so none of the records from that reply are
                                // saved.
                                sleepData.setUserId(object.get("userId").toString());
                                sleepData.setStartTime(object.getLong("startTime"));
                                sleepData.setEndTime(object.getLong("endTime"));
                                sleepData.setSleepDay(object.getLong("sleepDay"));
                                sleepData.setSleepTime(object.getInt("sleepTime"));
                                sleepData.setLightTime(object.getInt("lightTime"));
                                sleepData.setDeepTime(object.getInt("deepTime"));
                                sleepData.setSleepDetail(object.get("sleepDetail").toString());
                                sleepData.setUploadTime(object.getLong("uploadTime"));
                                dataList.add(sleepData);
                            }
                            // Hands the list to sqlhandler, so the rows are written after this
                            // handler moves on.
                            saveData(dataList);
                        }

                        // Upload replies need no step beyond saving any returned records.
                        if (msg.what == -243562165) {

                        } else if (msg.what == 1108584530) {
                            // Records, for the current user, the lastUpdateDay the server
                            // reported, with type 2.
                            DataUpdateStatus status = new DataUpdateStatus();
                            status.setType(2);
                            status.setUpdateDay(result.getString("lastUpdateDay"));
                            status.setUserId("" + SharedPreferenceUtils.getInstance().getUserId());
                            saveData(status);
                            // Compares at whole-second precision: 1700000000500/1000 and
                            // 1700000000000/1000 both give 1700000000, so they count as equal. If
                            // the server's last day is today, nothing more happens. Otherwise a
                            // full page (down_num or more records) leads to checkServerData.
                            if (result.getLong("lastUpdateDay") / 1000L == TimeUtil.getNowLongDayStart() / 1000L) {

                            } else {
                                if (jsonData.length() >= down_num) {
                                    checkServerData();
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    L.e("rd95", "DevSportDataManager handleMessage: JSONEXception");
                }
            }
        };
        sleepDataDao = new SleepDataDao();
        statusDao = new DataUpdateStatusDao();
        sleepSourceDataDao = new SleepSourceDataDao();
        sqlhandlerThread = new HandlerThread("execute sql");
        sqlhandlerThread.start();
        // Writes the items in list order. Any item that is not SleepData is cast to
        // SleepSourceData, so lists may hold only those two types.
        sqlhandler = new Handler(sqlhandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                List<BaseData> dataList = (List<BaseData>) msg.obj;
                for (BaseData baseData : dataList) {
                    if (baseData.getClass() == SleepData.class) {

                        sleepDataDao.save((SleepData) baseData);
                    } else {
                        sleepSourceDataDao.save((SleepSourceData) baseData);
                    }
                }
            }
        };
    }

    @Override
    public void uploadData(String... data) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("data",data[0]);
        } catch (JSONException e) {

        }
            HttpUtils.postGsonFromUrl(baseUrl + "uploadSleepData.do", jsonObj, new StringResponseCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    JSONObject o = new JSONObject();
                    try {
                        o.put("code", "100");
                        o.put("error", "local exception");
                    } catch (JSONException ee) {
                    }
                    Message message = new Message();
                    message.what = -243562165;
                    message.obj = o.toString();
                    httphandler.sendMessage(message);
                }

                @Override
                public void onResponse(String response, int id) {
                    Message message = new Message();
                    message.what = -243562165;
                    message.obj = response;
                    httphandler.sendMessage(message);
                }
            });
    }

    @Override
    public void downLoadData(final String... data) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("userId", data[0]);
            jsonObj.put("sleepDay", data[1]);
            jsonObj.put("num", data[2]);
        } catch (JSONException e) {

        }
        HttpUtils.postGsonFromUrl(baseUrl + "getSleepData.do", jsonObj, new StringResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                JSONObject o = new JSONObject();
                try {
                    o.put("code", "100");
                    o.put("error", "local exception");
                } catch (JSONException ee) {
                }
                Message message = new Message();
                message.what = 1108584530;
                message.obj = o.toString();
                httphandler.sendMessage(message);
            }

            @Override
            public void onResponse(String response, int id) {
                Message message = new Message();
                message.what = 1108584530;
                message.obj = response;
                httphandler.sendMessage(message);
            }
        });
    }

    public void checkDataToUpload() {
    }

    public void checkServerData() {
    }

    @Override
    public BaseData getData(Class s, String... data) {
        if (s == DataUpdateStatus.class) {
            return statusDao.getDataUpdateStatus(data[1], data[0]);
        } else if (s == SleepData.class) {
            return sleepDataDao.getSleepData(Long.parseLong(data[1]), data[0],data[2]);
        }
        return null;
    }

    @Override
    public List<? extends BaseData> getDataList(String... data) {
        return sleepDataDao.getDataList(data[0], data[1], data[2], data[3]);
    }

    @Override
    public List<? extends BaseData> getDataList(String userId, String devId, long... time) {
        // Converts time[0] and time[1] to strings and moves devId to the fourth position to match
        // the four-string DAO query.
        return sleepDataDao.getDataList(userId, "" + time[0], "" + time[1], devId);
    }

    @Override
    public boolean saveData(BaseData data) {
        if (data.getClass() == SleepData.class) {
            return sleepDataDao.save((SleepData) data);
        } else if (data.getClass() == DataUpdateStatus.class) {
            return statusDao.save((DataUpdateStatus) data);
        } else if (data.getClass() == SleepSourceData.class) {
            return sleepSourceDataDao.save((SleepSourceData) data);
        }
        return false;
    }

    @Override
    public boolean saveData(List<? extends BaseData> dataList) {
        Message message = new Message();
        message.obj = dataList;
        sqlhandler.sendMessage(message);
        return false;
    }

    public void handleBlueSleepData(SleepData data) {
        saveData(data);
    }

    void deleteData() {
        // Deletes both the sleep and sleep-source rows for the stored user id.
        long userId = SharedPreferenceUtils.getInstance().getUserId();
        sleepDataDao.delete("" + userId);
        sleepSourceDataDao.delete("" + userId);
    }
}
