/*
 * Shows the bound wearable's status and a list of device settings, and opens a settings page or
 * runs an action for each row. Most state comes from the main view model, which is scoped to the
 * host activity. In onResume the fragment first removes and then re-observes that model's LiveData
 * for connection status, row subtitles, visible rows, device type and the firmware-update flag.
 * Its own view model supplies the device image URL. In onStart it sets the click listeners,
 * measures header offsets after layout, and registers an AppBarLayout listener that turns the
 * collapse offset into a 0..1 progress used to scale, shift and recolor the header.
 */
package cn.dradanor.view.fragment;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.ralravik.activity.alarm.AlarmSettingActivity;
import cn.ralravik.activity.device.CameraActivity;
import cn.ralravik.activity.device.DeviceNoDisturbActivity;
import cn.ralravik.activity.device.YDDevSettingActivity;
import cn.ralravik.activity.new_device_set.SedentaryRemindActivity;
import cn.ralravik.activity.new_device_set.YDPushSettingActivity;
import cn.ralravik.ota.YDOtaActivity;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.util.Utils;
import cn.ralravik.util.downloadutils.DownLoadUtils;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.entity.BleConnectStatus;
import cn.dradanor.entity.InterfaceShowConfig;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.ktx.SdkKt;
import cn.dradanor.view.activity.BusinessCardActivity;
import cn.dradanor.view.activity.V2AutomaticHeartMonitoringActivity;
import cn.dradanor.view.activity.V2BackGroundPermissionActivity;
import cn.dradanor.view.activity.V2ChoiceClockdialActivity;
import cn.dradanor.view.activity.V2ContactPersonActivity;
import cn.dradanor.view.activity.V2DrinkRemindActivity;
import cn.dradanor.view.activity.V2LiftWristBrightActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.activity.V2MarkRemindActivity;
import cn.dradanor.view.activity.V2MenstrualCycleActivity;
import cn.dradanor.view.activity.V2MusicControlActivity;
import cn.dradanor.view.activity.V2PhoneSwitchActivity;
import cn.dradanor.view.activity.V2SosSettingActivity;
import cn.dradanor.view.activity.V2TemperatureSettingActivity;
import cn.dradanor.view.activity.WalletActivity;
import cn.dradanor.view.fragment.base.BaseFragment;
import cn.dradanor.vm.V2ChoiceClockdialVM;
import cn.dradanor.vm.V2EquipmentVM;
import cn.dradanor.vm.V2MainVM;
import cn.dortafen.sport.databinding.V2FragmentEquipmentBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class V2EquipmentFragment extends BaseFragment<V2EquipmentVM, V2FragmentEquipmentBinding> implements View.OnClickListener {
    private static final int REQUEST_ENABLE_BT = 10001;
    private static final int REQUEST_ENABLE_GPS = 10002;
    private float scaleText;
    // 缩放Y的偏移
    private float transHeightFldevice;
    // 缩放X的偏移
    private float transWidthFldevice;
    // 偏移Y缩放比例
    private float transYforText;
    // 偏移X缩放比例
    private float transXForStatusText;

    // 缩放的比例
    float scrollProgress;

    // 偏移
    private float transXForNameText;
    float textOffset;

    /**
     * Blends the two header background colors in setColor according to scroll progress.
     */
    @SuppressLint("RestrictedApi")
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Scoped to the host activity, so it is shared with the activity and its other fragments. It
     * is set in onActivityCreated, and onResume, onHiddenChanged and every click handler depend on
     * it being non-null.
     */
    private V2MainVM mV2MainVM;
    /**
     * Holds the choice pending in the time-format dialog until Affirm saves it or Cancel puts the
     * original back.
     */
    int timeFormatIndex;
    /**
     * Kept so that onStart can remove the previous listener before adding a new one; otherwise
     * each start would stack another listener on the app bar.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    // 短时间内防止重复点击
    private boolean haveBeClick;
    /**
     * Created at field initialisation, so it uses the looper of the thread that builds the
     * fragment. The delayed message sent by openScanBlueActivity reaches it after 2000 ms and
     * re-enables header taps.
     */
    Handler clickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            haveBeClick = false;
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(getActivity()) returns the activity's instance, not a new one for
        // this fragment.
        mV2MainVM = ViewModelProviders.of(getActivity()).get(V2MainVM.class);

        // Observed with the view lifecycle owner, so it stops when the view is destroyed.
        viewModel.deviceDetailData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String url) {
                // An empty or null URL shows the bundled avatar with the disk cache off. A real
                // URL is cached fully on disk, with the avatar as a placeholder while it loads.
                if(TextUtils.isEmpty(url)){
                    Glide.with(getContext()).load(R.mipmap.ico_device_avatar)
                            .apply(new RequestOptions().placeholder(R.mipmap.ico_device_avatar)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(binding.deviceIcon);
                }else {
                    Glide.with(getContext()).load(url)
                            .apply(new RequestOptions().placeholder(R.mipmap.ico_device_avatar)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(binding.deviceIcon);
                }
            }
        });
    }

    @Override
    public int setContent() {
        // Layout resource id supplied to BaseFragment.
        return R.layout.v2_fragment_equipment;
    }

    @Override
    public void onResume() {
        super.onResume();
        mV2MainVM.onEquipMentResume();
        initItems();
        // onResume runs on every return to the screen. Removing this owner's observers first keeps
        // one observer per LiveData instead of adding a duplicate each time.
        mV2MainVM.mutableLiveData.removeObservers(this);
        mV2MainVM.mHeadShowLiveData.removeObservers(this);
        mV2MainVM.mSettingContentMutableLiveData.removeObservers(this);
        mV2MainVM.showEquipUpdateTabbarDot.removeObservers(this);
        // The integer is handed to loadDevicePreImage, which feeds the device image URL observed
        // in onActivityCreated.
        mV2MainVM.mutableLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                viewModel.loadDevicePreImage(integer);
            }
        });
        mV2MainVM.mHeadShowLiveData.observe(this, new Observer<BleConnectStatus>() {
            @Override
            public void onChanged(@Nullable BleConnectStatus bleConnectStatus) {
                // When a BleConnectStatus arrives, null values are ignored. updateBlueLayout runs
                // before the title is set because it writes the add-device text into the name
                // view, and the device title must overwrite it.
                if (bleConnectStatus == null) {
                    return;
                }
                updateBlueLayout(bleConnectStatus.hasDevice);
                showConnectState(bleConnectStatus.status);
                showBattery(bleConnectStatus.battNum);
                binding.tvBindedDevicename.setText(bleConnectStatus.title);
            }
        });

        mV2MainVM.mSettingContentMutableLiveData.observe(this, new Observer<V2MainVM.SettingContent>() {
            @Override
            public void onChanged(@Nullable V2MainVM.SettingContent sc) {
                // Copies each settings row's subtitle from the SettingContent snapshot. A null
                // snapshot leaves the rows as they are.
                if (sc == null) {
                    return;
                }
                binding.backgroundPermission.setContent(sc.background_permission);
                binding.phoneCall.setContent(sc.phone_call);
                binding.appNotification.setContent(sc.app_notification);
                binding.alarmSetting.setContent(sc.alarm_setting);
                binding.musicControl.setContent(sc.music_control);

                binding.settingLong.setContent(sc.setting_long);
                binding.markRemind.setContent(sc.mark_remind);
                binding.drinkRemind.setContent(sc.drink_remind);
                binding.temperatureSetting.setContent(sc.temperature_setting);
                binding.sosSetting.setContent(sc.sos_number_config);
                binding.timeFormat.setContent(sc.time_format);
                binding.findBracelet.setContent(sc.find_bracelet);
                binding.notDisturb.setContent(sc.not_disturb);
                binding.liftWristBright.setContent(sc.lift_wrist_bright);
                binding.automaticHeartMonitoring.setContent(sc.automatic_heart_monitoring);
                binding.takePhoto.setContent(sc.take_photo);
                binding.weatherSetting.setContent(sc.weather_setting);
                binding.deviceUpdate.setContent(sc.device_update);
                binding.menstrualCycle.setContent(sc.menstrualCycle);
            }
        });

        mV2MainVM.showEquipUpdateTabbarDot.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                // A null or false value hides the update marker. With true, the OTA page opens
                // automatically only when the state label reads the connected string, the view
                // model's one-shot flag is set, and this fragment is not hidden.
                if (show != null && show) {
                    binding.deviceUpdate.showUpdateFlag(true);
                    String connected = binding.tvState.getText().toString();
                    if (getString(R.string.CE_Connected).equals(connected) && mV2MainVM.isReadyGoYDDevSetting && !isHidden()) {
                        // The flag is cleared before starting the activity, so a later true
                        // emission does not open the OTA page again.
                        mV2MainVM.isReadyGoYDDevSetting = false;
                        // showBattery writes the level as a number followed by "%", so stripping
                        // "%" gives the integer back; for example, "57%" becomes 57.
                        String tvBatteryValue = binding.tvBatteryValue.getText().toString().replace("%", "");
                        Intent intent = new Intent(getContext(), YDOtaActivity.class);
                        intent.putExtra("battery", Integer.parseInt(tvBatteryValue));
                        startActivity(intent);
                    }
                } else {
                    binding.deviceUpdate.showUpdateFlag(false);
                }
            }
        });
    }

    /**
     * Drives row visibility from InterfaceShowConfig. The update and menstrual-cycle rows follow
     * the equipment section of the config; temperature, contacts, SOS, wallet and business card
     * follow the home section.
     */
    private void initItems() {
        if (mV2MainVM != null) {
            // Called from onResume, so the old observer is removed first to avoid duplicate
            // callbacks.
            mV2MainVM.mInterfaceShowConfigMutableLiveData.removeObservers(this);
            mV2MainVM.mInterfaceShowConfigMutableLiveData.observe(this, new Observer<InterfaceShowConfig>() {
                @Override
                public void onChanged(@Nullable InterfaceShowConfig config) {
                    binding.deviceUpdate.setVisibility(V2SystemUtils.getVisibleByBool(config.getEquipment().isUpdate()));
                    binding.menstrualCycle.setVisibility(V2SystemUtils.getVisibleByBool(config.getEquipment().isWomanStage()));
                    binding.temperatureSetting.setVisibility(V2SystemUtils.getVisibleByBool(config.getHome().isTemperature()));
                    binding.contactPerson.setVisibility(V2SystemUtils.getVisibleByBool(config.getHome().isAddressBook()));
                    binding.sosSetting.setVisibility(V2SystemUtils.getVisibleByBool(config.getHome().isSos()));
                    binding.wallet.setVisibility(V2SystemUtils.getVisibleByBool(config.getHome().isQrCodePay()));
                    binding.businessCard.setVisibility(V2SystemUtils.getVisibleByBool(config.getHome().isQrCodeFriend()));
                }
            });
        }
    }

    /**
     * Returns VISIBLE for true and INVISIBLE for false; unlike GONE, INVISIBLE keeps the view's
     * space in the layout.
     */
    private int getVisibility(boolean enableUi) {
        if (enableUi) {
            return View.VISIBLE;
        }
        return View.INVISIBLE;
    }

    /**
     * Routes every tappable row and the header to onClick. It runs on each onStart, and setting
     * the same listener again simply replaces it.
     */
    private void setOnClick() {
        binding.flRootview.setOnClickListener(this);
        binding.btnUnbind.setOnClickListener(this);
        binding.settingMark.setOnClickListener(this);
        binding.backgroundPermission.setOnClickListener(this);
        binding.watchFace.setOnClickListener(this);
        binding.phoneCall.setOnClickListener(this);

        binding.appNotification.setOnClickListener(this);
        binding.alarmSetting.setOnClickListener(this);
        binding.settingLong.setOnClickListener(this);

        binding.markRemind.setOnClickListener(this);
        binding.drinkRemind.setOnClickListener(this);
        binding.temperatureSetting.setOnClickListener(this);
        binding.sosSetting.setOnClickListener(this);
        binding.contactPerson.setOnClickListener(this);
        binding.wallet.setOnClickListener(this);
        binding.businessCard.setOnClickListener(this);
        binding.menstrualCycle.setOnClickListener(this);

        binding.timeFormat.setOnClickListener(this);
        binding.findBracelet.setOnClickListener(this);
        binding.notDisturb.setOnClickListener(this);
        binding.liftWristBright.setOnClickListener(this);
        binding.automaticHeartMonitoring.setOnClickListener(this);
        binding.takePhoto.setOnClickListener(this);
        binding.weatherSetting.setOnClickListener(this);
        binding.deviceUpdate.setOnClickListener(this);
        binding.musicControl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Finds the tapped view by reference comparison against the binding's views, tested one
        // after another in this order.
        if (binding.musicControl == v) {
            startActivity(new Intent(getContext(), V2MusicControlActivity.class));
            return;
        }
        if (binding.watchFace == v) {
            // Device information must already be stored under this key before the watch-face page
            // can open. Until then, a loading toast is shown.
            Object data = SharedPreferenceUtils.readObject(getActivity(), "SOFT_WARE_DEVINFO");
            if (null == data) {
                ToastUtil.showToast(getActivity(), R.string.loading_text);
                return;
            }
            startActivity(new Intent(getActivity(), V2ChoiceClockdialActivity.class));
            return;
        }
        if (binding.backgroundPermission == v) {
            startActivity(new Intent(getContext(), V2BackGroundPermissionActivity.class));
            return;
        }
        if (binding.phoneCall == v) {
            V2PhoneSwitchActivity.startActivity(getActivity());
            return;
        }
        if (binding.appNotification == v) {
            YDPushSettingActivity.startActivity(getActivity(), 1);
            return;
        }
        if (binding.alarmSetting == v) {
            startActivity(new Intent(getActivity(), AlarmSettingActivity.class));
            return;
        }
        if (binding.settingLong == v) {
            startActivity(new Intent(getActivity(), SedentaryRemindActivity.class));
            return;
        }
        if (binding.markRemind == v) {
            startActivity(new Intent(getActivity(), V2MarkRemindActivity.class));
            return;
        }
        if (binding.drinkRemind == v) {
            startActivity(new Intent(getContext(), V2DrinkRemindActivity.class));
            return;
        }
        if (binding.temperatureSetting == v) {
            startActivity(new Intent(getContext(), V2TemperatureSettingActivity.class));
        }
        if (binding.sosSetting == v) {
            startActivity(new Intent(getContext(), V2SosSettingActivity.class));
        }
        if (binding.contactPerson == v) {
            // The contact page opens only when permissions are already granted. Otherwise a
            // request is made, and the user has to tap again.
            if (requestReadContactPermission()) {
                startActivity(new Intent(getContext(), V2ContactPersonActivity.class));
            }
            return;
        }
        if (binding.wallet == v) {
            // The wallet and business-card pages reuse the host activity's camera permission check
            // and open only when it returns true.
            if (((V2MainActivity) getActivity()).requesttakePhotoPermission()) {
                startActivity(new Intent(getContext(), WalletActivity.class));
            }
        }
        if (binding.businessCard == v) {
            if (((V2MainActivity) getActivity()).requesttakePhotoPermission()) {
                startActivity(new Intent(getContext(), BusinessCardActivity.class));
            }
        }
        if (binding.menstrualCycle == v) {
            startActivity(new Intent(getContext(), V2MenstrualCycleActivity.class));
            return;
        }
        if (binding.timeFormat == v) {
            // Opens the dialog preselected with the view model's current format index.
            showSelectTimeStyle(mV2MainVM.timeForm);
            return;
        }
        if (binding.findBracelet == v) {
            mV2MainVM.sysFindWrist();
            return;
        }
        if (binding.notDisturb == v) {
            startActivity(new Intent(getActivity(), DeviceNoDisturbActivity.class));
            return;
        }
        if (binding.liftWristBright == v) {
            startActivity(new Intent(getContext(), V2LiftWristBrightActivity.class));
            return;
        }
        if (binding.automaticHeartMonitoring == v) {
            startActivity(new Intent(getContext(), V2AutomaticHeartMonitoringActivity.class));
            return;
        }
        if (binding.takePhoto == v) {
            if (((V2MainActivity) getActivity()).requesttakePhotoPermission()) {
                startActivity(new Intent(getContext(), CameraActivity.class));
            }
            return;
        }
        if (binding.weatherSetting == v) {
            return;
        }
        if (binding.deviceUpdate == v) {
            // Relies on the "number%" text written by showBattery; for example, "80%" passes 80 as
            // the battery extra.
            String tvBatt = binding.tvBatteryValue.getText().toString().replace("%", "");
            Intent intent = new Intent(getContext(), YDDevSettingActivity.class);
            intent.putExtra("battery", Integer.parseInt(tvBatt));
            startActivity(intent);
            return;
        }
        if (binding.settingMark == v) {
            // The placeholder mark is only shown when no device is bound, so tapping it reports
            // that no device is connected.
            ToastUtil.showToast(getContext(), R.string.device_not_connected);
            return;
        }
        if (binding.btnUnbind == v) {
            showDisConnectDialog();
            return;
        }
        if (binding.flRootview == v) {
            // haveBeClick is set only after the location check passes, so taps are ignored for 2
            // seconds after a scan attempt. After launching the flow, the cached watch-face
            // directory under the SD path is deleted; any failure is printed and ignored.
            if (!haveBeClick) {
                openScanBlueActivity();
                try {
                    DownLoadUtils.deleteDirectory(FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + V2ChoiceClockdialVM.WATCH_MAIN_PATH + File.separator);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
    }

    /**
     * If Bluetooth is off, the system enable prompt is shown and nothing else happens on this tap.
     * If it is on, the host activity checks location permission and the GPS switch. Only when that
     * succeeds does the connect screen open, with argument 5, and only if no device is bound yet.
     * The tap guard is armed in that same case.
     */
    private void openScanBlueActivity() {
        if (!mV2MainVM.isBlueToothOpen()) {
            Log.i("tag", "蓝牙打开失败");
            openBle();
        } else {
            Log.i("tag", "蓝牙已打开");
            boolean flag = ((V2MainActivity) getActivity()).requestLocPermissionAndOpenGpsSwitch(R.string.open_gps_switch);
            if (flag) {
                if (!mV2MainVM.hasDev()) {
                    V2ConnectBtFragment.Companion.start(getContext(), 5);
                }
                haveBeClick = true;
                clickHandler.sendEmptyMessageDelayed(1, 2000);
            }
        }
    }

    public void openBle() {
        if (!mV2MainVM.isBlueToothOpen()) {
            // The system dialog result returns with request code 10001.
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
    }

    public void openGPS() {
        Intent intent = new Intent();
        // Opens the system location settings, returning with request code 10002.
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, REQUEST_ENABLE_GPS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Must run after layout, because it reads flRootview's measured size. The width and height
     * halves use integer division before dp2px(70) is added; for example, a width of 1081 px gives
     * 540 plus dp2px(70). Until this runs the offsets are 0, so trans moves nothing.
     */
    private void caculate() {
        // 图片缩放后 在X和Y轴上的偏移
        transWidthFldevice = binding.flRootview.getWidth() / 2 + Utils.dp2px(70);

        transHeightFldevice = binding.flRootview.getHeight() / 2 + Utils.dp2px(70);


        scaleText = (float) (70 / 140d);
        // 文字向上偏移20dp，中心点是0，向上需要Y向负值移动
        transYforText = -Utils.dp2px(20);
        // A quarter of the header width, with integer division; for example, 1080 px gives 270.
        transXForStatusText = binding.flRootview.getWidth() / 4;
    }

    private void updateBlueLayout(boolean hasDevice) {
        // Switches between the add-device controls and the bound-device controls. Each pair is
        // shown for exactly one value of hasDevice.
        SdkKt.setVisible(binding.addDevice, !hasDevice);
        SdkKt.setVisible(binding.deviceIcon, hasDevice);
        SdkKt.setVisible(binding.settingMark, !hasDevice);
        SdkKt.setVisible(binding.btnUnbind, hasDevice);
        binding.tvBindedDevicename.setText(R.string.equipment_add_device);
    }

    private void setColor(float scaleValue) {
        // Maps progress 0.5..1.0 onto 0..1 and clamps anything below 0.5 to 0. For example, 0.75
        // gives 0.5, a half blend between the start and end colors, and 1.0 gives the end color.
        float v = (float) (scaleValue - 0.5) * 2;
        if (v < 0) {
            v = 0;
        }
        // v，从0.5到1.0,转到0-1.0 变化
        try {
            // The resource lookup can throw once the fragment is detached. Such exceptions are
            // printed rather than stopping the scroll callback.
            Integer eval = (Integer) argbEvaluator.evaluate(v, getResources().getColor(R.color.equip_bg_start_color), getResources().getColor(R.color.equip_bg_end_color));
            binding.rootView.setBackgroundColor(eval);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trans(float scaleValue) {
        // scaleValue 越小，偏移越大
        Log.d("zhou", "scale = " + scaleValue);

        // The device frame moves left and down in proportion to (1 - scale). For example, at scale
        // 0.5 it shifts by half of transWidthFldevice to the left and half of transHeightFldevice
        // downward.
        binding.flDevice.setTranslationX(-1 * transWidthFldevice * (1.0f - scaleValue));

        binding.flDevice.setTranslationY(transHeightFldevice * (1.0f - scaleValue));

        // textOffset first holds the vertical shift shared by the name and state labels; with the
        // 20 dp offset it is -10 dp at scale 0.5. It is then overwritten with an X value based on
        // a quarter of the header width.
        textOffset = transYforText * (1.0f - scaleValue);
        binding.tvBindedDevicename.setTranslationY(textOffset);

        binding.deviceState.setTranslationY(textOffset);

        textOffset = (-1 * transXForStatusText) * (1.0f - scaleValue);
        Log.d("zhengyb", "scaleValue = " + scaleValue);
    }

    private void scaleView(float scaleValue) {
        binding.flDevice.setScaleY(scaleValue);
        binding.flDevice.setScaleX(scaleValue);
    }

    @Override
    public void onStart() {
        super.onStart();
        initImmersionBar();
        setOnClick();

        // Posting to the view defers caculate until after the next layout pass, when the width and
        // height are known.
        binding.flRootview.post(new Runnable() {
            @Override
            public void run() {
                caculate();
            }
        });
        //监听滑动
        if (offsetChangedListener != null) {
            binding.appBar.removeOnOffsetChangedListener(offsetChangedListener);
        }
        offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //偏移量的绝对值除以 flRootview 的高度
                int absOffset = Math.abs(verticalOffset);
                // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
                // collapses. For example, with a header height of 400 and an offset of -100, the
                // progress is 1 - 100/400 = 0.75. Offsets at or beyond the header height are
                // clamped to 0.
                scrollProgress = 1 - absOffset * 1.0f / (binding.flRootview.getHeight());
                if (scrollProgress <= 0) {
                    scrollProgress = 0;
                }
                // The same progress drives scale, translation and background color, so all three
                // move together.
                scaleView(scrollProgress);
                trans(scrollProgress);
                setColor(scrollProgress);
            }
        };
        binding.appBar.addOnOffsetChangedListener(offsetChangedListener);
    }

    @Override
    public void initImmersionBar() {
        // On devices older than API 23 that report one specific brand string and have a navigation
        // bar, the bar is set to full screen. Everywhere else only the header is set as the title
        // bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                && Build.BRAND.equals("Huawei") &&
                ImmersionBar.hasNavigationBar(getActivity())) {
            ImmersionBar.with(this).titleBar(binding.flRootview).fullScreen(true).init();
        } else {
            //默认情况下初始化开发者需要设置的沉浸式属性
            ImmersionBar.with(this).titleBar(binding.flRootview).init();
        }
    }

    private void showDisConnectDialog() {
        // Left button only closes the dialog. Right button disconnects, removes the stored device
        // information, resets the icon to the default avatar, and then closes.
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setText(getString(R.string.CE_RemoveDevice), getString(R.string.CE_RemoveDeviceInfo), getString(R.string.CE_Cancel), getString(R.string.Comment_sure));
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mV2MainVM.disConnectDev();
                mV2MainVM.removeDevInfo();
                binding.deviceIcon.setImageResource(R.mipmap.ico_device_avatar);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showBattery(int batteryValue) {
        // Levels of 5 or below use the red frame and red progress drawable. The bar itself shows
        // the level rounded up by getBattery.
        if (batteryValue <= 5) {
            binding.batteryPb.setBackgroundResource(R.drawable.ic_battery_red);
            binding.batteryPb.setProgressDrawable(getResources().getDrawable(R.drawable.battery_progressbar_red));
        } else {
            binding.batteryPb.setBackgroundResource(R.drawable.ic_battery);
            binding.batteryPb.setProgressDrawable(getResources().getDrawable(R.drawable.battery_progressbar));
        }
        binding.batteryPb.setProgress(getBattery(batteryValue));
        String battery = batteryValue + "%";
        binding.tvBatteryValue.setText(battery);
    }

    private int getBattery(int battery) {
        //电量向上取整为10的倍数.
        if (battery % 10 == 0) {
            return battery;
        }
        return (battery / 10 + 1) * 10;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the connection-status observer is registered again.
        // Removing this owner's observers first prevents duplicate callbacks.
        if (!hidden) {//隐藏时，并没有销毁fragment
            mV2MainVM.mHeadShowLiveData.removeObservers(this);
            mV2MainVM.mHeadShowLiveData.observe(this, new Observer<BleConnectStatus>() {
                @Override
                public void onChanged(@Nullable BleConnectStatus bleConnectStatus) {
                    if (bleConnectStatus == null) {
                        return;
                    }
                    updateBlueLayout(bleConnectStatus.hasDevice);
                    showConnectState(bleConnectStatus.status);
                    showBattery(bleConnectStatus.battNum);
                    binding.tvBindedDevicename.setText(bleConnectStatus.title);
                }
            });
        }
    }

    private void showConnectState(int status) {
        String state = "";
        // 0 means disconnected, and the label appears only if a device is bound. 1 means connected
        // and is the only state that shows the battery views. 2 means connecting. Any other value
        // sets an empty label and leaves battery visibility unchanged.
        if (status == 0) {
            if (mV2MainVM.hasDev()) {
                state = getString(R.string.CE_Disconnected);
            }
            binding.batteryPb.setVisibility(View.GONE);
            binding.tvBatteryValue.setVisibility(View.GONE);
        } else if (status == 1) {
            state = getString(R.string.CE_Connected);
            binding.batteryPb.setVisibility(View.VISIBLE);
            binding.tvBatteryValue.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            state = getString(R.string.CE_Connecting);
            binding.batteryPb.setVisibility(View.GONE);
            binding.tvBatteryValue.setVisibility(View.GONE);
        }
        binding.tvState.setText(state);
    }

    private void showDeviceIcon(int devStyle) {
        // The preview file is named after the device style under the view model's image path; for
        // example, style 3 reads "3.png".
        String fileName = devStyle + ".png";
        File file = new File(V2EquipmentVM.devicePreviewImagePath + fileName);
        if (file.getName().endsWith("png")) {
            binding.deviceIcon.setImageURI(Uri.fromFile(file));
        } else {
            binding.deviceIcon.setImageResource(R.mipmap.ico_device_avatar);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any pending tap-guard message so nothing runs on the handler after the fragment
        // is destroyed.
        if (clickHandler != null) {
            clickHandler.removeCallbacksAndMessages(null);
        }
        clickHandler = null;
    }

    private @NotNull
    ContextThemeWrapper createLightTheme() {
        // Wraps the activity in a light theme overlay so the time-format dialog uses the light
        // style.
        return new ContextThemeWrapper(getActivity(), R.style.AppThemeOverlay_Light);
    }

    /**
     * 选择时间类型
     */
    private void showSelectTimeStyle(int timeForm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(createLightTheme());
        builder.setTitle(R.string.CE_TimeShowType);
        timeFormatIndex = timeForm;
        builder.setSingleChoiceItems(mV2MainVM.timeFormats, timeForm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 stays 0, and any other row maps to 1.
                if (which == 0) {
                    timeFormatIndex = 0;
                } else {
                    timeFormatIndex = 1;
                }
            }
        });

        builder.setPositiveButton(R.string.CE_Affirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Affirm stores the index as a string preference, sends it to the device through
                // the view model, and updates the time-format subtitle with the matching label.
                UriSharedPreferenceUtils.setAppTimeDisplay(timeFormatIndex + "");
                mV2MainVM.sysTimeFormat(timeFormatIndex);
                mV2MainVM.settingContent.time_format = mV2MainVM.timeFormats[timeFormatIndex];
            }
        });

        builder.setNegativeButton(R.string.CE_Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel puts the preselected index back, so an unconfirmed choice is not carried
                // into the next Affirm.
                if (timeForm != timeFormatIndex) {
                    timeFormatIndex = timeForm;
                }
            }
        });

        builder.show();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean requestReadContactPermission() {
        FragmentActivity activity = getActivity();
        // Without an attached activity nothing can be checked or requested, so the contact page
        // does not open.
        if (activity == null) return false;
        // Below API 23 permissions are granted at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Contacts and, from API 26, answer-call permissions are needed; if either is missing both
        // are requested with code 4 and false is returned, so the page opens only on a later click.
        if (activity.checkSelfPermission(Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || activity.checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS)
                == PackageManager.PERMISSION_GRANTED)) {
            //有权限
            return true;
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.ANSWER_PHONE_CALLS}, 4);
            //没有权限
        }
        return false;
    }
}
