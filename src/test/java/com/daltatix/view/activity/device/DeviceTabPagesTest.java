/*
 * Opens V2MainActivity on its Device tab and follows rows into their pages. Each hop is checked
 * and built by open(), which reads the intent the previous screen started. The permission tests
 * fake a Xiaomi phone and check the auto-start guide, its settings intent, the row counted as set
 * afterwards, and the battery exemption request. The watch-face tests point V2HttpHelper at
 * VendorBackend, store device info and open the face grid. One waits for the face to load and
 * follows the market tile; the other drives the editor's position dialogs and colour picker.
 * deviceTab() and open() are package-visible and shared with other tests in this package.
 */
package com.daltatix.view.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltatix.net.V2HttpHelper;
import com.daltatix.stub.VendorBackend;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.device.permission.PermissionSettingActivity;
import com.daltatix.view.activity.device.permission.process.PermissionPowerActivity;
import com.daltatix.view.activity.device.permission.process.PermissionSelfActivity;
import com.daltatix.view.activity.device.watch.V2ChoiceClockdialActivity;
import com.daltatix.view.activity.device.watch.V2ChoiceClockdialVM;
import com.daltatix.view.activity.device.watch.V2ModifyClockDialActivity;
import com.daltatix.view.activity.device.watch.more.V2MoreWatchFaceActivity;
import com.google.android.material.tabs.TabLayout;
import com.ralravik.App;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.downloadutils.DownLoadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/**
 * Pages of B's Device tab: the background-permission row leads to the phone maker's auto-start
 * steps and to the battery exemption request; the custom watch-face row opens the face grid (its
 * "more" tile leads to the watch-face market), whose editor places the time and the item above it through their dialogs and takes a text colour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DeviceTabPagesTest {

    @Test
    public void autoStartStepsOpenTheAppSettingsAndTheGuideThenCountsItAsSet() {
        // Only the manufacturer is set here; the guide's brand text and its five self-start
        // entries follow from it.
        ShadowBuild.setManufacturer("Xiaomi");
        V2MainActivity main = deviceTab();
        View row = main.findViewById(R.id.background_permission);
        assertEquals(main.getString(R.string.equipment_background_permission),
                ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        PermissionSettingActivity guide = open(main, PermissionSettingActivity.class);
        assertEquals(guide.getString(R.string.setting_launcher_permission_brand) + "Xiaomi",
                ((TextView) guide.findViewById(R.id.tv_phone_name)).getText().toString());
        assertEquals(5, ((RecyclerView) guide.findViewById(R.id.rv_self_start)).getAdapter().getItemCount());

        guide.findViewById(R.id.tv_self_setting).performClick();
        PermissionSelfActivity steps = open(guide, PermissionSelfActivity.class);
        RecyclerView list = steps.findViewById(R.id.rv_permission);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(steps.getString(R.string.permission_self_process) + "1",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_run_setting_title)).getText().toString());
        steps.findViewById(R.id.btn_permission_open).performClick();
        // Robolectric records the started intent instead of running the system screen, so only its
        // action is checked.
        Intent settings = shadowOf(steps).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // A new guide is built directly, not through the row, to see what a later visit shows.
        // Once the steps have been opened, the self-start section is hidden.
        PermissionSettingActivity again = Robolectric.buildActivity(PermissionSettingActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.rl_self_start).getVisibility());
    }

    @Test
    public void batteryStepsAskToLiftTheRestrictionsForThisApp() {
        ShadowBuild.setManufacturer("Xiaomi");
        V2MainActivity main = deviceTab();
        main.findViewById(R.id.background_permission).performClick();
        PermissionSettingActivity guide = open(main, PermissionSettingActivity.class);
        guide.findViewById(R.id.tv_unlimited_setting).performClick();
        PermissionPowerActivity battery = open(guide, PermissionPowerActivity.class);
        assertEquals(2, ((RecyclerView) battery.findViewById(R.id.rv_permission)).getAdapter().getItemCount());
        Button ask = battery.findViewById(R.id.btn_permission_open);
        assertEquals(battery.getString(R.string.unauthorized), ask.getText().toString());

        ask.performClick();
        Intent request = shadowOf(battery).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        // The request names this app with a package: URI, the form the battery exemption action
        // takes.
        assertEquals("package:" + battery.getPackageName(), request.getDataString());
    }

    @Test
    public void customWatchFaceRowOpensTheFaceGridWhoseMoreTileOpensTheMarket() throws Exception {
        WatchLink.connect();
        // a face the backend stand-in holds for this watch (no product id stored: pid 0): the grid
        // shows it, and after it the tile to the market
        VendorBackend.shared().watchFaces.addBuiltIn(0, 0, 1, false, new byte[]{1});
        // The face was added before the grid opens, so it is there when the grid asks
        // VendorBackend for faces.
        V2ChoiceClockdialActivity faces = faceGrid();
        RecyclerView grid = faces.findViewById(R.id.recyclerView);
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        waitForFaces(faces, View.VISIBLE);
        // The market tile is the first child of the adapter's footer, placed after the face cells.
        View more = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getFooterLayout().getChildAt(0);
        assertTrue(more.isShown());
        more.performClick();
        assertEquals(V2MoreWatchFaceActivity.class.getName(), shadowOf(faces).getNextStartedActivity().getComponent().getClassName());
        // Removes the directory holding filePathDefault, so no files written under it carry over
        // into other tests.
        DownLoadUtils.deleteDirectory(new File(V2ChoiceClockdialVM.filePathDefault).getParent());
    }

    /**
     * Polls ll_data for up to 10 seconds, with WatchLink.idle() and a 20 ms sleep per round.
     * Afterwards a further 250 ms of looper time runs delayed tasks before the final check.
     */
    private static void waitForFaces(Activity faces, int visibility) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; faces.findViewById(R.id.ll_data).getVisibility() != visibility
                && System.currentTimeMillis() < end; ) {
            WatchLink.idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(visibility, faces.findViewById(R.id.ll_data).getVisibility());
    }

    @Test
    public void faceEditPlacesTheTimeAndTheItemAboveItAndTakesAColour() throws IOException {
        V2ChoiceClockdialActivity faces = faceGrid();
        // the face to edit, where the face download leaves it for this watch
        File face = new File(V2ChoiceClockdialVM.filePathDefault + "watchedit", "face.png");
        face.getParentFile().mkdirs();
        Files.write(face.toPath(), new byte[]{1});
        // as the grid's edit button opens the editor
        V2ModifyClockDialActivity.start(faces, null, 10013, 0, 240, 240);
        V2ModifyClockDialActivity edit = open(faces, V2ModifyClockDialActivity.class);

        // Each row opens its own dialog. A radio button is picked and confirmed, and the row's
        // content text then names the choice.
        edit.findViewById(R.id.item_time_position).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        time.findViewById(R.id.rb_below).performClick();
        time.findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals(edit.getString(R.string.watch_face_position_below), content(edit, R.id.item_time_position));

        edit.findViewById(R.id.item_above_time).performClick();
        Dialog above = ShadowDialog.getLatestDialog();
        above.findViewById(R.id.rb_step).performClick();
        above.findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals(edit.getString(R.string.watch_face_step), content(edit, R.id.item_above_time));

        RecyclerView colours = edit.findViewById(R.id.rv_color_choice);
        // 100 ms of looper time lets the colour list lay out and bind holders before position 2 is
        // looked up. The same again after the tap lets the new selection be drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        colours.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Selection is single: picking position 2 moves the background away from position 0.
        assertEquals(View.VISIBLE, colours.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.view_choice_bg).getVisibility());
        assertEquals(View.GONE, colours.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_choice_bg).getVisibility());
        face.delete();
    }

    private static String content(Activity screen, int row) {
        return ((TextView) screen.findViewById(row).findViewById(R.id.content)).getText().toString();
    }

    private static V2ChoiceClockdialActivity faceGrid() {
        V2HttpHelper.baseUrl = VendorBackend.shared().baseUrl();
        // Device info built from 64 zero bytes is stored under SOFT_WARE_DEVINFO, so the grid
        // reads a product id of 0, the pid the face was added under.
        SharedPreferenceUtils.saveObject(App.getInstance(), "SOFT_WARE_DEVINFO", new K6_DevInfoStruct(new byte[64]));
        V2MainActivity main = deviceTab();
        main.findViewById(R.id.custom_watch_face).performClick();
        return open(main, V2ChoiceClockdialActivity.class);
    }

    static V2MainActivity deviceTab() {
        // Both settings are stored before V2MainActivity is built, so they are in place when it
        // starts.
        SharedPreferenceUtils.getInstance().setUserId(4711);
        SharedPreferenceUtils.getInstance().setSystemPermisstionTipsDialog(false);
        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        // Tab index 2 is the Device tab. idle() runs the queued work of the tab switch so the
        // tab's rows exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The page the last tap started, built from the intent it was started with. */
    static <T extends Activity> T open(Activity from, Class<T> page) {
        // getNextStartedActivity removes the recorded intent it returns, so successive calls see
        // successive starts. The class check fails early if the tap led somewhere else.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(page, started).setup().get();
    }
}
