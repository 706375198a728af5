/*
 * Stores app settings and user profile values in Android SharedPreferences behind a lazily created
 * singleton. The constructor opens three named preference files: global settings, current-user
 * settings, and per-user unit values whose keys start with the user id. Most methods are a getter
 * and setter pair over one fixed key, and the getter returns a built-in default when the key is
 * absent. The device address and user id are written through UriSharedPreferenceUtils; their
 * getters fall back to older keys in the global file and copy any value found. Separate static
 * helpers serialize objects as hex strings into their own file.
 */
package com.ralravik.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.ralravik.App;
import com.ralravik.data.blue.K6BlueTools;
import com.seeker.luckychart.utils.ChartLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Calendar;

/**
 * Instances come only from getInstance, so every caller shares the same three preference handles
 * and sees the others' writes.
 */
public class SharedPreferenceUtils {

    /**
     * Used only by saveObject, readObject and delete, so serialized objects never share keys with
     * the three handles below, and unLogin leaves them in place.
     */
    private static final String FILENAME = "local_data";

    /**
     * The keys in this file are prefixed with the current user id, so values for different users
     * sit side by side, and unLogin does not clear them.
     */
    private static final String USER_UNIT_SETTING = "USER_UNIT_SETTING";

    private static final String LAUCH_SHOW_VER = "LAUCH_SHOW_VERSION";

    /**
     * Backs globalSharedPref, which holds most keys in this class, including the older fallback
     * keys for the address and user id; unLogin clears it entirely.
     */
    public static final String SYSTEM_GLOBAL_PARAM_SETTING = "SYSTEM_GLOBAL_PARAM_SETTING";

    /**
     * Backs curUserSharedPref, which is cleared by unLogin together with the global file.
     */
    public static final String CUR_USER_PARAM_SETTING = "CUR_USER_PARAM_SETTING";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static SharedPreferenceUtils instance = null;

    private SharedPreferences globalSharedPref;

    private SharedPreferences curUserSharedPref;


    private SharedPreferences unitSharedPref;


    /**
     * The handles come from the application instance, not from an activity. If opening fails, the
     * throwable is only printed, and any handle not yet assigned stays null; a later accessor that
     * uses it would then throw NullPointerException.
     */
    private SharedPreferenceUtils() {
        try {
            globalSharedPref = App.getInstance().getSharedPreferences(SYSTEM_GLOBAL_PARAM_SETTING,
                    Context.MODE_PRIVATE);
            curUserSharedPref = App.getInstance()
                    .getSharedPreferences(CUR_USER_PARAM_SETTING, Context.MODE_PRIVATE);

            unitSharedPref = App.getInstance()
                    .getSharedPreferences(USER_UNIT_SETTING, Context.MODE_PRIVATE);


        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * The method is synchronized, so two threads calling it at once cannot build two instances
     * with separate handles.
     */
    public synchronized static SharedPreferenceUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceUtils();
        }
        return instance;
    }

    public void setAppIsForeground(boolean bl) {
        // commit writes to disk synchronously before returning, and its boolean result is dropped.
        // Setters that use apply instead return at once and write in the background, though a read
        // on the same handle sees the new value immediately.
        globalSharedPref.edit().putBoolean("setAppIsForeground", bl).commit();
    }


    public boolean getAppIsForeground() {
        // Returns true when nothing has been stored yet.
        return globalSharedPref.getBoolean("setAppIsForeground", true);
    }


    public void setCameraFileType(int bl) {
        globalSharedPref.edit().putInt("lastImgFileType", bl).apply();
    }


    public int getCameraFileType() {
        // Returns 1 when no type has been stored.
        return globalSharedPref.getInt("lastImgFileType", 1);
    }


    public void settingMapType(int bl) {
        globalSharedPref.edit().putInt("settingMapType", bl).apply();
    }


    /**
     * Reads with -1 as an absence marker. With nothing stored, the second read returns its default
     * of 1. A stored 2 is logged and returned, and a stored -1 makes the second read return -1 as
     * well.
     */
    public int getMapType() {

        int tp = globalSharedPref.getInt("settingMapType", -1);
        if (tp == -1)
            return globalSharedPref.getInt("settingMapType", 1);

        ChartLogger.d("地图类型" + tp);

        return tp;
    }


    /**
     * Takes the current local time and sets hour, minute and second to zero; the millisecond field
     * is left as it was. Dividing by 1000 drops those leftover milliseconds, because they are
     * below 1000, so every call on the same day gives the same seconds value (for example
     * 1000000456 ms becomes 1000000). The result is true until setShowApplyUserRecord stores
     * today's value, and true again after the next local midnight. The default of 0 makes it true
     * before the first set.
     */
    public boolean needShowApplyUserRecord() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis() / 1000 != globalSharedPref.getLong("needShowApplyUserRecord", 0);
    }


    /**
     * Must compute the midnight seconds exactly as needShowApplyUserRecord does, or the equality
     * check there never matches. commit makes the stamp durable before returning.
     */
    public void setShowApplyUserRecord() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        globalSharedPref.edit().putLong("needShowApplyUserRecord", calendar.getTimeInMillis() / 1000).commit();
    }


    /**
     * Uses the same midnight-in-seconds comparison as needShowApplyUserRecord under its own key,
     * so it is true at most until setUpdateDate runs each day.
     */
    public boolean needUpdate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis() / 1000 != globalSharedPref.getLong("getUpdateDate", 0);
    }

    /**
     * Stores today's midnight seconds, which makes needUpdate false for the rest of the local day.
     */
    public void setUpdateDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        globalSharedPref.edit().putLong("getUpdateDate", calendar.getTimeInMillis() / 1000).commit();
    }


    /**
     * These flags default to true and stay true until the matching setter stores false.
     */
    public boolean getSystemPermisstionTipsDialog() {
        return globalSharedPref.getBoolean("getSystemPermisstionTipsDialog", true);
    }


    public void setSystemPermisstionTipsDialog(boolean bl) {
        globalSharedPref.edit().putBoolean("getSystemPermisstionTipsDialog", bl).commit();
    }


    public boolean getCallPermisstionDialog() {
        return globalSharedPref.getBoolean("getCallPermisstionDialog", true);
    }


    public void setCallPermisstionDialog(boolean bl) {
        globalSharedPref.edit().putBoolean("getCallPermisstionDialog", bl).commit();
    }



    public boolean getGPSShowSettingBackgroundPermission() {
        return globalSharedPref.getBoolean("getGPSShowSettingBackgroundPermission", true);
    }


    public void setGPSShowSettingBackgroundPermission(boolean bl) {
        globalSharedPref.edit().putBoolean("getGPSShowSettingBackgroundPermission", bl).commit();
    }


    public boolean getBLueToothShowSettingBackgroundPermission() {
        return globalSharedPref.getBoolean("getBLueToothShowSettingBackgroundPermission", true);
    }


    public void setBLueToothShowSettingBackgroundPermission(boolean bl) {
        globalSharedPref.edit().putBoolean("getBLueToothShowSettingBackgroundPermission", bl).commit();
    }



    public void setModifyWatchFaceInfo(String info) {
        globalSharedPref.edit().putString("setModifyWatchFaceInfo", info).apply();
    }


    public String getModifyWatchFaceInfo() {
        return globalSharedPref.getString("setModifyWatchFaceInfo", "");
    }



    public boolean getGPSSettingAUTOpause() {
        // Defaults to false, unlike the speech flag below, which defaults to true.
        return globalSharedPref.getBoolean("getGPSSettingAUTOpause", false);
    }


    public void setGPSSettingAUTOpause(boolean bl) {
        globalSharedPref.edit().putBoolean("getGPSSettingAUTOpause", bl).commit();
    }


    public boolean getGPSSettingSpeech() {
        return globalSharedPref.getBoolean("getGPSSettingSpeech", true);
    }


    public void setGPSSettingSpeech(boolean bl) {
        globalSharedPref.edit().putBoolean("getGPSSettingSpeech", bl).commit();
    }


    public boolean getShowOpenGpsSwitchDialog() {
        return globalSharedPref.getBoolean("getShowOpenGpsSwitchDialog", false);
    }

    public void setShowOpenGpsSwitchDialog(boolean bl) {
        globalSharedPref.edit().putBoolean("getShowOpenGpsSwitchDialog", bl).commit();
    }


    public boolean getGPSSettingScreenOn() {
        return globalSharedPref.getBoolean("getGPSSettingScreenOn", false);
    }


    public void setGPSSettingScreenOn(boolean bl) {
        globalSharedPref.edit().putBoolean("getGPSSettingScreenOn", bl).commit();
    }


    public boolean getGPSSettingHeartRateAlert() {
        return globalSharedPref.getBoolean("getGPSSettingHeartRateAlert", false);
    }


    public void setGPSSettingHeartRateAlert(boolean bl) {
        globalSharedPref.edit().putBoolean("getGPSSettingHeartRateAlert", bl).commit();
    }

    /**
     * The key shares the global file with every fixed key in this class, so a caller passing one
     * of those names overwrites it. A null Boolean throws NullPointerException when auto-unboxed
     * for putBoolean.
     */
    public void saveBooleanForKey(String key, Boolean b) {
        globalSharedPref.edit().putBoolean(key, b).commit();
    }

    public boolean getBooleanFromKey(String key) {
        // Returns false for any key never saved.
        return globalSharedPref.getBoolean(key, false);
    }


    public int getLauchShow() {
        return globalSharedPref.getInt(LAUCH_SHOW_VER, 0);
    }


    public void setLauchShow(int b) {
        globalSharedPref.edit().putInt(LAUCH_SHOW_VER, b).apply();
    }


    public int getPushSettingValue() {
        // Returns 0xff when the value was never stored.
        return globalSharedPref.getInt("PushSettingValue", 0xff);
    }


    public void setPushSettingValue(int b) {
        globalSharedPref.edit().putInt("PushSettingValue", b).apply();
    }


    public int getSwimLaneValue() {
        return globalSharedPref.getInt("PushSwimLaneValue", 50);
    }

    public void setSwimLaneValue(int b) {
        globalSharedPref.edit().putInt("PushSwimLaneValue", b).apply();
    }

    public int getMaxBpmValue() {
        // With no stored value, falls back to Global.BPM_MAX.
        return globalSharedPref.getInt("YDMaxBpmValue", Global.BPM_MAX);
    }


    public void setMaxBpmValue(int b) {
        globalSharedPref.edit().putInt("YDMaxBpmValue", b).apply();
    }


    public boolean isMaxBpmSwitchOpen() {
        return globalSharedPref.getBoolean("YDMaxBpmSwitch", false);
    }


    public void setMaxBpmSwitch(boolean swicth) {
        globalSharedPref.edit().putBoolean("YDMaxBpmSwitch", swicth).apply();
    }


    /**
     * Returns the stored int despite the boolean-style name, and 0 when unset; the weight and
     * temperature variants below behave the same way.
     */
    public int isLengthUnit() {
        return globalSharedPref.getInt("YDUnitLengthKey", 0);
    }


    public void setLengthUnit(int unit) {
        globalSharedPref.edit().putInt("YDUnitLengthKey", unit).apply();
    }


    public int isWeightUnit() {
        return globalSharedPref.getInt("YDUnitWeightKey", 0);
    }


    public void setWeightUnit(int unit) {
        globalSharedPref.edit().putInt("YDUnitWeightKey", unit).apply();
    }


    public int isTemperatureUnit() {
        return globalSharedPref.getInt("YDUnitTemperatureKey", 0);
    }


    public void setTemperatureUnit(int unit) {
        globalSharedPref.edit().putInt("YDUnitTemperatureKey", unit).apply();
    }


    public boolean getNoDisturbSwitch() {
        return globalSharedPref.getBoolean("NoDisturbSwitch", true);
    }


    public void setNoDisturbSwitch(boolean swicth) {
        globalSharedPref.edit().putBoolean("NoDisturbSwitch", swicth).apply();
    }

    /**
     * 性别
     */
    public int getSex() {
        return globalSharedPref.getInt("sex", 1);
    }

    public void setSex(int sex) {
        globalSharedPref.edit().putInt("sex", sex).apply();
        L.e("写入性别-->" + sex);
    }

    /**
     * 电话
     */
    public String getPhone() {
        return globalSharedPref.getString("phone", "");
    }

    public void setPhone(String phone) {
        globalSharedPref.edit().putString("phone", phone).apply();
        L.e("写入电话-->" + phone);
    }

    /**
     * 出生年
     */
    public int getBirthYear() {
        return globalSharedPref.getInt("birthYear", 0);
    }

    public void setBirthYear(int birthYear) {
        globalSharedPref.edit().putInt("birthYear", birthYear).apply();
        L.e("写入出生年-->" + birthYear);
    }

    /**
     * 睡眠目标
     */
    public int getGoalSleep() {
        return globalSharedPref.getInt("goalSleep", 0);
    }

    public void setGoalSleep(int goalSleep) {
        globalSharedPref.edit().putInt("goalSleep", goalSleep).apply();
        L.e("写入睡眠目标-->" + goalSleep);
    }

    /**
     * 体重
     */
    public float getWeight() {

        try {
            return globalSharedPref.getFloat("weight", 50);
        } catch (Exception e) {
            try {
                return globalSharedPref.getInt("weight", 500) / 10f;
            } catch (Exception e1) {
                return Integer.parseInt(globalSharedPref.getString("weight", "50"));
            }

        }

    }

    public void setWeight(float weight) {

        // Values above 300 are taken as tenths, so 655 is saved as 65.5, while 300 itself is kept.
        // Saving always uses a float, so getWeight reads it on its first branch.
        if (weight > 300) {
            weight = weight / 10f;
        }
        globalSharedPref.edit().putFloat("weight", weight).apply();
        L.e("写入体重-->" + weight);
    }

    /**
     * 卡路里目标
     */
    public int getGoalCalorie() {
        return globalSharedPref.getInt("goalCalorie", 0);
    }

    public void setGoalCalorie(int goalCalorie) {
        globalSharedPref.edit().putInt("goalCalorie", goalCalorie).apply();
        L.e("写入卡路里目标-->" + goalCalorie);
    }

    /**
     * 密码
     */
    public String getPassword() {
        return globalSharedPref.getString("password", "");
    }

    public void setPassword(String password) {
        globalSharedPref.edit().putString("password", password).apply();
        L.e("写入密码");
    }

    /**
     * 用户类型
     */
    public int getUserType() {
        return globalSharedPref.getInt("userType", 0);
    }

    public void setUserType(int userType) {
        globalSharedPref.edit().putInt("userType", userType).apply();
        L.e("写入用户类型-->" + userType);
    }

    /**
     * 获取QQID
     */
    public String getQqId() {
        return globalSharedPref.getString("qqId", "");
    }

    public void setQqId(String qqId) {
        globalSharedPref.edit().putString("qqId", qqId).apply();
        L.e("写入QQID-->" + qqId);
    }

    /**
     * 运动时长
     */
    public int getGoalDuration() {
        return globalSharedPref.getInt("goalDuration", 0);
    }

    public void setGoalDuration(int goalDuration) {
        globalSharedPref.edit().putInt("goalDuration", goalDuration).apply();
        L.e("写入运动时长-->" + goalDuration);
    }

    /**
     * 微信号
     */
    public String getWeixinId() {
        return globalSharedPref.getString("weixinId", "");
    }

    public void setWeixinId(String weixinId) {
        globalSharedPref.edit().putString("weixinId", weixinId).apply();
        L.e("写入WEIXINID-->" + weixinId);
    }

    /**
     * 运动距离目标
     */
    public int getGoalDistance() {
        return globalSharedPref.getInt("goalDistance", 0);
    }

    public void setGoalDistance(int goalDistance) {
        globalSharedPref.edit().putInt("goalDistance", goalDistance).apply();
        L.e("写入运动距离目标-->" + goalDistance);
    }

    /**
     * 用户头像URL
     */
    public String getHeadIcon() {
        return globalSharedPref.getString("headIcon", "");
    }

    public void setHeadIcon(String headIcon) {
        globalSharedPref.edit().putString("headIcon", headIcon).apply();
        L.e("写入用户头像URL-->" + headIcon);
    }

    /**
     * 身高
     */
    public float getHeight() {
        // A height saved as an int makes getFloat throw, and the int is then widened; 170 is
        // returned when the key is absent.
        try {
            return globalSharedPref.getFloat("height", 170);
        } catch (Exception e) {
            return globalSharedPref.getInt("height", 170);
        }
    }

    public void setHeight(float height) {
        globalSharedPref.edit().putFloat("height", height).apply();
        L.e("写入用户身高-->" + height);
    }

    /**
     * 用户昵称
     */
    public String getNickName() {
        return globalSharedPref.getString("nickName", "");
    }

    public void setNickName(String nickName) {
        globalSharedPref.edit().putString("nickName", nickName).apply();
        L.e("写入用户昵称-->" + nickName);
    }

    public void setBlueDeviceName(String deviceName) {
        // The name is written both to the global file and through UriSharedPreferenceUtils.
        globalSharedPref.edit().putString("deviceName", deviceName).apply();
        UriSharedPreferenceUtils.setKEY_DEVNAME(deviceName);
    }

    public String getBlueDeviceName() {
        return globalSharedPref.getString("deviceName", "");
    }

    /**
     * Writes only through UriSharedPreferenceUtils, never to the global "blueAddress" key. Any
     * exception is printed and dropped.
     */
    public void setBlueAddress(String blueAddress) {
        try {
            UriSharedPreferenceUtils.setKEY_DEVINFO(blueAddress);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Blanking the global key means the fallback in getBlueAddress finds an empty value and cannot
     * restore the old address.
     */
    public void clearOldBlueAddress() {
        try {
            globalSharedPref.edit().putString("blueAddress", "").apply();

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * UriSharedPreferenceUtils is the main source. When it returns null or empty, the global key
     * is tried, and a value found there is copied to the main source so later calls skip the
     * fallback. The method returns "" when both are empty and never returns null.
     */
    public String getBlueAddress() {
        String adrs = UriSharedPreferenceUtils.getKEY_DEVINFO();
        if (TextUtils.isEmpty(adrs)) {
            adrs = globalSharedPref.getString("blueAddress", "");
            if (TextUtils.isEmpty(adrs))
                return "";
            setBlueAddress(adrs);


        }

        return adrs;
    }

    public void setUserId(int userId) {


        try {
            // The id is stored as its decimal text, so 42 becomes "42" and -1 becomes "-1". A
            // failure is printed, and the log line still runs.
            UriSharedPreferenceUtils.setKEY_USERID(userId + "");
        } catch (Exception e) {

            e.printStackTrace();
        }


        L.e("写入用户ID-->" + userId);
    }

    /**
     * Mirrors getBlueAddress. When the main source has no text, the global int key is tried, with
     * -1 meaning absent, and a value found is copied across. The text is then parsed, so "42"
     * gives 42. Any text that is not an integer yields -1, the same value as no user.
     */
    public int getUserId() {

        String adrs = UriSharedPreferenceUtils.getKEY_USERID();
        if (TextUtils.isEmpty(adrs)) {
            int userId = globalSharedPref.getInt("userId", -1);
            if (userId == -1) {

                return -1;
            }
            setUserId(userId);

            adrs = userId + "";
        }

        try {
            return Integer.parseInt(adrs);
        } catch (Exception e) {

        }

        return -1;
    }

    /**
     * 用户MODIFYFLAG
     */
    public int getModifyFlag() {
        return globalSharedPref.getInt("modifyFlag", 0);
    }

    public void setModifyFlag(int modifyFlag) {
        globalSharedPref.edit().putInt("modifyFlag", modifyFlag).apply();
        L.e("写入用户MODIFYFLAG-->" + modifyFlag);
    }

    /**
     * 保存音乐控制信息
     */
    public void setMusicControlInfo(String info) {
        globalSharedPref.edit().putString("setMusicControlInfo", info).apply();
    }

    /**
     * 获取音乐控制信息
     */
    public String getMusicControlInfo() {
        return globalSharedPref.getString("setMusicControlInfo", "");
    }

    /**
     * 用户名
     */
    public String getUserName() {
        return globalSharedPref.getString("userName", "");
    }

    public void setUserName(String userName) {
        globalSharedPref.edit().putString("userName", userName).apply();
        L.e("写入用户UserName-->" + userName);
    }


    /**
     * 表盘预览图
     */
    public void setSAVE_WATCHFACEPREVIEWIMAGE(int watchfaceId, String momo) {
        // The id is appended to the key, so id 7 uses "SAVE_WATCHFACEPREVIEWIMAGE7", and each
        // watch face keeps its own entry.
        globalSharedPref.edit().putString("SAVE_WATCHFACEPREVIEWIMAGE" + watchfaceId, momo).apply();
    }

    public String getSAVE_WATCHFACEPREVIEWIMAGE(int watchfaceId) {
        return globalSharedPref.getString("SAVE_WATCHFACEPREVIEWIMAGE" + watchfaceId, "");
    }

    /**
     * 用户年龄
     */
    public int getUserAge() {
        return globalSharedPref.getInt("userAge", 20);
    }

    public void setUserAge(int userAge) {
        globalSharedPref.edit().putInt("userAge", userAge).apply();
        L.e("写入用户UserAge-->" + userAge);
    }

    /**
     * 用户步数目标
     */
    public int getGoalStep() {
        return globalSharedPref.getInt("goalStep", 10000);
    }

    public void setGoalStep(int goalStep) {
        globalSharedPref.edit().putInt("goalStep", goalStep).apply();
        L.e("写入用户步数目标-->" + goalStep);
    }

    /**
     * 注册的时间
     */
    public String getRegistTime() {
        return globalSharedPref.getString("registTime", "");
    }

    public void setRegistTime(String registTime) {
        globalSharedPref.edit().putString("registTime", registTime).apply();
        L.e("写入用户的注册时间-->" + registTime);
    }

    /**
     * 微博号
     */
    public String getWeiboId() {
        return globalSharedPref.getString("weiboId", "");
    }

    public void setWeiboId(String weiboId) {
        globalSharedPref.edit().putString("weiboId", weiboId).apply();
        L.e("写入用户WEIBOID-->" + weiboId);
    }

    /**
     * 用户token
     */
    public String getToken() {
        return globalSharedPref.getString("token", "");
    }

    public void setToken(String token) {
        globalSharedPref.edit().putString("token", token).apply();
        L.e("写入用户token");
    }

    /**
     * 用户thirdid
     */
    public String getThirdId() {
        return globalSharedPref.getString("thirdid", "");
    }

    public void setThirdId(String thirdid) {
        globalSharedPref.edit().putString("thirdid", thirdid).apply();
        L.e("写入用户thirdid-->" + thirdid);
    }

    /**
     * 用户thirdtype
     */
    public String getThirdType() {
        // The contains check tells an absent key, which returns "", apart from a stored 0, which
        // returns "0"; a stored 3 returns "3".
        if (!globalSharedPref.contains("thirdtype"))
            return "";
        return String.valueOf(globalSharedPref.getInt("thirdtype", 0));
    }

    public void setThirdType(int thirdtype) {
        globalSharedPref.edit().putInt("thirdtype", thirdtype).apply();
        L.e("写入用户thirdtype-->" + thirdtype);
    }

    /**
     * 获取用户上次绑定的设备套件
     */
    public int getBindDeviceType() {
        return globalSharedPref.getInt("YDBindDeviceType", 1);
    }


    public void saveBindDeviceType(int type) {
        globalSharedPref.edit().putInt("YDBindDeviceType", type).apply();

    }

    public String getQRCode(String type) {
        // The type string is used directly as the key in the global file, so it shares the
        // namespace with every fixed key here.
        return globalSharedPref.getString(type, "");

    }


    public void saveQRCode(String type, String qrCode) {
        globalSharedPref.edit().putString(type, qrCode).apply();
        Log.e(getClass().getSimpleName(), "保存二维码内容");

    }

    /**
     * 保存对象数据
     */

    public static void saveObject(Context context, String key, Object object) {
        // The editor is opened before serializing, so a failed writeObject leaves the file
        // untouched. An object that is not Serializable raises NotSerializableException, an
        // IOException, which is printed, and nothing is saved. The bytes are stored as hex text
        // because SharedPreferences cannot hold raw byte arrays.
        try {
            // 首先将object转换成字节流
            SharedPreferences.Editor editor = App.getInstance().getSharedPreferences(FILENAME,
                    Context.MODE_PRIVATE).edit();

            ByteArrayOutputStream o = new ByteArrayOutputStream();
            // 将编码后的内容输出到流中
            ObjectOutputStream oos = new ObjectOutputStream(o);
            oos.writeObject(object);
            editor.putString(key, bytesToHexString(o.toByteArray()));
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            L.e("", "保存obj失败");
        }
    }

    /**
     * Removes the key only from the object file, not from the global file.
     */
    public void delete(String key) {
        SharedPreferences.Editor editor = App.getInstance().getSharedPreferences(FILENAME,
                Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Returns null for null input and "" for an empty array. Each byte is masked with 0xFF to stop
     * sign extension, so -1 becomes "FF" rather than "FFFFFFFF". A one-digit result such as "a"
     * for 10 gets a leading zero, giving "0A", so every byte takes exactly two characters and
     * StringToBytes can split the text in pairs.
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null) {
            return null;
        }
        if (src.length == 0)
            return "";

        StringBuffer stringBuffer = new StringBuffer(src.length);
        for (int i = 0; i < src.length; i++) {
            String hv = Integer.toHexString(src[i] & 0xFF);
            if (hv.length() < 2) {
                stringBuffer.append(0);
            }
            stringBuffer.append(hv.toUpperCase());
        }
        return stringBuffer.toString();
    }

    /**
     * 读取对象数据
     */
    public static Object readObject(Context context, String key) {
        // Returns null for an absent key, an empty stored string, or a caught stream or
        // class-loading error. A stored null object also reads back as null, so callers cannot
        // tell it from a failure.
        try {
            SharedPreferences preferences = App.getInstance().getSharedPreferences(FILENAME,
                    Context.MODE_PRIVATE);
            if (preferences.contains(key)) {
                String obj = preferences.getString(key, "");
                if (TextUtils.isEmpty(obj)) {
                    return null;
                }
                // 将十六进制的字符串转换成字节数组
                byte[] datas = StringToBytes(obj);

                ByteArrayInputStream o = new ByteArrayInputStream(datas);
                ObjectInputStream oos = new ObjectInputStream(o);
                return oos.readObject();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uppercasing first lets lowercase hex decode too. Odd length, or any character outside 0-9
     * and A-F, returns null.
     */
    public static byte[] StringToBytes(String hexStr) {

        hexStr = hexStr.toUpperCase().trim();

        if (hexStr.length() % 2 != 0) {
            return null;
        }
        byte[] abyte = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length(); i++) {
            int high = 0;
            char hc = hexStr.charAt(i);
            if (hc >= '0' && hc <= '9') {
                high = hc - '0';

            } else if (hc >= 'A' && hc <= 'F') {
                high = hc + 0xA - 'A';// 比如A，65-55=10 10的2进制刚好是1010
            } else {

                return null;
            }

            // The first digit of each pair is the high nibble. ++i moves to the second digit, and
            // the loop's own i++ then moves to the next pair, so i/2 at the second digit is the
            // byte index. For "FF", 15*16+15 is 255, which the cast turns into -1.
            high *= 16;
            hc = hexStr.charAt(++i);
            int low;
            if (hc >= '0' && hc <= '9') {
                low = hc - '0';
            } else if (hc >= 'A' && hc <= 'F') {
                low = hc + 0xA - 'A';
            } else {
                return null;
            }

            abyte[i / 2] = (byte) (high + low);
        }
        return abyte;
    }

    /**
     * The address and user id are blanked through their setters first, because the global file
     * only holds older fallback copies. The global and current-user files are then cleared with
     * apply, which empties their fallback keys so nothing can be copied back. The unit file, the
     * object file and the default preference file are left untouched. Finally, K6BlueTools is told
     * to disconnect and its own address is reset.
     */
    public void unLogin() {
        this.getInstance().setBlueAddress("");
        this.getInstance().setUserId(-1);
        globalSharedPref.edit().clear().apply();
        curUserSharedPref.edit().clear().apply();
        K6BlueTools.disConnectDev();
        K6BlueTools.setBlueAddress("");

    }

    /**
     * GoogleFit步数开关
     */
    public boolean getGoogleFitStepSwitch() {
        // The keys from here down are in the current-user file, so unLogin resets them to their
        // defaults.
        return curUserSharedPref.getBoolean("getGoogleFitStepSwitch", false);
    }


    public void setGoogleFitStepSwitch(boolean b) {
        curUserSharedPref.edit().putBoolean("getGoogleFitStepSwitch", b).apply();

    }


    public boolean getMusicControlSwitch() {
        return curUserSharedPref.getBoolean("getMusicControlSwitch", false);
    }


    public void setMusicControlSwitch(boolean b) {
        curUserSharedPref.edit().putBoolean("getMusicControlSwitch", b).apply();

    }


    public String getMusicPackageName() {
        return curUserSharedPref.getString("MusicPackageName", "");
    }


    public void setMusicPackageName(String b) {
        curUserSharedPref.edit().putString("MusicPackageName", b).apply();

    }

    public boolean getIsUseCelink() {
        return true;
    }

    public void setIsUseCelink(boolean useCelink) {
        globalSharedPref.edit().putBoolean("useCelink", useCelink).apply();

    }




    public String getAPPUrl() {


        // Returns HTTPConstant.URL when no url is saved; the port below is kept as text and
        // defaults to "80".
        return globalSharedPref.getString("url", HTTPConstant.URL);
    }


    public void setAPPUrl(String b) {
        globalSharedPref.edit().putString("url", b).apply();

    }



    public String getAPPort() {


        return globalSharedPref.getString("port", "80");
    }


    public void setAPPPort(String b) {
        globalSharedPref.edit().putString("port", b).apply();

    }





    public String getWeightUS() {
        // The key starts with the user id returned by getUserId at call time, so user 42 reads
        // "42WeightUS", and with no user it is "-1WeightUS". Because each call runs getUserId, a
        // change of user switches to that user's entries, and the call may also copy the id from
        // the global fallback.
        return unitSharedPref.getString(getUserId() + "WeightUS", "");
    }

    public void setWeightUS(String b) {
        // getUserId is called twice here, once for the key and once for the log text.
        unitSharedPref.edit().putString(getUserId() + "WeightUS", b).apply();
        L.e("写入-英制-体重-key" + getUserId() + "->" + b);
    }










    public String getHeightUS() {
        return unitSharedPref.getString(getUserId() + "HeightUS", "");
    }

    public void setHeightUS(String b) {
        unitSharedPref.edit().putString(getUserId() + "HeightUS", b).apply();
        L.e("写入-英制-身高-key||" + getUserId() + "||->" + b);
    }





    /**
     * Stored as an int, unlike the weight and height values above, which are strings; 0 when
     * unset.
     */
    public int getDisanceUS() {
        return unitSharedPref.getInt(getUserId() + "DisanceUS", 0);
    }

    public void setDisanceUS(int b) {
        unitSharedPref.edit().putInt(getUserId() + "DisanceUS", b).apply();
        L.e("写入-英制-运动距离目标-key" + getUserId() + "->" + b);
    }






    /**
     * Any exception during the read or parse, including null, empty or non-numeric text, gives 0.
     */
    public int getDeviceBattery() {


        try {
            return Integer.parseInt(UriSharedPreferenceUtils.getKEY_DEVICEBATTERY());

        } catch (Exception e) {

            return 0;
        }

    }




    /**
     * Uses the default preference file of the given context rather than the three handles, so
     * unLogin does not clear the MAC.
     */
    public String getDeviceMac(Context c) {
        return PreferenceManager.getDefaultSharedPreferences(c).getString("device_mac", "");
    }

    public void setDeviceMac(Context c, String mac) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
        editor.putString("device_mac", mac);
        editor.apply();
    }

    public void setMsg(boolean b) {
        globalSharedPref.edit().putBoolean("setMsg", b).commit();
    }

    public boolean getMsg() {
        return globalSharedPref.getBoolean("setMsg", false);
    }

    public void setPhonePackageName(String packageName) {
        globalSharedPref.edit().putString("packageName", packageName).commit();
    }

    public String getPhonePackageName() {
        return globalSharedPref.getString("packageName", "");
    }

    public void setPid(int pid) {
        globalSharedPref.edit().putInt("pid", pid).commit();
    }

    public int getPid() {
        // Returns 0 when no pid has been stored.
        return globalSharedPref.getInt("pid", 0);
    }
}
