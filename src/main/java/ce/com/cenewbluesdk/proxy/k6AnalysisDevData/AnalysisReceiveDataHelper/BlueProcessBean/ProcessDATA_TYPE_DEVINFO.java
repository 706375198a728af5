/*
 * Turns the whole data type 1 payload into a K6_DevInfoStruct and posts it under RCVD_devInfo_k6.
 * This is the answer to getDevInfo.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;

/**
 * Handles data type 1, the device information.
 */
public final class ProcessDATA_TYPE_DEVINFO extends BaseK6AnalysiDevData<K6_DevInfoStruct> {

    public ProcessDATA_TYPE_DEVINFO(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        // This shares its constant with the getDevInfo request, so the request and its answer use
        // the same type number.
        addDataType(K6SendDataManager.DATA_TYPE_DEVINFO);
        setDataTypeStr("RCVD_devInfo_k6");
    }

    @Override
    protected K6_DevInfoStruct realProcess(byte[] data) {
        // The payload, possibly empty, goes to the struct unchanged. A RuntimeException thrown
        // from it is caught and logged by process, and nothing is posted.
        return new K6_DevInfoStruct(data);
    }

    @Override
    protected boolean processResult(K6_DevInfoStruct result) {
        return false;
    }

    @Override
    protected boolean sendMsg(K6_DevInfoStruct result) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        return false;
    }
}
