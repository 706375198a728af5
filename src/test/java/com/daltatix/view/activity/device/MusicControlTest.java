/*
 * Registers two fake media-button apps with the shadow package manager, opens the music control
 * screen and picks the second entry in its list. The pick is checked in three places: the package
 * name in preferences, the name shown on the screen, and the K6_DATA_TYPE_MUSIC_CONTROL frame the
 * watch received. addPlayer is public and static, so it can register a player without an instance
 * of this test.
 */
package com.daltatix.view.activity.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.music.V2MusicControlActivity;
import com.ralravik.App;
import com.ralravik.util.SharedPreferenceUtils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Music control: the phone's players are listed; the one picked is kept as the player the watch
 * controls and its name is sent to the watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MusicControlTest {

    @Test
    public void pickedPlayerIsKeptAndSentToTheWatch() {
        SimK6Watch watch = WatchLink.connect();
        App app = App.getInstance();
        addPlayer(app, "org.music.one", "One Player");
        addPlayer(app, "org.music.two", "Two Player");

        ActivityController<V2MusicControlActivity> controller = Robolectric.buildActivity(V2MusicControlActivity.class).setup();
        WatchLink.idle();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        // The RecyclerView gets no layout pass of its own here, so it is measured and laid out by
        // hand at 1080 by 1920. Without a layout no rows are bound, and
        // findViewHolderForAdapterPosition would have nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());

        // Position 1 holds the second app registered, and the name check below confirms this
        // before the click.
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("Two Player", ((TextView) second.itemView.findViewById(R.id.textName)).getText().toString());
        second.itemView.performClick();
        WatchLink.idle();

        assertEquals("org.music.two", SharedPreferenceUtils.getInstance().getMusicPackageName());
        assertEquals("Two Player", ((TextView) controller.get().findViewById(R.id.tv_musicApp_name)).getText().toString());
        CEDevData sent = WatchLink.lastReceived(watch, K6_DATA_TYPE_MUSIC_CONTROL.DATA_TYPE);
        // After the leading 7, the frame carries the player's label as UTF-8 with no length byte,
        // so bytes 1 through the end equal the ten bytes of "Two Player".
        assertEquals(7, sent.getData()[0]);
        assertArrayEquals("Two Player".getBytes(StandardCharsets.UTF_8), Arrays.copyOfRange(sent.getData(), 1, sent.getData().length));
        controller.pause().stop().destroy();
    }

    /** A music player on the phone: an app that answers media-button intents. */
    public static void addPlayer(Context app, String pkg, String label) {
        // The label is given through nonLocalizedLabel, so it needs no string resource, and the
        // receiver name is built from the package so that each registered player stays distinct.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".MediaButtonReceiver";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MEDIA_BUTTON), info);
    }
}
