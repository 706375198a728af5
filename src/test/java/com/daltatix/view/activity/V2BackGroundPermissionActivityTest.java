/*
 * Checks what V2BackGroundPermissionActivity shows for a given phone maker. Each test sets the
 * Build brand and manufacturer through ShadowBuild, builds the screen and reads its views. A
 * Xiaomi phone gets its name, the Xiaomi battery text and the launcher section, with the generic
 * text hidden. An unknown brand gets the generic text and no battery section.
 */
package com.daltatix.view.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.daltatix.vfit.R;
import com.ralravik.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/**
 * The background-permission screen shows the phone brand's guide, or the generic text on a phone
 * of no known brand.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class V2BackGroundPermissionActivityTest {

    @Test
    public void xiaomiPhoneSeesItsBatteryAndAutoStartSteps() {
        // Brand and manufacturer are set before the activity is built, because setup() runs the
        // screen's whole start-up, so the values must already be in place when the screen decides
        // which guide to show.
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setManufacturer("Xiaomi");

        V2BackGroundPermissionActivity activity = Robolectric.buildActivity(V2BackGroundPermissionActivity.class).setup().get();

        assertEquals("Xiaomi", ((TextView) activity.findViewById(R.id.tv_phone_name_content)).getText().toString());
        assertEquals(activity.getString(R.string.phone_type_xiaomi_battery),
                ((TextView) activity.findViewById(R.id.tv_battery_content)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_laucher).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_other_phone).getVisibility());
    }

    @Test
    public void phoneOfNoKnownBrandSeesTheGenericText() {
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setManufacturer("Acme");

        V2BackGroundPermissionActivity activity = Robolectric.buildActivity(V2BackGroundPermissionActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_other_phone).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_battery).getVisibility());
    }
}
