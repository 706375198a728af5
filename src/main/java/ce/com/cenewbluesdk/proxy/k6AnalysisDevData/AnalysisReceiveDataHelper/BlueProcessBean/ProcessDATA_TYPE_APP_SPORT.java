/*
 * Reads byte 0 of data type 42 as an unsigned status and posts it under RCVD_APP_SPORT_STATUS,
 * unless a listener returns true.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * Handles data type 42, the watch's answer to a phone-led workout: byte 0 is the status.
 */
public final class ProcessDATA_TYPE_APP_SPORT extends BaseK6AnalysiDevData<Integer> {

    public ProcessDATA_TYPE_APP_SPORT(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(42);
        setDataTypeStr("RCVD_APP_SPORT_STATUS");
    }

    @Override
    protected Integer realProcess(byte[] data) {
        // An empty payload gives null, so process stops before the listener or the message.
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
