/*
 * Parses and rebuilds the device-information record: five 2-byte ids followed by the software
 * version as UTF-8 text running to the end of the data. The constructor reads the ids in order and
 * takes whatever bytes remain as the version, and getBytes writes the same layout back. No length
 * prefix marks the version, so it has to stay the last field.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteParser;

import java.io.Serializable;

/**
 * Device information (data type 1): ids of the watch's firmware and resources, and its software version.
 */
public class K6_DevInfoStruct implements Serializable {
    private int customer_id;
    private int code_id;
    private int picture_id;
    private int font_id;
    private int hardware_id;
    private String softwareVer;

    /**
     * Each id is read only when two bytes remain past the parser's offset; otherwise it stays 0.
     */
    public K6_DevInfoStruct(byte[] b) {
        ByteParser parser = new ByteParser(b);
        customer_id = b.length >= parser.getOffset() + 2 ? parser.readInt(2) : 0;
        code_id = b.length >= parser.getOffset() + 2 ? parser.readInt(2) : 0;
        picture_id = b.length >= parser.getOffset() + 2 ? parser.readInt(2) : 0;
        font_id = b.length >= parser.getOffset() + 2 ? parser.readInt(2) : 0;
        hardware_id = b.length >= parser.getOffset() + 2 ? parser.readInt(2) : 0;
        // Takes every byte after the last id read; a 10-byte array gives an empty version string.
        softwareVer = new String(b, parser.getOffset(), b.length - parser.getOffset(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Each id is written low byte first in two bytes, so values above 65535 lose their high bits;
     * for example 0x0102 becomes 02 01.
     */
    public byte[] getBytes() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        long customer_idV = customer_id;
        out.write((int) (customer_idV >> 0) & 0xff);
        out.write((int) (customer_idV >> 8) & 0xff);
        long code_idV = code_id;
        out.write((int) (code_idV >> 0) & 0xff);
        out.write((int) (code_idV >> 8) & 0xff);
        long picture_idV = picture_id;
        out.write((int) (picture_idV >> 0) & 0xff);
        out.write((int) (picture_idV >> 8) & 0xff);
        long font_idV = font_id;
        out.write((int) (font_idV >> 0) & 0xff);
        out.write((int) (font_idV >> 8) & 0xff);
        long hardware_idV = hardware_id;
        out.write((int) (hardware_idV >> 0) & 0xff);
        out.write((int) (hardware_idV >> 8) & 0xff);
        // A null version leaves the payload at the 10 id bytes.
        if (softwareVer != null) out.write(softwareVer.getBytes(java.nio.charset.StandardCharsets.UTF_8), 0, softwareVer.getBytes(java.nio.charset.StandardCharsets.UTF_8).length);
        return out.toByteArray();
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public int getCode_id() {
        return code_id;
    }

    public int getPicture_id() {
        return picture_id;
    }

    public int getFont_id() {
        return font_id;
    }

    public int getHardware_id() {
        return hardware_id;
    }

    public String getSoftwareVer() {
        return softwareVer;
    }

    @Override
    public String toString() {
        return "K6_DevInfoStruct{" + "customer_id=" + customer_id + ", " + "code_id=" + code_id + ", " + "picture_id=" + picture_id + ", " + "font_id=" + font_id + ", " + "hardware_id=" + hardware_id + ", " + "softwareVer=" + softwareVer + "}";
    }
}
