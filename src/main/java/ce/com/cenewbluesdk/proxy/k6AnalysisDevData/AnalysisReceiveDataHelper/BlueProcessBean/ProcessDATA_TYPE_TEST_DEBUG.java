/*
 * Writes Bluetooth transfer test data to the file log. A packet of type 0xCB carries a one-byte
 * chunk count at offset 2, followed by fixed 20-byte chunks from offset 3. Each chunk is handed to
 * FileLogPrint.PrintBlueTestData, and no message is ever sent.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.fileprint.FileLogPrint;

/**
 * 保存蓝牙传输测试的数据
 */
@Deprecated
public final class ProcessDATA_TYPE_TEST_DEBUG extends BaseK6AnalysiDevData {

    public ProcessDATA_TYPE_TEST_DEBUG(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(0xCB);
    }

    @Override
    public Object realProcess(byte[] datas) {
        CEDevK6Proxy.lge("dealDATA_TYPE_TEST_DEBUG");
        // 每包固定 20 字节
        byte[] pkg = new byte[20];
        // Too short to hold the count byte, so the method returns true without logging anything.
        if (datas == null || datas.length < 3) {
            return true;
        }
        int pkgNum = datas[2] & 0xFF;
        int cursor = 3;
        for (int i = 0; i < pkgNum; i++) {
            // Stops once a full chunk no longer fits; e.g. 50 bytes with count 3 logs chunks at
            // offsets 3 and 23, then breaks because 43+20 > 50.
            if (cursor + pkg.length > datas.length) {
                break;
            }
            for (int j = 0; j < pkg.length; j++) {
                System.arraycopy(datas, cursor, pkg, 0, pkg.length);
            }
            cursor += pkg.length;
            FileLogPrint.PrintBlueTestData(pkg);
        }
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
