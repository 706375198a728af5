/*
 * Holds the state behind a blood sugar screen: a selected day (choiceTime), the records stored for
 * that day, and a test status driven by Bluetooth messages. currentDay, nextDay and preDay each
 * move choiceTime, publish it and then reload, so loadDataFromDb reads the latest selection.
 * OnDataReceived reloads records or updates testStatus depending on the message code. sendStartCmd
 * sends a measurement command only while the link is up. A listener must be set through
 * setDataReceivedListener before a type 6 control message arrives; otherwise the call throws, the
 * catch swallows it, and testStatus is not posted.
 */
package com.daltatix.view.activity.home.sugar;

import android.app.Application;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_SUGAR;

import com.daltatix.utils.DateUtils;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.entity.BloodSugar;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;
import com.ralravik.util.ToastUtil;
import com.daltatix.vfit.R;
import com.daltatix.vm.base.BaseBlueToothVM;

import java.util.List;

public class V2BloodSugarVM extends BaseBlueToothVM {
    public static final int STATUS_BLUE_FAILED = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_TESTING = 2;

    /**
     * One day in seconds, the length of the query window.
     */
    private int oneDaySecond = 24 * 60 * 60;
    /**
     * Start of the selected day in epoch seconds; each query window runs from here to here plus
     * oneDaySecond.
     */
    public long choiceTime;

    public MutableLiveData<Integer> testStatus = new MutableLiveData<>();

    public MutableLiveData<List<BloodSugar>> mArrayListMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> choiceTimeLiveData = new MutableLiveData<>();

    public V2BloodSugarVM(@NonNull Application application) {
        super(application);
        // Loads today's records as soon as the model is built; while connected, testStatus stays
        // unset until a message or command sets it.
        currentDay();
        if (!K6BlueTools.isConnectOk()) {
            this.testStatus.setValue(STATUS_BLUE_FAILED);
        }
    }

    public void currentDay() {
        // The day start arrives in milliseconds and is divided into seconds, the unit that the
        // query arguments and oneDaySecond use.
        choiceTime = TimeUtil.getNowLongDayStart() / 1000;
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
        // Arguments are user id, window start, window end and device address; for example, a
        // choiceTime of 1700000000 gives an end of 1700086400.
        String[] args = new String[]{SharedPreferenceUtils.getInstance().getUserId() + "",
                choiceTime + "", choiceTime + oneDaySecond + "", SharedPreferenceUtils.getInstance().getBlueAddress()};
        List<BloodSugar> bloodSugarList = (List<BloodSugar>) DataManagerFactory.getInstance().getBloodSugarManager().getDataList(args);

        // postValue works from the Bluetooth callback thread as well as the UI thread; if several
        // posts land before dispatch, observers see only the last list.
        mArrayListMutableLiveData.postValue(bloodSugarList);
    }

    @Override
    public void OnDataReceived(Message msg) {
        if (msg.what == -362897480) {
            // This branch only re-checks the link and reports failure; it never restores
            // STATUS_READY.
            if (!K6BlueTools.isConnectOk()) {
                testStatus.setValue(STATUS_BLUE_FAILED);
            }
        }

        /* 更新数据 */
        else if (msg.what == -531389851) {
            loadDataFromDb();
        } else if (msg.what == 296074808) {
            try {
                K6_DATA_TYPE_HR_CONTROL data_type_hrControl = (K6_DATA_TYPE_HR_CONTROL) msg.getData().getSerializable("data");
                //血糖
                if (data_type_hrControl.controlType == 6) {
                    // The device's controlState goes unchanged both to the listener and into
                    // testStatus.
                    dataReceivedListener.update(data_type_hrControl.controlState);
                    testStatus.postValue(data_type_hrControl.controlState);
                    Log.d("V2BloodSugarVM","血糖测量状态"+data_type_hrControl.controlState);
                } else if (data_type_hrControl.controlState == 0 && data_type_hrControl.controlType == 0) {
                    testStatus.postValue(STATUS_READY);
                }
            } catch (Exception e) {
            }
        }
    }

    /* Start */
    public void sendStartCmd(K6_DATA_TYPE_REAL_SUGAR gluData, boolean showMsg) {
        if (K6BlueTools.isConnectOk()) {
            // Resets the selection to today and reloads before sending, so the list shows today
            // while the measurement runs.
            currentDay();
            K6BlueTools.send_k6_data_type_real_sugar(gluData);
            // testStatus takes the command's getHeartNums() value directly rather than one of the
            // STATUS_ constants.
            testStatus.postValue(gluData.getHeartNums());
        } else if (showMsg) {
            // When showMsg is false, a disconnected device is ignored silently.
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }
    }

    /**
     * 状态改变监听
     */
    public interface DataReceivedListener {
        void update(int controlState);
    }

    private DataReceivedListener dataReceivedListener;

    public void setDataReceivedListener(DataReceivedListener dataReceivedListener) {
        this.dataReceivedListener = dataReceivedListener;
    }


}
