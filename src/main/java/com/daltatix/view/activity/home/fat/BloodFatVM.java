/*
 * Holds the chosen day and loads that day's blood-fat records for the current user and watch
 * address from the database, publishing them through mArrayListMutableLiveData. currentDay,
 * nextDay and preDay each set choiceTime, publish it and reload the records. Bluetooth messages
 * either update testStatus or trigger a reload.
 */
package com.daltatix.view.activity.home.fat;

import android.app.Application;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;

import com.daltatix.utils.DateUtils;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.entity.BloodFat;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;
import com.daltatix.vm.base.BaseBlueToothVM;

import java.util.List;

public class BloodFatVM extends BaseBlueToothVM {


    public static final int STATUS_BLUE_FAILED = 0; //未启动蓝牙状态
    public static final int STATUS_READY = 1;  //蓝牙启动，等待开始测量
    public static final int STATUS_TESTING = 2;    //正在测量


    public  BloodFatVM(Application application){
        super(application);
        // currentDay runs here, so a day and a list are already queued before the activity
        // observes them. testStatus stays unset while there is no connection.
        currentDay();

        if (K6BlueTools.isConnectOk()) {
            testStatus.setValue(STATUS_READY);
        }
    }

    /**
     * Start of the selected day in epoch seconds.
     */
    public long choiceTime;
    /**
     * One day in seconds, the length of the query window.
     */
    private int oneDaySecond = 24 * 60 * 60;

    public MutableLiveData<Integer> testStatus = new MutableLiveData<>();
    public MutableLiveData<List<BloodFat>> mArrayListMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> choiceTimeLiveData = new MutableLiveData<>();

    public void currentDay() {
       // Dividing by 1000 puts the day start in seconds, the same unit as the record times.
       choiceTime  = TimeUtil.getNowLongDayStart()/1000;
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();

    }
    public void nextDay() {
        choiceTime = DateUtils.shiftDay(choiceTime, 1);
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }
    public void preDay() {
        choiceTime = DateUtils.shiftDay(choiceTime, -1);
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    private void loadDataFromDb() {
        // All query arguments are strings: the user id, the window start, the start plus one day,
        // and the watch address. A start of T covers T to T + 86400.
        List<BloodFat> list = (List<BloodFat>) DataManagerFactory.getInstance().getBloodFatManager().getDataList(new String[]{"" + SharedPreferenceUtils.getInstance().getUserId(), "" + choiceTime, (choiceTime + oneDaySecond) + "", SharedPreferenceUtils.getInstance().getBlueAddress()});
        // postValue can be called from any thread; observers get the list later on the main
        // thread.
        mArrayListMutableLiveData.postValue(list);
    }



    @Override
    public void OnDataReceived(Message message) {
        if (message.what == -362897480) {
            // connection state changed
            testStatus.postValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
        }else if (message.what == 1771446756) {
            // new blood fat data available
            loadDataFromDb();
        }else if (message.what == 296074808){
            // heart rate control message
            try {
                // A missing or wrongly typed payload throws inside this try and is ignored, so
                // testStatus stays as it was.
                K6_DATA_TYPE_HR_CONTROL hrControl = (K6_DATA_TYPE_HR_CONTROL) message.getData().getSerializable("data");
                // The status goes back to ready only when both control fields are 0.
                if (hrControl.controlState == 0 && hrControl.controlType == 0) {
                    testStatus.postValue(STATUS_READY);
                }
            } catch (Exception e) {

            }
        }
    }
}
