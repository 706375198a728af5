/*
 * Keeps the current device's reminder record in memory and sends each change to the watch over
 * Bluetooth. The record is written to the database only after the device answers a change with
 * success. Each answer then reloads the record from the database and pushes it back to the
 * presenter.
 */
package com.yh.vfit.ui.module.main.device.notice;

import com.yh.vfit.data.greendao.MessageNoticeDao;
import com.yh.vfit.entity.device.MessageNotice;
import com.yh.vfit.entity.device.MessageSwitch;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class MessageNoticeModel extends BluetoothModel<MessageNoticeContract.IMessageNoticePresenter>
        implements MessageNoticeContract.IMessageNoticeModel {


    /**
     * Set by loadNotice; every setter writes into it, so loadNotice must run before any of them.
     */
    private MessageNotice messageNotice;

    public MessageNoticeModel(MessageNoticeContract.IMessageNoticePresenter presenter) {
        super(presenter);
    }

    /**
     * 信息提醒
     *
     * @param deviceId
     */
    public void loadNotice(long deviceId) {
        AbstractDao dao = daoSession.getMessageNoticeDao();
        WhereCondition wcDeviceId = MessageNoticeDao.Properties.DeviceId.eq(deviceId);
        // unique() returns null when the device has no row, so a default record is created for it.
        messageNotice = (MessageNotice) dao.queryBuilder().where(wcDeviceId).unique();
        if (messageNotice == null) {
            messageNotice = new MessageNotice();
            messageNotice.setDeviceId(deviceId);
        }
        getPresenter().onNoticeLoaded(messageNotice);
    }

    /**
     * 来电
     *
     * @param type
     */
    public void setCallNotice(int type) {
        // Changed in memory only; it is stored after the device answers successfully.
        messageNotice.setCallRemind(type);
        byte[] data = ProtocolAppToDevice.buildCommand122(type);
        bleManager.sendData(getDevice(), data);
    }

    public void setMessageNotice(int type) {
        messageNotice.setMessageRemind(type);
        MessageSwitch mm = new MessageSwitch();
        // Resends the current per-app bits together with the new master flag.
        mm.setBitValue(messageNotice.getMessageSwitch());
        byte[] data = ProtocolAppToDevice.buildMessageSwitch(type, mm);
        bleManager.sendData(getDevice(), data);
    }

    public void setNoticeSwitches(MessageSwitch messageSwitch) {
        // Keeps the existing master flag and sends the new per-app bits.
        messageNotice.setMessageSwitch(messageSwitch.getBitValue());
        byte[] data = ProtocolAppToDevice.buildMessageSwitch(messageNotice.getMessageRemind(), messageSwitch);
        bleManager.sendData(getDevice(), data);
    }

    /**
     * 短信
     *
     * @param type
     */
    public void setSmsNotice(int type) {
        messageNotice.setSmsRemind(type);
        byte[] data = ProtocolAppToDevice.buildCommand123(type);
        bleManager.sendData(getDevice(), data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent question) {
        // Answers to codes 122, 123 and 124 are handled. A success stores the in-memory record;
        // clear() empties the session cache, so the reload reads the stored row and a failed
        // change is discarded.
        if (question.getDataType() == 122 || question.getDataType() == 123 || question.getDataType() == 124) {
            if (question.isState()) {
                AbstractDao dao = daoSession.getMessageNoticeDao();
                dao.insertOrReplace(this.messageNotice);
            }
            daoSession.clear();
            loadNotice(messageNotice.getDeviceId());
            getPresenter().onViewAction();
        }
    }
}
