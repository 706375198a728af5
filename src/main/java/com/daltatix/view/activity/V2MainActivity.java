/*
 * Runs the app's main screen: a four-tab bar that swaps home, GPS sport, device and user fragments
 * inside one container, plus the startup prompts for permissions, GPS and weather. onCreate builds
 * the tabs and the home fragment, then either shows a one-time system tips dialog or goes straight
 * to the GPS check; once GPS is on, a WeatherHelper is created and its results are posted into the
 * view model. onStart and onResume restart Bluetooth data transfer, attach view-model observers
 * for the device-tab red dot and a background-permission dialog, and stop the background poller.
 * onPause starts a single-thread scheduler that checks every 4 seconds whether the process has
 * left the foreground and broadcasts an alarm-off intent when it has. Runtime-permission helpers,
 * a version check and an update dialog are public methods.
 */
package com.daltatix.view.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import cn.dortafen.sport.databinding.V2ActivityMainBinding;

import com.google.android.material.tabs.TabLayout;
import com.ralravik.App;
import com.ralravik.activity.login.SplashActivity;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.dialog.CustomDialog;
import com.daltatix.entity.InterfaceShowConfig;
import com.daltatix.entity.VersionInfo;
import com.daltatix.live.LogUtil;
import com.daltatix.live.OsUtils;
import com.daltatix.net.V2HttpHelper;
import com.daltatix.utils.GpsSportHelper.restorehelper.GpsSportRestoreManager;
import com.daltatix.utils.PermissionsUtil;
import com.daltatix.utils.SystemGpsUtils;
import com.daltatix.utils.monitor_restore_processes_helper.MRManager;
import com.daltatix.utils.weatherhelper.WeatherHelper;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.view.activity.device.V2EquipmentFragment;
import com.daltatix.view.activity.home.V2HomeFragment;
import com.daltatix.view.activity.mine.UserSetFragment;
import com.daltatix.view.activity.sport.V2SportFragment;
import com.daltatix.vm.V2MainVM;
import com.talsaro.v2.gps.GPSMapInitUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Implements the weather callback so that the WeatherHelper created in
 * openGpsSwitchAndRequestWeather can hand its results back through weatherInfoCallBack.
 */
public class V2MainActivity extends BaseActivity<V2MainVM, V2ActivityMainBinding> implements WeatherHelper.OnWeathrerInfoLoaded {
    /**
     * Time of the last appExit press in milliseconds. Because it starts at 0, the first call
     * always only records the time: currentTimeMillis minus 0 is far above 2000.
     */
    private long exitTime = 0;
    /**
     * Written only by switchFragment. Tab switching goes through showFragment, which does not
     * update it.
     */
    public Fragment currentFragment;
    /**
     * Red-flag views taken from the custom tab views in getTabView: type 2 sets redEquip and type
     * 3 sets redUser. Both are null until initTab has run.
     */
    ImageView redEquip, redUser;
    /**
     * Only homeFragment is created up front, in initFragment. The others are created the first
     * time their tab is selected.
     */
    V2HomeFragment homeFragment;
    V2SportFragment gpsFragment;
    V2EquipmentFragment equipmentFragment;
    UserSetFragment userSetFragment;
    TabLayout mTabLayout;
    /**
     * Holds every fragment that addFragment committed, in the order they were added. showFragment
     * hides every entry except its target.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Stays null until openGpsSwitchAndRequestWeather finds GPS switched on.
     */
    public WeatherHelper weatherHelper;

    /**
     * NEW_TASK together with CLEAR_TASK removes the whole current task and makes the splash screen
     * its new root. finish() also ends this instance. Exceptions are only printed, so a failed
     * start leaves this activity running.
     */
    public void restartApplication(Context context) {
        try {
            final Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    /**
     * The enable prompt appears only when the view model reports Bluetooth off. Its result comes
     * back under request code 1001.
     */
    public void openBle() {
        if (!viewModel.isBlueToothOpen()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1001);
        }
    }

    /**
     * After onRestart, onStart also runs, so returning from a stopped state runs this block once.
     * A connected device resumes data transfer, and otherwise a direct reconnect is attempted.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, before the Bluetooth branch below.
        MRManager.getInstance().doWorkOnce();
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.setEnableGsDataTrans(true);
            K6BlueTools.sendAsynInfo();
        } else {
            K6BlueTools.reconectDevDirect();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground. Removing the old observers first keeps
        // exactly one observer; without this, each resume would add another, and the dot would be
        // set several times per change.
        viewModel.showEquipUpdateTabbarDot.removeObservers(this);
        viewModel.showEquipUpdateTabbarDot.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean aBoolean) {
                // A null value hides the dot just as false does; only true shows it.
                if (null != aBoolean && aBoolean) {
                    redEquip.setVisibility(View.VISIBLE);
                } else {
                    redEquip.setVisibility(View.GONE);
                }
            }
        });

        // Called on every resume, so the SD card path and the log module are set up again each
        // time.
        startLiveService();
        viewModel.gotoBackgroundPersmission.removeObservers(this);
        viewModel.gotoBackgroundPersmission.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Log.d("zhou", "gotoBackgroundPersmission = " + aBoolean);
                // Observing again on each resume delivers the latest value at once. Setting it
                // back to false right after the dialog stops the dialog from reappearing on the
                // next resume.
                if (null == aBoolean) return;
                if (aBoolean) {
                    SystemGpsUtils.showOpenBackgroundPermissionDialog(V2MainActivity.this, R.string.background_permission_bluetooth_tips_dialog_content);
                    viewModel.gotoBackgroundPersmission.setValue(false);
                    SharedPreferenceUtils.getInstance().setBLueToothShowSettingBackgroundPermission(false);
                }
            }
        });


        // Stop the scheduled background check while in the foreground
        synchronized (this) {
            // The lock is the same one isBackground takes on the executor thread. Nulling the
            // field lets onDestroy skip shutdown and lets the next onPause build a fresh
            // scheduler.
            if (executor != null) {
                executor.shutdown();
                executor = null;
                echoServer = null;
            }
        }

        // If the process is in the foreground, isBackground returns false and the alarm-on
        // broadcast is sent. The executor was already cleared above, so its shutdown branch does
        // nothing here.
        if(!isBackground(this)){
            // set alarm on when this activity resumes
            sendBroadcast(new Intent("_ACTION_ALARM_ON"));
        }
    }

    /**
     * Back sends the user to the launcher instead of finishing, so this activity and its fragments
     * stay alive.
     */
    @Override
    public void onBackPressed() {
        goHome();
    }

    /**
     * A second call within 2000 ms goes home. Example: a call at t=10000 with exitTime 0 gives
     * 10000 > 2000, so it only records the time; a call at t=11500 gives 1500, which is not above
     * 2000, so goHome runs. A gap of exactly 2000 also counts as a second press.
     */
    public void appExit() {
        if((System.currentTimeMillis() - exitTime) > 2000){
            exitTime = System.currentTimeMillis();
        } else {
            goHome();
        }
    }

    /**
     * 开启首页
     */
    private void goHome(){
        // A successful launcher start returns before finish(), so this activity is finished only
        // when starting the home intent throws. Errors are caught here as well as Exceptions.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return;
        }catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        finish();
    }

    private void startLiveService() {
        // getSDCardPath runs before OsUtils.mSDCardPath is read by LogUtil.init on the next line;
        // keep this order.
        OsUtils.getSDCardPath(this);
        //初始化日志记录模块
        LogUtil.init(OsUtils.mSDCardPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map is set up before the layout is inflated, using the app's map type and
        // V2GpsSportActivity as the sport screen class.
        GPSMapInitUtils.init(App.getInstance().getMapType(), App.getInstance(), V2GpsSportActivity.class);
        setContentView(R.layout.v2_activity_main);
        mTabLayout = bindingView.tabs;
        // A non-null bundle means the system is recreating this activity. Instead of restoring the
        // fragments, the app restarts from the splash screen, and the return skips the fragments,
        // tabs, observers and prompts for this instance.
        if (savedInstanceState != null) {
            // Recreated from saved state: restart from the splash screen
            restartApplication(this);
            return;
        }
        initFragment();
        initTab();

        //监听设置是否通过回调
        viewModel.mInterfaceShowConfigMutableLiveData.observe(this, new Observer<InterfaceShowConfig>() {
            @Override
            public void onChanged(InterfaceShowConfig interfaceShowConfig) {
                // Config changes that arrive before GPS has passed, while weatherHelper is still
                // null, are ignored.
                if (null != weatherHelper) {
                    weatherHelper.sendBlueToothWhenDevConnect();
                }
            }
        });
        //是否显示系统权限提示框
        boolean isShowShowSystemTips = SharedPreferenceUtils.getInstance().getSystemPermisstionTipsDialog();
        // The flag is cleared right after the dialog is shown, so it appears only on a launch
        // where the flag is still true. On that launch the GPS and weather step runs from the
        // dialog's confirm button instead of from the else branch.
        if (isShowShowSystemTips) {
            opengetSystemPermisstionTipsDialog();
            SharedPreferenceUtils.getInstance().setSystemPermisstionTipsDialog(false);
        } else {
            //检测打开gps，获取气温信息
            openGpsSwitchAndRequestWeather();
        }
    }

    /**
     * Only the home fragment is added and shown at startup. The other three wait for their tabs to
     * be selected.
     */
    private void initFragment() {
        homeFragment = new V2HomeFragment();
        addFragment(homeFragment);
        showFragment(homeFragment);
    }

    /**
     * 添加fragment
     * 该方法不会重复添加Fragment，因为采用了FragmentManager，且会检查Fragment是否已添加
     * 它会添加Fragment，但不显示。一般在app启动时使用
     * @param fragment
     */
    private void addFragment(Fragment fragment) {
        try {
            // The fragment joins fragmentList only after commit() returns without throwing, so a
            // failed commit keeps it out of the list as well.
            if (!fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
                fragmentList.add(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示指定Fragment，并隐藏其它fragment
     * 当需要显示initTab 选项时，切换fragment
     * @param fragment
     */
    private void showFragment(Fragment fragment) {
        try{
            // Each hide and the final show is its own transaction. Example: with home, sport and
            // device added, showing device commits hide(home), hide(sport) and then show(device).
            for (Fragment f : fragmentList) {
                if (f != fragment) {
                    getSupportFragmentManager().beginTransaction().hide(f).commit();
                }
            }
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only fragments that have been created are stored, keyed by their class simple name. Any
        // failure is printed and super still runs.
        try {
            if (null != equipmentFragment)
                getSupportFragmentManager().putFragment(outState, V2EquipmentFragment.class.getSimpleName(), equipmentFragment);
            if (null != homeFragment)
                getSupportFragmentManager().putFragment(outState, V2HomeFragment.class.getSimpleName(), homeFragment);
            if (null != userSetFragment)
                getSupportFragmentManager().putFragment(outState, UserSetFragment.class.getSimpleName(), userSetFragment);
            if (null != gpsFragment)
                getSupportFragmentManager().putFragment(outState, V2SportFragment.class.getSimpleName(), gpsFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Shuts down the scheduler if it still exists and stops the service intent if one was set.
        super.onDestroy();
        Log.d("zhou", "finish Ok ondestroy");
        clearWeather();
        if (executor != null) {
            executor.shutdown();
        }

        if(null != mSerIntent){
            stopService(mSerIntent);
            mSerIntent = null;
        }
    }

    /**
     * Only the GPS switch is checked here. When it is off, the dialog using the given string
     * resource is shown and false is returned; when it is on, the method returns true with no
     * prompt.
     */
    public boolean requestLocPermissionAndOpenGpsSwitch(int gpsStr) {
        //开启定位权限和打开GPS开关
        if(!SystemGpsUtils.isGpsOpen(this)){//GPS未打开
            //显示提示弹框
            SystemGpsUtils.showOpenLocDialog(this, gpsStr);
            return false;
        } else {
            return true;
        }
    }

    private boolean requestLocPermissionAndOpenGpsSwitchBySharePreference(int gpsStr) {
        //开启定位权限和打开GPS开关
        if(!SystemGpsUtils.isGpsOpen(this)){//GPS未打开

            // The stored flag is cleared before the dialog is shown, so the dialog appears at most
            // once for each time the flag is set. The method returns false whether or not the
            // dialog was shown.
            final boolean showOpenGpsSwitchDialog = SharedPreferenceUtils.getInstance().getShowOpenGpsSwitchDialog();
            if(showOpenGpsSwitchDialog){
                SharedPreferenceUtils.getInstance().setShowOpenGpsSwitchDialog(false);
                //显示提示弹框
                SystemGpsUtils.showOpenLocDialog(this, gpsStr);
            }

            return false;
        } else {
            //所有的权限都申请完后再申请恢复运动权限
            GpsSportRestoreManager.showRestoreSportDialog(this);
            return true;
        }
    }

    /**
     * Set once a WeatherHelper has been created, so repeated calls do not start a second location
     * request. The location-permission grant callback clears it so that a new helper is made.
     */
    boolean getWeather;
    private void openGpsSwitchAndRequestWeather() {
        //打开GPS开关
        boolean enableGps = requestLocPermissionAndOpenGpsSwitchBySharePreference(R.string.open_gps_switch);

        // With GPS off, no helper is created and weatherHelper stays null, so the config observer
        // in onCreate does nothing.
        if(!enableGps){
            return;
        }

        //申请位置权限后开启获取天气
        if(getWeather) return;
        // This activity is registered as the listener, so the result of the one-time location
        // request arrives in weatherInfoCallBack.
        weatherHelper = new WeatherHelper(this)
                .setOnWeathrerInfoLoaded(this);
        weatherHelper.requestOnceLocation();
        getWeather = true;
    }

    /**
     * Called from onDestroy. It does nothing if weather was never requested.
     */
    private void clearWeather() {
        if (null != weatherHelper)
            weatherHelper.clear();
    }

    ///fragment切换
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        // Builds the transaction but does not commit it; the caller must commit. A fragment not
        // yet added is added with its class name as tag, otherwise it is shown. In both cases the
        // previous currentFragment is hidden first.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fragment_container, targetFragment, targetFragment.getClass().getName());
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(targetFragment);
        }
        currentFragment = targetFragment;

        return transaction;
    }

    /**
     * app更新监听
     */
    public interface OnUpdateListener {
        void onUpdate();

        void onCancel();
    }

    /**
     * app版本请求结果回调
     */
    public interface OnVersionsListener {
        void onUpdate(VersionInfo versionInfo);

        void onNOUpdate();
    }

    public View getTabView(int titleId,int imageId,int type) {
        // Inflated with the application context and no parent. Types 0 and 1 keep no reference to
        // the flag view.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_item_view, null);
        TextView textview = (TextView) view.findViewById(R.id.textview);
        textview.setText(titleId);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(imageId);

        if (type == 2) {
            redEquip = view.findViewById(R.id.iv_bottom_updateflag);
        } else if (type ==3) {
            redUser = view.findViewById(R.id.iv_bottom_updateflag);
        }

        return view;
    }

    /**
     * Positions 0 to 3 follow the order of the addTab calls, and the listener's switch relies on
     * that order. Each tab's text and icon are then replaced by a custom view.
     */
    private void initTab() {
        TabLayout.Tab tabOne = mTabLayout.newTab();
        tabOne.setText(R.string.pro_tab_home);
        tabOne.setIcon(R.drawable.selector_icon_tabbar_home);
        mTabLayout.addTab(tabOne);

        TabLayout.Tab tabTwo = mTabLayout.newTab();
        tabTwo.setText(R.string.pro_tab_gps);
        tabTwo.setIcon(R.drawable.selector_icon_tabbar_gps_sport);
        mTabLayout.addTab(tabTwo);

        TabLayout.Tab tabThree = mTabLayout.newTab();
        tabThree.setText(R.string.pro_tab_device);
        tabThree.setIcon(R.drawable.selector_icon_tabbar_equipment);
        mTabLayout.addTab(tabThree);

        TabLayout.Tab tabFour = mTabLayout.newTab();
        tabFour.setText(R.string.pro_tab_user);
        tabFour.setIcon(R.drawable.selector_icon_tabbar_mine);
        mTabLayout.addTab(tabFour);

        mTabLayout.getTabAt(0).setCustomView(getTabView(R.string.pro_tab_home,R.drawable.selector_icon_tabbar_home,0));
        mTabLayout.getTabAt(1).setCustomView(getTabView(R.string.pro_tab_gps,R.drawable.selector_icon_tabbar_gps_sport,1));
        mTabLayout.getTabAt(2).setCustomView(getTabView(R.string.pro_tab_device,R.drawable.selector_icon_tabbar_equipment,2));
        mTabLayout.getTabAt(3).setCustomView(getTabView(R.string.pro_tab_user,R.drawable.selector_icon_tabbar_mine,3));

        // Adding the first tab selects it, and that happens before this listener is attached, so
        // tab 0 fires no callback at startup; initFragment has already shown home. Reselecting a
        // tab does nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        if (null == homeFragment) homeFragment = new V2HomeFragment();
                        addFragment(homeFragment);
                        showFragment(homeFragment);
                        break;
                    case 1:
                        //android 6.0开始加入的
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //大于Android6
                            //判断是否有ACCESS_FINE_LOCATION| Manifest.permission.ACCESS_COARSE_LOCATION这两权限，没有则申请
                            requestLocationPermission();
                        }
                        if (null == gpsFragment) gpsFragment = new V2SportFragment();
                        addFragment(gpsFragment);
                        showFragment(gpsFragment);
                        break;
                    case 2:
                        showEquipment();
                        break;
                    case 3:
                        if (null == userSetFragment) userSetFragment = new UserSetFragment();
                        addFragment(userSetFragment);
                        showFragment(userSetFragment);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void showEquipMentTab() {
        // Selecting tab 2 fires onTabSelected, which calls showEquipment. If tab 2 is already
        // selected, this is a reselect and nothing happens. requireNonNull throws if the tabs do
        // not exist yet.
        Objects.requireNonNull(mTabLayout.getTabAt(2)).select();
    }

    public void showEquipment() {
        if (null == equipmentFragment) equipmentFragment = new V2EquipmentFragment();
        addFragment(equipmentFragment);
        showFragment(equipmentFragment);
    }

    /**
     * 申请运动健康权限 requestRecognitionPermission
     */
    public boolean requestRecognitionPermission() {
        boolean permisstionResult = true;
        // Below Android 10 this returns true without any check. Otherwise it returns the state
        // before asking; the request is asynchronous, so a later grant is not reflected in the
        // return value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //>=10
            permisstionResult = PermissionsUtil.isPermissions(this, "android.permission.ACTIVITY_RECOGNITION");
            Log.d("V2MainActivity", "运动健康权限状态" + permisstionResult);
            if (!permisstionResult) {
                PermissionsUtil.requestPermissions(V2MainActivity.this, new PermissionsUtil.OnRequestListener() {
                    @Override
                    public void onGranted() {
                        Log.d("V2MainActivity", "运动健康权限:onGranted");
                    }

                    @Override
                    public void onRefuse() {
                        Log.d("V2MainActivity", "运动健康权限:onRefuse");
                    }

                    @Override
                    public void onNoLongerAsk() {
                        Log.d("V2MainActivity", "运动健康权限:onNoLongerAsk");
                    }
                }, "android.permission.ACTIVITY_RECOGNITION");
            }
        }
        return permisstionResult;
    }

    public boolean requestLocationPermission() {
        //判断是否有ACCESS_FINE_LOCATION| Manifest.permission.ACCESS_COARSE_LOCATION这两权限，没有则申请
        boolean permisstionResult = PermissionsUtil.isPermissions(V2MainActivity.this, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        Log.d("V2MainActivity", "定位权限状态" + permisstionResult);
        if (!permisstionResult) {
            PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
                @Override
                public void onGranted() {
                    Log.d("V2MainActivity", "定位权限:onGranted");
                    //申请位置权限后开启获取天气
                    getWeather = false;
                    openGpsSwitchAndRequestWeather();
                }

                @Override
                public void onRefuse() {
                    Log.d("V2MainActivity", "定位权限:onRefuse");
                }

                @Override
                public void onNoLongerAsk() {
                    Log.d("V2MainActivity", "定位权限:onNoLongerAsk");
                }
            }, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        }

        return permisstionResult;
    }

    public boolean requesttakePhotoPermission() {
        // Below Android 6 permissions are granted at install time, so true is returned without any
        // check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;

        //判断是否有CAMERA权限，没有则申请
        boolean permissionResult = PermissionsUtil.isPermissions(V2MainActivity.this, "android.permission.CAMERA");
        Log.d("V2MainActivity", "拍照权限状态" + permissionResult);
        if (!permissionResult) {
            PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
                @Override
                public void onGranted() {
                    Log.d("V2MainActivity", "拍照权限:onGranted");
                }

                @Override
                public void onRefuse() {
                    Log.d("V2MainActivity", "拍照权限:onRefuse");
                }

                @Override
                public void onNoLongerAsk() {
                    Log.d("V2MainActivity", "拍照权限:onNoLongerAsk");
                }
            }, "android.permission.CAMERA");
        }

        return permissionResult;
    }

    public boolean requestStoragePermission() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;

        boolean permissionResult = true;
        //判断是否有读写权限，没有则申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//android 13
            permissionResult = PermissionsUtil.isPermissions(V2MainActivity.this,"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
            Log.d("V2MainActivity", "读写权限状态" + permissionResult);
            if (!permissionResult) {
                PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
                    @Override
                    public void onGranted() {
                        Log.d("V2MainActivity", "读写权限:onGranted");
                    }

                    @Override
                    public void onRefuse() {
                        Log.d("V2MainActivity", "读写权限:onRefuse");
                    }

                    @Override
                    public void onNoLongerAsk() {
                        Log.d("V2MainActivity", "读写权限:onNoLongerAsk");
                    }
                }, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
            }
        } else {
            //android 6.0开始加入的输入WRITE_EXTERNAL_STORAGE|READ_EXTERNAL_STORAGE
            permissionResult = PermissionsUtil.isPermissions(V2MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            Log.d("V2MainActivity", "读写权限状态" + permissionResult);
            if (!permissionResult) {
                PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
                    @Override
                    public void onGranted() {
                        Log.d("V2MainActivity", "读写权限:onGranted");
                    }

                    @Override
                    public void onRefuse() {
                        Log.d("V2MainActivity", "读写权限:onRefuse");
                    }

                    @Override
                    public void onNoLongerAsk() {
                        Log.d("V2MainActivity", "读写权限:onNoLongerAsk");
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            }
        }

        return permissionResult;
    }

    @Override
    public void weatherInfoCallBack(WeatherHelper.ShowWeather showWeather) {
        // postValue allows this callback to be called from any thread, with the value delivered on
        // the main thread.
        viewModel.weatherMutableLiveData.postValue(showWeather);
    }

    /**
     * Kept as a field so its own button listeners can dismiss it.
     */
    CustomDialog userRecordDialog;
    public static boolean checkUserRecordDialog(Context context) {
        // Queries daily usage stats for the last 60 seconds (1000 * 60L = 60000 ms) and returns
        // true when the list is not empty. Without the usage service it returns false.
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (null == usm) return false;
        long time = System.currentTimeMillis();
        List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 60L, time);
        return stats.size() != 0;
    }
    //需要申请使用使用记录权限
    public void openRequestUserRecordPermission() {
        boolean needShowApplyUserRecord = SharedPreferenceUtils.getInstance().needShowApplyUserRecord();
        // The preference is updated before the dialog is shown, so the prompt appears only once
        // for each time the flag allows it.
        if (needShowApplyUserRecord == false) return;
        SharedPreferenceUtils.getInstance().setShowApplyUserRecord();

        userRecordDialog = new CustomDialog(this);
        userRecordDialog.setText(getString(R.string.prompt), getString(R.string.setting_user_record_permission), getString(R.string.CE_Cancel), getString(R.string.CE_Affirm));
        userRecordDialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userRecordDialog.dismiss();
            }
        });
        userRecordDialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system usage-access settings under request code 10000 and then closes
                // the prompt.
                startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 10000);
                userRecordDialog.dismiss();
            }
        });
        userRecordDialog.show();
    }

    public void opengetSystemPermisstionTipsDialog(){
        CustomDialog dialog = new CustomDialog(this);
        dialog.setText(getString(R.string.system_permisstion_tips_title), getString(R.string.system_permisstion_tips_content), getString(R.string.CE_Cancel), getString(R.string.Comment_sure));
        // The cancel button is hidden, so confirm is the only way forward, and it continues with
        // the GPS and weather step that onCreate skipped.
        dialog.hiddenLeftBtn();
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openGpsSwitchAndRequestWeather();
            }
        });
        dialog.show();
    }

    /**
     * Stopped and cleared in onDestroy when it is non-null.
     */
    Intent mSerIntent;
    EchoServer echoServer;
    @Override
    protected void onPause() {
        super.onPause();
        // The alarm-off broadcast is sent here only if the process has already left the
        // foreground. Otherwise the poller started below will send it later.
        if (isBackground(this)) {
            // set alarm off when the app is in the background
            sendBroadcast(new Intent("_ACTION_ALARM_OFF"));
        }

        // Every pause starts a new scheduler. onResume shuts it down and clears it.
        executeFixedRate();
    }

    /**
     * Runs isBackground on the scheduler thread with the application context. The return value is
     * ignored; what matters is that shutdown and the broadcast happen once the process is in the
     * background.
     */
    class EchoServer implements Runnable {
        @Override
        public void run() {
            // Force isBackground check
            isBackground(getApplicationContext());
        }
    }

    ScheduledExecutorService executor;
    /**
     * Looks for the process whose name equals the package name. Any importance other than
     * FOREGROUND, including merely visible, counts as background and returns true. It returns
     * false when the process is in the foreground or when no matching process entry is found.
     */
    public boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace =" + appProcess.importance + ",context.getClass().getName()="+context.getClass().getName());
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台" + appProcess.processName);

                    // Stop scheduled task
                    synchronized (this) {
                        if (executor != null) {
                            // shutdown() lets the running task finish and cancels later runs, so
                            // polling stops at the first background result. The field is not
                            // cleared, so later calls from onResume or onDestroy repeat the
                            // shutdown, which has no further effect on an executor already shut
                            // down.
                            executor.shutdown();
                            // set alarm off when the app is in the background
                            sendBroadcast(new Intent("_ACTION_ALARM_OFF"));
                        }
                    }

                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台" + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }

    // Periodically re-checks whether the app is in the background
    public void executeFixedRate() {
        // The new task and scheduler replace the fields that onResume and isBackground read.
        echoServer = new EchoServer();

        // Initial delay 0 and period 4000 ms: checks run at 0, 4000, 8000 ms and so on until
        // shutdown.
        executor = Executors.newScheduledThreadPool(1);

        // set a schedule task
        executor.scheduleAtFixedRate(echoServer, 0, 4000, TimeUnit.MILLISECONDS);
    }

    private String getVersionName(){
        // Stays null if the package lookup throws, and the caller's concatenation then turns it
        // into "Vnull".
        String versionName = null;
        try{
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    //请求app版本
    public void getAPPVersion(OnVersionsListener versionsListener) {
        // The language is "en" when the stored map type is 1, and "zh" otherwise.
        String language = "zh";
        if (SharedPreferenceUtils.getInstance().getMapType() == 1) {
            language = "en";
        }

        String version = "V" + getVersionName();
        Log.d("UserSetFragment", "版本名称"+version);
        // Both subscription and observation happen on the io scheduler, so the listener is called
        // off the main thread. A listener that touches views must switch threads first. Errors are
        // only logged, and the listener is never called.
        V2HttpHelper.getV2HttpInterface()
                .versions("VFit", language, version, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new io.reactivex.Observer<VersionInfo>() {
                    @Override
                    public void onSubscribe(final Disposable d) {
                        Log.d("obtainDeviceDetail", "onSubscribe");
                    }

                    @Override
                    public void onNext(VersionInfo versionInfo) {
                        Log.d("obtainDeviceDetail", "onNext");
                        Log.d("V2EquipmentVM", "版本信息" + versionInfo.toString());
                        // The result's isUpdate flag decides between onUpdate, which gets the full
                        // VersionInfo, and onNOUpdate.
                        if(versionInfo.getResult().isUpdate()){
                            versionsListener.onUpdate(versionInfo);
                        } else {
                            versionsListener.onNOUpdate();
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        Log.d("obtainDeviceDetail", "onError");
                    }

                    @Override
                    public void onComplete() {
                        Log.d("obtainDeviceDetail", "onComplete");
                    }
                });

    }

    //提示版本升级
    public Dialog showAppUpdateDialog(String versionName, String content, OnUpdateListener listener) {
        // 将布局文件转换成View对象
        View alertView = LayoutInflater.from(this).inflate(R.layout.dialog_app_update, null);

        // Only the cancel button dismisses the dialog from inside; the update button leaves it
        // open and just calls the listener.
        final Dialog alertDialog = new Dialog(this, R.style.LoadingDialog);

        // 设置弹窗内的文字
        ((TextView)alertView.findViewById(R.id.tv_find_version)).setText(String.format("%s \n%s", getString(R.string.find_new_version), versionName));
        ((TextView)alertView.findViewById(R.id.tv_update_details)).setText(content);

        // 关联text属性相关的View对象
        final Button cancelBtn = (Button)alertView.findViewById(R.id.btn_app_update_cancel);
        final Button updateBtn = (Button)alertView.findViewById(R.id.btn_app_update_ok);

        // 设置"取消"按钮
        // 按下取消按钮后，销毁本弹窗
        cancelBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancel();
            }
            alertDialog.dismiss();
        });

        // 设置"升级"按钮
        updateBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onUpdate();
            }
        });

        // 点击非弹窗区域时不允许关闭弹窗，若想允许则设为true即可
        alertDialog.setCanceledOnTouchOutside(false);

        // Outside touches are ignored, but the back key still closes the dialog because it is
        // cancelable. That path does not call listener.onCancel.
        alertDialog.setCancelable(true);
        // 将对话框显示到设备屏幕上
        alertDialog.setContentView(alertView);
        alertDialog.show();

        // The window is sized to wrap its content and centred after show(). The dialog is returned
        // so the caller can dismiss it later.
        Window w = alertDialog.getWindow();
        if(w != null){
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            w.setAttributes(lp);
        }

        return alertDialog;
    }

}
