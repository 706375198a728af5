/*
 * Saves blood-sugar readings from the band as BloodSugar rows for the current user and serves
 * queries from BloodSugarDao. A single save goes through the static BloodSugarDao.save on the
 * caller's thread, while a list save is handed to a private "execute sql" HandlerThread and
 * written there one item at a time. No constructor is declared, so the base constructor's call to
 * initManager prepares the DAO and the thread.
 */
package com.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_SUGAR;

import com.ralravik.data.sql.dao.BloodSugarDao;
import com.ralravik.data.sql.entity.BaseData;
import com.ralravik.data.sql.entity.BloodSugar;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;

import java.util.List;

public class BloodSugarManager extends BaseDataManager{
    BloodSugarDao mBloodSugarDao;
    private HandlerThread sqlhandlerThread;
    private Handler sqlhandler;

    @Override
    public void initManager(){
        this.mBloodSugarDao=new BloodSugarDao();
        this.sqlhandlerThread=new HandlerThread("execute sql");
        this.sqlhandlerThread.start();
        this.sqlhandler=new Handler(this.sqlhandlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg){
                // Items not of exactly class BloodSugar are passed over; the whole list is handled
                // in one message.
                List<BaseData> list=(List<BaseData>)msg.obj;
                for(BaseData data:list){
                    if(data.getClass()==BloodSugar.class){
                        BloodSugar temp=(BloodSugar)data;
                        mBloodSugarDao.save(temp);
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

    @Override
    public BaseData getData(Class c, String... params) {
        return null;
    }
    @Override
    public List<? extends BaseData> getDataList(String... params){
        // Needs at least four strings, which are forwarded to the DAO as given.
        return mBloodSugarDao.getDataList(params[0],params[1],params[2],params[3]);
    }
    public List<BloodSugar> getAllDataList(String userId) {
        return mBloodSugarDao.getAllDataList(userId);
    }

    @Override
    public List<? extends BaseData> getDataList(String userId, String devId, long... params){

        return null;
    }
    public BloodSugar getLastTimeData() {
        String userId= ""+ SharedPreferenceUtils.getInstance().getUserId();
        return mBloodSugarDao.getBloodSugarLatest(userId);
    }
    @Override
    public boolean saveData(BaseData o){
        // The cast throws for any other BaseData type.
        return BloodSugarDao.save((BloodSugar) o);
    }

    @Override
    public boolean saveData(List<? extends BaseData> o){
        Message msg=new Message();
        msg.obj=o;
        this.sqlhandler.sendMessage(msg);
        // false here only means the list was queued.
        return false;
    }

    /**
     * 处理手环传回的血糖值
     */
    public boolean handleBlueData(K6_DATA_TYPE_REAL_SUGAR k6_data_type_blood_sugar) {
        if (k6_data_type_blood_sugar == null) {
            return false;
        }
        String userId= ""+ SharedPreferenceUtils.getInstance().getUserId();

        L.e("rd95","handleK6_DATA_TYPE_REAL_BP:k6_data_type_real_bp= " + k6_data_type_blood_sugar
                + " userId=" + userId);
        // A timestamp of 0 means no reading, so nothing is saved.
        if (k6_data_type_blood_sugar.getTime() == 0) {
            return false;
        }
        BloodSugar bloodSugar=new BloodSugar();
        bloodSugar.setUserId(userId);
        bloodSugar.setTime(k6_data_type_blood_sugar.getTime());
        bloodSugar.setOvalue(k6_data_type_blood_sugar.getValue());
        // Goes to the single-item overload, so the save runs before the method returns true.
        saveData(bloodSugar);
        return true;
    }
    public void deleteData() {
        // Produces the same user id text that handleBlueData stores.
        String userId= String.valueOf(SharedPreferenceUtils.getInstance().getUserId());
        mBloodSugarDao.delete(userId);
    }
}
