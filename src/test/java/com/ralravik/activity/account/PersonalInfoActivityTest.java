package com.ralravik.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.daltatix.entity.USerInfo;
import com.daltatix.net.V2HttpHelper;
import com.daltatix.stub.VendorBackend;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.account.login.LoginHttpService;
import com.google.android.material.tabs.TabLayout;
import com.ralravik.App;
import com.ralravik.data.remote.YDHttpHelper;
import com.ralravik.data.sql.db_content_provider.SqlContentProvider;
import com.ralravik.util.SharedPreferenceUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile screen the mine tab opens: a nickname edited in its dialog is stored and saved at
 * the backend; a blank nickname is refused (the screen closes and nothing is sent).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PersonalInfoActivityTest {

    @Test
    public void editedNicknameIsStoredAndSavedAtTheBackendAndABlankOneIsRefused() {
        V2HttpHelper.baseUrl = VendorBackend.shared().baseUrl();
        Robolectric.setupContentProvider(SqlContentProvider.class,
                RuntimeEnvironment.getApplication().getString(R.string.sql_content_provider_name));
        String email = "profile" + System.nanoTime() + "@example.org";
        LoginHttpService http = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);
        USerInfo.Info user = http.appRegister(email, "secret123").blockingFirst().getResult();
        SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
        sp.setUserId(user.getUserId());
        sp.setToken(user.getToken());
        sp.setNickName("Walker");

        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.edit_image).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), opened.getComponent().getClassName());

        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class, opened).setup().get();
        assertEquals("Walker", ((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString());
        profile.findViewById(R.id.ll_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText("Runner");
        dialog.findViewById(R.id.tv_remove_yes).performClick();
        String saved = profile.getString(R.string.CE_SaveSuccess);
        long end = System.currentTimeMillis() + 10000;
        while (!saved.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
        assertEquals("Runner", sp.getNickName());
        assertEquals("Runner", ((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("Runner", http.appLogin(email, "secret123").blockingFirst().getResult().getNickName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        profile.findViewById(R.id.ll_name).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText("   ");
        dialog.findViewById(R.id.tv_remove_yes).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(profile.isFinishing());
        assertEquals("Runner", sp.getNickName());
        assertEquals("Runner", http.appLogin(email, "secret123").blockingFirst().getResult().getNickName());
    }
}
