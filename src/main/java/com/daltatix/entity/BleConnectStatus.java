/*
 * Public fields with no behaviour: the ints start at 0 and both boolean flags at false until a
 * caller assigns them.
 */
package com.daltatix.entity;

/***
 * 蓝牙连接状态
 */
public class BleConnectStatus {
    public String title;
    public int status;
    public int statusIcon;
    public int battNum;

    public boolean isBleSwitchOpen;
    //是否绑定设备
    public boolean hasDevice;

    public int customerID;
}
