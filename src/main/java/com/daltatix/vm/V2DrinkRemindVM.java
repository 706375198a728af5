/*
 * Holds the drink-reminder settings while they are edited. The constructor loads them from
 * SharedPreferences under EQUIPMENT_DRINKREMIND, or builds an alarm from six zeros if nothing is
 * stored. sysTodev sends the current value to the device and saves it back under the same key.
 */
package com.daltatix.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;

import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.vm.base.BaseBlueToothVM;

public class V2DrinkRemindVM extends BaseBlueToothVM {

    public MutableLiveData<K6_DATA_TYPE_DRINK_ALARM> mMutableLiveData=new MutableLiveData<>();

    @Override
    public void OnDataReceived(Message msg) {

    }

    public void getShowContent() {

    }

    public V2DrinkRemindVM(@NonNull Application application) {
        super(application);
        K6_DATA_TYPE_DRINK_ALARM k6_data_type_drink_alarm= (K6_DATA_TYPE_DRINK_ALARM) SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_DRINKREMIND");
        if(k6_data_type_drink_alarm==null){
            k6_data_type_drink_alarm=new K6_DATA_TYPE_DRINK_ALARM(0,0,0,0,0,0);
        }
        mMutableLiveData.setValue(k6_data_type_drink_alarm);
    }

    public void sysTodev(){
        // Setting the same object again notifies observers, which matters when its fields were
        // changed in place.
        mMutableLiveData.setValue(mMutableLiveData.getValue());
        K6BlueTools.setK6_DATA_TYPE_DRINK_ALARM(mMutableLiveData.getValue());
        SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_DRINKREMIND",mMutableLiveData.getValue());
    }
}
