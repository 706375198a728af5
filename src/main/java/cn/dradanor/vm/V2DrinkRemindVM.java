/*
 * Keeps the drink reminder settings in a LiveData for the screen, loading them from shared
 * preferences when constructed; sysTodev hands the current value to K6BlueTools and saves it back
 * under the same key.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;

public class V2DrinkRemindVM extends BaseBlueToothVM {
    public MutableLiveData<K6_DATA_TYPE_DRINK_ALARM>mMutableLiveData = new MutableLiveData<>();
    public V2DrinkRemindVM(@NonNull Application application) {
        super(application);
        K6_DATA_TYPE_DRINK_ALARM k6_data_type_drink_alarm = (K6_DATA_TYPE_DRINK_ALARM) SharedPreferenceUtils.readObject(getApplication(),"EQUIPMENT_DRINKREMIND");
        // With no stored object, a six-zero alarm is used instead, so observers never receive
        // null.
        if (k6_data_type_drink_alarm == null){
            k6_data_type_drink_alarm = new K6_DATA_TYPE_DRINK_ALARM(0,0,0,0,0,0);
        }
        mMutableLiveData.setValue(k6_data_type_drink_alarm);

    }

    public void sysTodev(){
        // Setting the same value again re-dispatches it, so observers refresh after the object was
        // edited in place.
        mMutableLiveData.setValue(mMutableLiveData.getValue());
        K6BlueTools.setK6_DATA_TYPE_DRINK_ALARM(mMutableLiveData.getValue());
        SharedPreferenceUtils.saveObject(getApplication(),"EQUIPMENT_DRINKREMIND",mMutableLiveData.getValue());
    }

    public void getShowContent() {

    }

    @Override
    public void OnDataReceived(Message msg) {

    }
}
