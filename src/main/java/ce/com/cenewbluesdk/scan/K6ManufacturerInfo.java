/*
 * Recognizes a target device from its scan record and extracts its pid and a four-digit uppercase
 * hex name. parse first requires a service UUID equal to 0000f618-0000-1000-8000-00805f9b34fb. It
 * then requires exactly one manufacturer-specific entry: the entry's key becomes pid and its
 * 2-byte payload becomes the name. Any other shape yields null.
 */
package ce.com.cenewbluesdk.scan;

import android.os.ParcelUuid;
import android.util.Log;
import android.util.SparseArray;

import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.util.List;

/**
 * 根据广播包中的 advertisement 数据和 scan response 数据构建出来的结构
 * 用于获取设备的 pid 信息
 */
public class K6ManufacturerInfo {

    // 设备的pid
    public final int pid;

    // 设备的名称
    public final String name;

    public static K6ManufacturerInfo parse(final List<ParcelUuid> serviceUuids,final SparseArray<byte[]> manufacturerSpecificData) {
        //首先根据 serviceUuids 判断是否为目标设备的广播包
        if (serviceUuids == null || serviceUuids.size() <= 0) {
            return null;
        }
        boolean checkServiceUuids = false;
        for (ParcelUuid serviceUuid : serviceUuids) {
            //serviceUUid为(0000F618-0000-1000-8000-00805F9B34FB)的才是目标设备的广播包
            if ("0000f618-0000-1000-8000-00805f9b34fb".equals(serviceUuid.toString())) {
                checkServiceUuids = true;
                break;
            }
        }
        if (!checkServiceUuids) {
            return null;
        }

        K6ManufacturerInfo info = null;
        Log.d("parse", "manufacturerSpecificData.size():" + manufacturerSpecificData.size());

        //若ManufacturerData只有一条，其 key 为 pid，内容为名称
        if (manufacturerSpecificData.size() == 1) {
            int pid  = manufacturerSpecificData.keyAt(0);
            byte[] nameBytes = manufacturerSpecificData.get(pid);
            Log.d("parse", "nameBytes.length:" + nameBytes.length);

            // Payloads of any other length leave info null, so the method returns null.
            if (2 == nameBytes.length) {
                String name = Integer.toHexString(ByteUtil.byte2ToInt(nameBytes));
                // Left-pads the hex text to four digits, e.g. an int of 26 gives "1a", which
                // becomes "001A" after padding and toUpperCase.
                if (name.length() < 4) {
                    StringBuilder sb = new StringBuilder(name);
                    for (int i = name.length(); i < 4; i++) {
                        sb.insert(0, "0");
                        name = sb.toString();
                    }
                }
                info = new K6ManufacturerInfo(pid, name.toUpperCase());
            }
        }
        return info;
    }

    K6ManufacturerInfo(int pid, String name) {
        this.pid = pid;
        this.name = name;
    }
}
