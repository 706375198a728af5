/*
 * Decodes a medicine-reminder packet into K6_SendMedicineInfoStruct entries and posts the list
 * under RCVD_MEDICINE. Byte 0 is the reminder count. Each reminder has a 4-byte little-endian
 * start time in seconds, four 2-byte dose fields, three one-byte values (count, interval, label
 * length) and a UTF-8 label of that length. Parsing stops at the first record that does not fit,
 * so a truncated packet gives the complete records before it.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_SendMedicineInfoStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class ProcessDATA_TYPE_MEDICINE extends BaseK6AnalysiDevData<ArrayList<K6_SendMedicineInfoStruct>> {
    protected ProcessDATA_TYPE_MEDICINE(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        addDataType(K6SendDataManager.DATA_TYPE_MEDICINE);
        setDataTypeStr("RCVD_MEDICINE");
    }

    @Override
    protected ArrayList<K6_SendMedicineInfoStruct> realProcess(byte[] lastMeg) {
        if (lastMeg.length <= 0) {
            return null;
        }
        int key = 0;
        int remindAmount = lastMeg[key++];
        Log.d("ProcessDATA_TYPE_MEDICINE", "服药提醒数量=" + remindAmount);
        ArrayList<K6_SendMedicineInfoStruct> list = new ArrayList<>();

        for (int i = 0; i < remindAmount; i++) {
            // 15 is the fixed part of a record: 4 time bytes, plus 4 × 2 dose bytes, plus 3 single
            // bytes. The label is checked separately once its length is known.
            if (key + 15 > lastMeg.length) {
                break;
            }
            byte[] data = new byte[4];
            System.arraycopy(lastMeg, key, data, 0, data.length);
            // Seconds become the milliseconds Date expects. Multiplying by 1000L does the
            // arithmetic in long, so the product cannot overflow int.
            long subTime = bytesToIntLittle(data, 0) * 1000L;
            key += data.length;

            data = new byte[2];
            System.arraycopy(lastMeg, key, data, 0, data.length);
            byte mornEat[] = data;
            key += 2;//早上吃
            data = new byte[2];
            System.arraycopy(lastMeg, key, data, 0, data.length);
            byte noonEat[] = data;
            key += 2;//中午吃
            data = new byte[2];
            System.arraycopy(lastMeg, key, data, 0, data.length);
            byte dinnerEat[] = data;
            key += 2;//晚上吃
            data = new byte[2];
            System.arraycopy(lastMeg, key, data, 0, data.length);
            byte morningEat[] = data;
            key += 2;//睡前吃

            int eatNum = bytesToIntLittle(lastMeg, key, 1);
            key++;
            int interval = bytesToIntLittle(lastMeg, key, 1);
            key++;
            int lable_len = bytesToIntLittle(lastMeg, key, 1);
            key++;
            // Drops the record if its label would run past the end of the packet.
            if (key + lable_len > lastMeg.length) {
                break;
            }

            data = new byte[lable_len];
            System.arraycopy(lastMeg, key, data, 0, data.length);
            key += data.length;
            String lable = null;
            try {
                // Every Java platform must support UTF-8, so the catch branch, which leaves the
                // label null, is not expected to run.
                lable = new String(data, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Only the calendar date of the start time is kept, formatted as yyyy-MM-dd, and the
            // last argument is an empty string.
            list.add(new K6_SendMedicineInfoStruct(stampToString(subTime, "yyyy-MM-dd"), mornEat, noonEat,
                    dinnerEat, morningEat, eatNum, interval, lable, ""));
        }

        return list;
    }

    @Override
    protected boolean sendMsg(ArrayList<K6_SendMedicineInfoStruct> result) {
        ceDevK6Proxy.sendMeg(ceDevK6Proxy.createMessage(getDataTypeStr(), result));
        // This handler returns true, where the other handlers in this package return false. It
        // also posts the list even when it is empty.
        return true;
    }

    @Override
    public boolean processResult(ArrayList<K6_SendMedicineInfoStruct> beanData) {
        return false;
    }

    /**
     * Assembles four bytes least significant first: {0x10,0,0,0} gives 16 and {0,0x01,0,0} gives
     * 256. The caller must make sure offset + 3 is inside the array.
     */
    public static int bytesToIntLittle(byte[] src, int offset) {
        int value;
        value = (src[offset] & 0xFF)
                | ((src[offset + 1] & 0xFF) << 8)
                | ((src[offset + 2] & 0xFF) << 16)
                | ((src[offset + 3] & 0xFF) << 24);
        return value;
    }

    /**
     * Generalises to num bytes, least significant first. With num 1 it reads one unsigned byte, so
     * 0xFF gives 255.
     */
    public static int bytesToIntLittle(byte[] src, int offset, int num) {
        int value = 0;
        for (int i = 0; i < num; i++) {
            value |= ((src[offset + i] & 0xFF) << (i * 8));
        }
        return value;
    }

    /**
     * Builds a new formatter on each call, so no SimpleDateFormat instance is shared between
     * callers. The formatter uses the English locale and its default time zone.
     */
    public static String stampToString(long stamp, String stringType) {
        SimpleDateFormat sdf = new SimpleDateFormat(stringType, Locale.ENGLISH);
        Date date = new Date(stamp);
        return sdf.format(date);
    }
}
