/*
 * Reads little-endian integers, raw byte slices and strings sequentially from a byte array. A
 * single cursor, offset, is shared by every read: each read starts at it and advances it by the
 * length consumed. Fields must therefore be read in their stored order, while setOffset and
 * addOffset reposition or skip.
 */
package ce.com.cenewbluesdk.uitl;

public class ByteParser {

    private byte[] data; // 要解析的数据
    private int offset;  // 解析到的下标

    public ByteParser(byte[] data) {
        this(data, 0);
    }

    public ByteParser(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void addOffset(int value) {
        offset += value;
    }

    // 读取length长度的字节值（小端序）
    public int readInt(int length) {
        int value = 0;

        if (length < 1 && length > 4) {
            throw new RuntimeException("length取值只可为1, 2, 3, 4, length=" + length);
        }

        for (int i = 0; i < length; i++) {
            // Byte i fills bits 8i upward, e.g. bytes 0x34, 0x12 with length 2 give 0x1234 = 4660.
            value += (data[offset + i] & 0xff) << (i * 8);
        }

        addOffset(length);

        return value;
    }

    // 读取length长度的字节数据
    public byte[] readBytes(int length) {
        byte[] buf = new byte[length];

        System.arraycopy(data, offset, buf, 0, length);

        addOffset(length);

        return buf;
    }

    // 读取 length 长度 字符串
    public String readString(int length) {
        String str = new String(data, offset, length);
        addOffset(length);
        return str;
    }
}
