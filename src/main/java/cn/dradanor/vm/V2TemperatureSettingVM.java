/*
 * Holds the temperature setting for its screen, loaded from shared preferences under
 * "EQUIPMENT_TEMPERATURE_SETTING". When readObject returns null the default setting (0, 0) is
 * used. The screen edits the object inside mMutableLiveData, then sysTodev republishes it, sends
 * it to the device and saves it under the same key, which the constructor reads next time.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TEMPERATURE_SETTING;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;

public class V2TemperatureSettingVM extends BaseBlueToothVM {
    public MutableLiveData<K6_DATA_TYPE_TEMPERATURE_SETTING> mMutableLiveData = new MutableLiveData<>();
    public V2TemperatureSettingVM(@NonNull Application application) {
        super(application);


        K6_DATA_TYPE_TEMPERATURE_SETTING k6DataTypeTemperatureSetting = (K6_DATA_TYPE_TEMPERATURE_SETTING) SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_TEMPERATURE_SETTING");
        if (k6DataTypeTemperatureSetting == null) {
            k6DataTypeTemperatureSetting = new K6_DATA_TYPE_TEMPERATURE_SETTING(0, 0);
        }


        mMutableLiveData.setValue(k6DataTypeTemperatureSetting);
    }

    public void getShowContent(){
    }


    public void sysTodev(){
        // Setting the same object again notifies observers of edits made in place on it.
        mMutableLiveData.setValue(mMutableLiveData.getValue());


        K6BlueTools.setK6_DATA_TYPE_TEMPERATURE_SETTING(mMutableLiveData.getValue());
        // Saved after sending, so the next constructor call starts from the values last sent.
        SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_TEMPERATURE_SETTING", mMutableLiveData.getValue());
    }


    @Override
    public void OnDataReceived(Message msg) {

    }
}
