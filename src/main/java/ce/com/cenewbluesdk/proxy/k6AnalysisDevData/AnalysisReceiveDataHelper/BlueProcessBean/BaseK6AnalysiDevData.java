package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6BleDataResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A processor of one or more received data types: realProcess parses the payload, processResult
 * does the SDK's own work with the result, then the listener added under the processor's name
 * gets it, then sendMsg posts it to the app's handler. A null result stops there; so does a true
 * from processResult or from the listener.
 */
public abstract class BaseK6AnalysiDevData<T> {

    protected CEDevK6Proxy ceDevK6Proxy;
    private final List<Integer> dataTypes = new ArrayList<>();
    private String dataTypeStr;
    private K6BleDataResult<T> mK6BleDataResult;

    public BaseK6AnalysiDevData(CEDevK6Proxy ceDevK6Proxy) {
        this.ceDevK6Proxy = ceDevK6Proxy;
    }

    protected void addDataType(int dataType) {
        dataTypes.add(dataType & 0xff);
    }

    protected void addDataTypeRaw(int dataType) {
        dataTypes.add(dataType);
    }

    public boolean isMyType(int dataType) {
        return dataTypes.contains(dataType);
    }

    public void setDataTypeStr(String dataTypeStr) {
        this.dataTypeStr = dataTypeStr;
    }

    public String getDataTypeStr() {
        return dataTypeStr;
    }

    public boolean isMyStr(String str) {
        return str != null && str.equals(dataTypeStr);
    }

    @SuppressWarnings("unchecked")
    public void setMK6BleDataResult(K6BleDataResult k6BleDataResult) {
        this.mK6BleDataResult = k6BleDataResult;
    }

    public void process(CEDevData ceDevData) {
        if (ceDevData == null || !isMyType(ceDevData.getDataType())) {
            return;
        }
        T result;
        try {
            result = realProcess(ceDevData);
        } catch (RuntimeException e) {
            CEDevK6Proxy.lge("data type " + ceDevData.getDataType() + " could not be parsed: " + e);
            return;
        }
        if (result == null) {
            return;
        }
        if (processResult(result)) {
            return;
        }
        if (mK6BleDataResult != null && mK6BleDataResult.bleDataResult(result)) {
            return;
        }
        sendMsg(result);
    }

    protected T realProcess(CEDevData ceDevData) {
        return realProcess(ceDevData.getData() == null ? new byte[0] : ceDevData.getData());
    }

    protected abstract T realProcess(byte[] data);

    protected abstract boolean processResult(T result);

    protected abstract boolean sendMsg(T result);
}
