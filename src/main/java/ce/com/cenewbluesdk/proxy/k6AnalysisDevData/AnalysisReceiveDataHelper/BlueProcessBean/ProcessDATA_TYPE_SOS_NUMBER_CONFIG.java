/*
 * Decodes a SOS number configuration packet from the device into one entity and forwards it
 * through the proxy under its data-type tag on every call. processResult is public, does nothing
 * and returns false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_SOS_NUMBER_CONFIG;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_SOS_NUMBER_CONFIG extends BaseK6AnalysiDevData<K6_DATA_TYPE_SOS_NUMBER_CONFIG> {

    public ProcessDATA_TYPE_SOS_NUMBER_CONFIG(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6_DATA_TYPE_SOS_NUMBER_CONFIG.DATA_TYPE);
        setDataTypeStr("RCVD_K6_DATA_TYPE_SOS_NUMBER_CONFIG");
    }

    @Override
    public K6_DATA_TYPE_SOS_NUMBER_CONFIG realProcess(byte[] data) {
        // The whole payload goes to the entity constructor without any null or length check in
        // this method. The following log line only marks that a packet arrived.
        K6_DATA_TYPE_SOS_NUMBER_CONFIG k6_dat_dev_sos = new K6_DATA_TYPE_SOS_NUMBER_CONFIG(data);
        CEDevK6Proxy.lge("接收到了紧急联络人设置");
        return k6_dat_dev_sos;
    }

    @Override
    protected boolean sendMsg(K6_DATA_TYPE_SOS_NUMBER_CONFIG result) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        return false;
    }

    @Override
    public boolean processResult(K6_DATA_TYPE_SOS_NUMBER_CONFIG result) {
        return false;
    }
}
