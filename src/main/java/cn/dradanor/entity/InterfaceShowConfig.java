/*
 * Tree of on/off settings keyed by a custom id: a home bean of feature flags and an equipment bean
 * that mixes flags with integer settings. Every member is a plain field behind a getter and setter
 * with no checks, so values pass through unchanged in both directions. The two nested beans are
 * null until set, while unset flags read false and unset ints read 0.
 */
package cn.dradanor.entity;

public class InterfaceShowConfig {

    /**
     * Defaults to 0, which reads the same as an explicit 0.
     */
    private int customId;
    /**
     * Null on a fresh instance; dereference getHome() or getEquipment() only after a null check.
     */
    private HomeBean home;
    private EquipmentBean equipment;

    public int getCustomId() {
        return customId;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public HomeBean getHome() {
        return home;
    }

    public void setHome(HomeBean home) {
        this.home = home;
    }

    public EquipmentBean getEquipment() {
        return equipment;
    }

    public void setEquipment(EquipmentBean equipment) {
        this.equipment = equipment;
    }

    /**
     * Thirteen independent boolean flags, each false until its setter is called; nothing links one
     * flag to another.
     */
    public static class HomeBean {
        private boolean sleep;
        private boolean heartTate;
        private boolean bloodPressure;
        private boolean bloodOxygen;
        private boolean ecg;
        private boolean temperature;
        private boolean lastWorkOut;
        private boolean qrCodePay;
        private boolean qrCodeFriend;
        private boolean addressBook;
        private boolean bloodSugar;
        private boolean sos;
        private boolean skinTmep;//体表温度


        public boolean isLastWorkOut() {
            return lastWorkOut;
        }

        public void setLastWorkOut(boolean lastWorkOut) {
            this.lastWorkOut = lastWorkOut;
        }

        public boolean isHeartTate() {
            return heartTate;
        }

        public void setHeartTate(boolean heartTate) {
            this.heartTate = heartTate;
        }

        public boolean isSleep() {
            return sleep;
        }

        public void setSleep(boolean sleep) {
            this.sleep = sleep;
        }

        public boolean isBloodPressure() {
            return bloodPressure;
        }

        public void setBloodPressure(boolean bloodPressure) {
            this.bloodPressure = bloodPressure;
        }

        public boolean isBloodOxygen() {
            return bloodOxygen;
        }

        public void setBloodOxygen(boolean bloodOxygen) {
            this.bloodOxygen = bloodOxygen;
        }

        public boolean isEcg() {
            return ecg;
        }

        public void setEcg(boolean ecg) {
            this.ecg = ecg;
        }

        public boolean isTemperature() {
            return temperature;
        }

        public void setTemperature(boolean temperature) {
            this.temperature = temperature;
        }

        public boolean isAddressBook() {
            return addressBook;
        }

        public void setAddressBook(boolean addressBook) {
            this.addressBook = addressBook;
        }

        public boolean isBloodSugar() {
            return bloodSugar;
        }

        public void setBloodSugar(boolean bloodSugar) {
            this.bloodSugar = bloodSugar;
        }

        public boolean isSos() {
            return sos;
        }

        public void setSos(boolean sos) {
            this.sos = sos;
        }

        public boolean isSkinTmep() {
            return skinTmep;
        }

        public void setSkinTmep(boolean skinTmep) {
            this.skinTmep = skinTmep;
        }

        /**
         * The two QR code flags are separate, so enabling pay leaves the friend flag as it was.
         */
        public boolean isQrCodePay() {
            return qrCodePay;
        }

        public void setQrCodePay(boolean qrCodePay) {
            this.qrCodePay = qrCodePay;
        }


        public boolean isQrCodeFriend() {
            return qrCodeFriend;
        }

        public void setQrCodeFriend(boolean qrCodeFriend) {
            this.qrCodeFriend = qrCodeFriend;
        }
    }

    /**
     * Three flags and three ints with no coupling between them.
     */
    public static class EquipmentBean {
        private boolean update;
        /**
         * Accepts any int, including 0 or negative values; no range is enforced here.
         */
        private int msgLength;
        private boolean watchFace;
        /**
         * Stored apart from the watchFace flag: setting a type or id does not turn that flag on.
         */
        private int watchFaceType;
        private int watchFaceId;

        private boolean womanStage;//女生生理期

        public boolean isWomanStage() {
            return womanStage;
        }

        public void setWomanStage(boolean womanStage) {
            this.womanStage = womanStage;
        }

        public int getWatchFaceType() {
            return watchFaceType;
        }

        public void setWatchFaceType(int watchFaceType) {
            this.watchFaceType = watchFaceType;
        }

        public int getWatchFaceId() {
            return watchFaceId;
        }

        public void setWatchFaceId(int watchFaceId) {
            this.watchFaceId = watchFaceId;
        }

        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }

        /**
         * Returns exactly what setMsgLength stored, or 0 if it was never set.
         */
        public int getMsgLength() {
            return msgLength;
        }

        public void setMsgLength(int msgLength) {
            this.msgLength = msgLength;
        }

        public boolean isWatchFace() {
            return watchFace;
        }

        /**
         * Clearing the flag leaves watchFaceType and watchFaceId holding their last values.
         */
        public void setWatchFace(boolean watchFace) {
            this.watchFace = watchFace;
        }
    }
}
