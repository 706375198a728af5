/*
 * Reads and writes the signed-in user's account values and app flags through PrefUtil. Each value
 * has a fixed key and a default. Every accessor needs the Context given to setContext, held
 * weakly; without it, each call throws NullPointerException. No values are cached, so each getter
 * reads PrefUtil again.
 */
package com.yh.vfit.manager;

import android.content.Context;

import com.yh.vfit.utils.PrefUtil;

import java.lang.ref.WeakReference;

public class UserManager {
    private WeakReference<Context> mContext;

    public UserManager() {
    }

    public static UserManager getInstance() {
        return LazyHolder.getInstance();
    }

    /**
     * Empties only the password and access token; the phone, user id, login type and app flags
     * stay stored.
     */
    public void clearCredentials() {
        setPassword("");
        setAccessToken("");
    }

    /**
     * Throws instead of returning null when setContext was never called or the context has been
     * collected.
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

    public String getAccessToken() {
        return PrefUtil.getString(getContext(), "PREF_KEY_ACCESS_TOKEN", "");
    }

    public String getPhone() {
        return PrefUtil.getString(getContext(), "PREF_KEY_PHONE", "");
    }

    /**
     * Reads 0 when no splash ad value has been stored.
     */
    public int getSplashAd() {
        return PrefUtil.getInt(getContext(), "PREF_KEY_SPLASH_AD", 0);
    }

    public void setSplashAd(int splashAd) {
        PrefUtil.putInt(getContext(), "PREF_KEY_SPLASH_AD", splashAd);
    }

    public void setAccessToken(String accessToken) {
        PrefUtil.putString(getContext(), "PREF_KEY_ACCESS_TOKEN", accessToken);
    }

    public void setPhone(String phone) {
        PrefUtil.putString(getContext(), "PREF_KEY_PHONE", phone);
    }

    public void setAppVersion(String appVersion) {
        PrefUtil.putString(getContext(), "PREF_KEY_APP_VERSION", appVersion);
    }

    /**
     * Defaults to true, so a fresh install reads true until setFirst(false) is stored.
     */
    public boolean isFirst() {
        return PrefUtil.getBoolean(getContext(), "PREF_KEY_IS_FIRST", true);
    }

    public boolean isNotification() {
        return PrefUtil.getBoolean(getContext(), "PREF_KEY_IS_NOTIFICATION", false);
    }

    public void setFirst(boolean first) {
        PrefUtil.putBoolean(getContext(), "PREF_KEY_IS_FIRST", first);
    }

    public void setNotification(boolean notification) {
        PrefUtil.putBoolean(getContext(), "PREF_KEY_IS_NOTIFICATION", notification);
    }

    /**
     * Reads false until setLoginType stores true.
     */
    public boolean isLoginType() {
        return PrefUtil.getBoolean(getContext(), "PREF_KEY_LOGIN_TYPE", false);
    }

    public void setLoginType(boolean loginType) {
        PrefUtil.putBoolean(getContext(), "PREF_KEY_LOGIN_TYPE", loginType);
    }

    public String getPassword() {
        return PrefUtil.getString(getContext(), "PREF_KEY_PASSWORD", "");
    }

    public void setPassword(String password) {
        PrefUtil.putString(getContext(), "PREF_KEY_PASSWORD", password);
    }

    /**
     * Returns 0L when no user id has been saved.
     */
    public long getUserId() {
        return PrefUtil.getLong(getContext(), "PREF_KEY_USER_ID", 0L);
    }

    public void setUserId(long userId) {
        PrefUtil.putLong(getContext(), "PREF_KEY_USER_ID", userId);
    }

    public static class LazyHolder {
        private static final UserManager INSTANCE = new UserManager();

        public static UserManager getInstance() {
            return INSTANCE;
        }
    }
}
