/*
 * Fills the background permission binding. mapBindings walks the tree once into eighteen slots,
 * and the private constructor casts every slot and passes it to the superclass, including the
 * ScrollView root in slot 0. A view added to the layout needs a slot in sViewsWithIds, a larger
 * array size and a matching constructor argument. After that, only mDirtyFlags changes:
 * invalidateAll sets it and executeBindings clears it.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

/**
 * Concrete binding for v2_activity_back_ground_permission. The layout declares no variables, so it
 * only finds views and keeps a dirty flag.
 */
public class V2ActivityBackGroundPermissionBindingImpl extends V2ActivityBackGroundPermissionBinding {

    /**
     * There are no include entries, so mapBindings resolves only plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 17 in the order the ids are listed. With slot 0 for the root, the
        // array size is 18.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, tv_why_detail is slot 1, which the constructor casts to TextView and passes
        // as the final argument.
        sViewsWithIds.put(R.id.tv_why_detail, 1);
        sViewsWithIds.put(R.id.ll_message, 2);
        sViewsWithIds.put(R.id.tv_jump_message, 3);
        sViewsWithIds.put(R.id.ll_phone_name, 4);
        sViewsWithIds.put(R.id.tv_phone_name_content, 5);
        sViewsWithIds.put(R.id.ll_lock_app, 6);
        sViewsWithIds.put(R.id.tv_lock_app_content, 7);
        sViewsWithIds.put(R.id.ll_back_gps, 8);
        sViewsWithIds.put(R.id.tv_back_gps_content, 9);
        sViewsWithIds.put(R.id.ll_battery, 10);
        sViewsWithIds.put(R.id.tv_battery_content, 11);
        sViewsWithIds.put(R.id.tv_jump_battery, 12);
        sViewsWithIds.put(R.id.ll_laucher, 13);
        sViewsWithIds.put(R.id.tv_launcher_content, 14);
        sViewsWithIds.put(R.id.tv_jump_launcher, 15);
        sViewsWithIds.put(R.id.tv_background_permission_other_title, 16);
        sViewsWithIds.put(R.id.tv_other_phone, 17);
    }

    /**
     * The slot array is built inside this(...) because Java allows no statement before that call.
     */
    public V2ActivityBackGroundPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private V2ActivityBackGroundPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, so the slots appear as
        // 8, 10, 13, 6, 2, 4, 0 and then the text views. A cast that no longer matches the layout
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // rootView is slot 0 here, so this clears the layout root's tag before setRootTag stores
        // this binding on it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The binding is pending from construction until executeBindings clears the flag.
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
     * There are no variables, so nothing is stored and every id reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, so no change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to apply, so this only resets the flag under the lock shared with the other
     * flag accessors.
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
