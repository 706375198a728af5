/*
 * Bridges Bluetooth events and the main presenter. The constructor subscribes to three RxBus
 * streams (audio state, recorded audio data, same-screen data); each is deduplicated, throttled
 * and delivered on the Android main thread, then either forwarded to the presenter or answered
 * with a frame to the device. Device answers arrive separately through an EventBus subscriber
 * method. Outgoing frames go through bleManager to getDevice(), and unsubscribeEvents tears down
 * everything subscribeEvents sets up.
 */
package com.yh.vfit.ui.module.main;

import com.yh.vfit.data.ChatMessageData;
import com.yh.vfit.entity.health.chat.ChatMessageInfo;
import com.yh.vfit.eventbus.BluetoothAudioStateDataEvent;
import com.yh.vfit.eventbus.BluetoothReadAudioDataEvent;
import com.yh.vfit.eventbus.BluetoothReadSameScreenDataEvent;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;
import com.yh.vfit.utils.DataConvertUtils;
import com.yh.vfit.utils.RxBus;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import logging.Logger;

public class MainModel extends BluetoothModel<MainContract.IMainPresenter> implements MainContract.IMainModel {
    /**
     * Holds the three RxBus subscriptions; unsubscribeEvents sets it to null and subscribeEvents
     * builds a new one.
     */
    private CompositeDisposable disposables;
    ChatMessageData chatMessageData = ChatMessageData.getInstance();

    public MainModel(MainContract.IMainPresenter mainPresenter) {
        super(mainPresenter);
        // Subscribing here means events reach the handlers as soon as the model exists, using the
        // presenter given to super.
        subscribeEvents();
    }
    public  void unsubscribeEvents() {
        // 取消音频状态订阅
        Logger.info("取消事件订阅");
        RxBus.getInstance().clearSubscriptions(BluetoothAudioStateDataEvent.class);
        // 取消录音数据订阅
        RxBus.getInstance().clearSubscriptions(BluetoothReadAudioDataEvent.class);

        // 取消同屏数据数据订阅
        RxBus.getInstance().clearSubscriptions(BluetoothReadSameScreenDataEvent.class);


        // Clear and then dispose; a disposed composite accepts no more subscriptions, so setting
        // it to null makes subscribeEvents create a fresh one.
        if (null != disposables && !disposables.isDisposed()) {
            disposables.clear();
        }
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }

    }
    public void setSameScreenEnabled(boolean enable) {
        // Four-byte frame whose last byte is 0x01 to enable and 0x00 to disable; it goes out
        // through sendOtaData rather than the sendData path used elsewhere.
        byte[] data = new byte[]{(byte) 0xAA, (byte) 0x55, (byte) 0x00, (byte) (enable ? 0x01 : 0x00)};
        bleManager.sendOtaData(getDevice(), data);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        int type = event.getDataType();

        // Type 154 passes the event's state flag to setActivityShow, type 152 becomes presenter
        // event 19, and any other type is ignored.
        switch (type) {
            case 154:
                getPresenter().setActivityShow(event.isState());
                break;
            case 152:
                getPresenter().onDeviceEvent(19);
                break;

        }
    }

    public final void onAudioStateChanged(BluetoothAudioStateDataEvent event) throws Exception  {
        // Events that arrive while no presenter is attached are dropped.
        if (getPresenter() != null) {
            getPresenter().onDeviceEvent(event.getState());
            Logger.info("录音状态="+event.getState());
        }
    }
    public final void onAudioDataRead(BluetoothReadAudioDataEvent event) throws Exception {
        if (getPresenter() != null) {
            getPresenter().onCameraData(event.getBuffer());

        }
    }
    public final void onSameScreenDataRead(BluetoothReadSameScreenDataEvent event) throws Exception  {
        byte[] data = event.getBuffer();
        Logger.info("接收同屏数据MainModel="+ DataConvertUtils.bytesToHex(data));
        // Only a zero at index 2 triggers a reply: a frame with 0x00 at index 2 makes
        // setSameScreenEnabled(true) send AA 55 00 01, while any other value there gets no reply.
        if(data[2] == 0x00) {
            setSameScreenEnabled(true);
        }
    }

    public List<ChatMessageInfo> getChatMessages(long userId) {
        // Reads from the shared ChatMessageData singleton held in the field above.
        return chatMessageData.getRecentMessagesByUser(userId);
    }

    // 提供统一的BLE数据发送方法
    public void writeBleData(byte[] data) {
        bleManager.sendData(getDevice(), data);
    }

    // 预配置常用命令
    public void sendEnableCommand() {
        // Both command methods build a frame with ProtocolAppToDevice and send it on the normal
        // sendData path, with argument 0x01 here and 0x00 below.
        byte[] value = ProtocolAppToDevice.buildCommand153(0x01);
        bleManager.sendData(getDevice(), value);
    }

    public void sendDisableCommand() {
        byte[] value = ProtocolAppToDevice.buildCommand152(0x00);
        bleManager.sendData(getDevice(), value);
    }
    // RxBus订阅错误处理
    public static void onAudioStateError(Throwable throwable) throws Exception{
        // 在这里处理错误
        Logger.error("RxBus错误: " + throwable.getMessage());
    }

    /**
     * These error handlers only log; in RxJava an error ends the stream, so that subscription
     * delivers nothing more until subscribeEvents runs again.
     */
    public static void onReadAudioError(Throwable throwable) throws Exception{
        // 在这里处理错误
        Logger.error("RxBus错误: " + throwable.getMessage());
    }
    public static void onSameScreenError(Throwable throwable) throws Exception{
        // 在这里处理错误
        Logger.error("RxBus错误: " + throwable.getMessage());
    }
    public final void subscribeEvents() {
        Logger.info("添加事件");
        Logger.info("初始化订阅事件同屏数据MainModel");
        // Clearing first keeps repeated calls from stacking duplicate subscriptions, and since
        // that nulls disposables, a new composite is always created here.
        unsubscribeEvents(); // 先清理可能存在的订阅

        // Each stream below drops an event equal to the one before it, then passes only the latest
        // event in each window, 300 ms for state and same-screen data and 10 ms for audio data; a
        // burst of five state events within 300 ms delivers only the last.
        if (null == disposables || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }

        // 音频状态事件订阅
        disposables.add(
                RxBus.getInstance()
                        .toObservable(BluetoothAudioStateDataEvent.class)
                        .distinctUntilChanged()
                        .throttleLast(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onAudioStateChanged, MainModel::onAudioStateError)
        );

        // 录音数据事件订阅
        disposables.add(
                RxBus.getInstance()
                        .toObservable(BluetoothReadAudioDataEvent.class)
                        .distinctUntilChanged()
                        .throttleLast(10, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onAudioDataRead, MainModel::onReadAudioError)
        );

        // 同屏数据事件订阅
        disposables.add(
                RxBus.getInstance()
                        .toObservable(BluetoothReadSameScreenDataEvent.class)
                        .distinctUntilChanged()
                        .throttleLast(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSameScreenDataRead, MainModel::onSameScreenError)
        );
    }

}
