/*
 * Carries a body-fat measurement, built either from a received payload or from app values. It
 * serializes the measurement as a 9-byte item that toCEDevData sends under data type 151. Body fat
 * and BMI travel as tenths in two bytes each: the decoder divides by 10, and getBytes multiplies
 * by 10 and rounds.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.ByteParser;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import java.io.Serializable;

/**
 * Body fat (data type 151): time, body fat and BMI in 0.1, status.
 */
public class K6_DATA_TYPE_REAL_BODY_FAT extends BaseData implements Serializable {
    public static final int DATA_TYPE = 151;

    /**
     * Held in milliseconds and passed to c2sForDev unchanged, unlike the seconds kept by the
     * record types that carry an end marker.
     */
    private long time;
    private float bodyFat;
    private float bmi;
    private int status;

    public K6_DATA_TYPE_REAL_BODY_FAT(byte[] b) {
        ByteParser parser = new ByteParser(b);
        time = TimeUtil.s2CForDev(parser.readInt(4) & 0xffffffffL, true).getTimeInMillis();
        // Float division keeps the tenth, so a raw 253 becomes 25.3.
        bodyFat = parser.readInt(2) / 10f;
        bmi = parser.readInt(2) / 10f;
        // The status byte is optional; an 8-byte payload leaves it at 0.
        status = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[9];
        long timeV = TimeUtil.c2sForDev(time);
        bytes[0] = (byte) (timeV >> 0);
        bytes[1] = (byte) (timeV >> 8);
        bytes[2] = (byte) (timeV >> 16);
        bytes[3] = (byte) (timeV >> 24);
        // Rounding rather than truncating absorbs float error. 25.3f times 10 may not be exactly
        // 253, but Math.round yields 253.
        long bodyFatV = Math.round(bodyFat * 10);
        bytes[4] = (byte) (bodyFatV >> 0);
        bytes[5] = (byte) (bodyFatV >> 8);
        long bmiV = Math.round(bmi * 10);
        bytes[6] = (byte) (bmiV >> 0);
        bytes[7] = (byte) (bmiV >> 8);
        long statusV = status;
        bytes[8] = (byte) (statusV >> 0);
        return bytes;
    }

    public static int getItemSize() {
        return 9;
    }

    public long getTime() {
        return time;
    }

    public float getBodyFat() {
        return bodyFat;
    }

    public float getBmi() {
        return bmi;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData ceDevData = new CEDevData(CEProtocolB.CMD_SEND, DATA_TYPE);
        ceDevData.setData(getBytes());
        ceDevData.setItemL(ceDevData.getData().length);
        ceDevData.setItemNumber(1);
        return ceDevData;
    }

    /**
     * The doubles are narrowed to float, so the values keep only float precision.
     */
    public K6_DATA_TYPE_REAL_BODY_FAT(long time, double bodyFat, double bmi, int status) {
        this.time = time;
        this.bodyFat = (float) bodyFat;
        this.bmi = (float) bmi;
        this.status = status;
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_REAL_BODY_FAT{" + "time=" + time + ", " + "bodyFat=" + bodyFat + ", " + "bmi=" + bmi + ", " + "status=" + status + "}";
    }
}
