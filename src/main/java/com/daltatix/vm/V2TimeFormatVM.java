/*
 * Supplies the labels and the stored setting for the time and date display format. Both label
 * arrays come from string resources. The setting is an object saved under a preference key, and
 * saving sends the time to the watch before the object is stored.
 */
package com.daltatix.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;

import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.vfit.R;
import com.daltatix.vm.base.BaseBlueToothVM;

public class V2TimeFormatVM extends BaseBlueToothVM {


    public String[] timeFormats = {getApplication().getResources().getString(R.string.CE_TimeShowType12), getApplication().getResources().getString(R.string.CE_TimeShowType24)};
    public int timeForm;
    public String[] dateFormats = {getApplication().getResources().getString(R.string.device_dateFormatMD), getApplication().getResources().getString(R.string.device_dateFormatDM)};

    public V2TimeFormatVM(@NonNull Application application) {
        super(application);
    }

    public K6_CESyncTime getTimeFormat() {
        try {
            // Falls back to the current time object when nothing is saved; a read error is printed
            // and yields null.
            K6_CESyncTime time = (K6_CESyncTime) SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_TIMEDATE_TYPE");
            if (time != null) return time;
            return K6_CESyncTime.getCurrentTime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void sysTimeFormat(K6_CESyncTime time) {
        // The time is sent to the watch first, then the chosen format object is persisted under
        // the same key getTimeFormat reads.
        K6BlueTools.sendTime();
        SharedPreferenceUtils.saveObject(getApplication(),"EQUIPMENT_TIMEDATE_TYPE",time);
    }


    @Override
    public void OnDataReceived(Message msg) {
    }
}
