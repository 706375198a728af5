/*
 * Splits a history-GPS packet, registered under data type 73, into fixed-size K6_GPS records.
 * Nothing is posted or stored, because sendMsg and processResult do nothing.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_GPS;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.util.ArrayList;

@Deprecated
public final class ProcessDATA_TYPE_HISTORY_GPS extends BaseK6AnalysiDevData<ArrayList<K6_GPS>> {
    public ProcessDATA_TYPE_HISTORY_GPS(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(73);
    }

    @Override
    public ArrayList<K6_GPS> realProcess(byte[] data) {
        CEDevK6Proxy.lge("DATA_TYPE_HISTORY_GPS");
        //总数
        int dataItem = data[2] & 0xFF;
        // Byte 2 is the record count, and the body after the three-byte header must be exactly
        // count times K6_GPS.getItemSize(). With count 2 the packet must be 3 + 2 × itemSize
        // bytes, or null is returned.
        if (K6_GPS.getItemSize()*dataItem!=data.length-3) {
            return null;
        }

        ArrayList<K6_GPS> list = new ArrayList<>();
        int hadReadLength = 3;
        for (int j = 0; j < dataItem; j++) {
            byte dataBodry[] = new byte[K6_GPS.getItemSize()];
            System.arraycopy(data, hadReadLength, dataBodry, 0, K6_GPS.getItemSize());
            K6_GPS bean = new K6_GPS(dataBodry);
            list.add(bean);

            hadReadLength += K6_GPS.getItemSize();
        }
        return list;
    }

    @Override
    public boolean processResult(ArrayList<K6_GPS> beanData) {
        return false;
    }

    @Override
    protected boolean sendMsg(ArrayList<K6_GPS> beanData) {
        return false;
    }
}
