/*
 * Holds three 16-bit axis readings decoded from a six-byte record, two bytes per axis, and formats
 * them for logging.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;

@Deprecated
public class K6_GSensor implements Serializable {

    /**
     * Matches the six bytes the constructor consumes.
     */
    public static int getItemSize() {
        return 6;
    }

    private short x;
    private short y;
    private short z;

    /**
     * Reads b[0] to b[5], so b needs at least six bytes.
     */
    public K6_GSensor(byte[] b){
        x = ByteUtil.byteToShort3(new byte[]{b[0], b[1]});
        y = ByteUtil.byteToShort3(new byte[]{b[2], b[3]});
        z = ByteUtil.byteToShort3(new byte[]{b[4], b[5]});
    }

    @Override
    public String toString() {
        return "K6_GSensor{" +
                "x=" + x +
                ", y=" + y +
                ", z=" + z +
                '}';
    }
}
