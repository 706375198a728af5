/*
 * Holds the state behind a blood-oxygen screen: the selected day, that day's stored readings, and
 * whether a live test is blocked by a lost connection, ready or running. Changing the day or
 * starting a test sets choiceTime and then reloads a one-day window of readings through the
 * blood-oxygen data manager. Bluetooth messages arriving in OnDataReceived refresh the connection
 * status, reload readings, or put the status back to ready when a control message with state 0 and
 * type 0 or 3 arrives.
 */
package com.daltatix.view.activity.home.oxygen;

import android.app.Application;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;

import com.daltatix.utils.DateUtils;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.entity.BloodOxygen;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;
import com.ralravik.util.ToastUtil;
import com.daltatix.vfit.R;
import com.daltatix.vm.base.BaseBlueToothVM;

import java.util.List;

public class V2BloodOxygenVM extends BaseBlueToothVM {

    /**
     * The three values testStatus can hold.
     */
    public static final int STATUS_BLUE_FAILED = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_TESTING = 2;

    /**
     * Start of the selected day, in seconds.
     */
    public long choiceTime;
    /**
     * 86400 seconds, added to choiceTime to form the end bound of the day query.
     */
    private int oneDaySecond = 24 * 60 * 60;
    public MutableLiveData<Integer> testStatus = new MutableLiveData<>();
    public MutableLiveData<List<BloodOxygen>> mArrayListMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<Long> choiceTimeLiveData = new MutableLiveData<>();

    public V2BloodOxygenVM(Application application) {
        super(application);
        // currentDay runs first so choiceTime and the first query exist before the status is set;
        // both use setValue, so the view model must be created on the main thread.
        currentDay();
        testStatus.setValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
    }


    /**
     * Resets the selection to the start of today by converting TimeUtil's millisecond value to
     * seconds, then publishes it and reloads. It uses setValue, so every caller, sendStartCmd
     * included, must be on the main thread.
     */
    public void currentDay() {
        choiceTime = (TimeUtil.getNowLongDayStart() / 1000L);
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    public void nextDay() {
        // Steps one calendar day with no upper bound, so this can move past today.
        choiceTime = DateUtils.shiftDay(choiceTime, 1);
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    public void preDay() {
        // Mirror of nextDay, one step back; choiceTime stays in seconds throughout.
        choiceTime = DateUtils.shiftDay(choiceTime, -1);
        choiceTimeLiveData.setValue(choiceTime);

        loadDataFromDb();
    }

    /**
     * Queries readings for the current user and the saved Bluetooth address between choiceTime and
     * choiceTime + 86400. For choiceTime 1700000000 the bounds are 1700000000 and 1700086400. The
     * query runs on the calling thread, while postValue hands the list to observers later, so of
     * several quick reloads only the last posted list may reach them.
     */
    private void loadDataFromDb() {
        mArrayListMutableLiveData.postValue((List<BloodOxygen>) DataManagerFactory.getInstance()
                .getBloodOxygenManager()
                .getDataList(
                        new String[]{
                                "" + SharedPreferenceUtils.getInstance().getUserId(),
                                "" + choiceTime,
                                "" + (choiceTime + oneDaySecond),
                                SharedPreferenceUtils.getInstance().getBlueAddress()
                        }));
    }


    @Override
    public void OnDataReceived(Message msg) {
        // Dispatches on three fixed message codes; any other code is ignored.
        if (msg.what == -362897480) {
            testStatus.postValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
        } else if (msg.what == 1622038228) {
            loadDataFromDb();
        } else if (msg.what == 296074808) {
            // A missing or differently typed payload throws inside the try and is swallowed, which
            // leaves testStatus unchanged.
            try {
                K6_DATA_TYPE_HR_CONTROL hr_control = (K6_DATA_TYPE_HR_CONTROL) msg.getData().getSerializable("data");
                // Only state 0 with type 0 or 3 resets the status; any other combination leaves a
                // running test shown as testing.
                if (hr_control.controlState == 0) {
                    if (hr_control.controlType == 0 || hr_control.controlType == 3) {
                        testStatus.postValue(STATUS_READY);
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * A status of 1 starts a live reading and any other value stops it. currentDay runs first, so
     * the view jumps back to today before the command goes out. When the device is disconnected
     * nothing is sent and testStatus is untouched; flag only chooses whether a toast explains why.
     */
    public void sendStartCmd(int status, boolean flag) {
        if (K6BlueTools.isConnectOk()) {
            currentDay();
            K6BlueTools.send_k6_data_type_real_o2(status);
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
