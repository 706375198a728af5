// Stand-in for the Bluetrum FOTA SDK's OTA error (vendor AAR, not served here).
package com.bluetrum.fota.bluetooth;

public class OtaError {

    public static final OtaError NOT_INIT = new OtaError(1);
    public static final OtaError NOT_FOUND_OTA_DATA_OUT = new OtaError(2);
    public static final OtaError NO_DATA = new OtaError(3);
    public static final OtaError DISCONNECTED = new OtaError(4);

    private final int errorCode;

    public OtaError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
