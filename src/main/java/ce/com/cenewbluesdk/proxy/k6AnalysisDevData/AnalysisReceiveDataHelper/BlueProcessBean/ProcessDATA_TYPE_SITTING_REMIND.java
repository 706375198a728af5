package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * Handles data type 12, the sedentary reminder.
 */
public final class ProcessDATA_TYPE_SITTING_REMIND extends BaseK6AnalysiDevData<K6_SittingRemind> {

    public ProcessDATA_TYPE_SITTING_REMIND(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6_SittingRemind.DATA_TYPE);
        setDataTypeStr("RCVD_SITTING_REMIND_k6");
    }

    @Override
    protected K6_SittingRemind realProcess(byte[] data) {
        return new K6_SittingRemind(data);
    }

    @Override
    protected boolean processResult(K6_SittingRemind result) {
        return false;
    }

    @Override
    protected boolean sendMsg(K6_SittingRemind result) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        return false;
    }
}
