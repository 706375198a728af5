/*
 * Holds the menstrual-cycle settings record for the screen and keeps the device and local storage
 * in step with it. On construction it loads the saved record. If none is saved, or its period or
 * day count is zero, it builds one from fixed values and the current time and syncs it at once.
 * sysTodev republishes the current record, hands it to K6BlueTools and saves it under one
 * preference key.
 */
package com.daltatix.view.activity.device.menstrual;

import android.app.Application;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;

import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.vm.base.BaseBlueToothVM;

/*
* 经期贴士页面
*/
public class V2MenstrualCycleVM extends BaseBlueToothVM {
    /**
     * Single source of truth that the activity edits in place and observes.
     */
    public MutableLiveData<K6_DATA_TYPE_WOMAN_STAGE_INFO> mMutableLiveData = new MutableLiveData();

    public V2MenstrualCycleVM(Application application) {
        super(application);

        K6_DATA_TYPE_WOMAN_STAGE_INFO bean = (K6_DATA_TYPE_WOMAN_STAGE_INFO) SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO");
        if(bean == null){
            initMenstrualCycle();
        } else if(bean.getDay_num() == 0 || bean.getPeroid() == 0){
            initMenstrualCycle();
        }else{
            mMutableLiveData.setValue(bean);
        }
    }

    private void initMenstrualCycle(){
        K6_DATA_TYPE_WOMAN_STAGE_INFO bean  = new K6_DATA_TYPE_WOMAN_STAGE_INFO(1,System.currentTimeMillis(),5,28,1,new byte[]{0,9},0,00,00,00);
        mMutableLiveData.setValue(bean);
        sysTodev();
    }

    /*
    * 将当前localval同步到设备
    * */
    public void sysTodev(){
        // Re-sets the same object so observers run again even when the caller did not notify them.
        mMutableLiveData.setValue(mMutableLiveData.getValue());
        K6BlueTools.setK6_DATA_TYPE_WOMAN_STAGE_INFO(mMutableLiveData.getValue());
        SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO",mMutableLiveData.getValue());
    }

    /**
     * Pads values below 10 with a leading zero: 7 becomes "07" and 12 stays "12".
     */
    public String getRemindTime(int hour){
        if(hour < 10){
            return "0" + hour;
        }else {
            return "" + hour;
        }
    }

    @Override
    public void OnDataReceived(Message msg) {

    }
}
