/*
 * Reports firmware-upgrade progress from Bluetooth messages through mProgress. It posts BLUE_CLOSE
 * instead of a progress value when a link-state message arrives with arg1 0.
 */
package com.daltatix.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.daltatix.vm.base.BaseBlueToothVM;

public class V2ForceOtaVM extends BaseBlueToothVM {

    /**
     * Sentinel posted to mProgress in place of a progress value.
     */
    public static final int BLUE_CLOSE = -1;
    /**
     * 设备升级数值
     */
    public MutableLiveData<Integer> mProgress = new MutableLiveData<>();

    public V2ForceOtaVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void OnDataReceived(Message msg) {
        // arg1 carries the progress value itself.
        if (msg.what == 0x3623701A) {
            int progress = msg.arg1;
            mProgress.postValue(progress);
        }
        if(msg.what == 0xEA5E9FB8&&
                msg.arg1==0){//如果蓝牙断开
            mProgress.postValue(BLUE_CLOSE);
        }
    }
}
