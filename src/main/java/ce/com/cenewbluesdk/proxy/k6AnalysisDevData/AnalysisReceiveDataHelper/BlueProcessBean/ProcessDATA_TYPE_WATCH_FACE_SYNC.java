/*
 * Passes file-data packets of type CEDevK6Proxy.DATA_TYPE_FILE_DATA straight to the proxy's
 * dealFileData, which does the handling. realProcess then returns true, and neither processResult
 * nor sendMsg does any work, so no message is created here.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 表盘文件信息
 */
public final class ProcessDATA_TYPE_WATCH_FACE_SYNC extends BaseK6AnalysiDevData {

    public ProcessDATA_TYPE_WATCH_FACE_SYNC(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(CEDevK6Proxy.DATA_TYPE_FILE_DATA);
        setDataTypeStr("RCVD_DATA_TYPE_WATCH_FACE_SYNC");
    }

    @Override
    public Object realProcess(byte[] datas) {
        ceDevK6Proxy.dealFileData(datas);
        return true;
    }

    @Override
    public boolean processResult(Object parseK6BlueDeviceData) {
        return false;
    }

    @Override
    protected boolean sendMsg(Object object) {
        return false;
    }
}
