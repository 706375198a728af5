package com.daltatix.view.activity.device;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CALL_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_SOS_NUMBER_CONFIG;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_SendContactPerson;
import ce.com.cenewbluesdk.entity.k6.K6_SendQrCodeDownload;
import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.ralravik.App;
import com.ralravik.util.UriSharedPreferenceUtils;

import org.robolectric.RuntimeEnvironment;

/**
 * Joins B as it runs on a phone: the App binds its Bluetooth service, whose watch SDK talks to the
 * simulated watch. B's BlueToothService is not in the build yet (program B's start), so the bound
 * Messenger here passes the commands these tests use to the SDK as the service's
 * ToMainThreadHandler does, and the SDK's messages back to the App.
 */
final class WatchLink {
    static final String MAC = "C1:22:33:44:55:77";

    private WatchLink() {
    }

    static SimK6Watch connect() {
        SimK6Watch watch = link();
        BleFactory.getInstance().getK6Proxy().connectDev(MAC);
        idle();
        return watch;
    }

    /** The App bound to the relay and the SDK to the simulated watch, not connected yet. */
    static SimK6Watch link() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.ralravik.data.blue.blue_thread.BlueToothService_action").setPackage(app.getPackageName());
        Messenger[] toApp = new Messenger[1];
        Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.replyTo != null) {
                    toApp[0] = msg.replyTo;
                } else if (msg.what == -100001) {
                    BleFactory.getInstance().getK6Proxy().connectDev((String) msg.getData().getSerializable("data"));
                } else if (msg.what == -100002) {
                    BleFactory.getInstance().getK6Proxy().disConnect();
                } else if (msg.what == -100008) {
                    BleFactory.getInstance().getK6Proxy().startPair(UriSharedPreferenceUtils.getAppDevicePushPhone());
                } else if (msg.what == 906713296) {
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendAlarmInfo((List) msg.getData().getSerializable("data"));
                } else if (msg.what == -1494701807) {
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendMedicineInfo((List) msg.getData().getSerializable("data"));
                } else if (msg.what == 457568294) {
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendNoDisturb((List) msg.getData().getSerializable("data"), msg.arg1);
                } else if (msg.what == 1908388315) {
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendSittingRemind((K6_SittingRemind) msg.getData().getSerializable("data"));
                } else if (msg.what == 221573885) {
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_DRINK_ALARM((K6_DATA_TYPE_DRINK_ALARM) msg.getData().getSerializable("data"));
                } else if (msg.what == 1796312825) {
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_WOMAN_STAGE_INFO((K6_DATA_TYPE_WOMAN_STAGE_INFO) msg.getData().getSerializable("data"));
                } else if (msg.what == 108284115) {
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_QR_CODE_DOWNLOAD((K6_SendQrCodeDownload) msg.getData().getSerializable("data"));
                } else if (msg.what == -464718916) {
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_MUSIC_CONTROL((K6_DATA_TYPE_MUSIC_CONTROL) msg.getData().getSerializable("data"));
                } else if (msg.what == 851570421) {
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendPhotoSwitch((Boolean) msg.getData().getSerializable("data"));
                } else if (msg.what == 1204938051) {
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_SOS_NUMBER_CONFIG((K6_DATA_TYPE_SOS_NUMBER_CONFIG) msg.getData().getSerializable("data"));
                } else if (msg.what == 1397142047) {
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_CONTACT_PERSON((K6_SendContactPerson) msg.getData().getSerializable("data"));
                } else if (msg.what == 950135281) {
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendDATA_TARGET_ALARM((K6_DATA_TYPE_TARGET_ALARM) msg.getData().getSerializable("data"));
                } else if (msg.what == -1065049561) {
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendDATA_CALL_ALARM((K6_DATA_TYPE_CALL_ALARM) msg.getData().getSerializable("data"));
                } else if (msg.what == 870558583) {
                    BleFactory.getInstance().getK6Proxy().startFileTrans((String) msg.getData().getSerializable("data"), false, false);
                }
            }
        });
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, "com.ralravik.data.blue.blue_thread.BlueToothService"), service.getBinder());
        SimK6Watch watch = new SimK6Watch(MAC);
        BleFactory.getInstance(app).getK6Proxy().setBlueTooth(watch);
        BleFactory.getInstance(app).getK6Proxy().setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (toApp[0] != null) {
                    try {
                        toApp[0].send(Message.obtain(msg));
                    } catch (RemoteException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        });
        app.startBlueTooth();
        idle();
        return watch;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last complete message of this data type that the phone sent to the watch. */
    static CEDevData lastReceived(SimK6Watch watch, int dataType) {
        CEDevData found = null;
        for (CEDevData d : watch.getReceived()) {
            if (d.getDataType() == dataType) {
                found = d;
            }
        }
        return found;
    }
}
