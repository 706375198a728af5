/*
 * Drives the main activity under Robolectric from the sport tab to the type chooser and back. It
 * writes the user settings and builds the activity, then selects the second tab and finds the
 * sport fragment among those the fragment manager holds, checking its title. It clicks the choose
 * button and reads the recorded start request, then builds the chooser from that intent and clicks
 * the first row of its laid-out list. The chooser's result intent is then handed to the fragment's
 * onActivityResult directly. The main looper is idled after each step that posts work.
 */
package com.daltatix.view.activity.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daltatix.entity.SportType;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.sport.sporttype.V2ChooseSportTypeActivity;
import com.daltatix.vm.V2MainVM;
import com.google.android.material.tabs.TabLayout;
import com.ralravik.App;
import com.ralravik.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The sport tab of B's main screen: choosing a sport type in the chooser shows it on the tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SportTabTest {

    @Test
    public void choosingATypeShowsItOnTheTab() {
        // Both settings are written before the activity is built, because setup() runs it through
        // create, start and resume, and the values must be in place by then.
        SharedPreferenceUtils.getInstance().setUserId(4711);
        SharedPreferenceUtils.getInstance().setSystemPermisstionTipsDialog(false);
        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        // Runs whatever setup posted to the main looper before the tab layout is touched.
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Holds the last V2SportFragment in the manager's list; it stays null if selecting the tab
        // added none, and assertNotNull reports that.
        V2SportFragment sport = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof V2SportFragment) sport = (V2SportFragment) f;
        }
        assertNotNull(sport);
        // the tab starts on the list's second type
        assertEquals(V2MainVM.sportTypeList.get(1).name, ((TextView) sport.getView().findViewById(R.id.my_title)).getText().toString());

        sport.getView().findViewById(R.id.btn_choose_sport).performClick();
        // The shadow activity records the start-for-result request instead of launching anything,
        // so its intent can be read back here.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(V2ChooseSportTypeActivity.class.getName(), request.intent.getComponent().getClassName());

        // Building the chooser from the captured intent gives it the extras the fragment sent.
        V2ChooseSportTypeActivity chooser = Robolectric.buildActivity(V2ChooseSportTypeActivity.class, request.intent).setup().get();
        RecyclerView list = chooser.findViewById(R.id.sport_record_recyView);
        // A RecyclerView creates view holders only after measure and layout; without the 1080 by
        // 1920 layout, findViewHolderForAdapterPosition(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(V2MainVM.sportTypeList.size(), list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();

        // the chooser's answer comes back to the tab under its request code
        sport.onActivityResult(1, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen type comes back as a serializable extra; it must be the list's first entry,
        // and the title must now show its name instead of the second entry's.
        SportType chosen = (SportType) result.getSerializableExtra(V2ChooseSportTypeActivity.CHOOSE_RESULT);
        assertEquals(V2MainVM.sportTypeList.get(0).type, chosen.type);
        assertEquals(chosen.name, ((TextView) sport.getView().findViewById(R.id.my_title)).getText().toString());
    }
}
