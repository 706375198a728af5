package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_UnitSettingStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * Handles data type 14, the units the watch shows.
 */
public final class ProcessDATA_TYPE_UNIT_SETTING extends BaseK6AnalysiDevData<K6_UnitSettingStruct> {

    public ProcessDATA_TYPE_UNIT_SETTING(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6_UnitSettingStruct.DATA_TYPE);
        setDataTypeStr("RCVD_DEV_UNITSET_k6");
    }

    @Override
    protected K6_UnitSettingStruct realProcess(byte[] data) {
        return new K6_UnitSettingStruct(data);
    }

    @Override
    protected boolean processResult(K6_UnitSettingStruct result) {
        return false;
    }

    @Override
    protected boolean sendMsg(K6_UnitSettingStruct result) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        return false;
    }
}
