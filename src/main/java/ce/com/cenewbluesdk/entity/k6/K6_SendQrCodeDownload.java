/*
 * Builds a QR-code record of 1 type byte, a 2-byte length and the raw data, and sends it under
 * data type 138. toCEDevData sends all the data as one item. toAllCEDevData splits the data into
 * 500-byte blocks, one item per block, and each block repeats the type byte and the total data
 * length.
 */
package ce.com.cenewbluesdk.entity.k6;

import android.util.Log;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据类型 BYTE 1
 * 数据长度 BYTE 2
 * 数据段 N
 */
public class K6_SendQrCodeDownload extends BaseData implements Serializable {
    int qrCodeType ;
    byte[] data;

    /**
     *
     * @param qrCodeType QR code type
     * @param data  Information Source Data
     */
    public K6_SendQrCodeDownload(int qrCodeType, byte[] data) {
        this.qrCodeType=qrCodeType;
        this.data = data;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData ce = new CEDevData();
        ce.setCmd(CEProtocolB.CMD_SEND);
        ce.setDataType(138);
        ce.setItemL(getItemSize());
        ce.setItemNumber(1);
        ce.setData(getBytes());
        return ce;
    }


    private int getItemSize() {
        // The size is the 3-byte header plus all of the data, and toAllCEDevData also uses it as
        // the item length for every block.
        return 3 + data.length;
    }

    private byte[] getBytes() {
        final int itemSize = getItemSize();
        byte[] bytes = new byte[itemSize];
        bytes[0] =(byte)qrCodeType;
        // The length field is the full data length, written through ByteUtil.int2bytes2.
        System.arraycopy(ByteUtil.int2bytes2(data.length),0,bytes,1,2);
        System.arraycopy(data,0,bytes,3,itemSize-3);
        return  bytes;
    }

    /**
     * The buffer argument only sets the block length; the bytes are copied straight from this.data
     * starting at index, and the header still carries the total data length.
     */
    private byte[] getBytes(byte[] data, int index) {
        Log.d("K6_SendQrCodeDownload","buffer="+data.length);
        int bytesSize = data.length + 3;
        byte[] bytes = new byte[bytesSize];
        Log.d("K6_SendQrCodeDownload","bytes="+bytesSize);
        Log.d("K6_SendQrCodeDownload","data="+this.data.length);
        bytes[0] =(byte)qrCodeType;
        System.arraycopy(ByteUtil.int2bytes2(this.data.length),0,bytes,1,2);
        System.arraycopy(this.data,index,bytes,3,bytesSize-3);
        return  bytes;
    }

    public List<CEDevData> toAllCEDevData(){
        // Ceiling division: 1200 bytes gives 2 full blocks plus a remainder, so 3 blocks of 500,
        // 500 and 200. Empty data gives no blocks and an empty list.
        int blockCount = data.length / 500;
        if(data.length%500!=0){
            blockCount+=1;
        }
        List<CEDevData> ceDevDatas = new ArrayList<>();
        for (int i = 0; i < blockCount; i++) {
            int bufferSize = 500;
            if (i == blockCount - 1) {
                // Only the last block can be shorter, holding the bytes left after i*500.
                bufferSize = data.length - i * 500;
            }
            byte[] buffer = new byte[bufferSize];
            System.arraycopy(data, i*500, buffer, 0, bufferSize);
            CEDevData ce = new CEDevData();
            ce.setCmd(CEProtocolB.CMD_SEND);
            ce.setDataType(138);
            ce.setItemL(getItemSize());
            // Item numbers are 1-based and follow block order.
            ce.setItemNumber(ceDevDatas.size()+1);
            ce.setData(getBytes(buffer, i*500));
            ceDevDatas.add(ce);
        }
        return ceDevDatas;
    }
}
