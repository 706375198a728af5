/*
 * Stores blood pressure readings for the current user through a BloodPressureDao, in the same way
 * as the other per-type managers. The base constructor calls initManager, which creates the dao
 * and a background HandlerThread for list saves. handleBlueData copies the diastolic and systolic
 * values of a device reading into a BloodPressure entity tagged with the current user id and saves
 * it synchronously. Queries and deletion also key on that user id.
 */
package cn.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BP;

import cn.ralravik.data.sql.dao.BloodPressureDao;
import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;

import java.util.List;

/**
 * 管理血压数据。
 */

public class BloodPressureManager extends BaseDataManager {
    BloodPressureDao dao;
    private HandlerThread sqlhandlerThread;
    private Handler sqlhandler;

    /**
     * Though empty, it still runs the base constructor and therefore initManager; being protected,
     * it is reachable from DataManagerFactory in the same package.
     */
    protected BloodPressureManager() {
    }

    @Override
    public void initManager() {
        dao = new BloodPressureDao();
        sqlhandlerThread = new HandlerThread("execute sql");
        sqlhandlerThread.start();
        // Messages carry a list of entities; only elements whose class is exactly BloodPressure
        // are saved, with one dao call each, on the background thread.
        sqlhandler = new Handler(sqlhandlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                List<BaseData> datas = (List<BaseData>) msg.obj;
                for (BaseData data : datas) {
                    if (data.getClass() == BloodPressure.class) {
                        dao.save((BloodPressure) data);
                    }
                }
            }
        };
    }

    @Override
    public void uploadData(String... params) {
    }

    @Override
    public void downLoadData(String... params) {
    }

    /**
     * 保存数据数据。
     *
     * @param data 数据。
     * @return 是否保存成功。
     */
    @Override
    public boolean saveData(BaseData data) {
        return dao.save((BloodPressure) data);
    }

    /**
     * 保存数据集合。
     *
     * @param data 数据集合。
     * @return 是否保存成功。
     */
    @Override
    public boolean saveData(List<? extends BaseData> data) {
        Message msg = new Message();
        msg.obj = data;
        // The same list object is queued without copying, and false is returned before any row is
        // written.
        sqlhandler.sendMessage(msg);
        return false;
    }
    public BloodPressure getLastTimeData() {
        return dao.getBloodPressureLatest(SharedPreferenceUtils.getInstance().getUserId()+"");
    }
    @Override
    public List<? extends BaseData> getDataList(String ... params) {
        // Requires at least four params, forwarded positionally to the dao; fewer throws
        // ArrayIndexOutOfBoundsException.
        return dao.getDataList(params[0], params[1], params[2],params[3]);
    }
    public List<BloodPressure> getAllDataList(String userId){
        return dao.getAllDataList(userId);
    }

    public boolean handleBlueData(K6_DATA_TYPE_REAL_BP data){
        if (data == null){
            return false;
        }
        String userId = "" + SharedPreferenceUtils.getInstance().getUserId();
        L.e("rd95","handleK6_DATA_TYPE_REAL_BP:k6_data_type_real_bp= "+data +" userId="+userId);
        // Time 0 means no usable reading and returns false; after that, true is returned without
        // checking the save result.
        if (data.getTime()==0)
        {
            return false;
        }
        BloodPressure  bloodPressure= new BloodPressure();
        bloodPressure.setUserId(userId);
        bloodPressure.setTime(data.getTime());
        bloodPressure.setDiastolicPressure(data.getBp_dbp());
        bloodPressure.setSystolicPressure(data.getBp_sbp());
        saveData(bloodPressure);
        return  true;

    }
    @Override
    public List<? extends BaseData> getDataList(String params, String userId, long...start) {
        return null;
    }

    @Override
    public BaseData getData(Class classType, String... params) {
        return null;
    }
    public void deleteData()
    {
        String userId = ""+SharedPreferenceUtils.getInstance().getUserId();
        dao.delete(userId);

    }

}
