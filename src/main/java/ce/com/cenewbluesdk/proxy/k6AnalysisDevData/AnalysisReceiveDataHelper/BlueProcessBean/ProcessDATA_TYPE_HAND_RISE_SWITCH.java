/*
 * Handles the raise-wrist screen setting sent by the device. realProcess decodes it into
 * K6_DATA_TYPE_HAND_RISE_SWITCH and logs that it arrived. sendMsg sends the object to the proxy
 * under the RCVD_K6_DATA_TYPE_HAND_RISE_SWITCH tag.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 功能：抬腕亮屏设置
 */
public final class ProcessDATA_TYPE_HAND_RISE_SWITCH extends BaseK6AnalysiDevData<K6_DATA_TYPE_HAND_RISE_SWITCH> {


    public ProcessDATA_TYPE_HAND_RISE_SWITCH(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);

        // 0x7F (127) is the one code this constructor registers.
        addDataType(0x7F);
        setDataTypeStr("RCVD_K6_DATA_TYPE_HAND_RISE_SWITCH");
    }

    @Override
    public K6_DATA_TYPE_HAND_RISE_SWITCH realProcess(byte[] payload) {

        K6_DATA_TYPE_HAND_RISE_SWITCH hand_rise = new K6_DATA_TYPE_HAND_RISE_SWITCH(payload);

        CEDevK6Proxy.lge("接收到了抬腕亮屏");
        return hand_rise;
    }

    @Override
    public boolean processResult(K6_DATA_TYPE_HAND_RISE_SWITCH res) {
        return false;
    }

    @Override
    protected boolean sendMsg(K6_DATA_TYPE_HAND_RISE_SWITCH res) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), res));
        return false;
    }
}
