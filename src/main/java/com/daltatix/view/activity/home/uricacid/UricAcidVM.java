/*
 * Holds the selected day as a start-of-day timestamp in seconds and loads that day's uric acid
 * records from the local store into mArrayListMutableLiveData. The constructor calls currentDay,
 * so the first load happens as soon as the model is created; nextDay and preDay shift the day,
 * publish it and reload. testStatus is set to failed when Bluetooth is not connected and to ready
 * from a control message. OnDataReceived handles three message codes and ignores all others.
 */
package com.daltatix.view.activity.home.uricacid;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;

import com.daltatix.utils.DateUtils;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.entity.UricAcid;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;
import com.daltatix.vm.base.BaseBlueToothVM;

import java.util.List;

public class UricAcidVM extends BaseBlueToothVM {




    public MutableLiveData<Integer> testStatus = new MutableLiveData<>();
    public static final int STATUS_BLUE_FAILED = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_TESTING = 2;

    public MutableLiveData<List<UricAcid>> mArrayListMutableLiveData = new MutableLiveData<>();

    /**
     * 86400 seconds; a day starting at T is queried as the range T to T + 86400.
     */
    private int oneDaySecond = 24 * 60 * 60;     //一天的秒数
    public long choiceTime;     //选择的时间戳,单位s

    public MutableLiveData<Long> choiceTimeLiveData = new MutableLiveData<>();





    public UricAcidVM(@NonNull Application application) {
        super(application);


        currentDay();




        // When the connection is up, testStatus stays unset, so its observers receive nothing
        // until a message changes it.
        if (!K6BlueTools.isConnectOk()) {
            testStatus.setValue(STATUS_BLUE_FAILED);
        }


    }





    public void currentDay(){
        // The day start comes in milliseconds and is divided by 1000 to match the seconds used in
        // the query and in record times.
        choiceTime = TimeUtil.getNowLongDayStart() / 1000;
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    public void nextDay(){
        // Days step by one calendar day, with no limit in either direction.
        choiceTime = DateUtils.shiftDay(choiceTime, 1);
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    public void preDay(){
        choiceTime = DateUtils.shiftDay(choiceTime, -1);
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    private void loadDataFromDb(){
        // postValue may be called from any thread and delivers on the main thread; if several
        // posts come before delivery, only the last one is delivered. The query arguments go in as
        // strings in this order: user id, day start, day end, Bluetooth address.
        mArrayListMutableLiveData.postValue(
                (List<UricAcid>) DataManagerFactory.getInstance().getUricAcidManager().getDataList(
                        new String[]{
                                SharedPreferenceUtils.getInstance().getUserId() + "",
                                choiceTime + "",
                                (choiceTime + oneDaySecond) + "",
                                SharedPreferenceUtils.getInstance().getBlueAddress()
                        }
                )
        );
    }



    @Override
    public void OnDataReceived(Message message) {

        // The connection check runs again here, so only a message that arrives while disconnected
        // sets the failed status.
        if (message.what == -362897480) {
            if (!K6BlueTools.isConnectOk()) {
                testStatus.setValue(STATUS_BLUE_FAILED);
            }
        } else if (message.what == -1988055467) {
            loadDataFromDb();
        } else if(message.what == 296074808){
            // A missing payload or one of the wrong type throws, and the exception is swallowed,
            // leaving testStatus unchanged.
            try {
                K6_DATA_TYPE_HR_CONTROL hrControl = (K6_DATA_TYPE_HR_CONTROL) message.getData().getSerializable("data");
                if (hrControl.controlState == 0 && hrControl.controlType == 0) {
                    // Only state 0 with type 0 sets it.
                    testStatus.postValue(STATUS_READY);
                }
            }catch (Exception e){
            }
        }
    }


}
