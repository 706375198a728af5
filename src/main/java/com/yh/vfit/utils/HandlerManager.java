/*
 * Routes int-typed messages to listeners on the main thread. The send methods queue a Message on
 * one Handler bound to the main looper, and when that message runs the handler looks up the list
 * registered for its what and calls each entry with what and obj. Registrations live in a map of
 * copy-on-write lists shared by every caller of getInstance. The list is read when the message is
 * handled, not when it is sent, so a handler added between sending and delivery still receives it.
 */
package com.yh.vfit.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One main-thread message bus: handlers register for a message type (what), and each message sent
 * for that type is delivered on the main thread to every handler registered for it at that time.
 */
public class HandlerManager {

    /** Receives the messages of the types it was added for. */
    public interface MessageHandler {
        void handleMessage(int what, Object msg);
    }

    /**
     * volatile makes the double-checked locking in getInstance work: without it, another thread
     * could see the reference before the constructor's fields are set.
     */
    private static volatile HandlerManager instance;

    /**
     * Registration may happen on any thread while the main thread reads the map; the lists are
     * copy-on-write so a handler can remove itself from inside its own callback.
     */
    private final Map<Integer, List<MessageHandler>> handlers = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so dispatch runs on the main thread whichever thread sent the
     * message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            List<MessageHandler> list = handlers.get(message.what);
            // A message of a type nobody registered for is dropped without notice.
            if (list == null) {
                return;
            }
            // Iterates a snapshot of the list, so adds or removes during this pass take effect
            // from the next message on.
            for (MessageHandler h : list) {
                h.handleMessage(message.what, message.obj);
            }
        }
    };

    public static HandlerManager getInstance() {
        if (instance == null) {
            synchronized (HandlerManager.class) {
                if (instance == null) {
                    instance = new HandlerManager();
                }
            }
        }
        return instance;
    }

    public void addHandler(int what, MessageHandler messageHandler) {
        List<MessageHandler> list = handlers.get(what);
        // The first registration of a type creates its list; lists stay in the map even after they
        // become empty.
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            handlers.put(what, list);
        }
        // Adding the same handler twice is ignored, so it is called once per message.
        if (!list.contains(messageHandler)) {
            list.add(messageHandler);
        }
    }

    public void removeHandler(int what, MessageHandler messageHandler) {
        List<MessageHandler> list = handlers.get(what);
        if (list != null) {
            list.remove(messageHandler);
        }
    }

    public void removeHandlerFromAllTypes(MessageHandler messageHandler) {
        // Goes through every type's list; removing a handler that is absent from a list does
        // nothing.
        for (List<MessageHandler> list : new ArrayList<>(handlers.values())) {
            list.remove(messageHandler);
        }
    }

    /** Drops every registration and every pending message. */
    public void clearHandlers() {
        handlers.clear();
        // A null token removes every pending message and callback of this handler, of all types.
        handler.removeCallbacksAndMessages(null);
    }

    public void sendMessage(int what, Object msg) {
        handler.sendMessage(handler.obtainMessage(what, msg));
    }

    public void sendMessageDelayed(int what, Object msg, long delayMillis) {
        handler.sendMessageDelayed(handler.obtainMessage(what, msg), delayMillis);
    }

    public void sendEmpty(int what) {
        handler.sendEmptyMessage(what);
    }

    public void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public void sendEmptyDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /** Drops the pending messages of this type. */
    public void removeMessages(int what) {
        // Only messages still queued are removed; one already being handled runs to its end.
        handler.removeMessages(what);
    }

    public void cancelMessages(int what) {
        handler.removeMessages(what);
    }
}
