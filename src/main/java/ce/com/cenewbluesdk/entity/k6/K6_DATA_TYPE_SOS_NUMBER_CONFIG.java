/*
 * Carries an SOS switch and phone number for data type 137 as a variable-length payload. The
 * payload is one switch byte followed by the number's UTF-8 bytes, with no length prefix or
 * terminator. The parse constructor takes every byte after the switch as the number, so the text
 * runs to the end of the payload. getBytes produces the same layout, and toCEDevData sends it as
 * one item.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.ByteParser;

import java.io.Serializable;

/**
 * SOS number (data type 137): switch and the phone number.
 */
public class K6_DATA_TYPE_SOS_NUMBER_CONFIG extends BaseData implements Serializable {
    public static final int DATA_TYPE = 137;

    private int enable;
    private String phoneNumber;

    public K6_DATA_TYPE_SOS_NUMBER_CONFIG(byte[] b) {
        ByteParser parser = new ByteParser(b);
        enable = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        // An empty payload leaves enable at 0 and the offset at 0, giving an empty number. A
        // one-byte payload likewise yields an empty string.
        phoneNumber = new String(b, parser.getOffset(), b.length - parser.getOffset(), java.nio.charset.StandardCharsets.UTF_8);
    }

    public K6_DATA_TYPE_SOS_NUMBER_CONFIG(int enable, String phoneNumber) {
        this.enable = enable;
        this.phoneNumber = phoneNumber;
    }

    public byte[] getBytes() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        long enableV = enable;
        out.write((int) (enableV >> 0) & 0xff);
        // A null number sends only the switch byte. For example, enable 1 with "112" gives four
        // bytes.
        if (phoneNumber != null) out.write(phoneNumber.getBytes(java.nio.charset.StandardCharsets.UTF_8), 0, phoneNumber.getBytes(java.nio.charset.StandardCharsets.UTF_8).length);
        return out.toByteArray();
    }

    public int getEnable() {
        return enable;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData ceDevData = new CEDevData(CEProtocolB.CMD_SEND, DATA_TYPE);
        ceDevData.setData(getBytes());
        ceDevData.setItemL(ceDevData.getData().length);
        ceDevData.setItemNumber(1);
        return ceDevData;
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_SOS_NUMBER_CONFIG{" + "enable=" + enable + ", " + "phoneNumber=" + phoneNumber + "}";
    }
}
