/*
 * Holds the lift-to-wake switch object for the activity. The constructor loads it from shared
 * preferences, or creates it with all five constructor values at 0. sysTodev re-posts the current
 * object to observers, sends it to the device through K6BlueTools and saves it under the same key.
 * Callers change fields on the object first, then call sysTodev.
 */
package com.daltatix.view.activity.device.liftwrist;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;

import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.vm.base.BaseBlueToothVM;

public class V2LiftWristBrightVM extends BaseBlueToothVM {
    K6_DATA_TYPE_HAND_RISE_SWITCH mK6_data_type_hand_rise_switch;
    public MutableLiveData<K6_DATA_TYPE_HAND_RISE_SWITCH> mMutableLiveData=new MutableLiveData<>();

    public V2LiftWristBrightVM(@NonNull Application application) {
        super(application);
        K6_DATA_TYPE_HAND_RISE_SWITCH  temp= (K6_DATA_TYPE_HAND_RISE_SWITCH)
                SharedPreferenceUtils.readObject(getApplication(),"EQUIPMENT_K6_DATA_TYPE_HAND_RISE_SWITCH");
        if (temp==null)
            temp=new K6_DATA_TYPE_HAND_RISE_SWITCH(0,0,0,0,0);
        mMutableLiveData.setValue(temp);
    }

    /**
     * Incoming device messages are ignored here.
     */
    @Override
    public void OnDataReceived(Message message) {
    }

    public void getShowContent() {

    }

    public void sysTodev() {
        // Setting the same object again is what notifies observers of the field changes made in
        // place.
        mMutableLiveData.setValue(mMutableLiveData.getValue());
        K6BlueTools.setDATA_TYPE_HAND_RISE_SWITCH(
                mMutableLiveData.getValue());
        SharedPreferenceUtils.saveObject(getApplication(),"EQUIPMENT_K6_DATA_TYPE_HAND_RISE_SWITCH",
                mMutableLiveData.getValue());
    }
}
