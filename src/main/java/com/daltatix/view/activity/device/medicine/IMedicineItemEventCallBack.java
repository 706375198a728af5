/*
 * Declares the callbacks a medicine list item raises: a delete tap, a tap on one entry with its
 * position and on/off state, and a switch change carrying the list.
 */
package com.daltatix.view.activity.device.medicine;

import ce.com.cenewbluesdk.entity.k6.K6_SendMedicineInfoStruct;

import java.util.List;

public interface IMedicineItemEventCallBack {
    public void alarmItemDeleteOnClick();
    public void alarmItemOnClick(int position, K6_SendMedicineInfoStruct medicine, Boolean isOpen);
    public void alarmItemOnSwithButonChanged(List<K6_SendMedicineInfoStruct> list);
}
