package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * Handles data type 2, the watch's time settings; the 12/24-hour format goes out in arg1.
 */
public final class ProcessDATA_TYPE_TIME extends BaseK6AnalysiDevData<K6_CESyncTime> {

    public ProcessDATA_TYPE_TIME(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6_CESyncTime.DATA_TYPE);
        setDataTypeStr("RCVD_TIME_TYPE");
    }

    @Override
    protected K6_CESyncTime realProcess(byte[] data) {
        int time = data.length >= 4 ? (data[0] & 0xff) | (data[1] & 0xff) << 8 | (data[2] & 0xff) << 16 | (data[3] & 0xff) << 24 : 0;
        int zone = data.length > 4 ? data[4] : 0;
        int format = data.length > 5 ? data[5] & 0xff : 0;
        int mdFormat = data.length > 6 ? data[6] & 0xff : 0;
        return new K6_CESyncTime(time, zone, format, mdFormat);
    }

    @Override
    protected boolean processResult(K6_CESyncTime result) {
        return false;
    }

    @Override
    protected boolean sendMsg(K6_CESyncTime result) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result.getFormat()));
        return false;
    }
}
