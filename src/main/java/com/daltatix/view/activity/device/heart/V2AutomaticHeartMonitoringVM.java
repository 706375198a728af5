/*
 * Holds the heart-rate switch object shared with the activity. The constructor loads it from
 * shared preferences, or starts both flags at 0. Each sync method changes one flag, re-posts the
 * same object to observers, sends it to the device through K6BlueTools and saves it back under the
 * same key. Both flags travel in one object, so changing one also resends the other's current
 * value.
 */
package com.daltatix.view.activity.device.heart;

import android.app.Application;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;

import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.vm.base.BaseBlueToothVM;

public class V2AutomaticHeartMonitoringVM extends BaseBlueToothVM {
    /**
     * Set in the constructor, so the sync methods can call getValue() on it directly.
     */
    public MutableLiveData<K6_DATA_TYPE_HEART_AUTO_SWITCH> mMutableLiveData = new MutableLiveData<>();

    public V2AutomaticHeartMonitoringVM(@NonNull Application application) {
        super(application);
        K6_DATA_TYPE_HEART_AUTO_SWITCH k6_data_type_drink_alarm =
                (K6_DATA_TYPE_HEART_AUTO_SWITCH) SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH");
        if (k6_data_type_drink_alarm == null)
            k6_data_type_drink_alarm = new K6_DATA_TYPE_HEART_AUTO_SWITCH(0, 0);
        // setValue has to run on the main thread, so the view model is built there.
        mMutableLiveData.setValue(k6_data_type_drink_alarm);
    }

    @Override
    public void OnDataReceived(Message message) {
        switch (message.what) {
            // Only this message code is handled, and only by logging; the stored switch state
            // isn't updated from it.
            case -476028345:
                Log.d("V2AutomaticHeartMonitoringVM", "收到自动心率检测");
                break;
        }
    }

    public void syncAutoHeartToDevice(boolean b) {
        mMutableLiveData.getValue().setAutoHROnoff(b ? 1 : 0);
        // Changing a field in place doesn't notify observers, so the same object is set again to
        // fire onChanged.
        mMutableLiveData.setValue(mMutableLiveData.getValue());
        K6BlueTools.setK6_DATA_TYPE_HEART_AUTO_SWITCH(mMutableLiveData.getValue());
        SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH",
                mMutableLiveData.getValue());
    }

    public void syncHR24HourToDevice(boolean b) {
        mMutableLiveData.getValue().setHr24hOnoff(b ? 1 : 0);
        mMutableLiveData.setValue(mMutableLiveData.getValue());
        K6BlueTools.setK6_DATA_TYPE_HEART_AUTO_SWITCH(mMutableLiveData.getValue());
        SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH",
                mMutableLiveData.getValue());
    }
}
