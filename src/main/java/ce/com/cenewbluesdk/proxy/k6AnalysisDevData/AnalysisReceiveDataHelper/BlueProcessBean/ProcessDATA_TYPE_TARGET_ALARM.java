/*
 * Handles device packets of type 0x7D (target alarm). The constructor registers that type and its
 * message tag. realProcess wraps the raw bytes in a K6_DATA_TYPE_TARGET_ALARM. sendMsg forwards
 * that object to the proxy as a message labelled with the data type string, and processResult does
 * nothing.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 达标提醒
 */
public final class ProcessDATA_TYPE_TARGET_ALARM extends BaseK6AnalysiDevData<K6_DATA_TYPE_TARGET_ALARM> {

    public ProcessDATA_TYPE_TARGET_ALARM(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType((byte) 0x7D);
        setDataTypeStr("RCVD_TYPE_TARGET_ALARM");
    }

    @Override
    public K6_DATA_TYPE_TARGET_ALARM realProcess(byte[] datas) {
        CEDevK6Proxy.lge("达标提醒 信息");
        return new K6_DATA_TYPE_TARGET_ALARM(datas);
    }

    @Override
    public boolean processResult(K6_DATA_TYPE_TARGET_ALARM parseK6BlueDeviceData) {
        return false;
    }

    @Override
    protected boolean sendMsg(K6_DATA_TYPE_TARGET_ALARM object) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), object));
        return false;
    }
}
