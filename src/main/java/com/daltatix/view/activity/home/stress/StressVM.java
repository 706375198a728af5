/*
 * Holds the stress screen's state: the selected day as seconds at its start, that day's readings
 * loaded from the local store, and the live-test status. Moving between days updates choiceTime,
 * publishes it, and reloads readings for the window from choiceTime to one day later.
 * OnDataReceived reacts to Bluetooth messages by refreshing the status or the list. sendStartCmd
 * sends a start or stop value to the device, but only while it is connected.
 */
package com.daltatix.view.activity.home.stress;

import android.app.Application;
import android.os.Bundle;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;

import com.daltatix.utils.DateUtils;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.entity.Stress;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;
import com.ralravik.util.ToastUtil;
import com.daltatix.vfit.R;
import com.daltatix.vm.base.BaseBlueToothVM;

import java.util.List;

public class StressVM extends BaseBlueToothVM {

    public static final int STATUS_BLUE_FAILED = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_TESTING = 2;

    public StressVM(@NonNull Application application) {
        super(application);
        // Field initializers run right after super(), so the LiveData fields already exist when
        // currentDay and this setValue use them.
        currentDay();
        testStatus.setValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
    }

    public MutableLiveData<Integer> testStatus = new MutableLiveData<>();
    public MutableLiveData<List<Stress>> mArrayListMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> choiceTimeLiveData = new MutableLiveData<>();
    public long choiceTime;
    /**
     * 86400 seconds, used to build the end of the query window.
     */
    private int oneDaySecond = 24 * 60 * 60;

    public void currentDay() {
        // The start-of-today value is divided by 1000 because choiceTime is kept in seconds.
        choiceTime = TimeUtil.getNowLongDayStart() / 1000;
        // setValue must be called on the main thread, unlike the postValue calls elsewhere in this
        // class.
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
        // Queries synchronously on the calling thread with four strings: user id, window start,
        // window start plus 86400, and the stored Bluetooth address. postValue then delivers the
        // result to observers on the main thread.
        mArrayListMutableLiveData.postValue((List<Stress>) DataManagerFactory.getInstance().getStressManager().getDataList(new String[]{SharedPreferenceUtils.getInstance().getUserId() + "", choiceTime + "", (choiceTime + oneDaySecond) + "", SharedPreferenceUtils.getInstance().getBlueAddress()}));
    }

    @Override
    public void OnDataReceived(Message msg) {
        // connection state changed
        if (msg.what == -362897480) {
            testStatus.postValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
        // reload the stored records
        } else if (msg.what == -1256428133) {
            loadDataFromDb();
        // heart rate control reply from the device
        } else if (msg.what == 296074808) {
            try {
                Bundle b = msg.getData();
                K6_DATA_TYPE_HR_CONTROL ctl = (K6_DATA_TYPE_HR_CONTROL) b.getSerializable("data");
                // Only control state 0 with control type 0 or 7 returns the status to ready. Any
                // other reply, or a missing or mistyped payload whose exception is swallowed,
                // leaves the status unchanged.
                if (ctl.controlState == 0) {
                    if (ctl.controlType == 0 || ctl.controlType == 7) {
                        testStatus.postValue(STATUS_READY);
                    }
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * b only decides whether a toast is shown while disconnected. When connected, the view model
     * jumps back to today and reloads, sends controlValue, then marks the status testing for 1 or
     * ready for anything else without waiting for the device.
     */
    public void sendStartCmd(int controlValue, boolean b) {
        if (K6BlueTools.isConnectOk()) {
            currentDay();
            K6BlueTools.send_k6_data_type_real_hrv(controlValue);
            if (1 == controlValue) {
                testStatus.postValue(STATUS_TESTING);
            } else {
                testStatus.postValue(STATUS_READY);
            }
        } else {
            if (b) {
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            }
        }
    }
}
