package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteParser;

import java.io.Serializable;

/**
 * The watch faces on the watch (data type 41): the index of the face in use, the custom face
 * layout (cmd2, 7 bytes), and the id of the face pushed from the app (cmd3, 0 when none), whose
 * file name is its bin id.
 */
public class K6_DATA_TYPE_WATCH_FACE_INFO implements Serializable {
    private int index;
    private K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 cmd2;
    private int cmd3Id;

    public K6_DATA_TYPE_WATCH_FACE_INFO() {
        cmd2 = new K6_DATA_TYPE_WATCH_FACE_INFO_CMD2(new byte[7]);
    }

    public K6_DATA_TYPE_WATCH_FACE_INFO(byte[] b) {
        ByteParser parser = new ByteParser(b);
        index = b.length > 0 ? parser.readInt(1) : 0;
        byte[] cmd2Bytes = new byte[7];
        if (b.length >= 8) cmd2Bytes = parser.readBytes(7);
        cmd2 = new K6_DATA_TYPE_WATCH_FACE_INFO_CMD2(cmd2Bytes);
        cmd3Id = b.length >= 12 ? parser.readInt(4) : 0;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 getCmd2() {
        return cmd2;
    }

    public int getCmd3Id() {
        return cmd3Id;
    }

    /** File name of the pushed face: its id in hexadecimal, 8 digits. */
    public String getBinId() {
        return String.format("%08X", cmd3Id);
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_WATCH_FACE_INFO{index=" + index + ", cmd2=" + cmd2 + ", cmd3Id=" + cmd3Id + "}";
    }
}
