/*
 * Decodes byte arrays sent by the watch into Java ints, strings and entity objects, through static
 * methods that keep no state and can be called in any order. Small getters each read one byte or a
 * short run of bytes at a fixed offset. Most list parsers take a record count from byte 2 and read
 * fixed-size records starting at byte 3. extractPayload joins a message split into 20-byte packets
 * into one payload sized by its header, and parseDataBlocks cuts a payload into blocks keyed by
 * type. Multi-byte numbers are read through DataConvertUtils.
 */
package com.yh.vfit.protocol;

import android.annotation.SuppressLint;

import com.yh.vfit.entity.device.AlarmInfo;
import com.yh.vfit.entity.device.DeviceInfo;
import com.yh.vfit.entity.device.TimePeriod;
import com.yh.vfit.entity.health.heart.HeartRateInfo;
import com.yh.vfit.entity.health.hrv.HRVInfo;
import com.yh.vfit.entity.health.oxygen.BloodOxygenInfo;
import com.yh.vfit.entity.health.pressure.BloodPressureInfo;
import com.yh.vfit.entity.health.sleep.SleepInfo;
import com.yh.vfit.entity.health.sport.SportInfo;
import com.yh.vfit.entity.health.sport.SportModeInfo;
import com.yh.vfit.entity.health.sugar.BloodSugarInfo;
import com.yh.vfit.entity.health.temp.TempInfo;
import com.yh.vfit.utils.DataConvertUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

/**
 * 设备发往 App 的数据解析
 */
public class ProtocolDeviceToApp {


    /**
     * Masking with 0xff turns the signed Java byte into 0..255, so a byte 0xC8 reads as 200 rather
     * than -56; the other single-byte getters that mask work the same way.
     */
    public static int getPacketType(byte[] data) {
        return data[0] & 0xff;
    }

    public static int getResultCode(byte[] data) {
        return data[0] & 0xff;
    }


    public static int getCount(byte[] data) {
        return data[0] & 0xFF;
    }

    /**
     * 将 6 字节转换为以冒号分隔的 MAC 地址
     */
    public static String parseMacAddress(byte[] data) {
        // Only the first 6 bytes are copied, so a longer array is accepted and a shorter one makes
        // System.arraycopy throw.
        byte[] macBytes = new byte[6];
        System.arraycopy(data, 0, macBytes, 0, 6);
        String hexString = DataConvertUtils.bytesToHex(macBytes);
        StringBuilder formattedMAC = new StringBuilder(hexString);
        // Colons go in from the right end leftwards so each insert leaves the smaller offsets
        // unchanged; if bytesToHex yields two characters per byte, AABBCCDDEEFF becomes
        // AA:BB:CC:DD:EE:FF.
        formattedMAC.insert(10, ":");
        formattedMAC.insert(8, ":");
        formattedMAC.insert(6, ":");
        formattedMAC.insert(4, ":");
        formattedMAC.insert(2, ":");
        return formattedMAC.toString();
    }

    /**
     * 解析闹钟列表，首字节为条数，每条 5 字节
     */
    public static List<AlarmInfo> parseAlarms(byte[] data) {
        // Entry i takes bytes 5i+1 to 5i+5 in the order id, state, hour, minute, week repeat.
        int count = data[0] & 0xFF;
        List<AlarmInfo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Stops once entry i's last byte, index 5i+5, would fall outside the array, so a count
            // larger than the data gives a shorter list; for example, length 11 holds two entries
            // and i = 2 breaks because 15 >= 11.
            if ((i * 5) + 5 >= data.length) {
                break;
            }
            AlarmInfo alarm = new AlarmInfo();
            int offset = (i * 5) + 1;
            alarm.setId((long) (data[offset] & 0xFF));
            alarm.setState(data[++offset] & 0xFF);
            alarm.setHour(data[++offset] & 0xFF);
            alarm.setMinute(data[++offset] & 0xFF);
            alarm.setWeekRepeat(data[++offset] & 0xFF);
            list.add(alarm);
        }
        return list;
    }

    /**
     * Byte 0 is skipped; the value is read by bytesToInt starting at offset 1.
     */
    public static int getTimestamp(byte[] data) {
        return DataConvertUtils.bytesToInt(data, 1);
    }

    public static int getSubCommand(byte[] data) {
        return data[0] & 0xFF;
    }

    /**
     * No mask, so the result runs from -128 to 127 and a byte 0xFF returns -1; getRawByte,
     * getCheckByte, getSignedCode and getSignedValue return signed values the same way.
     */
    public static int getSignedStatus(byte[] data) {
        return data[0];
    }

    public static int getFlag(byte[] data) {
        return data[0] & 0xFF;
    }

    public static int getVersion(byte[] data) {
        return data[0] & 0xFF;
    }

    /**
     * Two bytes at offsets 0 and 1; getTotalLength reads exactly the same bytes.
     */
    public static int getPayloadLength(byte[] data) {
        return DataConvertUtils.bytesToIntLittleEndian(data, 0, 2);
    }

    public static int getMode(byte[] data) {
        return (data[1] & 0xFF);
    }

    /**
     * For a byte 0xA7 the low nibble is 7 and the high nibble below is 10; the 0x00F0 mask removes
     * sign extension, so both results stay in 0..15.
     */
    public static int getLowNibble(byte[] data) {
        return (data[0] & 0x000F);
    }

    public static int getHighNibble(byte[] data) {
        return (data[0] & 0x00F0) >> 4;
    }

    public static int getRawByte(byte[] data) {
        return data[0];
    }

    /**
     * 首字节不小于 0x10 时返回 0x10，否则返回 0
     */
    public static int getBitOffset(byte[] data) {
        // Works with getModeIndex: for 0x13 this returns 0x10 and getModeIndex returns 3, while
        // for 0x05 this returns 0 and getModeIndex returns 5.
        int raw = (data[0] & 0x00FF);
        return raw >= 0x10 ? 0x10 : 0x00;
    }

    /**
     * 首字节不小于 0x10 时减去 0x10
     */
    public static int getModeIndex(byte[] data) {
        int raw = (data[0] & 0x00FF);
        raw = raw >= 0x10 ? raw - 0x10 : raw;
        return raw;
    }

    public static int getIndex(byte[] data) {
        return data[3] & 0xFF;
    }

    public static int getSequence(byte[] data) {
        return data[0] & 0xFF;
    }

    public static int getIntValue(byte[] data) {
        return DataConvertUtils.bytesToInt(data, 0);
    }

    /**
     * 取第 9 个字节的最低位
     */
    public static int getLowestBit(byte[] data) {
        // The byte is padded to 8 binary digits and its last digit parsed, so the result is 0 or
        // 1; for example, 0x05 gives "00000101" and returns 1.
        String binary = DataConvertUtils.toPaddedBinary(data[8] & 0xFF, 8);
        return Integer.parseInt(binary.substring(binary.length() - 1));
    }

    public static int getDeviceState(byte[] data) {
        return data[4] & 0xFF;
    }

    public static int getCheckByte(byte[] data) {
        return data[10];
    }

    public static int getResultStatus(byte[] data) {
        return data[0] & 0xFF;


    }

    /**
     * Byte 2 of the first packet is the number of continuation packets that extractPayload
     * stitches on.
     */
    public static int getPacketCount(byte[] data) {
        return data[2] & 0xFF;
    }

    /**
     * Bytes 8 and 9 of the header give the real payload length, which extractPayload uses to cut
     * off the padding.
     */
    public static int getPayloadSize(byte[] data) {
        return DataConvertUtils.bytesToIntLittleEndian(data, 8, 2);
    }

    /**
     * 拼接分包内容：首包从第 10 字节起取 10 字节，之后每包跳过 1 字节取 19 字节，
     * 最后截取到 getPayloadSize 给出的长度
     */
    public static byte[] extractPayload(byte[] data) {
        // The first packet has a 10-byte header followed by 10 payload bytes, and each
        // continuation packet i starts at 20i with one leading byte that is dropped, leaving 19
        // payload bytes.
        int count = getPacketCount(data);
        byte[] bytes;
        if (count == 0) {
            // With no continuation packets, everything after the 10-byte header is payload.
            bytes = new byte[data.length - 10];
            System.arraycopy(data, 10, bytes, 0, data.length - 10);
        } else {
            // Buffer size is total length minus the header and one dropped byte per continuation
            // packet; the last packet must be a full 20 bytes or arraycopy throws.
            bytes = new byte[data.length - 10 - count];
            for (int i = 0; i <= count; i++) {
                if (i == 0) {
                    System.arraycopy(data, 10, bytes, 0, 10);
                } else {
                    // With count 2 and 60 bytes: bytes 10..19 fill 0..9, bytes 21..39 fill 10..28,
                    // and bytes 41..59 fill 29..47 of the 48-byte buffer.
                    System.arraycopy(data, (i * 20) + 1, bytes, 10 + ((i - 1) * 19), 19);
                }
            }
        }
        int size = getPayloadSize(data);
        // Cuts off the padding after the declared size; when fewer bytes arrived than declared,
        // the buffer is returned untrimmed.
        if (bytes.length >= size) {
            byte[] trimmed = new byte[size];
            System.arraycopy(bytes, 0, trimmed, 0, size);
            bytes = trimmed;
        }
        return bytes;
    }


    public static int getSubStatus(byte[] data) {
        return data[1] & 0xFF;
    }

    public static int getSignedCode(byte[] data) {
        return data[0];
    }

    public static int getSignedValue(byte[] data) {
        return data[0];
    }


    public static int getAckType(byte[] data) {
        return data[0] & 0xff;
    }

    public static int getIsDownloading(byte[] data) {
        return data[2] & 0xFF;
    }

    public static int getStatusCode(byte[] data) {
        return data[0] & 0xff;
    }

    public static int getState(byte[] data) {
        return data[0] & 0xff;
    }

    public static int getErrorCode(byte[] data) {
        return data[0] & 0xFF;
    }

    public static int getSubType(byte[] data) {
        return data[1] & 0xFF;
    }

    public static int getOpcode(byte[] data) {
        return data[0] & 0xFF;
    }

    public static int getTotalLength(byte[] data) {
        return DataConvertUtils.bytesToIntLittleEndian(data, 0, 2);
    }

    public static int getProgress(byte[] data) {
        return data[5] & 0xFF;
    }


    public static int getRecordCount(byte[] data) {
        return DataConvertUtils.bytesToIntLittleEndian(data, 1, 2);
    }


    public static int getCommandId(byte[] payload) {
        return payload[0] & 0xFF;
    }

    /**
     * data.length is passed as the width, so the whole array is read by one bytesToIntLittleEndian
     * call from offset 0.
     */
    public static int computeSum(byte[] data) {
        return DataConvertUtils.bytesToIntLittleEndian(data, 0, data.length);
    }

    /**
     * 解析设备信息
     */
    public static DeviceInfo parseDeviceInfo(byte[] payload) {
        // Reads single unsigned bytes at offsets 0 to 5, so the payload needs at least 6 bytes.
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setIdTotal(payload[0] & 0xFF);
        deviceInfo.setCustomerId(payload[1] & 0xFF);
        deviceInfo.setHardwareId(payload[2] & 0xFF);
        deviceInfo.setCodeId(payload[3] & 0xFF);
        deviceInfo.setPictureId(payload[4] & 0xFF);
        deviceInfo.setFontId(payload[5] & 0xFF);
        return deviceInfo;
    }


    /**
     * 解析 计步数据
     */
    public static List<SportInfo> parseSports(byte[] payload) {
        // Records are 20 bytes from byte 3: time, steps, distance, calories and duration, each
        // read by bytesToInt. The count must equal the floor of (length - 3) / 20, so lengths 43
        // and 50 both accept a count of 2.
        int count = payload[2] & 0xFF;
        if (count != (payload.length - 3) / 20) {
            // A count mismatch returns null rather than an empty list, so callers must check for
            // null.
            return null;
        }
        List<SportInfo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int startIndex = 3 + i * 20;
            int time = DataConvertUtils.bytesToInt(payload, startIndex);
            int step = DataConvertUtils.bytesToInt(payload, startIndex + 4);
            int distance = DataConvertUtils.bytesToInt(payload, startIndex + 8);
            int calorie = DataConvertUtils.bytesToInt(payload, startIndex + 12);
            int duration = DataConvertUtils.bytesToInt(payload, startIndex + 16);
            list.add(new SportInfo(time, step, distance, calorie, duration));
        }
        return list;
    }

    /**
     * 解析心率数据
     */
    public static List<HeartRateInfo> parseHeartRates(byte[] payload) {
        // Only a count that is too big is rejected, with an empty list; a smaller count reads just
        // the first records.
        int count = payload[2] & 0xFF;
        if (count > (payload.length - 3) / 5) {
            Logger.log("心率数据错误");
            return new ArrayList<>();
        }
        List<HeartRateInfo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int startIndex = 3 + i * 5;
            int time = DataConvertUtils.bytesToInt(payload, startIndex);
            // The value byte is handed over unmasked, as a Java byte.
            byte hr = payload[startIndex + 4];
            list.add(new HeartRateInfo(time, hr));
        }
        return list;
    }


    /**
     * hrv
     */
    public static List<HRVInfo> parseHrv(byte[] payload) {
        // Same 5-byte layout and checks as parseHeartRates, and it logs the same message when the
        // count is too big.
        int count = payload[2] & 0xFF;
        if (count > (payload.length - 3) / 5) {
            Logger.log("心率数据错误");
            return new ArrayList<>();
        }
        List<HRVInfo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int startIndex = 3 + i * 5;
            int time = DataConvertUtils.bytesToInt(payload, startIndex);
            byte hrv = payload[startIndex + 4];
            list.add(new HRVInfo(time, hrv));
        }
        return list;
    }

    /**
     * 解析血压数据
     */
    public static List<BloodPressureInfo> parseBloodPressure(byte[] payload) {
        int count = payload[2] & 0xFF;
        // Records are 6 bytes: a 4-byte time, then systolic and diastolic as unsigned bytes. Any
        // count other than the floor of (length - 3) / 6 returns null.
        if (count != (payload.length - 3) / 6) {
            return null;
        }
        List<BloodPressureInfo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int startIndex = 3 + i * 6;
            int time = DataConvertUtils.bytesToInt(payload, startIndex);
            int sbp = payload[startIndex + 4] & 0xFF;
            int dbp = payload[startIndex + 5] & 0xFF;
            BloodPressureInfo bloodPressureInfo = new BloodPressureInfo();
            bloodPressureInfo.setTime(time);
            bloodPressureInfo.setSystolic(sbp);
            bloodPressureInfo.setDiastolic(dbp);
            list.add(bloodPressureInfo);
        }
        return list;
    }


    /**
     * 解析血氧数据
     */
    public static List<BloodOxygenInfo> parseBloodOxygen(byte[] payload) {
        int count = payload[2] & 0xFF;
        // Needs an exact count match as in parseSports, with 5-byte records whose value byte is
        // passed unmasked.
        if (count != (payload.length - 3) / 5) {
            return null;
        }
        List<BloodOxygenInfo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int startIndex = 3 + i * 5;
            int time = DataConvertUtils.bytesToInt(payload, startIndex);
            byte bo = payload[startIndex + 4];
            list.add(new BloodOxygenInfo(time, bo));
        }
        return list;
    }

    /**
     * 解析血糖数据
     */
    public static List<BloodSugarInfo> parseBloodSugar(byte[] payload) {
        int count = payload[2] & 0xFF;
        if (count != (payload.length - 3) / 6) {
            return null;
        }
        List<BloodSugarInfo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int startIndex = 3 + i * 6;
            int time = DataConvertUtils.bytesToInt(payload, startIndex);
            // The sugar value is the 2 bytes after the 4-byte time; a count mismatch returns null.
            int bs = DataConvertUtils.bytesToIntLittleEndian(payload, startIndex + 4, 2);
            list.add(new BloodSugarInfo(time, bs));
        }
        return list;
    }


    /**
     * 解析体温数据
     */
    public static List<TempInfo> parseTemps(byte[] payload, boolean hasSkin) {
        int count = payload[2] & 0xFF;
        // No count check up front; records are 6 bytes (time, body temperature) or 8 bytes when
        // hasSkin adds a 2-byte skin temperature.
        int sizePerData = hasSkin ? 8 : 6;
        List<TempInfo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int startIndex = 3 + i * sizePerData;
            // Each record is checked on its own, so a short payload yields the whole records that
            // fit; with hasSkin and length 19, records start at 3 and 11 and both fit, since 19 <=
            // 19.
            if (startIndex + sizePerData > payload.length) {
                break;
            }
            int time = DataConvertUtils.bytesToInt(payload, startIndex);
            int temp = DataConvertUtils.bytesToIntLittleEndian(payload, startIndex + 4, 2);
            TempInfo info = new TempInfo();
            info.setTime(time);
            info.setBodyTemp(temp);
            if (hasSkin) {
                // The skin value sits right after the body value, at record offset 6.
                startIndex = startIndex + 6;
                int skin = DataConvertUtils.bytesToIntLittleEndian(payload, startIndex, 2);
                info.setSkinTemp(skin);
            }
            list.add(info);
        }
        return list;
    }

    /**
     * 从第 3 字节起解析时间段
     */
    public static TimePeriod parseTimePeriod(byte[] payload) {
        // Bytes 0 to 2 are ignored; the period is read from 4 unsigned bytes at offsets 3 to 6.
        TimePeriod sleepTime = new TimePeriod();
        sleepTime.setStartHour(payload[3] & 0xFF);
        sleepTime.setStartMinute(payload[4] & 0xFF);
        sleepTime.setEndHour(payload[5] & 0xFF);
        sleepTime.setEndMinute(payload[6] & 0xFF);
        return sleepTime;
    }

    /**
     * 运动模式
     */
    public static List<SportModeInfo> parseSportModes(byte[] payload) {
        int count = payload[2] & 0xFF;
        // Records are 37 bytes; a count beyond what the payload holds returns null, while a
        // smaller count is accepted.
        if (count > (payload.length - 3) / 37) {
            return null;
        }
        List<SportModeInfo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int startIndex = 3 + i * 37;
            int mode = payload[startIndex] & 0xFF;
            int startTime = DataConvertUtils.bytesToInt(payload, startIndex + 1);
            int endTime = DataConvertUtils.bytesToInt(payload, startIndex + 5);
            int distance = DataConvertUtils.bytesToInt(payload, startIndex + 9);
            int avgHr = payload[startIndex + 13] & 0xFF;
            int maxHr = payload[startIndex + 14] & 0xFF;
            int steps = DataConvertUtils.bytesToInt(payload, startIndex + 15);
            int cal = DataConvertUtils.bytesToInt(payload, startIndex + 19);
            // Pace and duration are 2-byte values at record offsets 23 and 25; bytes 27 to 36 of
            // each record are not read.
            int pace = DataConvertUtils.bytesToIntLittleEndian(payload, startIndex + 23, 2);
            int duration = DataConvertUtils.bytesToIntLittleEndian(payload, startIndex + 25, 2);
            SportModeInfo info = new SportModeInfo();
            info.setSportType(mode);
            info.setStartTime(startTime);
            info.setEndTime(endTime);
            info.setDistance(distance);
            info.setAvgHeartRate(avgHr);
            info.setMaxHeartRate(maxHr);
            info.setStepNumber(steps);
            info.setCalories(cal);
            info.setAvgPace(pace);
            // A zero duration falls back to endTime - startTime, so start 1000, end 1600 and
            // duration 0 give 600.
            info.setDuration(duration > 0 ? duration : (endTime - startTime));
            list.add(info);
        }
        return list;
    }

    /**
     * 解析时间段列表，第 1 字节为条数，每条 4 字节
     */
    public static List<TimePeriod> parsePeriods(byte[] payload) {
        // The count is in byte 1 here, and entry i takes bytes 2+4i to 5+4i as start hour, start
        // minute, end hour, end minute.
        int count = payload[1] & 0xFF;
        List<TimePeriod> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Breaks once the last byte of entry i, index 5+4i, would be out of range, so a count
            // above the data gives a shorter list.
            if (5 + i * 4 >= payload.length) {
                break;
            }
            TimePeriod period = new TimePeriod();
            period.setStartHour(payload[2 + i * 4] & 0xFF);
            period.setStartMinute(payload[3 + i * 4] & 0xFF);
            period.setEndHour(payload[4 + i * 4] & 0xFF);
            period.setEndMinute(payload[5 + i * 4] & 0xFF);
            list.add(period);
        }
        return list;
    }

    public static TimePeriod parseFirstPeriod(byte[] payload) {
        TimePeriod period = new TimePeriod();
        period.setStartHour(payload[1] & 0xFF);
        period.setStartMinute(payload[2] & 0xFF);
        period.setEndHour(payload[3] & 0xFF);
        period.setEndMinute(payload[4] & 0xFF);
        return period;
    }

    public static TimePeriod parseSecondPeriod(byte[] payload) {
        TimePeriod period = new TimePeriod();
        // Reads the same bytes 1 to 4 as parseFirstPeriod, so the result depends only on the
        // payload passed in.
        period.setStartHour(payload[1] & 0xFF);
        period.setStartMinute(payload[2] & 0xFF);
        period.setEndHour(payload[3] & 0xFF);
        period.setEndMinute(payload[4] & 0xFF);
        return period;
    }


    /**
     * 读取从第 1 字节开始、以 0 结尾的字符串
     */
    public static String parseString(byte[] payload) {
        StringBuilder sb = new StringBuilder();
        // Reading stops at the first zero byte or at the end of the array. Casting a byte to char
        // sign-extends, so bytes from 0x80 upward become chars U+FF80 to U+FFFF and only 7-bit
        // values come through unchanged.
        for (int i = 1; i < payload.length; i++) {
            if (payload[i] != 0) {
                sb.append((char) payload[i]);
            } else {
                break;
            }
        }
        return sb.toString();
    }

    /**
     * 解析 睡眠
     */
    public static List<SleepInfo> parseSleeps(byte[] payload) {
        // Groups start at byte 3; each has a size byte followed by size records of 5 bytes. Byte 2
        // tells how many non-empty groups to read before stopping.
        int count = payload[2] & 0xFF;
        List<SleepInfo> list = new ArrayList<>();
        for (int index = 3; index < payload.length; index++) {
            int size = payload[index] & 0xFF;
            // A zero size byte takes no count and is skipped one byte at a time. If byte 2 is 0,
            // count goes negative and never reaches 0, so groups are read until the array ends.
            if (size != 0) {
                count--;
                // 每条 5 字节：1 字节类型 + 4 字节时间
                for (int i = 0; i < size; i++) {
                    // A record's last byte is index + 5i + 5, so the group stops as soon as that
                    // byte would be out of range.
                    if (payload.length <= index + i * 5 + 4 + 1) {
                        break;
                    }
                    int type = payload[i * 5 + index + 1] & 0xFF;
                    int time = DataConvertUtils.bytesToInt(payload, i * 5 + index + 2);
                    list.add(new SleepInfo(time, type));
                }
            } else {
                continue;
            }
            // Jumps past this group's records; the loop's own increment then lands on the next
            // group's size byte. For example, a size 1 group at index 3 ends at byte 8, and the
            // next size byte is at 9.
            index = index + size * 5;
            if (count == 0) {
                break;
            }
        }
        return list;
    }


    /**
     * 按 长度(2 字节，含头部) + 类型(1 字节) + 内容 拆分数据块
     */
    public static Map<Integer, byte[]> parseDataBlocks(byte[] payload) {
        int index = 3;
        @SuppressLint("UseSparseArrays")
        Map<Integer, byte[]> map = new HashMap<>();
        int count = payload[2] & 0xFF;
        for (int i = 0; i < count; i++) {
            if (index + 3 > payload.length) {
                break;
            }
            // The 2-byte length counts its own 2 bytes and the type byte, so length 5 carries 2
            // content bytes and moves index forward by 5.
            int length = DataConvertUtils.bytesToIntLittleEndian(payload, index, 2);
            // A length below 3 or running past the array ends parsing and keeps the blocks already
            // read.
            if (length < 3 || length > payload.length - index) {
                break;
            }
            int type = payload[index + 2] & 0xFF;
            byte[] blockData = new byte[length - 3];
            System.arraycopy(payload, index + 3, blockData, 0, blockData.length);
            // A repeated type overwrites the earlier block, so only the last block of each type
            // remains.
            map.put(type, blockData);
            index = index + length;
        }
        return map;
    }

    // Readers of the setting blocks the watch reports; each block has the layout of the command
    // that sets it (see ProtocolAppToDevice).

    /** Call control (0x0F): 1 answer, 2 hang up. */
    public static int getRawStatus(byte[] data) {
        return data[0] & 0xFF;
    }

    /** Product type (0x33). */
    public static int getDeviceType(byte[] data) {
        return data[0] & 0xFF;
    }

    /** Sedentary reminder (0x72): on/off in byte 0, nap mode in byte 1, weekdays in byte 2. */
    public static int getSedentaryState(byte[] data) {
        return data[0] & 0xFF;
    }

    /**
     * Byte 2, the same position from which the list parsers take their record count.
     */
    public static int getItemCount(byte[] data) {
        return data[2] & 0xFF;
    }

    /** Units (0x79): weight from byte 0 (getBitOffset), distance in byte 1, temperature in byte 2. */
    public static int getDistanceUnit(byte[] data) {
        return data[1] & 0xFF;
    }

    public static int getTempUnit(byte[] data) {
        return data[2] & 0xFF;
    }

    /** Call reminder switch (0x7A). */
    public static int getHeaderType(byte[] data) {
        return data[0] & 0xFF;
    }

    /** Message reminder (0x7C): switch in byte 0, the per-app switch bits in bytes 1 to 4. */
    public static int getMessageRemind(byte[] data) {
        return data[0] & 0xFF;
    }

    public static int getMessageSwitch(byte[] data) {
        // Reads from offset 1 in one bytesToInt call, so the array needs the switch byte and the 4
        // bytes after it.
        return DataConvertUtils.bytesToInt(data, 1);
    }

    /** Target reminder switch (0x7D). */
    public static int getTempUnitValue(byte[] data) {
        return data[0] & 0xFF;
    }

    /** Automatic heart rate (0x80): index in byte 0, switch in byte 1. */
    public static int getHeartAutoSwitch(byte[] data) {
        // Byte 0, the index, is not read here; only the switch in byte 1 is returned.
        return data[1] & 0xFF;
    }

    /** Temperature measuring (0x88): switch in byte 0, interval in bytes 1 and 2. */
    public static int getTempSwitch(byte[] data) {
        return data[0] & 0xFF;
    }

    /** SOS (0x89): switch in byte 0, the number from byte 1 (parseString). */
    public static int getSosSwitch(byte[] data) {
        return data[0] & 0xFF;
    }
}
