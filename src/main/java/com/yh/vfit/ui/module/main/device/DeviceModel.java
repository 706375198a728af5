/*
 * Backs the device screen. It calls the server for the bound watch's details, icon, dials,
 * firmware update and alarm sync, keeps per-device settings in local greenDAO tables, and sends
 * command bytes to the watch over BLE. Server calls subscribe on a new thread and deliver to
 * ApiObserver or DeviceObserver callbacks on the main thread, which pass outcomes to the
 * presenter. EventBus events about battery, Bluetooth state, device info and feature flags also
 * arrive on the main thread. A DeviceInfoEvent builds the firmware version string and starts the
 * icon, dial and update requests. DeviceManager holds the shared device id, MAC, watch id and name
 * that many methods read.
 */
package com.yh.vfit.ui.module.main.device;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.yh.vfit.api.ApiObserver;
import com.yh.vfit.api.DeviceObserver;
import com.yh.vfit.ble.AudioBluetoothManager;
import com.yh.vfit.data.BloodOxygenData;
import com.yh.vfit.data.BloodPressureData;
import com.yh.vfit.data.BloodSugarData;
import com.yh.vfit.data.HeartRateData;
import com.yh.vfit.data.SleepData;
import com.yh.vfit.data.SportData;
import com.yh.vfit.data.TempData;
import com.yh.vfit.data.greendao.AlarmInfoDao;
import com.yh.vfit.data.greendao.DeviceSettingDao;
import com.yh.vfit.data.greendao.DialInfoDao;
import com.yh.vfit.data.greendao.DrinkRemindDao;
import com.yh.vfit.data.greendao.MessageNoticeDao;
import com.yh.vfit.data.greendao.SedentaryRemindDao;
import com.yh.vfit.data.greendao.UnitSettingDao;
import com.yh.vfit.data.greendao.UserInfoDao;
import com.yh.vfit.entity.device.AlarmInfo;
import com.yh.vfit.entity.device.DeviceInfo;
import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.entity.device.DialDetails;
import com.yh.vfit.entity.device.DrinkRemind;
import com.yh.vfit.entity.device.HardwareVersion;
import com.yh.vfit.entity.device.MessageNotice;
import com.yh.vfit.entity.device.MessageSwitch;
import com.yh.vfit.entity.device.SedentaryRemind;
import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.entity.user.UserDeviceInfo;
import com.yh.vfit.entity.user.UserInfo;
import com.yh.vfit.eventbus.AlarmInfoEvent;
import com.yh.vfit.eventbus.BatteryElectricityEvent;
import com.yh.vfit.eventbus.BluetoothBondStateEvent;
import com.yh.vfit.eventbus.BluetoothConnectStateEvent;
import com.yh.vfit.eventbus.BluetoothSwitchStateEvent;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.eventbus.DeviceInfoEvent;
import com.yh.vfit.eventbus.FunctionControlEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.base.model.BluetoothModel;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.utils.JsonUtils;
import com.yh.vfit.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import logging.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 描述：设备界面Model
 */
public class DeviceModel extends BluetoothModel<DeviceContract.IDevicePresenter> implements DeviceContract.IDeviceModel {

    /**
     * 用户信息
     */
    private UserInfoDao userInfoDao;

    /**
     * 设备设置
     */
    private DeviceSettingDao deviceSettingDao;

    /**
     * 消息通知
     */
    private MessageNoticeDao messageNoticeDao;

    /**
     * Used by the constructor-time settings lookups in sendSettingsToDevice and the deletes in
     * clearDeviceRecords share daoSession instead.
     */
    private DialInfoDao dialInfoDao;

    /**
     * Read once at construction, so every request here except syncAlarmClocks sends the token that
     * was current then.
     */
    private String accessToken;

    /**
     * Also read once at construction. It keys the user lookup, the unbind bodies and the
     * device-info query.
     */
    private long userId;

    /**
     * daoSession comes from BluetoothModel and is used right after super returns, so the parent
     * must have set it by then.
     */
    public DeviceModel(DeviceContract.IDevicePresenter presenter) {
        super(presenter);
        userInfoDao = daoSession.getUserInfoDao();
        deviceSettingDao = daoSession.getDeviceSettingDao();
        messageNoticeDao = daoSession.getMessageNoticeDao();
        dialInfoDao = daoSession.getDialInfoDao();
        accessToken = UserManager.getInstance().getAccessToken();
        userId = UserManager.getInstance().getUserId();
    }

    /**
     * Posts the current firmware string with language, MAC and watch id as JSON. The MAC entry is
     * put even when no device is held, with a null value. On success the presenter receives the
     * server's HardwareVersion together with the local string; an error code goes to updateState
     * with false.
     */
    @Override
    public void checkForUpdate(String hardwareVersion) {
        String language = Utils.getLanguageCode(Locale.getDefault().getLanguage());
        String watchId = DeviceManager.getInstance().getWatchId();
        String macAddress = (getDevice() != null) ? getDevice().getAddress() : null;
        Map<String, Object> param = new HashMap<>();
        param.put("currentFirmware", hardwareVersion);
        param.put("language", language);
        param.put("macAddress", macAddress);
        param.put("watchId", watchId);

        String json = JsonUtils.mapToJson(param);
        baseApi.checkForUpdate(accessToken, createJsonBody(json))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<HardwareVersion>(this) {

                    @Override
                    public void saveResult(HardwareVersion data) {
                        getPresenter().checkFirmwareUpdate(data, hardwareVersion);
                    }

                    @Override
                    public void errorCode(int code) {
                        getPresenter().updateState(code, false);
                    }
                });
    }

    /**
     * 清除当前设备的数据
     */
    public final void clearDeviceRecords() {
        // Measurement tables are cleared through their own helpers. Alarms, several rows per
        // device, are matched by their DeviceId column, while the six settings tables are deleted
        // by primary key equal to the device id.
        long deviceId = DeviceManager.getInstance().getDeviceId();
        SportData.getInstance().deleteByDevice(deviceId);
        HeartRateData.getInstance().deleteByDevice(deviceId);
        SleepData.getInstance().deleteByDevice(deviceId);
        BloodPressureData.getInstance().deleteByDeviceId(deviceId);
        BloodOxygenData.getInstance().deleteByDeviceId(deviceId);
        BloodSugarData.getInstance().deleteByDeviceId(deviceId);
        TempData.getInstance().deleteByDeviceId(deviceId);

        AbstractDao<AlarmInfo, Long> tAbstractDao = daoSession.getAlarmInfoDao();
        WhereCondition whereCondition = AlarmInfoDao.Properties.DeviceId.eq(deviceId);
        // deleteInTx removes every matched alarm in one transaction; an empty match deletes
        // nothing.
        tAbstractDao.deleteInTx(tAbstractDao.queryBuilder().where(whereCondition).list());

        daoSession.getDeviceSettingDao().deleteByKey(deviceId);
        daoSession.getDialInfoDao().deleteByKey(deviceId);
        daoSession.getDrinkRemindDao().deleteByKey(deviceId);
        daoSession.getMessageNoticeDao().deleteByKey(deviceId);
        daoSession.getSedentaryRemindDao().deleteByKey(deviceId);
        daoSession.getUnitSettingDao().deleteByKey(deviceId);
    }

    /**
     * Drops the current watch locally. BLE is disconnected only when connected. The audio device
     * is unbound with the MAC read before clearDeviceData runs, and after clearing, the presenter
     * gets an empty name and then onViewAction.
     */
    public final void resetDeviceState() {
        if (isDeviceConnected()) {
            //断开与当前手表的连接
            bleManager.disconnectDevice(getDevice());
        }
        String audioMac = DeviceManager.getInstance().getAudioMac();
        Logger.log("音频蓝牙地址" + audioMac);
        AudioBluetoothManager.getInstance().unbindDevice(audioMac);
        DeviceManager.getInstance().clearDeviceData();
        getPresenter().renameDevice("");
        getPresenter().onViewAction();

        // The flags are read after clearDeviceData, so subscribers see the value left after
        // clearing. This includes onFunctionControl below when this model is registered.
        int functionControl = DeviceManager.getInstance().getFunctionControl();
        EventBus.getDefault().post(new FunctionControlEvent(functionControl));
    }

    @Override
    public void loadDefaultDialList(String watchId) {
        // No errorCode override, so failures take ApiObserver's own handling.
        baseApi.getDefaultDialList(accessToken, "0", "10", watchId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<DialDetails>>(this) {
                    @Override
                    public void saveResult(List<DialDetails> list) {
                        // An empty result is ignored, leaving the presenter's current dial list in
                        // place.
                        if (list.size() > 0) {
                            getPresenter().setDialList(list);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryElectricity(BatteryElectricityEvent event) {
        // The battery level from the watch is handed to the presenter's selectDial.
        int batteryElectricity = event.getBattery();
        getPresenter().selectDial(batteryElectricity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothBondState(BluetoothBondStateEvent event) {
        event.getBluetoothDevice();
        event.getState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothConnectState(BluetoothConnectStateEvent event) {
        BluetoothDevice device = event.getBluetoothDevice();
        int connectState = event.getBleConnectState();
        // The device and its connection state go to the presenter unchanged.
        getPresenter().connectDevice(device, connectState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchState(BluetoothSwitchStateEvent event) {
        int switchState = event.getBleSwitchState();
        // The Bluetooth switch state is passed to syncWatchSetting as is.
        getPresenter().syncWatchSetting(switchState);

    }

    /**
     * 处理设备应答事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        event.getDataType();
    }

    /**
     * 处理获取设备信息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceInfo(DeviceInfoEvent event) {
        // Null device info is ignored entirely, so no version, icon, dial or update work starts.
        DeviceInfo deviceInfo = event.getDeviceInfo();
        if (deviceInfo != null) {
            int hardwareId = deviceInfo.getHardwareId();
            // The format is customer.hardware.code.picture.font, with the hardware id padded to
            // two digits. For example, customer 12, hardware 3, code 5, picture 2 and font 1 give
            // "12.03.5.2.1", and hardware 10 stays "10".
            String hardwareVersion = deviceInfo.getCustomerId() + "." +
                    (hardwareId < 10 ? "0" + hardwareId : hardwareId) + "." +
                    deviceInfo.getCodeId() + "." +
                    deviceInfo.getPictureId() + "." +
                    deviceInfo.getFontId();
            // Stored before the update check below, which is sent the same string.
            DeviceManager.getInstance().setHardwareVersion(hardwareVersion);
            Logger.log("手表id" + deviceInfo.getCustomerId());
            // The customer id serves as the watch id for the icon, dial and update requests.
            String watchId = String.valueOf(deviceInfo.getCustomerId());
            loadDeviceIcon(watchId);
            loadDefaultDialList(watchId);
            // These three requests run independently, so their results reach the presenter in
            // whatever order the server answers.
            checkForUpdate(hardwareVersion);
            long deviceId = DeviceManager.getInstance().getDeviceId();
            Logger.log("设备id" + deviceId);
            // 尚无设备ID时，把本地已存的设置改挂到手表ID下
            if (DeviceManager.getInstance().getDeviceId() == 0) {
                // All six tables are queried under the old id before setDeviceId changes it. The
                // single-row tables use unique(), which throws if more than one row matches.
                AbstractDao<DeviceSetting, Long> settingLongAbstractDao = daoSession.getDeviceSettingDao();
                AbstractDao<AlarmInfo, Long> alarmTLongAbstractDao = daoSession.getAlarmInfoDao();
                AbstractDao<SedentaryRemind, Long> sedentaryRemindLongAbstractDao = daoSession.getSedentaryRemindDao();
                AbstractDao<UnitSetting, Long> unitSettingLongAbstractDao = daoSession.getUnitSettingDao();
                AbstractDao<MessageNotice, Long> messageNoticeLongAbstractDao = daoSession.getMessageNoticeDao();
                AbstractDao<DrinkRemind, Long> drinkRemindLongAbstractDao = daoSession.getDrinkRemindDao();
                WhereCondition deviceIdCondition = DeviceSettingDao.Properties.DeviceId.eq(deviceId);
                QueryBuilder<DeviceSetting> deviceSettingQueryBuilder = settingLongAbstractDao.queryBuilder();
                DeviceSetting deviceSetting = deviceSettingQueryBuilder.where(deviceIdCondition).unique();
                WhereCondition alarmCondition = AlarmInfoDao.Properties.DeviceId.eq(deviceId);
                List<AlarmInfo> alarmInfoList = alarmTLongAbstractDao.queryBuilder().where(alarmCondition).list();
                WhereCondition sedentaryCondition = SedentaryRemindDao.Properties.DeviceId.eq(deviceId);
                SedentaryRemind sedentaryRemind = sedentaryRemindLongAbstractDao.queryBuilder().where(sedentaryCondition).unique();
                WhereCondition unitCondition = UnitSettingDao.Properties.DeviceId.eq(deviceId);
                UnitSetting unitSetting = unitSettingLongAbstractDao.queryBuilder().where(unitCondition).unique();
                WhereCondition noticeCondition = MessageNoticeDao.Properties.DeviceId.eq(deviceId);
                MessageNotice messageNotice = messageNoticeLongAbstractDao.queryBuilder().where(noticeCondition).unique();
                WhereCondition drinkCondition = DrinkRemindDao.Properties.DeviceId.eq(deviceId);
                DrinkRemind drinkRemind = drinkRemindLongAbstractDao.queryBuilder().where(drinkCondition).unique();
                Logger.log("手表id" + watchId);
                // The watch id becomes the device id. Long.parseLong throws if the string is not
                // numeric, and deviceId is re-read so the rows below get the stored value.
                DeviceManager.getInstance().setDeviceId(Long.parseLong(watchId));
                Logger.log("手表id---" + DeviceManager.getInstance().getDeviceId());
                deviceId = DeviceManager.getInstance().getDeviceId();
                // Each alarm is re-keyed and passed to the DAO one at a time. The single-row
                // tables follow below; one with no row under the old id is left as it is.
                for (int i = 0; i < alarmInfoList.size(); i++) {
                    alarmInfoList.get(i).setDeviceId(deviceId);
                    alarmTLongAbstractDao.insertOrReplace(alarmInfoList.get(i));
                }
                if (deviceSetting != null) {
                    deviceSetting.setDeviceId(deviceId);
                    settingLongAbstractDao.insertOrReplace(deviceSetting);
                }
                if (sedentaryRemind != null) {
                    sedentaryRemind.setDeviceId(deviceId);
                    sedentaryRemindLongAbstractDao.insertOrReplace(sedentaryRemind);
                }
                if (unitSetting != null) {
                    unitSetting.setDeviceId(deviceId);
                    unitSettingLongAbstractDao.insertOrReplace(unitSetting);
                }
                if (messageNotice != null) {
                    messageNotice.setDeviceId(deviceId);
                    messageNoticeLongAbstractDao.insertOrReplace(messageNotice);
                }
                if (drinkRemind != null) {
                    drinkRemind.setDeviceId(deviceId);
                    drinkRemindLongAbstractDao.insertOrReplace(drinkRemind);
                }

                // syncAlarmClocks reads the table under the new id, so its snapshot already holds
                // the re-keyed alarms.
                if (!alarmInfoList.isEmpty()) {
                    syncAlarmClocks(alarmInfoList);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFunctionControl(FunctionControlEvent event) {
        int functionControl = event.getFunctionControl();
        // The presenter updates the feature cards for every flag value, whether or not the AI bit
        // is set.
        getPresenter().updateFunctionCards(functionControl);

        // 131072 为AI功能位
        if (ProtocolUtils.isBitSet(functionControl, 131072)) {
            Logger.log("有AI功能,开始初始化");
            getPresenter().loadDeviceInfo();
        }
    }

    @Override
    public void loadDeviceIcon(String watchId) {
        // Only an "imgName" entry of the response is used, and it is passed to searchDial. Code
        // 4001 is not reported; any other code goes to updateState with true.
        baseApi.getDeviceIcon(accessToken, watchId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Map<String, Object>>(this) {
                    @Override
                    public void saveResult(Map<String, Object> data) {
                        if (data != null) {
                            if (data.containsKey("imgName")) {
                                String imgName = (String) data.get("imgName");
                                getPresenter().searchDial(imgName);
                            }
                        }
                    }

                    @Override
                    public void errorCode(int code) {
                        if (code != 4001) {
                            getPresenter().updateState(code, true);
                        }
                    }
                });
    }

    @Override
    public void loadDeviceInfo() {
        // Only the first returned entry is used. An activation value of 1 is saved as activated,
        // and any other value as not activated. The icon is requested only when the server
        // returned a non-empty watch id.
        baseApi.getDeviceInfo(accessToken, 0, 1, userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<UserDeviceInfo>>(this) {
                    @Override
                    public void saveResult(List<UserDeviceInfo> data) {
                        if (data.size() > 0) {
                            UserDeviceInfo deviceInfo = data.get(0);
                            String name = deviceInfo.getName();
                            boolean isActivation = deviceInfo.getActivation() == 1;
                            DeviceManager.getInstance().saveDeviceInfo(deviceInfo.getId(), name, deviceInfo.getMacAddress(), isActivation);
                            String watchId = deviceInfo.getWatchId();
                            if (!TextUtils.isEmpty(watchId)) {
                                DeviceManager.getInstance().setWatchId(watchId);
                                loadDeviceIcon(watchId);
                            }
                        }
                        // Runs whether or not the list was empty. The name comes from
                        // DeviceManager, which the block above may have just updated, and renaming
                        // is skipped when the name is empty. onViewAction always follows.
                        String deviceName = DeviceManager.getInstance().getDeviceName();
                        if (!TextUtils.isEmpty(deviceName)) {
                            getPresenter().renameDevice(deviceName);
                        }
                        getPresenter().onViewAction();
                    }

                    @Override
                    public void errorCode(int code) {
                        // On failure the cached name is passed on even when empty, unlike the
                        // success path.
                        super.errorCode(code);
                        String deviceName = DeviceManager.getInstance().getDeviceName();
                        getPresenter().renameDevice(deviceName);
                    }
                });
    }

    @Override
    public void deleteDeviceInfo() {
        //解绑
        Map<String, Object> param = new HashMap<>();
        param.put("macAddress", getDevice().getAddress());
        param.put("userId", userId);
        String json = JsonUtils.mapToJson(param);
        // Unbinds on the server. Success clears this device's local records and then resets. Code
        // 3005 resets without clearing records and reports with false. Other codes report with
        // true and leave local state as it was.
        baseApi.removeAndDeleteInfo(accessToken, createJsonBody(json))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>(this) {
                    @Override
                    public void errorCode(int code) {
                        super.errorCode(code);
                        if (code == 3005) {
                            getPresenter().updateState(code, false);
                            resetDeviceState();
                        } else {
                            getPresenter().updateState(code, true);
                        }
                    }

                    @Override
                    public void saveResult(Object data) {
                        clearDeviceRecords();
                        resetDeviceState();
                    }
                });
    }

    @Override
    public void removeDevice() {
        // Unlike deleteDeviceInfo, local health and settings records are kept here.
        Map<String, Object> param = new HashMap<>();
        param.put("macAddress", getDevice().getAddress());
        param.put("userId", userId);
        String json = JsonUtils.mapToJson(param);
        // When isLoginType holds, the server is asked first, and the local reset runs on both
        // success and error. Otherwise only the local reset runs.
        if (UserManager.getInstance().isLoginType()) {
            baseApi.removeDevice(accessToken, createJsonBody(json))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DeviceObserver<Object>(this) {
                        @Override
                        public void errorCode(int code) {
                            super.errorCode(code);
                            resetDeviceState();
                            getPresenter().updateState(code, false);
                        }

                        @Override
                        public void saveResult(Object data) {
                            resetDeviceState();
                        }
                    });
        } else {
            resetDeviceState();
        }
    }

    @Override
    public void sendSettingsToDevice(boolean nfcFlag) {
        // Missing rows are replaced by defaults so a packet is always built. A default user has
        // gender "0", a birth year 20 years before now in the age field, height "180" and weight
        // "70". New DeviceSetting and MessageNotice objects supply their own default fields.
        long deviceId = DeviceManager.getInstance().getDeviceId();
        UserInfo userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.UserId.eq(userId)).unique();
        if (userInfo == null) {
            userInfo = new UserInfo(userId, "0", String.valueOf(Integer.parseInt(DateUtils.formatNow("yyyy")) - 20), "180", "70", 0, "", "");
        }
        WhereCondition whereCondition = DeviceSettingDao.Properties.DeviceId.eq(deviceId);
        DeviceSetting deviceSetting = deviceSettingDao.queryBuilder().where(whereCondition).unique();
        if (deviceSetting == null) {
            deviceSetting = new DeviceSetting();
        }
        WhereCondition noticeCondition = MessageNoticeDao.Properties.DeviceId.eq(deviceId);
        MessageNotice notice = messageNoticeDao.queryBuilder().where(noticeCondition).unique();
        if (notice == null) {
            notice = new MessageNotice();
        }
        int gender = Integer.parseInt(userInfo.getGender());
        // The age field holds a birth year. For the default user, the current year minus (current
        // year − 20) gives 20.
        int age = Integer.parseInt(DateUtils.formatNow("yyyy")) - Integer.valueOf(userInfo.getAge());
        String heightString = userInfo.getHeight();
        // A decimal part of the height is cut off, not rounded, so "175.8" gives 175. Gender,
        // weight and the year strings are parsed as plain integers, and a non-numeric value throws
        // NumberFormatException.
        int separatorIndex = heightString.indexOf(".");
        int height = Integer.parseInt(separatorIndex != -1 ? heightString.substring(0, separatorIndex) : heightString);
        int weight = Integer.parseInt(userInfo.getWeight());
        int languageIndex = ProtocolUtils.getLanguageIndex();
        long time = DateUtils.getCurrentMillis();
        int timeFormat = deviceSetting.getTimeFormat();
        int callRemind = notice.getCallRemind();
        int smsRemind = notice.getSmsRemind();
        int messageRemind = notice.getMessageRemind();
        MessageSwitch messageSwitch = new MessageSwitch();
        // The stored switch bits are loaded into a MessageSwitch for the packet builder.
        messageSwitch.setBitValue(notice.getMessageSwitch());

        // User, time and reminder values go out in one combined packet, and nfcFlag is passed
        // through unchanged.
        byte[] corporationSettings = ProtocolAppToDevice.buildCombinedSettings((int) userId, gender, age, height,
                weight, 0, languageIndex, time, timeFormat, 0, 1, callRemind, smsRemind, messageRemind, messageSwitch, nfcFlag);
        bleManager.sendData(getDevice(), corporationSettings);
    }

    @Override
    public void sendStatusRequest() {
        // A fixed command from ProtocolAppToDevice is sent to the held device, and nothing here
        // waits for a reply.
        byte[] statusRequest = ProtocolAppToDevice.buildCommand11();
        bleManager.sendData(getDevice(), statusRequest);
    }

    @Override
    public void sendInitCommand() {
        // Also a fixed command, sent the same way as sendStatusRequest.
        byte[] initCommand = ProtocolAppToDevice.buildCommand25();
        bleManager.sendData(getDevice(), initCommand);
    }

    @Override
    public void sendBytesToDevice(byte[] bytes) {
        // This and sendBytesToWatch both send the bytes unchanged to getDevice().
        bleManager.sendData(getDevice(), bytes);
    }

    @Override
    public void sendBytesToWatch(byte[] bytes) {
        bleManager.sendData(getDevice(), bytes);
    }

    @Override
    public void syncAlarmClocks(List<AlarmInfo> listAlarmInfo) {
        // A snapshot of the alarms stored under the current device id is taken before the request,
        // and both callbacks reconcile against it. The new list is posted as a JSON array with a
        // token read fresh from UserManager.
        long deviceId = DeviceManager.getInstance().getDeviceId();
        AbstractDao<AlarmInfo, Long> alarmInfoDao = daoSession.getAlarmInfoDao();
        WhereCondition whereCondition = AlarmInfoDao.Properties.DeviceId.eq(deviceId);
        List<AlarmInfo> saveAlarmInfo = alarmInfoDao.queryBuilder().where(whereCondition).list();
        String alarmsJson = JsonUtils.toJsonWithListType(listAlarmInfo);
        RequestBody json = RequestBody.create(MediaType.parse("application/json"), alarmsJson);
        baseApi.syncAlarmClock(UserManager.getInstance().getAccessToken(), json)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<AlarmInfo>>() {
                    @Override
                    public void saveResult(List<AlarmInfo> data) {
                        // On success the server's list replaces the snapshot in the table and is
                        // encoded into one alarm packet. The packet is sent by the stored MAC
                        // address rather than to getDevice(), and an AlarmInfoEvent then tells
                        // listeners the alarms changed.
                        alarmInfoDao.deleteInTx(saveAlarmInfo);
                        alarmInfoDao.insertOrReplaceInTx(data);
                        String address = DeviceManager.getInstance().getDeviceMac();
                        byte[] alarmInfoList = ProtocolAppToDevice.buildAlarmList(data);
                        bleManager.sendDataByAddress(address, alarmInfoList);
                        EventBus.getDefault().post(new AlarmInfoEvent());
                    }

                    @Override
                    public void errorCode(int code) {
                        // Without the server's answer, the table is reconciled locally, with
                        // matching decided by AlarmInfo.equals through indexOf and contains. For
                        // example, with a snapshot {A, B} and a new list {B', C} where B' equals
                        // B, A is deleted, B takes B''s state and is updated, and C is inserted.
                        for (AlarmInfo alarmInfo : saveAlarmInfo) {
                            int indexOfAlarmInfo = listAlarmInfo.indexOf(alarmInfo);
                            if (indexOfAlarmInfo == -1) {
                                alarmInfoDao.delete(alarmInfo);
                            } else {
                                alarmInfo.setState(listAlarmInfo.get(indexOfAlarmInfo).getState());
                                alarmInfoDao.update(alarmInfo);
                            }
                        }
                        for (AlarmInfo alarmInfo : listAlarmInfo) {
                            if (!saveAlarmInfo.contains(alarmInfo)) {
                                alarmInfoDao.insert(alarmInfo);
                            }
                        }

                        // The event is posted on this path too, but no packet is sent to the
                        // watch.
                        EventBus.getDefault().post(new AlarmInfoEvent());
                    }
                });
    }
}
