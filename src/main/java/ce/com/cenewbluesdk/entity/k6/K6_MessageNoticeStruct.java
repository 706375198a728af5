/*
 * Builds the notification payload that toCEDevData sends: getBytes cuts the sender and content to
 * their byte limits, then lays out time, message type, content type and the two length-prefixed
 * texts. The package-name constants list the app packages this class names. The content limit is
 * one static value shared by every instance and read each time getBytes runs, so changing it
 * affects messages packed afterwards.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * A phone notification shown on the watch (data type 6): watch time (4 bytes), message type, then
 * the sender and the content, each as a length byte and UTF-8 text. The content is cut to
 * MESSAGE_CONTENT_MAX_LENGTH bytes, which depends on the watch model.
 */
public class K6_MessageNoticeStruct extends BaseData implements Serializable {
    public static final int DATA_TYPE = 6;

    public static final String WEIXIN = "com.tencent.mm";
    public static final String QQ = "com.tencent.mobileqq";
    public static final String TWITTER = "com.twitter.android";
    public static final String FACEBOOK = "com.facebook.katana";
    public static final String FACEBOOK_ORCA = "com.facebook.orca";
    public static final String WHATSAPP = "com.whatsapp";
    public static final String INSTAGRAM = "com.instagram.android";
    public static final String SKYPE = "com.skype.raider";
    public static final String LINKEDIN = "com.linkedin.android";
    public static final String LINE = "jp.naver.line.android";
    public static final String KAKAOTALK = "com.kakao.talk";
    public static final String ZALO = "com.zing.zalo";
    public static final String MESSAGING = "com.google.android.apps.messaging";
    public static final String MMS = "com.android.mms";
    public static final String CONTACTS = "com.android.contacts";
    public static final String DIALER = "com.android.dialer";

    /**
     * The content limit in bytes; getBytes caps it at 255 so the length still fits in one byte,
     * and a limit of 0 sends empty content.
     */
    private static int MESSAGE_CONTENT_MAX_LENGTH = 180;

    private final int time;
    private final byte messageType;
    private String sender = "";
    private byte contentType;
    private String content = "";

    public K6_MessageNoticeStruct(int time, byte messageType) {
        this.time = time;
        this.messageType = messageType;
    }

    public static void setMESSAGE_CONTENT_MAX_LENGTH(int length) {
        MESSAGE_CONTENT_MAX_LENGTH = length;
    }

    public static int getMESSAGE_CONTENT_MAX_LENGTH() {
        return MESSAGE_CONTENT_MAX_LENGTH;
    }

    /**
     * Null sender or content becomes an empty string, which is sent as a zero length byte.
     */
    public void setSendContext(String sender, byte contentType, String content) {
        this.sender = sender == null ? "" : sender;
        this.contentType = contentType;
        this.content = content == null ? "" : content;
    }

    /**
     * Returns the UTF-8 bytes unchanged when they fit; otherwise it steps back from max while
     * bytes[max] is a continuation byte, so with max 4 the five bytes of "abcé" end at 3 and give
     * "abc".
     */
    private static byte[] cut(String text, int max) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (bytes.length <= max) return bytes;
        // Cut before a UTF-8 continuation byte so no character is split.
        int end = max;
        while (end > 0 && (bytes[end] & 0xC0) == 0x80) end--;
        byte[] out = new byte[end];
        System.arraycopy(bytes, 0, out, 0, end);
        return out;
    }

    /**
     * The sender is capped at 32 bytes and the content at the smaller of 255 and the shared limit.
     */
    public byte[] getBytes() {
        byte[] s = cut(sender, 32);
        byte[] c = cut(content, Math.min(255, MESSAGE_CONTENT_MAX_LENGTH));
        // Seven fixed bytes (four time, message type, content type, sender length), the sender,
        // one content-length byte, then the content; sender "Ann" and content "Hi" give 7 + 3 + 1
        // + 2 = 13 bytes.
        byte[] bytes = new byte[7 + s.length + 1 + c.length];
        bytes[0] = (byte) time;
        bytes[1] = (byte) (time >> 8);
        bytes[2] = (byte) (time >> 16);
        bytes[3] = (byte) (time >> 24);
        bytes[4] = messageType;
        bytes[5] = contentType;
        // The length bytes come from the already-cut arrays, so they always match the bytes copied
        // after them.
        bytes[6] = (byte) s.length;
        System.arraycopy(s, 0, bytes, 7, s.length);
        bytes[7 + s.length] = (byte) c.length;
        System.arraycopy(c, 0, bytes, 8 + s.length, c.length);
        return bytes;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData ceDevData = new CEDevData(CEProtocolB.CMD_SEND, DATA_TYPE);
        ceDevData.setData(getBytes());
        ceDevData.setItemL(ceDevData.getData().length);
        ceDevData.setItemNumber(1);
        return ceDevData;
    }

    @Override
    public String toString() {
        return "K6_MessageNoticeStruct{time=" + time + ", messageType=" + messageType + ", sender=" + sender
                + ", content=" + content + "}";
    }
}
