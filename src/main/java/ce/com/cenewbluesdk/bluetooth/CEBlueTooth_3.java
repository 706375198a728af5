/*
 * Manages one classic Bluetooth RFCOMM link to a device chosen by address. connect() resolves the
 * address, cancels any previous WorkThread and starts a new one. The new thread creates the
 * socket, can auto-confirm pairing, blocks in connect, opens the streams, then loops reading data
 * into blueToothReceiptDate. write() sends through the current worker's output stream and reports
 * the result through the base class's dataSendSucceed/dataSendFailed. mWorkThread is swapped only
 * under the outer instance lock, so connect, disconnect, write and the read loop's exit all agree
 * on which worker is current.
 */
package ce.com.cenewbluesdk.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ce.com.cenewbluesdk.CEBC;
import ce.com.cenewbluesdk.uitl.BluetoothDeviceReflect;
import ce.com.cenewbluesdk.uitl.BtBondReceiver;
import ce.com.cenewbluesdk.uitl.Lg;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

public class CEBlueTooth_3 extends CEBlueToothBase {
    private final BluetoothAdapter mAdapter;
    /**
     * Main-looper handler used to post the delayed pairing confirmation, so unregisterBondReceiver
     * can remove it again.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private static final UUID UUID_SPP = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");
    private WorkThread mWorkThread;
    private boolean mUseSecureRfcomm = true;      // 是否启用安全连接
    private boolean mAutoBond = true;
    /**
     * A negative value confirms pairing at once inside the receiver callback; zero or more posts
     * the confirmation to the main handler after that many milliseconds.
     */
    private long mPairingConfirmDelay = 500L;
    private BluetoothDevice mDevice;
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

    }

    /**
     * Skips the call when the same address is already connecting or connected. Each early failure
     * (no adapter, malformed address rejected by getRemoteDevice, adapter off) reports
     * STATE_DISCONNECTED instead of starting a thread.
     */
    @Override
    public synchronized void connect(String address) {
        //如果本地存的是当前的连接地址是成功的   而且当前地址 还在连接中或者已经连接成功了 那么 本次调用的连接不会执行
        if (mDevice != null && mDevice.getAddress() != null && mDevice.getAddress().equals(address) && (blueConnectState == STATE_CONNECTING || blueConnectState == STATE_CONNECTED)) {
            Lg.e("本次连接将不会执行，当前连接状态：" + blueConnectState + "  连接的地址mDevice 地址 ：" + mDevice.getAddress() + "  mac:" + address);
            return;
        }
        Lg.e("开始连接：" + address);


        if (mAdapter == null) {
            disconnectAndCallback();
            return;
        }

        try {
            mDevice = mAdapter.getRemoteDevice(address);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            disconnectAndCallback();
            return;
        }

        if (!mAdapter.isEnabled()) {
            disconnectAndCallback();
            return;
        }

        // Tears down the previous worker first so at most one worker is referenced; this call
        // itself reports no state change.
        disconnect();

        mWorkThread = new WorkThread();
        // When init fails it has already reported the disconnect, so the thread is simply not
        // started.
        if (mWorkThread.init(mDevice)) {
            mWorkThread.start();
        }
    }

    @Override
    public void disConnect() {
        disconnect();
    }

    @Override
    public void sendData(byte[] data) {
        write(data);
    }

    @Override
    public void sendData(int dataType, byte[] data) {
        // dataType is ignored; both overloads write the raw bytes.
        write(data);
    }


    public CEBlueTooth_3(Context context) {
        this.context = context;
        mAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Takes the worker reference under the lock but writes outside it, so a slow stream write does
     * not block connect or disconnect.
     */
    public boolean write(byte[] bytes) {
        Log.d(getClass().getSimpleName(), "发送的数据：" + Arrays.toString(bytes));

        WorkThread workThread;

        synchronized (this) {
            if (this.mWorkThread == null || this.mWorkThread.mOutStream == null) {
                dataSendFailed(bytes);
                return false;
            }

            workThread = this.mWorkThread;
        }

        return workThread.write(bytes);
    }

    /**
     * Nulling mOutStream makes later writes on this worker fail fast through dataSendFailed.
     * Callers that must notify listeners use disconnectAndCallback instead.
     */
    public synchronized void disconnect() {
        if (this.mWorkThread != null) {
            this.mWorkThread.cancel();
            this.mWorkThread.mOutStream = null;
            this.mWorkThread = null;
        }
    }

    private void disconnectAndCallback() {
        disconnect();
        blueToothConnectStateChange(STATE_DISCONNECTED);
    }

    private void setPairingConfirmDelay(long delay) {
        mPairingConfirmDelay = delay;
    }

    /**
     * One instance per connection attempt; it owns the socket, its streams and the pairing
     * receiver for that attempt.
     */
    private class WorkThread extends Thread {
        private BluetoothSocket mSocket;
        private InputStream mInStream;
        private OutputStream mOutStream;
        private BluetoothDevice mDevice;
        private BtBondReceiver mReceiver;
        /**
         * Set by cancel() from another thread; run() checks it before and after the blocking
         * connect.
         */
        private boolean needdisconnect = false;
        private boolean isConnecting = false;
        private Context mContext = context;

        public WorkThread() {
            super(WorkThread.class.getSimpleName());
        }

        /**
         * Chooses a secure or insecure socket from mUseSecureRfcomm at this moment. A creation
         * failure reports disconnect and returns false.
         */
        private boolean init(BluetoothDevice device) {
            mDevice = device;
            try {
                if (mUseSecureRfcomm) {
                    mSocket = device
                            .createRfcommSocketToServiceRecord(UUID_SPP);
                } else {
                    mSocket = device
                            .createInsecureRfcommSocketToServiceRecord(UUID_SPP);
                }
            } catch (IOException e) {
                e.printStackTrace();
                disconnectAndCallback();
                return false;
            }
            return true;
        }

        /**
         * Kept as a single instance so removeCallbacks can cancel a confirmation that has not run
         * yet.
         */
        private Runnable mPairingConfirmRunnable = new Runnable() {

            @Override
            public void run() {
                BluetoothDeviceReflect.setPairingConfirmation(mDevice,
                        true);
            }
        };

        private void registerBondReceiver() {
            mReceiver = new BtBondReceiver() {
                @Override
                protected void onPairingRequest(BluetoothDevice devive,
                                                int pairingVariant, int pairingKey) {
                    // Only passkey-confirmation and consent requests for this worker's own device
                    // are answered automatically; other pairing variants are left alone.
                    if (pairingVariant == BluetoothDeviceReflect.PAIRING_VARIANT_PASSKEY_CONFIRMATION
                            || pairingVariant == BluetoothDeviceReflect.PAIRING_VARIANT_CONSENT) {
                        if (devive.getAddress().equals(
                                mDevice.getAddress())) {
                            if (mPairingConfirmDelay < 0) {
                                mPairingConfirmRunnable.run();
                            } else {
                                mHandler.postDelayed(mPairingConfirmRunnable,
                                        mPairingConfirmDelay);
                            }
                        }
                    }
                }
            };
            mReceiver.register(mContext);
        }

        private void unregisterBondReceiver() {
            mReceiver.unregister(mContext);
            mHandler.removeCallbacks(mPairingConfirmRunnable);
        }

        @Override
        public void run() {
            mAdapter.cancelDiscovery();
            try {

                if (mAutoBond) {
                    registerBondReceiver();
                }
                //连接前等待100毫秒
                try {
                    // The short pause lets a cancel() issued right after start() set
                    // needdisconnect before the blocking connect begins; an interrupt ends the
                    // sleep early.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (needdisconnect) {
                    cancel();
                    return;
                }
                isConnecting = true;
                Log.e("liu","开始连接");
                blueToothConnectStateChange(STATE_CONNECTING);
                mSocket.connect();              //阻断连接
                Log.e("liu","连接完成");
                isConnecting = false;
                if (needdisconnect) {                 //如果到此 还需要断开 则断开 这样做可以回调连接 但他的实际状态 已经断开
                    Log.e("liu","连接成功后，需要断开");
                    cancel();
                    return;
                }
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
                isConnecting = false;
                disconnectAndCallback();
                Log.e("liu", "Socket连接异常:" + e.toString());
                return;
            } finally {
                // Runs on every exit from the connect phase, including the needdisconnect returns,
                // so the bond receiver never outlives it.
                if (mAutoBond) {
                    unregisterBondReceiver();
                }
            }

            try {
                mInStream = mSocket.getInputStream();
                mOutStream = mSocket.getOutputStream();
                Log.e("liu","流获取成功");
            } catch (IOException e) {
                Log.e("liu","流获取失败");
                e.printStackTrace();
                disconnectAndCallback();
                return;
            }

            // Reported only after both streams are obtained, so a write after this callback finds
            // mOutStream set.
            blueToothConnectStateChange(STATE_CONNECTED);
            // Each read is copied into an array of exactly the returned length. For example, a
            // read of 7 bytes delivers a 7-byte array. A device message longer than 20 bytes
            // reaches blueToothReceiptDate as several pieces.
            byte[] buffer = new byte[20];
            int bytes;

            try {
                while (true) {
                    bytes = mInStream.read(buffer);
                    byte[] reDate = new byte[bytes];
                    System.arraycopy(buffer, 0, reDate, 0, bytes);

                    Lg.e("蓝牙3.0 收到设备侧的数据 <<<<<："+CEBC.byte2hex(reDate));
                    blueToothReceiptDate(reDate);
                }
            } catch (IOException e) {
                e.printStackTrace();
                boolean current;
                synchronized (CEBlueTooth_3.this) {
                    current = mWorkThread == null || mWorkThread == WorkThread.this;
                    if (current) {
                        disconnect();
                    }
                }
                if (current) {
                    blueToothConnectStateChange(STATE_DISCONNECTED);
                }
            }
        }

        /**
         * Reads mOutStream once into a local, so a concurrent disconnect that nulls the field
         * cannot slip in between the check and the write.
         */
        public boolean write(byte[] bytes) {
            Lg.e("蓝牙3.0 写给设备测的数据："+CEBC.byte2hex(bytes));

            OutputStream out = mOutStream;
            if (out == null) {
                dataSendFailed(bytes);
                return false;
            }
            try {
                out.write(bytes);
                dataSendSucceed(bytes);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                dataSendFailed(bytes);
                return false;
            }
        }

        /**
         * The socket is closed only outside the blocking connect. During connect, run() sees
         * needdisconnect afterwards and calls cancel again. A bond still in progress is cancelled,
         * and the interrupt wakes the pre-connect sleep.
         */
        public void cancel() {
            needdisconnect = true;
            if (!isConnecting) {
                close(mSocket);
            } else {
                Log.e("liu", "连接过程中请求中断    以前的 这里会有问题");
            }
            if (mSocket != null) {
                BluetoothDevice device = mSocket.getRemoteDevice();
                if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
                    BluetoothDeviceReflect.cancelBondProcess(device);
                }
            }
            interrupt();
        }

    }

    /**
     * Read by WorkThread.init, so a change applies from the next connect.
     */
    public void setUseSecureRfcomm(boolean b) {
        mUseSecureRfcomm = b;
    }



    public boolean isUseSecureRfcomm() {
        return mUseSecureRfcomm;
    }

    /**
     * Read by each worker's run both when registering and in its finally block.
     */
    public void setAutoBond(boolean autoBond) {
        mAutoBond = autoBond;
    }

    /**
     * Null entries are skipped, and each close exception is printed and swallowed so the remaining
     * items still get closed.
     */
    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
