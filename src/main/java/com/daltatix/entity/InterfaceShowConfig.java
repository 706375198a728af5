/*
 * Per-customer switch set read as a tree: a customer id, a HomeBean of twenty-five boolean feature
 * flags, and an EquipmentBean of watch-face, message-length and other device settings. Every
 * member is a private field with a setter and a getter, and there is no logic or validation, so
 * any value given is stored as is. Absent values keep the Java defaults of false and 0, and the
 * two nested beans stay null until set. The sample in the class comment shows non-default values,
 * not what a new object holds.
 */
package com.daltatix.entity;

public class InterfaceShowConfig {

    /**
     * customId : 63
     * home : {"heartTate":false,"sleep":false,"lastWorkOut":false,"bloodPressure":false,
     * "bloodOxygen":false,"sos":false,"skinTmep":false,"nucleinCode":true,"hrv":false,
     * "medicine":true,"uricAcid":false,"bloodSugar":false,"bodyFat":false,"bloodFat":false,
     * "ecg":false,"temperature":false,"addressBook":false,"qrCodePay":false,"qrCodeFriend":false,
     * "healthCode":true,"otaCompress":false,"GLUAlgorithm":false,"GLULocalAlgorithm":false,
     * "dialCompress":false,"games":false}
     * equipment : {"update":false,"watchFace":false,"watchFaceId":0,"watchFaceType":2,"msgLength":30,"womanStage":true}
     */

    private int customId;
    /**
     * Null until setHome is called; getHome hands back this same object, so callers check for null
     * before reading flags.
     */
    private HomeBean home;
    /**
     * Also null until set, independently of home; either bean can be present without the other.
     */
    private EquipmentBean equipment;

    /**
     * 0 when never set; the sample shows 63.
     */
    public int getCustomId() {
        return customId;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public HomeBean getHome() {
        return home;
    }

    /**
     * Replaces the whole flag set at once; flags from an earlier bean are not merged in.
     */
    public void setHome(HomeBean home) {
        this.home = home;
    }

    public EquipmentBean getEquipment() {
        return equipment;
    }

    /**
     * Replaces the whole bean; nothing from an earlier one is kept.
     */
    public void setEquipment(EquipmentBean equipment) {
        this.equipment = equipment;
    }

    /**
     * Static, so it can be created without an InterfaceShowConfig instance. All twenty-five flags
     * start false, not at the sample values, where nucleinCode, medicine and healthCode are true.
     */
    public static class HomeBean {
        /**
         * heartTate : false
         * sleep : false
         * lastWorkOut : false
         * bloodPressure : false
         * bloodOxygen : false
         * sos : false
         * skinTmep : false
         * nucleinCode : true
         * hrv : false
         * medicine : true
         * uricAcid : false
         * bloodSugar : false
         * bodyFat : false
         * bloodFat : false
         * ecg : false
         * temperature : false
         * addressBook : false
         * qrCodePay : false
         * qrCodeFriend : false
         * healthCode : true
         * otaCompress : false
         * GLUAlgorithm : false
         * GLULocalAlgorithm : false
         * dialCompress : false
         * games : false
         */

        private boolean heartTate;
        private boolean sleep;
        private boolean lastWorkOut;
        private boolean bloodPressure;
        private boolean bloodOxygen;
        private boolean sos;
        private boolean skinTmep;
        private boolean nucleinCode;
        private boolean hrv;
        private boolean medicine;
        private boolean uricAcid;
        private boolean bloodSugar;
        private boolean bodyFat;
        private boolean bloodFat;
        private boolean ecg;
        private boolean temperature;
        private boolean addressBook;
        private boolean qrCodePay;
        private boolean qrCodeFriend;
        private boolean healthCode;
        /**
         * Independent of dialCompress; the class lets both, either or neither be true.
         */
        private boolean otaCompress;
        /**
         * Kept apart from GLULocalAlgorithm; nothing here makes the two exclusive, so both may be
         * true at once.
         */
        private boolean GLUAlgorithm;
        private boolean GLULocalAlgorithm;
        private boolean dialCompress;
        private boolean games;

        /**
         * From here on the accessor pairs follow no field order, but each flag still has exactly
         * one is-getter and one setter.
         */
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

        public void setHealthCode(boolean healthCode) {
            this.healthCode = healthCode;
        }

        /**
         * Spelled ishealthCode with a lower-case h; a call written as isHealthCode does not
         * compile against this class.
         */
        public boolean ishealthCode() {
            return healthCode;
        }

        public void setNucleinCode(boolean nucleinCode) {
            this.nucleinCode = nucleinCode;
        }

        public boolean isNucleinCode() {
            return nucleinCode;
        }

        public void setOtaCompress(boolean otaCompress) {
            this.otaCompress = otaCompress;
        }

        public boolean isOtaCompress() {
            return otaCompress;
        }

        public void setGLUAlgorithm(boolean GLUAlgorithm) {
            this.GLUAlgorithm = GLUAlgorithm;
        }

        public boolean isGLUAlgorithm() {
            return GLUAlgorithm;
        }

        public void setDialCompress(boolean dialCompress) {
            this.dialCompress = dialCompress;
        }

        public boolean isDialCompress() {
            return dialCompress;
        }

        public void setHrv(boolean hrv) {
            this.hrv = hrv;
        }

        public boolean isHrv() {
            return hrv;
        }

        public void setMedicine(boolean medicine) {
            this.medicine = medicine;
        }

        public boolean isMedicine() {
            return medicine;
        }

        public void setGLULocalAlgorithm(boolean GLULocalAlgorithm) {
            this.GLULocalAlgorithm = GLULocalAlgorithm;
        }

        public boolean isGLULocalAlgorithm() {
            return GLULocalAlgorithm;
        }

        public void setUricAcid(boolean uricAcid) {
            this.uricAcid = uricAcid;
        }

        public boolean isUricAcid() {
            return uricAcid;
        }

        public void setBloodFat(boolean bloodFat) {
            this.bloodFat = bloodFat;
        }

        public boolean isBloodFat() {
            return bloodFat;
        }

        public void setBodyFat(boolean bodyFat) {
            this.bodyFat = bodyFat;
        }

        public boolean isBodyFat() {
            return bodyFat;
        }

        public void setGames(boolean games) {
            this.games = games;
        }

        public boolean isGames() {
            return games;
        }
    }

    /**
     * Device settings: the ints start at 0 and the booleans at false, not at the sample's
     * watchFaceType 2, msgLength 30 and womanStage true.
     */
    public static class EquipmentBean {
        /**
         * update : false
         * watchFace : false
         * watchFaceId : 0
         * watchFaceType : 2
         * msgLength : 30
         * womanStage : true
         */

        private boolean update;
        private boolean watchFace;
        /**
         * 0 both when unset and in the sample, so a 0 here cannot by itself tell the two cases
         * apart.
         */
        private int watchFaceId;
        private int watchFaceType;
        /**
         * Any int is kept, including 0 and negatives; no bound is checked when it is set or read.
         */
        private int msgLength;
        private boolean womanStage;

        public boolean isWomanStage() {
            return womanStage;
        }

        public void setWomanStage(boolean womanStage) {
            this.womanStage = womanStage;
        }

        /**
         * Returns 0 until set; the sample value is 2.
         */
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


        /**
         * false until set; no other member of the class reads it.
         */
        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }


        public int getMsgLength() {
            return msgLength;
        }

        public void setMsgLength(int msgLength) {
            this.msgLength = msgLength;
        }

        /**
         * Stored apart from watchFaceId, so the class can hold either a true flag with id 0 or a
         * false flag with a nonzero id.
         */
        public boolean isWatchFace() {
            return watchFace;
        }

        public void setWatchFace(boolean watchFace) {
            this.watchFace = watchFace;
        }
    }
}
