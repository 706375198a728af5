/*
 * Runs the app's main screen: a bottom TabLayout of four tabs whose selection lazily creates
 * fragments, adds them to one container and shows one while hiding the others tracked in
 * fragmentList. onCreate sets up the map helper, the home fragment and the tabs. It then either
 * shows a one-time permission prompt or goes straight to the location and GPS check that gates a
 * single weather request. Each onStart resumes or reconnects the K6BlueTools link and asks to
 * enable Bluetooth, and each onResume re-registers the view-model observers. Permission requests
 * use codes 1 to 6, and onRequestPermissionsResult chains follow-up work off those codes; an
 * instance recreated from saved state restarts the app from the splash screen instead of
 * rebuilding.
 */
package cn.dradanor.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import cn.ralravik.App;
import cn.ralravik.activity.login.SplashActivity;
import cn.ralravik.activity.new_main_activity.UserSetFragment;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.downloadutils.DownLoadUtils;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.entity.InterfaceShowConfig;
import cn.dradanor.live.LogUtil;
import cn.dradanor.live.OsUtils;
import cn.dradanor.utils.GpsSportHelper.restorehelper.GpsSportRestoreManager;
import cn.dradanor.utils.SystemGpsUtils;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.monitor_restore_processes_helper.MRManager;
import cn.dradanor.utils.weatherhelper.WeatherHelper;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.fragment.V2EquipmentFragment;
import cn.dradanor.view.fragment.V2HomeFragment;
import cn.dradanor.view.fragment.V2SportFragment;
import cn.dradanor.vm.V2MainVM;
import cn.dortafen.sport.databinding.V2ActivityMainBinding;

import com.google.android.material.tabs.TabLayout;
import com.daltatix.vfit.R;
import com.talsaro.v2.gps.GPSMapInitUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

//主界面
public class V2MainActivity extends BaseActivity<V2MainVM, V2ActivityMainBinding> implements WeatherHelper.OnWeathrerInfoLoaded {
    /**
     * Taken from the view binding in onCreate; initTab fills it and showEquipMentTab selects
     * through it.
     */
    TabLayout tabLayout;
    V2EquipmentFragment equipmentFragment;
    V2HomeFragment homeFragment;
    /**
     * Only switchFragment updates this, so it reflects the last fragment passed there, not the tab
     * shown by showFragment.
     */
    public Fragment currentFragment;

    UserSetFragment userSetFragment;
    V2SportFragment sportFragment;
    Intent serviceIntent;
    /**
     * Set once the weather helper has been created, so openGpsSwitchAndRequestWeather starts at
     * most one weather lookup per activity instance, however many permission results call it.
     */
    boolean weatherRequested;

    /**
     * Captured by getTabView for tab ids 2 and 3; the equipment dot is shown or hidden by the
     * showEquipUpdateTabbarDot observer.
     */
    ImageView equipmentUpdateDot, userUpdateDot;
    /**
     * apkInstallDialog is built once and reused, while userRecordDialog is rebuilt on each call to
     * openRequestUserRecordPermission.
     */
    CustomDialog userRecordDialog, apkInstallDialog;
    public WeatherHelper weatherHelper;
    /**
     * Time of the first press in appExit; 0 makes the first call always just record the time.
     */
    private long exitTime = 0;

    /**
     * 重启整个APP
     * @param context
     */
    public void restartApplication(Context context) {
        // NEW_TASK together with CLEAR_TASK empties the whole task so the splash screen becomes
        // its only activity, and finish() drops this instance; any failure is only printed.
        try {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    /**
     * 开启蓝牙
     */
    public void openBle() {
        // The system enable-Bluetooth prompt is launched with request code 1001 only when the view
        // model reports the adapter off, so repeated onStart calls do not prompt again once it is
        // on.
        if (!viewModel.isBlueToothOpen()) {//系统蓝牙开关
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1001);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
            // Runs on every onStart, so background-service restore and the band connection check
            // are retried whenever the screen becomes visible again.
            MRManager.getInstance().doWorkOnce();//恢复后台服务
            // 连接手环
            if (K6BlueTools.isConnectOk()) {
                K6BlueTools.setEnableGsDataTrans(true);
                K6BlueTools.sendAsynInfo();
            } else {
            K6BlueTools.reconectDevDirect();
            }
            openBle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Update info is fetched here only on API 23+ with both storage permissions granted; below
        // 23 this resume does not fetch it, and a later storage grant fetches it through request
        // code 3.
        if (Build.VERSION.SDK_INT >= 23) {//判断外部存储卡读写权限
            if (checkExternalStoragePermission()) {
                viewModel.reqAppUpdateInfo();
            }
        }



        // onResume runs on every resume, so the old observer is removed first; otherwise each
        // resume would stack another observer and the callback would run once per past resume.
        viewModel.showEquipUpdateTabbarDot.removeObservers(this);
        viewModel.showEquipUpdateTabbarDot.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // A null value is handled like false and hides the dot.
                if (aBoolean != null && aBoolean) {
                    equipmentUpdateDot.setVisibility(View.VISIBLE);
                } else {
                    equipmentUpdateDot.setVisibility(View.GONE);
                }
            }
        });


        // getSDCardPath is called before OsUtils.mSDCardPath is read and handed to LogUtil.init,
        // and this runs again on every resume.
        startLiveService();//写日志等

        //检测后台权限变化，如果变化跳转到后台权限设置
        viewModel.gotoBackgroundPersmission.removeObservers(this);
        viewModel.gotoBackgroundPersmission.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean open) {
                Log.d("MainLog", "gotoBackgroundPersmission = " + open);
                // Null means nothing has been posted yet, so no dialog.
                if (open == null){
                    return;
                }

                // After the dialog the LiveData is set back to false, because LiveData replays its
                // latest value to a new observer and onResume re-observes every time; left true,
                // the dialog would reappear on each resume. The stored preference is cleared too.
                if (open) {//跳转后台运行权限设置
                        SystemGpsUtils.showOpenBackgroundPermissionDialog(V2MainActivity.this, R.string.background_permission_bluetooth_tips_dialog_content);
                        viewModel.gotoBackgroundPersmission.setValue(false);//设置跳转后台运行完成
                        SharedPreferenceUtils.getInstance().setBLueToothShowSettingBackgroundPermission(false);
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back sends the user to the launcher instead of finishing, so this activity stays alive
        // in the background.
        goHome();//回到home
    }

    /**
     * Two calls within 2000 ms go home: a call at 10000 ms records it, one at 11500 ms (difference
     * 1500) calls goHome, while one at 13000 ms (difference 3000) only records the new time.
     */
    public void appExit() {
        //两秒内连续调用两次回到home
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exitTime = System.currentTimeMillis();
        } else {
            goHome();//回到home
        }
    }

    /**
     * 按返回键回到跳转到系统Home页面
     */
    private void goHome() {
        // The HOME intent brings up the launcher; the return skips finish() on success, and
        // finish() runs only when launching threw an Exception or Error.
        try {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        finish();//无法打开Home时退出
    }

    private void startLiveService() {
            OsUtils.getSDCardPath(V2MainActivity.this);
            LogUtil.init(OsUtils.mSDCardPath);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The map helper is initialised with the app's map type and the GPS sport activity class
        // before the layout is set.
        super.onCreate(savedInstanceState);
        //初始化地图
        GPSMapInitUtils.init(App.getInstance().getMapType(), App.getInstance(), V2GpsSportActivity.class);
        setContentView(R.layout.v2_activity_main);
        tabLayout = bindingView.tabs;

        // Saved state means the system recreated the activity; instead of restoring fragments it
        // restarts from the splash screen, and the return skips fragment, tab and permission setup
        // for this doomed instance.
        if (savedInstanceState != null) {
            restartApplication(this);
            return;
        }

        initFragment();
        initTab();
        // A true value starts the phone-state permission chain, which continues to contacts.
        viewModel.isRequestPermission.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean)
                    requestReadPhoneStatePermission();
            }
        });
        // Every new config pushes weather to the device, but only after
        // openGpsSwitchAndRequestWeather has created weatherHelper.
        viewModel.mInterfaceShowConfigMutableLiveData.observe(this, new Observer<InterfaceShowConfig>() {
            @Override
            public void onChanged(@Nullable InterfaceShowConfig bleAckConfig) {
                if (weatherHelper != null)
                    weatherHelper.sendBlueToothWhenDevConnect();
            }
        });


        //第一次提示系统权限提示，第二次之后直接读取权限
        if (SharedPreferenceUtils.getInstance().getSystemPermisstionTipsDialog()) {
            opengetSystemPermisstionTipsDialog();
            SharedPreferenceUtils.getInstance().setSystemPermisstionTipsDialog(false);
        } else {
            openGpsSwitchAndRequestWeather();
        }

    }

    /**
     * Shows the home fragment via showFragment.
     */
    private void showSaveFragment() {
        showFragment(homeFragment);
    }


    /**
     * 移除设备页
     */
    public void reloadEuq() {
        // Dropping it from fragmentList stops showFragment from hiding it; the fragment manager
        // removal takes it out of the container, while the field still holds the instance for the
        // next showEquipment.
        if (fragmentList.contains(equipmentFragment)) {
            fragmentList.remove(equipmentFragment);
        }
        getSupportFragmentManager().beginTransaction().remove(equipmentFragment).commit();
    }

    /**
     * 移除运动页
     */
    public void reloadGps() {
        // Same as reloadEuq but for the sport fragment, which the field keeps for the next tab-1
        // selection.
        if (fragmentList.contains(sportFragment)) {
            fragmentList.remove(sportFragment);
        }
        getSupportFragmentManager().beginTransaction().remove(sportFragment).commit();
    }


    /**
     * Every fragment added through addFragment; showFragment hides each entry except the one to
     * show.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Adds a non-null fragment to the list without any fragment transaction.
     */
    private void addToList(Fragment fragment) {
        if (fragment != null) {
            fragmentList.add(fragment);
        }
    }

    /**
     * Home is created, added and shown here; the tab listener does not fire for the first tab, so
     * this is what makes home visible at start.
     */
    private void initFragment() {

        //添加并显示首页
        homeFragment = new V2HomeFragment();
        addFragment(homeFragment);
        showFragment(homeFragment);
    }

    /**
     * The isAdded guard keeps a fragment from being added to the container twice; the list entry
     * is recorded only when the commit call did not throw.
     */
    private void addFragment(Fragment fragment) {
        try {
            if (!fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
                fragmentList.add(fragment);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Each other tracked fragment is hidden in its own committed transaction, then the target is
     * shown in one more, so the target is shown even if it is not in fragmentList; any exception,
     * such as committing after state is saved, is only printed.
     */
    private void showFragment(Fragment fragment) {
        try {
            for (Fragment fragment1 : fragmentList) {
                if (fragment1 != fragment) {
                    getSupportFragmentManager().beginTransaction().hide(fragment1).commit();
                }
            }
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Each existing fragment is stored under its class's simple name before super saves the rest
     * of the state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            if (equipmentFragment != null) {
                getSupportFragmentManager().putFragment(outState, V2EquipmentFragment.class.getSimpleName(), equipmentFragment);
            }
            if (homeFragment != null) {
                getSupportFragmentManager().putFragment(outState, V2HomeFragment.class.getSimpleName(), homeFragment);
            }
            if (userSetFragment != null) {
                getSupportFragmentManager().putFragment(outState, UserSetFragment.class.getSimpleName(), userSetFragment);
            }
            if (sportFragment != null) {
                getSupportFragmentManager().putFragment(outState, V2SportFragment.class.getSimpleName(), sportFragment);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        // Releases the weather helper and stops any service whose intent is held, clearing the
        // field.
        super.onDestroy();
        Log.d("MainLog", "finish Ok ondestroy");


        clearWeather();
        if (serviceIntent != null) {
            stopService(serviceIntent);
            serviceIntent = null;
        }
    }


    /**
     * Before Android 6 location is granted at install time, so true is returned without asking.
     */
    public boolean requestLocationPermissionNoAbove6() {
        if (!V2SystemUtils.systemAbove6()) {
            return true;
        }
        return requestLocationPermission();
    }

    /**
     * 申请定位权限,打开GPS开关
     */
    public boolean requestLocPermissionAndOpenGpsSwitch(int content) {
        // Returns true only when location is granted (or not needed) and GPS is on; otherwise it
        // has started a permission request or shown the GPS dialog with the given string resource
        // and returns false.
        if (V2SystemUtils.systemAbove6()) {
            boolean sucess = requestLocationPermission();
            if (!sucess) return false;
        }
        if (!SystemGpsUtils.isGpsOpen(V2MainActivity.this)) {
            SystemGpsUtils.showOpenLocDialog(V2MainActivity.this, content);
            return false;
        }
        return true;
    }

    /**
     * Like requestLocPermissionAndOpenGpsSwitch, but the GPS dialog is shown at most once ever:
     * the first time GPS is off the dialog appears and the flag is cleared, and later calls with
     * GPS off return false silently. When GPS is on it also offers to restore an unfinished sport
     * session.
     */
    private boolean requestLocPermissionAndOpenGpsSwitchBySharePreference(int content) {
        if (V2SystemUtils.systemAbove6()) {
            boolean sucess = requestLocationPermission();
            if (!sucess) return false;
        }
        if (!SystemGpsUtils.isGpsOpen(V2MainActivity.this)) {
            //sharePreference 控制只弹一次
            if (SharedPreferenceUtils.getInstance().getShowOpenGpsSwitchDialog()) {
                SharedPreferenceUtils.getInstance().setShowOpenGpsSwitchDialog(false);
                SystemGpsUtils.showOpenLocDialog(V2MainActivity.this, content);
            }
            return false;
        }else {
            //判断是否有运动未结束 显示中断恢复框
            GpsSportRestoreManager.showRestoreSportDialog(V2MainActivity.this);
        }
        return true;
    }

    /**
     * Reached from onCreate, from location grants (codes 1 and 6) and from the dialog below
     * Android 6; weatherRequested makes later calls return after the checks without starting
     * another lookup.
     */
    private void openGpsSwitchAndRequestWeather() {
        boolean result = requestLocPermissionAndOpenGpsSwitchBySharePreference(R.string.open_gps_switch);
        if (!result) return;

        //请求天气
        if (weatherRequested)
            return;
        // The activity registers itself as the listener, so results arrive in weatherInfoCallBack;
        // the last known location is asked for first, then a single fresh fix.
        weatherHelper = new WeatherHelper(this).setOnWeathrerInfoLoaded(this);
        weatherHelper.requestLastKnowLocation();
        weatherHelper.requestOnceLocation();
        weatherRequested = true;
    }

    //判断文件读写权限
    private void requestFileDialog() {
        // Only on API 23+; the result comes back as request code 3.
        if (Build.VERSION.SDK_INT >= 23) {//判断外部存储卡读写权限
            requestExternalStoragePermission();
        }
    }

    /**
     * Safe when no lookup was ever started, since the helper is then null.
     */
    private void clearWeather() {
        if (weatherHelper != null) {
            weatherHelper.clear();
        }
    }

    /**
     * Builds but does not commit the transaction; the caller must commit it. New fragments are
     * added under their class name as tag, and currentFragment is set before the commit.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null)
                transaction.hide(currentFragment);
            transaction.add(R.id.fragment_container, targetFragment, targetFragment.getClass().getName());
        } else {
            if (currentFragment != null)
                transaction.hide(currentFragment);

            transaction.show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }

    /**
     * title and drawable are resource ids; for id 2 and 3 the view's update-dot image is kept in
     * equipmentUpdateDot or userUpdateDot.
     */
    public View getTabView(int title, int drawable, int id) {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_item_view, null);

        ((TextView) view.findViewById(R.id.textview)).setText(title);
        ((ImageView) view.findViewById(R.id.imageview)).setImageResource(drawable);

        if (id == 2) {
            equipmentUpdateDot = view.findViewById(R.id.iv_bottom_updateflag);
        } else if (id == 3) {
            userUpdateDot = view.findViewById(R.id.iv_bottom_updateflag);
        }
        return view;
    }

    /**
     * Positions are 0 home, 1 sport, 2 device, 3 user, and each custom view is built with an id
     * equal to its position so the update dots attach to tabs 2 and 3.
     */
    private void initTab() {
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText(R.string.pro_tab_home);
        firstTab.setIcon(R.drawable.selector_icon_tabbar_home);
        tabLayout.addTab(firstTab);

        TabLayout.Tab thireTab = tabLayout.newTab();
        thireTab.setText(R.string.pro_tab_gps);
        thireTab.setIcon(R.drawable.selector_icon_tabbar_gps_sport);
        tabLayout.addTab(thireTab);

        TabLayout.Tab fourthTab = tabLayout.newTab();
        fourthTab.setText(R.string.pro_tab_device);
        fourthTab.setIcon(R.drawable.selector_icon_tabbar_equipment);
        tabLayout.addTab(fourthTab);

        TabLayout.Tab fifthTab = tabLayout.newTab();
        fifthTab.setText(R.string.pro_tab_user);
        fifthTab.setIcon(R.drawable.selector_icon_tabbar_mine);
        tabLayout.addTab(fifthTab);


        tabLayout.getTabAt(0).setCustomView(getTabView(R.string.pro_tab_home, R.drawable.selector_icon_tabbar_home, 0));
        tabLayout.getTabAt(1).setCustomView(getTabView(R.string.pro_tab_gps, R.drawable.selector_icon_tabbar_gps_sport, 1));
        tabLayout.getTabAt(2).setCustomView(getTabView(R.string.pro_tab_device, R.drawable.selector_icon_tabbar_equipment, 2));
        tabLayout.getTabAt(3).setCustomView(getTabView(R.string.pro_tab_user, R.drawable.selector_icon_tabbar_mine, 3));


        // The listener is registered after the tabs exist, so the automatic selection of the first
        // tab added does not reach it; initFragment has already shown home.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case creates its fragment on first use, adds it once and shows it;
                // reselecting a tab does nothing.
                switch (tab.getPosition()) {

                    case 0:
                        if (homeFragment == null) {
                            homeFragment = new V2HomeFragment();
                        }
                        addFragment(homeFragment);
                        showFragment(homeFragment);
                        break;
                    case 1:
                        // The location request is only started; the sport fragment is shown
                        // without waiting for the answer.
                        if (Build.VERSION.SDK_INT >= 23) requestLocationPermission();
                        if (sportFragment == null) {
                            sportFragment = new V2SportFragment();
                        }
                        addFragment(sportFragment);
                        showFragment(sportFragment);
                        break;
                    case 2:
                        showEquipment();
                        break;
                    case 3:
                        if (userSetFragment == null) {
                            userSetFragment = new UserSetFragment();
                        }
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

    /**
     * select() runs the tab listener, which for position 2 calls showEquipment; requireNonNull
     * throws if there is no third tab.
     */
    public void showEquipMentTab() {
        Objects.requireNonNull(tabLayout.getTabAt(2)).select();
    }

    /**
     * Starts a location request on API 23+ and shows the equipment fragment without waiting for
     * the result.
     */
    public void showEquipment() {
        if (Build.VERSION.SDK_INT >= 23)
            requestLocationPermission();
        if (equipmentFragment == null) {
            equipmentFragment = new V2EquipmentFragment();
        }
        addFragment(equipmentFragment);
        showFragment(equipmentFragment);
    }


    /**
     * 请求位置权限 , sdk >= 6.0
     *
     * @return
     */
    @TargetApi(23)
    public boolean requestLocationPermission() {
        // Returns true only when fine and coarse location are both granted; otherwise it starts an
        // asynchronous request with code 1 and returns false, the answer arriving in
        // onRequestPermissionsResult.
        Log.e("qob", "requestLocationPermission");
        int res = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        int res2 = checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (res == PackageManager.PERMISSION_GRANTED && res2 == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        }, 1);
        return false;
    }


    /**
     * 判断外部存储卡读写权限
     *
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean checkExternalStoragePermission() {
        // Both read and write must be granted; below Android 6 this reports true.
        if (V2SystemUtils.systemAbove6()) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求外部存储卡读写权限 , sdk >= 6.0
     */
    @TargetApi(23)
    private void requestExternalStoragePermission() {
        // Asks for both storage permissions with code 3 if either is missing; a grant then
        // triggers the update-info request.
        int res = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int res2 = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (res != PackageManager.PERMISSION_GRANTED  || res2 != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            }, 3);
        }
    }

    /**
     * 请求读取联系人 接听电话 权限 , sdk >= 6.0
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestReadContactPermission() {
        // Request code 4 only logs its result.
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.ANSWER_PHONE_CALLS
            }, 4);
        }

    }

    /**
     * 请求电话状态 拨打电话 通话记录 权限 , sdk >= 6.0
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestReadPhoneStatePermission() {
        // If any of the three is missing they are requested with code 2, whose result moves on to
        // contacts whatever was granted; if all are held it goes straight to contacts.
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE
            }, 2);
        }
        else {
            requestReadContactPermission();//请求联系人权限
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    public boolean requesttakePhotoPermission() {

        // Below API 23 there are no runtime permissions, so true; on 23+ false means a request
        // with code 5 was just started.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        //对权限进行检查
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 5);
            return false;
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 1, 2, 3, 4 and 6 are handled; any other code only reaches super.
        switch (requestCode) {
            // grantResults follow the requested order, coarse then fine, so both indexes must be
            // granted; then the GPS and weather flow runs and storage is requested.
            case 1:
                // 根据权限授予结果处理
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults.length > 1
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    /** 请求成功 */
                    Log.e("qob", "coarse location permission granted");
                    openGpsSwitchAndRequestWeather();
                    requestFileDialog();
                } else {
                    Log.e("qob", "coarse location permission not granted");

                }
                break;
            case 2:
                /** 请求电话权限 结果 */
                Log.e("qob", "READ_PHONE_STATE");
                requestReadContactPermission();
                break;
            // Only the first result, READ_EXTERNAL_STORAGE, is checked before fetching update
            // info.
            case 3:
                /** 请求外部存储 结果 */
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("qob", "允许外部储存");
                    viewModel.reqAppUpdateInfo();
                } else {
                    Log.e("qob", "禁止了外部储存");
                }
                break;
            case 4:
                /** 请求通讯录 结果 */
                Log.e("qob", "READ_CONTACTS");

                break;
            // Code 6 covers nine permissions, so grantResults indexes are not used; the current
            // location grants are checked directly before starting the weather flow.
            case 6:
                /** 首次提示框权限 结果 */
                if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    openGpsSwitchAndRequestWeather();
                }
                break;
        }
    }

    @Override
    public void weatherInfoCallBack(WeatherHelper.ShowWeather showWeather) {
        // postValue hands the weather to the view model and may be called from any thread.
        viewModel.weatherMutableLiveData.postValue(showWeather);

    }


    /**
     * 检查最近一分钟内是否能查询到使用记录
     */
    public static boolean checkUserRecordDialog(Context context) {
        // Queries daily usage buckets for the last 60 seconds (1000 * 60 ms); true when at least
        // one record comes back. queryUsageStats returns an empty list when usage access is not
        // granted.
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStatsManager == null) return false;
        long current = System.currentTimeMillis();
        List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, current - 1000 * 60, current);
        return stats.size() != 0;
    }


    public void openRequestUserRecordPermission() {
            // The preference is marked before the dialog shows, so the prompt is limited by the
            // preference gate; confirming opens usage-access settings with request code 10000.
            if (!SharedPreferenceUtils.getInstance().needShowApplyUserRecord()) return;
            SharedPreferenceUtils.getInstance().setShowApplyUserRecord();
            userRecordDialog = new CustomDialog(V2MainActivity.this);
            userRecordDialog.setText(V2MainActivity.this.getString(R.string.prompt),
                    V2MainActivity.this.getString(R.string.setting_user_record_permission),
                    V2MainActivity.this.getString(R.string.CE_Cancel),
                    V2MainActivity.this.getString(R.string.CE_Affirm));
            userRecordDialog.setOnLeftBtnListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    userRecordDialog.dismiss();
                }
            });
            userRecordDialog.setOnRightBtnListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    V2MainActivity.this.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 10000);
                    userRecordDialog.dismiss();
                }
            });
            userRecordDialog.show();
    }

    public void openApkInstallTipsDialog() {
        // The dialog is built once and reused; a later call only re-shows it when it is not
        // already on screen, so dialogs never stack. Confirm installs through DownLoadUtils with
        // the application instance.
        if (apkInstallDialog == null) {
            apkInstallDialog = new CustomDialog(V2MainActivity.this);
            apkInstallDialog.setText(V2MainActivity.this.getString(R.string.prompt),
                    V2MainActivity.this.getString(R.string.download_apk_ok_is_install),
                    V2MainActivity.this.getString(R.string.CE_Cancel),
                    V2MainActivity.this.getString(R.string.CE_Affirm));
            apkInstallDialog.setOnLeftBtnListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    apkInstallDialog.dismiss();
                }
            });
            apkInstallDialog.setOnRightBtnListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DownLoadUtils.getInstance().install(App.getInstance());
                    apkInstallDialog.dismiss();
                }
            });
            apkInstallDialog.show();
        } else if (!apkInstallDialog.isShowing()) {
            apkInstallDialog.show();
        }
    }


    /**
     * 弹出当App有版本更新时弹出系统框
     */
    public void openAppUpdateTipsDialog(int downloadType) {
        // The update date is stored as soon as the gate passes, so needUpdate decides when the
        // prompt may appear again. On API 23+ confirm downloads only with storage granted;
        // otherwise it requests code 3 and leaves the dialog open for another tap. Below 23 it
        // downloads at once.
        if (!SharedPreferenceUtils.getInstance().needUpdate()) return;
        SharedPreferenceUtils.getInstance().setUpdateDate();
        CustomDialog dialog = new CustomDialog(V2MainActivity.this);
        dialog.setText(V2MainActivity.this.getString(R.string.prompt),
                V2MainActivity.this.getString(R.string.app_update_dialog_content),
                V2MainActivity.this.getString(R.string.CE_Cancel),
                V2MainActivity.this.getString(R.string.setting_app_update));
        dialog.setOnLeftBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                 dialog.dismiss();

            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= 23) {//判断外部存储卡读写权限
                    if (checkExternalStoragePermission()) {
                        dialog.dismiss();
                        DownLoadUtils.getInstance().downLoad(V2MainActivity.this,downloadType);
                    } else {
                        requestExternalStoragePermission();
                    }

                } else {
                    DownLoadUtils.getInstance().downLoad(V2MainActivity.this,downloadType);
                    dialog.dismiss();
                }


            }
        });
        dialog.show();
    }


    /**
     * 申请对应的权限
     */
    public void opengetSystemPermisstionTipsDialog() {
        // The cancel button is hidden, so confirm is the only choice; on API 23+ it asks for nine
        // permissions under code 6, and below 23 it goes straight to the GPS and weather flow.
        CustomDialog dialog = new CustomDialog(V2MainActivity.this);
        dialog.setText(V2MainActivity.this.getString(R.string.system_permisstion_tips_title),
                V2MainActivity.this.getString(R.string.system_permisstion_tips_content),
                V2MainActivity.this.getString(R.string.CE_Cancel),
                V2MainActivity.this.getString(R.string.Comment_sure));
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

                //申请对应的权限
                // Phone, storage and location are all asked for in one request from this one tap.
                if (Build.VERSION.SDK_INT >= 23) {//请求电话相关权限
                    V2MainActivity.this.requestPermissions(new String[]{
                            Manifest.permission.READ_CALL_LOG,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.ANSWER_PHONE_CALLS,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    }, 6);
                } else {
                    openGpsSwitchAndRequestWeather();
                }
            }
        });
        dialog.show();
    }



}
