/*
 * Runs one Bluetooth discovery-and-pairing session for the screen. Construction disconnects any
 * device, records the device type and starts a BLE scan; if Bluetooth is off, it waits for the
 * adapter-on broadcast instead. Scan hits are filtered, deduplicated in deviceSet and published
 * strongest first through deviceList, while state moves through SCANNING, SCAN_FAILED, PAIRING,
 * PAIR_COMPLETED and PAIR_FAILED. Both timeouts are PublishSubjects wrapped in timeout and are
 * cancelled by completing the subject. startPair connects, listens on the app's Bluetooth message
 * stream and saves the paired address, and onCleared releases the receiver, listener, scanner,
 * handler callbacks and timers.
 */
package com.daltatix.view.fragment.connect;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.scan.CEScanDevBase;
import ce.com.cenewbluesdk.scan.CEScanDev_4_Android5;
import ce.com.cenewbluesdk.scan.K6ManufacturerInfo;

import com.ralravik.App;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.UriSharedPreferenceUtils;
import com.daltatix.view.activity.base.OnBackPressedCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ConnectBtVM extends AndroidViewModel implements OnBackPressedCallback {

    private final Application appContext;
    private final MutableLiveData<List<Device>> deviceList;
    private final MutableLiveData<State> state;
    /**
     * Holds every accepted hit for the current scan. startScan clears it, and whether it is empty
     * decides if the scan timeout counts as a failure.
     */
    private final Set<Device> deviceSet;
    private final SharedPreferenceUtils pref;
    private final DataManagerFactory dataManagerFactory;
    private final Handler uiHandler;
    private Disposable receiverDisposable;
    private Disposable pairMessageDisposable;
    private int deviceType;
    private CEScanDevBase scanner;
    /**
     * Each timer subject lives for one scan or one pairing attempt, and completing it cancels the
     * pending timeout error.
     */
    private PublishSubject<Object> scanTimeoutSubject;
    private PublishSubject<Object> pairTimeoutSubject;
    private String btAddress;

    public ConnectBtVM(Application application, int deviceType) {
        super(application);
        appContext = application;
        this.deviceType = deviceType;
        deviceList = new MutableLiveData<>(Collections.emptyList());
        state = new MutableLiveData<>();
        deviceSet = new HashSet<>();
        pref = SharedPreferenceUtils.getInstance();
        dataManagerFactory = DataManagerFactory.getInstance();
        uiHandler = new Handler(Looper.getMainLooper());
        btAddress = pref.getBlueAddress();
        init();
    }

    private void init() {
        // Drops any current connection and marks pairing unfinished with "0"; startPair writes "1"
        // only after a successful pair.
        K6BlueTools.disConnectDev();
        UriSharedPreferenceUtils.setAppPairFinish("0");
        pref.saveBindDeviceType(deviceType);
        // The type is also written to a static field on the SDK struct, which is shared across the
        // whole process.
        K6_SendAlarmInfoStruct.pidType = deviceType;

        scanner = new CEScanDev_4_Android5(appContext, new CEScanDevBase.FindBlueTooth5() {
            public void findDev(int i, final ScanResult scanRecord) {
                // Results arrive on the scanner's thread, and posting them to the main looper is
                // needed because setValue must be called on the main thread.
                uiHandler.post(new Runnable() {
                    public void run() {
                        if (scanRecord != null) {
                            // This is a debug log of service UUIDs for one advertised name only
                            // and has no effect on filtering.
                            if (scanRecord.getDevice().getName() != null && scanRecord.getDevice().getName().equals("WAB0")) {
                                Log.d("runOnSelf", scanRecord.getScanRecord().getServiceUuids().toString());
                            }
                            // Devices whose advertisement doesn't parse into manufacturer info, or
                            // that have no name, are skipped.
                            K6ManufacturerInfo info = K6ManufacturerInfo.parse(
                                    scanRecord.getScanRecord().getServiceUuids(),
                                    scanRecord.getScanRecord().getManufacturerSpecificData()
                            );
                            if (info != null) {
                                if (scanRecord.getDevice().getName() != null) {
                                    Device device = new Device(
                                            scanRecord.getDevice().getName(),
                                            scanRecord.getDevice().getAddress(),
                                            scanRecord.getRssi(),
                                            info
                                    );
                                    // deviceType is the floor: with 4, a pid of 3 is dropped while
                                    // 4 or 5 is kept.
                                    if (device.getInfo().pid >= deviceType) {
                                        // add returns false for a device the set already holds by
                                        // equals, so repeated advertisements don't republish the
                                        // list.
                                        if (deviceSet.add(device)) {
                                            List<Device> deviceList = new ArrayList<>(deviceSet);
                                            Collections.sort(deviceList, new Comparator<Device>() {
                                                public int compare(Device d1, Device d2) {
                                                    // Sorts by RSSI in descending order. For d1 at -50
                                                    // and d2 at -70, d2 - d1 is -20, so d1 comes first.
                                                    return d2.getRssi() - d1.getRssi();
                                                }
                                            });

                                            // A new list is posted each time, so an observer never
                                            // holds a list that is mutated afterwards.
                                            ConnectBtVM.this.deviceList.setValue(deviceList);
                                        }

                                    }

                                }
                            }
                        }
                    }
                });
            }
        });

        // This subscription lasts for the model's whole life, so turning Bluetooth back on
        // restarts the scan at any time.
        receiverDisposable = rxReceiver(BluetoothAdapter.ACTION_STATE_CHANGED)
                .map(new Function<Object, Integer>() {
                    @Override
                    public Integer apply(Object o) throws Exception {
                        Bundle extras = (Bundle) o;
                        // getInt returns 0 when the extra is missing, which falls to the default
                        // branch and is ignored.
                        return extras.getInt(BluetoothAdapter.EXTRA_STATE);
                    }
                })
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer blueState) throws Exception {
                        switch (blueState) {
                            case BluetoothAdapter.STATE_TURNING_OFF:// 蓝牙正在关闭
                                Log.i("ConnectBtVM", "蓝牙正在关闭");
                                break;
                            case BluetoothAdapter.STATE_OFF:
                                Log.i("ConnectBtVM", "蓝牙已关闭");
                                requestEnableBt();
                                break;
                            case BluetoothAdapter.STATE_TURNING_ON:
                                Log.i("ConnectBtVM", "蓝牙正在开启");
                                break;
                            case BluetoothAdapter.STATE_ON:
                                Log.i("ConnectBtVM", "蓝牙已开启，开始连接");
                                // When init found the adapter disabled, this broadcast is what
                                // starts the first scan.
                                startScan();
                                break;
                            default:
                                break;
                        }
                    }
                });

        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            requestEnableBt();
        } else {
            startScan();
        }
    }

    /**
     * The receiver is registered on subscription and unregistered on dispose through
     * setCancellable, so disposing receiverDisposable releases it. Events are delivered on the
     * main thread.
     */
    private Observable<Object> rxReceiver(final String action) {
        return Observable.create(emitter -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    emitter.onNext(intent.getExtras());
                }
            };
            IntentFilter filter = new IntentFilter(action);
            appContext.registerReceiver(receiver, filter);
            emitter.setCancellable(() -> appContext.unregisterReceiver(receiver));
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void requestEnableBt() {
    }

    private void startScan() {//扫描蓝牙
        Log.i("V2ConnectBtVM", "开始扫描蓝牙");
        // Clearing the set and posting an empty list makes the fragment hide old slots. Calling
        // stopScan before startScan restarts a scan that is already running.
        deviceSet.clear();
        deviceList.setValue(new ArrayList<Device>());
        scanner.stopScan();
        scanner.startScan();
        state.setValue(State.SCANNING);

        // Completing the previous subject cancels its pending timeout, so an old timer can't mark
        // the new scan failed.
        if (scanTimeoutSubject != null) scanTimeoutSubject.onComplete();
        scanTimeoutSubject = PublishSubject.create();
        // The item sent right after subscribing starts the 20-second window. Nothing follows it,
        // so the timeout error comes unless startPair, a later startScan or onCleared completes
        // the subject first.
        scanTimeoutSubject//超过20秒扫描不到设备则视为扫描失败
                .timeout(20, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(o -> {

                }, e -> {
                    if (e instanceof TimeoutException) {
                        // A timeout after any device has been found is ignored, which leaves
                        // SCANNING with the list still shown.
                        if (deviceSet.isEmpty()) {
                            state.setValue(State.SCAN_FAILED);
                        }
                    }
                    e.printStackTrace();
                });
        scanTimeoutSubject.onNext(new Object());
    }

    public void startPair(final Device device) {
        // The scan and its timer are stopped so a late scan timeout can't switch the state to
        // SCAN_FAILED during pairing.
        scanner.stopScan();
        if (scanTimeoutSubject != null) scanTimeoutSubject.onComplete();
        scanTimeoutSubject = null;
        if (pairTimeoutSubject != null) pairTimeoutSubject.onComplete();
        pairTimeoutSubject = PublishSubject.create();
        // No item is ever emitted, so the 45 seconds run from subscription. Only a pairing-result
        // message, another startPair or onCleared completes the subject and stops it.
        pairTimeoutSubject
                .timeout(45, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(o -> {

                }, e -> {
                    // Drops the attempted connection, and the fragment shows its dialog on this
                    // state.
                    state.setValue(State.PAIR_FAILED);
                    K6BlueTools.disConnectDev();
                    e.printStackTrace();
                });

        state.setValue(State.PAIRING);

        K6BlueTools.connectDev(device.getAddress());
        // Disposing the previous listener keeps a repeated startPair from leaving two
        // subscriptions reacting to the same messages.
        if (pairMessageDisposable != null && !pairMessageDisposable.isDisposed()) {
            pairMessageDisposable.dispose();
        }
        pairMessageDisposable = App.getInstance().rxBlueListen().subscribe(new Consumer<Message>() {
            @Override
            public void accept(Message message) throws Exception {
                if (message.what == -362897480) {//连接状态改变
                    // Pairing starts only when the connection message carries an arg1 of 1, and
                    // other values are ignored.
                    if (message.arg1 == 1) {
                        K6BlueTools.startPair();
                    }

                } else if (message.what == -2051982863) {//配对结果
                    synchronized (ConnectBtVM.class) {
                        if (pairTimeoutSubject != null) pairTimeoutSubject.onComplete();
                        pairTimeoutSubject = null;
                        // If the timeout has already set PAIR_FAILED, a late result is ignored and
                        // nothing is saved.
                        if (state.getValue() != State.PAIR_FAILED) {
                            String lastDeviceMac = pref.getDeviceMac(appContext);
                            String newDeviceMac = device.getAddress();
                            // Pairing a different address wipes the stored data before the new MAC
                            // is saved, while re-pairing the same address keeps it.
                            if (!lastDeviceMac.equals(newDeviceMac)) {
                                dataManagerFactory.deleteAllData();
                            }
                            pref.setDeviceMac(appContext, newDeviceMac);
                            pref.setBlueDeviceName(device.getName());
                            UriSharedPreferenceUtils.setAppPairFinish("1");
                            state.setValue(State.PAIR_COMPLETED);
                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    public MutableLiveData<State> getState() {
        return state;
    }

    public MutableLiveData<List<Device>> getDeviceList() {
        return deviceList;
    }

    @Override
    public boolean handleOnBackPressed() {
        // The back press is consumed only after a failed scan, where it becomes a rescan. In every
        // other state this returns false so normal back handling goes ahead.
        if (state != null) {
            if (state.getValue() == State.SCAN_FAILED) {
                startScan();
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing the receiver subscription unregisters the broadcast receiver. Removing handler
        // callbacks drops scan results still queued for the main thread.
        if (receiverDisposable != null && !receiverDisposable.isDisposed()) receiverDisposable.dispose();
        if (pairMessageDisposable != null && !pairMessageDisposable.isDisposed()) pairMessageDisposable.dispose();
        scanner.stopScan();
        uiHandler.removeCallbacksAndMessages(null);
        if (scanTimeoutSubject != null) scanTimeoutSubject.onComplete();
        if (pairTimeoutSubject != null) pairTimeoutSubject.onComplete();
    }
}
