// Stand-in for the Bluetrum FOTA SDK's OTA manager (vendor AAR, not served here; its names are
// obfuscated in the AAR and the app calls them so). It sends a firmware image in chunks through
// the callback's r(byte[]), one chunk per confirmed write (c0), and reports state and progress.
package com.bluetrum.fota.bluetooth;

public class t_2 {

    public static final int CHUNK = 200;

    /** OTA callbacks: d ready, e started, j running, l paused, f complete, b error, p master done,
     * a TWS disconnected, n BT disconnected, i/h earphone state, g firmware version, o ear side,
     * m progress, r data to write, q info text. */
    public interface a_2 {
        void d();

        void j();

        void l();

        void e();

        void f();

        void b(OtaError error);

        void p();

        void a();

        void n();

        void i(boolean connected);

        void h(boolean connected);

        void g(int ver);

        void o(boolean isLeft);

        void m(int progress);

        void r(byte[] data);

        void q(String text);
    }

    /** Source of the firmware chunks: h() true when every chunk went out, j() resends from the start. */
    public class DataProvider {
        private int offset;

        public boolean h() {
            return data != null && offset >= data.length;
        }

        public void j() {
            offset = 0;
        }

        byte[] next() {
            int len = Math.min(CHUNK, data.length - offset);
            byte[] chunk = new byte[len];
            System.arraycopy(data, offset, chunk, 0, len);
            offset += len;
            return chunk;
        }
    }

    protected final a_2 callback;
    public DataProvider dataProvider;
    private byte[] data;
    private boolean upgrading;
    private boolean running;
    private boolean paused;

    public t_2(a_2 callback) {
        this.callback = callback;
    }

    /** True while an upgrade is in progress. */
    public boolean w() {
        return upgrading;
    }

    public void h0(boolean upgrading) {
        this.upgrading = upgrading;
    }

    public void j0(boolean running) {
        this.running = running;
    }

    /** Stops the transfer and reports the pause. */
    public void T() {
        running = false;
        paused = true;
        callback.l();
    }

    /** The link went away. */
    public void b0() {
        callback.n();
    }

    /** A write was confirmed: the next chunk goes out, or the upgrade completes. */
    public void c0() {
        if (!running || dataProvider == null) {
            return;
        }
        if (dataProvider.h()) {
            running = false;
            upgrading = false;
            callback.m(100);
            callback.f();
            return;
        }
        callback.r(dataProvider.next());
        callback.m(dataProvider.offset * 100 / data.length);
    }

    /** A notification from the device during the upgrade; 2-byte version answers are reported. */
    public boolean W(byte[] value) {
        if (value == null || value.length < 2) {
            return false;
        }
        callback.g(((value[0] & 0xFF) << 8) | (value[1] & 0xFF));
        return true;
    }

    /** True when a paused upgrade can resume. */
    public boolean F() {
        return paused && dataProvider != null;
    }

    /** Resumes a paused upgrade. */
    public void f0() {
        paused = false;
        running = true;
        callback.j();
        c0();
    }

    /** Starts a new upgrade. */
    public void n() {
        paused = false;
        running = true;
        callback.e();
    }

    /** The firmware image; the first chunk goes out when the upgrade runs. */
    public void i0(byte[] image) {
        if (image == null || image.length == 0) {
            I(OtaError.NO_DATA);
            return;
        }
        data = image;
        dataProvider = new DataProvider();
        if (running) {
            c0();
        }
    }

    public void I(OtaError error) {
        running = false;
        callback.b(error);
    }

    /** Readiness check. */
    public void k0() {
        callback.d();
    }
}
