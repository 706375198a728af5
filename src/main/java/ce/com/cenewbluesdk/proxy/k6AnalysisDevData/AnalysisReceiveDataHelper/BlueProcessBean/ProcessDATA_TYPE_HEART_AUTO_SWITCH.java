/*
 * Hands the data type 39 payload to K6_DATA_TYPE_HEART_AUTO_SWITCH and posts the struct under
 * RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH, unless a listener returns true.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * Handles data type 39, the automatic heart-rate switches.
 */
public final class ProcessDATA_TYPE_HEART_AUTO_SWITCH extends BaseK6AnalysiDevData<K6_DATA_TYPE_HEART_AUTO_SWITCH> {

    public ProcessDATA_TYPE_HEART_AUTO_SWITCH(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        // The type number comes from the struct itself and is masked to its low byte by
        // addDataType.
        addDataType(K6_DATA_TYPE_HEART_AUTO_SWITCH.DATA_TYPE);
        setDataTypeStr("RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH");
    }

    @Override
    protected K6_DATA_TYPE_HEART_AUTO_SWITCH realProcess(byte[] data) {
        // There is no length check here. A RuntimeException from the struct is caught and logged
        // by process, which then stops.
        return new K6_DATA_TYPE_HEART_AUTO_SWITCH(data);
    }

    @Override
    protected boolean processResult(K6_DATA_TYPE_HEART_AUTO_SWITCH result) {
        return false;
    }

    @Override
    protected boolean sendMsg(K6_DATA_TYPE_HEART_AUTO_SWITCH result) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        return false;
    }
}
