/*
 * Parses data type 5 into a list of fixed-size alarm records and posts the list under
 * RCVD_ALARM_k6. The record layout is the same one sendAlarmInfo writes: a count byte followed by
 * the records.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;

import java.util.ArrayList;

/**
 * Handles data type 5, the alarms on the watch: a count byte, then one record each.
 */
public final class ProcessDATA_TYPE_ALARM extends BaseK6AnalysiDevData<ArrayList<K6_SendAlarmInfoStruct>> {

    public ProcessDATA_TYPE_ALARM(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6SendDataManager.DATA_TYPE_ALARM);
        setDataTypeStr("RCVD_ALARM_k6");
    }

    @Override
    protected ArrayList<K6_SendAlarmInfoStruct> realProcess(byte[] data) {
        ArrayList<K6_SendAlarmInfoStruct> list = new ArrayList<>();
        // An empty payload gives a count of 0, so an empty but non-null list is still posted.
        int count = data.length > 0 ? data[0] & 0xff : 0;
        int offset = 1;
        // The loop stops at the announced count or when the next record no longer fits. For
        // example, a count of 3 with only 1 + 2 × size bytes yields two records.
        for (int i = 0; i < count && offset + K6_SendAlarmInfoStruct.getItemSize() <= data.length; i++) {
            byte[] record = new byte[K6_SendAlarmInfoStruct.getItemSize()];
            System.arraycopy(data, offset, record, 0, record.length);
            list.add(new K6_SendAlarmInfoStruct(record));
            offset += record.length;
        }
        return list;
    }

    @Override
    protected boolean processResult(ArrayList<K6_SendAlarmInfoStruct> result) {
        return false;
    }

    @Override
    protected boolean sendMsg(ArrayList<K6_SendAlarmInfoStruct> result) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        return false;
    }
}
