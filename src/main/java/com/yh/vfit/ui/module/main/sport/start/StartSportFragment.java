/*
 * Runs the live workout screen: a starting countdown, distance, pace, duration and step readouts,
 * pause and continue controls, a hold-to-stop button and a lock panel. The readouts appear in both
 * a normal panel and a map panel. The presenter pushes data in through the view-interface methods,
 * and user actions go back to it through onClick and the progress-button callbacks. onAttach reads
 * the sport type, and initView captures the host SportActivity. initData starts the countdown,
 * starts and binds RunningService and registers a screen on/off receiver; onDestroyView undoes the
 * service and the receiver. Subclasses supply the map through showGpsSportMap.
 */
package com.yh.vfit.ui.module.main.sport.start;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.dialog.ConfirmDialog;
import com.yh.vfit.entity.health.sport.SportModeInfo;
import com.yh.vfit.manager.ActivityManager;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.service.RunningService;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.sport.SportActivity;
import com.yh.vfit.ui.module.main.sport.details.SportDetailsGaoDeFragment;
import com.yh.vfit.utils.AlarmUtil;
import com.yh.vfit.utils.PermissionsUtil;
import com.yh.vfit.utils.PrefUtil;
import com.yh.vfit.utils.Utils;
import com.yh.vfit.views.RoundProgressBtn;

import logging.Logger;

public abstract class StartSportFragment<T extends StartSportPresenter> extends BaseImmersiveFragment<T>
        implements StartSportContract.IStartSportView, RoundProgressBtn.OnProgressTouchListener {
    @BindView(R.id.tv_start_sport_count_down)
    TextView tv_start_sport_count_down;
    @BindView(R.id.view_start_sport)
    View view_start_sport;
    @BindView(R.id.rl_start_sport_head)
    RelativeLayout rl_start_sport_head;
    @BindView(R.id.tv_start_sport_gps)
    TextView tv_start_sport_gps;
    @BindView(R.id.tv_start_sport_type)
    TextView tv_start_sport_type;
    @BindView(R.id.iv_start_sport_map)
    ImageView iv_start_sport_map;
    @BindView(R.id.tv_start_sport_km)
    TextView tv_start_sport_km;
    @BindView(R.id.tv_start_sport_distance_unit)
    TextView tv_start_sport_distance_unit;
    @BindView(R.id.tv_start_sport_duration)
    TextView tv_start_sport_duration;
    @BindView(R.id.tv_start_sport_speed)
    TextView tv_start_sport_speed;
    @BindView(R.id.tv_start_sport_heart_rate)
    TextView tv_start_sport_heart_rate;
    @BindView(R.id.iv_start_sport_pause)
    ImageView iv_start_sport_pause;
    @BindView(R.id.ll_locked)
    LinearLayout ll_locked;
    @BindView(R.id.tv_locked_tip)
    TextView tv_locked_tip;
    @BindView(R.id.rp_locked)
    RoundProgressBtn rp_locked;
    @BindView(R.id.linear_start_sport_continue)
    LinearLayout linear_start_sport_continue;
    @BindView(R.id.rp_sport_stop)
    RoundProgressBtn rp_sport_stop;
    @BindView(R.id.view_start_sport_map)
    View view_start_sport_map;
    @BindView(R.id.fl_start_sporting)
    FrameLayout fl_start_sporting;
    @BindView(R.id.tv_start_sport_map_km)
    TextView tv_start_sport_map_km;
    @BindView(R.id.tv_start_sport_map_distance_unit)
    TextView tv_start_sport_map_distance_unit;
    @BindView(R.id.tv_start_sport_map_duration)
    TextView tv_start_sport_map_duration;
    @BindView(R.id.tv_start_sport_map_speed)
    TextView tv_start_sport_map_speed;
    @BindView(R.id.tv_start_sport_map_heart_rate)
    TextView tv_start_sport_map_heart_rate;
    @BindView(R.id.rl_control)
    RelativeLayout rlControl;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;


     /**
      * Set in onAttach, true only for type codes 2, 5, 7 and 15; it decides whether initData shows
      * the map or hides the GPS indicator and map button.
      */
     boolean isGPSSportData;
     /**
      * Host activity, assigned in initView; every method that calls through it needs initView to
      * have run first.
      */
     SportActivity sportActivity;
     /**
      * Read from the "sport_type" argument and left at 0 when there are no arguments; initData
      * uses it as a 1-based index into the sport name array.
      */
     int  sportType;
    /**
     * True from screen-off until screen-on or user-present; while it is true, showAltitude calls
     * showSportFinished at intervals.
     */
    private boolean isLock;
    /**
     * Becomes true only when onServiceConnected fires, not when bindService is called; cleared on
     * disconnect and in stopRunningService.
     */
    private boolean isServiceBound = false;
    /**
     * Duration second at which showAltitude last called showSportFinished while locked; starts at
     * 0 and is never reset on unlock.
     */
    private int lastLocationTime;
    /**
     * Bound service instance, available after onServiceConnected; showAltitude hands it every
     * formatted readout.
     */
    private RunningService runningService;

    /**
     * Created in initData and unregistered in onDestroyView only if it was created.
     */
    private BroadcastReceiver screenLockReceiver;

    /**
     * Compared with the status passed to showHeartRate; any other status leaves the current GPS
     * icon unchanged.
     */
    int GPS_ACCURACY_UNKNOWN = -1;
    int GPS_ACCURACY_BAD = 0;
    int GPS_ACCURACY_GOOD = 1;

    /**
     * Shared by every permission request in ensurePermissions. onGranted re-runs ensurePermissions
     * so the checks move on to the next step. A plain denial does nothing, and a permanent one
     * shows a dialog with the permissions_gps text.
     */
    private PermissionsUtil.OnRequestListener onGPSRequestListener = new PermissionsUtil.OnRequestListener() {
        @Override
        public void onDenied() {

        }

        @Override
        public void onDeniedPermanently() {
            String gpsRequestTips = getString(R.string.permissions_gps);
            BaseDialog.showPermissionDialog(sportActivity, gpsRequestTips);
        }

        @Override
        public void onGranted() {
            ensurePermissions();
        }
    };
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires RunningService to return a RunningService.RunningBinder from
            // onBind.
            RunningService.RunningBinder binder = (RunningService.RunningBinder) service;
            runningService = binder.getService();
            isServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isServiceBound = false;
            runningService = null;
        }
    };

    /**
     * Called from initData only when isGPSSportData is true, after the countdown has started.
     */
    public abstract void showGpsSportMap();

    @Override
    public void showSportStarted() {
        // Restores the immersive status bar once the presenter reports the sport has started.
        sportActivity.setupImmersiveStatusBar();
    }

    @Override
    public void initData() {
        // sportType 1 maps to the first entry, so sportType must be between 1 and the array length
        // or indexing throws.
        String[] sportTypes = getResources().getStringArray(R.array.SportType);
        tv_start_sport_type.setText(sportTypes[sportType - 1]);

        // Each countdown tick comes back through showStepRate.
        getPresenter().startCountdown();

        if (isGPSSportData) {
            showGpsSportMap();
        } else {
            tv_start_sport_gps.setVisibility(View.GONE);
            iv_start_sport_map.setVisibility(View.GONE);
        }

        String distanceUnit;
        // Unit type 0 means kilometres, and any other value shows miles; the label goes to both
        // panels.
        if (getPresenter().getUnitType() == 0) {
            distanceUnit = getString(R.string.unit_km);
        } else {
            distanceUnit = getString(R.string.mile);
        }
        tv_start_sport_distance_unit.setText(distanceUnit);
        tv_start_sport_map_distance_unit.setText(distanceUnit);

        // The icon starts from the presenter's current voice state; onClick toggles it afterwards.
        if (getPresenter().isVoiceEnabled()) {
            ivVoice.setImageResource(R.mipmap.open_voice);
        } else {
            ivVoice.setImageResource(R.mipmap.close_voice);
        }

        startRunningService();
        // Screen on/off broadcasts reach only receivers registered at run time, so this one is
        // registered here. Screen-off hides the controls, shows the lock panel, starts the alarm
        // and sets isLock. Screen-on or user-present cancels the alarm and clears isLock, but
        // leaves the lock panel showing; only finishing a hold on rp_locked brings the controls
        // back.
        screenLockReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    rlControl.setVisibility(View.GONE);
                    ll_locked.setVisibility(View.VISIBLE);
                    AlarmUtil.startAlarm(getContext());
                    isLock = true;
                    Logger.log("锁屏了");
                } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON) || intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
                    AlarmUtil.cancelAlarm();
                    isLock = false;
                    Logger.log("开屏了");
                }
            }
        };

        IntentFilter screenLockFilter = new IntentFilter();
        screenLockFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenLockFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenLockFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Paired with the unregisterReceiver call in onDestroyView.
        getContext().registerReceiver(screenLockReceiver, screenLockFilter);
    }

    @NonNull
    @Override
    public String getLogTag() {
        // getClass returns the runtime type, so each subclass logs under its own name.
        return this.getClass().getSimpleName();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_start_run, container, false);
    }

    @Override
    public void onProgressStart(RoundProgressBtn roundProgressBtn) {

    }

    /**
     * Runs when a hold on a RoundProgressBtn completes. On the stop button, the sport ends at once
     * unless the presenter reports a short distance, in which case a dialog decides. On the lock
     * button, the controls come back and the lock panel hides.
     */
    @Override
    public void onProgressEnd(RoundProgressBtn roundProgressBtn) {
        if (roundProgressBtn.getId() == R.id.rp_sport_stop) {
            if (getPresenter().isShortDistance()) {
                // The dialog's confirm action resumes the sport and its cancel action finishes it,
                // through onStopConfirmed and onStopCancelled.
                ConfirmDialog.showDistanceTooShortDialog(sportActivity, this::onStopConfirmed, this::onStopCancelled);
            } else {
                getPresenter().finishSport();
            }
        } else if (roundProgressBtn.getId() == R.id.rp_locked) {
            rlControl.setVisibility(View.VISIBLE);
            ll_locked.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgressCancel(RoundProgressBtn roundProgressBtn) {

    }

    @Override
    public void initView() {
        // The cast requires the fragment to be hosted by a SportActivity.
        sportActivity = ((SportActivity) getActivity());

        setToolbarVisible(false);
        sportActivity.setUnderlineVisible(true);

        // Both round buttons report to this fragment's onProgress callbacks, where they are told
        // apart by view id.
        rp_locked.setOnProgressTouchListener(this);
        rp_sport_stop.setOnProgressTouchListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 2 comes from openLocationSettings. Both 2 and 3 re-run the checks on return,
        // because the user may have changed permissions or location settings in the meantime.
        switch (requestCode) {
            case 2:
            case 3:
                ensurePermissions();//返回后重新检查权限与GPS
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The lifecycle runs onAttach before the view exists, so sportType and isGPSSportData are
        // ready when initData runs.
        Bundle arguments = getArguments();
        if (arguments != null) {
            sportType = arguments.getInt("sport_type");
        }

        isGPSSportData = sportType == 2 || sportType == 5 || sportType == 7 ||
                sportType == 15;
    }

    @OnClick({R.id.iv_start_sport_map, R.id.iv_start_sport_close, R.id.iv_start_sport_continue,
            R.id.bt_start_sport_complete, R.id.iv_start_sport_pause, R.id.iv_slide_lock, R.id.iv_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_start_sport_map:
                // The map opens only when every check passes; otherwise ensurePermissions has
                // started a request or dialog, and the user must tap again.
                if (ensurePermissions()) {
                    //进入地图显示模式
                    sportActivity.setStatusBarMode(true);
                    view_start_sport_map.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_start_sport_close:
                //退出地图显示模式
                sportActivity.setupImmersiveStatusBar();
                view_start_sport_map.setVisibility(View.GONE);
                break;
            case R.id.iv_start_sport_continue:
                // resumeSport is followed by showLoading, which shows the pause button and hides
                // the continue row.
                getPresenter().resumeSport();
                showLoading();
                break;
            case R.id.bt_start_sport_complete:
                goBack();
                break;
            case R.id.iv_start_sport_pause:
                // pauseSport is followed by showSportResumed, which hides the pause button and
                // shows the continue row; the two view methods set opposite states.
                getPresenter().pauseSport();
                showSportResumed();
                break;
            case R.id.iv_slide_lock:
                // This is the same panel swap as screen-off, but without the alarm and without
                // setting isLock.
                rlControl.setVisibility(View.GONE);
                ll_locked.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_voice:
                // Writes the opposite of the presenter's current voice state to the device setting
                // (0 off, 1 on) and updates the icon. initAudio is then called after the setting
                // has changed.
                if (getPresenter().isVoiceEnabled()) {
                    DeviceManager.getInstance().setSportVoice(0);
                    ivVoice.setImageResource(R.mipmap.close_voice);
                } else {
                    DeviceManager.getInstance().setSportVoice(1);
                    ivVoice.setImageResource(R.mipmap.open_voice);
                }
                getPresenter().initAudio();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the sporting flag that onResume sets.
        ActivityManager.getInstance().setSporting(false);
        getPresenter().onDestroy();
        stopRunningService();

        if (screenLockReceiver != null) {
            getContext().unregisterReceiver(screenLockReceiver);
        }
    }

    /**
     * Runs three checks in a fixed order and returns true only if all pass. Each failing step
     * starts its own prompt and returns false at once, so a call shows at most one prompt.
     * Example: on Android 10, with location granted but activity recognition missing, it requests
     * ACTIVITY_RECOGNITION and returns false. Once that is granted, onGranted re-runs this method
     * and it reaches the location-service check.
     */
    private boolean ensurePermissions() {
        if (!hasLocationPermission()) {
            String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            PermissionsUtil.requestPermissions(this, onGPSRequestListener, permissions);
            return false;
        }

        // ACTIVITY_RECOGNITION became a runtime permission in Android 10 (Q), so older versions
        // skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!PermissionsUtil.hasPermissions(this, Manifest.permission.ACTIVITY_RECOGNITION)) {
                PermissionsUtil.requestPermissions(this, onGPSRequestListener, Manifest.permission.ACTIVITY_RECOGNITION);
                return false;
            }
        }

        // Holding the permission does not mean the location service is on, so that is checked
        // separately.
        if (!Utils.isLocationEnabled(sportActivity)) {
            showOpenGpsDialog();
            return false;
        }

        return true;
    }

    private boolean hasLocationPermission() {
        return PermissionsUtil.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void showOpenGpsDialog() {
        // The title is empty. The positive button opens location settings, and the negative button
        // has no listener, so it only closes the dialog.
        BaseDialog.showConfirmAlertDialog(sportActivity, "",
                getString(R.string.dialog_search_device_open_gps_message),
                R.string.open_immediately, R.string.cancel, (dialog, i) -> openLocationSettings(dialog, i), null);
    }

    private void openLocationSettings(DialogInterface dialog, int i) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 2 is handled in onActivityResult, which re-checks everything when the user
        // returns.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The toolbar is hidden while this fragment shows and shown again when it is hidden, for
        // example after switchFragment moves to the details screen.
        if (hidden) {
            setToolbarVisible(true);
        } else {
            setToolbarVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断是否需要一直亮屏
        if (PrefUtil.getInt(getContext(), "SCREEN_LIGHT", 0) == 1) {
            sportActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        ActivityManager.getInstance().setSporting(true);
    }

    @Override
    public void showHeartRate(int gpsStatus) {
        // Maps the GPS status to one of three icons on tv_start_sport_gps. setBounds is needed
        // because setCompoundDrawables draws with the drawable's existing bounds; the icon goes at
        // the end position.
        int gpsIcon = 0;
        if (gpsStatus == GPS_ACCURACY_UNKNOWN) {
            gpsIcon = R.mipmap.ic_gps_one;
        } else if (gpsStatus == GPS_ACCURACY_BAD) {
            gpsIcon = R.mipmap.ic_gps_two;
        } else if (gpsStatus == GPS_ACCURACY_GOOD) {
            gpsIcon = R.mipmap.ic_gps_three;
        }
        if(gpsIcon != 0){
            Drawable drawable = getResources().getDrawable(gpsIcon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_start_sport_gps.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void showSportModeInfo(SportModeInfo sportModeInfo) {
        // Hides the live layout, passes the SportModeInfo to the details fragment under
        // "sport_mode_info", and switches the activity's container from this fragment to it.
        SportDetailsGaoDeFragment sportDetailsGaoDeFragment = new SportDetailsGaoDeFragment();
        fl_start_sporting.setVisibility(View.GONE);

        Bundle bundle = new Bundle();
        bundle.putParcelable("sport_mode_info", sportModeInfo);
        sportDetailsGaoDeFragment.setArguments(bundle);

        switchFragment(sportActivity.getFragmentId(), this, sportDetailsGaoDeFragment);
    }

    @Override
    public void showStepCount(int stepCount) {
        // Writes the step count into both panels' heart_rate views.
        tv_start_sport_heart_rate.setText(String.valueOf(stepCount));
        tv_start_sport_map_heart_rate.setText(String.valueOf(stepCount));

    }

    @Override
    public void showSportPaused() {
        // When the presenter reports a pause, the screen is left through goBack.
        goBack();
    }

    @Override
    public void showSportResumed() {
        iv_start_sport_pause.setVisibility(View.GONE);
        linear_start_sport_continue.setVisibility(View.VISIBLE);

    }

    @Override
    public void showLoading() {
        iv_start_sport_pause.setVisibility(View.VISIBLE);
        linear_start_sport_continue.setVisibility(View.GONE);
    }

    @Override
    public void showPaceText(String dis, String showCyclingSpeed) {
        tv_start_sport_km.setText(dis);
        tv_start_sport_speed.setText(showCyclingSpeed);

        tv_start_sport_map_km.setText(dis);
        tv_start_sport_map_speed.setText(showCyclingSpeed);
    }

    @Override
    public void showAltitude(int time) {
        // Formats time, in seconds, as hours:minutes:seconds, padding each part to at least two
        // digits. Example: 3725 gives hour 1, minute (3725-3600)/60 = 2, second 5, so the text is
        // "01:02:05". A time of 100 hours or more gives three hour digits.
        StringBuilder durationBuilder = new StringBuilder();
        int hour = time / 3600;
        if (hour < 10) {
            durationBuilder.append("0");
        }
        durationBuilder.append(hour);
        durationBuilder.append(":");
        int minute = (time - hour * 3600) / 60;
        if (minute < 10) {
            durationBuilder.append("0");
        }
        durationBuilder.append(minute);
        durationBuilder.append(":");
        int second = time - hour * 3600 - minute * 60;
        if (second < 10) {
            durationBuilder.append("0");
        }
        durationBuilder.append(second);

        tv_start_sport_duration.setText(durationBuilder.toString());
        tv_start_sport_map_duration.setText(durationBuilder.toString());

        // The values are read back from the TextViews, so the service receives the same strings
        // the screen shows.
        runningService.updateSportData(tv_start_sport_km.getText().toString(), tv_start_sport_duration.getText().toString(),
                tv_start_sport_speed.getText().toString());
        // While locked, this fires at most once per more than 5 seconds of duration. Example: with
        // lastLocationTime 0, time 6 fires and stores 6, and the next call fires at 12.
        if (isLock) {
            if (time - lastLocationTime > 5) {
                lastLocationTime = time;
                showSportFinished();
            }
        }
    }

    @Override
    public void showStepRate(int secondNumber) {
        // -1 ends the countdown: it hides the countdown text and shows the sport view. 0 shows
        // "GO!", and any other value shows that number. The scale animation starts for every
        // value, including -1.
        if (secondNumber==-1){
            tv_start_sport_count_down.setVisibility(View.GONE);
            view_start_sport.setVisibility(View.VISIBLE);
        }else if (secondNumber == 0) {
            tv_start_sport_count_down.setText("GO!");
        } else {
            tv_start_sport_count_down.setText(String.valueOf(secondNumber));
        }
        tv_start_sport_count_down.startAnimation(getPresenter().createScaleAnimation());
    }

    private void onStopCancelled() {
        // Serves as the short-distance dialog's cancel action and ends the sport.
        getPresenter().finishSport();
    }

    private void onStopConfirmed() {
        // Serves as the dialog's confirm action: the sport keeps going and the pause button comes
        // back.
        getPresenter().resumeSport();
        showLoading();
    }

    private void startRunningService() {
        // The service is both started and bound: starting keeps it running after an unbind until
        // stopService, and binding provides runningService. The bind is skipped if a connection
        // already exists.
        Intent intent = new Intent(getContext(), RunningService.class);
        getContext().startService(intent);
        if (!isServiceBound) {
            getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private void stopRunningService() {
        Intent intent = new Intent(getContext(), RunningService.class);
        // The service stops once it is both stopped and unbound. The flag is cleared here because
        // onServiceDisconnected is not called for a normal unbind.
        getContext().stopService(intent);
        if (isServiceBound) {
            getContext().unbindService(serviceConnection);
            isServiceBound = false;
        }
    }
}
