/*
 * Each test registers a new account at the shared local backend, stores its id, token and a
 * nickname, and opens PersonalInfoActivity the way the mine tab does: from the intent
 * V2MainActivity records when its edit button is clicked. Edits go through the screen's dialogs.
 * Because the save request runs off the main thread, awaitSaved pumps the main looper until the
 * success toast appears. Results are read back from the preferences, from the backend through a
 * fresh login, from the local user table, or from the head picture the backend stored. openProfile
 * sets http and user, and the tests read them afterwards.
 */
package com.ralravik.activity.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.daltatix.entity.USerInfo;
import com.daltatix.net.V2HttpHelper;
import com.daltatix.stub.VendorBackend;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.account.login.LoginHttpService;
import com.google.android.material.tabs.TabLayout;
import com.ralravik.App;
import com.ralravik.data.remote.YDHttpHelper;
import com.ralravik.data.sql.dao.UserInfoDao;
import com.ralravik.data.sql.db_content_provider.SqlContentProvider;
import com.ralravik.util.SharedPreferenceUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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
 * the backend; a blank nickname is refused (the screen closes and nothing is sent); a picture
 * chosen from the album is sent with the profile and becomes the head icon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PersonalInfoActivityTest {

    /**
     * Retrofit service on YDHttpHelper's client; kept so tests can log in again and read what the
     * backend holds.
     */
    private LoginHttpService http;
    /**
     * Account returned by registration; its id keys the local user row and the backend's head
     * picture.
     */
    private USerInfo.Info user;

    /** Signs a new account in and opens the profile from the mine tab's edit button. */
    private PersonalInfoActivity openProfile(String email) {
        // Points V2HttpHelper at the shared local backend before any screen is built.
        V2HttpHelper.baseUrl = VendorBackend.shared().baseUrl();
        // Registers the provider under the authority from the string resource, so code that
        // queries that authority finds it.
        Robolectric.setupContentProvider(SqlContentProvider.class,
                RuntimeEnvironment.getApplication().getString(R.string.sql_content_provider_name));
        http = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);
        // blockingFirst waits on this thread for the registration answer; each caller passes a new
        // address so the account does not already exist.
        user = http.appRegister(email, "secret123").blockingFirst().getResult();
        SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
        sp.setUserId(user.getUserId());
        sp.setToken(user.getToken());
        sp.setNickName("Walker");

        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        // Idles so the selected tab's fragment is attached before its edit button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.edit_image).performClick();
        // Robolectric only records the start; the intent is checked to target PersonalInfoActivity
        // and then reused to build it.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(PersonalInfoActivity.class, opened).setup().get();
    }

    /** Waits (the request runs on Rx's io threads) until the screen shows the saved toast. */
    private static void awaitSaved(PersonalInfoActivity profile) {
        String saved = profile.getString(R.string.CE_SaveSuccess);
        // A wall-clock deadline of 10 seconds, because the background request takes real time
        // while the looper's clock is fake.
        long end = System.currentTimeMillis() + 10000;
        while (!saved.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            // Each turn advances the fake clock by 20 ms and runs main-thread tasks, so the
            // response callback can post the toast.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked again after the loop, so a timeout fails with the expected text against the
        // latest toast.
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editedNicknameIsStoredAndSavedAtTheBackendAndABlankOneIsRefused() {
        // nanoTime makes the address unique for every run, so registration never collides with an
        // account left on the shared backend.
        String email = "profile" + System.nanoTime() + "@example.org";
        PersonalInfoActivity profile = openProfile(email);
        SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
        assertEquals("Walker", ((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString());
        profile.findViewById(R.id.ll_name).performClick();
        // The dialog opened by the click; its fields are looked up on the dialog, not on the
        // activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText("Runner");
        dialog.findViewById(R.id.tv_remove_yes).performClick();
        awaitSaved(profile);
        assertEquals("Runner", sp.getNickName());
        assertEquals("Runner", ((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString());
        // A new login reads the nickname from the backend, which shows that it was sent and not
        // only stored locally.
        assertEquals("Runner", http.appLogin(email, "secret123").blockingFirst().getResult().getNickName());

        // Lets delayed tasks from the first save run before the dialog is opened a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        profile.findViewById(R.id.ll_name).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText("   ");
        dialog.findViewById(R.id.tv_remove_yes).performClick();
        // No toast is awaited because nothing is sent; 500 ms of looper time is enough for the
        // screen to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(profile.isFinishing());
        // The local and backend nicknames both stay "Runner", so the blank value was neither
        // stored nor sent.
        assertEquals("Runner", sp.getNickName());
        assertEquals("Runner", http.appLogin(email, "secret123").blockingFirst().getResult().getNickName());
    }

    @Test
    public void editedNicknameIsKeptInTheLocalProfile() {
        PersonalInfoActivity profile = openProfile("local" + System.nanoTime() + "@example.org");
        profile.findViewById(R.id.ll_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText("Runner");
        dialog.findViewById(R.id.tv_remove_yes).performClick();
        awaitSaved(profile);
        // The local row is looked up by the user id as a string; its user name has to follow the
        // edited nickname.
        assertEquals("Runner", UserInfoDao.getUserInfo(String.valueOf(user.getUserId())).getUserName());
    }

    @Test
    public void pictureFromTheAlbumIsSentWithTheFirstSave() {
        PersonalInfoActivity profile = openProfile("photo" + System.nanoTime() + "@example.org");
        // Granted before the image menu is opened, so a permission check does not block the album
        // choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA);
        profile.findViewById(R.id.ll_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is a DialogFragment under the tag GetImageFragment; its album entry is clicked
        // through the fragment's dialog.
        DialogFragment menu = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("GetImageFragment");
        menu.getDialog().findViewById(R.id.select_img).performClick();

        // the album hands back one picture
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 bitmap encoded as PNG gives real image bytes for the screen to read back from
        // the URI.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] picture = png.toByteArray();
        // The shadow content resolver serves exactly these bytes when the screen opens the picked
        // URI.
        shadowOf(profile.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));
        // The intent the screen started for the album is answered directly with RESULT_OK and the
        // URI as its data.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        awaitSaved(profile);
        // A byte-for-byte comparison, so the backend must hold the picture exactly as it was read.
        assertArrayEquals(picture, VendorBackend.shared().headPicture(user.getUserId()));
        // The stored head icon is the backend base URL followed by the head-picture path for this
        // user.
        assertEquals(VendorBackend.shared().baseUrl() + "TalsaRoService/user/head/" + user.getUserId(),
                SharedPreferenceUtils.getInstance().getHeadIcon());
    }
}
