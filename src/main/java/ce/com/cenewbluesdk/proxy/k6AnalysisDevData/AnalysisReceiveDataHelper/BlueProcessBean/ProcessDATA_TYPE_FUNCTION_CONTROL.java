/*
 * Decodes a function-switch payload into K6_DATA_TYPE_FUNCTION_CONTROL and sends it to the proxy
 * as a message. The type code is the DATA_TYPE_FUNCTION_CONTROL constant from K6SendDataManager,
 * so receiving uses the same code that class defines. Unlike several handlers here, realProcess
 * logs nothing.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;

/**
功能开关DATA_TYPE_FUNCTION_CONTROL   = 0x16   //功能开关 发送 接收
 */

public final class ProcessDATA_TYPE_FUNCTION_CONTROL extends BaseK6AnalysiDevData<K6_DATA_TYPE_FUNCTION_CONTROL> {

    public ProcessDATA_TYPE_FUNCTION_CONTROL(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6SendDataManager.DATA_TYPE_FUNCTION_CONTROL);
        setDataTypeStr("RCVD_DATA_TYPE_FUNCTION_CONTROL");
    }

    @Override
    public K6_DATA_TYPE_FUNCTION_CONTROL realProcess(byte[] datas) {

        K6_DATA_TYPE_FUNCTION_CONTROL struct = new K6_DATA_TYPE_FUNCTION_CONTROL(datas);
        return struct;
    }

    @Override
    public boolean processResult(K6_DATA_TYPE_FUNCTION_CONTROL res) {
        return false;
    }

    @Override
    protected boolean sendMsg(K6_DATA_TYPE_FUNCTION_CONTROL res) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), res));
        // The message is sent before false is returned, so the return value does not affect
        // delivery.
        return false;
    }

}
