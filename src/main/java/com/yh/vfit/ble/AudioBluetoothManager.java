/*
 * Connects, bonds and unbonds classic audio Bluetooth devices through the A2DP and headset profile
 * proxies. initProfiles must run first: it stores the context and asks the adapter for both
 * proxies, which arrive later in onServiceConnected and are cleared by onServiceDisconnected.
 * bondDevice resolves an address, then either connects both profiles when the device is already
 * bonded or starts classic-transport bonding. The connect, createBond and removeBond calls all go
 * through reflection, and their failures are only logged.
 */
package com.yh.vfit.ble;

import android.Manifest;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import logger.Logger;

/**
 * 音频蓝牙的数据
 */
public class AudioBluetoothManager implements BluetoothProfile.ServiceListener{

    private final static String TAG = "AudioBluetoothManager";

    private Context context;

    /**
     * 蓝牙适配器
     */
    private BluetoothAdapter bluetoothAdapter;


    /**
     * Set in onServiceConnected and nulled in onServiceDisconnected; while it is null, connectA2dp
     * does nothing.
     */
    private BluetoothProfile a2dpProfile;
    /**
     * Headset proxy with the same lifecycle as a2dpProfile; while it is null, connectHeadset does
     * nothing.
     */
    private BluetoothProfile headsetProfile;


    /**
     * 单例模式
     */
    public AudioBluetoothManager() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first loaded, which happens on the first
     * getInstance call, and JVM class initialization makes that happen once.
     */
    public static class LazyHolder {
        private static final AudioBluetoothManager INSTANCE = new AudioBluetoothManager();

        public static AudioBluetoothManager getInstance() {
            return INSTANCE;
        }
    }

    public static AudioBluetoothManager getInstance() {
        return LazyHolder.getInstance();
    }


    /**
     * 绑定音频蓝牙
     */
    public final void connectA2dp(BluetoothDevice device) {
        // Returns quietly until onServiceConnected has delivered the A2DP proxy, because the proxy
        // request in initProfiles is asynchronous.
        if (a2dpProfile == null) {
            return;
        }

        if (a2dpProfile.getConnectionState(device) == BluetoothA2dp.STATE_CONNECTED) {
            return;
        }

        BluetoothA2dp bluetoothA2dp = (BluetoothA2dp)a2dpProfile;

        Class clazz = bluetoothA2dp.getClass();

        try {
            Log.i(TAG, device.toString() + ("connect bluetoothA2dp"));
            // connect is looked up by name on the proxy's runtime class and invoked reflectively;
            // any exception, such as a missing method or a denied permission, is caught and only
            // logged.
            Method bluetoothA2dpMethod = clazz.getMethod("connect", BluetoothDevice.class);
            bluetoothA2dpMethod.invoke(bluetoothA2dp, device);
        } catch (Exception e) {
            Log.e(TAG, "connect bluetoothA2dp:"+ e.toString());
        }
    }


    /**
     * 配对设备
     *
     * @param strAddress 设备mac地址
     */
    public void bondDevice(String strAddress) {
        // The adapter's getRemoteDevice throws IllegalArgumentException for a malformed address;
        // the permission check below relies on initProfiles having stored context.
        BluetoothDevice bleDevice = bluetoothAdapter.getRemoteDevice(strAddress);
        // On Android 12 and later, without BLUETOOTH_CONNECT the method returns without connecting
        // or bonding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }


        // An already bonded device skips pairing and goes straight to both audio profiles; each
        // connect call returns early if its proxy is missing or the device is already connected.
        if(bleDevice.getBondState() == BluetoothDevice.BOND_BONDED){
            connectA2dp(bleDevice);

            connectHeadset(bleDevice);

            return;
        }

        Method createBond;
        try {
            // The createBond(int) overload is reached by reflection, with TRANSPORT_BREDR asking
            // for classic rather than LE transport. The boolean only says whether bonding started;
            // the outcome arrives later as a bond-state broadcast.
            createBond = BluetoothDevice.class.getMethod("createBond", int.class);
            boolean returnValue = (boolean) createBond.invoke(bleDevice, BluetoothDevice.TRANSPORT_BREDR);

            Logger.d("配对结果" + returnValue);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Logger.d("配对失败" + e.getMessage());
        }
    }



    public final void connectHeadset(BluetoothDevice device) {
        if (headsetProfile == null) {
            return;
        }

        if (headsetProfile.getConnectionState(device) == BluetoothHeadset.STATE_CONNECTED) {
            return;
        }

        BluetoothHeadset bluetoothHeadset = (BluetoothHeadset)headsetProfile;

        Class clazz = bluetoothHeadset.getClass();

        try {
            Log.i(TAG, device.toString() + ("connect headsetProfile"));
            Method headsetMethod = clazz.getMethod("connect", BluetoothDevice.class);
            headsetMethod.invoke(bluetoothHeadset, device);
        } catch (Exception e) {
            Log.e(TAG, "connect headsetProfile:"+ e.toString());
        }
    }


    /**
     * Must be called before bondDevice. Both proxy requests are asynchronous and deliver to this
     * instance's onServiceConnected. Without an adapter nothing is requested, but the context is
     * still stored.
     */
    public void initProfiles(Context context) {

        this.context = context;

        if (bluetoothAdapter != null) {
            bluetoothAdapter.getProfileProxy(context, this, BluetoothProfile.A2DP);

            bluetoothAdapter.getProfileProxy(context, this, BluetoothProfile.HEADSET);

        }
    }


    /**
     * 删除音频
     */
    public void unbindDevice(String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }

        // The address is non-empty here. removeBond is invoked reflectively and its Boolean result
        // is logged; exceptions are only logged.
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);

        try {
            Method method = device.getClass().getMethod("removeBond");
            method.setAccessible(true);
            Boolean result = (Boolean) method.invoke(device);

            Logger.print("音频蓝牙移除配对状态" + result);
        } catch (Exception e) {
            Log.e(TAG, "unbindDevice" + e.toString());
        }
    }


    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        // The profile id tells the two proxies apart; ids other than A2DP and HEADSET are ignored.
        if (profile == BluetoothProfile.A2DP) {
            a2dpProfile = proxy;
        } else if (profile == BluetoothProfile.HEADSET) {
            headsetProfile = proxy;
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {
        if (profile == BluetoothProfile.A2DP) {
            a2dpProfile = null;
        } else if (profile == BluetoothProfile.HEADSET) {
            headsetProfile = null;
        }
    }

}
