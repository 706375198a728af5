/*
 * A view model that runs Bluetooth binding for one device type. On creation it clears the stored
 * address, disconnects, saves the type and starts a scan, either at once or when the adapter
 * reports it is on. Scan hits are filtered by pid, deduplicated by address and published sorted by
 * signal. Choosing a device stops the scan, connects, starts pairing once the link is up, and
 * saves the address when pairing finishes. Timeouts built from PublishSubjects move state to
 * ScanFailed or PairFailed, and onCleared releases every subscription.
 */
package com.daltatix.vm

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct
import ce.com.cenewbluesdk.scan.CEScanDevBase
import ce.com.cenewbluesdk.scan.CEScanDev_4_Android5
import ce.com.cenewbluesdk.scan.K6ManufacturerInfo

import com.ralravik.App
import com.ralravik.data.blue.K6BlueTools
import com.ralravik.data.manager.DataManagerFactory
import com.ralravik.util.SharedPreferenceUtils
import com.ralravik.util.UriSharedPreferenceUtils
import com.daltatix.utils.ktx.liveDataOf
import com.daltatix.utils.ktx.rxReceiver
import com.daltatix.utils.ktx.runOnSelf
import com.daltatix.view.activity.base.OnBackPressedCallback

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class V2ConnectBtVM(
    val appContext: Application,
    val deviceType: Int) : AndroidViewModel(appContext),
                           OnBackPressedCallback {
    sealed class State {
        object Scanning : State()
        object ScanFailed : State()
        object Pairing : State()
        object PairCompleted : State()
        object PairFailed : State()
    }

    class Device(
        val name: String?,
        val address: String,
        var rssi: Int,
        val info: K6ManufacturerInfo) {
        /**
         * Identity is the address alone, so a device seen again with another name or rssi counts
         * as equal and is not added twice.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other      -> true
                other !is Device    -> false
                else                -> this.address == other.address
            }
        }

        override fun hashCode(): Int {
            return this.address.hashCode()
        }

        override fun toString(): String {
            return "Device(name=$name, address='$address', rssi=$rssi, info=$info)"
        }
    }

    val deviceList = liveDataOf<List<Device>>(emptyList())
    val state = MutableLiveData<State>()
    /**
     * Depends on Device equality by address. add returns false for a repeat, so the first rssi
     * seen for an address is the one kept.
     */
    private val deviceSet = mutableSetOf<Device>()
    private val pref = SharedPreferenceUtils.getInstance()
    private val dataManagerFactory = DataManagerFactory.getInstance()
    /**
     * Backed by preferences. The setter also pushes the value to K6BlueTools, so both copies stay
     * in step.
     */
    private var btAddress: String
        get() = pref.getBlueAddress()
        set(value) {
            pref.setBlueAddress(value)
            K6BlueTools.setBlueAddress(value)
        }
    /**
     * Bound to the main looper. Scan callbacks go through it before touching deviceSet and the
     * LiveData.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    init {
        // Clearing the address here is what lets onCleared use an empty address to mean that
        // pairing never completed.
        btAddress = ""
        K6BlueTools.disConnectDev()
        UriSharedPreferenceUtils.setAppPairFinish("0")
        pref.saveBindDeviceType(deviceType)
        K6_SendAlarmInfoStruct.pidType=deviceType
    }

    private val scanner: CEScanDevBase = CEScanDev_4_Android5(
        appContext,
        object : CEScanDevBase.FindBlueTooth5 {

        override fun findDev(type: Int, result: ScanResult?) {

            uiHandler.runOnSelf {
                if (result != null) {
                    if (result.device?.name != null && result.device?.name == "WAB0") {
                        android.util.Log.d("runOnSelf", "" + result.scanRecord?.serviceUuids)
                    }
                    val device = K6ManufacturerInfo.parse(result.scanRecord?.serviceUuids,
                                                          result.scanRecord?.manufacturerSpecificData)
                    if (device != null && result.device.name != null) {
                        val info = Device(name = result.device.name,
                                          address = result.device.address,
                                          rssi = result.rssi,
                                          info = device)
                        //只显示 pid 不低于当前设备类型的设备
                        val pidValue = info.info.pid
                        if (pidValue >= deviceType) {
                            // The list is rebuilt only when a new address appears, strongest
                            // first. For example, rssi -40 is listed before -70.
                            if (deviceSet.add(info)) {
                                deviceList.value =
                                    deviceSet.toList().sortedByDescending { it.rssi }
                            }
                        }
                    }
                }
            }

        }

    })

    private var pairTimeoutSubject: PublishSubject<Any>? = null
    private var scanTimeoutSubject: PublishSubject<Any>? = null
    private var receiverDisposable: Disposable? = null
    private var pairMessageDisposable: Disposable? = null

    /**
     * This block must stay below scanner and the subject fields. Properties initialize in text
     * order, so startScan run from an earlier init would hit an unset scanner, and its subject
     * would then be reset to null.
     */
    init {
        receiverDisposable = appContext.rxReceiver(BluetoothAdapter.ACTION_STATE_CHANGED)
            .map { it.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) }
            .subscribe(Consumer<Int> {
                when (it) {
                    BluetoothAdapter.STATE_TURNING_ON -> {
                        Log.i("BT_STATE", "蓝牙正在开启")
                    }
                    BluetoothAdapter.STATE_ON -> {
                        Log.i("BT_STATE", "蓝牙已开启，开始连接")
                        startScan()
                    }
                    BluetoothAdapter.STATE_TURNING_OFF -> {
                        Log.i("BT_STATE", "蓝牙正在关闭")
                    }
                    BluetoothAdapter.STATE_OFF -> {
                        Log.i("BT_STATE", "蓝牙已关闭")
                        requestEnableBt()
                    }
                }
            })
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            requestEnableBt()
        } else {
            startScan()
        }
    }

    private fun startScan() {
        Log.i("V2ConnectBtVM", "开始扫描蓝牙")
        // Clearing the set drops devices from an earlier scan, so they can be listed again with
        // fresh rssi.
        deviceSet.clear()
        deviceList.value = emptyList()
        // Stopping first turns a scan that is already running into a restart rather than a second
        // start.
        scanner.stopScan()
        scanner.startScan()
        state.value = State.Scanning

        // Completing the old subject ends its timeout without an error, so a stale timer cannot
        // report ScanFailed.
        scanTimeoutSubject?.onComplete()
        PublishSubject.create<Any>().apply {
            // The subject never emits, so the error fires 20 seconds after creation unless
            // onComplete comes first. Finding any device within that time prevents ScanFailed.
            timeout(20L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(
                Consumer<Any> { },
                Consumer<Throwable> {
                    if (deviceSet.isEmpty()) {
                        state.value = State.ScanFailed
                    }
                })
            scanTimeoutSubject = this
        }
    }

    fun startPair(device: Device) {
        scanner.stopScan()
        // Completing the scan timer here keeps ScanFailed from appearing while pairing is in
        // progress.
        scanTimeoutSubject?.onComplete()
        scanTimeoutSubject = null

        // Ends the previous attempt's timer, so a repeated startPair runs on a single 45-second
        // window.
        pairTimeoutSubject?.onComplete()
        pairTimeoutSubject = PublishSubject.create<Any>().also {
            // 45 秒配对超时
            it.timeout(45L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(
                Consumer<Any> { },
                Consumer<Throwable> {
                    state.value = State.PairFailed
                    K6BlueTools.disConnectDev()
                })
        }
        state.value = State.Pairing
        K6BlueTools.connectDev(device.address)

        // Drops the listener from a previous attempt, so messages are not handled twice or for the
        // wrong device.
        pairMessageDisposable?.apply { if (!isDisposed) dispose() }
        pairMessageDisposable = App.getInstance().rxBlueListen().subscribe(Consumer<Message> { msg ->
            val what = msg.what
            when {
                // Message codes are compared against the hashCode of fixed strings, so the sender
                // must use the same strings.
                what == "RCVD_dealPairFinish_k6".hashCode() -> {
                    synchronized(V2ConnectBtVM::class.java) {
                        // Stops the timeout, so a pair that finishes in time cannot be turned into
                        // PairFailed afterwards.
                        pairTimeoutSubject?.onComplete()
                        pairTimeoutSubject = null
                        // If the timeout already reported failure, a late finish message is
                        // ignored and nothing is saved.
                        if (this@V2ConnectBtVM.state.value != State.PairFailed) {
                            val address = pref.getDeviceMac(appContext)

                            // The setter writes this address to preferences and to K6BlueTools
                            // before the comparison below.
                            btAddress = device.address
                            // A change of watch wipes all stored data. A same-address rebind keeps
                            // it.
                            if (address != btAddress) {
                                dataManagerFactory.deleteAllData()
                            }
                            pref.setDeviceMac(appContext, btAddress)
                            pref.setBlueDeviceName(device.name)
                            UriSharedPreferenceUtils.setAppPairFinish("1")
                            this@V2ConnectBtVM.state.value = State.PairCompleted
                        }
                    }
                }

                // arg1 == 1 on a connect-state change is the point where pairing is started on the
                // link.
                what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode() && msg.arg1 == 1 -> {
                    K6BlueTools.startPair()
                }
            }
        })
    }

    override fun handleOnBackPressed(): Boolean {
        // With no state yet, the back press is not handled. Only ScanFailed consumes it, by
        // rescanning, and returns true.
        when (state.value ?: return false) {
            State.ScanFailed -> {
                startScan()
                return true
            }
            else             -> return false
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Stops the adapter-state listener so it cannot restart a scan after the view model is
        // gone.
        receiverDisposable?.apply { if (!isDisposed) dispose() }

        scanTimeoutSubject?.onComplete()
        pairTimeoutSubject?.onComplete()
        pairMessageDisposable?.apply { if (!isDisposed) dispose() }

        scanner.stopScan()
        // Disconnects only when no pairing completed, so a freshly bound device stays connected.
        if (btAddress.isEmpty()) {
            K6BlueTools.disConnectDev()
        }
    }

    private fun requestEnableBt() {

    }
}
