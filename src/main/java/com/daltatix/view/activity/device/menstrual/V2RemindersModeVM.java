/*
 * Passes an updated menstrual-cycle info object to the Bluetooth tool class and saves it in shared
 * preferences under a fixed key; messages received from the device are ignored.
 */
package com.daltatix.view.activity.device.menstrual;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;

import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.vm.base.BaseBlueToothVM;

public class V2RemindersModeVM extends BaseBlueToothVM {
    public V2RemindersModeVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Called on every switch toggle, and each call both sends and saves the full object.
     */
    public void sysTodev(K6_DATA_TYPE_WOMAN_STAGE_INFO k6_data_type_woman_stage_info){
        K6BlueTools.setK6_DATA_TYPE_WOMAN_STAGE_INFO(k6_data_type_woman_stage_info);
        SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO",k6_data_type_woman_stage_info);
    }

    @Override
    public void OnDataReceived(Message msg) {

    }
}
