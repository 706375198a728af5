/*
 * Encodes settings, reminders, contacts, text, weather, images and time for a wearable device into
 * byte packets. Every builder lays out a command-specific content array and hands it to
 * buildPacket, which goes through buildFramedPacket. That method cuts the content into one 20-byte
 * header frame plus 20-byte continuation frames. Large payloads (text, images, data files) are
 * first split into chunks, and each chunk carries its total length and byte offset before it is
 * framed on its own. The static pid set through setPid is shared by every call and goes into byte
 * 1 of each header frame, so it must be set before packets are built.
 */
package com.yh.vfit.protocol;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.yh.vfit.entity.DataEnum;
import com.yh.vfit.entity.device.AlarmInfo;
import com.yh.vfit.entity.device.ContactPersonInfo;
import com.yh.vfit.entity.device.MedicineInfo;
import com.yh.vfit.entity.device.MessageSwitch;
import com.yh.vfit.entity.device.NoticeContent;
import com.yh.vfit.entity.device.TimePeriod;
import com.yh.vfit.entity.device.WeatherInfo;
import com.yh.vfit.utils.DataConvertUtils;
import com.yh.vfit.utils.GZipUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import logging.Logger;

/**
 * Stateless apart from pid: every method is static and builds a fresh array on each call.
 */
public class ProtocolAppToDevice {
    /**
     * Protocol id written into byte 1 of every header frame by buildFramedPacket; only the low 8
     * bits are kept.
     */
    public static int pid;

    /**
     * Changes the protocol id for all packets built afterwards, including those from other
     * threads, because the field is static.
     */
    public static void setPid(int id) {
        pid = id;
    }

    /**
     * Content is a count byte followed by one record per medicine: 15 fixed bytes, then the UTF-8
     * name. Both the count and the name length are cast to a single byte, so values above 255
     * wrap. Sent as command 0x96.
     */
    public static byte[] encodeMedicines(List<MedicineInfo> medicines) {
        int totalLength = 0;
        for (MedicineInfo m : medicines) {
            // The first pass sizes the array exactly, so the copy loop below never grows it.
            totalLength += 15 + m.getName().getBytes(StandardCharsets.UTF_8).length;
        }
        byte[] content = new byte[1 + totalLength];
        content[0] = (byte) medicines.size();
        int offset = 1;
        for (int i = 0; i < medicines.size(); i++) {
            MedicineInfo m = medicines.get(i);
            byte[] r = new byte[15];
            // The start date is in milliseconds and is sent as whole seconds. Each reminder time
            // is stored as seconds of the day and sent as hour and minute; an unset time (255) is
            // sent as hour 0, minute 0xff.
            byte[] tmp = DataConvertUtils.intToFixedBytes((int) (m.getStartTime() / 1000), 4);
            System.arraycopy(tmp, 0, r, 0, tmp.length);
            // Example: a reminder of 30600 seconds gives hour 30600/3600 = 8 and minute
            // 30600%3600/60 = 30, so the bytes are 8, 30.
            tmp = new byte[]{(byte) (m.getMedicineTimeOne() / 3600 & 0xff), (byte) (m.getMedicineTimeOne() == 255 ? 0xff : m.getMedicineTimeOne() % 3600 / 60 & 0xff)};
            System.arraycopy(tmp, 0, r, 4, 2);
            tmp[0] = (byte) (m.getMedicineTimeTwo() / 3600 & 0xff);
            tmp[1] = (byte) (m.getMedicineTimeTwo() == 255 ? 0xff : m.getMedicineTimeTwo() % 3600 / 60 & 0xff);
            System.arraycopy(tmp, 0, r, 6, 2);
            tmp[0] = (byte) (m.getMedicineTimeThree() / 3600 & 0xff);
            tmp[1] = (byte) (m.getMedicineTimeThree() == 255 ? 0xff : m.getMedicineTimeThree() % 3600 / 60 & 0xff);
            System.arraycopy(tmp, 0, r, 8, 2);
            tmp[0] = (byte) (m.getMedicineTimeFour() / 3600 & 0xff);
            tmp[1] = (byte) (m.getMedicineTimeFour() == 255 ? 0xff : m.getMedicineTimeFour() % 3600 / 60 & 0xff);
            System.arraycopy(tmp, 0, r, 10, 2);
            // Bytes 12 to 14 hold the interval, the state and the name length; the name starts
            // right after the 15-byte record.
            r[12] = (byte) (m.getInterval() & 0xff);
            r[13] = (byte) (m.getState());
            byte[] notice = m.getName().getBytes(StandardCharsets.UTF_8);
            r[14] = (byte) (notice.length);
            System.arraycopy(r, 0, content, offset, 15);
            System.arraycopy(notice, 0, content, offset + 15, notice.length);
            offset += 15 + notice.length;
        }
        return buildPacket(1, 0x96, content);
    }

    /**
     * Fills bytes 0 to 13 of a 22-byte body; bytes 14 to 21 stay zero. The date takes bytes 1 to 4
     * through intToBytes. Sent as command 0x85.
     */
    public static byte[] buildMenstrualSettings(@DataEnum.MenstrualType int type, int date, int length, int days, int diff_hour, int diff_min, int am_pm_hour, int am_pm_min, int remind_days, int day_duration, int peak_duration) {
        byte[] content = new byte[22];
        content[0] = (byte) type;
        byte[] tmp = DataConvertUtils.intToBytes(date);
        System.arraycopy(tmp, 0, content, 1, tmp.length);
        content[5] = (byte) length;
        content[6] = (byte) days;
        // The time fields do not follow parameter order: byte 7 is am_pm_hour, 8 is diff_min, 9 is
        // diff_hour and 10 is am_pm_min.
        content[7] = (byte) am_pm_hour;
        content[8] = (byte) diff_min;
        content[9] = (byte) diff_hour;
        content[10] = (byte) am_pm_min;
        content[11] = (byte) remind_days;
        content[12] = (byte) day_duration;
        content[13] = (byte) peak_duration;
        return buildPacket(1, 0x85, content);
    }

    /**
     * One sequence byte and then the switch bit mask, from intToBytes, in bytes 1 to 4. Sent as
     * command 0x7c.
     */
    public static byte[] buildMessageSwitch(int seq, MessageSwitch mMessageSwitch) {
        byte[] content = new byte[5];
        content[0] = (byte) seq;
        byte[] tmp = DataConvertUtils.intToBytes(mMessageSwitch.getBitValue());
        System.arraycopy(tmp, 0, content, 1, tmp.length);
        return buildPacket(1, 0x7c, content);
    }

    /**
     * The pid parameter shadows the static field and is passed on as the product id, not the
     * protocol id. Content is fixed at 66 bytes: sub-command, value length, then up to 64 value
     * bytes in the platform default charset.
     */
    public static byte[] buildStringCommand(int pid, int cmd, String key) {
        // Only keys longer than 62 bytes are cut, and they are cut one character at a time until
        // they fit in 24 bytes. Example: a 70-byte key is cut to 24 bytes or fewer, while a
        // 40-byte key is sent whole.
        if (key.getBytes().length > 62) {
            while (key.getBytes().length > 24) {
                key = key.substring(0, key.length() - 1);
            }
        }
        byte[] content = new byte[66];
        content[0] = (byte) cmd;
        // For sub-commands 0x08, 0x09 and 0x0a the key must be a decimal integer. It is sent as
        // one byte with length 1, and a non-numeric key makes parseInt throw
        // NumberFormatException.
        if (cmd == 0x08 || cmd == 0x09 || cmd == 0x0a) {
            content[1] = 1;
            content[2] = (byte) Integer.parseInt(key);
        } else {
            byte[] tmp = key.getBytes();
            content[1] = (byte) tmp.length;
            System.arraycopy(tmp, 0, content, 2, tmp.length);
        }
        return buildPacket(pid, 0x71, content);
    }

    /**
     * Header is the sequence byte and the caller's count, which is not checked against the list
     * size. Each period follows as four bytes: start hour, start minute, end hour, end minute.
     * Sent as command 0x73.
     */
    public static byte[] buildTimePeriods(int seq, int count, List<TimePeriod> periods) {
        byte[] content = new byte[2 + periods.size() * 4];
        content[0] = (byte) seq;
        content[1] = (byte) count;
        for (int i = 0; i < periods.size(); i++) {
            TimePeriod timePeriod = periods.get(i);
            content[i * 4 + 2] = (byte) timePeriod.getStartHour();
            content[i * 4 + 3] = (byte) timePeriod.getStartMinute();
            content[i * 4 + 4] = (byte) timePeriod.getEndHour();
            content[i * 4 + 5] = (byte) timePeriod.getEndMinute();
        }
        return buildPacket(1, 0x73, content);
    }

    /**
     * The header is a 4-byte notice id, noticeType and the entry count. Entries follow as type,
     * byte length and text. Type 1 text goes through stringToBytes, and other types through the
     * platform default charset.
     */
    public static byte[] buildNoticeContents(int notice_id, int noticeType, List<NoticeContent> stringList) {
        // The body starts as the 6-byte header and is rebuilt into a larger array for each entry,
        // so content.length always equals the bytes written so far.
        byte[] content = new byte[6];
        byte[] tmp = DataConvertUtils.intToBytes(notice_id);
        System.arraycopy(tmp, 0, content, 0, tmp.length);
        content[4] = (byte) noticeType;
        content[5] = (byte) stringList.size();
        for (int i = 0; i < stringList.size(); i++) {
            NoticeContent noticeContent = stringList.get(i);
            int type = noticeContent.getAttribute();
            String text = noticeContent.getContent();
            byte[] temp = null;
            if (type == DataEnum.NoticeAttribute.NUMBER) {
                temp = DataConvertUtils.stringToBytes(text);
            } else {
                temp = text.getBytes();
            }
            // The size budget is 228 minus the bytes already used, so later entries get less room.
            // Example: the first entry starts at 6 bytes, so its text is trimmed one character at
            // a time until it encodes to 222 bytes or fewer.
            while (temp.length > 228 - content.length) {
                text = text.substring(0, text.length() - 1);
                if (type == DataEnum.NoticeAttribute.NUMBER) {
                    temp = DataConvertUtils.stringToBytes(text);
                } else {
                    temp = text.getBytes();
                }
            }
            // Each entry is copied after the earlier ones with its type and length byte in front,
            // then becomes the new body.
            byte[] src = new byte[2 + content.length + temp.length];
            System.arraycopy(content, 0, src, 0, content.length);
            src[content.length] = (byte) type;
            src[content.length + 1] = (byte) temp.length;
            System.arraycopy(temp, 0, src, 2 + content.length, temp.length);
            content = src;
        }
        return buildPacket(1, 0x6b, content);
    }

    /**
     * Checks a prebuilt data file and slices it into 0xca packets, returning null when any check
     * fails. Layout: a 4-byte total length that must equal the array length, a 2-byte CRC16 over
     * everything after byte 6, an entry count byte, then the entries. Arrays shorter than 5000
     * bytes are refused outright.
     */
    public static List<byte[]> splitDataPackets(byte[] data, boolean isV3, boolean isUseGZip) {
        if (data.length < 5000) {
            return null;
        }
        // The length read from the first four bytes must match the real array size exactly, or the
        // file is rejected.
        int length = DataConvertUtils.bytesToInt(data, 0);
        if (length != data.length) {
            return null;
        }
        // The CRC covers bytes 6 to the end, so the 6-byte header is outside the checksum.
        int crc = DataConvertUtils.bytesToIntOfLength(data, 4, 2);
        byte[] dest = new byte[length - 6];
        System.arraycopy(data, 6, dest, 0, dest.length);
        if (crc != ProtocolUtils.crc16(dest)) {
            return null;
        }
        // Entries are walked by reading a header length at each entry's first byte and a body
        // length four bytes from offset + 12. The offset moves by their sum, and the file is
        // rejected if an entry runs past the end.
        int packet_count = dest[0];
        byte[] src = new byte[dest.length - 1];
        System.arraycopy(dest, 1, src, 0, src.length);
        int offset = 0;
        int entryCount = 0;
        for (int i = 0; i < packet_count; i++) {
            byte header_len = src[offset];
            offset += header_len + DataConvertUtils.bytesToInt(src, offset + 12);
            if (offset > src.length) {
                return null;
            }
            entryCount++;
        }
        if (packet_count != entryCount) {
            return null;
        }
        // When compressed, the compressed array is sliced instead. Its length is read again from
        // its own first four bytes, so chunk sizes follow whatever that array holds there.
        if (isUseGZip) {
            data = GZipUtils.compress(data, true);
            length = DataConvertUtils.bytesToInt(data, 0);
        }
        // Chunk size is 500 bytes for V3 devices and 300 otherwise. Example: length 5200 with V3
        // gives 10 full chunks plus a 200-byte last chunk, 11 packets in all.
        int max_len = isV3 ? 500 : 300;
        int data_count = length / max_len;
        if (length % max_len != 0) {
            data_count += 1;
        }
        List<byte[]> dataList = new ArrayList<>();
        for (int i = 0; i < data_count; i++) {
            int data_start = i * max_len;
            int temp_max_len = max_len;
            if (i == data_count - 1 && length % temp_max_len != 0) {
                temp_max_len = length % temp_max_len;
            }
            // Each chunk has a 10-byte prefix: the two bytes at data[4..5], the four length bytes
            // at data[0..3], then the chunk's 4-byte start offset. Slicing starts at byte 0, so
            // the first chunk also carries the file's own header.
            byte[] temp = new byte[10 + temp_max_len];
            System.arraycopy(data, 4, temp, 0, 2);
            System.arraycopy(data, 0, temp, 2, 4);
            byte[] tmp = DataConvertUtils.intToBytes(data_start);
            System.arraycopy(tmp, 0, temp, 6, tmp.length);
            System.arraycopy(data, data_start, temp, 10, temp_max_len);
            dataList.add(buildPacket(1, 0xca, temp));
        }

        return dataList;
    }

    /**
     * Single sequence byte sent as command 0x74.
     */
    public static byte[] buildCommand116(int seq) {
        byte[] content = new byte[]{(byte) seq};
        return buildPacket(1, 0x74, content);
    }

    /**
     * notice_id is cut to one byte. The payload length uses only the first two bytes of
     * intToBytes, then the payload follows. Sent as command 0x8a.
     */
    public static byte[] buildRawPayload(int notice_id, byte[] payload) {
        byte[] content = new byte[3 + payload.length];
        content[0] = (byte) notice_id;
        byte[] tmp = DataConvertUtils.intToBytes(payload.length);
        content[1] = tmp[0];
        content[2] = tmp[1];
        System.arraycopy(payload, 0, content, 3, payload.length);
        return buildPacket(1, 0x8a, content);
    }

    /**
     * Fixed one-byte body of 1, sent as command 0x19.
     */
    public static byte[] buildCommand25() {
        return buildPacket(1, 0x19, new byte[]{1});
    }

    /**
     * Byte order is hour, minute, week, second, year, month, day. Each value is cast to a byte, so
     * only its low 8 bits are kept.
     */
    public static byte[] buildCommand114(int hour, int min, int sec, int year, int month, int day, int week) {
        return buildPacket(1, 0x72, new byte[]{(byte) hour, (byte) min, (byte) week, (byte) sec, (byte) year, (byte) month, (byte) day});
    }

    /**
     * One-byte flag as command 0x6d; buildCombinedSettings sends the same command id as one of its
     * sub-packets.
     */
    public static byte[] buildCommand109(int enable) {
        return buildPacket(1, 0x6d, new byte[]{(byte) enable});
    }

    /**
     * One-byte unit as command 0x7b; buildCombinedSettings also sends this id as a sub-packet.
     */
    public static byte[] buildCommand123(int unit) {
        return buildPacket(1, 0x7b, new byte[]{(byte) unit});
    }

    /**
     * A type byte and then at most 16 name bytes in a 17-byte body, sent as command 0x89.
     */
    public static byte[] buildNameCommand(int type, String name) {
        byte[] content = new byte[17];
        content[0] = (byte) type;
        // The cut is by characters, not bytes, so stringToBytes must still produce 16 bytes or
        // fewer, or arraycopy throws.
        if (name.length() > 16) {
            name = name.substring(0, 16);
        }
        byte[] tmp = DataConvertUtils.stringToBytes(name);
        System.arraycopy(tmp, 0, content, 1, tmp.length);
        return buildPacket(1, 0x89, content);
    }

    public static byte[] buildPressureCommand(double altitude) {
        // Pressure is a linear estimate from altitude and is sent in hundredths. Example: altitude
        // 1000 gives 101.32 - 11 = 90.32, sent as 9032. Altitude follows as 2 bytes, then four
        // zero bytes.
        double pressure = 101.32 - 0.011 * altitude;
        byte[] v1 = DataConvertUtils.intToFixedBytes((int) (pressure * 100), 2);
        byte[] v2 = DataConvertUtils.intToFixedBytes((int) altitude, 2);
        byte[] data = new byte[]{v1[0], v1[1], v2[0], v2[1], 0, 0, 0, 0};
        return buildPacket(1, 0x95, data);
    }

    /**
     * Turns a bitmap into RGB565 image data with a 10-byte header, optionally compresses it, and
     * splits it into 200-byte 0x83 chunks marked 2. Returns null for a null bitmap.
     */
    public static List<byte[]> buildBitmapPackets(int battery_enable, int weather_type,
                                                  int weather_temp, int weather_index,
                                                  int width, int height,
                                                  Bitmap bitmap, boolean isGzip) {
        if (bitmap == null) {
            return null;
        }
        // Reads width × height pixels row by row, so the bitmap must be at least that large or
        // getPixels throws.
        int[] pixel = new int[width * height];
        bitmap.getPixels(pixel, 0, width, 0, 0, width, height);
        // Ten header bytes plus two bytes per pixel. Example: 240×240 gives 57600 pixels and
        // 115210 bytes.
        int content_legth = 10 + pixel.length * 2;
        byte[] content = new byte[content_legth];
        content[0] = (byte) battery_enable;
        content[1] = (byte) weather_type;
        content[2] = (byte) weather_temp;
        // Header layout: battery, weather type, temperature, packed colour from weather_index in
        // bytes 3 and 4, a constant 2, then 2-byte width and 2-byte height.
        byte[] temp = DataConvertUtils.intToBytes(ProtocolUtils.toRgb565Packed(weather_index));
        content[3] = temp[0];
        content[4] = temp[1];
        content[5] = 2;
        temp = DataConvertUtils.intToBytes(width);
        content[6] = temp[0];
        content[7] = temp[1];
        temp = DataConvertUtils.intToBytes(height);
        content[8] = temp[0];
        content[9] = temp[1];
        for (int i = 0; i < pixel.length; i++) {
            int p = ProtocolUtils.toRgb565(pixel[i]);
            byte[] color = DataConvertUtils.valueToBytes(p, 2);
            System.arraycopy(color, 0, content, 10 + i * 2, color.length);
        }
        // Compression happens before chunking, so the total length sent in each chunk is the
        // compressed length.
        if (isGzip) {
            content = GZipUtils.compress(content, false);
        }
        List<byte[]> dataList = new ArrayList<>();
        // Example: 115210 uncompressed bytes make 576 full chunks and a 10-byte last chunk, 577
        // packets in all.
        int max_len = 200;
        int data_count = content.length / max_len;
        if (content.length % max_len != 0) {
            data_count++;
        }
        for (int i = 0; i < data_count; i++) {
            int temp_max_len = max_len;
            if (i == data_count - 1 && content.length % temp_max_len != 0) {
                temp_max_len = content.length % temp_max_len;
            }
            // Chunk layout is marker 2, the 4-byte total length, the 4-byte offset of this chunk,
            // then the data. buildChunkPacket and buildDataPackets use the same layout.
            byte[] bitmap_data = new byte[9 + temp_max_len];
            bitmap_data[0] = 2;
            byte[] tmp = DataConvertUtils.intToBytes(content.length);
            System.arraycopy(tmp, 0, bitmap_data, 1, tmp.length);
            int offset = i * max_len;
            tmp = DataConvertUtils.intToBytes(offset);
            System.arraycopy(tmp, 0, bitmap_data, 5, tmp.length);
            System.arraycopy(content, offset, bitmap_data, 9, temp_max_len);
            dataList.add(buildPacket(1, 0x83, bitmap_data));
        }
        return dataList;
    }

    /**
     * Builds one 0x83 chunk in the same layout as buildBitmapPackets: marker 2, a total length of
     * 6 in bytes 1 to 4, offset 0 in bytes 5 to 8, then 6 data bytes. The data bytes are battery,
     * weather type, temperature, a 2-byte packed colour and count.
     */
    public static byte[] buildCommand131(int battery_enable, int weather_type, int weather_temp,
                                         int weather_index, int count) {
        int width = 6;
        byte[] content = new byte[9 + 6];
        content[0] = 2;
        byte[] temp = DataConvertUtils.intToBytes(width);
        System.arraycopy(temp, 0, content, 1, temp.length);
        content[9] = (byte) battery_enable;
        content[10] = (byte) weather_type;
        content[11] = (byte) weather_temp;
        temp = DataConvertUtils.intToBytes(ProtocolUtils.toRgb565Packed(weather_index));
        content[12] = temp[0];
        content[13] = temp[1];
        content[14] = (byte) count;
        return buildPacket(1, 0x83, content);
    }

    /**
     * Marker-3 chunk in which the caller supplies the total length and the offset. An empty data
     * array gives a 9-byte body with no payload.
     */
    public static byte[] buildChunkPacket(int totalLength, int offset, byte[] data) {
        byte[] content = new byte[9 + data.length];
        content[0] = 3;
        byte[] temp = DataConvertUtils.intToBytes(totalLength);
        System.arraycopy(temp, 0, content, 1, temp.length);
        temp = DataConvertUtils.intToBytes(offset);
        System.arraycopy(temp, 0, content, 5, temp.length);
        if (data.length > 0) {
            System.arraycopy(data, 0, content, 9, data.length);
        }
        return buildPacket(1, 0x83, content);
    }

    /**
     * Same chunking as buildBitmapPackets, but over caller-supplied data, with 420-byte chunks.
     * Returns null for null data.
     */
    public static List<byte[]> buildDataPackets(
            int backgroud_type,
            int battery_enable,
            int weather_type,
            int weather_index,
            int weather_temp,
            int count,
            byte[] data) {
        if (data == null) {
            return null;
        }
        // This header differs from the bitmap one: it starts with the background type, and bytes 6
        // and 7 carry the temperature and bytes 8 and 9 the count instead of width and height.
        int content_length = 10 + data.length;
        byte[] content = new byte[content_length];
        content[0] = (byte) backgroud_type;
        content[1] = (byte) battery_enable;
        content[2] = (byte) weather_type;
        byte[] temp = DataConvertUtils.intToBytes(ProtocolUtils.toRgb565Packed(weather_index));
        content[3] = temp[0];
        content[4] = temp[1];
        content[5] = 2;
        temp = DataConvertUtils.intToBytes(weather_temp);
        content[6] = temp[0];
        content[7] = temp[1];
        temp = DataConvertUtils.intToBytes(count);
        content[8] = temp[0];
        content[9] = temp[1];
        System.arraycopy(data, 0, content, 10, data.length);
        List<byte[]> dataList = new ArrayList<>();
        // Example: 1000 data bytes make a 1010-byte body, so two full 420-byte chunks and a
        // 170-byte last chunk, 3 packets.
        int max_len = 420;
        int data_count = content_length / max_len;
        if (content_length % max_len != 0) {
            data_count += 1;
        }
        for (int i = 0; i < data_count; i++) {
            int temp_max_len = max_len;
            if (i == data_count - 1 && content_length % max_len != 0) {
                temp_max_len = content_length % max_len;
            }
            byte[] temp_data = new byte[9 + temp_max_len];
            temp_data[0] = 2;
            temp = DataConvertUtils.intToBytes(content_length);
            System.arraycopy(temp, 0, temp_data, 1, temp.length);
            int offset = i * max_len;
            temp = DataConvertUtils.intToBytes(offset);
            System.arraycopy(temp, 0, temp_data, 5, temp.length);
            System.arraycopy(content, offset, temp_data, 9, temp_max_len);
            dataList.add(buildPacket(1, 0x83, temp_data));
        }
        return dataList;
    }

    /**
     * Timestamp, steps and distance take 4 bytes each. Calories and duration take only the first
     * two bytes of intToBytes. The body is logged as hex before it is framed as command 0x6f.
     */
    public static byte[] buildSportDataCommand(int timestamp, int steps,
                                               int distance, int calories, int duration) {
        byte[] content = new byte[16];
        byte[] temp = DataConvertUtils.intToBytes(timestamp);
        System.arraycopy(temp, 0, content, 0, temp.length);
        temp = DataConvertUtils.intToBytes(steps);
        System.arraycopy(temp, 0, content, 4, temp.length);
        temp = DataConvertUtils.intToBytes(distance);
        System.arraycopy(temp, 0, content, 8, temp.length);
        temp = DataConvertUtils.intToBytes(calories);
        content[12] = temp[0];
        content[13] = temp[1];
        temp = DataConvertUtils.intToBytes(duration);
        content[14] = temp[0];
        content[15] = temp[1];
        Logger.log("发送运动原始数据" + DataConvertUtils.bytesToHexString(content));
        return buildPacket(1, 0x6f, content);
    }

    /**
     * Uses the current clock; the offsets only go into byte 8 of the timestamp body.
     */
    public static byte[] buildCurrentTimeCommand(int offsetHour, int offsetMin) {
        long timestamp = System.currentTimeMillis();
        return buildTimeCommand(timestamp, offsetHour, offsetMin);
    }

    /**
     * Wraps the 9-byte body from buildTimestampBytes as command 0x68; buildCombinedSettings sends
     * the same body as a sub-packet.
     */
    public static byte[] buildTimeCommand(long timestamp, int offsetHour, int offsetMin) {
        byte[] content = buildTimestampBytes(timestamp, offsetHour, offsetMin);
        return buildPacket(1, 0x68, content);
    }

    public static byte[] buildCommand125(int enable) {
        byte[] content = new byte[1];
        content[0] = (byte) enable;
        return buildPacket(1, 0x7d, content);
    }

    /**
     * Format byte plus the first two bytes of exercisingTime, sent as command 0x88.
     */
    public static byte[] buildCommand136(int format, int exercisingTime) {
        byte[] tmpExercisingTime = DataConvertUtils.intToBytes(exercisingTime);
        byte data[] = new byte[]{(byte) format, tmpExercisingTime[0], tmpExercisingTime[1]};
        return buildPacket(1, 0x88, data);
    }

    /**
     * Byte 0 is the sum of on_duration and interval, cast to a byte; byte 1 is the repeat count;
     * bytes 2 to 7 stay zero. Sent as command 0x79.
     */
    public static byte[] buildCommand121(int on_duration, int interval, int repeat_times) {
        byte[] content = new byte[8];
        content[0] = (byte) (on_duration + interval);
        content[1] = (byte) repeat_times;
        return buildPacket(1, 0x79, content);
    }

    /**
     * Packs contacts into 0x87 packets of at most 220 bytes. Each packet starts with its 1-based
     * packet number and the number of contacts in it. Each contact is a name length, name bytes in
     * the default charset, a number length and stringToBytes of the number. An empty list gives an
     * empty result.
     */
    public static List<byte[]> buildContactPackets(List<ContactPersonInfo> contactInfoList) {
        List<byte[]> packets = new ArrayList<byte[]>();
        byte[] content = new byte[2];
        int packet_count = 1;
        int contact_count = 0;
        for (int i = 0; i < contactInfoList.size(); i++) {
            ContactPersonInfo contactPersonInfo = contactInfoList.get(i);
            byte[] nameBytes = contactPersonInfo.getName().getBytes();
            int nb_len = nameBytes.length;
            byte[] numberBytes = DataConvertUtils.stringToBytes(contactPersonInfo.getPhoneNumber());
            int nu_len = numberBytes.length;
            // Size of the current packet if this contact were added. A contact costs 2 bytes plus
            // its name and number. Example: with 18 bytes per contact, 12 fit (2 + 216 = 218) and
            // the 13th would make 236, so a packet goes out with 12.
            int full_len = content.length + 1 + nb_len + 1 + nu_len;
            if (full_len > 220) {
                content[0] = (byte) packet_count;
                content[1] = (byte) contact_count;
                packets.add(buildPacket(1, 0x87, content));
                packet_count++;
                // The size is worked out again for a fresh 2-byte header; it is the same sum
                // written in another order.
                full_len = 2 + nb_len + 1 + nu_len + 1;
                content = new byte[2];
                contact_count = 0;
            }
            byte[] temp = new byte[full_len];
            System.arraycopy(content, 0, temp, 0, content.length);
            temp[content.length] = (byte) nb_len;
            System.arraycopy(nameBytes, 0, temp, content.length + 1, nb_len);
            temp[content.length + nb_len + 1] = (byte) nu_len;
            System.arraycopy(numberBytes, 0, temp, content.length + nb_len + 2, nu_len);
            content = temp;
            contact_count++;
            // The last contact always flushes the open packet, so the final packet is sent even
            // when it is under the limit.
            if (i == contactInfoList.size() - 1) {
                content[0] = (byte) packet_count;
                content[1] = (byte) contact_count;
                packets.add(buildPacket(1, 0x87, content));
            }
        }
        return packets;
    }

    /**
     * Frames the 9-byte body from buildDateTimeBytes as command 0x66.
     */
    public static byte[] buildCommand102(int sys_type, int hour12, int unit, int lang, int cam, int hour_status) {
        byte[] content = buildDateTimeBytes(sys_type, hour12, unit, lang, cam, hour_status);
        return buildPacket(1, 0x66, content);
    }

    /**
     * Sends text as UTF-8 in 300-byte 0x9a chunks, each with the flag, the 4-byte total length and
     * the 4-byte offset. Null or empty text sends one packet that holds only the flag.
     */
    public static List<byte[]> buildTextPackets(int flag, String text) {
        int max_len = 300;
        List<byte[]> dataList = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            byte[] content = new byte[]{(byte) flag};
            dataList.add(buildPacket(1, 0x9a, content));
            return dataList;
        }
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        int content_length = data.length;
        // Example: 650 bytes of text give chunks of 300, 300 and 50 bytes at offsets 0, 300 and
        // 600.
        int data_count = content_length / max_len;
        if (content_length % max_len != 0) {
            data_count += 1;
        }
        for (int i = 0; i < data_count; i++) {
            int temp_max_len = max_len;
            int offset = i * max_len;
            if (i == data_count - 1 && content_length % temp_max_len != 0) {
                temp_max_len = content_length % temp_max_len;
            }
            byte[] temp = new byte[9 + temp_max_len];
            temp[0] = (byte) flag;
            byte[] tmp = DataConvertUtils.intToBytes(content_length);
            System.arraycopy(tmp, 0, temp, 1, tmp.length);
            tmp = DataConvertUtils.intToBytes(offset);
            System.arraycopy(tmp, 0, temp, 5, tmp.length);
            System.arraycopy(data, offset, temp, 9, temp_max_len);
            dataList.add(buildPacket(1, 0x9a, temp));
        }
        return dataList;
    }

    /**
     * Type in bytes 0 to 3, then 5 bytes per day, of which only the first 3 are filled: weather
     * type, high and low. Sent as command 0x69.
     */
    public static byte[] buildWeatherCommand(int type, List<WeatherInfo> weatherInfos) {
        byte[] weatherBytes;
        // More than three entries gives a 19-byte body, the size of three entries (4 + 3×5). The
        // loop condition then skips all entries, so only the type is sent.
        if (weatherInfos.size() > 3) {
            weatherBytes = new byte[19];
        } else {
            weatherBytes = new byte[4 + weatherInfos.size() * 5];
        }
        byte[] tmp = DataConvertUtils.intToBytes(type);
        System.arraycopy(tmp, 0, weatherBytes, 0, tmp.length);
        for (int i = 0; i < weatherInfos.size() && weatherInfos.size() <= 3; i++) {
            WeatherInfo w = weatherInfos.get(i);
            weatherBytes[i * 5 + 4] = (byte) w.getWeatherType();
            weatherBytes[i * 5 + 5] = (byte) w.getHighTemp();
            weatherBytes[i * 5 + 6] = (byte) w.getLowTemp();
        }
        return buildPacket(1, 0x69, weatherBytes);
    }

    /**
     * Count byte and then five bytes per alarm: type, hour, minute, week repeat mask and state.
     * Sent as command 0x6a.
     */
    public static byte[] buildAlarmList(List<AlarmInfo> alarmInfos) {
        byte[] content = new byte[1 + 5 * alarmInfos.size()];
        content[0] = (byte) alarmInfos.size();
        for (int i = 0; i < alarmInfos.size(); i++) {
            AlarmInfo alarmInfo = alarmInfos.get(i);
            content[(i * 5) + 1] = (byte) alarmInfo.getType();
            content[(i * 5) + 2] = (byte) alarmInfo.getHour();
            content[(i * 5) + 3] = (byte) alarmInfo.getMinute();
            content[(i * 5) + 4] = (byte) alarmInfo.getWeekRepeat();
            content[(i * 5) + 5] = (byte) alarmInfo.getState();
        }
        return buildPacket(1, 0x6a, content);
    }

    /**
     * Calls buildFramedPacket directly, so productid lands in the type byte, 0x04 in the product
     * byte and failed in the command byte.
     */
    public static byte[] buildCommand4(int productid, int failed, int flag) {
        return ProtocolAppToDevice.buildFramedPacket(productid, 0x04, failed, new byte[]{(byte) flag});
    }

    /**
     * Two single bytes for progress, then minimum and maximum durations as 4 bytes each. Sent as
     * command 0x82.
     */
    public static byte[] buildCommand130(int progress, int max_progress, int min_duration, int max_duration) {
        byte[] content = new byte[10];
        content[0] = (byte) progress;
        content[1] = (byte) max_progress;
        byte[] tmp = DataConvertUtils.intToBytes(min_duration);
        System.arraycopy(tmp, 0, content, 2, tmp.length);
        tmp = DataConvertUtils.intToBytes(max_duration);
        System.arraycopy(tmp, 0, content, 6, tmp.length);
        return buildPacket(1, 0x82, content);
    }

    /**
     * Bundles eight settings into one 0x6e packet. Each setting is a wrapSubPacket frame, and all
     * are joined after a 2-byte length and a count byte.
     */
    public static byte[] buildCombinedSettings(int year, int month, int day, int hour, int min, int sec,
                                               int sys_type, long timestamp, int offsetHour, int offsetMin, int androidId, int hour12, int unit, int lang, MessageSwitch mMessageSwitch, boolean converType) {
        // A timestamp of 0 stands for now.
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }
        // Reuses the six-int buildDateTimeBytes layout, so the year fills the 4-byte field and
        // month to second fill bytes 4 to 8.
        byte[] datetime = ProtocolAppToDevice.buildDateTimeBytes(year, month, day, hour, min, sec);
        byte[] d1 = ProtocolAppToDevice.wrapSubPacket(0x66, datetime);
        byte[] d2 = ProtocolAppToDevice.wrapSubPacket(0x67, new byte[]{(byte) sys_type});
        byte[] d3 = ProtocolAppToDevice.wrapSubPacket(0x68, ProtocolAppToDevice.buildTimestampBytes(timestamp, offsetHour, offsetMin));
        byte[] d4 = ProtocolAppToDevice.wrapSubPacket(0x6d, new byte[]{(byte) androidId});
        byte[] d5 = ProtocolAppToDevice.wrapSubPacket(0x7a, new byte[]{(byte) hour12});
        byte[] d6 = ProtocolAppToDevice.wrapSubPacket(0x7b, new byte[]{(byte) unit});
        byte[] tmp = DataConvertUtils.intToBytes(mMessageSwitch.getBitValue());
        // Language is sent together with the 4-byte message switch mask in one sub-packet.
        byte[] d7 = ProtocolAppToDevice.wrapSubPacket(0x7c, new byte[]{(byte) lang, tmp[0], tmp[1], tmp[2], tmp[3]});
        byte[] d8 = ProtocolAppToDevice.wrapSubPacket(120, new byte[]{(byte) (converType ? 1 : 0), 0});
        // Sub-packet sizes are 12, 4, 12, 4, 4, 4, 8 and 5 bytes, 53 in total, so the body is 56
        // bytes and the length field holds 54.
        byte[] content = new byte[2 + 1 + d1.length + d2.length + d3.length + d4.length + d5.length + d6.length + d7.length + d8.length];
        // length field excludes its own two bytes
        tmp = DataConvertUtils.intToBytes(content.length - 2);
        content[0] = tmp[0];
        content[1] = tmp[1];
        // 0x08 is the number of sub-packets appended below.
        content[2] = 0x08;
        System.arraycopy(d1, 0, content, 3, d1.length);
        System.arraycopy(d2, 0, content, 3 + d1.length, d2.length);
        System.arraycopy(d3, 0, content, 3 + d1.length + d2.length, d3.length);
        System.arraycopy(d4, 0, content, 3 + d1.length + d2.length + d3.length, d4.length);
        System.arraycopy(d5, 0, content, 3 + d1.length + d2.length + d3.length + d4.length, d5.length);
        System.arraycopy(d6, 0, content, 3 + d1.length + d2.length + d3.length + d4.length + d5.length,
                d6.length);
        System.arraycopy(d7, 0, content, 3 + d1.length + d2.length + d3.length + d4.length + d5.length + d6.length,
                d7.length);
        System.arraycopy(d8, 0, content, 3 + d1.length + d2.length + d3.length + d4.length + d5.length + d6.length + d7.length, d8.length);
        return ProtocolAppToDevice.buildPacket(1, 0x6e, content);
    }

    /**
     * The 2-byte length counts the 3 header bytes too. Example: a one-byte body gives a frame of
     * length 4.
     */
    public static byte[] wrapSubPacket(int cmd, byte[] content) {
        byte[] frame;
        int length = 3 + content.length;
        frame = new byte[length];
        byte[] temp = DataConvertUtils.intToBytes(length);
        frame[0] = temp[0];
        frame[1] = temp[1];
        frame[2] = (byte) cmd;
        System.arraycopy(content, 0, frame, 3, content.length);
        return frame;
    }

    /**
     * One-byte floor count, sent as command 0x98.
     */
    public static byte[] buildCommand152(int floor_count) {
        return buildPacket(1, 0x98, new byte[]{(byte) floor_count});
    }

    /**
     * One-byte floor number, sent as command 0x99.
     */
    public static byte[] buildCommand153(int floor_number) {
        return buildPacket(1, 0x99, new byte[]{(byte) floor_number});
    }

    /**
     * One-byte flag, sent as command 0x75.
     */
    public static byte[] buildCommand117(int enable) {
        byte[] content = new byte[1];
        content[0] = (byte) enable;
        return buildPacket(1, 0x75, content);
    }

    /**
     * One-byte flag as command 0x7a, the same id that buildCombinedSettings uses for its hour12
     * sub-packet.
     */
    public static byte[] buildCommand122(int enable) {
        byte[] content = new byte[1];
        content[0] = (byte) enable;
        return buildPacket(1, 0x7a, content);
    }

    /**
     * Six single bytes in parameter order, sent as command 0x7e.
     */
    public static byte[] buildCommand126(int weekday, int mode, int repeat, int interval, int duration, int quiet_mode) {
        byte[] content = new byte[6];
        content[0] = (byte) weekday;
        content[1] = (byte) mode;
        content[2] = (byte) repeat;
        content[3] = (byte) interval;
        content[4] = (byte) duration;
        content[5] = (byte) quiet_mode;
        return buildPacket(1, 0x7e, content);
    }

    /**
     * One-byte style, sent as command 0x23.
     */
    public static byte[] buildCommand35(int style) {
        byte[] content = new byte[1];
        content[0] = (byte) style;
        return buildPacket(1, 0x23, content);
    }

    /**
     * Fixed body of 1, sent as command 0x0b.
     */
    public static byte[] buildCommand11() {
        byte[] content = new byte[1];
        content[0] = 1;
        return buildPacket(1, 0x0b, content);
    }

    /**
     * One-byte unit, sent as command 0x07.
     */
    public static byte[] buildCommand7(int unit) {
        byte[] content = new byte[1];
        content[0] = (byte) unit;
        return buildPacket(1, 0x07, content);
    }

    /**
     * One-byte format, sent as command 0x12.
     */
    public static byte[] buildCommand18(int format) {
        byte[] content = new byte[]{(byte) format};
        return buildPacket(1, 0x12, content);
    }

    /**
     * One-byte function code, sent as command 0x18.
     */
    public static byte[] buildCommand24(int func) {
        byte[] content = new byte[1];
        content[0] = (byte) func;
        return buildPacket(1, 0x18, content);
    }

    /**
     * One-byte language, sent as command 0x14.
     */
    public static byte[] buildCommand20(int language) {
        byte[] content = new byte[]{(byte) language};
        return buildPacket(1, 0x14, content);
    }

    /**
     * Threshold in byte 0; bytes 1 to 3 stay zero; the 2-byte target steps go in bytes 4 and 5.
     * Sent as command 0x1b.
     */
    public static byte[] buildCommand27(int threshold, int targetSteps) {
        byte[] content = new byte[6];
        content[0] = (byte) threshold;
        byte[] ts = DataConvertUtils.intToFixedBytes(targetSteps, 2);
        content[4] = ts[0];
        content[5] = ts[1];
        return buildPacket(1, 0x1b, content);
    }

    /**
     * Every builder here except buildCommand4 frames its content through this method with type 0.
     */
    public static byte[] buildPacket(int productId, int commandId, byte[] content) {
        return ProtocolAppToDevice.buildFramedPacket(0, productId, commandId, content);
    }

    /**
     * Output is one 20-byte header frame plus count continuation frames of 20 bytes. The header
     * holds ten content bytes; each continuation frame holds a sequence byte and 19 content bytes.
     * Unused bytes stay zero.
     */
    public static byte[] buildFramedPacket(int type, int productId, int commandId, byte[] content) {
        int content_length = content.length;
        // For content shorter than 10 bytes this is negative. Integer division then gives 0 and
        // the remainder is not positive, so count stays 0 and only the header frame is built.
        int condition = content_length - 10;
        byte[] body = DataConvertUtils.intToBytes(content_length);

        // count is the ceiling of (length − 10) / 19. Example: 66 bytes give 56 / 19 = 2,
        // remainder 18, so count is 3 and the output is 80 bytes.
        int count = condition / 19;
        int module = condition % 19;
        if (module > 0) {
            count++;
        }

        // The array is always a whole number of 20-byte frames, so a short last frame is
        // zero-padded.
        byte[] frames = new byte[20 * (count + 1)];
        //0表示数据
        frames[0] = (byte) 0;
        //协议id
        frames[1] = (byte) ProtocolAppToDevice.pid;
        // 应该包含几个数据包
        frames[2] = (byte) count;
        //类型
        frames[3] = (byte) type;
        //产品id
        frames[4] = (byte) productId;
        //命令id
        frames[5] = (byte) commandId;
        frames[6] = (byte) 0;
        frames[7] = (byte) 0;
        //消息内容长度
        frames[8] = body[0];
        // Only the first two bytes of intToBytes(content_length) are sent.
        frames[9] = body[1];
        if (content.length < 10) {
            //数据包 不足10字节
            //把n个长度的消息内容放入到0数据包位后面 没超过长度的默认是0
            System.arraycopy(content, 0, frames, 10, content.length);
        } else {
            //内容不少于10字节，前10字节放在首包
            System.arraycopy(content, 0, frames, 10, 10);
            for (int i = 0; i < count; i++) {
                //后续每个20字节的包首字节为序号，从1开始，其后19字节为数据
                frames[20 + 20 * i] = (byte) (i + 1);
                // The last frame copies only the remainder when there is one. Example: 66 bytes
                // put 19, 19 and 18 bytes into frames 1 to 3.
                System.arraycopy(content, 10 + 19 * i, frames, 21 + 20 * i, i == (count - 1) && module != 0 ? module : 19);
            }
        }
        return frames;
    }

    /**
     * Nine bytes: epoch seconds in bytes 0 to 3, the local zone offset in seconds in bytes 4 to 7,
     * and a combined offset byte in byte 8.
     */
    public static byte[] buildTimestampBytes(long timestamp, int offsetHour, int offsetMin) {
        long timestampSeconds = timestamp / 1000L;
        byte[] content = new byte[9];
        // Seconds are narrowed to int before encoding.
        byte[] temp = DataConvertUtils.intToBytes((int) timestampSeconds);
        System.arraycopy(temp, 0, content, 0, temp.length);
        int tz = 0;
        TimeZone defaultTz = TimeZone.getDefault();
        // getOffset at this instant includes daylight saving, so the same zone can give different
        // values across the year.
        int offset = defaultTz.getOffset(timestamp);
        tz = offset / 1000;
        temp = DataConvertUtils.intToBytes(tz);
        System.arraycopy(temp, 0, content, 4, temp.length);
        // Example: offsetMin 1 and offsetHour 0 give 2, offsetMin 0 and offsetHour 1 give 1, and
        // both 1 give 3.
        content[8] = (byte) ((offsetMin << 1) ^ offsetHour);
        return content;
    }

    /**
     * First argument in bytes 0 to 3, the other five as single bytes in order.
     * buildCombinedSettings calls this with year to second in the same positions.
     */
    public static byte[] buildDateTimeBytes(int sys_type, int hour12, int unit, int lang, int cam, int hour_status) {
        byte[] content = new byte[9];
        System.arraycopy(DataConvertUtils.intToBytes(sys_type), 0, content, 0, 4);
        content[4] = (byte) hour12;
        content[5] = (byte) unit;
        content[6] = (byte) lang;
        content[7] = (byte) cam;
        content[8] = (byte) hour_status;
        return content;
    }

    /**
     * Each coordinate becomes six bytes: a sign character, then degrees, minutes, seconds and two
     * more pairs of decimal digits of the seconds. Sent as command 0x8c.
     */
    public static byte[] buildLatLonBytes(double lat, double lon) {
        byte[] content = new byte[12];
        byte[] latBytes = new byte[6];
        // Zero gets the '-' sign, because only values above 0 get '+'.
        if (lat > 0) {
            latBytes[0] = '+';
        } else {
            latBytes[0] = '-';
        }
        latBytes[1] = (byte) ((int) lat);
        // Java % keeps the sign of the dividend, so for negative inputs the degree and minute
        // bytes are negative as well. Example: 12.25 gives 12 degrees, 15 minutes, 0 seconds;
        // -12.25 gives -12 and -15.
        double m = lat % 1 * 60;
        latBytes[2] = (byte) ((int) m);
        double s = m % 1 * 60;
        latBytes[3] = (byte) ((int) s);
        s = s % 1 * 100;
        latBytes[4] = (byte) ((int) s);
        s = (s % 1 * 100);
        latBytes[5] = (byte) ((int) s);
        System.arraycopy(latBytes, 0, content, 0, 6);
        byte[] lonBytes = new byte[6];
        if (lon > 0) {
            lonBytes[0] = '+';
        } else {
            lonBytes[0] = '-';
        }
        lonBytes[1] = (byte) ((int) lon);
        m = lon % 1 * 60;
        lonBytes[2] = (byte) ((int) m);
        s = m % 1 * 60;
        lonBytes[3] = (byte) ((int) s);
        s = s % 1 * 100;
        lonBytes[4] = (byte) ((int) s);
        s = (s % 1) * 100;
        lonBytes[5] = (byte) ((int) s);
        System.arraycopy(lonBytes, 0, content, 6, 6);
        return buildPacket(1, 0x8c, content);
    }

    /**
     * Hour, minute, second, index and enable as single bytes, sent as command 0x7f.
     */
    public static byte[] buildCommand127(int hour, int minute, int seconds, int index, int enable) {
        byte[] content = new byte[5];
        content[0] = (byte) hour;
        content[1] = (byte) minute;
        content[2] = (byte) seconds;
        content[3] = (byte) index;
        content[4] = (byte) enable;
        return buildPacket(1, 0x7f, content);
    }

    /**
     * Index and enable in bytes 0 and 1 of an 8-byte body, with the rest zero. Sent as command
     * 0x80.
     */
    public static byte[] buildCommand128(int index, int enable) {
        byte[] content = new byte[8];
        content[0] = (byte) index;
        content[1] = (byte) enable;
        return buildPacket(1, 0x80, content);
    }
}
