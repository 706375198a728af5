package ce.com.cenewbluesdk.queue;

import android.os.Handler;
import android.os.Looper;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.QueueSendData;
import ce.com.cenewbluesdk.uitl.Lg;

import java.util.LinkedList;

/**
 * The send queue: one message at a time, one packet at a time. The next packet goes out when the
 * link reports the previous write done; after the last packet the message waits for the other
 * side's ACK of its data type. A missing ACK (ACK_TIMEOUT) or a bad status sends the message again
 * up to MAX_RETRY times, then it is given up. ACK messages themselves go ahead of waiting messages
 * and are not acknowledged.
 */
public class CEDevQueue {

    public interface Sender {
        void sendPacket(byte[] packet);

        /** A message is done: ok after an ACK_OK, else failed with the last status (-1: no ACK). */
        void onMessageResult(CEDevData data, boolean ok, int status);
    }

    public static final long ACK_TIMEOUT = 3000;
    public static final int MAX_RETRY = 2;

    private final LinkedList<CEDevData> waiting = new LinkedList<>();
    private final CEProtocolBase protocol;
    private final Sender sender;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CEDevData current;
    private byte[] lastPacket;
    private int retry;

    private final Runnable ackTimeout = new Runnable() {
        @Override
        public void run() {
            synchronized (CEDevQueue.this) {
                Lg.e("CEDevQueue", "no ACK for data type " + (current == null ? -1 : current.getDataType()));
                retryOrGiveUp(-1);
            }
        }
    };

    public CEDevQueue(CEProtocolBase protocol, Sender sender) {
        this.protocol = protocol;
        this.sender = sender;
    }

    public synchronized void push(CEDevData data) {
        waiting.add(data);
        if (current == null) next();
    }

    /** Puts an ACK ahead of the waiting messages. */
    public synchronized void pushAck(CEDevData ack) {
        waiting.addFirst(ack);
        if (current == null) next();
    }

    public synchronized boolean isIdle() {
        return current == null && waiting.isEmpty();
    }

    /** Drops everything, e.g. when the link is lost; the dropped messages are reported failed. */
    public synchronized void clear() {
        handler.removeCallbacks(ackTimeout);
        if (current != null && current.getCmd() != CEProtocolB.CMD_ACK) {
            sender.onMessageResult(current, false, -1);
        }
        current = null;
        lastPacket = null;
        retry = 0;
        while (!waiting.isEmpty()) {
            CEDevData dropped = waiting.poll();
            if (dropped.getCmd() != CEProtocolB.CMD_ACK) sender.onMessageResult(dropped, false, -1);
        }
    }

    private void next() {
        current = waiting.poll();
        retry = 0;
        if (current != null) {
            current.setCurrentIndex(0);
            writePacket();
        }
    }

    private void writePacket() {
        QueueSendData queueSendData = protocol.getSendData(current);
        lastPacket = queueSendData.getSendData();
        sender.sendPacket(lastPacket);
    }

    /** The link finished writing a packet. Reports about other packets are ignored. */
    public synchronized void onWriteDone(byte[] packet, boolean ok) {
        if (current == null || packet == null || packet != lastPacket) return;
        lastPacket = null;
        if (!ok) {
            retryOrGiveUp(-1);
            return;
        }
        if (current.getCurrentIndex() + 1 < current.getTotalIndex()) {
            current.setCurrentIndex(current.getCurrentIndex() + 1);
            writePacket();
        } else if (current.getCmd() == CEProtocolB.CMD_ACK) {
            current = null;
            next();
        } else {
            handler.postDelayed(ackTimeout, ACK_TIMEOUT);
        }
    }

    /** The other side acknowledged a message of this data type. */
    public synchronized void onAck(int dataType, int status) {
        if (current == null || current.getCmd() == CEProtocolB.CMD_ACK || current.getDataType() != dataType) {
            Lg.e("CEDevQueue", "ACK for data type " + dataType + " that is not being sent");
            return;
        }
        handler.removeCallbacks(ackTimeout);
        if (status == CEProtocolB.ACK_OK) {
            CEDevData done = current;
            current = null;
            lastPacket = null;
            sender.onMessageResult(done, true, status);
            next();
        } else {
            retryOrGiveUp(status);
        }
    }

    private void retryOrGiveUp(int status) {
        if (current == null) return;
        handler.removeCallbacks(ackTimeout);
        if (retry < MAX_RETRY && current.getCmd() != CEProtocolB.CMD_ACK) {
            retry++;
            current.setCurrentIndex(0);
            writePacket();
            return;
        }
        CEDevData failed = current;
        current = null;
        lastPacket = null;
        if (failed.getCmd() != CEProtocolB.CMD_ACK) sender.onMessageResult(failed, false, status);
        next();
    }
}
