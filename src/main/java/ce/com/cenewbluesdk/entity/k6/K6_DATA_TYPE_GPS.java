/*
 * Turns a phone position in degrees into two signed 32-bit microdegree values and sends them as
 * one eight-byte item, longitude first.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;

import java.io.Serializable;

/**
 * Phone position sent to the watch (data type 46), in 1e-6 degree.
 */
public class K6_DATA_TYPE_GPS extends BaseData implements Serializable {
    public static final int DATA_TYPE = 46;

    private int longitude;
    private int latitude;

    public byte[] getBytes() {
        // Longitude fills bytes 0 to 3 and latitude bytes 4 to 7, each low byte first, e.g. 1
        // gives 01 00 00 00.
        byte[] bytes = new byte[8];
        long longitudeV = longitude;
        bytes[0] = (byte) (longitudeV >> 0);
        bytes[1] = (byte) (longitudeV >> 8);
        bytes[2] = (byte) (longitudeV >> 16);
        bytes[3] = (byte) (longitudeV >> 24);
        long latitudeV = latitude;
        bytes[4] = (byte) (latitudeV >> 0);
        bytes[5] = (byte) (latitudeV >> 8);
        bytes[6] = (byte) (latitudeV >> 16);
        bytes[7] = (byte) (latitudeV >> 24);
        return bytes;
    }

    public static int getItemSize() {
        return 8;
    }

    public int getLongitude() {
        return longitude;
    }

    public int getLatitude() {
        return latitude;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData ceDevData = new CEDevData(CEProtocolB.CMD_SEND, DATA_TYPE);
        ceDevData.setData(getBytes());
        // itemL is 8, the size of both values together.
        ceDevData.setItemL(ceDevData.getData().length);
        ceDevData.setItemNumber(1);
        return ceDevData;
    }

    public K6_DATA_TYPE_GPS(double longitude, double latitude) {
        // Degrees times one million, rounded: 116.397128 gives 116397128 and -33.8688 gives
        // -33868800; 180 degrees is 180,000,000, well inside int range.
        this.longitude = (int) Math.round(longitude * 1000000);
        this.latitude = (int) Math.round(latitude * 1000000);
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_GPS{" + "longitude=" + longitude + ", " + "latitude=" + latitude + "}";
    }
}
