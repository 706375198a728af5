/*
 * Replaces the Bluetooth service with a Messenger whose handler records every message, lets the
 * application bind to it, and marks the watch as connected. It then edits the goal fields of
 * DailyGoalsActivity and taps save. It checks the values stored in SharedPreferenceUtils, the what
 * code of the last recorded message and that the screen finishes. The binding has to be registered
 * before startBlueTooth and the looper idled, so the app already holds the messenger when save
 * sends.
 */
package com.ralravik.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.widget.EditText;

import com.daltatix.vfit.R;
import com.ralravik.App;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.UriSharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Daily goals of the mine tab: typed goals are kept and sent to the connected watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DailyGoalsActivityTest {

    @Test
    public void typedGoalsAreKeptAndSentToTheWatch() {
        App app = (App) RuntimeEnvironment.getApplication();
        List<Message> atService = new ArrayList<>();
        // The handler runs on the main looper, so messages are recorded when the test idles it.
        Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain copies the message, because the original is recycled after
                // handleMessage returns.
                atService.add(Message.obtain(msg));
            }
        });
        // This intent must match the one the app binds with, action and package, for Robolectric
        // to hand this binder to the app.
        Intent bind = new Intent("com.ralravik.data.blue.blue_thread.BlueToothService_action").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, "com.ralravik.data.blue.blue_thread.BlueToothService"), service.getBinder());
        app.startBlueTooth();
        shadowOf(Looper.getMainLooper()).idle();
        // Stored before the screen is built, so the screen reads the watch as connected.
        UriSharedPreferenceUtils.setkey_connect_states("1");

        DailyGoalsActivity screen = Robolectric.buildActivity(DailyGoalsActivity.class).setup().get();
        // A fresh store shows 10000 in the step field; this is checked before the field is
        // overwritten.
        assertEquals("10000", ((EditText) screen.findViewById(R.id.et_goal_step)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_goal_step)).setText("8000");
        ((EditText) screen.findViewById(R.id.et_goal_distance)).setText("5000");
        ((EditText) screen.findViewById(R.id.et_goal_calorie)).setText("300");
        ((EditText) screen.findViewById(R.id.et_goal_sleep)).setText("480");
        ((EditText) screen.findViewById(R.id.et_goal_duration)).setText("");
        screen.findViewById(R.id.tv_save).performClick();
        // Runs the work posted by save, including delivery of the message to the recording
        // handler.
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
        assertEquals(8000, sp.getGoalStep());
        assertEquals(5000, sp.getGoalDistance());
        assertEquals(300, sp.getGoalCalorie());
        assertEquals(480, sp.getGoalSleep());
        // The duration field was left empty and 0 is expected, so an empty field is stored as
        // zero.
        assertEquals(0, sp.getGoalDuration());
        // Only the latest message is checked, because binding may send others first; the code is
        // compared as a raw number.
        assertEquals(1479885142, atService.get(atService.size() - 1).what);
        assertTrue(screen.isFinishing());
    }
}
