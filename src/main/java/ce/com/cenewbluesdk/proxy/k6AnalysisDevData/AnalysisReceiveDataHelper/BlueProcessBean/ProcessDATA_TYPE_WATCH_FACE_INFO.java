package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;

/**
 * Handles data type 41, the watch faces on the watch.
 */
public final class ProcessDATA_TYPE_WATCH_FACE_INFO extends BaseK6AnalysiDevData<K6_DATA_TYPE_WATCH_FACE_INFO> {

    public ProcessDATA_TYPE_WATCH_FACE_INFO(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6SendDataManager.DATA_TYPE_WATCH_FACE_INFO);
        setDataTypeStr("RCVD_DATA_TYPE_WATCH_FACE_SYNC");
    }

    @Override
    protected K6_DATA_TYPE_WATCH_FACE_INFO realProcess(byte[] data) {
        return new K6_DATA_TYPE_WATCH_FACE_INFO(data);
    }

    @Override
    protected boolean processResult(K6_DATA_TYPE_WATCH_FACE_INFO result) {
        return false;
    }

    @Override
    protected boolean sendMsg(K6_DATA_TYPE_WATCH_FACE_INFO result) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        return false;
    }
}
