// Stand-in for the AnyThink (TopOn) mediation SDK, which no registry serves:
// builds the errors adapters report.
package com.anythink.core.api;

public final class ErrorCode {
    private ErrorCode() {
    }

    public static AdError getErrorCode(String code, String platformCode, String platformMessage) {
        return new AdError(code, platformCode, platformMessage);
    }
}
