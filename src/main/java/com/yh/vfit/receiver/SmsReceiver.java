/*
 * Forwards an incoming SMS to the BLE-connected device as an SMS notice. When the saved device is
 * not connected, the broadcast is ignored. Otherwise, for the SMS_RECEIVED action, the message
 * parts are joined into one body and the sender is tagged as a number or a name. Both items are
 * then built into one command and written to the device.
 */
package com.yh.vfit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.yh.vfit.ble.BleManager;
import com.yh.vfit.entity.DataEnum;
import com.yh.vfit.entity.device.NoticeContent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.Logger;

/**
 * 短信接收器
 */
public class SmsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        BleManager bleManager =  BleManager.getInstance();
        DeviceManager deviceManager = DeviceManager.getInstance();
        String deviceMac = deviceManager.getDeviceMac();
        boolean isBleConnected= bleManager.isConnectedByAddress(deviceMac);
        Logger.debug("收到短信时BLE连接状态："+isBleConnected);
        // The connection is checked before the action, so no broadcast does any work while the
        // device is disconnected.
        if(!isBleConnected){
            return;
        }
        if("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())){
        //短信发送方地址，短信内容
        StringBuilder body=new StringBuilder();
        String address="";
        Bundle bundle = intent.getExtras();
        if(bundle!=null){
            // A long message arrives as several PDUs; their bodies are appended in order, and the
            // sender of the last part is kept.
            Object[] objects=(Object[])bundle.get("pdus");
            SmsMessage[] messages=new SmsMessage[objects.length];
            for(int i=0;i<messages.length;i++){
                byte[] byteData=(byte[])objects[i];
                SmsMessage message = SmsMessage.createFromPdu(byteData);
                address=message.getOriginatingAddress();
                body.append(message.getMessageBody());
            }
            int currentTime = (int) (DateUtils.getCurrentMillis() / 1000);
            List<NoticeContent> list=new ArrayList<>();
            NoticeContent noticeContent=new NoticeContent();
            // An all-digit sender such as 5551234 is tagged NUMBER, while +15551234 or an
            // alphanumeric sender fails the match and is tagged NAME; an empty address also
            // matches.
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(address);
            if( isNum.matches() ){
                noticeContent.setAttribute(DataEnum.NoticeAttribute.NUMBER);
            }else{
                noticeContent.setAttribute(DataEnum.NoticeAttribute.NAME);
            }
            noticeContent.setContent(address);
            list.add(noticeContent);
            NoticeContent bodyContent=new NoticeContent();
            bodyContent.setAttribute(DataEnum.NoticeAttribute.INFO_CONTENT);
            bodyContent.setContent(body.toString());
            list.add(bodyContent);
            byte[] cmd= ProtocolAppToDevice.buildNoticeContents(currentTime,DataEnum.NoticeType.SMS,list);
            bleManager.sendDataByAddress(deviceMac,cmd);


        }
        }


    }




}
