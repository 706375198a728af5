/*
 * Drives the sign-up welcome screen's policy link and checks which screen it starts. It then
 * builds that screen from the captured intent and reads back its title and the page its web view
 * loaded.
 */
package com.ralravik.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.account.register.YDRegWelcomeActivity;
import com.ralravik.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The privacy policy link of the sign-up welcome opens PrivacyActivity, which shows the title it
 * is given and loads the policy page for the device's language.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PrivacyActivityTest {

    @Test
    public void policyLinkOpensThePolicyPageWithItsTitle() {
        YDRegWelcomeActivity welcome = Robolectric.buildActivity(YDRegWelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.tv_regwelcome_policy).performClick();
        // Robolectric records the intent instead of starting anything, so the policy screen is
        // built from it by hand below.
        Intent opened = shadowOf(welcome).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), opened.getComponent().getClassName());

        // Passing the captured intent is what hands PrivacyActivity the title it should show.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, opened).setup().get();
        assertEquals(privacy.getString(R.string.pro_regwelcome_policy),
                ((TextView) privacy.findViewById(R.id.base_title_tv)).getText().toString());
        // The English page is expected because the test runs under Robolectric's default locale.
        assertEquals("http://www.wristapp.example/app/privacy/privacy_en.html",
                shadowOf((WebView) privacy.findViewById(R.id.wv_privacy)).getLastLoadedUrl());
    }
}
