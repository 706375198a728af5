/*
 * Holds a device's notification settings: three reminder values for calls, SMS and pushed
 * messages, plus a packed int, messageSwitch. The full constructor takes the values in field
 * order, the empty constructor leaves them all at zero, and the setters change them one at a time
 * with no range check. The eleven-bit packing that MessageSwitch performs yields an int of the
 * kind this field holds.
 */
package com.yh.vfit.entity.device;

import androidx.annotation.NonNull;

public class MessageNotice {
    private long deviceId;
    private int callRemind;		//来电提醒开关
    private int smsRemind;		//短信提醒开关
    private int messageRemind;	//消息推送提醒开关
    /**
     * One int stores several on/off flags at once, one per bit; this class never splits that value
     * into bits.
     */
    private int messageSwitch;	//推送消息开关，按bit位表示

    public MessageNotice(long deviceId, int callRemind, int smsRemind, int messageRemind, int messageSwitch) {
        this.deviceId = deviceId;
        this.callRemind = callRemind;
        this.smsRemind = smsRemind;
        this.messageRemind = messageRemind;
        this.messageSwitch = messageSwitch;
    }

    public int getCallRemind() {
        return callRemind;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public int getMessageRemind() {
        return messageRemind;
    }

    public int getMessageSwitch() {
        return messageSwitch;
    }

    public int getSmsRemind() {
        return smsRemind;
    }

    public void setCallRemind(int callRemind) {
        this.callRemind = callRemind;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setMessageRemind(int messageRemind) {
        this.messageRemind = messageRemind;
    }

    public void setMessageSwitch(int messageSwitch) {
        this.messageSwitch = messageSwitch;
    }

    public void setSmsRemind(int smsRemind) {
        this.smsRemind = smsRemind;
    }

    public MessageNotice() {
    }

    @NonNull
    @Override
    public String toString() {
        return "MessageNotice{" +
                "deviceId=" + deviceId +
                ", callRemind=" + callRemind +
                ", smsRemind=" + smsRemind +
                ", messageRemind=" + messageRemind +
                ", messageSwitch=" + messageSwitch +
                '}';
    }
}
