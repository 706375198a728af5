/*
 * Shows GPS signal strength as up to three bars by mapping a horizontal accuracy value to a level
 * and enabling that many bars, starting from the first.
 */
package com.ralravik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.daltatix.vfit.R;

public class GPSSignLevelView extends LinearLayout {

    View level1, level2, level3;
    int level;
    public GPSSignLevelView(Context context) {
        this(context, null);
    }

    public GPSSignLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public GPSSignLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent, so layout attributes on the layout's root are dropped and the
        // explicit MATCH_PARENT params apply instead.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_gps_sign_level, null);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        level1 = rootView.findViewById(R.id.level_1);
        level2 = rootView.findViewById(R.id.level_2);
        level3 = rootView.findViewById(R.id.level_3);
    }

    public void setLevel(int horizontalAccuracy) {
        // Lower values mean better accuracy. A negative value gives no bars, above 163 gives one,
        // 49 to 163 gives two, and 0 to 48 gives three; for example, 100 gives level 2.
        if (horizontalAccuracy < 0) {
            level = 0;
        } else if (horizontalAccuracy > 163) {
            level = 1;
        } else if (horizontalAccuracy > 48) {
            level = 2;
        } else {
            level = 3;
        }
        switch (level) {
            case 3:
               show(true, true, true);
                break;
            case 2:
                show(true, true, false);
                break;
            case 1:
                show(true, false, false);
                break;
            default:
                show(false, false, false);
                break;
        }
    }

    /**
     * Bars change enabled state, not visibility, so all three keep their place in the layout.
     */
    private void show(boolean show1, boolean show2, boolean show3) {
        level1.setEnabled(show1);
        level2.setEnabled(show2);
        level3.setEnabled(show3);
    }
}
