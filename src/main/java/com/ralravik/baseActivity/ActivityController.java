package com.ralravik.baseActivity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities of the app and the one in the foreground, so that a screen can close
 * all others (sign in / sign out) or show a dialog on the current one.
 */
public class ActivityController {

    private static final List<Activity> activities = new ArrayList<>();

    private static Activity currentActivity;

    public static synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public static synchronized void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static synchronized Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Finishes every activity still held. The list is copied first, since a finished activity
     * removes itself in onDestroy.
     */
    public static synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Whether an activity of the given class name is alive.
     */
    public static synchronized boolean isExist(String className) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(className) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
