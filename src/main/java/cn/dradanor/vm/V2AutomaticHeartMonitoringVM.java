/*
 * Holds the watch's automatic heart-rate settings as one observable object. The constructor seeds
 * it from local storage, or from a 0/0 default when nothing is stored. Each toggle method changes
 * that same object and re-publishes it to observers. It then sends the object to the device
 * through K6BlueTools and saves it back under the same preferences key, so screen, device and
 * storage all get one instance. Incoming Bluetooth messages are ignored.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;

public class V2AutomaticHeartMonitoringVM extends BaseBlueToothVM {
    public MutableLiveData<K6_DATA_TYPE_HEART_AUTO_SWITCH> mMutableLiveData = new MutableLiveData<>();

    public V2AutomaticHeartMonitoringVM(@NonNull Application application) {
        super(application);
        K6_DATA_TYPE_HEART_AUTO_SWITCH value = (K6_DATA_TYPE_HEART_AUTO_SWITCH) SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH");
        if (null == value) {
            // With no saved object, both switches start at 0, so the toggle methods always have an
            // object to change.
            value = new K6_DATA_TYPE_HEART_AUTO_SWITCH(0, 0);
        }
        mMutableLiveData.setValue(value);

    }

    public void syncAutoHeartToDevice(boolean isOpen) {
        // The object is changed in place, and this does not notify observers. The setValue call
        // below with the same instance is what tells them.
        mMutableLiveData.getValue().setAutoHROnoff(isOpen ? 1 : 0);
        mMutableLiveData.setValue(mMutableLiveData.getValue());
        K6BlueTools.setK6_DATA_TYPE_HEART_AUTO_SWITCH(mMutableLiveData.getValue());
        SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH", mMutableLiveData.getValue());

    }

    public void syncHR24HourToDevice(boolean isOpen) {
        // This follows the same order as the auto switch: change the object, notify, send to the
        // device, then persist.
        mMutableLiveData.getValue().setHr24hOnoff(isOpen ? 1 : 0);
        mMutableLiveData.setValue(mMutableLiveData.getValue());
        K6BlueTools.setK6_DATA_TYPE_HEART_AUTO_SWITCH(mMutableLiveData.getValue());
        SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH", mMutableLiveData.getValue());
    }

    @Override
    public void OnDataReceived(Message msg) {

    }
}
