/*
 * Passes every message the handler receives to all registered listeners. The listener list and its
 * lock are static, so they are shared by every instance. Adding, removing and sending each hold
 * the shared lock.
 */
package com.daltatix.service;

import android.os.Handler;
import android.os.Message;

import com.ralravik.util.L;

import java.util.ArrayList;

public class K6BlueHandler extends Handler {

    private static final Object lock = new Object();
    /**
     * Listeners are kept in the order they were added, and the same one can be added twice.
     */
    private static final ArrayList<ReceiveBlueDataListener> listeners = new ArrayList<ReceiveBlueDataListener>();

    public interface ReceiveBlueDataListener {
        public void OnDataReceived(Message msg);
    }

    @Override
    public void handleMessage(Message msg) {
        send(msg);
    }

    public synchronized void addReceiveBlueDataListen(ReceiveBlueDataListener l) {
        synchronized(lock) {
            listeners.add(l);
            L.e("ble", "-- \u5728 synchronized11_arrayList \u4e2d\u6dfb\u52a0\u4e00\u6761 ReceiveBlueDataListener \u76d1\u542c --");
        }
    }

    public synchronized void removeReceiveBlueDataListen(ReceiveBlueDataListener l) {
        synchronized(lock) {
            listeners.remove(l);
            L.e("ble", "-- \u5728 synchronized11_arrayList \u4e2d\u79fb\u9664\u4e00\u6761 ReceiveBlueDataListener \u76d1\u542c --");
        }
    }

    /**
     * Listeners run on the caller's thread while the lock is held, so other threads cannot add or
     * remove listeners until every listener has finished. Null entries are skipped.
     */
    public synchronized void send(Message message) {
        synchronized(lock) {
            for (ReceiveBlueDataListener l : listeners) {
                if (l != null)
                    l.OnDataReceived(message);
            }
        }
    }
}
