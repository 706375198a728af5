/*
 * Drives the device page: a collapsible header that shows the bound watch's image, name,
 * connection state and battery, above a grid of setting rows that mostly open other screens.
 * Almost all state comes from the activity-scoped V2MainVM, whose live data is observed and pushed
 * into bindingView. Taps on the header and rows all go through onClick, which checks permissions
 * first where a feature needs them. Lifecycle order matters: onActivityCreated fetches mV2MainVM,
 * onStart wires click and scroll listeners, and onResume and onHiddenChanged remove and re-add
 * observers so none is registered twice. The haveBleClick flag and the main-thread handler
 * together ignore repeated header taps for two seconds.
 */
package com.daltatix.view.activity.device;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.app.AlarmManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import ce.com.cenewbluesdk.hfp.HfpAndA2dpManager;
import ce.com.cenewbluesdk.queue.CEProtocolB;

import cn.dortafen.sport.databinding.V2FragmentEquipmentBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.device.DeviceNoDisturbActivity;
import com.ralravik.activity.device.YDDevSettingActivity;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.entity.BTMac;
import com.ralravik.util.FileUtil;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.ToastUtil;
import com.ralravik.util.UriSharedPreferenceUtils;
import com.ralravik.util.downloadutils.DownLoadUtils;
import com.daltatix.dialog.ConfirmDialog;
import com.daltatix.dialog.CustomDialog;
import com.daltatix.entity.BleConnectStatus;
import com.daltatix.entity.BlockedInfo;
import com.daltatix.entity.InterfaceShowConfig;
import com.daltatix.utils.PermissionsUtil;
import com.daltatix.utils.Utils;
import com.daltatix.utils.V2SystemUtils;
import com.daltatix.utils.ktx.SdkKt;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.device.alarm.AlarmSettingActivity;
import com.daltatix.view.activity.device.card.BusinessCardActivity;
import com.daltatix.view.activity.device.card.HealthBindActivity;
import com.daltatix.view.activity.device.card.NucleicBindActivity;
import com.daltatix.view.activity.device.contact.V2ContactPersonActivity;
import com.daltatix.view.activity.device.heart.V2AutomaticHeartMonitoringActivity;
import com.daltatix.view.activity.device.liftwrist.V2LiftWristBrightActivity;
import com.daltatix.view.activity.device.medicine.MedicineSettingActivity;
import com.daltatix.view.activity.device.menstrual.V2MenstrualCycleActivity;
import com.daltatix.view.activity.device.music.V2MusicControlActivity;
import com.daltatix.view.activity.device.notice.YDPushSettingActivity;
import com.daltatix.view.activity.device.ota.YDOtaActivity;
import com.daltatix.view.activity.device.permission.PermissionSettingActivity;
import com.daltatix.view.activity.device.photo.CameraActivity;
import com.daltatix.view.activity.device.remind.SedentaryRemindActivity;
import com.daltatix.view.activity.device.remind.V2DrinkRemindActivity;
import com.daltatix.view.activity.device.remind.V2MarkRemindActivity;
import com.daltatix.view.activity.device.remind.V2PhoneSwitchActivity;
import com.daltatix.view.activity.device.sos.V2SosSettingActivity;
import com.daltatix.view.activity.device.temperature.V2TemperatureSettingActivity;
import com.daltatix.view.activity.device.wallet.WalletActivity;
import com.daltatix.view.activity.device.watch.V2ChoiceClockdialActivity;
import com.daltatix.view.activity.device.watch.V2ChoiceClockdialVM;
import com.daltatix.view.activity.device.watch.more.V2MoreWatchFaceActivity;
import com.daltatix.view.fragment.V2ConnectBtFragment;
import com.daltatix.view.fragment.base.BaseFragment;
import com.daltatix.vm.V2MainVM;

import java.io.File;

/**
 * 设备页面
 */
public class V2EquipmentFragment extends BaseFragment<V2EquipmentVM, V2FragmentEquipmentBinding> implements View.OnClickListener, V2EquipmentVM.OnBlockedListener{
    /**
     * Time-format choice made in the dialog, normalised to 0 or 1; it is saved as a string, sent
     * to the device and used as an index into mV2MainVM.timeFormats.
     */
    int mCurSelectWhich;
    /**
     * One evaluator reused by setColor on every app bar offset change, so scrolling does not
     * allocate a new evaluator each time.
     */
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private float transXForNameText;
    /**
     * Set by caculate to a quarter of the header width, using integer division (for example 1080 /
     * 4 = 270).
     */
    private float transXForStatusText;
    private float scaleText;
    /**
     * Set by caculate to minus 20 dp; trans scales it, so the name and state texts rise by up to
     * 20 dp as the header collapses.
     */
    private float transYforText;
    /**
     * Horizontal and vertical distance flDevice travels at full collapse: half the header size
     * plus 70 dp. These stay 0 until caculate runs after the first layout pass.
     */
    private float transWidthFldevice;
    private float transHeightFldevice;

    /**
     * Layout id returned to the base class; bindingView is typed as the matching generated
     * binding.
     */
    @Override
    public int setContent() {
        return R.layout.v2_fragment_equipment;
    }

    /**
     * Shared with the host activity and assigned only in onActivityCreated; initItems checks it
     * for null, but onResume, onHiddenChanged and the click handlers use it directly.
     */
    private V2MainVM mV2MainVM;

    /**
     * True for two seconds after the scan flow starts, and cleared by the BLE_CLICK message; while
     * true, header taps pass the permission checks but do nothing more.
     */
    private boolean haveBleClick;

    /**
     * Request code for the system "enable Bluetooth" prompt started by openBle.
     */
    private static final int REQUEST_ENABLE_BT = 10001;
    private static final int REQUEST_ENABLE_GPS = 10002;
    String timeSelect;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetched from the activity's store, so this is the same instance the host activity and
        // any other fragment using the activity scope see.
        mV2MainVM = ViewModelProviders.of(getActivity()).get(V2MainVM.class);
        // Uses the view lifecycle owner, so this observer is dropped when the view is destroyed;
        // the observers in onResume use the fragment itself and rely on removeObservers instead.
        viewModel.deviceDetailData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String url) {
                // A null or empty url falls back to the bundled avatar without disk caching. A
                // real url is cached fully and shows the avatar as a placeholder while it loads.
                if (TextUtils.isEmpty(url)) {
                    Glide.with(getContext()).load(R.mipmap.ico_device_avatar)
                            .apply(new RequestOptions().placeholder(R.mipmap.ico_device_avatar).diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(bindingView.deviceIcon);
                } else {
                    Glide.with(getContext()).load(url).apply(new RequestOptions().placeholder(R.mipmap.ico_device_avatar).diskCacheStrategy(DiskCacheStrategy.ALL)).into(bindingView.deviceIcon);
                }

            }
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The answer-calls request runs on every creation. The explanatory dialog shows only once,
        // because its preference flag is cleared straight after it is read.
        requestPhoneCallsPermission();
        if (SharedPreferenceUtils.getInstance().getCallPermisstionDialog()) {
            openCallPermissionDialog();
            SharedPreferenceUtils.getInstance().setCallPermisstionDialog(false);
        } else {
            // True here means READ_PHONE_STATE and CALL_PHONE are already granted, so call-state
            // monitoring starts at once. Otherwise a request is made and monitoring starts from
            // its onGranted callback.
            boolean isBan = requestReadPhoneStatePermission();
            if (isBan) {
                K6BlueTools.start_call_state();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mV2MainVM.onEquipMentResume();
        // Re-registers the feature-visibility observer; it follows the same remove-then-observe
        // pattern as the lines below.
        initItems();
        // onResume runs each time the fragment comes back. Without these removals, every resume
        // would add another anonymous observer, and each update would run the same handler several
        // times.
        mV2MainVM.mutableLiveData.removeObservers(this);
        mV2MainVM.mHeadShowLiveData.removeObservers(this);
        mV2MainVM.mSettingContentMutableLiveData.removeObservers(this);
        mV2MainVM.showEquipUpdateTabbarDot.removeObservers(this);
        mV2MainVM.mutableLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                //加载设备预览图
                viewModel.loadDevicePreImage(integer);
            }
        });
        mV2MainVM.mHeadShowLiveData.observe(this, new Observer<BleConnectStatus>() {
            @Override
            public void onChanged(BleConnectStatus headShow) {
                // A null status is ignored, so the header keeps whatever it showed before.
                if(headShow == null){
                    return;
                }
                // updateBlueLayout resets the name to the "add device" text. The title set at the
                // end of this handler overwrites it, so the bound device's name is what finally
                // shows.
                updateBlueLayout(headShow.hasDevice);
                // Runs before showBattery because the connection state decides whether the battery
                // views are visible; showBattery fills in their values either way.
                showConnectState(headShow.status);
                showBattery(headShow.battNum);
                //显示当前连接设备的蓝牙名称
                bindingView.tvBindedDevicename.setText(headShow.title);
            }
        });

        mV2MainVM.mSettingContentMutableLiveData.observe(this, new Observer<V2MainVM.SettingContent>() {
            @Override
            public void onChanged(V2MainVM.SettingContent settingContent) {
                // A null value is ignored and every row keeps its current text.
                if(settingContent == null){
                    return;
                }
                // Each row takes the matching field of settingContent. Rows such as contacts,
                // wallet, business card, health and medicine are not set here.
                bindingView.backgroundPermission.setContent(settingContent.background_permission);
                bindingView.phoneCall.setContent(settingContent.phone_call);
                bindingView.appNotification.setContent(settingContent.app_notification);
                bindingView.alarmSetting.setContent(settingContent.alarm_setting);
                bindingView.musicControl.setContent(settingContent.music_control);
                bindingView.settingLong.setContent(settingContent.setting_long);
                bindingView.markRemind.setContent(settingContent.mark_remind);
                bindingView.drinkRemind.setContent(settingContent.drink_remind);
                bindingView.temperatureSetting.setContent(settingContent.temperature_setting);
                bindingView.sosSetting.setContent(settingContent.sos_number_config);
                bindingView.timeFormat.setContent(settingContent.time_format);
                bindingView.findBracelet.setContent(settingContent.find_bracelet);
                bindingView.notDisturb.setContent(settingContent.not_disturb);
                bindingView.liftWristBright.setContent(settingContent.lift_wrist_bright);
                bindingView.automaticHeartMonitoring.setContent(settingContent.automatic_heart_monitoring);
                bindingView.takePhoto.setContent(settingContent.take_photo);
                bindingView.weatherSetting.setContent(settingContent.weather_setting);
                //ota状态
                bindingView.deviceUpdate.setContent(settingContent.device_update);
                bindingView.menstrualCycle.setContent(settingContent.menstrualCycle);
            }
        });

        //OTA升级
        mV2MainVM.showEquipUpdateTabbarDot.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Null-safe unboxing: only an explicit true turns the update badge on, and null or
                // false turns it off.
                if (aBoolean != null && aBoolean) {
                    bindingView.deviceUpdate.showUpdateFlag(true);
                    // The OTA screen opens by itself only when three things hold: the state text
                    // equals the Connected string set by showConnectState, the one-shot
                    // isReadyGoYDDevSetting flag is set, and the fragment is visible.
                    final String connectText = bindingView.tvState.getText().toString();
                    if (getString(R.string.CE_Connected).equals(connectText) && mV2MainVM.isReadyGoYDDevSetting && !isHidden()) {
                        // The flag is cleared before the screen starts, so later emissions of true
                        // only show the badge.
                        mV2MainVM.isReadyGoYDDevSetting = false;
                        // The label holds text such as "80%", which becomes "80" and then 80. The
                        // label must contain a number, because Integer.parseInt throws
                        // NumberFormatException otherwise.
                        final String battery = bindingView.tvBatteryValue.getText().toString().replace("%", "");
                        Intent intent = new Intent(getContext(), YDOtaActivity.class);
                        intent.putExtra("battery", Integer.parseInt(battery));
                        startActivity(intent);

                    }
                } else {
                    bindingView.deviceUpdate.showUpdateFlag(false);
                }

            }
        });


    }


    /**
     * Shows or hides the optional feature rows from the interface config and saves the glucose
     * algorithm flag. The config is dereferenced without a null check.
     */
    private void initItems(){
        if(mV2MainVM != null) {
            mV2MainVM.mInterfaceShowConfigMutableLiveData.removeObservers(this);
            mV2MainVM.mInterfaceShowConfigMutableLiveData.observe(this, new Observer<InterfaceShowConfig>() {
                @Override
                public void onChanged(InterfaceShowConfig interfaceShowConfig) {
                    //用于OTA升级显示
                    bindingView.deviceUpdate.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getEquipment().isUpdate()));
                    //姨妈周期测算
                    bindingView.menstrualCycle.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getEquipment().isWomanStage()));
                    //体温管理
                    bindingView.temperatureSetting.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isTemperature()));
                    //通讯录
                    bindingView.contactPerson.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isAddressBook()));
                    //SOS
                    bindingView.sosSetting.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isSos()));
                    //钱包
                    bindingView.wallet.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isQrCodePay()));
                    //名片
                    bindingView.businessCard.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isQrCodeFriend()));
                    //健康码
                    bindingView.health.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().ishealthCode()));
                    //核酸码
                    bindingView.nucleic.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isNucleinCode()));
                    //服药管理
                    bindingView.medicne.setVisibility(V2SystemUtils.getVisibleByBool(interfaceShowConfig.getHome().isMedicine()));
                    //算法
                    SharedPreferenceUtils.saveObject(getContext(), "GLU_LOCAL_ALGORITHM", interfaceShowConfig.getHome().isGLULocalAlgorithm());
                }
            });
        }
    }

    /**
     * Makes the fragment the single listener for the header and every row. It runs from onStart,
     * so listeners are set again on each start, and each call replaces the previous one.
     */
    private void setOnClick() {
        bindingView.flRootview.setOnClickListener(this);
        bindingView.btnUnbind.setOnClickListener(this);
        bindingView.settingMark.setOnClickListener(this);
        bindingView.backgroundPermission.setOnClickListener(this);
        bindingView.customWatchFace.setOnClickListener(this);
        bindingView.watchFace.setOnClickListener(this);
        bindingView.phoneCall.setOnClickListener(this);
        bindingView.appNotification.setOnClickListener(this);
        bindingView.alarmSetting.setOnClickListener(this);
        bindingView.settingLong.setOnClickListener(this);
        bindingView.markRemind.setOnClickListener(this);
        bindingView.drinkRemind.setOnClickListener(this);
        bindingView.temperatureSetting.setOnClickListener(this);
        bindingView.sosSetting.setOnClickListener(this);
        bindingView.contactPerson.setOnClickListener(this);
        bindingView.medicne.setOnClickListener(this);
        bindingView.wallet.setOnClickListener(this);
        bindingView.businessCard.setOnClickListener(this);
        //姨妈周期测算
        bindingView.menstrualCycle.setOnClickListener(this);
        bindingView.timeFormat.setOnClickListener(this);
        bindingView.findBracelet.setOnClickListener(this);
        bindingView.notDisturb.setOnClickListener(this);
        bindingView.liftWristBright.setOnClickListener(this);
        bindingView.automaticHeartMonitoring.setOnClickListener(this);
        bindingView.takePhoto.setOnClickListener(this);
        bindingView.weatherSetting.setOnClickListener(this);
        bindingView.deviceUpdate.setOnClickListener(this);
        bindingView.musicControl.setOnClickListener(this);
        bindingView.health.setOnClickListener(this);
        bindingView.nucleic.setOnClickListener(this);
        viewModel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The first group is one else-if chain and the later rows are separate if blocks. Since v
        // equals at most one view, each tap starts at most one action.
        if (bindingView.musicControl == v) {
            //音乐控制
            startActivity(new Intent(getContext(), V2MusicControlActivity.class));
        } else if (bindingView.customWatchFace == v) {
            //自定义表盘
            if (SharedPreferenceUtils.readObject(getActivity(), "SOFT_WARE_DEVINFO") == null) {
                ToastUtil.showToast(getActivity(), R.string.loading_text);
            } else {
                startActivity(new Intent(getActivity(), V2ChoiceClockdialActivity.class));
            }
        } else if (bindingView.watchFace == v) {
            //更多表盘
            K6_DevInfoStruct k6_devInfoStruct = (K6_DevInfoStruct) SharedPreferenceUtils.readObject(getContext(), "SOFT_WARE_DEVINFO");
            // More watch faces open only while the Bluetooth link reports connected, and the
            // product id comes from preferences.
            if (K6BlueTools.isConnectOk()) {
                int pid = SharedPreferenceUtils.getInstance().getPid();
                V2MoreWatchFaceActivity.startActivity((AppCompatActivity) getActivity(), 1, 1, pid);
            } else {
                ToastUtil.showToast(getContext(), R.string.device_not_connected);
            }
        } else if (bindingView.backgroundPermission == v) {
            startActivity(new Intent(getContext(), PermissionSettingActivity.class));
        } else if (bindingView.phoneCall == v) {
            //来电提醒
            V2PhoneSwitchActivity.startActivity(getActivity());
        } else if (bindingView.appNotification == v) {
            //应用消息提醒
            YDPushSettingActivity.startActivity(getActivity(), 1);
        } else if (bindingView.alarmSetting == v) {
            //闹钟设置
            startActivity(new Intent(getActivity(), AlarmSettingActivity.class));
        } else if (bindingView.settingLong == v) {
            //久坐提醒
            startActivity(new Intent(getActivity(), SedentaryRemindActivity.class));
        } else if (bindingView.markRemind == v) {
            //打标提醒
            startActivity(new Intent(getActivity(), V2MarkRemindActivity.class));
        } else if (bindingView.drinkRemind == v) {
            //喝水提醒
            startActivity(new Intent(getContext(), V2DrinkRemindActivity.class));
        } else if (bindingView.temperatureSetting == v) {
            //手表体温
            startActivity(new Intent(getContext(), V2TemperatureSettingActivity.class));
        }
        if (bindingView.sosSetting == v) {
            //SOS
            startActivity(new Intent(getContext(), V2SosSettingActivity.class));
        }
        if (bindingView.contactPerson == v) {
            //通讯录
            if (requestReadContactPermission()) {
                startActivity(new Intent(getContext(), V2ContactPersonActivity.class));
            }

        }
        if (bindingView.medicne == v) {
            //服药管理
            startActivity(new Intent(getContext(), MedicineSettingActivity.class));
        }
        if (bindingView.wallet == v) {
            // The host must be V2MainActivity for this cast. && short-circuits, so storage is not
            // checked until the camera check passes; the same pattern guards the business card,
            // camera, health and nucleic rows.
            if (((V2MainActivity) getActivity()).requesttakePhotoPermission() && ((V2MainActivity) getActivity()).requestStoragePermission()) {
                //二维码钱包
                startActivity(new Intent(getContext(), WalletActivity.class));
            }
        }
        if (bindingView.businessCard == v) {
            //电子名片
            if (((V2MainActivity) getActivity()).requesttakePhotoPermission() && ((V2MainActivity) getActivity()).requestStoragePermission()) {
                startActivity(new Intent(getContext(), BusinessCardActivity.class));
            }
        }
        if (bindingView.menstrualCycle == v) {
            //姨妈周期
            startActivity(new Intent(getContext(), V2MenstrualCycleActivity.class));
        }
        if (bindingView.timeFormat == v) {
            //时间格式
            //显示12小时制或24小时制
            showSelectTimeStyle(mV2MainVM.timeForm);
        }
        if (bindingView.findBracelet == v) {
            //查找手环
            mV2MainVM.sysFindWrist();
        }
        if (bindingView.notDisturb == v) {
            //勿扰模式
            startActivity(new Intent(getActivity(), DeviceNoDisturbActivity.class));
        }
        if (bindingView.liftWristBright == v) {
            //抬腕亮屏
            startActivity(new Intent(getContext(), V2LiftWristBrightActivity.class));
        }
        if (bindingView.automaticHeartMonitoring == v) {
            //自动心率监测
            startActivity(new Intent(getContext(), V2AutomaticHeartMonitoringActivity.class));
        }
        if (bindingView.takePhoto == v) {
            //远程拍照
            if (((V2MainActivity) getActivity()).requesttakePhotoPermission() && ((V2MainActivity) getActivity()).requestStoragePermission()) {
                startActivity(new Intent(getContext(), CameraActivity.class));
            }
        }
        if (bindingView.weatherSetting == v) {
            //天气
        }
        if (bindingView.deviceUpdate == v) {
            //设备更新
            final String battery = bindingView.tvBatteryValue.getText().toString().replace("%", "");
        Intent intent = new Intent(getContext(), YDDevSettingActivity.class);
        intent.putExtra("battery", Integer.parseInt(battery));
            startActivity(intent);
        }if (bindingView.settingMark == v) {
            //绑定/更换手环
            ToastUtil.showToast(getContext(), R.string.device_not_connected);
        } else if (bindingView.btnUnbind == v) {
            //解绑已绑定设备
            showDisConnectDialog();
        } else if (bindingView.flRootview == v) {
            // A header tap passes four gates in order: Bluetooth permissions (Android 12+),
            // location, storage and exact alarms. Each failing gate may start a request or a
            // settings screen and ends the tap, so the user taps again once it is granted.
            if(!checkBlePermissions()) return;

            if(!requestLocationPermission()) return;

            if(!((V2MainActivity) getActivity()).requestStoragePermission()) return;

            if(!alarmPermission()) return;

            // The two-second debounce: a tap while haveBleClick is true is dropped.
            if (!haveBleClick) {
                openScanBlueActivity();
                try {
                    // The watch-face folder is deleted after every accepted tap, including one
                    // that only asked to turn Bluetooth on. A failed delete is logged and does not
                    // stop the flow.
                    DownLoadUtils.deleteDirectory(FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + V2ChoiceClockdialVM.WATCH_MAIN_PATH + File.separator);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (bindingView.health == v) {
            //健康码
            if (((V2MainActivity) getActivity()).requesttakePhotoPermission() && ((V2MainActivity) getActivity()).requestStoragePermission()) {
                Intent intent = new Intent();
                intent.setClass(getContext() , HealthBindActivity.class);
                intent.putExtra("business_card_name", "健康码");
                intent.putExtra("business_card_type", 13);
                startActivity(intent);
            }
        } else if (bindingView.nucleic == v) {
            //核酸码
            if (((V2MainActivity) getActivity()).requesttakePhotoPermission() && ((V2MainActivity) getActivity()).requestStoragePermission()) {
                Intent intent = new Intent();
                intent.setClass(getContext() , NucleicBindActivity.class);
                intent.putExtra("business_card_name", "核酸码");
                intent.putExtra("business_card_type", 14);
                startActivity(intent);
            }
        }

    }

    /**
     * 点击蓝牙icon操作
     */
    private void openScanBlueActivity() {
        // With Bluetooth off, this only asks the system to enable it and does not set
        // haveBleClick, so the next tap runs the full path again.
        if (!mV2MainVM.isBlueToothOpen()) {
            Log.i("tag", "蓝牙打开失败");
            openBle();
        } else {
            Log.i("tag", "蓝牙已打开");
            if (((V2MainActivity) getActivity()).requestLocPermissionAndOpenGpsSwitch(R.string.open_gps_switch)) {
                // The connect screen opens only when no device is stored. The debounce still
                // starts when a device is already bound.
                if (!mV2MainVM.hasDev()) {
                    V2ConnectBtFragment.Companion.start(getContext(),5);
                }
                haveBleClick = true;
                // After 2000 ms the main-thread handler clears haveBleClick.
                handler.sendEmptyMessageDelayed(BLE_CLICK, 2000);
            }
        }
    }

    public void openBle() {
        // Checked again here because openBle is public and can be called without going through
        // openScanBlueActivity.
        if (!mV2MainVM.isBlueToothOpen()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The result comes back to onActivityResult, which only passes it to super, so
            // scanning does not continue until the user taps again.
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Needs measured sizes and therefore runs from a post in onStart. For a 1080-wide header with
     * 70 dp equal to 210 px, transWidthFldevice is 1080 / 2 + 210 = 750.
     */
    private void caculate() {
        transWidthFldevice = bindingView.flRootview.getWidth() / 2 + Utils.dp2px(70);
        transHeightFldevice = bindingView.flRootview.getHeight() / 2 + Utils.dp2px(70);
        scaleText = 0.5f;
        transYforText = 0 - Utils.dp2px(20);
        transXForStatusText = bindingView.flRootview.getWidth() / 4;
    }

    /**
     * 根据是否有设备修改header内容值
     *
     * @param hasDevice 是否有设备
     */
    private void updateBlueLayout(boolean hasDevice) {
        // Switches the header between the "add device" state and the bound-device state: the add
        // and bind views show without a device, and the icon and unbind button show with one.
        SdkKt.setVisible(bindingView.addDevice, !hasDevice);
        SdkKt.setVisible(bindingView.deviceIcon, hasDevice);
        SdkKt.setVisible(bindingView.settingMark, !hasDevice);
        SdkKt.setVisible(bindingView.btnUnbind, hasDevice);

        bindingView.tvBindedDevicename.setText(R.string.equipment_add_device);
    }

    private void setColor(float eva) {
        // Stretches the upper half of the scale onto the full colour range: scale 1 gives 1 (end
        // colour), 0.75 gives 0.5, and 0.5 gives 0 (start colour). Scales below 0.5 are clamped
        // to 0.
        float v = (float) (eva - 0.5) * 2;
        if (v < 0f) {
            v = 0f;
        }
        // Fragment.getResources throws IllegalStateException when the fragment is not attached.
        // The catch stops a late offset callback from crashing.
        try {
            Integer evaluate = (Integer) argbEvaluator.evaluate(v, getResources().getColor(R.color.equip_bg_start_color), getResources().getColor(R.color.equip_bg_end_color));
            bindingView.rootView.setBackgroundColor(evaluate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The last collapse factor from the offset listener: 1 when the app bar is fully expanded and
     * 0 when fully collapsed.
     */
    float scale;
    float scaleValue;
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    /**
     * Every translation is (1 - scale) times its maximum. At scale 1 nothing moves; at 0.5 with
     * transWidthFldevice 750, flDevice moves 375 px left and half of transHeightFldevice down, and
     * the texts rise 10 dp.
     */
    private void trans(float scale) {
        Log.d("zhou", "scale = " + scale);
        bindingView.flDevice.setTranslationX((1 - scale) * -1 * transWidthFldevice);
        bindingView.flDevice.setTranslationY((1 - scale) * transHeightFldevice);
        scaleValue = (1 - scale) * transYforText;
        bindingView.tvBindedDevicename.setTranslationY(scaleValue);
        bindingView.deviceState.setTranslationY(scaleValue);
        scaleValue = (1 - scale) * -1 * (transXForStatusText);
        Log.d("zhengyb", "scaleValue = " + scale);
    }

    /**
     * Scales both axes equally, so at scale 0 the device image shrinks to nothing.
     */
    private void scaleView(float scale) {
        bindingView.flDevice.setScaleY(scale);
        bindingView.flDevice.setScaleX(scale);
    }

    @Override
    public void onStart() {
        super.onStart();
        initImmersionBar();
        setOnClick();

        // Deferred until after layout, because before that getWidth and getHeight return 0 and
        // every translation distance would be just the 70 dp term.
        bindingView.flRootview.post(new Runnable() {
            @Override
            public void run() {
                caculate();
            }
        });
        // onStart can run many times, so the old listener is removed first; otherwise each start
        // would add another listener and run the animations several times.
        if (offsetChangedListener != null) {
            bindingView.appBar.removeOnOffsetChangedListener(offsetChangedListener);
        }
        offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when expanded and negative when scrolled. With a 600 px
                // header, -150 gives scale 0.75 and setColor gets the midpoint colour; -600 or
                // less clamps to 0.
                int abs = Math.abs(verticalOffset);
                scale = 1.0f - abs * 1.0f / bindingView.flRootview.getHeight();
                if (scale <= 0f) {
                    scale = 0f;
                }
                scaleView(scale);
                trans(scale);
                setColor(scale);
            }
        };
        bindingView.appBar.addOnOffsetChangedListener(offsetChangedListener);
    }

    @Override
    public void initImmersionBar() {
        // Pre-Marshmallow Huawei devices with a navigation bar get full-screen mode. The brand is
        // matched exactly and case-sensitively; every other device uses the plain title-bar setup.
        if (android.os.Build.VERSION.SDK_INT < 23 && android.os.Build.BRAND.equals("Huawei")
                && ImmersionBar.hasNavigationBar(getActivity())) {
            ImmersionBar.with(this).titleBar(bindingView.flRootview)
                    .fullScreen(true)
                    .init();
        } else {
            ImmersionBar.with(this).titleBar(bindingView.flRootview).init();
        }
    }

    /**
     * Message code the handler uses to end the header-tap debounce.
     */
    private final int BLE_CLICK = 1;

    /**
     * Bound to the main looper, so haveBleClick is only changed on the UI thread. onDestroy clears
     * its queue and nulls it.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == BLE_CLICK) {
                haveBleClick = false;
            }
        }
    };

    /**
     * 断开连接
     */
    private void showDisConnectDialog() {
        // Cancel only closes the dialog. Confirm removes the phone's audio bond, disconnects,
        // deletes the stored device info and resets the icon, and only then closes.
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setText(getString(R.string.CE_RemoveDevice), getString(R.string.CE_RemoveDeviceInfo), getString(R.string.CE_Cancel), getString(R.string.Comment_sure));//文字内容
        dialog.setOnLeftBtnListener(new View.OnClickListener() {//左键监听
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {//右键监听
            @Override
            public void onClick(View view) {
                //解绑
                removeBond();
                mV2MainVM.disConnectDev();
                mV2MainVM.removeDevInfo();
                bindingView.deviceIcon.setImageResource(R.mipmap.ico_device_avatar);
                dialog.dismiss();
            }
        });
        dialog.show();        //显示
    }

    /**
     * 显示手表电量
     */
    public void showBattery(int battery) {
        //显示电量
        if (battery <= 5) {
            bindingView.batteryPb.setBackgroundResource(R.drawable.ic_battery_red);
            bindingView.batteryPb.setProgressDrawable(getResources().getDrawable(R.drawable.battery_progressbar_red));
        } else {
            bindingView.batteryPb.setBackgroundResource(R.drawable.ic_battery);
            bindingView.batteryPb.setProgressDrawable(getResources().getDrawable(R.drawable.battery_progressbar));
        }
        // The bar is rounded up to a step of ten while the label shows the exact value, so 41
        // fills the bar to 50 but reads "41%".
        bindingView.batteryPb.setProgress(getBattery(battery));
        bindingView.tvBatteryValue.setText(battery + "%");
        Log.e("V2EquipmentFragment", "2CEProtocolB.mtu=" + CEProtocolB.mtu);

    }

    /**
     * Multiples of ten pass through unchanged (0, 40, 100); any other value rounds up, so 41 gives
     * 50 and 95 gives 100. Integer division truncates toward zero, so -3 gives (0 + 1) * 10 = 10.
     */
    private int getBattery(int battery) {
        if (battery % 10 == 0) {
            return battery;
        }
        return (battery / 10 + 1) * 10;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mV2MainVM.mHeadShowLiveData.removeObservers(this);
            mV2MainVM.mHeadShowLiveData.observe(this, new Observer<BleConnectStatus>() {
                @Override
                public void onChanged(BleConnectStatus headShow) {
                    if (headShow == null) {
                        return;
                    }
                    updateBlueLayout(headShow.hasDevice);
                    showConnectState(headShow.status);
                    showBattery(headShow.battNum);
                    bindingView.tvBindedDevicename.setText(headShow.title);
                }
            });
        }
    }


    /**
     * Status 0 shows "Disconnected" only when a device is bound and an empty string otherwise.
     * Status 1 shows "Connected" and the battery; 2 shows "Connecting". Any other value empties
     * the text and leaves the battery views as they were.
     */
    private void showConnectState(int connectStatus) {
        String connectState = "";
        if (connectStatus == 0) {
            if (mV2MainVM.hasDev())
                connectState = getString(R.string.CE_Disconnected);
            //隐藏电量
            bindingView.batteryPb.setVisibility(View.GONE);
            bindingView.tvBatteryValue.setVisibility(View.GONE);
        } else if (connectStatus == 1) {
            connectState = getString(R.string.CE_Connected);
            //显示电量
            bindingView.batteryPb.setVisibility(View.VISIBLE);
            bindingView.tvBatteryValue.setVisibility(View.VISIBLE);
        } else if (connectStatus == 2) {
            connectState = getString(R.string.CE_Connecting);
            //隐藏电量
            bindingView.batteryPb.setVisibility(View.GONE);
            bindingView.tvBatteryValue.setVisibility(View.GONE);
        }
        // This text is what the OTA observer compares with the Connected string before opening the
        // OTA screen.
        bindingView.tvState.setText(connectState);
    }

    private void showDeviceIcon(int customID) {
        String path = customID + ".png";
        File file = new File(V2EquipmentVM.devicePreviewImagePath + path);
        if (file.getName().endsWith("png")) {
            bindingView.deviceIcon.setImageURI(Uri.fromFile(file));
        } else {
            bindingView.deviceIcon.setImageResource(R.mipmap.ico_device_avatar);
        }
    }

    @Override
    public void onDestroy() {
        // Drops any pending BLE_CLICK message so the handler does not outlive the fragment.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private ContextThemeWrapper createLightTheme() {
        return new ContextThemeWrapper(getActivity(), R.style.AppThemeOverlay_Light);
    }

    private void showSelectTimeStyle(int timeForm) {
        //显示12小时制或24小时制
        ConfirmDialog.showTimeDialog(getContext(), getString(R.string.CE_TimeShowType), timeForm, getString(R.string.CE_Cancel), getString(R.string.CE_Affirm), false, new ConfirmDialog.OnCancelListener() {
            @Override
            public void onCancel() {

            }
        }, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int which) {
                // Option 0 stays 0 and every other option becomes 1, which keeps the timeFormats
                // index at 0 or 1.
                if (which == 0) {
                    mCurSelectWhich = 0;
                } else {
                    mCurSelectWhich = 1;
                }
                // Saved as the string "0" or "1", then sent to the device, then mirrored into the
                // view model's format text.
                UriSharedPreferenceUtils.setAppTimeDisplay(mCurSelectWhich + "");
                mV2MainVM.sysTimeFormat(mCurSelectWhich);
                mV2MainVM.settingContent.time_format = mV2MainVM.timeFormats[mCurSelectWhich];
            }
        });
    }

    /**
     * 请求读取联系人权限并且检查
     *
     * @return
     */
    private boolean requestReadContactPermission() {
        // A detached fragment has no activity, so it reports no permission and requests nothing.
        FragmentActivity activity = getActivity();
        if (activity == null) return false;
        // READ_CONTACTS is always needed, and on Android 8+ ANSWER_PHONE_CALLS is needed as well.
        // If either is missing, all the listed permissions are requested with code 4.
        if (activity.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity.checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED)) {
            // 如果没有权限则请求权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.ANSWER_PHONE_CALLS}, 4);// 8.0设备请求有权限
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 4);
            }
            return false;
        } else {
            //已经有了权限
            return true;
        }
    }

    /**
     * 检查这几个相关权限
     *
     * @return false需要高版本进行权限设置
     */
    private boolean checkBlePermissions() {
        // Below Android 12 this reports success without checking. From 12 on, scan, connect and
        // advertise must all be granted; the request callbacks only log, so a granted request does
        // not restart the tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//Android12
            // 蓝牙扫描和连接权限申请
            boolean isPermissions = PermissionsUtil.isPermissions(this, Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
            Log.d("V2EquipmentFragment", "蓝牙权限状态" + isPermissions);
            if (!isPermissions) {
                PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
                    @Override
                    public void onGranted() {
                        Log.d("V2EquipmentFragment", "蓝牙权限:onGranted");
                    }

                    @Override
                    public void onRefuse() {
                        Log.d("V2EquipmentFragment", "蓝牙权限:onRefuse");
                    }

                    @Override
                    public void onNoLongerAsk() {
                        Log.d("V2EquipmentFragment", "蓝牙权限:onNoLongerAsk");
                    }
                }, Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_ADVERTISE);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * 取消与手机蓝牙音频/通讯的配对
     */
    public void removeBond() {
        // The stored audio address is looked up per user id. After a successful unbond the address
        // is saved as an empty string, so later calls skip the removal.
        String uId = "" + SharedPreferenceUtils.getInstance().getUserId();
        String hfpString = DataManagerFactory.getInstance().getBTMac().getMac(uId);
        Log.d("V2EquipmentFragment", "音频地址" + hfpString);
        if (null != hfpString && !hfpString.isEmpty()) {
            boolean removed = HfpAndA2dpManager.getInstance(getContext()).removeBond(hfpString);
            if (removed) {
                BTMac btMac = new BTMac();
                btMac.setUserId(uId);
                btMac.setMac("");
                DataManagerFactory.getInstance().getBTMac().saveData(btMac);
            }
        }
    }

    public void openCallPermissionDialog() {
        final CustomDialog dialog = new CustomDialog(getContext());
        dialog.setText(getString(R.string.system_permisstion_tips_title), getString(R.string.call_permisstion_tips_content), getString(R.string.CE_Cancel), getString(R.string.Comment_sure));
        // The left button is hidden, so the only way on is confirm, which closes the dialog and
        // then starts the phone-state request.
        dialog.hiddenLeftBtn();
        dialog.setOnLeftBtnListener(new View.OnClickListener() {//左键监听
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {//右键监听
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                requestReadPhoneStatePermission();
            }
        });
        dialog.show();        //显示
    }

    private boolean requestReadPhoneStatePermission() {
        // Returns the state before any request. When both permissions are granted later, onGranted
        // starts call-state monitoring itself.
        boolean isPermissions = PermissionsUtil.isPermissions(this, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE);
        Log.d("V2EquipmentFragment", "通话记录权限状态" + isPermissions);
        if (!isPermissions) {
            PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
                @Override
                public void onGranted() {
                    Log.d("V2EquipmentFragment", "通话记录权限:onGranted");
                    K6BlueTools.start_call_state();
                }

                @Override
                public void onRefuse() {
                    Log.d("V2EquipmentFragment", "通话记录权限:onRefuse");
                }

                @Override
                public void onNoLongerAsk() {
                    Log.d("V2EquipmentFragment", "通话记录权限:onNoLongerAsk");
                }
            }, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE);
        }
        return isPermissions;
    }

    private void requestPhoneCallsPermission() {
        // The callbacks only log, so nothing waits on this request's result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isPermission = PermissionsUtil.isPermissions(this,
                    Manifest.permission.ANSWER_PHONE_CALLS);
            Log.d("V2MainActivity", "来电权限状态" + isPermission);
            if (!isPermission) {
                PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
                    @Override
                    public void onGranted() {
                        Log.d("V2MainActivity", "来电权限:onGranted");
                    }

                    @Override
                    public void onRefuse() {
                        Log.d("V2MainActivity", "来电权限:onRefuse");

                    }

                    @Override
                    public void onNoLongerAsk() {
                        Log.d("V2MainActivity", "来电权限:onNoLongerAsk");

                    }
                }, Manifest.permission.ANSWER_PHONE_CALLS);
            }
        }
    }

    /**
     * 请求定位权限并且检查 返回true表示权限确认成功
     *
     * @return
     */
    public boolean requestLocationPermission() {
        // True only if fine and coarse location are both already granted. Otherwise the request
        // starts and false is returned at once.
        boolean isPermissions = PermissionsUtil.isPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Log.d("V2MainActivity", "定位权限状态" + isPermissions);
        if (!isPermissions) {
            PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
                @Override
                public void onGranted() {
                    Log.d("V2MainActivity", "定位权限:onGranted");
                }

                @Override
                public void onRefuse() {
                    Log.d("V2MainActivity", "定位权限:onRefuse");

                }

                @Override
                public void onNoLongerAsk() {
                    Log.d("V2MainActivity", "定位权限:onNoLongerAsk");

                }
            }, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        return isPermissions;
    }

    /**
     * 设备被拦截时提示并断开连接
     *
     * @param blockedInfo
     */
    @Override
    public void onNext(BlockedInfo blockedInfo) {
        // When result is false nothing happens. When it is true, the user is told the device is
        // blocked and the link is dropped.
        if (blockedInfo.isResult()) {
            ToastUtil.showToast(getContext(), R.string.blockedInfo);
            K6BlueTools.disConnectDev();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Any error is treated like a block: a network error toast is shown and the device is
        // disconnected.
        ToastUtil.showToast(getContext(), R.string.Comment_netWorkError);
        K6BlueTools.disConnectDev();

    }

    private boolean alarmPermission(){
        // From Android 12, exact alarms need user approval. If it is missing, the system settings
        // screen for this package opens in a new task and false ends the header tap; older
        // versions always return true.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//Android12
            //alarmPermission
            AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
            if (alarmManager.canScheduleExactAlarms()) {
                // 有权限
                return true;
            } else {

                // 申请权限
                Uri uri = Uri.parse("package:" + getContext().getPackageName());
                Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                return false;
            }
        }else{
            return true;
        }
    }
}
