/*
 * Stand-in for the K6 BLE watch (a device this machine does not have). It takes the place of the
 * SDK's Bluetooth link (CEDevK6Proxy.setBlueTooth), reads the packets the SDK writes with the
 * SDK's own frame format (CEProtocolB), acknowledges each message, answers requests for its device
 * information, its functions and its watch faces (which one is shown), takes the face the app
 * chooses, joins the watch face and firmware files the app sends in chunks, and sends the steps,
 * heart rate and battery level a test gives it as K6 data messages (again on each sync request). Everything it reports is posted to the main looper, as a link reports from its own
 * thread.
 */
package ce.com.cenewbluesdk.sim;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import ce.com.cenewbluesdk.bluetooth.CEBlueToothBase;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimK6Watch extends CEBlueToothBase {

    public static final int DATA_TYPE_DEVINFO = 1;
    public static final int DATA_TYPE_BATTERY = 3;
    public static final int DATA_TYPE_HEART_REAL = 7;
    public static final int DATA_TYPE_FUNCTION_CONTROL = 22;
    public static final int DATA_TYPE_SPORT = 8;
    public static final int DATA_TYPE_DEV_SYNC = 40;
    public static final int DATA_TYPE_WATCH_FACE_INFO = 41;
    public static final int DATA_TYPE_PHOTO = 116;
    public static final int DATA_TYPE_FILE_DATA = 0x83;
    public static final int DATA_TYPE_OTA_DATA = 202;

    private final String address;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CEProtocolB protocol = new CEProtocolB();
    private final List<CEDevData> received = new ArrayList<>();
    private final List<CEDevData> acks = new ArrayList<>();
    private boolean inRange = true;
    private boolean acknowledging = true;
    private boolean corruptNext;
    private int loseNext = -1;
    private int customerId;
    private int hardwareId;
    private String softwareVer = "";
    private final byte[] functions = new byte[4];
    private int faceIndex;
    private final ByteArrayOutputStream fileIn = new ByteArrayOutputStream();
    private final Map<Integer, byte[]> files = new HashMap<>();
    private CEDevData lastBattery;
    private CEDevData lastSteps;
    private CEDevData lastHeart;

    public SimK6Watch(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    /** A watch out of range can't be connected. */
    public void setInRange(boolean inRange) {
        this.inRange = inRange;
    }

    /** Whether the watch acknowledges what it receives. */
    public void setAcknowledging(boolean acknowledging) {
        this.acknowledging = acknowledging;
    }

    /** The next message the watch sends gets a payload byte changed after its CRC was taken. */
    public void corruptNextMessage() {
        corruptNext = true;
    }

    /** Packet number index of the next message the watch sends gets lost on the way. */
    public void losePacketOfNextMessage(int index) {
        loseNext = index;
    }

    public void setDevInfo(int customerId, int hardwareId, String softwareVer) {
        this.customerId = customerId;
        this.hardwareId = hardwareId;
        this.softwareVer = softwareVer;
    }

    /** The functions the watch reports having: bit numbers in the order of K6_DATA_TYPE_FUNCTION_CONTROL. */
    public void setFunctions(int... bits) {
        java.util.Arrays.fill(functions, (byte) 0);
        for (int bit : bits) {
            functions[bit / 8] |= (byte) (1 << (bit % 8));
        }
    }

    /** The face the watch shows (0-based, as the app chooses it). */
    public int getFaceIndex() {
        return faceIndex;
    }

    /** The last whole file of this data type (watch face or firmware) the watch joined from its chunks. */
    public byte[] getFile(int dataType) {
        return files.get(dataType);
    }

    /** Messages the phone sent (each once it was complete). */
    public List<CEDevData> getReceived() {
        return received;
    }

    /** ACKs the phone sent for the watch's messages. */
    public List<CEDevData> getAcks() {
        return acks;
    }

    /** The BLE link listens for its connect timeout here; the stand-in needs no broadcasts. */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    @Override
    public void connect(String mac) {
        blueToothConnectStateChange(STATE_CONNECTING);
        handler.post(() -> blueToothConnectStateChange(inRange && address.equalsIgnoreCase(mac) ? STATE_CONNECTED : STATE_DISCONNECTED));
    }

    @Override
    public void disConnect() {
        handler.post(() -> blueToothConnectStateChange(STATE_DISCONNECTED));
    }

    @Override
    public void sendData(byte[] packet) {
        if (blueConnectState != STATE_CONNECTED) {
            handler.post(() -> dataSendFailed(packet));
            return;
        }
        handler.post(() -> {
            dataSendSucceed(packet);
            onPacket(packet);
        });
    }

    @Override
    public void sendData(int position, byte[] packet) {
        sendData(packet);
    }

    private void onPacket(byte[] packet) {
        CEDevData data = protocol.Analysis(packet);
        if (data == null) {
            return;
        }
        if (data.getCmd() == CEProtocolB.CMD_ACK) {
            acks.add(data);
            return;
        }
        if (data.getCmd() == CEProtocolB.CMD_BAD_DATA) {
            if (acknowledging) send(CEProtocolB.createAck(data.getDataType(), data.getOtherData()[0]));
            return;
        }
        received.add(data);
        if (acknowledging) {
            send(CEProtocolB.createAck(data.getDataType(), CEProtocolB.ACK_OK));
        }
        if (data.getCmd() == CEProtocolB.CMD_REQUEST && data.getDataType() == DATA_TYPE_DEVINFO) {
            send(message(DATA_TYPE_DEVINFO, devInfoPayload()));
        }
        if (data.getCmd() == CEProtocolB.CMD_REQUEST && data.getDataType() == DATA_TYPE_FUNCTION_CONTROL) {
            send(message(DATA_TYPE_FUNCTION_CONTROL, functions.clone()));
        }
        if (data.getCmd() == CEProtocolB.CMD_REQUEST && data.getDataType() == DATA_TYPE_WATCH_FACE_INFO) {
            // the face shown, the custom face's layout as it left the factory (time position, above
            // and below the time, colour: 7 zero bytes) and no face pushed from the app (id 0)
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(faceIndex);
            writeLe(out, 0, 7);
            writeLe(out, 0, 4);
            send(message(DATA_TYPE_WATCH_FACE_INFO, out.toByteArray()));
        }
        if (data.getCmd() == CEProtocolB.CMD_SEND && data.getDataType() == DATA_TYPE_WATCH_FACE_INFO && data.getData().length >= 4) {
            // the chosen face (4 bytes little-endian), acknowledged above
            byte[] b = data.getData();
            faceIndex = (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
        }
        if (data.getCmd() == CEProtocolB.CMD_SEND && (data.getDataType() == DATA_TYPE_FILE_DATA || data.getDataType() == DATA_TYPE_OTA_DATA)) {
            // a file chunk: transfer id, chunk index and chunk count (2 bytes each, low first), then
            // the file's next bytes; chunk 0 starts the file, the last chunk ends it
            byte[] b = data.getData();
            int index = (b[1] & 0xff) | (b[2] & 0xff) << 8;
            if (index == 0) fileIn.reset();
            fileIn.write(b, 5, b.length - 5);
            if (index == ((b[3] & 0xff) | (b[4] & 0xff) << 8) - 1) files.put(data.getDataType(), fileIn.toByteArray());
        }
        if (data.getCmd() == CEProtocolB.CMD_REQUEST && data.getDataType() == DATA_TYPE_DEV_SYNC) {
            // A sync sends again the latest battery, steps and heart rate, then "done".
            if (lastBattery != null) send(lastBattery);
            if (lastSteps != null) send(lastSteps);
            if (lastHeart != null) send(lastHeart);
            send(message(DATA_TYPE_DEV_SYNC, new byte[]{1}));
        }
    }

    private byte[] devInfoPayload() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeLe(out, customerId, 2);
        writeLe(out, 0, 2);
        writeLe(out, 0, 2);
        writeLe(out, 0, 2);
        writeLe(out, hardwareId, 2);
        byte[] ver = softwareVer.getBytes(StandardCharsets.UTF_8);
        out.write(ver, 0, ver.length);
        return out.toByteArray();
    }

    /** Battery level in percent (data type 3). */
    public void sendBattery(int percent) {
        lastBattery = message(DATA_TYPE_BATTERY, new byte[]{(byte) percent});
        send(lastBattery);
    }

    /**
     * What the watch advertises (BLE advertising data): flags, the K6 service UUID F618, and one
     * manufacturer entry whose key is the product id and whose 2 bytes are the model code.
     */
    public byte[] advertisement(int pid, int modelCode) {
        return new byte[]{
                2, 0x01, 0x06,
                3, 0x03, 0x18, (byte) 0xF6,
                5, (byte) 0xFF, (byte) pid, (byte) (pid >> 8), (byte) modelCode, (byte) (modelCode >> 8)};
    }

    /** The camera remote's button on the watch (data type 116): 1 take a photo, 0 close the camera. */
    public void pressShutter(int action) {
        send(message(DATA_TYPE_PHOTO, new byte[]{(byte) action}));
    }

    /** One heart-rate reading taken at timeMillis (data type 7: 3-byte head, 5-byte records). */
    public void sendHeartRate(int bpm, long timeMillis) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeLe(out, 1, 2);
        out.write(1);
        writeLe(out, TimeUtil.c2sForDev(timeMillis), 4);
        out.write(bpm);
        lastHeart = message(DATA_TYPE_HEART_REAL, out.toByteArray());
        send(lastHeart);
    }

    /**
     * One step record from startMillis (data type 8: 2-byte total, count, then start, steps,
     * distance in metres, calories, duration in minutes).
     */
    public void sendSteps(long startMillis, int steps, int distance, int calories, int duration) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeLe(out, 1, 2);
        out.write(1);
        writeLe(out, TimeUtil.c2sForDev(startMillis), 4);
        writeLe(out, steps, 4);
        writeLe(out, distance, 4);
        writeLe(out, calories, 4);
        writeLe(out, duration, 2);
        lastSteps = message(DATA_TYPE_SPORT, out.toByteArray());
        send(lastSteps);
    }

    private static void writeLe(ByteArrayOutputStream out, long value, int size) {
        for (int i = 0; i < size; i++) {
            out.write((int) (value >> (8 * i)) & 0xff);
        }
    }

    private static CEDevData message(int dataType, byte[] payload) {
        CEDevData data = new CEDevData(CEProtocolB.CMD_SEND, dataType);
        data.setData(payload);
        data.setItemNumber(1);
        data.setItemL(payload.length);
        return data;
    }

    /** Cuts the message into packets with the SDK's frame format and hands them to the phone. */
    private void send(CEDevData data) {
        int count = CEProtocolB.packetCount(data);
        boolean corrupt = corruptNext && data.getCmd() != CEProtocolB.CMD_ACK;
        if (corrupt) corruptNext = false;
        int lose = data.getCmd() != CEProtocolB.CMD_ACK ? loseNext : -1;
        if (lose >= 0) loseNext = -1;
        for (int i = 0; i < count; i++) {
            data.setCurrentIndex(i);
            byte[] packet = protocol.getSendData(data).getSendData();
            if (corrupt && i == count - 1 && packet.length > CEProtocolB.HEAD_LENGTH) {
                packet[packet.length - 1] ^= 0x5A;
            }
            if (i == lose) continue;
            handler.post(() -> blueToothReceiptDate(packet));
        }
    }
}
