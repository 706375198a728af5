/*
 * Reads the watch's feature bitmap: the constructor keeps the raw bytes, the private bit helper
 * tests one position, and each isHas accessor and toString ask it for a fixed index. The bytes are
 * only read here; this type builds no send message.
 */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

/**
 * The functions the watch has (data type 22): one bit each, bit 0 of byte 0 first, in this order:
 * Tem, Sos, Ecg, O2, Bp, Book, Glu, SkinTem, QRCodePay, QRCodeFriend, GLUAlgorithm, Games, HR24H, HealthCode, HeartRate, Hrv, Medicine, NucleinCode, OtaCompress, DialCompress, UricAcid, WomanStage, BloodFat, BodyFat, GLULocalAlgorithm.
 */
public class K6_DATA_TYPE_FUNCTION_CONTROL implements Serializable {
    /**
     * The constructor keeps the caller's array itself, not a copy, so it is the one read later.
     */
    private final byte[] bits;

    public K6_DATA_TYPE_FUNCTION_CONTROL(byte[] bits) {
        // A null array becomes empty, so every accessor then returns false.
        this.bits = bits == null ? new byte[0] : bits;
    }

    /**
     * Bit index n lives in byte n / 8 at mask 1 << (n % 8); e.g. index 10 is byte 1, mask 0x04,
     * and index 24 is byte 3, mask 0x01. An index past the array's end returns false, so a shorter
     * bitmap reads the missing features as absent.
     */
    private boolean bit(int index) {
        int i = index / 8;
        return i < bits.length && (bits[i] & (1 << (index % 8))) != 0;
    }

    /**
     * Bits 0 to 7, Tem through SkinTem, all come from the first byte.
     */
    public boolean isHasTem() {
        return bit(0);
    }

    public boolean isHasSos() {
        return bit(1);
    }

    public boolean isHasEcg() {
        return bit(2);
    }

    public boolean isHasO2() {
        return bit(3);
    }

    public boolean isHasBp() {
        return bit(4);
    }

    public boolean isHasBook() {
        return bit(5);
    }

    public boolean isHasGlu() {
        return bit(6);
    }

    public boolean isHasSkinTem() {
        return bit(7);
    }

    /**
     * QRCodePay starts the second byte: bit 8, mask 0x01.
     */
    public boolean isHasQRCodePay() {
        return bit(8);
    }

    public boolean isHasQRCodeFriend() {
        return bit(9);
    }

    public boolean isHasGLUAlgorithm() {
        return bit(10);
    }

    public boolean isHasGames() {
        return bit(11);
    }

    public boolean isHasHR24H() {
        return bit(12);
    }

    public boolean isHasHealthCode() {
        return bit(13);
    }

    public boolean isHasHeartRate() {
        return bit(14);
    }

    public boolean isHasHrv() {
        return bit(15);
    }

    public boolean isHasMedicine() {
        return bit(16);
    }

    public boolean isHasNucleinCode() {
        return bit(17);
    }

    public boolean isHasOtaCompress() {
        return bit(18);
    }

    public boolean isHasDialCompress() {
        return bit(19);
    }

    public boolean isHasUricAcid() {
        return bit(20);
    }

    public boolean isHasWomanStage() {
        return bit(21);
    }

    public boolean isHasBloodFat() {
        return bit(22);
    }

    public boolean isHasBodyFat() {
        return bit(23);
    }

    /**
     * Bit 24, the first bit of the fourth byte; it can only be true when at least four bytes were
     * given.
     */
    public boolean ishasGLULocalAlgorithm() {
        return bit(24);
    }

    @Override
    public String toString() {
        // Lists all 25 flags in bit order, each followed by a space, including the last, so the
        // text ends with " }".
        StringBuilder sb = new StringBuilder("K6_DATA_TYPE_FUNCTION_CONTROL{");
        sb.append("Tem=").append(bit(0)).append(' ');
        sb.append("Sos=").append(bit(1)).append(' ');
        sb.append("Ecg=").append(bit(2)).append(' ');
        sb.append("O2=").append(bit(3)).append(' ');
        sb.append("Bp=").append(bit(4)).append(' ');
        sb.append("Book=").append(bit(5)).append(' ');
        sb.append("Glu=").append(bit(6)).append(' ');
        sb.append("SkinTem=").append(bit(7)).append(' ');
        sb.append("QRCodePay=").append(bit(8)).append(' ');
        sb.append("QRCodeFriend=").append(bit(9)).append(' ');
        sb.append("GLUAlgorithm=").append(bit(10)).append(' ');
        sb.append("Games=").append(bit(11)).append(' ');
        sb.append("HR24H=").append(bit(12)).append(' ');
        sb.append("HealthCode=").append(bit(13)).append(' ');
        sb.append("HeartRate=").append(bit(14)).append(' ');
        sb.append("Hrv=").append(bit(15)).append(' ');
        sb.append("Medicine=").append(bit(16)).append(' ');
        sb.append("NucleinCode=").append(bit(17)).append(' ');
        sb.append("OtaCompress=").append(bit(18)).append(' ');
        sb.append("DialCompress=").append(bit(19)).append(' ');
        sb.append("UricAcid=").append(bit(20)).append(' ');
        sb.append("WomanStage=").append(bit(21)).append(' ');
        sb.append("BloodFat=").append(bit(22)).append(' ');
        sb.append("BodyFat=").append(bit(23)).append(' ');
        sb.append("GLULocalAlgorithm=").append(bit(24)).append(' ');
        return sb.append('}').toString();
    }
}
