/*
 * Packs the song state sent to the watch: play state in byte 0, volume in byte 1, then the song
 * name as UTF-8 bytes up to the end of the payload. toCEDevData wraps that payload as a single
 * item for sending.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;

import java.io.Serializable;

/**
 * Song shown on the watch (data type 45): play state, volume and the song name.
 */
public class K6_MusicInfo extends BaseData implements Serializable {
    public static final int DATA_TYPE = 45;

    private int state;
    private int volume;
    private String name;

    public K6_MusicInfo(int state, int volume, String name) {
        this.state = state;
        this.volume = volume;
        this.name = name;
    }

    /**
     * State and volume keep only their low 8 bits; state 1, volume 8 and name "Abc" give a 5-byte
     * payload.
     */
    public byte[] getBytes() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        long stateV = state;
        out.write((int) (stateV >> 0) & 0xff);
        long volumeV = volume;
        out.write((int) (volumeV >> 0) & 0xff);
        // The name has no length byte or terminator, and a null name leaves just the two leading
        // bytes.
        if (name != null) out.write(name.getBytes(java.nio.charset.StandardCharsets.UTF_8), 0, name.getBytes(java.nio.charset.StandardCharsets.UTF_8).length);
        return out.toByteArray();
    }

    public int getState() {
        return state;
    }

    public int getVolume() {
        return volume;
    }

    public String getName() {
        return name;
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
        return "K6_MusicInfo{" + "state=" + state + ", " + "volume=" + volume + ", " + "name=" + name + "}";
    }
}
