package com.ralravik.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * System queries.
 */
public class SystemUtil {

    /**
     * Name of the process this code runs in (the app's main process or its ":xxx" processes).
     */
    public static String getCurProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
