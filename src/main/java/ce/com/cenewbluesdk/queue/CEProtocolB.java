package ce.com.cenewbluesdk.queue;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.QueueSendData;
import ce.com.cenewbluesdk.uitl.Lg;

/**
 * The K6 frame format. A message is cut into packets of at most mtu bytes; every packet starts with
 * the same 10-byte head:
 * <pre>
 * 0    cmd          CMD_SEND 1 (data/setting), CMD_REQUEST 2 (asks the other side for a type),
 *                   CMD_ACK 3 (payload: one status byte, ACK_OK / ACK_CRC_ERROR / ACK_LENGTH_ERROR)
 * 1    index        packet index, 0 .. count-1
 * 2    count        number of packets of the message (1..255)
 * 3    itemNumber   number of items in the payload
 * 4    itemL        length of one item
 * 5    dataType     what the payload is (e.g. 3 battery, 7 heart rate)
 * 6-7  length       payload length of the whole message, low byte first
 * 8-9  crc16        CRC-16 of the whole payload (CEDevData.figureCrc16), low byte first
 * 10.. payload      the next slice of the payload, at most mtu - 10 bytes
 * </pre>
 * Every received CMD_SEND/CMD_REQUEST message is answered with a CMD_ACK of the same data type;
 * the sender sends its next message only after that ACK.
 */
public class CEProtocolB extends CEProtocolBase {

    public static final int HEAD_LENGTH = 10;
    public static final int CMD_SEND = 1;
    public static final int CMD_REQUEST = 2;
    public static final int CMD_ACK = 3;
    /** Cmd of a message whose length or CRC did not check out; it is answered, not dispatched. */
    public static final int CMD_BAD_DATA = -10002;

    public static final byte ACK_OK = 0;
    public static final byte ACK_CRC_ERROR = 1;
    public static final byte ACK_LENGTH_ERROR = 2;

    /** Largest packet the link takes; set from the negotiated MTU. */
    public static int mtu = 20;

    private static int sliceLength() {
        return Math.max(1, mtu - HEAD_LENGTH);
    }

    /** Number of packets the message needs: at least one, even with no payload. */
    public static int packetCount(CEDevData in) {
        int len = in.getData() == null ? 0 : in.getData().length;
        int slice = sliceLength();
        return Math.max(1, (len + slice - 1) / slice);
    }

    @Override
    public QueueSendData getSendData(CEDevData in) {
        byte[] payload = in.getData() == null ? new byte[0] : in.getData();
        int slice = sliceLength();
        int total = packetCount(in);
        in.setTotalIndex(total);
        int index = in.getCurrentIndex();
        int from = index * slice;
        int len = Math.max(0, Math.min(slice, payload.length - from));
        byte[] packet = new byte[HEAD_LENGTH + len];
        int crc = in.figureCrc16();
        packet[0] = (byte) in.getCmd();
        packet[1] = (byte) index;
        packet[2] = (byte) total;
        packet[3] = (byte) in.getItemNumber();
        packet[4] = (byte) in.getItemL();
        packet[5] = (byte) in.getDataType();
        packet[6] = (byte) payload.length;
        packet[7] = (byte) (payload.length >> 8);
        packet[8] = (byte) crc;
        packet[9] = (byte) (crc >> 8);
        if (len > 0) System.arraycopy(payload, from, packet, HEAD_LENGTH, len);
        QueueSendData queueSendData = new QueueSendData();
        queueSendData.setIndex(index);
        queueSendData.setSendData(packet);
        return queueSendData;
    }

    /** An ACK packet for a message of this data type. */
    public static CEDevData createAck(int dataType, byte status) {
        CEDevData ack = new CEDevData(CMD_ACK, dataType);
        ack.setData(new byte[]{status});
        return ack;
    }

    @Override
    public CEDevData Analysis(byte[] indata) {
        if (indata == null || indata.length < HEAD_LENGTH) {
            Lg.e("CEProtocolB", "packet shorter than its head, dropped");
            return null;
        }
        int cmd = indata[0] & 0xff;
        int index = indata[1] & 0xff;
        int total = indata[2] & 0xff;
        int dataType = indata[5] & 0xff;
        int length = (indata[6] & 0xff) | ((indata[7] & 0xff) << 8);
        int crc = (indata[8] & 0xff) | ((indata[9] & 0xff) << 8);
        if (total == 0 || index >= total) {
            Lg.e("CEProtocolB", "packet index " + index + " of " + total + ", dropped");
            return null;
        }
        CEDevData current = dataHashMap.get(dataType);
        if (index == 0) {
            current = new CEDevData(cmd, dataType);
            current.setItemNumber(indata[3] & 0xff);
            current.setItemL(indata[4] & 0xff);
            current.setTotalIndex(total);
            current.setDataCrc16(crc);
            current.setData(new byte[0]);
            dataHashMap.put(dataType, current);
        } else if (current == null || current.getCurrentIndex() + 1 != index
                || current.getTotalIndex() != total || current.getDataCrc16() != crc) {
            // A packet out of order: what was gathered for this type can't be completed.
            Lg.e("CEProtocolB", "packet " + index + " of type " + dataType + " out of sequence, message dropped");
            removeMapData(dataType);
            return null;
        }
        current.setCurrentIndex(index);
        byte[] old = current.getData();
        int sliceLen = indata.length - HEAD_LENGTH;
        if (old.length + sliceLen > length) {
            current.setCmd(CMD_BAD_DATA);
            current.setOtherData(new byte[]{ACK_LENGTH_ERROR});
            removeMapData(dataType);
            return current;
        }
        byte[] joined = new byte[old.length + sliceLen];
        System.arraycopy(old, 0, joined, 0, old.length);
        System.arraycopy(indata, HEAD_LENGTH, joined, old.length, sliceLen);
        current.setData(joined);
        if (index < total - 1) {
            return null;
        }
        removeMapData(dataType);
        if (joined.length != length) {
            current.setCmd(CMD_BAD_DATA);
            current.setOtherData(new byte[]{ACK_LENGTH_ERROR});
        } else if (current.figureCrc16() != crc) {
            current.setCmd(CMD_BAD_DATA);
            current.setOtherData(new byte[]{ACK_CRC_ERROR});
        }
        return current;
    }

    @Override
    public void removeMapData(Integer dateTypeKey) {
        dataHashMap.remove(dateTypeKey);
    }

    /** The status byte an ACK carries, as the one-byte result handed to send listeners. */
    @Override
    public byte[] convertACK(byte inData) {
        return new byte[]{inData};
    }
}
