/*
 * Models a 5-byte heart record made of a 4-byte device time and a 1-byte count. parse splits a
 * buffer into 5-byte records, and each record is decoded by the byte-array constructor. The int
 * constructor instead builds a switch command by storing the switch value in time. getSendByte
 * packs that command, and toCEDevData wraps it as a single-item send packet.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.ByteParser;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * 心跳数据，每条 5 字节
 */
public class K6_HeartStruct extends BaseData implements Serializable {

    /**
     * time : 毫秒时间戳
     * heartNums : 心跳
     */
    long time;
    int heartNums;
    boolean isEnd;

    public K6_HeartStruct(byte[] b) {
        // Only the first byte is checked: a record starting with 0 is an end marker, and time and
        // heartNums stay 0.
        if (b[0] == 0){
            isEnd = true;
        } else {
            ByteParser byteParser = new ByteParser(b);
            // The 4-byte device seconds value is turned into a Calendar by TimeUtil.s2CForDev and
            // kept as milliseconds.
            time = TimeUtil.s2CForDev(byteParser.readInt(4), true).getTimeInMillis();
            heartNums = byteParser.readInt(1);
        }
    }

    public boolean isEnd(){
        return isEnd;
    }

    public byte[] getBytes(){
        // ByteBuffer writes big-endian, and the cast keeps only the low 32 bits of time.
        byte[] timeB = ByteBuffer.allocate(4).putInt((int) time).array();
        byte[] sendB = new byte[5];
        System.arraycopy(timeB, 0, sendB, 0, 4);
        sendB[4] = (byte) heartNums;
        return sendB;
    }

    /**
     * @param swtch 打开/关闭 心跳bytes命令
     */
    public K6_HeartStruct(int swtch){
        // time carries HEART_SWITCH_OPEN or HEART_SWITCH_CLOSE here, not a timestamp.
        this.time = swtch;
        this.heartNums = 0;
    }

    public static ArrayList<K6_HeartStruct> parse(byte[] b) {
        ArrayList<K6_HeartStruct> hearts = new ArrayList<>();
        ByteParser byteParser = new ByteParser(b);
        // Integer division drops leftover bytes; for example, 12 bytes yield two records and the
        // last 2 bytes are ignored.
        for (int i = 0; i < b.length / 5; i++) {
            K6_HeartStruct heart_struct = new K6_HeartStruct(byteParser.readBytes(5));
            hearts.add(heart_struct);
        }
        return hearts;
    }

    public static final int HEART_SWITCH_CLOSE = 0;
    public static final int HEART_SWITCH_OPEN = 1;

    public static int getItemSize(){
        return 5;
    }

    public byte[] getSendByte(){
        byte[] sendB = new byte[getItemSize()];
        // Only the low byte of time goes into byte 0 and bytes 1 to 3 stay zero, so the open
        // command gives 01 00 00 00 00.
        sendB[0] = (byte) time;
        sendB[4] = (byte) heartNums;
        return sendB;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getHeartNums() {
        return heartNums;
    }

    public void setHeartNums(int heartNums) {
        this.heartNums = heartNums;
    }

    @Override
    public String toString() {
        return "Heart_struct_K3{" +
                "time=" + time +
                ", heartNums=" + heartNums +
                ", time=" + TimeUtil.long2String(time) +
                '}';
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData ceDevData = new CEDevData();
        ceDevData.setCmd(CEProtocolB.CMD_SEND);
        ceDevData.setDataType(K6SendDataManager.DATA_TYPE_HEART_REAL);
        ceDevData.setData(getSendByte());
        // Item length 5 and item count 1 describe the single 5-byte payload.
        ceDevData.setItemL(getItemSize());
        ceDevData.setItemNumber(1);
        return ceDevData;
    }
}
