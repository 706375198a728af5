/*
 * Connects the reminder screen to its model. Each change shows a sending indicator before the
 * model sends the command, and a loaded record is turned into plain values and a MessageSwitch for
 * the view.
 */
package com.yh.vfit.ui.module.main.device.notice;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.MessageNotice;
import com.yh.vfit.entity.device.MessageSwitch;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;

public class MessageNoticePresenter extends BluetoothPresenter<MessageNoticeContract.IMessageNoticeView, MessageNoticeModel>
        implements MessageNoticeContract.IMessageNoticePresenter {

    public MessageNoticePresenter(MessageNoticeContract.IMessageNoticeView view) {
        super(view);
    }

    @Override
    public MessageNoticeModel createModel() {
        return new MessageNoticeModel(this);
    }

    public void loadNotice() {
        // Reminders are always loaded for the device currently held by DeviceManager.
        long deviceId = DeviceManager.getInstance().getDeviceId();
        getModel().loadNotice(deviceId);
    }

    public void setCallNotice(int type) {
        getView().showLoadingRes(R.string.loading_sending);
        getModel().setCallNotice(type);
    }

    public void setMessageNotice(int type) {
        getView().showLoadingRes(R.string.loading_sending);
        getModel().setMessageNotice(type);
    }

    public void setNoticeSwitches(String bitString) {
        getView().showLoadingRes(R.string.loading_sending);
        // The view's bit string is wrapped in a MessageSwitch, which the model stores as a bit
        // value and sends.
        MessageSwitch mm = new MessageSwitch();
        mm.setBitString(bitString);
        getModel().setNoticeSwitches(mm);
    }

    public void setSmsNotice(int type) {
        getView().showLoadingRes(R.string.loading_sending);
        getModel().setSmsNotice(type);
    }

    @Override
    public void onNoticeLoaded(MessageNotice messageNotice) {
        int callRemind = messageNotice.getCallRemind();
        int smsRemind = messageNotice.getSmsRemind();
        int messageRemind = messageNotice.getMessageRemind();
        MessageSwitch mm = new MessageSwitch();
        // The stored bit value is wrapped so the view can read it back as a bit string.
        mm.setBitValue(messageNotice.getMessageSwitch());
        getView().showNoticeSettings(callRemind, smsRemind, messageRemind, mm);
    }
}
