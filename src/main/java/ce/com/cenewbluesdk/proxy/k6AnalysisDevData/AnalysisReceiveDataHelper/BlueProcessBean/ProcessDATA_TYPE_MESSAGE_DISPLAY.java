/*
 * Parses a notification-display message into K6_Send_Watch_Face_And_Notification_Set. It posts
 * that result to the app's handler under RCVD_Watch_Face_And_Notification_Set_k6 unless the
 * listener added under that name returns true.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_Send_Watch_Face_And_Notification_Set;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * Handles data type 20, which notifications the watch shows.
 */
public final class ProcessDATA_TYPE_MESSAGE_DISPLAY extends BaseK6AnalysiDevData<K6_Send_Watch_Face_And_Notification_Set> {

    public ProcessDATA_TYPE_MESSAGE_DISPLAY(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        // The type comes from the struct's constant, and addDataType keeps only its low byte so
        // that isMyType compares like with like.
        addDataType(K6_Send_Watch_Face_And_Notification_Set.DATA_TYPE);
        setDataTypeStr("RCVD_Watch_Face_And_Notification_Set_k6");
    }

    @Override
    protected K6_Send_Watch_Face_And_Notification_Set realProcess(byte[] data) {
        // The base class passes an empty array when the message carried no payload, so the
        // constructor gets the raw payload or zero bytes.
        return new K6_Send_Watch_Face_And_Notification_Set(data);
    }

    @Override
    protected boolean processResult(K6_Send_Watch_Face_And_Notification_Set result) {
        // Returning false lets every parsed result go on to the listener and the handler.
        return false;
    }

    @Override
    protected boolean sendMsg(K6_Send_Watch_Face_And_Notification_Set result) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        return false;
    }
}
