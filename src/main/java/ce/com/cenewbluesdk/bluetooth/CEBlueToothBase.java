/*
 * Base for the watch transports: subclasses do the connect, disconnect and writes, then call the
 * protected report methods, which keep the current state and forward events to the one registered
 * listener.
 */
package ce.com.cenewbluesdk.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;

import ce.com.cenewbluesdk.uitl.Lg;

/**
 * A link to the watch (BLE, classic, or a stand-in). Implementations report the connect state
 * (0 disconnected, 1 connected and ready, 2 connecting), every received packet and the outcome of
 * every write to the listener, which is the SDK's proxy.
 */
public abstract class CEBlueToothBase extends BroadcastReceiver {

    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_CONNECTING = 2;

    /**
     * Starts disconnected; blueToothConnectStateChange below keeps it in step with what the
     * listener was told.
     */
    protected int blueConnectState = STATE_DISCONNECTED;
    protected BluetoothDevice mBluetoothDevice;
    /**
     * One listener at a time: setting another replaces it, and while it is null every event is
     * dropped.
     */
    private BlueToothListener listener;

    public interface BlueToothListener {
        void blueToothConnectStateChange(int state);

        void blueToothReceiptDate(byte[] data);

        void dataSendSucceed(byte[] data);

        void dataSendFailed(byte[] data);
    }

    public void setBlueToothListener(BlueToothListener listener) {
        this.listener = listener;
    }

    public int getBlueConnectState() {
        return blueConnectState;
    }

    /**
     * Only records the device here; a transport that overrides it does the connecting.
     */
    public void connect(BluetoothDevice device) {
        mBluetoothDevice = device;
    }

    public void connectWithRecord(BluetoothDevice device, byte[] record) {
        mBluetoothDevice = device;
    }

    public abstract void connect(String mac);

    public abstract void disConnect();

    public abstract void sendData(byte[] data);

    public abstract void sendData(int position, byte[] data);

    /**
     * Repeating the stored state is a no-op, so 2 then 2 gives one callback; 2 then 1 logs "2 ->
     * 1", stores 1, then tells the listener.
     */
    protected void blueToothConnectStateChange(int state) {
        if (blueConnectState == state) return;
        Lg.e("blueToothConnectStateChange " + blueConnectState + " -> " + state);
        blueConnectState = state;
        if (listener != null) listener.blueToothConnectStateChange(state);
    }

    /**
     * A null packet is dropped rather than passed on.
     */
    protected void blueToothReceiptDate(byte[] data) {
        if (listener != null && data != null) listener.blueToothReceiptDate(data);
    }

    protected void dataSendSucceed(byte[] data) {
        if (listener != null) listener.dataSendSucceed(data);
    }

    protected void dataSendFailed(byte[] data) {
        if (listener != null) listener.dataSendFailed(data);
    }
}
