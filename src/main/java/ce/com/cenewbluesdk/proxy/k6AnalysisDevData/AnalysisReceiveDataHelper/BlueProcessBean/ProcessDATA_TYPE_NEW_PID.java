/*
 * Reads a two-byte little-endian product id from data type 31 and posts it under RCVD_new_pid_k6.
 * Nothing is stored.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import android.util.Log;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_NEW_PID extends BaseK6AnalysiDevData<Integer> {
    public ProcessDATA_TYPE_NEW_PID(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(31);
        setDataTypeStr("RCVD_new_pid_k6");
    }

    @Override
    protected Integer realProcess(byte[] lastMeg) {
        // The low byte comes first: bytes 0x34, 0x12 give 0x1234 = 4660. The packet needs at least
        // two bytes.
        int pid = bytesToIntLittle(lastMeg, 0, 2);
        Log.d("设备命令", "新设备pid" + pid);
        return pid;
    }

    @Override
    protected boolean sendMsg(Integer beanData) {
        Log.d("设备命令", "命令类型" + getDataTypeStr() + "新设备pid" + beanData);
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), beanData));
        return false;
    }

    @Override
    public boolean processResult(Integer beanData) {
        return false;
    }

    /**
     * Combines num bytes from offset, least significant first, the same way as the helper in
     * ProcessDATA_TYPE_MEDICINE.
     */
    public static int bytesToIntLittle(byte[] src, int offset, int num) {
        int value = 0;
        for (int i = 0; i < num; i++) {
            value |= ((src[offset + i] & 0xFF) << (i * 8));
        }
        return value;
    }
}
