/*
 * Forwards each OTA data packet to ceDevK6Proxy.dealOtaData while parsing and returns true as a
 * placeholder result. sendMsg and processResult do nothing, so no message is posted from here.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_OTA_DATA extends BaseK6AnalysiDevData {

    public ProcessDATA_TYPE_OTA_DATA(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(CEDevK6Proxy.DATA_TYPE_OTA_DATA);
        setDataTypeStr("RCVD_OTA_INFO_k6");
    }

    @Override
    public Object realProcess(byte[] lastMeg) {
        ceDevK6Proxy.dealOtaData(lastMeg);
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
