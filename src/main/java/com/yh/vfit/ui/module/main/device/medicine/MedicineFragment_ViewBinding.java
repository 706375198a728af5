/*
 * Finds the fragment's list, placeholder text and add button in the inflated layout and assigns
 * them to its fields; a missing view or one of the wrong type fails at once with the quoted field
 * name. Clicks on the add button pass through a debouncing listener to onViewClicked. unbind
 * clears those fields and the stored target.
 */
package com.yh.vfit.ui.module.main.device.medicine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class MedicineFragment_ViewBinding implements Unbinder {
    private MedicineFragment target;

    private View btnAddMedicineView;

    @UiThread
    public MedicineFragment_ViewBinding(final MedicineFragment target, View source) {
        this.target = target;

        target.rv_medicine_list = Utils.findRequiredViewAsType(source, R.id.rv_medicine_list, "field 'rv_medicine_list'", RecyclerView.class);
        target.tvNoMedicine = Utils.findRequiredViewAsType(source, R.id.tv_no_medicine, "field 'tvNoMedicine'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_add_medicine, "field 'btnAddMedicine' and method 'onViewClicked'");
        target.btnAddMedicine = Utils.castView(view, R.id.btn_add_medicine, "field 'btnAddMedicine'", Button.class);
        btnAddMedicineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

  @Override
  public void unbind() {
    MedicineFragment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rv_medicine_list = null;
    target.tvNoMedicine = null;
    target.btnAddMedicine = null;
  }
}
