package ce.com.cenewbluesdk.proxy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import ce.com.cenewbluesdk.CEBC;
import ce.com.cenewbluesdk.bluetooth.CEBlueTooth_5;
import ce.com.cenewbluesdk.bluetooth.CEBlueToothBase;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean.K6AnalysiDevRcvDataManager;
import ce.com.cenewbluesdk.queue.CEDevQueue;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.GZipUtils;
import ce.com.cenewbluesdk.uitl.Lg;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * The K6 watch as the app sees it. It owns the link (a CEBlueToothBase, BLE by default), the K6
 * frame format (CEProtocolB) and the send queue; it answers every received message with an ACK,
 * hands it to the receive manager, and posts results to the app's handler as messages whose what
 * is the hash of the data type name, with a number in arg1 or an object in the bundle under
 * "data".
 */
public class CEDevK6Proxy implements CEBlueToothBase.BlueToothListener, CEDevQueue.Sender {

    /** Service of the K6 watch (its advertisements carry the same UUID). */
    public static final String SERVICE_UUID = "0000f618-0000-1000-8000-00805f9b34fb";
    /** Not a link data type: how connect state changes reach the receive manager. */
    public static final int DATA_TYPE_BLUE_CONNECT_STATE = 0x100;
    public static final int DATA_TYPE_PAIR = 28;
    public static final int DATA_TYPE_OTA_DATA = 202;
    public static final int DATA_TYPE_FILE_DATA = 0x83;
    /** Payload bytes of one file or OTA chunk message. */
    public static final int FILE_CHUNK = 480;
    private static final String ASSET = "android_asset/";
    private static final String SP_NAME = "ce_blue_sdk";
    private static final String KEY_ADDRESS = "KEY_BLUE_ADDRESS";

    public Context context;
    private Handler handler;
    private CEBlueToothBase blueTooth;
    private final CEProtocolB protocol = new CEProtocolB();
    private final CEDevQueue devQueue;
    private final K6AnalysiDevRcvDataManager k6AnalysiDevManager;
    private final K6SendDataManager sendHelper;
    private int connectState = CEBlueToothBase.STATE_DISCONNECTED;
    private int fileChunks;
    private int fileChunksDone;
    private boolean fileIsOta;

    public CEDevK6Proxy(Context context) {
        this.context = context;
        devQueue = new CEDevQueue(protocol, this);
        k6AnalysiDevManager = new K6AnalysiDevRcvDataManager(this);
        sendHelper = new K6SendDataManager(this);
        setBlueTooth(new CEBlueTooth_5(context, SERVICE_UUID));
    }

    /** Replaces the link to the watch (the BLE link, or a stand-in for it). */
    public void setBlueTooth(CEBlueToothBase blueTooth) {
        if (this.blueTooth != null) {
            this.blueTooth.setBlueToothListener(null);
        }
        this.blueTooth = blueTooth;
        blueTooth.setBlueToothListener(this);
    }

    public static void lge(String msg) {
        Lg.e("CEDevK6Proxy", msg);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public Message createMessage(String dataTypeStr, int value) {
        Message message = Message.obtain();
        message.what = dataTypeStr.hashCode();
        message.arg1 = value;
        return message;
    }

    /** An Integer value also goes in arg1, where the app reads numbers. */
    public Message createMessage(String dataTypeStr, Serializable value) {
        Message message = Message.obtain();
        message.what = dataTypeStr.hashCode();
        if (value instanceof Integer) {
            message.arg1 = (Integer) value;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", value);
        message.setData(bundle);
        return message;
    }

    public void sendMeg(Message message) {
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    public K6AnalysiDevRcvDataManager getK6AnalysiDevManager() {
        return k6AnalysiDevManager;
    }

    public K6SendDataManager getSendHelper() {
        return sendHelper;
    }

    public boolean isConnectOK() {
        return connectState == CEBlueToothBase.STATE_CONNECTED;
    }

    public void setBlueAddress(String mac) {
        prefs().edit().putString(KEY_ADDRESS, mac).apply();
    }

    public String getBlueAddress() {
        return prefs().getString(KEY_ADDRESS, "");
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void connectDev(String mac) {
        setBlueAddress(mac);
        blueTooth.connect(mac);
    }

    /** Connects again to the last address, if there is one and the link is down. */
    public void reConnectDirect() {
        String mac = getBlueAddress();
        if (mac != null && !mac.isEmpty() && connectState == CEBlueToothBase.STATE_DISCONNECTED) {
            blueTooth.connect(mac);
        }
    }

    public void disConnect() {
        blueTooth.disConnect();
    }

    /**
     * Pairs with the connected watch: the pair message carries the phone-call push switch; the
     * watch's ACK finishes pairing (RCVD_dealPairFinish_k6, arg1 1 ok / 0 failed).
     */
    public void startPair(int pushPhone) {
        CEDevData data = new CEDevData(CEProtocolB.CMD_SEND, DATA_TYPE_PAIR);
        data.setItemNumber(1);
        data.setItemL(1);
        data.setData(new byte[]{(byte) pushPhone});
        sendData(data);
    }

    /**
     * Sends a watch face file in chunks; progress goes out as RCVD_BLE_FILE_DOWNLOAD_PROGRESS. The
     * app hands over its download JSON ({"cmd", "index", "filePath", ...}): the file is the one
     * under "filePath".
     */
    public void startFileTrans(String path, boolean compress, boolean isOta) {
        if (path != null && path.trim().startsWith("{")) {
            try {
                org.json.JSONObject json = new org.json.JSONObject(path);
                path = json.getString("filePath");
            } catch (org.json.JSONException e) {
                lge("file download request can't be read: " + e);
            }
        }
        sendFile(path, compress, isOta, 0);
    }

    /** Sends a firmware file in chunks; progress goes out as RCVD_OTA_PROGRESS_k6. */
    public void startOta(String path, boolean compress, boolean isOta, int tranId) {
        if (path != null && path.trim().startsWith("{")) {
            try {
                path = new org.json.JSONObject(path).getString("url");
            } catch (org.json.JSONException e) {
                lge("firmware request can't be read: " + e);
            }
        }
        sendFile(path, compress, isOta, tranId);
    }

    private void sendFile(String path, boolean compress, boolean isOta, int tranId) {
        byte[] bytes;
        // "android_asset/<name>" is a file the app ships in its assets
        try (InputStream in = path.startsWith(ASSET) ? context.getAssets().open(path.substring(ASSET.length()))
                : new FileInputStream(new File(path))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            bytes = out.toByteArray();
        } catch (IOException e) {
            lge("file " + path + " can't be read: " + e);
            sendMeg(createMessage(isOta ? "RCVD_OTA_PROGRESS_k6" : "RCVD_BLE_FILE_DOWNLOAD_PROGRESS", -1));
            return;
        }
        if (compress) {
            try {
                bytes = GZipUtils.zlib(bytes, isOta);
            } catch (RuntimeException e) {
                lge("file " + path + " can't be compressed, sent as it is: " + e);
            }
        }
        fileIsOta = isOta;
        fileChunks = Math.max(1, (bytes.length + FILE_CHUNK - 1) / FILE_CHUNK);
        fileChunksDone = 0;
        for (int i = 0; i < fileChunks; i++) {
            int len = Math.min(FILE_CHUNK, bytes.length - i * FILE_CHUNK);
            byte[] chunk = new byte[5 + Math.max(0, len)];
            // chunk head: transfer id, chunk index and chunk count (2 bytes each, low first)
            chunk[0] = (byte) tranId;
            chunk[1] = (byte) i;
            chunk[2] = (byte) (i >> 8);
            chunk[3] = (byte) fileChunks;
            chunk[4] = (byte) (fileChunks >> 8);
            if (len > 0) System.arraycopy(bytes, i * FILE_CHUNK, chunk, 5, len);
            CEDevData data = new CEDevData(CEProtocolB.CMD_SEND, isOta ? DATA_TYPE_OTA_DATA : DATA_TYPE_FILE_DATA);
            data.setItemNumber(i);
            data.setItemL(fileChunks);
            data.setData(chunk);
            sendData(data);
        }
    }

    /** The watch's OTA status report: byte 0 is its progress in percent. */
    public void dealOtaInfo(byte[] data) {
        if (data != null && data.length > 0) {
            sendMeg(createMessage("RCVD_OTA_PROGRESS_k6", data[0] & 0xff));
        }
    }

    /** OTA data the watch sends back: only logged. */
    public void dealOtaData(byte[] data) {
        lge("OTA data from the watch: " + CEBC.byte2hex(data));
    }

    /** The watch's watch-face file report: byte 0 is its progress in percent. */
    public void dealFileData(byte[] data) {
        if (data != null && data.length > 0) {
            sendMeg(createMessage("RCVD_BLE_FILE_DOWNLOAD_PROGRESS", data[0] & 0xff));
        }
    }

    /** Queues a message for the watch. */
    public void sendData(CEDevData data) {
        if (!isConnectOK()) {
            lge("not connected, data type " + data.getDataType() + " not sent");
            onMessageResult(data, false, -1);
            return;
        }
        devQueue.push(data);
    }

    @Override
    public void sendPacket(byte[] packet) {
        blueTooth.sendData(packet);
    }

    @Override
    public void onMessageResult(CEDevData data, boolean ok, int status) {
        if (data.getDataType() == DATA_TYPE_PAIR) {
            sendMeg(createMessage("RCVD_dealPairFinish_k6", ok ? 1 : 0));
        } else if (data.getDataType() == DATA_TYPE_OTA_DATA || data.getDataType() == DATA_TYPE_FILE_DATA) {
            if (ok && fileChunks > 0) {
                fileChunksDone++;
                sendMeg(createMessage(fileIsOta ? "RCVD_OTA_PROGRESS_k6" : "RCVD_BLE_FILE_DOWNLOAD_PROGRESS",
                        fileChunksDone * 100 / fileChunks));
            }
        }
        sendHelper.onSendResult(data, ok, status);
    }

    @Override
    public void blueToothConnectStateChange(int state) {
        connectState = state;
        if (state != CEBlueToothBase.STATE_CONNECTED) {
            devQueue.clear();
        }
        CEDevData stateData = new CEDevData(0, DATA_TYPE_BLUE_CONNECT_STATE);
        stateData.setData(new byte[]{(byte) state});
        k6AnalysiDevManager.process(stateData);
        // a connected watch reports its device info and functions when asked (the app keeps them for
        // the firmware version and update check, and for file and OTA sends)
        if (state == CEBlueToothBase.STATE_CONNECTED) {
            sendHelper.getDevInfo();
            sendHelper.getFunctionControl();
        }
    }

    @Override
    public void blueToothReceiptDate(byte[] packet) {
        CEDevData data = protocol.Analysis(packet);
        if (data == null) {
            return;
        }
        if (data.getCmd() == CEProtocolB.CMD_ACK) {
            byte status = data.getData() != null && data.getData().length > 0 ? data.getData()[0] : CEProtocolB.ACK_LENGTH_ERROR;
            devQueue.onAck(data.getDataType(), protocol.convertACK(status)[0]);
            return;
        }
        if (data.getCmd() == CEProtocolB.CMD_BAD_DATA) {
            lge("bad message of data type " + data.getDataType());
            devQueue.pushAck(CEProtocolB.createAck(data.getDataType(), data.getOtherData()[0]));
            return;
        }
        devQueue.pushAck(CEProtocolB.createAck(data.getDataType(), CEProtocolB.ACK_OK));
        k6AnalysiDevManager.process(data);
    }

    @Override
    public void dataSendSucceed(byte[] packet) {
        devQueue.onWriteDone(packet, true);
    }

    @Override
    public void dataSendFailed(byte[] packet) {
        devQueue.onWriteDone(packet, false);
    }
}
