/*
 * Holds the target alarm for the switch screen. It restores the alarm from shared preferences on
 * creation and, on each toggle, updates, sends and saves it under the same key.
 */
package com.daltatix.view.activity.device.remind;

import android.app.Application;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;

import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.vm.base.BaseBlueToothVM;

public class V2MarkRemindVM extends BaseBlueToothVM {

    public MutableLiveData<K6_DATA_TYPE_TARGET_ALARM> mMutableLiveData = new MutableLiveData<>();


    public V2MarkRemindVM(Application application) {
        super(application);
        // sysTodev saves under the same "EQUIPMENT_MARKREMIND" key, so its last value is restored
        // here. If nothing was saved, a new K6_DATA_TYPE_TARGET_ALARM(1) is used.
        K6_DATA_TYPE_TARGET_ALARM value = (K6_DATA_TYPE_TARGET_ALARM) SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_MARKREMIND");
        if (value == null) {
            value = new K6_DATA_TYPE_TARGET_ALARM(1);
        }
        mMutableLiveData.setValue(value);
    }


    public void sysTodev(boolean isOPen) {
        // Edits the object in place; setValue with the same instance then notifies observers such
        // as the activity's switch.
        mMutableLiveData.getValue().setOnoff(isOPen ? 1 : 0);
        mMutableLiveData.setValue(mMutableLiveData.getValue());
        // The value is sent and saved after the flag is set, so the device and the stored copy
        // both carry the new onoff.
        K6BlueTools.setTargetAlarm(mMutableLiveData.getValue());
        SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_MARKREMIND", mMutableLiveData.getValue());

    }

    @Override
    public void OnDataReceived(Message msg) {
    }

}
