/*
 * Acts as the Android view model behind the main device screen. It takes device messages in
 * OnDataReceived, saves each payload in SharedPreferences under a fixed key, and republishes
 * derived state through MutableLiveData fields that the UI observes. Header state such as
 * connection, battery and device name lives in one shared BleConnectStatus object. Home feature
 * flags live in an InterfaceShowConfig, and setting summaries in a SettingContent that
 * showContentText rebuilds from the saved keys. Device-info messages also start an OTA lookup over
 * Retrofit and RxJava, whose answer drives the update dot. The constructor registers a Bluetooth
 * state receiver, and onCleared removes it.
 */
package com.daltatix.vm;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE;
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

import com.ralravik.App;
import com.ralravik.Equipment.EquipmentPresenter;
import com.ralravik.activity.device.notification.MyNotificationUtil;
import com.ralravik.activity.device.notification.music.MusicControl;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.data.remote.BaseResultEntity;
import com.ralravik.data.remote.YDHttpHelper;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.UriSharedPreferenceUtils;
import com.daltatix.entity.BleConnectStatus;
import com.daltatix.entity.InterfaceShowConfig;
import com.daltatix.entity.NoDisturbEntity;
import com.daltatix.entity.SportType;
import com.daltatix.utils.HomePageShowBaseDevSystemIdUtils;
import com.daltatix.utils.weatherhelper.WeatherHelper;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.ota.ForceOTAManager;
import com.daltatix.view.activity.device.ota.OtaModel;
import com.daltatix.view.activity.device.ota.OtaUpdateService;
import com.daltatix.vm.base.BaseBlueToothVM;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class V2MainVM extends BaseBlueToothVM {

    public MutableLiveData<WeatherHelper.ShowWeather> weatherMutableLiveData =
            new MutableLiveData<>();
    /**
     * Set to true only when the sync-complete message arrives and the stored background-permission
     * preference is on. It is never reset here, so the observer has to handle repeats itself.
     */
    public MutableLiveData<Boolean> gotoBackgroundPersmission = new MutableLiveData<>();
    /**
     * Used as a one-shot pulse: the photo message sets true and then false at once, so active
     * observers receive a true event and the held value ends as false again.
     */
    public MutableLiveData<Boolean> takePhotoAction = new MutableLiveData<>();
    /**
     * Decides which home and equipment features are shown. It is filled from the customer id and
     * then overridden by the function-control flags, either cached or freshly received.
     */
    public MutableLiveData<InterfaceShowConfig> mInterfaceShowConfigMutableLiveData =
            new MutableLiveData<>();
    /**
     * Drives the update dot on the equipment tab. It becomes true only when the OTA lookup returns
     * updateFlag > 0. A failed lookup, a "no update" answer or removeDevInfo all post false.
     */
    public MutableLiveData<Boolean> showEquipUpdateTabbarDot = new MutableLiveData<>();
    //系统时间格式
    public String[] timeFormats =
            new String[] {
                getApplication().getResources().getString(R.string.CE_TimeShowType12),
                getApplication().getResources().getString(R.string.CE_TimeShowType24)
            };
    /**
     * Index into timeFormats: 0 picks the first label (CE_TimeShowType12) and 1 the second
     * (CE_TimeShowType24). getTimeFormat reloads it from storage and clamps any saved value of 2
     * or more down to 1.
     */
    public int timeForm;
    private static final int UPDATE_FORTEST = 3;
    private static final int UPDATE_RELEASE = 4;
    /**
     * Carries the setting summary strings. showContentText and sysTimeFormat post to it, so it can
     * be updated from any thread.
     */
    public MutableLiveData<SettingContent> mSettingContentMutableLiveData =
            new MutableLiveData<>();
    /**
     * Holds the header state object. Several methods change the held BleConnectStatus in place and
     * then set the same instance again, which makes LiveData notify observers again.
     */
    public MutableLiveData<BleConnectStatus> mHeadShowLiveData = new MutableLiveData<>();
    /**
     * Receives the device pid or customer id whenever a device-info or pid message carries a
     * usable id.
     */
    public MutableLiveData<Integer> mutableLiveData = new MutableLiveData<>();
    public static final int SETTING_CLOSE = 0;

    public static final int SETTING_OPEN = 1;
    /**
     * Static, so all instances share one list. The constructor clears it before refilling, so
     * creating a new view model does not append a second copy of each entry.
     */
    public static ArrayList<SportType> sportTypeList = new ArrayList<>();
    /**
     * Plain holder of the localized text shown next to each device setting. showContentText fills
     * only some fields; background_permission, take_photo, contact_person, find_bracelet,
     * weather_setting and device_update stay null when built that way.
     */
    public static class SettingContent {
        public String time_format;
        public String phone_call;
        public String background_permission;
        public String app_notification;
        public String alarm_setting;
        public String setting_long;
        public String lift_wrist_bright;
        public String take_photo;
        public String music_control;
        public String mark_remind;
        public String drink_remind;
        public String temperature_setting;
        public String sos_number_config;
        public String contact_person;
        public String find_bracelet;
        public String not_disturb;
        public String automatic_heart_monitoring;
        public String weather_setting;
        public String device_update; //设备固件升级
        public String menstrualCycle;

        public SettingContent(){}

        /**
         * The parameter order differs from the field declaration order (for example
         * background_permission comes before phone_call, and time_format sits in the middle).
         * Positional callers must follow this list, not the field list.
         */
        public SettingContent(
                String background_permission,
                String phone_call,
                String app_notification,
                String alarm_setting,
                String music_control,
                String setting_long,
                String mark_remind,
                String drink_remind,
                String temperature_setting,
                String sos_number_config,
                String contact_person,
                String time_format,
                String find_bracelet,
                String not_disturb,
                String lift_wrist_bright,
                String automatic_heart_monitoring,
                String take_photo,
                String weather_setting,
                String device_update,
                String menstrualCycle
        ) {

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
    }

    /**
     * Null until showContentText has run at least once. sysTimeFormat writes into it directly, so
     * that method needs showContentText to have been called first.
     */
    public SettingContent settingContent;

    /**
     * Field initializers, including timeFormats and mHeadShow, run after super(application) and
     * before this body. That is why getApplication() already works in them and mHeadShow is not
     * null by the time it is published below.
     */
    public V2MainVM(Application application) {
        super(application);
        // Connection state 1 is the value the rest of this class also treats as "ready" (see the
        // connection-change branch in OnDataReceived).
        isReadyGoYDDevSetting = App.getInstance().getK6DevManager().getDevConnState() == 1;

        // Both unit preferences are reset to 0 every time the view model is built. Any earlier
        // distance or weight unit choice stored under these keys is overwritten here.
        SharedPreferenceUtils.saveObject(getApplication(), "UNIT_DISTANCE", 0);
        SharedPreferenceUtils.saveObject(getApplication(), "UNIT_WEIGHT", 0);

        // Clearing first keeps the shared static list at exactly the sixteen entries added below,
        // however many times the constructor runs.
        sportTypeList.clear();
        // Each entry passes the same mipmap twice, then a numeric type code, a localized label and
        // a color. Only the first four entries use distinct colors; the rest all share one.
        sportTypeList.add(new SportType(R.mipmap.sporttype_treadmill_black,
                R.mipmap.sporttype_treadmill_black,
                4, getApplication().getResources().getString(R.string.sport_type_treadmill), getApplication().getResources().getColor(R.color.color_4A90E2)));
        sportTypeList.add(new SportType(R.mipmap.sporttype_run_black,
                R.mipmap.sporttype_run_black,
                5, getApplication().getResources().getString(R.string.sport_type_run_outdoor), getApplication().getResources().getColor(R.color.color_F5A623)));
        sportTypeList.add(new SportType(R.mipmap.sporttype_ride_black,
                R.mipmap.sporttype_ride_black,
                2, getApplication().getResources().getString(R.string.sport_type_cycling_outdoor), getApplication().getResources().getColor(R.color.color_7ED321)));
        sportTypeList.add(new SportType(R.mipmap.sporttype_walk_black,
                R.mipmap.sporttype_walk_black,
                7, getApplication().getResources().getString(R.string.sport_type_walking), getApplication().getResources().getColor(R.color.color_50E3C2)));
        sportTypeList.add(new SportType(R.mipmap.sporttype_freetraining_black,
                R.mipmap.sporttype_freetraining_black,
                13, getApplication().getResources().getString(R.string.sport_type_free_exercise), getApplication().getResources().getColor(R.color.color_FF4D4F)));
        sportTypeList.add(new SportType(R.mipmap.sporttype_elliptical_machine_black,
                R.mipmap.sporttype_elliptical_machine_black,
                28, getApplication().getResources().getString(R.string.sport_elliptical_machine), getApplication().getResources().getColor(R.color.color_FF4D4F)));
        sportTypeList.add(new SportType(R.mipmap.sporttype_climbing_black,
                R.mipmap.sporttype_climbing_black,
                15, getApplication().getResources().getString(R.string.sport_mountain), getApplication().getResources().getColor(R.color.color_FF4D4F)));
        sportTypeList.add(new SportType(R.mipmap.sporttype_skip_black,
                R.mipmap.sporttype_skip_black,
                19, getApplication().getResources().getString(R.string.sport_type_skip), getApplication().getResources().getColor(R.color.color_FF4D4F)));
        sportTypeList.add(new SportType(R.mipmap.sporttype_weightlifting_black,
                R.mipmap.sporttype_weightlifting_black,
                8, getApplication().getResources().getString(R.string.sport_weight_lifting), getApplication().getResources().getColor(R.color.color_FF4D4F)));
        sportTypeList.add(new SportType(R.mipmap.sporttype_yoga_new_black,
                R.mipmap.sporttype_yoga_new_black,
                9, getApplication().getResources().getString(R.string.sport_yoga), getApplication().getResources().getColor(R.color.color_FF4D4F)));
        sportTypeList.add(new SportType(R.mipmap.sporttype_basketball_black,
                R.mipmap.sporttype_basketball_black,
                11, getApplication().getResources().getString(R.string.sport_basketball), getApplication().getResources().getColor(R.color.color_FF4D4F)));
        sportTypeList.add(new SportType(R.mipmap.sporttype_football_black,
                R.mipmap.sporttype_football_black,
                14, getApplication().getResources().getString(R.string.sport_type_football), getApplication().getResources().getColor(R.color.color_FF4D4F)));
        sportTypeList.add(new SportType(R.mipmap.sporttype_tenis_black,
                R.mipmap.sporttype_tenis_black,
                35, getApplication().getResources().getString(R.string.sport_tennis), getApplication().getResources().getColor(R.color.color_FF4D4F)));
        sportTypeList.add(new SportType(R.mipmap.sporttype_swim_black,
                R.mipmap.sporttype_swim_black,
                6, getApplication().getResources().getString(R.string.sport_type_swimming), getApplication().getResources().getColor(R.color.color_FF4D4F)));
        sportTypeList.add(new SportType(R.mipmap.sporttype_badminton_black,
                R.mipmap.sporttype_badminton_black,
                10, getApplication().getResources().getString(R.string.sport_badminton), getApplication().getResources().getColor(R.color.color_FF4D4F)));
        sportTypeList.add(new SportType(R.mipmap.sporttype_pingpong_black,
                R.mipmap.sporttype_pingpong_black,
                16, getApplication().getResources().getString(R.string.sport_type_pingpong), getApplication().getResources().getColor(R.color.color_FF4D4F)));

        // Runs before the receiver is registered, so the home config LiveData already has a value
        // posted when device messages start arriving.
        initHomePageShowBaseDevSystemIdUtils();
        SharedPreferenceUtils.getInstance().getBlueDeviceName();
        // Publishes the same BleConnectStatus instance that getHeadTitleText later reads through
        // mHeadShow. Changes made through the LiveData value therefore also show up in mHeadShow,
        // until onResumeConnectStatus swaps in a new object.
        mHeadShowLiveData.setValue(mHeadShow);
        // The receiver is registered on the application context and is unregistered in
        // onCleared.
        getApplication().registerReceiver(mReceiver, makeFilter());
    }

    public HomePageShowBaseDevSystemIdUtils homePageShowBaseDevSystemIdUtils;

    /**
     * Rebuilds the home config from stored data. It reads the cached device info to pick a
     * customer id, then applies the cached function-control flags on top, and finally posts the
     * result.
     */
    public void initHomePageShowBaseDevSystemIdUtils() {
        homePageShowBaseDevSystemIdUtils =
                new HomePageShowBaseDevSystemIdUtils(getApplication());
        InterfaceShowConfig interfaceShowConfig;
        K6_DevInfoStruct dev_Info_Struct =
                (K6_DevInfoStruct)
                        SharedPreferenceUtils.readObject(
                                getApplication(), "SOFT_WARE_DEVINFO");

        K6_DATA_TYPE_FUNCTION_CONTROL cache =
          (K6_DATA_TYPE_FUNCTION_CONTROL)
            SharedPreferenceUtils.readObject(
              App.getInstance(), "SAVE_DATA_TYPE_FUNCTION_CONTROL");

        Lg.d("zhou", "dev_Info_Struct =" + dev_Info_Struct);
        // With no stored device info, customer id 0 is used, so the config for that id is shown.
        if (dev_Info_Struct == null) {
            interfaceShowConfig = homePageShowBaseDevSystemIdUtils.getByCustomId(0);
        } else {
            interfaceShowConfig =
                    homePageShowBaseDevSystemIdUtils.getByCustomId(
                            dev_Info_Struct.getCustomer_id());
        }

        // Cached flags win over the defaults for that customer id, so features the device last
        // reported stay visible after restart, before the device sends a new control message.
        if(cache!=null){
          interfaceShowConfig.getHome().setEcg(cache.isHasEcg());
          interfaceShowConfig.getHome().setBloodOxygen(cache.isHasO2());
          interfaceShowConfig.getHome().setBloodPressure(cache.isHasBp());
          interfaceShowConfig.getHome().setTemperature(cache.isHasTem());

          interfaceShowConfig.getHome().setAddressBook(cache.isHasBook());
          interfaceShowConfig.getHome().setBloodSugar(cache.isHasGlu());
          interfaceShowConfig.getHome().setSos(cache.isHasSos());
          interfaceShowConfig.getHome().setSkinTmep(cache.isHasSkinTem());
          interfaceShowConfig.getHome().setQrCodePay(cache.isHasQRCodePay());
          interfaceShowConfig.getHome().setQrCodeFriend(cache.isHasQRCodeFriend());

          interfaceShowConfig.getHome().setHealthCode(cache.isHasHealthCode());
          interfaceShowConfig.getHome().setNucleinCode(cache.isHasNucleinCode());
          interfaceShowConfig.getHome().setOtaCompress(cache.isHasOtaCompress());
          interfaceShowConfig.getHome().setGLUAlgorithm(cache.isHasGLUAlgorithm());
          interfaceShowConfig.getHome().setDialCompress(cache.isHasDialCompress());
          interfaceShowConfig.getHome().setHrv(cache.isHasHrv());
          interfaceShowConfig.getHome().setMedicine(cache.isHasMedicine());
          interfaceShowConfig.getHome().setGLULocalAlgorithm(cache.ishasGLULocalAlgorithm());
          interfaceShowConfig.getHome().setUricAcid(cache.isHasUricAcid());
          interfaceShowConfig.getHome().setBloodFat(cache.isHasBloodFat());
          interfaceShowConfig.getHome().setBodyFat(cache.isHasBodyFat());
          interfaceShowConfig.getHome().setGames(cache.isHasGames());

        }

        // postValue is used, so the value reaches observers on the main thread later, not at once.
        // An immediate getValue on the same path may still return the previous config.
        mInterfaceShowConfigMutableLiveData.postValue(interfaceShowConfig);
    }

    /**
     * Forgets everything stored about the bound device and rebuilds the home config. With
     * SOFT_WARE_DEVINFO now null, that rebuild falls back to customer id 0.
     */
    public void removeDevInfo() {

        K6_DevInfoStruct dev_Info_Struct =
                (K6_DevInfoStruct)
                        SharedPreferenceUtils.readObject(
                                getApplication(), "SOFT_WARE_DEVINFO");
        if (dev_Info_Struct != null) {
            // The pid must be read before setPid(0) below, because it forms the watch-face key: a
            // pid of 12 clears "NET_WATCH_FACE_INFO12". Reversing the order would clear
            // "NET_WATCH_FACE_INFO0" instead.
            int id = SharedPreferenceUtils.getInstance().getPid();
            SharedPreferenceUtils.saveObject(
                    getApplication(),
                    "NET_WATCH_FACE_INFO" + id,
                    null);
        }
        SharedPreferenceUtils.saveObject(
                getApplication(), "SOFT_WARE_DEVINFO", null);
        SharedPreferenceUtils.saveObject(getApplication(), "SAVE_DATA_TYPE_FUNCTION_CONTROL",null);
        SharedPreferenceUtils.getInstance().setModifyWatchFaceInfo("");
        SharedPreferenceUtils.getInstance().setPid(0);
        showEquipUpdateTabbarDot.postValue(false);
        initHomePageShowBaseDevSystemIdUtils();
    }

    /**
     * Refreshes the header first, then the setting summaries. The summaries are rebuilt only when
     * a Bluetooth address is stored.
     */
    public void onEquipMentResume() {
        onResumeConnectStatus();
        if (hasDev()) {
            showContentText();
        }
    }

    /**
     * True when the device is connected and ready. It is set from connection state 1 in the
     * constructor and the connection-change branch, and forced true when the second header branch
     * runs.
     */
    public boolean isReadyGoYDDevSetting;

    /**
     * Central handler for device messages, keyed on msg.what. Most branches unpack a Serializable
     * under the "data" key and store it in SharedPreferences, where the getters below later read
     * it. Header branches update mHeadShowLiveData, and device-info branches also refresh the home
     * config and start the OTA lookup.
     */
    @Override
    public void OnDataReceived(Message msg) {
        // 连接状态变化
        if (msg.what == -362897480) {
            // A header update is skipped when nothing has been published yet, since there is no
            // object to change in place.
            if (mHeadShowLiveData == null || mHeadShowLiveData.getValue() == null) {
                return;
            }
            // arg1 carries the new connection state. Setting the same instance again re-notifies
            // observers, even though the reference has not changed.
            mHeadShowLiveData.getValue().status = msg.arg1;
            mHeadShowLiveData.getValue().hasDevice = hasDev();
            mHeadShowLiveData.getValue().title = getHeadTitleText();
            mHeadShowLiveData.setValue(mHeadShowLiveData.getValue());
            isReadyGoYDDevSetting = msg.arg1 == 1;


        } else if (msg.what == -2051982863) {
            // Marks a device as present and refreshes the title, but leaves status and battery as
            // they were.
            if (mHeadShowLiveData == null || mHeadShowLiveData.getValue() == null) {
                return;
            }
            mHeadShowLiveData.getValue().hasDevice = true;
            mHeadShowLiveData.getValue().title = getHeadTitleText();
            mHeadShowLiveData.setValue(mHeadShowLiveData.getValue());
            isReadyGoYDDevSetting = true;
        }
        // 电量
        else if (msg.what == -1062917059) {

            if (mHeadShowLiveData == null || mHeadShowLiveData.getValue() == null) {
                return;
            }
            // arg1 carries the battery level, copied straight into the header.
            mHeadShowLiveData.getValue().battNum = msg.arg1;

            mHeadShowLiveData.setValue(mHeadShowLiveData.getValue());
        } else if (msg.what == 1781724106) {
            Lg.e("YAN_DEVINFO_new_device", "收到新协议手表标识" + msg.arg1);
        } else if (msg.what == 2015743870) {

            // arg1 carries the pid. It is stored before the version string is built, so
            // reqOtaUpdateInfo, which reads the pid again from preferences, sees the new value.
            int pid = msg.arg1;
            SharedPreferenceUtils.getInstance().setPid(pid);

            if (mHeadShowLiveData != null && mHeadShowLiveData.getValue() != null) {
                mHeadShowLiveData.getValue().customerID = pid;
            }


            Lg.e("YAN_DEVINFO_new_device", "收到新协议pid" + pid);
            // This branch expects SOFT_WARE_DEVINFO to be stored already, because its fields are
            // read directly below.
            K6_DevInfoStruct dev_Info_Struct =
                    (K6_DevInfoStruct)
                            SharedPreferenceUtils.readObject(
                                    getApplication(), "SOFT_WARE_DEVINFO");

            // Joins the pid with the stored hardware, code, picture and font ids, separated by
            // dots. For example pid 12 with ids 3, 4, 1 and 2 gives "12.3.4.1.2". That string is
            // saved and sent to the OTA lookup.
            String mSoftwareVer =
                    pid
                            + "."
                            + dev_Info_Struct.getHardware_id()
                            + "."
                            + dev_Info_Struct.getCode_id()
                            + "."
                            + dev_Info_Struct.getPicture_id()
                            + "."
                            + dev_Info_Struct.getFont_id();

            SharedPreferenceUtils.saveObject(
                    getApplication(), "SOFT_WARE_VERSION", mSoftwareVer);

            mutableLiveData.setValue(pid);
            // The home config is rebuilt from the stored customer id, not from the pid. This
            // replaces any function-control flags applied earlier until the next control message
            // arrives.
            mInterfaceShowConfigMutableLiveData.postValue(
                    homePageShowBaseDevSystemIdUtils.getByCustomId(dev_Info_Struct.getCustomer_id()));

            ForceOTAManager.getInstance().processForceOTA(dev_Info_Struct);
            reqOtaUpdateInfo(mSoftwareVer);
        }
        //手表表盘
        else if (msg.what == 780581602) {
            Lg.e("YAN_DEVINFO_device", "收到表盘");
            // The watch-face payload is saved even when it is null, which overwrites whatever was
            // cached before.
            K6_Send_Watch_Face_And_Notification_Set watchList =
                    (K6_Send_Watch_Face_And_Notification_Set) msg.getData().getSerializable("data");
            L.e("YYYY", "watch_face:" + (watchList != null ? watchList.toString() : "null"));
            SharedPreferenceUtils.saveObject(
                    getApplication(), "WATCH_FACE", watchList);
        }
        //勿扰模式
        else if (msg.what == -1599861463) {
            Lg.e("YAN_DEVINFO_device", "收到勿扰模式");
            K6_NoDisturb noDisturb = (K6_NoDisturb) msg.getData().getSerializable("data");
            // The switch comes from arg1 and is stored even when no payload is attached. Any
            // non-zero value counts as on.
            int no_disturb_switch = msg.arg1;
            SharedPreferenceUtils.getInstance().setNoDisturbSwitch(no_disturb_switch != 0);
            NoDisturbEntity entity = new NoDisturbEntity();
            // The times are saved only when a payload exists. Each part is zero-padded by
            // formatTime, so hour 7 and minute 5 are stored as "07" and "05".
            if (noDisturb != null) {

                entity.setStart_hour(formatTime(noDisturb.getStart_time_hour()));
                entity.setStart_min(formatTime(noDisturb.getStart_time_min()));
                entity.setEnd_hour(formatTime(noDisturb.getEnd_time_hour()));
                entity.setEnd_min(formatTime(noDisturb.getEnd_time_min()));

                SharedPreferenceUtils.saveObject(
                        getApplication(), "NO_DISTURB_YD", entity);
            }

            // Rebuilds the summaries right away, so the Do Not Disturb line reflects the switch
            // that was just saved.
            showContentText();
        }
        //闹钟
        else if (msg.what == -548758119) {
            // Device alarms do not carry the names the user typed, so names are copied back from
            // the cached list by position before the new list replaces it.
            ArrayList<K6_SendAlarmInfoStruct> sendAlarmInfoStructs =
                    (ArrayList<K6_SendAlarmInfoStruct>) msg.getData().getSerializable("data");

            List<K6_SendAlarmInfoStruct> cacheSendAlarmInfoStructs =
                    (List<K6_SendAlarmInfoStruct>)
                            SharedPreferenceUtils.readObject(
                                    getApplication(), "ALARM");
            // Names are copied only when both lists are non-empty and the same length. With 3
            // device alarms and 3 cached ones, alarm i takes cached name i. With 3 against 2,
            // nothing is copied and the saved list has no names.
            if (sendAlarmInfoStructs != null
                    && sendAlarmInfoStructs.size() > 0
                    && cacheSendAlarmInfoStructs != null
                    && sendAlarmInfoStructs.size() == cacheSendAlarmInfoStructs.size()) {
                Lg.e(
                        "V2MainVM",
                        "alarm"
                                + sendAlarmInfoStructs.size()
                                + "sendAlarmInfoStructs"
                                + cacheSendAlarmInfoStructs.size());
                if (cacheSendAlarmInfoStructs != null && cacheSendAlarmInfoStructs.size() > 0)
                    for (int i = 0; i < sendAlarmInfoStructs.size(); i++) {
                        sendAlarmInfoStructs
                                .get(i)
                                .setName(cacheSendAlarmInfoStructs.get(i).getName());
                    }
            }

            // Stored whether or not the names were merged, and even when the payload is null.
            // getAlarmContent treats a null list as empty.
            SharedPreferenceUtils.saveObject(
                    getApplication(), "ALARM", sendAlarmInfoStructs);
        }
        // 久坐
        else if (msg.what == 253148978) {
            Lg.e("YAN_DEVINFO_device", "收到久坐提醒");
            // The saved object is what getSittingRemind reads for the summary.
            K6_SittingRemind sittingRemind =
                    (K6_SittingRemind) msg.getData().getSerializable("data");
            SharedPreferenceUtils.saveObject(
                    getApplication(), "SITTING_REMIND", sittingRemind);
        }
        //            单位设置
        else if (msg.what == -1554550026) {
            // The three unit getters are copied into their matching preferences only when a
            // payload is present.
            K6_UnitSettingStruct k6_dATA_tYPE_uNIT_sETTING =
                    (K6_UnitSettingStruct) msg.getData().getSerializable("data");
            if (k6_dATA_tYPE_uNIT_sETTING != null) {
                SharedPreferenceUtils.getInstance()
                        .setLengthUnit(k6_dATA_tYPE_uNIT_sETTING.getmDistanceUnit()); // 距离单位
                SharedPreferenceUtils.getInstance()
                        .setWeightUnit(k6_dATA_tYPE_uNIT_sETTING.getmWeightUnit()); // 体重单位
                SharedPreferenceUtils.getInstance()
                        .setTemperatureUnit(k6_dATA_tYPE_uNIT_sETTING.getmWeatherUnit()); // 温度单位
            }
        } else if (msg.what == -705104056) {
            Lg.e("YAN_DEVINFO_device", "收到达标提醒");
            // Saved under the key that getK6_DATA_TYPE_TARGET_ALARM reads for the mark-remind
            // summary.
            K6_DATA_TYPE_TARGET_ALARM target_alarm =
                    (K6_DATA_TYPE_TARGET_ALARM) msg.getData().getSerializable("data");
            SharedPreferenceUtils.saveObject(
                    getApplication(), "EQUIPMENT_MARKREMIND", target_alarm);
        } else if (msg.what == -1817426170) {
            Lg.e("YAN_DEVINFO_device", "收到了控制消息");
            // Applies the device's feature flags to the current home config and saves them, so
            // initHomePageShowBaseDevSystemIdUtils can apply them again after restart.
            K6_DATA_TYPE_FUNCTION_CONTROL function_control =
                    (K6_DATA_TYPE_FUNCTION_CONTROL) msg.getData().getSerializable("data");
            InterfaceShowConfig interfaceShowConfig =
                    mInterfaceShowConfigMutableLiveData.getValue();

            // Nothing happens when no config has been published yet or the payload is missing; in
            // that case the flags are neither applied nor saved.
            if (interfaceShowConfig != null && function_control != null) {
                interfaceShowConfig.getHome().setEcg(function_control.isHasEcg());
                interfaceShowConfig.getHome().setBloodOxygen(function_control.isHasO2());
                interfaceShowConfig.getHome().setBloodPressure(function_control.isHasBp());
                interfaceShowConfig.getHome().setTemperature(function_control.isHasTem());
                interfaceShowConfig.getHome().setAddressBook(function_control.isHasBook());
                interfaceShowConfig.getHome().setBloodSugar(function_control.isHasGlu());
                interfaceShowConfig.getHome().setSos(function_control.isHasSos());
                interfaceShowConfig.getHome().setSkinTmep(function_control.isHasSkinTem());
                interfaceShowConfig.getHome().setQrCodePay(function_control.isHasQRCodePay());
                interfaceShowConfig.getHome().setQrCodeFriend(function_control.isHasQRCodeFriend());

                interfaceShowConfig.getHome().setHealthCode(function_control.isHasHealthCode());
                interfaceShowConfig.getHome().setNucleinCode(function_control.isHasNucleinCode());
                // Unlike the cached overlay in initHomePageShowBaseDevSystemIdUtils, this branch
                // also sets the equipment-side woman-stage flag.
                interfaceShowConfig.getEquipment().setWomanStage(
                  function_control.isHasWomanStage());

                interfaceShowConfig.getHome().setOtaCompress(function_control.isHasOtaCompress());
                interfaceShowConfig.getHome().setGLUAlgorithm(function_control.isHasGLUAlgorithm());
                interfaceShowConfig.getHome().setDialCompress(function_control.isHasDialCompress());
                interfaceShowConfig.getHome().setHrv(function_control.isHasHrv());
                interfaceShowConfig.getHome().setMedicine(function_control.isHasMedicine());
                interfaceShowConfig.getHome().setGLULocalAlgorithm(function_control.ishasGLULocalAlgorithm());

                interfaceShowConfig.getHome().setUricAcid(function_control.isHasUricAcid());
                interfaceShowConfig.getHome().setBloodFat(function_control.isHasBloodFat());
                interfaceShowConfig.getHome().setBodyFat(function_control.isHasBodyFat());
                interfaceShowConfig.getHome().setGames(function_control.isHasGames());

                mInterfaceShowConfigMutableLiveData.postValue(interfaceShowConfig);

                SharedPreferenceUtils.saveObject(
                        getApplication(),
                        "SAVE_DATA_TYPE_FUNCTION_CONTROL",
                        function_control);
                // When the device supports temperature or SOS, the stored setting, or its default
                // from the getter, is pushed back to the device at once.
                if (function_control.isHasTem()) {
                    K6BlueTools.setK6_DATA_TYPE_TEMPERATURE_SETTING(
                            getK6_data_type_temperature_setting());
                }
                if (function_control.isHasSos()) {
                    K6BlueTools.setK6_DATA_TYPE_SOS_NUMBER_CONFIG(
                            getK6_data_type_sos_number_config());
                }
            }
        } else if (msg.what == -166844377) {
            // 设备信息
            Log.d("V2MainVM", "收到设备信息");
            // A missing payload ends handling at once, leaving the stored device info and OTA flag
            // unchanged.
            K6_DevInfoStruct dev_Info_Struct =
                    (K6_DevInfoStruct) msg.getData().getSerializable("data");
            if (dev_Info_Struct == null) {
                return;
            }
            // The OTA flag is cleared before any new lookup, so an older positive result does not
            // linger while the new request runs.
            EquipmentPresenter.isNeedOta = false;
            SharedPreferenceUtils.saveObject(
                    getApplication(), "SOFT_WARE_DEVINFO", dev_Info_Struct);
            int id = dev_Info_Struct.getCustomer_id();

            // Customer id 255 and ids of 0 or below skip the version, pid, config and OTA steps.
            // The device info itself is still saved above.
            if (id != 255 && id > 0) {
                SharedPreferenceUtils.saveObject(
                        getApplication(), "SOFT_WARE_VERSION",
                        dev_Info_Struct.getSoftwareVer());

                // Here the customer id is stored as the pid. The later pid message can overwrite
                // it with its own arg1.
                mutableLiveData.setValue(id);
                mInterfaceShowConfigMutableLiveData.postValue(
                        homePageShowBaseDevSystemIdUtils.getByCustomId(id));

                SharedPreferenceUtils.getInstance().setPid(id);
                ForceOTAManager.getInstance().processForceOTA(dev_Info_Struct);
                reqOtaUpdateInfo(dev_Info_Struct.getSoftwareVer());

                if (mHeadShowLiveData != null && mHeadShowLiveData.getValue() != null) {
                    mHeadShowLiveData.getValue().customerID = id;
                }
            }

        } else if (msg.what == 957217228) {
            // arg1 is boxed and saved as the time format index, which getTimeFormat reads back.
            Integer format = msg.arg1;
            Lg.e("YAN_DEVINFO_device", "收到设备时间信息+" + format);
            SharedPreferenceUtils.saveObject(
                    getApplication(), "EQUIPMENT_TIME_TYPE2", format);

        } else if (msg.what == -2143756034) {
            Lg.e("YAN_DEVINFO_device", "收到抬腕亮屏");
            // Saved under the key that getK6_data_type_hand_rise_switch reads for the wrist-raise
            // summary.
            K6_DATA_TYPE_HAND_RISE_SWITCH k6_data_type_hand_rise_switch =
                    (K6_DATA_TYPE_HAND_RISE_SWITCH) msg.getData().getSerializable("data");
            SharedPreferenceUtils.saveObject(
                    getApplication(),
                    "EQUIPMENT_K6_DATA_TYPE_HAND_RISE_SWITCH",
                    k6_data_type_hand_rise_switch);
        } else if (msg.what == -476028345) {
            Lg.e("YAN_DEVINFO_device", "收到心率自动检测");
            // Saved under the key that getK6_data_type_heart_auto_switch reads for the
            // heart-monitoring summary.
            K6_DATA_TYPE_HEART_AUTO_SWITCH k6_data_type_heart_auto_switch =
                    (K6_DATA_TYPE_HEART_AUTO_SWITCH) msg.getData().getSerializable("data");
            SharedPreferenceUtils.saveObject(
                    getApplication(),
                    "EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH",
                    k6_data_type_heart_auto_switch);
        } else if (msg.what == -859077178) {
            Lg.e("YAN_DEVINFO_device", "收到喝水提醒");
            // Saved under the key that getK6_data_type_drink_alarm reads for the drink-reminder
            // summary.
            K6_DATA_TYPE_DRINK_ALARM drink_alarm =
                    (K6_DATA_TYPE_DRINK_ALARM) msg.getData().getSerializable("data");
            SharedPreferenceUtils.saveObject(
                    getApplication(), "EQUIPMENT_DRINKREMIND", drink_alarm);
        } else if (msg.what == 732448725) {
            Lg.e("YAN_DEVINFO_device", "同步完成的消息");
            // After a sync the header and summaries are rebuilt from everything the earlier
            // messages stored.
            onEquipMentResume();
            if(SharedPreferenceUtils.getInstance().getBLueToothShowSettingBackgroundPermission()){
                gotoBackgroundPersmission.setValue(true);
            }

        } else if (msg.what == -661392495) {
            Lg.e("YAN_DEVINFO_device", "收到拍照命令");
            // Only action 1 fires the photo pulse; any other value is ignored.
            int photo_action = msg.arg1;
            if (photo_action == 1) {
                takePhotoAction.setValue(true);
                takePhotoAction.setValue(false);
            }

        } else if (msg.what == 1942245840) {
            Lg.e("YAN_DEVINFO_device", "收到生理期提醒");
            try {
                // A missing payload, or one whose day count or period is 0, is replaced by a
                // default built from fixed values. That default is sent to the device and then
                // saved. Any exception is caught and only printed.
                K6_DATA_TYPE_WOMAN_STAGE_INFO k6_data_type_woman_stage_info = (K6_DATA_TYPE_WOMAN_STAGE_INFO) msg.getData().getSerializable("data");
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
        } else if (msg.what == -2141087069) {
            Lg.e("V2MainVM", "收到需要发送气压和海拔数据");
            try {
                // Replies to the device with the phone's altitude from getAltitude, which returns
                // 0 when it has no location.
                K6BlueTools.sendAirPressupeAltitude(new K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE(getAltitude()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Asks the OTA service whether an update exists. The request is sent only for a non-empty
     * version string and a stored pid greater than 5. Both result callbacks set the shared
     * EquipmentPresenter.isNeedOta flag and post the tab dot state.
     */
    public void reqOtaUpdateInfo(String mSoftwareVer) {
        if (mSoftwareVer != null && mSoftwareVer.length() > 0) {

            // The language code is "chs" whenever the default locale's language contains "zh", and
            // "en" for every other locale.
            String lang = Locale.getDefault().getLanguage().contains("zh") ? "chs" : "en";
            String product = mSoftwareVer.substring(0, 1);
            String versionName = "2.5.9";
            int bindDeviceType = SharedPreferenceUtils.getInstance().getBindDeviceType();
            OtaUpdateService service =
                    YDHttpHelper.getInstance().getmRetrofit().create(OtaUpdateService.class);

            String blueDeviceName = SharedPreferenceUtils.getInstance().getBlueDeviceName();

            int pid = SharedPreferenceUtils.getInstance().getPid();
            Log.d("V2MainVM", "发送版本product =" + blueDeviceName + "_" + product + "_" + bindDeviceType + " sver=" + product + " softwareVer=" + mSoftwareVer + "id=" + pid);
            if (pid > 5) {
                // The pid is passed as both of the first two query arguments. The call runs and is
                // observed on the io scheduler.
                service.getOtaInfo(String.valueOf(pid), String.valueOf(pid), lang, versionName, mSoftwareVer)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                new Consumer<BaseResultEntity<OtaModel>>() {

                                    @Override
                                    public void accept(
                                            BaseResultEntity<OtaModel> otaModelBaseResultEntity)
                                            throws Exception {

                                        // Because the callback runs on an io thread, the dot is
                                        // updated with postValue, which is the LiveData call
                                        // allowed off the main thread.
                                        OtaModel otaModel = otaModelBaseResultEntity.getResultEntity();
                                        Log.d("V2MainVM", "收到版本otaModel " + otaModel);
                                        if (otaModel != null && otaModel.updateFlag > 0) {
                                            EquipmentPresenter.isNeedOta = true;
                                            showEquipUpdateTabbarDot.postValue(true);

                                        } else {
                                            EquipmentPresenter.isNeedOta = false;
                                            showEquipUpdateTabbarDot.postValue(false);
                                        }
                                    }
                                },
                                new Consumer<Throwable>() {
                                    // Any network or parsing failure is treated as "no update", so
                                    // the dot is hidden.
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        Lg.e("zhou", "throwable " + throwable);
                                        EquipmentPresenter.isNeedOta = false;
                                        showEquipUpdateTabbarDot.postValue(false);
                                    }
                                });
            }
        }
    }

    /**
     * Shared header state. It is replaced by a new instance in onResumeConnectStatus and
     * republished there. getHeadTitleText reads hasDevice from it.
     */
    BleConnectStatus mHeadShow = new BleConnectStatus();

    /**
     * Reads the saved index and returns its label; a missing value counts as 0. A saved value of 2
     * or more, for example 3, is written back as 1 and the second label is returned.
     */
    public String getTimeFormat() {
        Object savedTimeForm =
                SharedPreferenceUtils.readObject(
                        getApplication(), "EQUIPMENT_TIME_TYPE2");

        if (savedTimeForm == null) {
            timeForm = 0;
        } else {
            timeForm = (int) savedTimeForm;
        }

        if (timeForm >= 2) {
            SharedPreferenceUtils.saveObject(
                    getApplication(), "EQUIPMENT_TIME_TYPE2", 1);
            return timeFormats[1];
        }
        return timeFormats[timeForm];
    }

    /**
     * Pads single digits with a leading zero: 7 gives "07", while 10 and 23 stay as they are.
     */
    private String formatTime(int hour) {
        if (hour < 10) {
            return 0 + "" + hour;
        } else {
            return hour + "";
        }
    }

    /**
     * A device counts as bound whenever the stored Bluetooth address is not the empty string.
     * disConnectDev clears it to empty.
     */
    public boolean hasDev() {
        return !"".equals(SharedPreferenceUtils.getInstance().getBlueAddress());
    }

    /**
     * Returns the label of the preferred music player, or an empty string when none resolves. As a
     * side effect it saves that player's package name through MusicControl.
     */
    public String getMusicControlInfo() {

        ResolveInfo info =
                MusicControl.getPrefMusicPlayer(getApplication().getApplicationContext());

        if (info == null) {
            return "";
        }
        PackageManager pm = getApplication().getPackageManager();

        MusicControl.saveMusicPkg(info.activityInfo.packageName);
        return info.loadLabel(pm).toString();
    }

    /**
     * Reports on if any stored alarm is switched on. A missing list counts as empty, which gives
     * off.
     */
    private String getAlarmContent() {

        List<K6_SendAlarmInfoStruct> sendAlarmInfoStructs =
                (List<K6_SendAlarmInfoStruct>)
                        SharedPreferenceUtils.readObject(
                                getApplication(), "ALARM");

        if (sendAlarmInfoStructs == null) {
            sendAlarmInfoStructs = new ArrayList<>();
        }

        boolean openAlarm = false;
        for (K6_SendAlarmInfoStruct a : sendAlarmInfoStructs) {
            // Only the low eight bits of the switch state are compared with 1, so any higher bits
            // are ignored.
            if ((a.getSwitchState() & 0xFF) == 1) {
                openAlarm = true;
                break;
            }
        }

        return getContentStrByBoolean(openAlarm);
    }

    /**
     * Maps a flag to the localized open or closed label that every summary line uses.
     */
    public String getContentStrByBoolean(boolean b) {

        if (b) {
            return getApplication().getString(R.string.equipment_open);
        } else {
            return getApplication().getString(R.string.equipment_close);
        }
    }

    // 久坐
    private String getSittingRemind() {
        // When nothing is stored, a default object is built and its switch flag decides the text.
        K6_SittingRemind sittingRemind =
                (K6_SittingRemind)
                        SharedPreferenceUtils.readObject(
                                getApplication(), "SITTING_REMIND");
        if (sittingRemind == null) {
            sittingRemind = new K6_SittingRemind(1, 1, 60, 9, 0, 18, 30);
        }

        return getContentStrByBoolean(sittingRemind.getSwitch_flag() == 1);
    }

    K6_DATA_TYPE_TARGET_ALARM k6_data_type_target_alarm;

    /**
     * Like the other getters below, it reads the stored object on every call, falls back to a
     * default built in place when nothing is stored, and keeps the result in the matching field.
     */
    K6_DATA_TYPE_TARGET_ALARM getK6_DATA_TYPE_TARGET_ALARM() {
        k6_data_type_target_alarm =
                (K6_DATA_TYPE_TARGET_ALARM)
                        SharedPreferenceUtils.readObject(
                                getApplication(), "EQUIPMENT_MARKREMIND");
        if (k6_data_type_target_alarm == null) {
            k6_data_type_target_alarm = new K6_DATA_TYPE_TARGET_ALARM(0);
        }
        return k6_data_type_target_alarm;
    }

    K6_DATA_TYPE_DRINK_ALARM mK6_data_type_drink_alarm;

    public K6_DATA_TYPE_DRINK_ALARM getK6_data_type_drink_alarm() {
        mK6_data_type_drink_alarm =
                (K6_DATA_TYPE_DRINK_ALARM)
                        SharedPreferenceUtils.readObject(
                                getApplication(), "EQUIPMENT_DRINKREMIND");
        if (mK6_data_type_drink_alarm == null) {
            mK6_data_type_drink_alarm = new K6_DATA_TYPE_DRINK_ALARM(0, 0, 0, 0, 0, 0);
        }
        return mK6_data_type_drink_alarm;
    }

    K6_DATA_TYPE_TEMPERATURE_SETTING k6_data_type_temperature_setting;

    public K6_DATA_TYPE_TEMPERATURE_SETTING getK6_data_type_temperature_setting() {
        k6_data_type_temperature_setting =
                (K6_DATA_TYPE_TEMPERATURE_SETTING)
                        SharedPreferenceUtils.readObject(
                                getApplication(), "EQUIPMENT_TEMPERATURE_SETTING");
        if (k6_data_type_temperature_setting == null) {
            k6_data_type_temperature_setting = new K6_DATA_TYPE_TEMPERATURE_SETTING(0, 0);
        }
        return k6_data_type_temperature_setting;
    }

    K6_DATA_TYPE_SOS_NUMBER_CONFIG k6_data_type_sos_number_config;

    public K6_DATA_TYPE_SOS_NUMBER_CONFIG getK6_data_type_sos_number_config() {
        k6_data_type_sos_number_config =
                (K6_DATA_TYPE_SOS_NUMBER_CONFIG)
                        SharedPreferenceUtils.readObject(
                                getApplication(), "EQUIPMENT_SOS_SETTING");
        if (k6_data_type_sos_number_config == null) {
            k6_data_type_sos_number_config = new K6_DATA_TYPE_SOS_NUMBER_CONFIG(0, "0");
        }
        return k6_data_type_sos_number_config;
    }

    K6_DATA_TYPE_HAND_RISE_SWITCH mK6_data_type_hand_rise_switch;

    public K6_DATA_TYPE_HAND_RISE_SWITCH getK6_data_type_hand_rise_switch() {
        mK6_data_type_hand_rise_switch =
                (K6_DATA_TYPE_HAND_RISE_SWITCH)
                        SharedPreferenceUtils.readObject(
                                getApplication(),
                                "EQUIPMENT_K6_DATA_TYPE_HAND_RISE_SWITCH");
        if (mK6_data_type_hand_rise_switch == null) {
            mK6_data_type_hand_rise_switch =
                    new K6_DATA_TYPE_HAND_RISE_SWITCH(0, 0, 0, 0, 0);
        }
        return mK6_data_type_hand_rise_switch;
    }

    K6_DATA_TYPE_HEART_AUTO_SWITCH mK6_data_type_heart_auto_switch;

    public K6_DATA_TYPE_HEART_AUTO_SWITCH getK6_data_type_heart_auto_switch() {
        mK6_data_type_heart_auto_switch =
                (K6_DATA_TYPE_HEART_AUTO_SWITCH)
                        SharedPreferenceUtils.readObject(
                                getApplication(),
                                "EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH");
        if (mK6_data_type_heart_auto_switch == null) {
            mK6_data_type_heart_auto_switch = new K6_DATA_TYPE_HEART_AUTO_SWITCH(0, 0);
        }
        return mK6_data_type_heart_auto_switch;
    }

    /**
     * Below API 23 runtime permissions do not exist, so true is returned. Otherwise all three
     * phone and contacts permissions must be granted.
     */
    private boolean getpermission() {
        if (Build.VERSION.SDK_INT < 23) return true;
        else if ((getApplication()
                .checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED)
                && getApplication()
                .checkSelfPermission(Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED
                && getApplication()
                .checkSelfPermission(Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED)
            return true;
        return false;
    }

    /**
     * Rebuilds every summary from stored state into a new SettingContent and posts it. Calling it
     * from a background thread is allowed because postValue is used.
     */
    public  void showContentText() {

        settingContent = new SettingContent();
        // 电话
        settingContent.phone_call =
                (getpermission() && UriSharedPreferenceUtils.getAppDevicePushPhone() == 1)
                        ? getContentStrByBoolean(true)
                        : getContentStrByBoolean(false);
        // 应用消息推送
        settingContent.app_notification =
                getContentStrByBoolean(
                        MyNotificationUtil.isNotificationListenerEnabled(getApplication()));
        // 闹钟
        settingContent.alarm_setting = getAlarmContent();
        // 久坐
        settingContent.setting_long = getSittingRemind();
        // 音乐控制
        settingContent.music_control = getMusicControlInfo();

        // This and the next lines read through the getters, so a missing stored object gives the
        // getter's default and the line shows closed only if that default's switch is not 1.
        settingContent.mark_remind = getContentStrByBoolean(getK6_DATA_TYPE_TARGET_ALARM().getOnoff() == 1);
        settingContent.drink_remind = getContentStrByBoolean(getK6_data_type_drink_alarm().getOnoff() == 1);
        settingContent.temperature_setting =
                getContentStrByBoolean(
                        getK6_data_type_temperature_setting().getEnable() == 1);
        settingContent.sos_number_config =
                getContentStrByBoolean(
                        getK6_data_type_sos_number_config().getEnable() == 1);

        settingContent.lift_wrist_bright =
                getContentStrByBoolean(getK6_data_type_hand_rise_switch().getOnoff() == 1);

        // The Do Not Disturb text comes from the boolean saved by the Do Not Disturb branch, not
        // from the stored time range.
        boolean disturbSwitch = SharedPreferenceUtils.getInstance().getNoDisturbSwitch();
        settingContent.not_disturb = getContentStrByBoolean(disturbSwitch);

        // 系统时间
        settingContent.time_format = getTimeFormat();

        boolean onOff = getK6_data_type_heart_auto_switch().getAutoHROnoff() == 1;
        settingContent.automatic_heart_monitoring = getContentStrByBoolean(onOff);

        // May be null when no cycle info was ever saved; getMenstrualCycle handles that.
        K6_DATA_TYPE_WOMAN_STAGE_INFO k6_data_type_woman_stage_info = (K6_DATA_TYPE_WOMAN_STAGE_INFO) SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO");
        settingContent.menstrualCycle = getMenstrualCycle(k6_data_type_woman_stage_info);
        mSettingContentMutableLiveData.postValue(settingContent);
    }

    /**
     * A null value is replaced by a default object before its reminder switch is read, so the line
     * reads open only when that switch is 1.
     */
    private String getMenstrualCycle(K6_DATA_TYPE_WOMAN_STAGE_INFO k6_data_type_woman_stage_info) {
        if (k6_data_type_woman_stage_info == null) {
            k6_data_type_woman_stage_info = new K6_DATA_TYPE_WOMAN_STAGE_INFO(1, System.currentTimeMillis(), 5, 28, 0, new byte[]{0, 9}, 0, 0, 0, 0);
        }
        if (k6_data_type_woman_stage_info.getRemind_onoff() == 1) {
            return getApplication().getString(R.string.equipment_open);
        } else {
            return getApplication().getString(R.string.equipment_close);
        }
    }

    // 系统时间改变
    public void sysTimeFormat(int form) {
        // The new index is stored after sendTime is called and then read back through
        // getTimeFormat. A form of 2 or more is therefore shown and saved as 1.
        timeForm = form;
        K6BlueTools.sendTime();
        SharedPreferenceUtils.saveObject(
                getApplication(), "EQUIPMENT_TIME_TYPE2", form);

        // Writes into the existing settingContent, which must already have been built by
        // showContentText.
        settingContent.time_format = getTimeFormat();
        mSettingContentMutableLiveData.postValue(settingContent);
    }

    // 蓝牙开关
    BluetoothAdapter bluetoothAdapter;

    /**
     * Creates the adapter lazily on first use and keeps it. On hardware without Bluetooth the
     * adapter can be null, and callers check for that.
     */
    private BluetoothAdapter getBleAdapter() {

        if (bluetoothAdapter == null) {
            BluetoothManager manager =
                    (BluetoothManager)
                            getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = manager.getAdapter();
        }

        return bluetoothAdapter;
    }

    /**
     * Returns false when there is no adapter, so devices without Bluetooth show as switched off.
     */
    public boolean isBlueToothOpen() {

        if (getBleAdapter() != null) {
            return getBleAdapter().isEnabled();
        }
        return false;
    }

    /**
     * Rebuilds the header from stored and live data into a new object and publishes it. Observers
     * then hold this new instance, and in-place changes go to it.
     */
    public void onResumeConnectStatus() {
        mHeadShow = new BleConnectStatus();
        // Copies the bound device type into a static field of the alarm struct. This affects every
        // alarm struct, not only those built here.
        K6_SendAlarmInfoStruct.pidType = SharedPreferenceUtils.getInstance().getBindDeviceType();
        mHeadShow.hasDevice = hasDev();
        mHeadShow.title = getHeadTitleText();
        mHeadShow.status = App.getInstance().getK6DevManager().getDevConnState();
        mHeadShow.battNum = SharedPreferenceUtils.getInstance().getDeviceBattery();
        mHeadShow.isBleSwitchOpen = isBlueToothOpen();

        K6_DevInfoStruct dev_Info_Struct =  (K6_DevInfoStruct)
                SharedPreferenceUtils.readObject(
                        getApplication(), "SOFT_WARE_DEVINFO");

        if(dev_Info_Struct!=null){
            mHeadShow.customerID = dev_Info_Struct.getCustomer_id();
        }

        mHeadShowLiveData.setValue(mHeadShow);
    }

    /**
     * With a device bound, it returns the stored name, or the "unknown" label when that name is
     * empty. Without a device it returns the add-device label.
     */
    private String getHeadTitleText() {
        String title;
        if (mHeadShow.hasDevice) {

            String blueDeviceName =
                    SharedPreferenceUtils.getInstance().getBlueDeviceName();
            if (TextUtils.isEmpty(blueDeviceName)) {
                title = getApplication().getResources().getString(R.string.unknown);
            } else {
                title = blueDeviceName;
            }
        } else {
            title = getApplication().getResources().getString(R.string.equipment_add_device);
        }

        return title;
    }

    /**
     * Clears the address and name first, so hasDev and getHeadTitleText below already see "no
     * device". Then it tells the Bluetooth layer to disconnect and blanks the saved version
     * string.
     */
    public void disConnectDev() {
        SharedPreferenceUtils.getInstance().clearOldBlueAddress();
        SharedPreferenceUtils.getInstance().setBlueAddress("");
        SharedPreferenceUtils.getInstance().setBlueDeviceName("");
        K6BlueTools.setBlueAddress("");
        K6BlueTools.disConnectDev();
        SharedPreferenceUtils.saveObject(
            getApplication(), "SOFT_WARE_VERSION", "");
        // Only the device flag and title change; status and battery keep their last values until
        // the next connection message.
        if (mHeadShowLiveData != null && mHeadShowLiveData.getValue() != null) {
            mHeadShowLiveData.getValue().hasDevice = hasDev();
            mHeadShowLiveData.getValue().title = getHeadTitleText();

            mHeadShowLiveData.setValue(mHeadShowLiveData.getValue());
        }
    }

    public void sysFindWrist() {
        // Sends one find request to the device, with the value 1 as the argument.
        K6BlueTools.setSEND_DATA_TYPE_FIND_PHONE(new K6_DATA_TYPE_FIND_PHONE_OR_DEVICE(1));
    }

    /**
     * Refreshes the header only when Bluetooth reaches fully off or fully on. The turning-on and
     * turning-off states are ignored, and a missing extra reads as 0, which matches neither.
     */
    public BroadcastReceiver mReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context con, Intent intent) {
                    if (intent == null || intent.getAction() == null) {
                        return;
                    }
                    if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {

                        int state =
                                intent.getIntExtra(
                                        BluetoothAdapter.EXTRA_STATE, 0);
                        if ((state == BluetoothAdapter.STATE_OFF)
                                || (state == BluetoothAdapter.STATE_ON)) {
                            onResumeConnectStatus();
                        }
                    }
                }
            };

    /**
     * Listens only for adapter state changes. The filter is used for the registration in the
     * constructor.
     */
    public IntentFilter makeFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Balances the registration in the constructor. Without it the receiver would stay
        // attached to the application context after the view model is gone.
        getApplication().unregisterReceiver(mReceiver);
    }

    /**
     * Returns the altitude from the last known GPS fix, or 0 when location permission is missing
     * or no fix is cached. A negative reading, for example -12.5, is returned as 0.
     */
    private double getAltitude() {
        LocationManager locationManager = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        // 检查权限
        if (ActivityCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return 0;
        }
        double alti = 0;
        // 获取GPS位置
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            // The location is copied, and the altitude is read from that copy.
            location = new Location(location);
            // 获取并打印海拔
            alti = location.getAltitude();
            Log.d("V2MainVM", "海拔" + location.getAltitude());
        }
        if (alti < 0) {
            alti = 0;
        }
        return alti;
    }
}
