/*
 * Handles packets of type 0x17 that carry the device's Bluetooth address. realProcess builds a
 * K6_DATA_TYPE_MAC_BT from the bytes, and sendMsg passes it to the proxy as a message tagged
 * RCVD_A2DP_MAC_ADDRESS. Each step logs under the AO tag, and processResult only logs and returns
 * false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MAC_BT;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.Lg;

public class ProcessData_TYPE_MAC_BT extends BaseK6AnalysiDevData<K6_DATA_TYPE_MAC_BT> {
    public ProcessData_TYPE_MAC_BT(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType((byte) 0x17);
        setDataTypeStr("RCVD_A2DP_MAC_ADDRESS");
    }

    @Override
    protected K6_DATA_TYPE_MAC_BT realProcess(byte[] datas) {
        K6_DATA_TYPE_MAC_BT item = new K6_DATA_TYPE_MAC_BT(datas);
        // The entity's toString decides what this log line shows.
        Lg.e("AO", "接收到蓝牙地址"+item.toString());
        return item;
    }


    @Override
    protected boolean processResult(K6_DATA_TYPE_MAC_BT parseK6BlueDeviceData) {
        Lg.e("AO", "接收到蓝牙地址 processResult");
        return false;
    }

    @Override
    protected boolean sendMsg(K6_DATA_TYPE_MAC_BT object) {
        Lg.i("AO","send message blue mac address");
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), object));
        return false;
    }
}
