/*
 * Connects AddMedicineNoticeFragment to its layout. The constructor looks up each view by id in
 * source and assigns it to the fragment's matching field. For the name, start date, interval,
 * remark and delete views it also routes clicks to onViewClicked. Those five views are kept here
 * so unbind can detach their listeners. The four time rows get no listener here because the
 * fragment wires them itself in initTimeListeners. After unbind the fragment's view fields are
 * null.
 */
package com.yh.vfit.ui.module.main.device.medicine.medicinenotice;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.LeftRightTextView;
import com.yh.vfit.views.MedicineTimeView;
import com.yh.vfit.views.MyButton;

public class AddMedicineNoticeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private AddMedicineNoticeFragment target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View viewMedicineName;
    private View viewStartDate;
    private View viewMedicineInterval;
    private View viewMedicineRemark;
    private View viewDeleteMedicine;

    @UiThread
    public AddMedicineNoticeFragment_ViewBinding(final AddMedicineNoticeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the layout lacks the id, so a
        // renamed id fails at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.lrtv_medicine_name, "field 'lrtvMedicineName' and method 'onViewClicked'");
        // castView checks that the view is a LeftRightTextView before the fragment field is
        // assigned.
        target.lrtvMedicineName = Utils.castView(view, R.id.lrtv_medicine_name, "field 'lrtvMedicineName'", LeftRightTextView.class);
        this.viewMedicineName = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a
        // double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lrtv_start_date, "field 'lrtvStartDate' and method 'onViewClicked'");
        target.lrtvStartDate = Utils.castView(view, R.id.lrtv_start_date, "field 'lrtvStartDate'", LeftRightTextView.class);
        this.viewStartDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The time rows only need their fields; the fragment sets up their click handling.
        target.rlTimeOne = Utils.findRequiredViewAsType(source, R.id.rl_time_one, "field 'rlTimeOne'", MedicineTimeView.class);
        target.rlTimeTwo = Utils.findRequiredViewAsType(source, R.id.rl_time_two, "field 'rlTimeTwo'", MedicineTimeView.class);
        target.rlTimeThree = Utils.findRequiredViewAsType(source, R.id.rl_time_three, "field 'rlTimeThree'", MedicineTimeView.class);
        target.rlTimeFour = Utils.findRequiredViewAsType(source, R.id.rl_time_four, "field 'rlTimeFour'", MedicineTimeView.class);
        view = Utils.findRequiredView(source, R.id.lrtv_medicine_interval, "field 'lrtvMedicineInterval' and method 'onViewClicked'");
        target.lrtvMedicineInterval = Utils.castView(view, R.id.lrtv_medicine_interval, "field 'lrtvMedicineInterval'", LeftRightTextView.class);
        this.viewMedicineInterval = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lrtv_medicine_remark, "field 'lrtvMedicineRemark' and method 'onViewClicked'");
        target.lrtvMedicineRemark = Utils.castView(view, R.id.lrtv_medicine_remark, "field 'lrtvMedicineRemark'", LeftRightTextView.class);
        this.viewMedicineRemark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete_medicine, "field 'btnDeleteMedicine' and method 'onViewClicked'");
        target.btnDeleteMedicine = Utils.castView(view, R.id.btn_delete_medicine, "field 'btnDeleteMedicine'", MyButton.class);
        this.viewDeleteMedicine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local so the field can be cleared first while the fragment's
        // views are still reachable.
        AddMedicineNoticeFragment target = this.target;
        if (target == null) {
            // A second unbind fails with an exception instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lrtvMedicineName = null;
        target.lrtvStartDate = null;
        target.rlTimeOne = null;
        target.rlTimeTwo = null;
        target.rlTimeThree = null;
        target.rlTimeFour = null;
        target.lrtvMedicineInterval = null;
        target.lrtvMedicineRemark = null;
        target.btnDeleteMedicine = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the fragment.
        this.viewMedicineName.setOnClickListener(null);
        this.viewMedicineName = null;
        this.viewStartDate.setOnClickListener(null);
        this.viewStartDate = null;
        this.viewMedicineInterval.setOnClickListener(null);
        this.viewMedicineInterval = null;
        this.viewMedicineRemark.setOnClickListener(null);
        this.viewMedicineRemark = null;
        this.viewDeleteMedicine.setOnClickListener(null);
        this.viewDeleteMedicine = null;
    }
}
