/*
 * Builds the menstrual cycle settings binding from an inflated view tree. mapBindings collects
 * thirteen views into an array, and the private constructor casts each slot and passes it to the
 * parent in parameter order. The root's tag is then cleared, the binding is stored on the root and
 * the dirty flag is set. The layout has no variables, so binding work amounts to raising and
 * clearing one flag under the object's lock, and setVariable and onFieldChange only return.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

/**
 * Concrete binding for v2_activity_menstrual_cycle. The layout declares no variables, so it only
 * finds views and keeps a dirty flag.
 */
public class V2ActivityMenstrualCycleBindingImpl extends V2ActivityMenstrualCycleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 12 go in listed order, from sw_menstrual at 1 to ll_reminders_mode at 12;
        // slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sw_menstrual, 1);
        sViewsWithIds.put(R.id.ll_allview, 2);
        sViewsWithIds.put(R.id.ll_menstrual_calendar, 3);
        sViewsWithIds.put(R.id.ll_cycle_day, 4);
        sViewsWithIds.put(R.id.tv_cycle_day, 5);
        sViewsWithIds.put(R.id.ll_cycle_duration, 6);
        sViewsWithIds.put(R.id.tv_cycle_duration, 7);
        sViewsWithIds.put(R.id.ll_last_menstrual_period, 8);
        sViewsWithIds.put(R.id.tv_last_menstrual_period, 9);
        sViewsWithIds.put(R.id.ll_time_reminder, 10);
        sViewsWithIds.put(R.id.tv_time_reminder, 11);
        sViewsWithIds.put(R.id.ll_reminders_mode, 12);
    }

    public V2ActivityMenstrualCycleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 = 12 ids + root; the size must stay one above the highest slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private V2ActivityMenstrualCycleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, is passed as rootView in eighth place. Other slots follow
        // sViewsWithIds, e.g. llCycleDay gets slot 4 and tvCycleDay slot 5.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Switch) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        // rootView is slot 0 here, so this clears the outermost view's tag.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with 1; only whether the flag is non-zero
                // matters.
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
        // Returns true for any id, though there is no field to keep the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so only the pending state ends.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
