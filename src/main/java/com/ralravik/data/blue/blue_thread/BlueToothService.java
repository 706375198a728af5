/*
 * Runs as a foreground Android service that keeps the watch link alive through the BLE SDK, turns
 * data the watch sends into database records, and carries commands both ways between phone and
 * watch. onCreate sets things up in a fixed order. It posts the notification, initialises
 * BleFactory, builds the Messenger pair, attaches the receive and send listeners to the K6 proxy,
 * and only then reconnects. That order means connection and data callbacks find their listeners
 * and managers already in place. Listeners pass health records to DataManagerFactory managers,
 * drive media sessions and volume for music keys, and schedule the shared FindPhoneControl on
 * blueToothHandler. A PhoneStateListener pushes incoming-call notices to the watch, and bound
 * clients get messages through sendMsgToMain.
 */
package com.ralravik.data.blue.blue_thread;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FACTORY_DATA;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_GAME_DATA;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_GAME_STATE;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MAC_BT;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BLOOD_FAT;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BODY_FAT;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BP;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_HRV;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_SUGAR;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_TEMPERATURE;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_URIC_ACID;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Mix_sport_Struct;
import ce.com.cenewbluesdk.entity.k6.K6_Sleep;
import ce.com.cenewbluesdk.entity.k6.K6_Sport;
import ce.com.cenewbluesdk.hfp.HfpAndA2dpManager;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.proxy.IK6AnalysiDevRcvDataManager;
import ce.com.cenewbluesdk.proxy.IK6SendDataManager;
import ce.com.cenewbluesdk.proxy.K6BleDataResult;
import ce.com.cenewbluesdk.uitl.Lg;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import com.ralravik.App;
import com.ralravik.activity.device.notification.MyNotificationUtil;
import com.ralravik.activity.device.notification.music.FindPhoneControl;
import com.ralravik.activity.device.notification.music.MusicControl;
import com.ralravik.activity.device.notification.music.YDActiveNotificationReceiver;
import com.ralravik.data.blue.MusicBroadcastReceiver;
import com.ralravik.data.blue.MySystemScan.MySystemScanHelper;
import com.ralravik.data.blue.VolumeChangeObserver;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.manager.sleepdataAnalysis.DateTimeUtil;
import com.ralravik.data.sql.entity.BTMac;
import com.ralravik.data.sql.entity.DevMixSport;
import com.ralravik.data.sql.entity.HeartData;
import com.ralravik.data.sql.entity.SleepData;
import com.ralravik.util.HangUpTelephonyUtil;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.UriSharedPreferenceUtils;
import com.daltatix.keeplive.activity.OnePixelActivity;
import com.daltatix.service.NtfCollector;
import com.daltatix.utils.AlarmUtil;
import com.daltatix.utils.HomePageShowBaseDevSystemIdUtils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlueToothService extends Service {

    /**
     * Listens for the music-player broadcasts that registMusicChange subscribes to. It reads the
     * command, metadata and package extras, but only artist, album and track reach the log, so
     * nothing in the service changes when it fires.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String cmd = intent.getStringExtra("command");
            String artist = intent.getStringExtra("artist");
            String album = intent.getStringExtra("album");
            String track = intent.getStringExtra("track");
            String Package = intent.getPackage();
            Log.d("Music", artist + ":" + album + ":" + track);

        }
    };

    MusicBroadcastReceiver musicBroadcastReceiver;

    FindPhoneControl mFindPhoneControl;
    /**
     * Synchronized lazy getter, so every caller gets the same FindPhoneControl. That identity
     * matters: the instance is posted to blueToothHandler as a Runnable and later cancelled with
     * removeCallbacks, and a second instance would not be found by that removal.
     */
    private synchronized FindPhoneControl getFindPhoneControl() {
        if(mFindPhoneControl==null){
            mFindPhoneControl = new FindPhoneControl();
        }
        return mFindPhoneControl;
    }

    /**
     * Registered in onCreate for screen-on, screen-off and package-changed broadcasts, and
     * unregistered in onDestroy.
     */
    private YDActiveNotificationReceiver activeNtfReceiver;
    private AudioManager mAm;
    /**
     * Built once by startNotification and reused in onStartCommand to re-promote the service. It
     * stays null if building it threw, and the re-promotion is then skipped.
     */
    private Notification notification;
    /**
     * Used both as the foreground notification id and as the request code of the one-pixel
     * PendingIntent.
     */
    private static final int NOTIFY_ID = 137;
    /**
     * Wraps toMainThreadHandler. Its binder is what onBind hands out, so messages from bound
     * clients land in that handler. It is created in initCommunication during onCreate, before any
     * bind can arrive.
     */
    private Messenger messenger;
    /**
     * The bound client's reply channel. It is null until setMessenger is called and is cleared
     * again in onUnbind. While it is null, sendMsgToMain logs and drops every message.
     */
    private Messenger mainMessenger;

    private ToMainThreadHandler toMainThreadHandler;
    private MyOnAudioFocusChangeListener mListener;
    /**
     * Given to the K6 proxy as its handler. It also schedules and cancels the shared
     * FindPhoneControl runnable with a 500 ms delay.
     */
    private BlueToothHandler blueToothHandler;
    HomePageShowBaseDevSystemIdUtils homePageShowBaseDevSystemIdUtils;
    private MySystemScanHelper mMySystemScanHelper;
    /**
     * Created lazily in onStartCommand, which may run many times. The null check keeps the
     * receiver from being registered twice, and onDestroy unregisters it and resets the field to
     * null.
     */
    private AlarmStateReceiver alarmStateReceiver;
    /**
     * Created in onCreate and used by the music-control listener to step the volume and report the
     * current level. It is unregistered in onDestroy.
     */
    VolumeChangeObserver volumeChangeObserver;
    /**
     * listener and telephonyManager are assigned only when setPhoneStatReceiver runs, which needs
     * both phone permissions. onDestroy therefore null-checks them before stopping the listening.
     */
    CallPhoneStateListener listener;
    TelephonyManager telephonyManager;
    /**
     * Set to true on RINGING and reset on IDLE. OFFHOOK and IDLE are forwarded to the watch only
     * while it is true, so a call that never rang on this phone, such as an outgoing one, sends
     * nothing.
     */
    private boolean incomingFlag = false;
    /**
     * 经度，纬度
     */
    private String mLocatinLatLon;

    public BlueToothService() {
    }

    /**
     * Passing null stops all forwarding from sendMsgToMain until a new messenger is set.
     */
    public void setMessenger(Messenger mainMessenger) {
        this.mainMessenger = mainMessenger;
    }

    @Override
    public IBinder onBind(Intent intent) {
        L.e("BlueToothService", "BlueToothService--onBind");
        // Relies on initCommunication having run in onCreate. Every bind gets the same binder, so
        // all clients feed one ToMainThreadHandler.
        return messenger.getBinder();
    }


    @Override
    public boolean onUnbind(Intent intent) {
        L.e("BlueToothService", "BlueToothService--onUnbind");
        // Clearing the client messenger stops sendMsgToMain from sending to a client that has gone
        // away. The default super result of false means a later bind goes through onBind again,
        // not onRebind.
        setMessenger(null);
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Goes first so the service becomes foreground before the slower SDK and database setup.
        // Exceptions and Errors are caught inside, so onCreate carries on even if the notification
        // fails.
        startNotification();
        L.e("BlueToothService", "BlueToothService--onCreate");

        // Must run before any BleFactory.getInstance call below, because initK6Proxy and
        // reConnectDirect both go through the instance.
        BleFactory.init(this);
        initCommunication();
        // Attaches the handler and all listeners before reConnectDirect, so the first
        // connection-state change and any data sent right after connecting have somewhere to go.
        initK6Proxy();

        activeNtfReceiver = new YDActiveNotificationReceiver();
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        mIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mIntentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        registerReceiver(activeNtfReceiver, mIntentFilter);

        // Starts reconnecting to the device only after the listeners are in place. initDataBase
        // runs just after, and its managers are created before most data records can arrive.
        BleFactory.getInstance().getK6Proxy().reConnectDirect();
        initDataBase();

        // Must exist before music-control commands are handled, since that listener calls it
        // directly.
        volumeChangeObserver = new VolumeChangeObserver(this);
        volumeChangeObserver.registerReceiver();

        // Phone-state listening starts only when both READ_PHONE_STATE and CALL_PHONE are granted.
        // Otherwise incoming calls are never pushed to the watch, and onDestroy's null check skips
        // the cleanup.
        if (requestReadPhoneStatePermission()) {
            setPhoneStatReceiver();
        }
    }




    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The receiver for the two alarm actions is registered on the first start command only.
        // Later starts reuse it.
        if( alarmStateReceiver == null ){
            alarmStateReceiver = new AlarmStateReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction("_ACTION_ALARM_OFF");
            filter.addAction("_ACTION_ALARM_ON");
            registerReceiver( alarmStateReceiver, filter );
        }
        if(notification != null) {
            // Re-promotes the service on every start command with the notification built in
            // onCreate, so a restart by the system also comes back in the foreground.
            startForeground(NOTIFY_ID, notification);
        }

        // An intent carrying an action is handled as a BLE scan PendingIntent delivery. Missing
        // error or callback-type extras default to -1, and only the -1 error case looks at the
        // scan-result list. The results are just logged before returning START_STICKY.
        if (intent != null && intent.getAction() != null) {
            int errorCode = intent.getIntExtra("android.bluetooth.le.extra.ERROR_CODE", -1);
            int callbackType = intent.getIntExtra("android.bluetooth.le.extra.CALLBACK_TYPE", -1);
            L.e("BlueToothService Open pendingIntent:errorCode=" + errorCode + " callbackType=" + callbackType);

            if (errorCode == -1) {
                // Unchecked cast of the serializable extra. A null or missing list simply skips
                // the logging loop.
                List<ScanResult> list = (List<ScanResult>) intent.getSerializableExtra("android.bluetooth.le.extra.LIST_SCAN_RESULT");
                if (list != null) {
                    Iterator<ScanResult> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        ScanResult next = iterator.next();
                        L.e(" result=" + next.toString());
                    }
                }
            }
            return START_STICKY;
        }

        L.e("BlueToothService", "BlueToothService--onStartCommand " + flags + " startId " + startId);
        L.e("------ 通知服务是否正在运行: ------>" + MyNotificationUtil.isServiceRunning(this));

        // START_STICKY makes the system restart the service after it is killed. The restart
        // usually delivers a null intent, which takes this plain path rather than the scan-result
        // branch.
        return START_STICKY;
    }

    private void checkAppProcess() {
        // Does nothing unless V2MainActivity.checkUserRecordDialog returns true for this context.
        if (!V2MainActivity.checkUserRecordDialog(this)) {
            return;
        }
        UsageStatsManager usageStatsManager =
                (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStatsManager != null) {
            long endTime = System.currentTimeMillis();
            // The query window is three hours back from now: 1000 × 60 × 60 × 3 = 10,800,000 ms.
            long beginTime = endTime - (1000 * 60 * 60 * 3);
            List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(
                    UsageStatsManager.INTERVAL_BEST,
                    beginTime,
                    endTime
            );
            Lg.e("Constraints", "Running app number in last 60 seconds : "
                    + queryUsageStats.size());
            if (queryUsageStats != null && !queryUsageStats.isEmpty()) {
                // index starts at entry 0 whatever its package. Each music app is saved only when
                // its last-used time beats the entry at index, and it then becomes the new
                // reference. Example: A (not music, t=100), B (music, t=50), C (music, t=200). B
                // loses to A, while C beats A, so C is saved and index becomes 2. Several saves
                // can happen in one pass, and the last one stays stored.
                int index = 0;
                for (int i=0; i < queryUsageStats.size(); i++) {
                    String packageName = queryUsageStats.get(i).getPackageName();
                    if (MusicControl.isExistMusicApp(packageName)){
                        if (queryUsageStats.get(i).getLastTimeUsed() > queryUsageStats.get(index).getLastTimeUsed()) {
                            MusicControl.saveMusicPkg(queryUsageStats.get(i).getPackageName());
                            index = i;
                        }
                        Lg.e("Constraints", "top running app is : " + packageName);
                    }
                }
            }
        }
    }

    private void initK6Proxy() {
        // Installs a new BlueToothHandler on the shared proxy, then hangs all receive and send
        // listeners on the proxy's analysis and send managers.
        blueToothHandler = new BlueToothHandler(this);
        BleFactory.getInstance().getK6Proxy().setHandler(blueToothHandler);
        setBlueToothDataReceiveListenner(BleFactory.getInstance().getK6Proxy().getK6AnalysiDevManager());

        /**
         * 设置发送 蓝牙数据回调
         *
         */
        setBlueToothDataSendResultListener(BleFactory.getInstance().getK6Proxy().getSendHelper());
    }


    private void locationSetting() {
        LocationManager lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        // Only providers that are currently enabled are returned. GPS is preferred over network,
        // and if neither is enabled the method returns without touching mLocatinLatLon.
        List<String> providers = lm.getProviders(true);

        String locationProvider = null;

        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {

            return;
        }

        // Reads only the cached last known location, so no new fix is requested. It needs both
        // fine and coarse permission; otherwise it just logs.
        if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = lm.getLastKnownLocation(locationProvider);

            if (location != null) {
                //不为空,显示地理位置经纬度

                mLocatinLatLon = location.getLongitude() + "," + location.getLatitude();

                Log.e(this.getClass().getSimpleName(), "location == " + mLocatinLatLon);
            } else {
                Log.e(this.getClass().getSimpleName(), "location == null");
            }
        } else {
            Log.e(this.getClass().getSimpleName(), "无定位权限");
        }

    }

    private void initDataBase() {
        // The getters are called only for their side effect of creating each manager up front, and
        // the returned objects are discarded.
        DataManagerFactory.getInstance().getDevSportDataManager();
        DataManagerFactory.getInstance().getHeartDataManager();
        DataManagerFactory.getInstance().getSleepDataManager();
        DataManagerFactory.getInstance().getGpsDataManager();
        DataManagerFactory.getInstance().getBloodPressureManager();//血压

    }

    /**
     * send 、 给手表 的 回调
     *
     * @param mK6SendHelper
     */
    private void setBlueToothDataSendResultListener(IK6SendDataManager mK6SendHelper) {

        //发送查找手机请求
        mK6SendHelper.addSendDataResultListner("SEND_DATA_TYPE_FIND_PHONE", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer result) {
                // Both send-result listeners only log the integer result they receive and return
                // false.
                Log.d("kevin", "result = " + result);
                return false;
            }
        });

        //给手表设置 自动检测 心率开关
        mK6SendHelper.addSendDataResultListner("SEND_K6_DATA_TYPE_HEART_AUTO_SWITCH", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer result) {
                Log.d("kevin", "result = " + result);
                return false;
            }
        });
    }

    private void registMusicChange() {
        // Subscribes mReceiver to four music-player broadcast actions. The receiver only logs
        // metadata.
        IntentFilter iF = new IntentFilter();
        iF.addAction("com.android.music.metachanged");
        iF.addAction("com.android.music.playstatechanged");
        iF.addAction("com.android.music.playbackcomplete");
        iF.addAction("com.android.music.queuechanged");
        registerReceiver(mReceiver, iF);
    }

    private boolean hasPermission() {
        AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        // mode starts at 0, which equals AppOpsManager.MODE_ALLOWED, so on Lollipop and earlier
        // the method returns true without any check. From API 22 up it asks AppOps whether this
        // uid may read usage stats.
        int mode = 0;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), getPackageName());
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * 接收 手表数据 回调
     *
     * @param mK6AnalysiDevRcvDataManager
     */
    private IK6AnalysiDevRcvDataManager setBlueToothDataReceiveListenner(IK6AnalysiDevRcvDataManager mK6AnalysiDevRcvDataManager) {

        //RCVD_MUSIC_CONTROL 音乐控制 回调
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_MUSIC_CONTROL_k6", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer result) {
                // Dispatch on the watch's music code. 8 and 9 step the volume up and down by one.
                // 10 replies with the current volume. 7 replies with the cached track name. Any
                // other code is turned into a key code and sent to the saved music player, either
                // by broadcast or through MediaSession transport controls.
                L.e("kevin", "mK6AnalysiDevRcvDataManager RCVD_MUSIC_CONTROL = " + result);
                if (result == 8) {
                    //上键
                    volumeChangeObserver.adjustVolume(1);

                } else if (result == 9) {
                    //下键
                    volumeChangeObserver.adjustVolume(-1);

                }else if (result == 10) {   // 收到查询音乐音量指令
                    // The system music volume goes through getVolumeNum and is masked to its low 8
                    // bits, so the watch receives a single byte. A value above 255 would wrap.
                    byte[] currentVolume = {(byte) (VolumeChangeObserver.getVolumeNum(volumeChangeObserver.getCurrentMusicVolume()) & 0xFF)};
                    Lg.e("volume","volume"+"="+VolumeChangeObserver.getVolumeNum(volumeChangeObserver.getCurrentMusicVolume()));
                    K6_DATA_TYPE_MUSIC_CONTROL music_control = new K6_DATA_TYPE_MUSIC_CONTROL(10, currentVolume);
                    BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_MUSIC_CONTROL(music_control);
                }
                else {
                    // 请求当前音乐名称
                    if (result == 7) {
                        if (!TextUtils.isEmpty(MusicControl.MusicName)){
                            // The track name is sent as String.getBytes with the platform default
                            // charset, which is UTF-8 on Android. Nothing is sent while
                            // MusicControl.MusicName is empty or null.
                            K6_DATA_TYPE_MUSIC_CONTROL music_control = new K6_DATA_TYPE_MUSIC_CONTROL(7, MusicControl.MusicName.getBytes());
                            BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_MUSIC_CONTROL(music_control);
                        }
                        // Returns early so code 7 never reaches the key-code mapping below.
                        return false;
                    }

                    String musicPackageName = SharedPreferenceUtils.getInstance().getMusicPackageName();
                    int controlCmd = MusicControl.getKeyCodeByCmd(result);
                    // Only for these two player package names is the key code sent as a broadcast
                    // through MusicControl. Every other package is controlled through its active
                    // media session.
                    if (musicPackageName.equals("com.tencent.qqmusic")
                            ||musicPackageName.equals("com.tencent.ibg.joox")) {
                            MusicControl.sendMusicControlBroadcastFortest(App.getInstance().getApplicationContext(),controlCmd);
                    }else {
                        // Key codes 126, 127 and 85 all toggle play and pause, 87 skips forward
                        // and 88 skips back, each after asking MusicControl to open the player.
                        // Any other code sends nothing, but the delayed name refresh below is
                        // still scheduled.
                        if (controlCmd == 126 || controlCmd == 127 || controlCmd == 85) {
                            MusicControl.openMusicApplication(App.getInstance().getApplicationContext());
                            playOrPause(musicPackageName);
                        } else if (controlCmd == 87) {
                            MusicControl.openMusicApplication(App.getInstance().getApplicationContext());
                            playNext(musicPackageName);
                        } else if (controlCmd == 88) {
                            MusicControl.openMusicApplication(App.getInstance().getApplicationContext());
                            playPrevious(musicPackageName);
                        }

                        // Two seconds after the command, the current track name is read again
                        // through NtfCollector's media-session query. That gives the player time
                        // to switch tracks, and it is skipped if the collector instance is null. A
                        // new Timer is created for each command.
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                if (NtfCollector.ntfCollector != null){
                                    NtfCollector.ntfCollector.musicNameWithMediaSessionManager();
                                }

                            }
                        };
                        Timer timer = new Timer();
                        timer.schedule(timerTask, 2000);

                    }

                }
                return false;
            }
        });

        //RCVD_devInfo 接收设备信息
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_devInfo_k6", new K6BleDataResult<K6_DevInfoStruct>() {
            @Override
            public boolean bleDataResult(K6_DevInfoStruct result) {
                L.e("kevin", "mK6AnalysiDevRcvDataManager blestatus = " + result);
                // A null device-info record is ignored.
                if (result == null) {
                    return false;
                }
                if (homePageShowBaseDevSystemIdUtils == null) {
                    homePageShowBaseDevSystemIdUtils = new HomePageShowBaseDevSystemIdUtils(BlueToothService.this);
                }
                // Looks up the per-customer configuration by the watch's customer id. When it has
                // an equipment entry, its message length becomes the global
                // MESSAGE_CONTENT_MAX_LENGTH used for notices sent to the watch.
                if (homePageShowBaseDevSystemIdUtils.getByCustomId(result.getCustomer_id()) != null) {
                    if (homePageShowBaseDevSystemIdUtils.getByCustomId(result.getCustomer_id()).getEquipment() != null) {
                        K6_MessageNoticeStruct.setMESSAGE_CONTENT_MAX_LENGTH(homePageShowBaseDevSystemIdUtils.getByCustomId(result.getCustomer_id()).getEquipment().getMsgLength());
                    }
                }
                return false;
            }
        });


        //RCVD_BLUE_CONNECT_STATE_CHANGE 接收连接状态成功
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_BLUE_CONNECT_STATE_CHANGE", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer result) {
                L.e("kevin", "mK6AnalysiDevRcvDataManager blestatus = " + result);
                // K6DevManager.getDevConnState reads the state from here
                UriSharedPreferenceUtils.setkey_connect_states(result + "");

                // State 1 is the case that resends the phone-push switch through startPair. It
                // does so only after pairing has been recorded as finished, that is when
                // getAppPairFinish returns 1.
                if (result == 1) {

                    if (UriSharedPreferenceUtils.getAppPairFinish() == 1) {
                        //获取 手机推送功能开启
                        int pushd = UriSharedPreferenceUtils.getAppDevicePushPhone();
                        //下发手机推送开关
                        BleFactory.getInstance().getK6Proxy().startPair(pushd);
                        Log.d("kevin", "mK6AnalysiDevRcvDataManager getAppPairFinish = " + UriSharedPreferenceUtils.getAppPairFinish());
                    }

                } else {

                    // Any other state first cancels a pending find-phone run. If the control state
                    // is 1, it is switched to 0 and posted again after 500 ms, so the runnable
                    // runs once more with state 0.
                    blueToothHandler.removeCallbacks(getFindPhoneControl());
                    if (getFindPhoneControl().getControlState() == 1) {
                        //停止读秒，铃声
                        getFindPhoneControl().setControlState(0);
                        blueToothHandler.postDelayed(getFindPhoneControl(), 500);
                    }

                }

                return false;
            }
        });

        //RCVD_SPORT_HEART_FOR_SHOW 接收运动心率原始数据
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_SPORT_HEART_FOR_SHOW", new K6BleDataResult<ArrayList<K6_HeartStruct>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_HeartStruct> result) {

                return false;
            }
        });


        //RCVD_SLEEP_DATA 接收睡眠数据
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_SLEEP_DATA_k6", new K6BleDataResult<ArrayList<K6_Sleep>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_Sleep> result) {
                Lg.e("kevin", "sleepStateStructs=" + result.toString());
                if (result == null){
                    return false;
                }
                // Cuts the record stream into sessions. Type 1 starts a new list, type 4 closes
                // the current list and hands it to processSleepData, and other types are appended.
                // Example: types 1,3,2,4,1,3,4 give two sessions. A type 4 does not clear the
                // list, so records after it keep joining the same list until the next type 1.
                ArrayList<K6_Sleep> sleepStateStructs = new ArrayList<>();

                for (int i=0; i<result.size(); i++) {
                    K6_Sleep k6_sleep = result.get(i);
                    if (k6_sleep.getSleepType() == 1){
                        sleepStateStructs = new ArrayList<>();//新起一个数组
                        sleepStateStructs.add(k6_sleep);
                    }else if (k6_sleep.getSleepType() == 4){
                        sleepStateStructs.add(k6_sleep);
                        processSleepData(sleepStateStructs);
                    } else {
                        sleepStateStructs.add(k6_sleep);
                    }
                }
                return false;
            }
        });


        //RCVD_SPORT_DATA 接收运动原始数据
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_SPORT_DATA_k6", new K6BleDataResult<ArrayList<K6_Sport>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_Sport> result) {
                for (K6_Sport r: result
                ) {
                    //保存运动数据到数据库
                    DataManagerFactory.getInstance().getDevSportDataManager().handleBlueDevSport(r);
                }
                return false;
            }
        });

        //血氧
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_DATA_TYPE_REAL_O2", new K6BleDataResult<ArrayList<K6_DATA_TYPE_REAL_O2>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_DATA_TYPE_REAL_O2> result) {
                for (K6_DATA_TYPE_REAL_O2 r: result
                ) {
                    // Records whose isEnd is true are skipped and only the others are stored. The
                    // sugar, blood-pressure, temperature, HRV, uric-acid and blood-fat listeners
                    // below use the same rule.
                    if (!r.isEnd()){
                        DataManagerFactory.getInstance().getBloodOxygenManager().handleBlueData(r);
                    }
                }
                return false;
            }
        });

        //RCVD_DATA_TYPE_REAL_SUGAR 接收实时血糖自动监测数据
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_DATA_TYPE_REAL_SUGAR", new K6BleDataResult<ArrayList<K6_DATA_TYPE_REAL_SUGAR>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_DATA_TYPE_REAL_SUGAR> result) {

                for (K6_DATA_TYPE_REAL_SUGAR r: result
                ) {
                    if (!r.isEnd()) {
                        DataManagerFactory.getInstance().getBloodSugarManager().handleBlueData(r);
                    }
                }
                return false;
            }
        });

        //RCVD_DATA_TYPE_REAL_BP 血压
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_DATA_TYPE_REAL_BP", new K6BleDataResult<ArrayList<K6_DATA_TYPE_REAL_BP>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_DATA_TYPE_REAL_BP> result) {
                for (K6_DATA_TYPE_REAL_BP r: result
                ) {
                    if (!r.isEnd()) {
                        DataManagerFactory.getInstance().getBloodPressureManager().handleBlueData(r);
                    }
                }
                return false;
            }
        });

        //RCVD_DATA_TYPE_HR_CONTROL 接收心率控制结果
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_DATA_TYPE_HR_CONTROL", new K6BleDataResult<K6_DATA_TYPE_HR_CONTROL>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_HR_CONTROL result) {
                // Heart-rate control results are received but not acted on.
                return false;
            }
        });


        //接收 混合 运动数据
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_MIX_SPORT_DATA_k6", new K6BleDataResult<ArrayList<K6_Mix_sport_Struct>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_Mix_sport_Struct> result) {
               // The bound device type is read once per batch and stored, as a string, as the
               // device id of every mixed-sport record.
               int bindDeviceType = SharedPreferenceUtils.getInstance().getBindDeviceType();
                Log.e("qob", "锻炼运动数据 当前连接设备类型 "+bindDeviceType);
                for (K6_Mix_sport_Struct rstruct : result
                ) {
                    //开始时间戳 , 结束时间戳 , 平均心率, 消耗卡路里 , 体育运动类型, 运动距离, 步数,总时间 运动速度, 最大心率, 最大速度
                    String userId = SharedPreferenceUtils.getInstance().getUserId() + "";
                    long startTime = rstruct.getStartTime();
                    long endTime = rstruct.getEndTime();
                    DevMixSport devMixSport = new DevMixSport();
                    devMixSport.setUserId(userId);//userid 用户id
                    devMixSport.setUploadTime(0);//0  这这里无用
                    devMixSport.setStartTime(startTime);//startTime  开始时间戳
                    devMixSport.setEndTime(endTime);//endTime  结束时间戳
                    devMixSport.setAvgHeart(rstruct.getAvgHr());//AvgHeart  平均心率
                    devMixSport.setCalorie(rstruct.getCalories());//Calorie  卡路里
                    devMixSport.setSportType(rstruct.getSport_type());//SportType  运动类型
                    devMixSport.setDistance(rstruct.getDistance());//Distance  距离
                    devMixSport.setCount(rstruct.getStep());//Count
                    // Treats the timestamps as milliseconds and truncates to whole seconds. For
                    // example, 1,800,500 ms becomes 1800 s.
                    devMixSport.setTotalTime((int) ((endTime - startTime) / 1000));//TotalTime  总时间
                    devMixSport.setMaxHeart(rstruct.getMaxHr());//MaxHeart 最大心率
                    devMixSport.setMaxSpeed(rstruct.getMaxSpeed());//最大速度
                    devMixSport.setDevId(bindDeviceType + "");//运动设备码
                    //速度
                    if (rstruct.getAvgSpeed() > 0) {
                        devMixSport.setSpeed(rstruct.getAvgSpeed());  /**运动速度*/
                    }else {
                        //保存运动速度
                         devMixSport.setSpeed(rstruct.getDistance() * 1.0f / ((endTime - startTime) / 1000));
                    }

                    DataManagerFactory.getInstance().getGpsDataManager().handleBlueMixData(devMixSport);
                }

                return false;
            }
        });


        //RCVD_PHONE_CONTROL 接收电话控制
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_dealPhoneControl_k6", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer result) {

                L.e("k6handler", "handleMessage: RCVD_PHONE_CONTROL what =" + result);
                // Code 3 sets the ringer to silent and code 2 tries to end the current call. Any
                // other code is only logged. An exception from endCall is logged and swallowed,
                // and the success log line runs either way.
                if (result == 3) {
                    L.e("k6handler", "handleMessage: RCVD_PHONE_CONTROL set silent");
                    AudioManager audioManager = (AudioManager) App.getInstance().getSystemService(AUDIO_SERVICE);
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                } else if (result == 2) {
                    L.e("k6handler", "handleMessage: RCVD_PHONE_CONTROL hang up");
                    try {
                        HangUpTelephonyUtil.endCall(App.getInstance());
                    } catch (Exception e) {
                        Lg.e("endcall error msg" + e.toString() + " e.getMeHangUpTelephonyUtilssage()=" + e.getMessage() + " e.getCause" + e.getCause());
                        e.printStackTrace();
                    }
                    Lg.e("endCall OK");
                }

                return false;
            }
        });


        //RCVD_Daily_Heart 接收日常心率数据
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_Daily_Heart_k6", new K6BleDataResult<ArrayList<K6_HeartStruct>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_HeartStruct> gpses) {
                // Daily heart-rate samples are stored with type 0 and sport heart-rate samples
                // with type 1. Both take the user id and the saved Bluetooth address as device id,
                // and both go to handleBlueHeartData with the same second argument.
                if (gpses.size()>0){
                    for (K6_HeartStruct heartStruct : gpses) {

                        HeartData data = new HeartData();
                        data.setType(0);
                        data.setStartTime(heartStruct.getTime());
                        data.setHeartNumber(heartStruct.getHeartNums());
                        data.setUserId( "" + SharedPreferenceUtils.getInstance().getUserId());
                        data.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());


                        //保存心率
                        DataManagerFactory.getInstance().getHeartDataManager().handleBlueHeartData(data,1);

                    }

                }

                return false;
            }
        });

        //RCVD_Sport_Heart 接收 运动心率数据
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_Sport_Heart_k6", new K6BleDataResult<ArrayList<K6_HeartStruct>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_HeartStruct> result) {
                if (result.size() > 0) {
                    for (K6_HeartStruct r : result) {
                        HeartData data = new HeartData();
                        data.setType(1);
                        data.setStartTime(r.getTime());
                        data.setHeartNumber(r.getHeartNums());
                        data.setUserId("" + SharedPreferenceUtils.getInstance().getUserId());
                        data.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());


                        //保存心率
                        DataManagerFactory.getInstance().getHeartDataManager().handleBlueHeartData(data, 1);

                    }
                }
                return false;
            }
        });

        //RCVD_FIND_PHONE 接收查找手机命令
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_FIND_PHONE_k6", new K6BleDataResult<Integer>() {
            @Override
            public boolean bleDataResult(Integer result) {

                L.e("k6handler", "handleMessage: RCVD_FIND_PHONE cmd = " + result);
                // Cancels any pending run, stores the watch's command as the control state, and
                // posts the runnable after 500 ms. Several commands inside that window collapse
                // into one run with the latest state.
                blueToothHandler.removeCallbacks(getFindPhoneControl());

                getFindPhoneControl().setControlState(result);
                blueToothHandler.postDelayed(getFindPhoneControl(),500);
                return false;
            }
        });

        //接收 自动检测 心率开关
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH", new K6BleDataResult<K6_DATA_TYPE_HEART_AUTO_SWITCH>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_HEART_AUTO_SWITCH result) {
                Log.d("kevin", "K6_DATA_TYPE_HEART_AUTO_SWITCH!!!!");
                return false;
            }
        });

        //RCVD_K6_DATA_TYPE_WOMAN_STAGE_INFO 生理周期提醒
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_K6_DATA_TYPE_WOMAN_STAGE_INFO", new K6BleDataResult<K6_DATA_TYPE_WOMAN_STAGE_INFO>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_WOMAN_STAGE_INFO result) {
                Log.d("anna", "生理周期提醒");
                return false;
            }
        });

        //RCVD_A2DP_MAC_ADDRESS 接收音频A2DP的MAC地址
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_A2DP_MAC_ADDRESS", new K6BleDataResult<K6_DATA_TYPE_MAC_BT>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_MAC_BT result) {
                Log.i("BlueToothService", "k6_data_type_mac_bt : " + result.toString());
                Log.i("BlueToothService", "k6_data_type_mac_bt : " + Arrays.toString(result.getBytes()));
                // Formats the watch's audio MAC bytes into colon-separated lowercase hex, then
                // initialises HfpAndA2dpManager with it. The address is saved, uppercased and tied
                // to the user id, only when setA2dpAddress returns true.
                String btMac = printMacAddressString(result.getBytes());
                Log.i("BlueToothService", "get mac address : " + btMac);

                HfpAndA2dpManager.getInstance(BlueToothService.this).init();
                boolean a2dp = HfpAndA2dpManager.getInstance(BlueToothService.this).setA2dpAddress(btMac);
                if (a2dp) {
                    Log.i("BlueToothService", "音频地址" + btMac.toUpperCase());
                    //保存音频地址
                    String userId = "" + SharedPreferenceUtils.getInstance().getUserId();
                    BTMac btMac1 = new BTMac();
                    btMac1.setUserId(userId);
                    btMac1.setMac(btMac.toUpperCase());
                    DataManagerFactory.getInstance().getBTMac().saveData(btMac1);
                }

                return false;
            }
        });


        //RCVD_DATA_TYPE_REAL_TEMPERATURE 接收实时体温
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_DATA_TYPE_REAL_TEMPERATURE", new K6BleDataResult<ArrayList<K6_DATA_TYPE_REAL_TEMPERATURE>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_DATA_TYPE_REAL_TEMPERATURE> result) {
                for (K6_DATA_TYPE_REAL_TEMPERATURE r : result) {
                    if (!r.isEnd()) {
                        //保存实时体温到数据库
                        DataManagerFactory.getInstance().getTemperatureManager().handleBlueData(r);
                    }
                }

                return false;
            }
        });


        //RCVD_DATA_TYPE_REAL_HRV 接收实时HRV
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_DATA_TYPE_REAL_HRV", new K6BleDataResult<ArrayList<K6_DATA_TYPE_REAL_HRV>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_DATA_TYPE_REAL_HRV> result) {

                for (K6_DATA_TYPE_REAL_HRV r : result) {
                    if (!r.isEnd()){
                        DataManagerFactory.getInstance().getStressManager().handleBlueData(r);
                    }
                }
                return false;
            }
        });


        //RCVD_DATA_TYPE_FACTORY_DATA 接收工厂数据(产测)
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_DATA_TYPE_FACTORY_DATA", new K6BleDataResult<K6_DATA_TYPE_FACTORY_DATA>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_FACTORY_DATA result) {
                // Factory test data is received but not acted on.
                return false;
            }
        });

        //接收实时尿酸数据
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_DATA_TYPE_URIC_ACID", new K6BleDataResult<ArrayList<K6_DATA_TYPE_REAL_URIC_ACID>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_DATA_TYPE_REAL_URIC_ACID> result) {
                for (K6_DATA_TYPE_REAL_URIC_ACID r : result) {
                    if (!r.isEnd()) {
                        DataManagerFactory.getInstance().getUricAcidManager().handleBlueData(r);
                    }
                }
                return false;
            }
        });

        //接收实时血脂数据
        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_DATA_TYPE_BLOOD_FAT", new K6BleDataResult<ArrayList<K6_DATA_TYPE_REAL_BLOOD_FAT>>() {
            @Override
            public boolean bleDataResult(ArrayList<K6_DATA_TYPE_REAL_BLOOD_FAT> result) {
                for (K6_DATA_TYPE_REAL_BLOOD_FAT r: result
                ) {
                    if (!r.isEnd()) {
                        DataManagerFactory.getInstance().getBloodFatManager().handleBlueData(r);
                    }
                }
                return false;
            }
        });



        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_DATA_TYPE_BODY_FAT", new K6BleDataResult<K6_DATA_TYPE_REAL_BODY_FAT>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_REAL_BODY_FAT result) {
                // Body-fat, game-state and game-data records are only logged.
                Log.d("BlueToothService","收到体重相关数据"+result.toString());
                return false;
            }
        });

        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_DATA_TYPE_GAME_STATUS", new K6BleDataResult<K6_DATA_TYPE_GAME_STATE>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_GAME_STATE result) {
                Log.d("BlueToothService","收到游戏状态信息"+result.toString());
                return false;
            }
        });

        mK6AnalysiDevRcvDataManager.addBleDataResultListner("RCVD_DATA_TYPE_GAME_DATA", new K6BleDataResult<K6_DATA_TYPE_GAME_DATA>() {
            @Override
            public boolean bleDataResult(K6_DATA_TYPE_GAME_DATA result) {
                Log.d("BlueToothService","收到游戏x,y,z信息"+result.toString());
                return false;
            }
        });
        // Returns the same manager it was given, now with all listeners attached.
        return mK6AnalysiDevRcvDataManager;
    }

    private String printMacAddressString(byte[] macByte) {
        String str = "";
        for (int i = 0; i < macByte.length; i++) {
            // Masking with 0xFF turns a signed byte such as -1 into 255 before hex conversion, and
            // single digits are padded. Example: {0x0A, (byte) 0xFF, 0x01} gives "0a:ff:01", and
            // an empty array gives "".
            String tem = Integer.toHexString(macByte[i] & 0xFF);
            if (tem.length() == 1) {
                tem = "0" + tem;
            }
            if ((macByte.length - 1) == i) {
                str += tem;
            } else {
                str += tem + ":";
            }

        }
        return str;
    }


    /**
     * Audio-focus changes are only logged.
     */
    private class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        public MyOnAudioFocusChangeListener() {
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            Lg.e("kevin onAudioFocusChange");
        }

    }
    
    private void playOrPause(String packageName) {
        MediaSessionManager mgr = (MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE);
        ComponentName componentName = new ComponentName(this, NtfCollector.class);
        // Listing active sessions depends on NtfCollector being an enabled notification listener
        // for this app.
        List<MediaController> controllers = mgr.getActiveSessions(componentName);
        Lg.e("kkkkkk", "onCreate listener: controllers size = " + controllers.size());
        for (MediaController mediaController : controllers) {
            Lg.e("kkkkkk", "MediaController = " + mediaController.getPackageName());
            if(!mediaController.getPackageName().equals(packageName)){
                continue;
            }
            // A session with no playback state is told to play and the loop goes on to the next
            // controller.
            if (mediaController.getPlaybackState() == null){
                mediaController.getTransportControls().play();
                continue;
            }
            // The first matching controller that has a state is toggled between pause and play,
            // then the loop stops. Only one session of the package is toggled.
            if (mediaController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                mediaController.getTransportControls().pause();
            } else {
                mediaController.getTransportControls().play();
            }
            break;
        }

    }

    private void playNext(String targetMusicPkg) {
        MediaSessionManager mgr = (MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE);
        ComponentName componentName = new ComponentName(this, NtfCollector.class);
        List<MediaController> controllers = mgr.getActiveSessions(componentName);
        Lg.e("kkkkkk", "onCreate listener: controllers size = " + controllers.size());
        for (MediaController mediaController : controllers) {
            Lg.e("kkkkkk", "MediaController:" + mediaController.getPackageName());
            // Unlike playOrPause, there is no break here, so every active session of the target
            // package is skipped forward. playPrevious behaves the same way.
            if(mediaController.getPackageName().equals(targetMusicPkg)){
                mediaController.getTransportControls().skipToNext();
            }
        }
    }

    private void playPrevious(String packageName) {
        MediaSessionManager mgr = (MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE);
        ComponentName componentName = new ComponentName(this, NtfCollector.class);
        List<MediaController> controllers = mgr.getActiveSessions(componentName);
        Lg.e("kkkkkk", "onCreate listener: controllers size = " + controllers.size());
        for (MediaController mediaController : controllers) {
            Lg.e("kkkkkk", "MediaController = " + mediaController.getPackageName());
            if (mediaController.getPackageName().equals(packageName)) {
                mediaController.getTransportControls().skipToPrevious();
            }
        }


    }

    /**
     * 把一段睡眠（入睡到醒来）汇总成一条睡眠记录并保存
     */
    private void processSleepData(ArrayList<K6_Sleep> sleepStateStructs) {
        Lg.e("qob", "sleepStateStructs: " + sleepStateStructs);
        // Timestamps are seconds, multiplied by 1000 for Date. Each record's type names the
        // segment that lasts until the next record. An onset record of type 1 counts as light (3),
        // type 3 adds to lightTime, type 2 adds to deepTime, and any other type appears only in
        // the JSON detail. dateStr is computed only for logging.
        if (sleepStateStructs != null && sleepStateStructs.size() > 0) {
            SleepData sleepData = new SleepData();
            sleepData.setUserId("" + SharedPreferenceUtils.getInstance().getUserId());
            long startTime = 0;
            sleepData.setUploadTime(0);
            String dateStr = DateTimeUtil.getFormatDate(new Date(sleepStateStructs.get(sleepStateStructs.size() - 1).getSleepTime() * 1000L));
            int deepTime = 0;
            Lg.e("qob", "tDateStr DateTimeUtil.getFormatDate " + dateStr + " time " + sleepStateStructs.get(0).getSleepTime() * 1000L);
            K6_Sleep previous = null;
            JSONArray detailArray = new JSONArray();
            long endTime = 0;
            long startMillis = 0;
            int lightTime = 0;
            int sleepTime = 0;
            for (K6_Sleep current : sleepStateStructs) {
                // The first record only fixes the session start. Durations are counted from the
                // second record on, always for the segment the previous record opened.
                if (previous == null) {
                    startMillis = current.getSleepTime() * 1000L;
                    startTime = current.getSleepTime();
                    previous = current;
                    continue;
                }
                // 入睡状态按浅睡计算
                int sleepType = previous.getSleepType();
                if (sleepType == 1) {
                    sleepType = 3;
                }
                // Integer division truncates partial minutes: a 90-second segment counts as 1
                // minute.
                int minutes = (current.getSleepTime() - previous.getSleepTime()) / 60;
                if (sleepType == 3) {
                    lightTime += minutes;
                } else if (sleepType == 2) {
                    deepTime += minutes;
                }
                JSONObject object = new JSONObject();
                try {
                    // Each segment becomes one JSON object keyed by its type as a string, for
                    // example {"3":30}. A failed put drops only that entry from the detail.
                    object.put("" + sleepType, minutes);
                    detailArray.put(object);
                } catch (JSONException e) {}
                if (current.getSleepType() == 4) {
                    endTime = current.getSleepTime();
                    // Example: records of types 1, 2, 3 and 4 at 0, 1800, 5400 and 7200 s give
                    // light 30+30=60, deep 60, sleepTime (7,200,000−0)/1000/60 = 120 and endTime
                    // 7200. The type 4 record opens no segment. If several type 4 records appear,
                    // the last one sets these values.
                    sleepTime = (int) ((current.getSleepTime() * 1000L - startMillis) / 1000L / 60L);
                }
                previous = current;
            }
            sleepData.setDeepTime(deepTime);
            sleepData.setLightTime(lightTime);
            sleepData.setStartTime(startTime);
            sleepData.setEndTime(endTime);
            sleepData.setSleepTime(sleepTime);
            sleepData.setSleepDetail(detailArray.toString());
            // The sleep day is the end timestamp in seconds, not a formatted date.
            sleepData.setSleepDay(endTime);
            sleepData.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
            Lg.e("Constraints", "DBSleepData is:" + sleepData.toString());
            DataManagerFactory.getInstance().getSleepDataManager().handleBlueSleepData(sleepData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disconnects only when the proxy reports a live connection. Any exception is swallowed so
        // the receiver and listener cleanup below still runs.
        try {
            if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
                BleFactory.getInstance().getK6Proxy().disConnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        unregisterReceiver(activeNtfReceiver);
        volumeChangeObserver.unregisterReceiver();
        if (alarmStateReceiver != null) {
            unregisterReceiver(alarmStateReceiver);
            alarmStateReceiver = null;
        }
        // Unregistering with LISTEN_NONE stops the call-state callbacks. It is skipped when phone
        // permission was missing and no listener was set.
        if (telephonyManager != null && listener != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }

        L.e("BlueToothService", "BlueToothService--onDestroy");


    }

    /**
     * This and the following lifecycle callbacks only log and defer to the base class.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        L.e("BlueToothService", "BlueToothService--onConfigurationChanged " + newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        L.e("BlueToothService", "BlueToothService--onConfigurationChanged ");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        L.e("BlueToothService", "BlueToothService--onTrimMemory ");
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        L.e("BlueToothService", "BlueToothService--onRebind");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        L.e("BlueToothService", "BlueToothService--onTaskRemoved");
    }

    private void startNotification() {
        // The channel id and channel name are both the app name.
        String id = getString(R.string.app_name);
        String name = getString(R.string.app_name);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A high-importance channel with no sound, vibration or lights, so the ongoing
                // notification shows without alerting.
                NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setShowBadge(true);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mChannel.enableLights(false);//LED闪烁
                mChannel.enableVibration(false);//通知时震动
                mChannel.setVibrationPattern(new long[]{0});//通知时震动
                mChannel.setSound(null, null);
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(mChannel);
                Notification.Builder notificationBuilder = new Notification.Builder(App.getInstance(), id);
                notification = notificationBuilder.setContentTitle(getString(R.string.app_running))
                        .setSmallIcon(R.drawable.ic_notification).build();
            } else {
                // Below Android O, a compat notification with maximum priority is built, with no
                // title.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, id).setSmallIcon(R.drawable.ic_notification).setPriority(Notification.PRIORITY_MAX);
                notification = mBuilder.build();
            }
            // Exceptions and even Errors are caught, so a failure to start foreground never aborts
            // onCreate; the notification field may then stay null.
            startForeground(NOTIFY_ID, notification);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    private void initCommunication() {
        // Must run before onBind, which returns this messenger's binder.
        toMainThreadHandler = new ToMainThreadHandler(this);
        messenger = new Messenger(toMainThreadHandler);
    }


    public void sendMsgToMain(Message message) {
        // Messages with what 6 and arg1 1 get an extra log line; everything else is forwarded
        // unchanged.
        if (message.what == 6) {
            if (message.arg1 == 1) {
                Log.e("BlueToothService", "BlueToothService sendMsgToMain " + message.arg1);
            }
        }
        if (mainMessenger != null) {
            Log.e("BlueToothService", "what=" + message.what + "arg1=" + message.arg1);
            try {
                // If the client process has died, send throws RemoteException. The message is then
                // logged as failed and dropped, and mainMessenger is kept.
                mainMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Lg.e(" mainMessenger error:" + e.getMessage());
            }
        } else {
            L.e("tom_ble", "  mainMessenger == null ");
        }
    }

    //1像素保活
    private void onePx() {
        // Builds a PendingIntent for OnePixelActivity with NOTIFY_ID as request code and fires it
        // at once. A failure from send is only printed.
        Intent intent1 = new Intent(this, OnePixelActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(this, NOTIFY_ID, intent1, PendingIntent.FLAG_MUTABLE);

        }else {
            pendingIntent = PendingIntent.getActivity(this, NOTIFY_ID, intent1, 0);
        }
        try {
            pendingIntent.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始监听来电
     */
    public void setPhoneStatReceiver() {
        // 一旦有来电，造成电话状态改变，就会接收到该广播
        Log.d("BlueToothService", "开始开启来电监听");
        telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Stops any previous listener before creating a new one, so calling this again does not
        // leave two listeners reporting the same call.
        if (listener != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        listener = new CallPhoneStateListener();
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }
    /**
     * Forwards call-state changes to the watch, but only while the phone-push switch is not 0.
     * When the switch is 0 the method returns first, so incomingFlag is not updated either.
     */
    private class CallPhoneStateListener extends PhoneStateListener {
        //来电监听

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // state 当前状态 incomingNumber,貌似没有去电的API
            if (UriSharedPreferenceUtils.getAppDevicePushPhone() == 0){
                Log.e("BlueToothService", "电话通知开关开闭，不推送");
                return;
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    //空闲状态 没有任何活动 挂断
                    Log.d("CallStateListener", "电话挂断..." + incomingNumber);
                    // A call that rang ends with sendCall(2). Example sequences: RINGING, OFFHOOK,
                    // IDLE sends the notice, then 1, then 2, while an outgoing OFFHOOK followed by
                    // IDLE sends nothing.
                    if (incomingFlag) {
                        BleFactory.getInstance().getK6Proxy().getSendHelper().sendCall(2);
                    }
                    incomingFlag = false;
                    Log.e("phone", "phoneNumber:" + incomingNumber);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.d("CallStateListener", "正在通话..." + incomingNumber);
                    // incomingFlag stays true after OFFHOOK, so the IDLE that follows still sends
                    // the hang-up code.
                    if(incomingFlag){
                        Log.e("phone",  "CALL_STATE_OFFHOOK");
                        //正在通话-手表断开来电状态
                        BleFactory.getInstance().getK6Proxy().getSendHelper().sendCall(1);
                    }

                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    //电话响铃状态  来电了
                    Log.d("CallStateListener", "电话响铃..." + incomingNumber);
                    // An empty or null number is only logged and handling continues. The contact
                    // lookup then falls back to the number itself, and the notice is sent with
                    // empty content and type byte 1.
                    incomingFlag = true;
                    if (incomingNumber == null || incomingNumber.trim().equals("")) {
                        Log.e("phone", "incoming_number is  null      或者是空串 返回了 不会发送");
                    }
                    String name = readContactWithPhoneLookup(incomingNumber);
                    Log.e("CallStateListener", "联系人: " + name + "|电话号码:" + incomingNumber + "开始发送消息");
                    BleFactory.getInstance(NtfCollector.ntfCollector).getK6Proxy().getSendHelper().sendMessage_notice(TimeUtil.now(),name,"",(byte) 1);

                    Log.e("CallStateListener", "发送了来电信息");

                    break;
            }
        }
    }

    private String readContactWithPhoneLookup(String phoneNumber) {

        // Without READ_CONTACTS the raw number is returned unchanged.
        if (checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            return phoneNumber;
        }
        Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        String[] projection = new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(lookupUri, projection, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long tPhoneId = 0;
        String tPhoneName = "";
        String aa = "";
        String bb = "";
        // When several contacts match, the values from the last row win.
        while (cursor!=null && cursor.moveToNext()) {
            try {
                tPhoneId = cursor.getLong(0);
                tPhoneName = cursor.getString(1);
            } catch (Exception e) {
                Log.e("qob", "cursor.getString Exception " + e);
            }
        }
        // A non-empty display name from the lookup is returned at once. If no row gave an id, the
        // original number is returned. Only a matched id with no name goes on to the per-contact
        // data query.
        if (tPhoneName != null && tPhoneName.length() > 0) {
            if (cursor != null) {
                cursor.close();
            }
            return tPhoneName;
        }else if (tPhoneId == 0) {
            if (cursor != null) {
                cursor.close();
            }
            //如果查询不到联系人，返回原本的电话号码
            return phoneNumber;
        }
        Log.e("qob", "tPhoneId " + tPhoneId + " tPhoneName " + tPhoneName);

        // Builds the contacts/<id>/data URI for the matched contact to read its structured-name
        // rows.
        String uriStr = "content://" + ContactsContract.AUTHORITY + "/contacts/" + tPhoneId + "/data";
        Uri uri = Uri.parse(uriStr);

        Cursor dataCursor = null;
        try {
            dataCursor = getContentResolver().query(uri, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (dataCursor!= null && dataCursor.moveToNext()) {
            // 获取联系人的类型
            String type = dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.Contacts.Data.MIMETYPE));
            if (type.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) { // 电话
                // The phone number collected here is only logged. Only the structured display name
                // can become the result.
                bb = dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            } else if (type.equals(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)) { // 联系人名字
                aa = dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
            }
            Log.e("qob", "type: " + type + " aa " + aa + " bb " + bb);
        }

        if (cursor != null) {
            cursor.close();
        }
        if (dataCursor != null) {
            dataCursor.close();
        }

        // Falls back to the original number when no name was found, including when either query
        // failed and its cursor stayed null.
        if (aa != null && aa.length() > 0) {
            return aa;
        }else {
            //如果查询不到联系人，返回原本的电话号码
            return phoneNumber;
        }

    }

    /**
     * 判断应用是否获取了 READ_PHONE_STATE  ,CALL_PHONE 动态权限
     * @return
     */
    private boolean requestReadPhoneStatePermission() {
        // Returns true only when both READ_PHONE_STATE and CALL_PHONE are granted.
        if ((this.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                && checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private class AlarmStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            // "_ACTION_ALARM_OFF" leads to AlarmUtil.createAlarmIntent and "_ACTION_ALARM_ON" to
            // AlarmUtil.stopAlarm. Any other action does nothing.
            if(intent.getAction().equals("_ACTION_ALARM_OFF")){
                AlarmUtil.createAlarmIntent(context);
            }else if(intent.getAction().equals("_ACTION_ALARM_ON")){
                AlarmUtil.stopAlarm();
            }
        }
    }


}
