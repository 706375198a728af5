/*
 * Wraps the whole payload of data type 21 in a K6_DATA_TYPE_HR_CONTROL and posts it under
 * RCVD_DATA_TYPE_HR_CONTROL. Decoding is left to that entity's constructor.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_HR_CONTROL extends BaseK6AnalysiDevData<K6_DATA_TYPE_HR_CONTROL> {

    public ProcessDATA_TYPE_HR_CONTROL(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(21);

        setDataTypeStr("RCVD_DATA_TYPE_HR_CONTROL");
    }

    @Override
    protected K6_DATA_TYPE_HR_CONTROL realProcess(byte[] data) {
        return new K6_DATA_TYPE_HR_CONTROL(data);
    }

    @Override
    protected boolean sendMsg(K6_DATA_TYPE_HR_CONTROL beanData) {
        // There is no emptiness check here, unlike the list-based handlers, so every parsed packet
        // is posted.
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), beanData));
        return false;
    }

    @Override
    protected boolean processResult(K6_DATA_TYPE_HR_CONTROL beanData) {
        return false;
    }

}
