/*
 * Persists temperature readings for the current user and reads them back through TemperatureDao.
 * initManager must run before any list is saved, because it starts the background HandlerThread
 * whose Handler receives each list and saves its Temperature entries one by one, off the caller's
 * thread. Single readings are saved directly on the calling thread, whether passed to saveData or
 * built in handleBlueData from a band's real-time K6 packet. The user id comes from
 * SharedPreferenceUtils as a string and is used for the latest-reading lookup and for deletion.
 */
package cn.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_TEMPERATURE;

import cn.ralravik.data.sql.dao.TemperatureDao;
import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.data.sql.entity.Temperature;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;

import java.util.List;

public class TemperatureManager extends BaseDataManager {
    TemperatureDao temperatureDao;
    private HandlerThread sqlhandlerThread;
    private Handler sqlhandler;

    protected TemperatureManager() {
    }


    @Override
    public void initManager() {
        temperatureDao = new TemperatureDao();
        sqlhandlerThread = new HandlerThread("execute sql");
        sqlhandlerThread.start();
        // Messages are handled one at a time on the "execute sql" thread, so list saves queued by
        // saveData are written in the order they were sent.
        sqlhandler = new Handler(sqlhandlerThread.getLooper()) {
            public void handleMessage(Message msg) {
                List<? extends BaseData> data = (List<? extends BaseData>) msg.obj;
                for (BaseData temperature : data) {
                    // Exact class comparison: an element whose class is a subclass of Temperature,
                    // or any other BaseData, is skipped rather than saved.
                    if (temperature.getClass() == Temperature.class) {
                        TemperatureDao.save((Temperature) temperature);
                    }
                }
            }
        };
    }

    @Override
    public void downLoadData(String... params) {

    }

    @Override
    public void uploadData(String... params) {

    }

    @Override
    public BaseData getData(Class clazz, String... params) {
        return null;
    }

    public Temperature getLastTimeData() {
        // The numeric user id is turned into a string by concatenation, so 42 becomes "42" before
        // the lookup.
        return TemperatureDao.getTemperatureLatest("" + SharedPreferenceUtils.getInstance().getUserId());
    }

    @Override
    public List<? extends BaseData> getDataList(String... params) {
        // Needs at least four params, passed through in order; fewer throws
        // ArrayIndexOutOfBoundsException.
        return temperatureDao.getDataList(params[0], params[1], params[2], params[3]);
    }

    public List<Temperature> getAllDataList(String userid) {
        return temperatureDao.getAllDataList(userid);
    }

    @Override
    public List<? extends BaseData> getDataList(String startT, String endT, long... params) {
        return null;
    }

    @Override
    public boolean saveData(BaseData data) {
        return TemperatureDao.save((Temperature) data);
    }

    @Override
    public boolean saveData(List<? extends BaseData> datas) {
        // Hands the list to the background handler and returns false at once, before any row is
        // written; sqlhandler is null until initManager runs.
        Message msg = new Message();
        msg.obj = datas;
        sqlhandler.sendMessage(msg);
        return false;
    }

    /**
     * 处理手环实时发过来的k6db
     */
    public boolean handleBlueData(K6_DATA_TYPE_REAL_TEMPERATURE k6_data_type_real_temperature) {
        if (k6_data_type_real_temperature == null) return false;
        String userId = "" + SharedPreferenceUtils.getInstance().getUserId();
        L.e("rd95", "handleK6_DATA_TYPE_REAL_TEMPERATURE:k6_data_type_real_temperature= " + k6_data_type_real_temperature + " userId=" + userId);
        // A packet with time 0 is dropped and nothing is saved.
        if (k6_data_type_real_temperature.getTime() == 0) {
            return false;
        }
        Temperature temperature = new Temperature();
        temperature.setUserId(userId);
        temperature.setTime(k6_data_type_real_temperature.getTime());
        temperature.setTemperature(k6_data_type_real_temperature.getValue());
        // The same reading is kept twice, as a number and as its string form, and the skin value
        // is stored as a string too.
        temperature.setTem(String.valueOf(k6_data_type_real_temperature.getValue()));
        temperature.setSkinTem(String.valueOf(k6_data_type_real_temperature.getsKinValue()));
        saveData(temperature);
        return true;
    }

    public void deleteData() {
        String userId = String.valueOf(SharedPreferenceUtils.getInstance().getUserId());
        temperatureDao.delete(userId);
    }
}
