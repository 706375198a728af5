/*
 * Lets the user scan for nearby Bluetooth LE devices, pick one from a list sorted by signal
 * strength, and pair with it. onCreate clears the stored device address, disconnects and starts a
 * scan. Each scan callback filters and de-duplicates a result, then posts a MyBleDevice to
 * mHandler, which adds it, re-sorts the list and refreshes MyAdapter. A 12-second scan timeout and
 * a 45-second pair timeout share timeOutHandler. Tapping a row stops scanning and connects through
 * K6BlueTools; OnDataReceived then requests pairing and, on the pairing result, saves the device
 * and closes the screen. A receiver restarts scanning when the adapter turns on.
 */
package com.ralravik.activity.device.DeviceScan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.scan.CEScanDevBase;
import ce.com.cenewbluesdk.scan.CEScanDev_4_Android5;
import ce.com.cenewbluesdk.scan.K6ManufacturerInfo;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.App;
import com.ralravik.baseActivity.BaseBlueActivity;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.UriSharedPreferenceUtils;
import com.daltatix.dialog.CustomDialog;
import com.daltatix.service.K6BlueHandler;
import com.daltatix.vfit.R;
import com.daltatix.view.fragment.V2ConnectBtFragment;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ActivityConnectBT extends BaseBlueActivity implements K6BlueHandler.ReceiveBlueDataListener,SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout SRLBracelet;
    private ListView lvBracelet;
    /**
     * This list is shared by the scan callback, the handler, the row click listener and MyAdapter,
     * which holds this same instance, so clearing it in startScan also empties what the ListView
     * shows.
     */
    private ArrayList<MyBleDevice> mDeviceList;
    private ArrayList<String> mDeviceRssi;
    private MyAdapter mDeviceListAdapter;
    private CEScanDevBase mScanDevBase;
    private LinearLayout llList;
    private ProgressBar progressBar;
    private LinearLayout llProgressbar;
    private TextView tvProgress;
    private LinearLayout mView;//跟布局
    /**
     * Stays empty until a pairing result is accepted in OnDataReceived; onDestroy and
     * onBackPressed disconnect only while it is still empty, so a paired device keeps its link
     * when this screen closes.
     */
    private String buleAddress = "";
    private int retryTimes = 0;
    private MyBleDevice connectDevice;//准备连接的蓝牙设备
    private FrameLayout rlConnect;
    private static final int scanOutTime = 12000;//扫描超时 12 *1000
    private static final int pairOutTime = 45000;//配对超时 45 *1000
    private TextView show_connect_state_info_tv;
    /**
     * Reset to false at each scan start and set true when the first device reaches the handler;
     * the scan timeout uses it to choose between the search-again panel and the search-ended
     * label.
     */
    private boolean isHaveBT = false;

    //通过蓝牙5模块（CEScanDev_4_Android5）扫描到的设备回来走从这边
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // What 1000 carries is a MyBleDevice posted by the scan callback, and 1001 is posted
            // by mReceiver once the adapter reports STATE_ON. The handler is created along with
            // the activity, so both cases run on the UI thread and may touch views.
            switch (msg.what) {
                case 1000:
                    MyBleDevice model = (MyBleDevice) msg.obj;

                    mDeviceList.add(model);

                    // Orders by rssi, strongest first: a device at -40 sorts before one at -70
                    // because -40 > -70 returns -1. Sorting after every add keeps the whole list
                    // ordered as devices arrive.
                    Comparator comp = new Comparator<MyBleDevice>() {
                        public int compare(MyBleDevice arg0,
                                           MyBleDevice arg1) {
                            if (arg0.rssi == arg1.rssi) {
                                return 0;
                            } else if (arg0.rssi > arg1.rssi) {
                                return -1;
                            } else {
                                return 1;
                            }
                        }
                    };
                    //对集合进行排序
                    Collections.sort(mDeviceList, comp);

                    // setList passes the same list object and triggers notifyDataSetChanged; the
                    // list area is then shown and the swipe spinner stopped because at least one
                    // device is now present.
                    mDeviceListAdapter.setList(mDeviceList);
                    llList.setVisibility(View.VISIBLE);
                    isHaveBT = true;
                    SRLBracelet.setRefreshing(false);
                    break;

                case 1001:
                    startScan();
                    break;

                default:
                    break;
            }
        }
    };

    private RelativeLayout search_rl;
    private RelativeLayout search_again_rl;

    private Handler timeOutHandler = new Handler();
    private PariTimeoutRunnable pairTimeoutR = new PariTimeoutRunnable();
    private ScanTimeoutRunnable scanTimeoutR = new ScanTimeoutRunnable();

    /**
     * Runs 45 seconds after a row is tapped unless a pairing result cancels it first. It drops the
     * link, shows the timeout dialog and sets isPairTimeOut so a pairing result arriving
     * afterwards is ignored.
     */
    class PariTimeoutRunnable implements Runnable {
        @Override
        public void run() {
            Log.d("zhou", "PariTimeoutRunnable");
            K6BlueTools.disConnectDev();
            showPairTimeOutDialog();
            isPairTimeOut = true;
        }

    }

    /**
     * Ends the scan after 12 seconds. With no device found it swaps the searching panel for the
     * search-again panel; otherwise it keeps the list, hides the spinner and shows the
     * search-ended text.
     */
    class ScanTimeoutRunnable implements Runnable {
        @Override
        public void run() {
            mScanDevBase.stopScan();
            SRLBracelet.setRefreshing(false);
            if (!isHaveBT) {
                search_again_rl.setVisibility(View.VISIBLE);
                search_rl.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                tvProgress.setText(getResources().getString(R.string.CE_search_end));
            }

        }

    }

    /**
     * Removing before posting keeps at most one pending pair timeout, so a second tap restarts the
     * 45-second window instead of adding another runnable.
     */
    private void startPairTimeOut() {
        timeOutHandler.removeCallbacks(pairTimeoutR);
        timeOutHandler.postDelayed(pairTimeoutR, pairOutTime);
    }

    private void endPairTimeOut() {
        timeOutHandler.removeCallbacks(pairTimeoutR);
    }

    private void startScanTimeOut() {
        timeOutHandler.removeCallbacks(scanTimeoutR);
        timeOutHandler.postDelayed(scanTimeoutR, scanOutTime);
    }

    private void endScanTimeOut() {
        timeOutHandler.removeCallbacks(scanTimeoutR);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mView).init();
    }

    /**
     * Only the right button is visible and the dialog cannot be cancelled. That button closes this
     * screen and opens a new instance through start(), whose onCreate clears the address again and
     * begins a fresh scan.
     */
    private void showPairTimeOutDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setText(App.getInstance().getResources().getString(R.string.CE_TimeOut),
                App.getInstance().getResources().getString(R.string.CE_TimeOutInfo), "", App.getInstance().getResources().getString(R.string.complete));
        dialog.hiddenLeftBtn();
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                start(ActivityConnectBT.this);
            }
        });
        dialog.show();
    }

    private void showConfirmDialog() {
    }

    /**
     * Always passes device type 5; onCreate stores that value as the bind type and as
     * K6_SendAlarmInfoStruct.pidType, and falls back to 1 when the activity is opened without this
     * extra.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ActivityConnectBT.class);
        starter.putExtra("ydDeviceType", 5);
        context.startActivity(starter);
    }

    /**
     * Called on a swipe-down: restarts the scan and shows the progress row with the searching
     * text.
     */
    @Override
    public void onRefresh() {
        startScan();
        tvProgress.setText(getResources().getString(R.string.CE_Searching));
        progressBar.setVisibility(View.VISIBLE);
        llProgressbar.setVisibility(View.VISIBLE);
    }

    /**
     * Set only by the pair timeout. Once it is true, the pairing-result branch of OnDataReceived
     * returns before cancelling anything, saving the device or finishing.
     */
    boolean isPairTimeOut = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conn_bluetooth);
        mView = findViewById(R.id.root_view);
        setTitle(getResources().getString(R.string.add_device));
        initImmersionBar();
        setTitleBarBg(getResources().getColor(R.color.white));
        setTitleTextColor(getResources().getColor(R.color.black));

        setLeftImageBtnBg(R.mipmap.back_gray);
        setNavBarLineGone();
        //重置BT地址
        SharedPreferenceUtils.getInstance().setBlueAddress("");
        K6BlueTools.setBlueAddress("");
        //断开当前BT连接
        K6BlueTools.disConnectDev();
        UriSharedPreferenceUtils.setAppPairFinish("0");


        int devType = getIntent().getIntExtra("ydDeviceType", 1);
        SharedPreferenceUtils.getInstance().saveBindDeviceType(devType);

        K6_SendAlarmInfoStruct.pidType = devType;


        // Called for each advertisement found. A result is dropped when its record has no bytes,
        // its address is already listed, or its manufacturer info is missing or has a pid below 5;
        // the rest become MyBleDevice messages for mHandler.
        mScanDevBase = new CEScanDev_4_Android5(this, new CEScanDevBase.FindBlueTooth5() {
            @Override
            public void findDev(int devType, ScanResult scanResult) {
                try {


                    String address = scanResult.getDevice().getAddress();
                    if (scanResult == null || scanResult.getScanRecord().getBytes() == null) {
                        return;
                    }
                    String deviceName = parseDeviceName(scanResult.getScanRecord().getBytes());

                    boolean isExist = false;
                    // Scanners report the same device many times, so the MAC address is matched
                    // against the rows already added and repeats are dropped.
                    for (MyBleDevice device : mDeviceList) {
                        if (device.mBluetoothDevice.getAddress().equals(address)) {
                            isExist = true;
                            break;
                        }
                    }
                    if (isExist) {
                        return;
                    }

                    K6ManufacturerInfo k6ManufacturerInfo = K6ManufacturerInfo.parse(scanResult.getScanRecord().getServiceUuids(),
                            scanResult.getScanRecord().getManufacturerSpecificData());

                    Log.i("discovered bluetooth", address + " name:" + deviceName + " rssi:" + scanResult.getRssi());
                    Message msg = Message.obtain();
                    if (k6ManufacturerInfo == null || k6ManufacturerInfo.pid < 5) {
                        return;
                    }
                    if (deviceName == null) {
                        return;
                    }
                    MyBleDevice model = new MyBleDevice(scanResult.getDevice(), k6ManufacturerInfo, deviceName, scanResult.getRssi());
                    msg.what = 1000;
                    msg.obj = model;
                    mHandler.sendMessage(msg);
                }catch (Exception e){
                    // Any exception while reading one record is caught here, so one malformed
                    // advertisement only loses that result and later callbacks still run.
                    e.printStackTrace();
                }
            }
        });
        findView();
        // Both lists are created before startScan at the end of onCreate, so no scan callback or
        // adapter call sees them null.
        mDeviceList = new ArrayList<MyBleDevice>(10);
        mDeviceRssi = new ArrayList<String>(10);

        mDeviceListAdapter = new MyAdapter(mDeviceList);
        lvBracelet.setAdapter(mDeviceListAdapter);
        // Order matters here: scanning stops and the scan timeout is cancelled before connecting,
        // so the timeout cannot swap panels or change the label while connecting; the pair timeout
        // starts only after the connect request.
        lvBracelet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mScanDevBase.stopScan();

                llList.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                tvProgress.setText(getResources().getString(R.string.CE_Connecting) + "...");
                llProgressbar.setVisibility(View.VISIBLE);


                endScanTimeOut();
                connectDevice = (MyBleDevice) mDeviceList.get(position);
                K6BlueTools.connectDev(connectDevice.mBluetoothDevice.getAddress());
                startPairTimeOut();
                rlConnect.setVisibility(View.VISIBLE);
            }
        });

        // Registered here and unregistered in onDestroy. When the adapter is off no scan starts
        // now; the STATE_ON broadcast later posts message 1001, which calls startScan.
        registerReceiver(mReceiver, makeFilter());
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {

            showConfirmDialog();
        } else {
            startScan();
        }

    }

    private void findView() {
        rlConnect = findViewById(R.id.rl_connect);
        SRLBracelet = findViewById(R.id.srl_brl);
        lvBracelet = findViewById(R.id.list_view);
        SRLBracelet.setOnRefreshListener(this);

        findViewById(R.id.search_again_tv).setOnClickListener(this);
        llList = findViewById(R.id.ll_list);
        llProgressbar = findViewById(R.id.ll_progressbar);
        tvProgress = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progress_bar);
        search_rl = findViewById(R.id.search_rl);
        search_again_rl = (RelativeLayout) findViewById(R.id.search_again_rl);
        show_connect_state_info_tv = (TextView) findViewById(R.id.show_connect_state_info_tv);
    }

    /**
     * Resets the panels to searching, stops any running scan before clearing the lists, starts a
     * new scan, refreshes the now empty view and restarts the 12-second timeout, so each call
     * starts from an empty list.
     */
    private void startScan() {
        search_again_rl.setVisibility(View.GONE);

        search_rl.setVisibility(View.VISIBLE);
        show_connect_state_info_tv.setText(R.string.connect_info_1);
        isHaveBT = false;
        mScanDevBase.stopScan();
        mDeviceList.clear();
        mDeviceRssi.clear();
        mScanDevBase.startScan();
        mDeviceListAdapter.setList(mDeviceList);
        startScanTimeOut();
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.search_again_tv:
                startScan();
                break;
        }
    }

    @Override
    public void OnDataReceived(Message msg) {
        switch (msg.what) {
            // The progress row is hidden before the timeout check, so it disappears even when a
            // late result is ignored. Otherwise the pair timeout is cancelled, the tapped device's
            // address and name are saved and pairing is marked finished; finish() runs even when
            // connectDevice is null.
            case -2051982863:


                llProgressbar.setVisibility(View.GONE);
                Log.e("qob", "####### ActivityConnectBT OnDataReceived #######");

                if (isPairTimeOut) {
                    return;
                }

                endPairTimeOut();

                if (connectDevice != null && connectDevice.mBluetoothDevice != null) {
                    buleAddress = connectDevice.mBluetoothDevice.getAddress();

                    // When the saved MAC differs from the new device's, all stored data is deleted
                    // before the new MAC replaces it; re-pairing the same device keeps its data.
                    if (!SharedPreferenceUtils.getInstance().getDeviceMac(ActivityConnectBT.this).equals(buleAddress)) {
                        DataManagerFactory.getInstance().deleteAllData();
                    }
                    SharedPreferenceUtils.getInstance().setDeviceMac(ActivityConnectBT.this,
                            buleAddress);
                    SharedPreferenceUtils.getInstance().setBlueAddress(buleAddress);
                    K6BlueTools.setBlueAddress(buleAddress);
                    SharedPreferenceUtils.getInstance().setBlueDeviceName(connectDevice.getName());
                    UriSharedPreferenceUtils.setAppPairFinish("1");


                }


                finish();
                break;
            // The tapped watch is connected: the SDK reports the pairing result only once asked.
            case -362897480:
                // Pairing is requested only when arg1 is 1; any other value leaves the link as it
                // is and waits.
                if (msg.arg1 == 1) {
                    K6BlueTools.startPair();
                }
                break;

        }
    }

    /**
     * One scan result as listed: rssi drives the sort order, name is the row title, and the
     * manufacturer info name and MAC address form the row subtitle.
     */
    private static class MyBleDevice {
        private BluetoothDevice mBluetoothDevice;
        private K6ManufacturerInfo mK6ManufacturerInfo;
        private String name;
        private int rssi;

        public MyBleDevice(BluetoothDevice mBluetoothDevice,
                           K6ManufacturerInfo mK6ManufacturerInfo, String name, int rssi) {
            this.mBluetoothDevice = mBluetoothDevice;
            this.mK6ManufacturerInfo = mK6ManufacturerInfo;
            this.name = name;
            this.rssi = rssi;
        }

        public BluetoothDevice getmBluetoothDevice() {
            return mBluetoothDevice;
        }

        public K6ManufacturerInfo getmK6ManufacturerInfo() {
            return mK6ManufacturerInfo;
        }

        public String getName() {
            return name;
        }

        public int getRssi() {
            return rssi;
        }

    }

    /**
     * Both timeouts are cancelled so their runnables cannot touch views after the screen is gone.
     * The link is dropped only if no address was recorded, so finish() after a successful pairing
     * leaves the device connected.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        endScanTimeOut();
        endPairTimeOut();

        if (mScanDevBase != null) {
            mScanDevBase.stopScan();
        }


        unregisterReceiver(mReceiver);

        L.d("YAN..", "BT界面onDestroy");
        if (buleAddress.equals("")) {//配对成功未跳转的话，就不断开了
            L.d("YAN..", "BT界面断连onBackPressed");
            K6BlueTools.disConnectDev();
        }

    }

    /**
     * Uses the same disconnect rule as onDestroy, then opens V2ConnectBtFragment with type 5
     * before the default back handling closes this screen.
     */
    @Override
    public void onBackPressed() {

        if (buleAddress.equals("")) {//配对成功未跳转的话，就不断开了
            L.d("YAN..", "BT界面断连onBackPressed");
            K6BlueTools.disConnectDev();
        }

        V2ConnectBtFragment.Companion.start(ActivityConnectBT.this, 5);
        super.onBackPressed();
        L.d("YAN..", "BT界面onBackPressed");
    }

    /**
     * Holds the list by reference, not a copy, so changes made by the activity show up after
     * notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {
        public ArrayList<MyBleDevice> list;

        public MyAdapter(ArrayList<MyBleDevice> list) {
            this.list = list;
        }

        /**
         * 当ListView数据发生变化时,调用此方法来更新ListView
         */
        public void setList(ArrayList<MyBleDevice> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(ActivityConnectBT.this).inflate(
                    R.layout.item_bluetooth_address, parent, false);
            MyBleDevice device = list.get(position);

            TextView tvAddress = view.findViewById(R.id.name);
            TextView tvName = view.findViewById(R.id.distance);

            tvAddress.setText(device.getName());
            tvName.setText("ID:" + device.mK6ManufacturerInfo.name + "  BTmac:" + device.mBluetoothDevice.getAddress());
            return view;
        }
    }

    public IntentFilter makeFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    /**
     * Reacts only to adapter state changes; a missing state extra reads as 0, which matches no
     * case. STATE_ON restarts scanning through message 1001 on mHandler, and STATE_OFF calls
     * showConfirmDialog.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            Log.i("YAN_AXXXXX", "蓝牙正在开启");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            Log.i("YAN_AXXXXX", "蓝牙已开启，开始连接");
                            Message msg = Message.obtain();
                            msg.what = 1001;
                            mHandler.sendMessage(msg);
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Log.i("YAN_AXXXXX", "蓝牙正在关闭");
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            Log.i("YAN_AXXXXX", "蓝牙已关闭");
                            showConfirmDialog();
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Walks the raw advertising record as a run of [length][type][data] structures, where length
     * counts the type byte. It returns the first short or complete name, trimmed, and returns an
     * empty string for null input, a zero-length terminator, or no name. Example: bytes 05 09 'A'
     * 'B' 'C' 'D' give length 5, type 0x09, length reduced to 4, and the result "ABCD".
     */
    public static String parseDeviceName(byte[] scanRecord) {

        if (scanRecord == null) {
            return "";
        }

        ByteBuffer buffer = ByteBuffer.wrap(scanRecord).order(ByteOrder.LITTLE_ENDIAN);
        // Each structure needs at least a length byte, a type byte and one data byte, so the walk
        // stops once two or fewer bytes remain.
        while (buffer.remaining() > 2) {
            byte length = buffer.get();
            if (length == 0) break;

            byte type = buffer.get();
            // length now counts only the data bytes after the type
            length -= 1;
            switch (type) {
                // Each case reads the parts it knows and subtracts them from length. For flags
                // with length 2, the type read leaves 1, the flag byte leaves 0, and nothing is
                // skipped afterwards.
                case 0x01: // Flags
                    buffer.get();
                    length -= 1;
                    break;

                case 0x02: // Partial list of 16-bit UUIDs
                case 0x03: // Complete list of 16-bit UUIDs
                    while (length >= 2) {
                        buffer.getShort();
                        length -= 2;
                    }
                    break;

                case 0x04: // Partial list of 32 – bit UUIDs
                case 0x05: // Complete list of 32 – bit UUIDs
                    while (length >= 4) {
                        buffer.getInt();
                        length -= 4;
                    }
                    break;

                case 0x06: // Partial list of 128-bit UUIDs
                case 0x07: // Complete list of 128-bit UUIDs
                case 0x14:
                case 0x15:
                    while (length >= 16) {
                        buffer.getLong();
                        buffer.getLong();
                        length -= 16;
                    }
                    break;

                case 0x08: // Short local device name
                case 0x09: // Complete local device name
                    byte sb[] = new byte[length];
                    buffer.get(sb, 0, length);
                    return new String(sb).trim();

                // Only the two-byte company field is read here. For a length of 8 the type read
                // leaves 7, the short leaves 5, and those 5 bytes are skipped below.
                case (byte) 0xFF:  // Manufacturer Specific data
                    buffer.getShort();
                    length -= 2;
                    break;
            }
            // Skips the data bytes the switch did not read, which is all of them for unlisted
            // types, but only when the skip stays inside the array; wrap covers the whole array,
            // so array().length is the record length. The cast binds the call to
            // Buffer.position(int), which exists on every runtime, rather than the ByteBuffer
            // override added in Java 9.
            if (length > 0 && buffer.array().length >= buffer.position() + length) {
                ((Buffer) buffer).position(buffer.position() + length);
            }
        }
        return "";
    }

}
