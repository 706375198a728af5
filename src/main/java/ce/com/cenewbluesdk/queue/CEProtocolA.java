/*
 * Packs CEDevData into 20-byte frames for sending and reassembles incoming frames back into
 * CEDevData. Each frame starts with a 4-byte header: device type, command, data type, and one byte
 * holding the total frame count in the high nibble and the current index in the low nibble. Frame
 * 0 carries parameters (item number, item length, CRC16), and frames 1 to total each carry 16 data
 * bytes. Incoming partial messages wait in the inherited dataHashMap, keyed by data type, until
 * their last frame arrives, and are then removed.
 */
package ce.com.cenewbluesdk.queue;

import android.util.Log;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.QueueSendData;

public class CEProtocolA extends CEProtocolBase {


    /**
     * Written as the first byte of every outgoing frame; only its low 8 bits survive the cast.
     */
    private int devType;

    public CEProtocolA(int devType) {
        this.devType=devType;
    }

    @Override
    public QueueSendData getSendData(CEDevData in) {
        byte[] data = new byte[20];//创建数据
        data[0] = (byte) devType;
        data[1] = (byte) in.getCmd();//命令类型
        data[2] = (byte) in.getDataType();//类型
        //计算total
        int dataLength = in.getData()!=null?in.getData().length:0;
        // Rounds up to whole 16-byte frames: 20 bytes gives 1 + 1 = 2 frames, and null data gives
        // 0.
        int total = dataLength / 16 + (dataLength % 16 != 0 ? 1 : 0);
        // -10001 marks a send that needs confirmation; it goes out as one header-only frame whose
        // command byte is set to 5 below.
        if(in.getCmd()==-10001) { //如果是发送有确认消息则total=0
            in.setTotalIndex(0);
            total = 0;
        }else in.setTotalIndex(total);
        // Both counts share one byte, 4 bits each, so the index is masked to 0–15.
        data[3] = (byte) ((total << 4) | (in.getCurrentIndex() & 0xf));
        QueueSendData queueSendData = new QueueSendData();
        if(in.getCmd()==0x04){  //命令4不附带数据

        }else if(in.getCmd()==0x02){ //设置数据
            if(in.getCurrentIndex()==0){//第一帧存参数
                //6字节参数
                data[4] = (byte) in.getItemNumber(); //类型编号
                data[5] = (byte) in.getItemL(); //类型长度
                int crc16 = in.figureCrc16();//计算crc16
                data[6] = (byte) (crc16 & 0xff); //CRC低位
                data[7] = (byte) (crc16 >> 8); //CRC高位
                if(in.getOtherData()!=null){
                    int len = in.getOtherData().length>12?12:in.getOtherData().length; //其他数据最多12字节
                    System.arraycopy(in.getOtherData(),0,data,8, len); //存入部分数据
                }
            }else{
                // Frame n copies from offset (n-1)*16; with 20 data bytes, frame 2 copies 20 - 16
                // = 4 bytes and the rest of the frame stays zero.
                int len = in.getCurrentIndex()*16>in.getData().length?in.getData().length-((in.getCurrentIndex()-1))*16:16; //检查最后一帧长度
                System.arraycopy(in.getData(),(in.getCurrentIndex()-1)*16, data, 4, len);
            }
        }else if(in.getCmd()==-10001){ //发送有确认
            data[1]=5; //设置为执行命令
            queueSendData.setIndex(5);
        }
        queueSendData.setSendData(data);
        return queueSendData;
    }


    @Override
    public CEDevData Analysis(byte[] indata) {
        if (indata == null || indata.length < 4) return null; //帧头不完整
        int dataLength = indata.length; //获取数据长度
        byte dType = indata[0];//获得设备类型
        byte cType = indata[1];//检查命令类型
        byte itemType = indata[2]; //数据类型
        int tCurrentIndex=(indata[3]&0xff)&0xf;//当前帧
        int tTotalIndex =(indata[3]&0xff)>>4;//总帧数
        Log.e("CE_blue","tCurrentIndex: "+tCurrentIndex+" tTotalIndex: "+tTotalIndex);
        // Reuses the message already being assembled for this data type, or starts a new one so
        // later frames can append to it.
        CEDevData currentData = dataHashMap.get((int)itemType);
        if(currentData==null){
            currentData = new CEDevData();
            currentData.setCmd(cType);
            currentData.setDataType(itemType);
            currentData.setCurrentIndex(tCurrentIndex);
            currentData.setTotalIndex(tTotalIndex);
            dataHashMap.put((int)itemType,currentData); //存到列表中，等待其他帧
        }
        if(tCurrentIndex==0){//当前是第一帧
            if (indata.length < 8) { //参数不完整
                removeMapData((int)itemType);
                return null;
            }
            // A new frame 0 restarts the message, dropping any data left from an earlier assembly
            // of the same type.
            currentData.setData(new byte[0]); //清空数据
            currentData.setCmd(cType);
            currentData.setTotalIndex(tTotalIndex);
            byte itemNumber = indata[4]; //类型编号
            byte dataL = indata[5]; //单个数据长度
            currentData.setItemNumber(itemNumber);
            currentData.setItemL(dataL);  //数据单元长度
            int crc16 = 0x0000;
            crc16=0xff&indata[7] | crc16; //CRC高位
            // Rebuilds the little-endian CRC: indata[6]=0x34 and indata[7]=0x12 give 0x1234.
            crc16=(crc16<<8) | 0xff&indata[6]; //CRC低位
            currentData.setDataCrc16(crc16);
            if(tTotalIndex>0) return null; //还有其他帧
        }
        if(tCurrentIndex>tTotalIndex) return null; //超出帧数返回
        // A header-only message. Command 5 is an execution reply whose status byte at offset 8
        // becomes a negative code. Any other command is flagged -10001 so that it gets an ACK.
        if(tTotalIndex==0){//等于第0帧，无数据帧
            //设通知ACK,返回值
            if(cType!=5){
                currentData.setCmd(-10001); //设置回复ACK
            }else{
                if (indata.length < 9) { //缺少执行回复字节
                    removeMapData((int)itemType);
                    return null;
                }
                currentData.setCmd(-99);
                //返回数据为数据帧的第8字节
                currentData.setData(convertACK(indata[8]));//执行回复只要回复一个字节
            }
            removeMapData((int)itemType);
            return currentData;
        }
        byte temp[] = new byte[240]; //最多15帧数据
        int oldLen = 0;
        int len = currentData.getData() != null ? currentData.getData().length : 0; //当前数据总长度
        // Each data frame must hold a full 16-byte payload, and the data may not grow past 240
        // bytes; either failure discards the whole message.
        if (indata.length < 20 || len + 16 > temp.length) { //帧长度不足或超出最大帧数
            removeMapData((int)itemType);
            return null;
        }
        if(len>0){
            System.arraycopy(currentData.getData(),0,temp,0,currentData.getData().length);
            oldLen += currentData.getData().length;
        }
        // Appends all 16 payload bytes, so the zero padding of a short last frame stays in the
        // data.
        System.arraycopy(indata,4, temp, oldLen, 16);
        oldLen += 16;
        byte lastData[] = new byte[oldLen];//去掉多余的00字节
        System.arraycopy(temp,0,lastData,0,oldLen);
        currentData.setData(lastData);
        // Only the last frame returns the message; earlier frames return null and leave it in the
        // map.
        if(tCurrentIndex==tTotalIndex){
            if(cType!=5){
                currentData.setCmd(-10001);
            }
            removeMapData((int)itemType);
            return currentData;
        }
        return null;
    }



    @Override
    public void removeMapData(Integer dateTypeKey) {
        // Dropping the entry makes the next frame of this type start a new message.
        dataHashMap.remove(dateTypeKey);
    }

    @Override
    public byte[] convertACK(byte inData) {
        byte[] result=new byte[1];
        switch (inData){
            case 0:
                result[0]=-101;
                break;
            case 2:
                result[0]=-102;
                break;
            case 3:
                result[0]=-103;
                break;
            case 4:
                result[0]=-104;
                break;
            default:result[0]=-100;
                break;
        }
        return result;
    }
}
