// Stand-in for the Bluetrum FOTA SDK's OTA manager (com.bluetrum.fota.bluetooth), a vendor AAR that no registry
// serves. The class, its listener a_2 and their methods keep the vendor's obfuscated names, which the project's code
// extends, implements and calls. It runs a plain upgrade exchange with the device: every packet it wants written
// goes to the listener's r(byte[]); the device's notifications come in through W(byte[]).
//   app -> device: 0x01 ask for the firmware version; 0x02 + size (4 bytes, little-endian) start;
//                  0x03 + sequence (2 bytes, little-endian) + data chunk; 0x04 all data sent
//   device -> app: 0x81 + version (2 bytes, big-endian); 0x82 + status (0 = go ahead); 0x84 + status (0 = upgraded)
// Any other status is reported to the listener as an OtaError.
package com.bluetrum.fota.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class t_2 {

    /** Told how the upgrade goes. */
    public interface a_2 {
        /** The other earbud of a TWS pair disconnected: the upgrade stops. */
        void a();

        /** The upgrade failed. */
        void b(OtaError error);

        /** The device is ready for an upgrade. */
        void d();

        /** The upgrade started. */
        void e();

        /** The upgrade finished. */
        void f();

        /** The device's firmware version (four 4-bit parts, high to low). */
        void g(int version);

        /** Connection state of the earbuds changed. */
        void h(boolean connected);

        /** Connection state of the earbuds, as reported on request. */
        void i(boolean connected);

        /** Firmware data is being sent. */
        void j();

        /** The upgrade is paused. */
        void l();

        /** Upgrade progress in percent. */
        void m(int progress);

        /** The Bluetooth link is gone. */
        void n();

        /** Which earbud is being upgraded. */
        void o(boolean isLeft);

        /** The main device is upgraded; waiting for the second one. */
        void p();

        /** A message from the SDK. */
        void q(String text);

        /** Writes this packet to the device. */
        void r(byte[] data);
    }

    private static final int CHUNK = 200;

    protected final Context context;
    protected final BluetoothDevice device;
    private final a_2 listener;

    /** The firmware being sent, or null. */
    public OtaDataProvider dataProvider;

    private boolean updating;
    private boolean sending;
    private boolean sessionOpen;
    private OtaError blocked;
    private int sequence;
    private int lastProgress = -1;

    public t_2(Context context, BluetoothDevice device, a_2 listener) {
        this.context = context;
        this.device = device;
        this.listener = listener;
    }

    /** Whether an upgrade is in progress (device notifications then belong to it). */
    public boolean w() {
        return updating;
    }

    /** Marks an upgrade as in progress or not. */
    public void h0(boolean updating) {
        this.updating = updating;
    }

    /** Marks firmware data as being sent or not. */
    public void j0(boolean sending) {
        this.sending = sending;
    }

    /** Whether an earlier upgrade session is still open. */
    public boolean F() {
        return sessionOpen;
    }

    /** Clears the earlier session so a new one can start. */
    public void f0() {
        dataProvider = null;
        sequence = 0;
        lastProgress = -1;
        blocked = null;
    }

    /** Opens a new upgrade session. */
    public void n() {
        sessionOpen = true;
        blocked = null;
    }

    /** Starts sending this firmware image. */
    public void i0(byte[] firmware) {
        sessionOpen = true;
        dataProvider = new OtaDataProvider(firmware);
        sequence = 0;
        lastProgress = -1;
        int size = firmware.length;
        listener.r(new byte[]{0x02, (byte) size, (byte) (size >> 8), (byte) (size >> 16), (byte) (size >> 24)});
        listener.e();
    }

    /** Records why the device cannot be reached; packets are held back until k0() finds it reachable. */
    public void I(OtaError error) {
        blocked = error;
    }

    /** Asks the device whether it is ready (its answer comes back through W). */
    public void k0() {
        if (blocked == null) {
            listener.r(new byte[]{0x01});
        }
    }

    /** The last write reached the device: sends the next chunk. */
    public void c0() {
        if (!sending || dataProvider == null) {
            return;
        }
        if (dataProvider.h()) {
            sending = false;
            listener.r(new byte[]{0x04});
            return;
        }
        byte[] chunk = dataProvider.next(CHUNK);
        byte[] packet = new byte[3 + chunk.length];
        packet[0] = 0x03;
        packet[1] = (byte) sequence;
        packet[2] = (byte) (sequence >> 8);
        System.arraycopy(chunk, 0, packet, 3, chunk.length);
        sequence++;
        listener.r(packet);
        int progress = (int) (100L * dataProvider.offset() / Math.max(1, dataProvider.size()));
        if (progress != lastProgress) {
            lastProgress = progress;
            listener.m(progress);
        }
    }

    /** Ends the session and drops the firmware. */
    public void T() {
        sending = false;
        sessionOpen = false;
        dataProvider = null;
    }

    /** The link to the device is gone. */
    public void b0() {
        listener.n();
    }

    /** Handles a notification from the device; false if it is not part of the upgrade exchange. */
    public boolean W(byte[] data) {
        if (data == null || data.length < 2) {
            return false;
        }
        int status = data[1] & 0xFF;
        switch (data[0] & 0xFF) {
            case 0x81:
                if (data.length < 3) {
                    return false;
                }
                listener.g(((data[1] & 0xFF) << 8) | (data[2] & 0xFF));
                listener.d();
                return true;
            case 0x82:
                if (status != 0) {
                    fail(status);
                    return true;
                }
                sending = true;
                listener.j();
                c0();
                return true;
            case 0x84:
                if (status != 0) {
                    fail(status);
                    return true;
                }
                updating = false;
                sessionOpen = false;
                listener.m(100);
                listener.f();
                return true;
            default:
                return false;
        }
    }

    private void fail(int status) {
        sending = false;
        updating = false;
        listener.b(OtaError.fromDevice(status));
    }
}
