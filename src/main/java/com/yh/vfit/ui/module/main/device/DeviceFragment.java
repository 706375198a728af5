/*
 * Shows the bound watch's state on the device tab and a list of setting cards that open detail
 * screens. The presenter drives it through the view callbacks: showDialName, showDeviceStatus,
 * showBattery, showFirmwareVersion and showFunctionCards update the header widgets and the card
 * list, while taps ask the presenter to refresh, reconnect, unpair, forget or sync the device.
 * initData fills the adapter that initView creates, so it must run after initView. The Handler
 * made in initView carries the delayed sends that follow a connection, and onDestroy cancels them.
 * Most screens are opened by putting a fragment's simple class name under "fragment_name" in a
 * Bundle passed to DeviceActivity.
 */
package com.yh.vfit.ui.module.main.device;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltatix.vfit.R;
import com.yh.vfit.dialog.ConfirmDialog;
import com.yh.vfit.entity.device.DeviceCardInfo;
import com.yh.vfit.entity.device.DialDetails;
import com.yh.vfit.entity.device.HardwareVersion;
import com.yh.vfit.entity.health.GPSBean;
import com.yh.vfit.entity.health.WeatherBean;
import com.yh.vfit.manager.ActivityManager;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.MainActivity;
import com.yh.vfit.ui.module.main.camera.CameraActivity;
import com.yh.vfit.ui.module.main.camera.CameraFragment;
import com.yh.vfit.ui.module.main.device.alarmclock.AlarmClockFragment;
import com.yh.vfit.ui.module.main.device.bluetooth.BleScanningFragment;
import com.yh.vfit.ui.module.main.device.bright.BrightScreenFragment;
import com.yh.vfit.ui.module.main.device.business.BusinessCarFragment;
import com.yh.vfit.ui.module.main.device.contracs.ContactsFragment;
import com.yh.vfit.ui.module.main.device.editwatch.WatchEditFragment;
import com.yh.vfit.ui.module.main.device.heart.AutomaticHeartFragment;
import com.yh.vfit.ui.module.main.device.menstrual.MenstrualCycleFragment;
import com.yh.vfit.ui.module.main.device.morewatch.WatchMarketFragment;
import com.yh.vfit.ui.module.main.device.notice.MessageNoticeFragment;
import com.yh.vfit.ui.module.main.device.otherset.OtherSettingFragment;
import com.yh.vfit.ui.module.main.device.permissions.RunSettingFragment;
import com.yh.vfit.ui.module.main.device.picture.TakePicturesFragment;
import com.yh.vfit.ui.module.main.device.sos.EmergencyContactsFragment;
import com.yh.vfit.ui.module.main.device.temperature.TemperatureSettingFragment;
import com.yh.vfit.ui.module.main.device.update.HardwareUpdateFragment;
import com.yh.vfit.ui.module.main.device.wallet.WalletFragment;
import com.yh.vfit.utils.HandlerManager;
import com.yh.vfit.utils.JsonUtils;
import com.yh.vfit.utils.PermissionsUtil;
import com.yh.vfit.views.BatteryPowerView;

import io.reactivex.disposables.CompositeDisposable;

import java.text.MessageFormat;
import java.util.List;

import listener.ActivityCallback;

import log.Logger;

/**
 * Serves as the presenter's view, receives the scan screen's result through ActivityCallback, and
 * handles the clear-data confirm dialog through ConfirmDialog.OnConfirmListener.
 */
public class DeviceFragment extends BaseImmersiveFragment<DevicePresenter> implements DeviceContract.IDeviceView, ActivityCallback, ConfirmDialog.OnConfirmListener {
    @BindView(R.id.iv_device_icon)
    ImageView ivDeviceIcon;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.iv_connection_status)
    ImageView ivConnectionStatus;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.tv_device_isConnect)
    TextView tvDeviceIsConnect;
    @BindView(R.id.btn_remove_device)
    Button btnRemoveDevice;
    @BindView(R.id.rv_device_set_list)
    RecyclerView rv_device_set_list;
    @BindView(R.id.batteryPower)
    BatteryPowerView batteryPower;
    @BindView(R.id.tv_battery_power_value)
    TextView tv_battery_power_value;
    @BindView(R.id.tv_device_version)
    TextView tv_device_version;


    /**
     * Set from the "is_bind" extra returned by the scan screen. It is read when the connection
     * reaches state 2, passed to sendTimeFormat after 2 seconds and then reset to false, so only
     * the first connection after a new bind sends true.
     */
    private boolean isBind;

    /**
     * Makes sure showDialName asks for the system Bluetooth-enable prompt at most once per
     * fragment instance, because nothing resets it to false.
     */
    private boolean isDefaultOpenBle;

    /**
     * The card order matters: initData seeds seven fixed cards, showFunctionCards appends optional
     * ones, and onItemClick treats position 1 as the watch-edit card.
     */
    private DeviceAdapter mDeviceAdapter;
    /**
     * Assigned by a cast in initView, so the fragment must be hosted by MainActivity or the cast
     * throws ClassCastException.
     */
    private MainActivity mMainActivity;
    /**
     * Created in initView and set to null in onDestroy, so showDeviceStatus must not reach state 2
     * after onDestroy.
     */
    private Handler handler;

    @Override
    public void initData() {
        // Empties the card list first, so a repeated call rebuilds the seven fixed cards instead
        // of appending another seven.
        mDeviceAdapter.setList(null);
        mDeviceAdapter.addData(new DeviceCardInfo(RunSettingFragment.class.getSimpleName(), R.string.run_permissions, R.mipmap.ic_permission));
        mDeviceAdapter.addData(new DeviceCardInfo(WatchEditFragment.class.getSimpleName(), R.string.watch_edit, R.mipmap.ic_custom_watch));
        mDeviceAdapter.addData(new DeviceCardInfo(WatchMarketFragment.class.getSimpleName(), R.string.clock_dial, R.mipmap.ic_modify_watch));
        mDeviceAdapter.addData(new DeviceCardInfo(MessageNoticeFragment.class.getSimpleName(), R.string.message_notice, R.mipmap.ic_message_notice));
        mDeviceAdapter.addData(new DeviceCardInfo(AlarmClockFragment.class.getSimpleName(), R.string.watch_alarm_clock, R.mipmap.ic_clorm_clock));
        mDeviceAdapter.addData(new DeviceCardInfo(AutomaticHeartFragment.class.getSimpleName(), R.string.heart_monitor, R.mipmap.ic_heart_monitor));
        // This card's fragment name is the localized find-watch string, not a class name.
        // onItemClick compares against the same string and calls checkUpdate instead of opening a
        // screen.
        mDeviceAdapter.addData(new DeviceCardInfo(getResources().getString(R.string.find_watch), R.string.find_watch, R.mipmap.ic_find_watch));
        // The presenter answers through the show callbacks, which fill the header, the version
        // text and the optional cards.
        getPresenter().refreshDeviceInfo();
        String deviceMac = DeviceManager.getInstance().getDeviceMac();
        // A reconnect is only attempted when a device MAC is stored and the presenter reports no
        // live connection.
        if (!TextUtils.isEmpty(deviceMac)) {
            if (!getPresenter().isDeviceConnected()) {
                getPresenter().reconnectDevice();
            }
        }
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // attachToRoot is false, so the view is returned unattached and the fragment framework
        // adds it to the container.
        return inflater.inflate(R.layout.fragment_device, container, false);
    }

    @Override
    public void showDialName(String deviceName) {
        // A null or empty name means no device is bound. The header then shows only the tvBind
        // prompt and hides the remove button, name, icon, connection text and battery.
        boolean isNameEmpty = TextUtils.isEmpty(deviceName);
        btnRemoveDevice.setVisibility(isNameEmpty ? View.GONE : View.VISIBLE);
        tvBind.setVisibility(isNameEmpty ? View.VISIBLE : View.GONE);
        tvDeviceName.setVisibility(isNameEmpty ? View.GONE : View.VISIBLE);
        tvDeviceName.setText(deviceName);
        ivDeviceIcon.setVisibility(isNameEmpty ? View.GONE : View.VISIBLE);
        tvDeviceIsConnect.setVisibility(isNameEmpty ? View.GONE : View.VISIBLE);
        if (!isNameEmpty) {
            // When connected, shows the level cached in DeviceManager by showBattery; a cached 85
            // gives a full bar segment of 85 and the text "85%".
            if (getPresenter().isDeviceConnected()) {
                tvDeviceIsConnect.setText(R.string.connected);
                int batteryPower = DeviceManager.getInstance().getBatteryPower();
                this.batteryPower.setVisibility(View.VISIBLE);
                this.batteryPower.setProgress(batteryPower);
                this.tv_battery_power_value.setVisibility(View.VISIBLE);
                tv_battery_power_value.setText(MessageFormat.format("{0}%", batteryPower));
            } else {
                batteryPower.setVisibility(View.GONE);
                this.tv_battery_power_value.setVisibility(View.GONE);
                // When not connected and Bluetooth is off, the enable prompt is requested once and
                // the method stops. onActivityResult(int, int, Intent) then reconnects on
                // RESULT_OK. When Bluetooth is on, it reconnects at once.
                boolean isBluetoothDisabled = getPresenter().isBluetoothDisabled();
                if (isBluetoothDisabled) {
                    if (!isDefaultOpenBle) {
                        isDefaultOpenBle = true;
                        requestEnableBluetooth();
                    }
                    return;
                }
                getPresenter().reconnectDevice();
            }
        } else {
            batteryPower.setVisibility(View.GONE);
            this.tv_battery_power_value.setVisibility(View.GONE);
        }
    }

    /**
     * 显示固件版本信息
     *
     * @param hardwareVersion 固件版本信息
     */
    @Override
    public void showFirmwareVersion(HardwareVersion hardwareVersion, String currentVersion) {
        // hardwareVersion must not be null. An update flag of 1 shows the new version with a red
        // dot and opens the update dialog. Any other value shows currentVersion and clears the dot.
        if (hardwareVersion.getUpdateFlag() == 1) {
            tv_device_version.setText(hardwareVersion.getVersion());
            // The red point drawn to the left of the version text marks that an update is
            // available; the else branch removes it.
            Drawable point_ff5234 = getResources().getDrawable(R.drawable.ic_point_ff5234_7);
            tv_device_version.setCompoundDrawablesWithIntrinsicBounds(point_ff5234, null, null, null);
            // The update dialog opens every time this branch runs, for example on each refresh
            // while the flag stays 1.
            mMainActivity.showDeviceUpdateDialog(hardwareVersion);
        } else {
            tv_device_version.setText(currentVersion);
            tv_device_version.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public void showDeviceStatus(String deviceName, int state) {
        // Status updates are ignored while the presenter holds no device, so the header keeps the
        // layout set by showDialName.
        if (getPresenter().getDevice() == null) {
            return;
        }
        tvBind.setVisibility(View.GONE);
        ivDeviceIcon.setVisibility(View.VISIBLE);
        tvDeviceIsConnect.setVisibility(View.VISIBLE);
        tvDeviceName.setVisibility(View.VISIBLE);
        tvDeviceName.setText(deviceName);
        // The remove button is shown here only after a bind returned is_bind true. In other cases
        // its visibility comes from showDialName.
        if (isBind) {
            btnRemoveDevice.setVisibility(View.VISIBLE);
        }
        // 2: 已连接, 1: 连接中
        if (state == 2) {
            tvDeviceIsConnect.setText(R.string.connected);
            DeviceManager.getInstance().setRate(20);
            // The two delayed tasks are staggered. At 2 seconds the time format is sent with the
            // first-bind flag, and at 3 seconds the cached weather and GPS data follow. Both are
            // dropped if onDestroy clears the handler first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPresenter().sendTimeFormat(isBind);
                    // Cleared after use, so later reconnects of the same device send false.
                    isBind = false;
                }
            }, 2000);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //天气数据
                    String weather = DeviceManager.getInstance().getWeather();
                    if (!TextUtils.isEmpty(weather)) {
                        WeatherBean weatherBean = JsonUtils.fromJson(weather, WeatherBean.class);
                        getPresenter().sendWeatherData(weatherBean);
                    }
                    //GPS数据
                    String gps = DeviceManager.getInstance().getGps();
                    if (!TextUtils.isEmpty(gps)) {
                        Logger.log("GPS数据"+gps);
                        GPSBean weatherBean = JsonUtils.fromJson(gps, GPSBean.class);
                        getPresenter().sendGpsData(weatherBean);
                    }
                }
            }, 3000);
            HandlerManager.getInstance().sendEmpty(4);
        } else if (state == 1) {
            tvDeviceIsConnect.setText(R.string.loading_connecting);
        } else {
            tvDeviceIsConnect.setText(R.string.not_connected);
            batteryPower.setVisibility(View.GONE);
            this.tv_battery_power_value.setVisibility(View.GONE);
            Activity activity = ActivityManager.getInstance().getActivity();
            if (activity instanceof DeviceActivity) {
                activity.finish();
            }
        }
    }

    @Override
    public void showBattery(int batteryPower) {
        this.batteryPower.setVisibility(View.VISIBLE);
        tv_battery_power_value.setVisibility(View.VISIBLE);
        this.batteryPower.setProgress(batteryPower);
        tv_battery_power_value.setText(MessageFormat.format("{0}%", batteryPower));
        // The level is also cached in DeviceManager, so showDialName can show it on the next
        // refresh without a new reading.
        DeviceManager.getInstance().setBatteryPower(batteryPower);
    }

    @Override
    public void initView() {
        mMainActivity = (MainActivity) getActivity();
        batteryPower.setVisibility(View.GONE);
        mDeviceAdapter = new DeviceAdapter(R.layout.item_device_setting, mMainActivity);
        // A single-column grid with vertical scrolling turned off lays the cards out one per row,
        // and the list does not scroll by itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_device_set_list.setLayoutManager(gridLayoutManager);
        // onItemClick reads the card's fragment name only when the clicked view's id is
        // rl_content. For any other view it ends without navigating.
        mDeviceAdapter.addChildClickViewIds(R.id.rl_content);
        mDeviceAdapter.setOnItemClickListener(this);
        rv_device_set_list.setAdapter(mDeviceAdapter);
        // The no-argument Handler binds to the Looper of the thread running initView, and the
        // delayed Runnables in showDeviceStatus run there.
        handler = new Handler();
    }

    @NonNull
    @Override
    public String getLogTag() {
        // Uses the runtime class, so a subclass logs under its own name.
        return getClass().getSimpleName();
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Receives the result of the scan screen started in onViewClicked. When data is present
        // its extras must be non-null, and a missing "is_bind" reads as false.
        Intent data = result.getData();
        if (null != data) {
            isBind = data.getExtras().getBoolean("is_bind");
            if (isBind) {
                btnRemoveDevice.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showError(String deviceImg) {
        // Despite its name, this method loads the device image. An empty URL shows the default
        // icon, and Glide shows the same default if the load fails.
        if (TextUtils.isEmpty(deviceImg)) {
            ivDeviceIcon.setImageResource(R.mipmap.ic_device_default);
        } else {
            Glide.with(this)
                    .load(deviceImg)
                    .error(getResources().getDrawable(R.mipmap.ic_device_default))
                    .into(ivDeviceIcon);//请求失败是显示的图片;
        }
    }

    /**
     * 设置项点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every card needs a live connection. Without one, a toast appears and nothing opens.
        if (!getPresenter().isDeviceConnected()) {
            showShortToastRes(R.string.toast_not_connected_hint);
            return;
        }
        String fragmentName = null;
        DialDetails dialDetails = null;
        if (view.getId() == R.id.rl_content) {
            fragmentName = mDeviceAdapter.getItem(position).getFragmentName();
        }
        // Position 1 is the watch-edit card seeded in initData. It needs the presenter's dial
        // list: null shows the not-configured toast, and a non-null list must hold at least one
        // entry, whose first element travels as "dial_details".
        if (position == 1) {
            if (getPresenter().getListDialDetails() == null) {
                Toast.makeText(getContext(), getString(R.string.product_not_configured), Toast.LENGTH_LONG).show();
                return;
            }
            List<DialDetails> listDialDetails = getPresenter().getListDialDetails();
            dialDetails = listDialDetails.get(0);
        }
        if (fragmentName == null) {
            return;
        }
        // A card named with the restore-factory string opens the clear-data dialog. Confirming it
        // reaches onConfirm, which asks the presenter to sync.
        if (fragmentName.equals(getResources().getString(R.string.restore_factory_settings))) {
            ConfirmDialog.showClearDataDialog(getContext(), this);
            return;
        }
        if (fragmentName.equals(getResources().getString(R.string.find_watch))) {
            getPresenter().checkUpdate();
            return;
        }
        // The take-picture card opens the phone camera directly when function-control flag 262144
        // is set. Otherwise it falls through and opens TakePicturesFragment in DeviceActivity like
        // the other cards.
        if (fragmentName.equals(TakePicturesFragment.class.getSimpleName())) {
            int functionControl = DeviceManager.getInstance().getFunctionControl();
            if (ProtocolUtils.isBitSet(functionControl, 262144) ) {
                openCamera();
                return;
            }
        }
        // Every remaining card opens DeviceActivity with the fragment name and, for the watch-edit
        // card only, the dial details.
        Bundle bundle = new Bundle();
        bundle.putString("fragment_name", fragmentName);
        if (null != dialDetails) {
            bundle.putParcelable("dial_details", dialDetails);
        }
        mMainActivity.startActivityWithBundle(DeviceActivity.class, bundle);
    }

    /**
     * Passed to showUnbindDeviceDialog as the first of its two callbacks; it asks the presenter to
     * unpair the device.
     */
    public final void onRemoveConfirmed() {
        getPresenter().unpairDevice();
    }

    /**
     * Runs on the unbind dialog's right button: the watch is unbound and its records are kept.
     * The left button runs onRemoveConfirmed, which also deletes them.
     */
    public final void onRemoveCancelled() {
        getPresenter().forgetDevice();
    }

    /**
     * 显示相应的设置项
     */
    @Override
    public void showFunctionCards(int function) {
        // Matches the optional cards to the feature mask function. Each card is looked up with a
        // probe DeviceCardInfo built from the name alone, so the lookups only match if
        // DeviceCardInfo equality compares the fragment name. Flag-gated cards are removed when
        // unsupported and added when supported and missing. The bright-screen, take-picture,
        // other-setting and update cards are added whenever they are missing. New cards are
        // appended in this order after any existing ones.
        Logger.log("功能控制");
        String emergencyContacts = EmergencyContactsFragment.class.getSimpleName();//紧急人员
        String contracs = ContactsFragment.class.getSimpleName();//通讯录
        String pictures = TakePicturesFragment.class.getSimpleName();//手机拍照
        String brightScreen = BrightScreenFragment.class.getSimpleName();//提腕亮屏
        String temperatureSetting = TemperatureSettingFragment.class.getSimpleName();//温度设置
        String otherSetting = OtherSettingFragment.class.getSimpleName();//其他设置
        String hardwareUpdate = HardwareUpdateFragment.class.getSimpleName();//硬件更新
        String wallet = WalletFragment.class.getSimpleName();//钱包
        String businessCar = BusinessCarFragment.class.getSimpleName();//名片
        String menstrualCycle= MenstrualCycleFragment.class.getSimpleName();//经期设置
        List<DeviceCardInfo> data = mDeviceAdapter.getData();
        // For example, if the presenter reports 2048 supported and the SOS card is absent, it is
        // appended. If it later reports 2048 unsupported, the same probe finds the card and
        // removes it.
        DeviceCardInfo sosCard = new DeviceCardInfo(emergencyContacts);
        boolean sosSupported = getPresenter().isProtocolSupported(function, 2048);
        if (data.contains(sosCard) && !sosSupported) {
            // Removing straight from the adapter's list sends no per-item notification; the
            // notifyDataSetChanged at the end redraws everything.
            data.remove(sosCard);
        } else if (!data.contains(sosCard) && sosSupported){
             mDeviceAdapter.addData(new DeviceCardInfo(emergencyContacts, R.string.sos_set, R.mipmap.ic_sos_set));
        }
        DeviceCardInfo contactsCard = new DeviceCardInfo(contracs);
        boolean contactsSupported = getPresenter().isProtocolSupported(function, 512);
        if (data.contains(contactsCard) && !contactsSupported) {
            data.remove(contactsCard);
        } else if (!data.contains(contactsCard) && contactsSupported){
              mDeviceAdapter.addData(new DeviceCardInfo(contracs, R.string.contacts, R.mipmap.ic_contracs));
        }
        DeviceCardInfo brightScreenCard = new DeviceCardInfo(brightScreen);
        //添加
        if (!data.contains(brightScreenCard)){
            mDeviceAdapter.addData(new DeviceCardInfo(BrightScreenFragment.class.getSimpleName(), R.string.bright_screen, R.mipmap.ic_bright_screen));
        }
        DeviceCardInfo picturesCard = new DeviceCardInfo(pictures);
        //添加
        if (!data.contains(picturesCard)){
            mDeviceAdapter.addData(new DeviceCardInfo(TakePicturesFragment.class.getSimpleName(), R.string.take_picture, R.mipmap.ic_take_picture));
        }
        DeviceCardInfo temperatureCard = new DeviceCardInfo(temperatureSetting);
        boolean temperatureSupported = getPresenter().isProtocolSupported(function, 128);
        if (data.contains(temperatureCard) && !temperatureSupported) {
            data.remove(temperatureCard);
        } else if (!data.contains(temperatureCard) && temperatureSupported){
             mDeviceAdapter.addData(new DeviceCardInfo(temperatureSetting, R.string.tem_set, R.mipmap.ic_tem_set));
        }
        DeviceCardInfo otherSettingCard = new DeviceCardInfo(otherSetting);
        //添加
        if (!data.contains(otherSettingCard)){
            mDeviceAdapter.addData(new DeviceCardInfo(OtherSettingFragment.class.getSimpleName(), R.string.other_set, R.mipmap.ic_other_set));
        }
        DeviceCardInfo hardwareUpdateCard = new DeviceCardInfo(hardwareUpdate);
        //添加
        if (!data.contains(hardwareUpdateCard)){
            mDeviceAdapter.addData(new DeviceCardInfo(HardwareUpdateFragment.class.getSimpleName(), R.string.device_version_update, R.mipmap.ic_device_update));
        }
        DeviceCardInfo walletCard = new DeviceCardInfo(wallet);
        boolean walletSupported = getPresenter().isProtocolSupported(function, 8192);
        if (data.contains(walletCard) && !walletSupported) {
            data.remove(walletCard);
        } else if (!data.contains(walletCard) && walletSupported){
            mDeviceAdapter.addData(new DeviceCardInfo(wallet, R.string.wallet, R.mipmap.ic_wallet));
        }
        // The business card is shown and hidden with the same flag, 8192, as the wallet. Changing
        // walletSupported affects both cards.
        DeviceCardInfo businessCard = new DeviceCardInfo(businessCar);
        if (data.contains(businessCard) && !walletSupported) {
            data.remove(businessCard);
        } else if (!data.contains(businessCard) && walletSupported){
            mDeviceAdapter.addData(new DeviceCardInfo(businessCar, R.string.business_car, R.mipmap.ic_business_car));
        }
        DeviceCardInfo menstrualCard = new DeviceCardInfo(menstrualCycle);
        boolean menstrualSupported = getPresenter().isProtocolSupported(function, 64);
        if (data.contains(menstrualCard) && !menstrualSupported) {
            data.remove(menstrualCard);
        } else if (!data.contains(menstrualCard) && menstrualSupported){
            mDeviceAdapter.addData(new DeviceCardInfo(menstrualCycle, R.string.menstrual_cycle, R.mipmap.ic_menstrual_cycle));
        }
        ProtocolUtils.isBitSet(function, 262144);


        // A single full refresh covers every add and remove made above.
        mDeviceAdapter.notifyDataSetChanged();
    }

    /**
     * 判断蓝牙权限
     */
    public final boolean checkBluetoothPermission() {
        // Below Android 12 this returns true without checking. On Android 12 and later, if any of
        // the three Bluetooth permissions is missing, it starts the request and returns false at
        // once. The listener callbacks do nothing, so after granting the user must tap bind again.
        boolean enable = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            enable = PermissionsUtil.hasPermissions(this, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
            if (!enable) {
                PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onDeniedPermanently() {
                    }
                }, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
            }
        }
        return enable;
    }

    public final void requestEnableBluetooth() {
        // Request code 1 goes to onActivityResult(int, int, Intent), which reconnects on
        // RESULT_OK.
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(intent, 1);
    }

    @Override
    public DevicePresenter createPresenter() {
        return new DevicePresenter(this);
    }

    /**
     * 确认弹框点击事件
     */
    @Override
    public void onConfirm() {
        // Reached only from the clear-data dialog shown in onItemClick.
        getPresenter().syncDevice();
    }

    @OnClick({R.id.tv_bind, R.id.btn_remove_device, R.id.iv_device_icon})
    public void onViewClicked(View view) {
        int id = view.getId();
        if(id == R.id.tv_bind){
            // The bind tap checks phone, location and Bluetooth permissions in that order and
            // stops at the first that fails. It then either asks to enable Bluetooth or opens the
            // scan screen.
            if (!mMainActivity.checkPhonePermissions()) {
                return;
            }
            if (!mMainActivity.checkLocationPermission()) {
                return;
            }
            if (!checkBluetoothPermission()) {
                return;
            }
            if (getPresenter().isBluetoothDisabled()) {
                requestEnableBluetooth();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("fragment_name", BleScanningFragment.class.getSimpleName());
                // openActivityForResult sends the scan screen's result back to
                // onActivityResult(ActivityResult), which sets isBind.
                openActivityForResult(DeviceActivity.class, bundle);
            }
        } else if(id == R.id.btn_remove_device){
            // The dialog receives both callbacks, unpair and forget, and runs the one that matches
            // the button pressed.
            ConfirmDialog.showUnbindDeviceDialog(mMainActivity, this::onRemoveConfirmed, this::onRemoveCancelled);
        } else if(id == R.id.iv_device_icon){
            // Tapping the icon is a manual reconnect. If Bluetooth is off, it first asks to enable
            // it, and the reconnect then happens in onActivityResult.
            boolean isBluetoothDisabled = getPresenter().isBluetoothDisabled();
            if (isBluetoothDisabled) {
                requestEnableBluetooth();
                return;
            }
            getPresenter().reconnectDevice();
        } else {
            if (!getPresenter().isDeviceConnected()) {
                showShortToastRes(R.string.toast_not_connected_hint);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the device info each time the tab becomes visible, once the presenter exists.
        if ((!hidden && getPresenter() != null)) {
            getPresenter().refreshDeviceInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // requestCode is not checked, so any RESULT_OK result reaching this method triggers a
        // reconnect.
        if (resultCode == Activity.RESULT_OK) {
            getPresenter().reconnectDevice();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending delayed sends are removed before the presenter is destroyed, so none of them run
        // against it afterwards.
        handler.removeCallbacksAndMessages(null);
        getPresenter().onDestroy();
        handler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the device name on every resume; the presenter answers through showDialName,
        // which may start a reconnect.
        getPresenter().loadDeviceName();
    }

    /**
     * 打开手机拍照界面
     */
    public void openCamera() {
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        // With camera permission already granted, CameraActivity opens at once. Otherwise the
        // permission is requested, and only onGranted opens it; a denial does nothing.
        if (PermissionsUtil.hasPermissions(this, Manifest.permission.CAMERA)) {
            String cameraStatus = CameraFragment.class.getSimpleName();
            Bundle bundle = new Bundle();
            bundle.putString("fragment_name", cameraStatus);
            mMainActivity.startActivityWithBundle(CameraActivity.class, bundle);
        } else {
            compositeDisposable.add(PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
                        @Override
                        public void onGranted() {
                            String cameraStatus = CameraFragment.class.getSimpleName();
                            Bundle bundle = new Bundle();
                            bundle.putString("fragment_name", cameraStatus);
                            mMainActivity.startActivityWithBundle(CameraActivity.class, bundle);
                        }

                        @Override
                        public void onDenied() {

                        }

                        @Override
                        public void onDeniedPermanently() {
                        }

                    },
                    Manifest.permission.CAMERA));
        }
    }

    @Override
    public void showEmpty() {
        // Forwards the empty state to MainActivity through its handler message.
        mMainActivity.postHandlerMessage();
    }
}
