/*
 * Starts a watch-face file download over Bluetooth and turns the JSON request and incoming
 * Bluetooth messages into LiveData for the UI. downloadBle hands the JSON to K6BlueTools and
 * parses the same string into faceType and a ModifyWatchInfo. OnDataReceived updates bleStatus and
 * progress from message codes.
 */
package com.daltatix.vm;

import android.app.Application;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ralravik.data.blue.K6BlueTools;
import com.daltatix.entity.ModifyWatchInfo;
import com.daltatix.vm.base.BaseBlueToothVM;

import org.json.JSONException;
import org.json.JSONObject;

public class V2BleFileDownLoadVM extends BaseBlueToothVM {

    /**
     * 蓝牙状态
     */
    public MutableLiveData<Boolean> bleStatus = new MutableLiveData<>();
    /**
     * 表盘传输进度
     */
    public MutableLiveData<Integer> progress = new MutableLiveData<>();
    /**
     * 表盘类型
     */
    public MutableLiveData<Integer> faceType = new MutableLiveData<>();
    /**
     * 获取表盘修改数据
     */
    public MutableLiveData<ModifyWatchInfo> modifyWatchInfoMutableLiveData = new MutableLiveData<>();


    public V2BleFileDownLoadVM(@NonNull Application application) {
        super(application);
        // Seeds bleStatus with the current link state, so observers have a value before any status
        // message arrives.
        bleStatus.setValue(K6BlueTools.isConnectOk());
    }

    /**
     * 下载文件
     */
    public void downloadBle(String json) {
        Log.d("VfitDebug","jsonData="+json);
        // The download starts before parsing, so it runs even when the JSON lacks the fields read
        // below.
        K6BlueTools.startFileDownload(json);
        ModifyWatchInfo modifyWatchInfo=null;
        try {
            JSONObject jb=new JSONObject(json);
            faceType.postValue(jb.getInt("faceType"));
            modifyWatchInfo=new ModifyWatchInfo();
            modifyWatchInfo.setFilePath(jb.getString("imgPath"));
            int curTime=jb.getInt("color");
            modifyWatchInfo.setColor(curTime);
            // The three time fields are read only when color is nonzero; with color 0 they stay
            // unset and may be absent from the JSON.
            if(curTime!=0){
                modifyWatchInfo.setTime_pos(jb.getInt("time_pos"));
                modifyWatchInfo.setTime_up(jb.getInt("time_up"));
                modifyWatchInfo.setTime_down(jb.getInt("time_down"));
            }

        } catch (JSONException e) {
            e.printStackTrace();;
        }
        // Posted even after a parse error: null if parsing failed before the object was made,
        // otherwise a partly filled object.
        modifyWatchInfoMutableLiveData.postValue(modifyWatchInfo);

    }

    @Override
    public void OnDataReceived(Message msg) {
        // arg1 0 maps to false and 1 to true; any other value leaves bleStatus unchanged.
        if (msg.what == 0xEA5E9FB8) {
            switch (msg.arg1) {
                case 0:
                    bleStatus.setValue(false);
                    break;
                case 1:
                    bleStatus.setValue(true);
                    break;
            }
        }
        // arg1 carries the transfer progress directly.
        if (msg.what == 0xECA0DF25) {
            int progress1 = msg.arg1;
            progress.setValue(progress1);
        }
    }
}
