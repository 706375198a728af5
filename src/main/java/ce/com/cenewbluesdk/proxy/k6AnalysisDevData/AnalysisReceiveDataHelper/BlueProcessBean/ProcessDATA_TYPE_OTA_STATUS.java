/*
 * Registers data type 201 and passes each packet to ceDevK6Proxy.dealOtaInfo, returning true as a
 * placeholder and posting nothing. It shares the RCVD_OTA_INFO_k6 string with the OTA data
 * handler.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_OTA_STATUS extends BaseK6AnalysiDevData{

    public ProcessDATA_TYPE_OTA_STATUS(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(201);
        setDataTypeStr("RCVD_OTA_INFO_k6");
    }

    @Override
    public Object realProcess(byte[] lastMeg) {
        ceDevK6Proxy.dealOtaInfo(lastMeg);
        return true;
    }

    @Override
    public boolean processResult(Object beanData) {
        return false;
    }

    @Override
    protected boolean sendMsg(Object beanData) {
        return false;
    }

}
