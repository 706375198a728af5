/*
 * Handles the temperature settings packet whose type comes from
 * K6_DATA_TYPE_TEMPERATURE_SETTING.DATA_TYPE. realProcess builds the settings object straight from
 * the raw bytes and does no length check of its own. sendMsg posts that object through the proxy
 * under the RCVD_K6_DATA_TYPE_TEMPERATURE_SETTING tag, while processResult does no work.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TEMPERATURE_SETTING;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 体温 设置
 */
public final class ProcessDATA_TYPE_TEMPERATURE_SETTING extends BaseK6AnalysiDevData<K6_DATA_TYPE_TEMPERATURE_SETTING> {

    public ProcessDATA_TYPE_TEMPERATURE_SETTING(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6_DATA_TYPE_TEMPERATURE_SETTING.DATA_TYPE);
        setDataTypeStr("RCVD_K6_DATA_TYPE_TEMPERATURE_SETTING");
    }

    @Override
    public K6_DATA_TYPE_TEMPERATURE_SETTING realProcess(byte[] datas) {
        K6_DATA_TYPE_TEMPERATURE_SETTING item = new K6_DATA_TYPE_TEMPERATURE_SETTING(datas);
        CEDevK6Proxy.lge("接收到了体温设置");
        return item;
    }

    @Override
    public boolean processResult(K6_DATA_TYPE_TEMPERATURE_SETTING parseK6BlueDeviceData) {
        return false;
    }

    @Override
    protected boolean sendMsg(K6_DATA_TYPE_TEMPERATURE_SETTING object) {
        // Sends without any condition, unlike the temperature list handler, so every parsed
        // settings object becomes a message.
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), object));
        return false;
    }
}
