/*
 * Reads the first byte of a find-phone command and sends it to the proxy as an unsigned Integer.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 功能：寻找手机的命令解析
 */

public final class ProcessDATA_TYPE_FIND_PHONE extends BaseK6AnalysiDevData<Integer> {

    public ProcessDATA_TYPE_FIND_PHONE(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(11);
        setDataTypeStr("RCVD_FIND_PHONE_k6");
    }

    @Override
    public Integer realProcess(byte[] payload) {
        CEDevK6Proxy.lge("接收到了找手机的命令：" + payload[0]);
        // The byte is signed, so masking with 0xff gives a value from 0 to 255. A raw 0xFF is
        // logged above as -1 but returned as 255. An empty payload throws
        // ArrayIndexOutOfBoundsException.
        return payload[0] & 0xff;
    }

    @Override
    public boolean processResult(Integer res) {
        return false;
    }

    @Override
    protected boolean sendMsg(Integer res) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(),  res));

        return false;
    }
}
