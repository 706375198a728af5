/*
 * Pairs the phone with one classic Bluetooth audio device, given by MAC address, and then connects
 * its headset (HFP) and A2DP profiles. Reflection is used for the bond and connect calls. One
 * process-wide instance holds the adapter, the two profile proxies that arrive asynchronously, the
 * target address, and the retry and scan state that the methods, the main-thread handler and the
 * broadcast receiver all share. init() must register the receiver before setA2dpAddress runs,
 * because bond, discovery and connection events drive the rest: a matching headset that is found
 * gets bonded, an unbonded report schedules a retry, and a bond or an A2DP connection stops the
 * scan. Each scan is given 3000 ms, after which the delayed stop message cancels it and
 * unregisters the receiver.
 */
package ce.com.cenewbluesdk.hfp;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import ce.com.cenewbluesdk.uitl.Lg;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Set;

/**通过经典蓝牙配对连接帮助类*/
public class HfpAndA2dpManager {

    public static final String TAG = "Hfp";

    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Current receiver, or null when none is registered; registerReceiver and unregisterReceiver
     * keep this field in step with the context registration.
     */
    BluetoothReceiver mBluetoothReceiver;
    /**
     * Headset proxy, null until ProfileListener receives it; while it is null, hfpConnect does
     * nothing and getHfpState(device) returns false.
     */
    private BluetoothProfile hfpProfile;
    /**
     * A2DP proxy, null until ProfileListener receives it; while it is null, a2dpConnect does
     * nothing and getA2dpState returns false.
     */
    private BluetoothProfile a2dpProfile;
    private static HfpAndA2dpManager INSTANCE;
    /**
     * Context used for the profile proxies and for receiver registration; it is the one passed to
     * the first getInstance call.
     */
    private Context sContext;
    /**
     * Whether the adapter accepted the headset proxy request, not whether the proxy has arrived or
     * a device is connected.
     */
    private boolean enableHfp = false;

    public boolean isEnablea2dp() {
        return enablea2dp;
    }

    /**
     * Whether the adapter accepted the A2DP proxy request; the proxy itself arrives later.
     */
    private boolean enablea2dp = false;

    private HfpAndA2dpManager(Context pContext) {
        sContext = pContext;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getProfileProxy only starts binding; each proxy is delivered later to its own
        // ProfileListener through onServiceConnected.
        enableHfp = mBluetoothAdapter.getProfileProxy(sContext, new ProfileListener(), BluetoothProfile.HEADSET);
        enablea2dp = mBluetoothAdapter.getProfileProxy(sContext, new ProfileListener(), BluetoothProfile.A2DP);

    }

    public boolean isEnableHfp() {
        return enableHfp;
    }


    /**
     * Lazily creates the single instance under the class lock; the context argument is used only
     * on the first call and ignored afterwards.
     */
    public static synchronized HfpAndA2dpManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new HfpAndA2dpManager(context);
        }
        return INSTANCE;
    }

    /**
     * Clears the in-progress flag and registers the receiver again; without this call, found, bond
     * and connection broadcasts are not handled, so no retry and no bond after discovery happen.
     */
    public void init(){
        // 首先初始化一些标志位
        sIsConnecting = false;
        registerReceiver();
    }

    public final static int START_DISCOVERY = 1;
    public final static int STOP_DISCOVERY = 2;

    /**
     * Runs on the main looper, the same thread as the receiver callbacks, so scan control, retries
     * and the flags below are touched from one thread.
     */
    private Handler sHandler = new Handler(Looper.getMainLooper()) {//在主线程控制扫描的开始与结束
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_DISCOVERY:
                    //判断是否超过3秒
                    long elapsed = System.currentTimeMillis() - discoveryStartTime;
                    // A restart is honoured only within 3000 ms of the scan start recorded in
                    // discoveryStartTime. After that the message does nothing.
                    if (elapsed < 3000) {
                        mBluetoothAdapter.startDiscovery();
                    }
                    break;
                case STOP_DISCOVERY:
                    mBluetoothAdapter.cancelDiscovery();//取消当前扫描
                    // Example: the delayed stop posted by findBluetoothDevice runs about 3000 ms
                    // after discoveryStartTime, so the handler is cleared and the receiver
                    // unregistered; a stop sent at once by a bond event at 1200 ms only cancels
                    // discovery and keeps listening.
                    long elapsedAtStop = (System.currentTimeMillis() - discoveryStartTime);
                    if (elapsedAtStop >= 3000) {
                        // Clearing every message also drops any pending ScanRunnable retry.
                        sHandler.removeCallbacksAndMessages(null);
                        unregisterReceiver();
                    }
                    break;
            }
        }
    };
    /**
     * Target address, stored upper-cased so it matches the bonded set and found devices with a
     * plain equals.
     */
    private String macAddress;
    /**
     * Number of ScanRunnable runs for the current target; each setA2dpAddress resets it to 0.
     */
    private int bondRetries = 0;
    private ScanRunnable sRunnable = new ScanRunnable();
    /**
     * Wall-clock time of the last scan started by findBluetoothDevice; both handler cases measure
     * elapsed time from it.
     */
    private long discoveryStartTime = 0;

    /**
     * Returns true only when a new bond was started. An already bonded device has its profiles
     * connected by checkBondDevice, and the method returns false. Otherwise it requests a bond and
     * starts a scan whatever the outcome, so a failed request can still be retried from
     * ACTION_FOUND or a BOND_NONE broadcast.
     */
    public boolean setA2dpAddress(String macAddress) {
        bondRetries = 0;
        if (sHandler != null) {
            // Drops a stop message or retry left from an earlier target, so the new address starts
            // with a fresh schedule.
            sHandler.removeCallbacksAndMessages(null);
        }
        boolean result = false;
        Log.e("HfpAndA2dpManager", "setA2dp Address : " + macAddress);
        // A null address throws here, after the handler and retry count have already been reset.
        this.macAddress = macAddress.toUpperCase();
        if (!checkBondDevice(this.macAddress)) {

            // getRemoteDevice throws IllegalArgumentException for a malformed address, and it is
            // not caught here.
            BluetoothDevice remoteDevice = mBluetoothAdapter.getRemoteDevice(this.macAddress);

            Log.d("HfpAndA2dpManager", "连接mac" + remoteDevice.getAddress() + "类型" + remoteDevice.getType());

            try {
                // Looks up the createBond overload that takes an int; lookup or invocation
                // failures are only logged, and result stays false.
                Method createBondMethod = BluetoothDevice.class.getMethod("createBond", int.class);

                result = (boolean) createBondMethod.invoke(remoteDevice,1);

                if (result) {
                    Log.e("HfpAndA2dpManager", "开始配对");
                } else {
                    Log.e("HfpAndA2dpManager", "配对失败");
                }
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                Log.e("HfpAndA2dpManager", "配对失败");
            }
            // The scan starts whether or not the bond request succeeded.
            findBluetoothDevice();
        }
        return result;
    }

    /**
     * Returns the adapter-wide headset connection state rather than that of one device, or -1 when
     * there is no adapter.
     */
    public int getHfpState(){
        if(mBluetoothAdapter != null)
        return mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        else
            return -1;
    }

    /**
     * Returns true when mac is in the bonded set, after asking both proxies to connect that
     * device; those calls do nothing if the proxies have not arrived yet. An empty bonded set
     * gives false.
     */
    private boolean checkBondDevice(String mac) {
        Lg.d("checkBondDevice","mac:"+mac);
        Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
        for (BluetoothDevice device : bondedDevices) {
            if (device.getAddress().equals(mac)) {
                hfpConnect(device);
                a2dpConnect(device);
                return true;
            }
        }
        return false;
    }

    private void registerReceiver() {
        Lg.e("AO","HFP register receiver");
        // Unregistering first keeps repeated init calls from stacking receivers.
        unregisterReceiver();
        mBluetoothReceiver = new BluetoothReceiver();
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered without a handler, so onReceive runs on the main thread alongside sHandler.
        sContext.registerReceiver(mBluetoothReceiver, filter);
    }

    private void unregisterReceiver(){
        if (mBluetoothReceiver != null) {
            sContext.unregisterReceiver(mBluetoothReceiver);
            mBluetoothReceiver = null;
        }
    }

    /**
     * Starts discovery only when the adapter is on and not already scanning, and schedules the
     * stop 3000 ms later; with the adapter off, nothing happens and no stop is posted.
     */
    public void findBluetoothDevice() { // 寻找新设备
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) { // 蓝牙已开启
            // When a scan is already running, discoveryStartTime and the stop timer stay tied to
            // that earlier scan.
            if (!mBluetoothAdapter.isDiscovering()) { // 未在搜索时开始搜索
                discoveryStartTime = System.currentTimeMillis();
                mBluetoothAdapter.startDiscovery();
                Lg.i("AO", "=======已成功启动寻找新设备的异步线程=======");
                sHandler.sendEmptyMessageDelayed(STOP_DISCOVERY, 3000);
            }

        }
    }

    /**
     * True only when the headset proxy exists and reports this device as connected.
     */
    public boolean getHfpState(BluetoothDevice device) {
        if (hfpProfile != null && BluetoothProfile.STATE_CONNECTED == hfpProfile.getConnectionState(device)) {
            return true;
        }
        return false;
    }

    public boolean getA2dpState(BluetoothDevice device) {
       if (a2dpProfile != null && BluetoothProfile.STATE_CONNECTED == a2dpProfile.getConnectionState(device)) {
            return true;
        }
        return false;
    }

    /**
     * Asks the A2DP proxy to connect through a connect(BluetoothDevice) method found with
     * getMethod; any failure, including a missing method, is logged and swallowed.
     */
    public void a2dpConnect(BluetoothDevice device) {
        if (a2dpProfile != null) {
            BluetoothA2dp a2dp = (BluetoothA2dp) a2dpProfile;
            Class<? extends BluetoothA2dp> clazz = a2dp.getClass();
            try {
                Log.i(TAG, "use reflect to connect a2dp");
                Method connect = clazz.getMethod("connect", BluetoothDevice.class);
                connect.invoke(a2dp, new Object[]{device});
            } catch (Exception e) {
                Log.e(TAG, "error:" + e.toString());
            }
        }
    }

    /**
     * Headset counterpart of a2dpConnect: same reflective connect call, and failures are likewise
     * only logged.
     */
    public void hfpConnect(BluetoothDevice device) {
        if (hfpProfile != null) {
            BluetoothHeadset bluetoothHeadset = (BluetoothHeadset) hfpProfile;
            Class<? extends BluetoothHeadset> clazz = bluetoothHeadset.getClass();
            try {
                Log.i(TAG, "use reflect to connect hfp");
                Method connect = clazz.getMethod("connect", BluetoothDevice.class);
                connect.invoke(bluetoothHeadset, new Object[]{device});
            } catch (Exception e) {
                Log.e(TAG, "error:" + e.toString());
            }
        }
    }

    /**
     * Reflectively calls setPairingConfirmation as declared on clsDevice; lookup and invocation
     * errors propagate to the caller.
     */
    public static void setPairingConfirmation(Class<?> clsDevice, BluetoothDevice deviceObj, boolean bPairingConf) throws Exception {
        Method confMethod = clsDevice.getDeclaredMethod("setPairingConfirmation", boolean.class);
        confMethod.invoke(deviceObj, bPairingConf);
    }

    /**
     * Passes the PIN's bytes in the platform default charset to setPin as declared on btClass;
     * errors are printed, and the method returns true whatever happened.
     */
    public static boolean setPin(Class<? extends BluetoothDevice> btClass, BluetoothDevice btDevice, String pin) throws Exception {
        try {
            Method setPinMethod = btClass.getDeclaredMethod("setPin", byte[].class);
            Boolean returnValue = (Boolean) setPinMethod.invoke(btDevice, new Object[]{pin.getBytes()});
            Log.e("returnValue", "" + returnValue);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * For an empty address, returns false without looking up a device; otherwise returns the
     * result of the reflective removeBond call, or false when reflection fails.
     */
    public boolean removeBond(String mac) {
        Log.d("HfpAndA2dpManager",mac);
        boolean result = false;
        if (mac != null && !mac.isEmpty()) {
            try {
                // Upper-cased as in setA2dpAddress, so lowercase input is accepted.
                BluetoothDevice remoteDevice = mBluetoothAdapter.getRemoteDevice(mac.toUpperCase());
                Method removeBondMethod = BluetoothDevice.class.getMethod("removeBond");

                result = (boolean) removeBondMethod.invoke(remoteDevice);

                if (result) {
                    Log.e("HfpAndA2dpManager", "移除配对成功");
                } else {
                    Log.e("HfpAndA2dpManager", "移除配对失败");
                }
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                Log.e("HfpAndA2dpManager", "移除配对失败");
            }
        }
        return result;
    }

    /**
     * Set while a bond is under way (a matching headset was found, or BOND_BONDING was reported)
     * and cleared by BOND_NONE, A2DP disconnect and init; while it is set, neither ACTION_FOUND
     * nor a retry starts another bond.
     */
    private boolean sIsConnecting = false;

    /**
     * Runs at most three times per setA2dpAddress call. bondRetries goes 1, 2, 3 on the runs that
     * try, and the fourth post sees 4 and returns at once.
     */
    private class ScanRunnable implements Runnable {
        @Override
        public void run() {
            bondRetries++;
            if (bondRetries > 3) {
                return;
            }
            Log.d(this.getClass().getSimpleName(),"重连"+bondRetries);
            // Each retry first rechecks the bonded set, which also connects the profiles once the
            // bond exists.
            if (!checkBondDevice(macAddress)) {
                if (!sIsConnecting) {
                    BluetoothDevice remoteDevice = mBluetoothAdapter.getRemoteDevice(macAddress);
                    try {
                        // Unlike setA2dpAddress, the retry uses the no-argument createBond.
                        Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                        boolean result = (boolean) createBondMethod.invoke(remoteDevice);
                        if (result) {
                            Log.e("-s-", "开始配对");
                        } else {
                            Log.e("-s-", "配对失败");
                        }
                    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        Log.e("-s-", "配对失败");
                    }
                }
            }
        }
    }
    /**
     * Handles the broadcasts registered in registerReceiver, dispatching on the action string.
     */
    private class BluetoothReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Lg.i("=========蓝牙接收处理广播========"+intent.getAction());
            switch (intent.getAction()) {
                case BluetoothDevice.ACTION_FOUND:{
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                    // Only devices whose class is a wearable headset qualify, so the matching
                    // address on a device of another class is ignored.
                    int deviceClass = device.getBluetoothClass().getDeviceClass();
                    if (!TextUtils.isEmpty(macAddress)
                            && device.getAddress().equals(macAddress)
                            && deviceClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET && !sIsConnecting) {
                        // Set before bonding, so later ACTION_FOUND reports for the same device
                        // during this scan do not request a second bond.
                        sIsConnecting = true;
                        Lg.i("connect device a2dp : " + macAddress);

                        try {
                            Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                            boolean result = (boolean) createBondMethod.invoke(device);
                            if (result) {
                                Log.e("-s-", "开始配对");
                            } else {
                                Log.e("-s-", "配对失败");
                            }
                        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                            Log.e("-s-", "配对失败");
                        }
                        // A bond has now been requested, so any pending retry is cancelled.
                        sHandler.removeCallbacks(sRunnable);
                    }
                    break;
                }
                case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:{
                    int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                    switch (state) {
                        case BluetoothAdapter.STATE_CONNECTED:
                            BluetoothDevice connectDev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            Lg.i("device: " + connectDev.getName() + " connected");
                            // Once A2DP is connected, the scan stops and the receiver is removed;
                            // later events are ignored until init runs again.
                            sHandler.sendEmptyMessage(STOP_DISCOVERY);
                            unregisterReceiver();
                            break;
                        case BluetoothAdapter.STATE_CONNECTING:
                            BluetoothDevice connecting = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            Lg.i("device: " + connecting.getName() + " connecting");
                            break;
                        case BluetoothAdapter.STATE_DISCONNECTED:
                            BluetoothDevice disconnect = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            Lg.i("device: " + disconnect.getName() + " disconnected");
                            // Clearing the flag lets a later ACTION_FOUND or retry start a bond
                            // again.
                            sIsConnecting = false;
                            break;
                        case BluetoothAdapter.STATE_DISCONNECTING:
                            BluetoothDevice disconnecting = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            Lg.i("device: " + disconnecting.getName() + " disconnecting");
                            break;
                    }
                    break;
                }
                 case BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED:
                    int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);

                    switch (state) {
                        case BluetoothA2dp.STATE_PLAYING:
                            Lg.i("state: playing.");
                            break;
                        case BluetoothA2dp.STATE_NOT_PLAYING:
                            Lg.i("state: not playing");
                            break;
                        default:
                            Lg.i("state: unkown");
                            break;
                    }
                    break;
                // Logs the key and variant, aborts the broadcast, and replies with the fixed PIN;
                // any exception is printed.
                case BluetoothDevice.ACTION_PAIRING_REQUEST: {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    int pairingKey = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_KEY, -1);
                    int pairingVariant = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, -1);

                    Lg.e("AO", "pairingKey : " + pairingKey);
                    Lg.e("AO", "pairingVariant : " + pairingVariant);
                    try {
                        Log.i("order...", "isOrderedBroadcast:" + isOrderedBroadcast() + ",isInitialStickyBroadcast:" + isInitialStickyBroadcast());
                        abortBroadcast();
                        device.setPin("3288".getBytes(Charset.forName("utf-8")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    switch (bondState) {
                        case BluetoothDevice.BOND_BONDING:
                            // Marks bonding as in progress, so retries and ACTION_FOUND do not
                            // request another bond.
                            sIsConnecting = true;
                            Lg.i("Device:" + device.getName() + " bonding.");
                            break;
                        case BluetoothDevice.BOND_BONDED:
                            Lg.i("Device:" + device.getName() + " bonded.");
                            // Bond complete: stop the scan and drop any pending retry.
                            sHandler.sendEmptyMessage(STOP_DISCOVERY);
                            sHandler.removeCallbacks(sRunnable);
                            break;
                        case BluetoothDevice.BOND_NONE:
                            // Clearing the flag lets the retry posted below request a bond again.
                            sIsConnecting = false;
                            Lg.i("Device:" + device.getName() + " not bonded.");
                            // Every unbonded report posts one retry. The number of retries is
                            // bounded by bondRetries, not by this call.
                            sHandler.post(sRunnable);
                        default:
                            break;
                    }
                    break;
            }
        }

    }

    /**
     * Stores each proxy in its field by profile type; onServiceDisconnected only logs, so the
     * stored proxy is kept.
     */
    public class ProfileListener implements BluetoothProfile.ServiceListener {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) {
                hfpProfile = proxy;
            } else if (profile == BluetoothProfile.A2DP) {
                a2dpProfile = proxy;
            }
        }

        @Override
        public void onServiceDisconnected(int i) {
            Log.i(TAG, "onServiceDisconnected=" + i);
        }
    }
}
