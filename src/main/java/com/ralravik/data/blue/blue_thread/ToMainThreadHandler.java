/*
 * Receives command Messages on this Handler's thread and turns each one into a call on the watch
 * proxy obtained from BleFactory, choosing the action by the integer in msg.what. Payloads travel
 * in the Message's Bundle under the key "data" and are read through getData, and a few commands
 * also use arg1. The connection commands (connect, disconnect, pair, reconnect, store an address)
 * act without any reply. Most of the remaining commands first check that the proxy reports a live
 * connection and, when it does not or the payload is missing or of the wrong type, pass a failure
 * Message built by createSendFailMessage to the BlueToothService through sendMsgToMain. The
 * service given to the constructor is the one piece of shared state: it takes the client's replyTo
 * Messenger, the failure replies and the request to start phone-state listening.
 */
package com.ralravik.data.blue.blue_thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CALL_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FIND_PHONE_OR_DEVICE;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_GAME_STATE;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_GPS;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MAC_BT;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BLOOD_FAT;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BODY_FAT;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_SUGAR;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_URIC_ACID;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_SOS_NUMBER_CONFIG;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TEMPERATURE_SETTING;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.entity.k6.K6_MusicInfo;
import ce.com.cenewbluesdk.entity.k6.K6_SEND_APP_SPORT_STRUCT;
import ce.com.cenewbluesdk.entity.k6.K6_SendContactPerson;
import ce.com.cenewbluesdk.entity.k6.K6_SendGoal;
import ce.com.cenewbluesdk.entity.k6.K6_SendQrCodeDownload;
import ce.com.cenewbluesdk.entity.k6.K6_SendUserInfo;
import ce.com.cenewbluesdk.entity.k6.K6_SendWeatherStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Send_Watch_Face_And_Notification_Set;
import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;
import ce.com.cenewbluesdk.entity.k6.K6_UnitSettingStruct;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.uitl.Lg;

import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.entity.BTMac;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.UriSharedPreferenceUtils;

import java.util.ArrayList;

/**
 * 使用Message和Handler方式实现与UI线程交互,
 * 从其他线程向UI线程发送消息/命令
 */

public class ToMainThreadHandler extends Handler {

    /**
     * Service that owns this handler; it is assigned once in the constructor and used to store the
     * client's Messenger, to forward failure replies and to register the phone-state receiver.
     */
    private BlueToothService service;

    public ToMainThreadHandler(BlueToothService service) {
        this.service = service;
    }

    /**
     * Sets the Bundle's class loader to this class's loader before reading, because a Bundle
     * unparcels its contents lazily on the first get and custom Parcelable payloads such as the
     * SDK entity structs can only be rebuilt with a loader that knows their classes. It returns
     * whatever is stored under "data", or null when the sender put nothing there.
     */
    public Object getData(Message msg) {
        msg.getData().setClassLoader(this.getClass().getClassLoader());
        return msg.getData().get("data");
    }

    /**
     * One long if/else-if chain on msg.what, so each message runs at most one branch. A what value
     * that matches no branch is logged and then ignored, with no failure reply.
     */
    @Override
    public void handleMessage(Message msg) {

        // Every incoming message is logged before dispatch, including the ones no branch handles.
        Lg.i("YAN_RecData_TO..1:", msg.toString());

        // The binding client passes its Messenger in replyTo, and later replies through the
        // service depend on it. If the device is already connected, device info and the watch's
        // functions are requested and data transfer is enabled at once, so a client that binds
        // after the connection still receives them.
        if (msg.what == -10000) {    //接到绑定服务的命令
            L.e("liu", "接到绑定服务的命令");
            service.setMessenger(msg.replyTo);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().getDevInfo();
                BleFactory.getInstance().getK6Proxy().getSendHelper().getFunctionControl();
                BleFactory.getInstance().getK6Proxy().getSendHelper().setEnableGsDataTrans();
            }
        } else if (msg.what == -100001) {
            // The address must arrive as a String. A missing or non-String payload is dropped
            // silently, with no connect attempt and no failure reply.
            Object obj = getData(msg);
            if (obj instanceof String) {
                BleFactory.getInstance().getK6Proxy().connectDev((String) obj);
            }
        } else if (msg.what == -100002) {
            // Disconnects without checking the current state and sends no reply. The -100007
            // branch below makes the same call.
            BleFactory.getInstance().getK6Proxy().disConnect();

        } else if (msg.what == -100003) {
            // Unlike the connect branch, this one persists the address before handing it to the
            // proxy, so the database row is written first and the proxy's stored address is set
            // second.
            Object obj = getData(msg);
            if (obj instanceof String) {
                Lg.i("存储已连接蓝牙Mac地址");
                //存入mac
                BTMac btMac = new BTMac();
                // The user id is turned into its string form by concatenation with an empty
                // string, for example 42 becomes "42", before it is stored next to the MAC.
                btMac.setUserId("" + SharedPreferenceUtils.getInstance().getUserId());
                btMac.setMac((String) obj);
                DataManagerFactory.getInstance().getBTMac().saveData(btMac);
                BleFactory.getInstance().getK6Proxy().setBlueAddress((String) obj);
            }
        } else if (msg.what == -100007) {
            BleFactory.getInstance().getK6Proxy().disConnect();


        } else if (msg.what == -100008) {
            // The push-phone value kept in the app preferences is read fresh on each pairing
            // request and passed straight to startPair.
            int pushPhone = UriSharedPreferenceUtils.getAppDevicePushPhone();
            BleFactory.getInstance().getK6Proxy().startPair(pushPhone);
        } else if (msg.what == -100009) {
            BleFactory.getInstance().getK6Proxy().reConnectDirect();
        } else if (msg.what == -524105985) {
            // The same push-phone preference value is read here and sent through sendAsynInfo.
            // There is no connection check and no failure reply.
            int pushPhone = UriSharedPreferenceUtils.getAppDevicePushPhone();
            BleFactory.getInstance().getK6Proxy().getSendHelper().sendAsynInfo(pushPhone);
        } else if (msg.what == 505643100) {
            Object obj = getData(msg);
            // Only stores the payload's string form as the music package name in preferences.
            // Nothing is sent to the device.
            SharedPreferenceUtils.getInstance().setMusicPackageName(obj.toString());

        } else if (msg.what == -640319962) {
            // Sends the current time as built by K6_CESyncTime.getCurrentTime. It has no
            // connection check and no failure reply, unlike the setting commands below.
            BleFactory.getInstance().getK6Proxy().getSendHelper().sendTime(K6_CESyncTime
                    .getCurrentTime());

        } else if (msg.what == 720395583) {
            Object obj = getData(msg);
            // This is the pattern for the typed-payload commands: the payload must be an instance
            // of the expected SDK struct and the proxy must report a connection. If either test
            // fails, the client gets a failure Message carrying the same what, so a non-matching
            // payload and a lost connection produce the same reply.
            if (obj instanceof K6_SendUserInfo && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendUserInfo((K6_SendUserInfo) obj);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 1960225005) {
            Object obj = getData(msg);
            // Unit settings go to the device only when the payload is a K6_UnitSettingStruct and
            // the proxy is connected; otherwise the failure reply is sent.
            if (obj instanceof K6_UnitSettingStruct && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendUnitSetting((K6_UnitSettingStruct) obj);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 906713296) {
            // The payload is taken as a raw ArrayList and only tested for null, so the element
            // type is whatever the sender placed in the Bundle.
            ArrayList alarmList = (ArrayList) getData(msg);
            if (alarmList != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendAlarmInfo(alarmList);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }

        } else if (msg.what == 661768355) {
            Object obj = getData(msg);
            // Message notice settings follow the same type-and-connection test as the user-info
            // branch.
            if (obj instanceof K6_MessageNoticeStruct && BleFactory.getInstance().getK6Proxy().isConnectOK()) {

                BleFactory.getInstance().getK6Proxy().getSendHelper().sendMessage_notice((K6_MessageNoticeStruct) obj);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }

        } else if (msg.what == 2076461619) {
            Object obj = getData(msg);
            // Weather data follows the same type-and-connection test.
            if (obj instanceof K6_SendWeatherStruct && BleFactory.getInstance().getK6Proxy().isConnectOK()) {

                BleFactory.getInstance().getK6Proxy().getSendHelper().sendWeatherInfo((K6_SendWeatherStruct) obj);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }

        } else if (msg.what == 1479885142) {
            Object obj = getData(msg);
            // Goal settings follow the same type-and-connection test.
            if (obj instanceof K6_SendGoal && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendGoal((K6_SendGoal) obj);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }

        } else if (msg.what == 1738654581) {
            Object obj = getData(msg);
            // Takes a Boolean and calls the one-argument setEnableGsDataTrans. This differs from
            // the no-argument overload that the bind branch calls when a client binds while
            // connected.
            if (obj instanceof Boolean && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().setEnableGsDataTrans((Boolean) obj);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }

        } else if (msg.what == -1772418215) {
            Object obj = getData(msg);
            // Watch-face and notification settings follow the same type-and-connection test.
            if (obj instanceof K6_Send_Watch_Face_And_Notification_Set && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendWatchFace((K6_Send_Watch_Face_And_Notification_Set) obj);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }

        } else if (msg.what == 457568294) {
            ArrayList arr = (ArrayList) getData(msg);
            // The on/off flag comes from arg1 rather than the Bundle. The list only has to be
            // non-null for the send to go ahead.
            int on_off = msg.arg1;
            if (arr != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendNoDisturb(arr, on_off);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 1908388315) {
            // From here on, several branches cast the payload directly to the expected struct and
            // then test only for null and connection, instead of using an instanceof check.
            K6_SittingRemind remind = (K6_SittingRemind) getData(msg);
            if (remind != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendSittingRemind(remind);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }

        } else if (msg.what == 950135281) {
            // Target-alarm settings use the same cast-then-null-check pattern as the sitting
            // reminder.
            K6_DATA_TYPE_TARGET_ALARM remind = (K6_DATA_TYPE_TARGET_ALARM) getData(msg);
            if (remind != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendDATA_TARGET_ALARM(remind);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 221573885) {
            // Drink-alarm settings use the same cast-then-null-check pattern.
            K6_DATA_TYPE_DRINK_ALARM remind = (K6_DATA_TYPE_DRINK_ALARM) getData(msg);
            if (remind != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_DRINK_ALARM(remind);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == -1905808744) {
            // Temperature settings use the same cast-then-null-check pattern.
            K6_DATA_TYPE_TEMPERATURE_SETTING remind = (K6_DATA_TYPE_TEMPERATURE_SETTING) getData(msg);
            if (remind != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_TEMPERATURE_SETTING(remind);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 1204938051) {
            // SOS number settings use the same cast-then-null-check pattern.
            K6_DATA_TYPE_SOS_NUMBER_CONFIG remind = (K6_DATA_TYPE_SOS_NUMBER_CONFIG) getData(msg);
            if (remind != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_SOS_NUMBER_CONFIG(remind);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 1796312825) {
            // Stage-info settings use the same cast-then-null-check pattern.
            K6_DATA_TYPE_WOMAN_STAGE_INFO remind = (K6_DATA_TYPE_WOMAN_STAGE_INFO) getData(msg);
            if (remind != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_WOMAN_STAGE_INFO(remind);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == -2019029201) {
            // Find-phone-or-device data uses the same cast-then-null-check pattern.
            K6_DATA_TYPE_FIND_PHONE_OR_DEVICE remind = (K6_DATA_TYPE_FIND_PHONE_OR_DEVICE) getData(msg);
            if (remind != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_SEND_DATA_TYPE_FIND_PHONE(remind);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 198756417) {
            // Hand-rise switch settings use the same cast-then-null-check pattern.
            K6_DATA_TYPE_HAND_RISE_SWITCH remind = (K6_DATA_TYPE_HAND_RISE_SWITCH) getData(msg);
            if (remind != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_HAND_RISE_SWITCH(remind);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == -704984514) {
            // Heart auto-switch settings use the same cast-then-null-check pattern.
            K6_DATA_TYPE_HEART_AUTO_SWITCH remind = (K6_DATA_TYPE_HEART_AUTO_SWITCH) getData(msg);
            if (remind != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_HEART_AUTO_SWITCH(remind);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 720700847) {
            Log.e("ToMainThreadHandler", "接收到设备侧电话控制命令 ");
            if (!BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 870558583) {
            // The file path must be non-null and non-empty and the proxy connected. An empty
            // string is treated the same as a missing path and leads to the failure reply.
            String filePath = (String) getData(msg);

            if (filePath != null && !filePath.isEmpty() && BleFactory.getInstance().getK6Proxy().isConnectOK()) {

                Lg.d("FileTransControl ToMainTreadHandler");
                // Reads the function-control struct saved in preferences under
                // "SAVE_DATA_TYPE_FUNCTION_CONTROL". Its dial-compress flag decides whether
                // startFileTrans compresses the file, so that struct has to have been saved before
                // a transfer is requested.
                K6_DATA_TYPE_FUNCTION_CONTROL k6_des_fun_control = (K6_DATA_TYPE_FUNCTION_CONTROL)
                        SharedPreferenceUtils.readObject(null, "SAVE_DATA_TYPE_FUNCTION_CONTROL");

                int tranId = msg.arg1;
                BleFactory.getInstance().getK6Proxy().startFileTrans(filePath, k6_des_fun_control.isHasDialCompress(),
                        false);

            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }

        } else if (msg.what == -153358526) {

            // This path check is the same as in the file-transfer branch, but the saved struct's
            // OTA-compress flag is used and arg1 is passed to startOta as the transfer id. For
            // example, a message with arg1 7 logs "通讯id=7" and starts the OTA with id 7.
            String filePath1 = (String) getData(msg);
            if (filePath1 != null && !filePath1.isEmpty() && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                //进行设备升级
                K6_DATA_TYPE_FUNCTION_CONTROL k6_des_function_control = (K6_DATA_TYPE_FUNCTION_CONTROL)
                        SharedPreferenceUtils.readObject(null, "SAVE_DATA_TYPE_FUNCTION_CONTROL");
                int tranId = msg.arg1;
                Log.d("ToMainThreadHandler", "通讯id=" + tranId);

                BleFactory.getInstance().getK6Proxy().startOta(filePath1, k6_des_function_control.isHasOtaCompress(),
                        true, tranId);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }

        } else if (msg.what == 851570421) {
            Object obj = getData(msg);
            if (obj instanceof Boolean && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                // Takes a Boolean payload, like the data-transfer switch, and sends it through
                // sendPhotoSwitch.
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendPhotoSwitch((Boolean) obj);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 1240821807) {
            // Restarting needs no payload, so only the connection is checked.
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendDeviceRestart();
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 1880930855) {
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                // The payload is read only after the connection check passes. When disconnected,
                // the failure reply is sent without touching the Bundle.
                K6_MusicInfo musicInfo = (K6_MusicInfo) getData(msg);
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendMusicInfo(musicInfo);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == -153896843) {
            // Here the payload is read before the connection check, so it is unparcelled even when
            // the failure reply is the only result.
            K6_SEND_APP_SPORT_STRUCT appSprt = (K6_SEND_APP_SPORT_STRUCT) (getData(msg));
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendAppSport(appSprt);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == -1778083998) {
            // This and the similar Integer branches that follow pass the Bundle value straight
            // through as the open flag. Only the connection is checked, not the payload.
            Integer isOpen = (Integer) getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_REAL_BP(isOpen);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == -1063444334) {
            Integer isOpen = (Integer) getData(msg);
            // The heart command uses the same Integer-flag pattern.
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_HEART(isOpen);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == -1778083625) {
            Integer isOpen = (Integer) getData(msg);
            // The O2 command uses the same Integer-flag pattern.
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_REAL_O2(isOpen);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == -1052803710) {
            // The sugar struct is passed through without a type or null test; only the connection
            // decides between sending and the failure reply.
            K6_DATA_TYPE_REAL_SUGAR suger = (K6_DATA_TYPE_REAL_SUGAR) getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_REAL_SUGAR(suger);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 713973461) {
            Integer isOpen = (Integer) getData(msg);
            // The ECG command uses the same Integer-flag pattern.
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_REAL_ECG(isOpen);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 1319382400) {
            Integer dialId = (Integer) getData(msg);
            // The Integer payload is forwarded as the watch-face id to sync.
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_WATCH_FACE_SYNC(dialId);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }

        } else if (msg.what == -464718916) {
            // The music control struct is forwarded with only the connection check.
            K6_DATA_TYPE_MUSIC_CONTROL control = (K6_DATA_TYPE_MUSIC_CONTROL) getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {

                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_MUSIC_CONTROL(control);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }

        } else if (msg.what == 983704121) {
            Integer downloadInfo = (Integer) getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {

                // Requests the device's file download info with no argument.
                BleFactory.getInstance().getK6Proxy().getSendHelper().getFileDownloadInfo();
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }

        } else if (msg.what == 727149442) {
            Log.e("ToMainThreadHandler", "收到a2dp蓝牙地址");
            K6_DATA_TYPE_MAC_BT macBt = (K6_DATA_TYPE_MAC_BT) getData(msg);
            Log.e("ToMainThreadHandler", "收到a2dp数据： " + macBt.toString());
            if (!BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                service.sendMsgToMain(createSendFailMessage(msg));
            }

        } else if (msg.what == -1645641536) {
            Integer data = (Integer) getData(msg);
            // The temperature command uses the same Integer-flag pattern.
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_REAL_TEMPERATURE(data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 1397142047) {
            Object data = getData(msg);
            // Contact data goes back to the instanceof-and-connection test, so a wrong payload
            // type also yields the failure reply.
            if (data instanceof K6_SendContactPerson && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_CONTACT_PERSON((K6_SendContactPerson) data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 108284115) {
            Object data = getData(msg);
            // QR-code download data uses the same instanceof-and-connection test.
            if (data instanceof K6_SendQrCodeDownload && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_QR_CODE_DOWNLOAD((K6_SendQrCodeDownload) data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == 2031355731) {
            Object data = getData(msg);
            // GPS data uses the same instanceof-and-connection test.
            if (data instanceof K6_DATA_TYPE_GPS && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_GPS((K6_DATA_TYPE_GPS) data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == -1203730928) {
            Object data = getData(msg);
            // Air pressure and altitude data use the same instanceof-and-connection test.
            if (data instanceof K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendDATA_AIR_PRESSURE_ALTITUDE((K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE) data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        } else if (msg.what == -1065049561) {
            Object data = getData(msg);
            // Call-alarm data uses the same instanceof-and-connection test.
            if (data instanceof K6_DATA_TYPE_CALL_ALARM && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendDATA_CALL_ALARM((K6_DATA_TYPE_CALL_ALARM) data);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }else if(msg.what == -346321043){
            // Registers the phone-state receiver through the service whether or not a device is
            // connected. No reply is sent.
            service.setPhoneStatReceiver();
            Log.d("ToMainThreadHandler","开启来电监听");
        }else if(msg.what == -1494701807){
            // The medicine list is handled like the alarm list: a raw ArrayList that only has to
            // be non-null, plus a connection check.
            ArrayList alarmList = (ArrayList) getData(msg);
            if(alarmList != null&&BleFactory.getInstance().getK6Proxy().isConnectOK()){
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendMedicineInfo(alarmList);
            }else{
                service.sendMsgToMain(createSendFailMessage(msg));
            }
        }else if(msg.what == 713976824){
            Integer isOpen = (Integer) getData(msg);
            // The HRV command uses the same Integer-flag pattern.
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_REAL_HRV(isOpen);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }

        }else if(msg.what == -1035043944){
            Object isOpen =  getData(msg);
            // The payload is read as Object and cast to the uric acid struct only at the call, so
            // just the connection decides between sending and the failure reply.
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_URIC_ACID((K6_DATA_TYPE_REAL_URIC_ACID)isOpen);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }

        }else if(msg.what == -1570509017){
            Object isOpen =  getData(msg);
            // The blood fat struct uses the same cast-at-call pattern.
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_BLOOD_FAT((K6_DATA_TYPE_REAL_BLOOD_FAT)isOpen);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }

        }else if(msg.what == -1018191767){
            Object isOpen =  getData(msg);
            // The body fat struct uses the same cast-at-call pattern.
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_BODY_FAT((K6_DATA_TYPE_REAL_BODY_FAT)isOpen);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }

        }else if(msg.what == 1564989489){
            Object isOpen =  getData(msg);
            // The game state struct uses the same cast-at-call pattern.
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendGameState((K6_DATA_TYPE_GAME_STATE)isOpen);
            } else {
                service.sendMsgToMain(createSendFailMessage(msg));
            }



        }
    }

    /**
     * Builds the failure reply by copying only what and setting arg1 to 0. The client can tell
     * which command failed from what alone, because the original payload, arg2 and replyTo are not
     * carried over. For example, a user-info request with what 720395583 sent while disconnected
     * comes back as what 720395583, arg1 0.
     */
    private Message createSendFailMessage(Message msgOrig) {

        Message msg = new Message();
        msg.arg1 = 0;
        msg.what = msgOrig.what;
        return msg;
    }
}
