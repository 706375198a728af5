package ce.com.cenewbluesdk.scan;

import android.bluetooth.le.ScanResult;

/**
 * A scanner for watches: every advertisement it sees goes to FindBlueTooth5.findDev.
 */
public abstract class CEScanDevBase {

    /** Type handed to findDev for a BLE (Android 5 and later) scan result. */
    public static final int DEV_TYPE_BLE = 5;

    public interface FindBlueTooth5 {
        void findDev(int devType, ScanResult scanResult);
    }

    protected final FindBlueTooth5 findBlueTooth5;

    protected CEScanDevBase(FindBlueTooth5 findBlueTooth5) {
        this.findBlueTooth5 = findBlueTooth5;
    }

    public abstract void startScan();

    public abstract void stopScan();
}
