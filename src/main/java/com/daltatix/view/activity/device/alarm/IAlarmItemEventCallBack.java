/*
 * Callbacks for an alarm list: an item click with its position and struct, a switch change with
 * the whole list, and a delete tap.
 */
package com.daltatix.view.activity.device.alarm;

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;

import java.util.List;

public interface IAlarmItemEventCallBack
{
	public void alarmItemOnClick(int position, K6_SendAlarmInfoStruct item, Boolean isEdible);

	public void alarmItemOnSwithButonChanged(List<K6_SendAlarmInfoStruct> mDatas);

	public void alarmItemDeleteOnClick();
}
