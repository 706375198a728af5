// Stand-in for XUI (com.xuexiang.xui), which no registry serves: access to the running application's resources.
package com.xuexiang.xui.utils;

import android.app.Application;
import android.content.res.Resources;

public final class ResUtils {

    private ResUtils() {
    }

    /** The resources of the running application (the system's resources if none runs yet). */
    public static Resources getResources() {
        Application app = currentApplication();
        return app != null ? app.getResources() : Resources.getSystem();
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
