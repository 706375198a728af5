/*
 * Forwards phone call events to a connected BLE device through BleFactory's K6 proxy. The receiver
 * takes phone-state and outgoing-call broadcasts. The first phone-state broadcast registers a
 * PhoneStateListener on TelephonyManager, and call states are handled by that listener from then
 * on. Ringing sends a notice with the caller's contact name or number; off-hook and idle send call
 * codes 1 and 2, but only while the call is flagged as incoming. incomingFlag, context and
 * telephonyManager are instance fields shared by onReceive and the listener, and both paths return
 * early while the phone push setting is 0.
 */
package com.daltatix.receiver;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.uitl.BaseBroadcastReceiver;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import com.ralravik.util.UriSharedPreferenceUtils;
import com.daltatix.service.NtfCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhoneStatReceiver extends BaseBroadcastReceiver {

    /**
     * Null until the first phone-state broadcast reaches this receiver instance; once set, it
     * stops the listener from being registered again.
     */
    TelephonyManager telephonyManager;

    /**
     * Set on every onReceive and read later by the listener callbacks. Registration only happens
     * inside onReceive, so the field is set before any callback runs.
     */
    Context context;

    @Override
    public IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // The outgoing-call action only clears incomingFlag here; call states themselves arrive
        // through the listener.
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        return intentFilter;
    }

    // 是否是来电
    private boolean incomingFlag = false;

    // 电话号码
    private String phoneNumber;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        // Checked before anything else, so while the setting is 0 no listener is registered
        // either. If the setting is turned on later, registration happens on the next phone-state
        // broadcast.
        if (UriSharedPreferenceUtils.getAppDevicePushPhone() == 0) {
            Log.e("CallStateListener", "电话通知开关开闭，不推送");
            return;
        }

        String action = intent.getAction();
        Log.e("CallStateListener", "PhoneStatReceiver onReceive: action = " + action);
        // The dialed number goes into a local that shadows the field and is only logged. Clearing
        // incomingFlag makes the OFFHOOK and IDLE states that follow send nothing.
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {
            // 接收广播获取拨打的电话号码
            String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            Log.e("CallStateListener", String.valueOf(phoneNumber));
            incomingFlag = false;
        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {

            // 首次收到电话状态广播时注册监听
            if (telephonyManager == null) {

                // listen keeps the listener active after this broadcast returns, so later state
                // changes reach onCallStateChanged directly instead of through onReceive.
                telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // 调用telephonyManager的listen方法监听电话状态改变
                telephonyManager.listen(phoneStateListener,
                        PhoneStateListener.LISTEN_CALL_STATE);
            }

        }
    }

    // 电话状态监听
    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            // Checked again because the listener outlives the broadcast that registered it, and
            // the setting may have changed since then.
            if (UriSharedPreferenceUtils.getAppDevicePushPhone() == 0) {
                Log.e("qob", "电话通知开关开闭，不推送");
                return;
            }
            switch (state) {
                // 空闲（挂断）
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.d("CallStateListener", "电话挂断..." + incomingNumber);
                    // Incoming and answered: RINGING sets the flag, OFFHOOK sends sendCall(1),
                    // then IDLE sends sendCall(2) and clears the flag. Missed: RINGING then IDLE
                    // sends only 2. Outgoing: the flag stays false and neither code is sent.
                    if (incomingFlag) {
                        BleFactory.getInstance(context).getK6Proxy().getSendHelper().sendCall(2);
                    }
                    incomingFlag = false;
                    Log.e("phone", "phoneNumber:" + incomingNumber);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.d("CallStateListener", "正在通话..." + incomingNumber);
                    if (incomingFlag) {
                        Log.e("phone", "CALL_STATE_OFFHOOK");
                        BleFactory.getInstance(context).getK6Proxy().getSendHelper().sendCall(1);
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.d("CallStateListener", "电话响铃..." + incomingNumber);
                    // The flag is set first, so the OFFHOOK and IDLE states that follow are
                    // treated as this incoming call.
                    incomingFlag = true; // 标识 来电
                    // An empty or null number is only logged; the lookup and the send below still
                    // run.
                    if (incomingNumber == null || incomingNumber.trim().equals("")) {
                        Log.e("phone", "incoming_number is  null      或者是空串 返回了 不会发送");
                    }
                    // Returns the contact's display name, or the raw number when READ_CONTACTS is
                    // not granted or no contact matches.
                    String readContactWithPhoneLookup = readContactWithPhoneLookup(incomingNumber, context);
                    Log.e("phone", "联系人: " + readContactWithPhoneLookup + "|电话号码:" + incomingNumber + "开始发送消息");

                    // The BLE factory is obtained from NtfCollector.ntfCollector rather than the
                    // receiver's context. The notice carries TimeUtil.now(), the resolved name, an
                    // empty string and the byte 1.
                    BleFactory.getInstance(NtfCollector.ntfCollector).getK6Proxy().getSendHelper().sendMessage_notice(
                            TimeUtil.now(), readContactWithPhoneLookup, "",
                            (byte) 1);
                    Log.e("phone", "发送了来电信息");
                    break;
            }
        }
    };

    /**
     * 从联系人数据库读取联系人
     * <p>
     * 不过传出的 Cursor 中需查阅的列名似乎不直观，最好用 ContactsContract.CommonDataKinds.Phone.NUMBER 这种
     *
     * @param number 手机号码
     * @return 联系人
     */
    private String readContact(final String number, Context context) {
        // Reads every raw contact id, then queries the data table once per id, so the number of
        // queries grows with the number of contacts.
        Uri uri1 = Uri.parse("content://com.android.contacts/raw_contacts");
        Uri uri2 = Uri.parse("content://com.android.contacts/data");
        List<HashMap<String, String>> contactsList = new ArrayList<HashMap<String, String>>();
        final Cursor cursor = context.getContentResolver().query(uri1,
                new String[]{"contact_id"}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String contact_id = cursor.getString(0);
                Cursor c2 = context.getContentResolver().query(uri2,
                        new String[]{"data1", "mimetype"}, "contact_id=?",
                        new String[]{contact_id}, null);
                if (c2 != null) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    while (c2.moveToNext()) {
                        String data1 = c2.getString(0);
                        String mimetype = c2.getString(1);
                        // Each put replaces the earlier value under the same key, so only the last
                        // phone row and the last name row of each contact are kept.
                        if ("vnd.android.cursor.item/phone_v2".equals(mimetype)) {
                            map.put("phone", data1);
                        } else if ("vnd.android.cursor.item/name".equals(mimetype)) {
                            map.put("name", data1);
                        }
                    }
                    contactsList.add(map);
                    c2.close();
                }
            }
            cursor.close();
        }
        for (int i = 0; i < contactsList.size(); i++) {
            for (int j = 0; j < contactsList.get(i).size(); j++) {
                String phone_number = contactsList.get(i).get("phone");
                String phone_name = contactsList.get(i).get("name");
                Log.e("phone_number", "- phone -" + phone_number);
                Log.e("phone_name", "- name -" + phone_name);

                if (phone_name != null && phone_number != null
                        && number != null) {
                    // 删除空格 以便匹配
                    phone_number = phone_number.replace(" ", "");
                    // Only spaces are removed before the exact comparison. For example, a stored
                    // '138 0000 0000' becomes '13800000000' and matches only that exact string;
                    // dashes or a country prefix still prevent a match.
                    if (phone_number.equals(number)) {
                        return phone_name;
                    }
                }
            }
        }
        // Returns an empty string, not null, when nothing matches.
        return "";
    }

    /**
     * 从联系人数据库读取联系人
     *
     * @param number 手机号码
     * @return 联系人
     */
    private String readContactNew(final String number, Context context) {
        // Walks every raw contact and all of its data rows, keeping the last phone number and the
        // last display name seen. The first contact whose normalized number equals number decides
        // the result.
        ContentResolver resolver = context.getContentResolver();
        Cursor phoneCursor = resolver.query(Uri.parse("content://com.android.contacts/raw_contacts"),
                null, null, null, null);
        while (phoneCursor.moveToNext()) {
            int rid = phoneCursor.getInt(phoneCursor.getColumnIndex(ContactsContract.RawContacts._ID));
            Cursor phoneData = resolver.query(Uri.parse("content://com.android.contacts/raw_contacts/" + rid + "/data"),
                    null, null, null, null);
            String mimetype = "";
            String phoneNumber = "";
            String name = "";
            while (phoneData.moveToNext()) {
                mimetype = phoneData.getString(phoneData.getColumnIndex(ContactsContract.RawContacts.Data.MIMETYPE));

                if (mimetype.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
                    // 电话的 data1字段就是电话号码
                    phoneNumber = phoneData.getString(phoneData.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                } else if (mimetype.equals(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)) {
                    // 名字同样存放在 data1 字段
                    name = phoneData.getString(phoneData.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
                }
            }
            // 去掉横杠和空格以便匹配
            phoneNumber = phoneNumber.replace("-", "").
                    replace(" ", "").trim();
            // Example: '138-0000 0000' normalizes to '13800000000'. A contact with no phone row
            // keeps '' and matches only an empty number.
            if (phoneNumber.equals(number)) {
                phoneCursor.close();
                return name;
            }
        }
        phoneCursor.close();
        // Returns an empty string when no contact matches.
        return "";
    }

    @SuppressLint("Range")
    private String readContactWithPhoneLookup(String phoneNum, Context context) {
        int permission = context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS);
        // Without READ_CONTACTS the caller gets the raw number back in place of a name.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            return phoneNum;
        }

        String name = "";
        /**
         * 使用PhoneLookUp查询联系人
         * 如果查询结果为空，返回电话号码
         */
        Uri url = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNum));

        String[] mPhoneNumberProjection = new String[]{
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME
        };
        long tPhoneId = 0;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(url, mPhoneNumberProjection, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When several rows match, the id and name of the last row are kept.
        while (cursor != null && cursor.moveToNext()) {
            try {
                tPhoneId = cursor.getLong(0);
                name = cursor.getString(1);
            } catch (Exception e) {
                Log.e("qob", "cursor.getString Exception " + e);
            }
        }
        // A non-empty lookup name is returned at once. Otherwise, if no row supplied an id,
        // tPhoneId is still 0 and the number is returned.
        if (name != null && name.length() > 0) {
            if (cursor != null) {
                cursor.close();
            }
            return name;
        } else if (tPhoneId == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return phoneNum;
        }

        // This point is reached only when a contact id was found but its display name was empty.
        // The contact's own data rows are then read to recover a structured name.
        Log.e("qob", "tPhoneId " + tPhoneId + " tPhoneName " + name);
        String tPhoneNumber = "";
        String tHolderType = "";
        Uri uri = Uri.parse("content://com.android.contacts/contacts/" + tPhoneId + "/data");
        // The first cursor is closed and cleared before reuse. If the second query throws, cursor
        // stays null and the loop below is skipped.
        if (cursor != null) {
            cursor.close();
        }
        cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (cursor != null && cursor.moveToNext()) {
            String mimetype = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.Data.MIMETYPE));

            if (mimetype.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
                // 电话的 data1字段就是电话号码
                tPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            } else if (mimetype.equals(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)) {
                // 名字同样存放在 data1 字段
                tHolderType = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
            }
            Log.e("qob", "type: " + mimetype + " aa " + tHolderType + " bb " + tPhoneNumber);
        }
        if (cursor != null) {
            cursor.close();
        }
        // tHolderType holds the structured display name from the last name row, if there is one.
        // tPhoneNumber is only logged, and without a name the raw number is returned.
        if (tHolderType != null && tHolderType.length() > 0) {
            name = tHolderType;
            return name;
        }
        return phoneNum;
    }

    /**
     * Only logs a message; it registers nothing.
     */
    public void setListener() {
        Log.d("CallStateListener", "电话监听");
    }
}
