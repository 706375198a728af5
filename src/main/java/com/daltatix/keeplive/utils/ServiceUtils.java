/*
 * Answers two liveness questions through ActivityManager: whether a service with a given class
 * name is among the running services, and whether a process with a given name is among the running
 * app processes. Both methods scan the returned list one entry at a time and return false when the
 * list is null or nothing matches. The static isStartSport flag is shared mutable state with no
 * synchronization.
 */
package com.daltatix.keeplive.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceUtils {


    /**
     * 正在跑步
     */
    public static boolean isStartSport;

    /**
     * 判断服务(service)是否开启
     *
     * @param ctx
     * @param className 判断的服务名字
     * @return true 在运行 false 不在运行
     */
    public static boolean isServiceRunning(Context ctx, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                ctx.getSystemService(ctx.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);
        // A null list from the system is reported as not running.
        if (serviceList == null) {
            return isRunning;
        }
        // The comparison is exact against ComponentName.getClassName(), so className must be in
        // the same form that is stored there.
        for (int i = 0; i < serviceList.size(); i++) {
            if (className.equals(serviceList.get(i).service.getClassName()) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


    /**
     * 判断指定名称的进程是否在运行
     *
     * @param context
     * @param packageName 进程名
     * @return true 在运行 false 不在运行
     */
    public static boolean isRunningTaskExist(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
        if (processList != null) {
            // Only exact process-name equality counts, so a component running in a separately
            // named process of the same package does not match the bare package name.
            for (ActivityManager.RunningAppProcessInfo appProcess : processList) {
                //按进程名匹配
                if (appProcess.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
