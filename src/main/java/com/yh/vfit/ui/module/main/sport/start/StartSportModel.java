/*
 * Base model for the start-sport screen. On construction it loads the unit setting for the current
 * device and passes it to the presenter. It then gives the presenter database access, Bluetooth
 * command sending and a JSON export of the presenter's sport maps. Event-bus handlers pass
 * heart-rate and sport-state events to the presenter on the main thread. Subclasses supply
 * writeExtraFields, which writes first inside the exported array.
 */
package com.yh.vfit.ui.module.main.sport.start;

import android.util.JsonWriter;

import com.yh.vfit.data.greendao.SportModeInfoDao;
import com.yh.vfit.data.greendao.UnitSettingDao;
import com.yh.vfit.data.greendao.UserInfoDao;
import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.entity.health.sport.SportModeInfo;
import com.yh.vfit.entity.user.UserInfo;
import com.yh.vfit.eventbus.SportHeartRateEvent;
import com.yh.vfit.eventbus.SportStateEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.utils.FileUtil;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.WhereCondition;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

import s9.f;

public abstract class StartSportModel<T extends StartSportContract.IStartSportPresenter> extends BluetoothModel<T> implements StartSportContract.IStartSportModel {

    private SportModeInfoDao sportModeInfoDao;

    public StartSportModel(T presenter) {
        super(presenter);
        sportModeInfoDao = daoSession.getSportModeInfoDao();
        // Looks up the single unit-setting row for the current device id; unique() yields null if
        // there is no such row, and the presenter receives that null.
        AbstractDao db = daoSession.getUnitSettingDao();
        long deviceId = DeviceManager.getInstance().getDeviceId();
        WhereCondition pro = UnitSettingDao.Properties.DeviceId.eq(deviceId);

        UnitSetting unitSetting = (UnitSetting) db.queryBuilder().where(pro).unique();
        getPresenter().setUnitSetting(unitSetting);
    }

    /**
     * Called with the top-level array already open and before the standard blocks; it must close
     * every object or array it opens so the rest of the export stays well formed.
     */
    public abstract void writeExtraFields(JsonWriter jsonWriter);

    /**
     * Writes a file named by the current time as yyyyMMddHHmmss.json into the "gps" download
     * folder. Inside a top-level array come the extra fields and then six blocks, each holding
     * entries sorted by key. I/O errors are printed and the file is still returned, possibly empty
     * or partial.
     */
    public File exportSportData() {

        Map<Integer, Integer> heartRateMap = getPresenter().getHeartRateMap();
        Map<Integer, Integer> paceMap = getPresenter().getPaceMap();
        Map<Integer, Integer> paceKilometerMap = getPresenter().getPaceKilometerMap();
        Map<Integer, Integer> paceMileMap = getPresenter().getPaceMileMap();
        Map<Integer, Integer> stepRateMap = getPresenter().getStepRateMap();
        Map<Integer, Integer> altitudeMap = getPresenter().getAltitudeMap();

        String timeStr = DateUtils.formatNow("yyyyMMddHHmmss");
        timeStr += ".json";
        File file = FileUtil.createDownloadFile(Application.getInstance().getApplicationContext(), "gps", timeStr);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            JsonWriter jsonWriter= new JsonWriter(new OutputStreamWriter(fos, StandardCharsets.UTF_8));
            jsonWriter.beginArray();
            writeExtraFields(jsonWriter);
            // Each block is an object with one key that holds an array, e.g. a heart-rate map
            // {5=120, 1=110} becomes
            // {"heart_rate":[{"time":1,"heart_rate":110},{"time":5,"heart_rate":120}]}.
            jsonWriter.beginObject().name("heart_rate");
            jsonWriter.beginArray();
            // 写入心率信息
            List<Integer> keys = new ArrayList<>(heartRateMap.keySet());
            Collections.sort(keys);
            for (Integer heartRate : keys) {
                jsonWriter.beginObject();
                jsonWriter.name("time").value(heartRate);
                jsonWriter.name("heart_rate").value(heartRateMap.get(heartRate));
                jsonWriter.endObject();
            }


            jsonWriter.endArray();
            jsonWriter.endObject();

            jsonWriter.beginObject().name("pace");
            jsonWriter.beginArray();

            // 写入步速信息
            List<Integer> paceKeys = new ArrayList<>(paceMap.keySet());
            Collections.sort(paceKeys);
            for (Integer pace : paceKeys) {
                jsonWriter.beginObject();
                jsonWriter.name("time").value(pace);
                jsonWriter.name("pace").value(paceMap.get(pace));
                jsonWriter.endObject();
            }
            jsonWriter.endArray();
            jsonWriter.endObject();

            jsonWriter.beginObject().name("pace_kilometer");
            jsonWriter.beginArray();


            // 写入按公里的配速信息
            List<Integer> paceKilometerKeys = new ArrayList<>(paceKilometerMap.keySet());
            Collections.sort(paceKilometerKeys);
            for (Integer kilometer : paceKilometerKeys) {
                jsonWriter.beginObject();
                jsonWriter.name("kilometer").value(kilometer);
                jsonWriter.name("pace").value(paceKilometerMap.get(kilometer));
                jsonWriter.endObject();
            }
            jsonWriter.endArray();
            jsonWriter.endObject();

            jsonWriter.beginObject().name("pace_mile");
            jsonWriter.beginArray();
            // 写入按英里的配速信息
            List<Integer> altitudeKeys = new ArrayList<>(paceMileMap.keySet());
            Collections.sort(altitudeKeys);
            for (Integer altitude : altitudeKeys) {
                jsonWriter.beginObject();
                jsonWriter.name("mile").value(altitude);
                jsonWriter.name("pace").value(paceMileMap.get(altitude));
                jsonWriter.endObject();
            }
            jsonWriter.endArray();
            jsonWriter.endObject();

            jsonWriter.beginObject().name("step_rate");
            jsonWriter.beginArray();
            // 写入步频信息
            List<Integer> stepRateKeys = new ArrayList<>(stepRateMap.keySet());
            Collections.sort(stepRateKeys);
            for (Integer stepRate : stepRateKeys) {
                jsonWriter.beginObject();
                jsonWriter.name("time").value(stepRate);
                jsonWriter.name("step_rate").value(stepRateMap.get(stepRate));
                jsonWriter.endObject();
            }
            jsonWriter.endArray();
            jsonWriter.endObject();

            jsonWriter.beginObject().name("altitude");
            jsonWriter.beginArray();

            // 写入海拔信息
            List<Integer> altitudeMilKeys = new ArrayList<>(altitudeMap.keySet());
            Collections.sort(altitudeMilKeys);
            for (Integer altitude : altitudeMilKeys) {
                jsonWriter.beginObject();
                jsonWriter.name("time").value(altitude);
                jsonWriter.name("altitude").value(altitudeMap.get(altitude));
                jsonWriter.endObject();
            }

            jsonWriter.endArray();
            jsonWriter.endObject();
            jsonWriter.endArray();
            // Closing the writer flushes buffered JSON and closes the underlying stream.
            jsonWriter.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Releases the stream when an exception skipped jsonWriter.close().
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }

    @Override
    public void saveSportModeInfo(SportModeInfo modeInfo) {
        // insertOrReplace overwrites any stored row with the same key.
        sportModeInfoDao.insertOrReplace(modeInfo);
    }

    @Override
    public UserInfo getUserInfo() {
        // Looks up the current user's row; unique() returns null if there is none.
        AbstractDao db = daoSession.getUserInfoDao();
        WhereCondition pro = UserInfoDao.Properties.UserId.eq(UserManager.getInstance().getUserId());
        return (UserInfo) db.queryBuilder().where(pro).unique();
    }

    @Override
    public void sendSportCommand(int sportMode, int command, int sportType, int gpsStatus) {
        // Command 5 is only logged as a sync request in addition; every command is built and sent
        // the same way.
        if (command == 5) {
            f.b("请求同步运动数据");
        }
        // The mode, command, sport type and GPS status are packed by buildCommand130 and sent to
        // the current device over Bluetooth.
        byte[] bytes = ProtocolAppToDevice.buildCommand130(sportMode, command, sportType, gpsStatus);
        bleManager.sendData(getDevice(), bytes);
    }

    /**
     * Delivered on the main thread, so the presenter can update the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSportHeartRate(SportHeartRateEvent event) {
        getPresenter().updateHeartRate(event.getHeartRateInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSportState(SportStateEvent event) {
        getPresenter().setSportMode(event.getSportState());
    }
}
