// Stand-in for the Tanx ad SDK (com.alimm.tanx), which no registry serves:
// why a load or a show failed.
package com.alimm.tanx.core.request;

public class TanxError {
    /** No ad was available for the request. */
    public static final int ERROR_NO_AD = 1004;

    private final int code;
    private final String message;

    public TanxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
