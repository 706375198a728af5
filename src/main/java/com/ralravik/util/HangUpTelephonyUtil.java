package com.ralravik.util;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * Ends the ringing or running call when the watch asks for it (phone control command 2).
 */
public class HangUpTelephonyUtil {

    /**
     * From Android 9 through TelecomManager (needs ANSWER_PHONE_CALLS), before that through the
     * hidden ITelephony of TelephonyManager. Returns whether a call was ended; failures throw.
     */
    public static boolean endCall(Context context) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            return telecomManager != null && telecomManager.endCall();
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Method getITelephony = TelephonyManager.class.getDeclaredMethod("getITelephony");
        getITelephony.setAccessible(true);
        Object iTelephony = getITelephony.invoke(telephonyManager);
        Method endCall = iTelephony.getClass().getMethod("endCall");
        return (Boolean) endCall.invoke(iTelephony);
    }
}
