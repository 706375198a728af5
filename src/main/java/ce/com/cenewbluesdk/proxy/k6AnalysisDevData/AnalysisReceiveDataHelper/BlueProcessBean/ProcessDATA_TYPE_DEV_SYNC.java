/*
 * Reads byte 0 of data type 40 as an unsigned value and posts it under RCVD_DATA_TYPE_DEV_SYNC. It
 * also keeps the receive manager it was built with.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;

/**
 * Handles data type 40: the watch has sent everything it had since the last sync (byte 0: 1 done).
 */
public final class ProcessDATA_TYPE_DEV_SYNC extends BaseK6AnalysiDevData<Integer> {

    public ProcessDATA_TYPE_DEV_SYNC(CEDevK6Proxy ceDevK6Proxy, K6AnalysiDevRcvDataManager manager) {
        super(ceDevK6Proxy);
        // This is the same type number that sendAsynInfo uses for its request.
        addDataType(K6SendDataManager.DATA_TYPE_DEV_SYNC);
        setDataTypeStr("RCVD_DATA_TYPE_DEV_SYNC");
        // Within this class the manager is only handed out again by getManager.
        this.manager = manager;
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

    private final K6AnalysiDevRcvDataManager manager;

    public K6AnalysiDevRcvDataManager getManager() {
        return manager;
    }
}
