/*
 * Concrete binding for the reminders mode layout, with no variables or expressions. The public
 * constructor has mapBindings gather seven slots, root plus six views found by id, and the private
 * constructor casts them into the parent's fields, clears the root's tag and requests a first
 * rebind. mDirtyFlags, read and written only under the object's lock, tracks whether a rebind is
 * pending; executeBindings only resets it.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2ActivityRemindersModeBindingImpl extends V2ActivityRemindersModeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow this table, not the parent's field order: sw_cycle_reminders takes
        // 1, so bindings[1] becomes swCycleReminders, while item_end_of_ovulation_reminder takes 5
        // and becomes itemEndOfOvulationReminder.
        sViewsWithIds.put(R.id.sw_cycle_reminders, 1);
        sViewsWithIds.put(R.id.sw_ovulation_reminder, 2);
        sViewsWithIds.put(R.id.item_ovulation_peak_reminders, 3);
        sViewsWithIds.put(R.id.sw_ovulation_peak_reminders, 4);
        sViewsWithIds.put(R.id.item_end_of_ovulation_reminder, 5);
        sViewsWithIds.put(R.id.sw_end_of_ovulation_reminder, 6);
    }

    public V2ActivityRemindersModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 for the root and 1 through 6 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private V2ActivityRemindersModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Switch) bindings[1]
            , (android.widget.Switch) bindings[6]
            , (android.widget.Switch) bindings[4]
            , (android.widget.Switch) bindings[2]
            );
        // Clears the binding tag on the root before setRootTag attaches this binding to it.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero means pending; requestRebind leads to executeBindings, which sets the
                // value back to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing anything, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
