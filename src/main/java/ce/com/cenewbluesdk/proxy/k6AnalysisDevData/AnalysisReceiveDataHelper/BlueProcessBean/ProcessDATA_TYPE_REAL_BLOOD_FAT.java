/*
 * Parses a blood-fat packet into a list of fixed-size records and forwards any non-empty list
 * through the proxy as a message tagged with this class's data-type string. The constructor
 * registers the packet type and tag with the base class. realProcess builds the list and sendMsg
 * receives it. processResult does no work and returns false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BLOOD_FAT;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_SUGAR;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.util.ArrayList;

public class ProcessDATA_TYPE_REAL_BLOOD_FAT extends BaseK6AnalysiDevData<ArrayList<K6_DATA_TYPE_REAL_BLOOD_FAT>> {
    public ProcessDATA_TYPE_REAL_BLOOD_FAT(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6_DATA_TYPE_REAL_BLOOD_FAT.DATA_TYPE);
        setDataTypeStr("RCVD_DATA_TYPE_BLOOD_FAT");
    }

    @Override
    protected ArrayList<K6_DATA_TYPE_REAL_BLOOD_FAT> realProcess(byte[] data) {
        // header: 2-byte total item count, 1-byte item count in this packet
        if (data == null || data.length < 3) {
            return new ArrayList<>();
        }
        byte[] allItemByte = new byte[]{data[0], data[1]};
        // The two-byte total is only written to the log; parsing is driven only by the per-packet
        // count read next.
        int allItem = ByteUtil.byte2ToInt(allItemByte);
        // Masking with 255 reads the count as unsigned, so a byte such as 0xC8 gives 200 rather
        // than -56; the range is 0 to 255.
        int item = data[2] & 255;
        CEDevK6Proxy.lge("血脂：allItem=" + allItem + "   item= " + item);
        ArrayList<K6_DATA_TYPE_REAL_BLOOD_FAT> realBloods = new ArrayList<>();
        int index = 3;
        for (int index01 = 0; index01 < item; ++index01) {
            // Stops at the first record that would run past the end of the array. A packet
            // claiming 4 records but holding bytes for only 2 returns a list of 2, with no error
            // raised.
            if (index + K6_DATA_TYPE_REAL_BLOOD_FAT.getItemSize() > data.length) {
                break;
            }
            byte[] temp = new byte[K6_DATA_TYPE_REAL_BLOOD_FAT.getItemSize()];
            System.arraycopy(data, index, temp, 0, K6_DATA_TYPE_REAL_BLOOD_FAT.getItemSize());
            K6_DATA_TYPE_REAL_BLOOD_FAT realBlood = new K6_DATA_TYPE_REAL_BLOOD_FAT(temp);
            CEDevK6Proxy.lge("接收到血脂数据:" + realBlood.toString());
            realBloods.add(realBlood);
            index += K6_DATA_TYPE_REAL_BLOOD_FAT.getItemSize();
        }
        return realBloods;
    }

    @Override
    protected boolean sendMsg(ArrayList<K6_DATA_TYPE_REAL_BLOOD_FAT> result) {
        // A null, short or zero-count packet yields an empty list, and no message is sent for it.
        if (result.size() > 0) {
            ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        }
        return false;
    }

    @Override
    protected boolean processResult(ArrayList<K6_DATA_TYPE_REAL_BLOOD_FAT> result) {
        return false;
    }
}
