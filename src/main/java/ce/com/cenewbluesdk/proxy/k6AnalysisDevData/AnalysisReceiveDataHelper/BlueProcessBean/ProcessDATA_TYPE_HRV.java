/*
 * Decodes a real-time HRV packet into K6_DATA_TYPE_REAL_HRV items and posts non-empty lists under
 * RCVD_DATA_TYPE_REAL_HRV. The three-byte header holds a two-byte total, converted by
 * ByteUtil.byte2ToInt and only logged, then a one-byte item count.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_HRV;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.util.ArrayList;

public final class ProcessDATA_TYPE_HRV extends BaseK6AnalysiDevData<ArrayList<K6_DATA_TYPE_REAL_HRV>> {
    public ProcessDATA_TYPE_HRV(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6SendDataManager.DATA_TYPE_REAL_HRV);
        setDataTypeStr("RCVD_DATA_TYPE_REAL_HRV");
    }

    @Override
    protected ArrayList<K6_DATA_TYPE_REAL_HRV> realProcess(byte[] bytes) {
        // Null or short input gives an empty list rather than null.
        if (bytes == null || bytes.length < 3) {
            return new ArrayList<>();
        }
        byte[] allItem = {bytes[0], bytes[1]};
        int allNum = ByteUtil.byte2ToInt(allItem);
        int itemCount = bytes[2] & 0xFF;
        CEDevK6Proxy.lge("体温：allItem=" + allNum +
                         "   i tem= " + itemCount);
        ArrayList<K6_DATA_TYPE_REAL_HRV> list = new ArrayList<>();
        // A zero count returns early, which also keeps the division below from dividing by zero.
        if (itemCount == 0) {
            return list;
        }
        // Item size is taken from the body instead of being fixed: 23 bytes with count 4 give (23
        // - 3) / 4 = 5, so items start at offsets 3, 8, 13 and 18.
        int itemSize = (bytes.length - 3) / itemCount;
        int hadReadLength = 3;
        for (int j = 0; j < itemCount; j++) {
            // Stops once fewer than itemSize bytes remain after hadReadLength, so no copy reads
            // past the end of the array.
            if (hadReadLength < 0 || hadReadLength > bytes.length - itemSize) {
                break;
            }
            byte dataBodry[] = new byte[itemSize];
            System.arraycopy(bytes, hadReadLength, dataBodry, 0, itemSize);
            K6_DATA_TYPE_REAL_HRV bean = new K6_DATA_TYPE_REAL_HRV(dataBodry);
            CEDevK6Proxy.lge("接收到压力数据:" + bean.toString());
            list.add(bean);

            hadReadLength += itemSize;
        }
        return list;
    }

    @Override
    protected boolean sendMsg(ArrayList<K6_DATA_TYPE_REAL_HRV> beanData) {
        if (beanData.size() > 0) {
            ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), beanData));
        }
        return false;
    }

    @Override
    protected boolean processResult(ArrayList<K6_DATA_TYPE_REAL_HRV> beanData) {
        return false;
    }
}
