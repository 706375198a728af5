/*
 * Holds the SOS contact config for the settings screen and loads it from shared preferences when
 * created. Through sysTodev it sends the config to the device and saves it back under the same
 * key.
 */
package com.daltatix.view.activity.device.sos;

import android.app.Application;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_SOS_NUMBER_CONFIG;

import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.vm.base.BaseBlueToothVM;

public class V2SosSettingVM extends BaseBlueToothVM {

    public MutableLiveData<K6_DATA_TYPE_SOS_NUMBER_CONFIG> mMutableLiveData = new MutableLiveData<>();

    public V2SosSettingVM(Application application) {
        super(application);
        K6_DATA_TYPE_SOS_NUMBER_CONFIG k6_sos_config = (K6_DATA_TYPE_SOS_NUMBER_CONFIG) SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_SOS_SETTING");
        // When nothing is saved yet, a fresh config is used, so the LiveData always holds a value
        // for the activity to read and change.
        if (k6_sos_config == null) {
            k6_sos_config = new K6_DATA_TYPE_SOS_NUMBER_CONFIG(0, "0");
        }
        mMutableLiveData.setValue(k6_sos_config);
    }

    public void getShowContent() {

    }

    @Override
    public void OnDataReceived(Message msg) {

    }

    /**
     * Re-sets the value to notify observers, then pushes that object over Bluetooth and persists
     * it so the next view model reloads the edited config.
     */
    public void sysTodev() {
        mMutableLiveData.setValue(mMutableLiveData.getValue());
        K6BlueTools.setK6_DATA_TYPE_SOS_NUMBER_CONFIG(mMutableLiveData.getValue());
        SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_SOS_SETTING", mMutableLiveData.getValue());
    }
}
