/*
 * Carries one 32-bit notification mask in both directions. It is parsed from the watch's 4 bytes
 * or built from an int, and sent back as a single 4-byte item.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.ByteParser;

import java.io.Serializable;

/**
 * Which notifications the watch shows (data type 20): one bit per app, as kept in the push settings.
 */
public class K6_Send_Watch_Face_And_Notification_Set extends BaseData implements Serializable {
    public static final int DATA_TYPE = 20;

    private int settingValue;

    public K6_Send_Watch_Face_And_Notification_Set(byte[] b) {
        ByteParser parser = new ByteParser(b);
        // Fewer than 4 bytes leave the mask at 0, so every notification bit is off.
        settingValue = b.length >= parser.getOffset() + 4 ? parser.readInt(4) : 0;
    }

    public K6_Send_Watch_Face_And_Notification_Set(int settingValue) {
        this.settingValue = settingValue;
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[4];
        long settingValueV = settingValue;
        // The mask goes out low byte first: 0x00000105 is sent as 05 01 00 00.
        bytes[0] = (byte) (settingValueV >> 0);
        bytes[1] = (byte) (settingValueV >> 8);
        bytes[2] = (byte) (settingValueV >> 16);
        bytes[3] = (byte) (settingValueV >> 24);
        return bytes;
    }

    public static int getItemSize() {
        return 4;
    }

    public int getSettingValue() {
        return settingValue;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData ceDevData = new CEDevData(CEProtocolB.CMD_SEND, DATA_TYPE);
        ceDevData.setData(getBytes());
        // One record per message: the item length is the full 4 bytes and the item count is 1.
        ceDevData.setItemL(ceDevData.getData().length);
        ceDevData.setItemNumber(1);
        return ceDevData;
    }

    @Override
    public String toString() {
        return "K6_Send_Watch_Face_And_Notification_Set{" + "settingValue=" + settingValue + "}";
    }
}
