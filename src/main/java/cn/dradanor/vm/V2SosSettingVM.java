/*
 * Holds the SOS number configuration for its screen, loaded from shared preferences under
 * "EQUIPMENT_SOS_SETTING". When readObject returns null the default config (0, "0") is used. The
 * screen edits the object held in mMutableLiveData, then sysTodev republishes it, sends it to the
 * device and saves it under the same key.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_SOS_NUMBER_CONFIG;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;

public class V2SosSettingVM extends BaseBlueToothVM {
    public MutableLiveData<K6_DATA_TYPE_SOS_NUMBER_CONFIG> mMutableLiveData = new MutableLiveData<>();
    public V2SosSettingVM(@NonNull Application application) {
        super(application);


        K6_DATA_TYPE_SOS_NUMBER_CONFIG k6DataTypeSosNumberConfig = (K6_DATA_TYPE_SOS_NUMBER_CONFIG) SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_SOS_SETTING");
        if (k6DataTypeSosNumberConfig == null) {
            k6DataTypeSosNumberConfig = new K6_DATA_TYPE_SOS_NUMBER_CONFIG(0, "0");
        }

        mMutableLiveData.setValue(k6DataTypeSosNumberConfig);
    }

    public void getShowContent(){
    }


    public void sysTodev(){
        // Setting the same object again notifies observers of edits made in place on it.
        mMutableLiveData.setValue(mMutableLiveData.getValue());


        K6BlueTools.setK6_DATA_TYPE_SOS_NUMBER_CONFIG(mMutableLiveData.getValue());
        // Saved after sending, so the next constructor call starts from the values last sent.
        SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_SOS_SETTING", mMutableLiveData.getValue());
    }


    @Override
    public void OnDataReceived(Message msg) {

    }
}
