package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * Handles the link's connect state (0 lost, 1 ready, 2 connecting), which the proxy hands in under DATA_TYPE_BLUE_CONNECT_STATE.
 */
public final class ProcessRCVD_BLUE_CONNECT_STATE_CHANGE extends BaseK6AnalysiDevData<Integer> {

    public ProcessRCVD_BLUE_CONNECT_STATE_CHANGE(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataTypeRaw(CEDevK6Proxy.DATA_TYPE_BLUE_CONNECT_STATE);
        setDataTypeStr("RCVD_BLUE_CONNECT_STATE_CHANGE");
    }

    @Override
    protected Integer realProcess(byte[] data) {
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
