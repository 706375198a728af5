/*
 * Drives one Bluetooth LE GATT link to a device and carries raw byte packets over it. A connect
 * call tears down any previous link, arms a 35-second alarm whose broadcast this same object
 * receives, and opens the GATT connection. Once the link is up, the callback requests a larger
 * MTU, then discovers services, sorts the characteristics of the constructor's service into notify
 * and write lists, and enables notifications one descriptor write at a time. The state is reported
 * as connected only after the last descriptor write, and a 15-second handler timer guards the span
 * from discovery to that point.
 */
package ce.com.cenewbluesdk.bluetooth;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import ce.com.cenewbluesdk.CEBC;
import ce.com.cenewbluesdk.hfp.HfpAndA2dpManager;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.ByteUtil;
import ce.com.cenewbluesdk.uitl.Lg;
import ce.com.cenewbluesdk.uitl.fileprint.FileLogPrint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class CEBlueTooth_5 extends CEBlueToothBase {

    private Context mContext;
    private BluetoothAdapter adapter;
    private String Uuid;
    private BluetoothGatt mBluetoothGatt;
    private byte[] sScanRecord;
    /**
     * Index of the write characteristic used by the last sendData(byte[]) call; it is incremented
     * before use, so starting at 1 the first rotated send goes to index 2 or wraps to 0.
     */
    public int curWriteCharasIndex = 1;
    private boolean mConnected = false;
    private List<BluetoothGattService> mBluetoothGattServices = null;
    private String receivedData;
    private List< BluetoothGattCharacteristic> writeCharas = new ArrayList<>();
    private List<BluetoothGattCharacteristic> readCharas = new ArrayList<>();
    /**
     * onCharacteristicWrite reports its result against whatever this holds at callback time, which
     * is the buffer most recently passed to sendData.
     */
    private byte[] currentBtyes;
    private static final int CONNECT_TIMEOUT = 35 * 1000;
    private static final int FIND_SERVICE_TIMEOUT = 15 * 1000;
    private Handler handler = new Handler();
    private FaidRun faidRun = new FaidRun();
    /**
     * Static, so shared by every instance; reset to 23 on each link-up, replaced by the negotiated
     * MTU minus 30 in onMtuChanged, then copied into CEProtocolB.mtu.
     */
    private static int MTU = 23;
    /**
     * Tracks whether this object is registered for the timeout broadcast, so outTime registers it
     * only once and onReceive unregisters it only when registered.
     */
    private boolean timeoutReceiverRegistered = false;
    /**
     * Notify characteristics still waiting for their descriptor write; each onDescriptorWrite pops
     * the next, so each descriptor write is issued only after the previous one completes.
     */
    private List<BluetoothGattCharacteristic> pendingNotifyCharas = new ArrayList<>();

    /**
     * With a null context the constructor returns before getting the adapter, leaving adapter
     * null, so every connect call returns before opening a GATT connection.
     */
    public CEBlueTooth_5(Context application, String serviceUuid) {
        this.Uuid = serviceUuid;
        this.mContext = application;
        if (application == null) {
            return;
        }
         adapter = ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /**
     * Removes any pending run before posting, so at most one FaidRun is queued and the 15 seconds
     * restart from now.
     */
    private void startHandler() {
        handler.removeCallbacks(faidRun);
        handler.postDelayed(faidRun, FIND_SERVICE_TIMEOUT);
    }

    private void clearHandler() {
        handler.removeCallbacks(faidRun);
    }


    /**
     * Runs when notification setup has not finished within 15 seconds of discovery starting, and
     * tears the link down through internalDisConnect.
     */
    private class FaidRun implements Runnable {
        @Override
        public void run() {
            Lg.e( "Ce blue_4", "Found service timeout");
            internalDisConnect();
        }
    }

    /**
     * Same flow as connect(BluetoothDevice), but keeps the supplied advertisement record, which
     * onDescriptorWrite later reads at byte 13 to decide on audio setup. A request while
     * connecting or connected is only logged.
     */
    @Override
    public void connectWithRecord(BluetoothDevice mBluetoothDevice, byte[] record) {
        super.connectWithRecord(mBluetoothDevice, record);
        sScanRecord = record;
        if (mBluetoothDevice != null && blueConnectState != STATE_CONNECTING && blueConnectState != STATE_CONNECTED) {
            Lg.e("BluetoothDevice connect:" + mBluetoothDevice);
            // Closing the previous GATT first means callbacks from it fail the identity check in
            // onConnectionStateChange and are dropped.
            internalDisConnect();
            if (adapter == null) {
                Lg.e( "YAN_NULL_M", "adapter_NULL can not connect!!");
                return;
            }
            // The state turns to connecting before the alarm and connectGatt, so a second connect
            // arriving meanwhile is refused by the state check above.
            blueToothConnectStateChange(STATE_CONNECTING);
            outTime();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // autoConnect false makes a direct connection attempt; from API 23 the LE
                // transport is forced so a dual-mode device is not reached over classic Bluetooth.
                mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false, mGattCallback);
            }
        } else {
            Lg.e("This connection will not be executed, the current connection status：" + blueConnectState + "  The address of the connection Device address ：" + mBluetoothDevice);
        }
    }

    @Override
    public void connect(BluetoothDevice mBluetoothDevice) {
        // Captured before the base call so the stored scan record can be kept only when
        // reconnecting to the same device.
        BluetoothDevice lastDevice = this.mBluetoothDevice;
        super.connect(mBluetoothDevice);
        if (mBluetoothDevice != null && blueConnectState != STATE_CONNECTING && blueConnectState != STATE_CONNECTED) {
            Lg.e("BluetoothDevice connect:" + mBluetoothDevice);
            internalDisConnect();
            if (!mBluetoothDevice.equals(lastDevice)) sScanRecord = null;
            if (adapter == null) {
                Lg.e( "YAN_NULL_M", "adapter_NULL can not connect!!");
                return;
            }
            blueToothConnectStateChange(STATE_CONNECTING);
            outTime();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false, mGattCallback);
            }
        } else {
            Lg.e("This connection will not be executed, the current connection status：" + blueConnectState + "  The address of the connection Device address ：" + mBluetoothDevice);
        }
    }

    @Override
    public void connect(String mac) {
        Lg.e("connect mac:" + mac);
        if (mac != null && blueConnectState != STATE_CONNECTING && blueConnectState != STATE_CONNECTED) {
            internalDisConnect();
            // A stored scan record survives only when the MAC matches the last known device,
            // compared case-insensitively; any other address drops it, so audio setup is skipped
            // for that connection.
            if (mBluetoothDevice == null || !mac.equalsIgnoreCase(mBluetoothDevice.getAddress())) sScanRecord = null;
            Lg.e("liu", "Start the connection");
            if (adapter == null || mac == null) {
                Lg.e( "YAN_NULL_M", "adapter_NULL or mac_NULL");
                return;
            } else {
                blueToothConnectStateChange(STATE_CONNECTING);
                outTime();
                Lg.e( "YAN_GATT", "GATT第一次连接！！！");
                // The local variable shadows the inherited field, which this method does not
                // update.
                final BluetoothDevice mBluetoothDevice = adapter.getRemoteDevice(mac);
                if (mBluetoothDevice == null) {
                    blueToothConnectStateChange(STATE_DISCONNECTED);
                    Lg.e( "YAN_GATT", " mBluetoothDevice is null ");
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
                } else {
                    mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false, mGattCallback);
                }
                Log.e( "YAN_GATT", "connectGatt！！！");
                if (mBluetoothGatt == null) {
                    Lg.e( "YAN_GATT", "mBluetoothGatt是空的！！！");
                }
            }
        } else {
            Lg.e("This connection will not be executed, the current connection status：" + blueConnectState + "  mac:" + mac);
        }
    }

    /**
     * Arms a one-shot exact alarm broadcasting connect_out_time 35 seconds of elapsed realtime
     * from now. The same request code and intent are used each time, so a new call replaces the
     * pending alarm rather than adding another.
     */
    private void outTime() {
        Intent intent = new Intent("connect_out_time");
        intent.setPackage(mContext.getPackageName());

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(mContext, 0,intent,PendingIntent.FLAG_IMMUTABLE);
            // On Android 12 and later without exact-alarm permission, this opens the system
            // settings screen for it and returns without scheduling the alarm or registering the
            // receiver, so that attempt has no 35-second timeout.
            if (!alarmManager.canScheduleExactAlarms()) {

                Uri mPackageURI=Uri.parse("package:"+mContext.getPackageName());

                Intent settengsintent= new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,mPackageURI);
                settengsintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(settengsintent);
                return;
            }

        } else {
            pendingIntent = PendingIntent.getBroadcast(mContext, 0,intent,0);

        }

        // elapsedRealtime keeps counting through deep sleep and the WAKEUP type wakes the device,
        // so the timeout fires with the screen off.
        long sysTime = SystemClock.elapsedRealtime();
        sysTime += CONNECT_TIMEOUT;
        alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, sysTime, pendingIntent);
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("connect_out_time");
            if (!timeoutReceiverRegistered) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From Android 13 a runtime receiver must declare export status; NOT_EXPORTED
                    // limits it to broadcasts from this app, matching the package set on the
                    // intent.
                    mContext.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    mContext.registerReceiver(this, filter);
                }
                timeoutReceiverRegistered = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters first so the next outTime registers again, then reports disconnected only if
     * mConnected is false. Since mConnected turns true as soon as the link comes up, a link that
     * connects but stalls in discovery is left to the 15-second handler.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Lg.e("onReceive 连接超时 " + !mConnected);
        if (timeoutReceiverRegistered) {
            timeoutReceiverRegistered = false;
            try {
                mContext.unregisterReceiver(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!mConnected) blueToothConnectStateChange(STATE_DISCONNECTED);
    }

    /**
     * Disconnects and closes the GATT and reports disconnected; unlike internalDisConnect it
     * leaves the discovery timer and mConnected as they are.
     */
    @Override
    public void disConnect() {
        Lg.e("liu", "Disconnect");
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            close();
        }
        blueToothConnectStateChange(STATE_DISCONNECTED);
    }

    /**
     * Resets local state and reports disconnected before touching the GATT, so listeners see the
     * change even when there is no GATT; an exception from disconnect still drops the reference.
     */
    public void internalDisConnect() {
        Log.e("CEBlueTooth_5", "internalDisConnect");
        clearHandler();
        mConnected = false;
        blueToothConnectStateChange(STATE_DISCONNECTED);
        if (adapter == null || mBluetoothGatt == null) {
            return;
        }
        try {
            mBluetoothGatt.disconnect();
            close();
        } catch (Exception e) {
            e.printStackTrace();
            mBluetoothGatt = null;
        }
    }

    /**
     * Rotates through the write characteristics. With two, the index goes from 1 to 2 and wraps to
     * 0; the next call sends on 1; the next wraps to 0 again. With none, the index becomes 0 and
     * the positional overload reports the send as failed.
     */
    @Override
    public void sendData(byte[] buffer) {
        curWriteCharasIndex++;
        if (curWriteCharasIndex >= writeCharas.size())
            curWriteCharasIndex = 0;
        sendData(curWriteCharasIndex, buffer);
    }


    @Override
    public void sendData(int position, byte[] buffer) {
        Log.e("CEBlueTooth_5", "开始发送数据");
        // Writes only when the link is up and at least one write characteristic exists; otherwise
        // the buffer goes straight to dataSendFailed.
        if (mConnected && writeCharas.size() != 0) {
            if (position >= 0 && position < writeCharas.size()) {
                BluetoothGattCharacteristic characteristic = writeCharas.get(position);
                characteristic.setValue(buffer);
                currentBtyes = buffer;
                Log.e("CEBlueTooth_5", "发送数据：" + CEBC.byte2hex(currentBtyes));
                // An empty buffer returns here with neither a write nor a success or failure
                // report.
                if (currentBtyes.length <= 0) return;
                writeDataToCharacteristic(characteristic, buffer);
            } else {
                Log.d("CEBlueTooth_5", "发数据");
                // An out-of-range position falls back to the rotating overload, which picks an
                // index within the non-empty list.
                sendData(buffer);
            }
        } else {
            Log.e("CEBlueTooth_5", "CEBlueTooth4 SendFailed mConnected =" + mConnected + " writeCharas.size() =" + writeCharas.size() + " index =" + position + " bytes=" + Arrays.toString(buffer));
            dataSendFailed(buffer);
        }
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        //特征数据发生改变的时候
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic
                characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // Each notification's bytes go through the same receive path as reads.
            getCharacteristicValue(characteristic);
        }

        //当设备与BLE设备连接状态发生改变的时候，例如连接、断开
        //gatt; BLE设备   status:此次操作是否成功 newStatus:当前状态
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Lg.e("Ao 外部："+String.format("%s != %s", gatt == null ? "null" : gatt.getDevice(), mBluetoothGatt == null ? "null" : mBluetoothGatt.getDevice()));
            // Callbacks from a GATT object other than the current one, such as one closed by an
            // earlier internalDisConnect, are logged and dropped.
            if (gatt != mBluetoothGatt) {
                Lg.e(String.format("%s != %s",
                        gatt == null ? "null" : gatt.getDevice(),
                        mBluetoothGatt == null ? "null" : mBluetoothGatt.getDevice()));
                Lg.e("New_First!!!");
                return;
            }
            try {
                Lg.e("onConnectionStateChange： newState = " + newState + " status " + status);
                if (newState == BluetoothProfile.STATE_CONNECTED) {//如果连接上成功
                    mConnected = true;
                    // Each new link starts from the default 23-byte MTU and a 20-byte protocol
                    // packet size until onMtuChanged reports the negotiated value.
                    MTU = 23;
                    CEProtocolB.mtu = 20;
                    try {
                        // Service discovery waits for onMtuChanged, which starts it whether
                        // negotiation succeeded or not; only if requestMtu throws does discovery
                        // start here.
                        mBluetoothGatt.requestMtu(500);
                        //requestMtu 出错时直接开始查找服务
                    } catch (Exception e) {
                        Log.e("blue_5", "requestMtu Exception");
                        startServicesDiscovery();
                    } catch (Error e) {
                        Lg.e("blue_5", "requestMtu Error");
                        startServicesDiscovery();
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Lg.e("Ao", "bluetooth disconnected");
                    blueToothConnectStateChange(STATE_DISCONNECTED);
                    mConnected = false;
                    // Only a disconnect with a positive status closes and releases the GATT here;
                    // status 0 leaves it for disConnect or internalDisConnect.
                    if (status > 0 && mBluetoothGatt != null) {
                        mBluetoothGatt.close();
                        mBluetoothGatt = null;
                    }
                } else {
                    // Intermediate connecting and disconnecting states count as not connected.
                    mConnected = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            Lg.e("blue_5", "onServicesDiscovered status=" + status);
            // On success the services are cached and filtered; any failure status tears the link
            // down.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                getSupportedServices();
                processOldRWCharacteristic(mBluetoothGattServices);
            } else {
                // For status 129 or 133 the timer is cleared before teardown; internalDisConnect
                // clears it as well.
                if(status == 129 || status == 133){
                    clearHandler();
                }
                internalDisConnect();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                getCharacteristicValue(characteristic);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            Log.d("CEBlueTooth_5", "发送的数据1：" + Arrays.toString(currentBtyes));
            // The result is reported against currentBtyes, the buffer of the latest sendData.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                dataSendSucceed(currentBtyes);
            } else {
                dataSendFailed(currentBtyes);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            Log.e("CEBlueTooth_5", "onDescriptorWrite " + status);
            // While notify characteristics remain, each completed descriptor write starts the
            // next, whatever its status, so setup ends only after every queued one has been
            // written.
            if (!pendingNotifyCharas.isEmpty()) {
                setNotificationForCharacteristic(pendingNotifyCharas.remove(0), true);
                return;
            }
            // This is the end of connection setup: once the last notify characteristic's
            // descriptor is written, the discovery timeout is cancelled and state 1 is reported.
            clearHandler();
            blueToothConnectStateChange(STATE_CONNECTED);

            //根据广播数据第13字节判断音频接口方式
            if (CEBlueTooth_5.this.sScanRecord != null) {
                String audioAddress = gatt.getDevice().getAddress();
                // Splits byte 13 of the stored scan record into nibbles: 0x02 gives high 0x00 and
                // low 0x02, so the A2DP address is set from the GATT device's MAC via
                // upsideDownByte and makeMac and the manager is started; 0x12 gives high 0x10 and
                // is skipped.
                int pro = CEBlueTooth_5.this.sScanRecord[13] & 0xf0;
                int flag = CEBlueTooth_5.this.sScanRecord[13] & 0x0f;
                Log.e("CEBlueTooth_5", "音频地址: " + audioAddress);
                if(pro == 0x0) {
                    if (0x02 == flag) {
                        HfpAndA2dpManager.getInstance(mContext).setA2dpAddress(ByteUtil.makeMac(ByteUtil.upsideDownByte(audioAddress.split(":"))));
                        HfpAndA2dpManager.getInstance(mContext).init();
                    }
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            Log.e("qob", "onMtuChanged " + mtu);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.e("qob", "onMtuChanged SUCCESS" + mtu);
                if (mtu > 50) {
                    // mtu is the negotiated ATT MTU; subtracting 30 leaves room for overhead, so
                    // 247 gives a payload size of 217. A result of 50 or less keeps the value 23
                    // set when the connection was made.
                    MTU = mtu - 30;
                }
                Log.e("CEBlueTooth_5", "onMtuChanged CEProtocolB.slDataL=" + CEProtocolB.mtu);
                // On success CEProtocolB.mtu always takes MTU, so a result of 50 or less sets it
                // to 23 rather than the 20 set at link-up; a failed negotiation leaves 20.
                CEProtocolB.mtu = MTU;
                Log.e("CEBlueTooth_5", "onMtuChanged CEProtocolB.slDataL=" + CEProtocolB.mtu);
            } else {
                Log.e("CEBlueTooth_5", "onMtuChanged fail" + mtu);
            }
            // Discovery starts on both outcomes, so a failed MTU exchange still continues setup at
            // the smaller packet size.
            startServicesDiscovery();
        }
    };

    /**
     * Drops the reference even if close throws, so later calls see null and return early.
     */
    public void close() {
        Log.d("liu", "close(), mBluetoothGatt = " + mBluetoothGatt);
        try {
            if (mBluetoothGatt != null) {
                mBluetoothGatt.close();
            }
            mBluetoothGatt = null;
        } catch (Exception e) {
            e.printStackTrace();
            mBluetoothGatt = null;
        }
    }

    public void startServicesDiscovery() {
        Log.e("CEBlueTooth_5", "Began to find services");
        // Without a GATT discovery cannot start, so the link is torn down instead.
        if (mBluetoothGatt != null) {
            // This arms the 15-second discovery timeout. It is cleared in onDescriptorWrite, on a
            // 129/133 discovery failure and in internalDisConnect.
            startHandler();
            Log.e("CEBlueTooth_5", "discoverServices");
            mBluetoothGatt.discoverServices();
        } else {
            internalDisConnect();
        }
    }

    /**
     * Empties the old list before replacing the reference with the GATT's current services;
     * without a GATT the emptied list stays.
     */
    public void getSupportedServices() {
        if (mBluetoothGattServices != null && mBluetoothGattServices.size() > 0)
            mBluetoothGattServices.clear();
        if (mBluetoothGatt != null)
            mBluetoothGattServices = mBluetoothGatt.getServices();
    }

    /**
     * Ignores data when no GATT exists. Hands the raw bytes to blueToothReceiptDate, then writes a
     * hex copy to the file log unless the sixth byte is 0x83; a packet shorter than six bytes
     * makes the index throw, which the empty catch absorbs, so it is only left out of the log.
     */
    public void getCharacteristicValue(BluetoothGattCharacteristic characteristic) {
        if (adapter == null || mBluetoothGatt == null) return;
        if (characteristic != null) {
            byte[] data = characteristic.getValue();
            receivedData = CEBC.byte2hex(data);
            Lg.e("Received data5: " + receivedData);
            blueToothReceiptDate(data);
            try {
                if ((((int) data[5]) & 0xff) != 0x83) {
                    FileLogPrint.printSendData(mContext, CEBC.byte2hex(data));
                }
            } catch (Exception e) {
            } catch (Error e) {
            }
        }
    }

    /**
     * Sets the value again, since sendData already did, and queues the write; the outcome arrives
     * in onCharacteristicWrite.
     */
    public void writeDataToCharacteristic(final BluetoothGattCharacteristic ch, final byte[] dataToWrite) {
        if (adapter == null || mBluetoothGatt == null || ch == null) {
            return;
        }
        ch.setValue(dataToWrite);
        Log.d("CEBlueTooth_5", "发送数据" + CEBC.byte2hex(dataToWrite));
        mBluetoothGatt.writeCharacteristic(ch);
    }

    /**
     * Enables local delivery, then writes the standard Client Characteristic Configuration
     * descriptor 0x2902 so the device itself starts notifying. If the characteristic lacks that
     * descriptor nothing is written, so no onDescriptorWrite follows to advance the queue.
     */
    public void setNotificationForCharacteristic(BluetoothGattCharacteristic ch, boolean enabled) {
        if (adapter == null || mBluetoothGatt == null) {
            return;
        }
        mBluetoothGatt.setCharacteristicNotification(ch, enabled);
        BluetoothGattDescriptor clientConfig = ch.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        if (clientConfig != null) {
            if (enabled) {
                clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            } else {
                clientConfig.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            }
            boolean isWriteDescriptor = mBluetoothGatt.writeDescriptor(clientConfig);
            Log.e("CEBlueTooth_5", "isWriteDescriptor" + isWriteDescriptor);
        }
    }


    /**
     * Walks only the service whose UUID matches the constructor's string, compared
     * case-insensitively. A characteristic whose properties equal exactly PROPERTY_NOTIFY (0x10)
     * is queued for notification; every other one, including notify combined with write such as
     * 0x18, becomes a write characteristic.
     */
    private void processOldRWCharacteristic(List<BluetoothGattService> mBluetoothGattService) {
        writeCharas.clear();
        pendingNotifyCharas.clear();
        if (mBluetoothGattService == null) {
            return;
        }
        Log.i("CEBlueTooth_5", "UUID数量" + mBluetoothGattService.size());
        for (BluetoothGattService gattService : mBluetoothGattService) {
            Log.i("CEBlueTooth_5", gattService.getUuid().toString());
            // UUID.fromString throws IllegalArgumentException if the constructor's string is not a
            // valid UUID.
            if (gattService.getUuid().toString().toUpperCase().equals(UUID.fromString(Uuid).toString().toUpperCase())) {
                List<BluetoothGattCharacteristic> characteristics = gattService.getCharacteristics();
                for (BluetoothGattCharacteristic gattCharacteristic : characteristics) {
                    int charaProp = gattCharacteristic.getProperties();
                    Log.e("CEBlueTooth_5", "charaProp = " + charaProp);
                    if (charaProp == BluetoothGattCharacteristic.PROPERTY_NOTIFY) {
                        pendingNotifyCharas.add(gattCharacteristic);
                        readCharas.add(gattCharacteristic);
                        Log.e("CEBlueTooth_5", "发现的读特特征：" + gattCharacteristic.getUuid().toString());
                    } else {
                        // contains keeps a characteristic from being listed twice.
                        if (!writeCharas.contains(gattCharacteristic)) {
                            writeCharas.add(gattCharacteristic);
                            Log.e("CEBlueTooth_5", "发现的写特征：" + gattCharacteristic.getUuid().toString());
                        }
                    }
                }
            }
        }
        // With an empty queue no descriptor write is issued, so onDescriptorWrite never runs and
        // the state is not reported as connected; the 15-second timer then disconnects.
        if (!pendingNotifyCharas.isEmpty()) {
            setNotificationForCharacteristic(pendingNotifyCharas.remove(0), true);
        }
    }

    private void setMtu(final int setMtu) {}
}
