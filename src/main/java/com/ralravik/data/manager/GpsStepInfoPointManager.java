/*
 * Stores and reads GpsStepInfoPoint rows through ContentProxy. A single point is written at once
 * by saveData. A list is handed to a background HandlerThread created in initManager, which writes
 * each GpsStepInfoPoint in it with the same single-point saveData, so initManager must run before
 * any list is saved. Reads select the points of one user and device inside a time range, oldest
 * first, and deleteData removes all rows of the current user.
 */
package com.ralravik.data.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ralravik.data.sql.db_content_provider.ContentProxy;
import com.ralravik.data.sql.entity.BaseData;
import com.ralravik.data.sql.entity.GpsStepInfoPoint;
import com.ralravik.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the pace / step points recorded during a GPS sport, per user. Upload and download do
 * nothing here.
 */
public class GpsStepInfoPointManager extends BaseDataManager {
    /**
     * Background thread and its handler for list saves; both exist only after initManager.
     */
    private HandlerThread sqlhandlerThread;
    private Handler sqlhandler;

    protected GpsStepInfoPointManager() {
    }

    @Override
    public void initManager() {
        sqlhandlerThread = new HandlerThread("execute sql");
        sqlhandlerThread.start();
        sqlhandler = new Handler(sqlhandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The list arrives as the message's object. Items whose class is not exactly
                // GpsStepInfoPoint are skipped.
                List<BaseData> dataList = (List<BaseData>) msg.obj;
                for (BaseData baseData : dataList) {
                    if (baseData.getClass() == GpsStepInfoPoint.class) {
                        saveData(baseData);
                    }
                }
            }
        };
    }

    /**
     * Points of the user and device with time in [params[0], params[1]] (seconds), oldest first.
     */
    @Override
    public List<? extends BaseData> getDataList(String userId, String devId, long... params) {
        // Both bounds are inclusive and are bound as strings, e.g. 100 and 200 become "100" and
        // "200". A range with no rows gives an empty list.
        List<GpsStepInfoPoint> list = new ArrayList<>();
        Cursor cursor = ContentProxy.query(" select * from GpsStepInfoPoint where userId = ? and devId = ? and time >= ? and time <= ? order by time ASC",
                new String[]{userId, devId, params[0] + "", params[1] + ""});
        // Each row's columns are read by name into the same fields saveData writes, so column
        // order does not matter.
        while (cursor.moveToNext()) {
            GpsStepInfoPoint point = new GpsStepInfoPoint();
            point.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
            point.setTime(cursor.getLong(cursor.getColumnIndex("time")));
            point.setSpeed(cursor.getFloat(cursor.getColumnIndex("speed")));
            point.setReserveInt_1(cursor.getInt(cursor.getColumnIndex("reserveInt_1")));
            point.setReserveInt_2(cursor.getInt(cursor.getColumnIndex("reserveInt_2")));
            point.setDevId(cursor.getString(cursor.getColumnIndex("devId")));
            point.setType(cursor.getInt(cursor.getColumnIndex("type")));
            point.setStep(cursor.getInt(cursor.getColumnIndex("step")));
            point.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
            point.setPace(cursor.getFloat(cursor.getColumnIndex("pace")));
            point.setCadence(cursor.getFloat(cursor.getColumnIndex("cadence")));
            point.setStride(cursor.getFloat(cursor.getColumnIndex("stride")));
            list.add(point);
        }
        // The cursor is closed once every row is read, releasing the query.
        cursor.close();
        return list;
    }

    @Override
    public List<? extends BaseData> getDataList(String... params) {
        // The params are userId, devId, from and to. The last two must parse as long, or
        // Long.parseLong throws NumberFormatException.
        return getDataList(params[0], params[1], Long.parseLong(params[2]), Long.parseLong(params[3]));
    }

    @Override
    public BaseData getData(Class c, String... params) {
        return null;
    }

    @Override
    public void uploadData(String... params) {

    }

    @Override
    public void downLoadData(String... params) {

    }

    @Override
    public boolean saveData(BaseData o) {
        // The exact-class check means a subclass of GpsStepInfoPoint is refused with false.
        if (o.getClass() != GpsStepInfoPoint.class) {
            return false;
        }
        GpsStepInfoPoint point = (GpsStepInfoPoint) o;
        ContentValues values = new ContentValues();
        // A point without a userId is stored under the logged-in user's id turned into a string. A
        // null devId is stored as an empty string, so such rows match a query only with devId "".
        values.put("userId", point.getUserId() != null ? point.getUserId() : SharedPreferenceUtils.getInstance().getUserId() + "");
        values.put("time", point.getTime());
        values.put("speed", point.getSpeed());
        values.put("reserveInt_1", point.getReserveInt_1());
        values.put("reserveInt_2", point.getReserveInt_2());
        values.put("devId", point.getDevId() != null ? point.getDevId() : "");
        values.put("type", point.getType());
        values.put("step", point.getStep());
        values.put("distance", point.getDistance());
        values.put("pace", point.getPace());
        values.put("cadence", point.getCadence());
        values.put("stride", point.getStride());
        // True unless the insert reports -1.
        return ContentProxy.insert("GpsStepInfoPoint", values) != -1;
    }

    /**
     * Returns false at once; the rows are written on the "execute sql" thread.
     */
    @Override
    public boolean saveData(List<? extends BaseData> o) {
        Message msg = new Message();
        msg.obj = o;
        sqlhandler.sendMessage(msg);
        return false;
    }

    /**
     * Removes the current user's points.
     */
    public void deleteData() {
        // Deletes by user only, so the current user's points from every device go.
        ContentProxy.delete("GpsStepInfoPoint", "userId = ?", new String[]{SharedPreferenceUtils.getInstance().getUserId() + ""});
    }
}
