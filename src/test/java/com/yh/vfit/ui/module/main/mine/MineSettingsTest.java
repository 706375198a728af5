/*
 * Drives MineActivity pages, chosen by fragment name, against a backend started once for the
 * class, and checks what each page writes to greenDAO and to that backend. Tests that need a user
 * log in as a tourist over OkHttp and hand the token and user id to UserManager, so the app's own
 * requests act as that user. The greenDAO session and UserManager are shared across tests, so
 * tests delete the rows they add. Results that arrive through background requests are polled with
 * short sleeps and main-looper idling.
 */
package com.yh.vfit.ui.module.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Switch;

import com.daltatix.vfit.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.data.greendao.TargetInfoDao;
import com.yh.vfit.data.greendao.TargetInfoDao;
import com.yh.vfit.data.greendao.UnitSettingDao;
import com.yh.vfit.entity.device.TargetInfo;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.utils.ImageUtil;
import com.yh.vfit.ui.module.main.device.WatchLink;
import com.yh.vfit.views.LeftRightTextView;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import vfithost.BackendRule;

import static org.robolectric.Shadows.shadowOf;

/** Mine pages: the daily step target is stored and reaches the backend, an invalid one is refused; a unit choice is stored; a height shown in feet carries 12 inches into a foot; a head image taken before the profile loads is uploaded and kept by a later save. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest {

    /**
     * A class rule, so one backend serves every test here; baseUrl is the address all test
     * requests are built on.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();
    /**
     * One client shared by the test's own requests to the backend.
     */
    private static final OkHttpClient http = new OkHttpClient();

    /**
     * Starts MineActivity with the page name in the fragment_name extra, then idles the main
     * looper so the page's posted setup runs before any view is read.
     */
    private static ActivityController<MineActivity> open(String fragmentName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineActivity.class).putExtra("fragment_name", fragmentName);
        ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Executes synchronously and parses the body as a JSON object; try-with-resources closes the
     * response. A body that is not an object throws and fails the test.
     */
    private static JsonObject call(Request request) throws Exception {
        try (Response response = http.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void dailyTargetIsStoredAndSentToBackend() throws Exception {
        // A tourist login under its own device id yields the token and user id that the app's
        // requests and the stored target use.
        JsonObject login = call(new Request.Builder().url(backend.get().baseUrl() + "app-user/touristLogin")
                .post(RequestBody.create("{\"appDeviceId\":\"phone-1\"}", MediaType.parse("application/json"))).build());
        String token = login.getAsJsonObject("data").get("token").getAsString();
        long userId = login.getAsJsonObject("data").get("userId").getAsLong();
        UserManager.getInstance().setAccessToken(token);
        UserManager.getInstance().setUserId(userId);

        try (ActivityController<MineActivity> controller = open("DailyTargetFragment")) {
            MineActivity activity = controller.get();
            EditText target = activity.findViewById(R.id.et_target);
            // The page shows 10000 as the default before editing.
            assertEquals("10000", target.getText().toString());
            target.setText("12500");
            activity.findViewById(R.id.tv_save).performClick();

            // The stored row is expected right after the click with no idling; only the backend
            // copy may lag, and it is polled below.
            TargetInfo stored = GreenDaoManager.getInstance().getDaoSession().getTargetInfoDao().queryBuilder()
                    .where(TargetInfoDao.Properties.UserId.eq(userId)).unique();
            assertEquals(12500, stored.getStepNumber());
            assertEquals(userId, stored.getUserId());
            JsonObject remote = null;
            // Up to 50 rounds of 50 ms, idling the main looper each time, until the backend's
            // target carries stepNumber. remote keeps the last answer read.
            for (int i = 0; i < 50; i++) {
                remote = call(new Request.Builder().url(backend.get().baseUrl() + "app-user-info/userTarget")
                        .header("access-token", token).build()).getAsJsonObject("data");
                if (remote.has("stepNumber")) {
                    break;
                }
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(12500, remote.get("stepNumber").getAsInt());
            // one greenDAO connection serves the whole test JVM
            GreenDaoManager.getInstance().getDaoSession().getTargetInfoDao().delete(stored);
        }
    }

    @Test
    public void invalidDailyTargetIsRefused() {
        // Joins every stored step number before the attempts; the string must match afterwards, so
        // none of the entries added or changed a row.
        String before = storedSteps();
        try (ActivityController<MineActivity> controller = open("DailyTargetFragment")) {
            MineActivity activity = controller.get();
            // An empty entry, zero, and non-digits are each expected to show the invalid-target
            // toast.
            for (String entry : new String[]{"", "0", "abc"}) {
                ((EditText) activity.findViewById(R.id.et_target)).setText(entry);
                activity.findViewById(R.id.tv_save).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(activity.getString(R.string.daily_target_invalid), toastText(ShadowToast.getLatestToast().getView()));
            }
            assertEquals(before, storedSteps());
        }
    }

    @Test
    public void unitChoiceIsStoredForTheDevice() {
        // The unit page needs Bluetooth on and a saved device; the setting is keyed by device id
        // 5.
        WatchLink.bluetoothOn();
        DeviceManager.getInstance().saveDeviceInfo(5L, "VWatch_1234", "C0:FF:EE:00:00:01", true);
        try (ActivityController<MineActivity> controller = open("UnitSettingFragment")) {
            MineActivity activity = controller.get();
            // Checking the switch alone, with no save click, is expected to store the row:
            // temperature unit 1, with distance unit left at 0.
            findSwitch(activity, R.string.a_start_unit_fahrenheit).setChecked(true);

            UnitSetting stored = GreenDaoManager.getInstance().getDaoSession().getUnitSettingDao().queryBuilder()
                    .where(UnitSettingDao.Properties.DeviceId.eq(5L)).unique();
            assertEquals(5L, stored.getDeviceId());
            assertEquals(1, stored.getTempUnit());
            assertEquals(0, stored.getDistanceUnit());
            GreenDaoManager.getInstance().getDaoSession().getUnitSettingDao().delete(stored);
        }
    }

    @Test
    public void heightInFeetCarriesTwelveInchesIntoAFoot() throws Exception {
        // A different device id gives this test its own tourist user and profile.
        JsonObject login = call(new Request.Builder().url(backend.get().baseUrl() + "app-user/touristLogin")
                .post(RequestBody.create("{\"appDeviceId\":\"phone-2\"}", MediaType.parse("application/json"))).build());
        String token = login.getAsJsonObject("data").get("token").getAsString();
        UserManager.getInstance().setAccessToken(token);
        UserManager.getInstance().setUserId(login.getAsJsonObject("data").get("userId").getAsLong());
        // the user's profile at the vendor: 182 cm, which is 5 ft 11.65 in
        call(new Request.Builder().url(backend.get().baseUrl() + "app-user-info/userInfo").header("access-token", token)
                .post(RequestBody.create("{\"sex\":\"0\",\"birthTime\":\"1990\",\"height\":\"182\",\"weight\":\"70\",\"targetSteps\":\"10000\"}",
                        MediaType.parse("application/json"))).build());
        WatchLink.bluetoothOn();
        DeviceManager.getInstance().saveDeviceInfo(6L, "VWatch_1234", "C0:FF:EE:00:00:01", true);
        // A setting with distance unit 1 for device 6 makes the page show height in feet and
        // inches. It is removed in finally, even when the assertion fails.
        UnitSettingDao units = GreenDaoManager.getInstance().getDaoSession().getUnitSettingDao();
        UnitSetting feet = new UnitSetting();
        feet.setDeviceId(6L);
        feet.setDistanceUnit(1);
        units.insert(feet);
        try (ActivityController<MineActivity> controller = open("PersonInfoFragment")) {
            LeftRightTextView height = controller.get().findViewById(R.id.lrtv_height);
            // Polls, for at most 50 rounds of 50 ms, until the loaded profile fills the height
            // text.
            for (int i = 0; i < 50 && TextUtils.isEmpty(height.getRightText()); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            // 182 cm is 71.65 in, or 5 ft 11.65 in. Rounding the inches to 12 carries them into
            // the feet, giving 6 ft 0 in rather than 5 ft 12 in.
            assertEquals("6'0''", height.getRightText());
        } finally {
            units.delete(feet);
        }
    }

    @Test
    public void headImageChosenBeforeTheProfileLoadsIsUploadedAndKept() throws Exception {
        JsonObject login = call(new Request.Builder().url(backend.get().baseUrl() + "app-user/touristLogin")
                .post(RequestBody.create("{\"appDeviceId\":\"phone-3\"}", MediaType.parse("application/json"))).build());
        String token = login.getAsJsonObject("data").get("token").getAsString();
        UserManager.getInstance().setAccessToken(token);
        UserManager.getInstance().setUserId(login.getAsJsonObject("data").get("userId").getAsLong());
        // The profile starts with this portrait, so any change to it shows the upload took effect.
        String oldHead = backend.get().baseUrl() + "portrait-files/old";
        call(new Request.Builder().url(backend.get().baseUrl() + "app-user-info/userInfo").header("access-token", token)
                .post(RequestBody.create("{\"sex\":\"0\",\"birthTime\":\"1990\",\"height\":\"170\",\"weight\":\"60\",\"targetSteps\":\"10000\",\"portrait\":\"" + oldHead + "\"}",
                        MediaType.parse("application/json"))).build());
        // Granted ahead of time so the camera and gallery flow is not held up by permission
        // prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_AUDIO);
        // FileProvider keeps the file roots of the first test that used it; each test has its own files dir
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Declared outside the block because it is assigned inside the synchronized block and
        // closed in the later finally.
        ActivityController<MineActivity> controller;
        // the backend holds its answers (a slow network) while the user takes a new picture
        synchronized (backend.get()) {
            // While the backend's monitor is held, the page opens and the picture is taken before
            // the profile request can be answered.
            controller = open("PersonInfoFragment");
            MineActivity activity = controller.get();
            activity.findViewById(R.id.head_img).performClick();
            ((android.widget.PopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow())
                    .getContentView().findViewById(R.id.tv_take_picture).performClick();
            // Each file is written before its result is delivered: first the original image with
            // the camera result, then the cropped image with the crop result. Each result answers
            // the next started activity intent.
            java.nio.file.Files.write(new java.io.File(ImageUtil.getOriImagePath()).toPath(), new byte[]{1, 2, 3});
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
            java.nio.file.Files.write(new java.io.File(ImageUtil.getCropImagePath()).toPath(), new byte[]{4, 5, 6});
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        }
        // Leaving the block lets the backend answer. The stored portrait is polled for up to 100
        // rounds of 50 ms until it differs from the old one.
        try {
            String head = oldHead;
            for (int i = 0; i < 100 && head.equals(oldHead); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                head = call(new Request.Builder().url(backend.get().baseUrl() + "app-user-info/userInfo")
                        .header("access-token", token).build()).getAsJsonObject("data").get("portrait").getAsString();
            }
            assertNotEquals(oldHead, head);

            // a name edited afterwards is saved with the new head image, not the old one
            controller.get().findViewById(R.id.lrtv_name).performClick();
            // OK in the name dialog sends a profile save; the poll below waits until the backend's
            // profile has a name.
            android.app.Dialog name = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((EditText) name.findViewById(R.id.et_dialog_edit_content)).setText("Ann");
            name.findViewById(R.id.bt_dialog_edit_ok).performClick();
            JsonObject saved = new JsonObject();
            for (int i = 0; i < 100 && !saved.has("name"); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                saved = call(new Request.Builder().url(backend.get().baseUrl() + "app-user-info/userInfo")
                        .header("access-token", token).build()).getAsJsonObject("data");
            }
            assertEquals("Ann", saved.get("name").getAsString());
            // The portrait saved with the name must be the uploaded one, so the later profile load
            // did not put the old head image back.
            assertEquals(head, saved.get("portrait").getAsString());
        } finally {
            // Closed here because the controller was opened inside the synchronized block rather
            // than in a try-with-resources.
            controller.close();
        }
    }

    /**
     * Clears the session cache so loadAll reads the table itself, then joins every step number
     * with a trailing space; an empty table gives an empty string.
     */
    private static String storedSteps() {
        GreenDaoManager.getInstance().getDaoSession().clear();
        StringBuilder steps = new StringBuilder();
        for (TargetInfo stored : GreenDaoManager.getInstance().getDaoSession().getTargetInfoDao().loadAll()) {
            steps.append(stored.getStepNumber()).append(' ');
        }
        return steps.toString();
    }

    /**
     * Searches depth first and returns the first TextView's text, so the message is found however
     * deeply the toast layout nests it. It returns null when no child yields text.
     */
    private static String toastText(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            String text = toastText(group.getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /**
     * Collects the window's views whose text matches the given string resource, then returns the
     * first one cast to Switch.
     */
    private static Switch findSwitch(MineActivity activity, int textRes) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(textRes), android.view.View.FIND_VIEWS_WITH_TEXT);
        return (Switch) found.get(0);
    }
}
