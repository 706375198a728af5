/*
 * Holds three unit codes as one byte each, read from the watch's 3 bytes or set by the app, and
 * sends them as one 3-byte item. The code values pass through as they are; nothing here checks
 * them.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.ByteParser;

import java.io.Serializable;

/**
 * Units shown on the watch (data type 14): weight, distance and temperature unit.
 */
public class K6_UnitSettingStruct extends BaseData implements Serializable {
    public static final int DATA_TYPE = 14;

    private int mWeightUnit;
    private int mDistanceUnit;
    private int mWeatherUnit;

    public K6_UnitSettingStruct(byte[] b) {
        ByteParser parser = new ByteParser(b);
        // Each code falls back to 0 when the input is shorter, so an empty array gives all three
        // codes as 0.
        mWeightUnit = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        mDistanceUnit = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        mWeatherUnit = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
    }

    public K6_UnitSettingStruct(int mWeightUnit, int mDistanceUnit, int mWeatherUnit) {
        this.mWeightUnit = mWeightUnit;
        this.mDistanceUnit = mDistanceUnit;
        this.mWeatherUnit = mWeatherUnit;
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[3];
        long mWeightUnitV = mWeightUnit;
        // Only the low 8 bits of each code are sent. The order is weight, distance, temperature,
        // the same order in which the constructor reads them.
        bytes[0] = (byte) (mWeightUnitV >> 0);
        long mDistanceUnitV = mDistanceUnit;
        bytes[1] = (byte) (mDistanceUnitV >> 0);
        long mWeatherUnitV = mWeatherUnit;
        bytes[2] = (byte) (mWeatherUnitV >> 0);
        return bytes;
    }

    public static int getItemSize() {
        return 3;
    }

    @Override
    public CEDevData toCEDevData() {
        // One record per message: the item length is the whole 3 bytes and the item count is 1.
        CEDevData ceDevData = new CEDevData(CEProtocolB.CMD_SEND, DATA_TYPE);
        ceDevData.setData(getBytes());
        ceDevData.setItemL(ceDevData.getData().length);
        ceDevData.setItemNumber(1);
        return ceDevData;
    }

    public int getmWeightUnit() {
        return mWeightUnit;
    }

    public int getmDistanceUnit() {
        return mDistanceUnit;
    }

    public int getmWeatherUnit() {
        return mWeatherUnit;
    }

    @Override
    public String toString() {
        return "K6_UnitSettingStruct{" + "mWeightUnit=" + mWeightUnit + ", " + "mDistanceUnit=" + mDistanceUnit + ", " + "mWeatherUnit=" + mWeatherUnit + "}";
    }
}
