/*
 * Turns each watch command into an Android Message and hands it on for delivery. Every public
 * sender picks a fixed command code as Message.what and packs its argument with one of the
 * createMessage overloads. Those overloads put the payload in a new Bundle under the key "data"
 * and, when given, an extra int in arg1. sendMessage then tries the messenger returned by App
 * first and falls back to App's getMk6h() target, which receives only the command code. Connection
 * state is read directly from App's K6 device manager rather than through messages.
 */
package com.ralravik.data.blue;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CALL_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FIND_PHONE_OR_DEVICE;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_GAME_STATE;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_GPS;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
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
import ce.com.cenewbluesdk.entity.k6.K6_NoDisturb;
import ce.com.cenewbluesdk.entity.k6.K6_SEND_APP_SPORT_STRUCT;
import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.entity.k6.K6_SendContactPerson;
import ce.com.cenewbluesdk.entity.k6.K6_SendGoal;
import ce.com.cenewbluesdk.entity.k6.K6_SendMedicineInfoStruct;
import ce.com.cenewbluesdk.entity.k6.K6_SendQrCodeDownload;
import ce.com.cenewbluesdk.entity.k6.K6_SendUserInfo;
import ce.com.cenewbluesdk.entity.k6.K6_SendWeatherStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Send_Watch_Face_And_Notification_Set;
import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;
import ce.com.cenewbluesdk.entity.k6.K6_UnitSettingStruct;

import com.ralravik.App;
import com.ralravik.util.SharedPreferenceUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class K6BlueTools {
    /**
     * Control codes for connection handling, passed as Message.what by the helpers directly below,
     * alongside the other command codes used further down.
     */
    public static final int CONNECT_DEV = -100001;
    public static final int DISCONNECT_DEV = -100002;
    public static final int SET_BLUE_ADDRESS = -100003;
    public static final int initDeviceSession = -10000;
    public static final int CLEAR_BLUE_ADDRESS = -100007;
    public static final int RECONNECT_DEV_DIRECT = -100009;
    public static final int START_PAIR = -100008;

    /**
     * The 0 payload is autoboxed to Integer, so the Serializable overload of createMessage is
     * chosen; arg1 stays 0.
     */
    public static void reconectDevDirect() {
        sendMessage(createMessage((K6BlueTools.RECONNECT_DEV_DIRECT), 0));
    }

    /**
     * The address string travels in the Bundle under "data" with no format check here, so a null
     * or malformed address is passed on as is.
     */
    public static void connectDev(String blueAdress) {
        sendMessage(createMessage(K6BlueTools.CONNECT_DEV, blueAdress));
    }

    public static void startPair() {
        sendMessage(createMessage(K6BlueTools.START_PAIR, 0));
    }

    public static void disConnectDev() {
        sendMessage(createMessage(K6BlueTools.DISCONNECT_DEV, 0));
    }

    /**
     * Same packing as connectDev but under SET_BLUE_ADDRESS; the address is not validated before
     * sending.
     */
    public static void setBlueAddress(String address) {
        sendMessage(createMessage(K6BlueTools.SET_BLUE_ADDRESS, address));
    }

    public static void clearBlueAddress() {
        sendMessage(createMessage(K6BlueTools.CLEAR_BLUE_ADDRESS, 0));
    }

    /**
     * True only when the device manager's state equals 1; every other state value gives false.
     */
    public static boolean isConnectOk() {
            return App.getInstance().getK6DevManager().getDevConnState() == 1;
    }

    /**
     * Returns the raw state value, so callers can tell apart states that isConnectOk folds into
     * false.
     */
    public static int getCurrConnectState() {
        return App.getInstance().getK6DevManager().getDevConnState();

    }
    /**
     * Parameterless commands like this one send a boxed 0 as their payload, the same pattern as
     * the connection helpers above.
     */
    public static void sendAsynInfo() {
        sendMessage(K6BlueTools.createMessage( -524105985, 0));
    }
    /**
     * Sends the raw string as the Serializable payload, unlike SEND_DATA_TYPE_MUSIC_CONTROL, which
     * sends a K6_DATA_TYPE_MUSIC_CONTROL object under a different command code.
     */
    public static void sendREQUEST_SEND_MUSIC_CONTROL(String dataString) {
        sendMessage(K6BlueTools.createMessage( 505643100, dataString));
    }

    public static void sendTime() {
        sendMessage(K6BlueTools.createMessage( -640319962, 0));
    }

    /**
     * The argument's type decides which createMessage overload runs, putSerializable or
     * putParcelable; either way the receiver reads it from the same "data" key.
     */
    public static void sendUserInfo(K6_SendUserInfo k6_sendUserInfo){
        sendMessage(K6BlueTools.createMessage( 720395583, k6_sendUserInfo));
    }
    public static void sendSetting(K6_SittingRemind k6_sittingRemind){
        sendMessage(K6BlueTools.createMessage( 1908388315, k6_sittingRemind));
    }
    public static void setK6_CALL_ALARM(K6_DATA_TYPE_CALL_ALARM k6_data_type_call_alarm) {
        sendMessage(K6BlueTools.createMessage( -1065049561, k6_data_type_call_alarm));
    }
    public static void setK6_DATA_TYPE_DRINK_ALARM(K6_DATA_TYPE_DRINK_ALARM drink_alarm) {
        sendMessage(K6BlueTools.createMessage( 221573885, drink_alarm));
    }
    public static void setK6_DATA_TYPE_TEMPERATURE_SETTING(K6_DATA_TYPE_TEMPERATURE_SETTING temperature_setting) {
        sendMessage(K6BlueTools.createMessage( -1905808744, temperature_setting));

    }
    public static void setK6_DATA_TYPE_SOS_NUMBER_CONFIG(K6_DATA_TYPE_SOS_NUMBER_CONFIG sos_number_config) {
        sendMessage(K6BlueTools.createMessage( 1204938051, sos_number_config));
    }

    public static void setK6_DATA_TYPE_WOMAN_STAGE_INFO(K6_DATA_TYPE_WOMAN_STAGE_INFO woman_stage_info) {
        sendMessage(K6BlueTools.createMessage( 1796312825, woman_stage_info));
    }


    public static void setSEND_DATA_TYPE_FIND_PHONE(K6_DATA_TYPE_FIND_PHONE_OR_DEVICE find_phone) {
        sendMessage(K6BlueTools.createMessage( -2019029201, find_phone));
    }

    public static void setDATA_TYPE_HAND_RISE_SWITCH(K6_DATA_TYPE_HAND_RISE_SWITCH hand_rise_switch) {
        sendMessage(K6BlueTools.createMessage( 198756417, hand_rise_switch));

    }
    public static void setK6_DATA_TYPE_HEART_AUTO_SWITCH(K6_DATA_TYPE_HEART_AUTO_SWITCH info) {
        sendMessage(K6BlueTools.createMessage( -704984514, info));

    }
    /**
     * ArrayList is Serializable, so the whole alarm list is packed as one value under "data" and
     * sent in a single message; its elements must be Serializable too for the Bundle to be
     * parcelled.
     */
    public static void sendAlarmInfo(ArrayList<K6_SendAlarmInfoStruct> k6_sendAlarmInfoStruct) {

        sendMessage(K6BlueTools.createMessage( 906713296, k6_sendAlarmInfoStruct));
    }
    /**
     * Like sendAlarmInfo, the whole medicine list goes as one Serializable value in a single
     * message.
     */
    public static void sendMedicineInfo(ArrayList<K6_SendMedicineInfoStruct> k6_sendMedicineInfoStruct) {
        sendMessage(K6BlueTools.createMessage( -1494701807, k6_sendMedicineInfoStruct));
    }
    public static void sendMessage_notice(K6_MessageNoticeStruct k6_messageNoticeStruct) {
        sendMessage(K6BlueTools.createMessage( 661768355, k6_messageNoticeStruct));
    }

    public static void sendWeatherInfo(K6_SendWeatherStruct k6_sendWeatherStruct) {
        sendMessage(K6BlueTools.createMessage( 2076461619, k6_sendWeatherStruct));
    }

    public static void sendContactPerson(K6_SendContactPerson k6_sendContactPerson) {
        sendMessage(K6BlueTools.createMessage( 1397142047, k6_sendContactPerson));
    }
    public static void sendQrCodeDownload(K6_SendQrCodeDownload k6_sendContactPerson) {
        sendMessage(K6BlueTools.createMessage( 108284115, k6_sendContactPerson));
    }
    public static void sendGps(K6_DATA_TYPE_GPS gps) {
        sendMessage(K6BlueTools.createMessage( 2031355731, gps));
    }
    public static void sendAirPressupeAltitude(K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE data) {
        sendMessage(K6BlueTools.createMessage( -1203730928, data));
    }
    public static void sendGoal(K6_SendGoal k6_sendGoal) {
        sendMessage(K6BlueTools.createMessage( 1479885142, k6_sendGoal));
    }
    /**
     * The flag is boxed to Boolean and sent under "data".
     */
    public static void setEnableGsDataTrans(boolean isEnable) {
        sendMessage(K6BlueTools.createMessage( 1738654581, isEnable));
    }

    public static void sendWatchFace( K6_Send_Watch_Face_And_Notification_Set k6_send_watch_face_and_notification_set)  {
        sendMessage(K6BlueTools.createMessage( -1772418215, k6_send_watch_face_and_notification_set));
    }
    /**
     * The index goes in arg1 through the three-argument overload. For example, sendNoDisturb(list,
     * 2) yields what 457568294, data = list and arg1 = 2.
     */
    public static void sendNoDisturb(ArrayList<K6_NoDisturb> k6_noDisturbs,int index)  {
        sendMessage(K6BlueTools.createMessage( 457568294, k6_noDisturbs,index));
    }
    public static void sendDevUnitSetting( K6_UnitSettingStruct k6_unitSettingStruct)  {
        sendMessage(K6BlueTools.createMessage( 1960225005, k6_unitSettingStruct));
    }
    public static void sendDeviceRestart() {
        sendMessage(K6BlueTools.createMessage( 1240821807, 0));
    }
    /**
     * Reads the stored pid and sends it in arg1, with the file path in "data", so the receiver
     * gets both in one message. The pid is logged before sending.
     */
    public static void startOTA(String path) {
       int pid= SharedPreferenceUtils.getInstance().getPid();
        Log.d("K6BlueTools","真正id="+pid);
        sendMessage(K6BlueTools.createMessage( -153358526, path,pid));
    }
    /**
     * Same packing as startOTA, path in "data" and pid in arg1, under a different command code.
     */
    public static void startFileDownload(String path) {
        int pid= SharedPreferenceUtils.getInstance().getPid();
        Log.d("K6BlueTools","真正id="+pid);
        sendMessage(K6BlueTools.createMessage( 870558583, path,pid));
    }
    public static void sendMusicInfoFromApp(K6_MusicInfo info ){

    }
    /**
     * The index is sent as a boxed Integer payload under "data", not in arg1 as sendNoDisturb
     * does.
     */
    public static void send_k6_data_type_watch_face_sync(int index) {
        sendMessage(K6BlueTools.createMessage( 1319382400, index));
    }
    public static void SEND_DATA_TYPE_MUSIC_CONTROL(K6_DATA_TYPE_MUSIC_CONTROL music_control){
        sendMessage(K6BlueTools.createMessage( -464718916, music_control));
    }
    public static void request_data_type_watch_face_info(){
        sendMessage(K6BlueTools.createMessage( 983704121, 0));
    }
    public static void sendAppSportCmd(K6_SEND_APP_SPORT_STRUCT info){
        sendMessage(K6BlueTools.createMessage( -153896843, info));
    }

    /**
     * This and the other single-int real-time senders below box their int into the "data" payload
     * and leave arg1 at 0.
     */
    public static void send_k6_data_type_real_heart(int data) {
        sendMessage(K6BlueTools.createMessage( -1063444334, data));
    }

    public static void send_k6_data_type_real_bp(int data) {
        sendMessage(K6BlueTools.createMessage( -1778083998, data));

    }

    public static void send_k6_data_type_real_o2(int data) {
        sendMessage(K6BlueTools.createMessage( -1778083625, data));
    }

    public static void send_k6_data_type_real_sugar(K6_DATA_TYPE_REAL_SUGAR data){
        sendMessage(K6BlueTools.createMessage( -1052803710, data));
    }

    public static void send_k6_data_type_real_temperature(int data) {
        sendMessage(K6BlueTools.createMessage( -1645641536, data));
    }

    public static void send_k6_data_type_real_ecg(int data) {
        sendMessage(K6BlueTools.createMessage( 713973461, data));
    }

    public static void start_call_state() {
        sendMessage(K6BlueTools.createMessage( -346321043, 0));
    }

    public static void setTargetAlarm(K6_DATA_TYPE_TARGET_ALARM data){
        sendMessage(K6BlueTools.createMessage( 950135281, data));
    }
    /**
     * Logs the switch state before sending, then sends it boxed as Boolean.
     */
    public static void sendPhotoSwitch(boolean data) {
        Log.d("K6BlueTools","发送拍照命令状态"+data);
        sendMessage(K6BlueTools.createMessage( 851570421, data));
    }
    public  static void  send_k6_data_type_real_hrv(int num) {
        sendMessage(K6BlueTools.createMessage( 713976824, num));

    }
    public  static void  send_k6_data_type_uric_acid(K6_DATA_TYPE_REAL_URIC_ACID k6_data_type_real_uric_acid) {
        sendMessage(K6BlueTools.createMessage( -1035043944, k6_data_type_real_uric_acid));

    }

    public  static void  send_k6_data_type_blood_fat(K6_DATA_TYPE_REAL_BLOOD_FAT k6_data_type_real_blood_fat) {
        sendMessage(K6BlueTools.createMessage( -1570509017, k6_data_type_real_blood_fat));

    }

    public  static void  send_k6_data_type_body_fat(K6_DATA_TYPE_REAL_BODY_FAT k6_data_type_real_body_fat) {
        sendMessage(K6BlueTools.createMessage( -1018191767, k6_data_type_real_body_fat));

    }

    public  static void  sendGameState(K6_DATA_TYPE_GAME_STATE k6_data_type_game_state) {
        sendMessage(K6BlueTools.createMessage( 1564989489, k6_data_type_game_state));

    }


    /**
     * Message.obtain takes an instance from Android's shared pool, and a new Bundle is made for
     * each message, so separate sends never share a payload. arg1 is left at 0.
     */
    protected static Message createMessage(int what, Serializable object) {
        Message msg = Message.obtain();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", object);
        msg.setData(bundle);
        return msg;
    }

    /**
     * Same as the two-argument form but also stores type in arg1, which carries the pid for OTA
     * and file download and the index for no-disturb.
     */
    protected static Message createMessage(int what, Serializable object, int type) {
        Message msg = Message.obtain();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", object);
        msg.setData(bundle);
        msg.arg1 = type;
        return msg;
    }

    /**
     * Parcelable payloads use putParcelable under the same "data" key, so the receiver reads one
     * key whichever overload built the message.
     */
    protected static Message createMessage(int what, Parcelable object) {
        Message msg = Message.obtain();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", object);
        msg.setData(bundle);
        return msg;
    }

    /**
     * Delivery tries the messenger first and returns on success. A RemoteException is printed and
     * control falls through to the fallback; if both targets are null, the message is dropped
     * without any error.
     */
    private static void sendMessage(Message message) {
        Log.e("K6BlueTools", "准备发送一个消息到蓝牙进程");
        if (App.getInstance().getDevMessenger() != null) {
            try {
                App.getInstance().getDevMessenger().send(message);
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // The fallback builds a fresh Message holding only what, with arg1 set to 0, so the Bundle
        // payload and any arg1 value such as a pid or index are not passed on.
        if (App.getInstance().getMk6h() != null) {
            Message m = new Message();
            m.what = message.what;
            m.arg1 = 0;
            App.getInstance().getMk6h().send(m);
        }

    }
}
