/*
 * View model for the main screen. Device messages arrive through OnDataReceived; most of them are
 * saved to SharedPreferenceUtils under string keys, and the resulting state is pushed out through
 * the MutableLiveData fields. showContentText reads those same keys back to build the on/off
 * labels in SettingContent. initHomePageShowBaseDevSystemIdUtils and the function-control message
 * build the InterfaceShowConfig. A Bluetooth adapter-state receiver, registered in the constructor
 * and unregistered in onCleared, refreshes the header status. A device-info message starts an OTA
 * query whose answer drives showEquipUpdateTabbarDot and EquipmentPresenter.isNeedOta.
 */
package cn.dradanor.vm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FIND_PHONE_OR_DEVICE;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_SOS_NUMBER_CONFIG;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TEMPERATURE_SETTING;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import ce.com.cenewbluesdk.entity.k6.K6_NoDisturb;
import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Send_Watch_Face_And_Notification_Set;
import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;
import ce.com.cenewbluesdk.entity.k6.K6_UnitSettingStruct;
import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.App;
import cn.ralravik.Equipment.EquipmentPresenter;
import cn.ralravik.activity.device.notification.MyNotificationUtil;
import cn.ralravik.activity.device.notification.music.MusicControl;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.remote.BaseResultEntity;
import cn.ralravik.data.remote.YDHttpHelper;
import cn.ralravik.entity.NoDisturbEntity;
import cn.ralravik.ota.ForceOTAManager;
import cn.ralravik.ota.OtaModel;
import cn.ralravik.ota.OtaUpdateService;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.entity.AppUpdate;
import cn.dradanor.entity.BleConnectStatus;
import cn.dradanor.entity.InterfaceShowConfig;
import cn.dradanor.entity.SportType;
import cn.dradanor.utils.HomePageShowBaseDevSystemIdUtils;
import cn.dradanor.utils.weatherhelper.WeatherHelper;
import cn.dradanor.vm.base.BaseBlueToothVM;

import com.daltatix.vfit.R;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class V2MainVM extends BaseBlueToothVM {
    public static final int SETTING_CLOSE = 0;
    public static final int SETTING_OPEN = 1;

    /**
     * Static, so every instance and any other reader shares one list. Each constructor clears and
     * refills it, so it always reflects the most recently created view model.
     */
    public static ArrayList<SportType> sportTypeList = new ArrayList<>();
    public HomePageShowBaseDevSystemIdUtils homePageShowBaseDevSystemIdUtils;
    public MutableLiveData<WeatherHelper.ShowWeather> weatherMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRequestPermission = new MutableLiveData<>();
    public MutableLiveData<Boolean> gotoBackgroundPersmission = new MutableLiveData<>();
    public MutableLiveData<Boolean> takePhotoAction = new MutableLiveData<>();  //设备拍照命令
    public MutableLiveData<InterfaceShowConfig> mInterfaceShowConfigMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<AppUpdate> showAppUpdateTabbarDot = new MutableLiveData<>();
    public MutableLiveData<Boolean> showEquipUpdateTabbarDot = new MutableLiveData<>();
    /**
     * Index 0 holds the 12-hour label and index 1 the 24-hour label. getTimeFormat indexes this
     * array with the saved time-type value. The strings are resolved once, when the field is
     * initialised.
     */
    public String[] timeFormats = {getApplication().getResources().getString(R.string.CE_TimeShowType12), getApplication().getResources().getString(R.string.CE_TimeShowType24)};
    public MutableLiveData<SettingContent> mSettingContentMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<BleConnectStatus> mHeadShowLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> mutableLiveData = new MutableLiveData<>();
    /**
     * Stays null until showContentText runs. sysTimeFormat writes into it, so showContentText must
     * have been called first.
     */
    public SettingContent settingContent;
    /**
     * Overwritten from the saved time type every time getTimeFormat runs.
     */
    public int timeForm;
    /**
     * These fields cache the last record read by the matching getK6_data_type_* getter. Each
     * getter call reloads its field from preferences.
     */
    K6_DATA_TYPE_TARGET_ALARM targetAlarm;
    K6_DATA_TYPE_DRINK_ALARM drinkAlarm;
    K6_DATA_TYPE_TEMPERATURE_SETTING temperatureSetting;
    K6_DATA_TYPE_SOS_NUMBER_CONFIG sosNumberConfig;
    K6_DATA_TYPE_HAND_RISE_SWITCH handRiseSwitch;
    K6_DATA_TYPE_HEART_AUTO_SWITCH heartAutoSwitch;
    /**
     * Filled lazily by getBleAdapter.
     */
    BluetoothAdapter bluetoothAdapter;
    /**
     * The constructor and onResumeConnectStatus put this same object into mHeadShowLiveData, so
     * header handlers that mutate the LiveData value are also mutating this field.
     * getHeadTitleText reads hasDevice from here, which is why every caller sets hasDevice before
     * asking for the title.
     */
    BleConnectStatus bleConnectStatus = new BleConnectStatus();
    private static final int UPDATE_FORTEST = 3;
    private static final int UPDATE_RELEASE = 4;

    /**
     * Uses setValue on LiveData, so the view model must be constructed on the main thread. The
     * steps are: reset the unit preferences, rebuild the static sport list, build the interface
     * config, publish the header status, and register the Bluetooth receiver.
     */
    public V2MainVM(@NonNull Application application) {
        super(application);
        // Distance and weight units are written back to 0 each time the view model is created,
        // replacing whatever was stored before.
        SharedPreferenceUtils.saveObject(getApplication(), "UNIT_DISTANCE", 0);
        SharedPreferenceUtils.saveObject(getApplication(), "UNIT_WEIGHT", 0);
        isRequestPermission.setValue(false);
        // Clearing first keeps repeated constructions from piling duplicate entries into the
        // static list.
        sportTypeList.clear();
        // Each entry passes the same icon twice, then a numeric sport id, a label and a colour.
        // The ids are not added in ascending order (16 follows 5), so consumers get list order,
        // not id order.
        sportTypeList.add(new SportType(R.mipmap.sporttype_treadmill_black, R.mipmap.sporttype_treadmill_black, 1, getApplication().getResources().getString(R.string.sport_type_treadmill), getApplication().getResources().getColor(R.color.color_4A90E2)));//运动类型：跑步机
        sportTypeList.add(new SportType(R.mipmap.sporttype_run_black, R.mipmap.sporttype_run_black, 2, getApplication().getResources().getString(R.string.sport_type_run_outdoor), getApplication().getResources().getColor(R.color.color_F5A623)));//运动类型：室外跑步
        sportTypeList.add(new SportType(R.mipmap.sporttype_ride_black, R.mipmap.sporttype_ride_black, 3, getApplication().getResources().getString(R.string.sport_type_cycling_outdoor), getApplication().getResources().getColor(R.color.color_7ED321)));//运动类型：室外骑行
        sportTypeList.add(new SportType(R.mipmap.sporttype_walk_black, R.mipmap.sporttype_walk_black, 4, getApplication().getResources().getString(R.string.sport_type_walking), getApplication().getResources().getColor(R.color.color_50E3C2)));//运动类型：户外步行
        sportTypeList.add(new SportType(R.mipmap.sporttype_freetraining_black, R.mipmap.sporttype_freetraining_black, 5, getApplication().getResources().getString(R.string.sport_type_free_exercise), getApplication().getResources().getColor(R.color.color_FF4D4F)));//运动类型：自由运动
        sportTypeList.add(new SportType(R.mipmap.sporttype_elliptical_machine_black, R.mipmap.sporttype_elliptical_machine_black, 16, getApplication().getResources().getString(R.string.sport_elliptical_machine), getApplication().getResources().getColor(R.color.color_FF4D4F)));//运动类型：椭圆机
        sportTypeList.add(new SportType(R.mipmap.sporttype_climbing_black, R.mipmap.sporttype_climbing_black, 6, getApplication().getResources().getString(R.string.sport_mountain), getApplication().getResources().getColor(R.color.color_FF4D4F)));//运动类型：登山
        sportTypeList.add(new SportType(R.mipmap.sporttype_skip_black, R.mipmap.sporttype_skip_black, 9, getApplication().getResources().getString(R.string.sport_type_skip), getApplication().getResources().getColor(R.color.color_FF4D4F)));//运动类型：跳绳
        sportTypeList.add(new SportType(R.mipmap.sporttype_weightlifting_black, R.mipmap.sporttype_weightlifting_black, 10, getApplication().getResources().getString(R.string.sport_weight_lifting), getApplication().getResources().getColor(R.color.color_FF4D4F)));//运动类型：举重
        sportTypeList.add(new SportType(R.mipmap.sporttype_yoga_new_black, R.mipmap.sporttype_yoga_new_black, 15, getApplication().getResources().getString(R.string.sport_yoga), getApplication().getResources().getColor(R.color.color_FF4D4F)));//运动类型：瑜伽
        sportTypeList.add(new SportType(R.mipmap.sporttype_basketball_black, R.mipmap.sporttype_basketball_black, 7, getApplication().getResources().getString(R.string.sport_basketball), getApplication().getResources().getColor(R.color.color_FF4D4F)));//运动类型：篮球
        sportTypeList.add(new SportType(R.mipmap.sporttype_football_black, R.mipmap.sporttype_football_black, 8, getApplication().getResources().getString(R.string.sport_type_football), getApplication().getResources().getColor(R.color.color_FF4D4F)));//运动类型：足球
        sportTypeList.add(new SportType(R.mipmap.sporttype_tenis_black, R.mipmap.sporttype_tenis_black, 14, getApplication().getResources().getString(R.string.sport_tennis), getApplication().getResources().getColor(R.color.color_FF4D4F)));//运动类型：网球
        sportTypeList.add(new SportType(R.mipmap.sporttype_swim_black, R.mipmap.sporttype_swim_black, 11, getApplication().getResources().getString(R.string.sport_type_swimming), getApplication().getResources().getColor(R.color.color_FF4D4F)));//运动类型：游泳
        sportTypeList.add(new SportType(R.mipmap.sporttype_badminton_black, R.mipmap.sporttype_badminton_black, 13, getApplication().getResources().getString(R.string.sport_badminton), getApplication().getResources().getColor(R.color.color_FF4D4F)));//运动类型：羽毛球
        sportTypeList.add(new SportType(R.mipmap.sporttype_pingpong_black, R.mipmap.sporttype_pingpong_black, 12, getApplication().getResources().getString(R.string.sport_type_pingpong), getApplication().getResources().getColor(R.color.color_FF4D4F)));//运动类型：乒乓球
        initHomePageShowBaseDevSystemIdUtils();
        SharedPreferenceUtils.getInstance().getBlueDeviceName();
        // The header LiveData now holds the bleConnectStatus instance itself, not a copy.
        mHeadShowLiveData.setValue(bleConnectStatus);
        // Registered on the application context. onCleared unregisters it, so the two calls must
        // stay paired.
        getApplication().registerReceiver(mReceiver, makeFilter());
    }

    public void onMainResume() {
        reqAppUpdateInfo();
    }

    /**
     * Chooses the interface config by the customer id in the saved device info, using 0 when
     * nothing is saved. It then overrides the home-page feature flags from the saved
     * function-control record when one exists. postValue lets this run from any thread.
     */
    public void initHomePageShowBaseDevSystemIdUtils() {
        homePageShowBaseDevSystemIdUtils = new HomePageShowBaseDevSystemIdUtils(this.getApplication());
        InterfaceShowConfig interfaceShowConfig;
        K6_DevInfoStruct dev_Info_Struct = (K6_DevInfoStruct) SharedPreferenceUtils.readObject(getApplication(), "SOFT_WARE_DEVINFO");
        K6_DATA_TYPE_FUNCTION_CONTROL k6_data_type_function_control = (K6_DATA_TYPE_FUNCTION_CONTROL) SharedPreferenceUtils.readObject(App.getInstance(), "SAVE_DATA_TYPE_FUNCTION_CONTROL");
        Lg.d("zhou", "dev_Info_Struct =" + dev_Info_Struct);
        if (dev_Info_Struct == null) {
            interfaceShowConfig = homePageShowBaseDevSystemIdUtils.getByCustomId(0);
        } else {
            // getByCustomId is given the customer id straight from the stored device struct;
            // removeDevInfo clears that struct so a later call falls back to id 0.
            interfaceShowConfig = homePageShowBaseDevSystemIdUtils.getByCustomId(dev_Info_Struct.getCustomer_id());
        }
        if (k6_data_type_function_control != null) {
            interfaceShowConfig.getHome().setEcg(k6_data_type_function_control.isHasEcg());
            interfaceShowConfig.getHome().setBloodOxygen(k6_data_type_function_control.isHasO2());
            interfaceShowConfig.getHome().setBloodPressure(k6_data_type_function_control.isHasBp());
            interfaceShowConfig.getHome().setTemperature(k6_data_type_function_control.isHasTem());
            interfaceShowConfig.getHome().setAddressBook(k6_data_type_function_control.isHasBook());
            interfaceShowConfig.getHome().setBloodSugar(k6_data_type_function_control.isHasGlu());
            interfaceShowConfig.getHome().setSos(k6_data_type_function_control.isHasSos());
            interfaceShowConfig.getHome().setSkinTmep(k6_data_type_function_control.isHasSkinTem());
            interfaceShowConfig.getHome().setQrCodePay(k6_data_type_function_control.isHasQRCodePay());
            interfaceShowConfig.getHome().setQrCodeFriend(k6_data_type_function_control.isHasQRCodeFriend());
        }
        mInterfaceShowConfigMutableLiveData.postValue(interfaceShowConfig);
    }

    /**
     * The device info is read before it is cleared because its customer id forms the watch-face
     * cache key. For example, id 7 clears "NET_WATCH_FACE_INFO7". Clearing SOFT_WARE_DEVINFO first
     * would leave that entry behind.
     */
    public void removeDevInfo() {
        K6_DevInfoStruct dev_Info_Struct = (K6_DevInfoStruct) SharedPreferenceUtils.readObject(getApplication(), "SOFT_WARE_DEVINFO");
        if (dev_Info_Struct != null) {
            SharedPreferenceUtils.saveObject(getApplication(), "NET_WATCH_FACE_INFO" + dev_Info_Struct.getCustomer_id(), null);
        }
        SharedPreferenceUtils.saveObject(getApplication(), "SOFT_WARE_DEVINFO", null);
        SharedPreferenceUtils.saveObject(getApplication(), "SAVE_DATA_TYPE_FUNCTION_CONTROL", null);
        SharedPreferenceUtils.getInstance().setModifyWatchFaceInfo("");
        // With the device info and function-control record gone, this rebuilds the config for
        // customer id 0 with no flag overrides.
        initHomePageShowBaseDevSystemIdUtils();
    }

    public void onEquipMentResume() {
        // 从设备切换回来时，需要重新判断状态
        onResumeConnectStatus();
        // Settings labels are only rebuilt when a device address is saved.
        if (hasDev()) {
            showContentText();
        }
    }

    /**
     * Returns false only when the saved address is exactly the empty string. A null address makes
     * "".equals return false, so this method reports true in that case.
     */
    public boolean hasDev() {
        String devAddr = SharedPreferenceUtils.getInstance().getBlueAddress();
        return !"".equals(devAddr);
    }

    /**
     * Dispatches on msg.what. Apart from the literal 6, every branch compares against the
     * String.hashCode of an event name, so the sender must encode the same name the same way. Most
     * branches take a Serializable stored under "data" and save it under the preference key that
     * the matching getter or showContentText reads later.
     */
    @Override
    public void OnDataReceived(Message msg) {
        if (msg.what == 6) {
            int state = msg.arg1;
            // Asks for permissions only once per cycle: the flag must currently be false, the
            // state must be 1 and the API level must be 23 or higher. The device-info branch
            // resets the flag to false.
            if (isRequestPermission != null && isRequestPermission.getValue() != null && isRequestPermission.getValue() == false &&
                    state == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isRequestPermission.postValue(true);
            }
        } else if (msg.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()) {
            if (mHeadShowLiveData == null || mHeadShowLiveData.getValue() == null) {
                return;
            }
            // The status object is mutated in place and then set again, so observers are notified
            // even though the reference is unchanged. hasDevice is updated before
            // getHeadTitleText, which reads it from the same object.
            mHeadShowLiveData.getValue().status = msg.arg1;
            mHeadShowLiveData.getValue().hasDevice = hasDev();
            mHeadShowLiveData.getValue().title = getHeadTitleText();
            mHeadShowLiveData.setValue(mHeadShowLiveData.getValue());
            // Ready only while the reported connection state is 1.
            isReadyGoYDDevSetting = msg.arg1 == 1;
        } else if (msg.what == "RCVD_dealPairFinish_k6".hashCode()) {
            if (mHeadShowLiveData == null || mHeadShowLiveData.getValue() == null) {
                return;
            }
            // Pairing just finished, so hasDevice is set to true directly instead of being derived
            // from the saved address.
            mHeadShowLiveData.getValue().hasDevice = true;
            mHeadShowLiveData.getValue().title = getHeadTitleText();
            mHeadShowLiveData.setValue(mHeadShowLiveData.getValue());
            isReadyGoYDDevSetting = true;
        } else if (msg.what == "RCVD_battery_k6".hashCode()) {
            if (mHeadShowLiveData == null || mHeadShowLiveData.getValue() == null) {
                return;
            }
            mHeadShowLiveData.getValue().battNum = msg.arg1;
            mHeadShowLiveData.setValue(mHeadShowLiveData.getValue());
        } else if (msg.what == "RCVD_Watch_Face_And_Notification_Set_k6".hashCode()) {
            K6_Send_Watch_Face_And_Notification_Set watch_face = (K6_Send_Watch_Face_And_Notification_Set) msg.getData().getSerializable("data");
            L.e("YYYY", "watch_face:" + ((watch_face != null) ? watch_face.toString() : "null"));
            // The payload is saved as received, even when it is null.
            SharedPreferenceUtils.saveObject(getApplication(), "WATCH_FACE", watch_face);
        } else if (msg.what == "RCVD_NO_DISTURB_k6".hashCode()) {
            Lg.e("YAN_DEVINFO_device", "收到勿扰模式");
            K6_NoDisturb no_disturb = (K6_NoDisturb) msg.getData().getSerializable("data");
            int flag = msg.arg1;
            // Any nonzero arg1 turns the switch on. The times are saved only when a payload is
            // present, each formatted as two digits (7 becomes "07").
            SharedPreferenceUtils.getInstance().setNoDisturbSwitch(flag == 0 ? false : true);
            NoDisturbEntity noDisturbEntity = new NoDisturbEntity();
            if (no_disturb != null) {
                noDisturbEntity.setStart_hour(formatTime(no_disturb.getStart_time_hour()));
                noDisturbEntity.setStart_min(formatTime(no_disturb.getStart_time_min()));
                noDisturbEntity.setEnd_hour(formatTime(no_disturb.getEnd_time_hour()));
                noDisturbEntity.setEnd_min(formatTime(no_disturb.getEnd_time_min()));
                SharedPreferenceUtils.saveObject(getApplication(), "NO_DISTURB_YD", noDisturbEntity);
            }
        } else if (msg.what == "RCVD_ALARM_k6".hashCode()) {
            // The whole alarm list is saved; getAlarmContent later scans it for an enabled entry.
            ArrayList<K6_SendAlarmInfoStruct> k6_sendAlarmInfoStruct = (ArrayList<K6_SendAlarmInfoStruct>) msg.getData().getSerializable("data");
            SharedPreferenceUtils.saveObject(getApplication(), "ALARM", k6_sendAlarmInfoStruct);
        } else if (msg.what == "RCVD_SITTING_REMIND_k6".hashCode()) {
            Lg.e("YAN_DEVINFO_device", "收到久坐提醒");
            K6_SittingRemind remind = (K6_SittingRemind) msg.getData().getSerializable("data");
            SharedPreferenceUtils.saveObject(getApplication(), "SITTING_REMIND", remind);
        } else if (msg.what == "RCVD_DEV_UNITSET_k6".hashCode()) {
            K6_UnitSettingStruct unit = (K6_UnitSettingStruct) msg.getData().getSerializable("data");
            // A missing unit payload leaves all three stored units unchanged.
            if (unit != null) {
                SharedPreferenceUtils.getInstance().setLengthUnit(unit.getmDistanceUnit());
                SharedPreferenceUtils.getInstance().setWeightUnit(unit.getmWeightUnit());
                SharedPreferenceUtils.getInstance().setTemperatureUnit(unit.getmWeatherUnit());
            }
        } else if (msg.what == "RCVD_TYPE_TARGET_ALARM".hashCode()) {
            Lg.e("YAN_DEVINFO_device", "收到达标提醒");
            K6_DATA_TYPE_TARGET_ALARM target_alarm = (K6_DATA_TYPE_TARGET_ALARM) msg.getData().getSerializable("data");
            SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_MARKREMIND", target_alarm);
        } else if (msg.what == "RCVD_DATA_TYPE_FUNCTION_CONTROL".hashCode()) {
            Lg.e("YAN_DEVINFO_device", "收到了控制消息");
            K6_DATA_TYPE_FUNCTION_CONTROL k6_data_type_function_control = (K6_DATA_TYPE_FUNCTION_CONTROL) msg.getData().getSerializable("data");
            InterfaceShowConfig interfaceShowConfig = mInterfaceShowConfigMutableLiveData.getValue();
            // Without a current config or payload the branch returns before saving, so the
            // function-control record from this message is not persisted.
            if (interfaceShowConfig == null || k6_data_type_function_control == null) {
                return;
            }
            interfaceShowConfig.getHome().setEcg(k6_data_type_function_control.isHasEcg());
            interfaceShowConfig.getHome().setBloodOxygen(k6_data_type_function_control.isHasO2());
            interfaceShowConfig.getHome().setBloodPressure(k6_data_type_function_control.isHasBp());
            interfaceShowConfig.getHome().setTemperature(k6_data_type_function_control.isHasTem());
            interfaceShowConfig.getHome().setAddressBook(k6_data_type_function_control.isHasBook());
            interfaceShowConfig.getHome().setBloodSugar(k6_data_type_function_control.isHasGlu());
            interfaceShowConfig.getHome().setSos(k6_data_type_function_control.isHasSos());
            interfaceShowConfig.getHome().setSkinTmep(k6_data_type_function_control.isHasSkinTem());
            interfaceShowConfig.getHome().setQrCodePay(k6_data_type_function_control.isHasQRCodePay());
            interfaceShowConfig.getHome().setQrCodeFriend(k6_data_type_function_control.isHasQRCodeFriend());
            // Unlike initHomePageShowBaseDevSystemIdUtils, this branch also sets the equipment
            // woman-stage flag.
            interfaceShowConfig.getEquipment().setWomanStage(k6_data_type_function_control.isHasWomanStage());
            mInterfaceShowConfigMutableLiveData.postValue(interfaceShowConfig);

            SharedPreferenceUtils.saveObject(getApplication(), "SAVE_DATA_TYPE_FUNCTION_CONTROL", k6_data_type_function_control);
            // The value sent is the stored temperature setting, or a (0, 0) default when none is
            // saved; SOS below works the same way with its own default.
            if (k6_data_type_function_control.isHasTem()) {//支持体温功能时，下发体温设置
                K6BlueTools.setK6_DATA_TYPE_TEMPERATURE_SETTING(getK6_data_type_temperature_setting());
            }
            if (k6_data_type_function_control.isHasSos()) {
                K6BlueTools.setK6_DATA_TYPE_SOS_NUMBER_CONFIG(getK6_data_type_sos_number_config());
            }
        } else if (msg.what == "RCVD_devInfo_k6".hashCode()) {
            Lg.e("YAN_DEVINFO_device", "收到设备信息");
            // Resetting to false lets a later state-6 message raise the permission request again.
            isRequestPermission.postValue(false);
            K6_DevInfoStruct k6_dev_info_struct = (K6_DevInfoStruct) msg.getData().getSerializable("data");
            if (k6_dev_info_struct == null) return;
            SharedPreferenceUtils.saveObject(getApplication(), "SOFT_WARE_VERSION", k6_dev_info_struct.getSoftwareVer());
            SharedPreferenceUtils.saveObject(getApplication(), "SOFT_WARE_DEVINFO", k6_dev_info_struct);
            mutableLiveData.setValue(k6_dev_info_struct.getCustomer_id());
            // The config comes from the customer id alone, so the saved function-control flags are
            // not applied to this value; only a function-control message or
            // initHomePageShowBaseDevSystemIdUtils adds them.
            InterfaceShowConfig interfaceShowConfig = homePageShowBaseDevSystemIdUtils.getByCustomId(k6_dev_info_struct.getCustomer_id());
            mInterfaceShowConfigMutableLiveData.postValue(interfaceShowConfig);
            ForceOTAManager.getInstance().processForceOTA(k6_dev_info_struct);
            // Cleared before the asynchronous query so an earlier true is not kept while the
            // request is pending; the subscriber sets it again.
            EquipmentPresenter.isNeedOta = false;
            // reqOtaUpdateInfo reads SOFT_WARE_DEVINFO back from preferences, so the save a few
            // lines above must happen before this call.
            reqOtaUpdateInfo(k6_dev_info_struct.getSoftwareVer());
            if (mHeadShowLiveData != null && mHeadShowLiveData.getValue() != null) {
                // customerID is changed without calling setValue, so observers only see it on the
                // next header update.
                mHeadShowLiveData.getValue().customerID = k6_dev_info_struct.getCustomer_id();
            }

        } else if (msg.what == "RCVD_TIME_TYPE".hashCode()) {
            Integer k6_dev_time_type = msg.arg1;
            Lg.e("YAN_DEVINFO_device", "收到设备时间信息" + "+" + k6_dev_time_type);
            // Saved under the same key that getTimeFormat reads; values of 2 or more are clamped
            // to 1 there.
            SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_TIME_TYPE2", k6_dev_time_type);
        } else if (msg.what == "RCVD_K6_DATA_TYPE_HAND_RISE_SWITCH".hashCode()) {
            Lg.e("YAN_DEVINFO_device", "收到抬腕亮屏");
            K6_DATA_TYPE_HAND_RISE_SWITCH k6_data_type_hand_rise_switch = (K6_DATA_TYPE_HAND_RISE_SWITCH) msg.getData().getSerializable("data");
            SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_K6_DATA_TYPE_HAND_RISE_SWITCH", k6_data_type_hand_rise_switch);
        } else if (msg.what == "RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH".hashCode()) {

            Lg.e("YAN_DEVINFO_device", "收到心率自动检测");
            K6_DATA_TYPE_HEART_AUTO_SWITCH k6_data_type_heart_auto_switch = (K6_DATA_TYPE_HEART_AUTO_SWITCH) msg.getData().getSerializable("data");
            SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH", k6_data_type_heart_auto_switch);
        } else if (msg.what == "RCVD_K6_DATA_TYPE_DRINK_ALARM".hashCode()) {

            Lg.e("YAN_DEVINFO_device", "收到喝水提醒");
            K6_DATA_TYPE_DRINK_ALARM k6_data_type_drink_alarm = (K6_DATA_TYPE_DRINK_ALARM) msg.getData().getSerializable("data");
            SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_DRINKREMIND", k6_data_type_drink_alarm);
        } else if (msg.what == "RCVD_DATA_TYPE_DEV_SYNC".hashCode()) {
            Lg.e("YAN_DEVINFO_device", "同步完成的消息");
            // A finished sync refreshes both the header status and the settings labels.
            onEquipMentResume();
            if (SharedPreferenceUtils.getInstance().getBLueToothShowSettingBackgroundPermission()) {
                gotoBackgroundPersmission.setValue(true);
            }

        } else if (msg.what == "RCVD_TAKE_PHOTOS_k6".hashCode()) {
            Lg.e("YAN_DEVINFO_device", "收到拍照命令");
            if (msg.arg1 == 1) {
                // setValue delivers to active observers synchronously, so they see true right
                // away. Setting false immediately after means an observer attached later does not
                // replay the photo command.
                takePhotoAction.setValue(true);
                takePhotoAction.setValue(false);
            }
        } else if (msg.what == "RCVD_K6_DATA_TYPE_WOMAN_STAGE_INFO".hashCode()) {

            Lg.e("YAN_DEVINFO_device", "收到生理期提醒");
            try {
                K6_DATA_TYPE_WOMAN_STAGE_INFO k6_data_type_woman_stage_info = (K6_DATA_TYPE_WOMAN_STAGE_INFO) msg.getData().getSerializable("data");
                // A missing record, or one whose day count or period is 0, is replaced with a
                // default and also sent to the device. The default matches the one in
                // getMenstrualCycle except for the fifth argument, which is 1 here and 0 there.
                // The saved record is whichever of the two ends up in the variable.
                if (k6_data_type_woman_stage_info == null) {
                    k6_data_type_woman_stage_info = new K6_DATA_TYPE_WOMAN_STAGE_INFO(1, System.currentTimeMillis(), 5, 28, 1, new byte[]{0, 9}, 0, 0, 0, 0);
                    K6BlueTools.setK6_DATA_TYPE_WOMAN_STAGE_INFO(k6_data_type_woman_stage_info);
                } else if (k6_data_type_woman_stage_info.getDay_num() == 0 || k6_data_type_woman_stage_info.getPeroid() == 0) {
                    k6_data_type_woman_stage_info = new K6_DATA_TYPE_WOMAN_STAGE_INFO(1, System.currentTimeMillis(), 5, 28, 1, new byte[]{0, 9}, 0, 0, 0, 0);
                    K6BlueTools.setK6_DATA_TYPE_WOMAN_STAGE_INFO(k6_data_type_woman_stage_info);
                }
                SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO", k6_data_type_woman_stage_info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Field initialisers run before the constructor body, so this holds the connection state at
     * construction time until the connect-state and pairing messages update it.
     */
    public boolean isReadyGoYDDevSetting =
            App.getInstance().getK6DevManager().getDevConnState() == 1;

    /**
     * Does nothing for a null or empty version. The language is sent as "chs" when the default
     * locale's language contains "zh" and as "en" otherwise; for example "zh" becomes "chs" and
     * "fr" becomes "en". The saved device info must exist, because its customer id is passed twice
     * as a request argument.
     */
    public void reqOtaUpdateInfo(String softwareVer) {
        if (softwareVer != null && softwareVer.length() > 0) {
            String currentLanguage = Locale.getDefault().getLanguage();
            if (currentLanguage.contains("zh")) {
                currentLanguage = "chs";
            } else {
                currentLanguage = "en";
            }

            // Only the first character of the version is taken here, and it is used only in the
            // log line below.
            String product = softwareVer.substring(0, 1);
            int pidType = SharedPreferenceUtils.getInstance().getBindDeviceType();
            OtaUpdateService otaUpdateService = YDHttpHelper.getInstance().getmRetrofit().create(OtaUpdateService.class);
            Lg.d("zhou", "product =" + SharedPreferenceUtils.getInstance().getBlueDeviceName() + "_" + product + "_" + pidType + " sver=" + product + " softwareVer=" + softwareVer);
            K6_DevInfoStruct dev_Info_Struct = (K6_DevInfoStruct) SharedPreferenceUtils.readObject(getApplication(), "SOFT_WARE_DEVINFO");
            // Both the request and the callbacks run on io threads, which is why the results are
            // published with postValue.
            otaUpdateService.getOtaInfo(String.valueOf(dev_Info_Struct.getCustomer_id()), String.valueOf(dev_Info_Struct.getCustomer_id()), currentLanguage, "1.5.8", softwareVer).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(
                            new Consumer<BaseResultEntity<OtaModel>>() {
                                @Override
                                public void accept(BaseResultEntity<OtaModel> resultEntity) {
                                    OtaModel otaModel = resultEntity.getResultEntity();
                                    Lg.e("zhou", "otaModel " + otaModel);
                                    // A null model, or an updateFlag of 0 or less, counts as no
                                    // OTA needed; a request error below is treated the same way.
                                    if (otaModel != null && otaModel.updateFlag > 0) {//需要OTA
                                        EquipmentPresenter.isNeedOta = true;
                                        showEquipUpdateTabbarDot.postValue(true);
                                    } else {
                                        EquipmentPresenter.isNeedOta = false;
                                        showEquipUpdateTabbarDot.postValue(false);
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    Lg.e("zhou", "throwable " + throwable);
                                    EquipmentPresenter.isNeedOta = false;
                                    showEquipUpdateTabbarDot.postValue(false);
                                }
                            }
                    );

        }

    }

    /**
     * Pads single digits with a leading zero: 9 becomes "09" and 12 stays "12".
     */
    private String formatTime(int time) {
        if (time < 10) {
            return "0" + time;
        } else {
            return time + "";
        }
    }

    /**
     * Saves the chosen format, then refreshes only the time label of the existing settingContent.
     * getTimeFormat reloads timeForm from the value just saved and clamps anything of 2 or more to
     * 1.
     */
    public void sysTimeFormat(int format) {
        timeForm = format;
        K6BlueTools.sendTime();
        SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_TIME_TYPE2", format);
        settingContent.time_format = getTimeFormat();
        mSettingContentMutableLiveData.postValue(settingContent);
    }

    /**
     * A missing value means 0, the 12-hour label. A stored value of 2 or more is rewritten as 1
     * and gets the 24-hour label; for example, a stored 3 saves 1 and returns timeFormats[1]. The
     * stored object must be an Integer for the cast to succeed.
     */
    public String getTimeFormat() {
        Object saved = SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_TIME_TYPE2");
        if (saved == null) {
            timeForm = 0;
        } else {
            timeForm = (Integer) saved;
        }
        if (timeForm >= 2) {
            SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_TIME_TYPE2", 1);
            return timeFormats[1];
        }
        return timeFormats[timeForm];
    }

    public boolean isBlueToothOpen() {
        // Reports false when the device has no Bluetooth adapter.
        if (getBleAdapter() != null) {
            return getBleAdapter().isEnabled();
        }
        return false;
    }

    /* 获取BluetoothAdapter对象 */
    private BluetoothAdapter getBleAdapter() {
        // Cached after the first non-null lookup; a null adapter is looked up again on each call.
        if (bluetoothAdapter == null) {
            bluetoothAdapter = ((BluetoothManager) getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        }
        return bluetoothAdapter;
    }

    /**
     * Replaces the status object and publishes the new one with setValue, so this must run on the
     * main thread. hasDevice is assigned before title because getHeadTitleText reads it from this
     * field. The static K6_SendAlarmInfoStruct.pidType is also refreshed from the bound device
     * type.
     */
    public void onResumeConnectStatus() {
        bleConnectStatus = new BleConnectStatus();
        K6_SendAlarmInfoStruct.pidType = SharedPreferenceUtils.getInstance().getBindDeviceType();
        bleConnectStatus.hasDevice = hasDev();
        bleConnectStatus.title = getHeadTitleText();
        bleConnectStatus.status = App.getInstance().getK6DevManager().getDevConnState();
        bleConnectStatus.battNum = SharedPreferenceUtils.getInstance().getDeviceBattery();
        bleConnectStatus.isBleSwitchOpen = isBlueToothOpen();
        K6_DevInfoStruct softWare_Struct = (K6_DevInfoStruct) SharedPreferenceUtils.readObject(getApplication(), "SOFT_WARE_DEVINFO");
        if (softWare_Struct != null) {//有设备信息时，记录客户ID
            bleConnectStatus.customerID = softWare_Struct.getCustomer_id();
        }
        mHeadShowLiveData.setValue(bleConnectStatus);
    }

    private String getHeadTitleText() {
        // With a device saved, the title is its stored name, or the "unknown" string when the name
        // is empty; without a device, it is the add-device prompt.
        if (bleConnectStatus.hasDevice) {
            String blueDeviceName = SharedPreferenceUtils.getInstance().getBlueDeviceName();
            return TextUtils.isEmpty(blueDeviceName) ? getApplication().getResources().getString(R.string.unknown) : blueDeviceName;
        } else {
            return getApplication().getResources().getString(R.string.equipment_add_device);
        }
    }


    /**
     * Has a side effect: the preferred player's package is saved through MusicControl. Returns
     * that player's label, or "" when no preferred player resolves.
     */
    public String getMusicControlInfo() {
        ResolveInfo resolveInfo = MusicControl.getPrefMusicPlayer(getApplication().getApplicationContext());
        if (resolveInfo == null) {
            return "";
        }
        String pkgName = resolveInfo.activityInfo.packageName;
        PackageManager pm = getApplication().getPackageManager();
        MusicControl.saveMusicPkg(pkgName);
        return resolveInfo.loadLabel(pm).toString();
    }

    /**
     * The label is open if any saved alarm's switch byte, read unsigned through the 0xFF mask,
     * equals 1. A missing list counts as closed.
     */
    private String getAlarmContent() {  //闹钟是开还是关

        boolean isOpen = false;
        List<K6_SendAlarmInfoStruct> alarmStructs = (List<K6_SendAlarmInfoStruct>) SharedPreferenceUtils.readObject(getApplication(), "ALARM");
        if (alarmStructs == null) {
            alarmStructs = new ArrayList<>();
        }
        for (K6_SendAlarmInfoStruct item : alarmStructs) {
            if ((item.getSwitchState() & 0xFF) == 1) {
                isOpen = true;
                break;
            }
        }
        return getContentStrByBoolean(isOpen);
    }

    private String getSittingRemind() {  //久坐提醒是否开启
        K6_SittingRemind sittingRemind = (K6_SittingRemind) SharedPreferenceUtils.readObject(getApplication(), "SITTING_REMIND");
        // With nothing saved, the label is decided by the switch flag of this constructed default.
        if (sittingRemind == null) {
            sittingRemind = new K6_SittingRemind(1, 1, 60, 9, 0, 18, 30);
        }
        return getContentStrByBoolean(sittingRemind.getSwitch_flag() == 1);
    }

    /**
     * Like the getters below: read the saved record, fall back to a constructed default, cache it
     * in the field and return it. Each call reloads from preferences, so the result tracks
     * whatever the message handlers saved last.
     */
    K6_DATA_TYPE_TARGET_ALARM getK6_data_type_target_alarm() {
        targetAlarm = (K6_DATA_TYPE_TARGET_ALARM) SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_MARKREMIND");
        if (targetAlarm == null) {
            targetAlarm = new K6_DATA_TYPE_TARGET_ALARM(0);
        }
        return targetAlarm;
    }

    public K6_DATA_TYPE_DRINK_ALARM getK6_data_type_drink_alarm() {
        drinkAlarm = (K6_DATA_TYPE_DRINK_ALARM) SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_DRINKREMIND");
        if (drinkAlarm == null) {
            // A drink alarm built from all zeros; showContentText treats any onoff other than 1 as
            // closed.
            drinkAlarm = new K6_DATA_TYPE_DRINK_ALARM(0, 0, 0, 0, 0, 0);
        }
        return drinkAlarm;
    }

    public K6_DATA_TYPE_TEMPERATURE_SETTING getK6_data_type_temperature_setting() {
        temperatureSetting = (K6_DATA_TYPE_TEMPERATURE_SETTING) SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_TEMPERATURE_SETTING");
        if (temperatureSetting == null) {
            temperatureSetting = new K6_DATA_TYPE_TEMPERATURE_SETTING(0, 0);
        }
        return temperatureSetting;
    }

    public K6_DATA_TYPE_SOS_NUMBER_CONFIG getK6_data_type_sos_number_config() {
        sosNumberConfig = (K6_DATA_TYPE_SOS_NUMBER_CONFIG) SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_SOS_SETTING");
        if (sosNumberConfig == null) {
            // Default SOS config with the number given as the string "0"; this is also what gets
            // sent to the device when SOS is supported and nothing is saved.
            sosNumberConfig = new K6_DATA_TYPE_SOS_NUMBER_CONFIG(0, "0");
        }
        return sosNumberConfig;
    }

    public K6_DATA_TYPE_HAND_RISE_SWITCH getK6_data_type_hand_rise_switch() {
        handRiseSwitch = (K6_DATA_TYPE_HAND_RISE_SWITCH) SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_K6_DATA_TYPE_HAND_RISE_SWITCH");
        if (handRiseSwitch == null) {
            handRiseSwitch = new K6_DATA_TYPE_HAND_RISE_SWITCH(0, 0, 0, 0, 0);
        }
        return handRiseSwitch;
    }

    public K6_DATA_TYPE_HEART_AUTO_SWITCH getK6_data_type_heart_auto_switch() {
        heartAutoSwitch = (K6_DATA_TYPE_HEART_AUTO_SWITCH) SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH");
        if (heartAutoSwitch == null) {
            heartAutoSwitch = new K6_DATA_TYPE_HEART_AUTO_SWITCH(0, 0);
        }
        return heartAutoSwitch;
    }

    /**
     * Plain holder for settings-screen labels. showContentText uses the no-argument constructor
     * and never sets background_permission, contact_person, find_bracelet, take_photo,
     * weather_setting or device_update, so those stay null in what it posts.
     */
    public static class SettingContent {
        public String background_permission;
        public String phone_call;
        public String app_notification;
        public String alarm_setting;
        public String music_control;
        public String setting_long;
        public String mark_remind;
        public String drink_remind;
        public String temperature_setting;
        public String sos_number_config;
        public String contact_person;
        public String time_format;
        public String find_bracelet;
        public String not_disturb;
        public String lift_wrist_bright;
        public String automatic_heart_monitoring;
        public String take_photo;
        public String weather_setting;
        public String device_update;
        public String menstrualCycle;


        public SettingContent(String background_permission, String phone_call, String app_notification
                , String alarm_setting, String music_control, String setting_long, String mark_remind,
                              String drink_remind, String temperature_setting, String sos_number_config,
                              String contact_person, String time_format, String find_bracelet,
                              String not_disturb, String lift_wrist_bright, String automatic_heart_monitoring
                , String take_photo, String weather_setting, String device_update, String menstrualCycle) {
            this.background_permission = background_permission;
            this.phone_call = phone_call;
            this.app_notification = app_notification;
            this.alarm_setting = alarm_setting;
            this.music_control = music_control;
            this.setting_long = setting_long;
            this.mark_remind = mark_remind;
            this.drink_remind = drink_remind;
            this.temperature_setting = temperature_setting;
            this.sos_number_config = sos_number_config;
            this.contact_person = contact_person;
            this.time_format = time_format;
            this.find_bracelet = find_bracelet;
            this.not_disturb = not_disturb;
            this.lift_wrist_bright = lift_wrist_bright;
            this.automatic_heart_monitoring = automatic_heart_monitoring;
            this.take_photo = take_photo;
            this.weather_setting = weather_setting;
            this.device_update = device_update;
            this.menstrualCycle = menstrualCycle;
        }

        public SettingContent() {
        }
    }

    /**
     * Turns a flag into the localised open or closed label used by every setting row.
     */
    public String getContentStrByBoolean(boolean b) {
        if (b) {
            return getApplication().getString(R.string.equipment_open);
        } else {
            return getApplication().getString(R.string.equipment_close);
        }
    }

    /**
     * On API 23 and above all four phone permissions must be granted; below that the check always
     * returns true.
     */
    private boolean getpermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getApplication().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || getApplication().checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED || getApplication().checkSelfPermission(Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED || getApplication().checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }
        } else
            return true;
    }

    /**
     * Rebuilds a fresh SettingContent from preferences and system state, then posts it. Each call
     * also reloads the cached alarm fields through their getters.
     */
    public void showContentText() {
        settingContent = new SettingContent();
        boolean canPhoneCall = getpermission();
        // Phone call shows open only when the permissions are granted and the push-phone
        // preference equals 1.
        settingContent.phone_call = getContentStrByBoolean(canPhoneCall && (UriSharedPreferenceUtils.getAppDevicePushPhone() == 1));
        settingContent.app_notification = getContentStrByBoolean(MyNotificationUtil.isNotificationListenerEnabled(getApplication()));
        settingContent.alarm_setting = getAlarmContent();
        settingContent.setting_long = getSittingRemind();
        settingContent.music_control = getMusicControlInfo();
        settingContent.mark_remind = getContentStrByBoolean(getK6_data_type_target_alarm().getOnoff() == 1);
        settingContent.drink_remind = getContentStrByBoolean(getK6_data_type_drink_alarm().getOnoff() == 1);
        settingContent.temperature_setting = getContentStrByBoolean(getK6_data_type_temperature_setting().getEnable() == 1);
        settingContent.sos_number_config = getContentStrByBoolean(getK6_data_type_sos_number_config().getEnable() == 1);
        settingContent.lift_wrist_bright = getContentStrByBoolean(getK6_data_type_hand_rise_switch().getOnoff() == 1);
        settingContent.not_disturb = getContentStrByBoolean(SharedPreferenceUtils.getInstance().getNoDisturbSwitch());
        settingContent.time_format = getTimeFormat();
        boolean isSupportAutoHeartMonitoring = getK6_data_type_heart_auto_switch().getAutoHROnoff() == 1;
        settingContent.automatic_heart_monitoring = getContentStrByBoolean(isSupportAutoHeartMonitoring);
        K6_DATA_TYPE_WOMAN_STAGE_INFO info = (K6_DATA_TYPE_WOMAN_STAGE_INFO) SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO");
        settingContent.menstrualCycle = getMenstrualCycle(info);

        mSettingContentMutableLiveData.postValue(settingContent);
    }

    /**
     * Uses a default record when nothing is saved; only a remind switch equal to 1 gives the open
     * label.
     */
    private String getMenstrualCycle(K6_DATA_TYPE_WOMAN_STAGE_INFO info) {//没有保存的信息时使用默认值
        if (info == null) {
            info = new K6_DATA_TYPE_WOMAN_STAGE_INFO(1, System.currentTimeMillis(), 5, 28, 0, new byte[]{0, 9}, 0, 0, 0, 0);
        }
        if (info.getRemind_onoff() == 1) {
            return getApplication().getString(R.string.equipment_open);
        } else {
            return getApplication().getString(R.string.equipment_close);
        }

    }

    public void sysFindWrist() {
        // Sends a find request with argument 1 to the connected device.
        K6_DATA_TYPE_FIND_PHONE_OR_DEVICE data = new K6_DATA_TYPE_FIND_PHONE_OR_DEVICE(1);
        K6BlueTools.setSEND_DATA_TYPE_FIND_PHONE(data);
    }

    /**
     * Clears the saved address and name, disconnects the device and blanks the stored software
     * version. The header is then updated in place: hasDev now returns false because the address
     * is "", so the title becomes the add-device prompt.
     */
    public void disConnectDev() {
        SharedPreferenceUtils.getInstance().clearOldBlueAddress();
        SharedPreferenceUtils.getInstance().setBlueAddress("");
        SharedPreferenceUtils.getInstance().setBlueDeviceName("");
        K6BlueTools.setBlueAddress("");
        K6BlueTools.disConnectDev();
        SharedPreferenceUtils.saveObject(getApplication(), "SOFT_WARE_VERSION", "");
        if (mHeadShowLiveData == null || mHeadShowLiveData.getValue() == null) {
            return;
        }
        mHeadShowLiveData.getValue().hasDevice = hasDev();
        mHeadShowLiveData.getValue().title = getHeadTitleText();
        mHeadShowLiveData.setValue(mHeadShowLiveData.getValue());
    }

    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null)
                return;
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                // Only the final OFF and ON states refresh the status; the turning states and a
                // missing extra (default 0) are ignored. onReceive runs on the main thread, which
                // the setValue in onResumeConnectStatus requires.
                if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_ON) {
                    onResumeConnectStatus();
                }
            }
        }
    };


    /**
     * Listens only for adapter on/off changes.
     */
    public IntentFilter makeFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    @SuppressLint("CheckResult")
    public void reqAppUpdateInfo() {
    }

    public void showUpdateDialog() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Unregisters the receiver registered in the constructor; otherwise it would stay attached
        // to the application context after the view model is gone.
        getApplication().unregisterReceiver(mReceiver);
    }

}
