/*
 * Decodes air pressure and altitude packets into a K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE and forwards
 * it to the proxy as a message tagged with this processor's data type string.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public class ProcessDATA_TYPE_AIR_PRESSURE_ALTITUDE extends BaseK6AnalysiDevData<K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE> {

    public ProcessDATA_TYPE_AIR_PRESSURE_ALTITUDE(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE.DATA_TYPE);
        setDataTypeStr("RCVD_K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE");
    }

    @Override
    protected K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE realProcess(byte[] realData) {
        int length1 = 2;
        // The payload holds two 2-byte little-endian fields and needs at least 4 bytes. The first
        // field is only logged, and only the second field, read at offset 2, goes into the entity.
        int aaa = bytesToIntLittle(realData, 0, length1);
        int  bbb = bytesToIntLittle(realData, 2, length1);
        K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE k6_data_type_air_pressure_altitude = new K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE(bbb);
        CEDevK6Proxy.lge("接收到了需要发送气压和海拔的数据"+ aaa);
        return k6_data_type_air_pressure_altitude;
    }

    @Override
    protected boolean sendMsg(K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE result) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        return false;
    }

    @Override
    protected boolean processResult(K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE result) {
        return false;
    }

    // Reads length bytes from start as a little-endian unsigned integer.
    public static int bytesToIntLittle(byte[] bytes, int start, int length) {
        int res = 0;
        for (int i = 0; i < length; i++) {
            // Masking with 0xff stops a negative byte from sign-extending. For example, {0x34,
            // 0xF0} gives 0x34 | (0xF0 << 8) = 0xF034 = 61492.
            res |= (bytes[start + i] & 0xff) << (i * 8);
        }
        return res;
    }



}
