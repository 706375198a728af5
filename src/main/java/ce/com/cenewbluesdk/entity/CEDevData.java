package ce.com.cenewbluesdk.entity;

import ce.com.cenewbluesdk.uitl.GZipUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One protocol message between the app and the watch: command, data type, item count and item
 * length, and the payload. The protocol splits it into packets (currentIndex of totalIndex) and
 * checks the payload with a CRC-16.
 */
public class CEDevData implements Serializable {
    private int cmd;
    private int dataType;
    private int itemNumber;
    private int itemL;
    private int currentIndex;
    private int totalIndex;
    private int dataCrc16;
    private byte[] data;
    private byte[] otherData;

    public CEDevData() {
    }

    public CEDevData(int cmd, int dataType) {
        this.cmd = cmd;
        this.dataType = dataType;
    }

    /**
     * CRC-16 of the payload, the same one the SDK puts in its compressed file heads
     * (GZipUtils.crc16: poly 0x8005, start 0); no payload gives 0.
     */
    public int figureCrc16() {
        return GZipUtils.crc16(data);
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }

    public int getItemL() {
        return itemL;
    }

    public void setItemL(int itemL) {
        this.itemL = itemL;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getTotalIndex() {
        return totalIndex;
    }

    public void setTotalIndex(int totalIndex) {
        this.totalIndex = totalIndex;
    }

    public int getDataCrc16() {
        return dataCrc16;
    }

    public void setDataCrc16(int dataCrc16) {
        this.dataCrc16 = dataCrc16;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getOtherData() {
        return otherData;
    }

    public void setOtherData(byte[] otherData) {
        this.otherData = otherData;
    }

    @Override
    public String toString() {
        return "CEDevData{cmd=" + cmd + ", dataType=" + dataType + ", itemNumber=" + itemNumber
                + ", itemL=" + itemL + ", index=" + currentIndex + "/" + totalIndex
                + ", data=" + Arrays.toString(data) + '}';
    }
}
