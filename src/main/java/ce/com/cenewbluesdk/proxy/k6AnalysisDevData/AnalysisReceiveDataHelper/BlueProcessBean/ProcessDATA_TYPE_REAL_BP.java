/*
 * Parses a blood-pressure packet into fixed-size records and passes any non-empty list to the
 * proxy as a message under its data-type tag. The packet type is registered from the send-side
 * manager's constant rather than the entity's. realProcess and processResult are public here, and
 * processResult returns false without doing anything.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BP;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.util.ArrayList;

public final class ProcessDATA_TYPE_REAL_BP extends BaseK6AnalysiDevData<ArrayList<K6_DATA_TYPE_REAL_BP>> {

    public ProcessDATA_TYPE_REAL_BP(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6SendDataManager.DATA_TYPE_REAL_BP);
        setDataTypeStr("RCVD_DATA_TYPE_REAL_BP");
    }

    @Override
    public ArrayList<K6_DATA_TYPE_REAL_BP> realProcess(byte[] data) {
        // header: 2-byte total item count, 1-byte item count in this packet
        if (data == null || data.length < 3) {
            return new ArrayList<>();
        }
        byte[] allItemByte = new byte[]{data[0], data[1]};
        int allItem = ByteUtil.byte2ToInt(allItemByte);
        // Reading the count as unsigned keeps it between 0 and 255, so the loop can never start
        // with a negative bound.
        int item = data[2] & 255;
        CEDevK6Proxy.lge("血压：allItem=" + allItem + "   item= " + item);
        ArrayList<K6_DATA_TYPE_REAL_BP> realBSs = new ArrayList<>();
        int index = 3;
        for (int index01 = 0; index01 < item; ++index01) {
            // With the 3-byte header and room for exactly 3 records, a count of 5 stops after the
            // third record. The 2 missing records are dropped without any notice.
            if (index + K6_DATA_TYPE_REAL_BP.getItemSize() > data.length) {
                break;
            }
            byte[] temp = new byte[K6_DATA_TYPE_REAL_BP.getItemSize()];
            System.arraycopy(data, index, temp, 0, K6_DATA_TYPE_REAL_BP.getItemSize());
            K6_DATA_TYPE_REAL_BP realBS = new K6_DATA_TYPE_REAL_BP(temp);
            CEDevK6Proxy.lge("接收到血压数据:" + realBS.toString());
            realBSs.add(realBS);
            index += K6_DATA_TYPE_REAL_BP.getItemSize();
        }
        return realBSs;
    }

    @Override
    protected boolean sendMsg(ArrayList<K6_DATA_TYPE_REAL_BP> result) {
        // Sends nothing when parsing produced no records.
        if (result.size() > 0) ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        return false;
    }

    @Override
    public boolean processResult(ArrayList<K6_DATA_TYPE_REAL_BP> result) {
        return false;
    }
}
