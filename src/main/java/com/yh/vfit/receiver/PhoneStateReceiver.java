/*
 * Relays phone call events to a BLE-connected device. Each onReceive call reloads the context, the
 * BLE manager, the saved device MAC and that device's connection state into fields. For an
 * outgoing-call broadcast it only logs the dialled number. The inner listener reads those fields,
 * so it relies on onReceive having run first on the same receiver instance. On ringing it looks up
 * a contact name and sends a call notice; on off-hook and idle it sends command 117 with 1 or 2,
 * using the shared isRinging flag to know a ring was seen.
 */
package com.yh.vfit.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.yh.vfit.ble.BleManager;
import com.yh.vfit.entity.DataEnum;
import com.yh.vfit.entity.device.NoticeContent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class PhoneStateReceiver extends BroadcastReceiver {
   TelephonyManager telephonyManager;
   /**
    * Set by the first ringing callback and cleared only on idle, so it stays true through off-hook
    * and lets the later idle send command 117 with 2.
    */
   private boolean isRinging=false;
   private Context context;
   private BleManager bleManager;
   private String deviceMac;
   private boolean isBleConnected;

   private DeviceManager deviceManager;

   @Override
   public void onReceive(Context context, Intent intent){
       // These fields are overwritten on every broadcast, so the listener sees the connection
       // state captured at the latest broadcast rather than a live check.
       this.context=context;
       bleManager = BleManager.getInstance();
       deviceManager=DeviceManager.getInstance();
       deviceMac=deviceManager.getDeviceMac();
       isBleConnected=bleManager.isConnectedByAddress(deviceMac);
       Logger.debug("收到来电时BLE连接状态："+isBleConnected+"---音频连接状态：");
       /*拨出*/
       String action = intent.getAction();
       // Only the outgoing-call action passes this test; for it the extra holds the dialled
       // number, and a missing or blank number returns before logging.
       if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)
               && Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {
           String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
           if (phoneNumber == null || phoneNumber.trim().equals("")) {
              return;
           }
           Logger.debug(phoneNumber+"去电");
       }
   }

   public class MyPhoneStateListener extends PhoneStateListener {

      @Override
      public void onCallStateChanged(int state, String incomingNumber) {
        switch(state) {
           case TelephonyManager.CALL_STATE_RINGING:
              Logger.info("PhoneStateReceiver", "电话响铃..." + incomingNumber);

              // An empty number is only logged; the lookup and the notice still run with it.
              if (incomingNumber == null || incomingNumber.trim().equals("")) {
                 Logger.error("PhoneStateReceiver", "电话号码为空");
              }

              Logger.debug(incomingNumber+"来电："+isRinging);
              String Name = lookupContactName(context,incomingNumber);
              // A repeated ringing callback while a ring is already recorded sends the notice
              // again and returns, so a connected device gets one notice per ringing callback.
              if(isRinging&&isBleConnected){
                 sendNoticeFor(bleManager,deviceMac,incomingNumber,Name);
                 return;
              }
              isRinging=true;
              if(isBleConnected){
                 sendNoticeFor(bleManager,deviceMac,incomingNumber,Name);
              }
              break;
           case TelephonyManager.CALL_STATE_OFFHOOK:
              Logger.info("PhoneStateReceiver", "正在通话..."+incomingNumber);
              // Sent only if a ring was seen first, so an off-hook without a prior ring sends
              // nothing; isRinging stays set for the idle case.
              if(isRinging&&isBleConnected){
                 byte[] cmd= ProtocolAppToDevice.buildCommand117(1);
                 bleManager.sendDataByAddress(deviceMac,cmd);
              }
              break;
           case TelephonyManager.CALL_STATE_IDLE:
              Logger.info("PhoneStateReceiver", "电话挂断..."+ incomingNumber);
              // Clearing the flag lets the next ringing callback start a fresh ring; command 117
              // with 2 follows only a recorded ring.
              if(isRinging==true){
                 isRinging = false;
                 if(isBleConnected){
                    byte[] cmd= ProtocolAppToDevice.buildCommand117(2);
                    bleManager.sendDataByAddress(deviceMac,cmd);
                 }
              }
              break;
        }
      }
   }


   /**
    * 根据电话号码获得机主名称
    *
    * @param context
    * @param phoneNumber 来电号码
    * @return 电话簿中存在该的好友名,或者null
    */
   public final String lookupContactName(Context context, String phoneNumber) {
      // 先判断权限
      if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
         // Without the contacts permission no query is made, and sendNoticeFor then falls back to
         // the bare number.
         return null;
      }
      // The number is encoded so characters such as '+' or '#' stay inside one path segment of the
      // phone-lookup filter URI.
      Uri personUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
      Cursor cursor = null;
      String[] projection = new String[]{Phone._ID,
              Phone.DISPLAY_NAME,
      };
      try{
         cursor= context.getContentResolver().query(personUri, projection, null, null, null);
      }catch (Exception e){
         e.printStackTrace();
      }
      String phoneName="";
      long id=0;
      // Later rows overwrite earlier ones, so the last match's id and display name win; a null
      // name sets phoneName to null.
      while (cursor != null && cursor.moveToNext()) {
         try {
            id = cursor.getLong(0);
            phoneName=cursor.getString(1);   //取得联系人姓名
         }catch (Exception e){
            Logger.error(e.toString());
         }
      }
      // A non-empty name is returned directly; with no rows the id stays 0 and null is returned,
      // so the second query runs only for a matched row with a null or empty name.
      if(phoneName!= null&& phoneName.length()>0){
         if(cursor!=null)
            cursor.close();
         return phoneName;
      }else if(id==0){
         if(cursor!=null)
            cursor.close();
         return null;
      }
      Logger.debug("tPhoneId "+id+" tPhoneName "+phoneName);



      // This is the fallback for a matched row with an empty display name: the contact's data
      // rows are read by id.
      Uri uri = Uri.parse("content://com.android.contacts/contacts/" +id+"/data");
      Cursor query = null;
      try{
         query =context.getContentResolver().query(uri, null, null, null, null);
      }catch (Exception e){
         e.printStackTrace();
      }

      String phoneNumberS="";
      String name="";
      // The phone_v2 and name rows keep their value in data1, and the last row of each kind is
      // kept.
      while (query!= null && query.moveToNext()) {


         String type = query.getString(query.getColumnIndex("mimetype"));
         if (type.equals("vnd.android.cursor.item/phone_v2")) {
            phoneNumberS = query.getString(query.getColumnIndex("data1"));
         } else if (type.equals("vnd.android.cursor.item/name")) {
            name = query.getString(query.getColumnIndex("data1"));
         }
         Logger.debug("type: "+type+" name "+name+" phoneNumber "+phoneNumberS);

      }


      // cursor is non-null here, because a nonzero id could only have been read from it.
      cursor.close();
      if(query!= null)
         query.close();
      if(name!= null&&name.length()>0){
         return name;
      }



      return null;
   }

   /**
    * Builds one call notice item. For example, a null Name with phoneNumber 5551234 gives a single
    * NUMBER item holding 5551234, while a found name gives a single NAME item.
    */
   public final void sendNoticeFor(BleManager bleManager,String deviceMac,String phoneNumber,String Name) {

      //获取当前时间戳
      int currentTime = (int) (DateUtils.getCurrentMillis() / 1000);
      List<NoticeContent> list=new ArrayList<>();
      if(TextUtils.isEmpty(Name)){
         NoticeContent noticeContent=new NoticeContent();
         noticeContent.setAttribute(DataEnum.NoticeAttribute.NUMBER);
         noticeContent.setContent(phoneNumber);
         list.add(noticeContent);
      }else{
         NoticeContent noticeContent=new NoticeContent();
         noticeContent.setAttribute(DataEnum.NoticeAttribute.NAME);
         noticeContent.setContent(Name);
         list.add(noticeContent);

      }


      // The timestamp is Unix seconds cast to int; the list is built with the CALL notice type and
      // written to the device at deviceMac.
      byte[] cmd= ProtocolAppToDevice.buildNoticeContents(currentTime,DataEnum.NoticeType.CALL,list);
      bleManager.sendDataByAddress(deviceMac,cmd);


   }


}
