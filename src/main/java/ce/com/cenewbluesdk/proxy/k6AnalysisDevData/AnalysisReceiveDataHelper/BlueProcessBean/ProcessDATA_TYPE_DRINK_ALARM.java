/*
 * Decodes a drink-alarm payload into a K6_DATA_TYPE_DRINK_ALARM object and sends it to the proxy
 * as a message tagged with the data-type string. The constructor registers the type code.
 * realProcess builds and logs the object, and sendMsg wraps it with createMessage before sendMeg.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_DRINK_ALARM extends BaseK6AnalysiDevData<K6_DATA_TYPE_DRINK_ALARM> {

    public ProcessDATA_TYPE_DRINK_ALARM(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        // The type code comes from the entity's own DATA_TYPE constant rather than a literal.
        addDataType(K6_DATA_TYPE_DRINK_ALARM.DATA_TYPE);
        setDataTypeStr("RCVD_K6_DATA_TYPE_DRINK_ALARM");
    }

    @Override
    public K6_DATA_TYPE_DRINK_ALARM realProcess(byte[] payload) {
        K6_DATA_TYPE_DRINK_ALARM drinkAlarm = new K6_DATA_TYPE_DRINK_ALARM(payload);
        CEDevK6Proxy.lge("接收到了喝水提醒设置");
        return drinkAlarm;
    }

    @Override
    public boolean processResult(K6_DATA_TYPE_DRINK_ALARM res) {
        // Returns false for every result and does no further handling here.
        return false;
    }

    @Override
    protected boolean sendMsg(K6_DATA_TYPE_DRINK_ALARM res) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), res));
        return false;
    }
}
