/*
 * Builds the forecast message: a 5-byte head with the time and day count, followed by one 4-byte
 * record per day from the nested item class. toCEDevData reports those per-day records, not the
 * head, as the message's items.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Weather forecast for the watch (data type 15): time (4 bytes), number of days, then per day the
 * weather icon, the lowest and highest temperature (signed) and a spare byte.
 */
public class K6_SendWeatherStruct extends BaseData implements Serializable {
    public static final int DATA_TYPE = 15;

    private final int time;
    private final List<K6WeatherInfoItem> items;

    public K6_SendWeatherStruct(int time, List<K6WeatherInfoItem> items) {
        this.time = time;
        // A null list becomes an empty one so that getBytes and toCEDevData can call size(). A
        // non-null list is kept as given, so changes made to it before getBytes runs show up in
        // the message.
        this.items = items == null ? new ArrayList<K6WeatherInfoItem>() : items;
    }

    public static class K6WeatherInfoItem implements Serializable {
        private final int iconType;
        private final int minTemp;
        private final int maxTemp;
        private final int reserve;

        public K6WeatherInfoItem(int iconType, int minTemp, int maxTemp, int reserve) {
            this.iconType = iconType;
            this.minTemp = minTemp;
            this.maxTemp = maxTemp;
            this.reserve = reserve;
        }

        public static int getItemSize() {
            return 4;
        }

        byte[] getBytes() {
            // Each value is cut to its low 8 bits; a temperature of -5 is stored in two's
            // complement as 0xFB.
            return new byte[]{(byte) iconType, (byte) minTemp, (byte) maxTemp, (byte) reserve};
        }

        @Override
        public String toString() {
            return "K6WeatherInfoItem{icon=" + iconType + ", min=" + minTemp + ", max=" + maxTemp + "}";
        }
    }

    public byte[] getBytes() {
        // The size is 5 plus 4 per day: 3 days give 17 bytes, with the days at offsets 5, 9 and
        // 13.
        byte[] bytes = new byte[5 + items.size() * K6WeatherInfoItem.getItemSize()];
        // The time goes out low byte first in bytes 0 to 3.
        bytes[0] = (byte) time;
        bytes[1] = (byte) (time >> 8);
        bytes[2] = (byte) (time >> 16);
        bytes[3] = (byte) (time >> 24);
        bytes[4] = (byte) items.size();
        for (int i = 0; i < items.size(); i++) {
            System.arraycopy(items.get(i).getBytes(), 0, bytes, 5 + i * K6WeatherInfoItem.getItemSize(), K6WeatherInfoItem.getItemSize());
        }
        return bytes;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData ceDevData = new CEDevData(CEProtocolB.CMD_SEND, DATA_TYPE);
        ceDevData.setData(getBytes());
        // Unlike the single-record types, the item length here is one day's 4 bytes and the item
        // count is the number of days.
        ceDevData.setItemL(K6WeatherInfoItem.getItemSize());
        ceDevData.setItemNumber(items.size());
        return ceDevData;
    }

    @Override
    public String toString() {
        return "K6_SendWeatherStruct{time=" + time + ", items=" + items + "}";
    }
}
