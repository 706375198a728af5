/*
 * The step field is filled from storage, and Save accepts only a non-empty, all-digit value that
 * fits in an int, stores it, and then opens the main screen; any other input leaves the page open
 * with nothing stored.
 */
package com.ralravik.StepGoal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import ce.com.cenewbluesdk.entity.k6.K6_SendGoal;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;

/**
 * Last page of the first profile: the daily step goal. Done keeps it, sends the goals to the watch
 * when connected, and opens the main screen.
 */
public class YDGoalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yd_goal);
        EditText etStep = findViewById(R.id.et_goal_step);
        // Prefilled with the stored goal, so pressing Save without editing keeps it.
        etStep.setText(String.valueOf(SharedPreferenceUtils.getInstance().getGoalStep()));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            String text = etStep.getText().toString().trim();
            // isDigitsOnly rejects signs and decimals, so "-5" or "10.5" do nothing.
            if (TextUtils.isEmpty(text) || !TextUtils.isDigitsOnly(text)) {
                return;
            }
            int goal;
            // All-digit text can still exceed int range, e.g. "99999999999"; parseInt throws and
            // the click is ignored.
            try {
                goal = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                return;
            }
            SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
            sp.setGoalStep(goal);
            if (K6BlueTools.isConnectOk()) {
                // Distance, calorie, sleep and duration goals are read back from storage, so only
                // the step goal changes on the watch.
                K6BlueTools.sendGoal(new K6_SendGoal(sp.getGoalStep(), sp.getGoalDistance(), sp.getGoalCalorie(),
                        sp.getGoalSleep(), sp.getGoalDuration()));
            }
            // The main screen opens whether or not the watch was connected.
            startActivity(new Intent(this, V2MainActivity.class));
            finish();
        });
    }
}
