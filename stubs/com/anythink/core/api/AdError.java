// Stand-in for the AnyThink (TopOn) mediation SDK, which no registry serves:
// an error as the mediation passes it on: its own code plus the network's code and message.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String platformCode;
    private final String platformMessage;

    public AdError(String code, String platformCode, String platformMessage) {
        this.code = code;
        this.platformCode = platformCode;
        this.platformMessage = platformMessage;
    }

    @Override
    public String toString() {
        return "code[" + code + "] platformCode[" + platformCode + "] platformMSG[" + platformMessage + "]";
    }
}
