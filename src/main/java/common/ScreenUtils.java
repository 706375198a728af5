package common;

import android.content.res.Resources;

/**
 * Screen sizes for laying out the game list rows.
 */
public class ScreenUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
