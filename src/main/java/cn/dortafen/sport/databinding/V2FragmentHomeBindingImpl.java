/*
 * Wires a home-screen layout of 94 identified views plus its root to the typed fields declared by
 * V2FragmentHomeBinding. The static table gives each view id a slot. The public constructor has
 * mapBindings fill an Object array of 95 slots from the inflated tree. The private constructor
 * casts each slot and hands it to the parent constructor in that parent's parameter order. After
 * construction only a dirty flag remains: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it; no variable or observed field
 * feeds any view.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

public class V2FragmentHomeBindingImpl extends V2FragmentHomeBinding {

    /**
     * Always null; it is passed to mapBindings as the included-layouts table, so no nested layout
     * bindings are set up.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slots run from 1 to 94 with no gaps or
     * repeats, which leaves slot 0 for the root view that the private constructor casts to
     * CoordinatorLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs an id with a slot index, and the index decides where the view lands, not
        // the order of these lines. Example: tv_weather goes to slot 4, and slot 4 is the last
        // argument the private constructor passes up, cast to DinFontTextView. Adding a view needs
        // a new slot here, a larger array size in the public constructor, and a matching cast in
        // the parent call.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.fl_rootview, 2);
        sViewsWithIds.put(R.id.linear_weather, 3);
        sViewsWithIds.put(R.id.tv_weather, 4);
        sViewsWithIds.put(R.id.iv_weather, 5);
        sViewsWithIds.put(R.id.step_progress_bar_bg, 6);
        sViewsWithIds.put(R.id.step_progress_bar, 7);
        sViewsWithIds.put(R.id.tv_dev_steps, 8);
        sViewsWithIds.put(R.id.iv_dev_steps_icon, 9);
        sViewsWithIds.put(R.id.tv_dev_steps_title, 10);
        sViewsWithIds.put(R.id.rl_top_detail_info, 11);
        sViewsWithIds.put(R.id.tv_title_burned, 12);
        sViewsWithIds.put(R.id.tv_burned, 13);
        sViewsWithIds.put(R.id.tv_title_distance, 14);
        sViewsWithIds.put(R.id.tv_distance, 15);
        sViewsWithIds.put(R.id.tv_distance_util, 16);
        sViewsWithIds.put(R.id.tv_title_activity_time, 17);
        sViewsWithIds.put(R.id.tv_activity_time, 18);
        sViewsWithIds.put(R.id.tv_activity_time_hour_util, 19);
        sViewsWithIds.put(R.id.tv_activity_time_min, 20);
        sViewsWithIds.put(R.id.tv_activity_time_min_util, 21);
        sViewsWithIds.put(R.id.rl_bluetooth_status, 22);
        sViewsWithIds.put(R.id.iv_connect, 23);
        sViewsWithIds.put(R.id.tv_bluetooth_status, 24);
        sViewsWithIds.put(R.id.rl_game, 25);
        sViewsWithIds.put(R.id.tv_more_game, 26);
        sViewsWithIds.put(R.id.iv_banner_game, 27);
        sViewsWithIds.put(R.id.rl_last_work, 28);
        sViewsWithIds.put(R.id.iv_last_work_icon, 29);
        sViewsWithIds.put(R.id.tv_title_lastworkout, 30);
        sViewsWithIds.put(R.id.tv_last_workout_show_last_time, 31);
        sViewsWithIds.put(R.id.tv_lastworkout_distanse, 32);
        sViewsWithIds.put(R.id.tv_lastworkout_pace_title, 33);
        sViewsWithIds.put(R.id.tv_lastworkout_pace, 34);
        sViewsWithIds.put(R.id.tv_title_lastworkout_time, 35);
        sViewsWithIds.put(R.id.tv_lastworkout_time, 36);
        sViewsWithIds.put(R.id.tv_lastworkout_time_minute, 37);
        sViewsWithIds.put(R.id.tv_title_lastworkout_burned, 38);
        sViewsWithIds.put(R.id.tv_lastworkout_burned, 39);
        sViewsWithIds.put(R.id.rl_heart, 40);
        sViewsWithIds.put(R.id.iv_home_heartrate, 41);
        sViewsWithIds.put(R.id.tv_heart_rate_title, 42);
        sViewsWithIds.put(R.id.tv_heart_rate_time, 43);
        sViewsWithIds.put(R.id.tv_heart_rate, 44);
        sViewsWithIds.put(R.id.heart_rate_progress, 45);
        sViewsWithIds.put(R.id.rl_sleep, 46);
        sViewsWithIds.put(R.id.iv_home_sleep_icon, 47);
        sViewsWithIds.put(R.id.tv_home_sleep_title, 48);
        sViewsWithIds.put(R.id.tv_sleep_time, 49);
        sViewsWithIds.put(R.id.tv_home_sleep, 50);
        sViewsWithIds.put(R.id.tv_home_sleep_util, 51);
        sViewsWithIds.put(R.id.tv_home_sleep_min, 52);
        sViewsWithIds.put(R.id.tv_home_sleep_min_util, 53);
        sViewsWithIds.put(R.id.rl_blood_pressure, 54);
        sViewsWithIds.put(R.id.iv_home_mmhg_icon, 55);
        sViewsWithIds.put(R.id.iv_home_mmhg_title, 56);
        sViewsWithIds.put(R.id.tv_mmhg_time, 57);
        sViewsWithIds.put(R.id.tv_home_mmhg, 58);
        sViewsWithIds.put(R.id.rl_blood_oxygen, 59);
        sViewsWithIds.put(R.id.iv_home_blood_oxygen_icon, 60);
        sViewsWithIds.put(R.id.iv_home_blood_oxygen_title, 61);
        sViewsWithIds.put(R.id.tv_blood_oxygen_time, 62);
        sViewsWithIds.put(R.id.tv_home_blood_oxygen, 63);
        sViewsWithIds.put(R.id.rl_ecg, 64);
        sViewsWithIds.put(R.id.iv_home_ecg_icon, 65);
        sViewsWithIds.put(R.id.iv_home_ecg_title, 66);
        sViewsWithIds.put(R.id.tv_ecg_time, 67);
        sViewsWithIds.put(R.id.tv_home_ecg, 68);
        sViewsWithIds.put(R.id.rl_blood_sugar, 69);
        sViewsWithIds.put(R.id.iv_home_blood_sugar_icon, 70);
        sViewsWithIds.put(R.id.iv_home_blood_sugar_title, 71);
        sViewsWithIds.put(R.id.tv_blood_sugar_time, 72);
        sViewsWithIds.put(R.id.tv_home_blood_sugar, 73);
        sViewsWithIds.put(R.id.rl_temperature, 74);
        sViewsWithIds.put(R.id.iv_home_temperature_icon, 75);
        sViewsWithIds.put(R.id.iv_home_temperature_title, 76);
        sViewsWithIds.put(R.id.tv_temperature_time, 77);
        sViewsWithIds.put(R.id.tv_home_temperature, 78);
        sViewsWithIds.put(R.id.rl_stress, 79);
        sViewsWithIds.put(R.id.iv_stress_title, 80);
        sViewsWithIds.put(R.id.tv_home_stress_time, 81);
        sViewsWithIds.put(R.id.tv_home_stress, 82);
        sViewsWithIds.put(R.id.rl_uric_acid, 83);
        sViewsWithIds.put(R.id.iv_uric_acid_title, 84);
        sViewsWithIds.put(R.id.tv_home_uric_acid_time, 85);
        sViewsWithIds.put(R.id.tv_home_uric_acid, 86);
        sViewsWithIds.put(R.id.rl_blood_fat, 87);
        sViewsWithIds.put(R.id.iv_blood_fat_title, 88);
        sViewsWithIds.put(R.id.tv_home_blood_fat_time, 89);
        sViewsWithIds.put(R.id.tv_home_blood_fat, 90);
        sViewsWithIds.put(R.id.rl_weight, 91);
        sViewsWithIds.put(R.id.iv_weight_title, 92);
        sViewsWithIds.put(R.id.tv_home_weight_time, 93);
        sViewsWithIds.put(R.id.tv_home_weight, 94);
    }

    /**
     * Builds the binding over an already inflated root. mapBindings looks up the ids in
     * sViewsWithIds under root and returns them in an array of 95. That size must be at least the
     * largest slot plus one, here 94 + 1, with slot 0 holding the root.
     */
    public V2FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 95, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the parent field expects. The argument order follows the parent
     * constructor's parameter list, not slot order: slot 1 comes first, but slot 45 comes third. A
     * slot whose view has a different class fails with ClassCastException here, at construction
     * time.
     */
    private V2FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. With none registered, onFieldChange has
        // nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.ralravik.view.HeartRateProgressView) bindings[45]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[88]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.view.View) bindings[70]
            , (android.widget.TextView) bindings[71]
            , (android.view.View) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[84]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[92]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[87]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[91]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.ralravik.view.HomeStepProgressBar) bindings[7]
            , (com.ralravik.view.HomeStepProgressBarBg) bindings[6]
            , (com.ralravik.view.DinFontTextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.ralravik.view.DinFontTextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[24]
            , (com.ralravik.view.DinFontTextView) bindings[13]
            , (com.ralravik.view.DinFontTextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.ralravik.view.DinFontTextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[67]
            , (com.ralravik.view.DinFontTextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (com.ralravik.view.DinFontTextView) bindings[90]
            , (android.widget.TextView) bindings[89]
            , (com.ralravik.view.DinFontTextView) bindings[63]
            , (com.ralravik.view.DinFontTextView) bindings[73]
            , (com.ralravik.view.DinFontTextView) bindings[68]
            , (com.ralravik.view.DinFontTextView) bindings[58]
            , (com.ralravik.view.DinFontTextView) bindings[50]
            , (com.ralravik.view.DinFontTextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[51]
            , (com.ralravik.view.DinFontTextView) bindings[82]
            , (android.widget.TextView) bindings[81]
            , (com.ralravik.view.DinFontTextView) bindings[78]
            , (com.ralravik.view.DinFontTextView) bindings[86]
            , (android.widget.TextView) bindings[85]
            , (com.ralravik.view.DinFontTextView) bindings[94]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[31]
            , (com.ralravik.view.DinFontTextView) bindings[39]
            , (com.ralravik.view.DinFontTextView) bindings[32]
            , (com.ralravik.view.DinFontTextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (com.ralravik.view.DinFontTextView) bindings[36]
            , (com.ralravik.view.DinFontTextView) bindings[37]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[35]
            , (com.ralravik.view.DinFontTextView) bindings[4]
            );

        // Clears the tag the layout put on its root view. setRootTag then stores this binding on
        // root, so later lookups of the binding for that view return this instance rather than a
        // new one.
        this.rootView.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer has already run, right after the super call. This call
        // replaces its all-ones value with 1 and asks for the first pass of executeBindings.
        invalidateAll();
    }

    /**
     * Marks everything dirty with the single bit 0x1, since no finer-grained state is tracked.
     * requestRebind then schedules executeBindings instead of running it at once.
     */
    @Override
    public void invalidateAll() {
        // The flag is only read or written under this instance's lock, so a check in
        // hasPendingBindings cannot interleave with a set or a clear.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from an invalidateAll call until the next executeBindings clears the flag. It is
     * therefore true right after construction, until the first scheduled rebind runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variableId and any value, including null, and returns true. It stores nothing,
     * so a value passed in never reaches a view and nothing is marked dirty.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for every field change, so no change notification schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag and writes no view property. Running it after invalidateAll
     * leaves each view as the layout inflated it and makes hasPendingBindings return false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
