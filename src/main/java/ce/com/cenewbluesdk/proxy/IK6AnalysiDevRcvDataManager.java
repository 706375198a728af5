package ce.com.cenewbluesdk.proxy;

import ce.com.cenewbluesdk.entity.CEDevData;

/**
 * Dispatches every message received from the watch to the processors of its data type.
 */
public interface IK6AnalysiDevRcvDataManager {

    void process(CEDevData ceDevData);

    <M> void addBleDataResultListner(String dataTypeStr, K6BleDataResult<M> k6BleDataResult);
}
