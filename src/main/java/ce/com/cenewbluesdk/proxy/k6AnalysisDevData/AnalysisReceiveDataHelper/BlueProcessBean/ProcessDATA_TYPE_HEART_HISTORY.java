/*
 * Turns a daily heart-rate message into a list of K6_HeartStruct and posts it to the app's handler
 * under RCVD_Daily_Heart_k6. The base class runs realProcess, then processResult, then the
 * listener, then sendMsg.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.util.ArrayList;

/**
 * Handles data type 16, the day's heart rates: a 3-byte head, then 5-byte records.
 */
public final class ProcessDATA_TYPE_HEART_HISTORY extends BaseK6AnalysiDevData<ArrayList<K6_HeartStruct>> {

    public ProcessDATA_TYPE_HEART_HISTORY(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(16);
        setDataTypeStr("RCVD_Daily_Heart_k6");
    }

    @Override
    protected ArrayList<K6_HeartStruct> realProcess(byte[] data) {
        // A payload of three bytes or less holds only the head, so an empty list comes back. Being
        // non-null, it still reaches the listener, but sendMsg posts nothing for it.
        if (data.length <= 3) {
            return new ArrayList<>();
        }
        // Everything after the 3-byte head goes to K6_HeartStruct.parse, e.g. a 13-byte payload
        // gives a 10-byte body.
        byte[] body = new byte[data.length - 3];
        System.arraycopy(data, 3, body, 0, body.length);
        return K6_HeartStruct.parse(body);
    }

    @Override
    protected boolean processResult(ArrayList<K6_HeartStruct> result) {
        return false;
    }

    @Override
    protected boolean sendMsg(ArrayList<K6_HeartStruct> result) {
        if (result.size() > 0) ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        return false;
    }
}
