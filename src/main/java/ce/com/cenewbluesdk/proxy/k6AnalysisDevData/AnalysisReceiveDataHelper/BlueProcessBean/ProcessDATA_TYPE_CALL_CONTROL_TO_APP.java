/*
 * Reads byte 0 of data type 32 as an unsigned command and posts it under RCVD_dealPhoneControl_k6
 * when no listener returns true.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * Handles data type 32, a call command from the watch (byte 0: 1 silence, 2 hang up).
 */
public final class ProcessDATA_TYPE_CALL_CONTROL_TO_APP extends BaseK6AnalysiDevData<Integer> {

    public ProcessDATA_TYPE_CALL_CONTROL_TO_APP(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(32);
        setDataTypeStr("RCVD_dealPhoneControl_k6");
    }

    @Override
    protected Integer realProcess(byte[] data) {
        // Without a byte 0 the result is null and the frame is dropped.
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
