/*
 * Runs a GPS sport session screen that swaps between a timer fragment and a map fragment and hands
 * tracking work to GpsSportService and the view model's iGSState. onCreate loads the intent into
 * the view model and creates the state object. onStart starts and binds the service, and each
 * connection wires the notification and background location into the view model before calling
 * iGSState.start(). UI actions from the view model drive fragment switches and the end of the
 * session. onDestroy unbinds and stops the services using whichever of mService or mBound is set.
 */
package com.daltatix.view.activity;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.dortafen.sport.databinding.V2ActivityGpsSportBinding;

import com.ralravik.App;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.entity.SportType;
import com.daltatix.keeplive.config.ForegroundNotification;
import com.daltatix.keeplive.config.ForegroundNotificationClickListener;
import com.daltatix.keeplive.config.KeepLiveService;
import com.daltatix.live.LocationService;
import com.daltatix.utils.GpsSportHelper.GSState;
import com.daltatix.utils.GpsSportHelper.GpsSportService;
import com.daltatix.utils.KeepLiveUtil;
import com.daltatix.utils.SystemGpsUtils;
import com.daltatix.utils.monitor_restore_processes_helper.MRManager;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.view.activity.sport.V2GpsSportDetailActivity;
import com.daltatix.view.activity.sport.start.V2GpsSportDetailMapFragment;
import com.daltatix.view.activity.sport.start.V2GpsSportDetailTimerFragment;
import com.daltatix.vm.V2GpsSportVM;
import com.talsaro.v2.gps.GPSMapInitUtils;

public class V2GpsSportActivity extends BaseActivity<V2GpsSportVM, V2ActivityGpsSportBinding> {
    public static String SPORT_TYPE = "sportType";
    public static String START_TIME = "startTime";
    public static String TOTAL_TIME = "totalTime";
    public static String SPORT_STATE = "sportState";
    public static String SPORT_ISRSTORE = "SPORT_ISRSTORE";
    /**
     * Created with the no-argument constructor during construction, so it posts to the looper of
     * the thread that built the activity; used only for the delayed finish after the timer ends.
     */
    Handler handler = new Handler();
    /**
     * Set only once the binding connects and cleared in onDestroy; a non-null value tells
     * onDestroy to tear down the foreground notification as well.
     */
    GpsSportService mService;

    /**
     * Fragment most recently passed to switchFragment, which hides it the next time a different
     * fragment is shown.
     */
    Fragment currentFragment;

    Intent mSerIntent;

    /**
     * Set to true right after bindService is called, whether or not a connection has arrived yet,
     * so onDestroy can still unbind when mService is null.
     */
    boolean mBound;

    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // iGSState.start() runs on every connection, after initNotification has the service
            // and background location is enabled, so the state object starts only with a live
            // service.
            mService = ((GpsSportService.MyBinder) service).getService();
            //initialize the link between ViewModel and gpsSportService
            viewModel.initNotification(mService);
            viewModel.enableBackgroundLocation();
            Lg.e("zhou", "service conn");
            viewModel.iGSState.start();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    int step;


    /**
     * Adds no FLAG_ACTIVITY_NEW_TASK, unlike the two-argument overload, so it suits callers that
     * pass an Activity context.
     */
    public static void startMyActivity(Context context, SportType sportType, int startTime, int totalTime, int sportState) {
        Intent intent = new Intent(context, V2GpsSportActivity.class);
        intent.putExtra(SPORT_TYPE, sportType);
        intent.putExtra(START_TIME, startTime);
        intent.putExtra(TOTAL_TIME, totalTime);
        intent.putExtra(SPORT_STATE, sportState);
        context.startActivity(intent);
    }

    /**
     * The intent carries only the SPORT_ISRSTORE flag and no sport type or times.
     */
    public static void restoreMyActivity(Context context) {
        Intent intent = new Intent(context, V2GpsSportActivity.class);
        intent.putExtra(SPORT_ISRSTORE, true);
        context.startActivity(intent);
    }


    public V2GpsSportVM getViewModel() {
        return this.viewModel;
    }

    @Override
    protected V2GpsSportVM onObtainVM() {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(App.getInstance()).create(V2GpsSportVM.class);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MRManager.getInstance().doWorkOnce();
    }

    /**
     * Keeps the intent so onDestroy can stop LocationService with it and then clear it.
     */
    private void startLiveService() {
        mSerIntent = new Intent(App.getInstance(), LocationService.class);
        startService(mSerIntent);
    }

    public static void startMyActivity(Context context, SportType sportType) {
        Intent intent = new Intent(context, V2GpsSportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SPORT_TYPE, sportType);
        context.startActivity(intent);
    }

    /*启动保活*/
    private void startKeepLive() {
        ForegroundNotification foregroundNotification = new ForegroundNotification("测试", "描述", R.mipmap.ic_launcher, new ForegroundNotificationClickListener() {
            @Override
            public void foregroundNotificationClick(Context context, Intent intent) {

            }
        });//foregroundNotification为前台服务的消息

        // Starts keep-alive in ENERGY mode with the foreground notification built above; both the
        // notification click listener and the service callbacks have empty bodies.
        KeepLiveUtil.startWork(App.getInstance(), KeepLiveUtil.RunMode.ENERGY, foregroundNotification, new KeepLiveService() {
            @Override
            public void onWorking() {

            }

            @Override
            public void onStop() {

            }
        });
    }

    private void endKeepLive() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GPSMapInitUtils.init(App.getInstance().getMapType(),App.getInstance(),V2GpsSportActivity.class);
        setContentView(R.layout.v2_activity_gps_sport);
        // No layout work or state setup happens when the view model could not be obtained; the
        // activity simply closes.
        if (viewModel == null) {
            finish();
            return;
        }
        // A non-null savedInstanceState means the activity is being recreated, so initData gets
        // true as its second argument.
        if (savedInstanceState == null) {
            viewModel.initData(getIntent(), false);
        } else {
            viewModel.initData(getIntent(), true);
        }
        viewModel.initGSState();
        viewModel.start();
        // Checked after initGSState and start, because the later calls and the observers all
        // dereference iGSState.
        if (viewModel.iGSState == null) {
            finish();
            return;
        }
        viewModel.iGSState.onCreate();
        viewModel.uiAction.observe(this, integer -> {
            Lg.e("zhou", "type=" + (integer == V2GpsSportVM.UI_ACTION_TIMER_END));
            if (integer == V2GpsSportVM.UI_ACTION_TIMER_END) {
                // When enough distance was covered, a loading view shows for 3000 ms and the
                // detail screen opens afterwards; otherwise the activity closes at once with no
                // detail screen.
                if (viewModel.isDistanceEnough()) {
                    showLoading(getResources().getString(R.string.loading_text));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                finish();
                                // Checked again inside the delayed task, so the detail screen
                                // opens only if the distance is still enough when the delay ends.
                                if (viewModel.isDistanceEnough()) {
                                    V2GpsSportDetailActivity.start(V2GpsSportActivity.this, viewModel.sportType.getValue().name, viewModel.devMixSportMutableLiveData.getValue());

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

            if (integer == V2GpsSportVM.TUI_ACTION_MAP) {
                // The map is shown only for sports whose state includes GPS_ACTION; for other
                // sports this action is ignored.
                if (viewModel.iGSState.hasSport(GSState.GPS_ACTION)) {
                    switchFragment(getV2GpsSportDetailMapFragment()).commitAllowingStateLoss();
                }
            } else if (integer == V2GpsSportVM.UI_ACTION_MAP_2_TIMER) {
                switchFragment(getV2GpsSportDetailTimerFragment()).commitAllowingStateLoss();
            }
        });
        viewModel.showBackgroundPermissionDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    return;
                }
                if (aBoolean) {
                    // The preference is cleared before the dialog is shown, so the background
                    // permission prompt appears at most once until that preference is set to true
                    // again.
                    if(SharedPreferenceUtils.getInstance().getGPSShowSettingBackgroundPermission()) {
                        SharedPreferenceUtils.getInstance().setGPSShowSettingBackgroundPermission(false);
                        SystemGpsUtils.showOpenBackgroundPermissionDialog(V2GpsSportActivity.this,R.string.background_permission_gps_tips_dialog_content);
                    }

                }
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The override does not call super, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The service is started as well as bound, so it is not tied only to the binding;
        // onDestroy stops it explicitly.
        GpsSportService.startService(2);
        bindGpsService(this, conn);
        mBound = true;
    }

    private void bindGpsService(@NonNull AppCompatActivity activity, ServiceConnection conn) {
        Intent intent = new Intent(activity, GpsSportService.class);
        activity.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, PersistableBundle outPersistentState) {
        Log.d("zhou", "onSaveInstanceState");
        // Guarded because onCreate can finish early with a null view model or state object.
        if (viewModel != null) {
            viewModel.restoreData();
            if (viewModel.iGSState != null) {
                viewModel.iGSState.stop();
            }
        }
        super.onSaveInstanceState(outState, outPersistentState);
    }


    @Override
    protected void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("zhou", "onRestoreInstanceState");
    }

    @Override
    protected void onStop() {
        super.onStop();
        viewModel.restoreData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause removes both fragments, so each resume puts the timer fragment back on screen
        // first; the map only returns after a later map action.
        switchFragment(getV2GpsSportDetailTimerFragment()).commitAllowingStateLoss();
        // Read again on every resume, so a change to the keep-screen-on setting takes effect when
        // the user comes back.
        if(SharedPreferenceUtils.getInstance().getGPSSettingScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        removeAllFragment();
    }

    protected void removeAllFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (getV2GpsSportDetailMapFragment().isAdded()) {
            fragmentTransaction.remove(getV2GpsSportDetailMapFragment());
        }
        if (getV2GpsSportDetailTimerFragment().isAdded()) {
            fragmentTransaction.remove(getV2GpsSportDetailTimerFragment());
        }
        fragmentTransaction.commit();
    }

    /**
     * Looks the fragment up by its class-name tag, the same tag switchFragment adds it under; if
     * none is found, a new detached instance is returned.
     */
    private V2GpsSportDetailTimerFragment getV2GpsSportDetailTimerFragment() {
        V2GpsSportDetailTimerFragment v2GpsSportDetailTimerFragment =
                (V2GpsSportDetailTimerFragment) getSupportFragmentManager().
                        findFragmentByTag(V2GpsSportDetailTimerFragment.class.getName());

        if (v2GpsSportDetailTimerFragment == null) {
            v2GpsSportDetailTimerFragment = new V2GpsSportDetailTimerFragment();
        }
        return v2GpsSportDetailTimerFragment;
    }

    private V2GpsSportDetailMapFragment getV2GpsSportDetailMapFragment() {
        V2GpsSportDetailMapFragment v2GpsSportDetailMapFragment =
                (V2GpsSportDetailMapFragment) getSupportFragmentManager().
                        findFragmentByTag(V2GpsSportDetailMapFragment.class.getName());

        if (v2GpsSportDetailMapFragment == null) {
            v2GpsSportDetailMapFragment = new V2GpsSportDetailMapFragment();
        }
        return v2GpsSportDetailMapFragment;
    }

    private FragmentTransaction switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment that is not yet added is added under its class-name tag, and the previous one
        // is hidden; an added fragment is just shown and the previous one hidden.
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fragment_container, fragment, fragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
        // The caller commits the transaction; both call sites use commitAllowingStateLoss.
        return transaction;

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("V2GpsSportActivity", "onDestroy");
        //解除绑定和关闭services
        if (mService != null) {
            if (viewModel != null && viewModel.mNotificationApiCompat != null) {
                viewModel.mNotificationApiCompat.stopForeground(mService);
                viewModel.mNotificationApiCompat.cancle(2002);
            }
            unbindService(conn);
            GpsSportService.stopService(mService);
        } else if (mBound) {
            unbindService(conn);
            stopService(new Intent(this, GpsSportService.class));
        }
        mBound = false;
        mService = null;
        // Runs after the service teardown and is guarded for the early finish paths in onCreate.
        if (viewModel != null && viewModel.iGSState != null) {
            viewModel.iGSState.onDestroy();
        }

        //现将释放
        if (mSerIntent != null) {
            stopService(mSerIntent);
            mSerIntent = null;
        }

    }
}
