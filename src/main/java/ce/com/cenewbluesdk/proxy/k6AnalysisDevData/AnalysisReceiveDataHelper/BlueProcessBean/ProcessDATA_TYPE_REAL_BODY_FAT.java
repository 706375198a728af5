/*
 * Turns a whole body-fat packet into a single record and forwards it through the proxy under its
 * data-type tag on every call. processResult does no work and returns false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BODY_FAT;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public class ProcessDATA_TYPE_REAL_BODY_FAT extends BaseK6AnalysiDevData<K6_DATA_TYPE_REAL_BODY_FAT> {

    public ProcessDATA_TYPE_REAL_BODY_FAT(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6_DATA_TYPE_REAL_BODY_FAT.DATA_TYPE);
        setDataTypeStr("RCVD_DATA_TYPE_BODY_FAT");
    }

    @Override
    protected K6_DATA_TYPE_REAL_BODY_FAT realProcess(byte[] datas) {
        // No header is stripped and no length is checked here; the full payload goes straight to
        // the entity constructor.
        return new K6_DATA_TYPE_REAL_BODY_FAT(datas);
    }

    @Override
    protected boolean sendMsg(K6_DATA_TYPE_REAL_BODY_FAT result) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        return false;
    }

    @Override
    protected boolean processResult(K6_DATA_TYPE_REAL_BODY_FAT result) {
        return false;
    }
}
