/*
 * Holds the chosen day, loads that day's temperature records for the current user and device, and
 * publishes the list, the day start and the measurement status as LiveData. The constructor
 * selects today and sets the first status. currentDay, nextDay and preDay each move choiceTime,
 * republish it and reload. Bluetooth messages either refresh the status or reload the day, and
 * sendStartCmd starts or stops a live reading.
 */
package com.daltatix.view.activity.home.temperature;

import android.app.Application;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;

import com.daltatix.utils.DateUtils;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.entity.Temperature;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;
import com.ralravik.util.ToastUtil;
import com.daltatix.vfit.R;
import com.daltatix.vm.base.BaseBlueToothVM;

import java.util.List;

public class V2TemperatureVM extends BaseBlueToothVM {
    //测量状态 0-蓝牙未连接 1-准备测量 2测量中
    public static final int STATUS_BLUE_FAILED = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_TESTING = 2;

    //测量当天开始的时间戳，单位秒时间戳
    public long choiceTime;
    /**
     * One day in seconds, the length of the query window.
     */
    private int oneDaySecond = 86400;

    public MutableLiveData<Integer> testStatus = new MutableLiveData<>();
    public MutableLiveData<List<Temperature>> mArrayListMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> choiceTimeLiveData = new MutableLiveData<>();

    public V2TemperatureVM(Application application) {
        super(application);
        currentDay();
        // Sets the first status from the link: READY when connected, otherwise BLUE_FAILED.
        testStatus.setValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
    }

    public void currentDay() {
        // Converts the millisecond day start to seconds to match the unit of choiceTime.
        choiceTime = TimeUtil.getNowLongDayStart() / 1000;
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    public void nextDay() {
        // Moves one day through DateUtils.shiftDay, then republishes and reloads so the title and
        // the list follow the new day.
        choiceTime = DateUtils.shiftDay(choiceTime, 1);
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    public void preDay() {
        choiceTime = DateUtils.shiftDay(choiceTime, -1);
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    private void loadDataFromDb () {
        // Query arguments in order are user id, window start, window end and device address.
        // Numeric addition happens before string conversion, so choiceTime 1000 gives an end of
        // "87400", not "100086400".
        String selectArgs[] = new String[]{SharedPreferenceUtils.getInstance().getUserId() + "", choiceTime + "", choiceTime + oneDaySecond + "", SharedPreferenceUtils.getInstance().getBlueAddress()};
        List<Temperature> listDb = (List<Temperature>) DataManagerFactory.getInstance().getTemperatureManager().getDataList(selectArgs);
        // postValue hands the list to the main thread later, which lets this run from the
        // Bluetooth callback as well as from the UI.
        mArrayListMutableLiveData.postValue(listDb);
    }


    @Override
    public void OnDataReceived(Message msg) {
        // connection state changed
        if (msg.what == -362897480) {
            testStatus.postValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
        } else if (msg.what == 1719218019) {
            loadDataFromDb();
        }
        else if (msg.what == 296074808) {
            // Returns the status to READY only when controlState is 0 and controlType is 0 or 5. A
            // failed cast or missing data falls into the empty catch and leaves the status
            // unchanged.
            try {
                K6_DATA_TYPE_HR_CONTROL mControl = (K6_DATA_TYPE_HR_CONTROL) msg.getData().getSerializable("data");
                if(mControl.controlState==0) {
                    if(mControl.controlType==0||mControl.controlType==5) {
                        testStatus.postValue(STATUS_READY);
                    }}
            } catch (Exception e) {
            }
        }
    }

    public void sendStartCmd(int start, boolean showToast) {
        // With a connection, the view jumps to today, the command is sent, and the status becomes
        // TESTING for 1 or READY for any other value. Without one, nothing is sent, and a toast
        // appears only when showToast is true.
        if (K6BlueTools.isConnectOk()) {
            currentDay();
            K6BlueTools.send_k6_data_type_real_temperature(start);
            if (1 == start) {
                testStatus.postValue(STATUS_TESTING);
            } else {
                testStatus.postValue(STATUS_READY);
            }
        } else {
            if (!showToast) {
                return;
            }
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }
    }

}
