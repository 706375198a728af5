// Stand-in for program A's BLE watch, the device that com.yh.vfit.ble.BleManager / BleConnectService
// talk to. It lives with the tests because it plugs into Robolectric's Bluetooth shadows: when the
// app calls BluetoothDevice.connectGatt for the watch's address it gets a GATT with the watch's
// service 0xF618 (b001 notify, b002 write, b003 OTA write, b006 audio, b008/b009 same-screen), the
// connection comes up, and every frame the app writes on b002 reaches the watch. The watch reads the
// frames as ProtocolAppToDevice lays them out (20-byte frames, command id in byte 5), acknowledges
// each command, answers a device-info request (0x02) and a battery request (0x03), and sends data
// frames in the layout ProtocolDeviceToApp reads, built from the values given to it. It keeps what the app
// writes on the same-screen channel (b009) and sends raw frames on b006 / b008 (camera remote).
package vfithost;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

public final class SimulatedWatch implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {

    public static final UUID SERVICE = uuid("f618");
    public static final UUID NOTIFY = uuid("b001");
    public static final UUID WRITE = uuid("b002");
    public static final UUID SAME_SCREEN_WRITE = uuid("b009");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final int CMD_DEVICE_INFO = 0x02;
    public static final int CMD_BATTERY = 0x03;
    private static final int TYPE_DATA = 0x01;
    private static final int TYPE_ACK = 0x04;

    private final String address;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<byte[]> received = new ArrayList<>();
    // same-screen writes may come from the app's worker threads
    private final List<byte[]> sameScreen = new CopyOnWriteArrayList<>();
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;
    private BluetoothGattCallback appCallback;
    private byte[] pendingHeader;
    private int pendingFrames;

    private int customerId;
    private int hardwareId;
    private int codeId;
    private int pictureId;
    private int fontId;
    private int battery;

    public SimulatedWatch(String address) {
        this.address = address;
    }

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    /** What the watch reports about itself: customer (watch) id, hardware, code, picture and font ids. */
    public SimulatedWatch setDeviceInfo(int customerId, int hardwareId, int codeId, int pictureId, int fontId) {
        this.customerId = customerId;
        this.hardwareId = hardwareId;
        this.codeId = codeId;
        this.pictureId = pictureId;
        this.fontId = fontId;
        return this;
    }

    public SimulatedWatch setBattery(int percent) {
        this.battery = percent;
        return this;
    }

    /** Lets the app connect to this watch's address. */
    public BluetoothDevice install() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setGattConnectionInterceptor(this);
        return device;
    }

    /** What the app wrote on the same-screen channel (b009), one entry per write. */
    public List<byte[]> sameScreenReceived() {
        return sameScreen;
    }

    /** Frames the app wrote, one entry per write. */
    public List<byte[]> received() {
        return received;
    }

    @Override
    public void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        for (String id : new String[]{"b003", "b006", "b008", "b009"}) {
            service.addCharacteristic(new BluetoothGattCharacteristic(uuid(id),
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);
        // every write of the app passes through the watch before the app's own callback sees it
        appCallback = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new Relay(appCallback));
        handler.post(() -> shadowGatt.notifyConnection(address));
    }

    private final class Relay extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Relay(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            app.onCharacteristicChanged(g, characteristic);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (SAME_SCREEN_WRITE.equals(characteristic.getUuid())) {
                sameScreen.add(characteristic.getValue().clone());
            }
            app.onCharacteristicWrite(g, characteristic, status);
            if (WRITE.equals(characteristic.getUuid()) && characteristic.getValue() != null) {
                byte[] frame = characteristic.getValue().clone();
                received.add(frame);
                // a write may hold several 20-byte frames when the link's MTU allows
                for (int at = 0; at < frame.length; at += 20) {
                    byte[] piece = Arrays.copyOfRange(frame, at, Math.min(frame.length, at + 20));
                    handler.post(() -> onAppFrame(piece));
                }
            }
        }
    }

    /** A frame from the app: commands (product id 1 in byte 4) are acknowledged and answered. */
    private void onAppFrame(byte[] frame) {
        if (frame.length >= 6 && frame[0] == 0 && (frame[2] & 0xFF) > 0) {
            pendingHeader = frame; // a command with follow-on frames is answered once all of it is here
            pendingFrames = frame[2] & 0xFF;
            return;
        }
        if (frame.length < 6 || frame[0] != 0) {
            // continuation frames carry no command header
            if (pendingHeader != null && --pendingFrames == 0) {
                byte[] header = Arrays.copyOf(pendingHeader, 6);
                header[2] = 0;
                pendingHeader = null;
                onAppFrame(header);
            }
            return;
        }
        int productId = frame[4] & 0xFF;
        int command = frame[5] & 0xFF;
        if (productId == TYPE_ACK) {
            return; // the app acknowledging one of our data frames
        }
        send(frame(TYPE_ACK, command, new byte[]{1}, true));
        if (command == CMD_DEVICE_INFO) {
            sendDeviceInfo();
        } else if (command == CMD_BATTERY) {
            sendBattery();
        }
    }

    public void sendDeviceInfo() {
        send(frame(TYPE_DATA, CMD_DEVICE_INFO,
                new byte[]{1, (byte) customerId, (byte) hardwareId, (byte) codeId, (byte) pictureId, (byte) fontId}, false));
    }

    /** A data frame of the watch's own: a command (e.g. a music key) with its payload. */
    public void sendCommand(int command, byte[] payload) {
        send(frame(TYPE_DATA, command, payload, false));
    }

    /** A notification on another channel of the watch: b006 (audio, also the open-camera frame), b008 (same-screen). */
    public void notifyOn(String channel, byte[] value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid(channel),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.setValue(value);
        appCallback.onCharacteristicChanged(gatt, characteristic);
    }

    public void sendBattery() {
        send(frame(TYPE_DATA, CMD_BATTERY, new byte[]{(byte) battery}, false));
    }

    /**
     * Frames of 20 bytes: byte 2 the number of follow-on frames, byte 4 the type (data or ack),
     * byte 5 the command, bytes 8-9 the payload length (big-endian), payload from byte 10; an ack
     * carries its result in byte 10. Each follow-on frame starts with its index and holds 19 bytes.
     */
    static List<byte[]> frame(int type, int command, byte[] payload, boolean ack) {
        int rest = Math.max(0, payload.length - 10);
        int count = (rest + 18) / 19;
        byte[] first = new byte[20];
        first[2] = (byte) count;
        first[3] = (byte) (ack ? 0 : 1);
        first[4] = (byte) type;
        first[5] = (byte) command;
        first[8] = (byte) (payload.length >> 8);
        first[9] = (byte) payload.length;
        System.arraycopy(payload, 0, first, 10, Math.min(10, payload.length));
        List<byte[]> frames = new ArrayList<>();
        frames.add(first);
        for (int i = 0; i < count; i++) {
            byte[] next = new byte[20];
            next[0] = (byte) (i + 1);
            int from = 10 + i * 19;
            System.arraycopy(payload, from, next, 1, Math.min(19, payload.length - from));
            frames.add(next);
        }
        return frames;
    }

    private void send(List<byte[]> frames) {
        for (byte[] f : frames) {
            notify.setValue(f);
            // Robolectric's writeIncomingCharacteristic plays a remote write (onCharacteristicWrite),
            // not a notification, so the notification goes to the app's callback directly
            appCallback.onCharacteristicChanged(gatt, notify);
        }
    }
}
