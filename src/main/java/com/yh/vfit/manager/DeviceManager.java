/*
 * Reads and writes the paired watch's settings and cached values through PrefUtil. Each value has
 * one fixed key and a default. Each accessor gets its Context from a weak reference, so setContext
 * must be called first. Without it, every getter and setter throws. Nothing is cached in fields,
 * so each call goes to PrefUtil. clearDeviceData and saveDeviceInfo group several setters for
 * unpairing and pairing.
 */
package com.yh.vfit.manager;

import android.content.Context;

import com.yh.vfit.utils.PrefUtil;

import java.lang.ref.WeakReference;

public class DeviceManager {
    /**
     * Held weakly; once the context is collected, every accessor throws until setContext is called
     * again.
     */
    private WeakReference<Context> mContext;

    public static DeviceManager getInstance() {
        return LazyHolder.getInstance();
    }

    /**
     * Resets only identity and capability values: id, watch id, name, MAC, audio MAC, active
     * state, function control and hardware version. Battery, rate, weather, GPS, location, music,
     * sport voice, chat type and device version keep their old values.
     */
    public void clearDeviceData() {
        setDeviceId(0);
        setWatchId("");
        setDeviceName("");
        setDeviceMac("");
        setAudioMac("");
        setActiveState(false);
        setFunctionControl(0);
        setHardwareVersion("");
    }

    /**
     * Writes four values one after another. isBind is stored as the active state that
     * isActiveState later reads.
     */
    public void saveDeviceInfo(long deviceId, String deviceName, String deviceMac, boolean isBind) {
        setDeviceId(deviceId);
        setDeviceName(deviceName);
        setDeviceMac(deviceMac);
        setActiveState(isBind);
    }

    /**
     * Throws NullPointerException instead of returning null, so a missing context fails at the
     * first read or write.
     */
    public Context getContext() {
        if (mContext == null || mContext.get() == null) {
            throw new NullPointerException("context is null");
        }

        return mContext.get();
    }

    public void setContext(Context context) {
        this.mContext = new WeakReference<>(context);
    }

    /**
     * Reads false when no value has been saved, such as before the first pairing.
     */
    public boolean isActiveState() {
        return PrefUtil.getBoolean(getContext(), "PREF_KEY_ACTIVE_STATE", false);
    }

    public String getAudioMac() {
        return PrefUtil.getString(getContext(), "PREF_KEY_AUDIO_MAC", "");
    }

    public int getBatteryPower() {
        return PrefUtil.getInt(getContext(), "BATTERY_POWER", 0);
    }

    public int getChatType() {
        return PrefUtil.getInt(getContext(), "PREF_KEY_CHAT_TYPE", 0);
    }

    public long getDeviceId() {
        return PrefUtil.getLong(getContext(), "PREF_KEY_DEVICE_ID", 0);
    }

    /**
     * Returns an empty string when no device has been saved. ActivityManager passes this value
     * straight to the connection check.
     */
    public String getDeviceMac() {
        return PrefUtil.getString(getContext(), "PREF_KEY_DEVICE_MAC", "");
    }

    public String getDeviceName() {
        return PrefUtil.getString(getContext(), "PREF_KEY_DEVICE_NAME", "");
    }

    public String getDeviceVersion() {
        return PrefUtil.getString(getContext(), "PREF_KEY_DEVICE_VERSION", "");
    }

    public int getFunctionControl() {
        return PrefUtil.getInt(getContext(), "PREF_KEY_FUNCTION_CONTROL", 0);
    }

    public String getGps() {
        return PrefUtil.getString(getContext(), "GPS", "");
    }

    public String getHardwareVersion() {
        return PrefUtil.getString(getContext(), "PREF_KEY_HARDWARE_VERSION", "");
    }

    public String getLocation() {
        return PrefUtil.getString(getContext(), "LOCATION", "");
    }

    public String getMusicDefault() {
        return PrefUtil.getString(getContext(), "MUSIC_DEFAULT", "");
    }

    /**
     * Unlike the other int getters, this one defaults to 20 rather than 0 when nothing is stored.
     */
    public int getRate() {
        return PrefUtil.getInt(getContext(), "PREF_KEY_RATE", 20);
    }

    public int getSportVoice() {
        return PrefUtil.getInt(getContext(), "SPORT_VOICE", 0);
    }

    public String getWatchId() {
        return PrefUtil.getString(getContext(), "PREF_KEY_WATCH_ID", "");
    }

    public String getWeather() {
        return PrefUtil.getString(getContext(), "WEATHER", "");
    }

    /**
     * Returns 0L until setWeatherTime has stored a value.
     */
    public long getWeatherTime() {
        return PrefUtil.getLong(getContext(), "WEATHER_TIME", 0L);
    }

    /**
     * Each setter makes its own PrefUtil write, so a group such as clearDeviceData makes eight
     * separate writes.
     */
    public void setActiveState(boolean activeState) {
        PrefUtil.putBoolean(getContext(), "PREF_KEY_ACTIVE_STATE", activeState);
    }

    public void setAudioMac(String audioMac) {
        PrefUtil.putString(getContext(), "PREF_KEY_AUDIO_MAC", audioMac);
    }

    public void setBatteryPower(int batteryPower) {
        PrefUtil.putInt(getContext(), "BATTERY_POWER", batteryPower);
    }

    public void setChatType(int chatType) {
        PrefUtil.putInt(getContext(), "PREF_KEY_CHAT_TYPE", chatType);
    }

    public void setDeviceId(long deviceId) {
        PrefUtil.putLong(getContext(), "PREF_KEY_DEVICE_ID", deviceId);
    }

    public void setDeviceMac(String deviceMac) {
        PrefUtil.putString(getContext(), "PREF_KEY_DEVICE_MAC", deviceMac);
    }

    public void setDeviceName(String deviceName) {
        PrefUtil.putString(getContext(), "PREF_KEY_DEVICE_NAME", deviceName);
    }

    public void setDeviceVersion(String deviceVersion) {
        PrefUtil.putString(getContext(), "PREF_KEY_DEVICE_VERSION", deviceVersion);
    }

    /**
     * Writes under PREF_KEY_DEV_TYPE, a key that no getter in this class reads.
     */
    public void setDeviceType(int deviceType) {
        PrefUtil.putInt(getContext(), "PREF_KEY_DEV_TYPE", deviceType);
    }

    public void setFunctionControl(int functionControl) {
        PrefUtil.putInt(getContext(), "PREF_KEY_FUNCTION_CONTROL", functionControl);
    }

    public void setGps(String gps) {
        PrefUtil.putString(getContext(), "GPS", gps);
    }

    public void setHardwareVersion(String hardwareVersion) {
        PrefUtil.putString(getContext(), "PREF_KEY_HARDWARE_VERSION", hardwareVersion);
    }

    public void setLocation(String location) {
        PrefUtil.putString(getContext(), "LOCATION", location);
    }

    public void setMusicDefault(String musicDefault) {
        PrefUtil.putString(getContext(), "MUSIC_DEFAULT", musicDefault);
    }

    public void setRate(int rate) {
        PrefUtil.putInt(getContext(), "PREF_KEY_RATE", rate);
    }

    public void setSportVoice(int sportVoice) {
        PrefUtil.putInt(getContext(), "SPORT_VOICE", sportVoice);
    }

    public void setWatchId(String watchId) {
        PrefUtil.putString(getContext(), "PREF_KEY_WATCH_ID", watchId);
    }

    public void setWeather(String weather) {
        PrefUtil.putString(getContext(), "WEATHER", weather);
    }

    public void setWeatherTime(long weatherTime) {
        PrefUtil.putLong(getContext(), "WEATHER_TIME", weatherTime);
    }

    public static class LazyHolder {
        private static final DeviceManager INSTANCE = new DeviceManager();

        public static DeviceManager getInstance() {
            return INSTANCE;
        }
    }
}
