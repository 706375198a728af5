/*
 * Links the sport session to a connected Bluetooth device in both directions. start, pause,
 * restart and stop send a sport command with a status code, sport type, shown time and distance
 * when the device is connected. OnDataReceived, registered between onCreate and onDestroy, handles
 * three kinds of input. Connection changes resend the current state, and device commands pause,
 * resume or end the view model. Heart-rate lists store a value that postMixDevData writes as
 * avgHeart into the devMixSport live data.
 */
package com.daltatix.utils.GpsSportHelper.processStrategy;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.entity.k6.K6_SEND_APP_SPORT_STRUCT;

import com.ralravik.App;
import com.daltatix.service.K6BlueHandler;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.data.sql.entity.DevMixSport;
import com.ralravik.util.L;
import com.daltatix.utils.GpsSportHelper.GSState;
import com.daltatix.vm.V2GpsSportVM;

import java.util.ArrayList;

public class HeartRateAction extends EmptyAction implements K6BlueHandler.ReceiveBlueDataListener {
    Context context;
    V2GpsSportVM vm;
    GSState state;
    //连接状态
    int connectState;
    int heartRate;

    @Override
    public void onCreate() {
        super.onCreate();
        App.getInstance().addBlueListen(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.getInstance().removeBlueListen(this);
    }

    public HeartRateAction(Context context, V2GpsSportVM vm, GSState state) {
        this.context = context;
        this.vm = vm;
        this.state = state;
    }

    private int getDistance() {
        try {
            // Any exception, like a missing value, yields 0 so commands still carry a distance.
            return vm.devMixSportMutableLiveData.getValue() != null ? vm.devMixSportMutableLiveData.getValue().getDistance() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void OnDataReceived(Message msg) {
        // msg.what holds the hashCode of an event name, so each branch compares against the
        // hashCode of the same name.
        if (msg.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()) {
            switch (msg.arg1) {
                case 0:
                    // A disconnect zeroes the heart rate and posts it, so the shown value drops to
                    // 0.
                    connectState = -2;
                    //断开
                    heartRate = 0;
                    postMixDevData();
                    break;
                case 1:
                    //连接成功
                    //单独 发送cmd
                    try {
                        if (vm == null) {
                            return;
                        }
                        if (vm.showTime.getValue() == null) {
                            return;
                        }
                        if (vm.sportStatus.getValue() == V2GpsSportVM.STATUS_PAUSE) {
                            sendBlueTooth(vm.getSportType(), 2, vm.showTime.getValue().getS(), getDistance());
                        } else if (vm.sportStatus.getValue() == V2GpsSportVM.STATUS_START) {
                            //开始或者继续
                            sendBlueTooth(vm.getSportType(), 1, vm.showTime.getValue().getS(), getDistance());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        } else if (msg.what == "RCVD_APP_SPORT".hashCode()) {
            //发送cmd的回复
            Bundle b = msg.getData();
            K6_SEND_APP_SPORT_STRUCT p = (K6_SEND_APP_SPORT_STRUCT) b.getSerializable("data");
            if (p == null) return;
            Log.d("zhou", p.toString());
            if (p.getStatus() == 2) {
                //暂停命令
                vm.setIsUserPause(true);
                vm.pause();
            } else if (p.getStatus() == 3) {
                //继续命令
                Log.d("zhou", "restart=heartrateaction");
                vm.restart();
            } else if (p.getStatus() == 4) {
                // When the distance is too short the no-save tip is shown, and the sport ends
                // either way.
                if (!vm.isDistanceEnough()) {
                    vm.showNoSaveTip.setValue(true);
                }
                vm.end();
            } else if (p.getStatus() == 5) {
                //接收到计时的cmd
                if (vm.showTime.getValue() == null) return;
                // Answers the device's time request with status 5 and the current shown time and
                // distance.
                sendBlueTooth(vm.getSportType(), 5, vm.showTime.getValue().getS(), getDistance());
            }
        } else if (msg.what == "RCVD_SPORT_HEART_FOR_SHOW".hashCode()) {
            Bundle b = msg.getData();
            ArrayList<K6_HeartStruct> list = (ArrayList<K6_HeartStruct>) b.getSerializable("data");
            L.e("YAN_HRART_DATA:", "运动心率forshow：" + String.valueOf(list));
            if (list == null || list.size() == 0) {
                return;
            }
            // Only the last entry of the list is shown.
            heartRate = list.get(list.size() - 1).getHeartNums();
            postMixDevData();
        } else if (msg.what == "RCVD_Sport_Heart_k6".hashCode()) {
            Bundle b = msg.getData();
            ArrayList<K6_HeartStruct> list = (ArrayList<K6_HeartStruct>) b.getSerializable("data");
            L.e("YAN_HRART_DATA:", "运动心率：" + String.valueOf(list));
            if (list == null) {
                return;
            }
            // Keeps the heart rate of the entry with the latest time, e.g. times 10, 30, 20 take
            // the entry at 30. Entries with time 0 are skipped, and an empty list still reposts
            // the old value.
            long max = 0;
            for (K6_HeartStruct item : list) {
                if (item.getTime() > max) {
                    max = item.getTime();
                    heartRate = item.getHeartNums();
                }
            }
            postMixDevData();
        } else if (msg.what == "SEND_APP_SPORT_STRUCT".hashCode()) {
            if (msg.arg1 == 1) {
                L.e("zhou_gps_log", "  cmd发送成功");
            } else {
                L.e("zhou_gps_log", "  cmd发送失败");
            }
        }
    }


    public void postMixDevData() {
        // The current value is changed in place and reposted; if none exists, a new one carries
        // only the average heart rate.
        DevMixSport devMixSport = vm.devMixSportMutableLiveData.getValue();
        if (devMixSport == null) {
            devMixSport = new DevMixSport();
        }
        devMixSport.setAvgHeart(heartRate);
        vm.devMixSportMutableLiveData.postValue(devMixSport);
    }

    @Override
    public void stop() {
        sendStopCmdToDev();
    }

    @Override
    public void start() {
        sendStartCmdToDev();
    }

    @Override
    public void pause() {
        sendPauseCmdToDev();
    }

    @Override
    public void restart() {
        sendRestartCmdToDev();
    }

    private void sendBlueTooth(int SportType, int status, int time, int distance) {
        L.e("zhou_gps_log", "  点击按钮时间 type=" + SportType + " status=" + status + " time=" + time + " distance =" + distance);
        // Status codes used here: 0 stop, 1 start, 2 pause, 3 restart, 5 time reply; the last
        // field is always 0.
        K6_SEND_APP_SPORT_STRUCT k6_send_app_sport_struct = new K6_SEND_APP_SPORT_STRUCT(status, SportType, time, distance, 0);
        K6BlueTools.sendAppSportCmd(k6_send_app_sport_struct);

    }

    /**
     * 结束发送
     **/
    public void sendStopCmdToDev() {
        if (blueConnectOk()) {
            sendBlueTooth(vm.getSportType(), 0, vm.getShowTime(), getDistance());
        }
    }

    /**
     * 开始发送
     **/
    public void sendStartCmdToDev() {
        if (blueConnectOk()) {
            sendBlueTooth(vm.getSportType(), 1, vm.getShowTime(), getDistance());
        }
    }

    /**
     * 重启发送
     **/
    public void sendRestartCmdToDev() {
        if (blueConnectOk()) {
            sendBlueTooth(vm.getSportType(), 3, vm.getShowTime(), getDistance());
        }
    }

    /**
     * 暂停发送
     **/
    public void sendPauseCmdToDev() {
        if (blueConnectOk()) {
            sendBlueTooth(vm.getSportType(), 2, vm.getShowTime(), getDistance());
        }
    }

    /**
     * Commands from start, pause, restart and stop are dropped, not queued, while the device is
     * not connected.
     */
    private boolean blueConnectOk() {

        return K6BlueTools.isConnectOk();
    }

}
