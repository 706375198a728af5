/*
 * Main screen: a pager of four tab fragments switched by radio buttons, plus the prompts and
 * permission chains the screen drives. During presenter setup it records the login flag from the
 * launch extras, asks for notification-listener access or restarts the listener service, requests
 * Wi-Fi state permission and reinitializes the presenter. The presenter reaches back through
 * showCamera and showDeviceUpdateDialog, while checkLocationPermission walks a fixed order of
 * location prompts that onGpsDialogConfirm and onActivityResult re-enter. Dialogs are kept in
 * fields so onDestroy can dismiss them, and a double back press disconnects the connected
 * Bluetooth device and backgrounds the task.
 */
package com.yh.vfit.ui.module.main;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.ble.BleManager;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.entity.AppVersionInfo;
import com.yh.vfit.entity.device.HardwareVersion;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.service.NewsNotificationListenerService;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.camera.CameraActivity;
import com.yh.vfit.ui.module.main.camera.CameraFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.DeviceFragment;
import com.yh.vfit.ui.module.main.device.update.HardwareUpdateFragment;
import com.yh.vfit.ui.module.main.health.HealthFragment;
import com.yh.vfit.ui.module.main.mine.MineFragment;
import com.yh.vfit.ui.module.main.sport.SportFragment;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.utils.HandlerManager;
import com.yh.vfit.utils.PermissionsUtil;
import com.yh.vfit.utils.Utils;
import com.yh.vfit.views.MyViewPage;

import io.reactivex.disposables.CompositeDisposable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import s9.f;

public class MainActivity extends BaseImmersiveActivity<MainPresenter> implements MainContract.IMainView {

    /**
     * Set when the user is sent to the notification-listener settings; onResume clears it on
     * return.
     */
    private boolean isGoNotification;
    /**
     * Time in milliseconds of the last back press that showed the quit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long firstPressedTime;
    /**
     * True between onResume and onPause.
     */
    private boolean isActivityShow;
    private boolean isPhonePermission;
    /**
     * Becomes true once the user confirms the location hint dialog; after that
     * checkLocationPermission skips the hint and goes to the system permission request.
     */
    private boolean isGpsPermission;

    @BindView(R.id.vp_main)
    MyViewPage vp_main;

    @BindView(R.id.rb_main_health)
    RadioButton rbMainHealth;


    private MainFragmentPageAdapter fragmentPageAdapter;

    /**
     * Tab recorded by the last onClick, null until a tab is clicked; onActivityResult forwards
     * successful results to it when it is the MineFragment.
     */
    private Fragment fragment;

    private Dialog deviceUploadDialog;

    private Dialog appUploadDialog;

    /**
     * Holds only the most recent of the notification, location hint, GPS and permission dialogs,
     * since each assignment replaces the reference; onDestroy dismisses it if still showing.
     */
    private Dialog dialog;

    /**
     * Offers a firmware update only when no app update dialog is open, the presenter reports the
     * device connected, and the offered version differs from the stored device version. Confirm
     * opens DeviceActivity on HardwareUpdateFragment; cancel stores the offered version, so
     * offering the same version again returns at the equality check.
     */
    public void showDeviceUpdateDialog(HardwareVersion hardwareVersionResponse) {
        if (appUploadDialog != null && appUploadDialog.isShowing()){
            return;
        }
        if (!getPresenter().isConnectedByAddress()) return;

        String version = hardwareVersionResponse.getVersion();
        String currentVersion = DeviceManager.getInstance().getDeviceVersion();
        if (version.equals(currentVersion))return;
        deviceUploadDialog = BaseDialog.showDeviceUpdateDialog(this, version, new BaseDialog.OnUpdateListener() {

            @Override
            public void onConfirm() {
                Bundle bundle = new Bundle();
                bundle.putString("fragment_name",HardwareUpdateFragment.class.getSimpleName());
                startActivityWithBundle(
                        DeviceActivity.class,
                        bundle
                );
            }

            @Override
            public void onCancel() {
                DeviceManager.getInstance().setDeviceVersion(version);
            }
        });
    }

    /**
     * Runs after the base presenter setup, then handles launch extras, the notification prompt and
     * the Wi-Fi request before the presenter is reinitialized with this activity.
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        Bundle bundle = getIntent().getExtras();
        // Without launch extras the stored login type is left as it was.
        if (bundle != null){
            boolean isLogin = bundle.getBoolean("is_login");
            UserManager.getInstance().setLoginType(isLogin);
        }
        // Prompts only while listener access is off and the user has not answered yet; both dialog
        // buttons set the notification flag, so once either is pressed the prompt is skipped for
        // as long as that flag stays true.
        if (!Utils.isNotificationListenerEnabled(this) && !UserManager.getInstance().isNotification()) {
            dialog = BaseDialog.showConfirmAlertDialog(
                    this,
                    getString(R.string.dialog_notification_title),
                    getString(R.string.dialog_notification_message),
                    R.string.confirm,
                    R.string.cancel,
                    this::onNotificationDialogConfirm,
                    MainActivity::onNotificationDialogCancel
            );
        } else {
            // With access already granted, or the prompt already answered, the listener service
            // component is restarted instead.
            Utils.restartComponent(this, NewsNotificationListenerService.class);
        }
        checkWifiPermission();
        getPresenter().reinitialize(this);
    }

    /**
     * Static because it needs no activity state; it records the answer and closes the dialog.
     */
    public static void onNotificationDialogCancel(DialogInterface dialog, int i) {
        UserManager.getInstance().setNotification(true);
        dialog.dismiss();
    }

    public final void onNotificationDialogConfirm(DialogInterface dialog, int i) {
        Utils.openNotificationListenerSettings(this);
        isGoNotification = true;
        UserManager.getInstance().setNotification(true);
    }

    /**
     * Opens CameraActivity on CameraFragment with the whole byte array when camera permission is
     * held, or requests it and does the same on grant; a denial leaves the camera closed. The
     * header is parsed only for the logging call.
     */
    @Override
    public void showCamera(byte[] bytes) {
        if (PermissionsUtil.hasPermissions(this,android.Manifest.permission.CAMERA)) {
            // Little-endian: one leading byte, then width, height, rotation code and buffer size
            final ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            // Reading the two shorts, the code byte and the int needs at least 10 bytes in total,
            // or a BufferUnderflowException is thrown; the shorts are signed, so a dimension above
            // 32767 reads negative.
            buffer.position(1);
            final int width = buffer.getShort();
            final int height = buffer.getShort();
            // The presenter maps the single code byte to the float angle used in the logging call
            // below.
            final float rotation = getPresenter().getRotationAngle(buffer.get());
            final int bufferSize = buffer.getInt();
            f.c("width: %d, height: %d, rotation: %f, bufferSize: %d", width, height, rotation, bufferSize);
            final String fragmentName = CameraFragment.class.getSimpleName();
            Bundle bundle = new Bundle();
            // The camera screen receives the raw array, not the parsed values.
            bundle.putByteArray("camera_parameter", bytes);
            bundle.putString("fragment_name",fragmentName);
            startActivityWithBundle(
                    CameraActivity.class,
                    bundle
            );

        }else {
            new CompositeDisposable().add(PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
                @Override
                public void onGranted() {
                    // Same parsing and launch as the granted branch above, run once the permission
                    // request succeeds.
                    final ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
                    buffer.position(1);
                    final int width = buffer.getShort();
                    final int height = buffer.getShort();
                    final float rotation = getPresenter().getRotationAngle(buffer.get());
                    final int bufferSize = buffer.getInt();
                    f.c("width: %d, height: %d, rotation: %f, bufferSize: %d", width, height, rotation, bufferSize);
                    final String fragmentName = CameraFragment.class.getSimpleName();
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("camera_parameter", bytes);
                    bundle.putString("fragment_name",fragmentName);
                    startActivityWithBundle(
                            CameraActivity.class,
                            bundle
                    );
                }

                @Override
                public void onDenied() {

                }

                @Override
                public void onDeniedPermanently() {

                }

            },android.Manifest.permission.CAMERA));
        }


    }

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * List order fixes the page positions, 0 health, 1 sport, 2 device, 3 mine, which onClick,
     * onLocationChanged and onGpsPermissionGranted rely on when they index or cast pages.
     */
    @Override
    public void initView() {
        super.initView();
        List<Fragment> listFragment = new ArrayList<>(Arrays.asList(
                new HealthFragment(),
                new SportFragment(),
                new DeviceFragment(),
                new MineFragment()
        ));

        FragmentManager manager = getSupportFragmentManager();
        fragmentPageAdapter = new MainFragmentPageAdapter(manager);
        for (Fragment fragment : listFragment) {
            fragmentPageAdapter.addFragment(fragment);
        }
        fragmentPageAdapter.notifyDataSetChanged();
        // With four pages, a limit of 4 keeps every other page alive, so switching tabs does not
        // destroy a tab's view.
        vp_main.setOffscreenPageLimit(4);
        vp_main.setAdapter(fragmentPageAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 comes back from the location settings opened by openLocationSettings, and code 3
        // is handled the same way; both re-run the location chain at whatever step is still unmet.
        switch (requestCode){
            case 2:
                checkLocationPermission();
                break;
            case 3:
                checkLocationPermission();
                break;
        }
        // Only successful results are forwarded, and only to MineFragment when it was the last tab
        // recorded by onClick.
        if (resultCode == RESULT_OK){
            BaseImmersiveFragment fragment = (BaseImmersiveFragment) this.fragment;
            if (fragment instanceof MineFragment){
                ((MineFragment) fragment).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within two seconds disconnects the device and moves the app to the background
        if (System.currentTimeMillis() - firstPressedTime < 2000){
            BleManager bleManager = BleManager.getInstance();
            String deviceMac = DeviceManager.getInstance().getDeviceMac();
            // With no stored device address nothing is disconnected, but the task is still moved
            // back.
            if (deviceMac != null) {
                BluetoothDevice device = bleManager.getRemoteDevice(deviceMac);
                if (device != null && bleManager.isConnected(device)) {
                    bleManager.disconnectDevice(device);
                }
            }
            // Passing false moves the task back only when this activity is the root of its task;
            // otherwise the call has no effect.
            moveTaskToBack(false);
        }else {
            showShortToastRes(R.string.toast_app_quit);
            // Opens a two-second window: a press at 0 ms shows the toast, one at 1500 ms
            // disconnects and backgrounds, one at 2500 ms shows the toast again and restarts the
            // window.
            firstPressedTime = System.currentTimeMillis();
        }
    }

    /**
     * Tells the current tab it is hidden, moves the pager to the clicked tab, then tells the new
     * tab it is visible and records it in the fragment field.
     */
    @OnClick({R.id.rb_main_health,R.id.rb_main_sport,R.id.rb_main_device,R.id.rb_main_mine})
    public void onClick(View view){
        int currentItem = vp_main.getCurrentItem();
        List<Fragment> listFragment = fragmentPageAdapter.getFragments();
        fragment = listFragment.get(currentItem);
        fragment.onHiddenChanged(true);
        int id = view.getId();
        if (id == R.id.rb_main_health){
            vp_main.setCurrentItem(0);
        }else if (id == R.id.rb_main_sport){
            // Guards for a list shorter than the clicked tab's index: the health button is
            // rechecked and the click is dropped; with the four fragments added in initView they
            // do not trigger.
            if (listFragment.size() < 2){
                rbMainHealth.setChecked(true);
                return;
            }
            vp_main.setCurrentItem(1);
        }else if (id == R.id.rb_main_device){
            if (listFragment.size() < 3){
                rbMainHealth.setChecked(true);
                return;
            }
            vp_main.setCurrentItem(2);
        }else if (id == R.id.rb_main_mine){
            if (listFragment.size() < 4){
                rbMainHealth.setChecked(true);
                return;
            }
            vp_main.setCurrentItem(3);
        }
        fragment = listFragment.get(vp_main.getCurrentItem());
        fragment.onHiddenChanged(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate attaches vp_main, rbMainHealth and the four tab click
        // handlers through MainActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        if (appUploadDialog != null && appUploadDialog.isShowing()){
            appUploadDialog.dismiss();
        }
        if (deviceUploadDialog != null && deviceUploadDialog.isShowing()){
            deviceUploadDialog.dismiss();
        }
        getPresenter().sendAiStop();
    }

    /**
     * Relies on page 0 being the HealthFragment added first in initView; the cast fails if that
     * order changes.
     */
    public void onLocationChanged(Location location) {
        ((HealthFragment)fragmentPageAdapter.getItem(0)).onLocationChanged(location);
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityShow = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityShow = true;

        // The flag is only cleared on return; no other action follows from it here.
        if (isGoNotification){
            isGoNotification = false;
        }
        List<Fragment> fragmentList = fragmentPageAdapter.getFragments();
        // Returns early if no tab fragments have been added yet.
        if (fragmentList.isEmpty()) return;
        // Re-announces the visible tab after every resume, matching the visible call onClick makes
        // on a tab switch.
        Fragment fragment = fragmentList.get(vp_main.getCurrentItem());
        fragment.onHiddenChanged(false);
    }

    /**
     * All outcomes are ignored; checkPhonePermissions returns false right after asking, so a later
     * call must check again.
     */
    private PermissionsUtil.OnRequestListener onPhoneStateRequestListener = new PermissionsUtil.OnRequestListener() {
        @Override
        public void onGranted() {

        }

        @Override
        public void onDenied() {

        }

        @Override
        public void onDeniedPermanently() {

        }
    };

    /**
     * A grant moves on to start locating on the sport tab; a permanent denial shows a dialog
     * explaining why location is needed.
     */
    private PermissionsUtil.OnRequestListener onGPSRequestListener = new PermissionsUtil.OnRequestListener() {
        @Override
        public void onGranted() {
            onGpsPermissionGranted();
        }

        @Override
        public void onDenied() {

        }

        @Override
        public void onDeniedPermanently() {
            String description = getString(R.string.permissions_gps);
            dialog = BaseDialog.showPermissionDialog(MainActivity.this, description);
        }
    };

    /**
     * Outcomes are ignored; the next checkLocationPermission call finds the permission granted or
     * asks again.
     */
    private PermissionsUtil.OnRequestListener onActivityRecogntionRequestListener = new PermissionsUtil.OnRequestListener() {
        @Override
        public void onGranted() {

        }

        @Override
        public void onDenied() {

        }

        @Override
        public void onDeniedPermanently() {

        }
    };

    /**
     * Page 1 is the SportFragment from initView; locating starts only if the user confirmed the
     * hint dialog and both location permissions are now held.
     */
    public void onGpsPermissionGranted() {
        SportFragment sportFragment = (SportFragment) fragmentPageAdapter.getItem(1);
        if (isGpsPermission && hasLocationPermission()){
            sportFragment.triggerLocating();
        }
    }


    /**
     * Returns true only when CHANGE_WIFI_STATE is already held; otherwise it starts the request,
     * returns false at once without waiting, and ignores the request's outcome.
     */
    public final boolean checkWifiPermission() {
        final String[] wifiPermissions = {android.Manifest.permission.CHANGE_WIFI_STATE};
        if (PermissionsUtil.hasPermissions(this, wifiPermissions)) {
            return true;
        } else {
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
            }, wifiPermissions);
            return false;
        }
    }

    /**
     * Each call stops at the first unmet step, starts one prompt for it and returns false: hint
     * dialog, location permissions, activity recognition on Android 10 and later, then location
     * services. It returns true only when all pass. E.g. a first run with nothing granted shows
     * the hint; confirming sets isGpsPermission and re-enters, which now requests the permissions.
     */
    public boolean checkLocationPermission() {
        // The hint appears only while it is unconfirmed and location permissions are missing; once
        // either holds, this step passes.
        if (!(isGpsPermission || hasLocationPermission())) {
            dialog = BaseDialog.showSingleButtonAlertDialog(
                    this,
                    getString(R.string.dialog_location_permission_hint_title),
                    getString(R.string.dialog_location_permission_hint_message),
                    getString(R.string.confirm),
                    this::onGpsDialogConfirm
            );
            return false;
        }
        if (!hasLocationPermission()) {
            final String[] permissions = {
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
            };
            PermissionsUtil.requestPermissions(this, onGPSRequestListener, permissions);
            return false;
        }
        // Activity recognition became a runtime permission on API 29, so older devices skip this
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            if (!PermissionsUtil.hasPermissions(this, android.Manifest.permission.ACTIVITY_RECOGNITION)) {
                PermissionsUtil.requestPermissions(this, onActivityRecogntionRequestListener, android.Manifest.permission.ACTIVITY_RECOGNITION);
                return false;
            }
        }
        // With permissions in place but location services off, the user is offered the system
        // settings.
        if (!Utils.isLocationEnabled(this)) {
            showOpenGpsDialog();
            return false;
        }
        return true;
    }

    /**
     * Asks for one group per call and returns false after starting it: phone state, call log,
     * contacts and numbers first, then answering calls, then SMS; returns true only when all three
     * checks pass.
     */
    public boolean checkPhonePermissions() {
        if (!PermissionsUtil.hasPermissions(this,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_CALL_LOG,
                android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.READ_PHONE_NUMBERS)) {
            PermissionsUtil.requestPermissions(this, onPhoneStateRequestListener,
                    android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.READ_CALL_LOG,
                    android.Manifest.permission.READ_CONTACTS,
                    android.Manifest.permission.CALL_PHONE,
                    android.Manifest.permission.READ_PHONE_NUMBERS);
            return false;
        }
        if (!PermissionsUtil.hasPermissions(this, android.Manifest.permission.ANSWER_PHONE_CALLS)){
            PermissionsUtil.requestPermissions(this, onPhoneStateRequestListener, android.Manifest.permission.ANSWER_PHONE_CALLS);
            return false;
        }
        if (!PermissionsUtil.hasPermissions(this,android.Manifest.permission.RECEIVE_SMS, android.Manifest.permission.READ_SMS)){
            PermissionsUtil.requestPermissions(this, onPhoneStateRequestListener, android.Manifest.permission.RECEIVE_SMS, android.Manifest.permission.READ_SMS);
            return false;
        }
        return true;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this,this);
    }

    public final boolean hasLocationPermission() {
        return PermissionsUtil.hasPermissions(this, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public void postHandlerMessage() {
        HandlerManager.getInstance().sendEmpty(6);
    }

    /**
     * Records the confirmation first, so the re-run passes the hint step and reaches the
     * permission request.
     */
    public final void onGpsDialogConfirm(DialogInterface dialog, int which) {
        isGpsPermission = true;
        this.checkLocationPermission();
    }

    /**
     * Request code 2 makes onActivityResult re-run the location chain when the user returns from
     * settings.
     */
    public final void openLocationSettings(DialogInterface dialog, int which) {
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 2);
    }

    /**
     * Empty title and no cancel handler; only the confirm button acts, opening location settings.
     */
    public final void showOpenGpsDialog() {
        dialog = BaseDialog.showConfirmAlertDialog(
                this,
                "",
                getString(R.string.dialog_search_device_open_gps_message),
                R.string.open_immediately,
                R.string.cancel,
                this::openLocationSettings,
                null
        );
    }

    /**
     * Update prompt callbacks for the app itself; activity and appVersionInfo must be set before
     * either callback runs, since the callbacks dereference them.
     */
    static class AppUpdateListener implements BaseDialog.OnUpdateListener {
        AppVersionInfo appVersionInfo;
        String pattern;
        MainActivity activity;

        @Override
        public void onConfirm() {
            // Opens the app's store page restricted to the Play Store package; if that app is not
            // installed, startActivity throws ActivityNotFoundException.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.yh.vfit"));
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);
        }

        @Override
        public void onCancel() {
            // Stores the declined version followed by a space and the current time formatted with
            // pattern.
            String version = appVersionInfo.getVersion() + " " + DateUtils.formatNow(pattern);
            UserManager.getInstance().setAppVersion(version);
        }
    }
}
