/*
 * Receives command messages sent to the Bluetooth service and turns each one into a call on the K6
 * proxy obtained from BleFactory's singleton. handleMessage picks the command by comparing
 * msg.what either with fixed negative integers or with the hashCode of a command string. It reads
 * any payload through getData from the "data" key of the message Bundle and forwards it to the
 * proxy or its send helper. The bind command stores the sender's replyTo Messenger in the
 * BlueToothService, which is also where the failure replies built by createSendFailMessage go
 * back. Most send commands depend on the proxy's isConnectOK state at the moment the message is
 * handled.
 */
package cn.ralravik.data.blue.blue_thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FIND_PHONE_OR_DEVICE;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_GPS;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MAC_BT;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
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

import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;

import java.util.ArrayList;

/**
 * 子线程通信处理类
 */
public class ToMainThreadHandler extends Handler {

    /**
     * Owning service, used to register the client's reply Messenger on bind and to send failure
     * replies through sendMsgToMain.
     */
    private BlueToothService service;

    /**
     * The implicit super() call is Handler's no-argument constructor, which attaches to the Looper
     * of the constructing thread, so that thread must already have a Looper and every message is
     * handled on it.
     */
    public ToMainThreadHandler(BlueToothService service) {
        this.service = service;
    }


    /**
     * 获取某一个Message中的数据
     */
    public Object getData (Message msg) {
        // Returns whatever the sender stored under "data", or null when the key is absent; callers
        // cast or instanceof-check the result themselves, so the payload type is a contract
        // between the sender and the matching branch below.
        Bundle bundle = msg.getData();
        bundle.setClassLoader(this.getClass().getClassLoader()); //获取数据前必须设置ClassLoader，否则反序列化时可能找不到类
        return msg.getData().get("data");
    }

    /**
     * Dispatch runs top to bottom and stops at the first matching branch, and a what that matches
     * no branch is only logged. String commands match by String.hashCode, whose formula the Java
     * language fixes, so a sender must set what to the same string's hashCode, for example
     * "SEND_GPS".hashCode(). Not every branch replies on failure: the numeric commands, the two
     * REQUEST_ commands and SEND_TIME_k6 never call createSendFailMessage.
     */
    @Override
    public void handleMessage(Message msg) {

        // Every message is logged before dispatch, including ones that no branch handles.
        Lg.i("DEV_RecData_TO..1:",msg.toString());

        // Bind command: the client's replyTo Messenger becomes the service's route back to the
        // caller. If the device is already connected, a device-info request and the data-transfer
        // switch are sent right away, so a client that binds while a connection exists still
        // triggers both.
        if(msg.what == -10000) {
            L.e("dev", "接到绑定服务的命令");
            service.setMessenger(msg.replyTo);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().getDevInfo();
                BleFactory.getInstance().getK6Proxy().getSendHelper().setEnableGsDataTrans();
            }

        } else if (msg.what == -100001) {
            // The address must arrive as a String; any other payload, including null, is dropped
            // without a failure reply.
            Object obj = this.getData(msg);
            if (obj instanceof String){
                BleFactory.getInstance().getK6Proxy().connectDev((String) obj);
            }
        } else if (msg.what == -100002) {
            // Makes the same disconnect call as the -100007 branch, and neither checks the
            // connection state first.
            BleFactory.getInstance().getK6Proxy().disConnect();
        }else if (msg.what == -100003) {
            // Stores the given address in the proxy without connecting; String.valueOf here
            // receives an object already known to be a String.
            Object obj = this.getData(msg);
            if (obj instanceof String){
                Lg.i( "存储已连接蓝牙Mac地址");
                BleFactory.getInstance().getK6Proxy().setBlueAddress(String.valueOf(obj));
            }
        } else if (msg.what == -100007) {
            BleFactory.getInstance().getK6Proxy().disConnect();
        } else if (msg.what == -100008) {
            // Pairing, the direct reconnect and the async info request below all run regardless of
            // isConnectOK and never send a failure reply.
            BleFactory.getInstance().getK6Proxy().startPair();
        } else if (msg.what == -100009) {
            BleFactory.getInstance().getK6Proxy().reConnectDirect();
        }else if (msg.what == "REQUEST_SEND_ASYN_INFO".hashCode()) {
            BleFactory.getInstance().getK6Proxy().getSendHelper().sendAsynInfo();
        } else if (msg.what == "REQUEST_SEND_MUSIC_CONTROL".hashCode()) {//保存音乐包名
            // Saves the payload's toString() as the music package name in SharedPreferences;
            // nothing is sent to the device and no connection is needed.
            Object object = this.getData(msg);
            SharedPreferenceUtils.getInstance().setMusicPackageName(object.toString());
        } else if(msg.what == "SEND_TIME_k6".hashCode()) {
            // The time comes from K6_CESyncTime.getCurrentTime() when the message is handled, not
            // from the message, so a queued request sends the handling time rather than the
            // posting time.
            BleFactory.getInstance().getK6Proxy().getSendHelper().sendTime(K6_CESyncTime.getCurrentTime());
        } else if(msg.what == "SEND_USER_INFO_k6".hashCode()) {
            // Guarded send: instanceof is false for null, so a missing payload, a payload of
            // another type and a disconnected device all end in the same failure reply, and the
            // device call happens only when both checks pass. Every later branch built from
            // instanceof plus isConnectOK follows this rule.
            Object obj = this.getData(msg);
            if (obj instanceof K6_SendUserInfo && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendUserInfo((K6_SendUserInfo) obj);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_DEV_UNITSET_k6".hashCode()) {
            Object obj = this.getData(msg);
            if (obj instanceof K6_UnitSettingStruct && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendUnitSetting((K6_UnitSettingStruct) obj);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_ALARM_k6".hashCode()) {
            // The cast runs before the checks, so the sender must store an ArrayList or nothing
            // under "data"; a null list then takes the failure path just like a disconnected
            // device.
            ArrayList obj = (ArrayList)this.getData(msg);
            if (obj != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendAlarmInfo(obj);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_MESSAGE_NOTICE_k6".hashCode()) {
            Object obj = this.getData(msg);
            if (obj instanceof K6_MessageNoticeStruct && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendMessage_notice((K6_MessageNoticeStruct) obj);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_WEATHER_STRUCT_k6".hashCode()) {
            Object obj = this.getData(msg);
            if (obj instanceof K6_SendWeatherStruct && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendWeatherInfo((K6_SendWeatherStruct) obj);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_DEV_GOAL_k6".hashCode()) {
            Object obj = this.getData(msg);
            if (obj instanceof K6_SendGoal && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendGoal((K6_SendGoal) obj);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_SET_DATA_SWITCH_k6".hashCode()) {
            Object obj = this.getData(msg);
            // The Boolean is unboxed only after instanceof has proved it non-null, so a missing
            // flag becomes a failure reply rather than an unboxing error.
            if (obj instanceof Boolean && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().setEnableGsDataTrans((boolean)obj);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_WATCH_FACE_AND_NOTIFICATION_SET_k6".hashCode()) {
            Object obj = this.getData(msg);
            if (obj instanceof K6_Send_Watch_Face_And_Notification_Set && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendWatchFace((K6_Send_Watch_Face_And_Notification_Set) obj);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_FORGET_DISTURB_k6".hashCode()) {
            ArrayList obj = (ArrayList)this.getData(msg);
            // arg1 carries a second value next to the list and is passed through as the mark
            // argument of sendNoDisturb.
            int mark = msg.arg1;
            if (obj != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendNoDisturb(obj, mark);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_SITTING_REMIND_k6".hashCode()) {
            // Same cast-then-null-check form as the alarm list; each typed branch from here down
            // to the heart auto switch expects exactly the entity type named in its cast.
            K6_SittingRemind obj = (K6_SittingRemind)this.getData(msg);
            if (obj != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendSittingRemind(obj);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_TYPE_TARGET_ALARM".hashCode()) {
            K6_DATA_TYPE_TARGET_ALARM obj = (K6_DATA_TYPE_TARGET_ALARM)this.getData(msg);
            if (obj != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendDATA_TARGET_ALARM(obj);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_K6_DATA_TYPE_DRINK_ALARM".hashCode()) {
            K6_DATA_TYPE_DRINK_ALARM obj = (K6_DATA_TYPE_DRINK_ALARM)this.getData(msg);
            if (obj != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_DRINK_ALARM(obj);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_K6_DATA_TYPE_TEMPERATURE_SETTING".hashCode()) {
            K6_DATA_TYPE_TEMPERATURE_SETTING obj = (K6_DATA_TYPE_TEMPERATURE_SETTING)this.getData(msg);
            if (obj != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_TEMPERATURE_SETTING(obj);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_K6_DATA_TYPE_SOS_NUMBER_CONFIG".hashCode()) {
            K6_DATA_TYPE_SOS_NUMBER_CONFIG obj = (K6_DATA_TYPE_SOS_NUMBER_CONFIG)this.getData(msg);
            if (obj != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_SOS_NUMBER_CONFIG(obj);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_K6_DATA_TYPE_WOMAN_STAGE_INFO".hashCode()) {
            K6_DATA_TYPE_WOMAN_STAGE_INFO obj = (K6_DATA_TYPE_WOMAN_STAGE_INFO)this.getData(msg);
            if (obj != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_WOMAN_STAGE_INFO(obj);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_DATA_TYPE_FIND_PHONE".hashCode()) {
            K6_DATA_TYPE_FIND_PHONE_OR_DEVICE obj = (K6_DATA_TYPE_FIND_PHONE_OR_DEVICE)this.getData(msg);
            if (obj != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_SEND_DATA_TYPE_FIND_PHONE(obj);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_DATA_TYPE_HAND_RISE_SWITCH".hashCode()) {
            K6_DATA_TYPE_HAND_RISE_SWITCH obj = (K6_DATA_TYPE_HAND_RISE_SWITCH)this.getData(msg);
            if (obj != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_HAND_RISE_SWITCH(obj);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_K6_DATA_TYPE_HEART_AUTO_SWITCH".hashCode()) {
            K6_DATA_TYPE_HEART_AUTO_SWITCH obj = (K6_DATA_TYPE_HEART_AUTO_SWITCH)this.getData(msg);
            if (obj != null && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_HEART_AUTO_SWITCH(obj);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "RCVD_dealPhoneControl_k6".hashCode()) {
            // Only logs, and replies with a failure if the device is disconnected; while connected
            // nothing else is done with this message.
            L.e("rd95","接收到设备侧电话控制命令 ");
            if (!BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_START_FILE_DOWNLOAD".hashCode()) {
            String obj = (String)this.getData(msg);
            // Null and "" both go to the failure path, so an empty path never starts a file
            // transfer; the payload must be a String or absent.
            if (obj != null && !"".equals(obj) && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                Lg.d("FileTransControl ToMainTreadHandler");
                BleFactory.getInstance().getK6Proxy().startFileTrans(obj);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_START_OTA_k6".hashCode()) {
            String obj = (String)this.getData(msg);
            if (obj != null && !"".equals(obj) && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                // OTA follows the same non-empty String rule as the file transfer above, and is
                // started on the proxy itself rather than on its send helper.
                BleFactory.getInstance().getK6Proxy().startOta(obj);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_SET_PHOTO_SWITCH_k6".hashCode()) {
            Object obj = this.getData(msg);
            if (obj instanceof Boolean && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                // As with the data switch, a null or non-Boolean payload yields a failure reply
                // before any unboxing.
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendPhotoSwitch((boolean)obj);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_RESTART_SET_k6".hashCode()) {
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                // Carries no payload; only the connection state decides between sending the
                // restart and replying with a failure.
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendDeviceRestart();
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_MUSIC_CONTROLL_SET_k6".hashCode()) {
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                // Here the payload is read only after the connection check, so while disconnected
                // its type is never examined; when connected, a null payload is passed on to
                // sendMusicInfo as it is.
                K6_MusicInfo object = (K6_MusicInfo) this.getData(msg);
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendMusicInfo(object );
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_APP_SPORT_STRUCT".hashCode()) {
            // From this branch on, the payload is cast before the connection check and is not
            // null-checked, so when connected a null value reaches the send helper unchanged.
            K6_SEND_APP_SPORT_STRUCT object = (K6_SEND_APP_SPORT_STRUCT) this.getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendAppSport(object);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_K6_DATA_TYPE_REAL_BP".hashCode()) {
            // The real-time measurement branches (BP, heart, O2, sugar, ECG, temperature) and the
            // watch-face sync each take an Integer payload and differ only in the helper method
            // they call.
            Integer object = (Integer) this.getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_REAL_BP(object);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_K6_DATA_TYPE_REAL_HEART".hashCode()) {
            Integer object = (Integer) this.getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_HEART(object);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_K6_DATA_TYPE_REAL_O2".hashCode()) {
            Integer object = (Integer) this.getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_REAL_O2(object);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_K6_DATA_TYPE_REAL_SUGAR".hashCode()) {
            Integer object = (Integer) this.getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_REAL_SUGAR(object);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_K6_DATA_TYPE_REAL_ECG".hashCode()) {
            Integer object = (Integer) this.getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_REAL_ECG(object);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_K6_DATA_TYPE_WATCH_FACE_SYNC".hashCode()) {
            Integer object = (Integer) this.getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_WATCH_FACE_SYNC(object);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_DATA_TYPE_MUSIC_CONTROL".hashCode()) {
            K6_DATA_TYPE_MUSIC_CONTROL object = (K6_DATA_TYPE_MUSIC_CONTROL) this.getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_MUSIC_CONTROL(object);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }

        } else if(msg.what == "SEND_DATA_TYPE_WATCH_FACE_INFO".hashCode()) {
            // getFileDownloadInfo takes no argument, so only the connection state decides the
            // outcome; the cast before it still requires an Integer or no payload.
            Integer object = (Integer) this.getData(msg);

            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().getFileDownloadInfo();
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "RCVD_A2DP_MAC_ADDRESS".hashCode()) {
            Lg.e("AO", "收到a2dp蓝牙地址");
            // The payload is logged through toString, so this branch expects a non-null
            // K6_DATA_TYPE_MAC_BT; apart from logging, it only replies with a failure when the
            // device is disconnected.
            K6_DATA_TYPE_MAC_BT connect = (K6_DATA_TYPE_MAC_BT) this.getData(msg);
            Lg.e("AO", "收到a2dp数据： "+connect.toString());

            if (!BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }

        } else if(msg.what == "SEND_K6_DATA_TYPE_REAL_TEMPERATURE".hashCode()) {
            Integer object = (Integer) this.getData(msg);
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_REAL_TEMPERATURE(object);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_ADDRESS_BOOK_k6".hashCode()){
            Object object = this.getData(msg);
            // The contact list, QR-code download and GPS branches use the instanceof-guarded form
            // again, so null or mistyped payloads get a failure reply.
            if (object instanceof K6_SendContactPerson && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_CONTACT_PERSON((K6_SendContactPerson) object);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_QR_CODE_DOWNLOAD".hashCode()){
            Object object = this.getData(msg);
            if (object instanceof K6_SendQrCodeDownload && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_QR_CODE_DOWNLOAD((K6_SendQrCodeDownload) object);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        } else if(msg.what == "SEND_GPS".hashCode()){
            Object object = this.getData(msg);
            if (object instanceof K6_DATA_TYPE_GPS && BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_GPS((K6_DATA_TYPE_GPS) object);
            } else {
                service.sendMsgToMain(this.createSendFailMessage(msg));
            }
        }

    }

    /**
     * Builds the reply sent through service.sendMsgToMain by copying only what from the request,
     * so the receiver can tell which command failed, and setting arg1 to 0; the payload, arg2 and
     * replyTo are not carried over. For example, a failed "SEND_GPS" request yields a reply whose
     * what is "SEND_GPS".hashCode() and whose arg1 is 0.
     */
    private Message createSendFailMessage (Message msg) {
        Message toMsg = new Message();
        toMsg.arg1 = 0;//没有成功
        toMsg.what = msg.what;

        return toMsg;
    }

}
