/*
 * Fills the six view fields of V2ActivityGpsSportSettingBinding from a 6-slot array built by
 * mapBindings, using a table that maps five view ids to slots 1 to 5, with the root in slot 0. It
 * has no variables or observed fields, so its binding cycle only raises and clears one dirty flag.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

public class V2ActivityGpsSportSettingBindingImpl extends V2ActivityGpsSportSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers need not follow field order; pause_auto is slot 2 although it is the fourth
        // view field.
        sViewsWithIds.put(R.id.background_permission, 1);
        sViewsWithIds.put(R.id.pause_auto, 2);
        sViewsWithIds.put(R.id.text_to_speech, 3);
        sViewsWithIds.put(R.id.creen_always_on, 4);
        sViewsWithIds.put(R.id.heart_rate_alert, 5);
    }

    private long mDirtyFlags = -1L;
    public V2ActivityGpsSportSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the highest slot, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private V2ActivityGpsSportSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. For example, the second argument is
        // bindings[4], which creen_always_on was given in the table, cast to SwitchButton.
        super(bindingComponent, root, 0
            , (com.ralravik.view.MyItemView) bindings[1]
            , (com.xuexiang.xui.widget.button.switchbutton.SwitchButton) bindings[4]
            , (com.xuexiang.xui.widget.button.switchbutton.SwitchButton) bindings[5]
            , (com.xuexiang.xui.widget.button.switchbutton.SwitchButton) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.xuexiang.xui.widget.button.switchbutton.SwitchButton) bindings[3]
            );
        // rootView is the slot-0 LinearLayout, and its layout tag is cleared once mapping is done.
        this.rootView.setTag(null);
        setRootTag(root);
        // Comes after all fields are set, so the first scheduled rebind sees complete state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true for the initial -1L if this is read before invalidateAll has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing anything, because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to evaluate; clearing the flag is the whole effect of a rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
