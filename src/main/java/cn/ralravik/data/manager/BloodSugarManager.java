/*
 * Stores blood sugar readings for the current user through a BloodSugarDao. The base constructor
 * calls initManager, which creates the dao and a background HandlerThread. saveData with a list
 * hands the list to that thread, while single saves, queries and deletes run on the caller's
 * thread. handleBlueData builds a BloodSugar entity from a device reading and the user id held in
 * SharedPreferenceUtils.
 */
package cn.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_SUGAR;

import cn.ralravik.data.sql.dao.BloodSugarDao;
import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.data.sql.entity.BloodSugar;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;

import java.util.List;

/**
 * 血糖数据
 */

public class BloodSugarManager extends BaseDataManager {

    BloodSugarDao dao;
    private HandlerThread sqlhandlerThread;
    private Handler sqlhandler;

    @Override
    public void initManager() {
        dao = new BloodSugarDao();
        sqlhandlerThread = new HandlerThread("execute sql");
        sqlhandlerThread.start();
        // Runs on the background looper; each queued list is walked, and only elements of exactly
        // class BloodSugar reach the dao.
        sqlhandler = new Handler(sqlhandlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                List<BaseData> datas = (List<BaseData>) msg.obj;
                for (BaseData data : datas) {
                    if (data.getClass() == BloodSugar.class) {
                        dao.save((BloodSugar) data);
                    }
                }
            }
        };
    }

    @Override
    public void uploadData(String... params) {
    }

    @Override
    public void downLoadData(String... params){}

    /**
     * 保存数据数据。
     * @param data 数据。
     * @return 是否保存成功。
     * */
    @Override
    public boolean saveData(BaseData data){
        // Synchronous save; any other entity type throws ClassCastException.
        return dao.save((BloodSugar) data);
    }

    /**
     * 保存数据集合。
     * @param data 数据集合。
     * @return 是否保存成功。
     * */
    @Override
    public boolean saveData(List<? extends BaseData> data){
        Message msg = new Message();
        msg.obj = data;
        // Queues the caller's list by reference and returns false at once, whatever the later
        // writes do.
        sqlhandler.sendMessage(msg);
        return  false;
    }

    @Override
    public List<? extends BaseData> getDataList(String ... params){
        // Fewer than four params throws ArrayIndexOutOfBoundsException.
        return dao.getDataList(params[0], params[1], params[2], params[3]);
    }

    public List<BloodSugar> getAllDataList(String userId){
        return dao.getAllDataList(userId);
    }

    @Override
    public List<? extends BaseData> getDataList(String params, String userId, long...start){
        return null;
    }

    public BloodSugar getLastTimeData() {
        return dao.getBloodSugarLatest(SharedPreferenceUtils.getInstance().getUserId()+"");
    }

    public boolean handleBlueData(K6_DATA_TYPE_REAL_SUGAR data){
        if (data == null){
            return false;
        }
        String userId = "" + SharedPreferenceUtils.getInstance().getUserId();
        L.e("rd95","handleK6_DATA_TYPE_REAL_BP:k6_data_type_real_bp= "+data +" userId="+userId);
        // Readings with time 0 are discarded with false. The device value goes into the entity
        // through setOvalue, and true is returned regardless of saveData's result.
        if (data.getTime()==0)
        {
            return false;
        }
        BloodSugar  bloodOxygen= new BloodSugar();
        bloodOxygen.setUserId(userId);
        bloodOxygen.setTime(data.getTime());
        bloodOxygen.setOvalue(data.getValue());

        saveData(bloodOxygen);
        return true;

    }


    @Override
    public BaseData getData(Class classType, String... params) {
        return null;
    }

    public void deleteData()
    {
        String userId = ""+SharedPreferenceUtils.getInstance().getUserId();
        // Deletion is scoped by the current user id, read from SharedPreferenceUtils at call time.
        dao.delete(userId);

    }
}
