/*
 * Forwards notifications from other apps, and the current track title of the chosen music app, to
 * the bound Bluetooth device, and reconnects that device after it drops. onListenerConnected fills
 * the package-to-type map, takes the BleManager instance and subscribes to EventBus, so
 * notification and Bluetooth handling depend on it having run first. onNotificationPosted
 * classifies each notification, then builds a title entry and a body entry into a notice packet.
 * Media tracking registers one shared callback on every active session controller, and that
 * callback calls sendTrackTitle. Bluetooth connect and switch events schedule or cancel
 * deviceReconnectRunnable on mHandler.
 */
package com.yh.vfit.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.yh.vfit.ble.BleEnum;
import com.yh.vfit.ble.BleManager;
import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.entity.DataEnum;
import com.yh.vfit.entity.device.NoticeContent;
import com.yh.vfit.eventbus.BluetoothConnectStateEvent;
import com.yh.vfit.eventbus.BluetoothSwitchStateEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.receiver.PhoneStateManagerReceiver;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.ui.module.main.device.otherset.musiccontrol.MusicControl;
import com.yh.vfit.utils.DataConvertUtils;
import com.yh.vfit.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import log.Logger;

/**
 * 消息相关监听
 */

public class NewsNotificationListenerService extends NotificationListenerService {
    /** 短信 */
    private static final String SMS_HX = "com.google.android.apps.messaging";
    /** 谷歌通话 */
    private static final String CALL_HX = "com.google.android.dialer";
    /** 通话 */
    private static final String CALL = "com.android.dialer";
    /** 邮箱 */
    private static final String MAIL_HX = "com.google.android.gm";

    /**
     * Only the ringing state counts, so a call notification is forwarded just while the phone
     * rings and is dropped during or after a call.
     */
    private static final int callState = TelephonyManager.CALL_STATE_RINGING;//电话来电

    /**
     * Handler bound to the looper of the thread that creates the service, used both for the
     * delayed phone-state registration and for reconnect attempts.
     */
    private Handler mHandler = new Handler();
    /**
     * Filled in onListenerConnected, so until then every package falls through to the mail or
     * other branch.
     */
    private Map<String, Integer> mapPackageName = new HashMap<>();
    /**
     * Dialer packages treated as incoming calls even though they are not keys in the package map.
     */
    private List<String> listCall = new ArrayList<>();//电话来电
    private boolean isRinging = false;//电话处在通话中
    private BleManager bleManager;
    private DaoSession mDaoSession;

    /**
     * The shared callback is registered on each controller here and must be unregistered from this
     * same list before the list is replaced.
     */
    private List<MediaController> mActiveSessions;
    private MediaSessionManager mediaSessionManager;
    /**
     * Set to the latest created instance in onCreate so other code can reach it statically.
     */
    public static NewsNotificationListenerService newsNotificationListenerService;
    /**
     * One callback instance, created lazily on first registration and reused for every controller.
     */
    private MediaController.Callback mSessionCallback;
    /**
     * Kept so onDestroy removes the same listener that was added; it stays null when tracking
     * never started, for example when permissions were missing.
     */
    private MediaSessionManager.OnActiveSessionsChangedListener mSessionsChangedListener;

    /**
     * 判断用户是否未登录
     *
     * @return true/false
     */
    public final boolean isUserEmpty() {
        // A missing or empty access token counts as logged out, and callers use this to skip
        // forwarding and reconnects.
        String token = UserManager.getInstance().getAccessToken();
        if (TextUtils.isEmpty(token)) {
            return true;
        }
        return false;
    }

    /**
     * 连接设备重连Runnable
     */
    private Runnable deviceReconnectRunnable = new Runnable() {
        @Override
        public void run() {
            // If no remote device resolves for the stored address, nothing is attempted.
            BluetoothDevice bluetoothDevice = findCurrentDevice();
            if (bluetoothDevice != null){
                bleManager.connect(bluetoothDevice);
            }
        }
    };

    /**
     * 查找当前绑定设备
     *
     * @return device
     */
    public final BluetoothDevice findCurrentDevice() {
        // Resolves the stored address each time, so changing the stored address redirects later
        // sends and reconnects with no other state to update.
        String macAddress = DeviceManager.getInstance().getDeviceMac();
        return bleManager.getRemoteDevice(macAddress);
    }
    /**通知设备当前播放音乐名字**/
    public void sendTrackTitle() {
        ComponentName sessionListener = new ComponentName(this, NewsNotificationListenerService.class);
        mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        // The platform only returns sessions when the given component is an enabled notification
        // listener, which is why the component names this service.
        List<MediaController> controllers = mediaSessionManager.getActiveSessions(sessionListener);
        Logger.log("onCreate listener: controllers size = " + controllers.size());
        try {
            for (MediaController controller : controllers) {
                Logger.log("当前需要获取的音乐包名："+DeviceManager.getInstance().getMusicDefault());
                MediaMetadata metadata = controller.getMetadata();
                String pkName = controller.getPackageName();
                // Only a controller whose package equals the chosen default music app is used;
                // controllers with no published metadata are skipped, and if several match, each
                // sends its title.
                if (null != metadata && pkName.equals(DeviceManager.getInstance().getMusicDefault())) {
                    String trackName = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                    // An empty title or a disconnected device sends nothing.
                    if (!TextUtils.isEmpty(trackName) && bleManager.isConnected(findCurrentDevice())){
                        byte[] mcContent = ProtocolAppToDevice.buildStringCommand(1, 7, trackName);
                        bleManager.sendData(findCurrentDevice(), mcContent);
                    }
                }
            }
        }catch (Exception e){
            Logger.log(e.getMessage());
        }
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void registerSessionCallbacks() {
        // Reads mActiveSessions, so both callers assign it just before calling.
        for (MediaController mediaController : mActiveSessions) {
            if (mSessionCallback == null) {
                // Because the same instance is registered on every controller, a metadata change
                // from any session triggers one title lookup across all sessions.
                mSessionCallback = new MediaController.Callback() {
                    @Override
                    public void onMetadataChanged(MediaMetadata metadata) {
                        if (metadata != null) {
                            String trackName = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                            String artistName = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                            String albumArtistName = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST);
                            String albumName = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM);
                            Logger.log("trackName=" + trackName +
                                    "artistName=" + artistName +
                                    "albumArtistName=" + albumArtistName +
                                    "albumName" + albumName);
                            // Re-queries all sessions instead of sending this metadata, so only
                            // the default music app's title reaches the device.
                            sendTrackTitle();
                        }
                    }

                    @Override
                    public void onPlaybackStateChanged(PlaybackState state) {
                        if (state != null) {
                            int playState = state.getState();
                        }
                    }
                };
            }
            // Registers callback to receive session events
            mediaController.registerCallback(mSessionCallback);
        }
    }

    /**
     * Does nothing before tracking has started or if no callback was ever created.
     */
    private void unregisterSessionCallbacks() {
        if (mActiveSessions != null && mSessionCallback != null) {
            for (MediaController mediaController : mActiveSessions) {
                mediaController.unregisterCallback(mSessionCallback);
            }
        }
    }

    /**
     * Builds the change listener, returns without registering anything if the required media
     * permissions are missing, then adds the listener and registers on the sessions active now.
     */
    public final void startSessionTracking() {
        Object service = getSystemService(Context.MEDIA_SESSION_SERVICE);
        if (service instanceof MediaSessionManager) {
            MediaSessionManager mediaSessionManager = (MediaSessionManager) service;
            ComponentName componentName = new ComponentName(this, NewsNotificationListenerService.class);
            MediaSessionManager.OnActiveSessionsChangedListener changedListener
                    = new MediaSessionManager.OnActiveSessionsChangedListener() {
                @Override
                public void onActiveSessionsChanged(List<MediaController> controllers) {
                    synchronized (this) {
                        // Order matters: the callback is removed from the old controllers before
                        // the list is replaced, or those controllers would keep calling it.
                        unregisterSessionCallbacks();
                        mActiveSessions = controllers;
                        registerSessionCallbacks();
                    }
                }
            };
            //未授予媒体读取权限时不监听
            if (Build.VERSION.SDK_INT >= 33) {
                if (ContextCompat.checkSelfPermission(Application.getInstance().getApplicationContext(), Manifest.permission.READ_MEDIA_IMAGES) !=PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(Application.getInstance().getApplicationContext(), Manifest.permission.READ_MEDIA_AUDIO) !=PackageManager.PERMISSION_GRANTED
                ) {
                    return;
                }
            } else {
                if (ContextCompat.checkSelfPermission(Application.getInstance().getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) !=PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(Application.getInstance().getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=PackageManager.PERMISSION_GRANTED
                ) {
                    return;
                }
            }
            mSessionsChangedListener = changedListener;
            mediaSessionManager.addOnActiveSessionsChangedListener(changedListener, componentName);

            // The change listener fires only on later changes, so the sessions active right now
            // are fetched and registered once here.
            synchronized (this) {
                mActiveSessions = mediaSessionManager.getActiveSessions(componentName);
                registerSessionCallbacks();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothConnectState(BluetoothConnectStateEvent bluetoothConnectStateEvent) {
        // Ignored while Bluetooth is off or nobody is logged in, so no reconnect gets scheduled
        // then.
        if (!bleManager.isBluetoothEnabled()) {
            return;
        }
        if (isUserEmpty()) {
            return;
        }
        BluetoothDevice bluetoothDevice = bluetoothConnectStateEvent.getBluetoothDevice();
        int bleConnectState = bluetoothConnectStateEvent.getBleConnectState();
        if (bleConnectState == BleEnum.BleConnectState.CONNECTED) {
            // A successful connection cancels any pending reconnect attempt.
            mHandler.removeCallbacks(deviceReconnectRunnable);
        } else if (bleConnectState == BleEnum.BleConnectState.DISCONNECTED || bleConnectState == BleEnum.BleConnectState.CONNECTION_FAILED) {
            BluetoothDevice currentDevice = findCurrentDevice();
            // Only a drop of the stored device schedules a reconnect, and other devices are
            // ignored; each such event posts one attempt five seconds later.
            if (bluetoothDevice.equals(currentDevice)) {
                //5秒后重连
                mHandler.postDelayed(deviceReconnectRunnable, 5 * 1000);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchState(BluetoothSwitchStateEvent bluetoothSwitchStateEvent) {
        int bleSwitchState = bluetoothSwitchStateEvent.getBleSwitchState();
        if (bleSwitchState == BleEnum.BleSwitchState.STATE_ON) {
            if (isUserEmpty()) {
                return;
            }
            // Turning Bluetooth on tries a reconnect immediately for a logged-in user, and turning
            // it off cancels any pending attempt.
            mHandler.post(deviceReconnectRunnable);
        } else if (bleSwitchState == BleEnum.BleSwitchState.STATE_OFF) {
            mHandler.removeCallbacks(deviceReconnectRunnable);
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        newsNotificationListenerService=this;
        // Media tracking starts only when an access token already exists at creation.
        if (!TextUtils.isEmpty(UserManager.getInstance().getAccessToken())){
            startSessionTracking();
        }
        // The phone-state receiver is registered ten seconds after creation.
        mHandler.postDelayed(phoneStateRunnable,10000);
    }
    @Override
    public void onDestroy() {
        // Teardown mirrors setup: remove the session listener, drop the shared callback from the
        // controllers, then leave EventBus.
        if (mSessionsChangedListener != null) {
            MediaSessionManager manager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
            if (manager != null) {
                manager.removeOnActiveSessionsChangedListener(mSessionsChangedListener);
            }
            mSessionsChangedListener = null;
        }
        unregisterSessionCallbacks();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    private Runnable phoneStateRunnable = new Runnable() {
        @Override
        public void run() {
            // Creates and registers a new receiver each time it runs, which is once per onCreate.
            PhoneStateManagerReceiver phoneStateReceiver = new PhoneStateManagerReceiver();
            phoneStateReceiver.register(getApplicationContext(),phoneStateReceiver);
        }
    };
    @Override
    public void onListenerConnected() {
        Logger.log("onListenerConnected");
        // Rebuilt on each listener connection; put overwrites existing keys, so repeated
        // connections do not duplicate entries.
        mapPackageName.put("com.android.incallui",DataEnum.NoticeType.CALL);//来电
        mapPackageName.put("com.android.mms",DataEnum.NoticeType.SMS);//短信
        mapPackageName.put("com.tencent.mobileqq",DataEnum.NoticeType.QQ);//QQ
        mapPackageName.put("com.tencent.mm",DataEnum.NoticeType.WE_CHAT);//微信
        mapPackageName.put("com.facebook.katana",DataEnum.NoticeType.FACEBOOK);// Facebook
        mapPackageName.put("com.twitter.android",DataEnum.NoticeType.TWITTER);// Twitter
        mapPackageName.put("com.whatsapp",DataEnum.NoticeType.WHATS_APP);// whatsapp
        mapPackageName.put("com.instagram.android",DataEnum.NoticeType.INSTAGRAM);// instagram
        mapPackageName.put("com.skype.raider",DataEnum.NoticeType.SKYPE);// skype
        mapPackageName.put("com.linkedin.android",DataEnum.NoticeType.LINKED_IN);// linkedin
        mapPackageName.put("jp.naver.line.android",DataEnum.NoticeType.LINE);// Line
        // Cleared before refilling so repeated connections leave exactly the two dialer packages.
        listCall.clear();
        listCall.addAll(Arrays.asList(CALL, CALL_HX));

        // These references are first assigned here, so code using bleManager relies on this
        // callback having run.
        bleManager = BleManager.getInstance();
        mDaoSession = GreenDaoManager.getInstance().getDaoSession();
        //注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        // Nothing is forwarded while logged out; music app notifications only refresh the track
        // title and are never sent as notices.
        if (isUserEmpty()) return;
        if (MusicControl.isMusicApp(sbn.getPackageName())) {
            sendTrackTitle();
            return;
        }
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        //获取接收消息的抬头
        String title = extras.getString(Notification.EXTRA_TITLE);
        //获取接收消息的内容
        String text = extras.getString(Notification.EXTRA_TEXT);
        // EXTRA_TEXT is often a CharSequence such as styled text, for which getString returns
        // null, so the raw value is converted with String.valueOf as a fallback.
        Object contentObj = extras.get(Notification.EXTRA_TEXT);
        if (TextUtils.isEmpty(text) && null != contentObj) {
            text = String.valueOf(contentObj);
        }
        Logger.log(packageName + "---title:" + title + "---content:" + text);
        BluetoothDevice currentDevice = findCurrentDevice();
        // Notices without a title or body, or arriving while the bound device is not connected,
        // are dropped.
        if (title == null || TextUtils.isEmpty(title) || text == null || TextUtils.isEmpty(text))
            return;
        if (!bleManager.isConnected(currentDevice)) {
            return;
        }
        int type;//消息类型
        // Precedence: a mapped package first, then any package ending in mail or the listed mail
        // package as MAIL, otherwise OTHER; for example, com.example.mail becomes MAIL.
        if (mapPackageName.containsKey(packageName)) {
            Integer data = mapPackageName.get(packageName);
            type = (data == null) ? DataEnum.NoticeType.OTHER : data;
        } else if (packageName.endsWith("mail") || MAIL_HX.equals(packageName)) {//邮件
            type = DataEnum.NoticeType.MAIL;
        } else {
            type = DataEnum.NoticeType.OTHER;
        }
        // A mapped call package or listed dialer package is forwarded only while ringing and is
        // then forced to CALL; for example, a dialer notification during an active call sees the
        // off-hook state and returns.
        if (type == DataEnum.NoticeType.CALL || listCall.contains(packageName)) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            Logger.d("电话状态" + tm.getCallState());
            if (tm.getCallState() != callState) return;
            type = DataEnum.NoticeType.CALL;
        }
        // SMS is also matched by substring, so any package containing mms, sms or messaging is
        // forced to SMS, overriding an earlier type. Such notices are dropped when they have no
        // ticker text, and on one manufacturer's devices also when that text is empty.
        if (type == DataEnum.NoticeType.SMS || packageName.contains("mms") || packageName.contains("sms") || packageName.contains("messaging")) {//短信

            if (null == sbn.getNotification().tickerText) return;

            if (sbn.getNotification().tickerText.toString().isEmpty() && Build.MANUFACTURER.equals("Xiaomi"))
                return;
            type = DataEnum.NoticeType.SMS;
        }
        // Milliseconds truncated to whole seconds; for example, 1700000000123 becomes 1700000000.
        int timestamp = (int) (DateUtils.getCurrentMillis() / 1000);
        List<NoticeContent> noticeContents = new ArrayList<>();
        NoticeContent noticeContentTitle = new NoticeContent();
        // The title is tagged NUMBER when the notice is a call or SMS and the title is all digits,
        // otherwise NAME. For example, 5551234 on an SMS gets NUMBER, while +1 555 gets NAME
        // because the plus sign and space fail the pattern. An empty title would match, but it has
        // already returned above.
        noticeContentTitle.setAttribute(((type == DataEnum.NoticeType.CALL || type == DataEnum.NoticeType.SMS) && Pattern.compile("[0-9]*").matcher(title).matches()) ? DataEnum.NoticeAttribute.NUMBER : DataEnum.NoticeAttribute.NAME);
        noticeContentTitle.setContent(title);
        noticeContents.add(noticeContentTitle);
        NoticeContent noticeContent = new NoticeContent();
        noticeContent.setAttribute(DataEnum.NoticeAttribute.INFO_CONTENT);
        noticeContent.setContent(text);
        noticeContents.add(noticeContent);
        // The packet carries the title entry followed by the body entry, in that order.
        byte[] packet = ProtocolAppToDevice.buildNoticeContents(timestamp, type, noticeContents);
        Logger.log("消息内容" + DataConvertUtils.bytesToHex(packet));
        bleManager.sendData(currentDevice, packet);
    }
}
