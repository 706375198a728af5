/*
 * Sends a rounded altitude as one two-byte item: the constructor rounds the metres, getBytes packs
 * them and toCEDevData wraps them.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;

import java.io.Serializable;

/**
 * Altitude in metres sent to the watch when it asks for it (data type 149).
 */
public class K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE extends BaseData implements Serializable {
    public static final int DATA_TYPE = 149;

    private int altitude;

    public byte[] getBytes() {
        // Keeps the low 16 bits, low byte first: 300 gives 2C 01 and -10 gives F6 FF, so values
        // that need more than 16 bits wrap.
        byte[] bytes = new byte[2];
        long altitudeV = altitude;
        bytes[0] = (byte) (altitudeV >> 0);
        bytes[1] = (byte) (altitudeV >> 8);
        return bytes;
    }

    public static int getItemSize() {
        return 2;
    }

    public int getAltitude() {
        return altitude;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData ceDevData = new CEDevData(CEProtocolB.CMD_SEND, DATA_TYPE);
        ceDevData.setData(getBytes());
        ceDevData.setItemL(ceDevData.getData().length);
        ceDevData.setItemNumber(1);
        return ceDevData;
    }

    public K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE(double altitude) {
        // Math.round rounds halves up, so 12.5 m gives 13 and -12.5 m gives -12.
        this.altitude = (int) Math.round(altitude);
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_AIR_PRESSURE_ALTITUDE{" + "altitude=" + altitude + "}";
    }
}
