/*
 * A Handler that passes every message it receives, unchanged, to each registered
 * ReceiveBlueDataListener in the order they were added. The listener list and its lock are static,
 * so all instances share one set of listeners. Dispatch, add and remove each take both this
 * instance's monitor and the shared lock. A private helper also tries to end a phone call by
 * calling TelephonyManager's non-public getITelephony through reflection.
 */
package cn.ralravik;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.activity.device.notification.music.FindPhoneControl;
import cn.ralravik.util.L;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class K6BlueHandler extends Handler {

    private Handler mHandler = new Handler();

    /**
     * Static lock for the shared list; the per-instance synchronized only excludes callers on the
     * same handler, so this lock is what serialises access across instances.
     */
    private static final Object listenersLock = new Object();
    /**
     * Duplicates are allowed; a listener added twice is called twice for each message.
     */
    private static final ArrayList<ReceiveBlueDataListener> arrayList = new ArrayList<ReceiveBlueDataListener>();
    private FindPhoneControl mFindPhoneControl = new FindPhoneControl();

    public K6BlueHandler() {
    }

    @Override
    public void handleMessage(Message msg) {
        send(msg);
    }

    public synchronized void send(Message msg) {
        synchronized (listenersLock) {
            for (ReceiveBlueDataListener s : arrayList) {
                // Null entries can be added, so they are skipped here instead of throwing.
                if (s != null) {
                    s.OnDataReceived(msg);
                }
            }
        }
    }

    /**
     * 增加 监听
     *
     */
    public synchronized void addReceiveBlueDataListen(ReceiveBlueDataListener listen) {
        synchronized (listenersLock) {
            arrayList.add(listen);
            L.e("ble", "-- 在 synchronized11_arrayList 中添加一条 ReceiveBlueDataListener 监听 --");
        }
    }

    /**
     * 移除 监听
     *
     */
    public synchronized void removeReceiveBlueDataListen(ReceiveBlueDataListener listen) {
        synchronized (listenersLock) {
            // Removes only the first entry equal to listen; does nothing if it is absent.
            arrayList.remove(listen);
            L.e("ble", "-- 在 synchronized11_arrayList 中移除一条 ReceiveBlueDataListener 监听 --");
        }
    }

    private void endCall() {
        TelephonyManager telMag = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        Class<TelephonyManager> c = TelephonyManager.class;
        Method mthEndCall = null;
        try {
            // getITelephony is not public, so it is found with getDeclaredMethod and opened with
            // setAccessible before being invoked.
            mthEndCall = c.getDeclaredMethod("getITelephony", (Class[]) null);
            mthEndCall.setAccessible(true);
            ITelephony iTelephony = null;
            iTelephony = (ITelephony) mthEndCall.invoke(telMag,
                    (Object[]) null);// 获取远程TELEPHONY服务的代理对象
            iTelephony.endCall();
        } catch (Exception e) {
            Lg.e("endcall error msg" + e.toString() + " e.getMessage()=" + e.getMessage() + " e.getCause" + e.getCause());
            e.printStackTrace();
            return;
        }
        Lg.e("endCall OK");
    }

    /**
     * Implemented by receivers of the Bluetooth messages that send passes on.
     */
    public interface ReceiveBlueDataListener {
        void OnDataReceived(Message msg);
    }

}
