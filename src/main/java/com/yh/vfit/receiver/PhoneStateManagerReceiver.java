/*
 * Passes phone call events to the connected watch over BLE. The broadcast onReceive,
 * MyPhoneStateListener (attached by register) and MyCallStateListener follow the same path. Each
 * reads the device address and link state and stops if the stored call-reminder value is 0. On
 * ringing it sends a notice holding the contact name from lookupContactName or else the number; on
 * answering it sends command 117 with 1, and on going idle after a ring it sends command 117 with
 * 2. The isRinging flag is instance state shared by these handlers. register sets the context
 * field that the listeners pass to lookupContactName.
 */
package com.yh.vfit.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.yh.vfit.ble.BleManager;
import com.yh.vfit.data.greendao.DaoSession;
import com.yh.vfit.data.greendao.MessageNoticeDao;
import com.yh.vfit.entity.DataEnum;
import com.yh.vfit.entity.device.MessageNotice;
import com.yh.vfit.entity.device.NoticeContent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class PhoneStateManagerReceiver extends BroadcastReceiver {
    /**
     * Assigned only in register; the inner listeners use it for contact lookups, so it is null
     * until register has run.
     */
    private Context context;
    private static final String PHONE_STATE_RECEIVED = "android.intent.action.PHONE_STATE";
    /**
     * True from the first ringing state of a call until an idle state clears it. It stops repeat
     * notices while the phone keeps ringing, and the answer and hang-up commands are sent only
     * while it is set.
     */
    private boolean isRinging = false;
    /**
     * Read by MyCallStateListener for the number; onReceive uses a local variable of the same
     * name, not this field.
     */
    String incomingNumber;
    /**
     * These three fields are refreshed by onReceive on each broadcast; the listeners read their
     * own local copies instead.
     */
    private String deviceMac;
    private BleManager bleManager;
    private DeviceManager deviceManager;
    private boolean isBleConnected;

    //关于电话的监听
    public void register(Context context, PhoneStateManagerReceiver receiver) {
        this.context = context;
        IntentFilter intentFilter = new IntentFilter();//注册广播相关
        intentFilter.setPriority(Integer.MAX_VALUE);
        intentFilter.addAction(PHONE_STATE_RECEIVED);
        // Registers the receiver passed in, which need not be this object. The listener below is
        // bound to this object, so the two paths share isRinging only when both are the same
        // instance.
        context.registerReceiver(receiver, intentFilter);

        //TelephonyManager模式监听通话状态
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
            // Adds a second path for the same call events. Any exception here is printed, and the
            // broadcast registration above stays in place.
            tm.listen(new MyPhoneStateListener(), PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public final void sendNotice(BleManager bleManager, String deviceMac, String incomingNumber, String contactName) {
        // The notice time is seconds since the epoch, truncated to int. The notice carries one
        // item: the contact name when one is known, or else the raw number.
        int currentTimeSeconds = (int) (DateUtils.getCurrentMillis() / 1000);
        List<NoticeContent> list = new ArrayList<>();
        if (TextUtils.isEmpty(contactName)) {
            NoticeContent noticeContent = new NoticeContent();
            noticeContent.setAttribute(DataEnum.NoticeAttribute.NUMBER);
            noticeContent.setContent(incomingNumber);
            list.add(noticeContent);
        } else {
            NoticeContent noticeContent = new NoticeContent();
            noticeContent.setAttribute(DataEnum.NoticeAttribute.NAME);
            noticeContent.setContent(contactName);
            list.add(noticeContent);
        }
        bleManager.sendDataByAddress(deviceMac, ProtocolAppToDevice.buildNoticeContents(currentTimeSeconds, DataEnum.NoticeType.CALL, list));
    }

    /** The current device's stored call-reminder value; 0 means incoming calls are not passed on. */
    private static int storedCallRemind() {
        // Reads the MessageNotice row whose device id matches the current device. Every handler
        // calls this on each event, so a changed setting applies from the next call state.
        DaoSession daoSession = GreenDaoManager.getInstance().getDaoSession();
        long deviceId = DeviceManager.getInstance().getDeviceId();
        org.greenrobot.greendao.AbstractDao messageNoticeDao = daoSession.getMessageNoticeDao();
        return ((MessageNotice) messageNoticeDao
                .queryBuilder()
                .where(MessageNoticeDao.Properties.DeviceId.eq(deviceId))
                .unique()).getCallRemind();
    }

    public class MyPhoneStateListener extends PhoneStateListener {
        /**
         * Like onReceive and MyCallStateListener, this path checks the stored
         * call-reminder value first.
         */
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // The address and link state are read fresh on each callback, before the setting
            // check. If the link is down, commands are skipped, but isRinging is still updated.
            BleManager bleManager = BleManager.getInstance();
            String deviceMac = DeviceManager.getInstance().getDeviceMac();
            boolean isBleConnected = bleManager.isConnectedByAddress(deviceMac);
            if (storedCallRemind() == 0) return;
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://挂断
                    Logger.b("电话挂断..." + phoneNumber);
                    if (isRinging) {
                        isRinging = false;
                        if (isBleConnected) {
                            bleManager.sendDataByAddress(deviceMac, ProtocolAppToDevice.buildCommand117(2));
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://正在通话
                    Logger.b("正在通话..." + phoneNumber);
                    if (isRinging && isBleConnected) {
                        bleManager.sendDataByAddress(deviceMac, ProtocolAppToDevice.buildCommand117(1));
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING://来电
                    Logger.b("电话响铃..." + phoneNumber);
                    // An empty number returns before isRinging is set and before the superclass
                    // call. No notice goes out, and unless isRinging was already set, the later
                    // answer and idle states send nothing for this call.
                    if (phoneNumber == null || phoneNumber.trim().equals("")) {
                        Logger.d("电话号码为空");
                        return;
                    }
                    Logger.b(phoneNumber + "来电状态：" + isRinging + "蓝牙状态" + isBleConnected);
                    // The contact lookup runs on every ringing callback, even when the notice is
                    // then skipped because one was already sent or BLE is down.
                    String contactName = lookupContactName(context, phoneNumber);
                    if (!isRinging && isBleConnected) {
                        sendNotice(bleManager, deviceMac, phoneNumber, contactName);
                    }
                    // Set even when BLE is down, so if the link comes back during the call, the
                    // answer and hang-up commands still go out, though the notice does not.
                    isRinging = true;
                    break;
            }
            super.onCallStateChanged(state, phoneNumber);
        }
    }

    /**
     * Returns the contact's display name or null, never an empty string; without READ_CONTACTS it
     * returns null at once. It first looks the number up through PhoneLookup. If that gives an id
     * but no name, it reads that contact's data rows and takes the name row.
     */
    public final String lookupContactName(Context context, String phoneNumber) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        //使用ContentProvider通过手机号查询联系人姓名
        String contactName = "";
        //步骤1:根据电话号码,去联系人中查找（contact）对应的id（筛选）
        //生成用于查询的uri
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        //生成要查询字段——id name
        String[] projection = new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME};
        //开始查询数据
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String tContactName = "";//临时保存的数据
        // A failed or empty query leaves the name as "" and the id as 0, which leads to the null
        // return below.
        long tPhoneId = 0;
        //通过查询结果（存在cursor）不断获取数据
        while (cursor != null && cursor.moveToNext()) {//当有指向下一个有效数据时，不断获取
            //获取联系人ID的值
            try {
                // When several rows match, the last row's id and name win, because each pass
                // overwrites them.
                tPhoneId = cursor.getLong(0);//获得id值
                tContactName = cursor.getString(1);//获得name值
            } catch (Exception e) {
                Logger.d(e.toString());
            }
        }
        if (null != tContactName && tContactName.length() > 0) //如果查到了名字则直接返回
        {
            // cursor cannot be null here, because a non-empty name can only have come from it.
            cursor.close();
            return tContactName;
        }
        if (tPhoneId == 0) //如果id未保存成功
        {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }

        //步骤2:根据id获取数据
        Logger.b("tPhoneId " + tPhoneId + " tPhoneName " + tContactName);

        //封装URI（到Contacts表 = 根据id=xxx查询）
        Uri newUri = Uri.parse("content://" + "com.android.contacts" + "/contacts/" + tPhoneId + "/data");
        //获取查询结果
        Cursor dataCursor = null;
        // Second step: reads all data rows of the contact with that id, told apart by their
        // mimetype column.
        try {
            dataCursor = context.getContentResolver().query(newUri, null, null,
                    null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //根据新uri通过id去Data表查询数据
        String PhoneNumber = "";
        String type = "";
        while (dataCursor != null && dataCursor.moveToNext()) {
            //获取数据
            int indexType = dataCursor.getColumnIndex("mimetype");//得到type字段的index
            if (indexType != -1) {
                type = dataCursor.getString(indexType);//得到当前type字段的值（内容）
                int indexData = dataCursor.getColumnIndex("data1");
                // data1 holds the value for both row types. The phone number is only logged, and
                // when there are several name rows the last one wins.
                if (type.equals("vnd.android.cursor.item/phone_v2")) {
                    PhoneNumber = dataCursor.getString(indexData);//如果数据类型是电话号码，则去获取电话号码
                } else if (type.equals("vnd.android.cursor.item/name")) {
                    contactName = dataCursor.getString(indexData);//如果数据类型是名字，则获取名字
                }
                Logger.b("type: " + type + " name " + contactName + " phoneNumber " + PhoneNumber);
            }
        }

        // Reaching this point means tPhoneId was read from cursor, so cursor is not null.
        cursor.close();
        if (dataCursor != null) {
            dataCursor.close();
        }
        if (null != contactName && contactName.length() > 0) {
            return contactName;
        }
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {//如果是来电
        // The manager, address and link state are stored in fields on each broadcast, before the
        // setting check.
        bleManager = BleManager.getInstance();
        deviceManager = DeviceManager.getInstance();
        deviceMac = deviceManager.getDeviceMac();
        isBleConnected = bleManager.isConnectedByAddress(deviceMac);
        Logger.b("收到来电时BLE连接状态：" + isBleConnected + "---音频连接状态：");
        if (storedCallRemind() == 0) return;
        if (intent.getAction().equals(PHONE_STATE_RECEIVED)) {
            Logger.b("收到来电监听...");
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
            // The call state comes from TelephonyManager at the time of handling, not from the
            // broadcast's extras, while the number does come from the intent extra.
            switch (telephonyManager.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:  //来电
                    //获得手机号码
                    String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    // An empty number ends handling before isRinging is set, the same as in the
                    // listener.
                    if (incomingNumber == null || incomingNumber.trim().equals("")) {
                        return;
                    }
                    Logger.b(incomingNumber + "来电状态--：" + isRinging + "蓝牙状态" + isBleConnected);
                    String contactName = lookupContactName(context, incomingNumber);

                    if (!isRinging && isBleConnected) {
                        sendNotice(bleManager, deviceMac, incomingNumber, contactName);
                    }
                    isRinging = true;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:   //真实的通话，用户在听电话声音的时候.
                    if (isRinging && isBleConnected) {
                        bleManager.sendDataByAddress(deviceMac, ProtocolAppToDevice.buildCommand117(1));
                    }
                    Logger.b("接听");
                    break;
                case TelephonyManager.CALL_STATE_IDLE:  //挂断，处于空闲状态
                    if (isRinging) {
                        isRinging = false;
                        if (isBleConnected) {
                            bleManager.sendDataByAddress(deviceMac, ProtocolAppToDevice.buildCommand117(2));
                        }
                    }
                    Logger.b("挂断");
                    break;
            }
        }
    }

    /**
     * Applies the same handling as MyPhoneStateListener on Android 12 and later. Its callback
     * passes no number, so the incomingNumber field is used for the log lines, the empty check and
     * the notice.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    public class MyCallStateListener extends TelephonyCallback implements TelephonyCallback.CallStateListener {
        @Override
        public void onCallStateChanged(int state) {
            BleManager bleManager = BleManager.getInstance();
            String deviceMac = DeviceManager.getInstance().getDeviceMac();
            boolean isBleConnected = bleManager.isConnectedByAddress(deviceMac);
            if (storedCallRemind() == 0) return;
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://挂断
                    Logger.b("电话挂断..." + incomingNumber);
                    if (isRinging) {
                        isRinging = false;
                        if (isBleConnected) {
                            bleManager.sendDataByAddress(deviceMac, ProtocolAppToDevice.buildCommand117(2));
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://正在通话
                    Logger.b("正在通话..." + incomingNumber);
                    if (isRinging && isBleConnected) {
                        bleManager.sendDataByAddress(deviceMac, ProtocolAppToDevice.buildCommand117(1));
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING://来电
                    Logger.b("电话响铃..." + incomingNumber);
                    // If the field is null or blank, ringing returns with no notice and without
                    // setting isRinging.
                    if (incomingNumber == null || incomingNumber.trim().equals("")) {
                        Logger.d("电话号码为空");
                        return;
                    }
                    Logger.b(incomingNumber + "来电状态：" + isRinging + "蓝牙状态" + isBleConnected);
                    // Uses the context field set by register, not a parameter.
                    String contactName = lookupContactName(context, incomingNumber);
                    if (!isRinging && isBleConnected) {
                        sendNotice(bleManager, deviceMac, incomingNumber, contactName);
                    }
                    isRinging = true;
                    break;
            }
        }
    }
}
