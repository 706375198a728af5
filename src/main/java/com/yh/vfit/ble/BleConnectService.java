/*
 * Keeps one BLE GATT link to a single device and routes its traffic. connect and connectGatt open
 * the link on a background thread, with a timeout. The GATT callback then discovers services,
 * records the write characteristics, enables notifications, requests an MTU of 245 and reports
 * CONNECTED once the main channel's descriptor write succeeds. Large payloads are split into
 * chunks by SendDataRunnable, and each successful write callback posts the runnable again, so one
 * chunk is in flight at a time; main-channel notifications that arrive meanwhile are buffered in
 * listReadData. OTA events from the t_2.a_2 interface are forwarded to ZKBleOtaDataListener, and
 * same-screen packets from SameScreenBleManager are written to their own characteristic.
 * bluetoothGatt, bleConnectState and isSendData are shared by the GATT callback thread, the
 * handler's looper and the connect thread.
 */
package com.yh.vfit.ble;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bluetrum.fota.bluetooth.OtaError;
import com.bluetrum.fota.bluetooth.t_2;
import com.yh.vfit.constant.Constant;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.utils.DataConvertUtils;
import com.yh.vfit.utils.PrefUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import s9.f;

/**
 * Implements both listener interfaces itself, so the OTA manager and the same-screen manager call
 * back into this object: the OTA manager for events and outgoing bytes, the same-screen manager
 * for each packet to write.
 */
public class BleConnectService implements t_2.a_2, SameScreenBleManager.SameScreenSendListener {

    /**
     * Used for the BLUETOOTH_CONNECT permission checks and as the context passed to connectGatt.
     */
    private Context context;

    /**
     * Resolves addresses to devices in connect and is queried for PHY support after the MTU
     * changes.
     */
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Receives each state change; every report checks for null first, so it may be cleared at any
     * time.
     */
    private BleConnectStateListener bleConnectStateListener;

    private BleReadDataListener bleReadDataListener;

    private SameScreenReceiveListener sameScreenReceiveListener;

    /**
     * Current state as last reported; written by connect, disconnect, the timeout, retryConnect,
     * the GATT callbacks and setConnectState.
     */
    private int bleConnectState;

    /**
     * Active GATT handle, assigned on the connect thread; closeOldGatt nulls it only when it still
     * refers to the handle being closed.
     */
    private BluetoothGatt bluetoothGatt;

    /**
     * Target device, set by connect and used by connectGatt, retryConnect and the timeout's
     * failure report.
     */
    private BluetoothDevice bluetoothDevice;

    /**
     * Main write channel b002, used by SendDataRunnable; cleared on disconnect so later chunks are
     * skipped until rediscovery.
     */
    private BluetoothGattCharacteristic writeCharacteristic;

    /**
     * OTA write channel b003, used by writeZkData and checked by checkOtaReady.
     */
    private BluetoothGattCharacteristic zkWriteCharacteristic;

    private BluetoothGattCharacteristic ssWriteCharacteristic;

    /**
     * Created by connect only when the PREF_KEY_ZK_OTA preference is true, otherwise null; the
     * callbacks check it for null before use.
     */
    private ZKBleOtaManager zkOtaManager;

    private boolean isZK;

    /**
     * Retry count kept by retryConnect; it is reset only when it reaches 5, so it carries over
     * between connect calls.
     */
    private int reconnectFrequency;

    /**
     * True while a chunked send is running; it gates the re-posting in onCharacteristicWrite and
     * the buffering of main-channel notifications.
     */
    private boolean isSendData;

    /**
     * Main-channel notifications held back while isSendData is true, flushed ahead of the next
     * notification that arrives after the send ends.
     */
    private List<byte[]> listReadData = new ArrayList<>();

    /**
     * Sender of the current chunked payload, or null when no send is running.
     */
    private SendDataRunnable sendDataRunnable;
    /**
     * Created each time discovery finds characteristic b009; sendSameScreenData needs it to exist.
     */
    private SameScreenBleManager sameScreenBleManager;

    /**
     * Holds the chunk list and the index of the next chunk. One run writes one chunk, and the next
     * run comes from onCharacteristicWrite, or from a 100 ms retry when a write is refused.
     */
    public class SendDataRunnable implements Runnable {

        private List<byte[]> listData = new ArrayList<byte[]>();

        /**
         * Index of the next chunk to write; it moves forward only after a write is accepted or
         * when no channel is present.
         */
        private int currentSendFrequency = 0;

        /**
         * Chunk size is the current rate rounded down to a multiple of 20, or the rate itself when
         * it is below 20. For example, an MTU of 241 gives rate 236, so chunks are 220 bytes. A
         * 500-byte buffer then becomes 220 + 220 + 60.
         */
        public SendDataRunnable(byte[] data) {
            // Rate comes from onMtuChanged as MTU minus 5, capped at 240; a rate of 18, from the
            // default MTU of 23, stays 18 because it is below 20.
            int maxLength = DeviceManager.getInstance().getRate();
            maxLength = maxLength >= 20 ? maxLength / 20 * 20 : maxLength;
            for (int i = 0; i < data.length / maxLength; i++) {
                byte[] tempData = new byte[maxLength];
                System.arraycopy(data, i * maxLength, tempData, 0, maxLength);
                listData.add(tempData);
            }

            // The remainder starts after the last full chunk: 500 bytes with 220-byte chunks
            // leaves 60 bytes copied from offset 440.
            if (data.length % maxLength != 0) {
                int remainderLength = data.length % maxLength;
                byte[] tempData = new byte[remainderLength];
                System.arraycopy(data, data.length / maxLength * maxLength, tempData, 0, remainderLength);
                listData.add(tempData);
            }
        }

        /**
         * Splits more data the same way and appends it after the existing chunks, so it goes out
         * after them. The rate is read again, so these chunks may differ in size from the earlier
         * ones.
         */
        public void appendData(byte[] data) {
            int maxLength = DeviceManager.getInstance().getRate();
            maxLength = maxLength >= 20 ? maxLength / 20 * 20 : maxLength;
            for (int i = 0; i < data.length / maxLength; i++) {
                byte[] tempData = new byte[maxLength];
                System.arraycopy(data, i * maxLength, tempData, 0, maxLength);
                listData.add(tempData);
            }

            if (data.length % maxLength != 0) {
                int remainderLength = data.length % maxLength;
                byte[] tempData = new byte[remainderLength];
                System.arraycopy(data, data.length / maxLength * maxLength, tempData, 0, remainderLength);
                listData.add(tempData);
            }
        }

        /**
         * Sends the chunk at currentSendFrequency. It returns without advancing if the permission
         * is missing or the write is refused; a refused write is tried again 100 ms later.
         */
        @Override
        public void run() {
            // A run posted after the last chunk, or after a refused write that then succeeded,
            // does nothing.
            if (currentSendFrequency >= listData.size()) {
                return;
            }
            byte[] data = listData.get(currentSendFrequency);
            // With no channel or handle, no write is made and the index still advances, so the
            // chunk is dropped.
            if (writeCharacteristic != null && bluetoothGatt != null) {
                writeCharacteristic.setValue(data);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                f.b("发送原始数据" + DataConvertUtils.bytesToHex(data));
                boolean isSended = bluetoothGatt.writeCharacteristic(writeCharacteristic);
                f.b("发送数据状态" + isSended);
                if (!isSended) {
                    handler.postDelayed(this, 100);
                    return;
                }
            }
            // Moving forward here lets the next write-completion callback send the following
            // chunk.
            currentSendFrequency++;
            // After the last chunk, isSendData goes false, so onCharacteristicWrite stops
            // re-posting, the next queueBigSendData starts a new sender and buffered notifications
            // are flushed on the next one received.
            if (currentSendFrequency >= listData.size()) {
                handler.removeCallbacks(BleConnectService.this.sendDataRunnable);
                sendDataRunnable = null;
                isSendData = false;
            }
        }
    }

    /**
     * Target of the OTA events forwarded by the interface methods at the end of this class.
     */
    private ZKBleOtaDataListener zkBleOtaDataListener;

    /**
     * Connect timeout, posted by connect and removed when the descriptor write succeeds. It acts
     * only when a handle exists or the state is STATE_CONNECTING: it reports failure, disconnects
     * and closes the handle 100 ms later.
     */
    private Runnable runnableStopConnect = new Runnable() {
        @Override
        public void run() {
            if (bluetoothGatt != null || bleConnectState == BluetoothProfile.STATE_CONNECTING) {
                bleConnectState = BleEnum.BleConnectState.CONNECTION_FAILED;
                if (bleConnectStateListener != null) {
                    bleConnectStateListener.onConnectionStateChanged(bluetoothDevice, bleConnectState);
                }
                if (bluetoothGatt != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    bluetoothGatt.disconnect();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeGatt();
                        }
                    }, 100);
                }
                // Drops any other queued copy of this timeout.
                handler.removeCallbacks(runnableStopConnect);
            }
        }
    };

    /**
     * Created without a looper argument, so it uses the looper of the thread that builds this
     * object; all timeouts, chunk sends and delayed closes run there.
     */
    private Handler handler = new Handler();

    /**
     * Closes whatever handle is current; synchronized with closeOldGatt so two closes don't
     * interleave.
     */
    public final synchronized void closeGatt() {
        if (bluetoothGatt != null) {
            closeOldGatt(bluetoothGatt);
        }
    }

    /**
     * Takes the handle to close, so a delayed close of a replaced handle leaves a newer one in
     * place. After retryConnect saves oldGatt and connectGatt assigns a new handle, closing
     * oldGatt 100 ms later keeps the new one. The finally block runs whether or not close ran.
     */
    private synchronized void closeOldGatt(BluetoothGatt gatt) {
        try {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                gatt.close();
            }
        } catch (Exception e) {
            f.d("Error closing bluetoothGatt: " + e.getMessage());
        } finally {
            if (bluetoothGatt == gatt) {
                bluetoothGatt = null;
            }
        }
    }

    private BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Success status covers both a new connection and a clean disconnect; the connection
            // is not reported here, only after services and the descriptor write.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                //连接或断开
                Log.d(BleConnectService.class.getSimpleName(), "Bluetooth Ble gatt success---status:" + status);
                Log.d(BleConnectService.class.getSimpleName(), "Bluetooth Ble gatt success---newState:" + newState);
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            if (ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                        }
                        // Discovery continues in onServicesDiscovered.
                        gatt.discoverServices();
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        // Channels are cleared so writes and same-screen packets do nothing until
                        // the next discovery sets them again.
                        isSendData = false;
                        bleConnectState = BleEnum.BleConnectState.DISCONNECTED;
                        writeCharacteristic = null;
                        zkWriteCharacteristic = null;
                        ssWriteCharacteristic = null;
                        if (bleConnectStateListener != null) {
                            bleConnectStateListener.onConnectionStateChanged(gatt.getDevice(), bleConnectState);
                        }
                        if (bluetoothGatt != null) {
                            bluetoothGatt.close();
                            bluetoothGatt = null;
                        }
                        //OTA
                        if (zkOtaManager != null && zkOtaManager.w()) {
                            zkOtaManager.h0(false);
                            zkOtaManager.j0(false);
                            if (zkOtaManager.dataProvider != null && !zkOtaManager.dataProvider.h()) {
                                zkOtaManager.dataProvider.j();
                            } else {
                                zkOtaManager.T();
                            }
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // Any non-success status stops the chunked send flag first.
                Log.e(BleConnectService.class.getSimpleName(), "Bluetooth Ble gatt failure---status:" + status);
                isSendData = false;
                switch (bleConnectState) {
                    // A link that was connected is reported as disconnected, not failed.
                    case BleEnum.BleConnectState.CONNECTED:
                        bleConnectState = BleEnum.BleConnectState.DISCONNECTED;
                        break;
                    default:
                        // Status 133 during connecting does not fail: the old handle is
                        // disconnected and closed 100 ms later, then retryConnect tries again, and
                        // nothing is reported here.
                        if (status == 133) {
                            if (bluetoothGatt != null) {
                                final BluetoothGatt oldGatt = bluetoothGatt;
                                bluetoothGatt.disconnect();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        closeOldGatt(oldGatt);
                                    }
                                }, 100);
                            }
                            retryConnect();
                            return;
                        }
                        // Other failures cancel all handler work, including the timeout and
                        // pending chunk runs, and report CONNECTION_FAILED.
                        handler.removeCallbacksAndMessages(null);
                        bleConnectState = BleEnum.BleConnectState.CONNECTION_FAILED;
                        break;
                }
                if (bleConnectStateListener != null) {
                    bleConnectStateListener.onConnectionStateChanged(gatt.getDevice(), bleConnectState);
                }
                // Both failure paths end by disconnecting and closing the current handle 100 ms
                // later.
                bluetoothGatt.disconnect();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeGatt();
                    }
                }, 100);
            }
            super.onConnectionStateChange(gatt, status, newState);
        }

        @SuppressLint("NewApi")
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            if (status == BluetoothGatt.GATT_SUCCESS) {
                //发现服务
                BluetoothGattService bluetoothGattService = gatt.getService(UUID.fromString("0000f618-0000-1000-8000-00805f9b34fb"));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                f.b("服务的UUID" + bluetoothGattService.getUuid().toString());
                // Notifications are enabled on b006, b001 and b008, but only b001 has its 2902
                // descriptor written. Its onDescriptorWrite is what marks the link CONNECTED; if
                // that write is never acknowledged, the timeout ends the attempt.
                for (BluetoothGattCharacteristic bluetoothGattCharacteristic : bluetoothGattService.getCharacteristics()) {
                    if (bluetoothGattCharacteristic.getUuid().equals(UUID.fromString("0000b006-0000-1000-8000-00805f9b34fb"))) {
                        gatt.setCharacteristicNotification(bluetoothGattService.getCharacteristic(UUID.fromString("0000b006-0000-1000-8000-00805f9b34fb")), true);
                        f.b("音频数据读通道状态");
                    } else if (bluetoothGattCharacteristic.getUuid().equals(UUID.fromString("0000b001-0000-1000-8000-00805f9b34fb"))) {
                        BluetoothGattCharacteristic tempCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString("0000b001-0000-1000-8000-00805f9b34fb"));
                        gatt.setCharacteristicNotification(tempCharacteristic, true);
                        BluetoothGattDescriptor descriptor = tempCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        f.b("主读通道状态" + gatt.writeDescriptor(descriptor));
                    } else if (bluetoothGattCharacteristic.getUuid().equals(UUID.fromString("0000b002-0000-1000-8000-00805f9b34fb"))) {
                        // Main write channel b002 is stored for SendDataRunnable; it is not
                        // written here.
                        writeCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString("0000b002-0000-1000-8000-00805f9b34fb"));
                        f.b("主写通道状态无");
                    } else if (bluetoothGattCharacteristic.getUuid().equals(UUID.fromString("0000b003-0000-1000-8000-00805f9b34fb"))) {
                        zkWriteCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString("0000b003-0000-1000-8000-00805f9b34fb"));
                        f.b("中科OTA写通道状态无");
                    } else if (bluetoothGattCharacteristic.getUuid().equals(UUID.fromString("0000b008-0000-1000-8000-00805f9b34fb"))) {
                        gatt.setCharacteristicNotification(bluetoothGattService.getCharacteristic(UUID.fromString("0000b008-0000-1000-8000-00805f9b34fb")), true);
                        f.b("同屏数据读通道状态");
                    } else if (bluetoothGattCharacteristic.getUuid().equals(UUID.fromString("0000b009-0000-1000-8000-00805f9b34fb"))) {
                        // Each discovery of b009 builds a new same-screen manager and registers
                        // this object as its packet sink.
                        ssWriteCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString("0000b009-0000-1000-8000-00805f9b34fb"));
                        sameScreenBleManager = new SameScreenBleManager();
                        registerSameScreenListener();
                        f.b("同屏写通道状态");
                    }
                    f.b("服务的UUID的读写UUID" + bluetoothGattCharacteristic.getUuid().toString());
                }
                // The MTU request is posted 100 ms after the loop, once the descriptor write has
                // been issued; its result arrives in onMtuChanged and sets the send rate.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            if (ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                        }
                        //请求改变MTU
                        gatt.requestMtu(245);
                    }
                }, 100);
            } else {
                // When discovery fails and the OTA manager exists with w() true, h0 and j0 get
                // false, then T() and b0() are called.
                if (zkOtaManager != null && zkOtaManager.w()) {
                    zkOtaManager.h0(false);
                    zkOtaManager.j0(false);
                    zkOtaManager.T();
                    zkOtaManager.b0();
                }
            }
            super.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            f.b("onCharacteristicRead---" + status);
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            f.b("write---" + DataConvertUtils.bytesToHex(characteristic.getValue()));
            super.onCharacteristicWrite(gatt, characteristic, status);
            // Write completion paces the chunked send: each successful write posts the sender
            // again to write the next chunk.
            if (status == BluetoothGatt.GATT_SUCCESS && isSendData) {
                //写数据完成的回调
                if (sendDataRunnable != null) {
                    handler.post(sendDataRunnable);
                }
            }
            // Each successful write is also passed to the OTA manager through c0() while its w()
            // is true.
            if (status == BluetoothGatt.GATT_SUCCESS && zkOtaManager != null && zkOtaManager.w()) {
                zkOtaManager.c0();
            }

            // The same-screen manager is told of every successful write, whichever channel it was
            // on.
            if (status == BluetoothGatt.GATT_SUCCESS && sameScreenBleManager != null) {
                sameScreenBleManager.onWriteSuccess();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            byte[] characteristicData = characteristic.getValue();
            // While the OTA manager's w() is true, every notification goes to W() and none reach
            // the data listeners.
            if (zkOtaManager != null && zkOtaManager.w()) {
                boolean isHandled = zkOtaManager.W(characteristicData);
                f.b("消息" + (isHandled ? "已" : "未") + "处理");
            } else {
                if (bleReadDataListener != null) {
                    UUID uuid = characteristic.getUuid();
                    // Main-channel notifications are dropped entirely when no data listener is
                    // set, since this whole branch depends on it.
                    if (uuid.toString().equals("0000b001-0000-1000-8000-00805f9b34fb")) {
                        // During a chunked send, replies are held so they reach the listener after
                        // the send ends.
                        if (isSendData) {
                            synchronized (listReadData) {
                                listReadData.add(characteristicData);
                            }
                            return;
                        } else {
                            // Buffered replies are delivered in arrival order before the current
                            // one.
                            if (!listReadData.isEmpty()) {
                                synchronized (listReadData) {
                                    Iterator iterator = listReadData.iterator();
                                    while (iterator.hasNext()) {
                                        byte[] data = (byte[]) iterator.next();
                                        bleReadDataListener.onMainChannelData(gatt.getDevice(), data);
                                    }
                                }
                                listReadData.clear();
                            }
                            BluetoothDevice bluetoothDevice = gatt.getDevice();
                            // The current notification is delivered only when it has at least 10
                            // bytes; buffered ones are delivered whatever their length.
                            if (characteristicData.length >= 10) {
                                bleReadDataListener.onMainChannelData(bluetoothDevice, characteristicData);
                            }
                        }
                    } else if (uuid.toString().equals("0000b006-0000-1000-8000-00805f9b34fb")) {
                        // Audio notifications go straight through, with no buffering or length
                        // check.
                        bleReadDataListener.onAudioChannelData(characteristicData);
                    } else if (uuid.toString().equals("0000b008-0000-1000-8000-00805f9b34fb")) {
                        f.g("收到同屏数据 = " + DataConvertUtils.bytesToHex(characteristicData) + "大小=" + characteristicData.length);
                        if (sameScreenReceiveListener != null) {
                            sameScreenReceiveListener.onSameScreenDataReceived(characteristicData);
                        }
                    }
                }
            }
            super.onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                //获取描述信息成功
                Log.d(BleConnectService.class.getSimpleName(), "onDescriptorRead gatt success");
            } else {
                Log.d(BleConnectService.class.getSimpleName(), "onDescriptorRead gatt failure");
            }
            super.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Only this success marks the link CONNECTED, and it also cancels the connect timeout.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                //获取描述信息成功
                Log.d(BleConnectService.class.getSimpleName(), "onDescriptorWrite gatt success");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                handler.removeCallbacks(runnableStopConnect);
                bleConnectState = BleEnum.BleConnectState.CONNECTED;
                if (bleConnectStateListener != null) {
                    bleConnectStateListener.onConnectionStateChanged(gatt.getDevice(), bleConnectState);
                }
            } else {
                // A failed descriptor write reports CONNECTION_FAILED and tears the link down,
                // closing the handle 100 ms later.
                bleConnectState = BleEnum.BleConnectState.CONNECTION_FAILED;
                if (bleConnectStateListener != null) {
                    bleConnectStateListener.onConnectionStateChanged(gatt.getDevice(), bleConnectState);
                }
                //获取描述信息失败, 断开连接
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                bluetoothGatt.disconnect();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeGatt();
                    }
                }, 100);
                Log.d(BleConnectService.class.getSimpleName(), "onDescriptorWrite gatt failure");
            }
            super.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {

            super.onMtuChanged(gatt, mtu, status);
            f.d("mtu" + mtu);
            // The rate below is set whether or not the MTU request succeeded, using the MTU
            // reported.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                f.d("onMtuChanged mtu=" + mtu);
                f.b("发送数据mtu更新");
            } else {
                f.d("onMtuChanged fail" + mtu);
            }
            // The rate is the MTU minus 5, capped at 240: MTU 247 gives 240, 245 gives 240 and 23
            // gives 18.
            if (mtu > 245) {
                DeviceManager.getInstance().setRate(240);
            } else {
                DeviceManager.getInstance().setRate(mtu - 5);
            }
            // Logs only the adapter's 2M, coded-PHY and extended-advertising support; no PHY is
            // changed here.
            f.b("是否支持2M" + bluetoothAdapter.isLe2MPhySupported() + "是否支持PHY" + bluetoothAdapter.isLeCodedPhySupported() + "是否支持LE扩展" + bluetoothAdapter.isLeExtendedAdvertisingSupported());
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyRead(gatt, txPhy, rxPhy, status);
            f.b("onPhyRead发送速率" + txPhy + "接收速率" + rxPhy + "更新操作的状态" + status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status);
            f.b("onPhyUpdate发送速率" + txPhy + "接收速率" + rxPhy + "更新操作的状态" + status);

        }
    };

    /**
     * Only stores its arguments; nothing connects until connect is called.
     */
    public BleConnectService(Context context, BluetoothAdapter bluetoothAdapter) {
        this.context = context;
        this.bluetoothAdapter = bluetoothAdapter;
    }

    public void setZkBleOtaDataListener(ZKBleOtaDataListener zkBleOtaDataListener) {
        this.zkBleOtaDataListener = zkBleOtaDataListener;
    }

    public void setBleConnectStateListener(BleConnectStateListener listener) {
        bleConnectStateListener = listener;
    }

    public void setBleReadDataListener(BleReadDataListener bleReadDataListener) {
        this.bleReadDataListener = bleReadDataListener;
    }

    public void setSameScreenReceiveListener(SameScreenReceiveListener sameScreenReceiveListener) {
        this.sameScreenReceiveListener = sameScreenReceiveListener;
    }

    /**
     * Calls one to five raise the count and reconnect. The call that finds the count at 5 resets
     * it, cancels all handler work including the timeout, reports failure and closes the link; so
     * five retries precede the failure.
     */
    public final void retryConnect() {
        if (reconnectFrequency == 5) {
            reconnectFrequency = 0;
            handler.removeCallbacksAndMessages(null);
            bleConnectState = BleEnum.BleConnectState.CONNECTION_FAILED;
            if (bleConnectStateListener != null) {
                bleConnectStateListener.onConnectionStateChanged(bluetoothDevice, bleConnectState);
            }
            if (bluetoothGatt != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                bluetoothGatt.disconnect();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeGatt();
                    }
                }, 100);
            }
        } else {
            reconnectFrequency++;
            if (bluetoothGatt != null) {
                final BluetoothGatt oldGatt = bluetoothGatt;
                Iterator iterator;
                // The old handle is disconnected only when the target device is among its
                // connected devices, but it is closed 100 ms later either way.
                if (bluetoothGatt.getConnectedDevices() != null) {
                    iterator = bluetoothGatt.getConnectedDevices().iterator();
                    while (iterator.hasNext()) {
                        BluetoothDevice bluetoothDevice = (BluetoothDevice) iterator.next();
                        if (bluetoothDevice.equals(BleConnectService.this.bluetoothDevice)) {
                            bluetoothGatt.disconnect();
                        }
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeOldGatt(oldGatt);
                        }
                    }, 100);
                }
            }
            // connectGatt replaces bluetoothGatt, which is why the delayed close above uses the
            // captured oldGatt.
            connectGatt();
        }
    }

    /**
     * Clears the send flag, then opens the link on a new thread with autoConnect off and LE
     * transport; bluetoothGatt is assigned from that thread.
     */
    public final void connectGatt() {
        isSendData = false;
        // 尝试连接设备
        new Thread(){

            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                bluetoothGatt = bluetoothDevice.connectGatt(context, false, bluetoothGattCallback, BluetoothDevice.TRANSPORT_LE);

            }
        }.start();
    }

    /**
     * The OTA manager is replaced on every call, before the state guards. It is built with
     * the remote device for the given address.
     */
    public void connect(String address, int timeout) {
        // The OTA preference is read again on each call.
        isZK = PrefUtil.getBoolean(Application.getInstance().getApplicationContext(), "PREF_KEY_ZK_OTA", false);
        if (isZK) {
            zkOtaManager = new ZKBleOtaManager(context, bluetoothAdapter.getRemoteDevice(address), this);
        } else {
            zkOtaManager = null;
        }
        // A call made while connected or connecting returns here, after the OTA manager has
        // already been replaced.
        if (bleConnectState == BluetoothProfile.STATE_CONNECTED) {
            return;
        }
        if (bleConnectState == BluetoothProfile.STATE_CONNECTING) {
            return;
        }
        bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
        // Reports CONNECTING before the attempt starts; a timeout of 10000 fires
        // runnableStopConnect after 10 s unless the descriptor write succeeds first.
        bleConnectState = BluetoothProfile.STATE_CONNECTING;
        if (bleConnectStateListener != null) {
            bleConnectStateListener.onConnectionStateChanged(bluetoothDevice, bleConnectState);
        }
        handler.postDelayed(runnableStopConnect, timeout);
        connectGatt();
    }

    /**
     * Reports DISCONNECTED at once, before the link is down, then disconnects and closes 100 ms
     * later; the GATT callback may report DISCONNECTED again.
     */
    public void disconnect() {
        isSendData = false;
        bleConnectState = BleEnum.BleConnectState.DISCONNECTED;
        if (bleConnectStateListener != null) {
            bleConnectStateListener.onConnectionStateChanged(bluetoothDevice, bleConnectState);
        }
        if (bluetoothGatt != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            bluetoothGatt.disconnect();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeGatt();
                }
            }, 100);
        }
    }

    /**
     * Listeners are cleared first, so the state 5 that disconnect reports reaches nobody.
     */
    public void reset() {
        clearConnectStateListener();
        clearBleReadDataListener();
        disconnect();
    }

    /**
     * Returns BleEnum.BleConnectState or BluetoothProfile values, whichever was stored last.
     */
    public int getConnectState() {
        return bleConnectState;
    }

    /**
     * Overwrites the state with no report to listeners and no change to the link.
     */
    public void setConnectState(int state) {
        bleConnectState = state;
    }

    public void clearConnectStateListener() {
        bleConnectStateListener = null;
    }

    public void clearBleReadDataListener() {
        bleReadDataListener = null;
    }

    public void clearSameScreenReceiveListener() {
        sameScreenReceiveListener = null;
    }

    public void clearZkBleOtaDataListener() {
        zkBleOtaDataListener = null;
    }

    /**
     * Needs zkOtaManager to be non-null, which holds only after connect ran with the OTA
     * preference set. Calls h0(true), then f0() or n() depending on F(), then hands the image to
     * i0.
     */
    public void startZkOta(@NonNull byte[] data) {
        zkOtaManager.h0(true);
        if (zkOtaManager.F()) {
            zkOtaManager.f0();
        } else {
            zkOtaManager.n();
        }
        zkOtaManager.i0(data);
    }

    /**
     * Reports NOT_INIT when no handle exists. When the OTA channel is missing, it reports
     * NOT_FOUND_OTA_DATA_OUT and still calls k0().
     */
    public void checkOtaReady() {
        if (this.bluetoothGatt == null) {
            this.zkOtaManager.I(OtaError.NOT_INIT);
        } else {
            if (this.zkWriteCharacteristic == null) {
                this.zkOtaManager.I(OtaError.NOT_FOUND_OTA_DATA_OUT);
            }
            this.zkOtaManager.k0();
        }
    }

    /**
     * Writes OTA bytes on b003 without response; the result of writeCharacteristic is not checked,
     * and nothing happens without a channel or handle.
     */
    public void writeZkData(byte[] data) {
        if (zkWriteCharacteristic != null && bluetoothGatt != null) {
            f.g("writeZKData = " + DataConvertUtils.bytesToHex(data));
            zkWriteCharacteristic.setValue(data);
            zkWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            bluetoothGatt.writeCharacteristic(zkWriteCharacteristic);
        }
    }

    /**
     * Byte 5 is read as the payload type, so the payload needs at least 6 bytes. While
     * Constant.IS_START_BIG_SEND is set, only type 0x83 is accepted and others are dropped.
     */
    public void queueBigSendData(byte[] sentData) {

        int dataType = sentData[5] & 0xFF;
        if (Constant.IS_START_BIG_SEND && (dataType != 0x83)) {
            f.b("添加大发送数据=" + dataType + "DATA_TYPE_DIAL_SYNC=" + 0x83);
            return;
        }
        f.b("添加大发送数据=" + dataType);
        // A send in progress gets the data appended. Otherwise a new sender is made, buffered
        // replies are discarded and the first chunk is posted.
        if (isSendData) {
            if (sendDataRunnable != null) {
                sendDataRunnable.appendData(sentData);
            }
            f.b("添加发送数据");
        } else {
            isSendData = true;
            listReadData.clear();
            sendDataRunnable = new SendDataRunnable(sentData);
            handler.post(sendDataRunnable);
            f.b("创建发送数据");
        }
    }

    /**
     * Needs sameScreenBleManager, which exists only after discovery found b009.
     */
    public void sendSameScreenData(byte[] data) {
        sameScreenBleManager.sendData(data);
    }

    public final void registerSameScreenListener() {
        sameScreenBleManager.setSendListener(this);
    }

    /**
     * Called by the same-screen manager for each packet; writes on b009 without response, and does
     * nothing without a channel or handle.
     */
    @Override
    public void onPacket(byte[] pData) {
        if (ssWriteCharacteristic != null && bluetoothGatt != null) {
            ssWriteCharacteristic.setValue(pData);
            ssWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            f.g("同屏分包写入数据 = " + DataConvertUtils.bytesToHex(pData) + "大小=" + pData.length);
            bluetoothGatt.writeCharacteristic(ssWriteCharacteristic);
        }
    }

    /**
     * An emptied same-screen queue is reported as onCameraPreviewChanged(true).
     */
    @Override
    public void onQueueEmpty() {
        if (sameScreenReceiveListener != null) {
            sameScreenReceiveListener.onCameraPreviewChanged(true);
        }
    }

    /**
     * This and the following overrides log each OTA manager event and pass it one to one to
     * zkBleOtaDataListener.
     */
    @Override
    public void d() {
        f.b("准备就绪");
        zkBleOtaDataListener.onReadyToUpgrade();
    }

    @Override
    public void j() {
        f.b("正在升级固件...");
        zkBleOtaDataListener.onUpgradeRunning();
    }

    @Override
    public void l() {
        f.b("升级已暂停");
        zkBleOtaDataListener.onUpgradePaused();
    }

    @Override
    public void e() {
        f.b("正在升级固件...");
        zkBleOtaDataListener.onUpgradeStarted();
    }

    @Override
    public void f() {
        f.b("升级完成");
        zkBleOtaDataListener.onUpgradeComplete();
    }

    /**
     * After forwarding an error, checkOtaReady checks the handle and the OTA channel again.
     */
    @Override
    public void b(OtaError error) {
        f.b("升级错误" + error.getErrorCode());
        zkBleOtaDataListener.onUpgradeError(error);
        checkOtaReady();
    }

    @Override
    public void p() {
        f.b("主机升级完成，等待连接副机");
        zkBleOtaDataListener.onMasterUpgradeComplete();
    }

    @Override
    public void a() {
        f.b("TWS已断开，停止升级...");
        zkBleOtaDataListener.onTwsDisconnected();
    }

    @Override
    public void n() {
        f.b("蓝牙断开");
        zkBleOtaDataListener.onBluetoothDisconnected();
    }

    @Override
    public void i(boolean connected) {
        f.b("耳机连接状态：" + connected);
        zkBleOtaDataListener.onEarphoneStatusUpdated(connected);
    }

    @Override
    public void h(boolean connected) {
        f.b("耳机连接状态：" + connected);
        zkBleOtaDataListener.onEarphoneConnectionChanged(connected);
    }

    /**
     * The version is logged as four 4-bit fields, from bits 12–15 down to 0–3: 0x1203 gives
     * 1.2.0.3.
     */
    @Override
    public void g(int ver) {
        f.b("获取到固件版本号：" + String.format(Locale.getDefault(), "版本号：%d.%d.%d.%d", (ver >> 12) & 0xF, (ver >> 8) & 0xF, (ver >> 4) & 0xF, (ver >> 0) & 0xF));
        zkBleOtaDataListener.onFirmwareVersion(ver);
    }

    @Override
    public void o(boolean isLeft) {
        f.b("升级耳机：" + (isLeft ? "左耳" : "右耳"));
        zkBleOtaDataListener.onEarUpgrading(isLeft);
    }

    @Override
    public void m(int progress) {
        f.b("OTA进度：" + progress);
        zkBleOtaDataListener.onUpgradeProgress(progress);
    }

    /**
     * Bytes the OTA manager wants sent go out through writeZkData.
     */
    @Override
    public void r(byte[] data) {
        writeZkData(data);
    }

    /**
     * Text from the OTA manager is ignored.
     */
    @Override
    public void q(String text) {

    }

    /**
     * The state passed is the value stored in bleConnectState at the time of the report.
     */
    public interface BleConnectStateListener {
        void onConnectionStateChanged(BluetoothDevice device, int state);
    }

    /**
     * Audio data is delivered for each notification. Main data comes with its device and may
     * arrive late, after a chunked send.
     */
    public interface BleReadDataListener {
        void onAudioChannelData(byte[] data);

        void onMainChannelData(BluetoothDevice device, byte[] data);
    }

    /**
     * The first method gets raw b008 notifications; the second is called with true when the
     * same-screen send queue empties.
     */
    public interface SameScreenReceiveListener {
        void onSameScreenDataReceived(byte[] data);

        void onCameraPreviewChanged(boolean changed);
    }

    /**
     * Receives OTA progress and state, each method matching one event forwarded from the OTA
     * manager.
     */
    public interface ZKBleOtaDataListener {

        void onTwsDisconnected();

        void onUpgradeError(OtaError error);

        void onReadyToUpgrade();

        void onUpgradeStarted();

        void onUpgradeComplete();

        void onFirmwareVersion(int iVer);

        void onUpgradeProgress(int progress);

        void onEarphoneStatusUpdated(boolean bConnected);

        void onEarphoneConnectionChanged(boolean bConnected);

        void onUpgradeRunning();

        void onUpgradePaused();

        void onBluetoothDisconnected();

        void onEarUpgrading(boolean bLeft);

        void onMasterUpgradeComplete();
    }

}
