/*
 * Turns a device packet of real-time heart-rate samples into a list of K6_HeartStruct and posts it
 * to the proxy under the RCVD_SPORT_HEART_FOR_SHOW message. Parsing goes through the CEDevData
 * overload of realProcess, which drops a three-byte header and hands the rest to
 * K6_HeartStruct.parse. The raw byte-array overload yields null.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;

import java.util.ArrayList;

public final class ProcessDATA_TYPE_HEART_REAL extends BaseK6AnalysiDevData<ArrayList<K6_HeartStruct>> {
    public ProcessDATA_TYPE_HEART_REAL(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6SendDataManager.DATA_TYPE_HEART_REAL);
        setDataTypeStr("RCVD_SPORT_HEART_FOR_SHOW");
    }

    @Override
    public ArrayList<K6_HeartStruct> realProcess(CEDevData ceDevData) {
        return dealHeart(ceDevData, ceDevData.getDataType());
    }

    @Override
    public ArrayList<K6_HeartStruct> realProcess(byte[] data) {
        return null;
    }

    @Override
    protected boolean sendMsg(ArrayList<K6_HeartStruct> beanData) {
        // An empty list produces no message, so listeners only hear about packets that carry at
        // least one sample.
        if (beanData.size() > 0) {
            ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), beanData));
        }
        return false;
    }

    @Override
    public boolean processResult(ArrayList<K6_HeartStruct> beanData) {
        return false;
    }

    //处理心率数据
    private ArrayList<K6_HeartStruct> dealHeart(CEDevData ceDevData, int data_type) {
        // The payload needs more than three bytes: a 10-byte payload leaves a 7-byte body for
        // parsing, while 3 or fewer bytes give null.
        if (ceDevData.getData() == null || ceDevData.getData().length <= 3) {
            return null;
        }
        byte[] heartData = new byte[ceDevData.getData().length - 3];
        System.arraycopy(ceDevData.getData(), 3, heartData, 0, ceDevData.getData().length - 3);
        if (heartData.length > 0) {
            ArrayList<K6_HeartStruct> hearts = K6_HeartStruct.parse(heartData);
            CEDevK6Proxy.lge("接收到了展示心率数据" + hearts);
            return hearts;
        } else {
            return null;
        }
    }
}
