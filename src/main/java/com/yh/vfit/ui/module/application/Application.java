/*
 * Serves as the app's process-wide object: at launch it sets up logging, the network client,
 * Bluetooth and audio managers, crash reporting and location privacy flags, and then receives
 * every raw read from the watch through EventBus. onBluetoothReadData joins multi-packet messages
 * in the shared sendCmdData buffer and passes complete ones to handleProtocolData, which branches
 * on packet type and command code. Data packets are parsed by ProtocolDeviceToApp, saved through
 * GreenDAO, announced as EventBus or RxBus events, then acknowledged. A sync command fans out into
 * syncDeviceData, and some commands drive phone-side actions such as a ringtone loop, media
 * controls, call handling and an altitude reply.
 */
package com.yh.vfit.ui.module.application;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.welnolor.sdk.ADP;
import com.welnolor.sdk.dto.ADPConfig;
import com.welnolor.sdk.dto.AdpError;
import com.amap.api.location.AMapLocationClient;
import com.tencent.bugly.crashreport.CrashReport;
import com.daltatix.vfit.R;
import com.yh.vfit.ble.AudioBluetoothManager;
import com.yh.vfit.ble.BleManager;
import com.yh.vfit.ble.VolumeChangeObserver;
import com.yh.vfit.data.BloodOxygenData;
import com.yh.vfit.data.BloodPressureData;
import com.yh.vfit.data.BloodSugarData;
import com.yh.vfit.data.HRVData;
import com.yh.vfit.data.HeartRateData;
import com.yh.vfit.data.SleepData;
import com.yh.vfit.data.SportData;
import com.yh.vfit.data.TempData;
import com.yh.vfit.data.greendao.AlarmInfoDao;
import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.data.greendao.DeviceSettingDao;
import com.yh.vfit.data.greendao.DialInfoDao;
import com.yh.vfit.data.greendao.DrinkRemindDao;
import com.yh.vfit.data.greendao.MessageNoticeDao;
import com.yh.vfit.data.greendao.SedentaryRemindDao;
import com.yh.vfit.data.greendao.UnitSettingDao;
import com.yh.vfit.entity.device.AlarmInfo;
import com.yh.vfit.entity.device.DeviceInfo;
import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.entity.device.DrinkRemind;
import com.yh.vfit.entity.device.MessageNotice;
import com.yh.vfit.entity.device.SedentaryRemind;
import com.yh.vfit.entity.device.TimePeriod;
import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.entity.health.heart.HeartRateInfo;
import com.yh.vfit.entity.health.sport.SportDetails;
import com.yh.vfit.entity.health.sport.SportModeInfo;
import com.yh.vfit.entity.health.sport.SportRecord;
import com.yh.vfit.entity.user.CountryCode;
import com.yh.vfit.eventbus.BatteryElectricityEvent;
import com.yh.vfit.eventbus.BluetoothAudioStateDataEvent;
import com.yh.vfit.eventbus.BluetoothConnectStateEvent;
import com.yh.vfit.eventbus.BluetoothReadDataEvent;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.eventbus.DeviceInfoEvent;
import com.yh.vfit.eventbus.DeviceSettingEvent;
import com.yh.vfit.eventbus.DeviceTypeEvent;
import com.yh.vfit.eventbus.FunctionControlEvent;
import com.yh.vfit.eventbus.HealthDataEvent;
import com.yh.vfit.eventbus.MedIcineEvent;
import com.yh.vfit.eventbus.PhotographStateEvent;
import com.yh.vfit.eventbus.SensorDataControlEvent;
import com.yh.vfit.eventbus.SportHeartRateEvent;
import com.yh.vfit.eventbus.SportStateEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.protocol.ProtocolDeviceToApp;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.service.NewsNotificationListenerService;
import com.yh.vfit.ui.base.view.BaseApplication;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.otherset.musiccontrol.MusicControl;
import com.yh.vfit.utils.CallManager;
import com.yh.vfit.utils.CrashHandlers;
import com.yh.vfit.utils.DataConvertUtils;
import com.yh.vfit.utils.PrefUtil;
import com.yh.vfit.utils.RxBus;
import com.yh.vfit.utils.Utils;
import com.yh.vfit.utils.record.AudioPlayerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import logging.Logger;

import org.greenrobot.eventbus.ThreadMode;

public class Application extends BaseApplication {

    /**
     * Set in onCreate and returned by getInstance; it stays null until the platform has called
     * onCreate, so a static caller that runs earlier gets null.
     */
    private static Application application;
    /**
     * Fetched in initManagers; handleProtocolData uses it for every acknowledgement and for
     * replies such as volume, track name and pressure, so initManagers must run before any read
     * event is handled.
     */
    private BleManager bleManager;
    /**
     * Used by command 0x17 to bond with the audio Bluetooth address reported by the watch; set up
     * in initManagers.
     */
    private AudioBluetoothManager audioBluetoothManager;
    private boolean isRinging;
    /**
     * Built with no Looper argument while the application object is created, so it posts to the
     * main thread; it drives RingtoneRunnable and is cleared with removeCallbacksAndMessages(null)
     * on every 0x0B command, which drops anything else queued on it too.
     */
    private Handler handler=new Handler();
    /**
     * Created on the first 0x0B start request and reused afterwards; RingtoneRunnable reads it
     * through getRingtone, so it is always set before such a runnable is built.
     */
    private Ringtone ringtone;
    /**
     * Kept so that a later 0x0B stop request can cancel the vibration started by an earlier start
     * request.
     */
    private Vibrator vibrator;
    private AudioPlayerManager playerManager;
    /**
     * Reassembly buffer shared between successive onBluetoothReadData calls: sized from the first
     * packet's packet count, filled in 20-byte slots by packet index, and set to null when a first
     * packet's count is rejected.
     */
    private byte[] sendCmdData;
    private VolumeChangeObserver volumeChangeObserver;
    /**
     * Defaults to the "+86" entry chosen in onCreate and can be replaced through setCountryCode.
     */
    private CountryCode mCountryCode;
    /**
     * Created on the first read event in onBluetoothReadData; scheduleAlarms calls it without a
     * null check.
     */
    private ApplicationPressenter pressenter;
    /**
     * Guards initAd so the ad SDK is initialized at most once per process.
     */
    private boolean hasInitAd =false;

    /**
     * Static accessors that RingtoneRunnable uses to reach the handler and ringtone of the
     * enclosing instance.
     */
    public static Handler getHandler(Application application) {
        return application.handler;
    }

    public static Ringtone getRingtone(Application application) {
        return application.ringtone;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        playerManager = new AudioPlayerManager(this);
        // Without this registration the read and connect-state events would never reach
        // onBluetoothReadData or onBluetoothConnectState.
        EventBus.getDefault().register(this);
        initLogger("==Vfit");
        // The backend's address; the system property vfit.api.url points it elsewhere (the local
        // backend of the tests and the start command).
        initRetrofit(System.getProperty("vfit.api.url", "https://service.example/app-halfwit/"));
        // Runs before anything that needs the managers; BleManager and the database manager must
        // be ready before the first read event is dispatched.
        initManagers();
        String[] countryCodes = getResources().getStringArray(R.array.CountryCode);
        String[] countryNames = getResources().getStringArray(R.array.CountryName);
        // The code and name arrays are treated as parallel lists: the index found for "+86" in the
        // code array selects the name at the same position.
        int index = Arrays.asList(countryCodes).indexOf("+86");
        mCountryCode= new CountryCode(countryNames[index], countryCodes[index],"");
        // Registered here for the whole process lifetime; command 0x0E uses it to step the volume
        // and read the current level.
        volumeChangeObserver = new VolumeChangeObserver(this);
        volumeChangeObserver.registerReceiver();
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(context);
        // 初始化Bugly
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // 设置是否为上报进程
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // Upload is enabled for the main process, where the process name equals the package name,
        // or when getProcessName finds no name at all; other processes of the app do not upload.
        CrashReport.initCrashReport(this, "BUGLY_APP_ID", true, strategy);
        initExtras();

        // 设置全局捕获异常
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandlers());
        // 高德隐私合规设置
        AMapLocationClient.updatePrivacyShow(this,true,true);
        AMapLocationClient.updatePrivacyAgree(this,true);
    }

    /**
     * Runs at most once per process: the flag is set before any work, so later calls return at
     * once even when the SDK reports a failure through onError.
     */
    public void initAd() {
        if(hasInitAd){
            return;
        }
        hasInitAd =true;
        String processName = getProcessName(getApplicationContext());
        // Compared ignoring case, and false when the name is unknown, so the ad SDK starts only in
        // a process positively identified as the main one.
        boolean defaultProcess = (processName != null) && processName.equalsIgnoreCase(getPackageName());

        if (defaultProcess) {
            //ADP初始化代码
            ADP.initialize(new ADPConfig.Builder().disablePersonalRecommand(false).setPermissionAppList(false).setDebug(true).build(),
                "ADP_APP_ID",this, new ADP.InitCallback() {
                    @Override
                    public void onError(AdpError adpError) {
                        // Failures are only logged; hasInitAd is already true, so a failed init is
                        // not retried by a later call.
                        Log.d("adsplus", "error：" + adpError.getMessage());
                    }
                    @Override
                    public void onSuccess() {
                        Log.d("adsplus", "onSuccess：ADP" );
                    }
                });

        }
        // From Android P a WebView data directory cannot be shared by several processes of one
        // app, so each non-main process gets its own directory suffix, here its process name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!getApplicationContext().getPackageName().equals(processName)) {
                // 非主进程使用独立的WebView数据目录
                WebView.setDataDirectorySuffix(processName);
            }
        }

    }

    /**
     * Finds this process's name by scanning the running app processes for an entry whose pid
     * equals Process.myPid(); returns null for a null context or when no entry matches. onCreate
     * and initAd use it to tell the main process from the others.
     */
    public String getProcessName(Context cxt) {
        if (cxt == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * Binds the singletons this class relies on to the application context: the BLE and audio
     * managers, then the activity tracker that onBluetoothConnectState asks for the top activity,
     * then the user, device and database managers that handleProtocolData and syncDeviceData read
     * from.
     */
    public final void initManagers() {
        bleManager = BleManager.getInstance();
        bleManager.init(this);
        audioBluetoothManager = AudioBluetoothManager.getInstance();
        audioBluetoothManager.initProfiles(this);
        com.yh.vfit.manager.ActivityManager.getInstance().registerLifecycle(this);
        UserManager.getInstance().setContext(this);
        DeviceManager.getInstance().setContext(this);
        GreenDaoManager.setContext(this);
    }

    public final void initExtras() {
    }



    /**
     * Delivered on the main thread because it may finish an activity. When the reported connect
     * state is 5, a DeviceActivity that is currently on top is closed; any other state or top
     * activity is left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothConnectState(BluetoothConnectStateEvent bluetoothConnectStateEvent) {
        if (bluetoothConnectStateEvent.getBleConnectState() == 5) {
            Activity topActivity = com.yh.vfit.manager.ActivityManager.getInstance().getActivity();
            if (topActivity instanceof DeviceActivity) {
                topActivity.finish();
            }
        }
    }


    /**
     * Delivered on EventBus's background thread, so the parsing, database writes and replies below
     * stay off the UI thread. The presenter is created here on first use because scheduleAlarms
     * needs it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onBluetoothReadData(BluetoothReadDataEvent bluetoothReadDataEvent) {
        if(pressenter==null){
            pressenter=new ApplicationPressenter();
        }
        BluetoothDevice bluetoothDevice = bluetoothReadDataEvent.getBluetoothDevice();
        byte[] buffer = bluetoothReadDataEvent.getBuffer();
        Logger.debug("接收原始数据"+ DataConvertUtils.bytesToHex(buffer));
        // The result code is read as the packet's index within a multi-packet message: 0 marks the
        // first or only packet, higher values are follow-on packets.
        int cmdType = ProtocolDeviceToApp.getResultCode(buffer);
        int payloadType = ProtocolDeviceToApp.getDeviceState(buffer);
        if (cmdType==0) {
            // A packet count of 0 on the first packet means the whole message fits in this one
            // packet and is dispatched at once without touching sendCmdData.
            int taskCount = ProtocolDeviceToApp.getPacketCount(buffer);
            if(taskCount==0) {
                handleProtocolData(bluetoothDevice, buffer);
            }else if(payloadType==0x01){
                // 多包数据：按总包数分配缓冲区，每包20字节
                if (taskCount < 0 || taskCount >= Integer.MAX_VALUE / 20) {
                    // A negative or oversized count drops any partial message, so follow-on
                    // packets are then rejected by the null check below.
                    sendCmdData = null;
                    return;
                }
                // Example: a first packet announcing 3 further packets gets an 80-byte buffer,
                // (3+1)*20, or its own length if longer; packets 1, 2 and 3 later land at offsets
                // 20, 40 and 60. The limit check above keeps (taskCount+1)*20 within int range.
                sendCmdData = new byte[Math.max((taskCount+1)*20, buffer.length)];
                System.arraycopy(buffer,0,sendCmdData,0,buffer.length);
            }
        } else {
            // Follow-on packet: dropped when no first packet was accepted, when the index is
            // negative, or when its slot would run past the buffer; the long cast keeps index*20
            // from overflowing before the comparison.
            if (sendCmdData == null || cmdType < 0
                    || (long) cmdType * 20 + buffer.length > sendCmdData.length) {
                return;
            }
            System.arraycopy(buffer,0,sendCmdData,cmdType*20,buffer.length);
            // Completion is judged only by the index just written: when it equals the packet count
            // stored in the first packet's header at the start of the buffer, the joined message
            // is dispatched.
            if(cmdType==ProtocolDeviceToApp.getPacketCount(sendCmdData)){
                handleProtocolData(bluetoothDevice,sendCmdData);
            }
        }
    }



    /**
     * Dispatches one complete message: payload type 0x04 is a device acknowledgement turned into a
     * DeviceAnswerEvent, payload type 0x01 carries data whose command code picks the handler, and
     * any other type is ignored. Every data packet, handled or not, is answered with
     * buildCommand4(rawType, command, 0x01) after its branch finishes.
     */
    public final void handleProtocolData(BluetoothDevice bluetoothDevice, byte[] buffer) {
        DaoSession daoSession = GreenDaoManager.getInstance().getDaoSession();
        int payloadRawType = ProtocolDeviceToApp.getIndex(buffer);
        int payloadType = ProtocolDeviceToApp.getDeviceState(buffer);
        // This command code selects the branch below and is echoed both in the DeviceAnswerEvent
        // and in the acknowledgement sent back for data packets.
        int cmdType = ProtocolDeviceToApp.getProgress(buffer);
        // 处理应答包或业务包
        if (payloadType == 0x04) { // 应答包（Ack）
            int checkByte = ProtocolDeviceToApp.getCheckByte(buffer);
            String errorMsg = "";
            if (checkByte != 0x01) {
                Logger.debug(Utils.formatHexBytes(buffer));
                if (checkByte == 0x02) {
                    errorMsg = "错误应答，命令包的格式不正确";
                } else if (checkByte == 0x03) {
                    errorMsg = "CRC 校验出错，数据不对";
                } else if (checkByte == 0x04) {
                    errorMsg = "队列已满，请求命令包需等待一会再发送";
                }
                Logger.info(errorMsg);
            }
            Logger.debug( "收到应答原始数据" + DataConvertUtils.bytesToHex(buffer));
            // Only 0x01 counts as success; the other codes only change what is logged.
            boolean isSuccess = checkByte == 0x01;
            EventBus.getDefault().post(new DeviceAnswerEvent(cmdType, isSuccess));
        } else if (payloadType == 0x01) { // 数据包
            // The branches below read from this payload, while the ack and some log lines use the
            // full buffer.
            byte[] pureData = ProtocolDeviceToApp.extractPayload(buffer);
            if (cmdType == 0x02) {
                DeviceInfo deviceInfo = ProtocolDeviceToApp.parseDeviceInfo(pureData);
                // The customer id is passed to ProtocolAppToDevice first so later outgoing
                // commands are built with it. A value of 255 builds a dotted hardware version
                // instead of a watch id: hardware 7, code 3, picture 1, font 2 gives
                // "255.07.3.1.2", the hardware field padded to two digits. Sync block 0x1F later
                // rewrites the first field of that string.
                ProtocolAppToDevice.setPid(deviceInfo.getCustomerId());
                if (deviceInfo.getCustomerId() == 255) {
                    int hardwareId = deviceInfo.getHardwareId();
                    String hardwareVersion = deviceInfo.getCustomerId() + "."
                            + (hardwareId<10?"0"+hardwareId:hardwareId) + "."
                            + deviceInfo.getCodeId() + "."
                            + deviceInfo.getPictureId() + "."
                            + deviceInfo.getFontId();
                    DeviceManager.getInstance().setHardwareVersion(hardwareVersion);
                } else {
                    DeviceManager.getInstance().setWatchId(String.valueOf(deviceInfo.getCustomerId()));
                    EventBus.getDefault().post(new DeviceInfoEvent(deviceInfo));
                }
            } else if (cmdType == 0x03) {
                int electricity = ProtocolDeviceToApp.getRawByte(pureData);
                EventBus.getDefault().post(new BatteryElectricityEvent(electricity));
                Logger.debug("收到电量："+electricity);
            } else {
                // All saves below are tagged with the device id current at the time the message is
                // handled.
                long deviceId = DeviceManager.getInstance().getDeviceId();
                switch (cmdType) {
                    case 0x04:
                    case 0x05:
                        // Commands 0x04 and 0x05 are parsed and saved the same way; only 0x04
                        // posts HealthDataEvent(0).
                        List sportInfo = ProtocolDeviceToApp.parseSports(pureData);
                        SportData.getInstance().saveSportInfos(deviceId, sportInfo);
                        Logger.debug("收到运动数据:" + sportInfo);
                        if (cmdType == 0x04) {
                            EventBus.getDefault().post(new HealthDataEvent(0));
                        }
                        break;
                    case 0x06:
                        List sleepInfo = ProtocolDeviceToApp.parseSleeps(pureData);
                        SleepData.getInstance().saveInfos(deviceId, sleepInfo);
                        Logger.debug("收到睡眠数据:" + sleepInfo);

                        EventBus.getDefault().post(new HealthDataEvent(3));
                        break;
                    case 0x07:
                    case 0x08:
                        List<HeartRateInfo> heartRateInfos = ProtocolDeviceToApp.parseHeartRates(pureData);
                        HeartRateData.getInstance().saveInfosByDay(deviceId, heartRateInfos);
                        Logger.debug("收到心率数据:" + heartRateInfos);
                        EventBus.getDefault().post(new HealthDataEvent(2));
                        break;
                    case 0x11:
                        List<HeartRateInfo> sportHeartRates = ProtocolDeviceToApp.parseHeartRates(pureData);
                        Logger.debug("收到运动心率数据:" + sportHeartRates);
                        // Only the first parsed entry is forwarded, and only when its heart rate
                        // is positive; an empty list or a zero reading posts nothing.
                        if (sportHeartRates.size() > 0 && sportHeartRates.get(0).getHeartRate() > 0) {
                            EventBus.getDefault().post(new SportHeartRateEvent(sportHeartRates.get(0)));
                        }
                        break;
                    case 0x09:
                        Logger.debug("同步数据");
                        Map<Integer, byte[]> dataBlocks = ProtocolDeviceToApp.parseDataBlocks(pureData);
                        // Each block of the sync message is keyed by a type code and handled by
                        // syncDeviceData.
                        syncDeviceData(bluetoothDevice, dataBlocks);
                        break;
                    case 0x0A:
                        Logger.debug("运动模式");
                        List<SportModeInfo> sportModeInfo = ProtocolDeviceToApp.parseSportModes(pureData);
                        // A null parse result saves and posts nothing, but the packet is still
                        // acknowledged below.
                        if (sportModeInfo != null) {
                            SportData.getInstance().saveModeInfos(deviceId, sportModeInfo);
                            EventBus.getDefault().post(new HealthDataEvent(1));
                        }
                        break;
                    case 0x6A:
                        daoSession.getAlarmInfoDao();
                        // Each parsed alarm gets the localized alarm name and the current device
                        // id before scheduleAlarms hands the list to the presenter.
                        List<AlarmInfo> alarmInfos = ProtocolDeviceToApp.parseAlarms(pureData);
                        for (AlarmInfo alarmInfo : alarmInfos) {
                            alarmInfo.setName(getString(R.string.alarm_clock));
                            alarmInfo.setDeviceId(deviceId);
                        }
                        Logger.debug("闹钟原始数据" + DataConvertUtils.bytesToHex(pureData));
                        scheduleAlarms(alarmInfos);
                        break;
                    case 0x0B:
                        int loopSignedCode = ProtocolDeviceToApp.getSignedCode(pureData);
                        // Code 1 starts the alert: the vibration waits 0 ms, vibrates 1000 ms,
                        // pauses 100 ms, vibrates 1000 ms, then repeats from index 1 until
                        // cancelled. Clearing the handler first keeps only one RingtoneRunnable
                        // alive; it replays the ringtone and ends sound and vibration after about
                        // ten seconds. Any other code stops both at once.
                        if (loopSignedCode == 1) {
                            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(new long[]{
                                    0, 1000, 100, 1000,
                            }, 1);

                            Uri alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            if (ringtone == null) {
                                ringtone = RingtoneManager.getRingtone(this, alarmUri);
                            }
                            handler.removeCallbacksAndMessages(null);
                            RingtoneRunnable ringtoneRunnable = new RingtoneRunnable(vibrator);
                            handler.postDelayed(ringtoneRunnable, 100);
                        } else {
                            handler.removeCallbacksAndMessages(null);
                            if (ringtone != null && ringtone.isPlaying()) {
                                ringtone.stop();
                            }
                            if (vibrator != null) {
                                vibrator.cancel();
                            }
                        }
                        break;
                    case 0x0E:
                        int signedStatus = ProtocolDeviceToApp.getSignedStatus(pureData);
                        if (signedStatus == 0x08) {
                            // 0x08 and 0x09 step the phone volume up or down; 0x0A replies with
                            // the current volume after VolumeChangeObserver.convertVolume, and
                            // 0x07 replies with the track name held in MusicControl.musicName.
                            // Every status then also goes through the key-code mapping below.
                            volumeChangeObserver.changeVolume(1);
                        } else if (signedStatus == 0x09) {
                            volumeChangeObserver.changeVolume(-1);
                        }  else if(signedStatus==0x0A){
                            int currVolume = volumeChangeObserver.getVolume();
                            byte[] bytes = ProtocolAppToDevice.buildStringCommand(0x01, 0x0A,String.valueOf(VolumeChangeObserver.convertVolume(currVolume)));
                            bleManager.sendData(bluetoothDevice,bytes);
                        }else if(signedStatus==0x07){
                            byte[] bytes = ProtocolAppToDevice.buildStringCommand(0x01, 0x07,MusicControl.musicName);
                            bleManager.sendData(bluetoothDevice,bytes);
                        }
                        // The preferred player's package comes from preferences; for the two
                        // listed packages the action goes to MusicControl.execute, while for any
                        // other package, including the empty default, that package's active media
                        // session is driven directly.
                        String musicPackage = PrefUtil.getString(this.getApplicationContext(),"MUSIC_DEFAULT","");
                        int protocolAction = MusicControl.toAction(signedStatus);
                        if(musicPackage.equals("com.tencent.qqmusic") || musicPackage.equals("com.tencent.ibg.joox")){
                            MusicControl.execute(this.getApplicationContext(),protocolAction);
                        }else {
                            // Play, pause and play/pause all lead to togglePlayback, which chooses
                            // play or pause from the session's current state rather than from the
                            // requested key.
                            if (protocolAction == KeyEvent.KEYCODE_MEDIA_PLAY || protocolAction == KeyEvent.KEYCODE_MEDIA_PAUSE || protocolAction == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE){
                                togglePlayback(musicPackage);
                            }else if(protocolAction==KeyEvent.KEYCODE_MEDIA_NEXT){
                                skipNextTrack(musicPackage);
                            }else if(protocolAction==KeyEvent.KEYCODE_MEDIA_PREVIOUS){
                                skipPreviousTrack(musicPackage);
                            }
                            // Two seconds later the notification listener, if its instance exists,
                            // sends the track title; the task cancels its own timer after this
                            // single run so the timer thread ends.
                            final Timer timer =new Timer();
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {

                                    if(NewsNotificationListenerService.newsNotificationListenerService!=null){
                                        NewsNotificationListenerService.newsNotificationListenerService.sendTrackTitle();
                                    }
                                    timer.cancel();
                                }};
                            timer.schedule(task,2000);
                        }
                        break;
                    case 0x0F:
                        // 0x01 answers and 0x02 ends the current call through CallManager; other
                        // values only lead to the acknowledgement.
                        int rawStatus = ProtocolDeviceToApp.getRawStatus(pureData);
                        if (rawStatus == 0x01) {
                            CallManager.answerCall(this);
                        } else if (rawStatus == 0x02) {
                            CallManager.endCall(this);
                        }
                        break;
                    case 0x12:
                        List bloodPressures = ProtocolDeviceToApp.parseBloodPressure(pureData);
                        Logger.debug("收到血压数据:" + bloodPressures);
                        BloodPressureData.getInstance().splitAndSaveInfos(deviceId, bloodPressures);
                        EventBus.getDefault().post(new HealthDataEvent(4));
                        break;
                    case 0x14:
                        List bloodOxygens = ProtocolDeviceToApp.parseBloodOxygen(pureData);
                        Logger.debug("收到血氧数据:" + bloodOxygens);
                        BloodOxygenData.getInstance().splitAndSaveInfos(deviceId, bloodOxygens);
                        EventBus.getDefault().post(new HealthDataEvent(5));
                        break;
                    case 0x15:
                        // The low and high nibbles of the payload are forwarded as sensor type and
                        // status.
                        int type = ProtocolDeviceToApp.getLowNibble(pureData);
                        int status = ProtocolDeviceToApp.getHighNibble(pureData);
                        EventBus.getDefault().post(new SensorDataControlEvent(type, status));
                        break;
                    case 0x16:
                        int functionControl = ProtocolDeviceToApp.getIntValue(pureData);
                        DeviceManager.getInstance().setFunctionControl(functionControl);
                        EventBus.getDefault().post(new FunctionControlEvent(functionControl));
                        break;
                    case 0x17:
                        // The address is stored on DeviceManager and bonding with the audio device
                        // is started at once.
                        String audioMac = ProtocolDeviceToApp.parseMacAddress(pureData);
                        Logger.debug("音频蓝牙地址" + audioMac + "原始数据" + DataConvertUtils.bytesToHex(buffer));
                        DeviceManager.getInstance().setAudioMac(audioMac);
                        audioBluetoothManager.bondDevice(audioMac);
                        break;
                    case 0x18:
                    case 0x1A://体温
                        // Bit 12 of the function-control mask, set earlier by command 0x16 or sync
                        // block 0x16, selects skin-temperature parsing; commands 0x18 and 0x1A
                        // share this path.
                        boolean isSkinTemperature = ProtocolUtils.isBitSet(DeviceManager.getInstance().getFunctionControl(), 1 << 12);
                        Logger.debug("皮肤体温:" + isSkinTemperature);
                        List temps = ProtocolDeviceToApp.parseTemps(pureData, isSkinTemperature);
                        Logger.debug("收到体温数据:" + temps);
                        TempData.getInstance().splitIntoRecords(deviceId, temps);
                        EventBus.getDefault().post(new HealthDataEvent(7));
                        break;
                    case 0x19:
                        // Wipes the locally stored rows for the current device; the packet is
                        // still acknowledged afterwards.
                        clearDeviceData();
                        break;
                    case 0x1B:
                        List bloodSugars = ProtocolDeviceToApp.parseBloodSugar(pureData);
                        Logger.debug("收到血糖数据:" + bloodSugars);
                        BloodSugarData.getInstance().splitAndSaveInfos(deviceId, bloodSugars);
                        EventBus.getDefault().post(new HealthDataEvent(6));
                        break;
                    case 0x23:
                        List hrvInfos = ProtocolDeviceToApp.parseHrv(pureData);
                        Logger.debug("收到压力数据:" + hrvInfos);
                        HRVData.getInstance().saveInfosByDay(deviceId, hrvInfos);
                        EventBus.getDefault().post(new HealthDataEvent(8));
                        break;
                    case 0x85:
                        Logger.debug("生理周期");
                        break;
                    case 0x74:
                        EventBus.getDefault().post(new PhotographStateEvent(ProtocolDeviceToApp.getSubStatus(pureData)));
                        break;
                    case 0x82://运动状态
                        EventBus.getDefault().post(new SportStateEvent(ProtocolDeviceToApp.getSubType(pureData)));
                        break;
                    case 0x95:
                        Logger.debug("发送气压和海拔信息给手表");
                        // Replies on the same device with a pressure command built from
                        // getAltitude, which yields 0 when no usable location is available.
                        bleManager.sendData(bluetoothDevice,ProtocolAppToDevice.buildPressureCommand(getAltitude()));
                        break;
                    case 0x96:
                        Logger.debug("收到服药提醒");
                        EventBus.getDefault().post(new MedIcineEvent());
                        break;
                    case 0x7f:
                        Logger.debug("收到抬腕亮表");
                        // Upserts this device's settings row: it is loaded by device id or
                        // created, only the hand-rise switch is changed, insertOrReplace keeps the
                        // other stored fields, and DeviceSettingEvent tells listeners to reload.
                        DeviceSettingDao deviceSettingDao = daoSession.getDeviceSettingDao();
                        DeviceSetting deviceSetting2;
                        deviceSetting2 = deviceSettingDao.queryBuilder().where(DeviceSettingDao.Properties.DeviceId.eq(deviceId)).unique();
                        if (deviceSetting2 == null) {
                            deviceSetting2 = new DeviceSetting();
                            deviceSetting2.setDeviceId(deviceId);
                        }
                        deviceSetting2.setHandRiseSwitch(ProtocolDeviceToApp.getStatusCode(pureData));
                        deviceSettingDao.insertOrReplace(deviceSetting2);
                        EventBus.getDefault().post(new DeviceSettingEvent());
                        break;
                    case 0x34:
                        int recordState = ProtocolDeviceToApp.getErrorCode(pureData);
                        // State 1 and state 0 are posted on RxBus with codes 0x12 and 0x14
                        // together with the raw payload; other states post nothing.
                        if(recordState==1){
                            RxBus.getInstance().post(new BluetoothAudioStateDataEvent(0x12,pureData));
                            Logger.debug("开始录音0");
                        }else if(recordState==0){
                            RxBus.getInstance().post(new BluetoothAudioStateDataEvent(0x14,pureData));
                            Logger.debug("结束录音1");
                        }
                        break;
                    case 0x33:
                        // Stored on DeviceManager before the event is posted, so subscribers
                        // reading DeviceManager see the new type.
                        int deviceType = ProtocolDeviceToApp.getDeviceType(pureData);
                        DeviceManager.getInstance().setDeviceType(deviceType);

                        Logger.debug("产品类型="+deviceType);
                        EventBus.getDefault().post(new DeviceTypeEvent(deviceType));
                        break;
                    case 0x73:
                        // Same upsert pattern as 0x7f, changing only the not-disturb switch.
                        DeviceSettingDao settingDao = daoSession.getDeviceSettingDao();
                        DeviceSetting deviceSetting = settingDao.queryBuilder().where(DeviceSettingDao.Properties.DeviceId.eq(deviceId)).unique();
                        if (deviceSetting == null) {
                            deviceSetting = new DeviceSetting();
                            deviceSetting.setDeviceId(deviceId);
                        }
                        deviceSetting.setNotDisturbSwitch(ProtocolDeviceToApp.getCount(pureData));
                        settingDao.insertOrReplace(deviceSetting);
                        EventBus.getDefault().post(new DeviceSettingEvent());
                        break;
                    default:
                        break;
                }
            }
            // Sent for every data packet after its branch, whether or not the command code was
            // recognised.
            byte[] readtResultData = ProtocolAppToDevice.buildCommand4(payloadRawType, cmdType, 0x01);
            bleManager.sendData(bluetoothDevice, readtResultData);

        }
    }

    /**
     * Applies each block of a sync message by its type code. Each iteration reloads or creates the
     * current device's setting, sedentary, unit, notice and drink rows, so a row saved for one
     * block is seen by the next; setting and notice rows are saved at the end of every iteration,
     * while sedentary, unit and drink rows are saved only in their own branch. Blocks with a null
     * value are skipped.
     */
    public final void syncDeviceData(BluetoothDevice bluetoothDevice, Map<Integer, byte[]> dataBlocks) {
        DaoSession daoSession = GreenDaoManager.getInstance().getDaoSession();

        for (Integer type : dataBlocks.keySet()) {
            Logger.debug("解析设备同步类型数据"+type);
            byte[] blockData = dataBlocks.get(type);
            if(blockData==null)
                continue;
            DeviceSetting deviceSetting;
            DeviceSettingDao deviceSettingDao = daoSession.getDeviceSettingDao();
            daoSession.getAlarmInfoDao();
            SedentaryRemindDao sedentaryRemindDao = daoSession.getSedentaryRemindDao();
            UnitSettingDao unitSettingDao = daoSession.getUnitSettingDao();
            MessageNoticeDao messageNoticeDao = daoSession.getMessageNoticeDao();
            DrinkRemindDao drinkRemindDao = daoSession.getDrinkRemindDao();
            UnitSetting unitSetting;
            MessageNotice messageNotice;
            DrinkRemind drinkRemind;
            long deviceId = DeviceManager.getInstance().getDeviceId();
            deviceSetting = deviceSettingDao.queryBuilder().where(DeviceSettingDao.Properties.DeviceId.eq(deviceId)).unique();
            if (deviceSetting == null) {
                deviceSetting = new DeviceSetting();
                deviceSetting.setDeviceId(deviceId);
            }
            SedentaryRemind sedentaryRemind = sedentaryRemindDao.queryBuilder().where(SedentaryRemindDao.Properties.DeviceId.eq(deviceId)).unique();
            if (sedentaryRemind == null) {
                sedentaryRemind = new SedentaryRemind();
                sedentaryRemind.setDeviceId(deviceId);
            }
            unitSetting = unitSettingDao.queryBuilder().where(UnitSettingDao.Properties.DeviceId.eq(deviceId)).unique();
            if (unitSetting == null) {
                unitSetting = new UnitSetting();
                unitSetting.setDeviceId(deviceId);
            }
            messageNotice = messageNoticeDao.queryBuilder().where(MessageNoticeDao.Properties.DeviceId.eq(deviceId)).unique();
            if (messageNotice == null) {
                messageNotice = new MessageNotice();
                messageNotice.setDeviceId(deviceId);
            }
            drinkRemind = drinkRemindDao.queryBuilder().where(DrinkRemindDao.Properties.DeviceId.eq(deviceId)).unique();
            if (drinkRemind == null) {
                drinkRemind = new DrinkRemind();
                drinkRemind.setDeviceId(deviceId);
            }
            // Blocks 0x02, 0x03 and 0x16 repeat the handling of the direct commands with the same
            // codes in handleProtocolData.
            if (type == 0x02) {
                DeviceInfo deviceInfo = ProtocolDeviceToApp.parseDeviceInfo(blockData);
                ProtocolAppToDevice.setPid(deviceInfo.getCustomerId());
                if (deviceInfo.getCustomerId() == 255) {
                    int hardwareId = deviceInfo.getHardwareId();
                    String hardwareVersion = deviceInfo.getCustomerId() + "."
                            + (hardwareId<10?"0"+hardwareId:hardwareId) + "."
                            + deviceInfo.getCodeId() + "."
                            + deviceInfo.getPictureId() + "."
                            + deviceInfo.getFontId();
                    DeviceManager.getInstance().setHardwareVersion(hardwareVersion);
                } else {
                    DeviceManager.getInstance().setWatchId(String.valueOf(deviceInfo.getCustomerId()));
                    EventBus.getDefault().post(new DeviceInfoEvent(deviceInfo));
                }
            } else if (type == 0x03) {
                int electricity = ProtocolDeviceToApp.getRawByte(blockData);
                EventBus.getDefault().post(new BatteryElectricityEvent(electricity));
                Logger.debug("收到电量："+electricity);
            } else if (type == 0x16) {
                int functionControl = ProtocolDeviceToApp.getIntValue(blockData);
                Logger.debug("设备支持的功能："+functionControl+"---"+DataConvertUtils.toPaddedBinary(functionControl,16));
                DeviceManager.getInstance().setFunctionControl(functionControl);
                EventBus.getDefault().post(new FunctionControlEvent(functionControl));
            } else if (type == 0x68) {
                deviceSetting.setTimeFormat(ProtocolDeviceToApp.getLowestBit(blockData));
            } else if (type == 0x6A) {
                // Same as command 0x6A: each alarm is named and tagged with the device id before
                // going to the presenter.
                List<AlarmInfo> alarmInfos = ProtocolDeviceToApp.parseAlarms(blockData);
                for (AlarmInfo alarmInfo : alarmInfos) {
                    alarmInfo.setName(getString(R.string.alarm_clock));
                    alarmInfo.setDeviceId(deviceId);
                }
                scheduleAlarms(alarmInfos);
            } else if (type == 0x72) {
                int sedentaryState = ProtocolDeviceToApp.getSedentaryState(blockData);
                int siestaState = ProtocolDeviceToApp.getMode(blockData);
                int weekRepeat = ProtocolDeviceToApp.getItemCount(blockData);
                TimePeriod timePeriod = ProtocolDeviceToApp.parseTimePeriod(blockData);
                sedentaryRemind.setState(sedentaryState);
                sedentaryRemind.setSiestaState(siestaState);
                sedentaryRemind.setWeekRepeat(weekRepeat);
                sedentaryRemind.setStartHour(timePeriod.getStartHour());
                sedentaryRemind.setStartMinute(timePeriod.getStartMinute());
                sedentaryRemind.setEndHour(timePeriod.getEndHour());
                sedentaryRemind.setEndMinute(timePeriod.getEndMinute());
                sedentaryRemindDao.insertOrReplace(sedentaryRemind);
            } else if (type == 0x73) {
                int notDisturbSwitch = ProtocolDeviceToApp.getCount(blockData);
                List<TimePeriod> timePeriods = ProtocolDeviceToApp.parsePeriods(blockData);
                deviceSetting.setNotDisturbSwitch(notDisturbSwitch);
                if (timePeriods.size() > 0) {
                    TimePeriod timePeriod = timePeriods.get(0);
                    // Only the first period is kept, stored as zero-padded "HH:MM-HH:MM"; start
                    // 9:05 and end 22:30 give "09:05-22:30". An empty period list leaves the
                    // stored time unchanged.
                    deviceSetting.setNotDisturbTime((timePeriod.getStartHour() < 10 ? "0" : "") + timePeriod.getStartHour() + ":" +
                            (timePeriod.getStartMinute() < 10 ? "0" : "") + timePeriod.getStartMinute() + "-" +
                            (timePeriod.getEndHour() < 10 ? "0" : "") + timePeriod.getEndHour() + ":" +
                            (timePeriod.getEndMinute() < 10 ? "0" : "") + timePeriod.getEndMinute());
                }
            } else if (type == 0x79) {
                unitSetting.setWeightUnit(ProtocolDeviceToApp.getBitOffset(blockData));
                unitSetting.setDistanceUnit(ProtocolDeviceToApp.getDistanceUnit(blockData));
                unitSetting.setTempUnit(ProtocolDeviceToApp.getTempUnit(blockData));
                unitSettingDao.insertOrReplace(unitSetting);
            } else if (type == 0x7A) {
                messageNotice.setCallRemind(ProtocolDeviceToApp.getHeaderType(blockData));
            } else if (type == 0x7B) {
                messageNotice.setSmsRemind(ProtocolDeviceToApp.getSequence(blockData));
            } else if (type == 0x7C) {
                messageNotice.setMessageRemind(ProtocolDeviceToApp.getMessageRemind(blockData));
                messageNotice.setMessageSwitch(ProtocolDeviceToApp.getMessageSwitch(blockData));
            } else if (type == 0x7D) {
                deviceSetting.setTargetRemind(ProtocolDeviceToApp.getTempUnitValue(blockData));
            } else if (type == 0x7E) {
                drinkRemind.setState(ProtocolDeviceToApp.getAckType(blockData));
                TimePeriod timePeriod = ProtocolDeviceToApp.parseFirstPeriod(blockData);
                drinkRemind.setStartHour(timePeriod.getStartHour());
                drinkRemind.setStartMinute(timePeriod.getStartMinute());
                drinkRemind.setEndHour(timePeriod.getEndHour());
                drinkRemind.setEndMinute(timePeriod.getEndMinute());
                drinkRemindDao.insertOrReplace(drinkRemind);
            }else if(type == 0x7F){
                deviceSetting.setHandRiseSwitch(ProtocolDeviceToApp.getStatusCode(blockData));
                TimePeriod timePeriod = ProtocolDeviceToApp.parseSecondPeriod(blockData);
                // Unlike the not-disturb time, this string is always rebuilt from the parsed
                // period.
                deviceSetting.setHandRiseTime((timePeriod.getStartHour() < 10 ? "0" : "") + timePeriod.getStartHour() + ":" +
                        (timePeriod.getStartMinute() < 10 ? "0" : "") + timePeriod.getStartMinute() + "-" +
                        (timePeriod.getEndHour() < 10 ? "0" : "") + timePeriod.getEndHour() + ":" +
                        (timePeriod.getEndMinute() < 10 ? "0" : "") + timePeriod.getEndMinute());

            }else if(type == 0x80){
                deviceSetting.setHeartAutoSwitch(ProtocolDeviceToApp.getHeartAutoSwitch(blockData));
            }else if(type==0x88){
                deviceSetting.setTempSwitch(ProtocolDeviceToApp.getTempSwitch(blockData));
                deviceSetting.setTempTimeInterval(ProtocolDeviceToApp.getRecordCount(blockData));
            }else if(type==0x89){
                deviceSetting.setSosSwitch(ProtocolDeviceToApp.getSosSwitch(blockData));
                deviceSetting.setSosPhone(ProtocolDeviceToApp.parseString(blockData));
            }else if(type==0x1D){
                int computeSum = ProtocolDeviceToApp.computeSum(blockData);
                Logger.debug("速率"+computeSum);
            }else if(type==0x1F){
               // A positive value replaces the first field of the stored hardware version, and the
               // fields are parsed back into a DeviceInfo published as the watch id. Example:
               // stored "255.07.3.1.2" with a value of 12 gives customer 12, hardware 7 (the
               // leading 0 dropped), code 3, picture 1, font 2. Nothing happens when no version
               // has been stored yet.
               int realPid = ProtocolDeviceToApp.getPayloadLength(blockData);
                Logger.debug("真实pid"+realPid);
                if(realPid>0){
                    String hardwareVersion = DeviceManager.getInstance().getHardwareVersion();
                   if(hardwareVersion!=null&&!hardwareVersion.isEmpty()){
                       String[] fields = hardwareVersion.split("\\.");
                       fields[0]=String.valueOf(realPid);
                       DeviceInfo deviceInfo=new DeviceInfo();
                       deviceInfo.setCustomerId(Integer.parseInt(fields[0]));
                       int firstLetter = Integer.parseInt(fields[1].substring(0, 1));
                       if(firstLetter==0){
                           deviceInfo.setHardwareId(Integer.parseInt(fields[1].substring(1)));
                       }else {
                           deviceInfo.setHardwareId(Integer.parseInt(fields[1]));
                       }

                       deviceInfo.setCodeId(Integer.parseInt(fields[2]));
                       deviceInfo.setPictureId(Integer.parseInt(fields[3]));
                       deviceInfo.setFontId(Integer.parseInt(fields[4]));
                       DeviceManager.getInstance().setWatchId(String.valueOf(deviceInfo.getCustomerId()));
                       EventBus.getDefault().post(new DeviceInfoEvent(deviceInfo));
                   }
                }
            }else if(type==0x95){
                Logger.debug("发送气压和海拔信息给手表");
                bleManager.sendData(bluetoothDevice,ProtocolAppToDevice.buildPressureCommand(getAltitude()));
            }

            // Saved on every iteration, so changes made by any of the branches above that only
            // touch these two rows are persisted here.
            deviceSettingDao.insertOrReplace(deviceSetting);
            messageNoticeDao.insertOrReplace(messageNotice);
            Logger.debug("手表id---"+deviceId+"消息数据"+messageNotice);
        }

        // After all blocks the notice row is read back once more only to log what was stored.
        long deviceId = DeviceManager.getInstance().getDeviceId();
        MessageNoticeDao messageNoticeDao = daoSession.getMessageNoticeDao();
        MessageNotice unique = messageNoticeDao.queryBuilder().where(MessageNoticeDao.Properties.DeviceId.eq(deviceId)).unique();
        Logger.debug("手表id---"+deviceId+"消息数据"+unique);
    }

    /**
     * Removes locally stored data for the current device: today's sport record with its details,
     * every alarm carrying its device id, and the setting, dial, drink, notice, sedentary and unit
     * rows deleted by a primary key equal to the device id. Older sport records are not touched
     * here.
     */
    public final void clearDeviceData() {
        DaoSession daoSession = GreenDaoManager.getInstance().getDaoSession();
        long deviceId = DeviceManager.getInstance().getDeviceId();
        SportRecord sportRecord = SportData.getInstance().findTodayRecord(deviceId);
        if (sportRecord != null) {
            List<SportDetails> sportDetails = sportRecord.getListSportDetails();
            if (sportDetails != null) {
                // Details are deleted before their parent record, and the batch runs in one
                // transaction.
                daoSession.getSportDetailsDao().deleteInTx(sportDetails);
            }
            sportRecord.delete();
        }
        AlarmInfoDao alarmInfoDao = daoSession.getAlarmInfoDao();
        alarmInfoDao.deleteInTx(alarmInfoDao.queryBuilder().where(AlarmInfoDao.Properties.DeviceId.eq(deviceId)).list());
        DeviceSettingDao deviceSettingDao = daoSession.getDeviceSettingDao();
        deviceSettingDao.deleteByKey(deviceId);
        DialInfoDao dialInfoDao = daoSession.getDialInfoDao();
        dialInfoDao.deleteByKey(deviceId);
        DrinkRemindDao drinkRemindDao = daoSession.getDrinkRemindDao();
        drinkRemindDao.deleteByKey(deviceId);
        MessageNoticeDao messageNoticeDao = daoSession.getMessageNoticeDao();
        messageNoticeDao.deleteByKey(deviceId);
        SedentaryRemindDao sedentaryRemindDao = daoSession.getSedentaryRemindDao();
        sedentaryRemindDao.deleteByKey(deviceId);
        UnitSettingDao unitSettingDao = daoSession.getUnitSettingDao();
        unitSettingDao.deleteByKey(deviceId);
    }

    /**
     * Returns null until onCreate has run in this process.
     */
    public static Application getInstance() {
        return application;
    }


    /**
     * Returns the altitude of the last GPS fix, or 0 when neither location permission is granted,
     * no GPS fix is cached, or the value is negative. Example: a fix at -12.5 gives 0, one at
     * 430.2 gives 430.2.
     */
    public final double  getAltitude() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED) {
            return 0;
        }
        // Only the GPS provider is asked; a fix from another provider is not considered.
        Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (lastKnownLocation==null){
            return 0;
        }
        Location aLocation = new Location(lastKnownLocation);
        double altitude = aLocation.getAltitude();
        Logger.debug("海拔"+ lastKnownLocation.getAltitude());
        return altitude<0?0:altitude;
    }

    /**
     * Lists the active media sessions visible to the notification listener component and sends
     * skip-to-next to every session whose package matches; no match does nothing. The platform
     * throws a SecurityException here unless that listener has notification access.
     */
    public final void skipNextTrack(String musicPackage) {
        ComponentName mComponentName = new ComponentName(this,NewsNotificationListenerService.class);
        MediaSessionManager mMediaSessionManager = (MediaSessionManager) this.getSystemService(Context.MEDIA_SESSION_SERVICE);
        List<MediaController> controllers = mMediaSessionManager.getActiveSessions(mComponentName);
        Logger.info("onCreate listener: controllers size = " + controllers.size());
        for (MediaController controller : controllers) {
            Logger.info("MediaController:" + controller.getPackageName());
            if (controller.getPackageName().equals(musicPackage)){
                controller.getTransportControls().skipToNext();
            }
        }
    }
    /**
     * Toggles the first matching session: pause when it is playing, otherwise play, then stop
     * looking. A matching session with no playback state is sent play and the loop continues, so a
     * later session of the same package can also be toggled.
     */
    public final void togglePlayback(String musicPackage) {
        ComponentName mComponentName = new ComponentName(this,NewsNotificationListenerService.class);
        MediaSessionManager mMediaSessionManager = (MediaSessionManager) this.getSystemService(Context.MEDIA_SESSION_SERVICE);
        List<MediaController> controllers = mMediaSessionManager.getActiveSessions(mComponentName);
        Logger.info("onCreate listener: controllers size = " + controllers.size());
        for (MediaController controller : controllers) {
            Logger.info("MediaController = " + controller.getPackageName());
            if (controller.getPackageName().equals(musicPackage)) {
                if (controller.getPlaybackState() == null) {
                    controller.getTransportControls().play();
                    continue;
                }
                if (controller.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                    controller.getTransportControls().pause();
                } else {
                    controller.getTransportControls().play();
                }
                break;
            }
        }

    }
    /**
     * Same lookup as skipNextTrack, sending skip-to-previous to every session of the given
     * package.
     */
    public final void skipPreviousTrack(String musicPackage) {
        ComponentName mComponentName = new ComponentName(this,NewsNotificationListenerService.class);
        MediaSessionManager mMediaSessionManager = (MediaSessionManager) this.getSystemService(Context.MEDIA_SESSION_SERVICE);
        List<MediaController> controllers = mMediaSessionManager.getActiveSessions(mComponentName);
        Logger.info("onCreate listener: controllers size = " + controllers.size());
        for (MediaController controller : controllers) {
            Logger.info("MediaController = " + controller.getPackageName());
            if (controller.getPackageName().equals(musicPackage)) {
                controller.getTransportControls().skipToPrevious();
            }
        }
    }


    /**
     * Inner class polled every 100 ms on the main-thread handler; it keeps the shared ringtone
     * sounding and stops ringtone and vibration after about ten seconds.
     */
    public class RingtoneRunnable implements Runnable {
        int time = 0;
        private Vibrator vibrator;

        public RingtoneRunnable(Vibrator vibrator) {
            this.vibrator = vibrator;
            // Starts the sound at construction, so the ringtone plays before the first delayed
            // run.
            if (!getRingtone(Application.this).isPlaying()) {
                getRingtone(Application.this).play();
            }
        }

        @Override
        public void run() {
            time += 100;
            // time grows by exactly 100 per run, so this equality holds on the 100th run, about
            // ten seconds after the first post; the sound is then stopped and the vibration
            // cancelled, and no further post is made.
            if (time == 10 * 1000) {
                getHandler(Application.this).removeCallbacks(this);
                if (getRingtone(Application.this).isPlaying()) {
                    getRingtone(Application.this).stop();
                }
                vibrator.cancel();
            } else {
                // A notification sound may end before ten seconds pass, so it is restarted
                // whenever it is no longer playing.
                if (!getRingtone(Application.this).isPlaying()) {
                    getRingtone(Application.this).play();
                }
                getHandler(Application.this).postDelayed(this, 100);
            }
        }
    }

    public CountryCode getCountryCode() {
        return mCountryCode;
    }

    /**
     * Replaces the default "+86" selection made in onCreate for later readers of getCountryCode.
     */
    public void setCountryCode(CountryCode mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    public AudioPlayerManager getPlayerManager() {
        return playerManager;
    }
    /**
     * Relies on pressenter having been created by onBluetoothReadData; the callers shown here are
     * all reached from that method.
     */
    public final void scheduleAlarms(List<AlarmInfo> alarmInfos) {
        pressenter.saveAlarmInfo(alarmInfos);
    }
}
