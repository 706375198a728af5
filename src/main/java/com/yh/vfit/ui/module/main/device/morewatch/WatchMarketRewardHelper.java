/*
 * Keeps a daily download quota and rewarded-download counters in preferences. Each method that
 * reads or writes the counters first runs resetDailyQuotaIfNeeded, directly or through
 * getRewardCount, so the first call of a new day restores a quota of 10, a reward count of 0 and a
 * last reward time of 0. recordReward adds one download and one reward; isRewardLimitReached
 * reports when 10 rewards are recorded, and a 60-second cooldown follows each reward.
 */
package com.yh.vfit.ui.module.main.device.morewatch;

import android.content.Context;

import com.yh.vfit.utils.PrefUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class WatchMarketRewardHelper {
    static final long REWARD_COOLDOWN_MILLIS = 60L * 1000L;
    static final int DEFAULT_DOWNLOAD_COUNT = 10;
    static final int MAX_REWARD_COUNT_PER_DAY = 10;

    private static final String KEY_DOWNLOAD_REMAIN = "watch_market_download_remain";
    private static final String KEY_DATE = "watch_market_reward_date";
    private static final String KEY_REWARD_COUNT = "watch_market_reward_count";
    private static final String KEY_LAST_REWARD_TIME = "watch_market_last_reward_time";

    public WatchMarketRewardHelper() {
    }

    /**
     * Decrements the quota but never below 0; at 0 the call changes nothing.
     */
    public static void consumeDownloadQuota(Context context) {
        resetDailyQuotaIfNeeded(context);
        int remain = getDownloadRemain(context);
        if (remain > 0) {
            PrefUtil.putInt(context, KEY_DOWNLOAD_REMAIN, remain - 1);
        }
    }

    // Resets all counters when the stored date is not today.
    public static void resetDailyQuotaIfNeeded(Context context) {
        String today = getTodayDate();
        String savedDate = PrefUtil.getString(context, KEY_DATE, "");
        if (!today.equals(savedDate)) {
            PrefUtil.putString(context, KEY_DATE, today);
            PrefUtil.putInt(context, KEY_DOWNLOAD_REMAIN, DEFAULT_DOWNLOAD_COUNT);
            PrefUtil.putInt(context, KEY_REWARD_COUNT, 0);
            PrefUtil.putLong(context, KEY_LAST_REWARD_TIME, 0L);
        }
    }

    public static int getDownloadRemain(Context context) {
        resetDailyQuotaIfNeeded(context);
        return PrefUtil.getInt(context, KEY_DOWNLOAD_REMAIN, DEFAULT_DOWNLOAD_COUNT);
    }

    public static int getRemainingRewardCount(Context context) {
        // Example: after 7 rewards this returns 3; the floor at 0 covers counts above 10.
        return Math.max(0, MAX_REWARD_COUNT_PER_DAY - getRewardCount(context));
    }

    public static long getCooldownMillisLeft(Context context) {
        resetDailyQuotaIfNeeded(context);
        long lastRewardTime = PrefUtil.getLong(context, KEY_LAST_REWARD_TIME, 0L);
        // Example: a reward 20 000 ms ago leaves 40 000 ms; after a daily reset the stored time is
        // 0, so elapsed time is huge and the result is 0.
        return Math.max(0L, REWARD_COOLDOWN_MILLIS - (System.currentTimeMillis() - lastRewardTime));
    }

    public static int getRewardCount(Context context) {
        resetDailyQuotaIfNeeded(context);
        return PrefUtil.getInt(context, KEY_REWARD_COUNT, 0);
    }

    public static String getTodayDate() {
        // Days are compared as yyyy-MM-dd strings in the default locale and time zone, so the day
        // rolls over at local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public static void recordReward(Context context) {
        resetDailyQuotaIfNeeded(context);
        int rewardCount = getRewardCount(context);
        PrefUtil.putInt(context, KEY_REWARD_COUNT, rewardCount + 1);
        // The quota is read after the count is written; its reset check does nothing here because
        // the date was just checked.
        PrefUtil.putInt(context, KEY_DOWNLOAD_REMAIN, getDownloadRemain(context) + 1);
        PrefUtil.putLong(context, KEY_LAST_REWARD_TIME, System.currentTimeMillis());
    }

    public static boolean isRewardLimitReached(Context context) {
        return getRewardCount(context) >= MAX_REWARD_COUNT_PER_DAY;
    }
}
