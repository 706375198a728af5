/*
 * Static helpers for a BLE watch protocol and its display values: a CRC-16 over bytes, reading a
 * beacon id and a version number from scan data, distance, pace and temperature conversion and
 * formatting, a system-language index, a bit test and RGB 565 packing. No method keeps state, and
 * the last three methods delegate unchanged.
 */
package com.yh.vfit.protocol;

import android.os.LocaleList;
import android.os.ParcelUuid;
import android.util.SparseArray;

import com.yh.vfit.entity.DataEnum;
import com.yh.vfit.utils.DataConvertUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import logging.Logger;

public class ProtocolUtils {
    /**
     * 校验和算法
     */
    public static int crc16(byte[] data) {
        if (null == data) {
            return 0;
        }
        // Uses polynomial 0x8005, start value 0, most significant bit first; null and empty input
        // both give 0. Example: byte 0x01 becomes 0x0100 and reaches 0x8000 after seven shifts;
        // the eighth shift gives 0x10000 ^ 0x8005, masked to 0x8005.
        int crc = 0;
        for (byte b : data) {
            crc = updateCrc(crc, (short) b);
        }
        // Sign-extended negative bytes and the shifts leave bits above 15, but those bits never
        // feed back into bits 0 to 15, so this mask yields the 16-bit result.
        crc = crc & 0xFFFF;
        return crc;
    }

    /**
     * Returns an unmasked value, so a caller chaining it across bytes masks once at the end, as
     * crc16 does.
     */
    public static int updateCrc(int crc, short b) {
        crc = crc ^ (b << 8);
        for (int i = 0; i < 8; i++) {
            int flag = crc & 0x8000;
            crc <<= 1;
            if (flag == 0x8000) {
                crc = crc ^ 0x8005;
            }
        }
        return crc;
    }

    /**
     * Gives null when serviceUuids is null, when no UUID matches the f618 service, or when the
     * manufacturer data does not hold exactly one entry.
     */
    public static String parseBeaconId(List<ParcelUuid> serviceUuids, SparseArray<byte[]> bytesMap) {
        if (null == serviceUuids) {
            return null;
        }
        for (ParcelUuid parcelUuid : serviceUuids) {
            if (parcelUuid.toString().equals("0000f618-0000-1000-8000-00805f9b34fb")) {
                if (bytesMap.size() == 1) {
                    for (int i = 0; i < bytesMap.size(); i++) {
                        Logger.b("蓝牙广播数据i=" + i + "key=" + bytesMap.keyAt(i) + "value=" + DataConvertUtils.bytesToHex(bytesMap.valueAt(i)));
                    }
                    int key = bytesMap.keyAt(0);
                    byte[] keyBytes = DataConvertUtils.intToBytesLittleEndian(key);
                    byte[] valueBytes = bytesMap.get(key);
                    int keyLength = keyBytes.length;
                    int valueLength = valueBytes.length;
                    //data[0]data[1]是beaconId数据
                    String hex = Integer.toHexString(DataConvertUtils.bytesToInt(new byte[]{valueBytes[0], valueBytes[1], 0, 0}, 0));
                    // Values under 0x1000 give fewer than four hex digits, so zeros are added on
                    // the left. For example, "a3" becomes "00A3".
                    if (hex.length() < 4) {
                        StringBuilder hexBuilder = new StringBuilder(hex);
                        for (int j = hex.length(); j < 4; j++) {
                            hexBuilder.insert(0, "0");
                        }
                        hex = hexBuilder.toString();
                    }
                    return hex.toUpperCase();
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Converts metres to miles or kilometres, with at most two decimals and trailing zeros
     * dropped; Locale.CHINA keeps '.' as the decimal separator. Example: 1234 m in kilometres
     * gives "1.23".
     */
    public static String formatDistance(double distance, int systemType) {
        double newDistance = distance;
        if (DataEnum.UnitDistanceType.MILE == systemType) {
            newDistance = distance * 0.000621371192237;//米转换英里
        } else {
            newDistance = distance / 1000;
        }
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.CHINA);
        decimalFormat.applyPattern("#.##");
        return decimalFormat.format(newDistance);
    }


    /**
     * 将秒数格式化为 分'秒'' 形式
     */
    public static String formatAngle(double distance, int systemType) {
        // Example: 330 gives "5'30''". In miles, 300 is divided by the factor to about 482.8,
        // which gives "8'2''" because both minutes and seconds are truncated.
        double newDistance = distance;
        if (DataEnum.UnitDistanceType.MILE == systemType) {
            newDistance = distance / 0.621371192237;//公里转换英里
        }
        // The cast applies to newDistance before the division, so this is whole-number division.
        int minutes = (int) newDistance / 60;
        int seconds = (int) (newDistance % 60);
        return minutes + "'" + seconds + "''";
    }

    /**
     * The one-entry check runs before the UUID scan, so a device advertising the b005 service
     * still gets 0 when there are zero or several entries. Otherwise b005 gives 9 and anything
     * else gives 8.
     */
    public static int detectVersion(List<ParcelUuid> serviceUuids, SparseArray<byte[]> bytesMap) {
        if (bytesMap.size() != 1) {
            return 0;
        }
        for (ParcelUuid parcelUuid : serviceUuids) {
            if (parcelUuid.toString().equals("0000b005-0000-1000-8000-00805f9b34fb")) {
                return 9;
            }
        }
        int key = bytesMap.keyAt(0);
        byte[] keyBytes = DataConvertUtils.intToBytesLittleEndian(key);
        byte[] valueBytes = bytesMap.get(key);
        int keyLength = keyBytes.length;
        int valueLength = valueBytes.length;
        return 8;
    }

    /**
     * 用于语言绑定
     */
    public static int getLanguageIndex() {
        String[] keyList = {
                "EN", "ZH", "ES", "IT"
                , "PT", "FR", "JA", "RU"
                , "KO", "DE", "TW", "AR"
                , "IN", "TR", "UK", "IW"
                , "CS", "EL", "VI", "PL"
                , "NL", "LA", "RO", "TH"
                , "DA", "FA", "HU", "NE"
                , "SV", "HI"};
        Integer[] valueList = {
                0, 1, 2, 3
                , 4, 5, 6, 7
                , 8, 9, 10, 11
                , 12, 13, 14, 15
                , 16, 17, 18, 19
                , 20, 21, 22, 23
                , 24, 25, 26, 27
                , 28, 29};
        List<String> keyListTemp = Arrays.asList(keyList);
        List<Integer> valueListTemp = Arrays.asList(valueList);
        // Each value equals its position, so the result is the index of the upper-cased language
        // code. Languages not in the list give 0, the same as EN.
        String locale = LocaleList.getDefault().get(0).getLanguage().toUpperCase();
        if (keyListTemp.contains(locale)) {
            return valueListTemp.get(keyListTemp.indexOf(locale));
        }
        return 0;
    }

    public static String formatTemperature(double temperature, int systemType) {
        double newTemperature = temperature;
        if (DataEnum.UnitTempType.FAHRENHEIT == systemType) {
            newTemperature = temperature * 1.8 + 32;
        }
        // Pattern "#" rounds to a whole number: 36.5 °C becomes 97.7 °F and prints as "98".
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.CHINA);
        decimalFormat.applyPattern("#");
        return decimalFormat.format(newTemperature);
    }

    public static double convertTemperature(double temperature, int systemType) {
        // An input of exactly 0 returns 0 in either unit rather than 32 °F. Other values convert;
        // for example, 25 gives 77.
        if (temperature == 0.0) return 0;
        return DataEnum.UnitTempType.FAHRENHEIT == systemType ? (temperature * 1.8 + 32) : temperature;
    }

    /**
     * 判断某一个位是0还是1
     *
     * @param bitData 待判断的整数
     * @param digit   第n位，注意是倒数第n位
     */
    public static boolean isBitSet(int bitData, int digit) {
        // digit acts as a mask. The first '1' in its padded form picks the position that is read
        // in bitData's padded form, so only digit's highest set bit counts, and digit 0 gives
        // false.
        String binaryString = DataConvertUtils.toPaddedBinary(bitData, 32);
        int index = DataConvertUtils.toPaddedBinary(digit, 32).indexOf("1");
        int i = 0;
        if (index != -1) {
            i = Integer.parseInt(binaryString.substring(index, index + 1));
        }
        return i == 1;
    }

    public static int toRgb565(int rgb888) {
        // The lowest byte is read as red and its top five bits go to bits 11 to 15. Green's top
        // six bits go to bits 5 to 10, and the third byte's top five go to bits 0 to 4. Example:
        // 0x0000FF gives 0xF800.
        int r = (rgb888) & 0x000000F8;
        int g = (rgb888 >> 8) & 0x000000FC;
        int b = (rgb888 >> 16) & 0x000000FF;
        return (r << 8) + (g << 3) + (b >> 3);
    }

    /**
     * Picks the same bits into the same places as toRgb565, so both methods give the same result
     * for every input; for example, 0xFF0000 gives 0x001F.
     */
    public static int toRgb565Packed(int rgb888) {
        // 提取 RGB 888 的各个颜色分量
        int r = (rgb888 >> 19) & 0x1F;  // 取最高 5 位
        int g = (rgb888 >> 10) & 0x3F;  // 取中间 6 位
        int b = (rgb888 >> 3) & 0x1F;   // 取最低 5 位
        // 组合成 565 格式，最低 5 位放在高位
        return (b << 11) | (g << 5) | r;
    }

    /** Same as convertTemperature. */
    public static double convertTemp(double temperature, int systemType) {
        return convertTemperature(temperature, systemType);
    }

    /** Same as formatTemperature. */
    public static String formatTemp(double temperature, int systemType) {
        return formatTemperature(temperature, systemType);
    }

    /** Same as isBitSet. */
    public static boolean isFlagSet(int bitData, int digit) {
        return isBitSet(bitData, digit);
    }
}
