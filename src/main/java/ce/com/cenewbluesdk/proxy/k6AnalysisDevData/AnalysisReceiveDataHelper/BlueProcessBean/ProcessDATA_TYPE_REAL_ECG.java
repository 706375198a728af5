/*
 * Parses an ECG packet into a list of fixed-size records and forwards any non-empty list through
 * the proxy under its data-type tag. The packet type comes from the send-side manager's constant.
 * The parse step uses the same 3-byte header and bounds check as the other real-time processors in
 * this package. processResult is a no-op that returns false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_ECG;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;
import java.util.ArrayList;

public final class ProcessDATA_TYPE_REAL_ECG extends BaseK6AnalysiDevData<ArrayList<K6_DATA_TYPE_REAL_ECG>> {

    public ProcessDATA_TYPE_REAL_ECG(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6SendDataManager.DATA_TYPE_REAL_ECG);
        setDataTypeStr("RCVD_DATA_TYPE_REAL_ECG");
    }

    @Override
    public ArrayList<K6_DATA_TYPE_REAL_ECG> realProcess(byte[] data) {
        // header: 2-byte total item count, 1-byte item count in this packet
        if (data == null || data.length < 3) {
            return new ArrayList<>();
        }
        byte[] allItemByte = new byte[]{data[0], data[1]};
        int allItem = ByteUtil.byte2ToInt(allItemByte);
        // An unsigned count of 0 skips the loop entirely and returns an empty list.
        int item = data[2] & 255;
        CEDevK6Proxy.lge("ECG：allItem=" + allItem + "   item= " + item);
        ArrayList<K6_DATA_TYPE_REAL_ECG> realECGs = new ArrayList<>();
        int index = 3;
        for (int index01 = 0; index01 < item; ++index01) {
            // The check runs before each copy, so a packet cut off mid-record keeps only the
            // complete records before the cut. An array of length 3 returns an empty list whatever
            // the count says.
            if (index + K6_DATA_TYPE_REAL_ECG.getItemSize() > data.length) {
                break;
            }
            byte[] temp = new byte[K6_DATA_TYPE_REAL_ECG.getItemSize()];
            System.arraycopy(data, index, temp, 0, K6_DATA_TYPE_REAL_ECG.getItemSize());
            K6_DATA_TYPE_REAL_ECG realECG = new K6_DATA_TYPE_REAL_ECG(temp);
            CEDevK6Proxy.lge("接收到ECG数据:" + realECG.toString());
            realECGs.add(realECG);
            index += K6_DATA_TYPE_REAL_ECG.getItemSize();
        }
        return realECGs;
    }

    @Override
    protected boolean sendMsg(ArrayList<K6_DATA_TYPE_REAL_ECG> result) {
        if (result.size() > 0) {
            // ArrayList implements Serializable, so this cast cannot fail at run time.
            ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), (Serializable) result));
        }
        return false;
    }

    @Override
    public boolean processResult(ArrayList<K6_DATA_TYPE_REAL_ECG> result) {
        return false;
    }
}
