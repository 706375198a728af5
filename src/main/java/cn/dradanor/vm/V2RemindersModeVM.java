/*
 * Sends a woman-stage info record to the device through K6BlueTools and saves the same object in
 * shared preferences under "EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO".
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;

public class V2RemindersModeVM extends BaseBlueToothVM {
    public V2RemindersModeVM(@NonNull Application application) {
        super(application);
    }



    public void sysTodev(K6_DATA_TYPE_WOMAN_STAGE_INFO info){

        K6BlueTools.setK6_DATA_TYPE_WOMAN_STAGE_INFO(info);
        SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO",info);

    }

    /**
     * Messages from the device are ignored; no reply is tracked after sysTodev.
     */
    @Override
    public void OnDataReceived(Message msg) {

    }
}
