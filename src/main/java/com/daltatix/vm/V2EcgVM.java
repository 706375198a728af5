package com.daltatix.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_ECG;

import com.daltatix.vm.base.BaseBlueToothVM;
import com.ralravik.data.blue.K6BlueTools;

/**
 * ECG screen: starts and stops the watch's ECG test and passes on the heart rate the watch reports
 * while it runs. testStatus: 0 idle, 1 not sent (watch not connected), 2 running.
 */
public class V2EcgVM extends BaseBlueToothVM {

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_BLUE_FAILED = 1;
    public static final int STATUS_RUNNING = 2;

    public MutableLiveData<K6_DATA_TYPE_REAL_ECG> mK6_data_type_real_ecgMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> testStatus = new MutableLiveData<>(STATUS_IDLE);

    public V2EcgVM(@NonNull Application application) {
        super(application);
    }

    /** 1 starts the test on the watch, 0 stops it. */
    public void sendStartCmd(int open) {
        if (!K6BlueTools.isConnectOk()) {
            testStatus.postValue(STATUS_BLUE_FAILED);
            return;
        }
        K6BlueTools.send_k6_data_type_real_ecg(open);
        testStatus.postValue(open == 1 ? STATUS_RUNNING : STATUS_IDLE);
    }

    @Override
    public void OnDataReceived(Message msg) {
        if (msg.what == -1256431496) {
            // RCVD_DATA_TYPE_REAL_ECG: the watch's latest ECG records; the newest one is shown.
            Object data = msg.getData().getSerializable("data");
            if (data instanceof ArrayList && !((ArrayList<?>) data).isEmpty()) {
                ArrayList<?> list = (ArrayList<?>) data;
                mK6_data_type_real_ecgMutableLiveData.postValue((K6_DATA_TYPE_REAL_ECG) list.get(list.size() - 1));
            }
        } else if (msg.what == -362897480) {
            // Connection state changed: a running test ends when the watch is gone.
            if (!K6BlueTools.isConnectOk() && Integer.valueOf(STATUS_RUNNING).equals(testStatus.getValue())) {
                testStatus.postValue(STATUS_IDLE);
            }
        }
    }
}
