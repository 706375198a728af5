/*
 * Parses a blood-sugar packet into a list of fixed-size records and hands any non-empty list to
 * the proxy as a message carrying its data-type tag. The constructor registers the entity's packet
 * type. realProcess produces the list consumed by sendMsg, and processResult always returns false
 * with no other effect.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_SUGAR;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.util.ArrayList;

public class ProcessDATA_TYPE_REAL_SUGAR extends BaseK6AnalysiDevData<ArrayList<K6_DATA_TYPE_REAL_SUGAR>> {

    public ProcessDATA_TYPE_REAL_SUGAR(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6_DATA_TYPE_REAL_SUGAR.DATA_TYPE);
        setDataTypeStr("RCVD_DATA_TYPE_REAL_SUGAR");
    }

    @Override
    protected ArrayList<K6_DATA_TYPE_REAL_SUGAR> realProcess(byte[] data) {
        // header: 2-byte total item count, 1-byte item count in this packet
        if (data == null || data.length < 3) {
            return new ArrayList<>();
        }
        byte[] allItemByte = new byte[]{data[0], data[1]};
        int allItem = ByteUtil.byte2ToInt(allItemByte);
        // The count is unsigned, so a packet can declare at most 255 records.
        int item = data[2] & 255;
        CEDevK6Proxy.lge("血糖：allItem=" + allItem + "   item= " + item);
        ArrayList<K6_DATA_TYPE_REAL_SUGAR> realSugars = new ArrayList<>();
        int index = 3;
        for (int index01 = 0; index01 < item; ++index01) {
            // Record k starts at offset 3 + k times the item size, and parsing halts when that
            // record would not fit. A short packet therefore gives a shorter list rather than an
            // exception.
            if (index + K6_DATA_TYPE_REAL_SUGAR.getItemSize() > data.length) {
                break;
            }
            byte[] temp = new byte[K6_DATA_TYPE_REAL_SUGAR.getItemSize()];
            System.arraycopy(data, index, temp, 0, K6_DATA_TYPE_REAL_SUGAR.getItemSize());
            K6_DATA_TYPE_REAL_SUGAR realSugar = new K6_DATA_TYPE_REAL_SUGAR(temp);
            CEDevK6Proxy.lge("接收到血糖数据:" + realSugar.toString());
            realSugars.add(realSugar);
            index += K6_DATA_TYPE_REAL_SUGAR.getItemSize();
        }
        return realSugars;
    }

    @Override
    protected boolean sendMsg(ArrayList<K6_DATA_TYPE_REAL_SUGAR> result) {
        // Empty results, including those from null or under-3-byte input, produce no message.
        if (result.size() > 0) {
            ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        }
        return false;
    }

    @Override
    protected boolean processResult(ArrayList<K6_DATA_TYPE_REAL_SUGAR> result) {
        return false;
    }
}
