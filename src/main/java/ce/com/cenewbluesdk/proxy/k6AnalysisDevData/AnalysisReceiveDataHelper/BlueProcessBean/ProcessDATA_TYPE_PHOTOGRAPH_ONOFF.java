/*
 * Reads the first byte of a photo packet as an unsigned value from 0 to 255 and posts it as an
 * Integer under RCVD_TAKE_PHOTOS_k6.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;

public final class ProcessDATA_TYPE_PHOTOGRAPH_ONOFF extends BaseK6AnalysiDevData<Integer> {
    public ProcessDATA_TYPE_PHOTOGRAPH_ONOFF(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6SendDataManager.DATA_TYPE_PHOTO);
        setDataTypeStr("RCVD_TAKE_PHOTOS_k6");
    }

    @Override
    protected Integer realProcess(byte[] bytes) {
        CEDevK6Proxy.lge("拍照  "+ "DATA_TYPE_PHOTOGRAPH");
        // Masking with 0xFF keeps values above 127 positive: byte 0x80 gives 128, not -128.
        int photo=bytes[0] & 0xFF;

        return photo;
    }


    @Override
    protected boolean sendMsg(Integer beanData) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), beanData));
        return false;
    }

    @Override
    public boolean processResult(Integer beanData) {
        return false;
    }
}
