/*
 * Tracks the Bluetooth link and the progress of a file transfer to the watch. It also parses the
 * same JSON request into watch-face details for the screen. downloadBle hands the raw JSON to
 * K6BlueTools before parsing it, so the transfer is started even if parsing later fails.
 * OnDataReceived matches msg.what against the hashCode of event-name strings, so a sender must use
 * the hash of the same string.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.ralravik.data.blue.K6BlueTools;
import cn.dradanor.entity.ModifyWatchInfo;
import cn.dradanor.vm.base.BaseBlueToothVM;

import org.json.JSONException;
import org.json.JSONObject;

public class V2BleFileDownLoadVM extends BaseBlueToothVM {
    public MutableLiveData<Boolean> bleStatus = new MutableLiveData<>();
    public MutableLiveData<Integer> progress = new MutableLiveData<>();
    public MutableLiveData<Integer> faceType = new MutableLiveData<>();
    //下载信息
    public MutableLiveData<ModifyWatchInfo> modifyWatchInfoMutableLiveData = new MutableLiveData<>();


    public V2BleFileDownLoadVM(@NonNull Application application) {
        super(application);
        bleStatus.setValue(K6BlueTools.isConnectOk());
    }


    public void downloadBle(String jsonData) {
        Log.d("zhou", "jsonData=" + jsonData);
        // The device transfer starts here, before any field is read, so a malformed JSON still
        // reaches K6BlueTools.
        K6BlueTools.startFileDownload(jsonData);
        ModifyWatchInfo info = null;
        try {
            JSONObject mainObject = new JSONObject(jsonData);
            faceType.postValue(mainObject.getInt("faceType"));
            info = new ModifyWatchInfo();
            info.setFilePath(mainObject.getString("imgPath"));
            info.setTime_pos(mainObject.getInt("time_pos"));
            info.setTime_up(mainObject.getInt("time_up"));
            info.setTime_down(mainObject.getInt("time_down"));
            info.setColor(mainObject.getInt("color"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        modifyWatchInfoMutableLiveData.postValue(info);
    }

    @Override
    public void OnDataReceived(Message msg) {
        //收到蓝牙连接状态
        if (msg.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()) {
            // arg1 0 means disconnected and 1 means connected. Any other value leaves bleStatus as
            // it was.
            switch (msg.arg1) {
                case 0:
                    bleStatus.setValue(false);
                    break;
                case 1:
                    //蓝牙已经连接
                    bleStatus.setValue(true);
                    break;
            }
        }
        if (msg.what == "RCVD_BLE_FILE_DOWNLOAD_PROGRESS".hashCode()) {
            //收到下载进行监听
            int progressValue = msg.arg1;
            // arg1 is forwarded unchanged as the progress value. setValue here assumes the message
            // arrives on the main thread.
            progress.setValue(progressValue);
        }
    }
}
