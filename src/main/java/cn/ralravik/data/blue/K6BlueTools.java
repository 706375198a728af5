/*
 * Forwards device commands from the app to a Bluetooth handler as Android Message objects, and
 * reads the connection state back. Each public wrapper picks a command code and wraps its argument
 * in a Bundle under the key "data", then passes the Message to sendMessage. The code is either one
 * of the fixed negative constants or the String hashCode of a command name. sendMessage tries the
 * Messenger from App.getInstance().getDevMessenger() first and falls back to the object returned
 * by getMk6h(). The receiving side must decode the same codes and read the same "data" key, so
 * changing a literal here changes the int the receiver gets.
 */
package cn.ralravik.data.blue;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FIND_PHONE_OR_DEVICE;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_GPS;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_SOS_NUMBER_CONFIG;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TEMPERATURE_SETTING;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.entity.k6.K6_MusicInfo;
import ce.com.cenewbluesdk.entity.k6.K6_NoDisturb;
import ce.com.cenewbluesdk.entity.k6.K6_SEND_APP_SPORT_STRUCT;
import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.entity.k6.K6_SendContactPerson;
import ce.com.cenewbluesdk.entity.k6.K6_SendGoal;
import ce.com.cenewbluesdk.entity.k6.K6_SendQrCodeDownload;
import ce.com.cenewbluesdk.entity.k6.K6_SendUserInfo;
import ce.com.cenewbluesdk.entity.k6.K6_SendWeatherStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Send_Watch_Face_And_Notification_Set;
import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;
import ce.com.cenewbluesdk.entity.k6.K6_UnitSettingStruct;
import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.App;

import java.io.Serializable;
import java.util.ArrayList;

public class K6BlueTools {
    /**
     * Fixed control codes for session and connection commands, all negative and distinct from one
     * another. The data commands below take their codes from String.hashCode, which the Java
     * specification defines exactly, so both sides get the same int for the same literal.
     */
    public static final int initDeviceSession = -10000;
    public static final int CONNECT_DEV = -100001;
    public static final int DISCONNECT_DEV = -100002;
    public static final int SET_BLUE_ADDRESS = -100003;
    public static final int CLEAR_BLUE_ADDRESS = -100007;
    public static final int START_PAIR = -100008;
    public static final int RECONNECT_DEV_DIRECT = -100009;

    public static void reconectDevDirect() {
        // The 0 payload is autoboxed to an Integer so it fits the Serializable parameter; the
        // command carries no real data.
        sendMessage(createMessage(RECONNECT_DEV_DIRECT, 0));
    }

    /**
     * 通知蓝牙进程连接设备
     *
     * @param mac
     */
    public static void connectDev(String mac) {
        // The MAC string travels in the Bundle under "data"; no format check happens here.
        sendMessage(createMessage(CONNECT_DEV, mac));
    }

    public static void startPair() {
        sendMessage(createMessage(START_PAIR, 0));
    }

    /**
     * 通知断开连接
     */
    public static void disConnectDev() {
        sendMessage(createMessage(DISCONNECT_DEV, 0));
    }

    /**
     * 设置当前需要进行连接的设备地址
     *
     * @param address 需要连接的设备地址
     */
    public static void setBlueAddress(String address) {
        sendMessage(createMessage(SET_BLUE_ADDRESS, address));
    }

    //清空设备地址
    public static void clearBlueAddress() {
        sendMessage(createMessage(CLEAR_BLUE_ADDRESS, 0));
    }

    /**
     * Reads the state from the device manager directly rather than through a message, so the
     * answer is synchronous. State 1 is the only value treated as connected; getCurrConnectState
     * returns the raw value for callers that need the others.
     */
    public static boolean isConnectOk() {
        return App.getInstance().getK6DevManager().getDevConnState() == 1;
    }

    public static int getCurrConnectState() {
        return App.getInstance().getK6DevManager().getDevConnState();
    }

    //APP主动同步设备数据
    public static void sendAsynInfo() {
        // The code is "REQUEST_SEND_ASYN_INFO".hashCode(). A typo in any of these literals gives a
        // different int with no compile error, so the receiver would not match it.
        sendMessage(createMessage("REQUEST_SEND_ASYN_INFO".hashCode(), 0));
    }

    /**
     * APP主动控制手表音乐路由
     *
     * @param route
     */
    public static void sendREQUEST_SEND_MUSIC_CONTROL(String route) {
        sendMessage(createMessage("REQUEST_SEND_MUSIC_CONTROL".hashCode(), route));
    }

    //发送时间日期数据
    public static void sendTime() {
        sendMessage(createMessage("SEND_TIME_k6".hashCode(), 0));
    }

    //发送用户和当前设备iD相关的设置信息
    public static void sendUserInfo(final K6_SendUserInfo userInfo) {
        // K6_SendUserInfo has to be Serializable for this call to compile against createMessage;
        // the same holds for every struct type passed by the wrappers below.
        sendMessage(createMessage("SEND_USER_INFO_k6".hashCode(), userInfo));
    }

    //发送久坐提醒
    public static void sendSetting(K6_SittingRemind sittingRemind) {
        sendMessage(createMessage("SEND_SITTING_REMIND_k6".hashCode(), sittingRemind));
    }

    //发送目标提醒
    public static void setTargetAlarm(K6_DATA_TYPE_TARGET_ALARM struct) {
        sendMessage(createMessage("SEND_TYPE_TARGET_ALARM".hashCode(), struct));
    }

    public static void setK6_DATA_TYPE_DRINK_ALARM(K6_DATA_TYPE_DRINK_ALARM struct) {
        sendMessage(createMessage("SEND_K6_DATA_TYPE_DRINK_ALARM".hashCode(), struct));
    }

    public static void setK6_DATA_TYPE_TEMPERATURE_SETTING(K6_DATA_TYPE_TEMPERATURE_SETTING struct) {
        sendMessage(createMessage("SEND_K6_DATA_TYPE_TEMPERATURE_SETTING".hashCode(), struct));
    }

    public static void setK6_DATA_TYPE_SOS_NUMBER_CONFIG(K6_DATA_TYPE_SOS_NUMBER_CONFIG struct) {
        sendMessage(createMessage("SEND_K6_DATA_TYPE_SOS_NUMBER_CONFIG".hashCode(), struct));
    }

    public static void setK6_DATA_TYPE_WOMAN_STAGE_INFO(K6_DATA_TYPE_WOMAN_STAGE_INFO struct) {
        sendMessage(createMessage("SEND_K6_DATA_TYPE_WOMAN_STAGE_INFO".hashCode(), struct));
    }

    public static void setSEND_DATA_TYPE_FIND_PHONE(K6_DATA_TYPE_FIND_PHONE_OR_DEVICE struct) {
        sendMessage(createMessage("SEND_DATA_TYPE_FIND_PHONE".hashCode(), struct));
    }

    public static void setDATA_TYPE_HAND_RISE_SWITCH(K6_DATA_TYPE_HAND_RISE_SWITCH struct) {
        sendMessage(createMessage("SEND_DATA_TYPE_HAND_RISE_SWITCH".hashCode(), struct));
    }

    public static void setK6_DATA_TYPE_HEART_AUTO_SWITCH(K6_DATA_TYPE_HEART_AUTO_SWITCH struct) {
        sendMessage(createMessage("SEND_K6_DATA_TYPE_HEART_AUTO_SWITCH".hashCode(), struct));
    }

    //发送闹钟数值
    public static void sendAlarmInfo(final ArrayList<K6_SendAlarmInfoStruct> alarmList) {
        // ArrayList is Serializable, so the whole alarm list goes into one Bundle entry; its
        // elements must also be serializable when the Bundle is parcelled.
        sendMessage(createMessage("SEND_ALARM_k6".hashCode(), alarmList));
    }


    /**
     * 手机消息通知
     *
     * @param data
     */
    public static void sendMessage_notice(K6_MessageNoticeStruct data) {
        sendMessage(createMessage("SEND_MESSAGE_NOTICE_k6".hashCode(), data));
    }

    public static void sendWeatherInfo(K6_SendWeatherStruct weatherStruct) {
        sendMessage(createMessage("SEND_WEATHER_STRUCT_k6".hashCode(), weatherStruct));
    }

    /**
     * 发送联系人
     *
     * @param info
     */
    public static void sendContactPerson(K6_SendContactPerson info) {
        sendMessage(createMessage("SEND_ADDRESS_BOOK_k6".hashCode(), info));
    }

    public static void sendQrCodeDownload(K6_SendQrCodeDownload qrCodeDownload) {
        sendMessage(createMessage("SEND_QR_CODE_DOWNLOAD".hashCode(), qrCodeDownload));
    }

    public static void sendMusicInfoFromApp(K6_MusicInfo musicInfo) {


    }

    /**
     * 通知GPS数据
     *
     * @param gps
     */
    public static void sendGps(K6_DATA_TYPE_GPS gps) {
        sendMessage(createMessage("SEND_GPS".hashCode(), gps));
    }

    /***
     * 发送目标设置
     *
     * @param k6SendGoal
     */
    public static void sendGoal(K6_SendGoal k6SendGoal) {
        sendMessage(createMessage("SEND_DEV_GOAL_k6".hashCode(), k6SendGoal));
    }

    public static void setEnableGsDataTrans(boolean enable) {
        // The boolean is autoboxed to Boolean before it is stored under "data".
        sendMessage(createMessage("SEND_SET_DATA_SWITCH_k6".hashCode(), enable));
    }

    /**
     * 发送表盘显示相关设置
     *
     * @param data
     */
    public static void sendWatchFace(K6_Send_Watch_Face_And_Notification_Set data) {
        sendMessage(createMessage("SEND_WATCH_FACE_AND_NOTIFICATION_SET_k6".hashCode(), data));
    }

    /**
     * 设置当前的勿扰时间
     *
     * @param forGetDisturbData
     * @param offset
     */
    public static void sendNoDisturb(ArrayList<K6_NoDisturb> forGetDisturbData, int offset) {
        // The only wrapper that also sets arg1: the list goes in "data" and the offset in arg1, so
        // the receiver needs both fields.
        sendMessage(createMessageWithArg("SEND_FORGET_DISTURB_k6".hashCode(), forGetDisturbData, offset));
    }

    //发送设备相关的公制还是英制;
    public static void sendDevUnitSetting(K6_UnitSettingStruct unitSetting) {
        sendMessage(createMessage("SEND_DEV_UNITSET_k6".hashCode(), unitSetting));
    }

    public static void sendDeviceRestart() {
        sendMessage(createMessage("SEND_RESTART_SET_k6".hashCode(), 0));
    }

    public static void startOTA(String path) {
        sendMessage(createMessage("SEND_START_OTA_k6".hashCode(), path));
    }

    public static void startFileDownload(String path) {
        sendMessage(createMessage("SEND_START_FILE_DOWNLOAD".hashCode(), path));
    }

    /**
     * 发送表盘同步指令
     *
     * @param id
     */
    public static void send_k6_data_type_watch_face_sync(int id) {
        // The watch-face id is stored as a boxed Integer under "data", not in arg1.
        sendMessage(createMessage("SEND_K6_DATA_TYPE_WATCH_FACE_SYNC".hashCode(), id));
    }

    /**
     * APP主动控制手表音乐
     */
    public static void SEND_DATA_TYPE_MUSIC_CONTROL(K6_DATA_TYPE_MUSIC_CONTROL data) {
        sendMessage(createMessage("SEND_DATA_TYPE_MUSIC_CONTROL".hashCode(), data));
    }

    /**
     * 查询表盘
     */
    public static void request_data_type_watch_face_info() {
        sendMessage(createMessage("SEND_DATA_TYPE_WATCH_FACE_INFO".hashCode(), 0));
    }

    public static void sendAppSportCmd(K6_SEND_APP_SPORT_STRUCT k6SendAppSportStruct) {
        sendMessage(createMessage("SEND_APP_SPORT_STRUCT".hashCode(), k6SendAppSportStruct));
    }

    /**
     * 发送实时心率测量指令
     */
    public static void send_k6_data_type_real_heart(int data) {
        // The int argument goes in "data"; the other real-time measurement wrappers below build
        // their messages the same way.
        sendMessage(createMessage("SEND_K6_DATA_TYPE_REAL_HEART".hashCode(), data));
    }

    /**
     * 发送实时血压测量指令
     */
    public static void send_k6_data_type_real_bp(int data) {
        sendMessage(createMessage("SEND_K6_DATA_TYPE_REAL_BP".hashCode(), data));
    }

    /**
     * 发送实时血氧测量指令
     */
    public static void send_k6_data_type_real_o2(int data) {
        sendMessage(createMessage("SEND_K6_DATA_TYPE_REAL_O2".hashCode(), data));
    }

    /**
     * 发送实时血糖测量指令
     */
    public static void send_k6_data_type_real_sugar(int data) {
        sendMessage(createMessage("SEND_K6_DATA_TYPE_REAL_SUGAR".hashCode(), data));
    }

    /**
     * 发送实时体温测量指令
     */
    public static void send_k6_data_type_real_temperature(int data) {
        sendMessage(createMessage("SEND_K6_DATA_TYPE_REAL_TEMPERATURE".hashCode(), data));
    }

    /**
     * 发送实时心电测量指令
     */
    public static void send_k6_data_type_real_ecg(int data) {
        sendMessage(createMessage("SEND_K6_DATA_TYPE_REAL_ECG".hashCode(), data));
    }

    /**
     * 手环拍照开关
     *
     * @param switcher
     */
    public static void sendPhotoSwitch(boolean switcher) {
        sendMessage(createMessage("SEND_SET_PHOTO_SWITCH_k6".hashCode(), switcher));
    }

    /**
     * Builds the Message used by nearly every wrapper. Message.obtain takes one from Android's
     * pool, what holds the command code, and the value goes into a fresh Bundle under "data". arg1
     * stays 0. A null value is stored as a null entry rather than rejected.
     */
    protected static Message createMessage(int command, final Serializable value) {
        Message msg = Message.obtain();
        msg.what = command;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", value);
        msg.setData(bundle);
        return msg;
    }


    /**
     * Same as createMessage plus arg1, for cases where a second int travels next to the payload,
     * as sendNoDisturb does with its offset.
     */
    protected static Message createMessageWithArg(int command, final Serializable value, int arg1) {
        Message msg = Message.obtain();
        msg.what = command;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", value);
        msg.setData(bundle);
        msg.arg1 = arg1;
        return msg;
    }

    /**
     * Same layout as createMessage, but stores a Parcelable under the same "data" key, so a
     * receiver must know which getter to use for each command.
     */
    protected static Message createParcelableMessage(int command, Parcelable value) {
        Message msg = Message.obtain();
        msg.what = command;
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", value);
        msg.setData(bundle);
        return msg;
    }

    /**
     * Delivery order: the Messenger first; if it is null or send throws RemoteException, the local
     * object from getMk6h() gets a copy. A successful Messenger send returns at once, so the
     * command is not delivered twice.
     */
    private static void sendMessage(Message msg) {
        Lg.e("准备发送一个消息到蓝牙进程");
        if (App.getInstance().getDevMessenger() != null) {
            try {
                App.getInstance().getDevMessenger().send(msg);
                return;
            } catch (RemoteException e) {
                // Catching here lets control fall through to the local route below instead of
                // losing the command.
                e.printStackTrace();
            }
        }
        // 蓝牙进程不可用时，改由本地处理器发送
        if (App.getInstance().getMk6h() != null) {
            // The local copy carries the command code, the Bundle payload and arg1. When both the
            // messenger and getMk6h() are null, the message is dropped without notice.
            Message message = new Message();
            // Built as a new instance from msg's fields rather than resending msg itself, which
            // may already have been passed to Messenger.send before the RemoteException.
            message.what = msg.what;
            message.arg1 = msg.arg1;
            message.setData(msg.getData());
            App.getInstance().getMk6h().send(message);
        }
    }
}
