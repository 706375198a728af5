/*
 * Splits a data type 13 payload into the switch byte and a 4-byte period. The period becomes a
 * K6_NoDisturb and the switch rides along as arg1 of the RCVD_NO_DISTURB_k6 message.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_NoDisturb;
import android.os.Message;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * Handles data type 13, do-not-disturb: byte 0 is the switch (arg1), the period follows.
 */
public final class ProcessDATA_TYPE_FORGET_DISTURB extends BaseK6AnalysiDevData<K6_NoDisturb> {

    public ProcessDATA_TYPE_FORGET_DISTURB(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6_NoDisturb.DATA_TYPE);
        setDataTypeStr("RCVD_NO_DISTURB_k6");
    }

    @Override
    protected K6_NoDisturb realProcess(byte[] data) {
        // Fewer than five bytes gives null, so process drops the frame and onoff is left
        // unchanged.
        if (data.length < 5) {
            return null;
        }
        // onoff carries byte 0 from realProcess to sendMsg, which both run within one process
        // call.
        onoff = data[0] & 0xff;
        return new K6_NoDisturb(new byte[]{data[1], data[2], data[3], data[4]});
    }

    @Override
    protected boolean processResult(K6_NoDisturb result) {
        return false;
    }

    @Override
    protected boolean sendMsg(K6_NoDisturb result) {
        Message message = ceDevK6Proxy.createMessage(getDataTypeStr(), result);
        // When a listener returns true, sendMsg never runs and this value is not delivered.
        message.arg1 = onoff;
        ceDevK6Proxy.sendMeg(message);
        return false;
    }

    private int onoff;
}
