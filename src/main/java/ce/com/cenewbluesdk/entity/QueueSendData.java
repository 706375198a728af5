package ce.com.cenewbluesdk.entity;

/**
 * One packet ready for the transport: its bytes and the write channel (index) it goes out on.
 */
public class QueueSendData {
    private int index = -1;
    private byte[] sendData;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public byte[] getSendData() {
        return sendData;
    }

    public void setSendData(byte[] sendData) {
        this.sendData = sendData;
    }
}
