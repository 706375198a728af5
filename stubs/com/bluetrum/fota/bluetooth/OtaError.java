// Stand-in for the Bluetrum FOTA SDK (com.bluetrum.fota.bluetooth), a vendor AAR that no registry serves:
// why an over-the-air upgrade cannot go on.
package com.bluetrum.fota.bluetooth;

public final class OtaError {

    /** There is no connection to the device. */
    public static final OtaError NOT_INIT = new OtaError(1);
    /** The device has no channel to write the upgrade data to. */
    public static final OtaError NOT_FOUND_OTA_DATA_OUT = new OtaError(2);

    private final int errorCode;

    private OtaError(int errorCode) {
        this.errorCode = errorCode;
    }

    /** An error the device reported with this status code. */
    static OtaError fromDevice(int status) {
        return new OtaError(0x100 | (status & 0xFF));
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "OtaError{" + errorCode + "}";
    }
}
