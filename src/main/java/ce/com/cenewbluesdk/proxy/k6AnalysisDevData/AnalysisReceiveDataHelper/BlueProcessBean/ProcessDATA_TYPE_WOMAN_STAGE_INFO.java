/*
 * Handles the menstrual-cycle reminder packet typed by K6_DATA_TYPE_WOMAN_STAGE_INFO.DATA_TYPE.
 * realProcess turns the raw bytes into that entity and logs its receipt. sendMsg wraps the entity
 * in a proxy message tagged RCVD_K6_DATA_TYPE_WOMAN_STAGE_INFO. Unlike the other handlers here,
 * the class is not final, so it can be subclassed.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 生理期 提醒
 */
public class ProcessDATA_TYPE_WOMAN_STAGE_INFO extends BaseK6AnalysiDevData<K6_DATA_TYPE_WOMAN_STAGE_INFO> {

    public ProcessDATA_TYPE_WOMAN_STAGE_INFO(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6_DATA_TYPE_WOMAN_STAGE_INFO.DATA_TYPE);
        setDataTypeStr("RCVD_K6_DATA_TYPE_WOMAN_STAGE_INFO");
    }

    @Override
    protected K6_DATA_TYPE_WOMAN_STAGE_INFO realProcess(byte[] datas) {
        K6_DATA_TYPE_WOMAN_STAGE_INFO item = new K6_DATA_TYPE_WOMAN_STAGE_INFO(datas);
        CEDevK6Proxy.lge("接收到了生理期提醒");
        return item;
    }

    @Override
    protected boolean processResult(K6_DATA_TYPE_WOMAN_STAGE_INFO parseK6BlueDeviceData) {
        return false;
    }

    @Override
    protected boolean sendMsg(K6_DATA_TYPE_WOMAN_STAGE_INFO object) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), object));
        return false;
    }
}
