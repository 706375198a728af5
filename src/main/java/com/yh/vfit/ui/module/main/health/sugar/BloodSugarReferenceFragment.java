/*
 * Lets the user edit blood sugar reference points for three tabs. Each tab has up to eight daily
 * slots, from breakfast-before to wee hours, and each slot holds a time and a value. Clicking a
 * slot's time or value stores the slot number in referenceType and opens a time picker or a value
 * editor; the checked result is written back into that slot's field. Saving reads all sixteen
 * fields and builds references whose start times chain from the preceding slot. It stores them
 * through the presenter, then widens the stored standards to cover them. The datatype field names
 * the tab on screen and is used by showReferences, by saving and by the single-tab delete.
 */
package com.yh.vfit.ui.module.main.health.sugar;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.dialog.EditDialog;
import com.yh.vfit.entity.health.sugar.BloodSugarReference;
import com.yh.vfit.entity.health.sugar.BloodSugarStandard;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.health.HealthActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Works as both the click listener for every button and field and the view side of the blood sugar
 * reference contract; it builds its own presenter in createPresenter.
 */
public class BloodSugarReferenceFragment extends BaseImmersiveFragment<BloodSugarReferencePresenter> implements View.OnClickListener, BloodSugarReferenceContract.IBloodSugarReferenceView {


    /**
     * The three tab buttons; datatype 1, 2 and 3 map to btnOne, btnTwo and btnThree, and
     * updateTabButtons marks a tab with a dot while it has fewer than eight slots saved.
     */
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.btn_two)
    Button btnTwo;
    @BindView(R.id.btn_three)
    Button btnThree;
    /**
     * Clears the stored references of the tab on screen only.
     */
    @BindView(R.id.btn_delete_one)
    Button btnDeleteOne;
    /**
     * Clears the stored references of all three tabs and goes back to tab 1.
     */
    @BindView(R.id.btn_delete_all)
    Button btnDeleteALL;


    /**
     * Each slot has a time field and a value field; an empty field means the slot is unset, and
     * saving needs both fields of a slot to be empty or both filled.
     */
    @BindView(R.id.tv_wee_hours_time)
    TextView tvWeeHoursTime;
    @BindView(R.id.tv_wee_hours_value)
    TextView tvWeeHoursValue;
    @BindView(R.id.tv_breakfast_before_time)
    TextView tvBreakfastBeforeTime;
    @BindView(R.id.tv_breakfast_before_value)
    TextView tvBreakfastBeforeValue;
    @BindView(R.id.tv_breakfast_after_time)
    TextView tvBreakfastAfterTime;
    @BindView(R.id.tv_breakfast_after_value)
    TextView tvBreakfastAfterValue;
    @BindView(R.id.tv_lunch_before_time)
    TextView tvLunchBeforeTime;
    @BindView(R.id.tv_lunch_before_value)
    TextView tvLunchBeforeValue;
    @BindView(R.id.tv_lunch_after_time)
    TextView tvLunchAfterTime;
    @BindView(R.id.tv_lunch_after_value)
    TextView tvLunchAfterValue;
    @BindView(R.id.tv_dinner_before_time)
    TextView tvDinnerBeforeTime;
    @BindView(R.id.tv_dinner_before_value)
    TextView tvDinnerBeforeValue;
    @BindView(R.id.tv_dinner_after_time)
    TextView tvDinnerAfterTime;
    @BindView(R.id.tv_dinner_after_value)
    TextView tvDinnerAfterValue;
    @BindView(R.id.tv_sleep_time)
    TextView tvSleepTime;
    @BindView(R.id.tv_sleep_value)
    TextView tvSleepValue;

    /**
     * Value the editor opens with; it is set from the clicked value field, or 0 when that field is
     * empty.
     */
    private double value;
    /**
     * Tab on screen, 1 to 3, starting on tab 1.
     */
    private int datatype = 1;
    /**
     * Slot being edited, 1 to 8 in the order used by showReferences; onTimePicked and the value
     * editor's callback read it to pick the target field.
     */
    private int referenceType;
    /**
     * Built by initTimeList as the strings 0 to 24, 25 entries in all.
     */
    private List<String> listTime;
    /**
     * Two-digit strings, 00 to 23 for hours and 00 to 59 for minutes, built once in initData.
     */
    private List<String> hourData, minutesData;
    /**
     * Host activity, taken in initView; the toolbar text, drawables and the value dialog go
     * through it, so initView must run before any click.
     */
    private HealthActivity healthActivity;

    /**
     * Fills the sixteen slot fields from the stored references of the given tab.
     */
    private void showReferences(int type) {
        // Every field is cleared first so a slot with no stored reference shows empty and does not
        // keep what the previous tab showed.
        tvBreakfastBeforeTime.setText("");
        tvBreakfastBeforeValue.setText("");
        tvBreakfastAfterTime.setText("");
        tvBreakfastAfterValue.setText("");
        tvLunchBeforeTime.setText("");
        tvLunchBeforeValue.setText("");
        tvLunchAfterTime.setText("");
        tvLunchAfterValue.setText("");
        tvDinnerBeforeTime.setText("");
        tvDinnerBeforeValue.setText("");
        tvDinnerAfterTime.setText("");
        tvDinnerAfterValue.setText("");
        tvSleepTime.setText("");
        tvSleepValue.setText("");
        tvWeeHoursTime.setText("");
        tvWeeHoursValue.setText("");
        // A tab with no stored references skips the loop and leaves all fields empty.
        List<BloodSugarReference> list = getPresenter().getReferences(type);
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                BloodSugarReference bloodSugarReference = list.get(i);
                // Only the end time is shown, passed through the presenter's formatMinutes. The
                // stored reference is an integer in hundredths, so 560 shows as 5.6 after the
                // float division.
                String time = getPresenter().formatMinutes(bloodSugarReference.getEndTime()), value = (float) bloodSugarReference.getReference() / 100 + "";
                // Slot numbers map to fields as 1 breakfast before, 2 breakfast after, 3 lunch
                // before, 4 lunch after, 5 dinner before, 6 dinner after, 7 sleep and 8 wee hours;
                // any other type is ignored, and a later reference of the same type overwrites an
                // earlier one.
                if (bloodSugarReference.getReferenceType() == 1) {
                    tvBreakfastBeforeTime.setText(time);
                    tvBreakfastBeforeValue.setText(value);
                } else if (bloodSugarReference.getReferenceType() == 2) {
                    tvBreakfastAfterTime.setText(time);
                    tvBreakfastAfterValue.setText(value);
                } else if (bloodSugarReference.getReferenceType() == 3) {
                    tvLunchBeforeTime.setText(time);
                    tvLunchBeforeValue.setText(value);
                } else if (bloodSugarReference.getReferenceType() == 4) {
                    tvLunchAfterTime.setText(time);
                    tvLunchAfterValue.setText(value);
                } else if (bloodSugarReference.getReferenceType() == 5) {
                    tvDinnerBeforeTime.setText(time);
                    tvDinnerBeforeValue.setText(value);
                } else if (bloodSugarReference.getReferenceType() == 6) {
                    tvDinnerAfterTime.setText(time);
                    tvDinnerAfterValue.setText(value);
                } else if (bloodSugarReference.getReferenceType() == 7) {
                    tvSleepTime.setText(time);
                    tvSleepValue.setText(value);
                } else if (bloodSugarReference.getReferenceType() == 8) {
                    tvWeeHoursTime.setText(time);
                    tvWeeHoursValue.setText(value);
                }
            }
        }
    }

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void initData() {

        // Counting down from 3 to 1 gives each tab button its dot state, and because
        // updateTabButtons also resets all three backgrounds, the last call for tab 1 leaves tab 1
        // highlighted.
        for (int i = 3; i > 0; i--) {
            int size = getPresenter().getReferences(i).size();
            updateTabButtons(i, size);
        }

        // The null checks keep the lists from being rebuilt when initData runs again after
        // delete-all.
        if (hourData == null) {
            hourData = new ArrayList<>();
            for (int i = 0; i <= 23; i++) {
                // Numbers under ten get a leading zero, so 7 becomes "07".
                if (i < 10) {
                    hourData.add("0" + i);
                } else {
                    hourData.add(i + "");
                }
            }
        }
        if (minutesData == null) {
            minutesData = new ArrayList<>();
            for (int i = 0; i < 60; i++) {
                if (i < 10) {
                    minutesData.add("0" + i);
                } else {
                    minutesData.add(i + "");
                }
            }
        }
        // After delete-all, datatype has just been set to 1, so this shows tab 1.
        showReferences(datatype);
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // The parent is passed only for layout parameters; attaching is left to the fragment
        // machinery.
        return inflater.inflate(R.layout.fragment_blood_sugar_reference, container, false);
    }

    @Override
    public void initView() {
        // The cast requires the host to be a HealthActivity.
        healthActivity = (HealthActivity) getActivity();
        // Puts a blue save text on the right of the host's toolbar.
        healthActivity.setRightTextRes(R.string.save, Color.BLUE, true);
        // All buttons and all sixteen fields share this fragment as listener, and onClick tells
        // them apart by view id.
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);

        tvBreakfastBeforeTime.setOnClickListener(this);
        tvBreakfastBeforeValue.setOnClickListener(this);
        tvBreakfastAfterTime.setOnClickListener(this);
        tvBreakfastAfterValue.setOnClickListener(this);
        tvLunchBeforeTime.setOnClickListener(this);
        tvLunchBeforeValue.setOnClickListener(this);
        tvLunchAfterTime.setOnClickListener(this);
        tvLunchAfterValue.setOnClickListener(this);
        tvDinnerBeforeTime.setOnClickListener(this);
        tvDinnerBeforeValue.setOnClickListener(this);
        tvDinnerAfterTime.setOnClickListener(this);
        tvDinnerAfterValue.setOnClickListener(this);
        tvSleepTime.setOnClickListener(this);
        tvSleepValue.setOnClickListener(this);
        tvWeeHoursTime.setOnClickListener(this);
        tvWeeHoursValue.setOnClickListener(this);
        btnDeleteOne.setOnClickListener(this);
        btnDeleteALL.setOnClickListener(this);
        // listTime is built here, in initView, while the hour and minute lists are built in
        // initData.
        initTimeList();
    }

    @Override
    public void onToolbarRightClick(View view) {
        super.onToolbarRightClick(view);
        // Collects one reference per filled slot; it is stored only if every slot passes the
        // both-or-neither check.
        List<BloodSugarReference> list = new ArrayList<>();
        String breakfastBeforeTime = tvBreakfastBeforeTime.getText().toString().trim();
        String breakfastBeforeValue = tvBreakfastBeforeValue.getText().toString().trim();
        // Read early because the breakfast-before start time depends on the wee-hours time.
        String weeHoursTime = tvWeeHoursTime.getText().toString().trim();

        // A slot with only its time or only its value stops the whole save with a toast, and
        // nothing is stored, even for slots already checked.
        if ((!breakfastBeforeTime.isEmpty() && breakfastBeforeValue.isEmpty() || breakfastBeforeTime.isEmpty() && !breakfastBeforeValue.isEmpty())) {
            showToastRes(R.string.blood_sugar_reference_incomplete);
            return;
        } else if (!breakfastBeforeTime.isEmpty()) {
            // Each slot starts where the preceding slot's entered time ends, or at a fixed default
            // when that slot is empty; breakfast-before follows the wee-hours slot, or 3 * 60 =
            // 180 minutes (03:00).
            int startTime = !weeHoursTime.isEmpty() ? getPresenter().parseTimeToMinutes(weeHoursTime) : 3 * 60;
            int endTime = getPresenter().parseTimeToMinutes(breakfastBeforeTime);
            int reference = getPresenter().parseSugarValue(breakfastBeforeValue);
            // buildReference gets the tab, the slot number, the start and end minutes and the
            // parsed value.
            list.add(getPresenter().buildReference(datatype, 1, startTime, endTime, reference));
        }
        String breakfastAfterTime = tvBreakfastAfterTime.getText().toString().trim();
        String breakfastAfterValue = tvBreakfastAfterValue.getText().toString().trim();
        if ((!breakfastAfterTime.isEmpty() && breakfastAfterValue.isEmpty() || breakfastAfterTime.isEmpty() && !breakfastAfterValue.isEmpty())) {
            showToastRes(R.string.blood_sugar_reference_incomplete);
            return;
        } else if (!breakfastAfterTime.isEmpty()) {
            // If breakfast-before is empty, breakfast-after starts at 8 * 60 = 480 minutes, 08:00;
            // if it reads 07:30, it starts at 450.
            int startTime = !breakfastBeforeTime.isEmpty() ? getPresenter().parseTimeToMinutes(breakfastBeforeTime) : 8 * 60;
            int endTime = getPresenter().parseTimeToMinutes(breakfastAfterTime);
            int reference = getPresenter().parseSugarValue(breakfastAfterValue);
            list.add(getPresenter().buildReference(datatype, 2, startTime, endTime, reference));
        }
        String lunchBeforeTime = tvLunchBeforeTime.getText().toString().trim();
        String lunchBeforeValue = tvLunchBeforeValue.getText().toString().trim();
        if ((!lunchBeforeTime.isEmpty() && lunchBeforeValue.isEmpty() || lunchBeforeTime.isEmpty() && !lunchBeforeValue.isEmpty())) {
            showToastRes(R.string.blood_sugar_reference_incomplete);
            return;
        } else if (!lunchBeforeTime.isEmpty()) {
            int startTime = !breakfastAfterTime.isEmpty() ? getPresenter().parseTimeToMinutes(breakfastAfterTime) : 10 * 60;
            int endTime = getPresenter().parseTimeToMinutes(lunchBeforeTime);
            int reference = getPresenter().parseSugarValue(lunchBeforeValue);
            list.add(getPresenter().buildReference(datatype, 3, startTime, endTime, reference));
        }
        String lunchAfterTime = tvLunchAfterTime.getText().toString().trim();
        String lunchAfterValue = tvLunchAfterValue.getText().toString().trim();
        if ((!lunchAfterTime.isEmpty() && lunchAfterValue.isEmpty() || lunchAfterTime.isEmpty() && !lunchAfterValue.isEmpty())) {
            showToastRes(R.string.blood_sugar_reference_incomplete);
            return;
        } else if (!lunchAfterTime.isEmpty()) {
            int startTime = !lunchBeforeTime.isEmpty() ? getPresenter().parseTimeToMinutes(lunchBeforeTime) : 13 * 60;
            int endTime = getPresenter().parseTimeToMinutes(lunchAfterTime);
            int reference = getPresenter().parseSugarValue(lunchAfterValue);
            list.add(getPresenter().buildReference(datatype, 4, startTime, endTime, reference));
        }
        String dinnerBeforeTime = tvDinnerBeforeTime.getText().toString().trim();
        String dinnerBeforeValue = tvDinnerBeforeValue.getText().toString().trim();
        if ((!dinnerBeforeTime.isEmpty() && dinnerBeforeValue.isEmpty() || dinnerBeforeTime.isEmpty() && !dinnerBeforeValue.isEmpty())) {
            showToastRes(R.string.blood_sugar_reference_incomplete);
            return;
        } else if (!dinnerBeforeTime.isEmpty()) {
            int startTime = !lunchAfterTime.isEmpty() ? getPresenter().parseTimeToMinutes(lunchAfterTime) : 15 * 60;
            int endTime = getPresenter().parseTimeToMinutes(dinnerBeforeTime);
            int reference = getPresenter().parseSugarValue(dinnerBeforeValue);
            list.add(getPresenter().buildReference(datatype, 5, startTime, endTime, reference));
        }
        String dinnerAfterTime = tvDinnerAfterTime.getText().toString().trim();
        String dinnerAfterValue = tvDinnerAfterValue.getText().toString().trim();
        if ((!dinnerAfterTime.isEmpty() && dinnerAfterValue.isEmpty() || dinnerAfterTime.isEmpty() && !dinnerAfterValue.isEmpty())) {
            showToastRes(R.string.blood_sugar_reference_incomplete);
            return;
        } else if (!dinnerAfterTime.isEmpty()) {
            int startTime = !dinnerBeforeTime.isEmpty() ? getPresenter().parseTimeToMinutes(dinnerBeforeTime) : 18 * 60;
            int endTime = getPresenter().parseTimeToMinutes(dinnerAfterTime);
            int reference = getPresenter().parseSugarValue(dinnerAfterValue);
            list.add(getPresenter().buildReference(datatype, 6, startTime, endTime, reference));
        }
        String sleepTime = tvSleepTime.getText().toString().trim();
        String sleepValue = tvSleepValue.getText().toString().trim();
        if ((!sleepTime.isEmpty() && sleepValue.isEmpty() || sleepTime.isEmpty() && !sleepValue.isEmpty())) {
            showToastRes(R.string.blood_sugar_reference_incomplete);
            return;
        } else if (!sleepTime.isEmpty()) {
            int startTime = !dinnerAfterTime.isEmpty() ? getPresenter().parseTimeToMinutes(dinnerAfterTime) : 21 * 60;
            int endTime = getPresenter().parseTimeToMinutes(sleepTime);
            int reference = getPresenter().parseSugarValue(sleepValue);
            list.add(getPresenter().buildReference(datatype, 7, startTime, endTime, reference));
        }

        String weeHoursValue = tvWeeHoursValue.getText().toString().trim();
        if ((!weeHoursTime.isEmpty() && weeHoursValue.isEmpty() || weeHoursTime.isEmpty() && !weeHoursValue.isEmpty())) {
            showToastRes(R.string.blood_sugar_reference_incomplete);
            return;
        } else if (!weeHoursTime.isEmpty()) {
            // The wee-hours slot starts after sleep, or at 23 * 60 = 1380 minutes, so its start is
            // later in the day than its usual end, and the span crosses midnight.
            int startTime = !sleepTime.isEmpty() ? getPresenter().parseTimeToMinutes(sleepTime) : 23 * 60;
            int endTime = getPresenter().parseTimeToMinutes(weeHoursTime);
            int reference = getPresenter().parseSugarValue(weeHoursValue);
            list.add(getPresenter().buildReference(datatype, 8, startTime, endTime, reference));
        }
        // Stores the slots of the tab on screen; a tab with every slot empty gives an empty list.
        getPresenter().saveReferences(list);

        // Each standard is widened so it covers every stored reference of its slot type, and the
        // widened end value becomes the start value of the next standard.
        List<BloodSugarStandard> plainStandardList = getPresenter().getStandards();
        for (int i = 0; i < plainStandardList.size(); i++) {
            BloodSugarStandard standard = plainStandardList.get(i);
            // References of this slot type are looked up through the presenter by type alone, with
            // no tab filter in this call, so all tabs count.
            List<BloodSugarReference> referenceList = getPresenter().getReferencesByType(standard.getReferenceType());
            // A standard with no matching references keeps its values and passes nothing on to the
            // next standard.
            if (referenceList.size() > 0) {
                int startTime = standard.getStartTime();
                int endTime = standard.getEndTime();
                int reference = standard.getEndReference();
                for (int j = 0; j < referenceList.size(); j++) {
                    // Each check compares against the running result. With several qualifying
                    // references, the most extreme one sets the value.
                    if (referenceList.get(j).getStartTime() < startTime) startTime = referenceList.get(j).getStartTime();
                    if (referenceList.get(j).getEndTime() > endTime) endTime = referenceList.get(j).getEndTime();
                    if (referenceList.get(j).getReference() > reference) reference = referenceList.get(j).getReference();
                }
                // Example: a standard of 480 to 600 minutes with end value 780, and one reference
                // of 450 to 620 with value 800, becomes 450 to 620 with end value 800.
                standard.setStartTime(startTime);
                standard.setEndTime(endTime);
                standard.setEndReference(reference);
                // Writes the standard back into its position in the list; the merged values are
                // kept.
                plainStandardList.set(i, standard);
                // The wee-hours end value is passed to the first standard in the list, so the
                // chain wraps round the day; any other type passes it to the standard that follows
                // in the list.
                if (standard.getReferenceType() == 8) {
                    plainStandardList.get(0).setStartReference(reference);
                } else {
                    plainStandardList.get(i + 1).setStartReference(reference);
                }
            }
        }
        // Every standard is saved, changed or not.
        getPresenter().saveStandards(plainStandardList);

        // The dot on the current tab follows how many slots were saved, so saving all eight
        // removes it.
        updateTabButtons(datatype, list.size());
        showToastRes(R.string.blood_sugar_reference_save);
    }

    /**
     * Builds a fresh list of 0 to 24 on each call, replacing any earlier list.
     */
    public final void initTimeList() {
        listTime = new ArrayList<>();
        for (int i = 0; i <= 24; i++) {
            listTime.add(i + "");
        }
    }

    @Override
    public BloodSugarReferencePresenter createPresenter() {
        return new BloodSugarReferencePresenter(this);
    }

    /**
     * Handles the time picker's result for the slot in referenceType; the time is accepted only if
     * it is not earlier than the limit slot's time.
     */
    public final void onTimePicked(Dialog dialog, String[] str) {
        // The picked hour and minute parts are joined with a colon and converted to minutes for
        // the comparison.
        String time = str[0] + ":" + str[1];
        int pickedMinutes = getPresenter().parseTimeToMinutes(time);
        // Breakfast-before must not come before the wee-hours time when that is set; an equal time
        // is accepted because the check is strictly greater.
        if (referenceType == 1) {
            String limitTime = tvWeeHoursTime.getText().toString();
            if (limitTime.isEmpty()) {
                tvBreakfastBeforeTime.setText(time);
            } else {
                // A rejected time leaves the field as it was and shows which slot must come later.
                if (getPresenter().parseTimeToMinutes(limitTime) > pickedMinutes) {
                    showToast(
                            getString(R.string.blood_sugar_reference_breakfast) + getString(R.string.blood_sugar_reference_before_meal_time) + getString(R.string.blood_sugar_reference_less) + getString(R.string.blood_sugar_reference_wee_hours) + getString(R.string.blood_sugar_reference_before_meal_time));
                } else {
                    tvBreakfastBeforeTime.setText(time);
                }
            }
        } else if (referenceType == 2) {
            // In branches 1 to 7, limitTime holds the preceding slot's time.
            String limitTime = tvBreakfastBeforeTime.getText().toString();
            if (limitTime.isEmpty()) {
                tvBreakfastAfterTime.setText(time);
            } else {
                if (getPresenter().parseTimeToMinutes(limitTime) > pickedMinutes) {
                    showToast(
                            getString(R.string.blood_sugar_reference_breakfast) + getString(R.string.blood_sugar_reference_after_meal_time) + getString(R.string.blood_sugar_reference_less) + getString(R.string.blood_sugar_reference_breakfast) + getString(R.string.blood_sugar_reference_before_meal_time));
                } else {
                    tvBreakfastAfterTime.setText(time);
                }
            }
        } else if (referenceType == 3) {
            String limitTime = tvBreakfastAfterTime.getText().toString();
            if (limitTime.isEmpty()) {
                tvLunchBeforeTime.setText(time);
            } else {
                if (getPresenter().parseTimeToMinutes(limitTime) > pickedMinutes) {
                    showToast(
                            getString(R.string.blood_sugar_reference_lunch) + getString(R.string.blood_sugar_reference_before_meal_time) + getString(R.string.blood_sugar_reference_less) + getString(R.string.blood_sugar_reference_breakfast) + getString(R.string.blood_sugar_reference_after_meal_time));
                } else {
                    tvLunchBeforeTime.setText(time);
                }
            }
        } else if (referenceType == 4) {
            String limitTime = tvLunchBeforeTime.getText().toString();
            if (limitTime.isEmpty()) {
                tvLunchAfterTime.setText(time);
            } else {
                if (getPresenter().parseTimeToMinutes(limitTime) > pickedMinutes) {
                    showToast(getString(R.string.blood_sugar_reference_lunch) + getString(R.string.blood_sugar_reference_after_meal_time) + getString(R.string.blood_sugar_reference_less) + getString(R.string.blood_sugar_reference_lunch) + getString(R.string.blood_sugar_reference_before_meal_time));
                } else {
                    tvLunchAfterTime.setText(time);
                }
            }
        } else if (referenceType == 5) {
            String limitTime = tvLunchAfterTime.getText().toString();
            if (limitTime.isEmpty()) {
                tvDinnerBeforeTime.setText(time);
            } else {
                if (getPresenter().parseTimeToMinutes(limitTime) > pickedMinutes) {
                    showToast(getString(R.string.blood_sugar_reference_dinner) + getString(R.string.blood_sugar_reference_before_meal_time) + getString(R.string.blood_sugar_reference_less) + getString(R.string.blood_sugar_reference_lunch) + getString(R.string.blood_sugar_reference_after_meal_time));
                } else {
                    tvDinnerBeforeTime.setText(time);
                }
            }
        } else if (referenceType == 6) {
            String limitTime = tvDinnerBeforeTime.getText().toString();
            if (limitTime.isEmpty()) {
                tvDinnerAfterTime.setText(time);
            } else {
                if (getPresenter().parseTimeToMinutes(limitTime) > pickedMinutes) {
                    showToast(getString(R.string.blood_sugar_reference_dinner) + getString(R.string.blood_sugar_reference_after_meal_time) + getString(R.string.blood_sugar_reference_less) + getString(R.string.blood_sugar_reference_dinner) + getString(R.string.blood_sugar_reference_before_meal_time));
                } else {
                    tvDinnerAfterTime.setText(time);
                }
            }
        } else if (referenceType == 7) {
            String limitTime = tvDinnerAfterTime.getText().toString();
            if (limitTime.isEmpty()) {
                tvSleepTime.setText(time);
            } else {
                if (getPresenter().parseTimeToMinutes(limitTime) > pickedMinutes) {
                    showToast(getString(R.string.blood_sugar_reference_sleep) + getString(R.string.blood_sugar_reference_time) + getString(R.string.blood_sugar_reference_less) + getString(R.string.blood_sugar_reference_dinner) + getString(R.string.blood_sugar_reference_after_meal_time));
                } else {
                    tvSleepTime.setText(time);
                }
            }
        } else if (referenceType == 8) {
            // The wee-hours slot is checked the other way: its time must be strictly earlier than
            // breakfast-before, so an equal time is rejected.
            String limitTime = tvBreakfastBeforeTime.getText().toString();
            if (limitTime.isEmpty()) {
                tvWeeHoursTime.setText(time);
            } else {
                if (getPresenter().parseTimeToMinutes(limitTime) > pickedMinutes) {
                    tvWeeHoursTime.setText(time);
                } else {
                    showToast(getString(R.string.blood_sugar_reference_breakfast) + getString(R.string.blood_sugar_reference_before_meal_time) + getString(R.string.blood_sugar_reference_less) + getString(R.string.blood_sugar_reference_wee_hours) + getString(R.string.blood_sugar_reference_before_meal_time));
                }
            }

        }
        // The picker closes whether the time was accepted or not, so after a rejection the user
        // must open it again.
        dialog.dismiss();
    }

    /**
     * The dialog opens at the given hour and minute, each formatted to two digits by the
     * presenter, and sends its result to onTimePicked.
     */
    public final void showTimePicker(String title, int hour, int min) {
        BaseDialog.showHourMinuteRangeDialog(getContext(),
                title,
                getPresenter().formatTwoDigits(hour),
                getPresenter().formatTwoDigits(min),
                (baseDialog, s) -> onTimePicked(baseDialog, s));
    }

    /**
     * Opens the value dialog with the given value as its starting text; 0 shows as "0.0" through
     * String.valueOf.
     */
    public final void showValueEditor(String title, double v) {
        // A reminder line is added under the title.
        title += "\n" + getString(R.string.blood_sugar_reference_value_remind);
        baseDialog = EditDialog.showBloodSugarDialog(healthActivity, title, String.valueOf(v), new EditDialog.OnEditDialogListener() {
            @Override
            public void onConfirm(Dialog dialog, String s) {
                // Empty or non-numeric input is refused with the same error toast as a value out
                // of range.
                if (!TextUtils.isEmpty(s) && getPresenter().isNumeric(s)) {
                    double value = Double.parseDouble(s);
                    // Accepted values run from 2 to 40 inclusive; 1.9 and 40.1 are refused and the
                    // field keeps its old text.
                    if (value < 2d || Double.parseDouble(s) > 40d) {
                        showToastRes(R.string.blood_sugar_reference_error);
                        return;
                    }
                    // The value is written as a double, so an input of 6 shows as 6.0.
                    if (referenceType == 1) {
                        tvBreakfastBeforeValue.setText(value + "");
                    } else if (referenceType == 2) {
                        tvBreakfastAfterValue.setText(value + "");
                    } else if (referenceType == 3) {
                        tvLunchBeforeValue.setText(value + "");
                    } else if (referenceType == 4) {
                        tvLunchAfterValue.setText(value + "");
                    } else if (referenceType == 5) {
                        tvDinnerBeforeValue.setText(value + "");
                    } else if (referenceType == 6) {
                        tvDinnerAfterValue.setText(value + "");
                    } else if (referenceType == 7) {
                        tvSleepValue.setText(value + "");
                    } else if (referenceType == 8) {
                        tvWeeHoursValue.setText(value + "");
                    }
                } else {
                    showToastRes(R.string.blood_sugar_reference_error);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Highlights the button of the given tab, greys the other two and, on the highlighted button
     * only, shows a dot while references is under 8; the other buttons keep whatever dot they had.
     */
    public final void updateTabButtons(int index, int references) {
        // The dot's bounds must be set, because setCompoundDrawables draws nothing for a drawable
        // without bounds.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_point_ff5234_7);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (index == 1) {
            btnOne.setBackground(healthActivity.getDrawable(R.color.color_3573FF));
            btnTwo.setBackground(healthActivity.getDrawable(R.color.color_9B9B9B));
            btnThree.setBackground(healthActivity.getDrawable(R.color.color_9B9B9B));
            // Eight is the number of slots per tab, so the dot marks a tab whose slots are not all
            // filled.
            if (references < 8) {
                btnOne.setCompoundDrawables(drawable, null, null, null);
            } else {
                btnOne.setCompoundDrawables(null, null, null, null);
            }
        } else if (index == 2) {
            btnOne.setBackground(healthActivity.getDrawable(R.color.color_9B9B9B));
            btnTwo.setBackground(healthActivity.getDrawable(R.color.color_3573FF));
            btnThree.setBackground(healthActivity.getDrawable(R.color.color_9B9B9B));
            if (references < 8) {
                btnTwo.setCompoundDrawables(drawable, null, null, null);
            } else {
                btnTwo.setCompoundDrawables(null, null, null, null);
            }
        } else if (index == 3) {
            btnOne.setBackground(healthActivity.getDrawable(R.color.color_9B9B9B));
            btnTwo.setBackground(healthActivity.getDrawable(R.color.color_9B9B9B));
            btnThree.setBackground(healthActivity.getDrawable(R.color.color_3573FF));
            if (references < 8) {
                btnThree.setCompoundDrawables(drawable, null, null, null);
            } else {
                btnThree.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_one) {
            // Switching tabs reloads that tab's fields and discards any unsaved edits on the one
            // shown before.
            datatype = 1;
            showReferences(1);
            btnOne.setBackground(healthActivity.getDrawable(R.color.color_3573FF));
            btnTwo.setBackground(healthActivity.getDrawable(R.color.color_9B9B9B));
            btnThree.setBackground(healthActivity.getDrawable(R.color.color_9B9B9B));
        } else if (id == R.id.btn_two) {
            datatype = 2;
            showReferences(2);
            btnOne.setBackground(healthActivity.getDrawable(R.color.color_9B9B9B));
            btnTwo.setBackground(healthActivity.getDrawable(R.color.color_3573FF));
            btnThree.setBackground(healthActivity.getDrawable(R.color.color_9B9B9B));
        } else if (id == R.id.btn_three) {
            datatype = 3;
            showReferences(3);
            btnOne.setBackground(healthActivity.getDrawable(R.color.color_9B9B9B));
            btnTwo.setBackground(healthActivity.getDrawable(R.color.color_9B9B9B));
            btnThree.setBackground(healthActivity.getDrawable(R.color.color_3573FF));
        } else if (id == R.id.tv_breakfast_before_time) {
            // The first few slots are handled inline; the same steps are in pickTime and
            // editValue, used by the later slots.
            referenceType = 1;
            String time = tvBreakfastBeforeTime.getText().toString().trim();
            // Default picker time for breakfast-before is 8 * 60, which opens as 08:00.
            int m = 8 * 60;
            if (!time.isEmpty()) {
                m = getPresenter().parseTimeToMinutes(time);
            }
            // Minutes split back into hour and minute, so 450 opens as 7 and 30.
            showTimePicker(getString(R.string.blood_sugar_reference_breakfast) + getString(R.string.blood_sugar_reference_before_meal_time), m / 60, m % 60);
        } else if (id == R.id.tv_breakfast_after_time) {
            referenceType = 2;
            String time = tvBreakfastAfterTime.getText().toString().trim();
            int m = 10 * 60;
            if (!time.isEmpty()) {
                m = getPresenter().parseTimeToMinutes(time);
            }
            showTimePicker(getString(R.string.blood_sugar_reference_breakfast) + getString(R.string.blood_sugar_reference_after_meal_time), m / 60, m % 60);
        } else if (id == R.id.tv_breakfast_after_value) {
            referenceType = 2;
            String text = tvBreakfastAfterValue.getText().toString().trim();
            if (text.isEmpty()) {
                // An empty value field opens the editor at 0.
                value = 0;
            } else {
                value = Double.parseDouble(text);
            }
            showValueEditor(getString(R.string.blood_sugar_reference_breakfast) + getString(R.string.blood_sugar_reference_after_meal), value);
        } else if (id == R.id.tv_lunch_before_time) {
            referenceType = 3;
            String time = tvLunchBeforeTime.getText().toString().trim();
            int m = 12 * 60;
            if (!time.isEmpty()) {
                m = getPresenter().parseTimeToMinutes(time);
            }
            showTimePicker(getString(R.string.blood_sugar_reference_lunch) + getString(R.string.blood_sugar_reference_before_meal_time), m / 60, m % 60);
        } else if (id == R.id.tv_lunch_before_value) {
            referenceType = 3;
            String text = tvLunchBeforeValue.getText().toString().trim();
            if (text.isEmpty()) {
                value = 0;
            } else {
                value = Double.parseDouble(text);
            }
            showValueEditor(getString(R.string.blood_sugar_reference_lunch) + getString(R.string.blood_sugar_reference_before_meal), value);
        } else if (id == R.id.tv_breakfast_before_value) {
            editValue(1, tvBreakfastBeforeValue, getString(R.string.blood_sugar_reference_breakfast) + getString(R.string.blood_sugar_reference_before_meal));
        } else if (id == R.id.tv_lunch_after_time) {
            // The defaults go on 15:00, 18:00, 21:00, 23:00 and, for the wee hours, 3:00.
            pickTime(4, tvLunchAfterTime, 15 * 60, getString(R.string.blood_sugar_reference_lunch) + getString(R.string.blood_sugar_reference_after_meal_time));
        } else if (id == R.id.tv_lunch_after_value) {
            editValue(4, tvLunchAfterValue, getString(R.string.blood_sugar_reference_lunch) + getString(R.string.blood_sugar_reference_after_meal));
        } else if (id == R.id.tv_dinner_before_time) {
            pickTime(5, tvDinnerBeforeTime, 18 * 60, getString(R.string.blood_sugar_reference_dinner) + getString(R.string.blood_sugar_reference_before_meal_time));
        } else if (id == R.id.tv_dinner_before_value) {
            editValue(5, tvDinnerBeforeValue, getString(R.string.blood_sugar_reference_dinner) + getString(R.string.blood_sugar_reference_before_meal));
        } else if (id == R.id.tv_dinner_after_time) {
            pickTime(6, tvDinnerAfterTime, 21 * 60, getString(R.string.blood_sugar_reference_dinner) + getString(R.string.blood_sugar_reference_after_meal_time));
        } else if (id == R.id.tv_dinner_after_value) {
            editValue(6, tvDinnerAfterValue, getString(R.string.blood_sugar_reference_dinner) + getString(R.string.blood_sugar_reference_after_meal));
        } else if (id == R.id.tv_sleep_time) {
            pickTime(7, tvSleepTime, 23 * 60, getString(R.string.blood_sugar_reference_sleep) + getString(R.string.blood_sugar_reference_time));
        } else if (id == R.id.tv_sleep_value) {
            editValue(7, tvSleepValue, getString(R.string.blood_sugar_reference_sleep) + getString(R.string.blood_sugar_reference_value));
        } else if (id == R.id.tv_wee_hours_time) {
            pickTime(8, tvWeeHoursTime, 3 * 60, getString(R.string.blood_sugar_reference_wee_hours) + getString(R.string.blood_sugar_reference_time));
        } else if (id == R.id.tv_wee_hours_value) {
            editValue(8, tvWeeHoursValue, getString(R.string.blood_sugar_reference_wee_hours) + getString(R.string.blood_sugar_reference_value));
        } else if (id == R.id.btn_delete_one) {
            // The tab on screen loses its stored references.
            getPresenter().deleteReferences(getPresenter().getReferences(datatype));
            showReferences(datatype);
            // With no references left, the dot is shown on the current tab.
            updateTabButtons(datatype, 0);
        } else if (id == R.id.btn_delete_all) {
            // All three tabs lose theirs; tab 1 is shown again, as on opening.
            for (int i = 1; i <= 3; i++) {
                getPresenter().deleteReferences(getPresenter().getReferences(i));
            }
            // Tab 1 is selected before initData so its call to showReferences loads tab 1.
            datatype = 1;
            initData();
        }
    }

    /**
     * Like the time rows above: the slot is remembered for onTimePicked and the picker opens at
     * the shown time, or at the slot's default when the field is empty.
     */
    private void pickTime(int type, TextView field, int defaultMinutes, String title) {
        // The slot number is stored first so the picker's callback knows which field to fill.
        referenceType = type;
        String time = field.getText().toString().trim();
        // Example: an empty lunch-after field opens the picker at 15 * 60 = 900 minutes, which
        // splits into 15 and 0.
        int m = time.isEmpty() ? defaultMinutes : getPresenter().parseTimeToMinutes(time);
        showTimePicker(title, m / 60, m % 60);
    }

    /**
     * Like the value rows above: the slot is remembered for the editor, which opens at the shown
     * value, or at 0 when the field is empty.
     */
    private void editValue(int type, TextView field, String title) {
        referenceType = type;
        String text = field.getText().toString().trim();
        // A field with text is parsed as a double, so it relies on the field holding only text
        // written by showReferences or the value editor.
        value = text.isEmpty() ? 0 : Double.parseDouble(text);
        showValueEditor(title, value);
    }
}
