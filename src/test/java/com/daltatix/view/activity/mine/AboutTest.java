/*
 * Walks from the main screen's tab index 3 to AboutActivity and on to UserAgreementActivity. Each
 * screen is built from the intent the previous one started, since Robolectric only records started
 * intents. It checks the version text and the URL the policy WebView last loaded.
 */
package com.daltatix.view.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.account.login.UserAgreementActivity;
import com.google.android.material.tabs.TabLayout;
import com.ralravik.App;
import com.ralravik.data.sql.db_content_provider.SqlContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * About of the mine tab shows the app's version, and its privacy policy entry opens the policy
 * page for the device's language.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AboutTest {

    @Test
    public void aboutShowsTheVersionAndOpensThePrivacyPolicy() {
        Robolectric.setupContentProvider(SqlContentProvider.class,
                RuntimeEnvironment.getApplication().getString(R.string.sql_content_provider_name));
        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        // Idling lets the selected tab's views attach before rv_about is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rv_about).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), opened.getComponent().getClassName());

        // The intent only recorded above is used here to build the screen it names.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, opened).setup().get();
        assertEquals("v2.5.9 (144)", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());
        about.findViewById(R.id.tv_about_privacy_policy).performClick();
        opened = shadowOf(about).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), opened.getComponent().getClassName());

        UserAgreementActivity policy = Robolectric.buildActivity(UserAgreementActivity.class, opened).setup().get();
        // Robolectric runs with an English default locale, so the English page is expected; the
        // URL comes from the WebView shadow, since nothing is fetched.
        assertEquals("http://www.wristapp.example/vfit/privacy/privacy_en.html",
                shadowOf((WebView) policy.findViewById(R.id.wv_user_agreement)).getLastLoadedUrl());
    }
}
