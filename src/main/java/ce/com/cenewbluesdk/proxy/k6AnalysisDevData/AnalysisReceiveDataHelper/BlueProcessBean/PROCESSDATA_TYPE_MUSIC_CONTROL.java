/*
 * Reads byte 0 of data type 30 as an unsigned value and posts it under RCVD_MUSIC_CONTROL_k6.
 * processResult never claims the result, so a registered listener can still intercept it first.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * Handles data type 30, a music command from the watch (byte 0).
 */
public final class PROCESSDATA_TYPE_MUSIC_CONTROL extends BaseK6AnalysiDevData<Integer> {

    public PROCESSDATA_TYPE_MUSIC_CONTROL(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(30);
        setDataTypeStr("RCVD_MUSIC_CONTROL_k6");
    }

    @Override
    protected Integer realProcess(byte[] data) {
        // An empty payload gives null and process drops the frame; byte 0xFF becomes 255, not -1.
        return data.length > 0 ? data[0] & 0xff : null;
    }

    @Override
    protected boolean processResult(Integer result) {
        return false;
    }

    @Override
    protected boolean sendMsg(Integer result) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        return false;
    }
}
