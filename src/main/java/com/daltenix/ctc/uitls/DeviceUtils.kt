package com.daltenix.ctc.uitls

import android.annotation.SuppressLint
import android.provider.Settings
import com.daltenix.ctc.helper.AppConfigHolder
import java.util.UUID

object DeviceUtils {
    private const val PREF_NAME = "ct_device"
    private const val KEY_ID = "unique_device_id"

    /**
     * An id made once per install from the Android id and kept in the preferences, so it stays
     * the same across starts.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getUniqueDeviceId(): String {
        val context = AppConfigHolder.instance.context ?: return ""
        val prefs = context.getSharedPreferences(PREF_NAME, 0)
        prefs.getString(KEY_ID, null)?.let { return it }
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val id = UUID.nameUUIDFromBytes((androidId + UUID.randomUUID()).toByteArray()).toString().replace("-", "")
        prefs.edit().putString(KEY_ID, id).apply()
        return id
    }
}
