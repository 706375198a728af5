package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_Sleep;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.util.ArrayList;

/**
 * Handles data type 9, sleep records: 2-byte total, 1-byte count, then the records.
 */
public final class ProcessDATA_TYPE_SLEEP extends BaseK6AnalysiDevData<ArrayList<K6_Sleep>> {

    public ProcessDATA_TYPE_SLEEP(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(9);
        setDataTypeStr("RCVD_SLEEP_DATA_k6");
    }

    @Override
    protected ArrayList<K6_Sleep> realProcess(byte[] data) {
        ArrayList<K6_Sleep> list = new ArrayList<>();
        if (data.length < 3) {
            return list;
        }
        int count = data[3-1] & 0xff;
        int offset = 3;
        for (int i = 0; i < count && offset + K6_Sleep.getItemSize() <= data.length; i++) {
            byte[] record = new byte[K6_Sleep.getItemSize()];
            System.arraycopy(data, offset, record, 0, record.length);
            list.add(new K6_Sleep(record));
            offset += record.length;
        }
        return list;
    }

    @Override
    protected boolean processResult(ArrayList<K6_Sleep> result) {
        return false;
    }

    @Override
    protected boolean sendMsg(ArrayList<K6_Sleep> result) {
        if (result.size() > 0) ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        return false;
    }
}
