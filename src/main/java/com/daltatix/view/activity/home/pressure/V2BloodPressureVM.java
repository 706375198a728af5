/*
 * Holds the blood-pressure screen's state: the selected day in seconds, that day's readings, and a
 * test status of blue-failed, ready or testing. Day changes and test starts reload the one-day
 * window through the blood-pressure data manager and post it to the three LiveData fields that
 * V2BloodPressureActivity observes. OnDataReceived keeps the status in step with the connection
 * and with device control messages.
 */
package com.daltatix.view.activity.home.pressure;

import android.app.Application;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;

import com.daltatix.utils.DateUtils;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.entity.BloodPressure;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;
import com.ralravik.util.ToastUtil;
import com.daltatix.vfit.R;
import com.daltatix.vm.base.BaseBlueToothVM;

import java.util.List;

public class V2BloodPressureVM extends BaseBlueToothVM {
    public static final int STATUS_BLUE_FAILED = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_TESTING = 2;


    /**
     * Start of the selected day in seconds; the query window runs up to choiceTime + 86400.
     */
    public long choiceTime;
    private int oneDaySecond = 24 * 60 * 60;
    public MutableLiveData<List<BloodPressure>> mArrayListMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> testStatus = new MutableLiveData<>();
    public MutableLiveData<Long> choiceTimeLiveData = new MutableLiveData<>();

    public V2BloodPressureVM(Application application) {
        super(application);
        // Loads today before the status is set; both use setValue, so construction must happen on
        // the main thread.
        currentDay();
        testStatus.setValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
    }

    public void currentDay() {
        choiceTime = (TimeUtil.getNowLongDayStart() / 1000);
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }


    public void nextDay() {
        // nextDay and preDay each move choiceTime one step, publish it for the title and reload
        // the list.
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
        // The arguments are the user id, the start second, the end second and the saved device
        // address, all as strings. The result is posted, so it reaches observers only after the
        // main thread runs.
        mArrayListMutableLiveData.postValue((List<BloodPressure>) DataManagerFactory.getInstance().getBloodPressureManager().getDataList(new String[]{"" + SharedPreferenceUtils.getInstance().getUserId(), "" + choiceTime, "" + (choiceTime + oneDaySecond), SharedPreferenceUtils.getInstance().getBlueAddress()}));
    }

    @Override
    public void OnDataReceived(Message msg) {
        // Three fixed message codes are handled here, and any other code is ignored.
        if (msg.what == -362897480) {
            testStatus.postValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
        } else if (msg.what == 1622037855) {
            loadDataFromDb();
        } else if (msg.what == 296074808) {
            try {
                K6_DATA_TYPE_HR_CONTROL hr_control = (K6_DATA_TYPE_HR_CONTROL) msg.getData().getSerializable("data");
                // Only state 0 with type 0 or 2 returns the status to ready; a bad or missing
                // payload is swallowed by the catch, which leaves the status unchanged.
                if (hr_control.controlState == 0) {
                    if (hr_control.controlType == 0 || hr_control.controlType == 2) {
                        testStatus.postValue(STATUS_READY);
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * A status of 1 sends a start and shows testing; any other value sends a stop and shows ready.
     * currentDay runs first and jumps the view back to today. Without a connection nothing is sent
     * and the status stays as it was; flag decides only whether a toast appears.
     */
    public void sendStartCmd(int status, boolean flag) {
        if (K6BlueTools.isConnectOk()) {
            currentDay();
            K6BlueTools.send_k6_data_type_real_bp(status);
            if (1 == status) {
                testStatus.postValue(STATUS_TESTING);
            } else {
                testStatus.postValue(STATUS_READY);
            }
        } else {
            if (flag) {

                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            }

        }
    }

}
