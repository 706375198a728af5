package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_Sport;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.util.ArrayList;

/**
 * Handles data type 8, step records: 2-byte total, 1-byte count, then the records.
 */
public final class ProcessDATA_TYPE_SPORT extends BaseK6AnalysiDevData<ArrayList<K6_Sport>> {

    public ProcessDATA_TYPE_SPORT(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(8);
        setDataTypeStr("RCVD_SPORT_DATA_k6");
    }

    @Override
    protected ArrayList<K6_Sport> realProcess(byte[] data) {
        ArrayList<K6_Sport> list = new ArrayList<>();
        if (data.length < 3) {
            return list;
        }
        int count = data[3-1] & 0xff;
        int offset = 3;
        for (int i = 0; i < count && offset + K6_Sport.getItemSize() <= data.length; i++) {
            byte[] record = new byte[K6_Sport.getItemSize()];
            System.arraycopy(data, offset, record, 0, record.length);
            list.add(new K6_Sport(record));
            offset += record.length;
        }
        return list;
    }

    @Override
    protected boolean processResult(ArrayList<K6_Sport> result) {
        return false;
    }

    @Override
    protected boolean sendMsg(ArrayList<K6_Sport> result) {
        if (result.size() > 0) ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        return false;
    }
}
