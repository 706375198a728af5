/*
 * Wraps the find-device action as one one-byte send item through getBytes and toCEDevData.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;

import java.io.Serializable;

/**
 * Find the watch (1 start / 0 stop) (data type 11).
 */
public class K6_DATA_TYPE_FIND_PHONE_OR_DEVICE extends BaseData implements Serializable {
    public static final int DATA_TYPE = 11;

    private int action;

    /**
     * The action is stored as given; nothing limits it to 0 or 1.
     */
    public K6_DATA_TYPE_FIND_PHONE_OR_DEVICE(int action) {
        this.action = action;
    }

    public byte[] getBytes() {
        // Only the low byte of action is sent, e.g. 1 gives 01 and 0 gives 00.
        byte[] bytes = new byte[1];
        long actionV = action;
        bytes[0] = (byte) (actionV >> 0);
        return bytes;
    }

    public static int getItemSize() {
        return 1;
    }

    public int getAction() {
        return action;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData ceDevData = new CEDevData(CEProtocolB.CMD_SEND, DATA_TYPE);
        // The payload is always one byte, so itemL is 1.
        ceDevData.setData(getBytes());
        ceDevData.setItemL(ceDevData.getData().length);
        ceDevData.setItemNumber(1);
        return ceDevData;
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_FIND_PHONE_OR_DEVICE{" + "action=" + action + "}";
    }
}
