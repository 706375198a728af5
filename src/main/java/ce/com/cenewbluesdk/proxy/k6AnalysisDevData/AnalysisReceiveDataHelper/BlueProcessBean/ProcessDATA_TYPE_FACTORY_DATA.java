/*
 * Decodes a factory-data payload into K6_DATA_TYPE_FACTORY_DATA, logs it, and sends it to the
 * proxy under the RCVD_DATA_TYPE_FACTORY_DATA tag. The constructor registers code 0x19,
 * realProcess decodes, and sendMsg delivers.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FACTORY_DATA;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
DATA_TYPE_FACTORY_DATA   = 0x19   //工厂复位 发送 接收
 */

public final class ProcessDATA_TYPE_FACTORY_DATA extends BaseK6AnalysiDevData<K6_DATA_TYPE_FACTORY_DATA> {

    public ProcessDATA_TYPE_FACTORY_DATA(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(0x19);
        setDataTypeStr("RCVD_DATA_TYPE_FACTORY_DATA");
    }

    @Override
    protected K6_DATA_TYPE_FACTORY_DATA realProcess(byte[] payload) {
        K6_DATA_TYPE_FACTORY_DATA factory_k6_data_type = new K6_DATA_TYPE_FACTORY_DATA(payload);
        // String concatenation calls toString on the decoded object, so this log line holds
        // whatever that method returns.
        CEDevK6Proxy.lge("接收到出厂设置数据:"+factory_k6_data_type.toString());
        return factory_k6_data_type;
    }

    @Override
    protected boolean processResult(K6_DATA_TYPE_FACTORY_DATA res) {
        return false;
    }

    @Override
    protected boolean sendMsg(K6_DATA_TYPE_FACTORY_DATA res) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), res));
        return false;
    }
}
