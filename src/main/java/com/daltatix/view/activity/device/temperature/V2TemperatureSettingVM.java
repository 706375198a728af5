/*
 * Holds the temperature setting shared with its activity. It loads the setting from saved
 * preferences at creation, and sysTodev pushes it to the device and back to storage.
 */
package com.daltatix.view.activity.device.temperature;

import android.app.Application;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TEMPERATURE_SETTING;

import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.vm.base.BaseBlueToothVM;

public class V2TemperatureSettingVM extends BaseBlueToothVM {
    public MutableLiveData<K6_DATA_TYPE_TEMPERATURE_SETTING> mMutableLiveData = new MutableLiveData<>();

    public V2TemperatureSettingVM(Application application) {
        super(application);
        K6_DATA_TYPE_TEMPERATURE_SETTING setting = (K6_DATA_TYPE_TEMPERATURE_SETTING) SharedPreferenceUtils.readObject(getApplication(),"EQUIPMENT_TEMPERATURE_SETTING");
        // With nothing saved yet, a setting built from two zeros is used, so the LiveData never
        // starts empty and the activity can call getValue() directly.
        if (setting == null) {
            setting = new K6_DATA_TYPE_TEMPERATURE_SETTING(0,0);
        }
        mMutableLiveData.setValue(setting);
    }

    @Override
    public void OnDataReceived(Message message) {

    }

    public void getShowContent() {

    }
    public void sysTodev() {
        mMutableLiveData.setValue(mMutableLiveData.getValue());
        K6BlueTools.setK6_DATA_TYPE_TEMPERATURE_SETTING(mMutableLiveData.getValue());
        // This saves under the same key the constructor reads, so the next time the screen opens
        // it restores this value.
        SharedPreferenceUtils.saveObject(getApplication(),"EQUIPMENT_TEMPERATURE_SETTING",mMutableLiveData.getValue());
    }
}
