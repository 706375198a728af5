/*
 * Builds the frames the app sends to the watch and hands them to the proxy. Each frame is recorded
 * with the name it was sent under. When the proxy reports that frame's outcome through
 * onSendResult, the name is looked up and removed, offered to the listener registered for it, and
 * otherwise posted to the app as a message. Struct-based sends convert through the struct's own
 * toCEDevData, while raw commands are assembled by data or list. The name must be recorded before
 * the frame is handed to the proxy.
 */
package ce.com.cenewbluesdk.proxy;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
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
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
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
import ce.com.cenewbluesdk.queue.CEProtocolB;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the app sends to the watch. Every send carries a name ("SEND_..."): when the watch has
 * acknowledged it (or it failed) the listener added under that name gets the ACK status
 * (0 = ok, -1 = no answer), and the app's handler gets a message of that name with arg1 1 (ok) or
 * 0 (failed).
 */
public class K6SendDataManager implements IK6SendDataManager {

    /** Data types of what is only sent (the others are the data types of their structs). */
    public static final int DATA_TYPE_DEVINFO = 1;
    public static final int DATA_TYPE_TIME = 2;
    /**
     * The receive side registers ProcessDATA_TYPE_ALARM under this same constant, so changing it
     * changes both directions.
     */
    public static final int DATA_TYPE_ALARM = 5;
    public static final int DATA_TYPE_HEART_REAL = 7;
    public static final int DATA_TYPE_REAL_BP = 18;
    public static final int DATA_TYPE_REAL_ECG = 19;
    public static final int DATA_TYPE_FUNCTION_CONTROL = 22;
    /**
     * Written in hex, this equals 24.
     */
    public static final int DATA_TYPE_REAL_TEMPERATURE = 0x18;
    public static final int DATA_TYPE_CALL = 33;
    public static final int DATA_TYPE_REAL_O2 = 34;
    public static final int DATA_TYPE_REAL_HRV = 35;
    public static final int DATA_TYPE_DEV_SYNC = 40;
    public static final int DATA_TYPE_WATCH_FACE_INFO = 41;
    public static final int DATA_TYPE_GSENSOR_SWITCH = 43;
    public static final int DATA_TYPE_RESTART = 44;
    public static final int DATA_TYPE_PHOTO = 116;
    public static final int DATA_TYPE_MEDICINE = 150;

    private final CEDevK6Proxy proxy;
    /**
     * Holds one listener per send name; a later add replaces the earlier one, and nothing removes
     * it, so it fires for every send of that name.
     */
    private final Map<String, K6BleDataResult> listeners = new HashMap<>();
    /**
     * Keyed by the frame object's identity, so two frames with equal contents stay separate
     * entries. It is guarded by its own monitor in both send and onSendResult, and an entry leaves
     * only when that frame's result is reported.
     */
    private final Map<CEDevData, String> sendNames = new IdentityHashMap<>();

    public K6SendDataManager(CEDevK6Proxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public <M> void addSendDataResultListner(String sendTypeStr, K6BleDataResult<M> k6BleDataResult) {
        // Replaces any listener already registered under this name.
        listeners.put(sendTypeStr, k6BleDataResult);
    }

    @SuppressWarnings("unchecked")
    void onSendResult(CEDevData data, boolean ok, int status) {
        String name;
        synchronized (sendNames) {
            // Removing the entry means a second report for the same frame finds null and is
            // ignored.
            name = sendNames.remove(data);
        }
        // Frames not sent through send, or already reported, produce neither a listener call nor a
        // message.
        if (name == null) {
            return;
        }
        K6BleDataResult listener = listeners.get(name);
        // The listener receives the boxed status, not the boolean. Returning true suppresses the
        // app message; for example, status -1 with a listener that returns false still posts the
        // message with 0.
        if (listener != null && listener.bleDataResult(status)) {
            return;
        }
        // Only ok decides the 1 or 0 here; the numeric status is not forwarded to the handler.
        proxy.sendMeg(proxy.createMessage(name, ok ? 1 : 0));
    }

    private void send(String name, CEDevData data) {
        synchronized (sendNames) {
            // The name is stored before sendData so that a result reported during or right after
            // that call can already find it.
            sendNames.put(data, name);
        }
        proxy.sendData(data);
    }

    private void send(String name, BaseData struct) {
        send(name, struct.toCEDevData());
    }

    /**
     * Builds a single-item frame: itemL is the payload length and itemNumber is 1, or 0 when there
     * is no payload. For example, data(CMD_SEND, 43, (byte) 1) gives itemL 1 and itemNumber 1,
     * while a bare request gives 0 and 0.
     */
    private static CEDevData data(int cmd, int dataType, byte... payload) {
        CEDevData data = new CEDevData(cmd, dataType);
        data.setData(payload);
        data.setItemL(payload.length);
        data.setItemNumber(payload.length == 0 ? 0 : 1);
        return data;
    }

    /**
     * Builds a counted list: one count byte, then the items back to back. itemL takes the first
     * item's length, so every item is expected to be that size.
     */
    private static CEDevData list(int dataType, List<byte[]> items) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so the count byte is the
        // size modulo 256.
        out.write(items.size());
        for (byte[] item : items) {
            out.write(item, 0, item.length);
        }
        CEDevData data = data(CEProtocolB.CMD_SEND, dataType, out.toByteArray());
        // These overwrite the values data() derived from the whole payload. For example, two
        // 8-byte alarms give a 17-byte payload, itemNumber 2 and itemL 8, and an empty list gives
        // a single 0 byte with 0 and 0.
        data.setItemNumber(items.size());
        data.setItemL(items.isEmpty() ? 0 : items.get(0).length);
        return data;
    }

    /** Asks the watch for its device information (answered with RCVD_devInfo_k6). */
    public void getDevInfo() {
        // Requests carry no payload, so itemL and itemNumber are both 0.
        send("SEND_GET_DEVINFO", data(CEProtocolB.CMD_REQUEST, DATA_TYPE_DEVINFO));
    }

    /** Asks the watch which functions it has (answered with RCVD_DATA_TYPE_FUNCTION_CONTROL). */
    public void getFunctionControl() {
        send("SEND_GET_FUNCTION_CONTROL", data(CEProtocolB.CMD_REQUEST, DATA_TYPE_FUNCTION_CONTROL));
    }

    /** Asks the watch for its watch faces (answered with RCVD_DATA_TYPE_WATCH_FACE_SYNC). */
    public void getFileDownloadInfo() {
        send("SEND_DATA_TYPE_WATCH_FACE_INFO", data(CEProtocolB.CMD_REQUEST, DATA_TYPE_WATCH_FACE_INFO));
    }

    /** Asks the watch to send all it recorded; byte 0 is the phone-call push switch. */
    public void sendAsynInfo(int pushPhone) {
        // Only the low byte of pushPhone is sent.
        send("REQUEST_SEND_ASYN_INFO", data(CEProtocolB.CMD_REQUEST, DATA_TYPE_DEV_SYNC, (byte) pushPhone));
    }

    public void setEnableGsDataTrans() {
        // Without an argument, the switch is turned on.
        setEnableGsDataTrans(true);
    }

    public void setEnableGsDataTrans(boolean enable) {
        send("SEND_SET_DATA_SWITCH_k6", data(CEProtocolB.CMD_SEND, DATA_TYPE_GSENSOR_SWITCH, (byte) (enable ? 1 : 0)));
    }

    public void sendTime(K6_CESyncTime time) {
        send("SEND_TIME_k6", time);
    }

    public void sendUserInfo(K6_SendUserInfo info) {
        send("SEND_USER_INFO_k6", info);
    }

    public void sendUnitSetting(K6_UnitSettingStruct unit) {
        send("SEND_DEV_UNITSET_k6", unit);
    }

    public void sendAlarmInfo(List<K6_SendAlarmInfoStruct> alarms) {
        java.util.ArrayList<byte[]> items = new java.util.ArrayList<>();
        for (K6_SendAlarmInfoStruct alarm : alarms) {
            items.add(alarm.getBytes());
        }
        // The alarm order in the list is kept on the wire.
        send("SEND_ALARM_k6", list(DATA_TYPE_ALARM, items));
    }

    public void sendMedicineInfo(List<K6_SendMedicineInfoStruct> medicines) {
        java.util.ArrayList<byte[]> items = new java.util.ArrayList<>();
        for (K6_SendMedicineInfoStruct medicine : medicines) {
            items.add(medicine.getBytes());
        }
        send("SEND_MEDICINE", list(DATA_TYPE_MEDICINE, items));
    }

    public void sendMessage_notice(K6_MessageNoticeStruct notice) {
        send("SEND_MESSAGE_NOTICE_k6", notice);
    }

    public void sendMessage_notice(int time, String sender, String content, byte messageType) {
        // Builds the struct and reuses the struct overload, so both variants share one send name
        // and one listener.
        K6_MessageNoticeStruct notice = new K6_MessageNoticeStruct(time, messageType);
        notice.setSendContext(sender, (byte) 0, content);
        sendMessage_notice(notice);
    }

    public void sendWeatherInfo(K6_SendWeatherStruct weather) {
        send("SEND_WEATHER_STRUCT_k6", weather);
    }

    public void sendGoal(K6_SendGoal goal) {
        send("SEND_DEV_GOAL_k6", goal);
    }

    public void sendWatchFace(K6_Send_Watch_Face_And_Notification_Set set) {
        send("SEND_WATCH_FACE_AND_NOTIFICATION_SET_k6", set);
    }

    /** Do-not-disturb: the switch, then the first period of the list (zeros when there is none). */
    public void sendNoDisturb(List<K6_NoDisturb> periods, int onoff) {
        // Only the first period is sent and any further ones are ignored. With no period, four
        // zero bytes stand in, and the first four bytes of getBytes() are read.
        byte[] period = periods.isEmpty() ? new byte[4] : periods.get(0).getBytes();
        // The 5-byte payload is the switch followed by the period, the same layout
        // ProcessDATA_TYPE_FORGET_DISTURB reads back at bytes 0 and 1 to 4.
        send("SEND_FORGET_DISTURB_k6", data(CEProtocolB.CMD_SEND, K6_NoDisturb.DATA_TYPE,
                (byte) onoff, period[0], period[1], period[2], period[3]));
    }

    public void sendSittingRemind(K6_SittingRemind remind) {
        send("SEND_SITTING_REMIND_k6", remind);
    }

    public void sendDATA_TARGET_ALARM(K6_DATA_TYPE_TARGET_ALARM alarm) {
        send("SEND_TYPE_TARGET_ALARM", alarm);
    }

    public void sendK6_DATA_TYPE_DRINK_ALARM(K6_DATA_TYPE_DRINK_ALARM alarm) {
        send("SEND_K6_DATA_TYPE_DRINK_ALARM", alarm);
    }

    public void sendK6_DATA_TYPE_TEMPERATURE_SETTING(K6_DATA_TYPE_TEMPERATURE_SETTING setting) {
        send("SEND_K6_DATA_TYPE_TEMPERATURE_SETTING", setting);
    }

    public void sendK6_DATA_TYPE_SOS_NUMBER_CONFIG(K6_DATA_TYPE_SOS_NUMBER_CONFIG config) {
        send("SEND_K6_DATA_TYPE_SOS_NUMBER_CONFIG", config);
    }

    public void sendK6_DATA_TYPE_WOMAN_STAGE_INFO(K6_DATA_TYPE_WOMAN_STAGE_INFO info) {
        send("SEND_K6_DATA_TYPE_WOMAN_STAGE_INFO", info);
    }

    public void sendK6_SEND_DATA_TYPE_FIND_PHONE(K6_DATA_TYPE_FIND_PHONE_OR_DEVICE find) {
        send("SEND_DATA_TYPE_FIND_PHONE", find);
    }

    public void sendK6_DATA_TYPE_HAND_RISE_SWITCH(K6_DATA_TYPE_HAND_RISE_SWITCH handRise) {
        send("SEND_DATA_TYPE_HAND_RISE_SWITCH", handRise);
    }

    public void sendK6_DATA_TYPE_HEART_AUTO_SWITCH(K6_DATA_TYPE_HEART_AUTO_SWITCH heartAuto) {
        send("SEND_K6_DATA_TYPE_HEART_AUTO_SWITCH", heartAuto);
    }

    public void sendPhotoSwitch(boolean on) {
        send("SEND_SET_PHOTO_SWITCH_k6", data(CEProtocolB.CMD_SEND, DATA_TYPE_PHOTO, (byte) (on ? 1 : 0)));
    }

    public void sendDeviceRestart() {
        // The payload is always the single byte 1.
        send("SEND_RESTART_SET_k6", data(CEProtocolB.CMD_SEND, DATA_TYPE_RESTART, (byte) 1));
    }

    public void sendMusicInfo(K6_MusicInfo info) {
        send("SEND_MUSIC_CONTROLL_SET_k6", info);
    }

    public void sendK6_DATA_TYPE_MUSIC_CONTROL(K6_DATA_TYPE_MUSIC_CONTROL control) {
        send("SEND_DATA_TYPE_MUSIC_CONTROL", control);
    }

    public void sendAppSport(K6_SEND_APP_SPORT_STRUCT sport) {
        send("SEND_APP_SPORT_STRUCT", sport);
    }

    /** Call state for the watch: 1 the call was answered or ended by the phone, 2 it rings. */
    public void sendCall(int state) {
        // Only the low byte of state is sent.
        send("START_CALL_STATE", data(CEProtocolB.CMD_SEND, DATA_TYPE_CALL, (byte) state));
    }

    /** Starts (1) or stops (0) a measurement on the watch. */
    private void measure(String name, int dataType, Integer isOpen) {
        // A null isOpen is sent as 0 (stop), and other values are cut to their low byte.
        send(name, data(CEProtocolB.CMD_SEND, dataType, (byte) (isOpen == null ? 0 : isOpen)));
    }

    public void sendK6_DATA_TYPE_REAL_BP(Integer isOpen) {
        measure("SEND_K6_DATA_TYPE_REAL_BP", DATA_TYPE_REAL_BP, isOpen);
    }

    public void sendK6_DATA_TYPE_HEART(Integer isOpen) {
        // Heart rate goes through K6_HeartStruct rather than measure, so its data type and layout
        // come from that struct.
        send("SEND_K6_DATA_TYPE_REAL_HEART", new K6_HeartStruct(isOpen == null ? 0 : isOpen));
    }

    public void sendK6_DATA_TYPE_REAL_O2(Integer isOpen) {
        measure("SEND_K6_DATA_TYPE_REAL_O2", DATA_TYPE_REAL_O2, isOpen);
    }

    public void sendK6_DATA_TYPE_REAL_ECG(Integer isOpen) {
        measure("SEND_K6_DATA_TYPE_REAL_ECG", DATA_TYPE_REAL_ECG, isOpen);
    }

    public void sendK6_DATA_TYPE_REAL_HRV(Integer isOpen) {
        measure("SEND_K6_DATA_TYPE_REAL_HRV", DATA_TYPE_REAL_HRV, isOpen);
    }

    public void sendK6_DATA_TYPE_REAL_TEMPERATURE(Integer isOpen) {
        measure("SEND_K6_DATA_TYPE_REAL_TEMPERATURE", DATA_TYPE_REAL_TEMPERATURE, isOpen);
    }

    public void sendK6_DATA_TYPE_REAL_SUGAR(K6_DATA_TYPE_REAL_SUGAR sugar) {
        send("SEND_K6_DATA_TYPE_REAL_SUGAR", sugar);
    }

    public void sendK6_DATA_TYPE_URIC_ACID(K6_DATA_TYPE_REAL_URIC_ACID uricAcid) {
        send("SEND_K6_DATA_TYPE_URIC_ACID", uricAcid);
    }

    public void sendK6_DATA_TYPE_BLOOD_FAT(K6_DATA_TYPE_REAL_BLOOD_FAT bloodFat) {
        send("SEND_K6_DATA_TYPE_BLOOD_FAT", bloodFat);
    }

    public void sendK6_DATA_TYPE_BODY_FAT(K6_DATA_TYPE_REAL_BODY_FAT bodyFat) {
        send("SEND_K6_DATA_TYPE_BODY_FAT", bodyFat);
    }

    public void sendGameState(K6_DATA_TYPE_GAME_STATE state) {
        send("SEND_K6_DATA_TYPE_GAME_STATE", state);
    }

    /** Makes the watch show the face with this id. */
    public void sendK6_DATA_TYPE_WATCH_FACE_SYNC(Integer dialId) {
        // The id goes out as four little-endian bytes after null is mapped to 0; for example, 258
        // is sent as 02 01 00 00.
        int id = dialId == null ? 0 : dialId;
        send("SEND_K6_DATA_TYPE_WATCH_FACE_SYNC", data(CEProtocolB.CMD_SEND, DATA_TYPE_WATCH_FACE_INFO,
                (byte) id, (byte) (id >> 8), (byte) (id >> 16), (byte) (id >> 24)));
    }

    public void sendK6_DATA_TYPE_CONTACT_PERSON(K6_SendContactPerson contacts) {
        // The struct can yield several frames. Each one is recorded separately under the same
        // name, so the listener and the app get one result per frame.
        for (CEDevData data : contacts.toAllCEDevData()) {
            send("SEND_ADDRESS_BOOK_k6", data);
        }
    }

    public void sendK6_DATA_TYPE_QR_CODE_DOWNLOAD(K6_SendQrCodeDownload qrCode) {
        // Same as the contacts: one result per frame, all under one name.
        for (CEDevData data : qrCode.toAllCEDevData()) {
            send("SEND_QR_CODE_DOWNLOAD", data);
        }
    }

    public void sendK6_DATA_TYPE_GPS(K6_DATA_TYPE_GPS gps) {
        send("SEND_GPS", gps);
    }

    public void sendDATA_AIR_PRESSURE_ALTITUDE(K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE altitude) {
        send("SEND_AIR_PRESSURE_ALTITUDE", altitude);
    }

    public void sendDATA_CALL_ALARM(K6_DATA_TYPE_CALL_ALARM callAlarm) {
        send("SEND_CALL_ALARM", callAlarm);
    }
}
