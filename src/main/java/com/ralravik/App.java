package com.ralravik;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.amap.api.location.AMapLocationClient;
import com.daltatix.service.AppActivityLifecycleCallbacks;
import com.daltatix.service.K6BlueHandler;
import com.daltatix.utils.CrashHandlers;
import com.ralravik.baseActivity.ForceExitReceiver;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;

import io.reactivex.Observable;

import manager.SMGameManager;

import org.xutils.x;

/**
 * Application of program B. It starts and binds the Bluetooth service that talks to the watch,
 * and hands the service's messages to the screens and view models that listen for them.
 */
public class App extends Application {

    /**
     * Sent to the service with our Messenger in replyTo, so the service can answer (see
     * ToMainThreadHandler).
     */
    private static final int MSG_BIND_SERVICE = -10000;

    /**
     * Action of com.ralravik.data.blue.blue_thread.BlueToothService (as MySystemScanHelper starts it).
     */
    private static final String BLUETOOTH_SERVICE_ACTION = "com.ralravik.data.blue.blue_thread.BlueToothService_action";

    private static App instance;

    private K6DevManager k6DevManager;

    /**
     * Receives the service's messages on the main thread and passes them to the listeners.
     */
    private K6BlueHandler mk6h;

    /**
     * The service's Messenger: commands for the watch go through it.
     */
    private Messenger devMessenger;

    private boolean blueToothBound;

    private final ServiceConnection blueToothConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            L.e("App", "BlueToothService connected");
            if (service == null) {
                return;
            }
            devMessenger = new Messenger(service);
            Message message = Message.obtain();
            message.what = MSG_BIND_SERVICE;
            message.replyTo = new Messenger(mk6h);
            try {
                devMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            L.e("App", "BlueToothService disconnected");
            devMessenger = null;
            blueToothBound = false;
        }
    };

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandlers());
        // DownloadFileUtil (OTA and watch-face files) downloads through xUtils' x.http()
        x.Ext.init(this);
        // AMap's location client (map type 0) starts only once its privacy terms are shown and agreed
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        // the mini-game catalogue server (home tab > games); the address it already has stays the default
        SMGameManager.setBaseUrl(System.getProperty("vfit.games.url", SMGameManager.getBaseUrl()));
        mk6h = new K6BlueHandler();
        k6DevManager = new K6DevManager();
        registerActivityLifecycleCallbacks(new AppActivityLifecycleCallbacks());
        // a token the backend refused: ForceExitReceiver sends the user back to the login screen
        IntentFilter forceExit = new IntentFilter("com.ralravik.broadcast.FORCE_EXIT");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(new ForceExitReceiver(), forceExit, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(new ForceExitReceiver(), forceExit);
        }
    }

    public K6DevManager getK6DevManager() {
        return k6DevManager;
    }

    public K6BlueHandler getMk6h() {
        return mk6h;
    }

    public Messenger getDevMessenger() {
        return devMessenger;
    }

    /**
     * The map the user chose in the settings (0 AMap, 1 Google).
     */
    public int getMapType() {
        return SharedPreferenceUtils.getInstance().getMapType();
    }

    public void addBlueListen(K6BlueHandler.ReceiveBlueDataListener listener) {
        mk6h.addReceiveBlueDataListen(listener);
    }

    public void removeBlueListen(K6BlueHandler.ReceiveBlueDataListener listener) {
        mk6h.removeReceiveBlueDataListen(listener);
    }

    /**
     * The service's messages as a stream: subscribing adds a listener, disposing removes it.
     */
    public Observable<Message> rxBlueListen() {
        return Observable.create(emitter -> {
            K6BlueHandler.ReceiveBlueDataListener listener = emitter::onNext;
            addBlueListen(listener);
            emitter.setCancellable(() -> removeBlueListen(listener));
        });
    }

    /**
     * Starts the Bluetooth service and binds to it. A second call while bound does nothing.
     */
    public void startBlueTooth() {
        if (blueToothBound) {
            return;
        }
        Intent intent = new Intent(BLUETOOTH_SERVICE_ACTION).setPackage(getPackageName());
        try {
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        blueToothBound = bindService(intent, blueToothConnection, Context.BIND_AUTO_CREATE);
    }
}
