package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Handles data type 7. Messages go out under the "RCVD_SPORT_HEART_FOR_SHOW" key.
 */
public final class ProcessDATA_TYPE_HEART_REAL extends BaseK6AnalysiDevData<ArrayList<K6_HeartStruct>> {
    public ProcessDATA_TYPE_HEART_REAL(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(7);
        setDataTypeStr("RCVD_SPORT_HEART_FOR_SHOW");
    }

    @Override
    public ArrayList<K6_HeartStruct> realProcess(CEDevData ceDevData) {
        // This overload gets the whole CEDevData, so it can read its payload directly. The byte[]
        // overload below is not used for parsing and returns null.
        return dealHeart(ceDevData, ceDevData.getDataType());
    }

    @Override
    public ArrayList<K6_HeartStruct> realProcess(byte[] data) {
        return null;
    }

    @Override
    protected boolean sendMsg(ArrayList<K6_HeartStruct> beanData) {
        // An empty list is not forwarded; only a parse with at least one entry produces a message.
        if (beanData.size() > 0) {
            ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), (Serializable) beanData));
        }
        return false;
    }

    @Override
    public boolean processResult(ArrayList<K6_HeartStruct> beanData) {
        return false;
    }

    //处理心率数据
    private ArrayList<K6_HeartStruct> dealHeart(CEDevData ceDevData, int data_type) {
        // The first 3 payload bytes are a header. A payload of 3 bytes or fewer has no body, so
        // null is returned.
        if (ceDevData.getData() == null || ceDevData.getData().length <= 3) {
            return null;
        }
        byte[] sports_data = new byte[ceDevData.getData().length - 3];
        System.arraycopy(ceDevData.getData(), 3, sports_data, 0, ceDevData.getData().length - 3);
        // Always true after the length check above. The else branch is kept only as a guard.
        if (sports_data.length > 0) {
            ArrayList<K6_HeartStruct> k6_DATA_TYPE_REAL_HEART_s = K6_HeartStruct.parse(sports_data);
            CEDevK6Proxy.lge("接收到了展示心率数据" + k6_DATA_TYPE_REAL_HEART_s);
            return k6_DATA_TYPE_REAL_HEART_s;
        } else {
            return null;
        }
    }
}
