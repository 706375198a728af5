/*
 * Reads the device battery level from a packet's first byte, stores it in shared preferences and
 * forwards it as a message.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;

public final class ProcessDATA_TYPE_BATTERY_INFO extends BaseK6AnalysiDevData<Integer> {


    public ProcessDATA_TYPE_BATTERY_INFO(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(3);
        setDataTypeStr("RCVD_battery_k6");
    }

    @Override
    public Integer realProcess(byte[] realData) {
        // The byte is read as unsigned, so it ranges from 0 to 255. A raw byte of -1 becomes 255.
        int bat = 0xff & realData[0];

        return bat;
    }

    @Override
    public boolean processResult(Integer result) {
        CEBlueSharedPreference.getInstance(ceDevK6Proxy.context).setDefaultLengih(300);
        // The value is stored as decimal text, so a result of 87 is saved as "87".
        CEBlueSharedPreference.setKEY_DEVICEBATTERY("" + result);
        return false;
    }

    @Override
    protected boolean sendMsg(Integer result) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        return false;
    }

}
