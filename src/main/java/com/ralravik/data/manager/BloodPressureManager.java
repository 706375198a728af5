/*
 * Converts blood-pressure readings from the band into BloodPressure rows, with systolic and
 * diastolic values, for the saved user, and reads them through BloodPressureDao.
 * saveData(BaseData) writes on the caller's thread, while saveData(List) posts the list to its own
 * "execute sql" worker thread, which saves it item by item. getLastTimeData and deleteData act on
 * the user id saved in SharedPreferenceUtils at the time of the call.
 */
package com.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BP;

import com.ralravik.data.sql.dao.BloodPressureDao;
import com.ralravik.data.sql.entity.BaseData;
import com.ralravik.data.sql.entity.BloodPressure;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;

import java.util.List;

public class BloodPressureManager extends BaseDataManager{
    BloodPressureDao mBloodPressureDao;
    private HandlerThread sqlhandlerThread;
    private Handler sqlhandler;


    /**
     * The base constructor has already run initManager before this body runs.
     */
    protected BloodPressureManager(){

    }
    @Override
    public void initManager() {
        this.mBloodPressureDao=new BloodPressureDao();
        this.sqlhandlerThread=new HandlerThread("execute sql");
        this.sqlhandlerThread.start();
        this.sqlhandler=new Handler(sqlhandlerThread.getLooper()){
            public void handleMessage(Message msg){
                // Only items whose runtime class equals BloodPressure are saved, in list order.
                List<BaseData> list= (List<BaseData>)msg.obj;
                for(BaseData data:list){
                    if(data.getClass()==BloodPressure.class){
                        BloodPressure temp=(BloodPressure)data;
                        mBloodPressureDao.save(temp);
                    }
                }

            }
        };

    }
    public BloodPressure getLastTimeData() {
        String userId= ""+ SharedPreferenceUtils.getInstance().getUserId();
        return mBloodPressureDao.getBloodPressureLatest(userId);
    }

    @Override
    public void uploadData(String... params) {

    }

    @Override
    public void downLoadData(String... params) {

    }

    @Override
    public BaseData getData(Class c, String... params) {
        return null;
    }
    @Override
    public List<? extends BaseData> getDataList(String... params){
        // Expects four or more strings, which are handed to the DAO in order.
        return mBloodPressureDao.getDataList(params[0],params[1],params[2],params[3]);
    }
    public List<BloodPressure> getAllDataList(String userId) {
        return mBloodPressureDao.getAllDataList(userId);
    }
    @Override
    public List<? extends BaseData> getDataList(String userId, String devId, long... params){

        return null;
    }
    @Override
    public boolean saveData(BaseData o){
        // Synchronous write; the argument must be a BloodPressure, or the cast throws.
        return this.mBloodPressureDao.save((BloodPressure) o);
    }

    @Override
    public boolean saveData(List<? extends BaseData> o){
        Message msg=new Message();
        msg.obj=o;
        this.sqlhandler.sendMessage(msg);
        // Returns before anything is written.
        return false;
    }

    /**
     * 处理手环传回的血压值
     */
    public boolean handleBlueData(K6_DATA_TYPE_REAL_BP k6_data_type_real_bp) {
        if (k6_data_type_real_bp == null) {
            return false;
        }
        String userId= ""+ SharedPreferenceUtils.getInstance().getUserId();
        L.e("rd95","handleK6_DATA_TYPE_REAL_BP:k6_data_type_real_bp= " + k6_data_type_real_bp
         + " userId=" + userId);
        // A reading whose time is 0 is discarded, and false is returned.
        if (k6_data_type_real_bp.getTime() == 0) {
            return false;
        }
        BloodPressure bloodPressure =new BloodPressure();
        bloodPressure.setUserId(userId);
        bloodPressure.setTime(k6_data_type_real_bp.getTime());
        // getBp_dbp feeds the diastolic field and getBp_sbp feeds the systolic one.
        bloodPressure.setDiastolicPressure(k6_data_type_real_bp.getBp_dbp());
        bloodPressure.setSystolicPressure(k6_data_type_real_bp.getBp_sbp());
        // Chooses the single-item overload, so the DAO save runs before true is returned.
        saveData(bloodPressure);
        return true;
    }

    public void deleteData() {
        String userId= String.valueOf(SharedPreferenceUtils.getInstance().getUserId());
        mBloodPressureDao.delete(userId);
    }
}
