/*
 * Parses a uric-acid packet into a list of fixed-size records and forwards any non-empty list
 * through the proxy with its data-type tag. The constructor registers the entity's packet type.
 * realProcess decodes the bytes and sendMsg passes the list on. processResult returns false and
 * does nothing else.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_SUGAR;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_URIC_ACID;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.util.ArrayList;

public class ProcessDATA_TYPE_REAL_URIC_ACID extends BaseK6AnalysiDevData<ArrayList<K6_DATA_TYPE_REAL_URIC_ACID>> {
    public ProcessDATA_TYPE_REAL_URIC_ACID(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6_DATA_TYPE_REAL_URIC_ACID.DATA_TYPE);
        setDataTypeStr("RCVD_DATA_TYPE_URIC_ACID");
    }

    @Override
    protected ArrayList<K6_DATA_TYPE_REAL_URIC_ACID> realProcess(byte[] data) {
        // header: 2-byte total item count, 1-byte item count in this packet
        if (data == null || data.length < 3) {
            // A fresh empty list, rather than null, lets sendMsg call size() without a null check.
            return new ArrayList<>();
        }
        byte[] allItemByte = new byte[]{data[0], data[1]};
        int allItem = ByteUtil.byte2ToInt(allItemByte);
        // The mask turns the signed byte into 0 to 255, so 0xFF means 255 records, not -1.
        int item = data[2] & 255;
        CEDevK6Proxy.lge("尿酸：allItem=" + allItem + "   item= " + item);
        ArrayList<K6_DATA_TYPE_REAL_URIC_ACID> realUrics = new ArrayList<>();
        int index = 3;
        for (int index01 = 0; index01 < item; ++index01) {
            // If the declared count exceeds the records actually present, the loop ends early.
            // Only whole records are decoded, and any trailing partial bytes are ignored.
            if (index + K6_DATA_TYPE_REAL_URIC_ACID.getItemSize() > data.length) {
                break;
            }
            byte[] temp = new byte[K6_DATA_TYPE_REAL_URIC_ACID.getItemSize()];
            System.arraycopy(data, index, temp, 0, K6_DATA_TYPE_REAL_URIC_ACID.getItemSize());
            K6_DATA_TYPE_REAL_URIC_ACID realUric = new K6_DATA_TYPE_REAL_URIC_ACID(temp);
            CEDevK6Proxy.lge("接收到尿酸数据:" + realUric.toString());
            realUrics.add(realUric);
            index += K6_DATA_TYPE_REAL_URIC_ACID.getItemSize();
        }
        return realUrics;
    }

    @Override
    protected boolean sendMsg(ArrayList<K6_DATA_TYPE_REAL_URIC_ACID> result) {
        // Nothing is sent when no complete record was decoded.
        if (result.size() > 0) {
            ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        }
        return false;
    }

    @Override
    protected boolean processResult(ArrayList<K6_DATA_TYPE_REAL_URIC_ACID> result) {
        return false;
    }
}
