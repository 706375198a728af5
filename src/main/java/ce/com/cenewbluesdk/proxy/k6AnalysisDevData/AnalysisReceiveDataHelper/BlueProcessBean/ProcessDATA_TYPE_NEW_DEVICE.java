/*
 * Handles data type 29: processResult stores a default length of 420 in CEBlueSharedPreference,
 * and sendMsg posts 420 under RCVD_new_k6.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import android.util.Log;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;

public final class ProcessDATA_TYPE_NEW_DEVICE extends BaseK6AnalysiDevData<Integer> {
    public ProcessDATA_TYPE_NEW_DEVICE(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(29);
        setDataTypeStr("RCVD_new_k6");
    }

    @Override
    protected Integer realProcess(byte[] lastMeg) {
        // The first byte is read as unsigned, but processResult and sendMsg do not use it and work
        // with the constant 420 instead.
        return lastMeg[0] & 0xFF;
    }

    @Override
    public boolean processResult(Integer dev_len) {
        //新设备对应的数据长度
        CEBlueSharedPreference.getInstance(ceDevK6Proxy.context).setDefaultLengih(420);
        return false;
    }

    @Override
    protected boolean sendMsg(Integer dev_len) {
        Log.d("设备命令", "命令类型" + getDataTypeStr());
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), 420));
        return false;
    }

}
