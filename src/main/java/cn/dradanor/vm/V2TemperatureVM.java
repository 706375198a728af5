/*
 * Shows body-temperature records for one chosen day and drives the device's real-time temperature
 * test. choiceTime is the start of the chosen day in seconds. currentDay, nextDay and preDay move
 * it and reload that day's rows for the current user and Bluetooth address. testStatus switches
 * between STATUS_BLUE_FAILED, STATUS_READY and STATUS_TESTING in response to connection changes,
 * sendStartCmd and device replies. A real-temperature message reloads the chosen day.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.Temperature;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.vm.base.BaseBlueToothVM;

import com.daltatix.vfit.R;

import java.util.List;

public class V2TemperatureVM extends BaseBlueToothVM {

    public static final int STATUS_BLUE_FAILED = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_TESTING = 2;
    public MutableLiveData<Integer> testStatus = new MutableLiveData<>();
    public MutableLiveData<List<Temperature>> mArrayListMutableLiveData = new MutableLiveData<>();
    /**
     * Seconds in a day, 86400, used both to step days and as the width of the query window.
     */
    private int oneDaySecond = 24*3600;
    public long choiceTime;
    public MutableLiveData<Long> choiceTimeLiveData = new MutableLiveData<>();
    public V2TemperatureVM(@NonNull Application application) {
        super(application);

        currentDay();

        // The first status comes only from the connection state at construction.
        testStatus.setValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
    }

    public void currentDay(){
        // Divided by 1000 so choiceTime is in seconds, matching oneDaySecond.
        choiceTime = TimeUtil.getNowLongDayStart()/1000;
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    public void nextDay(){
        // No upper bound: starting from today, one call moves choiceTime 86400 seconds ahead, into
        // tomorrow.
        choiceTime+=oneDaySecond;
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();

    }

    public void preDay() {
        choiceTime -= oneDaySecond;
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    private void loadDataFromDb(){



        // The query arguments are the user id, the day start, the day start plus 86400 and the
        // Bluetooth address, all passed as strings.
        List<Temperature> dataList = DataManagerFactory.getInstance()
                .getTemperatureManager().getDataList(new String[]{"" + SharedPreferenceUtils.getInstance().getUserId(),
                        choiceTime + "",
                        (choiceTime + oneDaySecond) + "",
                        SharedPreferenceUtils.getInstance().getBlueAddress()});
        // postValue lets this run from OnDataReceived off the main thread.
        mArrayListMutableLiveData.postValue(dataList);
    }

    @Override
    public void OnDataReceived(Message msg) {
        // Message codes are compared with the hashCode of each event name, so they must match the
        // codes the sender uses.
        if(msg.what== "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()){
            testStatus.postValue(K6BlueTools.isConnectOk()?STATUS_READY:STATUS_BLUE_FAILED);
        }else if (msg.what== "RCVD_DATA_TYPE_REAL_TEMPERATURE".hashCode()){
            loadDataFromDb();
        }else if(msg.what=="RCVD_DATA_TYPE_HR_CONTROL".hashCode()){
            try {
                K6_DATA_TYPE_HR_CONTROL data = (K6_DATA_TYPE_HR_CONTROL) msg.getData().getSerializable("data");
                // Only a reply with controlState 0 and controlType 0 or 5 returns the status to
                // READY. A missing or wrong-type "data" entry is swallowed by the catch.
                if(data.controlState==0&&(data.controlType==0||data.controlType==5)){
                    testStatus.postValue(STATUS_READY);
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * When connected, the view jumps back to today before the command is sent. A start value of 1
     * sets TESTING and any other value sets READY. When disconnected the status is left unchanged
     * and only the optional toast is shown.
     */
    public void sendStartCmd(int start,boolean showDisConnectToast){
        if (K6BlueTools.isConnectOk()) {
            currentDay();
            K6BlueTools.send_k6_data_type_real_temperature(start);
            if(1==start){
                testStatus.postValue(STATUS_TESTING);
            }else{
                testStatus.postValue(STATUS_READY);
            }
        }else{
            if(showDisConnectToast){
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            }
        }
    }


}
