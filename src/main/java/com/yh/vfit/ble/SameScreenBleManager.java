package com.yh.vfit.ble;

import com.yh.vfit.manager.DeviceManager;

import java.util.LinkedList;

/**
 * Sends same-screen (camera preview) data to the watch: each buffer is split into packets of the
 * current rate, and the next packet goes out only after the previous write was confirmed.
 */
public class SameScreenBleManager {

    public interface SameScreenSendListener {
        void onPacket(byte[] pData);

        void onQueueEmpty();
    }

    private final LinkedList<byte[]> queue = new LinkedList<>();
    private SameScreenSendListener sendListener;
    private boolean sending;

    public void setSendListener(SameScreenSendListener listener) {
        this.sendListener = listener;
    }

    public synchronized void sendData(byte[] data) {
        int maxLength = DeviceManager.getInstance().getRate();
        for (int offset = 0; offset < data.length; offset += maxLength) {
            int len = Math.min(maxLength, data.length - offset);
            byte[] packet = new byte[len];
            System.arraycopy(data, offset, packet, 0, len);
            queue.add(packet);
        }
        if (!sending) {
            sendNext();
        }
    }

    public synchronized void onWriteSuccess() {
        if (sending) {
            sendNext();
        }
    }

    private void sendNext() {
        byte[] packet = queue.poll();
        if (packet == null) {
            sending = false;
            if (sendListener != null) {
                sendListener.onQueueEmpty();
            }
            return;
        }
        sending = true;
        if (sendListener != null) {
            sendListener.onPacket(packet);
        }
    }
}
