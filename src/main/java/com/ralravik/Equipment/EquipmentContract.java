package com.ralravik.Equipment;

/**
 * 蓝牙连接 Contract（Presenter  和  View的 接口类）
 */
public interface EquipmentContract {
    /**
     * Implemented by the screen; the Presenter pushes raw battery and connection-state values into
     * it.
     */
    interface View{//获取数据，视图显示，也就是同MVC  的view层
        void showBattery(int battery);//电量显示
        void showConnectState(int state);//连接状态显示
    }

    interface Presenter{//呈现
        void handleBleRecvBattery(int battery);//蓝牙接收数据
        void handleBleRecvConnectState(int state);
        void start();//开始      业务主要在 Presenter 处理。
    }
}
