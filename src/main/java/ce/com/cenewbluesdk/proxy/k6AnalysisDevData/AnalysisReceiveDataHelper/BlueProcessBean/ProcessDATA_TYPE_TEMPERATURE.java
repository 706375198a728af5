/*
 * Parses temperature packets of type 0x18 or 0x1A into a list of K6_DATA_TYPE_REAL_TEMPERATURE
 * records. The list is sent through the proxy under one tag only when it is non-empty. realProcess
 * reads a three-byte header and splits the rest into equal-size records: two bytes give a total
 * count and one byte gives the number of records in this packet.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_TEMPERATURE;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.util.ArrayList;

/**
 * 体温
 */
public final class ProcessDATA_TYPE_TEMPERATURE extends BaseK6AnalysiDevData<ArrayList<K6_DATA_TYPE_REAL_TEMPERATURE>> {

    public ProcessDATA_TYPE_TEMPERATURE(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType((byte) 0x18);
        addDataType((byte) 0x1A);
        setDataTypeStr("RCVD_DATA_TYPE_REAL_TEMPERATURE");
    }

    @Override
    protected ArrayList<K6_DATA_TYPE_REAL_TEMPERATURE> realProcess(byte[] datas) {
        // Fewer than three bytes cannot hold the header, so an empty list is returned, which
        // sendMsg then skips.
        if (datas == null || datas.length < 3) {
            return new ArrayList<>();
        }
        // allItem is only logged; splitting the payload relies on item alone.
        int allItem = ByteUtil.byte2ToInt(new byte[]{datas[0],datas[1]} );
        int item = datas[2] & 0xff;
        CEDevK6Proxy.lge("体温：allItem=" +allItem+"   i tem= "+item);
        ArrayList<K6_DATA_TYPE_REAL_TEMPERATURE> k6_data_type_real_temperatures  = new ArrayList<>() ;
        if (item == 0) {
            return k6_data_type_real_temperatures;
        }
        // Integer division spreads the payload evenly and drops any remainder; e.g. 23 bytes with
        // item 4 gives (23-3)/4 = 5 bytes per record, at offsets 3, 8, 13 and 18.
        int itemSize = (datas.length - 3) / item;
        int startOffset = 3;
        for(int i=0; i< item; i++,startOffset =startOffset+itemSize){
            // Keeps each copy inside datas, so a truncated packet yields only the records that
            // fully fit.
            if (startOffset < 0 || startOffset + itemSize > datas.length) {
                break;
            }
            byte[] itemBuffer = new byte[itemSize];
            System.arraycopy(datas, startOffset, itemBuffer, 0, itemSize);
            K6_DATA_TYPE_REAL_TEMPERATURE data = new K6_DATA_TYPE_REAL_TEMPERATURE(itemBuffer);
            CEDevK6Proxy.lge("接收到体温数据:"+data.toString());
            k6_data_type_real_temperatures.add(data);
        }
        return k6_data_type_real_temperatures;

    }

    @Override
    protected boolean processResult(ArrayList<K6_DATA_TYPE_REAL_TEMPERATURE> parseK6BlueDeviceData) {
        return false;
    }

    @Override
    protected boolean sendMsg(ArrayList<K6_DATA_TYPE_REAL_TEMPERATURE> object) {
        // An empty list produces no message at all.
        if(object.size()>0){
            ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), object));
        }
        return false;
    }
}
