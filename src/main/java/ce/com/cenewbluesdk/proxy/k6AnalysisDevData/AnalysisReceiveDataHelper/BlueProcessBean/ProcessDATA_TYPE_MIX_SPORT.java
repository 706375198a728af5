/*
 * Splits a mixed-sport packet, data type 10, into equal-size chunks parsed by
 * K6_Mix_sport_Struct.parse and posts the list under RCVD_MIX_SPORT_DATA_k6. Byte 2 gives the
 * chunk count after a three-byte header.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_Mix_sport_Struct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.ByteParser;

import java.util.ArrayList;

public final class ProcessDATA_TYPE_MIX_SPORT extends BaseK6AnalysiDevData<ArrayList<K6_Mix_sport_Struct>> {
    public ProcessDATA_TYPE_MIX_SPORT(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(10);
        setDataTypeStr("RCVD_MIX_SPORT_DATA_k6");
    }

    @Override
    public ArrayList<K6_Mix_sport_Struct> realProcess(byte[] lastMeg) {
        if (lastMeg == null || lastMeg.length < 3) {
            return new ArrayList<>();
        }
        int dataCount = lastMeg[2] & 0xFF;
        byte[] data_arr = new byte[lastMeg.length - 3];
        System.arraycopy(lastMeg, 3, data_arr, 0, lastMeg.length - 3);
        ByteParser byteParser = new ByteParser(data_arr);
        ArrayList<K6_Mix_sport_Struct> list = new ArrayList<>();
        short i = 0;
        // With a count of 0 the loop never runs, so the division below is never reached. Any
        // exception while reading or parsing ends the loop and keeps the items parsed so far.
        while (i < dataCount) {
            try {
                // Chunk size is the body length divided by the count: 43 bytes with count 4 leave
                // a 40-byte body and 10-byte chunks. Any remainder is left unread.
                byte[] data = byteParser.readBytes(data_arr.length / dataCount);
                K6_Mix_sport_Struct parse = K6_Mix_sport_Struct.parse(data);
                list.add(parse);
                i++;
            } catch (Exception e) {
                break;
            }
        }
        return list;
    }

    @Override
    protected boolean sendMsg(ArrayList<K6_Mix_sport_Struct> beanData) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), beanData));
        return false;
    }

    @Override
    public boolean processResult(ArrayList<K6_Mix_sport_Struct> beanData) {
        return false;
    }
}
