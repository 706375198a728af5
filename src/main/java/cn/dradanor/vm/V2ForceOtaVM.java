/*
 * Turns Bluetooth messages into an OTA progress LiveData, posting each reported progress value and
 * a BLUE_CLOSE marker when the watch disconnects.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.dradanor.vm.base.BaseBlueToothVM;

public class V2ForceOtaVM extends BaseBlueToothVM {
    public MutableLiveData<Integer> mProgress = new MutableLiveData<>();
    public static final int BLUE_CLOSE = -1;
    public V2ForceOtaVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void OnDataReceived(Message msg) {
        // Message codes are the hashCode of event names, so senders must use the same strings.
        if (msg.what == "RCVD_OTA_PROGRESS_k6".hashCode()) {
            int num = msg.arg1;
            mProgress.postValue(num);
        }
        if (msg.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()){
            if (msg.arg1 == 0){//手表蓝牙断开
                mProgress.postValue(BLUE_CLOSE);
            }
        }

    }
}
