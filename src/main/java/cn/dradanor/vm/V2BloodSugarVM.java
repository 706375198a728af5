/*
 * Shows one day of stored blood-sugar records and drives a live sugar measurement on the watch.
 * choiceTime stores the chosen day's start in seconds. currentDay, nextDay and preDay update it
 * and reload that one-day window for the current user and bound device address. testStatus takes
 * one of the three STATUS_ values. sendStartCmd sets TESTING or READY, a finished-measurement
 * message resets it to READY, and a connection change reads the link state again.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Bundle;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.BloodSugar;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.vm.base.BaseBlueToothVM;

import com.daltatix.vfit.R;

import java.util.List;

public class V2BloodSugarVM extends BaseBlueToothVM {
    /**
     * 86400 seconds per day. This fixes both the step between days and the end of each query
     * window.
     */
    private int oneDaySecond = 24 * 60 * 60;
    /**
     * Held in seconds: TimeUtil's millisecond day start is divided by 1000 in currentDay.
     */
    public long choiceTime;

    public static final int STATUS_BLUE_FAILED = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_TESTING = 2;



    public MutableLiveData<Integer> testStatus = new MutableLiveData<>();
    public MutableLiveData<List<BloodSugar>> mArrayListMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<Long> choiceTimeLiveData = new MutableLiveData<>();

    public V2BloodSugarVM(@NonNull Application application) {
        super(application);
        // The first load uses today. The initial status comes from whether the device is connected
        // at construction time.
        currentDay();
        testStatus.setValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
    }


    public void currentDay() {
        choiceTime = TimeUtil.getNowLongDayStart() / 1000;
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    public void nextDay() {
        // For example, if choiceTime is S, one nextDay makes it S + 86400, and the query covers S
        // + 86400 to S + 172800.
        choiceTime += oneDaySecond;
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    public void preDay() {
        choiceTime -= oneDaySecond;
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    private void loadDataFromDb() {
        // The user id, window start, window end and Bluetooth address are given to the sugar
        // manager as strings in that order.
        List<BloodSugar> datas = DataManagerFactory.getInstance().getBloodSugarManager().getDataList(
                new String[]{"" + SharedPreferenceUtils.getInstance().getUserId(), choiceTime + "", choiceTime + oneDaySecond + "", SharedPreferenceUtils.getInstance().getBlueAddress()});
        // Posted rather than set, so callers off the main thread can trigger a reload. Observers
        // see it on the next main-thread dispatch.
        mArrayListMutableLiveData.postValue(datas);
    }

    @Override
    public void OnDataReceived(Message msg) {
        //收到蓝牙连接状态
        if (msg.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()) {
            // The return keeps connection messages from also being checked as data or control
            // messages.
            testStatus.postValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
            return;
        }
        //收到实时血糖
        if (msg.what == "RCVD_DATA_TYPE_REAL_SUGAR".hashCode()) {
            // The live sugar message only triggers a database reload of the selected day; its
            // contents are not read here.
            loadDataFromDb();
        }
        //收到测量状态变化
        else if (msg.what == "RCVD_DATA_TYPE_HR_CONTROL".hashCode()) {
            try {
                Bundle mBundle = msg.getData();
                // A missing data entry or a wrong cast ends in the empty catch, so testStatus
                // keeps its previous value.
                K6_DATA_TYPE_HR_CONTROL mSHR_CONTROL = (K6_DATA_TYPE_HR_CONTROL) mBundle.getSerializable("data");
                //测量完成
                if (mSHR_CONTROL.controlState == 0x00 && (mSHR_CONTROL.controlType == 0x00 || mSHR_CONTROL.controlType == 0x06)) {
                    testStatus.postValue(STATUS_READY);
                }
            } catch (Exception e) {
            }
        }

    }

    public void sendStartCmd(int onoff, boolean isAutoToast) {
        if (K6BlueTools.isConnectOk()) {
            // The view is reset to today and reloaded before the command is sent.
            currentDay();
            K6BlueTools.send_k6_data_type_real_sugar(onoff);
            // Only 1 sets TESTING. Any other onoff goes to the device as given and sets READY.
            if (1 == onoff) {
                testStatus.postValue(STATUS_TESTING);
            } else {
                testStatus.postValue(STATUS_READY);
            }
        } else {
            // While disconnected, nothing is sent and the status is left alone. A toast appears
            // only if isAutoToast is true.
            if (isAutoToast) {
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            }
        }
    }


}
