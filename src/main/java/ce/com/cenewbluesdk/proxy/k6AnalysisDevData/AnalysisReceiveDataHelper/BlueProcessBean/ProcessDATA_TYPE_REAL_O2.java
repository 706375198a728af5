/*
 * Splits a blood-oxygen message into K6_DATA_TYPE_REAL_O2 records and posts a non-empty list under
 * RCVD_DATA_TYPE_REAL_O2. Only the count byte of the head is read, and parsing never reads past
 * the payload.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;

import java.util.ArrayList;

/**
 * Handles data type 34, blood oxygen records: 2-byte total, 1-byte count, then the records.
 */
public final class ProcessDATA_TYPE_REAL_O2 extends BaseK6AnalysiDevData<ArrayList<K6_DATA_TYPE_REAL_O2>> {

    public ProcessDATA_TYPE_REAL_O2(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6SendDataManager.DATA_TYPE_REAL_O2);
        setDataTypeStr("RCVD_DATA_TYPE_REAL_O2");
    }

    @Override
    protected ArrayList<K6_DATA_TYPE_REAL_O2> realProcess(byte[] data) {
        ArrayList<K6_DATA_TYPE_REAL_O2> list = new ArrayList<>();
        // A payload shorter than the head yields an empty list, which sendMsg does not post.
        if (data.length < 3) {
            return list;
        }
        // The count is the third byte (index 2); the 2-byte total before it is skipped.
        int count = data[3-1] & 0xff;
        int offset = 3;
        // The loop stops at the count or at the first record that would not fit whole. With item
        // size s, a payload of 3 + 2s + 1 bytes gives two records even when the count says three.
        for (int i = 0; i < count && offset + K6_DATA_TYPE_REAL_O2.getItemSize() <= data.length; i++) {
            byte[] record = new byte[K6_DATA_TYPE_REAL_O2.getItemSize()];
            System.arraycopy(data, offset, record, 0, record.length);
            list.add(new K6_DATA_TYPE_REAL_O2(record));
            offset += record.length;
        }
        return list;
    }

    @Override
    protected boolean processResult(ArrayList<K6_DATA_TYPE_REAL_O2> result) {
        return false;
    }

    @Override
    protected boolean sendMsg(ArrayList<K6_DATA_TYPE_REAL_O2> result) {
        if (result.size() > 0) ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        return false;
    }
}
