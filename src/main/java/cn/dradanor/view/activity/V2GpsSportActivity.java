/*
 * Hosts a running GPS sport session. onCreate gets a V2GpsSportVM and passes it the launch intent,
 * then starts the view model and calls onCreate on its iGSState, closing the screen if either
 * object is missing. onStart starts and binds GpsSportService, and the connection callback hands
 * the service to the view model before starting iGSState. The uiAction LiveData either ends the
 * screen or switches between a map fragment and a timer fragment; those fragments are added in
 * onResume and removed in onPause. onDestroy stops the notification, unbinds and stops the
 * service, and destroys iGSState.
 */
package cn.dradanor.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.App;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.entity.SportType;
import cn.dradanor.live.LocationService;
import cn.dradanor.utils.GpsSportHelper.GSState;
import cn.dradanor.utils.GpsSportHelper.GpsSportService;
import cn.dradanor.utils.SystemGpsUtils;
import cn.dradanor.utils.monitor_restore_processes_helper.MRManager;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.fragment.V2GpsSportDetailMapFragment;
import cn.dradanor.view.fragment.V2GpsSportDetailTimerFragment;
import cn.dradanor.vm.V2GpsSportVM;

import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.ForegroundNotificationClickListener;
import com.fanjun.keeplive.config.KeepLiveService;
import com.daltatix.vfit.R;
import com.talsaro.v2.gps.GPSMapInitUtils;

/**
 * gps运动
 */
public class V2GpsSportActivity extends BaseActivity {
    /**
     * Intent extra keys shared by the start helpers below and read back when the view model
     * receives getIntent() in initData.
     */
    public static String SPORT_TYPE = "sportType";
    public static String START_TIME = "startTime";
    public static String TOTAL_TIME = "totalTime";
    public static String SPORT_ISRSTORE = "SPORT_ISRSTORE";
    public static String SPORT_STATE = "sportState";


    /**
     * Carries the sport type, start time, total elapsed time and state so a session can be resumed
     * with its timing; it adds no task flag, so the context passed in should be an activity.
     */
    public static void startMyActivity(Context context, SportType sportType, int startTime, int totalTime, int sportState) {
        Intent intent = new Intent(context, V2GpsSportActivity.class);
        intent.putExtra(SPORT_TYPE, sportType);
        //运动开始的时间
        intent.putExtra(START_TIME, startTime);
        //运动持续时间
        intent.putExtra(TOTAL_TIME, totalTime);
        //状态
        intent.putExtra(SPORT_STATE, sportState);
        context.startActivity(intent);
    }

    /**
     * Sets only the restore flag, with no sport type, timing or state extras.
     */
    public static void restoreMyActivity(Context context) {
        Intent intent = new Intent(context, V2GpsSportActivity.class);
        intent.putExtra(SPORT_ISRSTORE, true);
        context.startActivity(intent);
    }

    public V2GpsSportVM getViewModel() {
        return (V2GpsSportVM) viewModel;
    }

    @Override
    protected AndroidViewModel onObtainVM() {
        return obtainGpsViewModel();
    }

    protected V2GpsSportVM obtainGpsViewModel() {

        // AndroidViewModelFactory.create builds a new instance directly, so the activity's
        // ViewModelStore does not keep it and each call returns a fresh view model.
        ViewModelProvider.AndroidViewModelFactory androidViewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(App.getInstance());
        return androidViewModelFactory.create(V2GpsSportVM.class);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MRManager.getInstance().doWorkOnce();
    }

    /**
     * Kept so that onDestroy can stop the same LocationService that startLiveService started; it
     * stays null unless startLiveService ran.
     */
    Intent locationServiceIntent;

    private void startLiveService() {
        locationServiceIntent = new Intent(App.getInstance(), LocationService.class);
        startService(locationServiceIntent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this overload be called from a non-activity context such as a
     * service.
     */
    public static void startMyActivity(Context context, SportType sportType) {
        Intent intent = new Intent(context, V2GpsSportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SPORT_TYPE, sportType);
        context.startActivity(intent);
    }

    /**
     * Runs KeepLive in ENERGY mode with a foreground notification built from the literal title and
     * text strings and the launcher icon; the click, stop and working callbacks do nothing.
     */
    private void startKeepLive() {
        ForegroundNotification foregroundNotification = new ForegroundNotification("\u6d4b\u8bd5", "\u63cf\u8ff0",
                R.mipmap.ic_launcher, new ForegroundNotificationClickListener() {
            @Override
            public void foregroundNotificationClick(Context context, Intent intent) {

            }
        });
        KeepLive.startWork(App.getInstance(), KeepLive.RunMode.ENERGY, foregroundNotification, new KeepLiveService() {
            @Override
            public void onStop() {

            }

            @Override
            public void onWorking() {

            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map library is initialised before setContentView, because the layout hosts map
        // fragments.
        GPSMapInitUtils.init(App.getInstance().getMapType(), App.getInstance(), V2GpsSportActivity.class);


        setContentView(R.layout.v2_activity_gps_sport);
        // onObtainVM supplies viewModel through the base class; without it nothing below can run.
        if (viewModel == null) {
            finish();
            return;
        }


        // Both branches run initData, initGSState, start and iGSState.onCreate in that order; the
        // only difference is the second argument to initData, which is true when the activity is
        // being recreated from saved state.
        if (savedInstanceState == null) {
            ((V2GpsSportVM) viewModel).initData(getIntent(), false);
            ((V2GpsSportVM) viewModel).initGSState();
            ((V2GpsSportVM) viewModel).start();
            // initGSState can leave iGSState null, and the session cannot run without it, so the
            // screen closes.
            if (((V2GpsSportVM) viewModel).iGSState == null) {
                finish();
                return;
            }
            ((V2GpsSportVM) viewModel).iGSState.onCreate();
        } else {
            ((V2GpsSportVM) viewModel).initData(getIntent(), true);
            ((V2GpsSportVM) viewModel).initGSState();
            ((V2GpsSportVM) viewModel).start();
            if (((V2GpsSportVM) viewModel).iGSState == null) {
                finish();
                return;
            }
            ((V2GpsSportVM) viewModel).iGSState.onCreate();
        }
        ((V2GpsSportVM) viewModel).uiAction.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                Lg.e("zhou", "type=" + (integer == 4));
                // The distance is checked twice: once to decide whether to show the loading text
                // and wait, and again inside the delayed task before opening
                // V2GpsSportDetailActivity with the sport type name and the device mix sport data.
                // With too little distance the screen closes at once and no detail screen opens.
                if (integer == 4) {
                    if (((V2GpsSportVM) viewModel).isDistanceEnough()) {
                        showLoading(getResources().getString(R.string.loading_text));
                        // Runs 3000 ms later on the main-thread handler; the try block keeps an
                        // exception while reading the LiveData values from crashing the app.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    finish();
                                    if (((V2GpsSportVM) viewModel).isDistanceEnough()) {
                                        V2GpsSportDetailActivity.start(V2GpsSportActivity.this, ((V2GpsSportVM) viewModel).sportType.getValue().name, ((V2GpsSportVM) viewModel).devMixSportMutableLiveData.getValue());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        }, 3000);

                    } else {
                        finish();
                    }

                }
                // Value 5 shows the map only when iGSState reports GSState.GPS_ACTION, and -1
                // returns to the timer; commitAllowingStateLoss lets the switch go through even if
                // state has already been saved.
                if (integer == 5 && ((V2GpsSportVM) viewModel).iGSState.hasSport(GSState.GPS_ACTION)) {
                    switchFragment(getV2GpsSportDetailMapFragment()).commitAllowingStateLoss();
                } else if (integer == -1) {
                    switchFragment(getV2GpsSportDetailTimerFragment()).commitAllowingStateLoss();
                }


            }
        });
        ((V2GpsSportVM) viewModel).showBackgroundPermissionDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    return;
                }
                // The preference flag is cleared before the dialog is shown, so the
                // background-permission dialog appears at most once until something sets the flag
                // again.
                if (aBoolean && SharedPreferenceUtils.getInstance().getGPSShowSettingBackgroundPermission()) {
                    SharedPreferenceUtils.getInstance().setGPSShowSettingBackgroundPermission(false);
                    SystemGpsUtils.showOpenBackgroundPermissionDialog(V2GpsSportActivity.this, R.string.background_permission_gps_tips_dialog_content);

                }
            }
        });
    }

    private void endKeepLive() {
    }

    GpsSportService gpsService;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so the delayed finish runs on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * iGSState.start runs only here, after the view model has set up the notification and
     * background location with the bound service, so tracking begins with those already in place.
     */
    ServiceConnection gpsServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {


            // The cast holds only while GpsSportService's onBind returns its MyBinder.
            GpsSportService.MyBinder binder = (GpsSportService.MyBinder) service;
            gpsService = binder.getService();
            ((V2GpsSportVM) viewModel).initNotification(gpsService);
            ((V2GpsSportVM) viewModel).enableBackgroundLocation();
            Lg.e("zhou", "service conn");
            ((V2GpsSportVM) viewModel).iGSState.start();

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // GpsSportService.startService(2) is called before binding. BIND_AUTO_CREATE also creates
        // the service if it is not running. onStart can run several times, and each run calls
        // bindService again with the same connection.
        GpsSportService.startService(2);
        bindGpsService(this, gpsServiceConnection);
    }

    private void bindGpsService(AppCompatActivity activity, ServiceConnection connection) {
        Intent intent = new Intent(activity, GpsSportService.class);
        activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Without a call to super, the back key does not finish this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The view model saves its data and iGSState is stopped before the system stores the bundles;
     * both null checks are there because onCreate may have finished early without them.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        Log.d("zhou", "onSaveInstanceState");
        if (viewModel != null) {
            ((V2GpsSportVM) viewModel).restoreData();
            if (((V2GpsSportVM) viewModel).iGSState != null) {
                ((V2GpsSportVM) viewModel).iGSState.stop();
            }
        }
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("zhou", "onRestoreInstanceState");
    }

    /**
     * Every time the screen leaves view, the view model is asked to save its data.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ((V2GpsSportVM) viewModel).restoreData();
    }

    Fragment currentFragment;

    @Override
    protected void onResume() {
        super.onResume();
        // The timer fragment is shown first on each resume, because onPause removed both
        // fragments. The keep-screen-on flag is then applied or cleared from the user's GPS
        // setting.
        switchFragment(getV2GpsSportDetailTimerFragment()).commitAllowingStateLoss();

        if (SharedPreferenceUtils.getInstance().getGPSSettingScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        removeFragments();
    }

    /**
     * Only fragments that are currently added are removed. Plain commit() is used here, unlike
     * switchFragment's callers.
     */
    protected void removeFragments() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (getV2GpsSportDetailMapFragment().isAdded()) {
            fragmentTransaction.remove(getV2GpsSportDetailMapFragment());
        }
        if (getV2GpsSportDetailTimerFragment().isAdded()) {
            fragmentTransaction.remove(getV2GpsSportDetailTimerFragment());
        }


        fragmentTransaction.commit();
    }

    private V2GpsSportDetailTimerFragment getV2GpsSportDetailTimerFragment() {
        // The lookup uses the class-name tag that switchFragment gives on add; if no fragment with
        // that tag is found, an unattached new instance is returned.
        V2GpsSportDetailTimerFragment tmp = (V2GpsSportDetailTimerFragment) getSupportFragmentManager().findFragmentByTag(V2GpsSportDetailTimerFragment.class.getName());
        if (tmp == null) {
            tmp = new V2GpsSportDetailTimerFragment();
        }
        return tmp;
    }

    private V2GpsSportDetailMapFragment getV2GpsSportDetailMapFragment() {
        V2GpsSportDetailMapFragment tmp = (V2GpsSportDetailMapFragment) getSupportFragmentManager().findFragmentByTag(V2GpsSportDetailMapFragment.class.getName());
        if (tmp == null) {
            tmp = new V2GpsSportDetailMapFragment();
        }
        return tmp;
    }

    /**
     * If target is not added yet, the current fragment is hidden and target is added under its
     * class-name tag. If it is already added, the current fragment is hidden and target is shown.
     * The caller must commit the returned transaction, and currentFragment is updated before that
     * commit happens.
     */
    private FragmentTransaction switchFragment(Fragment target) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!target.isAdded()) {
            // 如果currentFragment不为空，则隐藏它
            if (null != currentFragment) {

                transaction.hide(currentFragment);
            }
            // 添加 target fragment 到activity中
            transaction.add(R.id.fragment_container, target, target.getClass().getName());

        } else {
            // 隐藏当前的fragment，显示下一个
            transaction.hide(currentFragment)
                    .show(target);
        }
        currentFragment = target;
        return transaction;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("zhou", "ondestory");
        // gpsService is set only after a connection, so the notification teardown, unbind and stop
        // happen only if the service was ever bound. The foreground state and notification 2002
        // are cleared before the service is stopped.
        if (gpsService != null) {
            if (viewModel != null && ((V2GpsSportVM) viewModel).mNotificationApiCompat != null) {
                ((V2GpsSportVM) viewModel).mNotificationApiCompat.stopForeground(gpsService);
                ((V2GpsSportVM) viewModel).mNotificationApiCompat.cancle(2002);
            }

            unbindService(gpsServiceConnection);

            GpsSportService.stopService(gpsService);

        }
        gpsService = null;
        // iGSState.onDestroy is called whether or not the service was bound.
        if (viewModel != null && ((V2GpsSportVM) viewModel).iGSState != null) {
            ((V2GpsSportVM) viewModel).iGSState.onDestroy();
        }
        if (locationServiceIntent != null) {

            stopService(locationServiceIntent);
            locationServiceIntent = null;
        }

    }
}
