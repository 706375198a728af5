/*
 * Five fields are filled from stored goals. Save turns each field into an int with read, then
 * saveGoals stores all five and sends them to the watch only when the connection is up, and the
 * screen closes. saveGoals is static and package-visible, so it needs no instance of this
 * activity.
 */
package com.ralravik.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import ce.com.cenewbluesdk.entity.k6.K6_SendGoal;

import com.daltatix.vfit.R;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;

/**
 * Daily goals (mine tab): steps, distance (m), calories (kcal), sleep and sport time (minutes).
 * Saving keeps them in the user's settings and sends them to the watch.
 */
public class DailyGoalsActivity extends AppCompatActivity {

    private EditText etStep, etDistance, etCalorie, etSleep, etDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_goals);
        etStep = findViewById(R.id.et_goal_step);
        etDistance = findViewById(R.id.et_goal_distance);
        etCalorie = findViewById(R.id.et_goal_calorie);
        etSleep = findViewById(R.id.et_goal_sleep);
        etDuration = findViewById(R.id.et_goal_duration);
        SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
        etStep.setText(String.valueOf(sp.getGoalStep()));
        etDistance.setText(String.valueOf(sp.getGoalDistance()));
        etCalorie.setText(String.valueOf(sp.getGoalCalorie()));
        etSleep.setText(String.valueOf(sp.getGoalSleep()));
        etDuration.setText(String.valueOf(sp.getGoalDuration()));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            // Invalid input is not rejected: read turns it into 0, that 0 is saved, and the screen
            // closes either way.
            saveGoals(read(etStep), read(etDistance), read(etCalorie), read(etSleep), read(etDuration));
            finish();
        });
    }

    /** Keeps the goals and sends them to the watch when it is connected. */
    static void saveGoals(int step, int distance, int calorie, int sleep, int duration) {
        SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
        sp.setGoalStep(step);
        sp.setGoalDistance(distance);
        sp.setGoalCalorie(calorie);
        sp.setGoalSleep(sleep);
        sp.setGoalDuration(duration);
        // When the watch is not connected the goals are only stored, not sent here.
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.sendGoal(new K6_SendGoal(step, distance, calorie, sleep, duration));
        }
    }

    /**
     * Returns 0 for blank text and for anything parseInt rejects, e.g. "12a" or a value beyond int
     * range; a leading "-" parses, so negative numbers pass through.
     */
    private static int read(EditText editText) {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
