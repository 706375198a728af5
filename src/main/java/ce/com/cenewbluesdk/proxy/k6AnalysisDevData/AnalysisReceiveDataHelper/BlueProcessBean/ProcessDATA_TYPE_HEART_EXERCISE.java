/*
 * Turns exercise heart-rate frames into a list of K6_HeartStruct entries and sends the list to the
 * proxy. Unlike the other handlers, it overrides the CEDevData form of realProcess. It takes the
 * full frame from devData.getData(), drops the first three bytes, and passes the rest to
 * K6_HeartStruct.parse.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能：运动心率数据解析
 */
public final class ProcessDATA_TYPE_HEART_EXERCISE extends BaseK6AnalysiDevData<ArrayList<K6_HeartStruct>> {
    public ProcessDATA_TYPE_HEART_EXERCISE(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(17);
        setDataTypeStr("RCVD_Sport_Heart_k6");
    }

    @Override
    public ArrayList<K6_HeartStruct> realProcess(CEDevData devData) {
        return dealHeart(devData, devData.getDataType());
    }

    @Override
    public boolean processResult(ArrayList<K6_HeartStruct> res) {
        return false;
    }

    @Override
    protected boolean sendMsg(ArrayList<K6_HeartStruct> res) {
        // ArrayList implements Serializable, so this cast cannot fail.
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), (Serializable) res));
        return false;
    }


    private ArrayList<K6_HeartStruct> dealHeart(CEDevData devData, int hr_type) {
        byte[] hr_data = devData.getData();
        // A 10-byte frame gives a 7-byte array. A frame of exactly 3 bytes gives an empty array,
        // and the method returns null. Fewer than 3 bytes makes the size negative and throws
        // NegativeArraySizeException.
        byte[] hr_datas = new byte[hr_data.length - 3];
        System.arraycopy(hr_data, 3, hr_datas, 0, hr_data.length - 3);
        if (hr_datas.length > 0) {
            ArrayList<K6_HeartStruct> k6_heartStructs = K6_HeartStruct.parse(hr_datas);
            CEDevK6Proxy.lge("接收到了运动心率数据" + k6_heartStructs);
            return k6_heartStructs;
        }
        return null;
    }

    // Parsing goes through realProcess(CEDevData); the raw payload form is not used
    @Override
    public ArrayList<K6_HeartStruct> realProcess(byte[] payload) {
        return null;
    }

}
