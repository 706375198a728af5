/*
 * Runs one GPS sport session for the sport screen. It reads the sport type or a restore flag from
 * the launching intent, builds an IGSState worker that does the tracking, and exposes the session
 * as LiveData: UI action, status, totals, time, track points and location. Start, pause, restart
 * and end post matching uiAction and sportStatus codes and forward to the worker, so initGSState
 * must run before pause, restart or end. end stops the worker, clears restore data and, if the
 * distance rule passes, saves step and pace points, the DevMixSport record and the track. It also
 * builds the ongoing foreground notification for GpsSportService and keeps its text current.
 */
package com.daltatix.vm;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralravik.App;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.entity.DevMixSport;
import com.ralravik.data.sql.entity.GpsPoint;
import com.ralravik.data.sql.entity.GpsStepInfoPoint;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;
import com.ralravik.util.UnitUtil;
import com.daltatix.entity.GpsSportTypeConfigItem;
import com.daltatix.entity.SportType;
import com.daltatix.utils.GpsSportHelper.GSState;
import com.daltatix.utils.GpsSportHelper.GpsSportService;
import com.daltatix.utils.GpsSportHelper.GpsSportTypeConfigUtils;
import com.daltatix.utils.GpsSportHelper.IGSState;
import com.daltatix.utils.GpsSportHelper.processStrategy.GpsAction;
import com.daltatix.utils.GpsSportHelper.restorehelper.GpsSportRestoreManager;
import com.daltatix.utils.notification_helper.BaseClickBroadcast;
import com.daltatix.utils.notification_helper.NotificationApiCompat;
import com.daltatix.utils.voice.SportAudio;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2GpsSportActivity;
import com.talsaro.v2.gps.map.gpsutils.HhMmSs;
import com.talsaro.v2.gps.map.loc.GoogleLocationClient;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;
import java.util.List;

public class V2GpsSportVM extends AndroidViewModel {

    /**
     * Values posted to sportStatus; isPause compares against STATUS_PAUSE.
     */
    public static final int STATUS_START = 0;
    public static final int STATUS_PAUSE = 1;
    public static final int STATUS_STOP = 2;

    /**
     * Codes posted to uiAction for the screen to act on; showMap posts TUI_ACTION_MAP.
     */
    public static final int UI_ACTION_MAP_2_TIMER = -1;
    public static final int UI_ACTION_TIMER_LOCKED = 0;
    public static final int UI_ACTION_TIMER_START = 1;
    public static final int UI_ACTION_TIMER_PAUSE = 2;
    public static final int UI_ACTION_TIMER_RESTART = 3;
    public static final int UI_ACTION_TIMER_END = 4;
    public static final int TUI_ACTION_MAP = 5;

    /**
     * The same id is used to start the foreground service, post the notification and later update
     * it, so each update replaces the running notification.
     */
    public static final int NOTIFY_ID = 2002;
    private static final String STEP_CHANNEL_ID = "STEP_CHANNEL_ID";
    /**
     * Threshold used by isDistanceEnough, in whatever unit DevMixSport.getDistance returns.
     */
    public static final int LENGTH_AT_LEAST = 100;

    /**
     * 进行中/暂停/结束 action
     */
    public MutableLiveData<Integer> uiAction = new MutableLiveData<>();
    /**
     * 进行中/暂停/结束 status
     */
    public MutableLiveData<Integer> sportStatus = new MutableLiveData<>();
    /**
     * mixSport
     */
    public MutableLiveData<DevMixSport> devMixSportMutableLiveData = new MutableLiveData<>();
    /**
     * showTime
     */
    public MutableLiveData<HhMmSs> showTime = new MutableLiveData<>();

    /**
     * Passed to GSState in initGSState, so set it before that call.
     */
    public int duration;

    /**
     * 点
     */
    public MutableLiveData<ArrayList<PointData>> pointList = new MutableLiveData<>();
    /**
     * 当前所在的点
     */
    public MutableLiveData<Location> locationMutableLiveData = new MutableLiveData<>();
    /**
     * type
     */
    public MutableLiveData<SportType> sportType = new MutableLiveData<>();
    /**
     * 存储不成功提示
     */
    public MutableLiveData<Boolean> showNoSaveTip = new MutableLiveData<>();
    public MutableLiveData<Boolean> showBackgroundPermissionDialog = new MutableLiveData<>();
    /**
     * Set from the intent extra in getMyIntentData; this class never clears it.
     */
    boolean restoreSport;

    int sendCmdState = 0;

    public V2GpsSportVM(@NonNull Application application) {
        super(application);
        // Paired with GpsSportRestoreManager.restore(false) in stopSport.
        GpsSportRestoreManager.restore(true);
        sportAudio = SportAudio.instance();
        // SportAudio is a shared instance and is given the application context.
        sportAudio.setContext(App.getInstance());
        showNoSaveTip.setValue(false);
    }


    public void setPaceInfos(ArrayList<GpsStepInfoPoint> paceInfos) {
        this.paceInfos = paceInfos;
    }

    public void setStepInfos(ArrayList<GpsStepInfoPoint> stepInfos) {
        this.stepInfos = stepInfos;
    }

    /**
     * Both lists start empty, so saveStepInfo works even if the setters are never called. The
     * setters replace the lists by reference.
     */
    ArrayList<GpsStepInfoPoint> paceInfos = new ArrayList<>();
    ArrayList<GpsStepInfoPoint> stepInfos = new ArrayList<>();

    public ArrayList<GpsStepInfoPoint> getPaceInfos() {
        return paceInfos;
    }

    public ArrayList<GpsStepInfoPoint> getStepInfos() {
        return stepInfos;
    }

    /**
     * sportStatus is updated with postValue, so right after pause() this can still report the
     * previous status until the main thread delivers the new one.
     */
    public boolean isPause() {
        if (sportStatus.getValue() == null)
            return false;
        return sportStatus.getValue() == STATUS_PAUSE;
    }

    /**
     * Whether the pause came from the user. start and restart clear it; pause leaves it to the
     * caller.
     */
    public boolean isUserPause = false;


    public IGSState iGSState;
    /**
     * Sensor config for the sport type, set in initData and read by isDistanceEnough.
     */
    public GpsSportTypeConfigItem mGpsSportTypeConfigItem;

    /**
     * Returns without creating a worker when no sport type is set yet. restart, pause, stopSport
     * and processSetting dereference iGSState directly, so they need this to have run with a type.
     */
    public void initGSState() {
        if (sportType.getValue() == null)
            return;
        iGSState = new GSState().setState(this, getApplication(), sportType.getValue(), duration).getProcessUtils();
        Log.d("VfitDebug", "V2GpsSportActivity=" + iGSState);
    }

    SportAudio sportAudio;

    public void setIsUserPause(boolean userPause) {
        isUserPause = userPause;
    }

    public boolean getIsUserPause() {
        return isUserPause;
    }

    /**
     * A restore launch only sets restoreSport and leaves sportType untouched. Otherwise sportType
     * comes from the serialized extra, which may be null.
     */
    private void getMyIntentData(Intent intent) {
        if (intent.getBooleanExtra(V2GpsSportActivity.SPORT_ISRSTORE, false)) {
            restoreSport = true;
        } else {
            sportType.setValue((SportType) intent.getSerializableExtra(V2GpsSportActivity.SPORT_TYPE));
        }
        Log.d("VfitDebug", "vm initData restoreSport=" + restoreSport);
    }

    public GpsSportRestoreManager mGpsSportRestoreManager = new GpsSportRestoreManager(this);

    /**
     * @param intent
     * @param isRestroreActivity 是否是重启的页面
     */
    public void initData(Intent intent, boolean isRestroreActivity) {
        // Must come first: it decides whether restore data is loaded, and which sport type the
        // config lookup below uses.
        getMyIntentData(intent);
        Log.d("VfitDebug", "vm initData restoreSport=" + restoreSport);
        if (isRestroreActivity || restoreSport) {
            mGpsSportRestoreManager.restoreData();
            showBackgroundPermissionDialog.setValue(true);
        }
        // getSportType falls back to 0 when no type is set, so the lookup always gets a value.
        mGpsSportTypeConfigItem = GpsSportTypeConfigUtils.getInstance(App.getInstance()).getSensorConfigs(getSportType());
        // Keeps restored points; only a missing list is replaced with an empty one.
        if (pointList.getValue() == null) {
            pointList.setValue(new ArrayList<PointData>());
        }
        // Reuses a record that is already set, for example a restored one; otherwise getMixSport
        // makes a new one.
        devMixSportMutableLiveData.setValue(getMixSport());
    }

    /**
     * Creates the record only when none exists, so the start time is stamped once and is not reset
     * when initData runs again.
     */
    private DevMixSport getMixSport() {
        DevMixSport devMixSport = devMixSportMutableLiveData.getValue();
        if (devMixSport == null) {
            devMixSport = new DevMixSport();
            devMixSport.setSportType(getSportType());
            devMixSport.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
            // Like the track points, the record carries the bound watch's address (a key column).
            devMixSport.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
            devMixSport.setStartTime(System.currentTimeMillis());
        }
        return devMixSport;
    }

    /**
     * Writes the current session to the restore cache through GpsSportRestoreManager.
     */
    public void restoreData() {
        mGpsSportRestoreManager.cacheData();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases the animation bitmap when the view model is destroyed. Nulling it keeps a later
        // call from recycling it twice.
        if (timeGPSSportAnim.bitmapMap != null) {
            timeGPSSportAnim.bitmapMap.recycle();
            timeGPSSportAnim.bitmapMap = null;
        }
    }

    /**
     * Unlike restart and pause, this does not touch iGSState; it only moves the UI and status to
     * running.
     */
    public void start() {
        uiAction.postValue(UI_ACTION_TIMER_START);
        sportStatus.postValue(STATUS_START);
        setIsUserPause(false);
        Log.d("VfitDebug", "vm start()");
    }

    public void restart() {
        Log.d("VfitDebug", "restart");
        setIsUserPause(false);
        uiAction.postValue(UI_ACTION_TIMER_RESTART);
        sportStatus.postValue(STATUS_START);
        // The posts above are delivered later, while these calls run at once, so the worker
        // resumes before observers see the new status.
        iGSState.restart();
        sportAudio.play_continue_sport();
    }

    public void pause() {
        uiAction.postValue(UI_ACTION_TIMER_PAUSE);
        sportStatus.postValue(STATUS_PAUSE);
        iGSState.pause();
        sportAudio.play_pause_sport();
    }

    public void locked() {
        uiAction.postValue(UI_ACTION_TIMER_LOCKED);
    }

    /**
     * Unlocking reuses the start action, so the screen shows the running timer again.
     */
    public void unlocked() {
        uiAction.postValue(UI_ACTION_TIMER_START);
    }

    public void showMap() {
        uiAction.postValue(TUI_ACTION_MAP);
    }

    /**
     * stopSport runs first, so the restore cache is already deleted when saving happens. A session
     * that fails the distance check is simply dropped.
     */
    public void end() {
        stopSport();
        sportAudio.play_stop_sport();
        if (isDistanceEnough())
            saveData();
        // Static flag on GoogleLocationClient, cleared whether or not the data was saved.
        GoogleLocationClient.isUpdate = false;
    }

    /**
     * Applies the minimum only when the sport's config lists a length item. For example, a
     * distance of 100 fails and 101 passes, while a sport without length always passes. Needs
     * initData to have set both the config and the record.
     */
    public boolean isDistanceEnough() {
        if (GpsSportTypeConfigItem.hasConfig("length", mGpsSportTypeConfigItem.getTestInterfaceDisplay())){
            return devMixSportMutableLiveData.getValue().getDistance() > LENGTH_AT_LEAST;
        }
        return true;
    }

    /**
     * Status and action are posted for later delivery, while the worker stop and the restore
     * cleanup happen immediately.
     */
    public void stopSport() {
        sportStatus.postValue(STATUS_STOP);
        uiAction.postValue(UI_ACTION_TIMER_END);
        iGSState.stop();
        GpsSportRestoreManager.restore(false);
        mGpsSportRestoreManager.deleteData();
    }

    /**
     * Step and pace points go first, then the summary record, then the track.
     */
    public void saveData() {
        saveStepInfo();
        saveMixSport();
        saveGpsPoint();
    }

    /**
     * Reads the auto-pause setting on each call, so calling this after a settings change adds or
     * removes the G-sensor action on the running worker.
     */
    public void processSetting() {
        if (SharedPreferenceUtils.getInstance().getGPSSettingAUTOpause()) {//只有打开使能才会添加gsenser
            iGSState.addAction(GSState.GSENSER_ACTION);
        } else {
            iGSState.removeAction(GSState.GSENSER_ACTION);
        }
    }


    public int getSportType() {
        // 0 when no type is set.
        return sportType.getValue() != null ? sportType.getValue().type : 0;
    }


    /**
     * 这个心率是平均值
     */
    int avgHeart;

    /**
     * Copies avgHeart into the record and fills in a missing user id. postValue lets this run off
     * the main thread.
     */
    public void postMixDevData() {
        DevMixSport devMixSport = devMixSportMutableLiveData.getValue();
        if (devMixSport == null) {
            devMixSport = new DevMixSport();
        }
        if (TextUtils.isEmpty(devMixSport.getUserId())) {
            devMixSport.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
        }
        devMixSport.setAvgHeart(avgHeart);

        devMixSportMutableLiveData.postValue(devMixSport);
    }

    /**
     * Returns 0 until a time has been posted.
     */
    public int getShowTime() {
        if (showTime.getValue() == null) return 0;
        return showTime.getValue().getS();
    }

    public void saveMixSport() {
        // Casts to the concrete GSState, so iGSState must be one.
        GSState gsState = (GSState) iGSState;
        gsState.setCalorie();  //存储之前先计算一次卡路里
        devMixSportMutableLiveData.getValue().setEndTime(System.currentTimeMillis());
        devMixSportMutableLiveData.getValue().setReserveInt_1(1);
        // Speed is distance divided by getShowTime; for example, 1200 over 600 gives 2.0. It is
        // skipped at 0, so no infinite speed is stored and any earlier speed stays in place.
        if (getShowTime() > 0) {
            devMixSportMutableLiveData.getValue().setSpeed(devMixSportMutableLiveData.getValue().getDistance() * 1.0f / getShowTime());
        }
        L.d("mixsport = " + devMixSportMutableLiveData.getValue().toString());
        DataManagerFactory.getInstance().getGpsDataManager().saveData(devMixSportMutableLiveData.getValue());
    }

    private void saveStepInfo() {
        // A raw list lets step and pace points, both GpsStepInfoPoint, reach the manager in one
        // call, with step points first.
        List baseTypeData = new ArrayList<>();
        baseTypeData.addAll(getStepInfos());
        baseTypeData.addAll(getPaceInfos());

        DataManagerFactory.getInstance().getGpsStepInfoPointManager().saveData(baseTypeData);
    }

    /**
     * Returns null when there are no points; otherwise one GpsPoint per PointData, in the same
     * order. Upload time and heart start at 0, and the device and user ids come from current
     * preferences.
     */
    public ArrayList<GpsPoint> trans2GpsPoint() {
        if (pointList == null || pointList.getValue() == null) {
            return null;
        }
        ArrayList<GpsPoint> gpsPoints = new ArrayList<>();
        for (PointData p : pointList.getValue()) {
            GpsPoint gpsPoint = new GpsPoint();
            gpsPoint.setUploadTime(0l);
            gpsPoint.setHeart(0);
            gpsPoint.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
            gpsPoint.setCurTime(p.getCurrentTime());
            gpsPoint.setLongitude(p.getLng());
            gpsPoint.setLatitude(p.getLat());
            gpsPoint.setSpeed(p.getSpeed());
            gpsPoint.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
            gpsPoints.add(gpsPoint);
        }
        return gpsPoints;
    }

    public void saveGpsPoint() {
        // Same null check as trans2GpsPoint, so the manager is never handed null.
        if (pointList != null && pointList.getValue() != null) {
            DataManagerFactory.getInstance().getGpsDataManager().saveData(trans2GpsPoint());
        }
    }

    /**
     * Drawing state for the GPS animation; onCleared recycles bitmapMap.
     */
    public static class GPSSportAnimation {
        public Bitmap bitmapMap;
        public int x;
        public int y;
        public int radiuS;
        public double radiuB;
    }

    public GPSSportAnimation timeGPSSportAnim = new GPSSportAnimation();

    /**
     * 查找继承 BaseClickBroadcast 的广播接收器
     */
    public static String getReceiver(Context context) {
        // Scans the app's declared receivers and returns the name of the first one whose
        // superclass chain includes BaseClickBroadcast, or null if none does.
        PackageManager pkm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pkm.getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            ActivityInfo[] activityInfos = packageInfo.receivers;
            if (activityInfos != null && activityInfos.length > 0) {
                for (int i = 0; i < activityInfos.length; i++) {
                    ActivityInfo temp = activityInfos[i];
                    String receiverName = temp.name;
                    Class<?> clazz = Class.forName(receiverName);
                    Class<?> fatherClazz = clazz.getSuperclass();

                    int n = 1;
                    // Walks up the superclass chain toward java.lang.Object, checking at most 21
                    // ancestors. n starts at 1, and the loop breaks after checking the ancestor at
                    // n 21.
                    while (fatherClazz != null && !fatherClazz.getName().equals("java.lang.Object")) {
                        if (fatherClazz.getName().equals(BaseClickBroadcast.class.getName())) {
                            return receiverName;
                        }
                        if (n > 20) {
                            break;
                        }
                        fatherClazz = fatherClazz.getSuperclass();
                        n++;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a receiver class that cannot be loaded, ends the whole scan and
            // returns null instead of trying the next receiver.
            e.printStackTrace();
        }
        return null;


    }

    /**
     * Built by initNotification; updateNotification checks it for null.
     */
    public NotificationApiCompat mNotificationApiCompat;

    private static final int BROADCAST_REQUEST_CODE = 100;
    public NotificationManager nm;

    public void initNotification(GpsSportService gpsSportService) {
        nm = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Empty intent used as the content intent when no receiver is found or its class fails to
        // load.
        Intent broadCastIntent = new Intent();
        PendingIntent broadCastPendingIntent;
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there and FLAG_UPDATE_CURRENT below.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            broadCastPendingIntent = PendingIntent.getBroadcast(getApplication(), BROADCAST_REQUEST_CODE, broadCastIntent, PendingIntent.FLAG_IMMUTABLE);
        }else{
            broadCastPendingIntent = PendingIntent.getBroadcast(getApplication(), BROADCAST_REQUEST_CODE, broadCastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        String receiver = getReceiver(getApplication());
        // With a matching receiver, tapping the notification sends an explicit broadcast to that
        // class.
        if (!TextUtils.isEmpty(receiver)) {
            try {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    broadCastPendingIntent = PendingIntent.getBroadcast(getApplication(), BROADCAST_REQUEST_CODE, new Intent(getApplication(), Class.forName(receiver)), PendingIntent.FLAG_MUTABLE);
                }else{
                    broadCastPendingIntent = PendingIntent.getBroadcast(getApplication(), BROADCAST_REQUEST_CODE, new Intent(getApplication(), Class.forName(receiver)), PendingIntent.FLAG_UPDATE_CURRENT);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    broadCastPendingIntent = PendingIntent.getBroadcast(getApplication(), BROADCAST_REQUEST_CODE, broadCastIntent, PendingIntent.FLAG_IMMUTABLE);
                }else{
                    broadCastPendingIntent = PendingIntent.getBroadcast(getApplication(), BROADCAST_REQUEST_CODE, broadCastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
            }
        }

        // The initial text shows zero calories and zero distance; updateNotification replaces it
        // with live totals.
        String msg = "0" + getApplication().getResources().getString(R.string.Comment_CalorieBig) + "    0" + UnitUtil.getDistanceUnit();
        // Looks up the launcher icon by name, and falls back to the compiled resource id when
        // getIdentifier returns 0.
        int largeIconId = getApplication().getResources().getIdentifier("ic_launcher_app", "mipmap", getApplication().getPackageName());
        Bitmap largeIconBitmap;
        if (largeIconId != 0) {
            largeIconBitmap = BitmapFactory.decodeResource(getApplication().getResources(), largeIconId);
        } else {
            largeIconBitmap = BitmapFactory.decodeResource(getApplication().getResources(), R.mipmap.ic_launcher_app);
        }

        // startForeground binds the notification to the service under NOTIFY_ID, and notify then
        // posts it under the same id.
        mNotificationApiCompat = new NotificationApiCompat.Builder(getApplication(), nm, STEP_CHANNEL_ID, getApplication().getResources().getString(R.string.notification_chanle),
                R.mipmap.ic_launcher_app)
                .setContentIntent(broadCastPendingIntent)
                .setContentText(msg)
                .setContentTitle(getApplication().getResources().getString(R.string.title_notification_bar))
                .setTicker(getApplication().getResources().getString(R.string.app_name))
                .setOngoing(true).setPriority(NotificationCompat.PRIORITY_MIN)
                .setLargeIcon(largeIconBitmap)
                .setOnlyAlertOnce(false)
                .builder().startForeground(gpsSportService,NOTIFY_ID);

        mNotificationApiCompat.notify(NOTIFY_ID);


        mNotificationApiCompat.getNotificationApiCompat();
    }

    /**
     * Synchronized on this view model. It does nothing until initNotification has set
     * mNotificationApiCompat, or when no record exists.
     */
    public synchronized void updateNotification() {
        Log.d("VfitDebug", "更新通知");
        if (mNotificationApiCompat != null) {
            DevMixSport devMixSport = devMixSportMutableLiveData.getValue();
            if(devMixSport==null) return;
            // Distance goes through UnitUtil.getDistance before formatting, matching the unit
            // label appended after it.
            String msg = TimeUtil.tranK2(devMixSport.getCalorie()) + getApplication().getResources().getString(R.string.Comment_CalorieBig) + TimeUtil.tranStr(UnitUtil.getDistance(devMixSport.getDistance())) + UnitUtil.getDistanceUnit();
            mNotificationApiCompat.updateNotification(NOTIFY_ID, getApplication().getString(R.string.title_notification_bar), msg);
        }

    }


    /**
     * 设定后台监听权限
     */
    public void enableBackgroundLocation() {
        // Acts only when the worker exists and has a GPS action.
        if (iGSState != null && iGSState.hasSport(GSState.GPS_ACTION)) {
            GpsAction gpsAction = (GpsAction) ((GSState) iGSState).getAction(GSState.GPS_ACTION);
            if (gpsAction != null) {
                gpsAction.enableBackgroundLocation();
            }

        }
    }

    /**
     * Returns null when there is no worker, no GPS action, or the action lookup returns null.
     */
    public Location getLastestLoc() {
        if (iGSState != null && iGSState.hasSport(GSState.GPS_ACTION)) {
            GpsAction gpsAction = (GpsAction) ((GSState) iGSState).getAction(GSState.GPS_ACTION);
            if (gpsAction != null) {
                return gpsAction.getLastestLoc();
            }
        }
        return null;
    }

}
