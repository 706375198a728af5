/*
 * Stores eleven per-app notification flags and turns them into an eleven-character binary string
 * or an int, and back again. getBitString and getBitValue put other at the leftmost position and
 * qq at the rightmost, and setBitString reads the same positions back. setBitValue turns an int
 * into binary text and routes it through setBitString.
 */
package com.yh.vfit.entity.device;

import androidx.annotation.NonNull;

import com.yh.vfit.utils.DataConvertUtils;

public class MessageSwitch {
    private int qq;
    private int weChat;
    private int email;
    private int facebook;
    private int twitter;
    private int whatsApp;
    private int instagram;
    private int skype;
    private int linkedIn;
    private int line;
    private int other;

    /**
     * Each field is expected to hold 0 or 1. Example: qq=1 and weChat=1 with all others 0 give
     * "00000000011".
     */
    public String getBitString() {
        return String.valueOf(other) +
                line +
                linkedIn +
                skype +
                instagram +
                whatsApp +
                twitter +
                facebook +
                email +
                weChat +
                qq;
    }

    /**
     * Parses the same string as base 2, so the example above yields 3. A field that holds anything
     * other than 0 or 1, such as 2, makes Integer.parseInt throw NumberFormatException.
     */
    public int getBitValue() {
        return Integer.parseInt(String.valueOf(other) +
                line +
                linkedIn +
                skype +
                instagram +
                whatsApp +
                twitter +
                facebook +
                email +
                weChat +
                qq, 2);
    }

    public void setBitValue(int bit11) {
        // The width of 11 matches the eleven positions setBitString reads.
        String binaryString = DataConvertUtils.toPaddedBinary(bit11, 11);
        setBitString(binaryString);
    }

    public void setBitString(String bitString) {
        char[] bits = bitString.toCharArray();
        // Shorter input is ignored and every field keeps its old value. Longer input is read only
        // up to index 10, counted from the left, so a twelve-character string shifts every app by
        // one position.
        if (bits.length < 11) return;

        // Character.getNumericValue returns -1 for a character with no numeric value, and 10 or
        // more for letters; such values are stored here and later make getBitValue fail.
        qq = Character.getNumericValue(bits[10]);
        weChat = Character.getNumericValue(bits[9]);
        email = Character.getNumericValue(bits[8]);
        facebook = Character.getNumericValue(bits[7]);
        twitter = Character.getNumericValue(bits[6]);
        whatsApp = Character.getNumericValue(bits[5]);
        instagram = Character.getNumericValue(bits[4]);
        skype = Character.getNumericValue(bits[3]);
        linkedIn = Character.getNumericValue(bits[2]);
        line = Character.getNumericValue(bits[1]);
        other = Character.getNumericValue(bits[0]);
    }

    @NonNull
    @Override
    public String toString() {
        return "MessageSwitch{" +
                "qq=" + qq +
                ", weChat=" + weChat +
                ", email=" + email +
                ", facebook=" + facebook +
                ", twitter=" + twitter +
                ", whatsApp=" + whatsApp +
                ", instagram=" + instagram +
                ", skype=" + skype +
                ", linkedIn=" + linkedIn +
                ", line=" + line +
                ", other=" + other +
                '}';
    }
}
